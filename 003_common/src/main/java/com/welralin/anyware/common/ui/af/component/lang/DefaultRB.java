/*
 * Supplies a fixed table of default UI text and settings as a ListResourceVBundle: failure
 * messages and tooltips, labels, tooltips and mnemonic characters for the dialog buttons, a
 * preferred size for the refresh button, and labels for status severity levels. Most values are
 * Strings, but the accelerator keys are Character objects, refreshButtonSize is a Dimension and
 * applyFailure.msg is a String array, so callers must read those with getObject (or getStringArray
 * for the array), since ResourceBundle.getString casts the value to String.
 */
package com.welralin.anyware.common.ui.af.component.lang;

import java.awt.Dimension;
import java.util.ListResourceBundle;

public class DefaultRB extends ListResourceBundle {
    /**
     * ListResourceBundle calls this to build its key lookup, and it returns the shared static
     * array itself rather than a copy.
     */
    public Object[][] getContents() {
        return contents;   
    }
    
    /**
     * Each row is a key followed by its value. Multi-line messages embed \n to break lines, while
     * applyFailure.msg holds its lines as separate array elements instead. The {0} in
     * percentString follows MessageFormat placeholder syntax, so the number is filled in by
     * formatting, for example 42 gives "42 %".
     */
    private static final Object[][]  contents = {
        // standard failure resource strings
        
        {"propertyNotSet.toolTip", "Information Not Available"}, 
        {"propertyNotSet.msg", "The attempt to retrieve information was unsuccessful."}, 

        {"propertyNotSupported.toolTip", "Property Not Supported"}, 
        {"propertyNotSupported.msg", "The hardware does not support access to this property."}, 
        
        {"invalidInput.tip", "User Input Error"},
        
        {"notAvailable", "Not Available"},
                
        {"internalError.msg", "An internal error occurred while attempting\nto represent this attribute"},
        {"internalError.toolTip", "Internal Error"},

        {"connectionFailure.tip", "Connection Failure"}, 
        {"connectionFailure.title", "Lost Connection to Server"},
        {"connectionFailure.msg", "Cannot change properties at this time because\nthere is not a connection with the server.  Try\nagain after establishing server communication."},
        
        {"updateConflict.msg", "While you were editing the properties, the state\nof the object was changed.  The new state of\nof the object will be presented.  You will need\n to re-edit the data."},
        {"updateConflict.tip", "Update Conflict"}, 
        {"updateConflict.title", "Update Conflict Error" },
        
        {"commitFailure.msg", "The attempt to change property value(s) failed.\nAn explanation of the failure can be found\nby clicking the icon next to the property field.\nAll changes were aborted and the existing state\nof the object is presented."}, 
        {"commitFailure.title", "Update Failure"}, 
        {"commitFailure.tip", "Update Error"}, 
        
        {"applyFailure.msg", new String[] {
            "An error occurred while attempting to apply the", 
            "changes.  An explanation of the error can be found by",  
            "clicking on the icon next to the property field with",
            "the error."
        }}, 
        {"applyFailure.title", "Error Applying Changes"}, 

        {"readOnly.msg", "This field is Read-Only"}, 
        {"readOnly.tip", "Read-Only Field"}, 
        {"setReadOnly.error", "Cannot write to a read only field."},
        {"set.error", "Attempt to set the property failed."},

        // resource strings for the button panel
        {"ok.button", "OK"},
        {"ok.accel", new Character('O')},
        {"ok.tooltip", "Save Changes and Close Window"},
        {"cancel.button", "Cancel"},
        {"cancel.accel", new Character('C')},
        {"cancel.tooltip", "Cancel Changes"},
        {"apply.button", "Apply"},
        {"apply.accel", new Character('A')},
        {"apply.tooltip", "Apply Changes"},
        {"help.button", "Help"},
        {"help.accel", new Character('H')},
        {"help.tooltip", "View Online Help"},
        {"close.button", "Close"},
        {"close.accel", new Character('L')},
        {"close.tooltip", "Close Window"},
        {"refresh.button", "Refresh"},
        {"refresh.accel", new Character('R')},
        {"refresh.tooltip", "Refresh Property Panel"},
        {"refreshButtonSize", new Dimension(85, 25)},

        // other 
        {"labelNoProperties", "(Properties Not Available)"},
        {"unsupportedDataType", "<unsupported data type>"},
        {"percentString", "{0} %"},
        
        {"iconLegend.statusTabTitle", "Status"},
        {"warning.label", "Warning"},
        {"fatal.label", "Fatal Error"},
        {"inform.label", "Information"},
    };    
}
