/*
 * Reads a text file after resolving installer variables in its path. getContent returns the file's
 * lines joined by newlines, and isResult tells whether any line was read. build declares the file
 * service that execute looks up later, so execute relies on build having run.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

/**
 * ReadResults Action reads back the result from a file and returns the result(content)
 */
public class ReadResults extends WizardAction {
	public static final String COPYRIGHT = "IBM ConfidentialOCO " + "Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  "
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private String path;
	private String content = "success";
	private boolean result = false;

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return this.path;
	}

	public void setContent(String item) {
		this.content = item;
	}

	/**
	 * Null or blank content is normalised to the empty string here. This also affects the loop in
	 * execute: for the lines "  " and "b", the result is "\nb".
	 */
	public String getContent() {
		if (this.content == null || this.content.trim().length() == 0)
			this.content = "";
		return this.content;
	}

	public boolean isResult() {
		return this.result;
	}

	/**
	 * @see com.installshield.wizard.WizardAction#execute(com.installshield.wizard.WizardBeanEvent)
	 */
	public void execute(WizardBeanEvent evt) {
		// default value is "success"
		this.content = "success";
		try {
			FileService fileServ = (FileService) getService("fileService");
			String fileName = resolveString(this.getPath());
			logEvent(this, "msg1", "file is " + fileName);
			logEvent(this, "msg1", "Dtemp is " + resolveString("$D(temp)"));
			if (fileServ.fileExists(fileName)) {
				String[] resultArr = fileServ.readAsciiFile(fileName);
				// Lines are appended one by one, so ["a","b"] yields "a\nb". For an empty file the
				// loop never runs, content keeps its "success" default and result is left
				// unchanged.
				for (int i = 0; i < resultArr.length; i++) {
					if (i == 0)
						this.setContent(resultArr[i]);
					else
						this.setContent(this.getContent()+ "\n"+ resultArr[i]);
					this.result = true;
				}
				logEvent(this, "msg1", "The Result is " + this.getContent());
			} else
				this.result = false;
		} catch (Exception ex) {
			// Errors are only logged, and content keeps whatever was built before the failure.
			logEvent(this, "msg1", ex);
		}
	}

	/**
	 * @see com.installshield.wizard.WizardAction#build(com.installshield.wizard.WizardBuilderSupport)
	 */
	public void build(WizardBuilderSupport bsupport) {
		try {
			super.build(bsupport);
			bsupport.putRequiredService("fileService");
		} catch (Exception ex) {
			bsupport.logEvent(this, "err", "build" + ex.getMessage());
		}
	}
}
