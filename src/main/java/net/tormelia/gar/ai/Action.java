package net.tormelia.gar.ai;

import net.tormelia.gar.Character;

/**
 * An AI action, a behavior that the monster does every so often.
 * This is an abstract class; instructions for doing this can be found in children.
 */
public abstract class Action {
	
	/** The mob that is doing the doing started by the doer */
	protected Character me;

	/**
	 * Creates a new AI action for a given character.
	 * @param	me			The character to apply to
	 */
	public Action(Character me) {
		// Each action stays bound to the character it was built for; subclasses use 1000 EP as the
		// cost of a full turn.
		this.me=me;
	}
	
	/**
	 * Runs the hidden code for the action. Note that return values indicate energy points used
	 * up by the action, and not the relative utility of acting in this way. Return 0 if you're
	 * not doing anything useful.
	 * @return				The number of EP used by this action, or 0 if you will not act
	 */
	public abstract int doAction();
}
