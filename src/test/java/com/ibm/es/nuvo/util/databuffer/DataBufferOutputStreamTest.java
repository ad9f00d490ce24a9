/*
 * Writes three bytes into a DataBufferOutputStream that has a temporary folder as its directory,
 * writes the stream to an XMLTagger, and checks that the data file the stream names holds exactly
 * those bytes.
 */
package com.ibm.es.nuvo.util.databuffer;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.es.nuvo.util.XMLTagger;

/** A data buffer written out to XML. */
public class DataBufferOutputStreamTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void anOpenInMemoryBufferIsKeptOnDiskWhenWrittenOut() throws Exception {
		DataBufferOutputStream data = new DataBufferOutputStream(1024, "IQQ", "DataBuffer", tmp.getRoot());
		data.write("abc".getBytes("UTF-8"));
		data.writeTo(new XMLTagger());
		// The data file name is read only after writeTo, and its bytes are decoded as UTF-8 so
		// they compare equal to the text written.
		assertEquals("abc", new String(Files.readAllBytes(Paths.get(data.getDataFileName())), "UTF-8"));
	}
}
