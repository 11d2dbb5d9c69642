package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Faction.Family;
import net.tormelia.gar.Modifier.Stat;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.Sprite.Type;
import net.tormelia.gar.ai.ActFleeLoS;
import net.tormelia.gar.ai.Intelligence;

/**
 * A cuty, cutey grandfather. Snigbert loves this googley-eyed old geezer too
 * much and will follow him to any ends. The only one to ever heal Snigbert,
 * indeed.
 */
public class GrandfatherRunning extends Character {

	/**
	 * Creates a new grandfather
	 */
	public GrandfatherRunning() {
		this(0, 0);
	}
	
	/**
	 * Creates a new grandfather
	 * @param x The x loc of the grandfather
	 * @param y The y loc of the grandfather
	 */
	public GrandfatherRunning(int x, int y) {
		this.me = new Sprite(x, y, Type.GRANDFATHER);
		this.name = "Grandfather";
		this.baseStats.setStat(Stat.DMG_BASE, 2);
		this.baseStats.setStat(Stat.DMG_RANGE, 3);
		this.baseStats.setStat(Stat.VISION, 5);
		// This large MHP still fits in an int, and hp starts at it once recalcStats has run.
		this.baseStats.setStat(Stat.MHP, 999999);
		this.recalcStats();
		this.hp = this.stats.getStat(Stat.MHP);
		this.ai = new Intelligence(this);
		// Fleeing is the only action added, even though damage stats are set above.
		this.ai.add(new ActFleeLoS(this));
		this.sex = Sex.MALE;
		this.faction = new Faction(Family.STATIONARY);
	}
	
	@Override
	public String getSound() {
		return "mumble";
	}

}
