/*
 * Formats a storage capacity for an AF label from two channels of an AFMultiChannelControl. It
 * multiplies block size by block count and shows the result both in short form and as a grouped
 * byte count.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.AFMultiChannelControl;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.IBundle;
import com.welralin.util.RBundle;

import java.text.MessageFormat;
import java.text.NumberFormat;

public class CapacityField implements IData2StringConverter {
	private static final String capMsgFormat =
		(new String("{0} ({1} {2})"));
	String suffixText;
	IBundle bundle;
	AFMultiChannelControl control;

	static Class capacityFieldClass;
	
	public CapacityField(AFMultiChannelControl control, IBundle bundle) {
		this.bundle = bundle;
		this.control = control;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, so the lookup failure is not a checked
	 * exception.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}catch (ClassNotFoundException classNotFoundException) {
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.welralin.anyware.common.ui.af.component.IData2StringConverter#convert2String(com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher)
	 */
	public String convert2String(IAFChangeDispatcher dispatcher) {
		// The class is looked up on the first call and cached in the static field. This local
		// bundle hides the field of the same name.
		RBundle bundle = new RBundle(capacityFieldClass != null ? capacityFieldClass : (capacityFieldClass = loadClass("com.welralin.anyware.storage.ui.CapacityField")), //$NON-NLS-1$
				"StorageRB"); //$NON-NLS-1$
		int blockSize = getInt(dispatcher, "blockSize"); //$NON-NLS-1$
		long numBlocks = getLong(dispatcher, "numberOfBlocks"); //$NON-NLS-1$
		// blockSize is widened to long before the multiplication, so 512 bytes times 1,000,000
		// blocks gives 512,000,000 without int overflow.
		long longBytes = numBlocks * blockSize;
		String usableCapacity = new String(StorageSpace
				.spaceToString(longBytes));
		String[] msgArgs = {
				usableCapacity,
				NumberFormat.getInstance().format(longBytes),
				bundle.getString("bytes.text") }; //$NON-NLS-1$
		// The example gives the spaceToString text, then "(512,000,000 bytes)" with the default
		// locale's grouping and the bundle's word for bytes.
		return(MessageFormat.format(capMsgFormat, (Object[])msgArgs));
	}

	private int getInt(IAFChangeDispatcher dispatcher, String getter) {
		String channelName = control.getChannelName(getter);
		// The channel must hold an Integer. If it holds null, the unboxing throws
		// NullPointerException.
		return( ( (Integer) dispatcher.getData( channelName ) ).intValue() );
	}

	private long getLong(IAFChangeDispatcher dispatcher, String getter) {
		String channelName = control.getChannelName(getter);
		return( ( (Long) dispatcher.getData( channelName ) ).longValue() );
	}
}
