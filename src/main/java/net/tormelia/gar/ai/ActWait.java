package net.tormelia.gar.ai;

import net.tormelia.gar.Character;

/**
 * This one is the AI for stationary things like mantraps and barrels. They just fucking sit there.
 */
public class ActWait extends Action {

	/**
	 * Creates a new action that just waits indefinitely in the first action slot.
	 * @param	me			The character to make wait indefinitely
	 */
	public ActWait(Character me) {
		super(me);
	}
	
	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		// Always spends 1000 EP, so no action added before this one ever runs.
		return 1000;
	}

}
