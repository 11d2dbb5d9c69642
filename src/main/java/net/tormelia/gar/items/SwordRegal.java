/*
 * Sword that can stun on damaging hits; specialAttack records the wielder's HP and passiveEffect
 * compares against that record.
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;

/**
 * Loses stun chance and base damage whenever its wielder's HP changes.
 */
public class SwordRegal extends Weapon {

	/**
	 * Stun chance in percent against nextInt(100); starting at 100, every damaging hit stuns until
	 * degrading begins.
	 */
	int chance;
	/**
	 * Wielder HP at the last attack or degrade; while it is 0, passiveEffect does nothing.
	 */
	int lastHP;
	
	/**
	 * Creates a SwordRegal.
	 */
	public SwordRegal() {
		super(Item.Display.SWORD_OFFICER);
		stats = new Modifier();
		stats.setStat(Modifier.Stat.DMG_BASE, 10);
		stats.setStat(Modifier.Stat.DMG_RANGE, 1);
		stats.setStat(Modifier.Stat.DODGE, 30);
		chance = 100;
		lastHP = 0;
	}

	@Override
	public String getName() {
		return "regal sword";
	}

	@Override
	public void specialAttack(Character user, Character target, int damage) {
		lastHP = user.getHP();
		if (damage > 0 && Game.getR().nextInt(100) < chance) {
			if (Game.getPC().inLoS(target)) {
				Game.msg(target.getName() + " is stunned by " + user.getName() + "'s " + 
						this.getName() + ". ");
			}
			target.addDelay(800);
		}
	}
	
	@Override
	public void passiveEffect(Character user) {
		if (user.getHP() != lastHP && lastHP != 0) {
			if (Game.getPC().inLoS(user)) {
				Game.msg(user.getName() + "'s " + this.getName() + " degrades. ");
			}
			// Each degrade costs 10 chance and 1 base damage: after 10 degrades chance is 0 and no
			// roll can stun.
			chance -= 10;
			stats.setStat(Modifier.Stat.DMG_BASE, stats.getStat(Modifier.Stat.DMG_BASE) - 1);
			
			lastHP = user.getHP();
		}
	}
	
}
