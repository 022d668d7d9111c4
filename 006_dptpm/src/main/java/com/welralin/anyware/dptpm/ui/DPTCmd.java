/*
 * Names the DPT-specific command ids and registers them with CmdRegistry. register adds each of
 * the six ids together with this class, the caller's bundle and a numeric argument. Only the blink
 * command also passes an array of two state names.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.facet.CmdRegistry;
import com.welralin.util.IBundle;

public class DPTCmd
{

    public static final String BLINK_DEVICE = "cmdBlink";
    public static final String SAVE_CONFIG = "cmdSaveConfig";
    public static final String RESTORE_CONFIG = "cmdRestoreConfig";
    public static final String SILENCE_ALARM = "cmdSilenceAlarm";
    public static final String REBUILD_ARRAY = "cmdRebuild";
    public static final String SET_SUBSYS_TASK_SPEED = "cmdSetSubsystemTaskPriority";

    /**
     * Filled on the first addCmd call inside register and reused by the calls after it.
     */
    static Class dptCmdClass;
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the inline
     * expressions in register need no try block.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

/** Convenience method for registering the commands. */
    public static void register(IBundle aResourceBundle)
    {
        // Blink is the only command registered with state names, given in the order "unblink",
        // "blink".
        CmdRegistry.addCmd(BLINK_DEVICE,
                           (dptCmdClass != null ? dptCmdClass : (dptCmdClass = classForName("com.welralin.anyware.dptpm.ui.DPTCmd"))),
                           aResourceBundle, 15,
                           new String[] { "unblink", "blink" }
                          );

        CmdRegistry.addCmd(RESTORE_CONFIG,
                           (dptCmdClass != null ? dptCmdClass : (dptCmdClass = classForName("com.welralin.anyware.dptpm.ui.DPTCmd"))),
                           aResourceBundle, 15,
                           null
                          );

        CmdRegistry.addCmd(SAVE_CONFIG,
                           (dptCmdClass != null ? dptCmdClass : (dptCmdClass = classForName("com.welralin.anyware.dptpm.ui.DPTCmd"))),
                           aResourceBundle, 15,
                           null
                          );
        CmdRegistry.addCmd( SILENCE_ALARM,
                           (dptCmdClass != null ? dptCmdClass : (dptCmdClass = classForName("com.welralin.anyware.dptpm.ui.DPTCmd"))),
                           aResourceBundle, 15,
                           null
                          );
        // Rebuild passes 14 where each of the other commands passes 15.
        CmdRegistry.addCmd( REBUILD_ARRAY,
                           (dptCmdClass != null ? dptCmdClass : (dptCmdClass = classForName("com.welralin.anyware.dptpm.ui.DPTCmd"))),
                           aResourceBundle, 14,
                           null
                          );
        CmdRegistry.addCmd(SET_SUBSYS_TASK_SPEED,
                           (dptCmdClass != null ? dptCmdClass : (dptCmdClass = classForName("com.welralin.anyware.dptpm.ui.DPTCmd"))),
                           aResourceBundle, 15,
                           null
                          );
    }
}
