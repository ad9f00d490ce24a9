/*
 * Decides the DB2 system administrator group and stores it in the installer variables
 * DB2_SYSADM_GRP and DB2_INSTANCE_GRP. execute does any work only while the group id is "none",
 * which getGrpId reports for a null or blank value. It then takes the first line of the file at
 * the path property, lowercased. When the file is missing or gives nothing usable, it falls back
 * to the configured default for Linux, Solaris or AIX. build declares the file service that
 * execute looks up.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.util.Vector;

public class waReadSysAdmGroup extends WizardAction {
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + //$NON-NLS-1$
			"DB2 Information Integrator OmniFind Edition Version 8.2" + //$NON-NLS-1$
			" (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005." + //$NON-NLS-1$
			"  The source code for this program is not published or " + //$NON-NLS-1$
			"otherwise divested of its trade secrets, irrespective of " + //$NON-NLS-1$
			"what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$
	
	/**
	 * The three defaults and _path come from the bean setters and stay null otherwise.
	 */
	private String _defaultSolarisSysAdmGrp, _defaultLinuxSysAdmGrp,
			_defaultAixSysAdmGrp, _path, _grpId;

	public waReadSysAdmGroup() {
		super();
	}

	/**
	 * Sets _defaultLinuxSysAdmGrp to group
	 */
	public void setDefaultLinuxSysAdmGrp(String group) {
		_defaultLinuxSysAdmGrp = group;
	}

	public String getDefaultLinuxSysAdmGrp() {
		return _defaultLinuxSysAdmGrp;
	}

	/**
	 * Sets _defaultSolarisSysAdmGrp to group
	 */
	public void setDefaultSolarisSysAdmGrp(String group) {
		_defaultSolarisSysAdmGrp = group;
	}

	public String getDefaultSolarisSysAdmGrp() {
		return _defaultSolarisSysAdmGrp;
	}

	/**
	 * Gets _defaultAixSysAdmGrp Property
	 */
	public String getDefaultAixSysAdmGrp() {
		return _defaultAixSysAdmGrp;
	}

	/**
	 * Sets _defaultAixSysAdmGrp to group
	 */
	public void setDefaultAixSysAdmGrp(String group) {
		_defaultAixSysAdmGrp = group;
	}

	/**
	 * Sets _path to value in path
	 */
	public void setPath(String path) {
		_path = path;
	}

	public String getPath() {
		return _path;
	}

	/**
	 * Sets _grpId to the value in grpId
	 */
	public void setGrpId(String grpId) {
		_grpId = grpId;
	}
	

	/**
	 * Gets _grpId, set to "none" when empty
	 */
	public String getGrpId() {
		// Writes "none" back into the field, so after any read a blank id counts as "none" in
		// every later check.
		if (_grpId == null || _grpId.trim().length() == 0)
			_grpId = "none";

		return _grpId;
	}

	private String getGroup() {
		return getGrpId();
	}

	public void execute(WizardBeanEvent event) {
		logEvent(this, "msg1", "Start of getFile");

		// A group set beforehand to anything other than "none" skips the whole block, including
		// the variable writes below.
		if (getGrpId()==null || getGrpId().equalsIgnoreCase("none")) {
			new StringBuffer();
			try {
				FileService fileService = (FileService) getService("fileService");
				String file = resolveString(getPath());

				logEvent(this, "msg1", "file is " + file); //$NON-NLS-1$
				logEvent(this, "msg1", "Dtemp is " + resolveString("$D(temp)")); //$NON-NLS-1$ //$NON-NLS-2$
				if (fileService.fileExists(file)) {

					String[] db2sys = fileService.readAsciiFile(file);
					Vector singles = new Vector();
					// Only the first line is used, lowercased. A file with no lines leaves the group
					// "none", so the platform default below applies.
					if (db2sys.length > 0)
						setGrpId(db2sys[0].toLowerCase());
					logEvent(this, "msg1", "The DB2 Sys admin group id is "
							+ getGrpId()); //$NON-NLS-1$
				}

				// Example: on Linux with no file and a default of "db2grp1" the id becomes
				// "db2grp1", while a file whose first line is "DB2IADM1" gives "db2iadm1". A null
				// or blank default turns back into "none" through getGrpId.
				if (!fileService.fileExists(file)  || getGrpId()==null || getGrpId().equalsIgnoreCase("none")) {
					// The checks are separate ifs, so on a system that matches none of them the id
					// stays "none" and the variables receive "none".
					if (Utils.isLinux())
						setGrpId(getDefaultLinuxSysAdmGrp()); //$NON-NLS-1$
					if (Utils.isSolaris())
						setGrpId(getDefaultSolarisSysAdmGrp()); //$NON-NLS-1$
					 
					if (Utils.isAix())
						setGrpId(getDefaultAixSysAdmGrp()); //$NON-NLS-1$
				}
				// Both variables receive the same value.
				getServices().getISDatabase().setVariableValue("DB2_SYSADM_GRP",
						getGrpId());
				getServices().getISDatabase().setVariableValue("DB2_INSTANCE_GRP",
						getGrpId());
			} catch (Exception e) {
				// An exception thrown before these writes leaves both variables unchanged.
				logEvent(this, "msg1", e);
			}

		}
	}

	public void build(WizardBuilderSupport support) {
		try {
			super.build(support);
			support.putRequiredService("fileService");
			support.logEvent(this, "msg1", "build waReadSysAdmGroup");
		} catch (Exception e) {
			support.logEvent(this, "err", "build" + e.getMessage());
		}
	}
}
