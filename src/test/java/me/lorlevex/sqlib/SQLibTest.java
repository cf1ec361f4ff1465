package me.lorlevex.sqlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.SpigotServer;

//	SQLib's calls against the MariaDB or MySQL server on 127.0.0.1:3306 (user root, empty password, database test)
public class SQLibTest {

	/**
	 * JUnit 4 makes a new instance for each test, so each test gets its own SQLib.
	 */
	private final SQLib sql = new SQLib( "127.0.0.1", 3306, "test", "root", "");

	//	Return a list of the values
	private static ArrayList<String> list( String... values) { return new ArrayList<>( Arrays.asList( values)); }

	//	Return the first column of a query's rows, read apart from SQLib
	private static List<String> query( String query) throws SQLException {
		// The connection opens on each call and is closed by try-with-resources; this needs a
		// MySQL-compatible JDBC driver on the test classpath.
		try ( Connection conn = DriverManager.getConnection( "jdbc:mysql://127.0.0.1:3306/test?user=root&password=")) {
			List<String> rows = new ArrayList<>();
			ResultSet rs = conn.createStatement().executeQuery( query);
			while ( rs.next()) { rows.add( rs.getString( 1)); }
			return rows;
		}
	}

	@Before
	public void createPeople() {
		assertTrue( sql.createTable( "sqlib_people", list( "id INT", "name VARCHAR(32)")));
		assertTrue( sql.createDate( "sqlib_people", list( "id", "name"), list( "1", "Ann")));
		assertTrue( sql.createDate( "sqlib_people", list( "id", "name"), list( "2", "Bob")));
	}

	@After
	public void dropPeople() { sql.deleteTable( "sqlib_people"); }

	@Test
	public void testDatabases() throws SQLException {
		assertTrue( sql.createDatebase( "sqlib_db"));
		assertTrue( query( "SHOW DATABASES").contains( "sqlib_db"));
		assertTrue( sql.deleteDatabase( "sqlib_db"));
		assertFalse( query( "SHOW DATABASES").contains( "sqlib_db"));
	}

	@Test
	public void testTables() throws SQLException {
		assertTrue( sql.createTable( "sqlib_one", list( "id INT")));
		assertTrue( query( "SHOW TABLES").containsAll( list( "sqlib_one", "sqlib_people")));
		assertTrue( sql.deleteTable( "sqlib_one"));
		assertFalse( query( "SHOW TABLES").contains( "sqlib_one"));
	}

	@Test
	public void testCreateDate() throws SQLException {
		// The single quote in O'Brien checks that a value holding a quote is stored unchanged.
		assertTrue( sql.createDate( "sqlib_people", list( "id", "name"), list( "3", "O'Brien")));
		assertEquals( list( "O'Brien"), query( "SELECT name FROM sqlib_people WHERE id = 3"));
	}

	@Test
	public void testGetData() {
		// Rows come back as lists of strings in the order of the given columns, with (1, Ann)
		// before (2, Bob) as the server returns them.
		assertEquals( Arrays.asList( list( "1", "Ann"), list( "2", "Bob")), sql.getData( "sqlib_people", list( "id", "name")));
		assertEquals( list( "Ann", "Bob"), sql.getData( "sqlib_people", list( "name"), list( "name")));
		assertEquals( list( "Bob"), sql.getData( "sqlib_people", list( "name"), "id", "=", "2"));
		assertEquals( list( "Bob"), sql.getData( "sqlib_people", list( "id", "name"), list( "name"), "id", ">", "1"));
		// After these reads SQLib must not report a connection still open.
		assertFalse( sql.isConnected());
	}

	@Test
	public void testIsDataExists() {
		assertTrue( sql.isDataExists( "sqlib_people", "name", "Ann"));
		assertFalse( sql.isDataExists( "sqlib_people", "name", "Zed"));
		// The user name and password hold &, # and ?, which have meaning in a URL query, so the
		// next login checks that such credentials still reach the server intact.
		assertTrue( sql.execute( "CREATE USER IF NOT EXISTS 'sqlib&user'@'%' IDENTIFIED BY 'a&b#c?'"));
		assertTrue( sql.execute( "GRANT SELECT ON test.* TO 'sqlib&user'@'%'"));
		// The finally block drops the user even when the assertion fails, so a later run can
		// create it again.
		try { assertTrue( new SQLib( "127.0.0.1", 3306, "test", "sqlib&user", "a&b#c?").isDataExists( "sqlib_people", "name", "Ann"));
		} finally { sql.execute( "DROP USER 'sqlib&user'@'%'"); }
	}

	@Test
	public void testSetData() throws SQLException {
		assertTrue( sql.setData( "sqlib_people", list( "name"), list( "Al"), "id", "=", "1"));
		// Two columns with one value must return false and change nothing, which the next query
		// confirms.
		assertFalse( sql.setData( "sqlib_people", list( "id", "name"), list( "Cy")));
		assertEquals( list( "Al", "Bob"), query( "SELECT name FROM sqlib_people ORDER BY id"));
		// Without a condition every row is updated, so both names become Cy.
		assertTrue( sql.setData( "sqlib_people", list( "name"), list( "Cy")));
		assertEquals( list( "Cy", "Cy"), query( "SELECT name FROM sqlib_people ORDER BY id"));
	}

	@Test
	public void testDeleteData() throws SQLException {
		// The condition id > 1 removes only Bob, which leaves Ann.
		assertTrue( sql.deleteData( "sqlib_people", "id", ">", "1"));
		assertEquals( list( "Ann"), query( "SELECT name FROM sqlib_people"));
	}

	@Test
	public void testExecute() throws SQLException {
		assertTrue( sql.execute( "INSERT INTO sqlib_people VALUES (3, 'Cy')"));
		assertEquals( list( "Cy"), query( "SELECT name FROM sqlib_people WHERE id = 3"));
		// Malformed SQL gives false rather than an exception.
		assertFalse( sql.execute( "INSERT INTO"));
	}

	@Test
	public void testErrorOnSpigotConsole() {
		// Port 1 on this machine gives no answer, so the update check in onEnable finds no new
		// version.
		System.setProperty( "sqlib.update.url", "http://127.0.0.1:1/");
		Bukkit.setServer( new SpigotServer());
		new MainSpigot().onEnable();
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// Output is captured only after onEnable, so only messages from the following calls are
		// checked; autoflush makes them visible at once.
		System.setOut( new PrintStream( console, true));
		try {
			// A missing table yields an empty list, and the server's error text is printed on the
			// console.
			assertEquals( list(), sql.getData( "sqlib_none", list( "id")));
			assertTrue( console.toString().contains( "[SQLib] An error occurred"));
			assertTrue( console.toString().contains( "sqlib_none' doesn't exist"));
			// Nothing listens on port 1, so execute fails with a communications error and returns
			// false.
			assertFalse( new SQLib( "127.0.0.1", 1, "test", "root", "").execute( "SELECT 1"));
			assertTrue( console.toString().contains( "Communications link failure"));
		} finally { System.setOut( out); }
	}
}
