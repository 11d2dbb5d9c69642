package net.tormelia.gar.features;

import net.tormelia.gar.Game;
import net.tormelia.gar.Tile;
import net.tormelia.gar.characters.Hero;

/**
 * A pool of clear water that heals whoever drinks from it, a few times.
 */
public class Fountain extends DungeonFeature {

	/** Counts only the drinks that healed */
	int uses;

	/**
	 * Creates a new stone pool
	 */
	public Fountain() {
		super(Tile.Chip.FOUNTAIN);
		uses = 0;
	}

	/** @inheritDoc */
	@Override
	public boolean isPassable() {
		return false; // It's a fountain
	}

	/** @inheritDoc */
	@Override
	public void activate(net.tormelia.gar.Character activator) {
		if (activator != Game.getPC()) {
			return; // Only the hero can drink.
		}
		Hero.Action a;
		do {
			Game.msg("Drink from the pool? [y/n] ");
			Game.getInstance().messageUpdate();
			a = Game.getIn().getYesNo();
			if (a == Hero.Action.NO) {
				return;
			}
		} while (a != Hero.Action.YES);

		// Like the bloody fountain it works 11 times and not at full hp, but heals 30 to 49.
		if (uses > 10 || activator.getHP() == activator.getMHP()) {
			Game.msg("Nothing happens. ");
		} else {
			uses++;
			activator.recover(Game.getR().nextInt(20) + 30);
			Game.msg(activator.getName() + " drinks of the clear water and feels refreshed. ");
		}
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "stone pool";
	}

}
