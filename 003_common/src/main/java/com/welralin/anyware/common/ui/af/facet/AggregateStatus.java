package com.welralin.anyware.common.ui.af.facet;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class holding status information merged from several statuses,
 * together with their problem reports.
 */
public class AggregateStatus extends ElementStatus
{
  /**
   * Created lazily by getProblemList; null until first needed.
   */
  protected ArrayList problemList = null;

/**
 * Constructor.
 */
public AggregateStatus() {
    super();
}

/**
 * Constructor with a status value specified.
 */
public AggregateStatus(int aStatus) {
    super(aStatus);
}

/**
 * Constructor.
 */
public AggregateStatus(AggregateStatus aStatus) {
    super(aStatus);
    // super already copied the status, so merge effectively adds only the problem reports.
    merge(aStatus);
}

/**
 * Constructor.
 */
public AggregateStatus(ElementStatus aStatus) {
    super(aStatus);
    mergeElementStatus(aStatus);
}

/**
 * Adds a problem report to the problemList.
 */
public void addProblemReport(ProblemReport pr) {
    getProblemList().add(pr);
}

/**
 * Accesses the problemList.
 * If the problemList is null, a list is created &
 * assigned to the status.
 */
public ArrayList getProblemList() {
    if (problemList == null)
        problemList = new ArrayList();
    return problemList;
}

/**
 * Merges another status object into this one.
 */
public AggregateStatus merge(AggregateStatus aStatus) {
    // If the status is "higher" than ours, make it ours
    if (compareTo(aStatus) < 0)
        status = aStatus.getStatus();
    // getProblemList never returns null and creates an empty list on aStatus as a side effect.
    ArrayList clientList = aStatus.getProblemList();
    if (clientList != null) {
        for (Iterator iter=clientList.iterator(); iter.hasNext(); ) {
            // Reports are shared, not copied; merging the same status twice adds its reports
            // twice.
            ProblemReport entry = (ProblemReport)iter.next();
            getProblemList().add(entry);
        }
    }
    return this;
}

/**
 * Merges another status object into this one.
 */
public AggregateStatus mergeElementStatus(ElementStatus aStatus) {
    // If the status is "higher" than ours, make it ours
    if (compareTo(aStatus) < 0)
        status = aStatus.getStatus();
    // Only the element's own reports are taken.
    ArrayList clientList = aStatus.getSingleElementProblemList();
    if (clientList != null) {
        for (Iterator iter=clientList.iterator(); iter.hasNext(); ) {
            ProblemReport entry = (ProblemReport)iter.next();
            getProblemList().add(entry);
        }
    }
    return this;
}

}
