/*
 * Starts the library as a BungeeCord plugin by saving its instance, logging startup and running
 * the update check.
 */
package me.lorlevex.sqlib;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.plugin.Plugin;

public class MainBungeeCord extends Plugin{
	
	private static MainBungeeCord instance;
	
	//	Return plugins instance
	public static MainBungeeCord getInstace() { return MainBungeeCord.instance; }
	
	public void onEnable() {
		// Set before Update.check so the check and SQLib error printing can find this logger.
		MainBungeeCord.instance = this;
		getLogger().info(ChatColor.AQUA + "[SQLib] Plugin has enable!");
		Update.check();
	}
	
	public void onDisable() {
		getLogger().info(ChatColor.AQUA + "[SQLib] Plugin has disable!");
	}
}
