package net.tormelia.gar.features;

import net.tormelia.gar.Game;
import net.tormelia.gar.Tile;
import net.tormelia.gar.characters.Hero;

/**
 * A fountain of absolutely disgusting blood. 
 * Not suitable for christening.
 */
public class BloodFountain extends DungeonFeature {

	/**
	 * Counts only the drinks that dealt damage. It stays unchanged when nothing happens.
	 */
	int uses; // How many times have we been drunk from this?
	
	/**
	 * Creates a new and delightful blood fountain
	 */
	public BloodFountain() {
		super(Tile.Chip.FOUNTAIN_BLOOD);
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
			// Only the hero should be able to interact with this.
			return;
		}
		Hero.Action a;
		// The prompt repeats until the answer is YES or NO. NO leaves with no effect.
		do {
			Game.msg("Drink from the fountain? [y/n] ");
			Game.getInstance().messageUpdate();
			a = Game.getIn().getYesNo();
			if (a == Hero.Action.NO) {
				return;
			}
		} while (a != Hero.Action.YES);
		
		// The hero is the activator here. At full hp, or once uses exceeds 10 (after 11 harmful
		// drinks), the drink does nothing.
		if (uses > 10 || Game.getPC().getHP() == Game.getPC().getMHP()) {
			Game.msg("Nothing happens. ");
		} else {
			uses++;
			// Deals 30 to 49 damage, so drinking can defeat the hero.
			activator.takeDamage(Game.getR().nextInt(20) + 30, null);
			Game.msg(activator.getName() + " drinks of the bloody "
					+ "water... and is burned by the vile liquid! ");
			activator.checkDefeat(null, getName());
		}
	}
	
	/** @inheritDoc */
	@Override
	public String getName() {
		return "bloody fountain";
	}

}
