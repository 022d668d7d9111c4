package com.welralin.anyware.common.ui.af.facet;

import java.util.List;

public class TreeAssociationMap extends AssociationMap {

	public TreeAssociationMap() {
	}

/**
 * <p>getChildClass returns the Class of the first child or null if
 *    there is no child class</p>
 */
	public Class
		getChildClass( Class aParentClass )
	{
		List childClassList = this.getChildClassList( aParentClass );

		if (childClassList != null && childClassList.size() > 0) {
			return (Class) childClassList.get( 0 );
		} else {
			return null;
		}
	}
}
