package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.uif.BasicFormPerspective;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

/** 
 * generates a plugin's configuration form dynamically.  Sets fields
 * from the instance's configurableAttributes.
 */
public class PluginFormPerspective  extends BasicFormPerspective {

/** 
 * builds the form fields from the configurable attributes of a fresh plugin instance.
 * @override
 */
public  Sequence  getFields()  {
   
   Sequence  fields= new Sequence();
   
   // The form is built from the class behind the panel's subject channel.
   ClassDescriptor  cd= panel.getSubjectChannel().getClassDescriptor();
   Plugin  p= null;
   try  {
      // Needs an accessible no-argument constructor; any failure is rethrown wrapped in
      // CoordinatorRuntimeException.
      p= (Plugin)cd.describedClass.newInstance();
   }
   catch (Exception e)  {
      throw new CoordinatorRuntimeException(e);
   }

   String[]  fieldNames= p.getConfigurableAttributes();
   
   // one field per configurable attribute
   for (int i= 0;i<fieldNames.length;i++) {
      // Field order follows the order of getConfigurableAttributes.
      fields.add(cd.getField(fieldNames[i]));
   }

   return fields;

}//getFields

}//class PluginFormPerspective
