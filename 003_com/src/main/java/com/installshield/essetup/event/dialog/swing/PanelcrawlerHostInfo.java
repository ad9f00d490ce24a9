/*
 * Handles a crawler host panel in three steps: hiding the node root browse control for a
 * crawler-only selection when the panel opens, validating host, port and node root before the user
 * leaves, and adding three entries to the options template. Which checks run depends on the
 * fController.active and fCrawler.active properties, resolved as strings and compared to "true" or
 * "false" ignoring case. Validation is skipped unless the VALIDATION variable resolves to "true".
 * It is a chain in which each check runs only while the status is still "ok". A port reported as
 * in use prompts the user instead of blocking outright.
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

public class PanelcrawlerHostInfo
{
  public static final String COPYRIGHT = 
    "Example ConfidentialOCO Source Materials " +
    "DB2 Information Integrator OmniFind Edition Version 8.2 " +
    "(Program Number:  5724-C74)" +
    "(c ) Copyright Example Corp. 2003, 2004, 2005.  " +
    "The source code for this program is not published or " +
    "otherwise divested of its trade secrets, irrespective of what has " +
    "been deposited with the U.S. Copyright Office.";

	public void initializeUIcrawlerHostInfo(ISDialogContext context) {
	    try {
    			String isController= context.resolveString("$P(fController.active)");
    			String isCrawler = context.resolveString("$P(fCrawler.active)");
    			// Hide the node root control if only the crawler is chosen.
    			if(isController.equalsIgnoreCase("false") && isCrawler.equalsIgnoreCase("true")) {
                    // Any other combination, including both roles active, leaves the control as
                    // the panel defines it; the null check skips panels that lack the control.
                    ISBrowseControl directoryValue = context.getISPanel().getBrowseControl("esNodeRoot");
    				if(null != directoryValue) {
    					directoryValue.setVisible(false);
    					directoryValue.setEnabled(false);
    				}
    			}
    	 } catch(Exception ex) {
	      		LogUtils.getLog().logEvent(this, "err", ex);
	    	 }
    }

	/**
	 * Sets true to let the wizard leave the panel and false to keep it; on an exception only the
	 * message is logged and no return value is set.
	 */
	public void queryExitcrawlerHostInfo(ISDialogQueryContext context) {
		String errorStatus = "ok";
		String result = "";
		String title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
		try {
            ISTextField hostNameValue = context.getISPanel().getTextField("hostname");
			String hostName = context.resolveString(hostNameValue.getText());

			String port = "port";
			ISTextField portValue = context.getISPanel().getTextField(port);
			String portNum = context.resolveString(portValue.getText());

            ISBrowseControl esNodeRootValue = context.getISPanel().getBrowseControl("esNodeRoot");
			// All three controls are read up front, so the node root is fetched even when no check
			// below uses it.
			String esNodeRoot = context.resolveString(esNodeRootValue.getFile());
			
    	  	// Determine if there are validations to perform
    	  	String validation = context.resolveString("$V(VALIDATION)");
    	  	if (validation.equalsIgnoreCase("true")) {
    	  		if (errorStatus.equalsIgnoreCase("ok")) {
					errorStatus = EsValidations.validateEmptyField(hostName);
					// Any failure from the generic empty check is reported as HOSTNAME_EMPTY so
					// the message points at the host field.
					if(!errorStatus.equalsIgnoreCase("ok")){
						errorStatus = "HOSTNAME_EMPTY";
					}
					hostNameValue.setDefaultFocus(true);
  		  		}

	  		if (errorStatus.equalsIgnoreCase("ok")) {
	  		    String selectedType = context.resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)");
				// Host name format is validated only when the installation type equals MultiNode,
				// ignoring case.
				if(selectedType.equalsIgnoreCase("MultiNode")) {
					errorStatus = EsValidations.validateHostname(hostName);
					hostNameValue.setDefaultFocus(true);
				}
			}
	    
		    if (errorStatus.equalsIgnoreCase("ok")) {
			    errorStatus = EsValidations.validatePortFormat(portNum, 1024);
         		portValue.setDefaultFocus(true);
         	}

			String isController= context.resolveString("$P(fController.active)");
			String isCrawler= context.resolveString("$P(fCrawler.active)");

 		    // Port usage is tested only for a crawler-only selection and only after the format
 		    // check passed; with both roles active or controller only, the port is checked for
 		    // format alone.
 		    if (errorStatus.equalsIgnoreCase("ok") && isController.equalsIgnoreCase("false") && isCrawler.equalsIgnoreCase("true")) {
			    errorStatus = EsValidations.validatePortUsage(portNum, hostName, 1024);
         		portValue.setDefaultFocus(true);
         	}

 		    // The node root must be non-empty only for a controller-only selection; in the
 		    // crawler-only case initializeUIcrawlerHostInfo hides that control and this check is
 		    // skipped.
 		    if (errorStatus.equalsIgnoreCase("ok") && isController.equalsIgnoreCase("true") && isCrawler.equalsIgnoreCase("false")) {
			    errorStatus = EsValidations.validateEmptyField(esNodeRoot);
         		esNodeRootValue.setDefaultFocus(true);
         	}
      	}

		if (errorStatus.equalsIgnoreCase("ok")) {
			context.setReturnValue(true);
		} else {
            // Retrieve localized error message
            String message = "$L(com.ibm.es.install.EsInstallResourceBundle, "+errorStatus+")";
            // With an empty host name the status is HOSTNAME_EMPTY, every later check is skipped,
            // and this resolves the text stored under key HOSTNAME_EMPTY in the install resource
            // bundle.
            result = context.resolveString(message);
            LogUtils.getLog().logEvent( this, "msg1", "Validation failed on controller hostname panel with message "+result );
        	// Only a status equal to PORT.IN.USE, ignoring case, gets the yes/no prompt, whereas
        	// the controller panel matches any status that starts with it.
        	if (errorStatus.equalsIgnoreCase("PORT.IN.USE")) {
        		String yes = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, yes)");
		        String no = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, no)");

				String[] answer = { yes, no };
				String answerChoice = (String)context.getWizard().getServices().getUserInput(title,
											result,answer,yes);
				
				// Yes returns false and keeps the user on the panel; no returns true and accepts
				// the port even though it was reported as in use.
				if ( answerChoice.equals(yes) ) {
					context.setReturnValue(false);
				} else {
					context.setReturnValue(true);				
				}        		
        	} else {
				// Any other failure shows the message and keeps the user on the panel.
				context.getWizard().getServices().displayUserMessage(title, result, 4);
        		context.setReturnValue(false);
        	}
		}
		} catch(Exception ex) {
  			LogUtils.getLog().logEvent( this, "msg1", "Validation failed on crawler hostname panel with message "+ex.getMessage() );
		}
	}

	public void generateOptionsEntriescrawlerHostInfo(ISOptionsContext context)
	{
		OptionsTemplateEntry entry = null;
		String name = context.getPanel().getName();
		Vector vTemplate = context.getOptionEntries();
		
		try
		{
			String crawlerHost = null;
			String crawlerPort = null;
			String crawlerNodeRoot = null;
	
			// Check to see if returning basic template only
			boolean bufferRequired = context.getValueType() == 1;
			// Value type 1 fills all three values with one localized placeholder from the wizard
			// resources.
			if ( bufferRequired )
			{
				crawlerHost = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				crawlerPort = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				crawlerNodeRoot = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				
			}
			else
			{
				// Otherwise the values come from the CRAWL_HOSTNAME, CRAWL_PORT and
				// CRAWL_NODE_ROOT variables rather than from the panel controls.
				crawlerHost = context.resolveString("$V(CRAWL_HOSTNAME)");
				crawlerPort = context.resolveString("$V(CRAWL_PORT)");
				crawlerNodeRoot = context.resolveString("$V(CRAWL_NODE_ROOT)");
			}
			
			//Create entry (with the values requested above) and add entry to template vector
			String desc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.crawler.info.description");
			String optionType = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.generic.hostname");
			// The three entries share one description and differ by label and option; with host
			// crawl1 this line gives -V CRAWL_HOSTNAME="crawl1".
			String optionStr = "-V CRAWL_HOSTNAME=\"" + crawlerHost + "\"";
			entry = new OptionsTemplateEntry(desc, optionType, optionStr);
			vTemplate.addElement(entry);
			
			desc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.crawler.info.description");
			optionType = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.generic.port");
			optionStr = "-V CRAWL_PORT=\""+crawlerPort+"\"";
			entry = new OptionsTemplateEntry(desc, optionType, optionStr);
			vTemplate.addElement(entry);
	
			desc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.crawler.info.description");
			optionType = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.destinations.esConfigDirectory");
			optionStr = "-V CRAWL_NODE_ROOT=\""+crawlerNodeRoot+"\"";
			entry = new OptionsTemplateEntry(desc, optionType, optionStr);
			vTemplate.addElement(entry);
			
		}
		catch(Exception ex)
		{
			// An exception part way leaves earlier entries in the vector, so the template can hold
			// the host entry without the port or node root entry.
			LogUtils.getLog().logEvent(this, "err", ex);
		}
	}
}
