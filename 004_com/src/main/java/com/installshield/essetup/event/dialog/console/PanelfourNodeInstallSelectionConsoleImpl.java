package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.NodeInstallation;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * This class implements the Console UI behavior of the panel fourNodeInstallSelection
 */

public class PanelfourNodeInstallSelectionConsoleImpl extends NodeInstallation {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Inc. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
	 * This method supplies behavior for panel fourNodeInstallSelection when run in console UI mode.
	 *
	 * @param ctx environment context for the current dialog
	 */
    public void consoleInteractionfourNodeInstallSelection(ISDialogContext ctx) {
        // The cast is outside the try block, so a ClassCastException is not logged here.
        TTYDisplay tty=((ConsoleWizardUI)ctx.getWizardUI()).getTTY();
	try {
	    
	    String titla=ctx.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", install.option.4node.description)");
	    ConsoleChoice selectPage = new ConsoleChoice();
	    // Choices: Controller, Crawler, Search
	    String controller=ctx.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", install.option.4node.controller.displayname)");
	    String crawler=ctx.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", install.option.4node.crawler.displayname)");
	    String search=ctx.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", install.option.4node.ss.displayname)");

	    // Store data
	    String[] data={controller,crawler,search};	    
	    // The array order fixes the indices for both preselection and the result: 0 is Controller,
	    // 1 is Crawler, 2 is Search. Reordering it means changing both.
	    selectPage.setOptions(data);
	    // Only one choice is allowed. The preselection picks the first active component in the
	    // order Controller, Crawler, Search, and falls back to index 0 when none is active.
	    selectPage.setMultiSelect(false);

	    // Preselect the currently active component, the Controller by default

                       if (COMP_CONTROL.isActive(ctx)) selectPage.setSelected(0);
	       else if (COMP_CRAWL.isActive(ctx)) selectPage.setSelected(1);
               else if (COMP_SS.isActive(ctx)) selectPage.setSelected(2);
               else selectPage.setSelected(0);

              tty.printLine(titla);
              tty.printLine();
	      selectPage.consoleInteraction(tty);


	      // Any index other than 0 or 1 is treated as Search. The fourth setFeature flag is always
	      // false on this panel.
	      if (selectPage.getSelectedIndex() == 0) {
		 // The Controller was selected
		 setFeature(ctx, true, false, false, false);
	      }
	      else if (selectPage.getSelectedIndex() == 1) {
		 // The Crawller Node was selected		 
		 setFeature(ctx, false, true, false, false);
	      } else {
		// The Search Application Node was selected		 
		setFeature(ctx, false, false, true, false);		
	      }

        } catch (Exception e) {
	    // Errors are logged only, so the previous feature selection stays in place.
	    ctx.getServices().logEvent(this, "err", e);
        }
    }
}
