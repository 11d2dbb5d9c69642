package net.tormelia.gar.characters;

import net.tormelia.gar.Faction;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * A small monster that wanders around and attacks.
 */
public class Imp extends net.tormelia.gar.Character {
	
	/**
	 * Creates a new imp at location 0,0.
	 */
	public Imp() {
		this(0, 0);
	}
	
	/**
	 * Create an imp at a specific location.
	 * @param x The x coordinate of the imp
	 * @param y The y coordinate of the imp
	 */
	public Imp(int x, int y) {
		super();
		me = new Sprite(x, y, Sprite.Type.EYEBALL);
		name = "the imp";
		baseStats.setStat(Modifier.Stat.DMG_BASE, 2);
		baseStats.setStat(Modifier.Stat.DMG_RANGE, 3);
		baseStats.setStat(Modifier.Stat.VISION, 5);
		baseStats.setStat(Modifier.Stat.MHP, 50);
		recalcStats();
		// Stats are recalculated first, so the imp starts at its full 50 HP.
		hp = stats.getStat(Modifier.Stat.MHP);
		// The imp combines random wandering with aggression.
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActAgression(this));
		sex = Sex.MALE;
		faction = new Faction(Faction.Family.NONE);
	}
	
	/** @see net.tormelia.gar.Character#getSound() */
	@Override
	public String getSound() { return "sqeak"; }

	/** Squeaks a threat, or a plea when low on health */
	@Override
	public String chat() {
		String s = getName()+" squeaks ";
		// The plea replaces the threat once isLowOnHealth() holds.
		if (isLowOnHealth()) s += "\"Go awaaay!\" ";
		else s += "\"DieDieDie!\" ";
		return s;
	}

}
