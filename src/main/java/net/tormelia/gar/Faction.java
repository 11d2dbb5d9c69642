package net.tormelia.gar;

/**
 * The faction object holds the hierarchical structure of the game's factions,
 * and defines what the relations between members of any two factions are.
 */
public class Faction {
	
	private Family me;
	
	public Faction(Family allegiance) {
		me = allegiance;
	}
	
	/** Gets the subspecies represented by this faction */
	public Family getFamily() {
		return me;
	}

	/** Determines what the relationship is from object towards subject */
	public static Relation relate(Family object, Family subject) {
		switch (object) {
		case JELLY:
			switch (subject) {
			case JELLY: return Relation.NEUTRAL;
			case KEY_NPC: return Relation.FRIENDLY;
			default: return Relation.HOSTILE;
			}
		case LIZARD:
			switch (subject) {
			case LIZARD: return Relation.ALLIED;
			case KEY_NPC: return Relation.FRIENDLY;
			default: return Relation.HOSTILE;
			}
		case WISE_BEAST:
			switch (subject) {
			case WISE_BEAST: return Relation.FRIENDLY;
			case BEAST: return Relation.FRIENDLY;
			case KEY_NPC: return Relation.FRIENDLY;
			default: return Relation.NEUTRAL;
			}
		case BEAST:
			switch (subject) {
			case WISE_BEAST: return Relation.ALLIED;
			case BEAST: return Relation.NEUTRAL;
			case KEY_NPC: return Relation.FRIENDLY;
			default: return Relation.HOSTILE;
			}
		case UNDEAD:
			switch (subject) {
			case UNDEAD: return Relation.FRIENDLY;
			case KEY_NPC: return Relation.FRIENDLY;
			default: return Relation.HOSTILE;
			}
			
		// Factions without hierarchies follow
		case BOSS:
			switch (subject) {
			case PC: return Relation.HOSTILE;
			default: return Relation.NEUTRAL;
			}
		// PC is neutral towards every family and KEY_NPC is friendly to all, whatever the subject.
		case PC: return Relation.NEUTRAL;
		case KEY_NPC: return Relation.FRIENDLY;
		case STATIONARY:
			switch (subject) {
			case PC: return Relation.NEUTRAL;
			default: return Relation.HOSTILE;
			}
		case NONE:
			switch (subject) {
			case PC: return Relation.HOSTILE;
			case KEY_NPC: return Relation.FRIENDLY;
			default: return Relation.NEUTRAL;
			}
		}
		// Every current Family has a case that returns, so this point is reached only for a
		// constant that has no case above.
		String info = "No viable relation found between ";
		info += object + " and " + subject;
		Game.error(new ErrorReport(new Exception(), info));
		return Relation.NEUTRAL;
	}
	
	/** Determines what the relationship is from this faction towards subject */
	public Relation relate(Family subject) {
		return relate(me, subject);
	}
	
	/** Determines what the relationship is from this faction towards f */
	public Relation relate(Faction f) {
		return relate(me, f.me);
	}
	
	/**
	 * relate never returns ENSLAVED or HOMICIDAL.
	 */
	public static enum Relation {
		ENSLAVED,
		ALLIED,
		FRIENDLY,
		NEUTRAL,
		HOSTILE,
		HOMICIDAL;
	}
	
	/**
	 * Each new constant needs a case in relate, or it falls through to the error report and
	 * NEUTRAL.
	 */
	public static enum Family {
		JELLY,
		LIZARD,
		WISE_BEAST,
		BEAST,
		UNDEAD,
		BOSS,
		PC,
		KEY_NPC,
		STATIONARY,
		NONE;
	}
	
}
