//	Stand-in BungeeCord proxy: starts the plug-ins of a folder through the real API's PluginManager, logs to the console,
//	and disables them on "end" or at the end of input. It runs no network; the members it does not need do nothing.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeCordProxy extends ProxyServer {

	private final Logger logger = Logger.getLogger( "BungeeCord");
	private final PluginManager pluginManager = new PluginManager( this);
	private final File pluginsFolder;

	public BungeeCordProxy( File pluginsFolder) { this.pluginsFolder = pluginsFolder; }

	//	Start with the plug-ins of the folder args[0]
	public static void main( String[] args) throws Exception {
		BungeeCordProxy proxy = new BungeeCordProxy( new File( args[0]));
		ProxyServer.setInstance( proxy);
		proxy.getPluginManager().detectPlugins( proxy.getPluginsFolder());
		proxy.getPluginManager().loadPlugins();
		proxy.getPluginManager().enablePlugins();
		BufferedReader console = new BufferedReader( new InputStreamReader( System.in));
		for ( String line; (line = console.readLine()) != null && !line.trim().equals( "end");) {}
		for ( Plugin plugin: proxy.getPluginManager().getPlugins()) { plugin.onDisable(); }
	}

	public String getName() { return "BungeeCord"; }
	public String getVersion() { return "stand-in"; }
	public Logger getLogger() { return logger; }
	public PluginManager getPluginManager() { return pluginManager; }
	public File getPluginsFolder() { return pluginsFolder; }

	/**
	 * The key comes back unchanged and the arguments are ignored, whereas BungeeCord formats a
	 * message from its bundle.
	 */
	public String getTranslation( String name, Object... args) { return name; }
	public Collection<ProxiedPlayer> getPlayers() { return Collections.emptyList(); }
	public ProxiedPlayer getPlayer( String name) { return null; }
	public ProxiedPlayer getPlayer( UUID uuid) { return null; }
	public Map<String, ServerInfo> getServers() { return Collections.emptyMap(); }
	public ServerInfo getServerInfo( String name) { return null; }
	public ConfigurationAdapter getConfigurationAdapter() { return null; }
	public void setConfigurationAdapter( ConfigurationAdapter adapter) {}
	public ReconnectHandler getReconnectHandler() { return null; }
	public void setReconnectHandler( ReconnectHandler handler) {}
	public void stop() {}
	public void stop( String reason) {}
	public void registerChannel( String channel) {}
	public void unregisterChannel( String channel) {}
	public Collection<String> getChannels() { return Collections.emptyList(); }
	public String getGameVersion() { return null; }
	public int getProtocolVersion() { return 0; }
	public ServerInfo constructServerInfo( String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
	public ServerInfo constructServerInfo( String name, SocketAddress address, String motd, boolean restricted) { return null; }
	/**
	 * getConsole and getScheduler give null in this stub, unlike BungeeCord, which returns a
	 * working console sender and scheduler, so a plug-in that uses either fails here.
	 */
	public CommandSender getConsole() { return null; }
	public TaskScheduler getScheduler() { return null; }
	public int getOnlineCount() { return 0; }
	public void broadcast( String message) {}
	public void broadcast( BaseComponent... message) {}
	public void broadcast( BaseComponent message) {}
	public Collection<String> getDisabledCommands() { return Collections.emptyList(); }
	public ProxyConfig getConfig() { return null; }
	public Collection<ProxiedPlayer> matchPlayer( String match) { return Collections.emptyList(); }
	public Title createTitle() { return null; }
	public Unsafe unsafe() { return null; }
}
