package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISBrowseControl;
import com.installshield.ui.controls.ISTextField;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

/**
 * Event handlers for the first search server host panel. They hide the node root field, validate
 * on exit, and write SS1_* options entries.
 */
public class Panelss1HostInfo
{


//
//Define constants
//
public static final String COPYRIGHT =
 "Example ConfidentialOCO Source Materials" +
 " DB2 Information Integrator OmniFind Edition" +
 " Version 8.2 (Program Number:  5724-C74)" + 
 "(c ) Copyright Example Corp. 2003, 2004, 2005.  " + 
 "The source code for this program is not published or otherwise divested " +
 "of its trade secrets, irrespective of what has been deposited with the " +
 "U.S. Copyright Office.";

    /**
     * The esNodeRoot control is hidden and disabled only when the controller is inactive and the
     * search server is active. In every other case it is left as is.
     */
    public void initializeUIss1HostInfo(ISDialogContext dialogContext)
    {
	  ISBrowseControl esNodeRootTextField = null;
	        
	  try
      {	
        // hide the esNodeRoot directory when only a search server is being installed.	
        if ( dialogContext.resolveString("$P(fController.active)").equalsIgnoreCase("false")) 
        {
	        if ( dialogContext.resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true") )
        	{
        		esNodeRootTextField = (ISBrowseControl) dialogContext.getISPanel().getBrowseControl("esNodeRoot");
      	  		// If the panel has no such control, nothing is hidden.
      	  		if ( esNodeRootTextField != null)
          		{  
					// remove from view
      		  		esNodeRootTextField.setVisible(false);
	      			// disable
	          	 	esNodeRootTextField.setEnabled(false);
	          		}	          
        		}	
      		}
   		}
   		catch(Exception exc)
		{
   	  		//error send to log file
      		LogUtils.getLog().logEvent(this,"err",exc);
		}
	}
   	

/**
 * Checks run in a fixed order: empty hostname, hostname format, server port, port usage, HTTP
 * port, node root. Each runs only while statusResult is "ok", so the first failure sets the
 * message and the field that gets focus.
 */
public void queryExitss1HostInfo(ISDialogQueryContext queryContext){
  String statusResult = "ok";
  String statusMessage = "";
  String dialogTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");
  Object returnValue = null;
  
  String httpPortStr = "";
  String portStr = "";
  String hostname = "";
  String esNodeRoot = "";
    
  try {


	// create textfield objects for the hostname, port and httpPort
	ISTextField hostnameTextField = queryContext.getISPanel().getTextField("hostname");
	ISTextField HttpPortTextField = queryContext.getISPanel().getTextField("httpPort");
	ISTextField portTextField = queryContext.getISPanel().getTextField("port");
	ISBrowseControl esNodeRootTextField = queryContext.getISPanel().getBrowseControl("esNodeRoot");

	// get the hostname that was entered by the user
	hostname = queryContext.resolveString(hostnameTextField.getText());

	// get the http port number that was entered by the user
	httpPortStr = queryContext.resolveString(HttpPortTextField.getText());

	// get the server port number that was entered by the user
    portStr = queryContext.resolveString(portTextField.getText());

	// get the es Node Root directory that was entered by the user
	esNodeRoot = queryContext.resolveString(esNodeRootTextField.getFile());

	// validate input data 
	if (queryContext.resolveString("$V(VALIDATION)").equalsIgnoreCase("true"))
	{     
 	 	if (statusResult.equalsIgnoreCase("ok"))
	 	{
			statusResult = EsValidations.validateEmptyField(hostname);
			// Any empty-field result is replaced with HOSTNAME_EMPTY, so the message refers to the
			// hostname.
			if (statusResult.equalsIgnoreCase("ok") == false)
			{
				statusResult = "HOSTNAME_EMPTY";
			}
			hostnameTextField.setDefaultFocus(true);
		}
		
		// validate host name only for a multi-node installation
		if ( statusResult.equalsIgnoreCase("ok"))
		{
			// Hostname format is checked only for "MultiNode" installations. Other types accept
			// any non-empty hostname.
			if ( queryContext.resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase( "MultiNode" ) ) 
	  		{
				statusResult = EsValidations.validateHostname( hostname );
				hostnameTextField.setDefaultFocus(true);
			}
		}
 	 
		if ( statusResult.equalsIgnoreCase("ok"))
	 	{
			// The server port is checked with 1024 as the second argument. The HTTP port below
			// uses 1, so the two ports are held to different checks.
			statusResult = EsValidations.validatePortFormat(portStr, 1024);
			portTextField.setDefaultFocus(true);
		}

		// ensure that the ES port # is not being used for a hostname that is only being used as a search server
		if ( statusResult.equalsIgnoreCase("ok"))
		{
		   	// Port usage is checked only for a host that is a search server alone, with the
		   	// controller inactive.
		   	if (queryContext.resolveString("$P(fController.active)").equalsIgnoreCase("false")) 
		   	{
	        	if ( queryContext.resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true") )
           		{
					// check that the port is not already in use
					statusResult = EsValidations.validatePortUsage(portStr, hostname, 1024);
					portTextField.setDefaultFocus(true);
				}		    
	  		}
		}
	
		if ( statusResult.equalsIgnoreCase("ok"))
	 	{
			// validate the http port format
			statusResult = EsValidations.validatePortFormat( httpPortStr, 1 );
			HttpPortTextField.setDefaultFocus(true);
		}
	
		// now validate the esConfigDirectory for a controller
		if ( statusResult.equalsIgnoreCase("ok"))
		{
		   	// The node root is required only for a controller without a search server. That is the
		   	// reverse of the case in which initialization hides the field.
		   	if (queryContext.resolveString("$P(fController.active)").equalsIgnoreCase("true")) 
		   	{
	        	if ( queryContext.resolveString("$P(fSearchServer.active)").equalsIgnoreCase("false") )
           		{
					// check that the esConfigDirectory is not empty
					statusResult = EsValidations.validateEmptyField(esNodeRoot);
					esNodeRootTextField.setDefaultFocus(true);
				}		    
	  		}
		}
	}

	// Return values
    if (statusResult.equalsIgnoreCase("ok"))
    {
      // This is also reached when VALIDATION is not "true".
      queryContext.setReturnValue(true);
    }
    else
    {
      // statusResult doubles as the message key in the resource bundle.
      statusMessage = queryContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + statusResult + ")");

	  // Log message to the installer log file
      LogUtils.getLog().logEvent(this,"msg1","Validation failed on controller hostname panel with message " + statusMessage);
      
      // A PORT.IN.USE result is a warning the user can override. Answering yes keeps the panel
      // open; any other answer continues with the port as entered.
      if (statusResult.startsWith("PORT.IN.USE"))
      {
        String[] options = new String[2];
        options[0] = queryContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, yes)");  
        options[1] = queryContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, no)");
          
        //
        // Display a dialog asking the user about the
        // specified port.
        //
        returnValue = queryContext.getWizard().getServices().getUserInput(dialogTitle, statusMessage, options, options[0]);

		
        //
        // if yes, stay on the panel so that another value can be chosen.
        //
        if (((String) returnValue).equals(options[0]) == true)
        {
          queryContext.setReturnValue(false);
        }
        //
        // otherwise, proceed with the currently specified value.
        //
        else
          {
          	queryContext.setReturnValue(true);
          }
      }
      else{
		  // Display message on the screen (message type 4)
          queryContext.getWizard().getServices().displayUserMessage(dialogTitle, statusMessage, 4);
          // All other failures keep the panel open until the input is corrected.
          queryContext.setReturnValue(false);
      	  }
   		}
  	} 
  	catch (Exception e) 
  	{
      //error send to log file
      LogUtils.getLog().logEvent(this,"msg1","Validation failed on ss1 hostname panel with message " + e.getMessage());
	}
}

/**
 * Appends four entries: hostname, port, HTTP port, node root. All four share the same description
 * key and differ only in label and variable.
 */
public void generateOptionsEntriesss1HostInfo(ISOptionsContext optionsContext){
  String templateName = null;
  String panelName = "";
  
  panelName = optionsContext.getPanel().getName();
  Vector list = optionsContext.getOptionEntries();
  try
  {
	String hostnameValue, portValue, httpPortValue, nodeRootValue = "";
    // value type 1: write the generic value description instead of the current values
    if (optionsContext.getValueType() == 1) {
      templateName = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
      hostnameValue =  templateName;
      
      templateName = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
      portValue =  templateName;
      
      templateName = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
      httpPortValue =  templateName;
      
      templateName = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
      nodeRootValue =  templateName;
      
    }
    else
    	{
		    hostnameValue = optionsContext.resolveString("$V(SS1_HOSTNAME)");
		    portValue = optionsContext.resolveString("$V(SS1_PORT)");
		    httpPortValue = optionsContext.resolveString("$V(SS1_HTTP_PORT)");
		    nodeRootValue = optionsContext.resolveString("$V(SS1_NODE_ROOT)");
	    }
	 
    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.crawler.info.description");
    String hostnameDescription =  templateName;
    
    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.generic.hostname");
    String hostnameLabel =  templateName;
    
    // For example, host1 gives -V SS1_HOSTNAME="host1".
    templateName = "-V SS1_HOSTNAME=\"" + hostnameValue + "\"";
    String hostnameOption =  templateName;
    
    list.addElement(new OptionsTemplateEntry(hostnameDescription,hostnameLabel,hostnameOption));
    
    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.crawler.info.description");
    String portDescription =  templateName;
    
    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.generic.port");
    String portLabel =  templateName;
    
    templateName = "-V SS1_PORT=\"" + portValue + "\"";
    String portOption =  templateName;
    
    list.addElement(new OptionsTemplateEntry(portDescription,portLabel,portOption));

    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.crawler.info.description");
    String httpPortDescription =  templateName;
    
    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.http.server.port");
    String httpPortLabel =  templateName;
    
    templateName = "-V SS1_HTTP_PORT=\"" + httpPortValue + "\"";
    String httpPortOption =  templateName;
    
    list.addElement(new OptionsTemplateEntry(httpPortDescription,httpPortLabel,httpPortOption));
    

    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.crawler.info.description");
    String nodeRootDescription =  templateName;
    
    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.destinations.esConfigDirectory");
    String nodeRootLabel =  templateName;
    
    templateName = "-V SS1_NODE_ROOT=\"" + nodeRootValue + "\"";
    String nodeRootOption =  templateName;
    
    list.addElement(new OptionsTemplateEntry(nodeRootDescription,nodeRootLabel,nodeRootOption));
    
  } catch (Exception e) {
    // error send to log file
    LogUtils.getLog().logEvent(this,"err",e);
  }
}

}
