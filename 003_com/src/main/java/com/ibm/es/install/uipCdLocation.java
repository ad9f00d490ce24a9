/*
 * Wizard panel that checks the user-entered media location before the user can move on. On entry
 * it chooses autorun instruction text for the platform from the resource bundle. On exit, validate
 * reads the panel's cdPath and installICFlag fields, builds two directory paths under the chosen
 * location and requires both to exist. A miss shows the configured error message and keeps the
 * user on the panel, and the mediaImage property records the outcome as "true" or "false". build
 * registers the file service that validate uses.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

/**
 * <p>
 * Title: uipCdLocation
 * </p>
 * <p>
 * Description:
 * this panel verifies a cd location and sets the autorun instructions
 * </p>
 **/

public class uipCdLocation extends UserInputPanel {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    private boolean displayCheckBox = false;
    /**
     * Validation runs only while this equals "true", ignoring case; the installICFlag field can
     * change it.
     */
    private String runValidation = "true";
    private String errorMsg = "";
    private String userDir = "";
    private String dir1ToVerify = "";
    private String dir2ToVerify = "";
    /**
     * Holds whether the media was found, as a string; validate resets it to "false" first, so a
     * failed check never leaves an earlier "true".
     */
    private String mediaImage = "false";
    private String autorunInstructions = "";
    
    public String getAutorunInstructions()
    {
    	return autorunInstructions;
    }
    
    public void setAutorunInstructions(String instructions)
    {
    	autorunInstructions = instructions;
    }
    
    /** runValidation var */
    public String getRunValidation()
    {
        return runValidation;
    }
    
    /** runValidation var */
    public void setRunValidation(String runValidation)
    {
        this.runValidation = runValidation;
    }
    
    /** errorMsg var */
    public String getErrorMsg()
    {
        return errorMsg;
    }
    
    /** errorMsg var */
    public void setErrorMsg(String errorMsg)
    {
        this.errorMsg = errorMsg;
    }
    
    /** userDir var */
    public String getUserDir()
    {
        return userDir;
    }
    
    /** userDir var */
    public void setUserDir(String userDir)
    {
        this.userDir = userDir;
    }
    
    /** dir1ToVerify var */
    public String getDir1ToVerify()
    {
        return dir1ToVerify;
    }
    
    /** dir1ToVerify var */
    public void setDir1ToVerify(String dir1ToVerify)
    {
        this.dir1ToVerify = dir1ToVerify;
    }
    
    /** dir2ToVerify var */
    public String getDir2ToVerify()
    {
        return dir2ToVerify;
    }
    
    /** dir2ToVerify var */
    public void setDir2ToVerify(String dir2ToVerify)
    {
        this.dir2ToVerify = dir2ToVerify;
    }

    
    /** sets the media image boolean as a string */
    public void setMediaImage(String mediaImage)
    {
        this.mediaImage = mediaImage;
    }
    
    
    public String getMediaImage()
    {
        return mediaImage;
    }
    
    public boolean validate() {
        boolean ok = true;
        setMediaImage("false");
        try {
            UserInputField fld[] = getFields();
            for (int i = 0; i < fld.length; i++) {
                logEvent(this, "msg1", "Name "+fld[i].getName()+" Value "+resolveString(fld[i].getValue()));
                if (fld[i].getName().equalsIgnoreCase("cdPath"))
                   setUserDir(resolveString("$N("+fld[i].getValue()+")" ));
                if (fld[i].getName().equalsIgnoreCase("installICFlag"))
                   setRunValidation(resolveString(fld[i].getValue()));
            }
            if (!getRunValidation().equalsIgnoreCase("true")) {
                logEvent(this,"msg1","Skipping validation"+getRunValidation());
                return true;
            }
            logEvent(this,"msg2","userDir: " + getUserDir());
            String DirToVerify = resolveString(getDir1ToVerify());
            
            String verifyDir1 = "";
            // A blank relative directory means the base itself is checked: base /mnt/cd with dir1
            // disk1 checks /mnt/cd/disk1, while an empty dir1 checks /mnt/cd. The blank test uses
            // the resolved value, but the path is built from the raw property and resolved along
            // with it.
            if( DirToVerify.trim().length() > 0 && !DirToVerify.equals(""))
                verifyDir1 = resolveString("$N(" + getUserDir() + "/" + getDir1ToVerify() + ")");
            else
                verifyDir1 =  resolveString("$N("+getUserDir()+")");
            DirToVerify = resolveString(getDir2ToVerify());
           
            String verifyDir2 = "";
            if( DirToVerify.trim().length() > 0 && !DirToVerify.equals(""))
                 verifyDir2 = resolveString("$N(" + getUserDir() + "/" + getDir2ToVerify() + ")");
            else
                 verifyDir2 =  resolveString("$N("+getUserDir()+")");           
            FileService fs = (FileService) getService("fileService");

            // Both paths must exist; when both relative directories are blank, the same base
            // directory is checked twice.
            if ( fs.fileExists(verifyDir1) && fs.fileExists(verifyDir2))
            {
                setMediaImage("true");
                logEvent(this, "msg2", "\t Media Image found.");            
            }
            else
            {
                logEvent(this, "msg2", "\t Media Image not found."+verifyDir1+" "+verifyDir2);
                // The error is shown first, and then the false result keeps the user on the panel.
                getWizard().getUI().displayUserMessage(resolveString(getTitle()), resolveString(getErrorMsg()), 4);
                ok = false;
            }
        }
        catch(Exception e) 
        {
            // An exception is only logged, and validate returns whatever ok held at that point,
            // normally true.
            logEvent(this, "msg2", "\t Media Image not found exception "+e);           
        }
        return ok;
    }
    
    @Override
	public boolean queryExit(WizardBeanEvent event)
    {
         super.queryExit(event);
         // The parent's answer is ignored, so leaving the panel depends only on validate.
         return validate();
    }
  
	@Override
	public boolean queryEnter (WizardBeanEvent event) {
		boolean ok = super.queryEnter(event);
		logEvent (this, "msg2", "About to start uipCdLocation");
		// Windows gets the disable-autorun text, and AIX gets the port-conflict text only on the
		// panel whose bean id is userInputCDLoc2; in every other case an empty string is resolved.
		if (Utils.isWindows()) {
			setAutorunInstructions(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, DISABLE.AUTORUN)"));
		}
		else if (Utils.isAix() && getBeanId().equalsIgnoreCase("userInputCDLoc2")) {
			setAutorunInstructions(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, AIX.PORT.CONFLICT)"));
		}
		else {	
			setAutorunInstructions(resolveString(""));
		}
		return ok;
	}
    
    /** build the object */
    @Override
	public void build(WizardBuilderSupport service) {
        try {
            super.build(service);
            service.putRequiredService("fileService");
        } catch (Exception ex) {
            service.logEvent(this, "err", "build"+ ex.getMessage());
        }
    }
}
