package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;

/**
 * Restores 30 health when drunk.
 */
public class PotionHealing extends Usable {

	/**
	 * Creates a PotionHealing.
	 */
	public PotionHealing() {
		super(Display.POTION_HEALING);
	}

	/**
	 * Heals the user by 30, up to its maximum.
	 * @return	Always true: the potion is used up
	 */
	@Override
	public boolean use(Character user) {
		if (Game.getPC().inLoS(user)) {
			Game.msg(user.getName() + " drinks a " + this.getName() + ". ");
		}
		user.recover(30);
		return true;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "healing potion";
	}

}
