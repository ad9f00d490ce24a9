/*
 * Handles the wizard events of the panel that asks where the DB2 client image is. It shows the
 * autorun label only on Windows, validates the chosen path on exit, and writes
 * CD_LOCATION_DB2_RTCL to the options file. On exit, the path from the cdPath browse control, the
 * db2rtcl.rsp sample response file path and the platform's setup program go to
 * EsValidations.validateCdImage when VALIDATION_CD is true. A status of ok sets the return value
 * to true; any other status is looked up as a resource key, shown in an error dialog, and answered
 * with false. This panel handles no unpack label.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelcdPromptDb2Rtcl
{
    
    // Standard copyright tag added to all modules.
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    // Initialize the UI for the panel.
    public void initializeUIcdPromptDb2Rtcl(com.installshield.event.ui.ISDialogContext context)
    {
        // Failures while looking up or changing the label are logged and not rethrown.
        try
        {
            // set visibility for the autorun instructions label
            com.installshield.ui.controls.ISControl autorunInstructionsControl = context.getISPanel().getControl("autorunInstructions");
            // If the panel has no autorunInstructions control, nothing is changed.
            if ( autorunInstructionsControl != null )
            {
                // The label is shown and enabled only on Windows, and hidden and disabled on every
                // other platform.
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
    public void queryExitcdPromptDb2Rtcl(com.installshield.event.ui.ISDialogQueryContext context)
    {
        // Remains ok when VALIDATION_CD is not true, so the path is then accepted without checks.
        String queryStatus = "ok";
        String rspFile ="";
        String errTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
          
        String image;
        String baseName;
        String prog;
          
        try
        {
            // Get the controls for the panel, so we can get data and display messages etc.
            com.installshield.ui.controls.ISBrowseControl browsecontrol = (com.installshield.ui.controls.ISBrowseControl) context.getISPanel().getBrowseControl("cdPath");
            // Get the image path
            image = context.resolveString(browsecontrol.getFile());
            // Set the pretagged data file name
            baseName = context.resolveString("$N($W(defaults.db2CdCurrDir)/samples/db2rtcl.rsp)");
            // Set the installation program for this product
            prog = "";
            
            // The program name given to the validator is setup.exe on Windows and db2setup on
            // every other platform.
            if ( com.ibm.es.install.Utils.isWindows() )
            {
                prog = "setup.exe";
            }
            else
            {
                prog = "db2setup";
            }
            
            // Do the image level validations
            if (context.resolveString("$V(VALIDATION_CD)").equalsIgnoreCase("true"))
            {
                // Since queryStatus is still ok at this point, validation runs exactly when
                // VALIDATION_CD equals true, ignoring case.
                if (context.resolveString("$V(VALIDATION_CD)").equalsIgnoreCase("true") && queryStatus.equalsIgnoreCase("ok") )
                {
                    // The client-specific key is the message the validator is given for a wrong
                    // image. Focus returns to the browse control after the check whatever its
                    // result.
                    queryStatus = com.ibm.es.install.EsValidations.validateCdImage(image, baseName, prog, "DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG");
                    browsecontrol.setDefaultFocus(true);
                }
            }
      
        // The comparison ignores case, so OK passes as well as ok.
        if (queryStatus.equalsIgnoreCase("ok"))
        {   // Validations were valid, return true.
            context.setReturnValue(true);
        }
        else
        {   // Validations were not valid. Display the status message and return false.
            // The failing status is used as a key into EsInstallResourceBundle. For example,
            // DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG would be shown as the text stored under that
            // key.
            String sMsg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + queryStatus + ")");
            LogUtils.getLog().logEvent(this,"msg1", "Validation failed on DB2 Client CD panel with message " + sMsg);
            // The message is logged first, then shown under the localized validation error title,
            // and false reports the exit check as failed.
            context.getWizard().getServices().displayUserMessage(errTitle, sMsg, 4);
            context.setReturnValue(false);
        }
      
        } 
        catch (Exception e)
        {
            // Any exception in the block is only logged with its message; no return value is set
            // on this path.
            LogUtils.getLog().logEvent(this,"msg1", "Validation failed on DB2 Client CD panel with message " + e.getMessage());
        } 
    }
    
    //Generate data for the options file.
    public void generateOptionsEntriescdPromptDb2Rtcl(com.installshield.event.ISOptionsContext context)
    {
        com.installshield.wizard.OptionsTemplateEntry optionsEntry = null;
      
        String panelName = context.getPanel().getName();
        // The new entry is appended to this vector from the context rather than returned.
        Vector vec = context.getOptionEntries();
      
        try
        {
            String value;
            // When the value type is 1, a localized wizard resource string is written instead of
            // the CD_LOCATION_DB2_RTCL value.
            if (context.getValueType() == 1)
            {
                value = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
            }
            else
            {
                value = context.resolveString("$V(CD_LOCATION_DB2_RTCL)");
            }

            // Nested lookup: the Db2.client.disk text is resolved first and given to the
            // Media.request text from the same bundle.
            String inputRequest = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Media.request, $L(com.ibm.es.install.EsInstallResourceBundle, Db2.client.disk))");
              
            String comment = "";
            // With a value of /mnt/client, this yields -V CD_LOCATION_DB2_RTCL="/mnt/client".
            String logStr = "-V CD_LOCATION_DB2_RTCL=\"" + value + "\"" ;
      
            optionsEntry = new OptionsTemplateEntry(inputRequest, comment, logStr);
            vec.addElement(optionsEntry);
      
           
        }
        catch (Exception e)
        {
            LogUtils.getLog().logEvent(this,"err",e);
        }
    }
}
