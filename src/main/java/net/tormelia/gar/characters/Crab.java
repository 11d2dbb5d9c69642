package net.tormelia.gar.characters;

import net.tormelia.gar.Character;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.Map;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Point;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.ai.ActAgression;
import net.tormelia.gar.ai.ActRandomWalk;
import net.tormelia.gar.ai.Intelligence;

/**
 * Soak up exp with a mindless crab.
 */
public class Crab extends Character {

	/**
	 * Creates a new Crab in the world
	 */
	public Crab() {
		this(0, 0);
	}
	
	/**
	 * Creates a new Crab at the given position
	 * @param x The horizontal position
	 * @param y The vertical position
	 */
	public Crab(int x, int y) {
		super();
		me = new Sprite(x, y, Sprite.Type.CRAB);
		name = "the crab";
		setStat(Modifier.Stat.DMG_BASE, 4);
		setStat(Modifier.Stat.DMG_RANGE, 9);
		setStat(Modifier.Stat.VISION, 4);
		setStat(Modifier.Stat.MHP, 14);
		setStat(Modifier.Stat.ARMOR, 10);
		// hp copies the 14 MHP just written through setStat.
		hp = getStat(Modifier.Stat.MHP);
		ai = new Intelligence(this);
		ai.add(new ActRandomWalk(this));
		ai.add(new ActAgression(this));
		sex = Sex.NEITHER;
		dangerLevel = 3;
		faction = new Faction(Faction.Family.BEAST);
	}
	
	@Override
		public String getSound() {
			return "clatter";
		}
	
	/**
	 * Adds 1 to 4 more crabs near this one. nextInt(4) gives 0 to 3 and the loop runs down to 0
	 * inclusive, so a roll of 2 adds 3.
	 */
	@Override
	public void afterPlacement(Map m) {
		// crabs come in groups: add a few more nearby
		for (int i = Game.getR().nextInt(4); i >= 0; --i) {
			// Each extra crab is built at the origin, and addNear places it near this crab's
			// current point.
			m.addNear(new Crab(), new Point(getX(), getY()));
		}
	}

}
