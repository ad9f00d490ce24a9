/*
 * Builds configuration exceptions from a message key and up to three arguments, with an optional
 * cause. Every overload packs its arguments into an array and funnels into the Object[] form. That
 * form replaces each space in the key with an underscore, so "bad pattern" becomes "bad_pattern".
 * It then creates a SUPAConfigException against the bundle named by ANNOTATOR_MESSAGE_DIGEST. The
 * cause is attached only when it is non-null, and a null key fails on the replace call.
 */
package com.ibm.supa.annotator.annotators;

import com.ibm.supa.annotator.SUPAConsts;
import com.ibm.supa.annotator.exception.SUPAConfigException;
import com.ibm.uima.analysis_engine.annotator.AnnotatorConfigurationException;

public abstract class AnnotatorExceptionUtil  {

	static AnnotatorConfigurationException getConf(String msgKey){	
		return getConf(msgKey, (Exception)null);
	}

	static AnnotatorConfigurationException getConf(String msgKey, Exception e){
		return getConf(msgKey, new Object[]{}, e);
	}

	static AnnotatorConfigurationException getConf(String msgKey, Object arg0){
		return getConf(msgKey, arg0, null);
	}

	static AnnotatorConfigurationException getConf(String msgKey, Object arg0, Exception e){
		return getConf(msgKey, new Object[]{arg0}, e);
	}

	static AnnotatorConfigurationException getConf(String msgKey, Object arg0, Object arg1){
		return getConf(msgKey, arg0, arg1, null);
	}

	static AnnotatorConfigurationException getConf(String msgKey, Object arg0, Object arg1, Exception e){
		return getConf(msgKey, new Object[]{arg0, arg1}, e);
	}

	static AnnotatorConfigurationException getConf(String msgKey, Object arg0, Object arg1, Object arg2){
		return getConf(msgKey, arg0, arg1, arg2, null);
	}

	static AnnotatorConfigurationException getConf(String msgKey, Object arg0, Object arg1, Object arg2, Exception e){
		return getConf(msgKey, new Object[]{arg0, arg1, arg2}, e);
	}

	static AnnotatorConfigurationException getConf(String msgKey, Object[] args){
		return getConf(msgKey, args, null);
	}

	static AnnotatorConfigurationException getConf(String msgKey, Object[] args, Exception e){
	  msgKey = msgKey.replace(' ', '_');
		if(e == null)
			return new SUPAConfigException(SUPAConsts.ANNOTATOR_MESSAGE_DIGEST, msgKey, args);
		return new SUPAConfigException(SUPAConsts.ANNOTATOR_MESSAGE_DIGEST, msgKey, args, e);
	}
}
