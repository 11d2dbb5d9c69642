package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Modifier.Stat;

/**
 * The wraith lord's gloves. Light as mist, and their touch exhausts like a ghost's.
 */
public class GlovesGhost extends Equipment {

	/**
	 * Creates a GlovesGhost.
	 */
	public GlovesGhost() {
		super(Type.EQUIPMENT, Slot.GLOVES, Display.GLOVES_GHOST);
		stats.setStat(Stat.DODGE, 5);
		dangerLevel = 25;
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "ghost gloves";
	}

	/**
	 * A damaging hit takes 2 MHP off the target for 10 turns.
	 * @see net.tormelia.gar.items.Equipment#specialAttack(Character, Character, int)
	 */
	@Override
	public void specialAttack(Character user, Character target, int dmg) {
		if (dmg > 0) {
			Modifier m = new Modifier();
			m.setStat(Stat.MHP, -2);
			m.setDuration(10);
			target.addEffect(m);
			if (Game.getPC().inLoS(target)) {
				Game.msg(target.getName() + " is exhausted. ");
			}
		}
	}

}
