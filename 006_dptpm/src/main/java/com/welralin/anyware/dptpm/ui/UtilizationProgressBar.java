/*
 * Shows how much of a disk is used versus free as a vertical bar, reading the two amounts from two
 * channels. On each change event the code reads both amounts, turns them into a whole percentage
 * and sets that as the bar value. paint draws the standard bar and then writes the percentage and
 * a label on it; when both amounts are zero it writes a multi-line message instead.
 * getPreferredSize enlarges a size taken from the resource bundle so that every text fits.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
import com.welralin.anyware.common.ui.af.component.IAFComponentWrapper;
import com.welralin.util.RBundle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.event.ChangeEvent;

public class UtilizationProgressBar extends JProgressBar implements IAFComponentWrapper {
  private static final Color ASSIGN_COLOR = new Color(0,163,163);  
  private static final Color FREE_COLOR = new Color(199,255,255);  
  private static final int STRING_BORDER = 4; // Border space for characters
  /**
   * Used only in getPreferredSize, to measure the width of a two-digit percentage.
   */
  private static final String PERCENT_STRING = new String("00%");

  RBundle bundle;

  AFChannel freeSpaceChannel;
  AFChannel usedSpaceChannel;
  long freeSpace = 0;
  long usedSpace = 0;
  long totalSpace = 0;
  int percentUsed = 0;
  String freeString;
  String usedString;

  /**
   * Lines of the message shown when free plus used space is zero; each entry is drawn as its own
   * line.
   */
  String[] noInitializedDisk = null;

   public UtilizationProgressBar(AFChannel aFreeSpaceChannel, AFChannel aConsumnedSpaceChannel, String aFieldName) {
		super();

		bundle = new RBundle(UtilizationProgressBar.class);
		freeString = bundle.getString("free.label");
		usedString = bundle.getString("partitioned.label");

        noInitializedDisk = (String[])bundle.getObject("noInitializedDisk.label");

        // Fallback lines, used when the bundle yields no array.
        if(noInitializedDisk == null  )
            noInitializedDisk = new String[] { "Resource", "Error!" };

		freeSpaceChannel = aFreeSpaceChannel;
		usedSpaceChannel = aConsumnedSpaceChannel;
		setName(aFieldName);
		
		setOrientation(VERTICAL);
      	setForeground(ASSIGN_COLOR);
      	setBackground(FREE_COLOR);
      	
      	// With a range of 0 to 100, percentUsed can be passed straight to setValue.
      	setMinimum(0);
      	setMaximum(100);
   }


  /** This function calculates the dimensions of the displayed information for the case when
   *  the disk is not initialized.
   *
   * @return The dimension to store the string.
   */
  private Dimension calculateNoInitializedDiskDimension() {
	  // We calculate the space needed to display the full message.
	  JLabel label = new JLabel();
	  Font f = label.getFont();
	  FontMetrics fm = label.getFontMetrics(f);
	  // The block is one font line high per message line and as wide as its widest line.
	  int height = fm.getHeight() * noInitializedDisk.length;
	  int width = 0;

	  for( int i = 0; i < noInitializedDisk.length; ++i ) {
	  	width = Math.max( width, fm.stringWidth( noInitializedDisk[i] ) );
	  }

	  return new Dimension( width, height );
  }

  private void getData() {
	   
	   try {
		  freeSpace = ((Long)freeSpaceChannel.getData()).longValue();
		  usedSpace = ((Long)usedSpaceChannel.getData()).longValue();
		  totalSpace = freeSpace + usedSpace;
	      if( totalSpace != 0 ) {
             // Integer division rounds down, so used 1 and free 2 give 100 / 3 = 33.
             percentUsed = (int)((usedSpace * 100) / (freeSpace + usedSpace));
	      } else {
		     percentUsed = 0;
	      }

		  // Adjusts edge values so the bar shows 0% or 100% only for an empty or full disk. For
		  // example, used 1 and free 999 give 100 / 1000 = 0, which becomes 1.
		  if( percentUsed == 100 && freeSpace > 0 ) {
			 percentUsed = 99;
		  }
		  else if( percentUsed == 0 && usedSpace > 0 ) {
			 percentUsed = 1;
		  }
	   }
	   catch( Exception e ) {
		  // Any failure, such as channel data that is not a Long, resets all amounts to zero, so
		  // paint then shows the message.
		  System.out.println( "Internal Error" );
		  freeSpace = 0;
		  usedSpace = 0;
		  totalSpace = 0;
		  percentUsed = 0;
	   }
  }


  public Dimension getPreferredSize() {
	Dimension d = (Dimension)bundle.getObject( "bar.dimension" );

	JLabel label = new JLabel();
	Font f = label.getFont();
	FontMetrics fm = label.getFontMetrics(f);

	int freeWidth = fm.stringWidth(freeString);
	int usedWidth = fm.stringWidth(usedString);
	int percentWidth = fm.stringWidth(PERCENT_STRING);

	Dimension noDiskDimension = calculateNoInitializedDiskDimension();


    // We need the greatest width of the free, used, percent and "No Disk" texts.
    // We add the border for these strings.
    int maxWidth = Math.max( freeWidth, usedWidth );
    maxWidth = Math.max( maxWidth, percentWidth );
    maxWidth = Math.max( maxWidth, noDiskDimension.width );

    // Adds a border on both sides. For example, a widest text of 40 pixels gives 48.
    maxWidth += (STRING_BORDER * 2);
            
    // Only the message block sets the minimum height, because the percentage and label are drawn
    // over the bar itself.
    int maxHeight = noDiskDimension.height +
            (STRING_BORDER * 2);

    // Each dimension keeps the bundle value unless the text needs more room.
    d.width = Math.max( d.width, maxWidth );
    d.height = Math.max( d.height, maxHeight );

	return d;
  }


  public void paint(Graphics g) {
	   super.paint(g);
	   boolean printInUsedArea = true;
	   String percentString;
	   String typeString;
	   
	   Dimension barDim = getSize(null);
       // The used part fills upward from the bottom. For example, a height of 200 at 30% gives 60
       // pixels.
       int usedHeight = (barDim.height * percentUsed) / 100;
       
       int xBase = 0;
       int yBase = 0;
	   
	   // Use the default label font.
	   JLabel label = new JLabel();
       Font f = label.getFont();
	   g.setFont(f);
	   g.setColor(Color.darkGray);
	   
	   FontMetrics fm = g.getFontMetrics();

	   if( (usedSpace + freeSpace) == 0 ) {
		   // If there is no space, the partition table is not initialized
		   // Display text for that case.
		   
		   Dimension textDim = calculateNoInitializedDiskDimension();

		   // Centers the message block vertically. Each y value is the baseline of that line.
		   yBase = (barDim.height - textDim.height)/2;

		   for( int i = 0; i < noInitializedDisk.length; ++i ) {
			   // Each string is centered horizontally.
			   xBase = (barDim.width - fm.stringWidth(noInitializedDisk[i]))/2;
			   g.drawChars(noInitializedDisk[i].toCharArray(), 0, noInitializedDisk[i].length(), xBase, yBase);
			   yBase += fm.getHeight();
		   }
		   
		   return;
	   }
   

  	   // The text goes in the used part only if it is taller than two text lines plus the top and
  	   // bottom borders. Otherwise the free percentage is shown in the free part.
  	   printInUsedArea = (usedHeight > (fm.getHeight() * 2) + (STRING_BORDER * 2));

	   
	   if (printInUsedArea) {
		   percentString = new String(percentUsed + "%");
		   typeString = usedString;
		   // Puts the first baseline one line height plus a border below the top edge of the used
		   // part.
		   yBase = barDim.height - usedHeight + fm.getHeight() + STRING_BORDER;
	   }
	   else {
		   int percentFree = 100 - percentUsed;
		   percentString = new String(percentFree + "%");
		   typeString = freeString;
		   // The free part spans from the top of the bar to barDim.height - usedHeight, so this
		   // sets the first baseline at its middle.
		   yBase = (barDim.height - usedHeight)/2;
	   }

       // Centers each string horizontally.
       xBase = (barDim.width/2) - (fm.stringWidth(percentString)/2);
       g.drawChars(percentString.toCharArray(), 0, percentString.length(), xBase, yBase);
       yBase += fm.getHeight();
       xBase = (barDim.width/2) - (fm.stringWidth(typeString)/2);
       g.drawChars(typeString.toCharArray(), 0, typeString.length(), xBase, yBase);
  }


   /**
    * The channels are fixed in the constructor, so these setters do nothing.
    */
   public void setChannel(AFChannel aChannel) {}
   
   public void setControlSet(AFControlSet aChannel) {}

   public void stateChanged(ChangeEvent e) {
  	  // Reads the new amounts before setting the value, so a repaint triggered by setValue draws
  	  // the current text.
  	  getData();
	  setValue(percentUsed);
   }
}
