/*
 * Installs a progress renderer for console mode, so install progress can be drawn on the text
 * terminal. A standard renderer and its console implementation are created and linked to each
 * other in both directions. The pair is then registered as the console wizard UI's current
 * progress renderer.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.wizard.ProgressRenderer;
import com.installshield.wizard.console.ConsoleProgressRendererImpl;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizardx.progress.StandardProgressRenderer;
import com.installshield.wizardx.progress.StandardProgressRendererConsoleImpl;

public class PanelProgressConsoleImpl
{
	public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public PanelProgressConsoleImpl(){}

	public void consoleInteractionProgress(ISDialogContext context)
	{
		ConsoleWizardUI consoleWizardUI =
			(ConsoleWizardUI) context.getWizardUI();

		ProgressRenderer progressRenderer =
			new StandardProgressRenderer();

		ConsoleProgressRendererImpl progressRendererImpl =
			new StandardProgressRendererConsoleImpl();

		// The renderer and its console implementation hold references to each other, and the
		// implementation also needs the wizard UI to reach the terminal, so all three links must
		// be set before the renderer is registered as current.
		progressRenderer.setProgressRendererImpl(progressRendererImpl);

		progressRendererImpl.setConsoleWizardUI(consoleWizardUI);
		progressRendererImpl.setProgressRenderer(progressRenderer);
		consoleWizardUI.setCurrentConsoleProgressRenderer(progressRenderer);
	}
}
