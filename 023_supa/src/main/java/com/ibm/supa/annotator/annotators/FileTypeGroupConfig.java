/*
 * Holds the settings read for one file type from the annotator context: containing annotation type
 * names and their resolved CAS types, three boolean flags, and the type entries built by a
 * factory. The constructor reads the parameters, resolves the containing types, and then builds
 * the entries. The public initTypeSystem resolves the containing types again and rebuilds the
 * entries against a new type system. Configuration lookup failures are rethrown as
 * SUPAConfigException.
 */
package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.exception.SUPAConfigException;
import com.ibm.supa.annotator.util.AnnotatorUtil;
import com.ibm.supa.annotator.util.LogUtil;
import org.apache.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorContext;
import org.apache.uima.analysis_engine.annotator.AnnotatorContextException;
import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;

import java.io.File;
import java.util.logging.Logger;

public class FileTypeGroupConfig {
	private static Logger sLogger = Logger.getLogger(LogUtil.getLogName(FileTypeGroupConfig.class));

	private TypeEntry[] mTypeEntries;

	private TypeEntry.Factory mTypeEntryFactory;

	private String[] mContainingAnnotationTypeNames;

	private Type[] mContainingAnnotationCASTypes;

	private Boolean mAnnotateEntireContainingAnnotation;

	private Boolean mSkipSubAnnotations;

	private Boolean mCheckIntervals;

	public FileTypeGroupConfig(String pFileType, TypeSystem pTypeSystem, AnnotatorContext pCtx, File pBaseDir) throws AnnotatorConfigurationException {
		super();
		try {
			this.mContainingAnnotationTypeNames = (String[]) pCtx.getConfigParameterValue(pFileType, "ContainingAnnotationTypes");
			// With no containing annotation types configured, both containing-annotation flags are
			// forced to false and their parameters are never read.
			if ((mContainingAnnotationTypeNames == null) || (mContainingAnnotationTypeNames.length <= 0)) {
				mAnnotateEntireContainingAnnotation = Boolean.FALSE;
				mSkipSubAnnotations = Boolean.FALSE;
			} else {
				// Read only when containing types exist; the annotator passes these flags on when
				// choosing ranges to search and matches to annotate.
				mAnnotateEntireContainingAnnotation = AnnotatorUtil.getBooleanConfigParamValue(pCtx, pFileType, "AnnotateEntireContainingAnnotation");
				mSkipSubAnnotations = AnnotatorUtil.getBooleanConfigParamValue(pCtx, pFileType, "SkipSubAnnotations");
			}

			// Passing false resolves only the containing types, because the entry factory is not
			// created until below.
			initTypeSystem(pTypeSystem,false);

			mCheckIntervals = AnnotatorUtil.getBooleanConfigParamValue(pCtx, pFileType, "CheckInclusion");

			mTypeEntryFactory = new TypeEntry.Factory(sLogger, pFileType, pTypeSystem, pCtx, pBaseDir);
			mTypeEntries = mTypeEntryFactory.buildTypeEntries();
		} catch (AnnotatorContextException ex) {
			// Context failures carry the file type into the error message; initialization failures
			// are wrapped as they are.
			throw new SUPAConfigException("com.ibm.supa.annotator.annotators.AnnotatorMessages", "err_load_config", new Object[] { pFileType }, ex);
		} catch (AnnotatorInitializationException ex) {
			throw new SUPAConfigException(ex);
		}
	}
	
	public void initTypeSystem(TypeSystem pTypeSystem) throws AnnotatorInitializationException
	{
		initTypeSystem(pTypeSystem,true);
	}
	
	private void initTypeSystem(TypeSystem pTypeSystem,boolean initTypeEntries) throws AnnotatorInitializationException
	{
		mContainingAnnotationCASTypes = AnnotatorUtil.namesToCASTypes(CodeSyntaxAnnotator.class.getName(), pTypeSystem, mContainingAnnotationTypeNames, false);
		if(initTypeEntries)	{
			// Re-initializes the factory with the new type system before rebuilding, replacing the
			// entries built in the constructor.
			mTypeEntryFactory.initTypeSystem(pTypeSystem);
			mTypeEntries = mTypeEntryFactory.buildTypeEntries();
		}	
	}

	public boolean isAnnotateEntireContainingAnnotation() {
		return mAnnotateEntireContainingAnnotation;
	}

	public boolean isCheckIntervals() {
		return mCheckIntervals;
	}

	public Type[] getContainingAnnotationCASTypes() {
		return mContainingAnnotationCASTypes;
	}

	public TypeEntry[] getTypeEntries() {
		return mTypeEntries;
	}

	public boolean isSkipSubAnnotations() {
		return mSkipSubAnnotations;
	}
}
