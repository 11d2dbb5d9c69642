package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Faction.Family;
import net.tormelia.gar.Modifier.Stat;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.Sprite.Type;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActHomeOnItem;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * With faith in its heart, a holy jelly which randomly spawns around Snigbert.
 */
public class GoldenJelly extends Character {
	
	/**
	 * Creates a new golden jelly
	 */
	public GoldenJelly() {
		this(0, 0);
	}
	
	/**
	 * Creates a new golden jelly at a place
	 * @param x The x loc to create at
	 * @param y The y loc to create at
	 */
	public GoldenJelly(int x, int y) {
		this.me = new Sprite(x, y, Type.SLIME_E);
		this.name = "the golden jelly";
		this.baseStats.setStat(Stat.DMG_BASE, 2);
		this.baseStats.setStat(Stat.DMG_RANGE, 2);
		this.baseStats.setStat(Stat.VISION, 3);
		this.baseStats.setStat(Stat.MHP, 25);
		this.baseStats.setStat(Stat.DODGE, 50);
		// recalcStats has to follow the baseStats writes, and hp is then taken from the
		// recalculated stats rather than from baseStats.
		this.recalcStats();
		this.hp = this.stats.getStat(Stat.MHP);
		this.ai = new Intelligence(this);
		this.ai.add(new ActRandomWalk(this));
		this.ai.add(new ActAgression(this));
		// Shares the "jelly clip" target with EvilJelly.
		this.ai.add(new ActHomeOnItem(this, "jelly clip"));
		this.sex = Sex.BOTH;
		this.rarity = 60;
		this.faction = new Faction(Family.JELLY);
	}
	
	@Override
	public String getSound() {
		return "burble";
	}
}
