/*
 * Runs the console version of a memory-configuration panel: it prints a localized title, asks the
 * user to pick one of three localized sizes from a single-select list, and records the answer as
 * install database variables. Three boolean-string flags, exactly one of them "true", plus a
 * MEMORY_MODEL value of small, medium or large, are written for later steps to read.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelmemoryConfigConsoleImpl {
  public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  public void consoleInteractionmemoryConfig(final ISDialogContext context) {
    // The cast sits outside the try, so a UI that is not a ConsoleWizardUI throws out of this
    // method instead of being logged.
    final TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();

    try {
      String title = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.memory.config.title)");
      
      ConsoleChoice choice = new ConsoleChoice();
      String small = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.memory.config.small)");
      String medium = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.memory.config.medium)");
      String large = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, panel.memory.config.large)");
      choice.setOptions(new String[] { small, medium, large });
      // Preselects index 1, the medium entry, so the default matches the else branch below.
      choice.setSelected(1);
      choice.setMultiSelect(false);
      tty.printLine(title);
      tty.printLine();
      choice.consoleInteraction(tty);
      
      if (choice.getSelectedIndex() == 0) {
    	  context.getServices().getISDatabase().setVariableValue("MEMORY_MODEL_SMALL", "true");
    	  context.getServices().getISDatabase().setVariableValue("MEMORY_MODEL_MEDIUM", "false");
    	  context.getServices().getISDatabase().setVariableValue("MEMORY_MODEL_LARGE", "false");
    	  context.getServices().getISDatabase().setVariableValue("MEMORY_MODEL", "small");
      } else if  (choice.getSelectedIndex() == 2) {
    	  context.getServices().getISDatabase().setVariableValue("MEMORY_MODEL_SMALL", "false");
    	  context.getServices().getISDatabase().setVariableValue("MEMORY_MODEL_MEDIUM", "false");
    	  context.getServices().getISDatabase().setVariableValue("MEMORY_MODEL_LARGE", "true");
    	  context.getServices().getISDatabase().setVariableValue("MEMORY_MODEL", "large");
      } else {
    	  context.getServices().getISDatabase().setVariableValue("MEMORY_MODEL_SMALL", "false");
    	  context.getServices().getISDatabase().setVariableValue("MEMORY_MODEL_MEDIUM", "true");
    	  context.getServices().getISDatabase().setVariableValue("MEMORY_MODEL_LARGE", "false");
    	  context.getServices().getISDatabase().setVariableValue("MEMORY_MODEL", "medium");
      }	  
    } 
    catch (Exception e) {
      // Failures inside the try, such as a string that cannot be resolved or a failed database
      // write, are only logged; any variables written before the failure keep their new values.
      context.getServices().logEvent(this, "err", e);
    }
  }

}
