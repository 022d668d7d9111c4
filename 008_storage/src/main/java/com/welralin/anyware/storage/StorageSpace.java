package com.welralin.anyware.storage;

import com.welralin.anyware.core.AnyWareLogicalElement;
import com.welralin.util.RBundle;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.text.NumberFormat;
import java.util.IdentityHashMap;
import java.util.Iterator;

/**
 * A block range on a storage unit that can be nested: a superspace holds subspaces. Both the size
 * and the identity match are derived from startBlock, numberOfBlocks and blockSize.
 */
public class StorageSpace extends AnyWareLogicalElement
{
    public long startBlock                   = 0;  // 1 of 2 absolutes
    public long numberOfBlocks               = 0;  // 2nd of 2 absolutes.  endBlock == startBlock + numberOfBlocks
    public int blockSize                     = 0;  // Use to calculate value for size used on calculations.
    public boolean osVisible                 = false;
    public long selectedStartBlock           = 0;
    public long selectedBlockSize            = 0;
    public StorageSpace superspace           = null;
    /**
     * This may be null until getSubspaces creates it. Code that reads the field directly must
     * check for null.
     */
    public IdentitySet subspaces             = null;
    public StorageUnit unit                  = null;
    public IdentitySet osPartitions          = null;
    public boolean utilized                  = false;

    public int arrayPositionIndex;

    // Trace/Debug support
    static transient TraceSwitch storageTraceSwitch;
    private static final String RESOURCE_FILE = "com.welralin.anyware.storage.lang.DefaultRB";
    static RBundle bundle                     = null;
    static Class storageSpaceClass;
    static
    {
        Class c = (storageSpaceClass != null) ? storageSpaceClass : (storageSpaceClass = classForName( "com.welralin.anyware.storage.StorageSpace" ));
        ClassDescriptor descriptor = ClassDescriptor.forClass( c );
        // Declares superspace and subspaces as the two ends of one association in the coordinator
        // schema.
        descriptor.declareAssociation( "superspace", c, "subspaces" );

        descriptor.noteUpdatesTo( "availability", "spaceStateChanged" );

        storageTraceSwitch = StorageBase.getTraceSwitch();
        // spaceToString reads its unit labels from this bundle.
        bundle             = new RBundle( RESOURCE_FILE );
    }

    /**
     * Loads the named class, turning a missing class into a NoClassDefFoundError.
     * @return java.lang.Class
     * @param className java.lang.String
     */
    static Class classForName( String className )
    {
        try {
            return Class.forName( className );
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

    /**
     * coalesceSubSpaces method - joins adjacent free subspaces into one free space.
     */
    public synchronized void coalesceSubSpaces()
    {
        if (subspaces == null) return;
        IdentityHashMap merged = new IdentityHashMap();

        // The outer loop uses stableIterator because s2.delete may change the set while the loop
        // runs.
        for (Iterator i = subspaces.stableIterator(); i.hasNext();) {
            StorageSpace s2, s1 = (StorageSpace)i.next();
            // if the first space is utilized or already merged away, keep going
            if (s1.isUtilized() || merged.containsKey( s1 )) continue;

            // A free space s2 is merged only when it begins exactly where s1 ends. Example: s1
            // (start 0, 100 blocks) and s2 (start 100, 50 blocks) become s1 with 150 blocks.
            long endblock = s1.getStartBlock() + s1.getNumberOfBlocks();

            for (Iterator j = subspaces.iterator(); j.hasNext();) {
                s2 = (StorageSpace)j.next();
                // if the second space is utilized, keep going
                if (s2.isUtilized()) continue;

                // if space2 is adjacent to space1, coalesce
                if (endblock == s2.getStartBlock()) {
                    s1.setNumberOfBlocks( s1.getNumberOfBlocks() + s2.getNumberOfBlocks() );
                    merged.put( s2, s2 );
                    s2.delete( false );
                    // Leaves the inner iterator right after the delete. Each s1 absorbs at most
                    // one neighbour per pass.
                    break;
                }
            }
        }
    }

    /**
     * Factory method for StorageSpaces
     */
    public static StorageSpace createStorageSpace()
    {
        return (StorageSpace)CoordinatedObject.newInstance( (storageSpaceClass != null) ? storageSpaceClass : (storageSpaceClass = classForName( "com.welralin.anyware.storage.StorageSpace" )) );
    }

    /**
     * Factory method for StorageSpaces
     */
    public static StorageSpace createStorageSpace( long startBlock, long numberOfBlocks )
    {
        StorageSpace strSpace  = (StorageSpace)CoordinatedObject.newInstance( (storageSpaceClass != null) ? storageSpaceClass : (storageSpaceClass = classForName( "com.welralin.anyware.storage.StorageSpace" )) );
        strSpace.startBlock    = startBlock;
        strSpace.numberOfBlocks = numberOfBlocks;
        return strSpace;
    }

    /**
     * Factory method for StorageSpaces
     */
    public static StorageSpace createStorageSpace( StorageUnit unit, long startBlock, long numberOfBlocks )
    {
        StorageSpace strSpace  = (StorageSpace)CoordinatedObject.newInstance( (storageSpaceClass != null) ? storageSpaceClass : (storageSpaceClass = classForName( "com.welralin.anyware.storage.StorageSpace" )) );
        strSpace.startBlock    = startBlock;
        strSpace.numberOfBlocks = numberOfBlocks;
        strSpace.setUnit( unit );
        return strSpace;
    }

    /**
     * Used to initiate the internal delete of an instance of this class.  The parameter cascade
     * is used to determine how the children are handled.
     */
    public boolean delete( boolean cascade )
    {
        trace( storageTraceSwitch, "deleting space: {0}", this );
        // With cascade, subspaces are deleted recursively; without it, they are only detached.
        // Either way they end up not utilized.
        if (subspaces != null) {
            trace( storageTraceSwitch, "    delete: number of subspace is {0}", subspaces.size() );
            Iterator i = subspaces.stableIterator();
            while (i.hasNext()) {
                StorageSpace s = (StorageSpace)i.next();
                if (cascade)
                    s.delete( cascade );
                else
                    s.setSuperspace( null );
                s.setUtilized( false );
            }
        }
        setUnit( null );
        setSuperspace( null );
        setSuperelement( null );
        setUtilized( false );

        // References are cleared first, so the base delete sees a detached space.
        super.delete();     // do the supermethod last

        return true;
    }

    public int getArrayPositionIndex()
    {
        return arrayPositionIndex;
    }

    public int getBlockSize()
    {
        return blockSize;
    }

    /**
     * Returns a string for display in GUIs and the CLI.
     */
    public String getDisplayString()
    {
        Pragma_neverForward();

        String n        = null;
        // numberOfBlocks is a long, so the product is computed in long. Example: 2048 blocks of
        // 512 bytes gives 1048576 / 1024 = "1024Kb".
        String sizeString = (String.valueOf( numberOfBlocks * blockSize / 1024 )) + "Kb";

        if (getUnit() == null)
            return sizeString;

        n = getUnit().getName();
        // With a named unit the result is "size :name". With an unnamed unit it is only
        // "<unnamed>", without the size.
        return (n == null) ? "<unnamed>" : sizeString + " :" + n;
    }

    /**
     * Returns the numberofBlocks attribute... not a virtual attribute.
     */
    public long getNumberOfBlocks()
    {
        return numberOfBlocks;
    }

    /**
     * Returns the osPartitions IdentitySet, creating one if necessary.
     */
    public IdentitySet getOsPartitions()
    {
        if (osPartitions == null)
            osPartitions = new IdentitySet();
        return osPartitions;
    }

    /**
     * Retrieves the ( blocksize * numberOfBlocks ) to get the total size of this Space.
     */
    public long getSize()
    {
        // The int blockSize is widened to long before multiplying. Example: 512 * 4194304 =
        // 2147483648, which is past the int range.
        return blockSize * numberOfBlocks;
    }

    /**
     * Used to obtain the startBlock attribute, which is absolute.
     */
    public long getStartBlock()
    {
        return startBlock;
    }

    /**
     * Returns the subspaces IdentitySet, creating one if necessary
     */
    public IdentitySet getSubspaces()
    {
        if (subspaces == null)
            subspaces = new IdentitySet();
        return subspaces;
    }

    /**
     * Returns the containing space.
     */
    public StorageSpace getSuperspace()
    {
        return superspace;
    }

    /**
     * Used to obtain the unit of this storage space, taken from the superspace if there is one.
     */
    public StorageUnit getUnit()
    {
        // The unit is taken from the topmost superspace. A subspace's own unit field is not used
        // while it has a superspace.
        if (superspace == null)
            return unit;
        else
            return superspace.getUnit();
    }

    /**
     * A standard life cycle method required for proper creation.
     */
    public void init()
    {
        super.init();
        startBlock = 0;
        numberOfBlocks = 0;
        blockSize = 0;
        osVisible = false;
        unit = null;
        superspace = null;
        utilized = false;
    }

    public boolean isOsVisible()
    {
        return osVisible;
    }

    /**
     * Returns "true" if this space has been utilized
     */
    public boolean isUtilized()
    {
        return utilized;
    }

    /**
     * A print method to place a visible represenation of the this storage object onto the
     * DisplayStream object.
     * @param s the stream into which the display string will be written
     * @return boolean was the call successful
     */
    public boolean printState( DisplayStream s )
    {
        Pragma_neverForward();

        super.printState( s );
        s.print( " " );
        s.print( numberOfBlocks * blockSize / 1024 );
        s.print( "Kb " );
        // Used/Free here follows inUse, not the utilized flag.
        s.print( inUse ? "Used" : "Free" );
        {
            String n = null;
            if (getUnit() != null) {
                n = getUnit().getName();
                s.print( " (" );
                s.print( (n == null) ? "<unnamed>" : n );
                s.print( ")" );
            }
        }
        return true;
    }

    /**
     * Persistence matching method
     */
    public boolean representsSameThingAs( ManagedSystemElement discoveredElement )
    {
        // A null argument throws on getClass.
        if (getClass() != discoveredElement.getClass()) return false;
        StorageSpace discoveredSpace = (StorageSpace)discoveredElement;

        // Requires the exact same class, so a subclass never matches its base. Unit and superspace
        // are not compared.
        if ((getClass() == discoveredElement.getClass()) && (discoveredSpace.getNumberOfBlocks() == numberOfBlocks) && (discoveredSpace.getStartBlock() == startBlock) && (discoveredSpace.getBlockSize() == blockSize)) {
            return true;
        }
        return false;
    }

    public void setArrayPositionIndex( int aArrayPositionIndex )
    {
        arrayPositionIndex = aArrayPositionIndex;
    }

    public void setBlockSize( int blocksize )
    {
        blockSize = blocksize;
    }

    public void setNumberOfBlocks( long numberOfBlocks )
    {
        this.numberOfBlocks = numberOfBlocks;
    }

    public void setOsVisible( boolean visible )
    {
        osVisible = visible;
    }

    public void setStartBlock( long startblock )
    {
        startBlock = startblock;
    }

    public void setSuperspace( StorageSpace newSuperspace )
    {
        superspace = newSuperspace;
    }

    /**
     * Sets the physical storage unit on which the startblock and number of blocks are to be based.
     * @param newUnit the physical storage unit
     */
    public void setUnit( StorageUnit newUnit )
    {
        unit = newUnit;
    }

    /**
     * Marks this space as used or free.
     */
    public void setUtilized( boolean used )
    {
        utilized = used;
    }

    /**
     * Formats a byte count with up to three fraction digits.
     * @return java.lang.String
     * @param diskSpace long
     */
    public static String spaceToString( long diskSpace )
    {
        return spaceToString( diskSpace, 3 );
    }

    /**
     * Formats a byte count in the largest fitting unit, with up to sigDigits fraction digits.
     * @return java.lang.String
     * @param diskSpace long
     */
    public static String spaceToString( long diskSpace, int sigDigits )
    {
        long KBYTES = 1024;
        long MBYTES = KBYTES * 1024;
        long GBYTES = MBYTES * 1024;
        long TBYTES = GBYTES * 1024;
        float size  = 0;
        String unitsOfMeasure;

        // Picks the largest binary unit that is not above the value. Example: 1536 gives "1.5 KB",
        // and 1610612736 gives "1.5 GB". Negative values fall into the byte branch.
        if (diskSpace < KBYTES)  // Bytes
        {
            size           = diskSpace;
            unitsOfMeasure = bundle.getString( "B" );
        }
        else if (diskSpace < MBYTES)  // KBytes
        {
            // A float holds about seven significant digits, so very large sizes are rounded before
            // formatting.
            size           = (float)diskSpace / KBYTES;
            unitsOfMeasure = bundle.getString( "KB" );
        }
        else if (diskSpace < GBYTES)  // MBytes
        {
            size           = (float)diskSpace / MBYTES;
            unitsOfMeasure = bundle.getString( "MB" );
        }
        else if (diskSpace < TBYTES)  // GBytes
        {
            size           = (float)diskSpace / GBYTES;
            unitsOfMeasure = bundle.getString( "GB" );
        }
        else   // TBytes
        {
            size           = (float)diskSpace / TBYTES;
            unitsOfMeasure = bundle.getString( "TB" );
        }
        // The default-locale format decides the decimal separator and the digit grouping.
        NumberFormat numFormat = NumberFormat.getInstance();
        numFormat.setMaximumFractionDigits( sigDigits );
        String sizeString        = numFormat.format( size );
        String convertedString   = new String( sizeString + " " + unitsOfMeasure );
        return convertedString;
    }
}
