package net.tormelia.gar.features;

import net.tormelia.gar.Game;
import net.tormelia.gar.Tile;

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
		if (Game.getDungeon().getLevel() == 0) {
			// ascend() would go to level -1 here.
			Game.msg("There is no way back up. ");
			return;
		}
		DownStairs.take(false);
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "up stairs";
	}

}
