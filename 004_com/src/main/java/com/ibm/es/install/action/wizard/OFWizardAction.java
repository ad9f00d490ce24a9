/*
 * Base action whose canRead check logs why a location is unusable and returns false, or returns
 * true when it exists, is readable and has the expected type.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;

import java.io.File;

public class OFWizardAction extends WizardAction
{
	protected boolean canRead(String location, boolean shouldBeFile) {
		if(location==null || location.trim().length()==0){
			logEvent(this,"err","Location was not set");
			return false;
		}
		File check = new File(location);
		if(!check.exists()){
			logEvent(this, "err", "File does not exist : "+check.getAbsolutePath());
			return false;
		}
		if(!check.canRead()){
			logEvent(this, "err", "File can't be read : "+check.getAbsolutePath());
			return false;
		}
		// The XOR is true when the type differs: a directory checked with shouldBeFile true gives
		// false^true, a mismatch.
		if(check.isFile()^shouldBeFile){
			logEvent(this, "err", "Type mismatch : "+check.getAbsolutePath()+" is not a "+(shouldBeFile?"file":"directory"));
			return false;
		}
		return true;
	}
}
