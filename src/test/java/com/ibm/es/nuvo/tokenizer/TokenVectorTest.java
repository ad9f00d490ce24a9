package com.ibm.es.nuvo.tokenizer;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * Token vectors read back from their serialized form.
 */
public class TokenVectorTest {

	@Test
	public void emptyVectorReadsBack() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(new TokenVector());
		out.close();
		TokenVector tv = (TokenVector) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertTrue(tv.isEmpty());
	}
}
