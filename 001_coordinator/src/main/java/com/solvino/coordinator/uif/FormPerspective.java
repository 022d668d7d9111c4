package com.solvino.coordinator.uif;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/********************************************************************/
/** A Perspective which displays controls for the coordinated fields of the subject's class.
 */
public class FormPerspective extends BasicFormPerspective
  {
   public	Sequence suppressedFieldNames;
   public	Sequence addedFieldNames;


/********************************************************************/
/**	Determine which fields (a subset of fields in the subject's class or superclasses) to add to the perspective.
 */
  public void addFields(String[] names)
   {addedFieldNames = new Sequence();
    addedFieldNames.copyFrom(names);
   }


/********************************************************************/
/**	Return the fields to be used by the perspective
 */
  public Sequence getFields()
   {Sequence fields = new Sequence();
    // Starts from the class's coordinated fields each time, so the result always reflects the
    // current subject class.
    ClassDescriptor cd = panel.getSubjectChannel().getClassDescriptor();
    fields.copyFrom(cd.getCoordinatedFields());
    if (suppressedFieldNames != null)
      {Iterator i = suppressedFieldNames.iterator();
       while (i.hasNext())
         {String fieldName = (String)i.next();
          // Suppression runs first, so a name that is both suppressed and added still ends up in
          // the result, at the end.
          fields.remove(cd.getField(fieldName));
         }
      }
    if (addedFieldNames != null)
      {Iterator i = addedFieldNames.iterator();
       while (i.hasNext())
         {String fieldName = (String)i.next();
          // getField's result is appended as-is, with no check against fields already present.
          fields.add(cd.getField(fieldName));
         }
      }
    return fields;
   }


/********************************************************************/
/**	Determine which fields (a subset of fields in the subject's class or superclasses) to leave out of the perspective.
 */
  public void suppressFields(String[] names)
   {suppressedFieldNames = new Sequence();
    suppressedFieldNames.copyFrom(names);
   }


}
