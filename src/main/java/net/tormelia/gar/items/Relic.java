package net.tormelia.gar.items;

/**
 * The relic that lies on the last floor.
 */
public class Relic extends Item {

	/**
	 * Creates a Relic.
	 */
	public Relic() {
		super(Type.MISC, Display.RELIC);
	}

	/** @inheritDoc */
	@Override
	public String getName() {
		return "relic";
	}

}
