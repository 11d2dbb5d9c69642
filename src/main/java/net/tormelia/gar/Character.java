package net.tormelia.gar;

import java.util.Vector;

import net.tormelia.gar.ai.Intelligence;
import net.tormelia.gar.features.DungeonFeature;
import net.tormelia.gar.items.Equipment;
import net.tormelia.gar.items.Item;

/**
 * Anything that lives on a map and takes turns: the hero and every monster.
 * Holds the stats, the gear and the brain, and does moving, fighting, seeing
 * and dying. Characters act on the map the hero is on, Game.getMap().
 */
public abstract class Character {
	
	/** The sexes a character can have */
	public static enum Sex {
		MALE, FEMALE, BOTH, NEITHER,
	}
	
	/** Where and how this is drawn; the position lives here */
	protected Sprite me;
	protected String name;
	/** The stats this character has of itself */
	protected Modifier baseStats;
	/** The base stats with gear and effects summed in, rebuilt by recalcStats */
	protected Modifier stats;
	protected int hp;
	protected Intelligence ai;
	protected Sex sex;
	// -- Experience Stats --
	/** Experience needed for the next level */
	protected int nexp;
	/** Experience given to whoever defeats this */
	protected int bexp;
	protected int level;
	/** The shallowest floor this can show up on by itself */
	protected int dangerLevel;
	/** Percent chance that a spawn of this is skipped */
	protected int rarity;
	protected Faction faction;
	protected Inventory inventory;
	protected Equipped equipment;
	/** Energy spent so far; the character with the least acts next */
	protected int delay;
	
	/** Experience gathered toward the next level */
	private int exp;
	/** Characters this one has a grudge against */
	private Vector<Character> hitlist;
	/** Modifiers on this character besides its base stats and gear */
	private Vector<Modifier> effects;
	
	/**
	 * Creates a character with empty stats, gear and brain. A step and an attack
	 * each cost a full turn unless the subclass says otherwise.
	 */
	public Character() {
		me = new Sprite(0, 0, Sprite.Type.HERO);
		name = "someone";
		baseStats = new Modifier();
		baseStats.setStat(Modifier.Stat.WALK_EP, 1000);
		baseStats.setStat(Modifier.Stat.ATTACK_EP, 1000);
		stats = new Modifier();
		stats.add(baseStats);
		ai = new Intelligence(this);
		sex = Sex.NEITHER;
		level = 1;
		nexp = 100;
		bexp = 10;
		faction = new Faction(Faction.Family.NONE);
		inventory = new Inventory();
		equipment = new Equipped();
		hitlist = new Vector<Character>();
		effects = new Vector<Modifier>();
	}
	
	/**
	 * Takes one turn: timed effects count down, worn gear does its passive work,
	 * then the brain acts.
	 * @return	The energy used, 1000 being a turn
	 */
	public int doTurn() {
		boolean expired = false;
		for (int i = effects.size() - 1; i >= 0; i--) {
			if (effects.get(i).tick()) {
				effects.remove(i);
				expired = true;
			}
		}
		if (expired) recalcStats();
		for (Equipment e : equipment.getItems()) {
			if (e != null) e.passiveEffect(this);
		}
		return ai.act();
	}
	
	/**
	 * Takes one step in a direction, through stepTo(x, y, dir).
	 * @param	moveDir The direction code to move in
	 */
	public void faceDir(int moveDir) {
		stepTo(moveDir);
	}
	
	/** Leaves the map, dropping everything carried and worn. */
	public void defeated() {
		Map map = Game.getMap();
		map.removeCharacter(this);
		Tile t = map.getTile(getX(), getY());
		t.addItem(inventory.getAllItems());
		t.addItem(equipment.getItems());
		inventory.getAllItems().clear();
		java.util.Arrays.fill(equipment.getItems(), null);
	}
	
	/**
	 * Picks up the items on this character's tile.
	 * @return	The energy used
	 */
	public int pickup() {
		Tile t = Game.getMap().getTile(getX(), getY());
		if (t.pickup() == Tile.PickupResult.NO_ITEM) return 0;
		while (t.pickup() != Tile.PickupResult.NO_ITEM) pickUpItem(t.pickOneItem());
		return 1000;
	}
	
	/**
	 * Gains a level: a little more health, damage and dodge. This is invisible
	 * for characters other than the hero.
	 * @param	verbose Whether to tell the player, which only the hero does
	 */
	protected void levelUp(boolean verbose) {
		level++;
		Modifier m = new Modifier();
		m.setStat(Modifier.Stat.MHP, baseStats.getStat(Modifier.Stat.MHP) / 10);
		m.setStat(Modifier.Stat.DMG_BASE, 1);
		m.setStat(Modifier.Stat.DODGE, 1);
		baseStats.add(m);
		recalcStats();
	}
	
	/**
	 * Says something when chatted to.
	 * @return	The line to show, or an empty string for nothing
	 */
	public String chat() {
		String sound = getSound();
		return getName() + " " + sound + (sound.endsWith("s") ? "" : "s") + ". ";
	}
	
	/**
	 * The verb for the noise this makes, such as "grunt".
	 * @return	The verb
	 */
	public abstract String getSound();
	
	/** Lets a turn pass. */
	public void waitTurn() {
		delay += 1000;
	}
	
	/**
	 * Checks whether this has run out of health, and if so defeats it and gives
	 * the killer its experience.
	 * @param	c The one who dealt the blow, or null for the surroundings
	 * @param	murdererName The name of whatever dealt the blow
	 */
	public void checkDefeat(Character c, String murdererName) {
		if (hp > 0) return;
		defeated();
		if (c != null) c.gainExp(bexp);
	}
	
	/**
	 * Adds experience, leveling up each time it reaches nexp.
	 * @param	n The experience gained
	 */
	private void gainExp(int n) {
		exp += n;
		while (nexp > 0 && exp >= nexp) {
			exp -= nexp;
			levelUp(true);
		}
	}
	
	/**
	 * Steps onto a cell. A character there is attacked, an impassable feature is
	 * bumped, and a feature on the cell stepped onto is set off.
	 * @param	x The column
	 * @param	y The row
	 * @param	dir The direction of the step
	 * @return	The energy used, or 0 when no step was made
	 */
	public int stepTo(int x, int y, int dir) {
		Map map = Game.getMap();
		if (dir == 5 || x < 0 || y < 0 || x >= map.getWidth() || y >= map.getHeight()) return 0;
		me.setFacing(dir);
		Character c = map.charAt(x, y);
		if (c != null) {
			if (c == this || !willAttack(c)) return 0;
			attack(c);
			return getStat(Modifier.Stat.ATTACK_EP);
		}
		Tile t = map.getTile(x, y);
		DungeonFeature f = t.getFeature();
		if (f != null && !f.isPassable()) {
			f.activate(this);
			return 1000;
		}
		if (!t.isPassable()) return 0;
		setLoc(x, y);
		if (f != null) f.activate(this);
		return getStat(Modifier.Stat.WALK_EP);
	}
	
	/**
	 * Whether stepping into a character means attacking it. The hero attacks
	 * anyone; others only their grudges and those they are hostile to.
	 */
	private boolean willAttack(Character c) {
		return this == Game.getPC() || hitlist.contains(c)
				|| faction.relate(c.getFaction()) == Faction.Relation.HOSTILE;
	}
	
	/**
	 * Attacks a character: a dodge roll, then damage less armor, the gear's
	 * special attacks and this character's own damage effect.
	 * @param	target The one attacked
	 */
	public void attack(Character target) {
		boolean seen = Game.getPC().inLoS(this) || Game.getPC().inLoS(target);
		if (Game.getR().nextInt(100) < target.getStat(Modifier.Stat.DODGE)) {
			if (seen) Game.msg(getName() + " misses " + target.getName() + ". ");
			target.takeDamage(0, this);
			return;
		}
		int range = Math.max(0, getStat(Modifier.Stat.DMG_RANGE));
		int dmg = getStat(Modifier.Stat.DMG_BASE) + Game.getR().nextInt(range + 1)
				- target.getStat(Modifier.Stat.ARMOR);
		dmg = Math.max(0, dmg);
		if (seen) Game.msg(getName() + " hits " + target.getName() + " for " + dmg + ". ");
		target.takeDamage(dmg, this);
		for (Equipment e : equipment.getItems()) {
			if (e != null) e.specialAttack(this, target, dmg);
		}
		specialDamageEffect(dmg, target);
		target.checkDefeat(this, getName());
	}
	
	/**
	 * Takes damage, and holds a grudge against whoever dealt it.
	 * @param	damageBase The damage taken off hp
	 * @param	attacker The one who dealt it, or null
	 * @return	The damage taken
	 */
	public int takeDamage(int damageBase, Character attacker) {
		hp -= damageBase;
		if (attacker != null && attacker != this && !hitlist.contains(attacker))
			hitlist.add(attacker);
		return damageBase;
	}
	
	/**
	 * Something extra this does to a target after hitting it.
	 * @param	dmg The damage dealt
	 * @param	target The one hit
	 */
	public void specialDamageEffect(int dmg, Character target) {}
	
	/**
	 * Runs once this has been placed on a map by a generator or a spawn.
	 * @param	m The map it was placed on
	 */
	public void afterPlacement(Map m) {}
	
	/** A line of details: name, level and health. */
	@Override
	public String toString() {
		return name + "   Level: " + level + "   HP: " + hp + "/" + getMHP();
	}
	
	/** @return This character's name, such as "the jelly" */
	public String getName() {
		return name;
	}
	
	/**
	 * Whether this can see a character.
	 * @param	c The one to look for
	 * @return	True when c is in sight
	 */
	public boolean inLoS(Character c) {
		return inLoS(c.getX(), c.getY());
	}
	
	/**
	 * Whether this can see a cell: it lies within VISION cells and nothing but
	 * transparent tiles stand between.
	 * @param	x The column
	 * @param	y The row
	 * @return	True when the cell is in sight
	 */
	public boolean inLoS(int x, int y) {
		int dx = x - getX(), dy = y - getY();
		int v = getStat(Modifier.Stat.VISION);
		if (dx * dx + dy * dy > v * v) return false;
		Map map = Game.getMap();
		int steps = Math.max(Math.abs(dx), Math.abs(dy));
		for (int i = 1; i < steps; i++) {
			int cx = getX() + Math.round((float)dx * i / steps);
			int cy = getY() + Math.round((float)dy * i / steps);
			if (!map.getTile(cx, cy).isTransparent()) return false;
		}
		return true;
	}
	
	/** @return The column this stands in */
	public int getX() {
		return me.getX();
	}
	
	/** @return The row this stands in */
	public int getY() {
		return me.getY();
	}
	
	/**
	 * Moves this to a cell without any checks.
	 * @param	x The column
	 * @param	y The row
	 */
	public void setLoc(int x, int y) {
		me.setLoc(x, y);
	}
	
	/** @return The energy spent so far */
	public int getDelay() {
		return delay;
	}
	
	/** @param	delay The energy spent so far */
	public void setDelay(int delay) {
		this.delay = delay;
	}
	
	/** @param	n Energy to push this character's next turn back by */
	public void addDelay(int n) {
		delay += n;
	}
	
	/** Rebuilds stats from the base stats, the worn gear and the effects. */
	public void recalcStats() {
		Modifier m = new Modifier();
		m.add(baseStats);
		for (Equipment e : equipment.getItems()) {
			if (e != null) m.add(e.getStats());
		}
		for (Modifier e : effects) m.add(e);
		stats = m;
		if (hp > getMHP()) hp = getMHP();
	}
	
	/**
	 * Sets a base stat, at once and for good.
	 * @param	s The stat
	 * @param	value Its new base value
	 */
	public void setStat(Modifier.Stat s, int value) {
		baseStats.setStat(s, value);
		recalcStats();
	}
	
	/**
	 * @param	s The stat
	 * @return	Its value with gear and effects
	 */
	public int getStat(Modifier.Stat s) {
		return stats.getStat(s);
	}
	
	/**
	 * Sets a base flag, at once and for good.
	 * @param	f The flag
	 * @param	v How to set it
	 */
	public void setFlag(Modifier.Flag f, Modifier.Flagval v) {
		baseStats.setFlag(f, v);
		stats.setFlag(f, v);
	}
	
	/**
	 * @param	f The flag
	 * @return	Whether it is set, counting gear and effects
	 */
	public boolean getFlag(Modifier.Flag f) {
		return stats.getFlag(f);
	}
	
	/**
	 * Puts an effect on this character. It lasts until its duration runs out, or
	 * for good without one. The modifier itself is kept, not a copy.
	 * @param	m The effect
	 */
	public void addEffect(Modifier m) {
		effects.add(m);
		recalcStats();
	}
	
	/** @return The current health */
	public int getHP() {
		return hp;
	}
	
	/** @return The current maximum health */
	public int getMHP() {
		return getStat(Modifier.Stat.MHP);
	}
	
	/** @return True when health is below a third of the maximum */
	public boolean isLowOnHealth() {
		return hp * 3 < getMHP();
	}
	
	/**
	 * Heals, up to the maximum.
	 * @param	n The health to restore
	 */
	public void recover(int n) {
		hp = Math.min(getMHP(), hp + n);
	}
	
	/** @return What this is wearing */
	public Equipped getEquipment() {
		return equipment;
	}
	
	/** @return What this is carrying */
	public Inventory getInventory() {
		return inventory;
	}
	
	/**
	 * Wears a piece of gear, taking it out of the pack. Whatever it replaces
	 * goes into the pack.
	 * @param	e The gear to wear
	 */
	public void equip(Equipment e) {
		inventory.removeItem(e);
		Equipment old = equipment.equip(e);
		if (old != null) inventory.addItem(old);
		recalcStats();
	}
	
	/**
	 * Takes a piece of gear off into the pack.
	 * @param	e The gear to take off
	 */
	public void unequip(Equipment e) {
		equipment.unequip(e);
		inventory.addItem(e);
		recalcStats();
	}
	
	/** @param	i The item to put in the pack */
	public void pickUpItem(Item i) {
		inventory.addItem(i);
	}
	
	/** @return The live list of characters this has a grudge against */
	public Vector<Character> getHitlist() {
		return hitlist;
	}
	
	/** @param	hitlist The grudges this should hold */
	public void setHitlist(Vector<Character> hitlist) {
		this.hitlist = hitlist;
	}
	
	/**
	 * Takes one step along the shortest way around walls to a character; the
	 * last step attacks it.
	 * @param	c The character to go for
	 * @return	The energy used, or 0 when there is no way
	 */
	public int pathfindTo(Character c) {
		Vector<Point> path = Game.getMap().findPath(this, c.getX(), c.getY());
		if (path == null || path.isEmpty()) return homeOn(c);
		Point p = path.get(0);
		return stepTo(p.x, p.y, dirTo(p.x, p.y));
	}
	
	/** @return This character's faction */
	public Faction getFaction() {
		return faction;
	}
	
	/**
	 * Counts the steps to a character, diagonals counting as one.
	 * @param	c The other character
	 * @return	The distance in steps
	 */
	public int distTo(Character c) {
		return Math.max(Math.abs(c.getX() - getX()), Math.abs(c.getY() - getY()));
	}
	
	/**
	 * Gives the direction toward a cell.
	 * @param	x The column
	 * @param	y The row
	 * @return	The direction code, 5 for this cell
	 */
	public int dirTo(int x, int y) {
		int dx = Integer.signum(x - getX()), dy = Integer.signum(y - getY());
		return 5 + dx - 3 * dy;
	}
	
	/**
	 * Gives the direction toward a character.
	 * @param	c The other character
	 * @return	The direction code
	 */
	public int dirTo(Character c) {
		return dirTo(c.getX(), c.getY());
	}
	
	/**
	 * Steps in a direction, or to either side of it when the way is blocked.
	 * @param	dir The direction code
	 * @return	The energy used, or 0 when no step was made
	 */
	public int homeOn(int dir) {
		int ep = stepTo(dir);
		if (ep != 0 || dir == 5) return ep;
		// The two directions on either side, in keypad order around the centre.
		int[] ring = {1, 2, 3, 6, 9, 8, 7, 4};
		int i = 0;
		while (ring[i] != dir) i++;
		ep = stepTo(ring[(i + 1) % 8]);
		if (ep == 0) ep = stepTo(ring[(i + 7) % 8]);
		return ep;
	}
	
	/**
	 * Heads straight for a character.
	 * @param	c The character
	 * @return	The energy used, or 0 when no step was made
	 */
	public int homeOn(Character c) {
		return homeOn(dirTo(c));
	}
	
	/**
	 * Heads straight for a cell.
	 * @param	x The column
	 * @param	y The row
	 * @return	The energy used, or 0 when no step was made
	 */
	public int homeOn(int x, int y) {
		return homeOn(dirTo(x, y));
	}
	
	/**
	 * Takes one step in a direction.
	 * @param	dir The direction code
	 * @return	The energy used, or 0 when no step was made
	 */
	public int stepTo(int dir) {
		Point p = Sprite.dirCoords(getX(), getY(), dir);
		return stepTo(p.x, p.y, dir);
	}
	
	/** @return True when the hero can see this */
	public boolean shouldDraw() {
		return Game.getPC().inLoS(this);
	}
	
	/** @return The sprite this is drawn with */
	public Sprite getSprite() {
		return me;
	}
}
