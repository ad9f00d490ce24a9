package com.ibm.es.install.bean.condition;

import com.installshield.wizard.WizardBeanCondition;

public class UICondition extends WizardBeanCondition {

	private boolean silent;
	
	// cached once: true when the wizard runs without a UI
	private static Boolean isSilent;
	
	//************************************************************************
	// WizardBeanCondition methods
	//************************************************************************
	public String defaultName() {
		return "UI Check";
	}
	
	public String describe() {
		return (silent ? "Silent" : "UI") + " install";
	}
	
	protected boolean evaluateTrueCondition() {
		// Static cache: the first evaluation decides the UI mode for every instance for the life
		// of the JVM.
		if ( isSilent == null ) {
			// A wizard with no UI is treated as silent.
			isSilent = new Boolean( (getWizardBean().getWizard().getUI() == null) );
		}
		// True only when the actual mode matches the silent property. For example,
		// silent=true on a silent run gives true.
		return isSilent.booleanValue() == silent;
	}
	
	//************************************************************************
	// Getter / Setters
	//************************************************************************
	public boolean isSilent() {
		return silent;
	}
	
	public void setSilent( boolean value ) {
		silent = value;
	}
}
