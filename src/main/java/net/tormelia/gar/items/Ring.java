package net.tormelia.gar.items;

/**
 * A piece of equipment worn in the ring slot.
 */
public abstract class Ring extends Equipment {

	/**
	 * Creates a Ring.
	 * @param	display				The display type
	 */
	protected Ring(Display display) {
		super(Type.EQUIPMENT, Slot.RING, display);
	}

}
