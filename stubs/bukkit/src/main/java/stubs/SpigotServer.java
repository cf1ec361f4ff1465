//	Stand-in Spigot server: enables each plug-in jar of a folder through the main of its plugin.yml,
//	prints console messages on standard output, and disables them on "stop" or at the end of input.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class SpigotServer implements Server, ConsoleCommandSender, PluginManager {

	private final List<Listener> listeners = new ArrayList<>();

	public ConsoleCommandSender getConsoleSender() { return this; }

	public PluginManager getPluginManager() { return this; }

	public void sendMessage( String message) { System.out.println( message); }

	/**
	 * The plugin argument is ignored and the listener is only stored, so no event handler is ever
	 * called; Bukkit's own manager registers each handler against the plugin.
	 */
	public void registerEvents( Listener listener, Plugin plugin) { listeners.add( listener); }

	//	Start with the plug-ins of the folder args[0]
	public static void main( String[] args) throws Exception {
		Bukkit.setServer( new SpigotServer());
		List<Plugin> plugins = new ArrayList<>();
		for ( File jar: new File( args[0]).listFiles( (dir, name) -> name.endsWith( ".jar"))) {
			String main = null;
			try ( JarFile file = new JarFile( jar)) {
				JarEntry entry = file.getJarEntry( "plugin.yml");
				if ( entry == null) { continue; }
				BufferedReader yml = new BufferedReader( new InputStreamReader( file.getInputStream( entry), "UTF-8"));
				for ( String line; (line = yml.readLine()) != null;) {
					if ( line.startsWith( "main:")) { main = line.substring( 5).trim(); }
				}
			}
			ClassLoader loader = new URLClassLoader( new URL[] { jar.toURI().toURL()}, SpigotServer.class.getClassLoader());
			Plugin plugin = (Plugin) loader.loadClass( main).getDeclaredConstructor().newInstance();
			plugin.onEnable();
			plugins.add( plugin);
		}
		BufferedReader console = new BufferedReader( new InputStreamReader( System.in));
		for ( String line; (line = console.readLine()) != null && !line.trim().equals( "stop");) {}
		for ( Plugin plugin: plugins) { plugin.onDisable(); }
	}
}
