package com.ibm.dltj.uima_annotator.implBase;

import com.ibm.dltj.CapMatrix;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.uima_annotator.ConfigurationManager;
import com.ibm.langware.annotator.jFrostResourceInitException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.uima.UimaContext;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * Configuration common to the analyzers: the dictionary data path, made of the UIMA data path
 * entries each with the subdirectory of parameter LWDataSubdir appended, and the capability matrix
 * of the dictionaries found there.
 */
public abstract class ConfigMgr_ImplBase implements ConfigurationManager {

	/** one capability matrix per data specification, shared by the analyzers */
	private static final Map<String, CapMatrix> MATRICES = new HashMap<String, CapMatrix>();

	protected final UimaContext mUimaContext;
	/** subdirectory of each data path entry that holds the dictionaries */
	protected String mFrostDataSubdir = "";
	/** the data path entries with the subdirectory appended */
	protected String[] mFrostDataSpecEntries = new String[0];
	private String mFrostDataSpec = "";

	protected ConfigMgr_ImplBase(UimaContext uimaContext) {
		mUimaContext = uimaContext;
	}

	public void readConfigValues() throws ResourceInitializationException {
		mFrostDataSubdir = secureGetConfigParameterValue(mUimaContext, "LWDataSubdir", mFrostDataSubdir);
		String dataPath = mUimaContext.getDataPath();
		if (dataPath == null || dataPath.length() == 0)
			dataPath = ".";
		String[] entries = dataPath.split(File.pathSeparator);
		StringBuilder spec = new StringBuilder();
		mFrostDataSpecEntries = new String[entries.length];
		for (int i = 0; i < entries.length; i++) {
			mFrostDataSpecEntries[i] = mFrostDataSubdir.length() == 0 ? entries[i]
					: entries[i] + File.separatorChar + mFrostDataSubdir;
			if (i > 0)
				spec.append(File.pathSeparatorChar);
			spec.append(mFrostDataSpecEntries[i]);
		}
		mFrostDataSpec = spec.toString();
	}

	/** The dictionary directories, path separator joined. */
	public String getjFrostDataSpec() {
		return mFrostDataSpec;
	}

	/** The capability matrix of the dictionaries on the data path. */
	public CapMatrix getjFrostCapabilityMatrix() {
		synchronized (MATRICES) {
			CapMatrix cm = MATRICES.get(mFrostDataSpec);
			if (cm == null) {
				try {
					cm = new CapMatrix(mFrostDataSpec);
				} catch (DLTException e) {
					return null;
				}
				MATRICES.put(mFrostDataSpec, cm);
			}
			return cm;
		}
	}

	/** The parameter's value, or the default when it is not set or of another type. */
	public static String secureGetConfigParameterValue(UimaContext context, String name, String defaultValue) {
		Object v = context.getConfigParameterValue(name);
		return v instanceof String ? (String) v : defaultValue;
	}

	public static boolean secureGetConfigParameterValue(UimaContext context, String name, boolean defaultValue) {
		Object v = context.getConfigParameterValue(name);
		return v instanceof Boolean ? ((Boolean) v).booleanValue() : defaultValue;
	}

	public static int secureGetConfigParameterValue(UimaContext context, String name, int defaultValue) {
		Object v = context.getConfigParameterValue(name);
		return v instanceof Integer ? ((Integer) v).intValue() : defaultValue;
	}

	public static String[] secureGetConfigParameterValue(UimaContext context, String name, String[] defaultValue) {
		Object v = context.getConfigParameterValue(name);
		return v instanceof String[] ? (String[]) v : defaultValue;
	}

	/** Wraps a failure of reading the configuration. */
	protected static ResourceInitializationException initException(Exception e) {
		return new jFrostResourceInitException(e);
	}
}
