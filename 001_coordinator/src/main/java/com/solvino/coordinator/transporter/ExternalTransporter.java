/*
 * Abstract base for encoders and decoders of one externally described class. Subclasses convert
 * instances to and from the transport streams and to and from the Xos reader and writer, and keep
 * the class descriptor given at construction.
 */
package com.solvino.coordinator.transporter;

import com.solvino.coordinator.schemaMgr.ExternalClassDescriptor;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.xos.XosReader;
import com.solvino.coordinator.xos.XosWriter;

public abstract class ExternalTransporter {

	public ExternalClassDescriptor classDescriptor;

public ExternalTransporter (ExternalClassDescriptor classDescriptor)
{
	super();
	this.classDescriptor = classDescriptor;
}

public abstract void encode(Object instance, TransportOutputStream out);

public abstract void encode(Object instance, XosWriter out, DisplayStream ds);

public abstract Object decode(TransportInputStream in);

public abstract Object decode(XosReader in);

}
