package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.NodeRootExisting;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISFlowLabel;

import java.io.File;

/** 
 * The PanelgetNoderootExisting class includes choose other node root directory user interface.
 *
 */
public class PanelgetNoderootExisting extends NodeRootExisting {
	/**
	 * COPYRIGHT variable
	 */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + 
	"(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not " +
	"published or otherwise divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
			
	/**
     * Validate the panel on exit
     * @param context ISDialogQueryContext
     */
	public void queryExitgetNoderootExisting(ISDialogQueryContext context) {

		// The checks and the return value are handled by NodeRootExisting.validate.
		validate(context);

	}
	
	/**
     * Provide values for panel description
     * @param context ISOptionsContext
     */
	public void generateOptionsEntriesgetNoderootExisting(ISOptionsContext context) {

		// The options entries come from NodeRootExisting.genopt.
		genopt(context);

	}
	
	/**
     * Change the title if a node configuration already exists in the node root
     * @param context ISDialogContext
     */
	public void initializeUIgetNoderootExisting(ISDialogContext context) {

        try {
            // $N gives the platform form of the path. For example, NODE_ROOT /opt/node gives
            // /opt/node/nodeinfo/es.cfg.
            String NRLName = context.resolveString("$N($V(NODE_ROOT)/nodeinfo/es.cfg)");
            File NRL = new File(NRLName);
            context.logEvent(this, "msg2", NRL.getAbsolutePath()+" "+NRL.exists());
            if (NRL.exists()) {
                ISFlowLabel title = context.getISPanel().getFlowLabelControl("title");
                // The title is optional, so the text is replaced only when the panel has it.
                if (title!=null) {
                    title.setText(context.resolveString("$L(" + EsConstants.MSG_BUNDLE  +
                                                        ", install.selection.of.found)"));
                }
            }
        } catch (Exception e) {
            // On failure the default title stays and only the message is logged.
            context.logEvent(this, "msg1", e.getMessage());
        }

	}
}
