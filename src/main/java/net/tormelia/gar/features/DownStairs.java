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
		Hero hero = Game.getPC();
		Game.getMap().removeCharacter(hero);
		Game.getDungeon().descend();
		// The hero arrives in front of the up stairs of the floor below.
		Map m = Game.getMap();
		Point up = m.getUpStairLoc();
		m.addCharacter(hero, up.x, up.y + 3);
		hero.stopAuto();
		Game.msg("You descend the stairs. ");
		m.onEntry();
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "down stairs";
	}

}
