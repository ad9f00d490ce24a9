/*
 * Turns a configured path into its Windows short form and publishes it. execute resolves
 * originalPath, creates it as a directory if it does not exist, and asks the Win32 service for the
 * short path. It then passes the result through Utils.doubleBackwardSlashes and stores it in
 * shortPath and, when variableToSet names a variable, in the installer database. build declares
 * the two services that execute looks up.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.service.file.FileService;

public class GetWinShortName extends WizardAction
{
    public static final String COPYRIGHT =
        "IBM ConfidentialOCO Source Materials "
        + "WebSphere Information Integrator OmniFind Edition Version 8.2 "
        + "(Program Number:  5724-C74)"
        + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  "
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

    private String originalPath = "";
    private String shortPath = "";
    private String addDoubleSlashes = "false";
    /**
     * Name of the installer variable that receives the result; when it is null or blank, only
     * shortPath is set.
     */
    private String variableToSet = "";

    public GetWinShortName()
    {
    }

    public String getOriginalPath()
    {
        return originalPath;
    }

    public void setOriginalPath(String value)
    {
        this.originalPath = value;
    }

    public String getShortPath()
    {
        return shortPath;
    }

    public void setShortPath(String value)
    {
        this.shortPath = value;
    }

    public String getAddDoubleSlashes()
    {
        return addDoubleSlashes;
    }

    public void setAddDoubleSlashes(String value)
    {
        this.addDoubleSlashes = value;
    }

    public String getVariableToSet()
    {
        return variableToSet;
    }

    public void setVariableToSet(String value)
    {
        this.variableToSet = value;
    }
    /**
     * Resolves the Windows short path of originalPath, creating the directory if needed,
     * and stores it with doubled backslashes in shortPath and in variableToSet.
     */
    public void execute( WizardBeanEvent event )
    {
        try
        {
            Win32Service winService = (Win32Service)getService( "win32Service" );
            FileService fileService = (FileService)getService( "fileService" );

            // originalPath may contain wizard expressions, so the resolved string is what gets
            // checked, created and shortened.
            String pathToShort = (String)resolveString(getOriginalPath());
            // The path is created as a directory when missing, so that it exists before the
            // short-path lookup. An existing file with that name is used as it is.
            if (!fileService.fileExists(pathToShort)) {
                fileService.createDirectory(pathToShort);
            }
            logEvent(this, "msg1", "getting shortname for " + pathToShort);
            String sn = winService.getShortPath(pathToShort);
            logEvent(this, "msg1", "shortname is " + sn);
            sn = Utils.doubleBackwardSlashes(sn);
            logEvent(this, "msg1", "shortname with dbl bs is " + sn);
            setShortPath(sn);
            // Skips blank names: for example, "  " trims to length 0, so no variable is written.
            if (getVariableToSet() != null && getVariableToSet().trim().length() != 0) {
                this.getServices().getISDatabase().setVariableValue(getVariableToSet(), sn);
            }

            // Runs even when no variable was set, reading the value for whatever name
            // variableToSet holds.
            logEvent(this, "msg1", "variable " + getVariableToSet() + " is " +
                                     this.getServices().getISDatabase().getVariableValue(getVariableToSet()));
        }
        catch ( Exception ex )
        {
            // Any failure, including one caused by the service lookups above, is only logged and
            // leaves shortPath and the variable with their previous values.
            logEvent( this, "err", ex );
        }
    }

    public void build(WizardBuilderSupport support)
    {
        // Errors while declaring the required services are logged through support rather than
        // thrown.
        try {
            super.build(support);
            support.putRequiredService( "win32Service" );
            support.putRequiredService( "fileService" );
        }
        catch ( Exception ex )
        {
            support.logEvent( this, "err", "build" + ex.getMessage() );
        }
    }
}
