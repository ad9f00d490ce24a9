/*
 * Drives the console post-install checklist. It prints a localized heading, then shows a
 * one-option ConsoleChoice for the overall results and for each component whose $P or $V condition
 * resolves to "true". After each prompt it stores "true" or "false" in an ISDatabase variable
 * named DISPLAY_..._RESULTS, depending on whether that option is still selected. The prompts run
 * in a fixed order. An exception ends the walk, is logged, and leaves the variables of unreached
 * prompts unwritten.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelsummaryChecklistConsoleImpl {

	/**
	 * Builds all eleven choices up front, each labeled by one resource-bundle string, so every
	 * label is resolved even for prompts the conditions later skip.
	 */
	public void consoleInteractionsummaryChecklist(ISDialogContext context) {
        // The cast needs a console wizard UI. It sits outside the try, so a ClassCastException
        // here reaches the caller rather than the log.
        ConsoleWizardUI wizardUI = (ConsoleWizardUI)context.getWizardUI();
        TTYDisplay tty = wizardUI.getTTY();
		
        try {
    		
			String summary = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, POST_INSTALL_SUMMARY)");
			ConsoleChoice db2Results = new ConsoleChoice();
			db2Results.setOptions(new String[] {
					context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.omnifind.install)")});
			ConsoleChoice db2 = new ConsoleChoice();
			db2.setOptions(new String[] {
					context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.db.created)")});
			ConsoleChoice db2Catalog = new ConsoleChoice();
			db2Catalog.setOptions(new String[] {
					context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.db.cataloged)")});
			ConsoleChoice wasInstall = new ConsoleChoice();
			wasInstall.setOptions(new String[] {
					context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.deployment)")});
			ConsoleChoice ceInstall = new ConsoleChoice();
			ceInstall.setOptions(new String[] {
					context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.ii.ce.installed)")});
			ConsoleChoice icInstall = new ConsoleChoice();
			icInstall.setOptions(new String[] {
					context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.db2.ii.ic.installed)")});
			ConsoleChoice db2Install = new ConsoleChoice();
			db2Install.setOptions(new String[] {
					context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.db2.installed)")});
			ConsoleChoice db2Rtcl = new ConsoleChoice();
			db2Rtcl.setOptions(new String[] {
					context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.db2.client.installed)")});
			ConsoleChoice wasClientInstall = new ConsoleChoice();
			wasClientInstall.setOptions(new String[] {
					context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.was.installed)")});
			ConsoleChoice wasPluginInstall = new ConsoleChoice();
			wasPluginInstall.setOptions(new String[] {
					context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.was.plugin.installed)")});
			ConsoleChoice ihsInstall = new ConsoleChoice();
			ihsInstall.setOptions(new String[] {
					context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.ihs.installed)")});

			tty.printLine(summary);
			tty.printLine();
			
			// Index 0 is each choice's only option and is preselected, so isSelected(0) afterwards
			// reports its state once the interaction ends.
			db2Results.setSelected(0);
			db2Results.consoleInteraction(tty);
			tty.printLine();
			
			// Both branches write, so once this prompt completes DISPLAY_OF_RESULTS holds either
			// "true" or "false".
			if(db2Results.isSelected(0))
				context.getServices().getISDatabase().setVariableValue("DISPLAY_OF_RESULTS", "true");
			else
				context.getServices().getISDatabase().setVariableValue("DISPLAY_OF_RESULTS", "false");
			
			// The comparison ignores case, so "TRUE" also enables this prompt. Any other value
			// skips it and leaves DISPLAY_WAS_EAR_RESULTS untouched.
			if(context.resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true")) {
				wasInstall.setSelected(0);
				wasInstall.consoleInteraction(tty);
				tty.printLine();
				
				if(wasInstall.isSelected(0))
					context.getServices().getISDatabase().setVariableValue("DISPLAY_WAS_EAR_RESULTS", "true");
				else
					context.getServices().getISDatabase().setVariableValue("DISPLAY_WAS_EAR_RESULTS", "false");
			}

            // When INSTALL_SELECT_NEW is not "true", this panel writes neither
            // DISPLAY_DB2_CATALOG_RESULTS nor DISPLAY_DB2_DB_RESULTS.
            if (context.resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("true")) {
    			// This branch needs fCrawler.active to be "false", while the one below needs
    			// "true", so at most one of them runs. For example, controller "true" and crawler
    			// "true" skips this and enters the crawler branch. A crawler value that is neither
    			// enters both not.
    			if(context.resolveString("$P(fController.active)").equalsIgnoreCase("true") &&
        			context.resolveString("$P(fCrawler.active)").equalsIgnoreCase("false")) {
    				db2Catalog.setSelected(0);
    				db2Catalog.consoleInteraction(tty);
    				tty.printLine();
    				
    				if(db2Catalog.isSelected(0))
    					context.getServices().getISDatabase().setVariableValue("DISPLAY_DB2_CATALOG_RESULTS", "true");
    				else
    					context.getServices().getISDatabase().setVariableValue("DISPLAY_DB2_CATALOG_RESULTS", "false");
    			}
    			
    			if(context.resolveString("$P(fCrawler.active)").equalsIgnoreCase("true")) {
    				// REMOTE_DB_SELECTED picks between the catalog prompt, which reuses db2Catalog
    				// and its variable, and the database-created prompt, which writes
    				// DISPLAY_DB2_DB_RESULTS.
    				if(context.resolveString("$V(REMOTE_DB_SELECTED)").equalsIgnoreCase("true")) {
        				db2Catalog.setSelected(0);
        				db2Catalog.consoleInteraction(tty);
        				tty.printLine();
        				
        				if(db2Catalog.isSelected(0))
        					context.getServices().getISDatabase().setVariableValue("DISPLAY_DB2_CATALOG_RESULTS", "true");
        				else
        					context.getServices().getISDatabase().setVariableValue("DISPLAY_DB2_CATALOG_RESULTS", "false");
    				} else {
        				db2.setSelected(0);
        				db2.consoleInteraction(tty);
        				tty.printLine();
        				
        				if(db2.isSelected(0))
        					context.getServices().getISDatabase().setVariableValue("DISPLAY_DB2_DB_RESULTS", "true");
        				else
        					context.getServices().getISDatabase().setVariableValue("DISPLAY_DB2_DB_RESULTS", "false");
    				}
    			}
            }
			
			// The remaining prompts are independent and may appear in any combination, in this
			// order: INSTALL_INFOCENTER_FLAG, INSTALL_CE_FLAG, WAS_INSTALL, WAS_PLUGIN_INSTALL,
			// IHS_INSTALL, DB2_INSTALL, DB2_RTCL_INSTALL.
			if(context.resolveString("$V(INSTALL_INFOCENTER_FLAG)").equalsIgnoreCase("true")) {
				icInstall.setSelected(0);
				icInstall.consoleInteraction(tty);
				tty.printLine();
				
				if(icInstall.isSelected(0))
					context.getServices().getISDatabase().setVariableValue("DISPLAY_IC_INSTALL_RESULTS", "true");
				else
					context.getServices().getISDatabase().setVariableValue("DISPLAY_IC_INSTALL_RESULTS", "false");
			}

			if(context.resolveString("$V(INSTALL_CE_FLAG)").equalsIgnoreCase("true")) {
				ceInstall.setSelected(0);
				ceInstall.consoleInteraction(tty);
				tty.printLine();
				
				if(ceInstall.isSelected(0))
					context.getServices().getISDatabase().setVariableValue("DISPLAY_CE_INSTALL_RESULTS", "true");
				else
					context.getServices().getISDatabase().setVariableValue("DISPLAY_CE_INSTALL_RESULTS", "false");
			}
			
			if(context.resolveString("$V(WAS_INSTALL)").equalsIgnoreCase("true")) {
				wasClientInstall.setSelected(0);
				wasClientInstall.consoleInteraction(tty);
				tty.printLine();
				
				if(wasClientInstall.isSelected(0))
					context.getServices().getISDatabase().setVariableValue("DISPLAY_WAS_INSTALL_RESULTS", "true");
				else
					context.getServices().getISDatabase().setVariableValue("DISPLAY_WAS_INSTALL_RESULTS", "false");
			}
			
			if(context.resolveString("$V(WAS_PLUGIN_INSTALL)").equalsIgnoreCase("true")) {
				wasPluginInstall.setSelected(0);
				wasPluginInstall.consoleInteraction(tty);
				tty.printLine();
				
				if(wasPluginInstall.isSelected(0))
					context.getServices().getISDatabase().setVariableValue("DISPLAY_WAS_PLUGIN_INSTALL_RESULTS", "true");
				else
					context.getServices().getISDatabase().setVariableValue("DISPLAY_WAS_PLUGIN_INSTALL_RESULTS", "false");
			}

			if(context.resolveString("$V(IHS_INSTALL)").equalsIgnoreCase("true")) {
				ihsInstall.setSelected(0);
				ihsInstall.consoleInteraction(tty);
				tty.printLine();
				
				if(ihsInstall.isSelected(0))
					context.getServices().getISDatabase().setVariableValue("DISPLAY_IHS_INSTALL_RESULTS", "true");
				else
					context.getServices().getISDatabase().setVariableValue("DISPLAY_IHS_INSTALL_RESULTS", "false");
			}
			
			if(context.resolveString("$V(DB2_INSTALL)").equalsIgnoreCase("true")) {
				db2Install.setSelected(0);
				db2Install.consoleInteraction(tty);
				tty.printLine();
				
				if(db2Install.isSelected(0))
					context.getServices().getISDatabase().setVariableValue("DISPLAY_DB2_INSTALL_RESULTS", "true");
				else
					context.getServices().getISDatabase().setVariableValue("DISPLAY_DB2_INSTALL_RESULTS", "false");
			}
			
			if(context.resolveString("$V(DB2_RTCL_INSTALL)").equalsIgnoreCase("true")) {
				db2Rtcl.setSelected(0);
				db2Rtcl.consoleInteraction(tty);
				tty.printLine();
				
				if(db2Rtcl.isSelected(0))
					context.getServices().getISDatabase().setVariableValue("DISPLAY_DB2_RTCL_RESULTS", "true");
				else
					context.getServices().getISDatabase().setVariableValue("DISPLAY_DB2_RTCL_RESULTS", "false");
			}
        } catch (Exception e) {
        	// A resolved value of null would throw NullPointerException at equalsIgnoreCase and
        	// land here, as would a database write error; the user sees nothing and later prompts
        	// are skipped.
        	LogUtils.getLog().logEvent(this, "err", e);
        }
	}
}
