package net.tormelia.gar.items;

public abstract class Usable extends Item {

	/**
	 * Creates a Usable
	 * @param	display				The display type
	 */
	protected Usable(Display display) {
		super(Type.USABLE, display);
	}

	@Override
	public String getDisplayName() {
		// Usables show their plain name with no extra detail.
		return this.getName();
	}
	
}
