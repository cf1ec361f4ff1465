/*
 * Checks whether a newer release exists and tells the server console if so. The notice goes to
 * whichever plugin instance is running. check reads a remote text file, joins its lines and
 * compares the result with a hard-coded version string.
 */
package me.lorlevex.sqlib;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Update {
	
	//	Return is the plugin enabled on Spigot, without loading Spigot's classes on BungeeCord
	static boolean isSpigot() {
		// On BungeeCord, touching MainSpigot fails to load because its Spigot superclass is
		// absent, so the error means false.
		try { return MainSpigot.getInstace() != null; } catch ( NoClassDefFoundError e) { return false; }
	}
	
	public static void check() {
        // Any exception is swallowed, so an unreachable or bad address never blocks onEnable.
        try {
        	// A system property overrides the default address.
        	URL url = new URL( System.getProperty( "sqlib.update.url", "https://raw.githubusercontent.com/example-user/SQLib/master/VERSION"));
        	HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        	conn.setRequestMethod("GET");
        	
        	String line = "";
            StringBuffer string = new StringBuffer();
            // Lines are joined without separators, so a trailing newline doesn't affect the
            // comparison.
            try ( BufferedReader input = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                while((line = input.readLine()) != null) {
                    string.append(line);
                }
            } finally { conn.disconnect(); }
            
            // Any mismatch prints the notice, including an empty reply, since an empty string
            // never equals the version.
            if ( string != null && !string.toString().equalsIgnoreCase( "0.4")) {
            	if ( Update.isSpigot()) {
        			MainSpigot.getInstace().getServer().getConsoleSender().sendMessage("§b[SQLib] A new version of the plugin! Download now: https://www.spigotmc.org/resources/sqlib.22915/");
        		} else if ( MainBungeeCord.getInstace() != null) {
        			MainBungeeCord.getInstace().getLogger().info("§b[SQLib] A new version of the plugin! Download now: https://www.spigotmc.org/resources/sqlib.22915/");
        		}
            }
        } catch( Exception ex) {}
	}
}
