package net.tormelia.gar.misc;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Scanner;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import net.tormelia.gar.Point;
import net.tormelia.gar.Tile;
import net.tormelia.gar.features.AcidTrap;
import net.tormelia.gar.features.BloodFountain;
import net.tormelia.gar.features.DownStairs;
import net.tormelia.gar.features.DungeonFeature;
import net.tormelia.gar.features.Fountain;
import net.tormelia.gar.features.Gate;
import net.tormelia.gar.features.PitfallTrap;
import net.tormelia.gar.features.SpikeTrap;
import net.tormelia.gar.features.Trap;
import net.tormelia.gar.features.UpStairs;
import net.tormelia.gar.io.GraphicsLoader;
import net.tormelia.gar.io.ImageIconParser;

/**
 * This program will generate levels in the format hackable
 * by SpelunkerHardcore. To fill in larger areas, simply highlight
 * a tile ("Tile" menu) and then right click on the section in
 * question, and select "Fill with ...".
 * 
 */
public class LevelEditor extends JFrame implements ActionListener, MouseListener, MouseMotionListener {
	
	private static final long serialVersionUID = 1L;
	
	/*===========================*
	 * SECTION: INSTANCE DATA	 *
	 *===========================*/
	
	// GUI
	private JPanel mapArea;				// Blank panel to edit
	private JMenuItem save;				// Useful menu items
	private JMenuItem saveAs;			// Need a pointer to these so that we can
	private JMenuItem close;			// switch their available states
	private JMenuItem set;				// sometimes
	private JMenuItem dump;
	private JMenuItem export;
	private JMenu tile;					// Menu of tiles
	private JMenu feature;				// Menu for features
	private JPopupMenu popup;			// Right-click menu
	private ButtonGroup group;			// Radio group for tiles and features
	
	private FileFilter filter;			// Filter for map files
	private FileFilter jfilter;			// Same thing but for .java
	private GraphicsLoader<Image> loader; // Hai tiles
	private CharPair[] pairs;			// The char to char mappings
	private Image[] images;				// Static list of all images
	private Tile.Chip[][] chip;			// The data for the chips
	private Vector<FeatureLoc> features; // All ish like stairs and such
	private Point stairUp;				// The up stair loc
	private Point stairDown;			// The down stair loc
	private boolean saved = true;		// Status of map
	private boolean mapOpen = false;	// Is there a map?
	private int storedX;				// Position of right click
	private int storedY;				// Position of right click
	private File file;					// Current open and saved file
	
	/*===========================*
	 * SECTION: CONSTRUCTION	 *
	 *===========================*/

	/**
	 * Constructor
	 * 
	 */
	public LevelEditor() {
		super("SHEditor - Golden Age");
		
		filter = new FileFilter() {
			public boolean accept(File f) {
				
				// Don't worry bout directories
				if (f.isDirectory()) {
					return true;
				}
				
				// ONLY CONTENT 4 U SHMAPS
				String name = f.getName();
				return name.endsWith(".shmap");
			} // end accept(File)
			
			/**
			 * for description of filter type
			 * 
			 * @return The filter type
			 */
			public String getDescription() {
				return "SHE Map files (*.shmap)";
			} // end getDescription()
			
		}; // End file filter
		
		jfilter = new FileFilter() {
			public boolean accept(File f) {
				
				// Don't worry bout directories
				if (f.isDirectory()) {
					return true;
				}
				
				// ONLY CONTENT 4 U .JAVA
				String name = f.getName();
				return name.endsWith(".java");
			} // end accept(File)
			
			/**
			 * for description of filter type
			 * 
			 * @return The filter type
			 */
			public String getDescription() {
				return "Java source files (*.java)";
			} // end getDescription()
			
		}; // End file filter
		
		loader = new GraphicsLoader<Image>(new ImageIconParser(), "resource/");
		// Images are indexed by Chip.ordinal(), so this array must have more slots than there are
		// chip constants.
		images = new Image[100];
		loader.loadTiles(images);
		features = new Vector<FeatureLoc>();
		
		// Saving and loading both search this table. Each character and each chip must appear only
		// once, or the round trip maps to the wrong entry. Order does not matter.
		pairs = new CharPair[32];
		pairs[0] = new CharPair('#', Tile.Chip.STONESQ);
		pairs[1] = new CharPair('+', Tile.Chip.STONESQ_2);
		pairs[2] = new CharPair('.', Tile.Chip.TILE);
		pairs[3] = new CharPair(',', Tile.Chip.DIRT);
		pairs[4] = new CharPair('I', Tile.Chip.WOOD_BRIDGE);
		pairs[5] = new CharPair('W', Tile.Chip.BWALL_T);
		pairs[6] = new CharPair('w', Tile.Chip.BWALL_B);
		pairs[7] = new CharPair('-', Tile.Chip.WATER_T);
		pairs[8] = new CharPair('=', Tile.Chip.WATER_B);
		pairs[9] = new CharPair('B', Tile.Chip.BAN_BLUE_T);
		pairs[10] = new CharPair('b', Tile.Chip.BAN_BLUE_B);
		pairs[11] = new CharPair('C', Tile.Chip.SARC_T);
		pairs[12] = new CharPair('c', Tile.Chip.SARC_B);
		pairs[13] = new CharPair('S', Tile.Chip.SGLASS_T);
		pairs[14] = new CharPair('s', Tile.Chip.SGLASS_B);
		pairs[15] = new CharPair('D', Tile.Chip.DRAGON_T);
		pairs[16] = new CharPair('d', Tile.Chip.DRAGON_B);
		pairs[17] = new CharPair('R', Tile.Chip.BAN_RED_T);
		pairs[18] = new CharPair('r', Tile.Chip.BAN_RED_B);
		pairs[19] = new CharPair('P', Tile.Chip.PIPE_T);
		pairs[20] = new CharPair('p', Tile.Chip.PIPE_B);
		pairs[21] = new CharPair('V', Tile.Chip.VINE_T);
		pairs[22] = new CharPair('v', Tile.Chip.VINE_B);
		pairs[23] = new CharPair('%', Tile.Chip.STONESQ_MOSS);
		pairs[24] = new CharPair('_', Tile.Chip.FL_TILE);
		pairs[25] = new CharPair('^', Tile.Chip.FL_BWALL_B);
		pairs[26] = new CharPair('F', Tile.Chip.FL_PIPE_T);
		pairs[27] = new CharPair('f', Tile.Chip.FL_PIPE_B);
		pairs[28] = new CharPair('|', Tile.Chip.BWALL_CRACK_T);
		pairs[29] = new CharPair('/', Tile.Chip.BWALL_CRACK_B);
		pairs[30] = new CharPair('{', Tile.Chip.SKULL_1);
		pairs[31] = new CharPair('}', Tile.Chip.SKULL_2);
		
	} // End constructor()

	/*===========================*
	 * SECTION: MAIN AND START	 *
	 *===========================*/
	
	/**
	 * Main
	 * 
	 * @param	args	Unused
	 */
	public static void main (String[] args) {
		LevelEditor le = new LevelEditor();
		le.launchGUI();
	} // End main(String[])
	
	/**
	 * Creates the GUI window
	 * 
	 */
	public void launchGUI () {
		try {
			// If the system look and feel cannot be set, the error is only printed and the default
			// look is used.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The window's close button quits as the Quit command does, asking to save an unsaved map.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				quit();
			}
		});
		
		mapArea = new JPanel() {
			private static final long serialVersionUID = 1L;
			
			public void paintComponent(Graphics g) {
				if (mapOpen) {
					super.paintComponent(g);
					// All tiles are drawn first, then features on top of them.
					for (int x = 0; x < 40; x++) {
						for (int y = 0; y < 26; y++) {
							g.drawImage(images[chip[y][x].ordinal()], 
									x * 16, y * 16, this);
						}
					} // End for each loc
					
					for (int i = 0; i < features.size(); i++) {
						FeatureLoc fl = features.get(i);
						g.drawImage(images[fl.feature.getChip().ordinal()], 
								fl.loc.x * 16, fl.loc.y * 16, this);
						// The stair name check runs only for non-trap features. paintChip and
						// export use the same guard.
						if (!(fl.feature instanceof Trap)) {
							if (fl.feature.getName().equals("up stairs")) {
								// An up stair occupies three cells. The extra two parts are drawn
								// one and two rows below its location.
								g.drawImage(images[Tile.Chip.USTAIR_P1.ordinal()], 
										fl.loc.x * 16, (fl.loc.y + 1) * 16, this);
								g.drawImage(images[Tile.Chip.USTAIR_P2.ordinal()], 
										fl.loc.x * 16, (fl.loc.y + 2) * 16, this);
							}
							if (fl.feature.getName().equals("down stairs")) {
								// A down stair draws one extra part in the row above its location.
								g.drawImage(images[Tile.Chip.DSTAIR_P.ordinal()], 
										fl.loc.x * 16, (fl.loc.y - 1) * 16, this);
							}
						}
					}
					repaint();
				} else {
					super.paintComponent(g);
					g.drawString("Create or load a map to begin", 32, 32);
				}
			}
		};
		setContentPane(mapArea);
		mapArea.addMouseListener(this);
		mapArea.addMouseMotionListener(this);
		mapArea.setPreferredSize(new Dimension(640, 416));
		
		JMenuBar bar = new JMenuBar();
		group = new ButtonGroup();
		JMenu menu = new JMenu("SHEditor");
		JMenuItem item = new JMenuItem("About");
		item.addActionListener(this);
		menu.add(item);
		item = new JMenuItem("Quit");
		item.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
		item.setMnemonic(KeyEvent.VK_Q);
		item.addActionListener(this);
		menu.add(item);
		
		bar.add(menu);
		
		menu = new JMenu("File");
		item = new JMenuItem("New Map");
		item.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_N, ActionEvent.CTRL_MASK));
		item.setMnemonic(KeyEvent.VK_N);
		item.addActionListener(this);
		menu.add(item);
		save = new JMenuItem("Save Map");
		save.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		save.setMnemonic(KeyEvent.VK_S);
		save.addActionListener(this);
		save.setEnabled(false);
		menu.add(save);
		saveAs = new JMenuItem("Save Map As");
		saveAs.addActionListener(this);
		saveAs.setEnabled(false);
		menu.add(saveAs);
		item = new JMenuItem("Open Map");
		item.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_O, ActionEvent.CTRL_MASK));
		item.setMnemonic(KeyEvent.VK_O);
		item.addActionListener(this);
		menu.add(item);
		close = new JMenuItem("Close Map");
		close.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_C, ActionEvent.CTRL_MASK));
		close.setMnemonic(KeyEvent.VK_C);
		close.addActionListener(this);
		close.setEnabled(false);
		menu.add(close);
		export = new JMenuItem("Export Map");
		export.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_E, ActionEvent.CTRL_MASK));
		export.setMnemonic(KeyEvent.VK_E);
		export.addActionListener(this);
		export.setEnabled(false);
		menu.add(export);
		bar.add(menu);
		
		tile = new JMenu("Tile");
		menu = new JMenu("Ceilings");
		item = new JRadioButtonMenuItem("Stone Square", new ImageIcon(images[Tile.Chip.STONESQ.ordinal()]));
		menu.add(item);
		group.add(item);
		item.setSelected(true);
		item.addActionListener(this);
		item = new JRadioButtonMenuItem("Cracked Square", new ImageIcon(images[Tile.Chip.STONESQ_2.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item.addActionListener(this);
		item = new JRadioButtonMenuItem("Mossy Square", new ImageIcon(images[Tile.Chip.STONESQ_MOSS.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		tile.add(menu);
		menu = new JMenu("Floors");
		item = new JRadioButtonMenuItem("Tiles", new ImageIcon(images[Tile.Chip.TILE.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Dirt", new ImageIcon(images[Tile.Chip.DIRT.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Flooded Tiles", new ImageIcon(images[Tile.Chip.FL_TILE.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Skull 1", new ImageIcon(images[Tile.Chip.SKULL_1.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Skull 2", new ImageIcon(images[Tile.Chip.SKULL_2.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Wooden Bridge", new ImageIcon(images[Tile.Chip.WOOD_BRIDGE.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		tile.add(menu);
		menu = new JMenu("Walls");
		item = new JRadioButtonMenuItem("Stone Brick Top", new ImageIcon(images[Tile.Chip.BWALL_T.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Stone Brick Bottom", new ImageIcon(images[Tile.Chip.BWALL_B.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Flooded Brick Bottom", new ImageIcon(images[Tile.Chip.FL_BWALL_B.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Banner Red Top", new ImageIcon(images[Tile.Chip.BAN_RED_T.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Banner Red Bottom", new ImageIcon(images[Tile.Chip.BAN_RED_B.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Banner Blue Top", new ImageIcon(images[Tile.Chip.BAN_BLUE_T.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Banner Blue Bottom", new ImageIcon(images[Tile.Chip.BAN_BLUE_B.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Stone Carving Top", new ImageIcon(images[Tile.Chip.SARC_T.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Stone Carving Bottom", new ImageIcon(images[Tile.Chip.SARC_B.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Dragon Carving Top", new ImageIcon(images[Tile.Chip.DRAGON_T.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Dragon Carving Bottom", new ImageIcon(images[Tile.Chip.DRAGON_B.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Stained Glass Top", new ImageIcon(images[Tile.Chip.SGLASS_T.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Stained Glass Bottom", new ImageIcon(images[Tile.Chip.SGLASS_B.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Pipe Top", new ImageIcon(images[Tile.Chip.PIPE_T.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Pipe Bottom", new ImageIcon(images[Tile.Chip.PIPE_B.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Flooded Pipe Top", new ImageIcon(images[Tile.Chip.FL_PIPE_T.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Flooded Pipe Bottom", new ImageIcon(images[Tile.Chip.FL_PIPE_B.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Vine Top", new ImageIcon(images[Tile.Chip.VINE_T.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Vine Bottom", new ImageIcon(images[Tile.Chip.VINE_B.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Cracked Wall Top", new ImageIcon(images[Tile.Chip.BWALL_CRACK_T.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Cracked Wall Bottom", new ImageIcon(images[Tile.Chip.BWALL_CRACK_B.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		tile.add(menu);
		menu = new JMenu("Barriers");
		item = new JRadioButtonMenuItem("Water", new ImageIcon(images[Tile.Chip.WATER_B.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Upper Row Water", new ImageIcon(images[Tile.Chip.WATER_T.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		tile.add(menu);
		tile.setEnabled(false);
		bar.add(tile);
		
		feature = new JMenu("Features");
		menu = new JMenu("Stairwells");
		item = new JRadioButtonMenuItem("Stairwell Up", new ImageIcon(images[Tile.Chip.USTAIR.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Stairwell Down", new ImageIcon(images[Tile.Chip.DSTAIR.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		feature.add(menu);
		menu = new JMenu("Traps");
		item = new JRadioButtonMenuItem("Spikes Trap", new ImageIcon(images[Tile.Chip.TP_SPIKES.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Acid Trap", new ImageIcon(images[Tile.Chip.TP_ACID.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		item = new JRadioButtonMenuItem("Pitfall Trap", new ImageIcon(images[Tile.Chip.TP_PITFALL.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		group.add(item);
		feature.add(menu);
		menu = new JMenu("Features");
		item = new JRadioButtonMenuItem("Fountain", new ImageIcon(images[Tile.Chip.FOUNTAIN.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		feature.add(menu);
		group.add(item);
		item = new JRadioButtonMenuItem("Blood Fountain", new ImageIcon(images[Tile.Chip.FOUNTAIN_BLOOD.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		feature.add(menu);
		group.add(item);
		item = new JRadioButtonMenuItem("Gate", new ImageIcon(images[Tile.Chip.GATE.ordinal()]));
		item.addActionListener(this);
		menu.add(item);
		feature.add(menu);
		group.add(item);
		item = new JRadioButtonMenuItem("Erase");
		item.addActionListener(this);
		feature.add(item);
		group.add(item);
		feature.setEnabled(false);
		bar.add(feature);
		
		popup = new JPopupMenu();
		set = new JMenuItem();
		set.addActionListener(this);
		popup.add(set);
		dump = new JMenuItem();
		dump.addActionListener(this);
		popup.add(dump);
		
		setJMenuBar(bar);
		pack();
		setVisible(true);
	} // End launchGUI()
	
	/*===========================*
	 * SECTION: RUN LOOP		 *
	 *===========================*/
	
	/**
	 * Run loop!
	 * 
	 */
	public void run() {
		
		while (true) { // LOL LOOP!
			
			repaint();
		
			try {
				// Redraws about every 30 ms.
				Thread.sleep(30);
			} catch (InterruptedException e) {
			}
			
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		} // End loop
		
	} // End run()

	/*===========================*
	 * SECTION: INPUT HANDLING	 *
	 *===========================*/

	/**
	 * Called when the mouse has completed a clicking action
	 * 
	 * @param	e			The MouseEvent that originated the call
	 */
	public void mouseClicked(MouseEvent e) {} // End mouseClicked(MouseEvent) STUB
	
	/**
	 * Called when the mouse enters the viewing area
	 * 
	 * @param	e			The MouseEvent that originated the call
	 */
	public void mouseEntered(MouseEvent e) {} // End mouseEntered(MouseEvent) STUB
	
	/**
	 * Called when the mouse leaves the viewing area
	 * 
	 * @param	e			The MouseEvent that originated the call
	 */
	public void mouseExited(MouseEvent e) {} // End mouseExited(MouseEvent) STUB
	
	/**
	 * Called when a mouse button is pushed down
	 * 
	 * @param	e			The MouseEvent that originated the call
	 */
	public void mousePressed(MouseEvent e) {
		rightclickHandler(e);
	} // End mousePressed(MouseEvent)
	
	/**
	 * Called when the mouse button goes back up
	 * 
	 * @param	e			The MouseEvent that originated the call
	 */
	public void mouseReleased(MouseEvent e) {
		// Which event is the popup trigger depends on the platform: press on some, release on
		// others. So both press and release check for it. clickHandler paints for the left button
		// only, so a right-click never paints.
		rightclickHandler(e);
		clickHandler(e);
	} // End mouseReleased(MouseEvent)
	
	/**
	 * Called when the mouse moves with a button held.
	 * 
	 * @param	e			The MouseEvent that originated the call
	 */
	public void mouseDragged(MouseEvent e) {
		dragHandler(e);
	} // End mouseDragged(MouseEvent)
	
	/**
	 * Called when the mouse merely moves around
	 * 
	 * @param	e			The MouseEvent that originated the call
	 */
	public void mouseMoved(MouseEvent e) {} // End mouseMoved(MouseEvent) STUB
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Commands are the menu item labels. Renaming a menu item means changing the matching
		// string here.
		String cmd = e.getActionCommand();
		
		if (cmd.equals("Quit")) {
			quit();
		} // End quit handling
		
		if (cmd.equals("About")) {
			about();
		} // End about handling
		
		if (cmd.equals("New Map")) {
			newMap();
		} // End new map
		
		if (cmd.equals("Close Map")) {
			closeMap();
		} // End close map
		
		if (cmd.equals("Save Map")) {
			saveMap();
		} // End save map
		
		if (cmd.equals("Save Map As")) {
			saveMapAs();
		} // End save map as
		
		if (cmd.equals("Open Map")) {
			open();
		} // End open
		
		if (cmd.equals("Export Map")) {
			export();
		} // End export
		
		// The popup items are matched by source, not command. Their text changes with the
		// selection ("Set to ...", "Fill with ..."), so their command is not a fixed string.
		if (e.getSource() == set) {
			paintChip(storedX, storedY);
		} // End set handling
		
		if (e.getSource() == dump) {
			dumpChip(storedX, storedY);
		} // End dump handling
				
		// Menu states are refreshed after every action, since any command may have opened or
		// closed a map.
		save.setEnabled(mapOpen);
		saveAs.setEnabled(mapOpen);
		close.setEnabled(mapOpen);
		tile.setEnabled(mapOpen);
		export.setEnabled(mapOpen);
		feature.setEnabled(mapOpen);

		// Fill works on tiles only, so it is disabled whenever a feature or Erase is selected.
		dump.setEnabled(selectedChip() != Tile.Chip.NULL);
	}
	
	/*===========================*
	 * SECTION: INPUT HANDLING	 *
	 *===========================*/
	
	/**
	 * Handler for the most common mouse event. Single uses
	 * of the mouse will always be added to a level.
	 * 
	 * @param	e			The originating mouse event
	 */
	private void clickHandler(MouseEvent e) {
		
		if (!mapOpen) return;
		if (e.isPopupTrigger() || e.getButton() != MouseEvent.BUTTON1) return;
		int x = e.getX();
		int y = e.getY();
		
		paintChip(x, y);
		
	} // End clickHandler(MouseEvent)
	
	/**
	 * Handler for the right-mouse event. This operates the
	 * popup.
	 * 
	 * @param	e			The originating mouse event
	 */
	private void rightclickHandler(MouseEvent e) {
	
		if (!mapOpen) return;
		if (!e.isPopupTrigger()) return;
		set.setText("Set to " + selectedString());
		dump.setText("Fill with " + selectedString());
		// The click position is kept so "Set to" and "Fill with" act on the right-clicked cell,
		// not on wherever the mouse is when the menu item is chosen.
		storedX = e.getX();
		storedY = e.getY();
		popup.show(this, e.getX(), e.getY());
		
	} // End rightclickHandler(MouseEvent)
	
	/**
	 * Handler for the mouse being dragged around with the
	 * mouse button held. Yeah.
	 * 
	 * @param	e			The originating mouse event
	 */
	private void dragHandler(MouseEvent e) {
		// No map check is needed here, because paintChip returns when no map is open.
		if (e.isPopupTrigger()) return;
		
		// Dragging paints tiles only. Features and Erase are placed by single clicks.
		if (selectedChip() == Tile.Chip.NULL) return;
		
		paintChip(e.getX(), e.getY());
		
	} // End dragHandler(MouseEvent)
	
	/**
	 * Starts a new map from scratch.
	 * 
	 */
	private void newMap () {
		closeMap();
		// closeMap leaves the map open if the user cancelled. In that case no new map is created.
		if (mapOpen) return;
		
		// The grid is indexed [row][column]: 26 rows of 40 columns. At 16 pixels per cell that is
		// 640x416, the panel's preferred size.
		chip = new Tile.Chip[26][40];
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 26; y++) {
				chip[y][x] = Tile.Chip.STONESQ;
			}
		}
		
		saved = false;
		mapOpen = true;
		mapArea.repaint();
	} // End newMap()
	
	/**
	 * Closes a map if one is open.
	 * 
	 */
	private void closeMap () {
		if (!mapOpen) return;
		
		if (!saved) {
			Object[] options = {"Save", "Don't Save", "Cancel"};
			int choice = JOptionPane.showOptionDialog(this, 
					"Map \"" + file + "\" unsaved changes.",
					"Really close map?", JOptionPane.YES_NO_CANCEL_OPTION, 
					JOptionPane.QUESTION_MESSAGE, null, 
					options, options[0]);
			switch (choice) {
			// The option indices line up with the options array: Save is YES (0), Don't Save is NO
			// (1), Cancel is CANCEL (2). A NO answer falls through and discards the map; a save that
			// did not happen, or a dismissed dialog, keeps it.
			case JOptionPane.YES_OPTION: saveMap(); if (!saved) return; break;
			case JOptionPane.CANCEL_OPTION: case JOptionPane.CLOSED_OPTION: return;
			}
		}
		
		file = null;
		chip = null;
		features = new Vector<FeatureLoc>();
		stairUp = null;
		stairDown = null;
		mapOpen = false;
	} // End closeMap()
	
	/**
	 * Saves the map, using saveMapAs() if not yet saved
	 * 
	 */
	private void saveMap () {
		if (!mapOpen) return;
		
		if (file == null) {
			saveMapAs();
		} else {
			try (FileWriter writer = new FileWriter(file)) {
				// File format: 26 lines of 40 characters each, one character per chip from the
				// pairs table. Then one "name,x,y" line per feature.
				for (int y = 0; y < 26; y++) {
					for (int x = 0; x < 40; x++) {
						writer.write(chipToChar(chip[y][x]));
					} // End for each x
					writer.write("\n");
				} // End for each y
				
				for (int i = 0; i < features.size(); i++) {
					FeatureLoc fl = features.get(i);
					String name;
					// Traps are written under trapName(), other features under getName(). loadFrom
					// must recognize exactly these strings for a saved map to reload.
					if (fl.feature instanceof Trap) {
						Trap t = (Trap) fl.feature;
						name = t.trapName();
					} else {
						name = fl.feature.getName();
					}
					writer.write(name + "," + fl.loc.x + "," + 
							fl.loc.y + "\n");
				}
				
				saved = true;
			} catch (IOException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(this, "Map \"" + file + "\" could not be saved: "
						+ e.getMessage(), "Save failed", JOptionPane.ERROR_MESSAGE);
			}
		}
	} // End saveMap()
	
	/**
	 * Lets the user choose a .shmap file to save the current
	 * map to.
	 * 
	 */
	private void saveMapAs () {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(filter); // Looks nicer
		
		switch (chooser.showSaveDialog(this)) {
		case JFileChooser.APPROVE_OPTION:
			file = chooser.getSelectedFile();
			// The extension is added only when the name contains no dot at all. "level.v2" is kept
			// as typed.
			if (!file.getName().contains(".")) {
				file = new File(file.getAbsolutePath() + 
						".shmap"); // So the extension isn't lost
			} // End check for extension
			saveMap();
			break;
		}
	} // End saveMapAs()
	
	/**
	 * Exits this program
	 * 
	 */
	private void quit () {
		if (mapOpen) closeMap();
		// Exits only if any open map was actually closed, so cancelling the save prompt keeps the
		// editor running.
		if (!mapOpen) System.exit(0);
	} // End quit()
	
	/**
	 * Opens up that little on about the authors
	 * 
	 */
	private void about () {
		JOptionPane.showConfirmDialog(this, "Spelunker Hardcore Level Editor\nVersion 0.93 "
				+ "by map_author\nmap_author@sheditor.example", "About SHEditor", 
				JOptionPane.PLAIN_MESSAGE);
	} // end about()
	
	/**
	 * Opens a choosing menu to pick a map file to open in
	 * the editor.
	 * 
	 */
	private void open () {
		if (mapOpen) {
			closeMap();
			// Same guard as in newMap: a cancelled close leaves the current map untouched.
			if (mapOpen) return; // Check for cancelation
		}
		
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(filter);
		
		switch (chooser.showOpenDialog(this)) {
		case JFileChooser.APPROVE_OPTION:
			file = chooser.getSelectedFile();
			try (FileReader reader = new FileReader(file)) {
				int row = 0;
				int col = 0;
				chip = new Tile.Chip[26][40];
				
				while (true) { // sloppy code is sloppy
					int read = reader.read();
					if (read == -1) break;
					char c = Character.toChars(read)[0];
					if (c == '\n') {
						// Each newline moves to the next of the 26 rows and resets the column to 0.
						row++;
						col = 0;
					} else {
						chip[row][col] = charToChip(c);
						col++;
					}
					// Reading stops right after the 26th newline. This leaves the reader
					// positioned at the first feature line for the Scanner below.
					if (row == 26) break;
				}
				
				// The map is marked open before the features are read, so the grid shows even if a
				// feature line fails to parse.
				mapOpen = true;
				mapArea.repaint();
				
				// The Scanner picks up from the reader's current position. Because the delimiter
				// is a comma or a newline, each feature line "name,x,y" yields one token and two
				// ints.
				Scanner sc = new Scanner(reader);
				sc.useDelimiter(",|\n");
				while (sc.hasNext()) {
					loadFrom(sc.next(), sc.nextInt(), sc.nextInt());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} // End catch
		}
	} // End open()
	
	/**
	 *  Exports a .java map file for use on the game
	 * 
	 */
	private void export () {
		// Without both stairs the user is warned. Choosing "Continue" (YES) proceeds with the
		// export, which then leaves out the lines of the missing stair.
		if (stairUp == null || stairDown == null) {
			Object[] options = {"Continue", "Cancel"};
			int result = JOptionPane.showOptionDialog(this, "This level does not contain a "
					+ "complete set of stairs.", "Warning", JOptionPane.YES_NO_OPTION, 
					JOptionPane.WARNING_MESSAGE, null, options, options[0]);
			if (result != JOptionPane.YES_OPTION) return;
		}
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(jfilter);
		
		if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			File jfile = chooser.getSelectedFile();
			String cname = jfile.getName();
			// The class name comes from the file name. "Level3.java" becomes class Level3, and
			// "Level3" becomes class Level3 written to Level3.java.
			if (cname.endsWith(".java")) {
				cname = cname.substring(0, cname.length() - ".java".length());
			}
			if (!jfile.getName().contains(".")) {
				jfile = new File(jfile.getAbsolutePath() + ".java");
			}
			try (FileWriter writer = new FileWriter(jfile)) {
				writer.write("/**\n * This map automagically generated by SHE\n **/\n\n");
				writer.write("package net.tormelia.gar.maps;\n");
				writer.write("import net.tormelia.gar.*;\n");
				writer.write("import net.tormelia.gar.Tile.Chip;\n"); // Just to make the lines shorter
				writer.write("public class " + cname + " extends MapGenerator {\n");
				writer.write("public " + cname + "(Map m) {\nsuper(m);\n}\n");
				writer.write("public void generate() {\n");
				writer.write("init();\n");
				// The generated generate() body runs in a fixed order: tile types into data[y][x],
				// then convert(), then each tile's chip, then non-stair features, then the stair
				// points.
				for (int x = 0; x < 40; x++) {
					for (int y = 0; y < 26; y++) {
						Tile.Type t;
						// Each chip is reduced to its tile type: water, wall, ceiling or floor. A
						// chip not listed gets null.
						switch (chip[y][x]) {
						case WATER_T: // Lots of potentials, yes
						case WATER_B:
							t = Tile.Type.WATER;
							break;
						case SGLASS_B:
						case SGLASS_T:
						case SARC_B:
						case SARC_T:
						case BWALL_T:
						case BWALL_B:
						case BAN_BLUE_B:
						case BAN_BLUE_T:
						case BAN_RED_B:
						case BAN_RED_T:
						case DRAGON_B:
						case DRAGON_T:
						case PIPE_B:
						case PIPE_T:
						case FL_PIPE_B:
						case FL_PIPE_T:
						case FL_BWALL_B:
						case VINE_B:
						case VINE_T:
						case BWALL_CRACK_B:
						case BWALL_CRACK_T:
							t = Tile.Type.WALL;
							break;
						case STONESQ:
						case STONESQ_2:
						case STONESQ_MOSS:
							t = Tile.Type.CEILING;
							break;
						case TILE:
						case DIRT:
						case WOOD_BRIDGE:
						case FL_TILE:
						case SKULL_1:
						case SKULL_2:
							t = Tile.Type.FLOOR;
							break;
						default:
							t = null;
							break;
						}
						writer.write("data[" + y + "][" + x + "] = Tile.Type." + t + ";\n");
					}
				}
				writer.write("\nconvert();\n\n");
				for (int x = 0; x < 40; x++) {
					for (int y = 0; y < 26; y++) {
						writer.write("map.getTile(" + x + ", " + y +")" + 
								".setChip(Chip." + chip[y][x] + ");\n");
					}
				}
				
				for (int i = 0; i < features.size(); i++) {
					FeatureLoc fl = features.get(i);
					// Stairs are left out of this loop. They are emitted further down from stairUp
					// and stairDown, through addUpStairs and addDownStairs.
					if (!(fl.feature instanceof Trap) && (fl.feature.getName().equals("up stairs") ||
							fl.feature.getName().equals("down stairs"))) continue; // Stairs are added separately below
					writer.write("map.getTile(" + fl.loc.x + "," + fl.loc.y + ")." +
								"setFeature(new " + fl.feature.getClass().getName() + "());\n");
				}
				
				if (stairUp != null) writer.write("Point up = new Point(" + stairUp.x + ", " + stairUp.y + ");\n");
				if (stairDown != null) writer.write("Point down = new Point(" + stairDown.x + ", " + stairDown.y + ");\n");
				if (stairDown != null) writer.write("map.setDownStairLoc(down);\n");
				if (stairUp != null) writer.write("map.setUpStairLoc(up);\n");
				if (stairUp != null) writer.write("addUpStairs(up);\n");
				if (stairDown != null) writer.write("addDownStairs(down);\n");
				writer.write("}\n}");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	} // End export()
	
	/**
	 * Utility method to paint the current item at the location
	 * indicated. Tiles out of range are ignored.
	 * 
	 * @param	x			The absolute pixel X-location
	 * @param	y			The absolute pixel Y-location
	 */
	private void paintChip(int x, int y) {
		// Float division with floor keeps negative pixels negative. A drag past the left or top
		// edge at x = -5 gives -5/16f = -0.3125, which floors to cell -1. Integer division would
		// give 0 and paint the edge cell. For x = 37 the cell is 2.
		int cellX = (int) Math.floor(x / 16f);
		int cellY = (int) Math.floor(y / 16f);
		
		if (!mapOpen) return;
		// Cells outside the 40x26 grid are ignored, for features as for tiles.
		if (cellY < 0 || cellY >= 26 || cellX < 0 || cellX >= 40) return;
		
		// A NULL chip means a feature or "Erase" is selected, not a tile. Any feature already in
		// the clicked cell is removed first, so a cell holds at most one feature. With Erase,
		// selectedFeature() is null, so the removal is all that happens.
		if (selectedChip() == Tile.Chip.NULL) {
			for (int i = 0; i < features.size(); i++) {
				Point p = features.get(i).loc;
				if (p.equals(new Point(cellX, cellY))) {
					// A removed stair takes its export point with it.
					if (p.equals(stairUp)) stairUp = null;
					if (p.equals(stairDown)) stairDown = null;
					features.remove(i);
					break;
				}
			}
			if (selectedFeature() != null) {
				if (!(selectedFeature() instanceof Trap) && 
						selectedFeature().getName().equals("up stairs")) {
					// Only one up stair is kept. The previous up stair is dropped from the list
					// before the new one is added, and stairUp always follows the latest
					// placement.
					stairUp = new Point(cellX, cellY);
					for (int i = 0; i < features.size(); i++) {
						if (features.get(i).feature.getName().equals("up stairs")) {
							features.remove(i);
							break;
						}
					}
				}
				if (!(selectedFeature() instanceof Trap) && 
						selectedFeature().getName().equals("down stairs")) {
					// As with the up stair, only one down stair is kept. This loop skips traps
					// before comparing names.
					stairDown = new Point(cellX, cellY);
					for (int i = 0; i < features.size(); i++) {
						if ((features.get(i).feature instanceof Trap)) continue;
						if (features.get(i).feature.getName().equals("down stairs")) {
							features.remove(i);
							break;
						}
					}
				}
				features.add(new FeatureLoc(selectedFeature(), new Point(cellX, cellY)));
			}
		} else {
			chip[cellY][cellX] = selectedChip();
		}
		// Marks the map unsaved after any tile or feature action. A closed map, or a click
		// outside the grid, returns before reaching this line.
		saved = false;
	} // End paintChip(int, int)
	
	/**
	 * Dumps the current tile selection to the map. Used 
	 * in batch ops. Does not do well with multiples.
	 * 
	 * @param 	x			The absolute pixel X-location
	 * @param 	y			The absolute pixel Y-location
	 */
	private void dumpChip(int x, int y) {
		if (!mapOpen) return;
		
		int cellX = (int) Math.floor(x / 16f);
		int cellY = (int) Math.floor(y / 16f);
		
		if (cellY < 0 || cellY >= 26 || cellX < 0 || cellX >= 40) return;
		
		// The chip under the clicked cell is the one being replaced, so only the connected region
		// of that chip is filled.
		dump(cellX, cellY, selectedChip(), chip[cellY][cellX]);
		saved = false;
	} // End dumpChip(int, int)
	
	/**
	 * A helper method to fill a particular tile, and neighbors.
	 * Uses recursion and should be called from dumpChip() only.
	 * 
	 * @param	cellX		The cell X-location
	 * @param	cellY		The cell Y-location
	 * @param	to			The chip to fill with
	 * @param	from		The chip being replaced
	 */
	private void dump(int cellX, int cellY, Tile.Chip to, Tile.Chip from) {
		if (cellY < 0 || cellY >= 26 || cellX < 0 || cellX >= 40) return;
		// The fill spreads only through 4-connected cells that still hold the original chip.
		// Filled cells now hold `to`, so they stop the recursion; a fill with the chip already
		// there changes nothing. Depth can reach every cell of the 40x26 grid, 1040 calls.
		if (to == from || chip[cellY][cellX] != from) return;
		
		chip[cellY][cellX] = to;
		dump(cellX - 1, cellY, to, from);
		dump(cellX + 1, cellY, to, from);
		dump(cellX, cellY - 1, to, from);
		dump(cellX, cellY + 1, to, from);
	} // End dump(int, int, Chip, Chip)
	
	/**
	 * Converts the selected string button to a chip
	 * 
	 * @return	The selected chip based on the name
	 */
	private Tile.Chip selectedChip() {
		String selection = selectedString();
		Tile.Chip c = Tile.Chip.NULL;
		
		// These strings must equal the radio item labels exactly. Any label not listed, including
		// every feature and "Erase", yields NULL.
		if (selection.equals("Stone Square")) c = Tile.Chip.STONESQ;
		if (selection.equals("Cracked Square")) c = Tile.Chip.STONESQ_2;
		if (selection.equals("Tiles")) c = Tile.Chip.TILE;
		if (selection.equals("Dirt")) c = Tile.Chip.DIRT;
		if (selection.equals("Wooden Bridge")) c = Tile.Chip.WOOD_BRIDGE;
		if (selection.equals("Stone Brick Top")) c = Tile.Chip.BWALL_T;
		if (selection.equals("Stone Brick Bottom")) c = Tile.Chip.BWALL_B;
		if (selection.equals("Banner Blue Top")) c = Tile.Chip.BAN_BLUE_T;
		if (selection.equals("Banner Blue Bottom")) c = Tile.Chip.BAN_BLUE_B;
		if (selection.equals("Banner Red Top")) c = Tile.Chip.BAN_RED_T;
		if (selection.equals("Banner Red Bottom")) c = Tile.Chip.BAN_RED_B;
		if (selection.equals("Stained Glass Top")) c = Tile.Chip.SGLASS_T;
		if (selection.equals("Stained Glass Bottom")) c = Tile.Chip.SGLASS_B;
		if (selection.equals("Stone Carving Top")) c = Tile.Chip.SARC_T;
		if (selection.equals("Stone Carving Bottom")) c = Tile.Chip.SARC_B;
		if (selection.equals("Dragon Carving Top")) c = Tile.Chip.DRAGON_T;
		if (selection.equals("Dragon Carving Bottom")) c = Tile.Chip.DRAGON_B;
		if (selection.equals("Pipe Top")) c = Tile.Chip.PIPE_T;
		if (selection.equals("Pipe Bottom")) c = Tile.Chip.PIPE_B;
		if (selection.equals("Water")) c = Tile.Chip.WATER_B;
		if (selection.equals("Upper Row Water")) c = Tile.Chip.WATER_T;
		if (selection.equals("Vine Top")) c = Tile.Chip.VINE_T;
		if (selection.equals("Vine Bottom")) c = Tile.Chip.VINE_B;
		if (selection.equals("Flooded Pipe Top")) c = Tile.Chip.FL_PIPE_T;
		if (selection.equals("Flooded Pipe Bottom")) c = Tile.Chip.FL_PIPE_B;
		if (selection.equals("Flooded Brick Bottom")) c = Tile.Chip.FL_BWALL_B;
		if (selection.equals("Mossy Square")) c = Tile.Chip.STONESQ_MOSS;
		if (selection.equals("Cracked Wall Top")) c = Tile.Chip.BWALL_CRACK_T;
		if (selection.equals("Cracked Wall Bottom")) c = Tile.Chip.BWALL_CRACK_B;
		if (selection.equals("Skull 1")) c = Tile.Chip.SKULL_1;
		if (selection.equals("Skull 2")) c = Tile.Chip.SKULL_2;
		
		return c;
	} // End selectedChip()
	
	/**
	 * This method converts the selection to a duplicate
	 * dungeon feature that can be duplicated on the map.
	 * 
	 * @return	A new duplicate of the selected dungeon feature
	 */
	private DungeonFeature selectedFeature() {
		String selection = selectedString();
		DungeonFeature df = null;
		
		if (selection.equals("Stairwell Up")) df = new UpStairs();
		if (selection.equals("Stairwell Down")) df = new DownStairs();
		// Each call builds a new instance, so every placed feature is its own object.
		if (selection.equals("Spikes Trap")) df = new SpikeTrap(Tile.Set.DUNGEON);
		if (selection.equals("Acid Trap")) df = new AcidTrap(Tile.Set.DUNGEON);
		if (selection.equals("Pitfall Trap")) df = new PitfallTrap(Tile.Set.DUNGEON);
		if (selection.equals("Fountain")) df = new Fountain();
		if (selection.equals("Gate")) df = new Gate();
		if (selection.equals("Blood Fountain")) df = new BloodFountain();
		
		return df;
	}
	
	/**
	 * Simple utility for getting the string value of the 
	 * menu. This is excessively complicated.
	 * 
	 * @return	The text of the selected menu item
	 */
	private String selectedString() {
		// Stays null only if no button in the group is selected. launchGUI selects "Stone Square"
		// at start, so a selection exists from then on.
		String selection = null;
		
		Enumeration<AbstractButton> buttons = group.getElements();
		while (buttons.hasMoreElements()) {
			AbstractButton b = buttons.nextElement();
			if (b.isSelected()) {
				selection = b.getActionCommand();
				break;
			}
		}
		return selection;
	} // End selectedString()
	
	/**
	 * Carries out the logic of processing a string of text
	 * and an x/y location from a file read and correctly
	 * loading it. Still has to use hardcoding for names, sorry.
	 * 
	 * @param	item		The file source name
	 * @param	x			The cell X-location
	 * @param	y			The cell Y-location
	 */
	private void loadFrom(String item, int x, int y) {
		
		// Names must match what saveMap writes. A line with an unrecognized name is silently
		// skipped.
		if (item.equals("acid trap")) {
			features.add(new FeatureLoc(new AcidTrap(Tile.Set.DUNGEON), new Point(x, y)));
		} // end acid
		if (item.equals("pitfall")) {
			features.add(new FeatureLoc(new PitfallTrap(Tile.Set.DUNGEON), new Point(x, y)));
		} // end pitfall
		if (item.equals("spikes trap")) {
			features.add(new FeatureLoc(new SpikeTrap(Tile.Set.DUNGEON), new Point(x, y)));
		} // end spikes
		if (item.equals("stone pool")) {
			features.add(new FeatureLoc(new Fountain(), new Point(x, y)));
		} // end stone pool
		if (item.equals("up stairs")) {
			features.add(new FeatureLoc(new UpStairs(), new Point(x, y)));
			// Loading stairs also restores stairUp/stairDown, which export needs.
			stairUp = new Point(x, y);
		} // end up stairs
		if (item.equals("down stairs")) {
			features.add(new FeatureLoc(new DownStairs(), new Point(x, y)));
			stairDown = new Point(x, y);
		} // end down stairs
		if (item.equals("gate")) {
			features.add(new FeatureLoc(new Gate(), new Point(x, y)));
		} // end gate
		if (item.equals("bloody fountain")) {
			features.add(new FeatureLoc(new BloodFountain(), new Point(x, y)));
		} // end bloody fountain
		
	} // End loadFrom(String, int, int)
	
	/**
	 * Converts a chip to a serialized char that stores
	 * the chip.
	 * 
	 * @param	c		The chip to serialize
	 * @return	A char representation of the chip
	 */
	private char chipToChar(Tile.Chip c) {
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i].chip == c) {
				return pairs[i].c;
			}
		}
		// A chip missing from the pairs table is printed and saved as a space.
		System.out.println(c);
		return ' ';
	} // End chipToChar()
	
	/**
	 * Converts character data to a chip constant. 
	 * 
	 * @param	c		The char to read
	 * @return	A chip based on the char
	 */
	private Tile.Chip charToChip(char c) {
		
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i].c == c) {
				return pairs[i].chip;
			}
		}
		// An unknown character is printed and loads as NULL.
		System.out.println(c);
		return Tile.Chip.NULL;	
		
	} // End charToChip()
	
	/**
	 * This very small class associates a chip with a
	 * character. Used for saving.
	 *
	 */
	protected class CharPair {
		
		/*===========================*
		 * SECTION: INSTANCE DATA	 *
		 *===========================*/
		
		public char c;
		public Tile.Chip chip;
		
		/**
		 * Constructor
		 * 
		 * @param c		The character to correspond to the chip
		 * @param chip	The chip to cross-reference
		 */
		public CharPair(char c, Tile.Chip chip) {
			this.c = c;
			this.chip = chip;
		}
		
	} // End CharPair
	
	/**
	 * Pairs a placed dungeon feature with the grid cell it occupies. The cell is given in column
	 * (x) and row (y) units, not pixels.
	 */
	protected class FeatureLoc {
		
		/*===========================*
		 * SECTION: INSTANCE DATA	 *
		 *===========================*/
		
		public DungeonFeature feature;
		public Point loc;
		
		/**
		 * Constructor
		 * 
		 */
		public FeatureLoc(DungeonFeature df, Point p) {
			loc = p;
			feature = df;
		}
		
	} // End FeatureLoc

} // end LevelEditor class
