package net.tormelia.gar.ai;

import java.util.Vector;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;

/**
 * Makes mobs move toward the first character on the map that has a certain piece of
 * equipment equipped.
 */
public class ActHomeOnItem extends Action {
	
	String targetItemName;

	/**
	 * Creates a mob homeitem action for some mob
	 * @param	me				The mob to set this rule to
	 * @param	targetItemName	The name of the equipment to home on
	 */
	public ActHomeOnItem(Character me, String targetItemName) {
		super(me);
		// Matched by name against the equipment each character is wearing.
		this.targetItemName = targetItemName;
	}
	
	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		Vector<Character> characters = Game.getMap().getCharacters();
		for (int i = 0; i < characters.size(); i++) {
			// The first match in map order is chased, whatever its faction or distance.
			if (characters.get(i).getEquipment().isEquipped(targetItemName)) {
				return me.pathfindTo(characters.get(i));
			}
		}
		return 0;
	}

}
