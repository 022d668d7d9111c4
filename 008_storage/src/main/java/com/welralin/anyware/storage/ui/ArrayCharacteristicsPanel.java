/*
 * Shows six array characteristics for a RAID level as rows, each with a name label, a low-end
 * label, a horizontal bar and a max label. The constructor loads the string bundle and fills two
 * parallel vectors of labels and bars, indexed by the characteristic constants. It then lays out
 * the labels on the west, the bars in the centre and the max labels on the east.
 * setCharacteristics asks the subsystem for one level's figures and pushes each figure into its
 * bar. It changes only the bar values, so it can be called again whenever the level changes.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.ColoredCharacteristicsBar;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.storage.ArrayCharacteristics;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Create a BorderLayout based panel to display array characteristics with
 * horizontal bars representing the relative quality of that characteristic
 * for the selected RAID Level.  Array characteristics include:
 *  - Redundancy
 *  - Space Utilization
 *  - Sequential Read
 *  - Random Read
 *  - Sequential Write
 *  - Random Write
 */
 
public class ArrayCharacteristicsPanel extends JPanel
{
  /**
   * Resource Bundle 
   */
  protected RBundle bundle = null;
  /**
   * Bars are created once with the panel and reused; setCharacteristics only changes their values.
   */
  protected ColoredCharacteristicsBar redundancyBar = new ColoredCharacteristicsBar();
  protected ColoredCharacteristicsBar utilizationBar = new ColoredCharacteristicsBar();
  protected ColoredCharacteristicsBar seqReadBar = new ColoredCharacteristicsBar();
  protected ColoredCharacteristicsBar seqWriteBar = new ColoredCharacteristicsBar();
  protected ColoredCharacteristicsBar randReadBar = new ColoredCharacteristicsBar();
  protected ColoredCharacteristicsBar randWriteBar = new ColoredCharacteristicsBar();
  
  /**
   * Parallel vectors: element i of each belongs to the characteristic whose constant is i.
   */
  protected Vector characteristicsLabel;
  protected Vector characteristicsBar;
  
  protected RaidSubsystem subsysInstance;
  
  /**
   * These indices also serve as row positions in every column, so rows line up only while they run
   * from 0 to NUMBER_OF_CHARACTERISTICS-1 without gaps.
   */
  private int REDUNDANCY=0;
  private int UTILIZATION=1;
  private int SEQ_READ=2;
  private int RANDOM_READ=3;
  private int SEQ_WRITE=4;
  private int RANDOM_WRITE=5;
  
  /**
   * Must match the number of entries inserted into both vectors; barPanel loops up to it and would
   * fail in elementAt if it were larger.
   */
  private int NUMBER_OF_CHARACTERISTICS=6;
  
  private Font MYFONT = new Font("Dialog", Font.PLAIN, 10);

/**
 * ArrayCharacteristicsPanel constructor 
 * @param subsysFacet RaidSubsystemNodeFacet top level RAID subsystem instance
 */
	public ArrayCharacteristicsPanel(RaidSubsystemNodeFacet subsysFacet) {
	
		// The subsystem is kept so setCharacteristics can query it later.
		subsysInstance = (RaidSubsystem)subsysFacet.getElement();
    	// bundle is assigned before any panel builder runs because the builders read their strings
    	// from it.
    	bundle = new RBundle( (panelClass != null ? 
  						panelClass : (panelClass = loadClass("com.welralin.anyware.storage.ui.ArrayCharacteristicsPanel"))), "StorageRB");
  		
  		characteristicsLabel = new Vector(NUMBER_OF_CHARACTERISTICS);
  		characteristicsBar = new Vector(NUMBER_OF_CHARACTERISTICS);
		// insertElementAt only accepts an index up to the current size, so entries must be added
		// in ascending order, 0 then 1 up to 5.
		characteristicsLabel.insertElementAt(bundle.getString("redundancy.label"),0);
		characteristicsLabel.insertElementAt(bundle.getString("spaceUtil.label"),UTILIZATION);
		characteristicsLabel.insertElementAt(bundle.getString("seqRead.label"),SEQ_READ);
		characteristicsLabel.insertElementAt(bundle.getString("randRead.label"),RANDOM_READ);		
		characteristicsLabel.insertElementAt(bundle.getString("seqWrite.label"),SEQ_WRITE);
		characteristicsLabel.insertElementAt(bundle.getString("randWrite.label"),RANDOM_WRITE);		
		
		characteristicsBar.insertElementAt(redundancyBar,REDUNDANCY);
		characteristicsBar.insertElementAt(utilizationBar,UTILIZATION);
		characteristicsBar.insertElementAt(seqReadBar,SEQ_READ);
		characteristicsBar.insertElementAt(randReadBar,RANDOM_READ);
		characteristicsBar.insertElementAt(seqWriteBar,SEQ_WRITE);
		characteristicsBar.insertElementAt(randWriteBar,RANDOM_WRITE);
				
	    // Children are built only after both vectors are filled, since the builders read them.
	    setLayout(new BorderLayout(3, 0));
	    add(westPanel(), BorderLayout.WEST);
	    add(barPanel(), BorderLayout.CENTER);
   		add(eastPanel(), BorderLayout.EAST);
	}

	static Class panelClass;
	
	/** Convenience method for loading class, encapsulating the 
	 * try/catch for ClassNotFoundException.
	 */
	static Class loadClass( String className ) {
		try {
			return Class.forName( className );
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError( x.getMessage() );
		}
	}

/**
 * Draw CharacteristicsBar
 */ 
	private JPanel barPanel()
	{
	    JPanel bar = new JPanel();
		// Zero rows and one column lets GridLayout add a row for each component; using the same
		// grid and gaps in every column keeps the six rows of each column level with one another.
		bar.setLayout(new GridLayout(0,1,3,2));
	    for (int i = 0; i < NUMBER_OF_CHARACTERISTICS; i++)
	    {    	
			bar.add((JComponent)characteristicsBar.elementAt(i));
		}		
		return bar;
	}
	private JPanel eastGrid()
	{
	    JPanel grid = new JPanel();
		grid.setLayout(new GridLayout(0,1,3,2));
		// The first row is redundancy, whose low end shows the none label, while the other five
		// rows get the min label.
		JLabel lb = new JLabel(bundle.getString("none.label"));
		lb.setFont(UIConstants.TEXT_FONT);
		lb.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
		grid.add(lb);
	    for (int i = 1; i < NUMBER_OF_CHARACTERISTICS; i++)
	    {    	
    		lb = new JLabel(bundle.getString("min.label"));
    		lb.setFont(UIConstants.TEXT_FONT);
    		lb.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
    		grid.add(lb);
		}
		return grid;
	}
	
	/**
	 * east panel draws the max index labels 
	 */
	 
	private JPanel eastPanel()
	{
	    JPanel east = new JPanel();
		east.setLayout(new GridLayout(0,1,3,2));
	    for (int i = 0; i < NUMBER_OF_CHARACTERISTICS; i++)
	    {    	
    		JLabel lb = new JLabel(bundle.getString("max.label"));
    		lb.setFont(UIConstants.TEXT_FONT);
    		lb.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
    		east.add(lb);
		}
		return east;
	}
	public void setCharacteristics( int raid )
	{
		// The raid argument goes straight to the subsystem; each field of the result goes to the
		// bar at its matching index, e.g. randomRead to index 3 and seqWrite to index 4.
		ArrayCharacteristics characteristics= subsysInstance.getArrayCharacteristics(raid);
		((ColoredCharacteristicsBar)characteristicsBar.elementAt(REDUNDANCY)).setValue(characteristics.redundancy);	
		((ColoredCharacteristicsBar)characteristicsBar.elementAt(UTILIZATION)).setValue(characteristics.utilization);	
		((ColoredCharacteristicsBar)characteristicsBar.elementAt(SEQ_READ)).setValue(characteristics.seqRead);	
		((ColoredCharacteristicsBar)characteristicsBar.elementAt(RANDOM_READ)).setValue(characteristics.randomRead);	
		((ColoredCharacteristicsBar)characteristicsBar.elementAt(SEQ_WRITE)).setValue(characteristics.seqWrite);	
		((ColoredCharacteristicsBar)characteristicsBar.elementAt(RANDOM_WRITE)).setValue(characteristics.randomWrite);	
	}
/**
 * westGrid - create the characteristic name labels
 */ 
private JPanel westGrid()
{
    JPanel west = new JPanel();
    west.setLayout(new GridLayout(0, 1, 3, 2));
    // Loops over the vector size rather than the constant; both are six here.
    for(int i=0; i < characteristicsLabel.size(); i++)
    {
	    JLabel label = new JLabel((String)characteristicsLabel.elementAt(i));
   		label.setFont(UIConstants.TEXT_FONT);
   		label.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
   		west.add(label);
	}
	return west;
}
/**
 * westPanel - contains labels and index numbers
 * @return JPanel containing labels and index numbers
 */
private JPanel westPanel()
{
	// Nests the name labels and the none/min labels into one west column, so the centre bar grid
	// sits between the low-end and max labels.
	JPanel panel = new JPanel();
	panel.setLayout(new BorderLayout(2, 0));
	panel.add(westGrid(), BorderLayout.WEST);
	panel.add(eastGrid(), BorderLayout.EAST);
	return panel;
}
}
