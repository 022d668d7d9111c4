package com.solvino.coordinator.transporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Date;

import javax.mail.internet.InternetAddress;

import org.junit.Test;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.ClassManager;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

/**
 * A value without a typecode of its own goes out java-serialized (TransportOutputStream) and is read
 * back from the message by MessengerInputStream: the JDK's value classes are read, other classes are
 * refused.
 */
public class SerializedObjectTest {

	static Object sendAndRead(Object value) throws Exception {
		TransportOutputStream out = new TransportOutputStream();
		out.prepare();
		out.encodeReference(value);
		byte[] body = out.getEncoding();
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

	@Test
	public void jdkValueIsReadAndOtherClassIsRefused() throws Exception {
		// as Launcher does before it launches a node
		new ClassManager();
		ClassDescriptor.setOptimizationMode("use statically-augmented classes");
		ClassDescriptor.initTypeRegistry();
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
}
