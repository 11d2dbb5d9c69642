package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Map;
import net.tormelia.gar.features.Trap;

/**
 * Reading it reveals every trap on the current map.
 */
public class BookAntitrap extends Item {

	/**
	 * Creates a BookAntitrap.
	 */
	public BookAntitrap() {
		super(Type.BOOK, Display.BOOK_ANTITRAP);
		dangerLevel = 2;
	}

	/**
	 * Reveals the traps of the map the game is on.
	 * @return	Always true: the book is used up
	 */
	@Override
	public boolean use(Character user) {
		if (Game.getPC().inLoS(user)) {
			Game.msg(user.getName() + " reads an " + this.getName() + ". The traps are revealed. ");
		}
		Map map = Game.getMap();
		for (int y = 0; y < map.getHeight(); y++) {
			for (int x = 0; x < map.getWidth(); x++) {
				if (map.getTile(x, y).getFeature() instanceof Trap) {
					// A null activator only reveals the trap.
					map.getTile(x, y).getFeature().activate(null);
				}
			}
		}
		return true;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "antitrap book";
	}

}
