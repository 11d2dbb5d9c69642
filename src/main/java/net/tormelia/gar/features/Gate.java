package net.tormelia.gar.features;

import net.tormelia.gar.Game;
import net.tormelia.gar.Tile;
import net.tormelia.gar.characters.Hero;
import net.tormelia.gar.items.Key;

/**
 * This big ass gate bars the way until it is unlocked with a key. 
 */
public class Gate extends DungeonFeature {

	boolean unlocked;
	
	/**
	 * Creates a new and valiant door
	 */
	public Gate() {
		super(Tile.Chip.GATE);
		unlocked = false;
	}
	
	/** @inheritDoc */
	@Override
	public boolean isPassable() {
		return unlocked;
	}

	/** @inheritDoc */
	@Override
	public void activate(net.tormelia.gar.Character activator) {
		// Once unlocked, the gate stays open and further activation does nothing.
		if (unlocked) {
			return;
		}
		if (activator != Game.getPC()) {
			return; // Only the hero can have interactions.
		}
		Key k;
		Hero.Action a;
		do {
			// The Key lookup runs on every prompt pass. Without a Key it returns before asking.
			k = (Key) activator.getInventory().getItem(new Key());
			if (k == null) {
				Game.msg("A key is needed to unlock this gate. ");
				return;
			}
			Game.msg("Unlock this gate? [y/n] ");
			Game.getInstance().messageUpdate();
			a = Game.getIn().getYesNo();
			if (a == Hero.Action.NO) {
				return;
			}
		} while (a != Hero.Action.YES);
		
		// The key is consumed only after YES. The gate then becomes passable, loses its tile and
		// is named "doorway".
		activator.getInventory().removeItem(k);
		unlocked = true;
		appearance = Tile.Chip.NULL;
		Game.msg("The gate is unlocked. ");
	}
	
	/** @inheritDoc */
	@Override
	public String getName() {
		if (!unlocked) {
			return "gate";
		} else {
			return "doorway";
		}
	}

}
