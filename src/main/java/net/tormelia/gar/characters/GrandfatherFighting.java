package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Faction.Family;
import net.tormelia.gar.Modifier.Stat;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.Sprite.Type;
import net.tormelia.gar.ai.AIGrandfather;
import net.tormelia.gar.ai.ActWait;
import net.tormelia.gar.ai.Intelligence;
import net.tormelia.gar.items.SwordRegal;

/**
 * The same lovable style of grandfather, but wielding a precious masterwork!
 */
public class GrandfatherFighting extends Character {

	/**
	 * Creates a new grandfather
	 */
	public GrandfatherFighting() {
		this(0, 0);
	}
	
	/**
	 * Creates a new grandfather
	 * @param x The x loc of the grandfather
	 * @param y The y loc of the grandfather
	 */
	public GrandfatherFighting(int x, int y) {
		this.me = new Sprite(x, y, Type.GRANDFATHER);
		this.name = "Grandfather";
		this.baseStats.setStat(Stat.DMG_BASE, 15);
		this.baseStats.setStat(Stat.DMG_RANGE, 2);
		this.baseStats.setStat(Stat.VISION, 5);
		this.baseStats.setStat(Stat.WALK_EP, 200);
		this.baseStats.setStat(Stat.MHP, 1000);
		this.recalcStats();
		// The sword is equipped after recalcStats and before hp is read, so the MHP that stats
		// holds at that point becomes the starting hp.
		this.equipment.equip(new SwordRegal());
		this.hp = this.stats.getStat(Stat.MHP);
		this.ai = new Intelligence(this);
		this.ai.add(new ActWait(this));
		this.ai.add(new AIGrandfather(this));
		this.sex = Sex.MALE;
		// Name, sprite and STATIONARY faction match GrandfatherRunning; only stats, weapon and
		// actions set them apart.
		this.faction = new Faction(Family.STATIONARY);
	}
	
	@Override
	public String getSound() {
		return "yell";
	}
	
	@Override
	public String chat() {
		return this.getName() + " yells \"IT IS MINE!\"";
	}

}
