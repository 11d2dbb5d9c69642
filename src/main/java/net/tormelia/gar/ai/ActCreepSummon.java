package net.tormelia.gar.ai;

import java.util.Vector;

import net.tormelia.gar.Character;
import net.tormelia.gar.Game;
import net.tormelia.gar.characters.Creeper;

/**
 * The creeper summons creeperlings in with EP 1000, sometimes.
 */
public class ActCreepSummon extends Action {
	
	/**
	 * While this is set the creeper rests instead of summoning. Each resting turn clears it with a
	 * 97 in 100 chance, since nextInt(100) > 2 holds for 3 to 99.
	 */
	private boolean summoned = false;
	
	/**
	 * Creates a new creeper summon action for a creeper.
	 * @param	me			The creeper to apply to
	 */
	public ActCreepSummon(Character me) {
		super(me);
	}

	/**
	 * @see net.tormelia.gar.ai.Action#doAction()
	 */
	@Override
	public int doAction() {
		//don't summon onto a crowded map
		if (Game.getMap().getCharacters().size() > 10) return 0;
		
		if (this.summoned) {
			if (Game.getR().nextInt(100) > 2) summoned = false;
			return 0;
		}
		
		//if the creeper's health has been lowered, do it.
		if (me.getHP() < me.getMHP()) {
			Vector<Character> hitlist = me.getHitlist();
			for (int i = 0; i < hitlist.size(); i++) {
				if (me.inLoS(hitlist.get(i))) {
					if (Game.getR().nextInt(100) > 40) { //roughly 60% chance to call for help
						if (Game.getPC().inLoS(me)) Game.msg(me.getName() + " calls for help. ");
						Character mob = new Creeper(0,0);
						// The new creeper shares the caller's targets.
						mob.setHitlist(me.getHitlist());
						Game.getMap().addAtSightEdge(mob);
						// 51 to 99 passes, a 49 in 100 chance to rest afterwards.
						if (Game.getR().nextInt(100) > 50) summoned = true; //roughly half the time, rest afterwards
						return 1000;
					}
				}
			}
			return 0;
		}
		
		return 0;
	}

}
