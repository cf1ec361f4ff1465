//	Stand-in for the Bukkit API's JavaPlugin: only the members SQLib calls.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	//	Return the running server
	public Server getServer() { return Bukkit.getServer(); }

	public void onEnable() {}

	public void onDisable() {}
}
