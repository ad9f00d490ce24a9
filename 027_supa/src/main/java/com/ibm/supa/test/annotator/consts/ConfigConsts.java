package com.ibm.supa.test.annotator.consts;

import java.io.File;

/**
 * Constants shared by the scanner test tools.
 */
public interface ConfigConsts {
	/** The platform's name separator, used to strip the input path from document paths. */
	public static final String FILE_SEPARATOR = File.separator;
}
