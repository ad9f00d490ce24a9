/*
 * Builds a standard progress renderer for console mode and makes it the wizard's current console
 * progress renderer. The renderer and its console implementation are linked in both directions,
 * and the implementation also gets the console wizard UI.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.wizard.ProgressRenderer;
import com.installshield.wizard.console.ConsoleProgressRendererImpl;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizardx.progress.StandardProgressRenderer;
import com.installshield.wizardx.progress.StandardProgressRendererConsoleImpl;

public class PanelBillboardProgressConsoleImpl 
{
    public static final String COPYRIGHT = "" +
        "Examplesoft ConfidentialOCO Source Materials DB2 Information " +
        "Integrator OmniFind Edition Version 8.2 (Program Number: " +
        " 5724-C74)(c ) Copyright Examplesoft Inc. 2003, 2004, 2005.  " +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";

   
    /**
     * Registers a console progress renderer with the current wizard.
     */	
    public void consoleInteractionBillboardProgress(ISDialogContext context) 
    {	    	
        // The cast assumes the console wizard UI and throws ClassCastException otherwise.
        ConsoleWizardUI wizardUI = (ConsoleWizardUI) context.getWizardUI();
		
        // A fresh renderer and implementation are created on each call.
        ProgressRenderer consoleProgressRenderer = new StandardProgressRenderer();
        StandardProgressRendererConsoleImpl impl = new StandardProgressRendererConsoleImpl();
        consoleProgressRenderer.setProgressRendererImpl(impl);
        ((ConsoleProgressRendererImpl) impl).setConsoleWizardUI(wizardUI);
        ((ConsoleProgressRendererImpl) impl).setProgressRenderer(consoleProgressRenderer);
        // Registration comes last, after both links are set, so the UI never receives a half-wired
        // renderer.
        wizardUI.setCurrentConsoleProgressRenderer(consoleProgressRenderer);
    }
}
