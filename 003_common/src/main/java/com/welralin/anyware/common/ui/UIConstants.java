/*
 * Holds the shared palette and fonts for the UI as static constants. The six base colours come in
 * three blue and three gray shades, and the role names below them, such as the tab colours and the
 * label fonts, point at those same objects instead of creating new ones.
 */
package com.welralin.anyware.common.ui;

import java.awt.Color;
import java.awt.Font;

public class UIConstants {

	public static final Color PRIMARY1_COLOR = new Color(102, 102, 153); // Dark Blue
	public static final Color PRIMARY2_COLOR = new Color(153, 153, 204); // Medium Blue
	public static final Color PRIMARY3_COLOR = new Color(204, 204, 255); // Light Blue
	public static final Color SECONDARY1_COLOR = new Color(102, 102, 102); // Dark Gray
	public static final Color SECONDARY2_COLOR = new Color(153, 153, 153); // Medium Gray
	public static final Color SECONDARY3_COLOR = new Color(204, 204, 204); // Light Gray
	public static final Color PROPERTY_LABEL_COLOR = Color.black;
	/**
	 * The tab colours are aliases of palette entries, so changing PRIMARY2_COLOR or
	 * SECONDARY3_COLOR also changes how selected and unselected tabs look.
	 */
	public static final Color SELECTED_TAB_COLOR = PRIMARY2_COLOR;
	public static final Color UNSELECTED_TAB_COLOR = SECONDARY3_COLOR;

	/**
	 * Each size from 10 to 12 comes in a plain and a bold variant of the same family.
	 */
	public static final Font PLAIN10 = new Font("sanserif",Font.PLAIN,10);
	public static final Font BOLD10 = new Font("sanserif",Font.BOLD,10);
	public static final Font PLAIN11 = new Font("sanserif",Font.PLAIN,11);
	public static final Font BOLD11 = new Font("sanserif",Font.BOLD,11);
	public static final Font PLAIN12 = new Font("sanserif",Font.PLAIN,12);
	public static final Font BOLD12 = new Font("sanserif",Font.BOLD,12);
	public static final Font DIALOG11 = new Font("Dialog",Font.PLAIN,11);
	public static final Font BDIALOG11 = new Font("Dialog",Font.BOLD,11);
	public static final Font BDIALOG12 = new Font("Dialog",Font.BOLD,12);
	/**
	 * Role fonts refer to the sized fonts above, so several roles share one Font object. To
	 * restyle a role, point it at another constant.
	 */
	public static final Font COMBOBOX_FONT = PLAIN10;
	public static final Font LIST_FONT = PLAIN10;
	public static final Font MESSAGE_BOX_FONT = BOLD12;
	public static final Font PROPERTY_LABEL_FONT = PLAIN10;
	public static final Font PROPERTY_LABEL_BOLD_FONT = BOLD10;
	public static final Font LARGE_LABEL_FONT = PLAIN12;
	public static final Font TEXT_FONT = PLAIN10;
}
