package net.tormelia.gar;

import java.lang.reflect.InvocationTargetException;
import java.util.Random;
import java.util.Vector;

import javax.swing.SwingUtilities;

import net.tormelia.gar.characters.Hero;
import net.tormelia.gar.io.AppletIn;
import net.tormelia.gar.io.Menu;
import net.tormelia.gar.io.Out;
import net.tormelia.gar.items.Item;

/**
 * The game itself: the title screen, the main menu and the turn loop. The one instance holds the
 * random source, the message queue, the output and input, and the dungeon with its hero.
 */
public class Game {

	/** What the player answered to a menu */
	public enum Option { NULL, SELECTION, CANCEL, NEXT, PREVIOUS, CONTINUE }

	/** The backgrounds a menu can be shown on */
	public enum MenuBG { TWO_SWORDS, BLANK, GAMEOVER, DIARY }

	/** The full-size screens */
	public enum Screen { TITLE, GAME_OVER }

	/** The one and only game */
	private static final Game instance = new Game();
	/** The random source of everything */
	private static final Random r = new Random();

	/** Messages not yet shown */
	private final StringBuilder messages = new StringBuilder();
	/** The output, null until linked */
	Out out;
	/** The input, null until linked */
	private AppletIn in;
	/** The dungeon of the running game, null when no game runs */
	private volatile Dungeon dungeon;
	/** The hero of the running game, null when no game runs */
	private volatile Hero pc;
	/** The screen shown, or null while the map or a menu is up */
	private volatile Screen screen = Screen.TITLE;
	/** Whether the map is shown, rather than a menu */
	private volatile boolean mapShown;
	/** Whether the turn loop goes on */
	private volatile boolean playing;
	/** Whether the hero died */
	private boolean over;
	/** The deepest floor reached, 0-based */
	private int deepest;

	/** Only the one instance is made. */
	private Game() {}

	/**
	 * Gets the one game.
	 * @return The game
	 */
	public static Game getInstance() {
		return instance;
	}

	/**
	 * Gets the hero.
	 * @return The hero, or null when no game runs
	 */
	public static Hero getPC() {
		return instance.pc;
	}

	/**
	 * Gets the floor the hero is on.
	 * @return The map, or null when no game runs
	 */
	public static Map getMap() {
		Dungeon d = instance.dungeon;
		return d == null ? null : d.getMap();
	}

	/**
	 * Gets the dungeon.
	 * @return The dungeon, or null when no game runs
	 */
	public static Dungeon getDungeon() {
		return instance.dungeon;
	}

	/**
	 * Gets the random source.
	 * @return The random source
	 */
	public static Random getR() {
		return r;
	}

	/**
	 * Gets the input linked to the output.
	 * @return The input, or null when none is linked
	 */
	public static AppletIn getIn() {
		return instance.in;
	}

	/**
	 * Queues a message for the player; messageUpdate shows it.
	 * @param s The message, ending in a space
	 */
	public static void msg(String s) {
		synchronized (instance.messages) {
			instance.messages.append(s);
		}
	}

	/**
	 * Reports an error to the output, or to the error stream when no output is linked.
	 * @param er The report
	 */
	public static void error(ErrorReport er) {
		if (instance.out != null) {
			instance.out.handleError(er);
		} else {
			System.err.println(er.getInfo());
			er.getError().printStackTrace(System.err);
		}
	}

	/**
	 * Asks the player for a direction.
	 * @return The keypad direction 1-9, or 0 when none was chosen
	 */
	public static int getDir() {
		if (instance.in == null) return 0;
		msg("Which direction? ");
		instance.messageUpdate();
		return Hero.actionToDir(instance.in.getAction());
	}

	/**
	 * Links the game with its output and input.
	 * @param out The output
	 * @param in The input that the output is linked to
	 */
	public void link(Out out, AppletIn in) {
		this.out = out;
		this.in = in;
		out.drawScreen(Screen.TITLE);
	}

	/**
	 * Runs the program: the title screen, the main menu and the games started from it, over and
	 * over. Ends when the thread is interrupted while it waits for input.
	 */
	public void run() {
		try {
			while (true) {
				showScreen(Screen.TITLE);
				in.prompt();
				mainMenu();
			}
		} catch (java.util.concurrent.CancellationException e) {
			return;
		}
	}

	/**
	 * Shows a full-size screen.
	 * @param s The screen
	 */
	private void showScreen(Screen s) {
		screen = s;
		mapShown = false;
		out.disableMainMenu();
		out.drawScreen(s);
		out.repaint();
	}

	/** Shows the main menu until a game has been played or the menu is cancelled. */
	private void mainMenu() {
		screen = null;
		while (true) {
			Menu m = new Menu("Main Menu");
			m.addLine(true, "New Game");
			m.addLine(true, "Hall of Fame");
			m.addLine(true, "Friends' Hall of Fame");
			Option o = out.doMenu(m, MenuBG.TWO_SWORDS);
			if (o == Option.CANCEL) break;
			if (o != Option.SELECTION) continue;
			int s = in.getSelection();
			if (s == 0) {
				out.setMessage("Enter your hero's name: ");
				String name = in.getString();
				out.setMessage("");
				out.undrawMenu();
				newGame(name);
				play();
				break;
			} else if (s == 1) {
				out.undrawMenu();
				out.viewScores(new java.sql.Date(0), 50);
			} else if (s == 2) {
				out.undrawMenu();
				out.friendScores();
			}
			out.undrawMenu();
		}
		out.undrawMenu();
	}

	/**
	 * Starts a new game: a new dungeon, and the hero on its first floor. Needs no output.
	 * @param heroName The hero's name; a blank name gives "Kain"
	 */
	public void newGame(String heroName) {
		synchronized (messages) {
			messages.setLength(0);
		}
		playing = false;
		over = false;
		mapShown = false;
		deepest = 0;
		pc = null;
		dungeon = new Dungeon("Kainford", 40, 26);
		Hero h = new Hero(0, 0);
		h.name = (heroName == null || heroName.trim().isEmpty()) ? "Kain" : heroName.trim();
		h.me = new Sprite(0, 0, Sprite.Type.HERO);
		pc = h;
		dungeon.enter(0);
		getMap().onEntry();
	}

	/**
	 * The turn loop. The character on the hero's floor with the lowest delay acts next and the
	 * energy it used is added to its delay; delays are kept relative to the one acting. Ends
	 * when the hero dies or quits, then shows the game over and offers the score. However it
	 * ends, the title is put up and the game dropped.
	 */
	void play() {
		playing = true;
		screen = null;
		try {
			while (playing) {
				Vector<Character> cs = getMap().getCharacters();
				Character next = null;
				for (Character c : cs) {
					if (next == null || c.getDelay() < next.getDelay()) next = c;
				}
				if (next == null) break;
				int d = next.getDelay();
				for (Character c : cs) c.setDelay(c.getDelay() - d);
				if (next == pc) refresh();
				int ep = next.doTurn();
				if (ep > 0) next.addDelay(ep);
				if (dungeon.getLevel() > deepest) deepest = dungeon.getLevel();
			}
			if (over && out != null) {
				showScreen(Screen.GAME_OVER);
				in.prompt();
				screen = null;
				out.enterScore(score(), deathMessage());
				out.undrawMenu();
			}
		} finally {
			playing = false;
			dropGame();
		}
	}

	/**
	 * Puts the title up and drops the game. This runs on the event thread, between paints, so
	 * no paint of the map finds the game gone.
	 */
	private void dropGame() {
		Runnable drop = () -> {
			mapShown = false;
			screen = Screen.TITLE;
			if (out != null) out.drawScreen(Screen.TITLE);
			pc = null;
			dungeon = null;
		};
		if (SwingUtilities.isEventDispatchThread()) {
			drop.run();
			return;
		}
		// An interrupt that ends the game must not stop the wait for the event thread.
		boolean interrupted = Thread.interrupted();
		try {
			SwingUtilities.invokeAndWait(drop);
		} catch (InterruptedException | InvocationTargetException e) {
			error(new ErrorReport(e, "Could not drop the game on the event thread"));
			drop.run();
		} finally {
			if (interrupted) Thread.currentThread().interrupt();
		}
	}

	/**
	 * Scores what the hero achieved: 100 points a floor reached and 10 a level.
	 * @return The score
	 */
	int score() {
		return (deepest + 1) * 100 + pc.level * 10;
	}

	/**
	 * Tells how the hero died.
	 * @return The death message
	 */
	String deathMessage() {
		String floor = " on floor " + (dungeon.getLevel() + 1) + ".";
		if (pc.getMurderer().isEmpty()) return "Died" + floor;
		return "Killed by " + pc.getMurderer() + floor;
	}

	/**
	 * Brings the display up to date before the hero acts: the fog of war, the map, the status
	 * line and the messages.
	 */
	void refresh() {
		getMap().updateSeen();
		if (out == null) return;
		mapShown = true;
		out.drawMap();
		out.enableMainMenu();
		out.setStatus(pc.toString());
		messageUpdate();
		out.repaint();
	}

	/** Ends the hero's life and with it the game. */
	public void triggerGameOver() {
		over = true;
		playing = false;
	}

	/** Ends the game without a game over. */
	void quit() {
		playing = false;
	}

	/**
	 * Tells whether the turn loop goes on.
	 * @return True while a game is played
	 */
	boolean isPlaying() {
		return playing;
	}

	/**
	 * Lets the hero pick items from a tile one by one through a menu until the menu is cancelled
	 * or the tile is empty. Each item picked costs the hero a turn.
	 * @param items The tile's own item list
	 */
	public void multiPickup(Vector<Item> items) {
		int count = 0;
		while (!items.isEmpty()) {
			Menu m = new Menu("Pick up what?");
			for (Item i : items) m.addLine(true, i.getDisplayName());
			if (doMenu(m, MenuBG.BLANK) != Option.SELECTION) break;
			int s = in.getSelection();
			if (s >= items.size()) continue;
			Item i = items.remove(s);
			pc.pickUpItem(i);
			msg("You pick up the " + i.getDisplayName() + ". ");
			count++;
		}
		undrawMenu();
		pc.addDelay(1000 * count);
	}

	/** Shows the queued messages and empties the queue. */
	public void messageUpdate() {
		if (out == null) return;
		String s;
		synchronized (messages) {
			s = messages.toString();
			messages.setLength(0);
		}
		out.setMessage(s);
	}

	/**
	 * Shows a menu and waits for the player's choice. The command menus are off meanwhile.
	 * @param m The menu
	 * @param bg The background, used when no menu is up yet
	 * @return The option chosen; CANCEL when no output is linked
	 */
	public Option doMenu(Menu m, MenuBG bg) {
		if (out == null) return Option.CANCEL;
		mapShown = false;
		out.disableMainMenu();
		return out.doMenu(m, bg);
	}

	/** Takes the menu down and shows the map again while a game runs. */
	public void undrawMenu() {
		if (out == null) return;
		out.undrawMenu();
		if (getMap() != null && screen == null) {
			mapShown = true;
			out.drawMap();
		}
		out.repaint();
	}

	/**
	 * Tells the output what to show, from the game's state. Called before every paint.
	 * @param o The output about to paint
	 */
	public void orderDraw(Out o) {
		Screen s = screen;
		if (s != null) o.drawScreen(s);
		else if (mapShown && getMap() != null) o.drawMap();
	}
}
