package net.tormelia.gar.features;

import net.tormelia.gar.Game;
import net.tormelia.gar.Map;
import net.tormelia.gar.Point;
import net.tormelia.gar.Tile;
import net.tormelia.gar.characters.Hero;

/**
 * Stairs leading to the floor below.
 */
public class DownStairs extends DungeonFeature {

	/**
	 * Creates new stairs down
	 */
	public DownStairs() {
		super(Tile.Chip.DSTAIR);
	}

	/** @inheritDoc */
	@Override
	public boolean isPassable() {
		return true;
	}

	/** @inheritDoc */
	@Override
	public void activate(net.tormelia.gar.Character activator) {
		if (activator != Game.getPC()) {
			return; // Only the hero takes the stairs.
		}
		take(true);
	}

	/**
	 * Takes the hero off this floor to the next one, in front of its matching stairs, and
	 * enters that floor.
	 * @param	down True to go down to the up stairs below, false to go up to the down stairs above
	 */
	static void take(boolean down) {
		Hero hero = Game.getPC();
		Game.getMap().removeCharacter(hero);
		if (down) Game.getDungeon().descend();
		else Game.getDungeon().ascend();
		Map m = Game.getMap();
		Point p = down ? m.getUpStairLoc() : m.getDownStairLoc();
		m.addNear(hero, new Point(p.x, down ? p.y + 3 : p.y - 2));
		hero.stopAuto();
		Game.msg("You " + (down ? "descend" : "ascend") + " the stairs. ");
		m.onEntry();
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "down stairs";
	}

}
