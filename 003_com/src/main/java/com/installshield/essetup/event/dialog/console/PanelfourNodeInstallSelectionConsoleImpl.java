/*
 * Offers a console menu of three roles for a four-node install (controller, crawler or search
 * server) and records the chosen one. It reads localized labels through the dialog context, builds
 * a single-choice prompt, prints the group description and waits for input. The chosen index then
 * sets the active flags of four features in the product beans and the matching FEATURE_* variables
 * in the install database. Any exception inside the try block is logged and swallowed, so the
 * method always returns normally.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelfourNodeInstallSelectionConsoleImpl
{

    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Ltd. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    
    public void consoleInteractionfourNodeInstallSelection(ISDialogContext ctx)
    {
        // The wizard UI must be a ConsoleWizardUI. This cast sits outside the try block, so a
        // ClassCastException here is not logged but reaches the caller.
        TTYDisplay tty = ((ConsoleWizardUI)ctx.getWizardUI()).getTTY();
        try
        {
            // Each $L(bundle, key) expression is resolved by the context into the localized text
            // for that key.
            String groupDescription = ctx.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.option.2node.description)");           			
            ConsoleChoice fourNodeInstallSelection = new ConsoleChoice();             
            String fourNodeInstallSelectionInputStr1 = ctx.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.option.4node.controller.displayname)");
            String fourNodeInstallSelectionInputStr2 = ctx.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.option.4node.crawler.displayname)");
            String fourNodeInstallSelectionInputStr3 = ctx.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, install.option.4node.ss.displayname)");

			// The order of the options fixes the indexes tested below: 0 is controller, 1 is
			// crawler and 2 is search server.
			fourNodeInstallSelection.setOptions(new String[] {fourNodeInstallSelectionInputStr1, fourNodeInstallSelectionInputStr2, fourNodeInstallSelectionInputStr3});
			// Index 0 is preselected, so accepting the default picks the controller role.
			fourNodeInstallSelection.setSelected(0);
			// Single-select mode means getSelectedIndex reports exactly one role.
			fourNodeInstallSelection.setMultiSelect(false);
						
			tty.printLine(groupDescription);
			tty.printLine();
			// Blocks on the console until the user confirms a choice.
			fourNodeInstallSelection.consoleInteraction(tty);
	
			ProductService ps = (ProductService) ctx.getService("productService");
			// Each branch writes all four bean flags and all five variables, so running the panel
			// again replaces an earlier choice, for example crawler followed by controller leaves
			// fCrawler false.
			if(fourNodeInstallSelection.getSelectedIndex() == 0) 
			{
				ps.setProductBeanProperty("/product.xml", "fController", "active", "true");
                ps.setProductBeanProperty("/product.xml", "fCrawler", "active", "false");
                ps.setProductBeanProperty("/product.xml", "fSearchServer", "active", "false");  
                ps.setProductBeanProperty("/product.xml", "fInfoCenter", "active", "false");
                   
                // FEATURE_INSTALL_ALL is false in every branch. The other variables mirror the
                // bean flags just set.
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_INSTALL_ALL", "false"); 
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_CONTROLLER", "true");
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_CRAWLER", "false");
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_INFO_CENTER", "false");     
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_SS", "false");     
			}else if(fourNodeInstallSelection.getSelectedIndex() == 1)
			{
				ps.setProductBeanProperty("/product.xml", "fController", "active", "false");
                ps.setProductBeanProperty("/product.xml", "fCrawler", "active", "true"); 		  
                ps.setProductBeanProperty("/product.xml", "fSearchServer", "active", "false");  
                ps.setProductBeanProperty("/product.xml", "fInfoCenter", "active", "false");
                              
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_INSTALL_ALL", "false"); 
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_CONTROLLER", "false");
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_CRAWLER", "true");
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_INFO_CENTER", "false");
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_SS", "false");
			} else //SS
			{
				// Any index other than 0 or 1 lands here. The search server role also turns on the
				// info center, both as a bean flag and as FEATURE_INFO_CENTER.
				ps.setProductBeanProperty("/product.xml", "fController", "active", "false");
                ps.setProductBeanProperty("/product.xml", "fCrawler", "active", "false");     
                ps.setProductBeanProperty("/product.xml", "fSearchServer", "active", "true");
                ps.setProductBeanProperty("/product.xml", "fInfoCenter", "active", "true");
                         		          
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_INSTALL_ALL", "false"); 
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_CONTROLLER", "false");
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_CRAWLER", "false");
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_INFO_CENTER", "true");
                ctx.getServices().getISDatabase().setVariableValue("FEATURE_SS", "true");  
			}
        }
        catch (Exception e)
        {
            // Writes done before the failure are kept. If a variable write throws after the bean
            // flags are set, the beans and the variables disagree.
            ctx.getServices().logEvent(this, "err", e);
        }        
    }
}
