package me.lorlevex.sqlib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Scanner;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

//	The built target/SQLib.jar on the stand-in hosts of stubs/, each in a child JVM
public class HostIT {

	private static final String NOTICE = "[SQLib] A new version of the plugin!";

	//	Return what a stand-in host printed, started with the plug-ins of target/ and its input closed
	private static String start( String host, String url) throws Exception {
		Process process = new ProcessBuilder( System.getProperty( "java.home") + "/bin/java", "-Dsqlib.update.url=" + url,
				"-jar", "stubs/" + host + "/target/" + host + ".jar", "target").redirectErrorStream( true).start();
		process.getOutputStream().close();
		String output = new Scanner( process.getInputStream(), "UTF-8").useDelimiter( "\\A").next();
		process.waitFor();
		return output;
	}

	//	Return the address of a version published on this machine
	private static String publish( String version) throws IOException {
		HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", 0), 0);
		server.createContext( "/", exchange -> {
			exchange.sendResponseHeaders( 200, version.length());
			exchange.getResponseBody().write( version.getBytes( "UTF-8"));
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/VERSION";
	}

	//	Assert the plug-in enabled, then disabled, with no notice from an address that doesn't answer
	private static void assertEnabledThenDisabled( String output) {
		int enable = output.indexOf( "[SQLib] Plugin has enable!");
		assertTrue( output, enable >= 0 && output.indexOf( "[SQLib] Plugin has disable!") > enable);
		assertFalse( output, output.contains( NOTICE));
	}

	@Test
	public void testSpigotEnableDisable() throws Exception {
		assertEnabledThenDisabled( start( "bukkit", "http://127.0.0.1:1/"));
	}

	@Test
	public void testBungeeCordEnableDisable() throws Exception {
		assertEnabledThenDisabled( start( "bungeecord", "http://127.0.0.1:1/"));
	}

	@Test
	public void testSpigotUpdate() throws Exception {
		assertTrue( start( "bukkit", publish( "0.5")).contains( NOTICE));
		assertFalse( start( "bukkit", publish( "0.4")).contains( NOTICE));
	}

	@Test
	public void testBungeeCordUpdate() throws Exception {
		String output = start( "bungeecord", publish( "0.5"));
		assertTrue( output, output.contains( NOTICE) && output.contains( "Enabled plugin SQLib"));
		assertFalse( output, output.contains( "Exception"));
	}
}
