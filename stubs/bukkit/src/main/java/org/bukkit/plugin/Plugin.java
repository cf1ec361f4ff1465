//	Stand-in for the Bukkit API's Plugin: only the members SQLib and the stand-in server call.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

	Server getServer();

	void onEnable();

	void onDisable();
}
