package net.tormelia.gar.io;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.tormelia.gar.Game;
import net.tormelia.gar.Tile;

/**
 * The applet started as its host starts it, played through its screens with key and mouse
 * events. Needs a display (xvfb-run).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AppletTest {

	private static JFrame frame;
	private static GarApplet applet;
	private static Thread game;

	/** Does the host's part: a window holding the applet, init(), start(). */
	@BeforeAll
	static void host() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			applet = new GarApplet();
			frame.add(applet);
		});
		applet.init();
		SwingUtilities.invokeAndWait(() -> {
			frame.pack();
			frame.setVisible(true);
		});
		applet.start();
		game = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("game")).findAny().get();
	}

	/** Leaves the page: the game's thread ends. */
	@AfterAll
	static void leave() throws Exception {
		if (applet == null) return;
		applet.stop();
		game.join(5000);
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	/** The title screen, then after space the main menu over its background. */
	@Test
	@Order(1)
	void titleThenMainMenu() throws Exception {
		await(() -> pixel(320, 240) == art("util/title.png"));
		type(' ');
		await(() -> label(s -> s.contains("New&nbsp;Game")) != null);
		await(() -> pixel(600, 440) == art("util/menu_bg.png"));
	}

	/** A named new game shows the hero on the map and the status line. */
	@Test
	@Order(2)
	void newGameShowsMapAndStatus() throws Exception {
		type('a');
		await(() -> find(JTextField.class) != null);
		SwingUtilities.invokeAndWait(() -> {
			JTextField f = find(JTextField.class);
			f.setText("Rhea");
			f.postActionEvent();
		});
		await(() -> label(s -> s.contains("Rhea") && s.contains("Floor: 1")) != null
				&& game.getState() == Thread.State.WAITING);
		int x = Game.getPC().getX(), y = Game.getPC().getY();
		await(() -> pixel(x * 16 + 8, 40 + y * 16 + 8) == art("sprites/hero.png"));
	}

	/** A message of three lines shows two with "...", and the third after a key; long runs wrap. */
	@Test
	@Order(3)
	void longMessagePages() throws Exception {
		Game.msg("First line of the message, long enough that the second sentence cannot follow it. "
				+ "Second line of the message, just as long, so that the third one must go on below it. "
				+ "Third line. ");
		type('z');
		JLabel l = await(() -> label(s -> s.startsWith("First")));
		assertTrue(l.getText().contains("\nSecond") && l.getText().endsWith("..."), l.getText());
		type(' ');
		await(() -> label(s -> s.startsWith("Third line.")));
		// A run longer than a line is cut at the width.
		Game.msg("y".repeat(90) + " end. ");
		type('z');
		await(() -> label(s -> s.startsWith("y".repeat(86) + "\nyyyy end.")));
	}

	/** A right click on the status bar opens nothing; on a cell, "Look Here" describes it. */
	@Test
	@Order(4)
	void popupLooksAtCell() throws Exception {
		rightClick(100, 460);
		assertNull(popupItem("Look Here"));
		int x = Game.getPC().getX(), y = Game.getPC().getY();
		rightClick(x * 16 + 8, 40 + y * 16 + 8);
		SwingUtilities.invokeAndWait(() -> popupItem("Look Here").doClick());
		String described = "You are here. " + Game.getMap().getTile(x, y).getDescription();
		await(() -> label(s -> s.startsWith(described)));
	}

	/** A page that leaves exactly one line offers "[+] for more". */
	@Test
	@Order(5)
	void pageOffersLastLine() throws Exception {
		AppletOut out = new AppletOut(null, new GraphicsLoader<Image>(new ImageIconParser(), "resource/"), null);
		AppletIn in = new AppletIn(out);
		out.linkWithIn(in);
		out.initMenu();
		out.loadResources();
		Menu m = new Menu("Long");
		for (int i = 0; i < 20; i++) m.addLine(false, "line" + i);
		Thread t = new Thread(() -> out.doMenu(m, Game.MenuBG.BLANK));
		t.start();
		JLabel menu = await(() -> out.getGameArea().getComponentCount() == 0 ? null
				: (JLabel) out.getGameArea().getComponent(0));
		await(() -> menu.getText().contains("line18"));
		assertTrue(menu.getText().contains("[+]"));
		in.keyTyped(new KeyEvent(out, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'z'));
		t.join(5000);
	}

	/** Sends a typed key to the applet's key listeners. */
	private static void type(char c) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			AppletOut out = find(AppletOut.class);
			for (KeyListener l : out.getKeyListeners())
				l.keyTyped(new KeyEvent(out, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
		});
	}

	/** Sends a right button press to the applet's mouse listeners. */
	private static void rightClick(int x, int y) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			AppletOut out = find(AppletOut.class);
			for (MouseListener l : out.getMouseListeners())
				l.mousePressed(new MouseEvent(out, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
						x, y, 1, true, MouseEvent.BUTTON3));
		});
	}

	/** Reads one pixel of the applet's output off the screen. */
	private static int pixel(int x, int y) throws Exception {
		java.awt.Point p = find(AppletOut.class).getLocationOnScreen();
		return new Robot().getPixelColor(p.x + x, p.y + y).getRGB();
	}

	/** The colour of a placeholder image. */
	private static int art(String name) throws Exception {
		return ImageIO.read(new File("resource/" + name)).getRGB(0, 0);
	}

	/** The first label of the applet whose text passes the test, or null. */
	private static JLabel label(Predicate<String> p) {
		return (JLabel) first(applet, c -> c instanceof JLabel && ((JLabel) c).getText() != null
				&& p.test(((JLabel) c).getText()));
	}

	/** The first component of a class in the applet, or null. */
	private static <T> T find(Class<T> k) {
		return k.cast(first(applet, k::isInstance));
	}

	/** The showing popup item with this text, or null. */
	private static AbstractButton popupItem(String text) {
		for (Window w : Window.getWindows()) {
			Component c = first(w, k -> k instanceof AbstractButton && k.isShowing()
					&& text.equals(((AbstractButton) k).getText()));
			if (c != null) return (AbstractButton) c;
		}
		return null;
	}

	/** Depth first search of a component tree. */
	private static Component first(Component c, Predicate<Component> p) {
		if (p.test(c)) return c;
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents()) {
				Component f = first(k, p);
				if (f != null) return f;
			}
		return null;
	}

	/** Something to wait for. */
	interface Check<T> {
		T get() throws Exception;
	}

	/** Waits up to ten seconds for a true or non-null value and returns it. */
	private static <T> T await(Check<T> c) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			T v = c.get();
			if (v != null && !Boolean.FALSE.equals(v)) return v;
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(20);
		}
	}
}
