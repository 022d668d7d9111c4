/*
 * Presents a TemperatureSensor as a node in the facet browser. The static block registers this
 * class for sensors under the "temperature" key. initDescriptor then changes the default table's
 * columns. The id, name, status and temperature text are all read from the wrapped sensor each
 * time they are asked for, with the label patterns fetched from resource bundles.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.common.ui.af.facet.ElementStatus;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.core.TemperatureSensor;
import com.welralin.util.RBundle;

import java.text.MessageFormat;

import javax.swing.JLabel;

public class ThermNodeFacet
    extends EnclosureDeviceNodeFacet
{
    static {
        Class temperatureSensorClass = TemperatureSensor.class;
        Class thermNodeFacetClass = ThermNodeFacet.class;
        // This runs once, when the class is first loaded, so the class must be loaded before
        // sensors can be matched to this facet.
        FacetRegistry.registerFacetClass(temperatureSensorClass, thermNodeFacetClass, "temperature");
    }


    /**
     * Thermometer facets sort by sensor device id, and other types defer to the superclass. Two
     * distinct facets with the same id are ordered by the superclass, so they never compare as equal.
     */
    public int compareTo(
        Object aFacet)
    {
        if (this == aFacet)
            return 0;
        else if (!(aFacet instanceof ThermNodeFacet)) {
            return super.compareTo(aFacet);
        } else {
            int result;
            ThermNodeFacet thermFacet = (ThermNodeFacet)aFacet;
            if (this.getId() > thermFacet.getId())
                result = 1;
            else if (this.getId() < thermFacet.getId())
                result = -1;
            else
                result = super.compareTo(aFacet);
            return result;
        }
    }


    public String getDisplayName()
    {
        return getName();
    }


    public String getIconName()
    {
        return "Temperature";
    }


    public int getId()
    {
        return ((TemperatureSensor)getElement()).getDeviceId();
    }


    public String getName()
    {
        // If the bundle returns a pattern such as "Thermometer #{0}", device id 3 gives
        // "Thermometer #3". The id is turned into a string before formatting, so MessageFormat
        // does not apply locale grouping, which would show 1000 as "1,000".
        String thermName = getResourceBundle().getString("thermName");
        String[] stringParams =
        {
            Integer.toString(getId())
        };
        return MessageFormat.format(thermName, stringParams);
    }


    public ElementStatus getStatus()
    {
        // The superclass call is kept for its effect on the shared status field, and its return
        // value is ignored. The level is then overwritten: with a reading of 95 and a threshold of
        // 95 the level becomes 3, and with a reading of 94 it becomes 1.
        super.getStatus();
        // at or above the threshold the sensor is flagged
        if (((TemperatureSensor)getElement()).getFahrenheitTemperature()
            >= ((TemperatureSensor)getElement()).getFahrenheitThreshold())
            status.setStatus(3);
        else
            status.setStatus(1);
        return status;
    }


    public String getTemperature()
    {
        RBundle bundle = CoreUIResources.getBundle();
        int temperature = ((TemperatureSensor)getElement()).getFahrenheitTemperature();
        // With a reading of 72 and the bundle's "degreesFahr" suffix, the result is "72° F".
        StringBuffer buffer = new StringBuffer(String.valueOf(temperature));
        buffer.append(bundle.getString("degreesFahr"));
        return buffer.toString();
    }


    public static void initDescriptor(
        FacetDescriptor facetDescriptor)
    {
        FacetTableView view = facetDescriptor.getDefaultTableView();
        // The existing "name" column is removed and then added again with new sizes. Because it is
        // re-added first, it sits just before the new temperature column at the end of the view.
        view.removeColumn("name");
        view.addColumn("name", null, 40, 120, 120, JLabel.LEFT);
        view.addColumn("temperature", null, 60, 80, 120, JLabel.LEFT);
    }
}
