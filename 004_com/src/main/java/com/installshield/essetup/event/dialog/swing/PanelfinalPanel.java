package com.installshield.essetup.event.dialog.swing;

import com.installshield.database.runtime.ISDatabase;
import com.installshield.essetup.event.dialog.common.PanelBase;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISCheckBox;

/** 
 * The PanelfinalPanel class includes final panel user interface.
 *
 */
public class PanelfinalPanel extends PanelBase {

	/**
	 * COPYRIGHT variable
	 */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + 
	"(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not " +
	"published or otherwise divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";

    Boolean restartWizard;
	
	/** 
     * here determine whether or not to display option to launch first steps.
     * set the variable LAUNCH_FIRSTSTEPS accordingly.
     * @param context  ISDialogContext
     */
	public void initializeUIfinalPanel(ISDialogContext context) {

        try {
            // The first steps option is offered only when COMP_CONTROL is active and this run is
            // neither an uninstall nor a TYPE_FIX install.
            boolean v = COMP_CONTROL.isActive(context);
            v = v && !getBoolean(context, "UNINSTALL_FLAG");
            v = v && !getBoolean(context, "TYPE_FIX");
            context.logEvent(this, "msg2", (v ? "Enable" : "Disable")+" firststep");
            setVisibility(context, "firstStepsDesc", v);
            setVisibility(context, "launchFirstStepsOption", v);
            ISDatabase database = 
                context.getServices().getISDatabase();
            // LAUNCH_FIRSTSTEPS starts equal to the visibility. A hidden option therefore leaves
            // it false, because queryExitfinalPanel writes it only when the check box is visible.
            database.setVariableValue("LAUNCH_FIRSTSTEPS", v);
             
        } catch (Exception e) {
            // On failure the controls and LAUNCH_FIRSTSTEPS keep their earlier state, and the
            // exception is only logged.
            context.logEvent(this, "err", e);
        }

	}
	
	/**
     * here saves the value of the check box in the variable LAUNCH_FIRSTSTEPS
     * @param context ISDialogQueryContext
     */
	public void queryExitfinalPanel(ISDialogQueryContext context) {

        // The check box state overwrites LAUNCH_FIRSTSTEPS only while the box is shown. When it is
        // hidden, the value set in initializeUIfinalPanel stays.
        ISCheckBox launchFirstStepsOption = context.getISPanel().getCheckBoxControl("launchFirstStepsOption");
        if (context != null &&  launchFirstStepsOption.isVisible()) {
            try {
                context.getServices().getISDatabase().
                setVariableValue("LAUNCH_FIRSTSTEPS", launchFirstStepsOption.isSelected());
            } catch (Exception e) {
                context.logEvent(this, "err.internal", e);
            }
        }

	}
	
	/**
     * method is used for wizard mode
     * @param context ISOptionsContext
     */
	public void generateOptionsEntriesfinalPanel(ISOptionsContext context) {
		// Passes LAUNCH_FIRSTSTEPS and its two resource keys to the base class for the options
		// entry.
		generateOptions(  context,
		        "LAUNCH_FIRSTSTEPS",
				"Final.launch",
				"FirstSteps.Description" );

	}
}
