package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.component.TristateStatus;
import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.ElementStatus;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.core.PowerSupply;

import java.text.MessageFormat;

// =======================================================================//
/**
* <b>PowerSupplyNodeFacet</b>
* This class represents an UI facet for Power Supplys on this storage system.
* This class holds summary information and status.
* 
*/
// =======================================================================//

public class PowerSupplyNodeFacet extends EnclosureDeviceNodeFacet
{

	/**
	* Constructor
	*/
	public PowerSupplyNodeFacet()
	{
	}

	/**
	 * Adds no commands of its own; power supplies get exactly the command set of the enclosure
	 * device facet.
	 */
	public void adjustCmdSet(CmdSet aCmdSet, IElementFacet aSelectedFacet)
	{
		super.adjustCmdSet(aCmdSet, aSelectedFacet);
	}

    static Class class$(String className) {
        try {
            return Class.forName(className);
        }catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	/**
	 * Power supplies sort by device id in ascending order; any other kind of facet is compared by
	 * the superclass.
	 */
	public int compareTo(Object aFacet)
	{
		if (this == aFacet)
			return 0;
		if (!(aFacet instanceof PowerSupplyNodeFacet))
			return super.compareTo(aFacet);
		PowerSupplyNodeFacet powerSupplyNodeFacet = (PowerSupplyNodeFacet) aFacet;
		if (getId() > powerSupplyNodeFacet.getId())
			return 1;
		if (getId() < powerSupplyNodeFacet.getId())
			return -1;
		return super.compareTo(aFacet);
	}

	/**
	 * The display name is the formatted name, so it always includes the device id.
	 */
	public String getDisplayName()
	{
		return getName();
	}

	/**
	 * Gets the icon name for this facet
	 * @return the icon name
	 */
	public String getIconName()
	{
		return "Power";
	}

	/**
	 * The element must be a PowerSupply, which the registration in the static block provides.
	 */
	public int getId()
	{
		return ((PowerSupply) getElement()).getDeviceId();
	}

	/**
	 * Gets the name for this facet
	 * @return the name
	 */
	public String getName()
	{
		// The id goes in as a string, so MessageFormat applies no number grouping: id 1234 appears
		// as "1234", not "1,234".
		String s = getResourceBundle().getString("powerSupplyName");
		String sArg[] = { Integer.toString(getId()) };
		return MessageFormat.format(s, sArg);
	}

	/**
	 * Gets the power state.
	 * Returns ENABLED for power supply states 0 and 2,
	 * DISABLED for state 5,
	 * or UNAVAILABLE for any other state.
	 * 
	 * @return <pre>Power state (on or off)</pre>
	 */
	public TristateStatus getPowerState()
	{
		TristateStatus powerState = TristateStatus.UNAVAILABLE;
		if (((PowerSupply) getElement()).getPowerSupplyState() == 0
			|| ((PowerSupply) getElement()).getPowerSupplyState() == 2)
		{
			powerState = TristateStatus.ENABLED;
		}
		else if (((PowerSupply) getElement()).getPowerSupplyState() == 5)
		{
			powerState = TristateStatus.DISABLED;
		}
		return powerState;
	}

	/**
	 * Gets the present state.
	 * Returns true for all statuses except "not installed".
	 * 
	 * @return <pre>true, if Power Supply is present</pre>
	 */
	public boolean getPresent()
	{
		boolean present = true;
		// Only state 4 counts as absent; any other value, including one not handled here, reports
		// present.
		if (((PowerSupply) getElement()).getPowerSupplyState() == 4)
		{
			present = false;
		}
		return present;
	}

	/**
	 * Gets the status, mapping power supply states 0 and 1 to status 1,
	 * states 2 and 3 to status 3 and any other state to status 0.
	 * @return the element status
	 */
	public ElementStatus getStatus()
	{
		// The superclass result is discarded; the inherited status object is then set from the
		// power supply state alone.
		super.getStatus();
		if (((PowerSupply) getElement()).getPowerSupplyState() == 0
			|| ((PowerSupply) getElement()).getPowerSupplyState() == 1)
		{
			status.setStatus(1);
		}
		else if (((PowerSupply) getElement()).getPowerSupplyState() == 2
			|| ((PowerSupply) getElement()).getPowerSupplyState() == 3)
		{
			status.setStatus(3);
		}
		else
		{
			status.setStatus(0);
		}
		return status;
	}

	public static void initDescriptor(FacetDescriptor aDescriptor)
	{
		FacetTableView facetTableView = aDescriptor.getDefaultTableView();
		// The name column is removed first so that it is added back with the settings below
		// instead of appearing twice.
		facetTableView.removeColumn("name");
		facetTableView.addColumn("name", null, 40, 120, 120, 2);
		// The column classes are looked up once and cached in the static fields.
		facetTableView.addColumn("present",
			booleanClass != null ? booleanClass : (booleanClass = class$("java.lang.Boolean")),
			50, 50, 50, 2);
		facetTableView.addColumn("powerState",
			tristateStatusClass != null
				? tristateStatusClass
				: (tristateStatusClass = class$("com.welralin.anyware.common.ui.af.component.TristateStatus")),
			50, 50, 50, 2);
	}

    static Class facetClass;
    static Class elementClass;
    static Class booleanClass;
    static Class tristateStatusClass;

	/**
	 * Registration happens when this class is loaded, so power supplies map to this facet only
	 * once the class has been loaded.
	 */
	static
	{
        java.lang.Class powerSupplyClass = elementClass != null?
            elementClass:
            (elementClass = class$("com.welralin.anyware.core.PowerSupply"));
        java.lang.Class nodeFacetClass = facetClass != null?
            facetClass:
            (facetClass = class$("com.welralin.anyware.core.ui.PowerSupplyNodeFacet"));
		FacetRegistry.registerFacetClass(powerSupplyClass, nodeFacetClass, "powerSupply");
	}
}
