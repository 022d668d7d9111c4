package com.welralin.util.ui.lang;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * Default bundle that locale-specific variants fall back to. Values are not all Strings:
 * accelerators are Characters and the preferred size is a Dimension, so read those with getObject
 * and a cast, since getString on them throws ClassCastException.
 */
public class DefaultRB
    extends ListResourceBundle {

    //Put labels, strings and keys in this structure:
    static final Object[][] contents = {
        {"label.Abort",  "Abort"},
        {"label.Suspend", "Suspend"},
        {"label.Resume", "Resume"},
        {"label.Close", "Close"},
        {"msg.wait", "Please wait..."},
        {"task.multiple", new String("Multiple")},
        {"task.none", new String("None")},
        // Label and accelerator for the <Back> button
        {"back.button", "Back"},
        {"back.button.accel",  new Character('B')},

        // Label and accelerator for the <Next> button
        {"next.button", "Next"},
        {"next.button.accel",  new Character('N')},

        // Label and accelerator for the <Cancel> button
        {"cancel.button", "Cancel"},
        {"cancel.button.accel",  new Character('C')},

        // Label and accelerator for the <Finish> button
        {"finish.button", "Finish"},
        {"finish.button.accel",  new Character('F')},

        // Label and accelerator for the <Create> button
        {"create.button", "Create"},
        {"create.button.accel",  new Character('r')},

        // Label and accelerator for the <Help> button
        {"help.button", "Help"},
        {"help.button.accel",  new Character('H')},

        // This serves as preferred button size
        {"button.preferredSize",  new Dimension(95, 25)},

    };

    //Override getContents and provide an array, where each item in the array is a
    //pair of objects. The first element of each pair is the Key, the second
    //element is the locale-specific value.
    public Object[][] getContents() {
        // Hands back the shared static array itself. ListResourceBundle builds its lookup table
        // from it, so every key must be a non-null String, and a repeated key keeps only its last
        // value.
        return contents;
    }

}
