/*
 * Keeps a table's selection in step with its model: each model change makes the wrapped AFTable
 * update its selection, but only while the view reports that table as its active component.
 */
package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.af.component.AFTable;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class DetailTableModelListener implements TableModelListener {

  public DetailTableModelListener( NavigatorView aView, AFTable aTable ) {
    this.table = aTable;
    this.view = aView;
  }

  public void tableChanged(TableModelEvent e) {
    if ((view != null) && (table != null) && view.isActiveComponent( table.getTable() )) {
      table.updateSelection();
    }
  }

  AFTable table = null;

  NavigatorView view = null;

}
