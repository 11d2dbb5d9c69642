package sas.swing.plaf;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.LabelUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Stands in for the third-party label UI of the same name, which no registry serves. Written
 * from how the game uses it: a label UI that breaks the text at each "\n" and paints every line
 * in the label's colour over a black drop shadow, the lines centred as a block top to bottom.
 */
public class MultiLineShadowUI extends BasicLabelUI {

	/** The shared UI the game installs with <code>label.setUI(...)</code>. */
	public static LabelUI labelUI = new MultiLineShadowUI();

	/**
	 * Paints the label's text line by line, each with a shadow one pixel down and right.
	 * @param g The graphics to paint on
	 * @param c The label
	 */
	@Override
	public void paint(Graphics g, JComponent c) {
		JLabel label = (JLabel) c;
		String text = label.getText();
		if (text == null || text.isEmpty()) return;
		String[] lines = text.split("\n", -1);
		g.setFont(label.getFont());
		FontMetrics fm = g.getFontMetrics();
		Insets in = label.getInsets();
		int top = in.top + (label.getHeight() - in.top - in.bottom - fm.getHeight() * lines.length) / 2;
		for (int i = 0; i < lines.length; i++) {
			int y = top + i * fm.getHeight() + fm.getAscent();
			g.setColor(Color.BLACK);
			g.drawString(lines[i], in.left + 1, y + 1);
			g.setColor(label.getForeground());
			g.drawString(lines[i], in.left, y);
		}
	}

}
