package net.tormelia.gar.io;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.SwingUtilities;

import net.tormelia.gar.Game;
import net.tormelia.gar.Point;
import net.tormelia.gar.characters.Hero;

/**
 * The input side of the applet. Key presses, mouse clicks and menu commands arrive on the event
 * thread and are queued; the game thread blocks in the get methods until the input it wants
 * comes. Interrupting the game thread while it waits ends the wait with a
 * CancellationException.
 */
public class AppletIn implements ActionListener, KeyListener, MouseListener {

	/**
	 * One queued input: a typed character, a pressed key code or a menu command with the map
	 * cell of the popup it came from.
	 */
	private record Input(char key, int code, String command, Point at) {}

	/** The output this reads the popup cell from and swaps the text field in */
	private AppletOut out;
	/** Keys and commands not yet read by the game thread */
	private BlockingQueue<Input> events = new LinkedBlockingQueue<Input>();
	/** Texts entered in the text field */
	private BlockingQueue<String> texts = new LinkedBlockingQueue<String>();
	/** The index of the chosen menu line */
	private int selection;
	/** The popup cell of the last action, null when it came from elsewhere */
	private Point location;
	/** Set while a menu or question waits for a letter, so letters fire no menu commands */
	private volatile boolean choosing;
	/** Set by a mouse click */
	private volatile boolean clicked;

	/**
	 * Creates the input for an applet output.
	 * @param out The output whose events this listens to
	 */
	public AppletIn(AppletOut out) {
		this.out = out;
	}

	/**
	 * Waits for the next queued input.
	 * @return The input
	 */
	private Input next() {
		try {
			return events.take();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new CancellationException("Input closed");
		}
	}

	/**
	 * Waits for a menu key: '+' pages on, '-' back, 'z' cancels, space continues and any other
	 * letter selects its line on the page. Other input is skipped.
	 * @return The option chosen
	 */
	public Game.Option getOption() {
		choosing = true;
		try {
			while (true) {
				char c = java.lang.Character.toLowerCase(next().key());
				if (c == '+') return Game.Option.NEXT;
				if (c == '-') return Game.Option.PREVIOUS;
				if (c == 'z') return Game.Option.CANCEL;
				if (c == ' ') return Game.Option.CONTINUE;
				if (c >= 'a' && c < 'z') {
					selection = c - 'a';
					return Game.Option.SELECTION;
				}
			}
		} finally {
			choosing = false;
		}
	}

	/**
	 * Gets the index of the last chosen line, counted over the selectable lines of the whole
	 * menu.
	 * @return The selection
	 */
	public int getSelection() {
		return selection;
	}

	/** Counts one more selectable line before the chosen one. */
	public void incrementSelection() {
		selection++;
	}

	/**
	 * Shows the text field and waits for the player to enter a line.
	 * @return The text entered
	 */
	public String getString() {
		out.stringDisplayMode();
		try {
			return texts.take();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new CancellationException("Input closed");
		} finally {
			out.messageDisplayMode();
		}
	}

	/**
	 * Waits for 'y' or 'n'.
	 * @return YES or NO
	 */
	public Hero.Action getYesNo() {
		choosing = true;
		try {
			while (true) {
				char c = java.lang.Character.toLowerCase(next().key());
				if (c == 'y') return Hero.Action.YES;
				if (c == 'n') return Hero.Action.NO;
			}
		} finally {
			choosing = false;
		}
	}

	/** Waits for space. */
	public void prompt() {
		while (next().key() != ' ') {}
	}

	/**
	 * Waits for the next action: a direction from the keypad digits or arrow keys, space to go
	 * on, 'z' to cancel, or a command from the menus. Letters are left to the menu accelerators.
	 * @return The action
	 */
	public Hero.Action getAction() {
		while (true) {
			Input i = next();
			location = i.at();
			if (i.command() != null) {
				switch (i.command()) {
				case "Quit": return Hero.Action.EXIT;
				case "Chat": return Hero.Action.CHAT;
				case "Look": case "Look Here": return Hero.Action.LOOK;
				case "Journal": return Hero.Action.DIARY;
				case "Walk": case "Walk Here": return Hero.Action.WALK;
				case "Pick Up": return Hero.Action.PICKUP;
				case "Drop": return Hero.Action.DROP;
				case "Equip": return Hero.Action.EQUIP;
				case "Use": return Hero.Action.USE;
				default: continue;
				}
			}
			if (i.key() >= '1' && i.key() <= '9') return Hero.dirToAction(i.key() - '0');
			if (i.key() == ' ') return Hero.Action.CONTINUE;
			if (i.key() == 'z') return Hero.Action.CANCEL;
			switch (i.code()) {
			case KeyEvent.VK_END: return Hero.Action.SW;
			case KeyEvent.VK_DOWN: case KeyEvent.VK_KP_DOWN: return Hero.Action.S;
			case KeyEvent.VK_PAGE_DOWN: return Hero.Action.SE;
			case KeyEvent.VK_LEFT: case KeyEvent.VK_KP_LEFT: return Hero.Action.W;
			case KeyEvent.VK_CLEAR: return Hero.Action.WAIT;
			case KeyEvent.VK_RIGHT: case KeyEvent.VK_KP_RIGHT: return Hero.Action.E;
			case KeyEvent.VK_HOME: return Hero.Action.NW;
			case KeyEvent.VK_UP: case KeyEvent.VK_KP_UP: return Hero.Action.N;
			case KeyEvent.VK_PAGE_UP: return Hero.Action.NE;
			default: break;
			}
		}
	}

	/**
	 * Gets the map cell of the popup that gave the last action.
	 * @return The cell, or null when the last action did not come from the popup
	 */
	public Point getActionLocation() {
		return location;
	}

	/** Forgets any earlier click. */
	public void resetClick() {
		clicked = false;
	}

	/**
	 * Tells whether the panel was clicked since the last resetClick.
	 * @return True after a click
	 */
	public boolean hasFocused() {
		return clicked;
	}

	/**
	 * Queues a menu command, or hands the text field's line to getString. Commands are dropped
	 * while no game runs.
	 * @param e The event
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof javax.swing.JTextField) {
			texts.offer(e.getActionCommand());
			return;
		}
		if (Game.getPC() == null) return;
		String command = e.getActionCommand();
		Point at = command.endsWith(" Here") ? out.getEventLocation() : null;
		events.offer(new Input((char) 0, 0, command, at));
	}

	/**
	 * Queues a typed character. While a menu waits for a letter the event is consumed, so the
	 * letter fires no menu command.
	 * @param e The event
	 */
	@Override
	public void keyTyped(KeyEvent e) {
		if (choosing && java.lang.Character.isLetter(e.getKeyChar())) e.consume();
		events.offer(new Input(e.getKeyChar(), 0, null, null));
	}

	/**
	 * Queues keys that type no character, such as the arrow keys.
	 * @param e The event
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyChar() == KeyEvent.CHAR_UNDEFINED) {
			events.offer(new Input((char) 0, e.getKeyCode(), null, null));
		}
	}

	/**
	 * Not used.
	 * @param e The event
	 */
	@Override
	public void keyReleased(KeyEvent e) {}

	/**
	 * Notes the click and takes the key focus.
	 * @param e The event
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		clicked = true;
		out.requestFocusInWindow();
	}

	/**
	 * A right click shows the map popup.
	 * @param e The event
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) out.showPopup(out, e.getX(), e.getY());
	}

	/**
	 * Not used.
	 * @param e The event
	 */
	@Override
	public void mouseReleased(MouseEvent e) {}

	/**
	 * Not used.
	 * @param e The event
	 */
	@Override
	public void mouseEntered(MouseEvent e) {}

	/**
	 * Not used.
	 * @param e The event
	 */
	@Override
	public void mouseExited(MouseEvent e) {}
}
