/*
 * Console handlers for a CD prompt panel built on PromptWasCD. Interaction calls init, exit
 * validation calls validateCD, and options generation calls generateOptions. The overridden
 * getCDKey and getDiskKey supply this panel's keys.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.essetup.event.dialog.common.PromptWasCD;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;

/**
* The action associated with this dialog.
*/
public class PanelcdPromptWasConsoleImpl extends PromptWasCD {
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
		return "CD_LOCATION_WAS";
	}
	
	protected String getDiskKey() {
		return "was.disk";
	}
	
    public void consoleInteractioncdPromptWas(ISDialogContext context) {
        init(context);
    }

    public void queryExitcdPromptWas(ISDialogQueryContext context) {
		// The program argument is null here, so only the literal WAS and the prefix WAS_ shape the
		// check.
		validateCD(context, "WAS", null, "WAS_");
	}

    public void generateOptionsEntriescdPromptWas(ISOptionsContext context) {
        generateOptions(context);
    }
}
