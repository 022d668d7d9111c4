package com.welralin.anyware.navigator.ui.lang;

import com.welralin.anyware.common.ui.af.facet.CmdResources;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;

/** Resource map (for i18n). Contains sections for labels, messages, and the resource
 * map.
 */
public class NavigatorResources extends ListResourceBundle {
	
	/** Returns the contents */
	public Object[][] getContents() { return contents; }
	
	/** Resource table (list) */
	private static final Object[][] contents = {

		// Global menu items
		{"cmdFileMenu", new CmdResources(null, "File", KeyEvent.VK_F, null)},
		{"cmdExit", new CmdResources(null, "Exit", 120, "Exit AMC")},
	
		{"cmdViewMenu", new CmdResources("View", "View", KeyEvent.VK_V, null)},
		{"cmdOpenView", new CmdResources("Navigator", "Open System", KeyEvent.VK_S, "Open System Browser")},
		{"cmdCloseView", new CmdResources("Close", "Close View", KeyEvent.VK_C, "Close view")},

		{"cmdEditMenu", new CmdResources(null, "Edit", KeyEvent.VK_E, null)},
		{"cmdCutToClipboard", new CmdResources("Cut", "Cut", 116, "Cut selection to clipboard")},
		{"cmdCopyToClipboard", new CmdResources("Copy", "Copy", KeyEvent.VK_C, "Copy selection to clipboard")},
		{"cmdPasteFromClipboard", new CmdResources("Paste", "Paste", KeyEvent.VK_P, "Paste from clipboard")},
		{"cmdDelete", new CmdResources("Delete", "Delete", KeyEvent.VK_D, "Delete item(s)")},
		{"cmdProperties", new CmdResources("Properties", "Properties", 114, "Show properties")},
		{"cmdTestMenu", new CmdResources(null, "View", KeyEvent.VK_V, null)},
		{"cmdRefresh", new CmdResources(null, "Refresh All", KeyEvent.VK_R, "Refresh all views")},
		{"cmdShowCmdPanel", new CmdResources(null, "Show Command Button Pane", KeyEvent.VK_C, "Show command button panel")},
		{"cmdUseLargeIcons", new CmdResources(null, "Large Icons", KeyEvent.VK_L, "Use large icons in tree panels")},

		{"cmdHelpMenu", new CmdResources(null, "Help", KeyEvent.VK_H, null)},
		{"cmdHelpCreateArray", new CmdResources(null, "Creating Arrays", KeyEvent.VK_C, null)},
		{"cmdHelpManageSpares", new CmdResources(null, "Managing Spares", KeyEvent.VK_S, null)},
		{"cmdHelpManageEnclosure", new CmdResources(null, "Managing Enclosures", KeyEvent.VK_E, null)},
		{"cmdHelp", new CmdResources("Help", "Topics", KeyEvent.VK_T, null)},
		{"cmdAboutBox", new CmdResources("AboutBox", "About System Browser", KeyEvent.VK_A, null)},
		{"cmdIconLegend", new CmdResources(null, "Icon Legend", KeyEvent.VK_I, null)},
		
		// Default sizes for navigator panels
		{"navigatorSize", new Dimension(800,600)},
		{"devTreePanelSize", new Dimension(600,240)},
		{"arrayTreePanelSize", new Dimension(600,240)},
		{"pathPanelSize", new Dimension(200,24)},
		{"progressPanelSize", new Dimension(28,10)},
		{"scrollPanelMinSize", new Dimension(200,80)},
		{"scrollPanelPreferredSize", new Dimension(300,200)},
				
		// Sizes for tree components		
		{"treeSplitter.locationX", new Integer(310)},
		{"treeLabelSize", new Dimension(180,23)},
		{"treeNodePanelSizeLarge", new Dimension(400,34)},
		{"treeNodePanelSizeSmall", new Dimension(400,20)},
		{"containerRectSize", new Dimension(100,46)},

		// Sizes for detail panel imbeds
		{"cmdPanelSize", new Dimension(197,100)}, // control panel
		{"cmdPanelButtonSize", new Dimension(177,28)},

		// Navigator window widgets
		{"navigator.title", "Storage Manager Pro System Browser"},
		{"showDevices.label", "Devices"},
		{"showArrays.label", "Arrays"},
		{"showAll.label", "All"},
		{"detailFor.label","Details for:"},
		{"nothingSelected.label","(Nothing Selected)"},
		{"noDetail.label","(Detail Not Available)"},
		
		// Other UI strings IDs
		{"facetPath.prep"," on "},
		
		// Navigator error messages..
		{"err.dirServerErrOpeningNav", "The System Browser could not be opened because the Directory Server\n" +
									   "is not currently available.  Contact your system administrator."
		},
		{"err.connErrOpeningNav", "A connection error was encountered when opening the System Browser.\nThis may be because the Directory Server is not currently available.\nContact your system administrator."},
		{"err.runtimeErrOpeningNav", "An error was encountered when opening the System Browser.\nThis may be because the Directory Server is not currently available.\nContact your system administrator."},
		{"err.globalAcctReqd", "A global user account is required in order to manage a remote system."},
		{"err.globalAcctReqd.title", "Global Account Required"},
		{"err.intError", "An internal error was encountered when opening the System Browser.\nPlease contact your technical support department for assistance.\n"},
		{"err.intError.title", "Internal Error"},
		
		// Icon legend dialog...
		{"iconLegend.title", "Icon Legend"},
		{"iconLegend.ok.button.tooltip", "Close the current dialog"}			
	};
}
