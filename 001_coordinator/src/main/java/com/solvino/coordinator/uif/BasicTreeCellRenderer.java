package com.solvino.coordinator.uif;

import com.solvino.coordinator.utilities.Sequence;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/** Renders a BasicTreeNode as a row of labels: reference path, subject icon, text and badges.
  * The labels are reused between calls.
  */
public class BasicTreeCellRenderer extends JPanel implements TreeCellRenderer
//************
{
	private static Color selectedColor = new Color(255, 219, 139);
	private static Font nodeFont = new Font("sanserif", Font.PLAIN, 12);
	/**
	 * The preferred size is fixed at 290x30 whatever the row contains.
	 */
	private static Dimension panelSize = new Dimension(290, 30);
	
	/** index of the next label to fill in
	  */
	private int labelIndex;
	
	/** number of labels created so far
	  */
	private int labelCount;
	
	private Sequence labels;
	
	public BasicTreeCellRenderer()
	{
		setLayout(new HorizontalLayout(2));
		setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		// This colour shows only while the panel is opaque, which happens only for selected rows.
		setBackground(selectedColor);
		labels = new Sequence();
		labelCount = 0;
	}
	
/** Returns the next unused label, creating one if all are in use.
  */
	private JLabel getNextLabel()
	{
		JLabel label;
		// Labels are only ever added, so labelCount always equals the size of labels.
		if (labelIndex < labelCount)
			label = (JLabel) labels.at(labelIndex++);
		else
		{
			label = new JLabel();
			label.setFont(nodeFont);
			label.setForeground(Color.black);
			label.setHorizontalAlignment(JLabel.LEFT);
			add(label, "Left");
			labels.add(label);
			labelCount++;
			labelIndex++;
		}
		return label;
	}
	
	public Dimension getPreferredSize()
	{
		return panelSize;
	}
	
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean isExpanded,
			boolean isLeaf, int row, boolean isFocused)
	{
		BasicTreeNode treeNode = (BasicTreeNode) value;
		// Restarts at the first label, filling path, icon, text and badges in that order.
		labelIndex = 0;
		setNextText(treeNode.referencePath);
		setNextIcon(treeNode.subjectIcon);
		setNextText(treeNode.text);
		if (treeNode.badges != null)
		{
			Iterator i = treeNode.badges.iterator();
			while (i.hasNext())
				setNextIcon((Icon) i.next());
		}
		// Labels left over from a longer earlier row are blanked, not removed. If the last row
		// used 5 labels and this one uses 3, labels 4 and 5 are cleared.
		hideRemainingLabels();
		
		// the background shows only when selected
		setOpaque(isSelected);
		return this;
	}
	
	private void hideRemainingLabels()
	{
		// Never creates a label here, since labelIndex < labelCount.
		while (labelIndex < labelCount)
		{
			JLabel label = getNextLabel();
			label.setIcon(null);
			label.setText(null);
		}
	}
	
	private void setNextIcon(Icon icon)
	{
		// A null icon or text consumes no label.
		if (icon != null)
		{
			JLabel label = getNextLabel();
			label.setIcon(icon);
			label.setText(null);
		}
	}
	
	private void setNextText(String text)
	{
		if (text != null)
		{
			JLabel label = getNextLabel();
			label.setIcon(null);
			label.setText(text);
		}
	}
}
