package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IFacetAssociation;

/** This class registers the synthetic "snapshot" facet association
 * and adds container node facets as its members.
 */
public class SnapshotAssociation implements IFacetAssociation {
	static {
		// This runs once, when the class is initialized, and registers it under the name snapshot.
		FacetRegistry.registerSyntheticFacetClass(SnapshotAssociation.class, "snapshot");
	}

	public static void initDescriptor(FacetDescriptor desc) {
		// ContainerNodeFacet is the only member added to this association.
		desc.addSyntheticAssociationMember(ContainerNodeFacet.class);
	}
}
