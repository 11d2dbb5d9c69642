package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;

/**
 * Restores all health when drunk.
 */
public class PotionElixer extends Usable {

	/**
	 * Creates a PotionElixer.
	 */
	public PotionElixer() {
		super(Display.POTION_ELIXER);
		rarity = 50;
		dangerLevel = 5;
	}

	/**
	 * Heals the user fully.
	 * @return	Always true: the elixir is used up
	 */
	@Override
	public boolean use(Character user) {
		if (Game.getPC().inLoS(user)) {
			Game.msg(user.getName() + " drinks an " + this.getName() + ". ");
		}
		user.recover(user.getMHP());
		return true;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "elixir";
	}

}
