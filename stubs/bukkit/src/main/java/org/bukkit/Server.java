//	Stand-in for the Bukkit API's Server: only the members SQLib calls.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {

	ConsoleCommandSender getConsoleSender();

	PluginManager getPluginManager();
}
