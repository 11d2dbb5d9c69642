package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActEquipWeapon;
import net.tormelia.gar.ai.ActItemPickup;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * Animated armor. Just an easy exp.
 */
public class AnimatedArmor extends Character {

	/**
	 * Creates a new AnimatedArmor in the world
	 */
	public AnimatedArmor() {
		this(0, 0);
	}
	
	/**
	 * Creates a new AnimatedArmor at the given coordinates
	 * @param x The horizontal position in the world
	 * @param y The vertical position in the world
	 */
	public AnimatedArmor(int x, int y) {
		super();
		me = new Sprite(x, y, Sprite.Type.ARMOR);
		name = "the animated armor";
		// Written through setStat rather than baseStats, and no recalcStats call appears before hp
		// reads MHP.
		setStat(Modifier.Stat.DMG_BASE, 5);
		setStat(Modifier.Stat.DMG_RANGE, 5);
		setStat(Modifier.Stat.VISION, 5);
		setStat(Modifier.Stat.MHP, 40);
		setStat(Modifier.Stat.ARMOR, 7);
		setStat(Modifier.Stat.DODGE, 5);
		// Adds the CANT_DRAIN flag on top of the numeric stats.
		setFlag(Modifier.Flag.CANT_DRAIN, Modifier.Flagval.ADD);
		// Starts at full health, 40.
		hp = getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActAgression(this));
		// No equipment is given here, so any gear comes through the pickup and equip-weapon acts.
		ai.add(new ActItemPickup(this));
		ai.add(new ActEquipWeapon(this));
		// -- Attributes --
		// rarity left intact
		// sex left intact
		// -- Experience Stats --
		// nexp left intact
		// level left intact
		// bexp left intact
		dangerLevel = 2;
		// -- Factions --
		faction = new Faction(Faction.Family.NONE);
	}
	
	@Override
	public String getSound() {
		// TODO: add sound
		return "clank";
	}
	
}
