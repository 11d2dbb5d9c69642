/*
 * Staff whose charges teleport a damaged target to a random map spot; its own base damage is
 * negative.
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Modifier.Stat;

public class StaffChaos extends Staff {

	/**
	 * Creates a StaffChaos
	 */
	public StaffChaos() {
		super();
		this.display = Display.STAFF_RED;
		// Replaces the stats built by Staff's constructor, so DMG_BASE ends as -3 or -2 and no
		// DMG_RANGE is set.
		stats = new Modifier();
		int max = Game.getR().nextInt(2);
		stats.setStat(Stat.DMG_BASE, -3+max);
		// Starts with 3 or 4 charges.
		uses = Game.getR().nextInt(2) + 3;
	}

	@Override
	public String getName() {
		return "chaos staff";
	}
	
	@Override
	public String getDisplayName() {
		if (uses == 0) return getName();
		else return getName() + " ("+uses+")";
	}
	
	@Override
	public void use(Character user, Character target, int dmg) {
		// Staff.specialAttack still spends a charge when this returns early on a zero-damage hit.
		if (dmg <= 0) return;
		if (Game.getPC().inLoS(target)) {
			Game.msg(target.getName() + " is suddenly gone. ");
		}
		Game.getMap().removeCharacter(target);
		Game.getMap().addRandomly(target);
		if (Game.getPC().inLoS(target)) {
			Game.msg(target.getName() + " appears out of nowhere. ");
		}
	}

}
