package me.lorlevex.sqlib;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SQLib{

	private String host, database, user, password;
	private int port;
	private Connection conn;

	//	Return host
	private String getHost() { return host; }
	//	Return port
	private int getPort() { return port; }
	//	Return database
	private String getDataBase() { return database; }
	//	Return user
	private String getUser() { return user; }
	//	Return password
	private String getPassword() { return password; }
	//	Return conn
	private Connection getConnection() { return conn; }
	
	//	Set host
	private void setHost( String host) { this.host = host; }
	//	Set port
	private void setPort( int port) { this.port = port; }
	//	Set database
	private void setDataBase( String datebase) { this.database = datebase; }
	//	Set user
	private void setUser( String user) { this.user = user; }
	//	Set password
	private void setPassword( String password) { this.password = password; }
	//	Set conn
	private void setConnection( Connection conn) { this.conn = conn; }
	
	/**
	 * Main SQLib constructor
	 * @param 	host - address
	 * @param 	port - translation port of MySQL by default or if you want use this set 3306
	 * @param 	datebase - name
	 * @param 	user - name
	 * @param 	password - database
	 */
	public SQLib( String host, int port, String datebase, String user, String password){
		setHost( host);
		setPort( port);
		setDataBase( datebase);
		setUser( user);
		setPassword( password);
	}
	
	/**
	 * Create a database and you check if it was done
	 * @param 	database
	 */
	public boolean createDatebase( String database) {
		openConnection();
		if ( isConnected()) {
			try {
				getConnection().createStatement().executeUpdate("CREATE DATABASE `" + database + "`;");
				return true;
			} catch (SQLException e) { printError( e.getMessage()); } finally { closeConnection(); }
		}
		closeConnection();
		return false;
	}
	
	/**
	 * Delete a database and you check if it was done
	 * @param 	database
	 */
	public boolean deleteDatabase( String database) {
		openConnection();
		if ( isConnected()) {
			try {
				getConnection().createStatement().executeUpdate("DROP DATABASE `" + database + "`;");
				return true;
			} catch (SQLException e) { printError( e.getMessage()); } finally { closeConnection(); }
		}
		closeConnection();
		return false;
	}
	
	/**
	 * Create a table and you check if it was done
	 * @param 	table - name
	 * @param	records - list with construction records
	 */
	public boolean createTable( String table, ArrayList<String> records) {
		openConnection();
		if ( isConnected()) {
			try {
				boolean first = true;
				String rec = "";
				for ( String record: records) {
					if ( (records.size() == 1)) { rec = rec + record; }
					else if (first) { rec = rec + record; first = false; }
					else { rec = rec + ", " + record; }
				}
				getConnection().createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS `" + table + "` (" + rec + ");");
				return true;
			} catch (SQLException e) { printError( e.getMessage()); } finally { closeConnection(); }
		}
		closeConnection();
		return false;
	}
	
	/**
	 * Delete a table and you check if it was done
	 * @param 	table
	 */
	public boolean deleteTable( String table) {
		openConnection();
		if ( isConnected()) {
			try {
				getConnection().createStatement().executeUpdate("DROP TABLE `" + table + "`;");
				return true;
			} catch (SQLException e) { printError( e.getMessage()); } finally { closeConnection(); }
		}
		closeConnection();
		return false;
	}
	
	/**
	 * Create a date and you check if it was done
	 * @param 	table
	 * @param 	recordsnames - a list of table keys
	 * @param 	records - a list containing entered data rows above key names
	 */
	public boolean createDate( String table, ArrayList<String> recordsnames, ArrayList<String> records) {
		openConnection();
		if ( isConnected()) {
			try {
				boolean firstRecordName = true;
				boolean firstRecord = true;
				String recs = "";
				String recsnames = "";
				for ( String recordname: recordsnames) {
					if ( (recordsnames.size() == 1)) { recsnames = recsnames + "`" + recordname + "`"; }
					else if (firstRecordName) { recsnames = recsnames + "`" + recordname + "`"; firstRecordName = false; }
					else { recsnames = recsnames + ", `" + recordname + "`";}
				}
				for ( String record: records) {
					if ( (records.size() == 1)) { recs = recs + "?"; }
					else if (firstRecord) { recs = recs + "?"; firstRecord = false; }
					else { recs = recs + ", ?";}
				}
				PreparedStatement statement = getConnection().prepareStatement("INSERT INTO `" + table + "` (" + recsnames + ") VALUES (" + recs + ");");
				// Values are bound as parameters in the order of the list
				int index = 1;
				for ( String record: records) { statement.setString( index++, record); }
				statement.executeUpdate();
				return true;
			} catch (SQLException e) { printError( e.getMessage()); } finally { closeConnection(); }
		}
		closeConnection();
		return false;
	}
	
	/**
	 * Delete a date and you check if it was done
	 * @param 	table - name
	 * @param 	wherecolumn  - what column you want to check
	 * @param 	whereoperator - condition (i.e = , > itd.)
	 * @param 	wherevalue - value you select for what to look for in the data set
	 */
	public boolean deleteData( String table, String wherecolumn, String whereoperator, String wherevalue) {
		openConnection();
		if ( isConnected()) {
			try {
				PreparedStatement statement = getConnection().prepareStatement("DELETE FROM `" + table + "` WHERE `" + wherecolumn + "`"+ whereoperator + "?;");
				statement.setString( 1, wherevalue);
				statement.executeUpdate();
				return true;
			} catch (SQLException e) { printError( e.getMessage()); } finally { closeConnection(); }
		}
		closeConnection();
		return false;
	}
	
	/**
	 * Check if value exists in database
	 * @param 	table - name
	 * @param 	recordname - the name of the key in the table
	 * @param 	record - value you are looking for
	 */
	public boolean isDataExists( String table, String recordname, String record) {
		openConnection();
		if ( isConnected()) {
			try {
				PreparedStatement statement = getConnection().prepareStatement("SELECT * FROM `" + table + "` WHERE `" + recordname + "`=?;");
				statement.setString( 1, record);
				ResultSet rs = statement.executeQuery();
				if( rs.next() ) { return true; }
			} catch (SQLException e) { printError( e.getMessage()); } finally { closeConnection(); }
		}
		closeConnection();
		return false;
	}
	
	/**
	 * Record retrieve from selected keys
	 * @param 	table
	 * @param 	records
	 * @return 	list of rows with the values of the selected keys
	 */
	public ArrayList<ArrayList<String>> getData( String table, ArrayList<String> records){
		openConnection();
		if ( isConnected()) {
			try {
				int index = 0;
				ArrayList<ArrayList<String>> values = new ArrayList<>();
				ResultSet rs = getConnection().createStatement().executeQuery("SELECT * FROM `" + table + "`;");
				while(rs.next()) {
					ArrayList<String> vals = new ArrayList<>();
					for ( String record: records) { vals.add( rs.getString( record)); }
					values.add(index, vals);
					index++;
				}
				return values;
			} catch (SQLException e) { printError( e.getMessage()); } finally { closeConnection(); }
		}
		closeConnection();
		return new ArrayList<>();
	}
	
	/**
	 * Retrieving data from selected keys
	 * @param table
	 * @param columns
	 * @param records
	 * @return list containing values
	 */
	public ArrayList<String> getData( String table, ArrayList<String> columns, ArrayList<String> records){
		openConnection();
		if ( isConnected()) {
			try {
				boolean first = true;
				int index = 0;
				String cols = "";
				ArrayList<String> values = new ArrayList<>();
				for ( String column: columns) {
					if (first) { cols = cols + "`" + column + "`"; first = false; }
					else { cols = cols + ", `" + column + "`";}
				}
				ResultSet rs = getConnection().createStatement().executeQuery("SELECT " + cols + " FROM `" + table + "`;");
				while(rs.next()) {
					for ( String record: records) {
						values.add(index, rs.getString( record));
						index++;
					}
				}
				return values;
			} catch (SQLException e) { printError( e.getMessage()); } finally { closeConnection(); }
		}
		closeConnection();
		return new ArrayList<>();
	}
	
	/**
	 * Retrieving data from selected keys
	 * @param table
	 * @param records
	 * @param search column
	 * @param logical operator
	 * @param value to be get in column
	 * @return list containing values
	 */
	public ArrayList<String> getData( String table, ArrayList<String> records, String wherecolumn, String whereoperator, String wherevalue){
		openConnection();
		if ( isConnected()) {
			try {
				int index = 0;
				ArrayList<String> values = new ArrayList<>();
				PreparedStatement statement = getConnection().prepareStatement("SELECT * FROM `" + table + "` WHERE `" + wherecolumn + "`"+ whereoperator + "?;");
				statement.setString( 1, wherevalue);
				ResultSet rs = statement.executeQuery();
				while(rs.next()) {
					for ( String record: records) {
						values.add(index, rs.getString( record));
						index++;
					}
				}
				return values;
			} catch (SQLException e) { printError( e.getMessage()); } finally { closeConnection(); }
		}
		closeConnection();
		return new ArrayList<>();
	}
	
	/**
	 * Retrieving data from selected keys
	 * @param table
	 * @param columns
	 * @param records names to be display
	 * @param search column
	 * @param logical operator
	 * @param value to be get in column
	 * @return list containing values
	 */
	public ArrayList<String> getData( String table, ArrayList<String> columns, ArrayList<String> records, String wherecolumn, String whereoperator, String wherevalue){
		openConnection();
		if ( isConnected()) {
			try {
				boolean first = true;
				int index = 0;
				String cols = "";
				ArrayList<String> values = new ArrayList<>();
				for ( String column: columns) {
					if (first) { cols = cols + "`" + column + "`"; first = false; }
					else { cols = cols + ", `" + column + "`";}
				}
				PreparedStatement statement = getConnection().prepareStatement("SELECT " + cols + " FROM `" + table + "` WHERE `" + wherecolumn + "`"+ whereoperator + "?;");
				statement.setString( 1, wherevalue);
				ResultSet rs = statement.executeQuery();
				while(rs.next()) {
					for ( String record: records) {
						values.add(index, rs.getString( record));
						index++;
					}
				}
				return values;
			} catch (SQLException e) { printError( e.getMessage()); } finally { closeConnection(); }
		}
		closeConnection();
		return new ArrayList<>();
	}
	
	/**
	 * Change data in selected keys
	 * @param table
	 * @param recordsnames
	 * @param records
	 * @return whether the setting data
	 */
	public boolean setData( String table, ArrayList<String> recordsnames, ArrayList<String> records) {
		openConnection();
		if ( isConnected() && recordsnames.size() == records.size()) {
			try {
				boolean first = true;
				int i = 0;
				String recs = "";
				
				for ( String recordname: recordsnames) {
					if (first) {
						recs = recs + "`" + recordname + "`=?";
						first = false;
					} else {
						recs = recs + ", `" + recordname + "`=?";
					}
					i++;
				}
				PreparedStatement statement = getConnection().prepareStatement("UPDATE `" + table + "` SET " + recs + ";");
				for ( int j = 0; j < i; j++) { statement.setString( j + 1, records.get(j)); }
				statement.executeUpdate();
				return true;
			} catch (SQLException e) { printError( e.getMessage()); } finally { closeConnection(); }
		}
		closeConnection();
		return false;
	}
	
	/**
	 * Change data in selected keys
	 * @param table
	 * @param recordsnames
	 * @param records
	 * @return whether the setting data
	 */
	public boolean setData( String table, ArrayList<String> recordsnames, ArrayList<String> records, String wherecolumn, String whereoperator, String wherevalue) {
		openConnection();
		if ( isConnected() && recordsnames.size() == records.size()) {
			try {
				boolean first = true;
				int i = 0;
				String recs = "";
				
				for ( String recordname: recordsnames) {
					if (first) {
						recs = recs + "`" + recordname + "`=?";
						first = false;
					} else {
						recs = recs + ", `" + recordname + "`=?";
					}
					i++;
				}
				PreparedStatement statement = getConnection().prepareStatement("UPDATE `" + table + "` SET " + recs + " WHERE `" + wherecolumn + "`"+ whereoperator + "?;");
				for ( int j = 0; j < i; j++) { statement.setString( j + 1, records.get(j)); }
				statement.setString( i + 1, wherevalue);
				statement.executeUpdate();
				return true;
			} catch (SQLException e) { printError( e.getMessage()); } finally { closeConnection(); }
		}
		closeConnection();
		return false;
	}
	
	/**
	 * executing sql queries
	 * @param inquiry
	 * @return did the write be executed correctly
	 */
	public boolean execute( String inquiry) {
		openConnection();
		if ( isConnected()) {
			try {
				getConnection().createStatement().executeUpdate( inquiry);
				return true;
			} catch (SQLException e) { printError( e.getMessage()); } finally { closeConnection(); }
		}
		closeConnection();
		return false;
	}
	
	//	Printing error
	private void printError( String error) {
		if ( Update.isSpigot()) {
			MainSpigot.getInstace().getServer().getConsoleSender().sendMessage(
					"\n\n§3--------------------------------------------------------------------------------\n\n\t§b[SQLib] An error occurred: \n\n§r" + error +
					"\n\n§3--------------------------------------------------------------------------------\n\n");
		} else if ( MainBungeeCord.getInstace() != null) {
			MainBungeeCord.getInstace().getLogger().info(
					"\n\n§3--------------------------------------------------------------------------------\n\n\t§b[SQLib] An error occurred: \n\n§r" + error +
					"\n\n§3--------------------------------------------------------------------------------\n\n");
		}
	}
	
	//	Open connection with mysql
	private boolean openConnection() {
		if ( !isConnected()) {
			try {
				setConnection(DriverManager.getConnection("jdbc:mysql://" + getHost() + ":" + getPort() + "/" + getDataBase(),
		                getUser(), getPassword()));
			} catch (SQLException e) {
				printError( e.getMessage());
				return false;
			}
		}
		return true;
	}
	
	//	Close connection with mysql
	private boolean closeConnection() {
		if ( isConnected()) {
	        try {
	        	getConnection().close();
	        } catch (SQLException e) {
				printError( e.getMessage());
				return false;
	        }
		}
		return true;
	}
	
	//	Return is connected with mysql
	public boolean isConnected() {
        try {
        	if ( getConnection() == null) { return false; }
        	if ( !getConnection().isClosed()) { return true; }
        } catch (SQLException e) { printError( e.getMessage()); return true; }
        return false;
	}
}
