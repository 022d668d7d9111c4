package com.solvino.coordinator.transporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Date;

import javax.mail.internet.InternetAddress;

import org.junit.BeforeClass;
import org.junit.Test;

import com.solvino.coordinator.CoordinatorConstants;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.ClassManager;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

/**
 * Values written by TransportOutputStream and read back from the message by MessengerInputStream.
 */
public class MessageDecodingTest {

	static Object sendAndRead(Object value) throws Exception {
		TransportOutputStream out = new TransportOutputStream();
		out.prepare();
		out.encodeReference(value);
		return read(out.getEncoding());
	}

	static Object read(byte[] body) throws Exception {
		ByteArrayOutputStream message = new ByteArrayOutputStream();
		DataOutputStream header = new DataOutputStream(message);
		header.writeByte(5);
		header.writeInt(9 + body.length);
		header.writeInt(1);
		header.write(body);
		MessengerInputStream in = new MessengerInputStream();
		in.readMessage(new ByteArrayInputStream(message.toByteArray()));
		return in.decodeObject();
	}

	@BeforeClass
	public static void initTypes() {
		// as Launcher does before it launches a node
		new ClassManager();
		ClassDescriptor.setOptimizationMode("use statically-augmented classes");
		ClassDescriptor.initTypeRegistry();
	}

	/** A value without a typecode of its own goes java-serialized: the JDK's value classes are read, others refused. */
	@Test
	public void jdkValueIsReadAndOtherClassIsRefused() throws Exception {
		Date date = new Date(123456789L);
		assertEquals(date, sendAndRead(date));
		Calendar calendar = Calendar.getInstance();
		assertEquals(calendar, sendAndRead(calendar));
		try {
			sendAndRead(new InternetAddress("fred@example.com"));
			fail("a class outside the JDK and the program was read");
		} catch (CoordinatorRuntimeException expected) {
		}
	}

	/** An exception is rebuilt from its class and message; a class that is not a Throwable is not built. */
	@Test
	public void exceptionIsRebuiltAndOtherClassIsNot() throws Exception {
		assertEquals("gone", ((IllegalStateException) sendAndRead(new IllegalStateException("gone"))).getMessage());
		TransportOutputStream out = new TransportOutputStream();
		out.prepare();
		out.writeByte(CoordinatorConstants.TC_EXCEPTION);
		out.encodeClassDescriptor(ClassDescriptor.forClass(StringBuilder.class));
		out.encodeReference("gone");
		out.encodeReference("");
		try {
			read(out.getEncoding());
			fail("a StringBuilder was built from an exception message");
		} catch (CoordinatorRuntimeException expected) {
		}
	}
}
