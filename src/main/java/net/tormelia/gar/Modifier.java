package net.tormelia.gar;

/**
 * A set of stat changes and flags. A character's base stats, each piece of
 * equipment and each effect on a character is one; they are summed into the
 * character's stats. An effect with a duration runs out after that many turns.
 */
public class Modifier {
	
	/** The numeric stats */
	public static enum Stat {
		/** Least damage of a hit */
		DMG_BASE,
		/** Random damage added on top of the base, 0 to this */
		DMG_RANGE,
		/** Sight radius in cells */
		VISION,
		/** Maximum hit points */
		MHP,
		/** Energy a step costs; 1000 is a turn */
		WALK_EP,
		/** Taken off each hit received */
		ARMOR,
		/** Percent chance to dodge a hit */
		DODGE,
		/** Energy an attack costs; 1000 is a turn */
		ATTACK_EP,
	}
	
	/** The yes-or-no properties */
	public static enum Flag {
		PACIFY_IMMUNE,
		CANT_DRAIN,
		ACID_IMMUNE,
		CURSED_DAMAGE,
	}
	
	/** How a flag is set */
	public static enum Flagval {
		ADD,
	}
	
	private int[] stats = new int[Stat.values().length];
	private boolean[] flags = new boolean[Flag.values().length];
	/** Turns left, or 0 for a modifier that never runs out */
	private int duration;
	
	/**
	 * Sets a stat, replacing its value.
	 * @param	s The stat
	 * @param	value Its new value
	 */
	public void setStat(Stat s, int value) {
		stats[s.ordinal()] = value;
	}
	
	/**
	 * Gets a stat; an unset stat is 0.
	 * @param	s The stat
	 * @return	Its value
	 */
	public int getStat(Stat s) {
		return stats[s.ordinal()];
	}
	
	/**
	 * Sets a flag.
	 * @param	f The flag
	 * @param	v How to set it
	 */
	public void setFlag(Flag f, Flagval v) {
		flags[f.ordinal()] = (v == Flagval.ADD);
	}
	
	/**
	 * Checks a flag.
	 * @param	f The flag
	 * @return	Whether it is set
	 */
	public boolean getFlag(Flag f) {
		return flags[f.ordinal()];
	}
	
	/**
	 * Sums another modifier's stats into this one and takes on its flags.
	 * @param	m The modifier to add
	 */
	public void add(Modifier m) {
		for (int i = 0; i < stats.length; i++) stats[i] += m.stats[i];
		for (int i = 0; i < flags.length; i++) flags[i] |= m.flags[i];
	}
	
	/**
	 * Makes this an effect that runs out.
	 * @param	turns The number of turns it lasts
	 */
	public void setDuration(int turns) {
		duration = turns;
	}
	
	/**
	 * Counts one turn off a timed modifier.
	 * @return	True once a timed modifier has run out
	 */
	public boolean tick() {
		return duration > 0 && --duration == 0;
	}
}
