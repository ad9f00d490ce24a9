/*
 * Creates a console progress renderer for the billboard progress panel and registers it as the
 * console wizard UI's current progress renderer. A new StandardProgressRenderer is built on each
 * call and gets a console implementation, which is then linked back to both the wizard UI and the
 * renderer before the renderer is registered.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.wizard.ProgressRenderer;
import com.installshield.wizard.console.ConsoleProgressRendererImpl;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizardx.progress.StandardProgressRenderer;
import com.installshield.wizardx.progress.StandardProgressRendererConsoleImpl;

/**
 * Contains methods to handle console interaction processing for the
 * billboard progress panel.
 */
public class PanelBillboardProgressConsoleImpl {
	  public static final String COPYRIGHT =
	    "Example Software Ltd. ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Software Ltd. 2003, 2004, 2005.  The source code for this program is not published or otherwise "+
	    "divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
	/**
	 * Installs a console progress renderer on the wizard UI.
	 * @param context The ISDialogContext object
	 */
	public void consoleInteractionBillboardProgress(ISDialogContext context) {
		ConsoleWizardUI consoleWizardUI =
			(ConsoleWizardUI) context.getWizardUI();

		ProgressRenderer progressRenderer = new StandardProgressRenderer();

		StandardProgressRendererConsoleImpl progressRendererImpl =
			new StandardProgressRendererConsoleImpl();
		// Renderer and implementation reference each other: the renderer holds the implementation
		// here, and the next two lines give the implementation the UI and the renderer.
		progressRenderer.setProgressRendererImpl(progressRendererImpl);

		((ConsoleProgressRendererImpl) progressRendererImpl).setConsoleWizardUI(consoleWizardUI);
		((ConsoleProgressRendererImpl) progressRendererImpl).setProgressRenderer(progressRenderer);

		// Registration comes last, so the UI only ever receives a renderer that is already fully
		// wired.
		consoleWizardUI.setCurrentConsoleProgressRenderer(progressRenderer);
	}


}
