package net.tormelia.gar.features;

import net.tormelia.gar.Game;
import net.tormelia.gar.Map;
import net.tormelia.gar.Tile;

/**
 * Puts the character somewhere else
 */
public class Teleport extends DungeonFeature {
	
	protected int toX;
	protected int toY;
	protected Map target;
	protected String lookMsg;
	
	/**
	 * Creates a new and nice teleporter
	 * @param appearance Look of the tile
	 * @param lookMsg	The look-message to show
	 * @param target	Where it tp's you
	 * @param toX		The x to send you
	 * @param toY		The y to send you
	 */
	public Teleport(Tile.Chip appearance, String lookMsg, 
			Map target, int toX, int toY) {
		super(appearance);
		this.lookMsg = lookMsg;
		this.target = target;
		this.toX = toX;
		this.toY = toY;
	}
	
	/**
	 * Creates a new and nice teleporter
	 * @param target	Where it tp's you
	 * @param toX		The x to send you
	 * @param toY		The y to send you
	 */
	public Teleport(Map target, int toX, int toY) {
		// An invisible variant: no tile and an empty name. PitfallTrap uses it as its drop
		// destination.
		super(Tile.Chip.NULL);
		this.lookMsg = "";
		this.target = target;
		this.toX = toX;
		this.toY = toY;
	}

	/** @inheritDoc */
	@Override
	public boolean isPassable() {
		return true;
	}
	
	/** @inheritDoc */
	@Override
	public String getName() {
		return lookMsg;
	}

	/** @inheritDoc */
	@Override
	public void activate(net.tormelia.gar.Character activator) {
		// Moving across maps: the hero lands at toX, toY, while other characters are placed
		// randomly on the target and the coordinates are ignored.
		if (Game.getMap() != target) {
			Game.getMap().removeCharacter(activator);
			if (activator == Game.getPC()) {
				target.addCharacter(activator, toX, toY);				
			} else {
				target.addRandomly(activator);
			}
		} else {
			// On the same map everyone is moved to toX, toY.
			target.removeCharacter(activator);
			target.addCharacter(activator, toX, toY);
		}
		if (activator == Game.getPC()) {
			// Halts the hero's automatic movement once it arrives.
			Game.getPC().stopAuto();			
		}
	}
	
}
