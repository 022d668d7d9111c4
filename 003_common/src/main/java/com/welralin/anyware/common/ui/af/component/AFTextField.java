/*
 * Provides a text field that shows data pushed by a change dispatcher and reports the user's edits
 * to an AFControlSet. stateChanged writes incoming data with docChangedByUser cleared, so the
 * document listener counts only other insertions and removals as typing. The first such change
 * after focus is gained sets userEditedField and calls userEditingStarted. On a permanent focus
 * loss, edited text is converted by the optional string converter and passed to userEdit, or a
 * conversion failure goes to userInputError.
 */
package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.LimitedPlainDocument;
import com.welralin.util.RBundle;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class AFTextField
    extends JTextField
    implements IAFComponentWrapper
{

static Font             standardFont = new Font ("sanserif", Font.PLAIN, 11);
AFControlSet            controlSet = null;
IData2StringConverter   dataConverter = null;
IString2DataConverter   stringConverter = null;
boolean                 userEditedField = false;
/**
 * False only while stateChanged sets the text itself, so those document events are not taken for
 * typing.
 */
boolean                 docChangedByUser = true;
int                     maximumLength;

public AFTextField(int columns, String aName)
{
    super(columns);

    setName(aName);
    setFont(standardFont);
    setForeground(Color.black);
    setCursor(Cursor.getPredefinedCursor( Cursor.TEXT_CURSOR ));
    addFocusListener(new FocusAdapter()
    {
        public void focusGained(FocusEvent e)
        {
            // Each focus session starts unedited, and selecting everything lets typing replace the
            // current value.
            userEditedField = false;
            selectAll();
        }
        public void focusLost(FocusEvent e)
        {
            // A temporary loss, such as switching windows, commits nothing and leaves the caret
            // alone.
            if (e.isTemporary() == true)
                return;

            setCaretPosition(0);
            moveCaretPosition(0);
            // Only text changed since focus was gained is committed; untouched text is not sent
            // back.
            if ((controlSet != null) && (userEditedField == true))
            {
                String dataString = AFTextField.this.getText();
                try
                {
                    Object data;
                    if (stringConverter == null)
                        data = dataString;
                    else
                        data = stringConverter.convert2Data(dataString);
                    controlSet.userEdit(data);
                }
                catch (UserInputException uiException)
                {
                    // A failed conversion is reported with the exception's user message, and no
                    // data is passed to userEdit.
                    controlSet.userInputError(uiException.getUserMessage());
                }
            }
        }
    });
    getDocument().addDocumentListener(new DocumentListener()
    {
        // Flips userEditedField once per session, so userEditingStarted fires on the first
        // keystroke rather than on every one.
        private void changed()
        {
            if ((docChangedByUser == true) && (userEditedField == false))
            {
                userEditedField = true;
                if (controlSet != null)
                    controlSet.userEditingStarted();
            }
        }
        public void changedUpdate(DocumentEvent e){}
        public void insertUpdate(DocumentEvent e)
        {
            changed();
        }
        public void removeUpdate(DocumentEvent e)
        {
            changed();
        }
    });
}

public void changeText(String s)
{
    // Unlike stateChanged, the new text is committed at once as a user edit instead of waiting for
    // focus loss.
    setText(s);
    if(controlSet != null)
    {
        controlSet.userEditingStarted();
        controlSet.userEdit(s);
    }
}

/**
 * Creates the default implementation of the model
 * to be used at construction if one isn't explicitly
 * given.  An instance of <code>LimitedPlainDocument</code>
 * is returned to this TextField instead of the plain
 * PlainDocument.
 *
 * @return the default model implementation
 */
protected Document createDefaultModel()
{
    // super(columns) calls this, so the field's document is a LimitedPlainDocument from the start;
    // -1 means no character limit.
    return new LimitedPlainDocument(-1);
}

public AFControlSet getControlSet()
{
    return (controlSet);
}
/**
 * Gets the maximum number of characters last set with setMaximumLength.
 *
 * @return the maximum number of characters
 * @see #setMaximumLength
 */
public int getMaximumLength() {
    return maximumLength;
}

public void setControlSet(AFControlSet theControlSet)
{
    controlSet = theControlSet;
}

public void setData2StringConverter(IData2StringConverter theConverter)
{
    dataConverter = theConverter;
}

/**
 * Sets the maximum number of characters
 * that this text field will accept.
 *
 * @param length the maximum number of characters, or -1 for no limit
 * @see #getMaximumLength
 */
public void setMaximumLength(int length) {
    // The cast below assumes the document still comes from createDefaultModel.
    maximumLength = length;
    ((LimitedPlainDocument)getDocument()).setMaxCharacters(length);

}

public void setString2DataConverter(IString2DataConverter theConverter)
{
    stringConverter = theConverter;
}

public void stateChanged(ChangeEvent e)
{
        IAFChangeDispatcher source = (IAFChangeDispatcher)e.getSource();
        AFStateInfo         stateInfo = source.getStateInfo();

        if(stateInfo.getState() instanceof AFStateNotSupported) {
            RBundle rbundle = new RBundle (this);
            // The resource bundle's placeholder is written without counting as a user edit, and
            // userEditedField is cleared so it is not committed on focus loss.
            docChangedByUser = false;
            this.setText(rbundle.getString("notAvailable"));
            docChangedByUser = true;
            userEditedField = false;
        }
        else {
            Object data = source.getData();
            String dataString;
            if (dataConverter == null)
            {
                // Null data shows as a single space.
                if (data == null)
                    dataString = new String (" ");
                else
                    dataString = data.toString();
            }
            else
            {
                // The converter receives the dispatcher itself, not the data, so it can read
                // whatever it needs from it.
                dataString = dataConverter.convert2String(source);
            }
            docChangedByUser = false;
            setText(dataString);
            docChangedByUser = true;
            userEditedField = false;
        }
    }
}
