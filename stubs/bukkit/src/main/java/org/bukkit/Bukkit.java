//	Stand-in for the Bukkit API's Bukkit: holds the running server.
package org.bukkit;

public final class Bukkit {

	private static Server server;

	//	Return the running server
	public static Server getServer() { return server; }
	//	Set the running server
	public static void setServer( Server server) { Bukkit.server = server; }
}
