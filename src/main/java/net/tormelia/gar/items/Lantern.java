package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;

/**
 * A light like the torch that burns much longer.
 */
public class Lantern extends Usable {

	/**
	 * Creates a lantern.
	 */
	public Lantern() {
		super(Display.LIGHT_LANTERN);
		rarity = 20;
		dangerLevel = 3;
	}

	/**
	 * Gives the user +2 VISION for a duration of 200.
	 * @return	Always true: the lantern is used up
	 */
	@Override
	public boolean use(Character user) {
		Modifier m = new Modifier();
		m.setStat(Modifier.Stat.VISION, 2);
		m.setDuration(200);
		user.addEffect(m);
		if (Game.getPC().inLoS(user)) {
			Game.msg(user.getName() + " lights up a " + this.getName() + ". ");
		}
		return true;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "lantern";
	}

}
