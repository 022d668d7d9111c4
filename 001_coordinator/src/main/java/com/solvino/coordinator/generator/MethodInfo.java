/*
 * Method entry of a class file that also carries bytecode analysis results: MethodAnalyzer.analyze
 * stores the field descriptor, method kind, forwarding flag and per-argument replication levels
 * here. Entries can be built from another entry, from a name and descriptor, or from a reflected
 * Method, and each of these registers the name and descriptor with the file through a new
 * NameAndType. Lookups by name and descriptor use ==, so only the same String objects match.
 */
package com.solvino.coordinator.generator;

import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.schemaMgr.SignatureStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Method;
import java.util.Vector;

	public class MethodInfo extends PropertyInfo
	{
		FieldDescriptor fieldDescriptor;
		int methodKind;
		boolean replicasForwardCalls;
		int argumentReplicationLevels[];	

		MethodInfo()
		{
		}

		MethodInfo(ClassFile file, MethodInfo base)
		{
			this();
			accessFlags = base.accessFlags;
			name = base.name;
			descriptor = base.descriptor;
			// registers name and descriptor with the file
			new NameAndType(file, name, descriptor);
		}

		MethodInfo(ClassFile file, String name, String descriptor)
		{
			this();
			// Flag value 1 is the public access bit.
			accessFlags = 1;		// public
			this.name = name;
			this.descriptor = descriptor;
			new NameAndType(file, name, descriptor);
		}

		MethodInfo(ClassFile file, Method base)
		{
			this();
			name = base.getName();
			file.intern(name);
			// Reflection modifier bits are cast straight into the access flags.
			accessFlags = (short) base.getModifiers();
			SignatureStream sigStream = new SignatureStream();
			descriptor = sigStream.signatureFor(base);
			new NameAndType(file, name, descriptor);
		}

		public int argReplicationLevel(int index)
		{
			return argumentReplicationLevels == null ? 0 
				: argumentReplicationLevels[index];
		}

		/**
		 * Takes the first attribute as the Code attribute; each call gives a new stream positioned
		 * at the first bytecode.
		 */
		DataInputStream codeStream()
		{
			CodeAttribute codeAttribute = (CodeAttribute) attributes.elementAt(0);
			return new DataInputStream(new ByteArrayInputStream(codeAttribute.code));
		}

  	/**
  	 * Returns the first method with the same name and descriptor objects, or null.
  	 */
  	public MethodInfo elementMatching(Vector methods)
  	{
  		for (int i = 0; i < methods.size(); i++) {
  			MethodInfo other = (MethodInfo) methods.elementAt(i);
				if (name == other.name && descriptor == other.descriptor) {
					return other;
				}
  		}
  		return null;
  	}

  	/**
  	 * Searches every attribute, unlike codeStream; null when the method has no code.
  	 */
  	CodeAttribute getCode()
  	{
  		for (int i = 0; i < attributes.size(); i++) {
  			Object att = attributes.elementAt(i);
				if (att instanceof CodeAttribute)
					return (CodeAttribute) att;
  		}
  		return null;
  	}
  	
  	/**
  	 * Replaces a match at its position, keeping the vector's order, or appends this method.
  	 */
  	public void internIn(Vector methods)
  	{
  		for (int i = 0; i < methods.size(); i++) {
  			MethodInfo other = (MethodInfo) methods.elementAt(i);
				if (name == other.name && descriptor == other.descriptor) {
					methods.setElementAt(this, i);
					return;
				}
  		}
  		methods.addElement(this);
  	}
  	
  	public boolean isNullaryConstructor()
  	{
  		// Uses equals, so it matches even when the strings are not the same objects.
  		return name.equals("<init>") && descriptor.equals("()V");
  	}

		public String toString() {
			return file.className + "." + name;
		}
	}
