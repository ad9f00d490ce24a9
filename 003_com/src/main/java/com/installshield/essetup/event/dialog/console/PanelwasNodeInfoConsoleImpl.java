/*
 * Console panel logic for the application server node. The interaction method prompts for a node
 * name and a host name. When WAS_6 is "true" it also prompts for a web server name, which defaults
 * to "webserver1" and is stored at once. Node and host are stored only after all prompts have
 * finished. The exit check, when VALIDATION is "true", requires a non-empty host name and then a
 * non-empty node name, and reports only the first failure. The options-file method always emits
 * three entries: node, host and web server name.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class PanelwasNodeInfoConsoleImpl
{
	public PanelwasNodeInfoConsoleImpl()
	{
	
	}

	public void consoleInteractionwasNodeInfo( ISDialogContext dialogContext )
	{
		TTYDisplay tty = ((ConsoleWizardUI)dialogContext.getWizardUI()).getTTY();
		
		try {
			String wasNodeHeader = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Node");
			String wasHostHeader = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Host");
			// This caption is used for the web server name prompt further down, not for the node
			// name.
			String nodeNamePrompt
				= LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle",
						"Caption.WAS6.Hostname");

			String wasNodeCaption  = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.Node.Name");
			String wasHostCaption  = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.hostname");

			tty.printLine(wasNodeHeader);
			tty.printLine();
			// Node and host prompts each default to the variable's current value; the answers are
			// held in locals until both prompts are done.
			String wasNodeName = tty.prompt(wasNodeCaption,dialogContext.resolveString("$V(WAS_NODE_NAME)"));
			tty.printLine();

			tty.printLine(wasHostHeader);
			tty.printLine();
			String wasHostName = tty.prompt(wasHostCaption,dialogContext.resolveString("$V(WAS_HOSTNAME)"));
			tty.printLine();

 			// WAS_6 is set to "true" by the new-or-installed choice panel when a new install is
 			// chosen; otherwise this prompt is skipped.
 			if (dialogContext.resolveString("$V(WAS_6)").equalsIgnoreCase("true")){
				tty.printLine();
				// The default is the literal "webserver1" rather than the stored
				// WAS_WEBSERVER_NAME, so revisiting the panel offers "webserver1" again.
				String webserverName = tty.prompt(nodeNamePrompt,"webserver1");
				dialogContext.getServices().getISDatabase().setVariableValue("WAS_WEBSERVER_NAME", webserverName);		 
				tty.printLine();
			}
			// Because these writes come last, an exception in any earlier prompt leaves both
			// variables unchanged.
			dialogContext.getServices().getISDatabase().setVariableValue("WAS_NODE_NAME", wasNodeName);
			dialogContext.getServices().getISDatabase().setVariableValue("WAS_HOSTNAME", wasHostName);
			
		}catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}

	public void queryExitwasNodeInfo( ISDialogQueryContext queryContext )
	{
		String reasonMsg = "ok";    
		String formattedMsg = "";
		String validationTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
		TTYDisplay tty = ((ConsoleWizardUI)queryContext.getWizardUI()).getTTY();
		try{
			// Both values come from the installer database, where the interaction method stored
			// them.
			String hostName  = queryContext.getServices().getISDatabase().getVariableValue("WAS_HOSTNAME");   
			String nodeName  = queryContext.getServices().getISDatabase().getVariableValue("WAS_NODE_NAME");   

			if (queryContext.resolveString("$V(VALIDATION)").equalsIgnoreCase("true"))
			{
				// Host is checked first, and node only if host passed. For example, if both are
				// empty, only the host error key is reported.
				if (reasonMsg.equalsIgnoreCase("ok")){
					reasonMsg =  EsValidations.validateEmptyField(hostName);
				}
			
				if (reasonMsg.equalsIgnoreCase("ok")){
					reasonMsg =  EsValidations.validateEmptyField(nodeName);
				}				
			}
			
			if(reasonMsg.equalsIgnoreCase("ok")){
				queryContext.setReturnValue(true);
			}	
			else{
				// The error key is resolved through a $L expression against the installer's
				// resource bundle before it is printed and logged.
				formattedMsg = queryContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+reasonMsg+")");
				LogUtils.getLog().logEvent( this, "msg1", "Validation failed on was node panel with message "+formattedMsg);
				tty.printLine(validationTitle);
				tty.printLine(formattedMsg);
				tty.printLine();
				queryContext.setReturnValue(false);			
			}
		}catch( Exception e ){
			// This path logs only and leaves the return value unset.
			LogUtils.getLog().logEvent( this, "msg1", "Validation failed on was node panel with message "+e.getMessage() );
		}
		
	}	

   	/**
   	 * This method is called when it is time to generate an options
   	 * file.
   	 * @param context The object that is passed to this method.
   	 */
   	public void generateOptionsEntrieswasNodeInfo( ISOptionsContext context )
   	{
		Vector optionEntries = null;
		String panelName = null;
		panelName = context.getPanel().getName();
		optionEntries = context.getOptionEntries();
			
		try{
		
	        // get the result of the user's choices
	        String wasNode = null;
	        String wasHost = null;
	        String wasWebserverName = null;
	        // With value type 1, all three values use the same localized wizard string instead of
	        // the stored variables.
	        if (context.getValueType() == 1) {
	 			wasNode = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
	 			wasHost = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
	 			wasWebserverName = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
	        } else {
	            wasNode = context.resolveString("$V(WAS_NODE_NAME)");
	            wasHost = context.resolveString("$V(WAS_HOSTNAME)");
	            wasWebserverName = context.resolveString("$V(WAS_WEBSERVER_NAME)");
	        }

			String wasNodeTitle     = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Node");
			String nodeNameCaption = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.Node.Name");
			// For example, a node named node01 gives -V WAS_NODE_NAME="node01".
			String nodeNameCommand =  "-V WAS_NODE_NAME=" + "\"" + wasNode + "\"" ;				
            optionEntries.addElement(new OptionsTemplateEntry(wasNodeTitle, nodeNameCaption, nodeNameCommand));

			String generalHostTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.hostname");
			String hostNameTitle     = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Host");
			String hostNameCommand =  "-V WAS_HOSTNAME=" + "\"" + wasHost + "\"" ;				
            // The generic host caption is the title here and the host header is the second text,
            // the reverse order of the node entry.
            optionEntries.addElement(new OptionsTemplateEntry(generalHostTitle, hostNameTitle, hostNameCommand));

			String wasNodeWebserver = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WAS.Hostname");
			String hostNameWebserver = "-V WAS_WEBSERVER_NAME=" + "\"" + wasWebserverName + "\"" ;				
            // The web server entry has an empty title and is added even when WAS_6 was not "true".
            // In that case it carries whatever WAS_WEBSERVER_NAME resolves to.
            optionEntries.addElement(new OptionsTemplateEntry("", wasNodeWebserver, hostNameWebserver));
			
		}catch( Exception e){
			LogUtils.getLog().logEvent( this, "err", e);

		}
   	}

}
