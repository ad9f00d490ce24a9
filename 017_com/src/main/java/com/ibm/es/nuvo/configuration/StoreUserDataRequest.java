/*
 * Copies a supplied stream into a file named by the given id inside a collection's directory,
 * refusing ids that resolve outside that directory.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.util.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StoreUserDataRequest implements ConfigurationRequest {
	private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

	private InputStream data = null;
	private String id = null;

	protected StoreUserDataRequest(InputStream in, String id) {
		data = in;
		this.id = id;
	}

	public ConfigurationRequest process(String collectionName) throws Exception {
		String corePath = CollectionConfiguration.buildCollectionPath(collectionName);
		if (!corePath.endsWith(File.separator))
			corePath += File.separator;
		String fileName = corePath + id;
		File baseDir = new File(corePath).getCanonicalFile();
		File target = new File(fileName).getCanonicalFile();
		// Comparing canonical forms catches ".." segments. For example, "../x" resolves above the
		// directory and is rejected, and "." resolves to the directory itself and is also
		// rejected.
		if (target.equals(baseDir) || !target.toPath().startsWith(baseDir.toPath())) {
			throw new IOException("Invalid user data id: " + id);
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(fileName);
			// Copy the user data into a file named by the id in the collection directory
			StreamUtils.copyStream(data, out);
		} finally {
			if (out != null)
				out.close();
		}
		// No follow-up request is produced.
		return null;
	}
}
