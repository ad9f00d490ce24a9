/*
 * Drives the console reboot panel and the reboot decision around it. consoleInteractionReboot
 * shows the captions and a now/later choice with later preselected, then records the answer in the
 * IS_REBOOT_NOW, IS_REBOOT_LATER and IS_WIZARD_RESTART database variables. queryEnterReboot copies
 * IS_REBOOT_NOW into IS_WIZARD_RESTART and sets a false return value when the system service
 * reports no reboot is needed. queryExitReboot reads the same variables: reboot now requests
 * reboot on exit, and when FirstSteps or uninstall applies it may register a startup command that
 * resumes the wizard, then exits with code 1003.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ISQueryContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LogUtils;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;

public class PanelRebootConsoleImpl {

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published " + "or otherwise divested of its trade secrets, irrespective of what has been " + "deposited with the U.S. Copyright Office.";

	private static final String CAPTION = "$L(com.ibm.es.install.EsInstallResourceBundle,reboot.machine)";
   private static final String UNINSTALL_CAPTION = "$L(com.installshield.wizardx.i18n.WizardXResources, reboot.machine.uninstall)";
  
	private static final String REBOOT_NOW =
		"$L(com.installshield.wizardx.i18n.WizardXResources, RebootPanel.restartNow)";

	private static final String REBOOT_LATER =
		"$L(com.installshield.wizardx.i18n.WizardXResources, RebootPanel.restartLater)";
	
	private static final String WIZARD_RESTART_VARIABLE = "IS_WIZARD_RESTART";

	private static final String REBOOTNOW_BUTTON_VARIABLE = "IS_REBOOT_NOW";
	private static final String REBOOTLATER_BUTTON_VARIABLE = "IS_REBOOT_LATER";

	/**
	 * Holds IS_REBOOT_NOW as read by queryEnterReboot; it is only used to write IS_WIZARD_RESTART.
	 */
	Boolean restartWizard;

	// reboot panel
	public void consoleInteractionReboot(ISDialogContext context) {

		TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
		WizardServices services = context.getServices();

      int index = 0;
      
		tty.printLine();
		tty.printLine( services.resolveString(CAPTION) );
      // The extra uninstall caption appears only when UNINSTALL_FLAG and UNINSTALL_FIX_ONLY are
      // both true.
      if (context.resolveString("$V(UNINSTALL_FLAG)").equalsIgnoreCase("true") && context.resolveString("$V(UNINSTALL_FIX_ONLY)").equalsIgnoreCase("true")) 
      {
         tty.printLine();
         tty.printLine(services.resolveString(UNINSTALL_CAPTION));
      }
      
		String[] options = new String[2];
		// The option order matters: index 0 is read below as reboot now and any other index as
		// reboot later.
		options[0] = MnemonicString.stripMn(services.resolveString(REBOOT_NOW));
		options[1] = MnemonicString.stripMn(services.resolveString(REBOOT_LATER));  
		ConsoleChoice choice = new ConsoleChoice(options, false);
		// Index 1, reboot later, is preselected.
		choice.setSelected(1);

		tty.printLine();
		choice.setOptionsIndent(3);
		choice.consoleInteraction(tty);

      context.logEvent(this,"msg1", "In console reboot");

		try {
			// LAUNCH_FIRSTSTEPS is set to false before either branch, so the launch check in
			// queryExitReboot then depends on UNINSTALL_FLAG unless something sets
			// LAUNCH_FIRSTSTEPS again.
			context.getServices().getISDatabase().setVariableValue("LAUNCH_FIRSTSTEPS","false");
			// The three variables are written as a matching set: now gives true/false/true, later
			// gives false/true/false for IS_REBOOT_NOW, IS_REBOOT_LATER and IS_WIZARD_RESTART.
			if (choice.getSelectedIndex() == 0) {
				context.getServices().getISDatabase().setVariableValue(REBOOTNOW_BUTTON_VARIABLE,"true");
				context.getServices().getISDatabase().setVariableValue(REBOOTLATER_BUTTON_VARIABLE,"false");
				context.getServices().getISDatabase().setVariableValue(WIZARD_RESTART_VARIABLE,"true");

				context.logEvent(this,"msg1", "In console reboot  Select index is 0");
			}
			// option 2 - reboot later
			else {
				context.getServices().getISDatabase().setVariableValue(REBOOTNOW_BUTTON_VARIABLE,"false");
				context.getServices().getISDatabase().setVariableValue(REBOOTLATER_BUTTON_VARIABLE,"true");
				context.getServices().getISDatabase().setVariableValue(WIZARD_RESTART_VARIABLE,"false");
				context.logEvent(this,"msg1", "In console reboot  Select index is 1");
			}
		}
		catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}

	public void queryEnterReboot(ISQueryContext context) 
	{
		try {
			// new Boolean(String) is true only for "true" in any letter case, so null or any other
			// value gives false.
			restartWizard = new Boolean(context.getServices().getISDatabase().getVariableValue(REBOOTNOW_BUTTON_VARIABLE));	
		}
		catch ( ServiceException se ) {
			se.printStackTrace();
		}

		try {
			context.getServices().getISDatabase().setVariableValue(WIZARD_RESTART_VARIABLE,restartWizard.toString());
		}
		catch (Exception e) {
			context.getServices().logEvent(this, "err", e);
		}
		SystemUtilService service = null;
		try {
			service = (SystemUtilService)context.getService("systemUtilService");
			// The return value is set to false when no reboot is required or when the service
			// lookup or call throws; otherwise it is left untouched.
			if (!service.isRebootRequired()) {
				context.setReturnValue(false);
			}
		}
		catch (Throwable t) {
			context.setReturnValue(false);
			LogUtils.getLog().logEvent(this, "err", t);
		}
	}

	public void queryExitReboot(ISDialogQueryContext context) {
      int index = 0;
      boolean launchFirststeps = false;
		try {
			new Boolean(context.getServices().getISDatabase().getVariableValue(WIZARD_RESTART_VARIABLE));	
		}
		catch (Exception e) {
			context.getServices().logEvent(this, "err", e);
		}

		try {
			// Any exception in this block leaves launchFirststeps false, so the restart step below
			// is skipped.
			boolean rebootNow = (context.getServices().getISDatabase().getVariableValue(REBOOTNOW_BUTTON_VARIABLE)).equalsIgnoreCase("true");
			
			// if the reboot now option is true, the machine is rebooted when the wizard exits
			if (rebootNow) {
            ((SystemUtilService)context.getService("systemUtilService")).setRebootOnExit(rebootNow);
         }
			if (context.resolveString("$V(LAUNCH_FIRSTSTEPS)").equalsIgnoreCase("true") || context.resolveString("$V(UNINSTALL_FLAG)").equalsIgnoreCase("true"))
            launchFirststeps = true;
			}
		catch (Exception e) {
			e.printStackTrace();
		}
      if (launchFirststeps) {
         try {
            SystemUtilService service =
                  (SystemUtilService)context.getService("systemUtilService");
                  
            // The restart is set up only when the current bean is not the last one, that is, when
            // its next bean in the iterator is not the end marker.
            if (context.getWizard().getIterator().getNext(context.getWizard().getCurrentBean()) != context.getWizard().getIterator().end()) {                
               String launcherFile = System.getProperty("is.launcher.file");
               LogUtils.getLog().logEvent(this,"msg1", "Restarting using " + launcherFile);
               if (launcherFile != null) {
                  if ((new File(launcherFile)).exists()) 
                  {
                     // restart the wizard at the proper sequence after the reboot
                     String command = "\"" + launcherFile + "\"" + " -goto ";
                     // Fix-only uninstalls (UNINSTALL_FLAG and UNINSTALL_FIX_ONLY both true)
                     // resume at restorePreviousInstallation2 and all other cases at rebootSeqWin;
                     // the launcher path is quoted so a path with spaces stays one token.
                     if ((context.resolveString("$V(UNINSTALL_FLAG)").equalsIgnoreCase("true"))&& (context.resolveString("$V(UNINSTALL_FIX_ONLY)").equalsIgnoreCase("true")))
                     {
                        command = command + "restorePreviousInstallation2";  
                     }
                     else
                     {
                        command = command + "rebootSeqWin";
                     }
                        
                     service.addSystemStartupCommand(command);
                  }
               }
               else {
                  LogUtils.getLog().logEvent(
                  this,
                  "err",
                        "Restarting the wizard after a reboot is only supported through the use of a native launcher.");
               }

               // The wizard exits with 1003 whenever a next bean exists, even when no startup
               // command was added because is.launcher.file is unset or the file does not exist.
               context.getWizard().exit(1003);
            }
         }
         catch (Exception e) {
            e.printStackTrace();
         }

      }         
	}
}
