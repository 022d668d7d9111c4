/*
 * Turns Integer byte counts from a dispatcher into space strings through
 * StorageSpace.spaceToString.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.storage.StorageSpace;

/**
 * Space size (in bytes) converter.
 *
 */
public class IntegerSpaceConverter
    implements IData2StringConverter
{

    public String convert2String(IAFChangeDispatcher dispatcher)
    {
        long size = 0;
        // The data must be an Integer. A null value yields an empty string instead of a size.
        Integer sizeValue = (Integer)dispatcher.getData();
        if(sizeValue != null) {
         size = sizeValue.longValue();
         return StorageSpace.spaceToString(size);
        }
        return new String();
    }

}
