/*
 * Console handlers for a CD prompt panel, with all the work done in PromptCD. The dialog's
 * interaction, exit query and options generation call init, validateCeCD and generateOptions. The
 * two overridden key methods supply the CD location key and the disk key that the base class
 * reads.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.essetup.event.dialog.common.PromptCD;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;

/**
* The action associated with this dialog.
*/
public class PanelcdPromptContentEditionConsoleImpl extends PromptCD {
    public final static String COPYRIGHT = "IBM ConfidentialOCO Source Materials "
+ "WebSphere Information Integrator OmniFind Edition Version 8.2 "
+ "(Program Number:  5724-C74)"
+ "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not "
+ "published or otherwise divested of its trade secrets, irrespective of what "
+ "has been deposited with the U.S. Copyright Office.";
	/*
	 * CD prompt support methods
	 */
	protected String getCDKey() {
		return "CD_LOCATION_CE";
	}
	
	protected String getDiskKey() {
		return "CE.disk";
	}
	
    public void consoleInteractioncdPromptContentEdition(ISDialogContext context) {
        init(context);
    }

    public void queryExitcdPromptContentEdition(ISDialogQueryContext context) {
        // Exit validation here calls validateCeCD; the other CD panels call validateCD with a
        // file, a program and a prefix.
        validateCeCD(context);
    }

    public void generateOptionsEntriescdPromptContentEdition(ISOptionsContext context) {
        generateOptions(context);
    }
}
