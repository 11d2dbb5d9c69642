/*
 * Ring giving each attack a chance to shock the target, adding delay to it.
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;

public class RingSpark extends Ring {

	/**
	 * Creates a RingSpark
	 */
	public RingSpark() {
		super(Item.Display.RING_SPARK);
		this.dangerLevel = 3;
	}

	@Override
	public String getName() {
		return "spark ring";
	}

	@Override
	public void specialAttack(Character user, Character target, int dmg) {
		// nextInt(100) < 20 is a 20 percent roll, and it is made even when the hit dealt no
		// damage.
		if (Game.getR().nextInt(100) < 20) {
			if (Game.getPC().inLoS(target)) {
				Game.msg(target.getName() + " is shocked by " + user.getName() + "'s " + 
						this.getName() + ". ");
			}
			target.addDelay(900);
		}
	}

}
