package net.tormelia.gar.features;

import net.tormelia.gar.Dungeon;
import net.tormelia.gar.Game;
import net.tormelia.gar.Map;
import net.tormelia.gar.Point;
import net.tormelia.gar.Tile;

/**
 * A pitfall trap. Drops its victim onto the level below. 
 */
public class PitfallTrap extends Trap {
	
	/**
	 * Built on the first fall and then reused, so every later victim lands at the same spot below.
	 */
	private Teleport effect;

	/**
	 * Creates a new dungeon pitfall trap
	 */
	public PitfallTrap() {
		super(Tile.Set.DUNGEON);
	}
	
	/**
	 * Creates a new pitfall trap of the set given
	 * @param chipset	The tile set the trap is placed in
	 */
	public PitfallTrap(Tile.Set chipset) {
		super(chipset);
	}
	
	/**
	 * @see net.tormelia.gar.features.Trap#activationEffect(net.tormelia.gar.Character)
	 */
	@Override
	public void activationEffect(net.tormelia.gar.Character activator) {
		Dungeon d = Game.getDungeon();
		
		if (effect == null) {
			// The level below must exist before getMap(level + 1) is read.
			d.ensureMapBelow();
			Map m = d.getMap(d.getLevel() + 1);
			Point p = m.getRandomOpen();
			effect = new Teleport(m, p.x, p.y);
		}

		if (Game.getPC().inLoS(activator)) {
			Game.msg(activator.getName() + " falls down a hole. ");
			if (activator == Game.getPC()) {
				// The hero has to press a key before the level changes.
				Game.msg("(press [SPACE] to continue) ");
				Game.getInstance().messageUpdate();
				Game.getIn().prompt();
			}
		}
		// The teleport runs first, while the upper map is current, so the victim leaves its list.
		// Only the hero then changes the level and enters the floor; other victims land at a
		// random spot below.
		effect.activate(activator);
		if (activator == Game.getPC()) {
			d.descend();
			d.getMap().onEntry();
		}

	}

	/**
	 * @see net.tormelia.gar.features.Trap#trapName()
	 */
	@Override	
	public String trapName() {
		return "pitfall";
	}
	
	/** @inheritDoc */
	@Override
	public boolean isPassable() {
		// Once sprung, the pit blocks movement.
		return !activated;
	}
	
	
	/**
	 * @see net.tormelia.gar.features.Trap#getTrapChip()
	 */
	@Override
	public Tile.Chip getTrapChip() {
		return Tile.Chip.TP_PITFALL;
	}

}
