/*
 * Sword that puts the CURSED_DAMAGE flag on any target it strikes, whatever the damage dealt.
 */
package net.tormelia.gar.items;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;

public class SwordDark extends Weapon {

	/**
	 * Creates a SwordDark.
	 */
	public SwordDark() {
		super(Item.Display.DARKBLADE);
		stats = new Modifier();
		// nextInt(1) always returns 0, so DMG_RANGE is always 1.
		int max = Game.getR().nextInt(1) + 1;
		stats.setStat(Modifier.Stat.DMG_BASE, 3);
		stats.setStat(Modifier.Stat.DMG_RANGE, max);
	}

	@Override
	public String getName() {
		return "dark sword";
	}

	@Override
	public void specialAttack(Character user, Character target, int damage) {
		// Already-flagged targets are skipped, so the flag is added once and the message appears
		// once.
		if (!target.getFlag(Modifier.Flag.CURSED_DAMAGE)) {
			target.setFlag(Modifier.Flag.CURSED_DAMAGE, Modifier.Flagval.ADD);
			if (Game.getPC().inLoS(target)) {
				Game.msg(target.getName() + " takes cursed damage from the " +
						this.getName() + ". ");
			}
		}
	}
	
}
