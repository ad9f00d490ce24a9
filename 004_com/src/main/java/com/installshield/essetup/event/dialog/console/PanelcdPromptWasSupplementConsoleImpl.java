/*
 * Console handlers for a second PromptWasCD panel. Interaction, exit validation and options
 * generation go to init, validateCD and generateOptions, and the two key methods supply its CD
 * location key and disk key.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.essetup.event.dialog.common.PromptWasCD;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;

/**
* The action associated with this dialog.
*/
public class PanelcdPromptWasSupplementConsoleImpl extends PromptWasCD {
	public void queryExitcdPromptWasSupplement(ISDialogQueryContext context) {
		// The arguments differ from the other PromptWasCD panel: the literals IHS and plugin, with
		// the prefix WAS_SUPPLEMENT_.
		validateCD(context, "IHS", "plugin", "WAS_SUPPLEMENT_");
	}

	public void generateOptionsEntriescdPromptWasSupplement(ISOptionsContext context) {
		generateOptions(context);
	}

	/*
	 * CD prompt support methods
	 */
	public void consoleInteractioncdPromptWasSupplement(ISDialogContext context) {
		init(context);
	}

	protected String getCDKey() {
		return "CD_LOCATION_WAS_SUPPLEMENT";
	}

	protected String getDiskKey() {
		return "was.supplement.disk";
	}
}
