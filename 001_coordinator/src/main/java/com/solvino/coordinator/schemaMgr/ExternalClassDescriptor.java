package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.transporter.ExternalTransporter;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * A ClassDescriptor that uses an ExternalTransporter object to encode and
 * decode objects of the described class. Only the encode() and decode()
 * methods of ClassDescriptor are redefined; both delegate to the transporter.
 * ExternalClassDescriptor provides methods to get and set the
 * ExternalTransporter object that determines how the described class will be
 * transported.
 *
 * @see ExternalTransporter
 */
public class ExternalClassDescriptor extends ClassDescriptor
{
/**
 * The transporter that encodes and decodes objects of the described class.
 */
	public ExternalTransporter transporter;
/**
 * Default constructor.
 */
	public ExternalClassDescriptor() { }
/**
 * Construct an ExternalClassDescriptor for the specified class and
 * superclassDescriptor. This constructor is protected. Use the method
 * ExternalClassDescriptor.createDescriptorFor(Class) to actually create an
 * ExternalClassDescriptor for a class.
 */
	protected ExternalClassDescriptor(Class theClass, ClassDescriptor superclassDescriptor) {
		super(theClass, superclassDescriptor);
	}
/**
 * Create and return a new ExternalClassDescriptor for the specified class.
 */
	public static ExternalClassDescriptor createDescriptorFor(Class theClass) {
		// getSuperclass() yields null for Object, interfaces and primitive types, and that null is
		// what forClass receives. The transporter is not set here, so setTransporter() must follow
		// before encode or decode.
		return new ExternalClassDescriptor(theClass, ClassDescriptor.forClass(theClass.getSuperclass()));
	}
/**
 * Decode an object from the transport input stream.
 * @param stream a transport intput stream
 * @return an Object decoded from the input stream
 */
	public Object decode(TransportInputStream stream) {
		// With no transporter set, this throws NullPointerException, as encode() does.
		return transporter.decode(stream);
	}
/**
 * Encode <code>object</code> to the transport output stream using this
 * descriptor's <code>transporter</code>
 * @param object the object to encode
 * @param stream the transport output stream
 */
	public void encode(Object object, TransportOutputStream stream) {
		transporter.encode(object, stream);
	}
	public ExternalTransporter getTransporter() {
		return transporter;
	}
	public void setTransporter(ExternalTransporter newTransporter) {
		transporter = newTransporter;
	}
}
