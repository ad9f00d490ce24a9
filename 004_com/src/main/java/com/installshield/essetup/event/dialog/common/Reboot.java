package com.installshield.essetup.event.dialog.common;

import com.installshield.event.ISQueryContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;

/**
 * Custom UI Panel for CheckReboot.
 */

public class Reboot extends PanelBase {
    /**
     * UI strings.
     */
    protected static final String REBOOT_NOW
        = "$L(com.installshield.wizardx.i18n.WizardXResources, RebootPanel.restartNow)";
    protected static final String REBOOT_LATER
        = "$L(com.installshield.wizardx.i18n.WizardXResources, RebootPanel.restartLater)";

    /**
     * Variable indicate wizard require to marked for restart
     */
    protected static final String WIZARD_RESTART_VARIABLE = "IS_WIZARD_RESTART";

    /**
     * Name of IS variable for radio button of Reboot Now.
     */
    protected static final String REBOOTNOW_BUTTON_VARIABLE = "IS_REBOOT_NOW";

    /**
     * Name of IS variable for radio button of Reboot Later.
     */
    protected static final String REBOOTLATER_BUTTON_VARIABLE = "IS_REBOOT_LATER";

    /**
     * Determines if the uninstallation is Fix only
     *
     * @param context The context.
     *
     * @return <code>true</code> if is fix only
     */
    protected boolean isUninstallFixOnly (ISDialogContext context) {
        // Both flags must be true; a fix-only flag without the uninstall flag does not count.
        return (getBoolean(context, "UNINSTALL_FLAG") && getBoolean(context, "UNINSTALL_FIX_ONLY"));
    }

    /**
     * Stores the reboot-now choice as the wizard restart flag and returns
     * whether a reboot is required.
     *
     * @param context The context.
     */
    protected void needReboot (ISQueryContext context) {
        // The Reboot Now choice is stored as the text "true" or "false". If storing fails, it is
        // logged and the reboot check below still runs.
        try {
            context.getServices().getISDatabase().setVariableValue(WIZARD_RESTART_VARIABLE, 
            		String.valueOf(getBoolean(context, REBOOTNOW_BUTTON_VARIABLE)));
        } catch (Exception e) {
        	context.getServices().logEvent(this, "err", e);
        }
        java.lang.Exception e = null;
        try {
        	SystemUtilService sus = (SystemUtilService) context.getService("systemUtilService");
            context.setReturnValue(sus.isRebootRequired());
        } catch (java.lang.Throwable t) {
            t.printStackTrace();
            // Any failure, including a missing service, reports that no reboot is needed.
            context.setReturnValue(false);
        }
    }

    /**
     * Schedules the reboot and, if more wizard beans follow, registers a
     * startup command to resume the wizard and exits it.
     *
     * @param context The context.
     */
    protected void exitReboot (ISDialogQueryContext context) {
        java.lang.Exception e = null;
        try {
            boolean rebootNow = getBoolean(context, REBOOTNOW_BUTTON_VARIABLE);
            SystemUtilService sus = (SystemUtilService) context.getService("systemUtilService");
            /*
             * Call setRebootOnExit only if rebootNow flag is marked as true.
             */
            if (rebootNow) {
                sus.setRebootOnExit(rebootNow);
            }
            // The wizard is resumed after reboot only when first steps are to be launched or
            // during uninstall.
            boolean bLaunch =
            		getBoolean(context, "LAUNCH_FIRSTSTEPS") ||
            		getBoolean(context, "UNINSTALL_FLAG");
            if(bLaunch)
            {
            	/*
            	 * Check if there is any next actual wizard beans
            	 */
        		if(context.getWizard().getIterator().getNext(context.getWizard().getCurrentBean())
        				== context.getWizard().getIterator().end()) {
        			// No more until end of the wizard expected
        			return;
        		}
	
        		/*
        		 * Try to restart via systemStartupCommand atexit
        		 */
	            String launcher = System.getProperty("is.launcher.file");
		        context.logEvent(this, "msg1", "Restarting using " + launcher);
			    // If there is no launcher, only an error is logged, yet the wizard still exits
			    // below without a startup command.
			    if (launcher != null) {
			    	    File lfile = new File(launcher);
			    	    // If the launcher file does not exist, no startup command is registered
			    	    // and no message is logged, but the wizard still exits.
			    	    if(lfile.exists())
			    	    {
			    	    	String toStartupCmd = null;
		    	    		// The launcher path is quoted so that paths with spaces stay one
		    	    		// argument, e.g. "C:\a b\setup.exe" -goto rebootSeqWin.
		    	    		toStartupCmd = "\"" + launcher + "\"" + " -goto ";
			    	        if(isUninstallFixOnly(context))
			    	        {
			    	        	/*
			    	        	 * A fix-only uninstall resumes by restoring the previous installation
			    	        	 */
			    	        	toStartupCmd += "restorePreviousInstallation2";
			    	        } else {
			    	        	toStartupCmd += "rebootSeqWin";
			    	        }
		    	    		context.logEvent(this, "msg1", "Restarting using final command " + launcher);
		    	    		sus.addSystemStartupCommand(toStartupCmd);
			    	    }
		        } else {
		        	context.logEvent(this, "err", 
		        			"Restarting the wizard after a reboot is only " +
		        			"supported through the use of a native launcher.");
		        }
				// Exit code 1003 is used whenever beans remain after this one, whether or not a
				// startup command was added.
				context.getWizard().exit(1003);
		    }
        } catch (Exception ee) {
            e = ee;
            context.logEvent(this, "err", e);
        }
    }
}
