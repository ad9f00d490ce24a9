/*
 * Decides whether this run is a new install or works with an existing one by testing for
 * nodeinfo/es.cfg under the NODE_ROOT directory. initializeUI writes that answer into two opposite
 * variables, INSTALL_SELECT_NEW and INSTALL_SELECT_EXISTING. It also mirrors the answer in the two
 * radio buttons and changes the title text when a configuration is found. generateOptionsEntries
 * publishes the same two variables as one two-choice entry.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsConstants;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.essetup.event.dialog.common.PanelBase;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISFlowLabel;
import com.installshield.ui.controls.ISRadioButton;

import java.io.File;

/** 
 * The PanelinstallSelection class includes install selection user interface.
 *
 */
public class PanelinstallSelection extends PanelBase {

	/**
	 * COPYRIGHT variable
	 */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + 
	"(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not " +
	"published or otherwise divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	
	/**
	 * method is used for wizard mode
     * @param context ISOptionsContext
     */
	public void generateOptionsEntriesinstallSelection(ISOptionsContext context) {

            // The two variable names are passed together with a resolvable description and a
            // resolvable template that is given "true" and "false" as arguments.
            generateOptionsRaw(context, new String[] {"INSTALL_SELECT_NEW", "INSTALL_SELECT_EXISTING"},
                               "$L(" + EsConstants.MSG_BUNDLE  + "," + "install.selection.of.not.found)",
                               "$L(" + EsConstants.MSG_BUNDLE  + ", RSP_TWO_RADIO_OPTIONS, " + "\"true\"" + "," + "\"false\"" + ")");

	}
	
	/**
	 * method is used for wizard mode
     * @param context  ISDialogContext
     */
	public void initializeUIinstallSelection(ISDialogContext context) {
		// A node configuration under the node root means an existing installation.
		String foundVpdPath = null;
		File NRL = new File(context.resolveString("$N($V(NODE_ROOT)/nodeinfo/es.cfg)"));
		// exists() is false for a missing file, so a fresh node root leaves foundVpdPath null and
		// the panel defaults to a new install.
		if ( NRL!=null && NRL.exists() ){ 
			// found it -- use it
			context.logEvent(this, "msg1", "using existing vpd path = " + context.resolveString("$N($V(NODE_ROOT))"));
			// Below, only whether foundVpdPath is null matters; the resolved path itself is only
			// logged.
			foundVpdPath = context.resolveString("$N($V(NODE_ROOT))");		
		}
			
		try {
			boolean found = false;
			if ( foundVpdPath != null ) {
				found = true;
				ISFlowLabel title = context.getISPanel().getFlowLabelControl("titleFoundOrNot");
				if (title!=null) {
				    title.setText(context.resolveString("$L(" + EsConstants.MSG_BUNDLE  + ", version.already.installed.desc)"));
				}
			}
			
			ISRadioButton installTypeNew = (ISRadioButton)context.getISPanel().getControl("installTypeNew");
			ISRadioButton installTypeExisting = (ISRadioButton)context.getISPanel().getControl("installTypeExisting");
			
			ISDatabase database = context.getServices().getISDatabase();
			
            // Both variables and both buttons come from the single found flag, so they always hold
            // opposite values; for example, an existing es.cfg gives INSTALL_SELECT_NEW false and
            // INSTALL_SELECT_EXISTING true.
            database.setVariableValue("INSTALL_SELECT_NEW", !found);
            installTypeNew.setSelected(!found);
            database.setVariableValue("INSTALL_SELECT_EXISTING", found);
            installTypeExisting.setSelected(found);
        } catch (Exception e) {
            // Only the message is logged, and any variable or button set before the failure keeps
            // its new value.
            context.logEvent(this, "msg1", e.getMessage());
        }

	}
}
