package com.welralin.anyware.storage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.ClassManager;
import com.welralin.anyware.storage.Container;
import com.welralin.util.ui.JWizard;

import javax.swing.JDialog;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The create-array wizard's priorities page, shown for an array type chosen before it (as when
 * the user goes back from the types page): it lists the criteria in that type's order of
 * strength. Needs a display.
 */
public class ArrayCharacteristicsPageTest {

	@Test(timeout = 60000)
	public void mirrorPutsFaultToleranceFirstAndCostLast() throws Exception {
		new ClassManager();
		ClassDescriptor.setOptimizationMode("use statically-augmented classes");
		ClassDescriptor.initTypeRegistry();
		final JWizard wizard = new JWizard();
		final ArrayCharacteristicsWizardPanel page = new ArrayCharacteristicsWizardPanel(null);
		wizard.addPanel("priorities", page);
		new JDialog().getContentPane().add(wizard);   // as CreateArrayWizard holds it
		wizard.getModel().setValue("array.type.integer", new Integer(Container.RAID1));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() { wizard.setFirst(); } });
		ListModel list = page.arrayCharacteristicsList.getModel();
		assertEquals(4, list.getSize());
		assertEquals(ArrayCharacteristicsDataModel.FAULT_TOL,
				((ArrayCharacteristicsDataModel) list.getElementAt(0)).getCriteriaType());
		assertEquals(ArrayCharacteristicsDataModel.COST,
				((ArrayCharacteristicsDataModel) list.getElementAt(3)).getCriteriaType());
		assertTrue(((Integer) wizard.getModel().getValue("array.type.integer")).intValue() != Container.RAID0);
	}
}
