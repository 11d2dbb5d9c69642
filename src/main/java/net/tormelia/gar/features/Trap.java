package net.tormelia.gar.features;

import java.util.Vector;

import net.tormelia.gar.Game;
import net.tormelia.gar.Tile;

/**
 * It's a trap! Behaves much like a feature, except that it doesn't always
 * look like this.
 */
public abstract class Trap extends DungeonFeature {
	
	protected boolean activated;
	/**
	 * Characters who saw the trap spring. Only the hero's presence is read, to choose the name and
	 * look. Repeated triggers can add duplicates.
	 */
	protected Vector<net.tormelia.gar.Character> seers;
	
	/**
	 * Creates a new trap with the default unsprung appearance
	 */
	public Trap() {
		super(Tile.Chip.TP_UNSPRUNG);
		activated = false;
		seers = new Vector<net.tormelia.gar.Character>();
	}
	
	/**
	 * Creates a new trap with the given appearance according to floor type
	 * @param chipset	The tile set of the floor it is placed on
	 */
	public Trap(Tile.Set chipset) {
		super(Tile.Chip.TP_UNSPRUNG);
		// FLOODED and VINES get their own hidden look. Every other set keeps TP_UNSPRUNG.
		if (chipset == Tile.Set.FLOODED) {
			appearance = Tile.Chip.TP_UNSPRUNG_FL;
		} else if (chipset == Tile.Set.VINES) {
			appearance = Tile.Chip.TP_UNSPRUNG_DIRT;
		}
		activated = false;
		seers = new Vector<net.tormelia.gar.Character>();
	}
	
	/** @inheritDoc */
	@Override
	public boolean isPassable() {
		return true;
	}

	/** @inheritDoc */
	@Override
	public void activate(net.tormelia.gar.Character activator) {
		// Set even on the null path, so a revealed trap counts as sprung.
		activated = true;
		
		// With no activator, just reveal the trap to the hero
		if (activator == null) {
			seers.add(Game.getPC());
			this.appearance = this.getTrapChip();
			return;
		}

		seers.add(activator);
		// Every character on the current map with line of sight to the activator learns of the
		// trap. The activator may be added twice.
		Vector<net.tormelia.gar.Character> characters = Game.getMap().getCharacters();
		for (int i = 0; i < characters.size(); i++) {
			if (characters.get(i).inLoS(activator)) {
				seers.add(characters.get(i));
			}
		}
		// The tile switches to its sprung look only if the hero saw it. Otherwise it keeps looking
		// hidden.
		if (seers.contains(Game.getPC())) {
			this.appearance = this.getTrapChip();
			Game.getPC().stopAuto();
			Game.getInstance().messageUpdate();
		}
		// The effect runs after the reveal and message update.
		activationEffect(activator);
	}

	
	/** @inheritDoc */
	@Override
	public String getName() {
		// Until the hero has seen it, the trap has an empty name.
		if (seers.contains(Game.getPC()))
			return trapName();
		else
			return "";
	}
	
	/**
	 * Defines the specific effect of activating this trap
	 * @param activator	The character who set it off
	 */
	public abstract void activationEffect(net.tormelia.gar.Character activator);
	
	/**
	 * Gives the iconic name of this trap
	 * @return	The name of this trap
	 */
	public abstract String trapName();
	
	/**
	 * Gives the chip of the trapset triggered
	 * @return	The triggered trap chip
	 */
	public abstract Tile.Chip getTrapChip();

}
