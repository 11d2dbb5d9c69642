package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActHomeOnItem;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * Has an item to be picked up, and also is super angry.
 */
public class AngryJelly extends Character {

	/**
	 * Creates a new AngryJelly at the origin
	 */
	public AngryJelly() {
		this(0, 0);
	}
	
	/**
	 * Creates a new AngryJelly at the given coordinates
	 * @param x The horizontal position in the world
	 * @param y The vertical position in the world
	 */
	public AngryJelly(int x, int y) {
		super();
		me = new Sprite(x, y, Sprite.Type.SLIME_B);
		name = "the angry jelly";
		baseStats.setStat(Modifier.Stat.DMG_BASE, 2);
		baseStats.setStat(Modifier.Stat.DMG_RANGE, 4);
		baseStats.setStat(Modifier.Stat.VISION, 4);
		baseStats.setStat(Modifier.Stat.MHP, 40);
		baseStats.setStat(Modifier.Stat.ARMOR, 0);
		// ATTACK_EP is set here but not on AngelicJelly, which keeps the default.
		baseStats.setStat(Modifier.Stat.ATTACK_EP, 400);
		// recalcStats must precede the hp read so the 40 MHP is in effect.
		recalcStats();
		hp = stats.getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActAgression(this));
		// Same "jelly clip" target as AngelicJelly, paired with ActAgression instead of ActCoward.
		ai.add(new ActHomeOnItem(this, "jelly clip"));
		// inventory left blank
		// equipment left blank
		// -- Attributes --
		sex = Sex.BOTH;
		// -- Experience Stats --
		// nexp left blank
		// level left blank
		// bexp left blank
		dangerLevel = 2;
		// -- Factions --
		faction = new Faction(Faction.Family.JELLY);
	}
	
	@Override
	public String getSound() {
		return "burbles";
	}
	
}
