package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * Generic CORE soldier.
 */
public class AllCORE extends Character {
	
	/**
	 * Creates a new AllCORE at the origin
	 */
	public AllCORE() {
		// Subclasses calling super() land here, at the origin with a SOLDIER_B sprite, and replace
		// the sprite themselves.
		this(0, 0);
	}
	
	/**
	 * Creates a new AllCORE at the given coordinates
	 * @param x The horizontal position in the world
	 * @param y The vertical position in the world
	 */
	public AllCORE(int x, int y) {
		super();
		me = new Sprite(x, y, Sprite.Type.SOLDIER_B);
		name = "the CORE soldier";
		baseStats.setStat(Modifier.Stat.DMG_BASE, 10);
		baseStats.setStat(Modifier.Stat.DMG_RANGE, 5);
		baseStats.setStat(Modifier.Stat.VISION, 5);
		baseStats.setStat(Modifier.Stat.MHP, 60);
		// Base stats take effect only after recalcStats, so it must come before hp reads MHP.
		recalcStats();
		// Starts at full health, 60 from the base MHP.
		hp = stats.getStat(Modifier.Stat.MHP);
		// Subclasses that want other behaviour build a fresh Intelligence rather than adding to
		// this one.
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActAgression(this));
		// inventory left blank
		// equipment left blank
		// -- Attributes --
		sex = Sex.MALE;
		// -- Experience Stats --
		// nexp left blank
		// level left blank
		// bexp left blank
		// dangerLevel left blank
		// -- Factions --
		faction = new Faction(Faction.Family.KEY_NPC);
	}
	
	@Override
	public String getSound() {
		// TODO: add a CORE grunt
		return "grunt";
	}

}
