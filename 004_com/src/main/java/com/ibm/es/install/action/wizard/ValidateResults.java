package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

/**
 * This class extends WizardAction and checks to see
 * whether given content is found in a particular file.
 * 
 * @see com.installshield.wizard.WizardAction
 */
public class ValidateResults extends WizardAction {
	public static final String COPYRIGHT =
		"Examplesoft ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Examplesoft Ltd. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private String path;
	private String content = "";
	private String valueFound = "";
	private boolean isResult = false;
	private boolean obtainNameFlag = false;
	private boolean obtainValueFlag = false;

	/**
	 * Sets the path of the file to check
	 * 
	 * @param path
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Gets the path of the file to check
	 * 
	 * @return String
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Sets the value to check for
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Gets the value to check for; a null or blank value becomes an empty string
	 * 
	 * @return String
	 */
	public String getContent() {
		if (content == null || content.trim().length() == 0) {
			content = "";
		}
		return content;
	}

	/**
	 * Sets the valueFound
	 * 
	 * @param val
	 */
	public void setValueFound(String val) {
		valueFound = val;
	}

	/**
	 * Gets the valueFound; a null or blank value becomes an empty string
	 * 
	 * @return String
	 */
	public String getValueFound() {
		if (valueFound == null || valueFound.trim().length() == 0) {
			valueFound = "";
		}
		return valueFound;
	}

	public boolean isResult() {
		return isResult;
	}

	/**
	 * 
	 * Sets the obtainValueFlag
	 * 
	 * @param obtainValueFlag
	 */

	public void setObtainValueFlag(boolean obtainValueFlag) {
		this.obtainValueFlag = obtainValueFlag;
	}

	/**
	 * 
	 * Gets the obtainValueFlag
	 * 
	 * @return boolean
	 */
	public boolean getObtainValueFlag() {
		return obtainValueFlag;
	}

	/**
	 * setObtainNameFlag
	 * Sets the obtainNameFlag
	 * 
	 * @param obtainNameFlag
	 */

	public void setObtainNameFlag(boolean obtainNameFlag) {
		this.obtainNameFlag = obtainNameFlag;
	}

	/**
	 * 
	 * Gets the obtainNameFlag
	 * 
	 * @return boolean
	 */
	public boolean getObtainNameFlag() {
		return obtainNameFlag;
	}

	/**
	 * This method checks whether the given content exists in a particular
	 * file. If it does, the matching line (or its name or value part) is
	 * stored as valueFound and isResult is set to true.
	 * 
	 */
	public void execute(WizardBeanEvent event) {
		try {
			// Reset first so a missing file or a run with no match leaves isResult false instead
			// of an earlier result.
			isResult = false;
			FileService fileService = (FileService) getService("fileService");
			String theFile = resolveString(getPath());
			// If no line matches, valueFound keeps this resolved earlier value.
			setValueFound(resolveString(getValueFound()));

			logEvent(this, "msg1", "file is " + theFile);
			// A missing file is not an error: the method returns with isResult false and nothing
			// is logged as a warning.
			if (fileService.fileExists(theFile) == false)
				return;

			String[] values = fileService.readAsciiFile(theFile);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					String value = null;
					// Blank or null content becomes "", which indexOf finds at 0, so the first
					// line of the file matches.
					if (values[i].indexOf(getContent()) >= 0) {
						// The name flag wins when both flags are set. A line with no space, or one
						// starting with a space, is taken whole.
						if (obtainNameFlag) {
							int spaceIndex = values[i].indexOf(' ');
							if (spaceIndex <= 0) {
								value = values[i];
							} else {
								// The name keeps its trailing space: "key value" gives "key ".
								value = values[i].substring(0, spaceIndex + 1);
							}
						} else {
							if (obtainValueFlag) {
								int spaceIndex = values[i].lastIndexOf(' ');
								if (spaceIndex <= 0) {
									value = values[i];
								} else {
									// Takes the text after the last space: "a b c" gives "c".
									value = values[i].substring(spaceIndex + 1);
								}
							} else {
								value = values[i];
							}
						}
						logEvent(this, "msg1", "Setting the value to |" + value + "|");
						setValueFound(value);
						isResult = true;
						logEvent(this, "msg1", "The value " + this.getContent() + " was found");
						// Only the first matching line is used.
						break;
					} else {
						logEvent(this, "msg1", "The value " + this.getContent() + "was not found - using " + values[i] + " which was found");
					}
				}
			} else {
				logEvent(this, "wrn", "The " + theFile + " could not be read");
			}
		} catch (Exception e) {
			logEvent(this, "msg1", e);
		}
	}

	/**
	 * @see com.installshield.wizard.AbstractWizardBean#build(com.installshield.wizard.WizardBuilderSupport)
	 */
	public void build(WizardBuilderSupport support) {
		try {
			super.build(support);
			// Declares fileService as a required service so the lookup in execute can find it.
			support.putRequiredService("fileService");
		} catch (Exception e) {
			support.logEvent(this, "err", "build" + e.getMessage());
		}
	}
}
