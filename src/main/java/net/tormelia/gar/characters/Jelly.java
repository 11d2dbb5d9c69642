package net.tormelia.gar.characters;

import net.tormelia.gar.Faction;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActHomeOnItem;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * A weak slime that wanders, attacks, and homes in on jelly clips.
 */
public class Jelly extends net.tormelia.gar.Character {
	
	/**
	 * Creates a new jelly at location 0,0.
	 */
	public Jelly() {
		this(0, 0);
	}
	
	/**
	 * Creates a jelly at a specific location.
	 * @param x The x coordinate to put the jelly in
	 * @param y The y coordinate to put the jelly in
	 */
	public Jelly(int x, int y) {
		super();
		me = new Sprite(x, y, Sprite.Type.SLIME_A);
		name = "the jelly";
		baseStats.setStat(Modifier.Stat.DMG_BASE, 1);
		baseStats.setStat(Modifier.Stat.DMG_RANGE, 3);
		baseStats.setStat(Modifier.Stat.VISION, 4);
		baseStats.setStat(Modifier.Stat.MHP, 45);
		baseStats.setStat(Modifier.Stat.ARMOR, 0);
		recalcStats();
		// Stats are recalculated first, so the jelly starts at its full 45 HP.
		hp = stats.getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActAgression(this));
		// Besides wandering and attacking, it homes in on items named exactly "jelly clip".
		ai.add(new ActHomeOnItem(this, "jelly clip"));
		sex = Sex.BOTH;
		rarity = 40;
		faction = new Faction(Faction.Family.JELLY);
	}
	/** @see net.tormelia.gar.Character#getSound() */
	@Override
	public String getSound() { return "burble"; }

}
