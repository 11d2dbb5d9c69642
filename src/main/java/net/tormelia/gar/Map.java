package net.tormelia.gar;

import java.util.List;
import java.util.Vector;
import java.util.function.Supplier;

import net.tormelia.gar.characters.AngelicJelly;
import net.tormelia.gar.characters.AngryJelly;
import net.tormelia.gar.characters.AnimatedArmor;
import net.tormelia.gar.characters.BigTurtle;
import net.tormelia.gar.characters.Crab;
import net.tormelia.gar.characters.Creeper;
import net.tormelia.gar.characters.EvilJelly;
import net.tormelia.gar.characters.Fireball;
import net.tormelia.gar.characters.Ghost;
import net.tormelia.gar.characters.GoldenJelly;
import net.tormelia.gar.characters.Imp;
import net.tormelia.gar.characters.Jelly;
import net.tormelia.gar.characters.LizardLanceman;
import net.tormelia.gar.characters.LizardMagus;
import net.tormelia.gar.characters.Shadow;
import net.tormelia.gar.characters.Skeleton;
import net.tormelia.gar.characters.SleepyJelly;
import net.tormelia.gar.characters.Spark;
import net.tormelia.gar.items.*;

/**
 * One floor of the dungeon: its tiles, the characters on it, what the hero has
 * seen of it, and the generator that built it.
 */
public class Map {
	
	/** How much of a cell the hero knows */
	public static enum Seen {
		UNKNOWN, KNOWN, VISIBLE,
	}
	
	/** Monsters that turn up by themselves, each kept to its floors by its dangerLevel */
	private static final List<Supplier<Character>> MONSTERS = List.of(Jelly::new,
			AngryJelly::new, AngelicJelly::new, SleepyJelly::new, GoldenJelly::new, EvilJelly::new,
			Imp::new, Crab::new, Spark::new, Fireball::new, Creeper::new, Skeleton::new,
			Shadow::new, Ghost::new, AnimatedArmor::new, BigTurtle::new, LizardLanceman::new,
			LizardMagus::new);
	/** Items that turn up by themselves, each kept to its floors by its dangerLevel */
	private static final List<Supplier<Item>> ITEMS = List.of(PotionHealing::new,
			PotionElixer::new, PotionStrength::new, BookAntitrap::new, BookBlink::new, Torch::new,
			Lantern::new, SwordRapier::new, SwordGladius::new, SwordOfficer::new,
			SwordFeathered::new, SwordFrozen::new, SwordDark::new, SwordRegal::new,
			SpearBronze::new, SpearSteel::new, Staff::new, StaffChaos::new, StaffFog::new,
			ArmorBronze::new, ArmorSteel::new, HelmetIron::new, BootsPlain::new, BootsSteel::new,
			GlovesPower::new, RingGold::new, RingFrozen::new, RingLizard::new, RingSpark::new);
	/** No more monsters than this turn up by themselves */
	private static final int MONSTER_CAP = 8;
	
	private int width, height, level;
	private Dungeon dungeon;
	private Tile[][] tiles;
	private Seen[][] seen;
	private Vector<Character> characters;
	private MapGenerator generator;
	private Tile.Set chipset;
	private Point upStairs, downStairs;
	/** Whether the floor has had its first monsters and items */
	private boolean populated;
	
	/**
	 * Creates an empty floor of ceiling; init() builds it.
	 * @param	w The width in cells
	 * @param	h The height in cells
	 * @param	level The floor, 0 being the top
	 * @param	d The dungeon it belongs to
	 */
	public Map(int w, int h, int level, Dungeon d) {
		width = w;
		height = h;
		this.level = level;
		dungeon = d;
		chipset = Tile.Set.DUNGEON;
		characters = new Vector<Character>();
		tiles = new Tile[h][w];
		seen = new Seen[h][w];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				tiles[y][x] = new Tile(Tile.Type.CEILING);
				seen[y][x] = Seen.UNKNOWN;
			}
		}
	}
	
	/**
	 * Builds the floor with the generator the dungeon picks for it, then gives
	 * every tile still without a chip its chip, row by row from the top.
	 */
	public void init() {
		generator = dungeon.getGenerator(this);
		generator.generate();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (tiles[y][x].getChip() == null) tiles[y][x].generateChip(this, x, y);
			}
		}
	}
	
	/** @return The floor, 0 being the top */
	public int getLevel() {
		return level;
	}
	
	/** @return The width in cells */
	public int getWidth() {
		return width;
	}
	
	/** @return The height in cells */
	public int getHeight() {
		return height;
	}
	
	/**
	 * @param	x The column
	 * @param	y The row
	 * @return	The tile there
	 */
	public Tile getTile(int x, int y) {
		return tiles[y][x];
	}
	
	/**
	 * Replaces a tile.
	 * @param	x The column
	 * @param	y The row
	 * @param	t The new tile
	 */
	public void setTile(int x, int y, Tile t) {
		tiles[y][x] = t;
	}
	
	/** @return The tile set this floor is drawn in */
	public Tile.Set getChipset() {
		return chipset;
	}
	
	/** @param	s The tile set this floor is drawn in */
	public void setChipset(Tile.Set s) {
		chipset = s;
	}
	
	/** @return The generator that built this floor */
	public MapGenerator getGenerator() {
		return generator;
	}
	
	/** @return Whether things may teleport on this floor */
	public boolean canTeleport() {
		return generator.canTeleport;
	}
	
	/** Runs when the hero arrives on this floor. */
	public void onEntry() {
		generator.onEntry();
	}
	
	/** @return The live list of characters on this floor, the hero among them */
	public Vector<Character> getCharacters() {
		return characters;
	}
	
	/**
	 * @param	x The column
	 * @param	y The row
	 * @return	The character in that cell, or null
	 */
	public Character charAt(int x, int y) {
		for (Character c : characters) {
			if (c.getX() == x && c.getY() == y) return c;
		}
		return null;
	}
	
	/**
	 * @param	p The cell
	 * @return	The character in that cell, or null
	 */
	public Character charAt(Point p) {
		return charAt(p.x, p.y);
	}
	
	/** @param	c The character to add where it stands */
	public void addCharacter(Character c) {
		if (!characters.contains(c)) characters.add(c);
	}
	
	/**
	 * Adds a character at a cell.
	 * @param	c The character
	 * @param	x The column
	 * @param	y The row
	 */
	public void addCharacter(Character c, int x, int y) {
		c.setLoc(x, y);
		addCharacter(c);
	}
	
	/** @param	c The character to add on a random open cell */
	public void addRandomly(Character c) {
		Point p = getRandomOpen();
		addCharacter(c, p.x, p.y);
	}
	
	/**
	 * Adds a character on the open cell nearest to a point.
	 * @param	c The character
	 * @param	p The point
	 */
	public void addNear(Character c, Point p) {
		for (int r = 0; r < Math.max(width, height); r++) {
			Vector<Point> ring = new Vector<Point>();
			for (int y = p.y - r; y <= p.y + r; y++) {
				for (int x = p.x - r; x <= p.x + r; x++) {
					Point q = new Point(x, y);
					if (Math.max(Math.abs(x - p.x), Math.abs(y - p.y)) == r && isOpen(q)) ring.add(q);
				}
			}
			if (!ring.isEmpty()) {
				Point q = ring.get(Game.getR().nextInt(ring.size()));
				addCharacter(c, q.x, q.y);
				return;
			}
		}
		addRandomly(c);
	}
	
	/** @param	c The character to add on an open cell at the edge of the hero's sight */
	public void addAtSightEdge(Character c) {
		Character pc = Game.getPC();
		int v = pc.getStat(Modifier.Stat.VISION);
		Vector<Point> edge = new Vector<Point>();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int dx = x - pc.getX(), dy = y - pc.getY();
				int d2 = dx * dx + dy * dy;
				if (d2 <= v * v && d2 > (v - 2) * (v - 2) && isOpen(new Point(x, y))
						&& pc.inLoS(x, y)) edge.add(new Point(x, y));
			}
		}
		if (edge.isEmpty()) {
			addRandomly(c);
		} else {
			Point p = edge.get(Game.getR().nextInt(edge.size()));
			addCharacter(c, p.x, p.y);
		}
	}
	
	/** @param	c The character to take off this floor; one not here is ignored */
	public void removeCharacter(Character c) {
		characters.remove(c);
	}
	
	/**
	 * @param	p The cell
	 * @return	Whether it is on the map, passable and empty
	 */
	public boolean isOpen(Point p) {
		return p.x >= 0 && p.y >= 0 && p.x < width && p.y < height
				&& tiles[p.y][p.x].isPassable() && charAt(p) == null;
	}
	
	/** @return A random open cell; the floor must have one */
	public Point getRandomOpen() {
		while (true) {
			Point p = new Point(Game.getR().nextInt(width), Game.getR().nextInt(height));
			if (isOpen(p)) return p;
		}
	}
	
	/**
	 * @param	c The one looking
	 * @return	The nearest cell with items on it, or null
	 */
	public Point nearestItem(Character c) {
		Point best = null;
		int bestDist = Integer.MAX_VALUE;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int d = Math.max(Math.abs(x - c.getX()), Math.abs(y - c.getY()));
				if (!tiles[y][x].getItems().isEmpty() && d < bestDist) {
					best = new Point(x, y);
					bestDist = d;
				}
			}
		}
		return best;
	}
	
	/**
	 * Finds the shortest way for a character to a cell, around walls and other
	 * characters.
	 * @param	c The one walking
	 * @param	tx The column to reach
	 * @param	ty The row to reach
	 * @return	The cells to step on in order, ending at the target, or null if there is no way
	 */
	public Vector<Point> findPath(Character c, int tx, int ty) {
		Point[][] from = new Point[height][width];
		Vector<Point> queue = new Vector<Point>();
		Point start = new Point(c.getX(), c.getY());
		queue.add(start);
		from[start.y][start.x] = start;
		for (int i = 0; i < queue.size(); i++) {
			Point p = queue.get(i);
			if (p.x == tx && p.y == ty) {
				Vector<Point> path = new Vector<Point>();
				for (Point q = p; !q.equals(start); q = from[q.y][q.x]) path.add(0, q);
				return path;
			}
			for (int dir = 1; dir <= 9; dir++) {
				Point q = Sprite.dirCoords(p, dir);
				if (q.x < 0 || q.y < 0 || q.x >= width || q.y >= height || from[q.y][q.x] != null)
					continue;
				if (!tiles[q.y][q.x].isPassable()) continue;
				if (charAt(q) != null && !(q.x == tx && q.y == ty)) continue;
				from[q.y][q.x] = p;
				queue.add(q);
			}
		}
		return null;
	}
	
	/**
	 * Lets monsters and items turn up, unless the generator forbids it. The first
	 * call stocks the floor; later calls add a monster now and then.
	 */
	public void respawn() {
		if (!generator.shouldSpawn) return;
		if (!populated) {
			populated = true;
			for (int i = 0; i < 4 + level / 4; i++) spawnMonster();
			for (int i = 0; i < 3; i++) spawnItem();
		} else if (characters.size() <= MONSTER_CAP && Game.getR().nextInt(100) < 2) {
			spawnMonster();
		}
	}
	
	/**
	 * Rolls monsters until one fits this floor, by its dangerLevel and rarity, and places it
	 * out of the hero's sight.
	 */
	private void spawnMonster() {
		for (int tries = 0; tries < 50; tries++) {
			Character c = MONSTERS.get(Game.getR().nextInt(MONSTERS.size())).get();
			if (c.dangerLevel > level + 1 || Game.getR().nextInt(100) < c.rarity) continue;
			Point p = getRandomOpen();
			if (Game.getPC().inLoS(p.x, p.y)) continue;
			addCharacter(c, p.x, p.y);
			c.afterPlacement(this);
			return;
		}
	}
	
	/** Rolls items until one fits this floor and drops it on a random open cell. */
	private void spawnItem() {
		for (int tries = 0; tries < 50; tries++) {
			Item i = ITEMS.get(Game.getR().nextInt(ITEMS.size())).get();
			if (i.getDangerLevel() > level + 1 || Game.getR().nextInt(100) < i.getRarity()) continue;
			Point p = getRandomOpen();
			if (!tiles[p.y][p.x].canPutItemHere()) continue;
			tiles[p.y][p.x].addItem(i);
			return;
		}
	}
	
	/** @return What the hero knows of each cell, indexed [y][x] */
	public Seen[][] getSeen() {
		return seen;
	}
	
	/** Marks what the hero sees now as visible and what it saw before as known. */
	public void updateSeen() {
		Character pc = Game.getPC();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (pc.inLoS(x, y)) seen[y][x] = Seen.VISIBLE;
				else if (seen[y][x] == Seen.VISIBLE) seen[y][x] = Seen.KNOWN;
			}
		}
	}
	
	/** @param	p Where the up stairs are */
	public void setUpStairLoc(Point p) {
		upStairs = p;
	}
	
	/** @param	p Where the down stairs are */
	public void setDownStairLoc(Point p) {
		downStairs = p;
	}
	
	/** @return Where the up stairs are */
	public Point getUpStairLoc() {
		return upStairs;
	}
	
	/** @return Where the down stairs are */
	public Point getDownStairLoc() {
		return downStairs;
	}
}
