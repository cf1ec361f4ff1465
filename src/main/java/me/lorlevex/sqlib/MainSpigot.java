/*
 * Starts the library as a Spigot plugin by saving its instance, sending a startup line to the
 * console and running the update check.
 */
package me.lorlevex.sqlib;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class MainSpigot extends JavaPlugin implements Listener{

	private static MainSpigot instance;
	
	//	Return plugins instance
	public static MainSpigot getInstace() { return MainSpigot.instance; }
	
	public void onEnable() {
		// Must come before Update.check, whose isSpigot test reads this field.
		MainSpigot.instance = this;
		getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "[SQLib] Plugin has enable!");
		// Registers itself as a listener, though no handler methods are declared here.
		getServer().getPluginManager().registerEvents(this, this);
		Update.check();
	}
	
	public void onDisable() {
		getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "[SQLib] Plugin has disable!");
	}
}
