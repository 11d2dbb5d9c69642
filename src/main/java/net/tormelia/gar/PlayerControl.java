package net.tormelia.gar;

import java.util.Vector;

import net.tormelia.gar.ai.Intelligence;
import net.tormelia.gar.characters.Hero;
import net.tormelia.gar.io.AppletIn;
import net.tormelia.gar.io.Menu;
import net.tormelia.gar.items.Equipment;
import net.tormelia.gar.items.Item;

/**
 * The player's side of the hero: reads actions from the input and carries them out. Actions
 * that take no time (looking, the journal, chat, a cancelled menu) are followed by the next
 * action within the same turn.
 */
public class PlayerControl extends Intelligence {

	/** The hero controlled */
	private Hero hero;
	/** The cells still to walk, nearest first */
	private Vector<Point> path = new Vector<Point>();
	/** Whether the hero walks the path without asking */
	private boolean auto;

	/**
	 * Creates the control of a hero.
	 * @param hero The hero, possibly still being built
	 */
	public PlayerControl(Hero hero) {
		super(hero);
		this.hero = hero;
	}

	/**
	 * Sets a path for the hero to walk one step a turn.
	 * @param path The cells to walk, nearest first
	 */
	public void setPath(Vector<Point> path) {
		this.path = path;
		auto = !path.isEmpty();
	}

	/**
	 * Starts or stops walking the path.
	 * @param auto True to walk on, false to stop
	 */
	public void setAuto(boolean auto) {
		this.auto = auto;
	}

	/**
	 * Takes the hero's turn: a step along the path, or actions read from the input until one
	 * takes time, changes the hero's delay or ends the game.
	 * @return The energy used; 0 when none, or when the action charged the delay itself
	 */
	@Override
	public int act() {
		AppletIn in = Game.getIn();
		if (in == null) return 0;
		int before = hero.getDelay();
		while (true) {
			int ep = auto ? walkOn() : 0;
			if (ep == 0) ep = doAction(in.getAction(), in);
			if (ep != 0 || hero.getDelay() != before || !Game.getInstance().isPlaying()) {
				return Math.max(ep, 0);
			}
			Game.getInstance().refresh();
		}
	}

	/**
	 * Takes the next step of the path. Stops walking when the step is blocked.
	 * @return The energy used, 0 when no step was taken
	 */
	private int walkOn() {
		if (path.isEmpty()) {
			auto = false;
			return 0;
		}
		Point p = path.remove(0);
		if (Math.abs(p.x - hero.getX()) > 1 || Math.abs(p.y - hero.getY()) > 1
				|| Game.getMap().charAt(p.x, p.y) != null) {
			auto = false;
			return 0;
		}
		int ep = hero.stepTo(hero.dirTo(p.x, p.y));
		if (ep == 0 || hero.getX() != p.x || hero.getY() != p.y) auto = false;
		if (path.isEmpty()) auto = false;
		return ep;
	}

	/**
	 * Carries out one action.
	 * @param a The action
	 * @param in The input to read menu choices from
	 * @return The energy used
	 */
	private int doAction(Hero.Action a, AppletIn in) {
		int dir = Hero.actionToDir(a);
		if (dir != 0 && dir != 5) {
			int ep = hero.stepTo(dir);
			if (ep != 0 && Game.getMap() != null) {
				Game.msg(Game.getMap().getTile(hero.getX(), hero.getY()).getMsg());
			}
			return ep;
		}
		switch (a) {
		case WAIT:
			hero.waitTurn();
			return 0;
		case PICKUP:
			return Math.max(hero.pickup(), 0);
		case DROP: {
			Item i = chooseItem("Drop what?", hero.getInventory().getAllItems(), in);
			if (i == null) return 0;
			hero.getInventory().removeItem(i);
			Game.getMap().getTile(hero.getX(), hero.getY()).addItem(i);
			Game.msg("You drop the " + i.getDisplayName() + ". ");
			return 1000;
		}
		case EQUIP: {
			Item i = chooseItem("Equip what?", hero.getInventory().filter(Item.Type.EQUIPMENT), in);
			if (i == null) return 0;
			hero.equip((Equipment) i);
			Game.msg("You equip the " + i.getDisplayName() + ". ");
			return 1000;
		}
		case USE: {
			Vector<Item> usable = hero.getInventory().filter(Item.Type.USABLE);
			usable.addAll(hero.getInventory().filter(Item.Type.BOOK));
			Item i = chooseItem("Use what?", usable, in);
			if (i == null) return 0;
			if (!i.use(hero)) {
				Game.msg("Nothing happens. ");
				return 0;
			}
			hero.getInventory().removeItem(i);
			return 1000;
		}
		case CHAT: {
			String s = hero.chat();
			if (s != null && !s.isEmpty()) Game.msg(s + " ");
			return 0;
		}
		case LOOK: {
			Point p = in.getActionLocation();
			if (p != null) Game.msg(describe(p.x, p.y));
			else pickCell(in);
			return 0;
		}
		case WALK: {
			Point p = in.getActionLocation();
			if (p == null) p = pickCell(in);
			if (p == null) return 0;
			Vector<Point> way = Game.getMap().findPath(hero, p.x, p.y);
			if (way == null) Game.msg("There is no way there. ");
			else setPath(way);
			return 0;
		}
		case DIARY:
			hero.doDiary();
			return 0;
		case EXIT:
			Game.msg("Really quit? [y/n] ");
			Game.getInstance().messageUpdate();
			if (in.getYesNo() == Hero.Action.YES) Game.getInstance().quit();
			return 0;
		default:
			return 0;
		}
	}

	/**
	 * Lets the player choose an item from a menu.
	 * @param title The menu's title
	 * @param items The items to choose from
	 * @param in The input
	 * @return The item chosen, or null when there was none or the menu was cancelled
	 */
	private Item chooseItem(String title, Vector<Item> items, AppletIn in) {
		if (items.isEmpty()) {
			Game.msg("You have nothing for that. ");
			return null;
		}
		Menu m = new Menu(title);
		for (Item i : items) m.addLine(true, i.getDisplayName());
		Item chosen = null;
		while (chosen == null) {
			if (Game.getInstance().doMenu(m, Game.MenuBG.BLANK) != Game.Option.SELECTION) break;
			if (in.getSelection() < items.size()) chosen = items.get(in.getSelection());
		}
		Game.getInstance().undrawMenu();
		return chosen;
	}

	/**
	 * Moves a cursor over the map with the direction keys, describing each cell it passes.
	 * @param in The input
	 * @return The cell chosen with space or 5, or null when cancelled with 'z' or another key
	 */
	private Point pickCell(AppletIn in) {
		Map map = Game.getMap();
		int x = hero.getX(), y = hero.getY();
		Game.msg("([SPACE] to choose, [z] to cancel) ");
		while (true) {
			Game.msg(describe(x, y));
			Game.getInstance().messageUpdate();
			Game.getInstance().out.updateCursor(x, y);
			Game.getInstance().out.repaint();
			Hero.Action a = in.getAction();
			int dir = Hero.actionToDir(a);
			if (dir != 0 && dir != 5) {
				Point p = Sprite.dirCoords(x, y, dir);
				x = Math.max(0, Math.min(map.getWidth() - 1, p.x));
				y = Math.max(0, Math.min(map.getHeight() - 1, p.y));
				continue;
			}
			Game.getInstance().out.undrawCursor();
			if (a == Hero.Action.WAIT || a == Hero.Action.CONTINUE) return new Point(x, y);
			return null;
		}
	}

	/**
	 * Describes a cell as the hero sees or remembers it.
	 * @param x The column
	 * @param y The row
	 * @return The description
	 */
	private String describe(int x, int y) {
		Map map = Game.getMap();
		Tile t = map.getTile(x, y);
		if (!hero.inLoS(x, y)) {
			if (map.getSeen()[y][x] == Map.Seen.UNKNOWN) return "You don't know what is there. ";
			return "You remember: " + t.getDescription() + ". ";
		}
		String s = t.getDescription() + ". " + t.getMsg();
		Character c = map.charAt(x, y);
		if (c == hero) return "You are here. " + s;
		if (c != null) return "You see " + c.getName() + ". " + s;
		return s;
	}
}
