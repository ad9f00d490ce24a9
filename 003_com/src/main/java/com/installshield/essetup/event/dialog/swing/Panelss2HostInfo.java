/*
 * Event handlers for the panel that collects the second search server's host settings.
 * initializeUIss2HostInfo hides the esNodeRoot browse control when the controller feature is
 * inactive and the search server feature is active. queryExitss2HostInfo reads hostname, server
 * port, HTTP port and node root from controls with those ids. When VALIDATION is true it checks
 * them in a fixed chain, and it validates the node root only in the opposite feature case,
 * controller active and search server inactive. generateOptionsEntriesss2HostInfo appends four -V
 * SS2_* options, built from the SS2_* variables or from a generic placeholder.
 */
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

public class Panelss2HostInfo{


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

    public void initializeUIss2HostInfo(ISDialogContext dialogContext)
    {
	  ISBrowseControl esNodeRootTextField = null;
	        
	  try
        {	
          // hide the esNodeRoot directory when only a search server is being installed.	
   		  if ( dialogContext.resolveString("$P(fController.active)").equalsIgnoreCase("false")) 
   		  {
	        // The control is hidden only when both conditions hold. In every other feature
	        // combination it stays visible and enabled.
	        if ( dialogContext.resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true") )
          	{
      	  		esNodeRootTextField = (ISBrowseControl) dialogContext.getISPanel().getBrowseControl("esNodeRoot");
      	  		if ( esNodeRootTextField != null)
          		{  
          		    // The control is both hidden and disabled, so the user can neither see it nor
          		    // edit it.
          		    esNodeRootTextField.setVisible(false);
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


public void queryExitss2HostInfo(ISDialogQueryContext queryContext){
  String statusResult = "ok";
  String statusMessage = "";
  String dialogTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");
  
  String httpPortStr = "";
  String portStr = "";
  String hostname = "";
  String esNodeRoot = "";
    
  try {


	// create textfield objects for the hostname, port and httpPort
	ISTextField hostnameTextField = queryContext.getISPanel().getTextField("hostname");
	ISTextField HttpPortTextField = queryContext.getISPanel().getTextField("httpPort");
	ISTextField portTextField = queryContext.getISPanel().getTextField("port");
	// The node root is read even when the control was hidden at initialization. It is validated
	// only in the controller-only case further down.
	ISBrowseControl esNodeRootTextField = queryContext.getISPanel().getBrowseControl("esNodeRoot");

	// get the hostname that was entered by the user
	hostname = queryContext.resolveString(hostnameTextField.getText());

	// get the http port number that was entered by the user
	httpPortStr = queryContext.resolveString(HttpPortTextField.getText());

	// get the port number that was entered by the user
	portStr = queryContext.resolveString(portTextField.getText());

	// get the es Node Root directory that was entered by the user
	esNodeRoot = queryContext.resolveString(esNodeRootTextField.getFile());

	// validate input data
	if (queryContext.resolveString("$V(VALIDATION)").equalsIgnoreCase("true"))
	{     
	
 	 	// Checks run in the order hostname, host format, server port, HTTP port, node root. Each
 	 	// runs only while the result is still "ok", so the first failure decides the message and
 	 	// focus.
 	 	if (statusResult.equalsIgnoreCase("ok"))
	 	{
			statusResult = EsValidations.validateEmptyField(hostname);
			// Whatever key validateEmptyField returns for a failure is replaced by HOSTNAME_EMPTY,
			// so one fixed message is shown.
			if (statusResult.equalsIgnoreCase("ok") == false)
			{
				statusResult = "HOSTNAME_EMPTY";
			}
			hostnameTextField.setDefaultFocus(true);
		}
		
		if ( statusResult.equalsIgnoreCase("ok"))
		{
			// The hostname format is checked only when the selected installation type is MultiNode
			// (case-insensitive). For other types any non-empty hostname passes.
			if ( queryContext.resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase( "MultiNode" ) ) 
	  		{
				statusResult = EsValidations.validateHostname( hostname );
				hostnameTextField.setDefaultFocus(true);
			}
		}
 	 
		if ( statusResult.equalsIgnoreCase("ok"))
	 	{
			// The server port and the HTTP port go to the same validator with different second
			// arguments: 1024 here, 1 below.
			statusResult = EsValidations.validatePortFormat(portStr, 1024);
			portTextField.setDefaultFocus(true);
		}
		
		if ( statusResult.equalsIgnoreCase("ok"))
	 	{
			// validate the http port format
			statusResult = EsValidations.validatePortFormat( httpPortStr, 1 );
			HttpPortTextField.setDefaultFocus(true);
		}
		
		if ( statusResult.equalsIgnoreCase("ok"))
		{
		   	// This is the reverse of the initialization condition. The node root must be non-empty
		   	// only when installing the controller without the search server.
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
      queryContext.setReturnValue(true);
    }
    else
    {
      // The failing status string, for example HOSTNAME_EMPTY, is looked up as a message key in
      // EsInstallResourceBundle.
      statusMessage = queryContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + statusResult + ")");

      // Log message to the installer log file
      LogUtils.getLog().logEvent(this,"msg1","Validation failed on ss2 hostname panel with message " + statusMessage);
      
      // Display message on the screen (message type 4)
      queryContext.getWizard().getServices().displayUserMessage(dialogTitle, statusMessage, 4);
      // Every failed check ends in the same message dialog and keeps the wizard on the panel.
      queryContext.setReturnValue(false);
    }
    	
  } catch (Exception e) {
      //error send to log file
      LogUtils.getLog().logEvent(this,"msg1","Validation failed on ss2 hostname panel with message " + e.getMessage());
  }
}

public void generateOptionsEntriesss2HostInfo(ISOptionsContext optionsContext){
  String templateName = null;
  String panelName = "";
  
  panelName = optionsContext.getPanel().getName();
  Vector list = optionsContext.getOptionEntries();
  try
  {
	// Only nodeRootValue gets an initializer here. Both branches below assign all four values
	// before use.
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
        // Values come from the installer variables named after the SS2_ options they fill.
        hostnameValue = optionsContext.resolveString("$V(SS2_HOSTNAME)");
	    portValue = optionsContext.resolveString("$V(SS2_PORT)");
	    httpPortValue = optionsContext.resolveString("$V(SS2_HTTP_PORT)");
	    nodeRootValue = optionsContext.resolveString("$V(SS2_NODE_ROOT)");
    }

    // One description key is shared by all four entries. Only the labels differ.
    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.crawler.info.description");
    String hostnameDescription =  templateName;
    
    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.generic.hostname");
    String hostnameLabel =  templateName;
    
    // For example, hostname node2 gives the option text -V SS2_HOSTNAME="node2".
    templateName = "-V SS2_HOSTNAME=\"" + hostnameValue + "\"";
    String hostnameOption =  templateName;
    
    list.addElement(new OptionsTemplateEntry(hostnameDescription,hostnameLabel,hostnameOption));


    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.crawler.info.description");
    String portDescription =  templateName;
    
    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.generic.port");
    String portLabel =  templateName;
    
    templateName = "-V SS2_PORT=\"" + portValue + "\"";
    String portOption =  templateName;
    
    list.addElement(new OptionsTemplateEntry(portDescription,portLabel,portOption));

    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.crawler.info.description");
    String httpPortDescription =  templateName;
    
    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.http.server.port");
    String httpPortLabel =  templateName;
    
    templateName = "-V SS2_HTTP_PORT=\"" + httpPortValue + "\"";
    String httpPortOption =  templateName;
    
    list.addElement(new OptionsTemplateEntry(httpPortDescription,httpPortLabel,httpPortOption));
    

    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.crawler.info.description");
    String nodeRootDescription =  templateName;
    
    templateName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.destinations.esConfigDirectory");
    String nodeRootLabel =  templateName;
    
    templateName = "-V SS2_NODE_ROOT=\"" + nodeRootValue + "\"";
    String nodeRootOption =  templateName;
    
    // Four entries in all are appended, in the order hostname, port, HTTP port, node root. An
    // exception partway through leaves the entries already added in the list.
    list.addElement(new OptionsTemplateEntry(nodeRootDescription,nodeRootLabel,nodeRootOption));
    
  } catch (Exception e) {
    // error send to log file
    LogUtils.getLog().logEvent(this,"err",e);
  }

}

}
