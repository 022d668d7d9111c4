/*
 * Registers the storage module's command ids with CmdRegistry: register makes one
 * CmdRegistry.addCmd call per id, passing the id string, the StorageCmd class, the caller's
 * bundle, a numeric argument and an optional string array. The StorageCmd class object is looked
 * up by name through classForName on first use and cached in the static storageCmdClass, so each
 * call after the first reuses it. Nothing in this class calls register itself; it does nothing
 * until a caller supplies a bundle.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.CmdRegistry;
import com.welralin.util.IBundle;

/**
 * Class that registers Storage specific command ids.
 */

public class StorageCmd
{
    /**
     * Command ids; the string values, not the field names, are what reach CmdRegistry.addCmd.
     * Declaring an id here does not register it: a new id also needs its own addCmd call in
     * register.
     */
    public static final String LOCK = "cmdLock"; // NOI18N
    public static final String CREATE_ARRAY = "cmdCreateArray"; // NOI18N
    public static final String CREATE_ARRAY_WIZARD = "cmdCreateArrayWizard"; // NOI18N
    public static final String INITIALIZE = "cmdInitialize"; // NOI18N
    public static final String CLEAR = "cmdClear"; // NOI18N
    public static final String VERIFY = "cmdVerify"; // NOI18N
    public static final String RECONFIGURE = "cmdReconfigure"; // NOI18N
    public static final String DELETE = "cmdDelete"; // NOI18N
    public static final String SHOW_PROGRESS = "cmdShowProgress"; // NOI18N
    public static final String FORMAT = "cmdFormat"; // NOI18N
    public static final String SHOW_EVENTS = "cmdShowEvents"; // NOI18N
    public static final String RENAME = "cmdRename"; // NOI18N
    public static final String MANAGE_SPARES = "cmdManageSpares"; // NOI18N
    public static final String MANAGE_POOL = "cmdManagePool"; // NOI18N
    public static final String EJECT = "cmdEject"; // NOI18N
    public static final String SPLIT = "cmdSplit"; // NOI18N
    public static final String UNMIRROR = "cmdUnMirror"; // NOI18N
    public static final String SNAPSHOT = "cmdSnapshot"; // NOI18N
    public static final String RESCAN = "cmdRescan"; // NOI18N
    public static final String RESTORE = "cmdRestore"; // NOI18N
    public static final String EXTEND_FS = "cmdExtendFS"; // NOI18N
    public static final String RESTART_RECONFIG = "cmdRestartReconfig"; // NOI18N

    /**
     * Cache for the StorageCmd Class object, null until the first addCmd argument in register
     * loads it through classForName; every later argument then reads the cached value. It is
     * package-private and not final, so other code in this package can also set it.
     */
    static Class storageCmdClass;

    /**
     * Loads the class with the given name.
     * 
     * @param className
     *            - the class name.
     * @return the class bound with the class name.
     */
    static Class classForName(String className)
    {
        // Wraps Class.forName so the lookup can sit inside an expression in a method with no
        // throws clause: the checked ClassNotFoundException becomes an unchecked
        // NoClassDefFoundError that keeps only the original message.
        try 
        {
            // Class.forName(String) loads through the loader of this class and runs the named
            // class's static initialization if it has not run yet.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Being an Error rather than an Exception, this passes through ordinary catch
            // (Exception) blocks in callers, so a class name that no longer matches a real class
            // ends the register call at that lookup.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Register the commands with the CmdRegistry.
     * @param aResourceBundle The resource bundle to use.
     */
    public static void register(IBundle aResourceBundle)
    {
        // LOCK is the only command given a string array, holding the values unlocked and locked;
        // every other call passes null. This is also the first call, so the class lookup and
        // caching happen here. If the class is renamed or moved, all eighteen name strings in
        // register must change with it, or NoClassDefFoundError is thrown before any command is
        // registered.
        CmdRegistry.addCmd(
            LOCK,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            15,
            new String[] {"unlocked", "locked"}); // NOI18N
        // From here on storageCmdClass is non-null, so the conditional returns the cached class
        // without calling classForName.
        CmdRegistry.addCmd(
            VERIFY,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            13,
            null); // NOI18N
        // Numeric arguments differ by command: CLEAR, FORMAT and INITIALIZE pass 17, VERIFY passes
        // 13, RESTART_RECONFIG passes 14, and all the others pass 15.
        CmdRegistry.addCmd(
            CLEAR,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            17,
            null); // NOI18N
        CmdRegistry.addCmd(
            FORMAT,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            17,
            null); // NOI18N
        CmdRegistry.addCmd(
            INITIALIZE,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            17,
            null); // NOI18N
        CmdRegistry.addCmd(
            EJECT,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            15,
            null); // NOI18N
        CmdRegistry.addCmd(
            MANAGE_SPARES,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            15,
            null); // NOI18N
        CmdRegistry.addCmd(
            MANAGE_POOL,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            15,
            null); // NOI18N
        CmdRegistry.addCmd(
            RECONFIGURE,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            15,
            null); // NOI18N
        CmdRegistry.addCmd(
            SPLIT,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            15,
            null); // NOI18N
        CmdRegistry.addCmd(
            UNMIRROR,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            15,
            null); // NOI18N
        CmdRegistry.addCmd(
            SNAPSHOT,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            15,
            null); // NOI18N
        // CREATE_ARRAY and CREATE_ARRAY_WIZARD are distinct ids with distinct registrations; their
        // two calls differ only in the id passed.
        CmdRegistry.addCmd(
            CREATE_ARRAY,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
                            aResourceBundle,
                            15,
                            null); // NOI18N
        CmdRegistry.addCmd(
                CREATE_ARRAY_WIZARD,
                storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
                    aResourceBundle,
                    15,
                    null); // NOI18N
            CmdRegistry.addCmd(
                RESCAN,
                storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
                aResourceBundle,
                15,
                null); // NOI18N
        CmdRegistry.addCmd(
            RESTORE,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            15,
            null); // NOI18N
        CmdRegistry.addCmd(
            EXTEND_FS,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            15,
            null); // NOI18N
        // Calls run in source order, so an exception or error from any earlier addCmd leaves this
        // last command, and every call between it and the failure, unregistered.
        CmdRegistry.addCmd(
            RESTART_RECONFIG,
            storageCmdClass != null ? storageCmdClass : (storageCmdClass = classForName("com.welralin.anyware.storage.ui.StorageCmd")),
            aResourceBundle,
            14,
            null); // NOI18N
    }
}
