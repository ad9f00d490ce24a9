/*
 * Drives a panel with three radio buttons that pick the one component this node gets: controller,
 * crawler or search server. On entry, initializeUI selects the button that matches the component
 * already active. On exit, queryExit optionally checks that a button is chosen and reports the
 * outcome through the context's return value. It then passes the choice to the inherited
 * setFeature as one true flag among four. Both methods look up the same three control names, so
 * renaming a control in the panel definition means changing both.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.NodeInstallation;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISRadioButton;
import com.installshield.util.LocalizedStringResolver;

/** 
 * The PanelfourNodeInstallSelection class includes install selection user interface.
 *
 */
public class PanelfourNodeInstallSelection extends NodeInstallation {
	/**
	 * COPYRIGHT variable
	 */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + 
	"(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not " +
	"published or otherwise divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	
	/**
     * Process the radio button selection and set up the various feature variables
     * @param context  ISDialogQueryContext
     */
	public void queryExitfourNodeInstallSelection(ISDialogQueryContext context) {

        // The result starts as "ok"; any other value is used as a message key in the bundle named
        // by EsConstants.MSG_BUNDLE.
        String returnValue = "ok";
        String failureMsg = "";
        String installStr = "" + EsConstants.MSG_BUNDLE + "";
        String errHeader =
            LocalizedStringResolver.resolve(installStr, "validation.error.title");
        try {
            // Each cast expects the control to be a radio button; a lookup or cast that throws
            // lands in the catch block, which only logs and never calls setReturnValue.
            ISRadioButton install_controller =
                (ISRadioButton)context.getISPanel().getControl("fourNodeController");
            ISRadioButton install_crawler =
                (ISRadioButton)context.getISPanel().getControl("fourNodeCrawler");
            ISRadioButton install_ss =
                (ISRadioButton)context.getISPanel().getControl("fourNodeSS");
            //check to make sure one is selected
            if (getBoolean(context, "VALIDATION") && returnValue.equalsIgnoreCase("ok")) {
                if (!install_controller.isSelected() && !install_crawler.isSelected() &&
                    ! install_ss.isSelected()) {
                   // With no button selected, this key is wrapped below as $L(bundle,
                   // install.option.none.selected) and resolved to the localized text shown under
                   // the validation error title.
                   returnValue = "install.option.none.selected";
                }
            }

            //show an error if needed
            if (returnValue.equalsIgnoreCase("ok")) {
                context.setReturnValue(true);
            } else {
                //resolve the failure message
                String msg = context.resolveString("$L(" + installStr + ", " + returnValue + ")");
                //draw an error dialog
                context.logEvent(this, "msg1",
                "Validation failed on controller hostname panel with message " + msg);
                context.getWizard().getServices().displayUserMessage(errHeader, msg, 4);
                // The false return value marks the failed validation to the caller after the user
                // has seen the message.
                context.setReturnValue(false);
            }

            // Features are set whatever the validation outcome. When no button is selected, none
            // of these branches runs and setFeature is not called. Otherwise the single true flag
            // sits at the chosen component's position, e.g. crawler gives (false, true, false,
            // false).
            if (install_controller.isSelected()) {
                setFeature(context, true, false, false, false);
            } else if (install_crawler.isSelected()) {
                setFeature(context, false, true, false, false);
            } else if (install_ss.isSelected()) {
                setFeature(context, false, false, true, false);
            }
            // Logs the active state of the three components after the update, so the effect of the
            // choice can be read in the install log.
            context.logEvent(this, "msg2", "Set feature "+COMP_CONTROL.isActive(context)+" "+COMP_CRAWL.isActive(context)+" "+COMP_SS.isActive(context));
        } catch (Exception e) {
            context.logEvent(this, "msg1", "Validation failed on four node install selection ");
            context.logEvent(this, "err", e);
        }

	}
	
	/**
     * Set the radio button selection to match the active component
     * @param context ISDialogContext
     */
	public void initializeUIfourNodeInstallSelection(ISDialogContext context) {

        try {
            ISRadioButton install_controller =
                (ISRadioButton)context.getISPanel().getControl("fourNodeController");
            ISRadioButton install_crawler =
                (ISRadioButton)context.getISPanel().getControl("fourNodeCrawler");
            ISRadioButton install_ss =
                (ISRadioButton)context.getISPanel().getControl("fourNodeSS");
            // Order decides ties: search server wins over crawler when both are active, and
            // controller is selected whenever neither is, so every path that reaches here
            // preselects one button.
            if (COMP_SS.isActive(context)) {
                install_ss.setSelected(true);
            } else if (COMP_CRAWL.isActive(context)) {
                install_crawler.setSelected(true);
            } else {
                install_controller.setSelected(true);
            }
        } catch (Exception e) {
            // A failed lookup or cast is only logged and the method returns normally, possibly
            // with no button preselected.
            context.logEvent(this, "err.internal", e);
        }

	}
}
