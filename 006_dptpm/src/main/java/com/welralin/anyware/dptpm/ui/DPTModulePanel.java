/*
 * Builds a one-column panel of hardware labels from a DPTSubsystem's module bit mask and memory
 * bank bytes. The constructor loads the resource bundle and icons first. It then adds either a
 * single no-modules label, or an optional SX label followed by one memory label for each of the
 * low four cache bits that is set. The class object used for the bundle and icon lookups is
 * resolved once and cached in a static field that both steps share.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.dptpm.DPTSubsystem;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;

import java.awt.Container;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

////////////////////////////////////////////////////////////////////////
// Class:   DPTModulePanel
// Abstract:
//   Displays DPT Modular PM data.
////////////////////////////////////////////////////////////////////////

public class DPTModulePanel extends AFPanel
{

    ////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////
    public DPTModulePanel(DPTSubsystem sub)
    {
        super();

        //  set up the main panel layout
        OneColumnLayout layout = new OneColumnLayout(false);
        // Each stacked label gets 15 pixels of space above it and none on the other sides.
        layout.setCompInsets(new Insets(15,0,0,0));
        this.setLayout(layout, true);
        
        //  get message bundle
        bundle = new RBundle(modulePanelClass != null ? modulePanelClass : (modulePanelClass = classForName("com.welralin.anyware.dptpm.ui.DPTModulePanel")), "DefaultRB");

        //  load the icons
        loadIcons();

//
//  Want to display the hardware information
//
        int moduleList = sub.getModuleList();

        //  check for an empty module list (bits 0x400 and 0x800 are ignored)
        if ((moduleList & 0xFFFFF3FF) == 0)
        {
            // This branch is reached only when every bit other than 0x400 and 0x800 is clear; for
            // example, a mask of 0x400 alone masks to zero and shows just this label.
            String eCache1Text = bundle.getString("noModules.label");
            AFLabel eCache1 = new AFLabel(eCache1Text, "nullLabel", false);
            eCache1.setBorder(new EmptyBorder(0, 12, 0, 0));
            eCache1.setFont(UIConstants.LARGE_LABEL_FONT);
            add(eCache1);
        }
        else
        {
            // The SX label is added only when bit 0x80 or 0x100 is set; when both are set, 0x80
            // wins and sx1.label is used.
            if (((moduleList & 0x80) != 0) ||
                ((moduleList & 0x100) != 0))
            {
                String sxLabel;
                if ((moduleList & 0x80) != 0)
                    sxLabel = bundle.getString("sx1.label");
                else
                    sxLabel = bundle.getString("sx2.label");
                AFLabel sx = new AFLabel(sxLabel, "sxLabel", false, bundle.getInt("sxLabel.width"));
                sx.setIcon(sxIcon);
                sx.setFont(UIConstants.LARGE_LABEL_FONT);
                sx.setBorder(new EmptyBorder(0, 12, 0, 0));
                add(sx);
            }
            
            //  for each cache present,
            short[] tmemBank;
            // cacheBit walks 0x1, 0x2, 0x4 and 0x8 over the four passes, so mask bit n selects
            // cache n and its tmemBank entry. For a mask of 0x85 this adds the SX label, then
            // labels for caches 0 and 2, shown as 1: and 3:.
            int cacheBit = 0x1;
            for (int cache = 0; cache < 4; cache++)
            {
                // The returned array must hold an entry at every index whose cache bit is set, up
                // to index 3; a shorter array throws ArrayIndexOutOfBoundsException below.
                tmemBank = sub.getMemBank();
                if ((moduleList & cacheBit) != 0)
                {
                    // The component name differs per cache, for example mem0label for the first
                    // one.
                    String memName = new String("mem" + cache + "label");

                    //  calculate cache info
                    int cache_num = cache + 1;
                    // The low seven bits give the size in MB and bit 0x80 is the ECC flag; a byte
                    // of 0x90 on the second pass yields "2: 16MB ECC " followed by the mem.label
                    // text.
                    short cacheSize = (short)(tmemBank[cache] & 0x7f);
                    String cacheType = " ";
                    //  mark ECC protection, if present
                    if ((tmemBank[cache] & 0x80) != 0L)
                        cacheType = "ECC ";

                    //  create and style text label
                    String memText = new String(cache_num + ": " + cacheSize + "MB " + cacheType +
                                                bundle.getString("mem.label"));
                    AFLabel mem = new AFLabel(memText, memName, false, bundle.getInt("memLabel.width"));
                    mem.setIcon(memIcon);
                    mem.setFont(UIConstants.LARGE_LABEL_FONT);
                    mem.setBorder(new EmptyBorder(0, 12, 0, 0));
                    add(mem);
                }
                ///  update the module bit for next pass
                cacheBit = cacheBit << 1;
            }
        }
    }

    /**
     * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * cached-class lookups can be written inline as conditional expressions without a try block.
     */
    static Class classForName (String name)
    {
    try
    {
        return Class.forName(name);
    }
    catch(ClassNotFoundException cnfe)
    {
        throw new NoClassDefFoundError(cnfe.getMessage());
    }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Method:  loadIcons
    ////////////////////////////////////////////////////////////////////////////
    private void loadIcons()
    {
        ImageResourceManager im = ImageResourceManager.getInstance();
        // Both icons are looked up relative to this panel's class, reusing the cached class
        // object, and request the large object-icon variants named SX and Mem.
        sxIcon  = im.getIcon(modulePanelClass != null ? modulePanelClass : (modulePanelClass = classForName("com.welralin.anyware.dptpm.ui.DPTModulePanel")), IconSpec.getObjectIconName("SX", IconSpec.LARGE));
        memIcon  = im.getIcon(modulePanelClass != null ? modulePanelClass : (modulePanelClass = classForName("com.welralin.anyware.dptpm.ui.DPTModulePanel")), IconSpec.getObjectIconName("Mem", IconSpec.LARGE));
    }

    //  instance data
    RBundle bundle = null;

    //  icons
    Icon sxIcon = null;
    Icon memIcon = null;
	/**
	 * Filled on first use by the bundle lookup in the constructor and then reused by loadIcons; it
	 * is shared by all instances.
	 */
	static Class modulePanelClass;
}
