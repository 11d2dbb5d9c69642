/*
 * Ring that heals its wearer by part of the damage dealt, unless the target carries the CANT_DRAIN
 * flag.
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;

public class RingLizard extends Ring {

	/**
	 * Creates a RingLizard.
	 */
	public RingLizard() {
		super(Item.Display.RING_LIZARD);
		this.dangerLevel = 10;
	}

	@Override
	public String getName() {
		return "lizard's ring";
	}

	@Override
	public void specialAttack(Character user, Character target, int dmg) {
		if (dmg > 0 && !target.getFlag(Modifier.Flag.CANT_DRAIN)) {
			// Integer division gives 1 plus an eighth of the damage: 7 damage drains 1, 8 drains
			// 2, 20 drains 3.
			int drain = 1 + dmg / 8;
			if (Game.getPC().inLoS(user)) {
				Game.msg(user.getName() + " drains " + drain + " health via the " + 
						"lizard's ring. ");
			}
			user.recover(drain);
		}
	}

}
