/*
 * Builds and holds the three managers an analyzer needs, each made by a subclass factory method,
 * and reads the configuration once all three exist. setTypeSystem and setResultSpec pass new type
 * systems and result specifications on to the managers. The logging methods forward to the UIMA
 * context's logger and resolve message keys in the fixed resource bundle.
 */
package com.ibm.dltj.uima_annotator.implBase;

import com.ibm.dltj.uima_annotator.AnalyzerContext;
import com.ibm.dltj.uima_annotator.ConfigurationManager;
import com.ibm.dltj.uima_annotator.ResultSpecManager;
import com.ibm.dltj.uima_annotator.TypeSystemManager;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.util.Level;
import org.apache.uima.util.Logger;

/**
 * What an analyzer works with: its UIMA context, its configuration, type system and result
 * specification managers (made by the subclass factories), and logging with the message bundle
 * com.ibm.langware.annotator.messages.
 */
public abstract class AnalyzerContext_ImplBase implements AnalyzerContext {

	protected static final String MESSAGE_BUNDLE = "com.ibm.langware.annotator.messages";

	protected final UimaContext mUimaContext;
	private final ConfigurationManager mConfigMgr;
	private final TypeSystemManager mTypeSystemMgr;
	private final ResultSpecManager mResultSpecMgr;

	protected AnalyzerContext_ImplBase(UimaContext context) throws ResourceInitializationException {
		mUimaContext = context;
		// These factory methods run inside this constructor, before any subclass field initializer
		// or constructor body, so an override must not rely on the subclass's own fields.
		mConfigMgr = getNewConfigMgrInstance(context);
		mTypeSystemMgr = getNewTypeSystemMgrInstance();
		mResultSpecMgr = getNewResultSpecMgrInstance();
		// Configuration is read last, after all three managers exist; a
		// ResourceInitializationException thrown here aborts construction.
		mConfigMgr.readConfigValues();
	}

	protected abstract ConfigurationManager getNewConfigMgrInstance(UimaContext uimaContext);

	protected abstract TypeSystemManager getNewTypeSystemMgrInstance();

	protected abstract ResultSpecManager getNewResultSpecMgrInstance();

	public void setTypeSystem(TypeSystem aTypeSystem) throws AnalysisEngineProcessException {
		mTypeSystemMgr.setTypeSystem(aTypeSystem);
		// The type system manager receives and initializes the type system before the result
		// specification manager is given the same type system.
		mTypeSystemMgr.initTypeSystem();
		mResultSpecMgr.setTypeSystem(aTypeSystem);
	}

	public void setResultSpec(ResultSpecification aResultSpec) {
		mResultSpecMgr.setResultSpecification(aResultSpec);
	}

	public UimaContext getUimaContext() {
		return mUimaContext;
	}

	public ConfigurationManager getConfigurationManager() {
		return mConfigMgr;
	}

	public TypeSystemManager getTypeSystemManager() {
		return mTypeSystemMgr;
	}

	public ResultSpecManager getResultSpecManager() {
		return mResultSpecMgr;
	}

	private Logger logger() {
		// The logger is fetched from the context on every call rather than cached.
		return mUimaContext.getLogger();
	}

	public boolean isTraceEnabled() {
		return logger().isLoggable(Level.FINEST);
	}

	public void log(Level aLevel, String aString) {
		logger().log(aLevel, aString);
	}

	public void logError(Level aLevel, String aString, Exception ex) {
		logger().log(aLevel, aString, ex);
	}

	public void logErrorMsg(Level aLevel, String aClass, String aMethod, String aResourceKey, Exception ex) {
		// logrb looks up aResourceKey in MESSAGE_BUNDLE, and aClass and aMethod name the source of
		// the message.
		logger().logrb(aLevel, aClass, aMethod, MESSAGE_BUNDLE, aResourceKey, ex);
	}

	public void logMsg(Level aLevel, String aClass, String aMethod, String aResourceKey) {
		logger().logrb(aLevel, aClass, aMethod, MESSAGE_BUNDLE, aResourceKey);
	}

	public void logMsg(Level aLevel, String aClass, String aMethod, String aResourceKey, Object p1) {
		logger().logrb(aLevel, aClass, aMethod, MESSAGE_BUNDLE, aResourceKey, p1);
	}

	public void logMsg(Level aLevel, String aClass, String aMethod, String aResourceKey, Object p1, Object p2) {
		// Two or three parameters are packed into an array, in argument order, to fill the bundle
		// message's placeholders.
		logger().logrb(aLevel, aClass, aMethod, MESSAGE_BUNDLE, aResourceKey, new Object[] { p1, p2 });
	}

	public void logMsg(Level aLevel, String aClass, String aMethod, String aResourceKey, Object p1, Object p2,
			Object p3) {
		logger().logrb(aLevel, aClass, aMethod, MESSAGE_BUNDLE, aResourceKey, new Object[] { p1, p2, p3 });
	}

	public void logMsg(Level aLevel, String aClass, String aMethod, String aResourceKey, Object[] aParams) {
		logger().logrb(aLevel, aClass, aMethod, MESSAGE_BUNDLE, aResourceKey, aParams);
	}
}
