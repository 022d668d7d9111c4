/*
 * String constants naming the base frame, clipboard, window and other commands, so callers share
 * one spelling of each command name instead of repeating the literal text.
 */
package com.welralin.anyware.common.ui.af.facet;

public class BaseCmd {

// Base frame commands
public static final String OPEN_VIEW           = "cmdOpenView";
/**
 * When a value is used as an ActionCmd name, it also keys the CmdResources lookup, for example
 * cmdCloseView, or cmdCloseView.open when the state key is open.
 */
public static final String CLOSE_VIEW          = "cmdCloseView";
public static final String EXIT                = "cmdExit";
public static final String HELP                = "cmdHelp";
public static final String ABOUT_BOX           = "cmdAboutBox";

// Clipboard commands
public static final String CUT_TO_CLIPBOARD    = "cmdCutToClipboard";
public static final String COPY_TO_CLIPBOARD   = "cmdCopyToClipboard";
public static final String PASTE_FROM_CLIPBOARD = "cmdPasteFromClipboard";

// Administration/window commands
public static final String CASCADE_WINDOWS     = "cmdCascadeWindow";
public static final String TILE_HORIZONTALLY   = "cmdTileHorizontally";
public static final String TILE_VERTICALLY     = "cmdTileVertically";

// Other commands
public static final String ANALYZE             = "cmdAnalyze";
public static final String PROPERTIES          = "cmdProperties";
public static final String DELETE              = "cmdDelete";
}
