/*
 * Maps resource keys to default text for the user interface, as a ListResourceBundle that Java's
 * bundle lookup reads through getContents. Keys beginning with "cmd" map to CmdResources objects,
 * which group text values for a command or menu with a key code, mostly a KeyEvent constant. The
 * remaining keys map to plain strings: column labels, a "(n/a)" placeholder and error texts. The
 * "intCmdErr" text carries a {0} slot in MessageFormat style for the caller to fill. The table is
 * a static array built once when the class loads, so every instance and every lookup shares it.
 */
package com.welralin.anyware.common.ui.af.facet.lang;

import com.welralin.anyware.common.ui.af.facet.CmdResources;

import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;

/**
 * This class defines the default AMC resources.<P>
 */
public class FacetResources extends ListResourceBundle
{
  /**
   * Get the contents of this ListResourceBundle.
   */
  public Object[][] getContents() 
  { 
    // The shared static array is returned itself, not a copy, so any change a caller makes to it
    // would affect every later lookup. ListResourceBundle turns these key-value pairs into its own
    // lookup table, so each key in the array must appear only once.
    return contents; 
  }


  // ---------  P r i v a t e  --------------------------------------------------------------

  static private final Object[][] contents = 
  {
    {"cmdFileMenu", new CmdResources(null, "File", KeyEvent.VK_F, null)
    },
    {"cmdOpenView", new CmdResources("Open", "Open View", KeyEvent.VK_O, "Open view")
    },
    {"cmdCloseView", new CmdResources("Close", "Close", KeyEvent.VK_C, "Close view")
    },
    {"cmdExit", new CmdResources("Exit", "Exit", 120, "Exit AMC")
    },
    {"cmdEditMenu", new CmdResources(null, "Edit", KeyEvent.VK_E, null)
    },
    {"cmdCutToClipboard", new CmdResources("Cut", "Cut", 116, "Cut selection to clipboard")
    },
    {"cmdCopyToClipboard", new CmdResources("Copy", "Copy", KeyEvent.VK_C, "Copy selection to clipboard")
    },
    {"cmdPasteFromClipboard", new CmdResources("Paste", "Paste", KeyEvent.VK_P, "Paste selection from clipboard")
    },
    {"cmdDelete", new CmdResources("Delete", "Delete", KeyEvent.VK_D, "Delete item(s)")
    },
	{"cmdProperties", new CmdResources("Properties", "Properties", KeyEvent.VK_P, "Show item properties")
	},
	{"cmdDetail", new CmdResources("Properties", "Show Detail View", KeyEvent.VK_D, "")
	},
    {"cmdViewMenu", new CmdResources("View", "View", KeyEvent.VK_V, null)
    },
    {"cmdWindowMenu", new CmdResources(null, "Window", KeyEvent.VK_W, null)
    },
    {"cmdCascadeWindow", new CmdResources(null, "Cascade", KeyEvent.VK_C, "Cascade windows")
    },
    {"cmdTileHorizontally", new CmdResources(null, "Tile Horizontally", KeyEvent.VK_H, "Tile windows horizontally")
    },
    {"cmdTileVertically", new CmdResources(null, "Tile Vertically", KeyEvent.VK_V, "Tile windows vertically")
    },
    {"cmdHelpMenu", new CmdResources(null, "Help", KeyEvent.VK_H, null)
    },
    {"cmdHelp", new CmdResources("Help", "Help", KeyEvent.VK_H, null)
    },
    {"cmdAboutBox", new CmdResources("AboutBox", "About Box", KeyEvent.VK_A, "Display AMC about box")
    },
    {"none", "None"
    },
    {"self", "Self"
    },
    {"all", "All"
    },
    {"type", "Type"
    },
    {"typeIcon", "Type"
    },
    {"aggregateStatus", "Status"
    },
    {"status", "Status"
    },
    {"name", "Name"
    },
    {"naString", "(n/a)"
    },    
    {"intCmdErr", "An internal error was encountered while executing this command.\n({0})"
    },    
    {"intErrTitle", "Internal Error"
    },
    {"err.connectionFailure", "A connection error was encountered during event processing.\nThis may be because the Directory Server is not currently available.\n"
    }
  };
}
