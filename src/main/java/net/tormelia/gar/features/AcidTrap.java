package net.tormelia.gar.features;

import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Tile;

/**
 * An acid trap. 
 */
public class AcidTrap extends Trap {

	/**
	 * Creates a new dungeon acid trap
	 */
	public AcidTrap() {
		super(Tile.Set.DUNGEON);
	}
	
	/**
	 * Creates a new acid trap of the set given
	 * @param chipset	The tile set the trap is placed in
	 */
	public AcidTrap(Tile.Set chipset) {
		super(chipset);
	}
	
	/**
	 * @see net.tormelia.gar.features.Trap#activationEffect(net.tormelia.gar.Character)
	 */
	@Override
	public void activationEffect(net.tormelia.gar.Character activator) {
		// Acid-immune characters take no damage. Either message appears only when the hero can see
		// the activator.
		if (activator.getFlag(Modifier.Flag.ACID_IMMUNE)) {
			if (Game.getPC().inLoS(activator))
				Game.msg(activator.getName() + " resists the acid. ");
		} else {
			// Damage is 18 to 21 (nextInt(4) is 0 to 3), and armor does not reduce it here.
			activator.takeDamage(Game.getR().nextInt(4) + 18, null);
			if (Game.getPC().inLoS(activator))
				Game.msg(activator.getName() + " steps in an acid trap. ");
			// The defeat check comes after the message and passes this trap's name.
			activator.checkDefeat(null, this.trapName());			
		}
	}

	/**
	 * @see net.tormelia.gar.features.Trap#trapName()
	 */
	@Override	
	public String trapName() {
		return "acid trap";
	}
	
	/**
	 * @see net.tormelia.gar.features.Trap#getTrapChip()
	 */
	@Override
	public Tile.Chip getTrapChip() {
		return Tile.Chip.TP_ACID;
	}

}
