/*
 * Console panel that lets the user pick a small, medium or large memory model and stores the
 * result. Medium is preselected, but the first of MEMORY_MODEL_SMALL, MEMORY_MODEL_MEDIUM or
 * MEMORY_MODEL_LARGE that resolves to true, checked in that order, replaces it. After the choice,
 * three boolean variables and the MEMORY_MODEL string are written together so they agree.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * This class implements the Console UI behavior of the panel memoryConfig
 */

public class PanelmemoryConfigConsoleImpl {
	public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Inc. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * This method supplies behavior for panel memoryConfig when run in
	 * console UI mode.
	 * 
	 * @param ctx
	 *            environment context for the current dialog
	 */
	public void consoleInteractionmemoryConfig(ISDialogContext ctx) {
		TTYDisplay tty = ((ConsoleWizardUI) ctx.getWizardUI()).getTTY();
		try {
			String title = ctx.resolveString("$L(" + EsConstants.MSG_BUNDLE
					+ ", panel.memory.config.title)");
			ConsoleChoice memoryConfig = new ConsoleChoice();
			String small = ctx.resolveString("$L(" + EsConstants.MSG_BUNDLE
					+ ", panel.memory.config.small)");
			String medium = ctx.resolveString("$L(" + EsConstants.MSG_BUNDLE
					+ ", panel.memory.config.medium)");
			String large = ctx.resolveString("$L(" + EsConstants.MSG_BUNDLE
					+ ", panel.memory.config.large)");

			String[] data = { small, medium, large };
			memoryConfig.setOptions(data);
			// Medium is the fallback when none of the three variables reads true, for example on a
			// first run.
			memoryConfig.setSelected(1);
			memoryConfig.setMultiSelect(false);

			// equalsIgnoreCase also accepts TRUE or True, and because the checks are else-if, the
			// smallest model wins if several flags are true.
			if (ctx.resolveString("$V(MEMORY_MODEL_SMALL)")
					.equalsIgnoreCase("true")) {
				memoryConfig.setSelected(0, true);
				memoryConfig.setSelected(1, false);
				memoryConfig.setSelected(2, false);
			} else if (ctx.resolveString("$V(MEMORY_MODEL_MEDIUM)")
					.equalsIgnoreCase("true")) {
				memoryConfig.setSelected(0, false);
				memoryConfig.setSelected(1, true);
				memoryConfig.setSelected(2, false);
			} else if (ctx.resolveString("$V(MEMORY_MODEL_LARGE)")
					.equalsIgnoreCase("true")) {
				memoryConfig.setSelected(0, false);
				memoryConfig.setSelected(1, false);
				memoryConfig.setSelected(2, true);
			}

			tty.printLine(title);
			tty.printLine();
			memoryConfig.consoleInteraction(tty);
			// Single select returns one index: 0 is small, 1 is medium and 2 is large.
			int selectedIndex = memoryConfig.getSelectedIndex();
			ISDatabase db = ctx.getServices().getISDatabase();
			// Exactly one of the three booleans becomes true, and it matches the MEMORY_MODEL
			// string written below.
			db.setVariableValue("MEMORY_MODEL_SMALL", selectedIndex == 0);
			db.setVariableValue("MEMORY_MODEL_MEDIUM", selectedIndex == 1);
			db.setVariableValue("MEMORY_MODEL_LARGE", selectedIndex == 2);
			// Any index other than 0 or 1 maps to large, so index 2 gives MEMORY_MODEL=large.
			db.setVariableValue("MEMORY_MODEL", selectedIndex == 0 ? "small"
					: (selectedIndex == 1 ? "medium" : "large"));			
		} catch (Exception e) {
			// Failures are logged rather than rethrown; an error raised before the writes leaves
			// all four variables unchanged.
			ctx.getServices().logEvent(this, "err", e);
		}
	}
}
