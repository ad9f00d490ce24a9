/*
 * Generates one collection's parser driver descriptors by text substitution. updateCPM reads each
 * XML file of the master specifiers directory as UTF-8, replaces the placeholders and returns the
 * names and bytes in memory; this class writes no files.
 */
package com.ibm.es.cpm.util;

import com.ibm.es.admin.xmls.uima.ICollection;
import com.ibm.es.admin.xmls.uima.IPear;
import com.ibm.es.oss.BaseException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * Builds a collection's parser-driver (CPM) descriptors from the master parser driver's
 * specifiers: each *.xml file there is taken over with the variables ${pear.id},
 * ${pear.desc}, ${pear.classpath}, ${collection.id} and ${casprocessor.id} filled in from the
 * collection's UIMA settings (empty when the collection has no PEAR).
 */
public class CpmUpdate {
	private static final int functionId = 0;

	public static ISerializableDescriptor[] updateCPM(String masterParserDriverDir,
			String colParserDriverDir, ICollection collSetting, IPear pearSetting,
			String casProcessorId) throws BaseException {
		Vector result = new Vector();
		// listFiles gives null when the path is not a readable directory, which yields an empty
		// result instead of an error.
		File[] files = new File(masterParserDriverDir, "specifiers").listFiles();
		if (files == null) {
			return new ISerializableDescriptor[0];
		}
		// Sorted by path, so the descriptors come back in the same order every time.
		Arrays.sort(files);
		try {
			for (int i = 0; i < files.length; i++) {
				// Subdirectories and files not ending in .xml are skipped, so the result can be
				// shorter than the listing.
				if (!files[i].isFile() || !files[i].getName().endsWith(".xml")) {
					continue;
				}
				String text = new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.UTF_8);
				// Each call replaces every occurrence as plain text, not as a regular expression.
				// A missing setting becomes an empty string: with no PEAR, ${pear.id} turns into
				// nothing while ${collection.id} still gets the COLID.
				text = text.replace("${pear.id}", value(pearSetting == null ? null : pearSetting.getID()))
					.replace("${pear.desc}", value(pearSetting == null ? null : pearSetting.getMainCompDesc()))
					.replace("${pear.classpath}", value(pearSetting == null ? null : pearSetting.getClasspath()))
					.replace("${collection.id}", value(collSetting == null ? null : collSetting.getCOLID()))
					.replace("${casprocessor.id}", value(casProcessorId));
				final String name = files[i].getName();
				final byte[] content = text.getBytes(StandardCharsets.UTF_8);
				// The anonymous descriptor returns the name and converted bytes captured at this
				// point.
				result.add(new ISerializableDescriptor() {
					public String getFileName() { return name; }
					public byte[] getFileContent() { return content; }
				});
			}
		} catch (java.io.IOException e) {
			// One unreadable file fails the whole call with a BaseException carrying the stack
			// trace; no partial array is returned.
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw b;
		}
		return (ISerializableDescriptor[]) result.toArray(new ISerializableDescriptor[result.size()]);
	}

	private static String value(String s) {
		return s == null ? "" : s;
	}
}
