/*
 * Ring that slows whoever it damages, adding a short-lived modifier that raises the target's
 * attack and walk EP stats.
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;

public class RingFrozen extends Ring {
	
	/**
	 * Creates a RingFrozen.
	 */
	public RingFrozen() {
		super(Item.Display.RING_COLD);
	}

	@Override
	public String getName() {
		return "frozen ring";
	}

	@Override
	public void specialAttack(Character user, Character target, int dmg) {
		// Misses and zero-damage hits add no effect and print nothing.
		if (dmg > 0) {
			Modifier m = new Modifier();
			m.setStat(Modifier.Stat.ATTACK_EP, 150);
			m.setStat(Modifier.Stat.WALK_EP, 150);
			m.setDuration(4);
			target.addEffect(m);
			if (Game.getPC().inLoS(target)) {
				Game.msg(target.getName() + " seems to slow down. ");
			}
		}
	}
	
}
