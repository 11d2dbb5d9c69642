/*
 * Draws the game inside a browser applet panel and gets menu choices and typed text through a
 * linked input object. Images from the graphics loader fill four arrays indexed by enum ordinals.
 * paintComponent then either paints one full-screen picture for the current screen or installs
 * three stacked child panels: the message bar, the game area and the status bar. The game area
 * renders tiles, sprites, line-of-sight shading and the cursor. Menus are shown page by page as
 * HTML on a label laid over the game area, while score submission and lookups run on a worker
 * thread behind a cancellable waiting menu.
 */
package net.tormelia.gar.io;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import net.tormelia.gar.ErrorReport;
import net.tormelia.gar.Game;
import net.tormelia.gar.Map;
import net.tormelia.gar.Point;
import net.tormelia.gar.Sprite;
import net.tormelia.gar.Tile;
import net.tormelia.gar.features.DungeonFeature;
import net.tormelia.gar.items.Item;

import sas.swing.plaf.MultiLineShadowUI;

/**
 * A version of the output designed for running in a web browser.
 */

public class AppletOut extends JPanel implements Out {
	private static final long serialVersionUID = 1L;
	/**
	 * Passed to every drawImage call on the map and full-screen paths.
	 */
	private ImageObserver observer;
	private JPanel gamePanel;
	private JPanel messagePanel;
	private JLabel messageArea;
	private JLabel statusArea;
	private JLabel menuArea;
	private JLabel promptArea;
	private JTextField inputArea;
	private JMenuBar menu;
	private JMenu gameMenu;
	private JMenu commandMenu;
	private JMenuItem menuItem;
	private JPopupMenu popup;
	/**
	 * Screen whose picture renderScreen draws in GRAPHICS mode; set only by drawScreen.
	 */
	private Game.Screen bg;
	/**
	 * Read by paintComponent and by the game panel's painter. MAP paints the map, GRAPHICS paints
	 * one picture with no child panels, and MENU leaves the game area to the menu label.
	 */
	private DisplayMode mode;
	/**
	 * Map cell of the last accepted popup click, written by showPopup and read by
	 * getEventLocation.
	 */
	private int cellX;
	private int cellY;
	private boolean initialized = false;
	private boolean drawCursor;
	/**
	 * Tracks whether the three child panels are currently added, so paintComponent adds or removes
	 * them only when the mode crosses into or out of GRAPHICS.
	 */
	private boolean panelsInstalled;
	/**
	 * Set true by the constructor; worker threads then use the local database connection instead
	 * of the remote one.
	 */
	protected boolean localhost;
	
	// where the cursor is on the map (if present)
	private int cursorX;
	private int cursorY;
	
	// use this to order moves and such
	protected AppletIn in;

	public enum DisplayMode {MAP, GRAPHICS, MENU};
	
	// graphics management
	private GraphicsLoader<Image> loader; // graphics loader
	/**
	 * Stays null when no page parent is given, and enterScore then offers only the anonymous
	 * submit.
	 */
	private FacebookConnector fc;
	/**
	 * Each array has 100 slots, filled by the loader and indexed by the ordinal of the matching
	 * sprite, tile, item or util enum.
	 */
	private Image[] spriteImages;
	private Image[] tileImages;
	private Image[] itemImages;
	private Image[] utilImages;
	
	/**
	 * Creates a new applet output client.
	 * @param observer The image observer to use with this client
	 * @param loader The graphics loader to use with this client
	 * @param pageParent The page parent for facebook data (may be null)
	 */
	public AppletOut( ImageObserver observer,
			GraphicsLoader<Image> loader,
			JApplet pageParent ) {
		this.observer = observer;
		this.loader = loader;
		if(pageParent != null) {
			this.fc = new FacebookConnector(pageParent);
		}
		this.localhost = true;
	}
	
	/**
	 * Gets the content pane for the main game area.
	 * @return The content pane for the main game area
	 */
	public JPanel getGameArea() {
		return gamePanel;
	}
	
	/**
	 * Every item reports to the in field as it is at this moment, so linkWithIn must run before
	 * this. Both menus start disabled until messageDisplayMode enables them. The popup built here
	 * is the one showPopup opens over the map.
	 */
	public JMenuBar initMenu() {
		menu = new JMenuBar();
		
		gameMenu = new JMenu("Game");
		commandMenu = new JMenu("Command");
		menu.add(gameMenu);
		menu.add(commandMenu);

		menuItem = new JMenuItem("Quit");
		menuItem.setAccelerator( KeyStroke.getKeyStroke('q') );
		menuItem.setMnemonic( 'Q' );
		menuItem.addActionListener( in );
		gameMenu.add(menuItem);

		menuItem = new JMenuItem("Chat");
		menuItem.setAccelerator( KeyStroke.getKeyStroke('c') );
		menuItem.addActionListener( in );
		commandMenu.add(menuItem);

		menuItem = new JMenuItem("Look");
		menuItem.setAccelerator( KeyStroke.getKeyStroke('l') );
		menuItem.addActionListener( in );
		commandMenu.add(menuItem);

		menuItem = new JMenuItem("Journal");
		menuItem.setAccelerator( KeyStroke.getKeyStroke('j') );
		menuItem.addActionListener( in );
		commandMenu.add(menuItem);

		menuItem = new JMenuItem("Walk");
		menuItem.setAccelerator( KeyStroke.getKeyStroke('w') );
		menuItem.addActionListener( in );
		commandMenu.add(menuItem);
		
		commandMenu.addSeparator();
		
		menuItem = new JMenuItem("Pick Up");
		menuItem.setAccelerator( KeyStroke.getKeyStroke('p') );
		menuItem.addActionListener( in );
		commandMenu.add(menuItem);
		
		menuItem = new JMenuItem("Drop");
		menuItem.setAccelerator( KeyStroke.getKeyStroke('d') );
		menuItem.addActionListener( in );
		commandMenu.add(menuItem);
		
		menuItem = new JMenuItem("Equip");
		menuItem.setAccelerator( KeyStroke.getKeyStroke('e') );
		menuItem.addActionListener( in );
		commandMenu.add(menuItem);
		
		menuItem = new JMenuItem("Use");
		menuItem.setAccelerator( KeyStroke.getKeyStroke('u') );
		menuItem.addActionListener( in );
		commandMenu.add(menuItem);

		popup = new JPopupMenu();
		menuItem = new JMenuItem( "Look Here" );
		menuItem.addActionListener( in );
		popup.add(menuItem);
		menuItem = new JMenuItem( "Walk Here" );
		menuItem.addActionListener( in );
		popup.add(menuItem);
		disableMainMenu();
		
		return menu;
	}
	
	/**
	 * Must run before any paint can show more than the loading text. The util images are loaded
	 * first because the anonymous labels and panels below read utilImages while they are being
	 * built.
	 */
	public void loadResources() {
		
		spriteImages = new Image[100];
		tileImages = new Image[100];
		itemImages = new Image[100];
		utilImages = new Image[100];
		loader.loadSprites(spriteImages);
		loader.loadTiles(tileImages);
		loader.loadItems(itemImages);
		loader.loadUtil(utilImages);

		messageArea = new JLabel();
		// Draws the status-bar picture and then the label text over it. Turning off opacity keeps
		// the label's own painting from filling over that picture.
		statusArea = new JLabel(){
			private static final long serialVersionUID = 1L;
			ImageIcon icon = 
				new ImageIcon(utilImages[GraphicsLoader.Util.STATUS_BAR.ordinal()]);
			Image image = icon.getImage();{
				setOpaque(false);
			}
			public void paintComponent(Graphics g){
				g.drawImage(image, 0, 0, this);
				super.paintComponent(g);
			}
		};

		// In MAP mode the map is painted in place of the panel's default background painting.
		gamePanel = new JPanel(){
			private static final long serialVersionUID = 1L;
			public void paintComponent(Graphics g){
				if(mode == AppletOut.DisplayMode.MAP){
					renderMap(g);
				}
				else{
					super.paintComponent(g);
				}
			}
		};

		messagePanel = new JPanel(){
			private static final long serialVersionUID = 1L;
			ImageIcon icon = 
				new ImageIcon(utilImages[GraphicsLoader.Util.MESSAGE_BAR.ordinal()]);
			Image image = icon.getImage();{
				setOpaque(false);
			}
			public void paintComponent(Graphics g){
				g.drawImage(image, 0, 0, this);
				super.paintComponent(g);
			}
		};

		messageArea.setFont( new Font( "Monospaced", Font.BOLD, 12) );
		statusArea.setFont( new Font( "Monospaced", Font.BOLD, 12) );
		
		messageArea.setForeground(Color.WHITE);
		statusArea.setForeground(Color.WHITE);

		messageArea.setText("");
		statusArea.setText("");
		
		messageArea.setUI(MultiLineShadowUI.labelUI);
		statusArea.setUI(MultiLineShadowUI.labelUI);


		// With no layout manager, the children are placed only by the setBounds calls below.
		setLayout( null );
		messagePanel.setLayout( null );

		messagePanel.add( messageArea );
		// The panels are not added yet; paintComponent adds them the first time the mode is not
		// GRAPHICS.
		panelsInstalled = false;


		drawCursor = false;
		mode = DisplayMode.GRAPHICS;
		// Layout in a 640 by 480 area: a 40 px message bar at the top, a 416 px game area (26 rows
		// of 16 px), then a 24 px status bar at y 456.
		messagePanel.setBounds(0, 0, 640, 40);
		messageArea.setBounds( 0, 0, 640, 40 );
		gamePanel.setBounds( 0, 40, 640, 416 );
		statusArea.setBounds( 0, 40 + 416, 640, 24 );
		setBounds( 0, 0, 640, 480 );
		initialized = true;
	}
	
	public void paintComponent( Graphics g ) {
		Game.getInstance().orderDraw(this);
		// Before loadResources has finished, only this text is drawn.
		if ( !initialized ) {
			g.drawString("Loading graphics resources, one second...", 16, 16);
		}
		else if ( mode == DisplayMode.GRAPHICS ) {
			// Removing the panels once stops them from painting over the full-screen picture.
			if ( panelsInstalled ) {
				remove( gamePanel );
				remove( statusArea );
				remove( messagePanel );
				panelsInstalled = false;
			}
			renderScreen( g );
		}
		else {
			if ( !panelsInstalled ) {
				add( messagePanel );
				add( gamePanel );
				add( statusArea );
				panelsInstalled = true;
			}
			super.paintComponent( g );
		}
	}

	public void drawMap(){
		mode = DisplayMode.MAP;
	}

	/**
	 * Neither this nor drawMap repaints; the change shows at the next paint.
	 */
	public void drawScreen( Game.Screen bg ) {
		this.bg = bg;
		mode = DisplayMode.GRAPHICS;
	}

	/**
	 * doMenu builds a new menu label only when this is null, so a menu keeps its first background
	 * until this clears it.
	 */
	public void undrawMenu(){
		if ( menuArea != null ) gamePanel.remove( menuArea );
		menuArea = null;
	}

	public void setStatus(String status){
		statusArea.setText(" " + status);
		statusArea.repaint();
	}

	public void setMessage(String msg){
		Vector<String> lines = linebreak(msg, 86);
		for(int i = 0; i < lines.size(); i+=2){
			if(i+1 == lines.size())
				messageArea.setText(lines.get(i));
			else if(i+2 == lines.size())
				messageArea.setText(lines.get(i) + "\n" + lines.get(i+1));
			else{
				messageArea.setText(lines.get(i) + "\n" + lines.get(i+1) + "...");
				Game.getIn().getAction();
			}
		}
	}
	
	/**
	 * Copies the menu into goodMenu with wrapped lines, shows one page, and asks the input object
	 * for an option. NEXT and PREVIOUS turn the page, and any other option ends the call and is
	 * returned.
	 */
	public Game.Option doMenu(Menu m, Game.MenuBG bg){
		int selection;
		int row;
		int max;
		// The background only matters when the label is created here.
		if(menuArea == null) menuMode( screenToGraphics( bg ) );
		Menu.Line line;

		Menu goodMenu = new Menu(m.getLine(0).msg);
		for(int i = 2; i < m.linecount(); i++){
			Vector<String> temp = linebreak(m.getLine(i).msg, 86);
			boolean selectable = m.getLine(i).selectable;
			for(int j = 0; j < temp.size(); j++){
				// Only the first wrapped piece of a selectable line stays selectable, so a long
				// option still gets one letter.
				if(selectable){
					goodMenu.addLine(true, temp.get(j));
					selectable = false;
				}
				else
					goodMenu.addLine(false, temp.get(j));
			}
		}

		/*
		 * Shows one page of the menu at a time. off is the first line shown;
		 * [+] and [-] move the page forward and back until something else
		 * is chosen.
		 */
		Game.Option o;
		int off = 0;
		while(true){
			String msg = "";
			// Later pages show two fewer rows, because "[-] for more" and a blank line come first.
			if(off == 0) max = 21;
			else         max = 19;
			// Letters restart at A on each page.
			for(row = 0, selection = 0;
			(row + off) < goodMenu.linecount() && row < max;
			row++){
				line = goodMenu.getLine(row+off);
				if(line.selectable){
					msg += "  " + numToChar(selection) + " - " + line.msg + "<br>";
					selection++;
				}
				else
					msg += "  " + line.msg + "<br>";
			}
			if(off != 0) msg = "  [-] for more<br><br>" + msg;
			if(row + off < goodMenu.linecount()) msg += "<br>  [+] for more";

			menuArea.setText(htmlize(msg));

			o = in.getOption();
			if(o == Game.Option.NEXT){
				// Pages overlap by two lines. With 50 lines, NEXT from off 0 (21 rows shown) gives
				// min(29, 19) = 19, and NEXT from there (19 rows) gives min(31, 36) = 31.
				off = Math.min(goodMenu.linecount()-row, off + row - 2);
			}
			else if(o == Game.Option.PREVIOUS){
				// For example, from off 19 with 19 rows shown, PREVIOUS gives max(0, 2) = 2.
				off = Math.max(0, off - row + 2);
			}
			else break;
		}

		// Moves the input's selection once for each selectable line before the shown page.
		for(int i = 0; i < off; i++){
			if(goodMenu.getLine(i).selectable)
				in.incrementSelection();
		}

		return o;
	}

	/**
	 * Used by renderScreen. Only TITLE and GAME_OVER have pictures; any other screen is reported
	 * as an error and gives null.
	 */
	private GraphicsLoader.Util screenToGraphics(Game.Screen bg ) {
		GraphicsLoader.Util screen;
		switch(bg){
		case TITLE: screen = GraphicsLoader.Util.TITLE; break;
		case GAME_OVER: screen = GraphicsLoader.Util.GAME_OVER; break;
		default:
			String info = "No graphics found for menu background " + bg;
			Game.error(new ErrorReport(new Exception(), info));
			screen = null;
			break;
		}
		return screen;
	}
	
	/**
	 * An unknown background is reported as an error and falls back to the blank background.
	 */
	private GraphicsLoader.Util screenToGraphics(Game.MenuBG bg ) {
		GraphicsLoader.Util screen;
		switch(bg){
		case TWO_SWORDS:	screen = GraphicsLoader.Util.MENU_BG; break;
		case BLANK:	 		screen = GraphicsLoader.Util.BLANK_BG; break;
		case GAMEOVER: 		screen = GraphicsLoader.Util.GAMEOVER_BG; break;
		case DIARY:			screen = GraphicsLoader.Util.DIARY_BG; break;
		default:
			String info = "No graphics found for menu background " + bg;
			Game.error(new ErrorReport(new Exception(), info));
			screen = GraphicsLoader.Util.BLANK_BG;
			break;
		}
		return screen;
	}

	/**
	 * The cursor appears at the next map paint.
	 */
	public void updateCursor(int x, int y){
		drawCursor = true;
		cursorX = x; cursorY = y;
	}

	public void undrawCursor(){
		drawCursor = false;
	}

	/**
	 * Takes a 16 by 16 cell from the sprite sheet: the column is the animation frame and the row
	 * comes from the facing.
	 */
	private void drawSprite(Graphics g, Sprite s){
		// The frame changes every quarter second as 0, 1, 2, 1; at 600 ms into a second, 600/250
		// gives frame 2.
		int frameNo = (int)(System.currentTimeMillis()%1000/250);
		if (frameNo == 3) frameNo = 1;
		Image source = spriteImages[s.getType().ordinal()];
		int dir = 0;
		// Facings 2, 4, 6 and 8 pick sheet rows 3, 2, 0 and 1; any other facing uses row 0.
		if(s.getFacing() == 2) dir = 3;
		if(s.getFacing() == 4) dir = 2;
		if(s.getFacing() == 6) dir = 0;
		if(s.getFacing() == 8) dir = 1;
		g.drawImage(source, s.getX()*16, s.getY()*16, (s.getX()+1)*16, (s.getY()+1)*16,
				frameNo *16, dir*16, (frameNo+1)*16, (dir+1)*16, observer);
	}

	/**
	 * Layers the floor chip, then any feature chip, then the first item on the tile, and the item
	 * only while the player character has line of sight to it.
	 */
	private void drawTile(Graphics g, Tile t, int x, int y){
		Tile.Chip c = t.getChip();
		g.drawImage(tileToImage(c), x*16, y*16, observer);
		DungeonFeature df = t.getFeature();
		if(df != null){
			g.drawImage(tileToImage(df.getChip()), x*16, y*16, observer);
		}
		Vector<Item> i = t.getItems();
		if(i.size() != 0 && Game.getPC().inLoS(x, y))
			drawItem(g, i.get(0), x, y);
	}

	private void drawItem(Graphics g, Item i, int x, int y){
		g.drawImage(itemToImage(i.getDisplay()), x*16, y*16, observer);
	}

	private Image itemToImage(Item.Display t){
		return itemImages[t.ordinal()];
	}

	private Image tileToImage(Tile.Chip t){
		return tileImages[t.ordinal()];
	}

	/**
	 * Each loop stops at the first empty slot, so images after a gap are not flushed.
	 */
	public void flush(){
		for(int i = 0; utilImages[i] != null; i++)
			utilImages[i].flush();
		for(int i = 0; tileImages[i] != null; i++)
			tileImages[i].flush();
		for(int i = 0; itemImages[i] != null; i++)
			itemImages[i].flush();
		for(int i = 0; spriteImages[i] != null; i++)
			spriteImages[i].flush();
	}

	/**
	 * Builds the menu label with the chosen background over the whole game area, switches to MENU
	 * mode and writes the paging hint in the status bar.
	 */
	private void menuMode(final GraphicsLoader.Util bg){
		mode = DisplayMode.MENU;
		menuArea = new JLabel(){
			private static final long serialVersionUID = 1L;
			ImageIcon icon = 
				new ImageIcon(utilImages[bg.ordinal()]);
			Image image = icon.getImage();{
				setOpaque(false);
			}
			public void paintComponent(Graphics g){
				g.drawImage(image, 0, 0, this);
				super.paintComponent(g);
			}
		};
		menuArea.setBounds(0, 0, 640, 416);
		menuArea.setVerticalAlignment(SwingConstants.TOP);
		menuArea.setForeground(Color.WHITE);
		menuArea.setFont( new Font( "Monospaced", Font.BOLD, 12) );
		gamePanel.setLayout(null);
		gamePanel.add( menuArea );
		repaint();

		menuFooter();
	}

	private void menuFooter(){
		statusArea.setText("[z] - cancel    [+/-] - page up/down");
		// Paints the status line at once rather than waiting for a queued repaint.
		statusArea.paintImmediately(statusArea.getVisibleRect() );
	}

	/**
	 * Draws tiles, then the characters that should be shown, then the line-of-sight overlay on
	 * every cell, so the shading lies over all of them; the cursor goes last.
	 */
	private void renderMap(Graphics g){

		// First draw everything in the map
		Map map = Game.getMap();
		for(int y = 0; y < map.getHeight(); y++){
			for(int x = 0; x < map.getWidth(); x++){
				Tile t = map.getTile(x,y);
				drawTile(g, t, x, y);
			}
		}
		for(int i = 0; i < map.getCharacters().size(); i++){
			net.tormelia.gar.Character c = map.getCharacters().elementAt(i);
			if(c.shouldDraw())
				drawSprite(g, c.getSprite());			
		}
		
		// Now draw the LoS
		Image i;
		for(int x = 0; x < map.getWidth(); x++){
			for(int y = 0; y < map.getHeight(); y++){
				i = null;
				// The seen grid is indexed row first, as [y][x].
				switch(map.getSeen()[y][x]){
				case UNKNOWN: i = utilImages[GraphicsLoader.Util.LOS_UNKNOWN.ordinal()]; break;
				case KNOWN: i = utilImages[GraphicsLoader.Util.LOS_KNOWN.ordinal()]; break;
				case VISIBLE: i = utilImages[GraphicsLoader.Util.LOS_VISIBLE.ordinal()]; break;
				}
				g.drawImage(i, x*16, y*16, observer);
			}
		}

		if(drawCursor)
			g.drawImage(utilImages[GraphicsLoader.Util.CURSOR.ordinal()], cursorX*16 - 2, cursorY*16 - 2, observer);
	}

	private void renderScreen(Graphics g){
		g.drawImage(utilImages[screenToGraphics(bg).ordinal()], 0, 0, observer);
	}

	public void handleError(ErrorReport er) {
		System.err.println("Error reported to Game. Error information:");
		System.err.println("Version information: GAR 0.9.0 (beta)");
		System.err.println(er.getInfo());
		er.getError().printStackTrace(System.err);
	}

	/**
	 * Swaps the message label for a text field and a prompt and disables the menus. The prompt
	 * copies the current message text, so setMessage must come first. Typed input goes to the in
	 * field.
	 */
	public void stringDisplayMode() {
		disableMainMenu();
		if (menuArea != null) menuArea.setText("");
		inputArea = new JTextField();
		promptArea = new JLabel();
		inputArea.addActionListener(in);
		inputArea.setBounds(250, 10, 240, 20);
		promptArea.setBounds(120, 0, 120, 40);
		inputArea.setFont( new Font( "Monospaced", Font.BOLD, 12) );
		promptArea.setFont( new Font( "Monospaced", Font.BOLD, 12) );
		inputArea.setForeground(Color.BLACK);
		promptArea.setForeground(Color.WHITE);
		
		promptArea.setText(messageArea.getText());
		promptArea.setUI(MultiLineShadowUI.labelUI);
		
		messagePanel.remove(messageArea);
		messagePanel.add(inputArea);
		messagePanel.add(promptArea);
		inputArea.requestFocus();
	}

	/**
	 * Reverses stringDisplayMode, which must have run first, because this removes the fields it
	 * created.
	 */
	public void messageDisplayMode() {
		enableMainMenu();
		messagePanel.remove(inputArea);
		messagePanel.remove(promptArea);
		messagePanel.add(messageArea);
		inputArea = null;
		promptArea = null;
	}

	/**
	 * Prepares text for a JLabel. Spaces become &nbsp; so runs of spaces keep their width in HTML,
	 * newlines become <br>, and the whole text is wrapped in html tags.
	 */
	private static String htmlize(String s){
		String out = s;
		// The inserted "&nbsp;" and "<br>" hold no space or newline, so stepping on through them
		// changes nothing. "<br>" tags already in the text pass through unchanged.
		for(int i = 0; i < out.length(); i++){
			if(out.charAt(i) == ' ')
				out = out.substring(0, i) + "&nbsp;" + out.substring(i+1, out.length());
			if(out.charAt(i) == '\n')
				out = out.substring(0, i) + "<br>" + out.substring(i+1, out.length());
		}
		out = "<html>" + out + "</html>";
		return out;
	}

	/**
	 * width is the maximum width in characters. At that width, or at a newline, the cut backs
	 * up to the nearest space or newline at or before it, back to the start of the line. That
	 * separator is dropped and the next line starts just after it; a line without one is cut at
	 * the width.
	 */
	private static Vector<String> linebreak(String s, int width){
		// For example, "ab cd" with width 3 reaches the width at the 'c', backs up to the space,
		// and gives "ab" and then "cd".
		Vector<String> lines = new Vector<String>();
		int col = 0, lastBreak = 0;
		// Starts at 1, so the first character never triggers a break.
		for(int i = 1; i < s.length(); i++){
			col++;
			if(col >= width || s.charAt(i) == '\n'){
				int end = i;
				while(i > lastBreak && s.charAt(i) != ' ' && s.charAt(i) != '\n')
					i--;
				if(s.charAt(i) != ' ' && s.charAt(i) != '\n'){
					// No space or newline since the last break: the run is cut at the width
					// and keeps all its characters.
					lines.add(s.substring(lastBreak,end));
					lastBreak = end;
					i = end-1;
				}
				else{
					lines.add(s.substring(lastBreak,i));
					lastBreak = i+1;
				}
				col = 0;
			}
		}
		// The remainder is always added, so an empty string gives one empty line.
		lines.add(s.substring(lastBreak));
		return lines;
	}
	
	/**
	 * Simple function for converting numbers to ascii characters
	 * @param n The number to be converted
	 * @return  The selection letter string
	 */
	public static String numToChar(int n){
		// 0 gives "A", 1 gives "B", and so on, matching the letters doMenu prints.
		return String.valueOf((char)(n + 65));
	}

	/**
	 * Links the output with input.
	 * @param in The one to link this with
	 */
	public void linkWithIn(AppletIn in) {
		this.in = in;
	}
	
	/**
	 * Shows the map popup menu if the point lies on the map
	 * @param c The applet
	 * @param x X coordinate of click
	 * @param y Y coordinate of click
	 */
	public void showPopup( Component c, int x, int y ) {
		// Converts the click to a cell, with y measured from below the 40 px message bar, and
		// opens the popup only inside the 40 by 26 map. For example, a click at (100, 75) gives
		// cell (6, 2).
		if ( mode != DisplayMode.MAP ) return;
		cellX = (int)Math.floor(x / 16.0);
		cellY = (int)Math.floor((y-40) / 16.0);
		if ( cellY < 0 || cellY >= 26 ) return;
		if ( cellX < 0 || cellX >= 40 ) return;
		popup.show( c, x, y );
	}
	
	/**
	 * Gets the map cell of the last popup click
	 * @return The map cell of the click
	 */
	public Point getEventLocation() {
		return new Point( cellX, cellY );
	}
	
	/**
	 * Disables the main menu
	 */
	public void disableMainMenu() {
		gameMenu.setEnabled( false );
		commandMenu.setEnabled( false );
	}
	
	/**
	 * Enables the main menu
	 */
	public void enableMainMenu() {
		gameMenu.setEnabled( true );
		commandMenu.setEnabled( true );
	}

	/**
	 * Repeats the menu until an option is picked or the menu is cancelled. Selection 0
	 * authenticates, posts to the page and submits. Selection 1 authenticates and submits.
	 * Selection 2 asks for a name and submits under user ID 0. Any selection ends the loop, but
	 * for selections 0 and 1 when there is no page parent to sign in through.
	 */
	public void enterScore(int score, String deathmsg){
		// The three selectable lines become selections 0, 1 and 2, which the switch below checks.
		Menu m = new Menu("Game Over");
		m.addLine(false, "Final score: " + score);
		m.addLine(false, "");
		m.addLine(false, "");
		m.addLine(true,  "Submit + Post High Score");
		m.addLine(true,  "Submit Score");
		m.addLine(true,  "Submit Anonymously");
		Game.Option o;
		setMessage("");
		while(true){
			o = Game.Option.NULL;
			// Paging is handled inside doMenu; any option other than a selection or a cancel shows
			// the menu again.
			while(o != Game.Option.SELECTION && o != Game.Option.CANCEL)
				o = doMenu(m, Game.MenuBG.GAMEOVER);
			if(o == Game.Option.CANCEL) break;

			int s = in.getSelection();
			// Without a page parent there is no sign-in, so only the anonymous submit is open.
			if(fc == null && s < 2){
				setMessage("Not logged in! Submit anonymously.");
				continue;
			}
			switch(s){
			case 0:
				// Sign-in runs before the post and the worker, which reads the signed-in user's ID
				// and name.
				fc.auth( this );
				fc.submit("Score: " + score + " " + deathmsg);
				RetrievalSlave rs = new RetrievalSlave(new Date(0), 0){
					protected void operation() throws SQLException{
						db.submit(fc.getUserID(), score, Game.getPC().getName(), fc.getUsername(), deathmsg, "");
					}
				};
				subthread(rs);
				break;
			case 1:
				fc.auth( this );
				rs = new RetrievalSlave(new Date(0), 0){
					protected void operation() throws SQLException{
						db.submit(fc.getUserID(), score, Game.getPC().getName(), fc.getUsername(), deathmsg, "");
					}
				};
				subthread(rs);
				break;
			case 2:
				setMessage("Enter your player name: ");
				final String player = in.getString();
				setMessage("");
				rs = new RetrievalSlave(new Date(0), 0){
					protected void operation() throws SQLException{
						db.submit(0, score, Game.getPC().getName(), player, deathmsg, "");
					}
				};
				subthread(rs);
				break;
			}

			if (s < 4) break;
		}
	}
	
	/**
	 * Starts the worker on its own thread and shows a waiting menu until it is cancelled or
	 * finished. A cancel marks the worker dead and returns at once, without waiting for the
	 * thread.
	 */
	private void subthread(RetrievalSlave slave){
		Menu m = new Menu("Connecting to Quokkasoft score center...");
		m.addLine(false, "(press Z to cancel)");
		Thread dataThread = new Thread(slave);
		dataThread.start();
		Game.Option input;
		while(true){
			input = doMenu(m, Game.MenuBG.BLANK);
			if(input == Game.Option.CANCEL){
				setMessage("");
				slave.kill();
				return;
			}
			// Only CONTINUE ends the wait, and only once the worker has set done.
			if(input == Game.Option.CONTINUE && slave.isDone()) break;
		}
		setMessage("");
	}

	/**
	 * Fetches up to count scores after timeAfter and lists them as one menu with nothing
	 * selectable. It shows nothing when the lookup gives null.
	 */
	public void viewScores(Date timeAfter, int count){
		Vector<String> hs = getData(timeAfter, count);
		if(hs == null) return;
		Menu m = new Menu("HALL OF FAME");
		for(int i = 0; i < hs.size(); i++)
			m.addLine(false, hs.get(i));
		doMenu(m, Game.MenuBG.BLANK);
	}
	
	public void friendScores(){
		FriendSlave fs = new FriendSlave(new Date(0), 50, this);
		subthread(fs);
		// The data is null after a failed connection.
		Vector<String> hs = fs.getData();
		if(hs == null) return;
		Menu m = new Menu("FRIEND HALL OF FAME");
		for(int i = 0; i < hs.size(); i++)
			m.addLine(false, hs.get(i));
		doMenu(m, Game.MenuBG.BLANK);
	}
	
	/**
	 * The worker's result is returned even after a cancel, so callers must handle null.
	 */
	private Vector<String> getData(Date timeAfter, int count){
		Menu m = new Menu("Connecting to Quokkasoft score center...");
		m.addLine(false, "(press Z to cancel)");
		RetrievalSlave rs = new RetrievalSlave(timeAfter, count){
			protected void operation() throws SQLException{
				data = db.highscore(this.count, this.timeAfter);
			}
		};
		subthread(rs);
		return rs.getData();
	}

	/**
	 * Resets the click state, then holds the calling thread, checking in.hasFocused() with no
	 * pause until it returns true.
	 */
	public void loginPrompt() {
		setMessage("Not logged in! Click anywhere to open login menu!");
		in.resetClick();
		while(!in.hasFocused()){}
	}
	
	/**
	 * Runs one database task off the interface thread. Subclasses put the query in operation and
	 * store any result in data. done and dead are volatile because the waiting loop reads them
	 * from another thread.
	 */
	protected class RetrievalSlave implements Runnable{
		protected Vector<String> data;
		protected Date timeAfter;
		protected int count;
		protected volatile boolean done;
		protected volatile boolean dead;
		protected MySQLConnector db;

		public RetrievalSlave(Date timeAfter, int count){
			this.timeAfter = timeAfter;
			this.count = count;
			this.done = false;
			this.dead = false;
		}

		/**
		 * Connects, runs operation, then reports on the message bar and sets done. After a kill,
		 * run returns without a message and leaves done false.
		 */
		public void run(){
			db = new MySQLConnector();
			try{
				if(localhost) db.connectLocal();
				else          db.connect();
				operation();
				if(dead) return;
				setMessage("Connected! Press SPACE to continue.");
			}
			catch(Exception e){
				if(dead) return;
				Game.error(new ErrorReport(e, "SQL error"));
				setMessage("Connection failed... Press SPACE to continue.");
				// A failure leaves data null, which callers check for.
				data = null;
			}
			done = true;
		}

		/**
		 * Does nothing by default; the anonymous subclasses in enterScore, getData and FriendSlave
		 * supply the work.
		 */
		protected void operation() throws SQLException{}
		public Vector<String> getData(){ return data; }
		public boolean isDone(){ return done; }
		public void kill(){ dead = true; }
			
	}
	
	/**
	 * Asks the database for friend scores, passing the page connector and this output to it.
	 */
	private class FriendSlave extends RetrievalSlave{
		AppletOut ao;
		public FriendSlave(Date timeAfter, int count, AppletOut ao){
			super(timeAfter, count);
			this.ao = ao;
		}
		protected void operation() throws SQLException{
			data = db.friendscore(fc, ao);
		}
	}

}
