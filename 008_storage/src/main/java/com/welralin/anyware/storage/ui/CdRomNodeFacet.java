package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.storage.CdRomUnit;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StorageUnit;
import com.welralin.util.RBundle;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/***************************************************************
 * A DiskUnitNodeFacet subclass for CD-ROM units.
 */
public class CdRomNodeFacet extends DiskUnitNodeFacet {

	static Class cdRomUnitClass;
	static Class cdRomNodeFacetClass;
	static Class spaceNodeFacetClass;
	static {
		// Runs at class initialization and maps CdRomUnit elements to this facet under the name
		// "cdrom".
		FacetRegistry.registerFacetClass(cdRomUnitClass != null ? cdRomUnitClass : (cdRomUnitClass = loadClass("com.welralin.anyware.storage.CdRomUnit")), //$NON-NLS-1$
				cdRomNodeFacetClass != null ? cdRomNodeFacetClass : (cdRomNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.CdRomNodeFacet")), //$NON-NLS-1$
				"cdrom"); //$NON-NLS-1$
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}catch (ClassNotFoundException classNotFoundException) {
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}

	/**
	 * returns a comparator to sort the children elements
	 *
	 * @param anAssociationType:
	 *            type of subelements to be sorted through a comparator
	 * @return null, the subelements are not sorted
	 */
	public Comparator getChildComparator(int anAssociationType) {
		return null;
	}

	/**
	 * return the icon name used to represent this type of model element in the
	 * user interface.
	 *
	 * @return icon id string identifier
	 */
	public String getIconName() {
		return "CdRom"; //$NON-NLS-1$
	}

	/**
	 * returns the list of property panels to is displayed for this node.
	 *
	 * @return a vector of panes representing the property panes available from
	 *         this node.
	 */
	public Vector getPropertyPanels() {
		RBundle bundle = StorageUIResources.getBundle( );
		Vector propertyPanels = new Vector( );
		// The product tab always comes first, and any panels from the connection's facet follow
		// it.
		TabPaneDefinition diskPane = new TabPaneDefinition( bundle.getString( "productTab" ), new CdRomPropertyPanel( (CdRomUnit)element ) ); //$NON-NLS-1$

		propertyPanels.add( diskPane );

		Connection connection = ((CdRomUnit)element).getConnection( );
		IElementFacet connectionFacet = FacetRegistry.newFacetInstance( connection, this );

		// If no facet exists for the connection, or it returns no panels, only the product tab is
		// shown.
		if (connectionFacet != null) {
			List connectionPanels = connectionFacet.getPropertyPanels( );

			if (connectionPanels != null) {
				propertyPanels.addAll( connectionPanels );
			}
		}

		return propertyPanels;
	}

	/**
	 * returns a vector of subelements to this element
	 *
	 */
	public List getSubelements(Class anAssocType) {

		// Only the SpaceNodeFacet association is answered here, compared by Class identity. All
		// other associations go to DiskUnitNodeFacet.
		if (anAssocType != (spaceNodeFacetClass != null ? spaceNodeFacetClass : (spaceNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.SpaceNodeFacet")))) { //$NON-NLS-1$
			return super.getSubelements( anAssocType );
		}

		CdRomUnit cdRomUnit = (CdRomUnit)getElement( );

		if (cdRomUnit == null) {
			// A missing unit or space yields null, not an empty list.
			return null;
		}

		StorageSpace space = ((StorageUnit)cdRomUnit).getSpace( );

		if (space == null) {
			return null;
		}

		List childElements = new ArrayList( );
		IdentitySet subspaceSet = space.getSubspaces( );

		// Without subspaces the space itself is the only child
		if ( (subspaceSet == null) || subspaceSet.isEmpty( )) {
			// With no subspaces, the space itself is the single child.
			childElements.add( space );

			return childElements;
		}

		Iterator iter = subspaceSet.iterator( );

		while (iter.hasNext( )) {
			StorageSpace subspace = (StorageSpace)iter.next( );

			// Null entries in the subspace set are skipped, and the order follows the set's
			// iteration.
			if (subspace != null) {
				childElements.add( subspace );
			}
		}

		return childElements;
	}

	public static void initDescriptor(FacetDescriptor facetDescriptor) {
		// Declares the association that getSubelements answers itself.
		facetDescriptor.addAssociation( spaceNodeFacetClass != null ? spaceNodeFacetClass : (spaceNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.SpaceNodeFacet")) );
	}
}
