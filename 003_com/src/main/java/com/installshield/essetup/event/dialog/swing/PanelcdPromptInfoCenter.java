/*
 * Handles the wizard events of the panel that asks where the Information Center image is. It shows
 * the autorun label only on Windows, checks the chosen path on exit, and writes
 * CD_LOCATION_INFO_CENTER to the options file. The exit check passes the browse path, the fixed
 * name setup.jar and the resolved defaults.icInstallPgm value to EsValidations.validateCdImage,
 * but only when VALIDATION_CD is true. An ok status sets the return value to true. Any other
 * status becomes a resource key whose text is logged, shown in an error dialog and answered with
 * false.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelcdPromptInfoCenter
{
    
    // Standard copyright tag added to all modules.
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    //Initialize the UI for the panel.
    public void initializeUIcdPromptInfoCenter(com.installshield.event.ui.ISDialogContext context)
    {
        // Failures while looking up or changing the label are logged and not rethrown.
        try
        {
            // set visibility for the autorun instructions label
            com.installshield.ui.controls.ISControl autorunInstructionsControl = context.getISPanel().getControl("autorunInstructions");
            // A panel without the autorunInstructions control is left unchanged.
            if ( autorunInstructionsControl != null )
            {
                // Shown and enabled on Windows, hidden and disabled on every other platform.
                if ( com.ibm.es.install.Utils.isWindows() )
                {
                    autorunInstructionsControl.setVisible(true);
                    autorunInstructionsControl.setEnabled(true);
                }
                else
                {
                    autorunInstructionsControl.setVisible(false);
                    autorunInstructionsControl.setEnabled(false);
                }
            }
        }
        catch (Exception e)
        {
            LogUtils.getLog().logEvent(this,"err",e);
        } 
    }
    
    // Perform exit validation for the panel.
    public void queryExitcdPromptInfoCenter(com.installshield.event.ui.ISDialogQueryContext context)
    {
        // Stays ok when VALIDATION_CD is not true, so the path is then accepted unchecked.
        String queryStatus = "ok";
        String rspFile ="";
        String errTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
          
        String image;
        String prog;
        String loc;
      
        try
        {
        // Get the controls for the panel, so we can get data and display messages etc.
        com.installshield.ui.controls.ISBrowseControl browsecontrol = (com.installshield.ui.controls.ISBrowseControl) context.getISPanel().getBrowseControl("cdPath");
        // Get the image path
        image = context.resolveString(browsecontrol.getFile());
        // Unlike the DB2 panels, the program name goes in the validator's second argument and the
        // resolved defaults.icInstallPgm value in the third, with the same name on every platform.
        prog  = "setup.jar";
        loc   = context.resolveString("$W(defaults.icInstallPgm)");
      
        if ( context.resolveString("$V(VALIDATION_CD)").equalsIgnoreCase("true") && queryStatus.equalsIgnoreCase("ok")  )
        {
            // Runs only when VALIDATION_CD equals true, ignoring case. Focus returns to the browse
            // control after the check whatever the result.
            queryStatus = com.ibm.es.install.EsValidations.validateCdImage(image, prog, loc, "INFOCENTER_IMAGE_INCORRECT_MSG");
            browsecontrol.setDefaultFocus(true);
        }
      
        // The comparison ignores case, so OK passes too.
        if (queryStatus.equalsIgnoreCase("ok"))
        {   // Validations were valid, return true.
            context.setReturnValue(true);
        }
        else
        {   // Validations were not valid. Display the status message and return false.
            // The failing status is used as a key into EsInstallResourceBundle. For example,
            // INFOCENTER_IMAGE_INCORRECT_MSG would be shown as the text stored under that key.
            String sMsg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + queryStatus + ")");
            LogUtils.getLog().logEvent(this,"msg1", "Validation failed on Info Center CD panel with message " + sMsg);
            // The message is logged first, then shown under the localized validation error title,
            // and false reports the exit check as failed.
            context.getWizard().getServices().displayUserMessage(errTitle, sMsg, 4);
            context.setReturnValue(false);
        }
      
        } 
        catch (Exception e)
        {
            // Any exception in the block, including a failed cast of cdPath, is only logged;
            // setReturnValue is not called here.
            LogUtils.getLog().logEvent(this,"msg1", "Validation failed on Info Center CD panel with message " + e.getMessage());
        } 
    }
    
    //Generate data for the options file.
    public void generateOptionsEntriescdPromptInfoCenter(com.installshield.event.ISOptionsContext context)
    {
        com.installshield.wizard.OptionsTemplateEntry optionsEntry = null;
      
        String panelName = context.getPanel().getName();
        // The new entry is appended to this vector from the context rather than returned.
        Vector vec = context.getOptionEntries();
      
        try
        {
            String value;
            // When the value type is 1, a localized wizard resource string is written instead of
            // the CD_LOCATION_INFO_CENTER value.
            if (context.getValueType() == 1)
            {
                value = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
            }
            else
            {
                value = context.resolveString("$V(CD_LOCATION_INFO_CENTER)");
            }

            // The InfoCenter.disk text is resolved first and given to the Media.request text from
            // the same bundle.
            String inputRequest = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Media.request, $L(com.ibm.es.install.EsInstallResourceBundle, InfoCenter.disk))"); 
              
            String comment = "";
            // With a value of /mnt/ic, this yields -V CD_LOCATION_INFO_CENTER="/mnt/ic".
            String logStr = "-V CD_LOCATION_INFO_CENTER=\"" + value + "\"" ;
      
            optionsEntry = new OptionsTemplateEntry(inputRequest, comment, logStr);
            vec.addElement(optionsEntry);
      
           
        }
        catch (Exception e)
        {
            LogUtils.getLog().logEvent(this,"err",e);
        }
    }
}
