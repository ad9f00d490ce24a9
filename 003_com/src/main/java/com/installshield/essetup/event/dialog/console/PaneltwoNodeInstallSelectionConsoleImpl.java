/*
 * Console-mode step that asks the user to pick one of two localized install options and records
 * the pick in two places: the "active" flag of four features in the product bean tree under
 * "/product.xml", and five FEATURE_* variables in the install database. All display strings are
 * resolved through the dialog context first. The description is then printed and a single-select
 * ConsoleChoice runs on the wizard's TTY. Only after the user answers is the product service
 * fetched and the settings written. Any exception is logged and the remaining writes are skipped,
 * so a failure partway can leave the features only partly updated.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PaneltwoNodeInstallSelectionConsoleImpl {

  public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Software 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	  
  public PaneltwoNodeInstallSelectionConsoleImpl() {
  }

  public void consoleInteractiontwoNodeInstallSelection(ISDialogContext context) {
    // The cast assumes a ConsoleWizardUI and sits outside the try, so a ClassCastException here is
    // not caught below and reaches the caller.
    TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
    try {
        String text = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.option.2node.description)");
        ConsoleChoice choice = new ConsoleChoice();
        String st1 = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.option.2node.full.displayname)");
        String st2 = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.option.2node.ss.displayname)");
        
        choice.setOptions(new String[] { st1,
                                           st2 });
        // Preselecting index 0 makes the first option the default when the user just accepts the
        // prompt.
        choice.setSelected(0);
        // With single selection exactly one option is chosen, so the if/else below covers both
        // answers.
        choice.setMultiSelect(false);
        tty.printLine(text);
        tty.printLine();
        choice.consoleInteraction(tty);   
        ProductService manager = null;
        // Fetched only after the interaction, so nothing is changed if building or showing the
        // prompt throws.
        manager = (ProductService)context.getService("productService");
        // Index 0 is the first option; the second option (index 1) takes the else branch.
        if(choice.getSelectedIndex()==0) {
          //st1 is chosen
          //Change the following features to be active
          manager.setProductBeanProperty( "/product.xml","fController","active","true");
          manager.setProductBeanProperty( "/product.xml","fCrawler","active","true");
          manager.setProductBeanProperty( "/product.xml","fSearchServer","active","true");
          manager.setProductBeanProperty( "/product.xml","fInfoCenter","active","true");
          
          // The database variables mirror the bean flags, so later steps that read them see the
          // same selection; FEATURE_INSTALL_ALL is set to true only on this branch.
          context.getServices().getISDatabase().setVariableValue("FEATURE_INSTALL_ALL","true");
          context.getServices().getISDatabase().setVariableValue("FEATURE_CONTROLLER","true");
 	      context.getServices().getISDatabase().setVariableValue("FEATURE_CRAWLER","true");
          context.getServices().getISDatabase().setVariableValue("FEATURE_INFO_CENTER","true");
          context.getServices().getISDatabase().setVariableValue("FEATURE_SS","true");
         
        } else {
          //st2 is chosen
          //Deactivate controller and crawler, keep search server and info center active
          manager.setProductBeanProperty( "/product.xml","fController","active","false");
          manager.setProductBeanProperty( "/product.xml","fCrawler","active","false");
          manager.setProductBeanProperty( "/product.xml","fSearchServer","active","true");
          manager.setProductBeanProperty( "/product.xml","fInfoCenter","active","true");
         
          
          // The search server and info center variables stay "true" in both branches; only
          // FEATURE_INSTALL_ALL, FEATURE_CONTROLLER and FEATURE_CRAWLER depend on the answer.
          context.getServices().getISDatabase().setVariableValue("FEATURE_INSTALL_ALL","false");
          context.getServices().getISDatabase().setVariableValue("FEATURE_CONTROLLER","false");
          context.getServices().getISDatabase().setVariableValue("FEATURE_CRAWLER","false");
          context.getServices().getISDatabase().setVariableValue("FEATURE_INFO_CENTER","true");
          context.getServices().getISDatabase().setVariableValue("FEATURE_SS","true");
         
        }
    } catch (Exception e) {
      // Errors from resolving strings, the console interaction or the service calls all end here;
      // they are logged under "err" and the method returns normally.
      context.getServices().logEvent(this, "err", e);
    }
  }

 
}
