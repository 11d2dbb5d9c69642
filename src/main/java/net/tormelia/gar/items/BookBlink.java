package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;

/**
 * Reading it moves the reader to a random open cell of the map, where teleporting is allowed.
 */
public class BookBlink extends Item {

	/**
	 * Creates a BookBlink.
	 */
	public BookBlink() {
		super(Type.BOOK, Display.BOOK_BLINK);
		dangerLevel = 2;
	}

	/**
	 * Blinks the user away, unless the map forbids teleporting.
	 * @return	true if the user blinked and the book is used up, false if nothing happened
	 */
	@Override
	public boolean use(Character user) {
		if (!Game.getMap().canTeleport()) {
			if (Game.getPC().inLoS(user)) {
				Game.msg("The magic of the " + this.getName() + " does not work here. ");
			}
			return false;
		}
		if (Game.getPC().inLoS(user)) {
			Game.msg(user.getName() + " reads a " + this.getName() + " and is suddenly gone. ");
		}
		// Removed before it is placed again, so the user sits in only one spot.
		Game.getMap().removeCharacter(user);
		Game.getMap().addRandomly(user);
		if (Game.getPC().inLoS(user)) {
			Game.msg(user.getName() + " appears out of nowhere. ");
		}
		return true;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "blink book";
	}

}
