package com.welralin.anyware.storage.ui;

import com.welralin.util.RBundle;

import java.util.Vector;

/**
 * Encapsulates array characteristcs settings and their descriptions
 */
public class ArrayCharacteristicsDataModel
{
  /** Criteria - textual name of criteria */
  protected StringBuffer criteria = new StringBuffer();
  /** Description - textual description of criteria */
  protected StringBuffer description = new StringBuffer();
  protected StringBuffer example = new StringBuffer();
  /**
   * One of WRITE_PERF to COST. It is 0 when the type constructor gets any other value.
   */
  protected int criteriaType;
  public static final int WRITE_PERF=1;
  public static final int FAULT_TOL=2;
  public static final int LOAD_BAL=3;
  public static final int COST=4;


  /**
   * Each table holds four values, a reordering of 1 to 4.
   */
  protected static final int[] RAID0_PRIORITIES = {1,3,4,2}; 
  protected static final int[] RAID5_PRIORITIES = {2,1,4,3}; 
  protected static final int[] RAID10_PRIORITIES = {2,1,3,4}; 
  protected static final int[] RAID1_PRIORITIES = {2,3,1,4}; 
  /**
   * All zeros, shared by every slot that has no table of its own.
   */
  protected static final int[] NOTHING = new int[4]; 
  /**
   * Slot i is what getPriorities(i) returns; slots 0 to 14 are filled below.
   */
  protected static final Vector priorities = new Vector(15);

  /**
   * Still null when bundle below is built, since static fields initialise in text order.
   */
  static Class dataModelClass;

  /** Resource bundle */
  protected static RBundle bundle = new RBundle( (dataModelClass != null ? 
  						dataModelClass : (dataModelClass = loadClass("com.welralin.anyware.storage.ui.ArrayCharacteristicsDataModel"))), "StorageRB");

static {
  // Each insert is at the current size, so it appends. Reordering these lines throws
  // ArrayIndexOutOfBoundsException.
  priorities.insertElementAt(RAID0_PRIORITIES,0);
  priorities.insertElementAt(RAID1_PRIORITIES,1);
  priorities.insertElementAt(NOTHING,2);
  priorities.insertElementAt(NOTHING,3);
  priorities.insertElementAt(RAID5_PRIORITIES,4);
  priorities.insertElementAt(RAID10_PRIORITIES,5);
  priorities.insertElementAt(NOTHING,6);
  priorities.insertElementAt(NOTHING,7);
  priorities.insertElementAt(NOTHING,8);
  priorities.insertElementAt(NOTHING,9);
  priorities.insertElementAt(NOTHING,10);
  priorities.insertElementAt(NOTHING,11);
  priorities.insertElementAt(NOTHING,12);
  priorities.insertElementAt(NOTHING,13);
  priorities.insertElementAt(NOTHING,14);

}
/**
 * ArrayCharacteristicsDataModel no-arg Constructor
 */
	public  ArrayCharacteristicsDataModel() {
		super();
	}
/**
 * ArrayCharacteristicsDataModel Constructor
 * @param _criteria String criteria
 * @param _description String description
 * @param _example String example
 * @param _criteriaType int criteria type
 */
	public  ArrayCharacteristicsDataModel( String _criteria, String _description, String _example, int _criteriaType) {
		// The buffers start empty, so appending sets them here; later setters append rather than
		// replace.
		criteria.append(_criteria);
		description.append(_description);
		example.append(_example);
		criteriaType=_criteriaType;
	}

	/** Convenience method for loading class, encapsulating the 
	 * try/catch for ClassNotFoundException.
	 */
	static Class loadClass( String className ) {
		try {
			return Class.forName( className );
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError( x.getMessage() );
		}
	}
/**
 * Return criteria
 * @return String
 */
public String getCriteria()
{
	return criteria.toString();
}
/**
 * Return criteria type
 * @return int
 */
public int getCriteriaType()
{
	return criteriaType;
}

/**
 * Return criteria description
 * @return String
 */
public String getDescription()
{
	return description.toString();
}
/**
 * Return criteria example
 * @return String
 */
 
public String getExample()
{
	return example.toString();
}

/**
 * Returns the stored array itself, so callers must not modify it. A level outside 0 to 14 throws
 * ArrayIndexOutOfBoundsException.
 */
public static int[] getPriorities(int raidLevel)
{
	return (int[])priorities.elementAt(raidLevel);
}

/**
 * Append to criteria
 * @param newCriteria String
 */
 
public void setCriteria(String newCriteria)
{
	// Appends, so calling this twice joins both strings.
	criteria.append(newCriteria);
}

/**
 * Set criteria type
 * @param criteriaType int
 */
public void setCriteriaType(int criteriaType)
{
	this.criteriaType=criteriaType;
}

/**
 * Append to criteria description
 * @param newDescription String
 */
public void setDescription(String newDescription)
{
	description.append(newDescription);
}

/**
 * Append to criteria example
 * @param newExample String
 */
public void setExample(String newExample)
{
	example.append(newExample);
}

/**
 * Fills the text from the bundle for one of the four types. Any other type leaves all text empty
 * and criteriaType 0.
 */
public  ArrayCharacteristicsDataModel(int type)
{
	switch(type)
	{
		case WRITE_PERF :
			setCriteria(bundle.getString("writePerformance.text"));
			setCriteriaType(WRITE_PERF);
			setDescription(bundle.getString("writePerfDescription.text"));
			// Appending "" leaves example empty.
			setExample("");
			
		break;
		
		case FAULT_TOL :
			setCriteria(bundle.getString("faultTolerance.text"));
			setCriteriaType(FAULT_TOL);
			setDescription(bundle.getString("faultTolDescription.text"));
			setExample("");		
		break;
		
		case LOAD_BAL :
			setCriteria(bundle.getString("loadBalancing.text"));
			setCriteriaType(LOAD_BAL);
			setDescription(bundle.getString("loadBalDescription.text"));
			setExample("");
		break;
		
		case COST :				
			setCriteria(bundle.getString("costSpace.text"));
			setCriteriaType(COST);
			setDescription(bundle.getString("costSpaceDescription.text"));
			setExample("");
		break;
	}
}
}
