/*
 * Wizard bean condition that is true when its text property, after wizard variable resolution,
 * reads as the boolean true. Each evaluation also writes the bean id, the raw text and the outcome
 * to the debug log.
 */
package com.ibm.es.install.bean.condition;

import com.installshield.wizard.WizardBeanCondition;

public class BooleanCondition extends WizardBeanCondition {
	
	//************************************************************************
	// Properties
	//************************************************************************
	private String text;
	
	//************************************************************************
	// WizardBeanCondition methods
	//************************************************************************
	public String defaultName() {
		return "Boolean Check";
	}
	
	public String describe() {
		return text + " == " + (getEvaluate() == 1 ? true : false);
	}
	
	protected boolean evaluateTrueCondition() {
		String resolvedText = getWizardBean().resolveString( text );
		// Boolean.valueOf gives true only for "true" in any letter case; "yes", "1", an empty
		// string or a null result all give false.
		boolean truth = Boolean.valueOf( resolvedText ).booleanValue();
		getWizardBean().logEvent( this, "dbg", getWizardBean().getBeanId() + " Bool " + text + " " + truth);
		return truth;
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
