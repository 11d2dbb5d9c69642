/*
 * Sword that slows every target it strikes, adding a short modifier to attack and walk EP stats.
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;

public class SwordFrozen extends Weapon {

	/**
	 * Creates a SwordFrozen.
	 */
	public SwordFrozen() {
		super(Item.Display.SWORD_FROZEN);
		stats = new Modifier();
		// Range is 0 or 1 over a base of 1.
		int max = Game.getR().nextInt(2);
		stats.setStat(Modifier.Stat.DMG_BASE, 1);
		stats.setStat(Modifier.Stat.DMG_RANGE, max);
	}

	@Override
	public String getName() {
		return "frozen sword";
	}

	@Override
	public void specialAttack(Character user, Character target, int damage) {
		// Unlike the frozen ring, damage is not checked, so even a zero-damage hit applies the
		// slow.
		Modifier m = new Modifier();
		m.setStat(Modifier.Stat.ATTACK_EP, 150);
		m.setStat(Modifier.Stat.WALK_EP, 150);
		m.setDuration(4);
		target.addEffect(m);
		if(Game.getPC().inLoS(target)) {
			Game.msg(target.getName() + " seems to slow down. ");
		}
	}
	
}
