package com.welralin.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * The <code>MultiLineLabel</code> object acts much like a JLabel except it is
 * capable of displaying multiple lines of text.  It's text can be aligned left,
 * center or right.  It can display an icon to the left of the text and
 * as well when selected, display a "selected" icon.
 * A <code>MultiLineLabel</code> can display disabled icons and also alter
 * the text display when disabled (as JLabels do).
 */
public class MultiLineLabel extends JComponent
                            implements ComponentListener, SwingConstants
{
	/**
	 * This only numbers the debug messages.
	 */
	private int lineNumber = 0;
	/* distance from the edge of the component to the text */
	private Insets insets = new Insets(3,3,3,3);
	/** The gap between the text and the icon */
	private int iconGap = 3;
	/** The text displayed */
	private String text;
	/** The horizontal alignment attribute of the Label */
	private int horizAlign;
	/**	The maximum width that the label should span */
	private int maxWidth = 0;
	/** The maximum height, a value of zero for unlimited. */
	private int maxHeight = 0;
	/** The icon to display when the label is enabled. usually left justified. */
	private Icon enabledIcon = null;
	/** The icon to display when the label is disabled */
	private Icon disabledIcon = null;
	/** The icon to display when the label is selected */
	private Icon selectedIcon = null;
	/**	The font metrics object used to display the label */
	private FontMetrics fm = null;
	/**	A vector of the lines in the text. */
	private Vector lines = null;

	/**
	 * The width of the attached component drives line breaking in place of the label's own width.
	 */
	private Component hook = null;
	private int widestLine;
	private boolean selected = false;
	private boolean opaque = false;

	public boolean DEBUG = false;

	/**
	 * Constructs a MultiLineLabel with default text (empty) and with left
	 * justified alignment.
	 */
	public MultiLineLabel() {
		this("",LEFT);
	}
	/**
	 * constructs a MultiLineLabel with the given text and the text is left
	 * justified.
	 * @param text	the text to be displayed in the Label
	 */
	public MultiLineLabel(String text) {
		this(text, LEFT);
	}

	/**
	 *	Constructs the label with the given text or empty text,
	 *	and with the specified horizontal alignment.
	 * @param txt	the text to be displayed in the Label
	 * @param hAlign	the horizontal alignment of the text in the label
	 */
	public MultiLineLabel(String txt, int hAlign) {
		print(" CONSTRUCTOR TIME ");
        // A font is set up front so font metrics can be found before the label is shown.
        setFont(new java.awt.Font("sansserif", java.awt.Font.PLAIN, 11));
		text = txt;
		horizAlign = hAlign;

		// Listening to its own resize events lets the label re-break lines when its width changes.
		addComponentListener(this);
	}

	/**
	 * Adds this text onto the end of the current text.
	 * This example adds a test onto the end:
	 *  <PRE>
	 *	MultiLineLabel msg = new MultiLineLabel("This is a label example");
	 *	msg.addText("\nAdded to the end.");
	 *	// display the msg , etc.
	 *	</PRE>
	 * @param newText the new text to be added the the label.
	 */
	public void addText(String newText)	{

		// With null text, Java string conversion puts "null" before newText.
		setText(text + newText);
	}
	/**
	 * Attaches a component to the label which allows a feedback
	 * mechanism to resize the component based on the size of the component
	 * that is hooked onto this component.
	 * @param comp the component to use when resizing the label (a width of
	 *	zero indicates the size of the component is undetermined)
	 */
	public void attachComponent(Component comp)	{
		hook = comp;
	}
	private void beep() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();

		if (toolkit != null)
			toolkit.beep();
		else {
			print(" ** BEEP ** ");
		}

	}
	/**
	 * Take the given long piece of text, break into a two strings whose length
	 * are less or equal to the given max width.
	 * The first piece of the text will be made of whole words.  The
	 * second piece will contain the rest of the text.
	 * ie. we will not try to "wrap" words. whole words only.
	 * @param line the line of the text to be broken into two pieces.
	 * @param maxW the maximum size for the largest piece of text
	 * @return a String[] with the first piece being the shorter piece.
	 */
	private String[] breakLine(String line, int maxW) {
		String pieces[] = {"",""};
		StringTokenizer tokenizer = new StringTokenizer(line," ");
		String token = null;

		try {
			token = tokenizer.nextToken();
			// The measured string carries one more space than the kept text, so the test is
			// slightly stricter than the result. Words are taken while the width stays strictly
			// under maxW.
			while (fm.stringWidth(pieces[0] + " " + token) < maxW) {
				pieces[0] +=  token + " ";
				token = tokenizer.nextToken();
			}
		}
		catch (NoSuchElementException ignore) {}

		// a single word wider than maxW gets a line of its own
		if (pieces[0].length() == 0 && token != null) {
			pieces[0] = token;
			// A null second piece ends the while loop in createLines when the long word was the
			// whole line.
			pieces[1] = null;
			try {
				// Switching the delimiter to newline returns the rest of the line as one token. It
				// keeps its leading space, so it is the second piece as is, and at 669 it rejoins
				// token with one space between.
				pieces[1] = tokenizer.nextToken("\n");
			}
			catch (NoSuchElementException ignore) {}
			return pieces;
		}

		// token here is the word that did not fit, so it starts the second piece.
		pieces[1] = token;

		try {
			pieces[1] += tokenizer.nextToken("\n");
		}
		catch (NoSuchElementException ignore) {}

		return pieces;
	}

	/**	Calculates the size of the label based on the text,
	 *	font, maximum sizes, etc.
	 * @param lblStr the string containing the name of the requested size (ie, min, pref).
	 * @return the size of the component
	 */
	private Dimension calculateSize(String lblStr) {
		Dimension newSize;
		// This 15 pixel line height is used until font metrics exist.
		int height = 15;
		int iconHeight = (getIconHeight() + insets.top + insets.bottom);

		// calculate the size of the label
		print("Get " + lblStr + " Size " + printDim(getSize()));
		print("  Parent  " + getParent());
		print("  Hook    " + ((hook == null) ? "null" : printDim(hook.getSize())));

		// we'll calculate the new size now.
		newSize = new Dimension();

		if (fm != null) {
			height = fm.getHeight();
		}

			// When a hook is attached but has no width yet, the size stays 0 x 0, meaning
			// undetermined.
			if ((hook == null) || (hook.getSize().width >= 1)) {
				if (getSize().width == 0)
					print(" NEW " + widestLine);
				// Lines are broken on first use if nothing built them yet.
				if (lines == null)	findLineBreaks();
				int numLines = lines.size();
				print(" WidestLine " + widestLine + ", Num Lines " + numLines + ", Height "
						+ height);

				newSize = new Dimension(widestLine+ insets.left + insets.right + getIconWidth(),
						  (numLines * height) + insets.top + insets.bottom);
				// if maximum height is declared, then ensure that the
				// height does not exceed the limit.
				if ((maxHeight > 0) && (newSize.height > maxHeight))
					newSize.height = maxHeight;
			}

		// A zero height is kept as undetermined; any other height is raised to fit the icon and
		// insets.
		if ((newSize.height > 0) && (newSize.height < iconHeight))
			newSize.height = iconHeight;
		print("          new Size " + printDim(newSize));
		return newSize;
	}

	public void	componentHidden(ComponentEvent e)	{}
	public void	componentMoved(ComponentEvent e)	{}
	public void	componentResized(ComponentEvent e) {
		Dimension size =getSize();
		print("RESIZED " + printDim(size));
		// Lines are only re-broken once the label has some area.
		if (size.width > 0 || size.height > 0)
			findLineBreaks();
	}
	public void	componentShown(ComponentEvent e)	{}

	/**
	 * Breaks up all the lines in the given string to such a size that each
	 * line word wraps
	 */
	private void createLines(int aMaxWidth) {

		fm = getFontMetrics();
		// Without metrics the lines list is left as it was, possibly null.
		if (fm==null) return;

		print("Create Lines " + aMaxWidth);
		// text is replaced by its parsed form, so getText returns it with tabs and carriage
		// returns already turned into spaces.
		text = parseSpecialCharacters(text);
		// StringTokenizer skips empty tokens, which is why parseSpecialCharacters puts a space
		// between consecutive newlines.
		StringTokenizer  tok = new StringTokenizer(text, "\n");

		widestLine = 0;
		int tokCount = tok.countTokens();
		lines = new Vector(tokCount);

		for (int i = 0; i < tokCount; i++) {
			String line = tok.nextToken();
			String linePieces[] = {line,null};

			while (linePieces[0] != null) {
				//determine the new tokens and the length
				int width = fm.stringWidth(linePieces[0]);
				// A maximum width of zero or less means no wrapping.
				if ((width > aMaxWidth) && (aMaxWidth > 0)) {
					linePieces = breakLine(linePieces[0],aMaxWidth);
				}
				else {
					linePieces[1] = null;
				}

				// add the new line.
				lines.addElement(linePieces[0]);
				width = fm.stringWidth(linePieces[0]);
				if (width > widestLine)
					widestLine = width;
				linePieces[0] = linePieces[1];	// copy the nextLine (or null) in.
			}
		}
	}

	/**
	 * Break up the text string into lines of constant width.
	 */
	private synchronized void findLineBreaks() {
		// Precedence is hook width, then maxWidth, then the label's own width.
		int w = maxWidth;
		if (maxWidth < 1) w = getSize().width;
		// if we have an attached components, shrink the size based
		// on the components.
		if (hook != null) {
			w = hook.getSize().width;
			print("Find Line Breaks "+ hook.getSize());
		}
		// This subtracts the icon, its gap and the insets, e.g. 200 - 19 - 3 - 3 = 175. A result
		// of zero or less turns wrapping off.
		if (w > 0) w = w -getIconWidth() - insets.left - insets.right;
		createLines(w);
	}

	/** Gets the disabled icon (may be null). */
	public Icon getDisabledIcon() {
		return disabledIcon;
	}
	/** Gets the enabled icon (may be null). */
	public Icon getEnabledIcon() {
		return enabledIcon;
	}
	private FontMetrics getFontMetrics() {
		// This is reset first so that a failed lookup leaves fm null and paint draws nothing.
		fm = null;
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Font font = getFont();

		if (toolkit != null) {
			if (font == null) {
				print("FONT METRICS: font is NULL");
				// The fallback font lets metrics still be found; the beep signals that it was
				// needed.
				font = new Font("Dialog", Font.PLAIN, 12);
				beep();
			}
			fm = toolkit.getFontMetrics(font);
		}
		if (fm == null)  print(" Font Metrics is NULL");

		return fm;
	}
	/**
	 * gets the horizontal alignment of the label.
	 *	@return the horizontal alignment (LEFT, RIGHT OR CENTER)
	 */
	public int getHorizAlignment() {
		return horizAlign;
	}
	private int getHorizStart(Dimension size, int lineWidth, int iconWidth) {
		int horizStart;

		switch (horizAlign) {
			case LEFT :
				horizStart = insets.left + iconWidth;
				break;
			case CENTER :
				print("  size.width " + size.width);
				print("  lineWidth  " + lineWidth);
				print("  iconWidth  " + iconWidth);
				// For example, width 200, line 100, icon plus gap 19 and insets 3/3 gives 3 + 19 +
				// (200 - 100 - 19 - 6) / 2 = 59.
				horizStart = insets.left + iconWidth
							+ (size.width - lineWidth - iconWidth - insets.left - insets.right)/2;

				break;
			case RIGHT :
				// For example, width 200, inset 3 and line 100 gives 97.
				horizStart = size.width - insets.right - lineWidth;
				break;
			default :
				horizStart = insets.left + iconWidth;
		}

		return horizStart;
	}

	/**
	 * Gets the icon for the current state of the label: the selected
	 * icon (or the enabled icon if none) when selected, otherwise the
	 * enabled or disabled icon.
	 *
	 * @return the icon to draw (may be null)
	 */
	public Icon getIcon() {
		Icon icon;
		if (selected) {
			print("SELECTED ICON " + selectedIcon);
			if (selectedIcon != null) {
				print(" ICON CHOSE SEL ICON ");
				icon = selectedIcon;
			} else {
				icon = enabledIcon;	// use the 2-state display
			}
		} else if (isEnabled())
			icon = enabledIcon;
		else
			icon = disabledIcon;
		return icon;
	}
	/** Gets the height of the current icon, or zero if there is none. */
	public int getIconHeight() {
		Icon icon = getIcon();
		return (icon == null ? 0 : icon.getIconHeight());
	}
	/** Gets the iconTextGap attribute. */
	public int getIconTextGap() {
		return iconGap;
	}
	/**
	 * gets Width of the icon + gap with the other display components.
	 */
	public int getIconWidth() {
		Icon icon = getIcon();
		// The icon gap is included so callers can add one value.
		return (icon == null ? 0 : icon.getIconWidth() + iconGap);
	}
	/** Gets the insets for MultiLineLabel. */
	public Insets getInsets() {
		return insets;
	}
	/** Gets the minimumSize of the label. */
	public Dimension getMinimumSize() {
		return calculateSize("minimum");
	}
	/**
	 *	Gets the preferred size of the label to display the
	 *	label text, the icon (if set), etc..
	 *
	 * @returns a Dimension object for the size of the label.
	 */
	public Dimension getPreferredSize() {
		Dimension sz = calculateSize("preferred");
		// The computed size is also stored as the preferred size, as paint does.
		super.setPreferredSize(sz);
		return sz;
	}
	/** Gets the "selected" icon (may be null). */
	public Icon getSelectedIcon() {
		return selectedIcon;
	}
	/** Gets the label text. */
	public String getText()	{
		return text;
	}

	/**
	* @returns if background of label marked as opaque
	*/
	public boolean isOpaque() {
		return opaque;
	}

	/** Returns if state is selected. */
	public boolean isSelected()	{
		return selected;
	}
	/**
	 *	This is the mechanism in which the components are painted on
	 *  the given graphic object.  The component paints the following
	 *  on the graphics object whenever the component is visible:
	 *
	 *	1. The background for the area (when opaque or selected).
	 * 	2. The icon of the MultiLineLabel.
	 * 	3. The text for the MultiLineLabel.
	 *
	 *	@param g a graphic context (object) for the component.
	 */
	public void paint(Graphics g) {
		// Drawing uses the computed label size, not getSize.
		Dimension size = calculateSize("PAINT");
		int iconWidth = 0; int MaxX = 0;
		Color background;
		Color foreground = getForeground();

		background = getBackground();

		print("PAINT!      " + printDim(size) + " - " +
						getLocation());
		super.setPreferredSize(size);
		// With no metrics nothing is drawn, though the preferred size is still updated.
		if (fm == null) return;

		if (selected) {
			//Toggle back ground and foreground colors!!
			foreground = background;
			background = getForeground();
		}
		if (opaque || selected) {
			g.setColor(background);
			g.fillRect(0, 0, size.width, size.height);
		}
		// set the text's color to match the state of the component.
		if (isEnabled()) {
			g.setColor(foreground);
		}
		int x, y;
		// This centres the block of lines vertically, with the ascent moving to the first
		// baseline, e.g. height 60 and three 15 pixel lines start at ascent + 7.
		y = fm.getAscent() + (size.height - lines.size() * fm.getHeight()) / 2;
		// draw the icon in the component
		iconWidth = paintIcon(g);

		// draw the lines onto the graphics component
		for (int i = 0; i < lines.size(); i++)
		{
			String line = (String) lines.elementAt(i);
			x = getHorizStart(size, fm.stringWidth(line),
							iconWidth);
			print("    Line " + i + "  (" + x +", "+ y + ") - " + lines.elementAt(i));
			// set the text's color to match the state of the component.
			if (isEnabled()) {
				g.drawString(line, x, y);
			} else {
				// Disabled text is drawn white one pixel down-right, then gray on top, for an
				// etched look.
				g.setColor(Color.white);
				g.drawString(line, x+1, y+1);
				g.setColor(Color.gray);
				g.drawString(line, x, y);
			}
			y += fm.getHeight();
		}
	}

	/**
	 *	Paint the icon into the graphic component return the
	 *	amount of horizontal "extra" needed to move the text field
	 *	over (the icon width plus the icon gap).
	 *
	 */
	private int paintIcon(Graphics g) {
		int iconWidth = 0;
		Icon icon = getIcon();

		if (icon != null) {
			// The icon goes at the inner top-left corner; it is not centred against the text.
			icon.paintIcon(this, g, insets.left, insets.top);
			iconWidth = icon.getIconWidth() + iconGap;
		} else {
			print("ICON IS NULL");
		}
		return iconWidth;
	}
	/**
	 * Search through the given text and replace any special
	 * characters (ie. tabs, returns) with equivalents, and put a
	 * space between consecutive new lines so empty lines are kept.
	 *
	 * @param txt	The string to scan for special characters
	 * @return	The parsed string.
 	 */
	private String parseSpecialCharacters(String txt) {
		int pos;
		// A null text becomes "" and is returned as is.
		if (text != null) {
			txt = txt.replace('\t',' '); // replace tabs (should be spaces
			txt = txt.replace('\r',' '); // replace carriage returns (can't do much)
		} else {
			text = "";
			return text;
		}
		// A leading newline gets a space before it so that the first empty line survives
		// tokenizing.
		if (txt.length() > 0 && txt.charAt(0) == '\n') txt = " "+ txt;
		// For example, "a\n\nb" becomes "a\n \nb". The loop ends once no two newlines are
		// adjacent.
		while ((pos = txt.indexOf("\n\n")) > -1) {
			++pos;
			print(" PARSE " + txt.substring(0, pos) + "<== " + pos);
			txt = txt.substring(0, pos) +" "+txt.substring(pos);
		}
		return txt;
	}
	/**
	 * Print method
	 */
	private void print(String msg) {
		if (DEBUG)	{
			System.out.println(++lineNumber + " MLL: " + msg);
			System.out.flush();
		}
	}
	/** Prints a dimension using ( width, height) syntax */
	private String printDim(Dimension size) {
		String msg;

		if (size != null)
			msg = (" (" + size.width + ", " + size.height + ") ");
		else
			msg = (" (null) ");
		return msg;
	}
	/** Sets the DISABLED icon. */
	public void setDisabledIcon(Icon icon)	{
		disabledIcon = icon;
	}
	/**
	 *	Sets the enabled state of the label.  The enabled state
	 *	indicates that the label is "valid"	or "not valid".
	 *	@param enabled true or false for the enabled state
	 */
	public void setEnabled(boolean enabled)	{
		super.setEnabled(enabled);
		repaint(); // the text color is a function of this.
	}
	/** Sets the enabled icon. */
	public void setEnabledIcon(Icon icon) {
		enabledIcon = icon;
	}
	/**
	 * Sets the horizontal alignment of the label.
	 *	@param hAlign	horizontal alignment - either LEFT, RIGHT or CENTER
	 */
	public void setHorizAlignment(int hAlign) {
		horizAlign = hAlign;
		repaint();
	}
	/**
	 * sets the Label's Icon.
	 */
	public void setIcon(Icon icon) {
		// Only the enabled icon changes; the disabled and selected icons stay as they were.
		enabledIcon = icon;
	}
	/** Sets the gap between the icon and the text. */
	public void setIconTextGap(int gap)	{
		iconGap = gap;
	}
	/** Sets the enabled and disbled icons. */
	public void setIcons(Icon enIcon, Icon disIcon)	{
		enabledIcon = enIcon;
		disabledIcon = disIcon;
	}
	/**	Sets the Insets for the Label */
	public void setInsets(Insets insets) {
		this.insets = insets;
	}
	/**
	 * Set the maximum width for the label. The label will wrap
	 * all text to this size.
	 * If w is 0, then the width is unconstrained.
	 *
	 * @param w the maximum width of the component in pixels
	 * @param h the maximum height of the component in pixels.
	 * 	A value of zero is assumed to be no bounds on the size.
	 *	if the number of lines at the current width and font
	 *	exceed this dimension, then leave the size the max height.
	 */
	public void setMaxSize(int w, int h) {
		// This takes effect at the next line break; nothing is re-broken here.
		maxWidth = w;
		maxHeight = h;
	}
	/**
	 * Set the opaque property of the component.
	 * If true, the component will fill the background rect space
	 * with its background color. If false, then just the text will
	 * be displayed in the given space (making the origional background
	 * color visible through the gaps.
	 */
	public void setOpaque(boolean isOpaque) {
		opaque = isOpaque;
	}

	/** Sets state to selected. */
	public void setSelected()	{
		selected = true;
	}
	/** Sets the selected state. */
	public void setSelected(boolean isSelected)	{
		// This does not repaint; the caller must repaint to show the new state.
		selected = isSelected;
	}

	/** Sets the "selected" icon. */
	public void setSelectedIcon(Icon icon) {
		selectedIcon = icon;
	}

	/** Method to size the given component.
	 */
	public void setSize(int x, int y) {
		print(" SET SIZE " + x + " - " + y);
		super.setSize(x,y);
	}

	/** Method to size the given component. */
	public void setSize(Dimension sz) {
		print(" SET SIZE " + sz);
		super.setSize(sz);
	}

	/** Sets the text part of the label. */
	public void setText(String txt) {
		text = txt;
		// Lines are re-broken now, and invalidate makes the parent ask for the new preferred size.
		findLineBreaks();
		invalidate();
		repaint();
	}
}
