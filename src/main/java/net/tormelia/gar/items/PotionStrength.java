package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;

/**
 * Adds 5 base damage for 20 turns when drunk.
 */
public class PotionStrength extends Usable {

	/**
	 * Creates a PotionStrength.
	 */
	public PotionStrength() {
		super(Display.POTION_STRENGTH);
		rarity = 30;
		dangerLevel = 3;
	}

	/**
	 * Gives the user +5 DMG_BASE for a duration of 20.
	 * @return	Always true: the potion is used up
	 */
	@Override
	public boolean use(Character user) {
		Modifier m = new Modifier();
		m.setStat(Modifier.Stat.DMG_BASE, 5);
		m.setDuration(20);
		user.addEffect(m);
		if (Game.getPC().inLoS(user)) {
			Game.msg(user.getName() + " drinks a " + this.getName() + " and grows stronger. ");
		}
		return true;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "strength potion";
	}

}
