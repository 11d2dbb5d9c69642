package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActCoward;
import net.tormelia.gar.ai.ActHomeOnItem;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;
import net.tormelia.gar.items.PotionElixer;

/**
 * Has an item for the player to need.
 */
public class AngelicJelly extends Character {
	
	/**
	 * Creates a new AngelicJelly at the origin
	 */
	public AngelicJelly() {
		this(0, 0);
	}
	
	/**
	 * Creates a new AngelicJelly at the given coordinates
	 * @param x The horizontal position in the world
	 * @param y The vertical position in the world
	 */
	public AngelicJelly(int x, int y) {
		super();
		me = new Sprite(x, y, Sprite.Type.SLIME_C);
		name = "the angelic jelly";
		baseStats.setStat(Modifier.Stat.DMG_BASE, 1);
		baseStats.setStat(Modifier.Stat.DMG_RANGE, 3);
		baseStats.setStat(Modifier.Stat.VISION, 8);
		baseStats.setStat(Modifier.Stat.MHP, 40);
		baseStats.setStat(Modifier.Stat.ARMOR, 0);
		baseStats.setStat(Modifier.Stat.DODGE, 33);
		// recalcStats must run before hp copies MHP, or the base stats written above are not
		// counted.
		recalcStats();
		// Starts at full health, 40.
		hp = stats.getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActCoward(this));
		// Keyed on the name string "jelly clip", the same target AngryJelly uses.
		ai.add(new ActHomeOnItem(this, "jelly clip"));
		// The elixir is carried in the inventory, not equipped.
		getInventory().addItem(new PotionElixer());
		// equipment left blank
		// -- Attributes --
		sex = Sex.BOTH;
		// -- Experience Stats --
		// nexp left blank
		// level left blank
		// bexp left blank
		// dangerLevel left blank
		rarity = 75;
		// -- Factions --
		faction = new Faction(Faction.Family.JELLY);
	}
	
	@Override
	public String getSound() {
		return "coo";
	}
}
