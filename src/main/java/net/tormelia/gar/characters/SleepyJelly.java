package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActFlail;
import net.tormelia.gar.ai.ActHomeOnItem;
import net.tormelia.gar.ai.Intelligence;

/**
 * And slow.
 */
public class SleepyJelly extends Character {
	
	/**
	 * Creates a new sleepy jelly in the origin.
	 */
	public SleepyJelly() {
		this(0,0);
	}
	
	/**
	 * Creates a new sleepy jelly in the given coords.
	 * @param		x The posotion of the jelly
	 * @param		y The posotion of the jelly
	 */
	public SleepyJelly(int x, int y) {
		super();
		
		me = new Sprite(x, y, Sprite.Type.SLIME_D);
		name = "the sleepy jelly";
		baseStats.setStat(Modifier.Stat.DMG_BASE, 8);
		baseStats.setStat(Modifier.Stat.DMG_RANGE, 1);
		baseStats.setStat(Modifier.Stat.VISION, 3);
		baseStats.setStat(Modifier.Stat.MHP, 80);
		baseStats.setStat(Modifier.Stat.ARMOR, 0);
		// hp is taken from the recalculated stats, so it starts at 80.
		recalcStats();
		hp = stats.getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		// The jelly has no aggression act. It only flails and homes in on items matched by the
		// string "jelly clip".
		ai.add(new ActFlail(this));
		ai.add(new ActHomeOnItem(this, "jelly clip"));
		sex = Sex.BOTH;
		dangerLevel = 3;
		faction = new Faction(Faction.Family.JELLY);
	}

	/**
	 * @override
	 * @see		net.tormelia.gar.Character#getSound()
	 */
	@Override
	public String getSound() {
		return "huff";
	}

}
