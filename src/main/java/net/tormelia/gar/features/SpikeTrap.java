package net.tormelia.gar.features;

import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.Tile;

/**
 * A spike trap. 
 */
public class SpikeTrap extends Trap {

	/**
	 * Creates a new dungeon spike trap
	 */
	public SpikeTrap() {
		super(Tile.Set.DUNGEON);
	}
	
	/**
	 * Creates a new spike trap of the set given
	 * @param chipset	The tile set the trap is placed in
	 */
	public SpikeTrap(Tile.Set chipset) {
		super(chipset);
	}
	
	/**
	 * @see net.tormelia.gar.features.Trap#activationEffect(net.tormelia.gar.Character)
	 */
	@Override
	public void activationEffect(net.tormelia.gar.Character activator) {
		// Damage is 20 to 23 minus ARMOR, so ARMOR 5 gives 15 to 18.
		activator.takeDamage(Game.getR().nextInt(4) + 20 -
				activator.getStat(Modifier.Stat.ARMOR), null);
		if (Game.getPC().inLoS(activator))
			Game.msg(activator.getName() + " falls into a spiked pit. ");
		// No immunity is checked; every activator takes the hit.
		activator.checkDefeat(null, this.trapName());
	}

	/**
	 * @see net.tormelia.gar.features.Trap#trapName()
	 */
	@Override	
	public String trapName() {
		return "spikes trap";
	}
	
	/**
	 * @see net.tormelia.gar.features.Trap#getTrapChip()
	 */
	@Override
	public Tile.Chip getTrapChip() {
		return Tile.Chip.TP_SPIKES;
	}

}
