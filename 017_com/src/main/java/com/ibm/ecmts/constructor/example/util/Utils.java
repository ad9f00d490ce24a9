package com.ibm.ecmts.constructor.example.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File helpers of the example constructors.
 */
public final class Utils {

	private Utils() {
	}

	/** @return the content of the file, read whole into memory */
	public static ByteArrayInputStream getBytesFromFile(File file) throws IOException {
		return new ByteArrayInputStream(Files.readAllBytes(file.toPath()));
	}
}
