/*
 * Shows the readme on the console: the README_CONTENT variable is resolved, wrapped in double
 * quotes and resolved a second time, then converted from HTML to plain text and printed. Failures
 * are logged through LogUtils rather than the dialog context.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.HtmlToTextConverter;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelreadmeConsoleImpl {
	public void consoleInteractionreadme(ISDialogContext context) {

		ConsoleWizardUI cui = (ConsoleWizardUI) context.getWizardUI();
		TTYDisplay tty = cui.getTTY();

		try {
			String html = context.resolveString("\""
					+ context.resolveString("$V(README_CONTENT)") + "\"");

			tty.printLine(new HtmlToTextConverter().convertText(html));
			tty.printLine();

		} catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}

	}
}
