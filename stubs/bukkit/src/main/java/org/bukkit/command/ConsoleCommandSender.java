//	Stand-in for the Bukkit API's ConsoleCommandSender: only the members SQLib calls.
package org.bukkit.command;

public interface ConsoleCommandSender {

	void sendMessage( String message);
}
