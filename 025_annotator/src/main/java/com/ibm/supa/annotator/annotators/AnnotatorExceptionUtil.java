/*
 * Builds AnnotatorConfigurationException objects for annotators. Each overload packs its optional
 * parameters (none, one, two, three or an array) and its optional cause into an Object[] and
 * delegates to the array-and-cause version. That version creates a SUPAConfigException tied to the
 * AnnotatorMessages name and attaches the cause only when it is non-null.
 */
package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.exception.SUPAConfigException;
import org.apache.uima.analysis_engine.annotator.AnnotatorConfigurationException;

/**
 * Abstract with only static members, so it is never instantiated and serves purely as a set of
 * factory methods.
 */
public abstract class AnnotatorExceptionUtil {
	
	public static AnnotatorConfigurationException getConf(String message) {
		// The cast selects the Exception overload; a bare null would match both the Exception and
		// Object[] versions and fail to compile as ambiguous.
		return getConf(message, (Exception)null);
	}

	public static AnnotatorConfigurationException getConf(String message, Exception e) {
		return getConf(message, new Object[0], e);
	}
	
	public static AnnotatorConfigurationException getConf(String message, Object param) {
		return getConf(message, param, null);
	}

	public static AnnotatorConfigurationException getConf(String message,  Object param, Exception e) {
		return getConf(message, new Object[] {param}, e);
	}
	

	public static AnnotatorConfigurationException getConf(String message, Object param1, Object param2) {
		return getConf(message, param1, param2, null);
	}


	public static AnnotatorConfigurationException getConf(String message, Object param1, Object param2, Exception e) {
		return getConf(message, new Object[] {param1, param2}, e);
	}
	
	public static AnnotatorConfigurationException getConf(String message, Object param1, Object param2, Object param3) {
		return getConf(message, param1, param2, param3, null);
	}


	public static AnnotatorConfigurationException getConf(String message, Object param1, Object param2, Object param3, Exception e) {
		return getConf(message, new Object[] {param1, param2, param3}, e);
	}
	
	public static AnnotatorConfigurationException getConf(String message, Object[] params) {
		return getConf(message, params, null);
	}

	public static AnnotatorConfigurationException getConf(String message, Object[] params, Exception e) {
		// Spaces become underscores before the message is passed on, so "bad value" arrives as
		// "bad_value".
		message = message.replace(' ', '_');
		if (e == null) {
			return new SUPAConfigException("com.ibm.supa.annotator.annotators.AnnotatorMessages", message, params);
		}
		return new SUPAConfigException("com.ibm.supa.annotator.annotators.AnnotatorMessages", message, params, e);
	}
	
}
