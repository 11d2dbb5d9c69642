package net.tormelia.gar;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.tormelia.gar.ai.ActFlail;
import net.tormelia.gar.characters.Hero;
import net.tormelia.gar.characters.WoundedCORE;
import net.tormelia.gar.io.AppletIn;
import net.tormelia.gar.io.AppletOut;
import net.tormelia.gar.io.GraphicsLoader;
import net.tormelia.gar.io.ImageIconParser;
import net.tormelia.gar.io.Menu;
import net.tormelia.gar.io.Out;
import net.tormelia.gar.items.Equipment;
import net.tormelia.gar.items.Key;
import net.tormelia.gar.items.PotionHealing;
import net.tormelia.gar.items.SpearSteel;

/**
 * The game as the applet wires it: AppletOut and AppletIn in a window, the game on its own
 * thread, driven by key and menu events. The output is watched through a recording Out.
 */
class GameTest {

	/** A character that only counts its turns; a deadly one kills the hero on its turn. */
	static class Counter extends Character {
		volatile int turns;
		final int ep;
		final boolean deadly;

		/** A dummy with 40 HP whose turns cost ep. */
		Counter(int ep, boolean deadly) {
			this.ep = ep;
			this.deadly = deadly;
			name = "the dummy";
			setStat(Modifier.Stat.MHP, 40);
			hp = 40;
		}

		/** Counts the turn, kills the hero if deadly. */
		@Override
		public int doTurn() {
			turns++;
			if (deadly) {
				Game.getPC().takeDamage(5000, this);
				Game.getPC().checkDefeat(this, getName());
			}
			return ep;
		}

		/** Hums. */
		@Override
		public String getSound() {
			return "hum";
		}
	}

	private JFrame frame;
	private AppletOut out;
	private AppletIn in;
	private Thread game;
	private Hero hero;
	private final List<String> shown = new CopyOnWriteArrayList<>();
	private final List<Menu> menus = new CopyOnWriteArrayList<>();
	private final List<String> scores = new CopyOnWriteArrayList<>();
	private final List<Throwable> failures = new CopyOnWriteArrayList<>();
	private Thread.UncaughtExceptionHandler oldHandler;

	/** Builds the output and input as the applet does and links the game to a recorder. */
	@BeforeEach
	void wire() throws Exception {
		oldHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> failures.add(e));
		SwingUtilities.invokeAndWait(() -> {
			out = new AppletOut(null, new GraphicsLoader<Image>(new ImageIconParser(), "resource/"), null);
			in = new AppletIn(out);
			out.linkWithIn(in);
			frame = new JFrame();
			frame.setJMenuBar(out.initMenu());
			out.loadResources();
			out.drawScreen(Game.Screen.TITLE);
			out.addKeyListener(in);
			out.addMouseListener(in);
			frame.getContentPane().setLayout(null);
			frame.getContentPane().setPreferredSize(new Dimension(640, 480));
			frame.getContentPane().add(out);
			frame.pack();
			frame.setVisible(true);
		});
		Out recorder = (Out) Proxy.newProxyInstance(Out.class.getClassLoader(), new Class<?>[] {Out.class},
				(p, m, a) -> {
					if (m.getName().equals("setMessage")) shown.add((String) a[0]);
					if (m.getName().equals("doMenu")) menus.add((Menu) a[0]);
					if (m.getName().equals("enterScore")) scores.add(a[0] + " " + a[1]);
					try {
						return m.invoke(out, a);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
		Game.getInstance().link(recorder, in);
	}

	/** Stops the game thread; nothing may have failed on any thread. */
	@AfterEach
	void unwire() throws Exception {
		if (game != null) {
			game.interrupt();
			game.join(5000);
		}
		SwingUtilities.invokeAndWait(frame::dispose);
		Thread.setDefaultUncaughtExceptionHandler(oldHandler);
		assertEquals(List.of(), failures);
	}

	/**
	 * Starts a game on an open floor with the hero at (20, 13), no spawning and the given
	 * characters, then runs the turn loop until it waits for the player.
	 */
	private void start(Character... others) throws Exception {
		Game.getInstance().newGame("Kain");
		hero = Game.getPC();
		Map map = Game.getMap();
		map.getGenerator().shouldSpawn = false;
		for (int y = 0; y < 26; y++) {
			for (int x = 0; x < 40; x++) {
				boolean edge = x == 0 || y == 0 || x == 39 || y == 25;
				Tile t = new Tile(edge ? Tile.Type.CEILING : Tile.Type.FLOOR);
				t.setChip(Tile.Chip.TILE);
				map.setTile(x, y, t);
			}
		}
		hero.setLoc(20, 13);
		hero.setStat(Modifier.Stat.MHP, 1000);
		hero.hp = 1000;
		for (Character c : others) map.addCharacter(c);
		game = new Thread(() -> {
			try {
				Game.getInstance().play();
			} catch (CancellationException e) {
				// the test is over
			}
		});
		game.start();
		await(() -> true);
	}

	/** Posts typed keys on the event thread. */
	private void key(char... keys) throws Exception {
		for (char c : keys) {
			SwingUtilities.invokeAndWait(() ->
					in.keyTyped(new KeyEvent(out, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c)));
		}
	}

	/** Posts a menu command on the event thread. */
	private void command(String c) throws Exception {
		SwingUtilities.invokeAndWait(() -> in.actionPerformed(new ActionEvent(out, ActionEvent.ACTION_PERFORMED, c)));
	}

	/** Waits until the condition holds and the game thread waits for input again. */
	private void await(BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!(done.getAsBoolean() && (game.getState() == Thread.State.WAITING
				|| game.getState() == Thread.State.TERMINATED))) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(5);
		}
	}

	/** Title, main menu, a named new game, quit after a "y", and back to the title. */
	@Test
	void titleToNewGameAndQuit() throws Exception {
		game = new Thread(Game.getInstance()::run);
		game.start();
		key(' ', 'a');
		SwingUtilities.invokeAndWait(() ->
				in.actionPerformed(new ActionEvent(new JTextField(), ActionEvent.ACTION_PERFORMED, "Rhea")));
		await(() -> Game.getPC() != null && Game.getPC().getName().equals("Rhea"));
		assertEquals("Main Menu", menus.get(0).getLine(0).msg);
		command("Quit");
		key('y');
		await(() -> Game.getPC() == null);
		assertEquals(List.of(), scores);
	}

	/** A step moves the hero east; waiting lets the others act while the hero stays. */
	@Test
	void moveAndWait() throws Exception {
		Counter other = new Counter(1000, false);
		other.setLoc(5, 5);
		start(other);
		key('6');
		await(() -> hero.getX() == 21 && other.turns == 1);
		key('5');
		await(() -> other.turns == 2);
		assertEquals(21, hero.getX());
		assertEquals(13, hero.getY());
	}

	/** Stepping into a monster attacks it, turn after turn, until it dies; the hero stays put. */
	@Test
	void attackUntilDead() throws Exception {
		Counter foe = new Counter(1000, false);
		foe.setLoc(21, 13);
		start(foe);
		for (int i = 0; i < 4 && Game.getMap().getCharacters().contains(foe); i++) {
			int hp = foe.getHP();
			key('6');
			await(() -> foe.getHP() < hp);
		}
		assertFalse(Game.getMap().getCharacters().contains(foe));
		assertEquals(20, hero.getX());
	}

	/** Pick up one item, then two through the menu; equip the spear, drink the potion, drop. */
	@Test
	void itemCommands() throws Exception {
		start();
		Tile here = Game.getMap().getTile(20, 13);
		PotionHealing potion = new PotionHealing();
		here.addItem(potion);
		command("Pick Up");
		await(() -> here.getItems().isEmpty());
		SpearSteel spear = new SpearSteel();
		Key k = new Key();
		here.addItem(spear);
		here.addItem(k);
		command("Pick Up");
		key('b', 'a');
		await(() -> hero.getInventory().getAllItems().size() == 3);
		assertTrue(here.getItems().isEmpty());
		command("Equip");
		key('a');
		await(() -> hero.getEquipment().getEquipped(Equipment.Slot.WEAPON) == spear);
		hero.hp = 500;
		command("Use");
		key('a');
		await(() -> hero.getHP() == 530);
		assertEquals(List.of(k), hero.getInventory().getAllItems());
		command("Drop");
		key('a');
		await(() -> here.getItems().contains(k));
		assertTrue(hero.getInventory().getAllItems().isEmpty());
	}

	/** Chatting with the one neighbour runs its dialogue from the story file; its farewell shows. */
	@Test
	void chatWithNeighbour() throws Exception {
		WoundedCORE soldier = new WoundedCORE(19, 14);
		start(soldier);
		command("Chat");
		key('b', 'z');
		await(() -> shown.stream().anyMatch(s -> s.contains("says \"Farewell!\"")));
		assertTrue(menus.get(0).getLine(2).msg.startsWith("The soldier is slumped"));
		assertTrue(menus.get(1).getLine(2).msg.startsWith("\"Something in the dark"));
	}

	/** The look cursor moves with the keys and names what it passes over. */
	@Test
	void look() throws Exception {
		Counter other = new Counter(1000, false);
		other.setLoc(22, 13);
		start(other);
		command("Look");
		key('6', '6', 'z');
		await(() -> shown.stream().anyMatch(s -> s.contains("You see the dummy. Tile floor.")));
		assertEquals(0, other.turns);
	}

	/** "Walk Here" from the map popup walks the hero to the clicked cell, a step a turn. */
	@Test
	void walkToClickedCell() throws Exception {
		start();
		SwingUtilities.invokeAndWait(() -> in.mousePressed(new MouseEvent(out, MouseEvent.MOUSE_PRESSED, 0,
				InputEvent.BUTTON3_DOWN_MASK, 25 * 16 + 8, 40 + 10 * 16 + 8, 1, true, MouseEvent.BUTTON3)));
		command("Walk Here");
		await(() -> hero.getX() == 25 && hero.getY() == 10);
	}

	/** The journal lists its entries; choosing one shows its page. */
	@Test
	void journal() throws Exception {
		start();
		hero.addEvent(Hero.Event.JOURNAL_5);
		command("Journal");
		key('a', 'z');
		await(() -> menus.size() == 2);
		assertEquals("Beginning of the journey", menus.get(0).getLine(2).msg);
		assertEquals("Last Days in Kainford", menus.get(1).getLine(0).msg);
		assertTrue(menus.get(1).getLine(2).msg.startsWith("The well in the square"));
		command("Journal");
		key('b', 'z');
		await(() -> menus.size() == 4);
		assertEquals("DAY TWENTY-THREE", menus.get(3).getLine(0).msg);
		assertTrue(menus.get(3).getLine(2).msg.startsWith("The voices are back"));
	}

	/** The hero's death shows the game over and offers a score naming the killer and floor. */
	@Test
	void deathEndsInScore() throws Exception {
		Counter killer = new Counter(1000, true);
		killer.setLoc(5, 5);
		start(killer);
		key('5', ' ', 'z');
		await(() -> Game.getPC() == null);
		assertEquals(List.of("110 Killed by the dummy on floor 1."), scores);
	}

	/** The character with the lowest delay acts next: over four waits, 8 fast turns, 2 slow. */
	@Test
	void turnOrderByDelay() throws Exception {
		Counter fast = new Counter(500, false), slow = new Counter(2000, false);
		fast.setLoc(3, 3);
		slow.setLoc(5, 5);
		start(fast, slow);
		key('5', '5', '5', '5');
		await(() -> fast.turns == 8 && slow.turns == 2);
		Thread.sleep(100);
		assertEquals(8, fast.turns);
		assertEquals(2, slow.turns);
	}

	/** Letters restart on each page, yet the selection counts over the whole menu. */
	@Test
	void menuSelectionAcrossPages() throws Exception {
		Menu m = new Menu("Many");
		for (int i = 0; i < 30; i++) m.addLine(true, "option " + i);
		int[] got = new int[2];
		game = new Thread(() -> {
			for (int i = 0; i < 2; i++) {
				if (Game.getInstance().doMenu(m, Game.MenuBG.BLANK) == Game.Option.SELECTION) {
					got[i] = Game.getIn().getSelection();
				}
			}
		});
		game.start();
		key('+', 'c', '+', '-', 'a');
		game.join(5000);
		assertArrayEquals(new int[] {11, 0}, got);
	}

	/** A flailing soldier strikes a foe standing north-east of it. */
	@Test
	void flailReachesNorthEast() throws Exception {
		Game.getInstance().newGame("Kain");
		hero = Game.getPC();
		WoundedCORE soldier = new WoundedCORE();
		Point p = Game.getMap().getRandomOpen();
		Game.getMap().addCharacter(soldier, p.x, p.y);
		Game.getMap().getCharacters().removeIf(c -> c != hero && c != soldier);
		Game.getMap().setTile(p.x + 1, p.y - 1, new Tile(Tile.Type.FLOOR));
		hero.setLoc(p.x + 1, p.y - 1);
		soldier.getHitlist().add(hero);
		int hp = hero.getHP();
		new ActFlail(soldier).doAction();
		assertTrue(hero.getHP() < hp);
	}
}
