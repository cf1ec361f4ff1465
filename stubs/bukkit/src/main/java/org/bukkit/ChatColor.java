//	Stand-in for the Bukkit API's ChatColor: only the colour SQLib uses.
package org.bukkit;

public enum ChatColor {
	AQUA( 'b');

	private final char code;

	ChatColor( char code) { this.code = code; }

	//	Return the colour as the console's colour code
	public String toString() { return "\u00A7" + code; }
}
