package net.tormelia.gar.io;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JApplet;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import net.tormelia.gar.Game;

/**
 * The score jobs of the applet output against the score database (MariaDB, set up as in
 * scores.sql and scores.properties). Needs a display for the applet (e.g. xvfb-run).
 */
@SuppressWarnings("removal")
class ScoresTest {

	/** An applet output that keeps the messages and menus it shows. */
	static class Rig extends AppletOut {
		private static final long serialVersionUID = 1L;
		List<String> messages = new CopyOnWriteArrayList<String>();
		List<Menu> menus = new CopyOnWriteArrayList<Menu>();

		/** Builds the output as the applet does, with the given page (the applet, or null). */
		Rig(JApplet page) {
			super(null, new GraphicsLoader<Image>(new ImageIconParser(), "resource/"), page);
			linkWithIn(new AppletIn(this));
			initMenu();
			loadResources();
		}

		/** Keeps the message, then shows it. */
		@Override
		public void setMessage(String msg) {
			messages.add(msg);
			super.setMessage(msg);
		}

		/** Keeps the menu, then shows it. */
		@Override
		public Game.Option doMenu(Menu m, Game.MenuBG bg) {
			menus.add(m);
			return super.doMenu(m, bg);
		}

		/** Gets the lines of the menu with the given title shown last, the test's rows only. */
		Vector<String> shown(String title) {
			Vector<String> lines = new Vector<String>();
			for(Menu m : menus){
				if(!m.getLine(0).msg.equals(title)) continue;
				lines.clear();
				for(int i = 2; i < m.linecount(); i++)
					if(m.getLine(i).msg.contains("Tester")) lines.add(m.getLine(i).msg.trim());
			}
			return lines;
		}
	}

	private Rig out = new Rig(new JApplet());

	/** Opens a connection with the settings file's values. */
	private static Connection sql() throws Exception {
		Properties p = new Properties();
		p.load(MySQLConnector.class.getResourceAsStream("scores.properties"));
		return DriverManager.getConnection("jdbc:mysql://localhost:" + p.getProperty("port") + "/"
				+ p.getProperty("database"), p.getProperty("user"), p.getProperty("password"));
	}

	/** Drops the test's rows (hero "Tester") and starts a game with that hero. */
	@BeforeEach
	void start() throws Exception {
		clean();
		Game.getInstance().newGame("Tester");
	}

	/** Drops the test's rows, so the hall of fame keeps none. */
	@AfterEach
	void clean() throws Exception {
		try(Connection c = sql()){
			c.createStatement().executeUpdate("DELETE FROM scores WHERE hero_name = 'Tester'");
		}
	}

	/**
	 * Runs a job of the output on its own thread after typing some keys, then answers every wait
	 * with a click, SPACE and the given name until the job ends.
	 */
	private void drive(Runnable job, String keys, String name) throws Exception {
		Thread t = new Thread(job);
		t.start();
		for(char key : keys.toCharArray())
			out.in.keyTyped(new KeyEvent(out, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, key));
		for(int i = 0; i < 200 && t.isAlive(); i++){
			out.in.mouseClicked(new MouseEvent(out, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			out.in.actionPerformed(new ActionEvent(new JTextField(), 0, name));
			out.in.keyTyped(new KeyEvent(out, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ' '));
			t.join(100);
		}
		assertFalse(t.isAlive(), "the job still waits");
	}

	/** Stores a score of the hero Tester through a new connection. */
	private static void store(int user, int score, String player) throws Exception {
		MySQLConnector db = new MySQLConnector();
		db.connectLocal();
		db.submit(user, score, "Tester", player, "Died on floor 1.", "");
	}

	/** Each game-over choice stores its row; only "Submit + Post" posts to the page. */
	@ParameterizedTest
	@CsvSource({"a, 1001, Robin, 1", "b, 1001, Robin, 0", "c, 0, Alice, 0"})
	void eachSubmitChoiceStoresItsRow(String choice, int user, String player, int posts) throws Exception {
		drive(() -> out.enterScore(1234, "Killed by a crab on floor 2."), choice, "Alice");
		assertTrue(out.messages.contains("Connected! Press SPACE to continue."));
		try(Connection c = sql()){
			ResultSet rs = c.createStatement().executeQuery("SELECT user_id, score, player_name, "
					+ "death_msg FROM scores WHERE hero_name = 'Tester'");
			assertTrue(rs.next());
			assertEquals(user, rs.getInt(1));
			assertEquals(1234, rs.getInt(2));
			assertEquals(player, rs.getString(3));
			assertEquals("Killed by a crab on floor 2.", rs.getString(4));
			assertFalse(rs.next());
		}
		java.lang.reflect.Field f = AppletOut.class.getDeclaredField("fc");
		f.setAccessible(true);
		Vector<String> sent = ((FacebookConnector) f.get(out)).getPosts();
		assertEquals(posts, sent.size());
		if(posts > 0) assertEquals("Score: 1234 Killed by a crab on floor 2.", sent.get(0));
	}

	/** Without a page there is no sign-in: a signed-in choice is refused, the anonymous one stores. */
	@Test
	void withoutPageOnlyAnonymousSubmits() throws Exception {
		out = new Rig(null);
		drive(() -> out.enterScore(1234, "Killed by a crab on floor 2."), "ac", "Alice");
		assertTrue(out.messages.contains("Not logged in! Submit anonymously."));
		try(Connection c = sql()){
			ResultSet rs = c.createStatement().executeQuery("SELECT user_id FROM scores WHERE hero_name = 'Tester'");
			assertTrue(rs.next());
			assertEquals(0, rs.getInt(1));
			assertFalse(rs.next());
		}
	}

	/** The hall of fame shows the scores made after the date, best first. */
	@Test
	void hallOfFameListsBestFirstAndOnlyAfterTheDate() throws Exception {
		store(0, 300, "low");
		store(0, 900, "high");
		store(0, 5000, "old");
		store(0, 600, "mid");
		try(Connection c = sql()){
			c.createStatement().executeUpdate("UPDATE scores SET time = '2001-05-05' WHERE player_name = 'old' AND hero_name = 'Tester'");
		}
		drive(() -> out.viewScores(Date.valueOf("2010-01-01"), 1000), "", "");
		Vector<String> lines = out.shown("HALL OF FAME");
		assertEquals(3, lines.size(), lines.toString());
		assertTrue(lines.get(0).matches("\\d+\\.\\s+900\\s+high\\s+Tester\\s+Died on floor 1\\."), lines.get(0));
		assertTrue(lines.get(1).contains(" 600  mid "));
		assertTrue(lines.get(2).contains(" 300  low "));
	}

	/** The friends' hall of fame shows only the signed-in user's and friends' scores. */
	@Test
	void friendsHallOfFameListsOnlyTheUserAndFriends() throws Exception {
		store(1001, 100, "me");
		store(1003, 700, "friend");
		store(4242, 800, "stranger");
		store(0, 900, "anonymous");
		drive(() -> out.friendScores(), "", "");
		Vector<String> lines = out.shown("FRIEND HALL OF FAME");
		assertEquals(2, lines.size(), lines.toString());
		assertTrue(lines.get(0).contains(" 700  friend "));
		assertTrue(lines.get(1).contains(" 100  me "));
	}

	/** A closed port gives "Connection failed", no hall of fame and no crash. */
	@Test
	void unreachableServerGivesConnectionFailed() throws Exception {
		int port;
		try(ServerSocket s = new ServerSocket(0)){
			port = s.getLocalPort();
		}
		System.setProperty("gar.scores.port", String.valueOf(port));
		try{
			drive(() -> out.viewScores(new Date(0), 50), "", "");
		}
		finally{
			System.clearProperty("gar.scores.port");
		}
		assertTrue(out.messages.contains("Connection failed... Press SPACE to continue."));
		assertTrue(out.menus.stream().noneMatch(m -> m.getLine(0).msg.equals("HALL OF FAME")));
	}
}
