package net.tormelia.gar.features;

import net.tormelia.gar.Game;
import net.tormelia.gar.Map;
import net.tormelia.gar.Point;
import net.tormelia.gar.Tile;
import net.tormelia.gar.characters.Hero;

/**
 * Stairs leading to the floor above. On the top floor they lead nowhere.
 */
public class UpStairs extends DungeonFeature {

	/**
	 * Creates new stairs up
	 */
	public UpStairs() {
		super(Tile.Chip.USTAIR);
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
		if (Game.getDungeon().getLevel() == 0) {
			// ascend() would go to level -1 here.
			Game.msg("There is no way back up. ");
			return;
		}
		Game.getMap().removeCharacter(hero);
		Game.getDungeon().ascend();
		// The hero arrives in front of the down stairs of the floor above.
		Map m = Game.getMap();
		Point down = m.getDownStairLoc();
		m.addCharacter(hero, down.x, down.y - 2);
		hero.stopAuto();
		Game.msg("You ascend the stairs. ");
		m.onEntry();
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "up stairs";
	}

}
