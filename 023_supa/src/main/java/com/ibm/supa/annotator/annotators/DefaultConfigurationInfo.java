/*
 * Supplies default configuration lookup: no base directory, and the input document's own file type
 * as the only name used to find its configuration.
 */
package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.util.AnnotatorUtil;
import org.apache.uima.cas.CASException;
import org.apache.uima.cas.CAS;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class DefaultConfigurationInfo implements ConfigurationInfo {

	public static final DefaultConfigurationInfo INSTANCE = new DefaultConfigurationInfo();

	protected DefaultConfigurationInfo() {

	}

	public File getBaseDir(CAS aTCAS) {
		// Always null, so this default gives callers no base directory.
		return null;
	}

	public List<CharSequence> getFileTypes(CAS aTCAS) throws CASException {

		List<CharSequence> result = new LinkedList<CharSequence>();
			result.add(AnnotatorUtil.getInputDocInfo(aTCAS.getJCas()).getFileType());

		return result;
	}

}
