/*
 * Works out a user home directory and keeps it in the userHome property. A value set beforehand is
 * kept. Otherwise Windows builds it by resolving an installer expression, and other systems take
 * the first line of the file at the path property. build declares the file service used on the
 * non-Windows branch.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

public class waReadUserHomeDir extends WizardAction {
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + //$NON-NLS-1$
			"DB2 Information Integrator OmniFind Edition Version 8.2" + //$NON-NLS-1$
			" (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005." + //$NON-NLS-1$
			"  The source code for this program is not published or " + //$NON-NLS-1$
			"otherwise divested of its trade secrets, irrespective of " + //$NON-NLS-1$
			"what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$
	private String _path;

	private String _userHome;

	public waReadUserHomeDir() {
		super();
	}

	public void setPath(String path) {
		_path = path;
	}

	public String getPath() {
		return _path;
	}

	public void setUserHome(String userHome) {
		_userHome = userHome;
	}

	/**
	 * A null or blank value becomes "" and is stored back, so this getter never returns null.
	 */
	public String getUserHome() {
		if (_userHome == null || _userHome.trim().length() == 0)
			_userHome = "";

		return _userHome;
	}

	public void execute(WizardBeanEvent event) {
		try {
			// Only an empty home starts a lookup.
			if (getUserHome() == null || getUserHome().equalsIgnoreCase("")) {
				if (Utils.isWindows()) {
					setUserHome(resolveString("$N($D(install)/IBM/es/$V(OF_UID))")); //$NON-NLS-1$ //$NON-NLS-2$
				} else {

					new StringBuffer();
					try {
						FileService fileService = (FileService) getService("fileService");
						String file = resolveString(getPath());

						logEvent(this, "msg1", "file is " + file); //$NON-NLS-1$
						logEvent(this, "msg1", "Dtemp is " + resolveString("$D(temp)")); //$NON-NLS-1$ //$NON-NLS-2$
						// A missing file leaves the home at "".
						if (fileService.fileExists(file)) {

							String[] homeDir = fileService.readAsciiFile(file);

							// The line is kept as read, with no trimming or lowercasing. An empty
							// file makes this index throw, and the inner catch logs it and leaves
							// the home empty.
							setUserHome(homeDir[0]);

							logEvent(this, "msg1", "The home dir is "
									+ getUserHome()); //$NON-NLS-1$

						}
					} catch (Exception e) {
						logEvent(this, "msg1", e);
					}
				}
			}
			logEvent(this, "msg1", "set Home to " + getUserHome());
		} catch (Exception e) {
			logEvent(this, "err", e);
		}
	}

	public void build(WizardBuilderSupport support) {
		try {
			super.build(support);
			support.putRequiredService("fileService");
			support.logEvent(this, "msg1", "build waReadUserHomeDir");
		} catch (Exception e) {
			support.logEvent(this, "err", "build" + e.getMessage());
		}
	}
}
