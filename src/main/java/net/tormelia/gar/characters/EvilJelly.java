package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Faction.Family;
import net.tormelia.gar.Modifier.Stat;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.Sprite.Type;
import net.tormelia.gar.ai.ActBerserk;
import net.tormelia.gar.ai.ActHomeOnItem;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * A small but deadly blob of evil.
 */
public class EvilJelly extends Character {

	/**
	 * Creates the jelly
	 */
	public EvilJelly() {
		// Defaults the jelly to position (0, 0).
		this(0, 0);
	}
	
	/**
	 * Creates a new evil jelly slime bag at the given location
	 * @param x The x loc
	 * @param y The y loc
	 */
	public EvilJelly(int x, int y) {
		me = new Sprite(x, y, Type.SLIME_F);
		this.name = "the evil jelly";
		this.baseStats.setStat(Stat.DMG_BASE, 20);
		this.baseStats.setStat(Stat.DMG_RANGE, 3);
		this.baseStats.setStat(Stat.VISION, 5);
		this.baseStats.setStat(Stat.MHP, 30);
		this.baseStats.setStat(Stat.ARMOR, 0);
		this.baseStats.setStat(Stat.DODGE, 1);
		// Stats are rebuilt from baseStats here, so this must come after every baseStats write and
		// before hp is read from stats.
		this.recalcStats();
		this.hp = this.stats.getStat(Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActBerserk(this));
		// The third action targets items named "jelly clip", the same name GoldenJelly homes on.
		ai.add(new ActHomeOnItem(this, "jelly clip"));
		this.sex = Sex.BOTH;
		this.faction = new Faction(Family.JELLY);
		this.dangerLevel = 2;
	}
	
	@Override
	public String getSound() {
		return "sizzle";
	}

}
