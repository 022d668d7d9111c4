/*
 * Declares the array-member association facet. A static initializer registers this class with
 * FacetRegistry under the name arrayMember. initDescriptor adds HardDiskUnitNodeFacet as the
 * association member and defines the default table view columns for manufacturer, model, capacity
 * string, connection and SMART status.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.common.ui.af.facet.IFacetAssociation;

public class ArrayMemberAssociation implements IFacetAssociation {
	static Class arrayMemberAssociationClass;
	static Class hardDiskUnitNodeFacetClass;
	static Class tristateStatusClass;
	
	static {
    // Runs once, when the class is initialized; the class literal is cached in the static field
    // through loadClass.
    FacetRegistry.registerSyntheticFacetClass((arrayMemberAssociationClass != null ? arrayMemberAssociationClass : (arrayMemberAssociationClass =
          loadClass("com.welralin.anyware.storage.ui.ArrayMemberAssociation"))), "arrayMember");
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
	public static void initDescriptor(FacetDescriptor d) {
		d.addSyntheticAssociationMember((hardDiskUnitNodeFacetClass != null ? hardDiskUnitNodeFacetClass : (hardDiskUnitNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.HardDiskUnitNodeFacet"))));

		FacetTableView dtv = d.getDefaultTableView();
		dtv.addColumn(
			"manufacturer",
			null,
			90,
			90,
			140,
			2);
		dtv.addColumn(
			"model",
			null,
			80,
			100,
			200,
			2);
		dtv.addColumn(
			"capacityString",
			null,
			80,
			80,
			120,
			2);
		dtv.addColumn(
			"connection",
			null,
			60,
			60,
			120,
			2);
		// Only this column passes a class, TristateStatus; the other columns pass null.
		dtv.addColumn(
			"smartStatus",
			(tristateStatusClass != null ? tristateStatusClass : (tristateStatusClass = loadClass("com.welralin.anyware.common.ui.af.component.TristateStatus"))),
			50,
			50,
			50,
			2);
	}

}
