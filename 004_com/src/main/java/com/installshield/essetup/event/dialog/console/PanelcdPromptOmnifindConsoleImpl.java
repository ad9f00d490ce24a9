/*
 * Console handlers for another PromptCD panel. Interaction, exit validation and options generation
 * go to init, validateCD and generateOptions, and this panel's own CD location key and disk key
 * come from the two overridden key methods.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.essetup.event.dialog.common.PromptCD;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;

/**
* The action associated with this dialog.
*/
public class PanelcdPromptOmnifindConsoleImpl extends PromptCD {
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
		return "CD_LOCATION_OF";
	}
	
	protected String getDiskKey() {
		return "omnifind.disk";
	}
	
    public void consoleInteractioncdPromptOmnifind(ISDialogContext context) {
        init(context);
    }

    public void queryExitcdPromptOmnifind(ISDialogQueryContext context) {
		// Here the first argument is null, where other panels pass a file name. The program comes
		// from the resolved $W(defaults.installPgm) expression, and the prefix is ES.
		validateCD(context, null, context.resolveString("$W(defaults.installPgm)"), "ES");
	}

    public void generateOptionsEntriescdPromptOmnifind(ISOptionsContext context) {
        generateOptions(context);
    }
}
