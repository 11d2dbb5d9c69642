package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActEquipWeapon;
import net.tormelia.gar.ai.ActItemPickup;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * They look the same as any other shadow.
 */
public class Shadow extends Character {
	
	/**
	 * Creates a new shadow in the origin.
	 */
	public Shadow() {
		this(0,0);
	}
	
	/**
	 * Creates a new new shadow in the given coords.
	 * @param		x The posotion of the shadow
	 * @param		y The posotion of the shadow
	 */
	public Shadow(int x, int y) {
		super();
		
		me = new Sprite(x, y, Sprite.Type.SHADOW);
		name = "the shadow";
		// Stats go through setStat here rather than baseStats plus recalcStats, and hp is read
		// back through getStat.
		setStat(Modifier.Stat.DMG_BASE, 3);
		setStat(Modifier.Stat.DMG_RANGE, 5);
		setStat(Modifier.Stat.VISION, 5);
		setStat(Modifier.Stat.MHP, 40);
		setStat(Modifier.Stat.DODGE, 15);
		// Marks the shadow with the CANT_DRAIN flag.
		setFlag(Modifier.Flag.CANT_DRAIN, Modifier.Flagval.ADD);
		hp = getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActAgression(this));
		ai.add(new ActItemPickup(this));
		ai.add(new ActEquipWeapon(this));
		dangerLevel = 2;
		faction = new Faction(Faction.Family.UNDEAD);
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#getSound()
	 */
	@Override
	public String getSound() {
		return "whispers";
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#chat()
	 */
	@Override
	public String chat() {
		return getName() + " whispers \"Watch your back...!\"";
	}
	
	/**
	 * @override
	 * @see		net.tormelia.gar.Character#specialDamageEffect(int, net.tormelia.gar.Character)
	 */
	@Override
	public void specialDamageEffect(int dmg, Character target) {
		// Only hits that dealt damage weaken. Each one adds another -1 damage effect to the
		// target, so four damaging hits give -4.
		if (dmg > 0) {
			Modifier m = new Modifier();
			m.setStat(Modifier.Stat.DMG_BASE, -1);
			target.addEffect(m);
			// The message depends on sight, but the weakening does not.
			if (Game.getPC().inLoS(target)) {
				Game.msg(target.getName()+" is weakened. ");
			}
		}
	}
}
