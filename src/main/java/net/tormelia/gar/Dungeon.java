package net.tormelia.gar;

import net.tormelia.gar.characters.ActiveCORE;
import net.tormelia.gar.characters.CaptainAndrews;
import net.tormelia.gar.characters.CorruptedCORE;
import net.tormelia.gar.characters.DreadKnight;
import net.tormelia.gar.characters.GrandfatherFighting;
import net.tormelia.gar.characters.GrandfatherRunning;
import net.tormelia.gar.characters.Hero;
import net.tormelia.gar.characters.KingSnail;
import net.tormelia.gar.characters.LizardGeneral;
import net.tormelia.gar.characters.LizardLanceman;
import net.tormelia.gar.characters.WoundedCORE;
import net.tormelia.gar.characters.Wraith;
import net.tormelia.gar.items.Relic;
import net.tormelia.gar.maps.GenBlob;
import net.tormelia.gar.maps.GenCells;
import net.tormelia.gar.maps.GenInfinite;
import net.tormelia.gar.maps.GenMaze;
import net.tormelia.gar.maps.MapCastle;
import net.tormelia.gar.maps.MapDread;
import net.tormelia.gar.maps.MapDuel;
import net.tormelia.gar.maps.MapFinal;
import net.tormelia.gar.maps.MapGeneral;
import net.tormelia.gar.maps.MapIsland;
import net.tormelia.gar.maps.MapOcean;
import net.tormelia.gar.maps.MapShrine;
import net.tormelia.gar.maps.MapSnail;
import net.tormelia.gar.maps.MapUndead;

public class Dungeon {
	
	private int mapW, mapH;
	private int currentlyOn;
	/**
	 * Floors are indexed 0 to 99 and each map is built lazily, staying null until that floor or a
	 * floor next to it is first reached. Any index of 100 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private Map maps[] = new Map[100];
	private String name;
	
	/**
	 * Creates a new dungeon with the given name and dimensions.
	 * @param	name the name of this dungeon file or place
	 * @param	mapW the width of maps in this dungeon
	 * @param	mapH the height of maps in this dungeon
	 */
	public Dungeon(String name, int mapW, int mapH) {
		this.mapW = mapW;
		this.mapH = mapH;
		this.name = name;
	}
	
	/**
	 * Gets the width of the maps this game is working with.
	 * @return	The width of the maps this game works with
	 */
	public int getWidth() {
		return mapW;
	}
	
	/**
	 * Gets the height of the maps this game is working with.
	 * @return	The height of the maps this game works with
	 */
	public int getHeight() {
		return mapH;
	}
	
	/**
	 * Gets the map that the PC is currently near.
	 * @return	The Map currently around the PC
	 */
	public Map getMap() {
		return maps[currentlyOn];
	}
	
	/**
	 * Gets the level the PC is on.
	 * @return	The PC's current floor
	 */
	public int getLevel() {
		return currentlyOn;
	}
	
	/**
	 * Gets the map at the given level.
	 * @param	n The level to get the maps from
	 * @return	The map at that level
	 */
	public Map getMap(int n) {
		return maps[n];
	}
	
	/**
	 * Gets the name of this file.
	 * @return	The name of this file
	 */
	public String getName() {
		return name;
	}
	
	/** Climbs to the map above. */
	public void ascend() {
		// The map above is built only when not on floor 0, before the level changes, so getMap()
		// finds it right after the move. The level is decremented either way.
		if (currentlyOn != 0)
			ensureMapAbove();
		Game.getPC().setDelay(0);
		currentlyOn--;
	}
	
	/** Climbs to the map below. */
	public void descend() {
		// The map below is built before the level changes, so getMap() is never null after the
		// move. On floor 99 the lookup of floor 100 throws.
		ensureMapBelow();
		Game.getPC().setDelay(0);
		currentlyOn++;
	}
	
	/**
	 * Entering a file is the same as ascending or descending,
	 * except you go exactly to a level and go random on it.
	 * @param	floor The floor to enter
	 */
	public void enter(int floor) {
		// A floor reached directly is built here if needed. The level is set before the PC is
		// placed at a random open point and added to the map.
		if (maps[floor] == null) {
			maps[floor] = new Map(mapW, mapH, floor, this);
			maps[floor].init();
		}
		Point p = maps[floor].getRandomOpen();
		currentlyOn = floor;
		Game.getPC().setLoc(p.x, p.y);
		maps[floor].addCharacter(Game.getPC());
	}
	
	/**
	 * Creates the map beneath the current one if it doesn't exist yet
	 */
	public void ensureMapBelow() {
		if (maps[currentlyOn + 1] == null) {
			maps[currentlyOn + 1] = new Map(mapW, mapH, currentlyOn+1, this);
			maps[currentlyOn + 1].init();
		}
	}
	
	/**
	 * Creates the map above the current one if it doesn't exist yet
	 */
	public void ensureMapAbove() {
		if (maps[currentlyOn - 1] == null) {
			maps[currentlyOn - 1] = new Map(mapW, mapH, currentlyOn-1, this);
			maps[currentlyOn - 1].init();
		}
	}
	
	/**
	 * Picks a generator by floor. Floors 6 and any floor without a case roll on Game.getR(), so
	 * calling this twice for the same map can give different generators.
	 */
	public MapGenerator getGenerator(Map map) {
		// Levels are 0-based and the cases are 1-based, so case 1 is level 0 and case 40 is level
		// 39.
		switch(map.getLevel()+1) {
		case 1:
			return new GenInfinite(map);
			
		case 3:
			// Journal floors only override onEntry, so the journal event is added when the PC
			// enters the floor.
			return new GenInfinite(map) {
				@Override
				public void onEntry() {
					Game.getPC().addEvent(Hero.Event.JOURNAL_1);
				}
			};
			
		case 5:
			return new GenInfinite(map) {
				@Override
				public void generate() {
					// Every generate override calls super first, so fixed characters and items are
					// placed on terrain that already exists.
					super.generate();
					map.addRandomly(new WoundedCORE());
				}
			};
			
		case 6:
			// nextInt(4) returns only 0 to 3, so the default branch is never taken.
			switch(Game.getR().nextInt(4)) {
			case 0: return new MapCastle(map);
			case 1: return new MapIsland(map);
			case 2: return new MapOcean(map);
			case 3: return new MapShrine(map);
			default: return null;
			}
			
		case 7:
			return new GenInfinite(map) {
				@Override
				public void onEntry() {
					Game.getPC().addEvent(Hero.Event.JOURNAL_2);
				}
			};
			
		case 9:
			return new MapDread(map) {
				@Override
				public void generate() {
					super.generate();
					map.addCharacter(new DreadKnight(), 17, 19);
				}
			};
			
		case 12:
			return new GenInfinite(map) {
				@Override
				public void onEntry() {
					Game.getPC().addEvent(Hero.Event.JOURNAL_3);
				}
			};
			
		case 15:
			return new MapSnail(map) {
				@Override
				public void generate() {
					super.generate();
					map.addCharacter(new KingSnail(), 29, 9);
				}
			};
			
		case 18:
			return new GenInfinite(map) {
				@Override
				public void generate() {
					super.generate();
					map.addRandomly(new ActiveCORE());
				}
			};
			
		case 22:
			return new MapGeneral(map) {
				@Override
				public void generate() {
					super.generate();
					map.addCharacter(new LizardLanceman(), 16, 9);
					map.addCharacter(new LizardLanceman(), 15, 10);
					map.addCharacter(new LizardLanceman(), 15, 11);
					map.addCharacter(new LizardLanceman(), 15, 12);
					map.addCharacter(new LizardLanceman(), 15, 13);
					map.addCharacter(new LizardLanceman(), 15, 14);
					map.addCharacter(new LizardLanceman(), 15, 15);
					map.addCharacter(new LizardLanceman(), 15, 16);
					map.addCharacter(new LizardLanceman(), 16, 17);
					map.addCharacter(new LizardLanceman(), 24, 9);
					map.addCharacter(new LizardLanceman(), 25, 10);
					map.addCharacter(new LizardLanceman(), 25, 11);
					map.addCharacter(new LizardLanceman(), 25, 12);
					map.addCharacter(new LizardLanceman(), 25, 13);
					map.addCharacter(new LizardLanceman(), 25, 14);
					map.addCharacter(new LizardLanceman(), 25, 15);
					map.addCharacter(new LizardLanceman(), 25, 16);
					map.addCharacter(new LizardLanceman(), 24, 17);
					map.addCharacter(new LizardGeneral(), 20, 16);
					// Turns teleporting off on this floor once the lancemen and the general are
					// placed.
					canTeleport = false;
				}
			};
			
		case 24:
			return new GenInfinite(map) {
				@Override
				public void onEntry() {
					Game.getPC().addEvent(Hero.Event.JOURNAL_4);
				}
			};
		
		case 28:
			return new GenInfinite(map) {
				@Override
				public void generate() {
					super.generate();
					map.addRandomly(new CorruptedCORE());
				}
			};
		
		case 34: return new MapUndead(map) {
			@Override
			public void generate() {
				super.generate();
				Wraith w = new Wraith();
				map.addCharacter(w, 19, 13);
				// afterPlacement runs only after addCharacter, once the wraith is on the map.
				w.afterPlacement(map);
			}
		};
		
		case 36: return new GenInfinite(map) {
			@Override
			public void onEntry() {
				Game.getPC().addEvent(Hero.Event.JOURNAL_5);
			}
		};
		
		case 38: return new GenInfinite(map) {
			@Override
			public void onEntry() {
				Game.getPC().addEvent(Hero.Event.JOURNAL_6);
			}
		};
		
		case 39: return new MapDuel(map) {
			@Override
			public void onEntry() {
				Game.getPC().addEvent(Hero.Event.JOURNAL_7);
				// On this floor spawning is turned off on entry, while on the final floor it is
				// turned off during generation.
				shouldSpawn = false;
			}
			@Override
			public void generate() {
				super.generate();
				map.addCharacter(new CaptainAndrews(), 19, 8);
				map.addCharacter(new GrandfatherRunning(), 19, 9);
			}
		};
		
		case 40: return new MapFinal(map) {
			@Override
			public void onEntry() {
				Game.getPC().addEvent(Hero.Event.JOURNAL_8);
			}
			@Override
			public void generate() {
				super.generate();
				map.addCharacter(new GrandfatherFighting(), 19, 13);
				shouldSpawn = false;
				canTeleport = false;
				// The relic goes on the tile directly below the grandfather, who stands at 19, 13.
				map.getTile(19, 14).addItem(new Relic());
			}
		};
		}
		
		// Any other floor gets a randomly chosen generator
		if (Game.getR().nextInt(100) < 20) {
			return new GenMaze(map);
		}
		if (Game.getR().nextInt(100) < 30) {
			return new GenCells(map);
		}
		if (Game.getR().nextInt(100) < 30) {
			return new GenBlob(map);
		}
		return new GenInfinite(map);
	}
	
}
