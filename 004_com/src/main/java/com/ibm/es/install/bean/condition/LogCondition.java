/*
 * Wizard bean condition used for its side effect: evaluating it resolves the text property, logs
 * the raw and resolved forms at debug level, and then always returns true.
 */
package com.ibm.es.install.bean.condition;

import com.installshield.wizard.WizardBeanCondition;

public class LogCondition extends WizardBeanCondition {
	private String text;
	
	public String defaultName() {
		return "Logging";
	}

	public String describe() {
		return text;
	}

	protected boolean evaluateTrueCondition() {
		String resolvedText = getWizardBean().resolveString( text );
		getWizardBean().logEvent( this, "dbg", getWizardBean().getBeanId() + " Variable " + text + "=" + resolvedText);
		return true;
	}
	
	//************************************************************************
	// Getter / Setters
	//************************************************************************
	public String getText() {
		return text;
	}
	
	public void setText( String value ) {
		text = value;
	}
}
