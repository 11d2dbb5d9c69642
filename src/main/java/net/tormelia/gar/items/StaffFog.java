/*
 * Staff whose charges drop a damaged target's vision to 1 for a while; its own base damage is
 * negative.
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Modifier.Stat;

public class StaffFog extends Staff {
	
	/**
	 * Creates a StaffFog.
	 */
	public StaffFog() {
		super();
		this.display = Display.STAFF_BLUE;
		stats = new Modifier();
		int max = Game.getR().nextInt(2);
		stats.setStat(Stat.DMG_BASE, -3+max);
		// Base damage ends as -3 or -2, and the staff starts with 3 or 4 charges.
		uses = Game.getR().nextInt(2) + 3;
	}

	@Override
	public String getName() {
		return "fog staff";
	}

	@Override
	public String getDisplayName() {
		if (uses == 0) return getName();
		else return getName() + " ("+uses+")";
	}
	
	@Override
	public void use(Character user, Character target, int dmg) {
		if (dmg <= 0) return;
		int v = target.getStat(Stat.VISION);
		// Targets with vision 2 or less are left alone, but the charge is still spent.
		if (v > 2) {
			Modifier m = new Modifier();
			// Adding 1 - v brings vision to 1: vision 7 gets -6.
			m.setStat(Stat.VISION, 1-v);
			target.addEffect(m);
			m.setDuration(Game.getR().nextInt(10) + 10);
			if (Game.getPC().inLoS(target)) {
				Game.msg(target.getName() + "'s vision drops off. ");
			}
		}
	}

}
