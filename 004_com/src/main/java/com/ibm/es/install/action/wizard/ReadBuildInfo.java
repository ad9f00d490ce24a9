/*
 * Reads a colon-separated key:value file named by the location property and copies its Level, VRCF
 * and Release entries into the installer variables EXISTING_INSTALL_LEVEL, EXISTING_VRCF and
 * EXISTING_RELEASE_LEVEL. execute parses the whole file into a Properties object first and then
 * calls setISValue once for each of the three keys.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.database.ISDatabaseException;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

public class ReadBuildInfo extends OFWizardAction {

	private String location;
	
	
	/**
	 * @see com.installshield.wizard.WizardAction#execute(com.installshield.wizard.WizardBeanEvent)
	 */
	public void execute(WizardBeanEvent evt) {
		String _location = resolveString(this.location);
		if (!canRead(_location,true)) {
			return;
		}
		
		BufferedReader buff = null;
		Properties p = new Properties();
		try {
			buff = new BufferedReader(new FileReader(_location));
	        String line;
			while ((line = buff.readLine()) != null) {
	            logEvent(this,"dbg",line);
	            if (line.indexOf(":")<0) {
	            	continue;
	            }
	            // Only lines that split into exactly two parts are kept. "Level: 5" gives key
	            // "Level" and value " 5". "a:b:c" is skipped, and so is "Level:", because split
	            // drops the trailing empty part. Keys are not trimmed, so "Level :5" will not
	            // match.
	            String[] toks = line.split(":");
	            if (toks.length==2) {
	            	p.setProperty(toks[0],toks[1]);
	            }
	       	}
			
			setISValue(p, "Level","EXISTING_INSTALL_LEVEL");
			setISValue(p, "VRCF","EXISTING_VRCF");
			setISValue(p, "Release", "EXISTING_RELEASE_LEVEL");
						
		} catch (Exception ex) {
			// Any failure is logged, including one raised while setting a variable, and the
			// remaining keys are then skipped. Variables set before the failure stay set.
			logEvent(this,"err", ex);
		} finally {
			if (buff!=null) {
				try {
					buff.close();
				} catch (IOException e) {
				}
			}
		}
	
	}

	private void setISValue(Properties p, String key, String isVar) throws ISDatabaseException, ServiceException{
		String value = p.getProperty(key);
		if (value!=null) {
			getServices().getISDatabase().setVariableValue(isVar, value.trim());
			logEvent(this,"msg1", "set "+isVar+"="+resolveString("$V("+isVar+")"));
		}			
	}
	
	/**
	 * @return Returns the location.
	 */
	public String getLocation() {
		return location;
	}
	/**
	 * @param location The location to set.
	 */
	public void setLocation(String location) {
		this.location = location;
	}
	
}
