package net.tormelia.gar.misc;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import net.tormelia.gar.Map;
import net.tormelia.gar.MapGenerator;
import net.tormelia.gar.Point;
import net.tormelia.gar.Tile;
import net.tormelia.gar.features.DownStairs;
import net.tormelia.gar.features.Fountain;
import net.tormelia.gar.features.UpStairs;

/**
 * The level editor started as its main starts it, used through its menus and mouse events, its
 * dialogs answered as a user would. Needs a display (xvfb-run).
 */
@Timeout(60)
class LevelEditorTest {

	private LevelEditor editor;
	@TempDir
	Path dir;

	/** Starts the editor as main does and opens a new map. */
	@BeforeEach
	void start() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		editor = new LevelEditor();
		editor.launchGUI();
		click("New Map", null);
	}

	/** Closes the window. */
	@AfterEach
	void stop() throws Exception {
		if (editor != null) SwingUtilities.invokeAndWait(editor::dispose);
	}

	/** Paint, drag, fill and features; save, close, open, save again: the same file. */
	@Test
	void saveAndOpenKeepChipsAndFeatures() throws Exception {
		// A fill with the chip already there changes nothing.
		mouse(MouseEvent.MOUSE_PRESSED, 100, 100, MouseEvent.BUTTON3, true);
		click("Fill with Stone Square", null);
		click("Tiles", null);
		// A right-click whose release is no popup trigger (X11) must not paint: the fill then
		// replaces the ceiling around that cell.
		mouse(MouseEvent.MOUSE_PRESSED, 100, 100, MouseEvent.BUTTON3, true);
		mouse(MouseEvent.MOUSE_RELEASED, 100, 100, MouseEvent.BUTTON3, false);
		click("Fill with Tiles", null);
		click("Dirt", null);
		mouse(MouseEvent.MOUSE_RELEASED, 8, 8, MouseEvent.BUTTON1, false);
		for (int x = 16; x < 80; x += 4) mouse(MouseEvent.MOUSE_DRAGGED, x, 40, 0, false);
		click("Stairwell Up", null);
		mouse(MouseEvent.MOUSE_RELEASED, 5 * 16, 1 * 16, MouseEvent.BUTTON1, false);
		click("Acid Trap", null);
		mouse(MouseEvent.MOUSE_RELEASED, 12 * 16, 7 * 16, MouseEvent.BUTTON1, false);
		click("Gate", null);
		mouse(MouseEvent.MOUSE_RELEASED, 13 * 16, 7 * 16, MouseEvent.BUTTON1, false);
		click("Fountain", null);
		mouse(MouseEvent.MOUSE_RELEASED, 14 * 16, 7 * 16, MouseEvent.BUTTON1, false);
		click("Erase", null);
		mouse(MouseEvent.MOUSE_RELEASED, 14 * 16, 7 * 16, MouseEvent.BUTTON1, false);
		File first = dir.resolve("first.shmap").toFile();
		click("Save Map", first);
		List<String> lines = Files.readAllLines(first.toPath());
		assertEquals("," + ".".repeat(39), lines.get(0));
		assertEquals(".,,,," + ".".repeat(35), lines.get(2));
		assertEquals(List.of("up stairs,5,1", "acid trap,12,7", "gate,13,7"), lines.subList(26, 29));
		assertEquals(29, lines.size());

		click("Close Map", null);
		click("Open Map", first);
		File second = dir.resolve("second").toFile();
		click("Save Map As", second);
		assertEquals(lines, Files.readAllLines(dir.resolve("second.shmap")));

		// An unsaved change makes Close Map ask; "Don't Save" closes the map. The window's close
		// button asks too, and a save that fails (the file is now a folder) keeps the map.
		mouse(MouseEvent.MOUSE_RELEASED, 300, 300, MouseEvent.BUTTON1, false);
		CompletableFuture<Boolean> asked = answer("Cancel");
		SwingUtilities.invokeAndWait(() -> editor.dispatchEvent(new WindowEvent(editor, WindowEvent.WINDOW_CLOSING)));
		assertTrue(asked.get());
		Files.delete(dir.resolve("second.shmap"));
		Files.createDirectory(dir.resolve("second.shmap"));
		CompletableFuture<Boolean> told = answer("OK");
		click("Close Map", "Save");
		assertTrue(told.get());
		click("Close Map", "Don't Save");
		assertFalse(find(editor, "Save Map").isEnabled());
	}

	/** An exported map with both stairs compiles against the game and generates its floor. */
	@Test
	void exportedMapGeneratesFloorWithStairs() throws Exception {
		click("Tiles", null);
		mouse(MouseEvent.MOUSE_PRESSED, 100, 100, MouseEvent.BUTTON3, true);
		click("Fill with Tiles", null);
		click("Stairwell Up", null);
		mouse(MouseEvent.MOUSE_RELEASED, 5 * 16, 1 * 16, MouseEvent.BUTTON1, false);
		click("Stairwell Down", null);
		mouse(MouseEvent.MOUSE_RELEASED, 10 * 16, 10 * 16, MouseEvent.BUTTON1, false);
		click("Fountain", null);
		mouse(MouseEvent.MOUSE_RELEASED, 20 * 16, 5 * 16, MouseEvent.BUTTON1, false);
		click("Export Map", dir.resolve("MapStairs").toFile());

		Map map = generate("MapStairs");
		assertEquals(new Point(5, 1), map.getUpStairLoc());
		assertEquals(new Point(10, 10), map.getDownStairLoc());
		assertTrue(map.getTile(5, 1).getFeature() instanceof UpStairs);
		assertTrue(map.getTile(10, 10).getFeature() instanceof DownStairs);
		assertTrue(map.getTile(20, 5).getFeature() instanceof Fountain);
	}

	/** Flooded brick walls export as walls; an erased, so missing, stair ("Continue") is left out. */
	@Test
	void exportedFloodedWallsWithoutDownStairsCompile() throws Exception {
		click("Flooded Brick Bottom", null);
		mouse(MouseEvent.MOUSE_RELEASED, 3 * 16, 20 * 16, MouseEvent.BUTTON1, false);
		click("Stairwell Up", null);
		mouse(MouseEvent.MOUSE_RELEASED, 5 * 16, 1 * 16, MouseEvent.BUTTON1, false);
		click("Stairwell Down", null);
		mouse(MouseEvent.MOUSE_RELEASED, 9 * 16, 9 * 16, MouseEvent.BUTTON1, false);
		click("Erase", null);
		mouse(MouseEvent.MOUSE_RELEASED, 9 * 16, 9 * 16, MouseEvent.BUTTON1, false);
		// The warning about the (erased) down stair comes first, then the file chooser.
		CompletableFuture<Boolean> warned = answer("Continue");
		click("Export Map", dir.resolve("MapFlooded.java").toFile());
		assertTrue(warned.get());

		Map map = generate("MapFlooded");
		assertEquals(Tile.Type.WALL, map.getTile(3, 20).getID());
		assertEquals(Tile.Chip.FL_BWALL_B, map.getTile(3, 20).getChip());
		assertTrue(map.getTile(5, 1).getFeature() instanceof UpStairs);
		assertNull(map.getDownStairLoc());
	}

	/**
	 * Compiles an exported class against the game, loads it and lets it build a 40x26 floor.
	 * @param name The class name
	 * @return The generated floor
	 */
	private Map generate(String name) throws Exception {
		URL game = MapGenerator.class.getProtectionDomain().getCodeSource().getLocation();
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn",
				"-cp", new File(game.toURI()).getPath(), "-d", dir.toString(),
				dir.resolve(name + ".java").toString()));
		try (URLClassLoader cl = new URLClassLoader(new URL[] { dir.toUri().toURL() },
				getClass().getClassLoader())) {
			Map map = new Map(40, 26, 0, null);
			MapGenerator g = (MapGenerator) cl.loadClass("net.tormelia.gar.maps." + name)
					.getConstructor(Map.class).newInstance(map);
			g.generate();
			return map;
		}
	}

	/**
	 * Clicks a menu or popup item on the event thread, answering the dialog it opens.
	 * @param text The item's text
	 * @param reply A File for a file chooser, button text for an option dialog, or null
	 */
	private void click(String text, Object reply) throws Exception {
		CompletableFuture<Boolean> answered = reply == null ? null : answer(reply);
		SwingUtilities.invokeAndWait(() -> {
			find(null, text).doClick();
			// As a menu item chosen with the mouse does, closes the open menus and popup.
			MenuSelectionManager.defaultManager().clearSelectedPath();
		});
		if (answered != null) assertTrue(answered.get(), "no dialog for " + text);
	}

	/**
	 * Waits on another thread for the next such dialog and answers it.
	 * @param reply A File for a file chooser, button text for an option dialog
	 * @return Completes with whether a dialog was answered within 10 s
	 */
	private CompletableFuture<Boolean> answer(Object reply) {
		return CompletableFuture.supplyAsync(() -> {
			for (int i = 0; i < 200; i++) {
				try {
					Thread.sleep(50);
					for (Window w : Window.getWindows()) {
						if (!w.isShowing() || w == editor) continue;
						JFileChooser fc = reply instanceof File ? find(w, JFileChooser.class) : null;
						AbstractButton b = reply instanceof File ? null : find(w, (String) reply);
						if (fc == null && b == null) continue;
						SwingUtilities.invokeAndWait(() -> {
							if (fc != null) {
								fc.setSelectedFile((File) reply);
								fc.approveSelection();
							} else {
								b.doClick();
							}
						});
						return true;
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			return false;
		}, r -> new Thread(r).start());
	}

	/** Sends the map panel a mouse event of type id at (x, y), popup being its popup trigger flag. */
	private void mouse(int id, int x, int y, int button, boolean popup) throws Exception {
		Component c = editor.getContentPane();
		int mods = id == MouseEvent.MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0;
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id,
				System.currentTimeMillis(), mods, x, y, 1, popup, button)));
	}

	/** Finds a button or menu item by its text under root (null: the menus, showing windows). */
	private AbstractButton find(Container root, String text) {
		if (root == null) {
			AbstractButton b = find(editor.getJMenuBar(), text);
			for (Window w : Window.getWindows()) if (b == null && w.isShowing()) b = find(w, text);
			return b;
		}
		Component[] cs = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
		for (Component c : cs) {
			if (c instanceof AbstractButton && !(c instanceof JMenu)
					&& text.equals(((AbstractButton) c).getText())) return (AbstractButton) c;
			if (c instanceof Container) {
				AbstractButton b = find((Container) c, text);
				if (b != null) return b;
			}
		}
		return null;
	}

	/** Finds a component of a type under root, or null. */
	private static <T> T find(Container root, Class<T> type) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) return type.cast(c);
			if (c instanceof Container) {
				T t = find((Container) c, type);
				if (t != null) return t;
			}
		}
		return null;
	}
}
