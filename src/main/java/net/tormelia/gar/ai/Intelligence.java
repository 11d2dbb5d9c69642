package net.tormelia.gar.ai;

import java.util.Vector;

import net.tormelia.gar.Character;

/**
 * An intelligence is an AI object, a table with rules for a particular mob,
 * priority order matters.
 */
public class Intelligence {
	
	protected Character me;
	protected Vector<Action> actions;

	/**
	 * Creates a new intelligence for a character.
	 * 
	 * @param	me			The character with the AI
	 */
	public Intelligence(Character me) {
		this.me = me;
		actions = new Vector<Action>();
		// ActWait sits at index 0, the lowest priority, so when nothing else acts the turn ends in
		// a 1000 EP wait.
		actions.add(new ActWait(me));
	}
	
	/**
	 * Add something to the brain
	 * @param  a            The action to add
	 */
	public void add(Action a) {
		actions.add(a);
	}
	
	/**
	 * This goes through each AI priority, last added first, and runs it. If it returns a 0, it
	 * means it doesn't matter, and it should go on to the next one. A higher priority can choose
	 * to override the movement of a lower one.
	 * 
	 * @return				The number of energy points that passed in this action
	 */
	public int act () {
		int ep = 1000;
		// Walks from the end, so the most recently added action has the highest priority.
		for (int i = actions.size()-1; i >= 0; i--) {
			ep = actions.get(i).doAction();
			// The first nonzero cost ends the search; lower actions do not run that turn.
			if (ep != 0) break;
		}
		return ep;
	}
}
