/*
 * Displays two channels' data in one label, formatted through a MessageFormat pattern whose {0}
 * and {1} take the first and second channel's text. It serves as its own IData2StringConverter,
 * and because stateChanged does nothing, the text changes only when convert2String runs.
 */
package com.welralin.anyware.common.ui.af.component;

import java.text.MessageFormat;

import javax.swing.event.ChangeEvent;

/**
 * A multichannel component
 */

public class AFTwoChannelLabel extends AFLabel implements IData2StringConverter {

    protected AFChannel firstChannel, secondChannel;
    protected String msgFormatString;
    protected IData2StringConverter firstConverter = null;
    protected IData2StringConverter secondConverter = null;

public AFTwoChannelLabel(AFChannel aFirstChannel, AFChannel aSecondChannel, String aFieldName, String aMsgFormatString){
    super("", aFieldName, true);
    this.firstChannel = aFirstChannel;
    this.secondChannel = aSecondChannel;
    this.msgFormatString = aMsgFormatString;
}

public void bindConverter(AFChannel theChannel, IData2StringConverter theConverter)
{
	// Channels are matched by identity; a channel that is neither of the two is ignored.
	if (theChannel == firstChannel)
		firstConverter = theConverter;
	else if (theChannel == secondChannel)
		secondConverter = theConverter;
}
/**
 * Formats the data of both channels with the message format string and shows the result.
 */
public String convert2String(IAFChangeDispatcher disp)
{
	Object firstData, secondData;
	// If either channel has no data, the text stays as it was and an empty string is returned.
	if( ((firstData = disp.getData(firstChannel.getName())) != null) &&
		((secondData = disp.getData(secondChannel.getName())) != null))
	{
		if (firstConverter != null)
			firstData = firstConverter.convert2String(disp);
		if (secondConverter != null)
			secondData = secondConverter.convert2String(disp);
		
		String msgArray[] = new String[2];
		msgArray[0] = firstData.toString();
		msgArray[1] = secondData.toString();
		
		// For example, the pattern {0} of {1} with data 3 and 10 gives 3 of 10.
		String s = MessageFormat.format(msgFormatString, msgArray);

		setText(s);

		return s;
	}

	return "";
}

public void stateChanged(ChangeEvent e)
{
}
}
