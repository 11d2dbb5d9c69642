package net.tormelia.gar.io;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

/**
 * Reads and writes the score table (scores.sql) of the score database over JDBC. The connection
 * settings come from scores.properties beside this class; a system property gar.scores.KEY
 * overrides the setting KEY.
 */
public class MySQLConnector {

	private static final String COLUMNS = "score, hero_name, player_name, death_msg";
	private Connection conn;

	/**
	 * Connects to the database server on this machine.
	 * @throws SQLException if the settings can't be read or the server refuses or can't be reached
	 */
	public void connectLocal() throws SQLException {
		open("localhost");
	}

	/**
	 * Connects to the database server named by the host setting.
	 * @throws SQLException if the settings can't be read or the server refuses or can't be reached
	 */
	public void connect() throws SQLException {
		open(setting(load(), "host"));
	}

	/**
	 * Opens the connection to the settings' database on the given host.
	 * @param host The server's host name or address
	 */
	private void open(String host) throws SQLException {
		Properties p = load();
		String url = "jdbc:mysql://" + host + ":" + setting(p, "port") + "/" + setting(p, "database")
			+ "?connectTimeout=5000";
		conn = DriverManager.getConnection(url, setting(p, "user"), setting(p, "password"));
	}

	/**
	 * Reads scores.properties from the classpath.
	 * @return The settings
	 */
	private static Properties load() throws SQLException {
		Properties p = new Properties();
		try(InputStream s = MySQLConnector.class.getResourceAsStream("scores.properties")){
			if(s == null) throw new IOException("scores.properties not found");
			p.load(s);
		}
		catch(IOException e){
			throw new SQLException("Cannot read the score database settings", e);
		}
		return p;
	}

	/**
	 * Gets a setting, or its system property override.
	 * @param p The settings file's values
	 * @param key The setting's name
	 * @return The setting's value
	 */
	private static String setting(Properties p, String key) {
		return System.getProperty("gar.scores." + key, p.getProperty(key, ""));
	}

	/**
	 * Stores a score.
	 * @param userID The signed-in user's id, or 0 when anonymous
	 * @param score The final score
	 * @param heroName The hero's name
	 * @param playerName The player's name
	 * @param deathMsg How the hero died
	 * @param extra Anything else to keep with the score
	 * @throws SQLException if the insert fails
	 */
	public void submit(int userID, int score, String heroName, String playerName,
			String deathMsg, String extra) throws SQLException {
		try(PreparedStatement st = conn.prepareStatement("INSERT INTO scores (user_id, " + COLUMNS
				+ ", extra) VALUES (?, ?, ?, ?, ?, ?)")){
			st.setInt(1, userID);
			st.setInt(2, score);
			st.setString(3, heroName);
			st.setString(4, playerName);
			st.setString(5, deathMsg);
			st.setString(6, extra);
			st.executeUpdate();
		}
	}

	/**
	 * Gets the best scores made after a date.
	 * @param count How many scores at most
	 * @param after Only scores made after this date count
	 * @return One display line per score, best first
	 * @throws SQLException if the query fails
	 */
	public Vector<String> highscore(int count, Date after) throws SQLException {
		try(PreparedStatement st = conn.prepareStatement("SELECT " + COLUMNS
				+ " FROM scores WHERE time > ? ORDER BY score DESC, id LIMIT ?")){
			st.setDate(1, after);
			st.setInt(2, count);
			return lines(st);
		}
	}

	/**
	 * Gets the scores of the signed-in user and their friends, signing in first if needed.
	 * @param fc The sign-in service
	 * @param out The output that shows the sign-in prompt
	 * @return One display line per score, best first
	 * @throws SQLException if the query fails
	 */
	public Vector<String> friendscore(FacebookConnector fc, AppletOut out) throws SQLException {
		fc.auth(out);
		int[] friends = fc.getFriendIDs();
		StringBuilder ids = new StringBuilder("?");
		for(int i = 0; i < friends.length; i++) ids.append(", ?");
		try(PreparedStatement st = conn.prepareStatement("SELECT " + COLUMNS
				+ " FROM scores WHERE user_id IN (" + ids + ") ORDER BY score DESC, id")){
			st.setInt(1, fc.getUserID());
			for(int i = 0; i < friends.length; i++) st.setInt(i + 2, friends[i]);
			return lines(st);
		}
	}

	/**
	 * Runs a score query and makes its display lines: rank, score, player, hero and death.
	 * @param st The query, selecting COLUMNS
	 * @return The lines in the query's order
	 */
	private static Vector<String> lines(PreparedStatement st) throws SQLException {
		Vector<String> lines = new Vector<String>();
		try(ResultSet rs = st.executeQuery()){
			while(rs.next()){
				lines.add(String.format("%3d. %8d  %-12s %-12s %s", lines.size() + 1, rs.getInt(1),
						rs.getString(3), rs.getString(2), rs.getString(4)));
			}
		}
		return lines;
	}
}
