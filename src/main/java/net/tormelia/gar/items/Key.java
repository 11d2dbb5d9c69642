package net.tormelia.gar.items;

/**
 * Opens a gate, which uses it up (features/Gate).
 */
public class Key extends Item {

	/**
	 * Creates a Key.
	 */
	public Key() {
		super(Type.MISC, Display.KEY);
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "key";
	}

}
