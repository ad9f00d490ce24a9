/*
 * Turns a configured path into its Windows short form with backslashes doubled, stores that as the
 * shortPath property and can copy it into an installer variable. execute resolves originalPath,
 * creates that directory if it does not exist and asks the win32 service for the short path. It
 * then doubles the backslashes through Utils.doubleBackwardSlashes and writes the result. build
 * declares the win32 and file services that execute looks up.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.service.file.FileService;

public class waGetWinShortName extends WizardAction {
    /**
     * May hold installer placeholders, since execute passes it through resolveString before use.
     */
    private String originalPath = "";

    private String shortPath = "";

    private String addDoubleSlashes = "false";

    /**
     * Name of the installer variable that receives the result; null or blank skips the write.
     */
    private String variableToSet = "";

    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials "
            + //$NON-NLS-1$
            "DB2 Information Integrator OmniFind Edition Version 8.2"
            + //$NON-NLS-1$
            " (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005."
            + //$NON-NLS-1$
            "  The source code for this program is not published or " + //$NON-NLS-1$
            "otherwise divested of its trade secrets, irrespective of " + //$NON-NLS-1$
            "what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getShortPath() {
        return shortPath;
    }

    public void setShortPath(String shortPath) {
        this.shortPath = shortPath;
    }

    public String getAddDoubleSlashes() {
        return this.addDoubleSlashes;
    }

    public void setAddDoubleSlashes(String addDoubleSlashes) {
        this.addDoubleSlashes = addDoubleSlashes;
    }

    public String getVariableToSet() {
        return this.variableToSet;
    }

    public void setVariableToSet(String variableToSet) {
        this.variableToSet = variableToSet;
    }

    public void execute(WizardBeanEvent event) {
        // Any exception from the service lookups or calls below ends execute and is logged under
        // "err", leaving shortPath as it was.
        try {
            Win32Service win32Service = (Win32Service) getService("win32Service");
            FileService fileService = (FileService) getService("fileService");
            String oPath = resolveString(getOriginalPath());
            // The directory is created first so the path exists when its short form is requested.
            if (!fileService.fileExists(oPath)) {
                fileService.createDirectory(oPath);
            }

            logEvent(this, "msg1", "getting shortname for " + oPath);
            // This local shadows the field, and the field receives only the doubled form through
            // setShortPath.
            String shortPath = win32Service.getShortPath(oPath);
            logEvent(this, "msg1", "shortname is " + shortPath);
            String output_str = Utils.doubleBackwardSlashes(shortPath);

            logEvent(this, "msg1", "shortname with dbl bs is " + output_str);
            setShortPath(output_str);

            // trim makes a name of only spaces count as blank, so no variable is written for it.
            if (variableToSet != null && variableToSet.trim().length() != 0) {
                getServices().getISDatabase()
                        .setVariableValue(variableToSet, output_str);
            }

            // The read-back runs even when no variable was set, and logs whatever the database
            // returns for that name.
            logEvent(this, "msg1", "variable " + variableToSet + " is "
                    + getServices().getISDatabase()
                            .getVariableValue(variableToSet));
        } catch (Exception e) {
            logEvent(this, "err", e);
        }
    }

    public void build(WizardBuilderSupport support) {
        try {
            super.build(support);
            support.putRequiredService("win32Service");
            support.putRequiredService("fileService");
            support.logEvent(this, "msg1", "build waGetWinShortName");
        } catch (Exception e) {
            support.logEvent(this, "err", "build" + e.getMessage());
        }
    }

}
