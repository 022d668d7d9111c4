/*
 * Reads one exception-table entry as four two-byte values, taken in order: start, end and handler
 * offsets, then catch type.
 */
package com.solvino.coordinator.generator;

import java.io.IOException;

class ExceptionHandlerInfo extends ClassFileElement
{
	short startPc, endPc, handlerPc, catchType;

	ExceptionHandlerInfo(ClassFile file) throws IOException
	{
		startPc = file.nextIndex();
		endPc = file.nextIndex();
		handlerPc = file.nextIndex();
		catchType = file.nextIndex();
	}
}
