package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;

/**
 * The lizard magus's book. Reading it grows hard scales: 5 armour for 30 turns.
 */
public class BookLizard extends Item {

	/**
	 * Creates a BookLizard.
	 */
	public BookLizard() {
		super(Type.BOOK, Display.BOOK_LIZARD);
	}

	/**
	 * Gives the user +5 ARMOR for a duration of 30.
	 * @return	Always true: the book is used up
	 */
	@Override
	public boolean use(Character user) {
		Modifier m = new Modifier();
		m.setStat(Modifier.Stat.ARMOR, 5);
		m.setDuration(30);
		user.addEffect(m);
		if (Game.getPC().inLoS(user)) {
			Game.msg(user.getName() + " reads a " + this.getName() + " and grows scales. ");
		}
		return true;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "lizard book";
	}

}
