package net.tormelia.gar.characters;

import java.util.Vector;

import net.tormelia.gar.ErrorReport;
import net.tormelia.gar.Faction;
import net.tormelia.gar.Game;
import net.tormelia.gar.Modifier;
import net.tormelia.gar.PlayerControl;
import net.tormelia.gar.Point;
import net.tormelia.gar.StringSource;
import net.tormelia.gar.Tile;
import net.tormelia.gar.io.Menu;

/**
 * The class encapsulating the one and only hero. This is mostly for generating
 * the hero, and the actual player is linked by a PlayerControl.
 */
public class Hero extends net.tormelia.gar.Character {
	
	/** Whether game-over msgs should be saved */
	private boolean saveMessages;
	
	/** The name of the thing that killed you */
	private String murderer;
	
	/** A bool record of which log events have occurred */
	private boolean[] events;
	
	/** A record of the flavor things discovered throughout the game */
	private Menu diary;
	/** The corresponding <code>Event</code>s to each entry of {@link #diary} */
	private Vector<Event> selections;
	
	/** All inputs considered for the player */
	public static enum Action {
		/** The invalid state */
		NULL,
		
		// The first 9 are sequential with dir codes
		/** Direction movement */
		SW, S, SE,
		/** Direction movement */
		W, WAIT, E,
		/** Direction movement */
		NW, N, NE,
		/** Get items on this tile */
		PICKUP,
		/** Use an item */
		USE,
		/** Drop an item */
		DROP,
		/** Equip an item */
		EQUIP,
		/** Cancel something menu */
		CANCEL,
		/** Chat with a neighbor */
		CHAT,
		/** Look at character or item in FOV */
		LOOK,
		WALK,
		/** Toggles autotravel */
		AUTO,
		/** Resets the game */
		NEW_GAME,
		/** Exits the game */
		EXIT,
		/** A generic "yes" */
		YES,
		/** A generic "no" */
		NO,
		/** Stops the waiting of many turns */
		SKIP,
		/** Start up the game */
		CONTINUE,
		/** Open the diary */
		DIARY,
		/** Do a command with no associated button */
		EXTENDED_INPUT,
		/** Anything not in the list */
		UNKNOWN;
	}
	
	/**
	 * The possible events that can be logged to the journal. Event ordinals index the events
	 * array, so there must be no more than 50 constants.
	 */
	public static enum Event {
		/** Beginning of the journey */
		BEGINNING_DIARY,
		JOURNAL_1,
		JOURNAL_2,
		JOURNAL_3,
		JOURNAL_4,
		BOSS_1,
		BOSS_2,
		BOSS_3,
		BOSS_4,
		BOSS_5,
		JOURNAL_5,
		JOURNAL_6,
		BOSS_6,
		JOURNAL_7,
		JOURNAL_8,
	}
	
	/**
	 * The x and y arguments are not read here.
	 */
	public Hero(int x, int y) {
		super();
		baseStats.setFlag(Modifier.Flag.PACIFY_IMMUNE, Modifier.Flagval.ADD); // never pacify
		baseStats.setStat(Modifier.Stat.DMG_BASE, 12);
		baseStats.setStat(Modifier.Stat.DMG_RANGE, 3);
		baseStats.setStat(Modifier.Stat.VISION, 6);
		baseStats.setStat(Modifier.Stat.MHP, 60);
		baseStats.setStat(Modifier.Stat.WALK_EP, 1000);
		// Stats must be recalculated before MHP is read, so the hero starts at full health (60).
		recalcStats();
		hp = stats.getStat(Modifier.Stat.MHP);
		ai = new PlayerControl(this);
		nexp = 100;
		faction = new Faction(Faction.Family.PC);
		murderer = "";
		// One flag per Event ordinal; Java already starts these false, and the loop only makes
		// that explicit.
		events = new boolean[50];
		for (int i = 0; i < events.length; i++) { events[i] = false; }
		diary = new Menu("Journey Log");
		selections = new Vector<Event>();
		// This must run last, because it uses events, selections and diary. The journal therefore
		// opens with one entry and posts "Journal updated."
		addEvent(Event.BEGINNING_DIARY);
	}
	
	/* (non-Javadoc)
	 * @see net.tormelia.gar.Character#doTurn()
	 */
	@Override
	public int doTurn() {
		// The map gets a chance to respawn once per hero turn, before the hero acts.
		Game.getMap().respawn();
		return super.doTurn();
	}
	
	/* (non-Javadoc)
	 * @see net.tormelia.gar.Character#faceDir(int)
	 */
	@Override
	public void faceDir(int moveDir) {
		// The hero only moves through PlayerControl, so any call here is reported as an error and
		// the hero does not move.
		String info = "Some AI tried to move the player.";
		Game.error(new ErrorReport(new Exception(), info));
	}
	
	/*
	 * @see net.tormelia.gar.Character#defeated()
	 */
	@Override
	public void defeated() {
		super.defeated();
		// Base defeat handling runs first; the game then ends.
		Game.getInstance().triggerGameOver();
	}
	
	/**
	 * Picks up some items from a tile
	 * @return The delay incurred by this pickup
	 */
	@Override
	public int pickup() {
		// The return value is the delay. 1000 (one item) matches a waited turn, 0 costs nothing
		// here, and -1 marks an unexpected result.
		Tile t = Game.getMap().getTile(getX(), getY());
		switch (t.pickup()) {
		case NO_ITEM:
			Game.msg("Nothing here to pick up. ");
			return 0;
		case ONE_ITEM:
			pickUpItem(t.pickOneItem());
			return 1000;
		case MANY_ITEM:
			Game.getInstance().multiPickup(t.getItems());
			return 0;
		default:
			return -1;
		}
	}
	
	/**
	 * Leveling up for characters other than the hero is invisible. For the
	 * hero, we display a message.
	 * @see net.tormelia.gar.Character#levelUp(boolean)
	 */
	@Override
	protected void levelUp(boolean verbose) {
		level++;
		if (Game.getPC().inLoS(this)) Game.msg(getName() + " rose to level " + level + "! ");
		// Each level adds 2 dodge, 6 max HP and 1 base damage. After three levels, base MHP is 60
		// + 18 = 78 and base damage is 15.
		Modifier levelBonus = new Modifier();
		levelBonus.setStat(Modifier.Stat.ARMOR, 0);
		levelBonus.setStat(Modifier.Stat.DODGE, 2);
		levelBonus.setStat(Modifier.Stat.MHP, 6);
		levelBonus.setStat(Modifier.Stat.DMG_BASE, 1);
		baseStats.add(levelBonus);
		recalcStats();
	}

	/** Chat! */
	@Override
	public String chat() {
		// Index is y*3+x, which equals direction code minus 1. Row y=0 is getY()+1, so dir 1 (SW)
		// is at (x-1, y+1) and dir 9 (NE) is at (x+1, y-1). The centre (index 4) is never filled.
		net.tormelia.gar.Character[] neighbors = new net.tormelia.gar.Character[9];
		int count = 0;
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				if(x == 1 && y == 1) continue;
				net.tormelia.gar.Character c = Game.getMap().charAt(getX()-1+x, getY()+1-y);
				if (c == null) continue;
				neighbors[y*3+x] = c;
				count++;
			}
		}
		// With exactly one neighbour, it is chatted to without asking for a direction.
		if (count == 1) {
			for (int i = 0; i < 9; i++) {
				if (neighbors[i] != null) return neighbors[i].chat();
			}
		}
		// 0 means no direction was chosen. Dir 5 hits the empty centre and reports no one to talk
		// to.
		int dir = Game.getDir();
		if (dir == 0) return "";
		else if (neighbors[dir-1] != null) return neighbors[dir-1].chat();
		else Game.msg("There is no one to talk to in that direction.");
		return "";
	}

	/** Mumble */
	@Override
	public String getSound() {
		return "mumble";
	}
	
	/**
	 * Turns an action into a direction code
	 * @param	a			The action to map
	 * @return	The corresponding code
	 */
	public static int actionToDir(Action a) {
		// Keypad layout, 1-9 with WAIT as 5. Every non-movement action maps to 0.
		switch (a) {
		case SW: return 1;
		case S: return 2;
		case SE: return 3;
		case W: return 4;
		case WAIT: return 5;
		case E: return 6;
		case NW: return 7;
		case N: return 8;
		case NE: return 9;
		default: return 0;
		}
	}
	
	/**
	 * Gets an action corresponding to direction
	 * @param	dir				The direction to chase
	 * @return	The corresponding action
	 */
	public static Action dirToAction(int dir) {
		// The inverse of actionToDir for 1-9. Any other code yields CANCEL, so dirToAction(0) is
		// CANCEL rather than NULL.
		switch (dir) {
		case 1: return Action.SW;
		case 2: return Action.S;
		case 3: return Action.SE;
		case 4: return Action.W;
		case 5: return Action.WAIT;
		case 6: return Action.E;
		case 7: return Action.NW;
		case 8: return Action.N;
		case 9: return Action.NE;
		default: return Action.CANCEL;
		}
	}
	
	/**
	 * @see net.tormelia.gar.Character#waitTurn()
	 */
	@Override
	public void waitTurn() {
		// Waiting costs one full turn, the same delay as a single-item pickup.
		delay += 1000;
	}
	
	/** Tells the player to move along a set path */
	public void setPath(Vector<Point> path) {
		// The cast relies on ai still being the PlayerControl set in the constructor.
		PlayerControl control = (PlayerControl)ai;
		control.setPath(path);
	}
	
	/**
	 * Toggles whether the game saves its messages (so can show upon death).
	 * @param save True if we want to save messages, false otherwise
	 */
	public void setSaveMessages(boolean save) {
		this.saveMessages = save;
	}
	
	/** Returns whether the game is saving its messages */
	public boolean isSavingMessages() { return saveMessages; }
	
	/** Records the murderer's name */
	@Override
	public void checkDefeat(net.tormelia.gar.Character c, String murdererName) {
		// A named character's name is kept as given; otherwise "a " is prefixed, e.g. "trap"
		// becomes "a trap". This is set before the base check so the name is ready if defeat
		// follows.
		if (c != null) murderer = murdererName;
		else murderer = "a " + murdererName;
		super.checkDefeat(c, murdererName);
	}
	
	/** @return The murderer's name */
	public String getMurderer() {
		return murderer;
	}
	
	/** Adds the floor number to the deets */
	@Override
	public String toString() {
		// Map levels are zero-based, so level 0 shows as "Floor: 1".
		return super.toString() + "   Floor: " + (Game.getMap().getLevel()+1);
	}
	
	/** Tells the hero to store a particular event in the diary */
	public void addEvent(Event e) {
		// Repeated events are ignored. Selections and diary lines are appended in the same order,
		// so a diary row index maps straight into selections.
		if (!events[e.ordinal()]) {
			events[e.ordinal()] = true;
			selections.add(e);
			if (selections.size() != 0) Game.msg("Journal updated. ");
			switch (e) {
			case BEGINNING_DIARY:
				diary.addLine(true, "Beginning of the journey");
				break;
			case JOURNAL_1:
				diary.addLine(true, "Day 7: The Catacombs");
				break;
			case JOURNAL_2:
				diary.addLine(true, "Day 8: Furies");
				break;
			case JOURNAL_3:
				diary.addLine(true, "Day 11: Lizardmen");
				break;
			case JOURNAL_4:
				diary.addLine(true, "Day 18: More Lizardmen");
				break;
			case BOSS_1:
				diary.addLine(true, "The Dread Knight");
				break;
			case BOSS_2:
				diary.addLine(true, "The King Snail");
				break;
			case BOSS_3:
				diary.addLine(true, "The Lizardman General");
				break;
			case BOSS_4:
				diary.addLine(true, "The Corrupted Soldier");
				break;
			case BOSS_5:
				diary.addLine(true, "The Wraith Lord");
				break;
			case JOURNAL_5:
				diary.addLine(true, "Day 23: Voices Again");
				break;
			case JOURNAL_6:
				diary.addLine(true, "Day 24: Almost There");
				break;
			case JOURNAL_7:
				diary.addLine(true, "Day 25: Grandfather's Voice");
				break;
			case JOURNAL_8:
				diary.addLine(true, "Day 26: The Relic");
				break;
			case BOSS_6:
				diary.addLine(true, "Captain Andrews 2");
				break;
			default:
				break;
			}
		}
	}
	
	/** Opens the diary */
	public void doDiary() {
		// The menu is reshown while a blank row past the last entry is picked. Any choice other
		// than a selection closes the diary.
		int selection;
		do {
			Game.getInstance().messageUpdate();
			Game.getInstance().messageUpdate();
			Game.Option o = Game.getInstance().doMenu(diary, Game.MenuBG.DIARY);
			if (o != Game.Option.SELECTION) {
				Game.getInstance().undrawMenu();
				return;
			}
			selection = Game.getIn().getSelection();
		} while (selection >= selections.size()); // blank cell no msg
		// Valid because the loop guarantees selection < selections.size().
		Event e = selections.get(selection);
		Menu m;
		if (e == Event.BEGINNING_DIARY) {
			m = new Menu("Last Days in Kainford");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.INTRO_DIARY));
		} else if (e == Event.JOURNAL_1) {
			m = new Menu("DAY SEVEN");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.LEVEL_2));
		} else if (e == Event.JOURNAL_2) {
			m = new Menu("DAY EIGHT");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.LEVEL_4));
		} else if (e == Event.BOSS_1) {
			m = new Menu("The Dread Knight");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.BOSS_1));
		} else if (e == Event.JOURNAL_3) {
			m = new Menu("DAY ELEVEN");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.LEVEL_10));
		} else if (e == Event.BOSS_2) {
			m = new Menu("The King Snail");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.BOSS_2));
		} else if (e == Event.BOSS_3) {
			m = new Menu("The Lizardman General");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.BOSS_3));
		} else if (e == Event.JOURNAL_4) {
			m = new Menu("DAY SEVENTEEN");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.LEVEL_19));
		} else if (e == Event.BOSS_4) {
			m = new Menu("The Corrupted Soldier");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.BOSS_4));
		} else if (e == Event.BOSS_5) {
			m = new Menu("The Wraith Lord");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.BOSS_5));
		} else if (e == Event.JOURNAL_5) {
			m = new Menu("DAY TWENTY-THREE");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.LEVEL_36));
		} else if (e == Event.JOURNAL_6) {
			m = new Menu("DAY TWENTY-FOUR");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.LEVEL_38));
		} else if (e == Event.JOURNAL_7) {
			m = new Menu("DAY TWENTY-FIVE");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.LEVEL_39));
		} else if (e == Event.BOSS_6) {
			m = new Menu("Captain Andrews");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.BOSS_6));
		} else if (e == Event.JOURNAL_8) {
			m = new Menu("DAY TWENTY-SIX");
			m.addLine(false, StringSource.getStoryText(StringSource.Index.LEVEL_40));
		} else {
			// For an event without text, an error is reported, but an empty "NULL" page is still
			// shown.
			m = new Menu("NULL");
			String info = "No journal found for " + e;
			Game.error(new ErrorReport(new Exception(), info));
		}
		Game.getInstance().doMenu(m, Game.MenuBG.BLANK);
		Game.getInstance().undrawMenu();
	}
	
	/** Cancels continuous autotravel */
	public void stopAuto() {
		// Stopping autotravel also stops saving messages.
		PlayerControl pc = (PlayerControl)ai;
		pc.setAuto(false);
		saveMessages = false;
	}
	
}
