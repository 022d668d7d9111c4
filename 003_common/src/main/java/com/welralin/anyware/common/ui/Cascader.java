package com.welralin.anyware.common.ui;

import com.welralin.util.Assert;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Keeps track of Window locations in the "cascaded" manner.
 * That is, starting from an upper left corner (<code>startLocation</code>)
 * subsequent <code>setLocation()</code> points will be incremented from
 * the previous location (unless it is off screen).
 *
 * This technique is used to consistently position Frames at the current
 * desktop corner (<code>startLocation</code>) vs. the parent Frame
 * location used in Dialogs.
 * Also applied to positioning Frameless Windows too.
 */
public class Cascader
{
	private Dimension ScreenSize;
	private Point lastLocation;		// screen coordinates of last
									// window cascade
	private Point startLocation;
	private int incX, incY;
	private int wrapCount;

	/**
	 * Created lazily, and getInstance is not synchronized, so call it from one thread only.
	 */
	private static Cascader instance = null;

	static final int NEXTROWINCX = 25;
	static final int NEXTROWINCY = 25;
	static final int WRAPINCY = 31;

	/** Singleton Constructor
	 */
	private Cascader()
	{
		Toolkit tk = Toolkit.getDefaultToolkit();

		if (tk != null)
		{
			ScreenSize = tk.getScreenSize();
			incX = ScreenSize.width / 20;
			incY = ScreenSize.width / 20;
		}

		startLocation = new Point();
		lastLocation = new Point();
		wrapCount = 0;
	}

	/** Singleton accessor
	 */
	public static Cascader getInstance()
	{
		if (instance == null)
			instance = new Cascader();
		return instance;
	}

	/**
	 * Moves the child window to the next cascaded location, offset from the
	 * previous one, and returns that location.
	 */
	public Point locateChild(Window child)
	{
		Assert.assert_(child != null);

		Point nextLocation = new Point();
		Dimension dim = child.getSize();

		// Each child steps 25 px right and down from the last one. If its top would come within 25
		// px of the screen bottom, or more than half its width would pass the right edge, it
		// wraps. A wrap moves it back to the start x, 31 px lower per wrap: from a start of (0,0),
		// the second wrap lands at (0,62).
		nextLocation.x = lastLocation.x + NEXTROWINCX;
		nextLocation.y = lastLocation.y + NEXTROWINCY;

		if( (nextLocation.y + NEXTROWINCY > ScreenSize.height) ||
			(nextLocation.x + dim.width / 2 > ScreenSize.width) )
		{
			wrapCount++;
			nextLocation.x = startLocation.x;
			nextLocation.y = startLocation.y + (WRAPINCY * wrapCount);
		}

		// If even the wrapped spot does not fit, the child returns to the start and the wrap count
		// resets.
		if( (nextLocation.y + NEXTROWINCY > ScreenSize.height) ||
			(nextLocation.x + dim.width / 2 > ScreenSize.width) )
		{
			nextLocation.x = startLocation.x;
			nextLocation.y = startLocation.y;
			wrapCount = 0;
		}

		lastLocation.x = nextLocation.x;
		lastLocation.y = nextLocation.y;

		child.setLocation(nextLocation);

		return nextLocation;
	}

	/**
	 * Initial starting point for first window.  Subsequent windows will
	 * be offset from this point.
	 */
	public void setStart(Point start)
	{
		// Keeps the caller's Point itself, so later changes to it move the start; lastLocation is
		// copied. wrapCount is not reset.
		startLocation = start;
		lastLocation.x = start.x;
		lastLocation.y = start.y;
	}
}
