package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Faction.Family;
import net.tormelia.gar.Modifier.Stat;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.Sprite.Type;
import net.tormelia.gar.ai.ActBerserk;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * Fireballs coming right at you.
 */
public class Fireball extends Character {
	
	/**
	 * Creates a new fireball
	 */
	public Fireball() {
		this(0, 0);
	}
	
	/**
	 * Creates a new fireball at a certain location
	 * @param x The x loc
	 * @param y The y loc
	 */
	public Fireball(int x, int y) {
		super();
		this.me = new Sprite(x, y, Type.FLAME);
		this.name = "the fireball";
		this.setStat(Stat.DMG_BASE, 15);
		this.setStat(Stat.DMG_RANGE, 10);
		this.setStat(Stat.VISION, 5);
		this.setStat(Stat.MHP, 30);
		this.setStat(Stat.ARMOR, 5);
		this.setStat(Stat.DODGE, 20);
		this.setStat(Stat.WALK_EP, 700);
		// Unlike the jellies, stats are written with setStat and no recalcStats call, and hp is
		// read back through getStat, so it starts at the MHP just set.
		this.hp = this.getStat(Stat.MHP);
		this.ai = new Intelligence(this);
		this.ai.add(new ActRandomWalk(this));
		this.ai.add(new ActBerserk(this));
		// Rated 5, above the 2 given to EvilJelly and Ghost.
		this.dangerLevel = 5;
		this.faction = new Faction(Family.NONE);
	}

	@Override
	public String getSound() {
		return "roar";
	}
}
