/*
 * Handles the three wizard events of the panel that asks where the DB2 install image is.
 * Initialization shows or hides two instruction labels depending on the platform. The exit query
 * validates the chosen path, and options generation writes the CD_LOCATION_DB2 variable as a -V
 * entry. On exit, the path from the cdPath browse control is passed to
 * EsValidations.validateCdImage together with a sample response file path and the platform's setup
 * program name, but only when VALIDATION_CD resolves to true. A status of ok sets the return value
 * to true; any other status is used as a resource key for the error dialog.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

/**
 * Holds no fields besides the constant, so each handler depends only on the context passed to it
 * and the handlers share no state.
 */
public class PanelcdPromptDb2
{
    
    // Standard copyright tag added to all modules.
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    //Initialize the UI for the panel.
    public void initializeUIcdPromptDb2(com.installshield.event.ui.ISDialogContext context)
    {
        // Any failure while looking up or changing the labels is logged and not rethrown, so
        // initialization never propagates an exception.
        try
        {
            // set visibility for the autorun instructions label
            com.installshield.ui.controls.ISControl autorunInstructionsControl = context.getISPanel().getControl("autorunInstructions");
            // A panel without this control skips the step rather than failing, and the unpack
            // label below is checked separately in the same way.
            if ( autorunInstructionsControl != null )
            {
                // Visibility and enabled state are always set together, so a hidden label is never
                // left enabled.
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
            // set visibility for the unpack instructions label
            com.installshield.ui.controls.ISControl unpackInstructionsControl = context.getISPanel().getControl("unpackInstructions");
            if ( unpackInstructionsControl != null )
            {
                // The unpack label is shown only on AIX; on every other platform, Windows
                // included, it is hidden and disabled.
                if ( com.ibm.es.install.Utils.isAix() )
                {
                    unpackInstructionsControl.setVisible(true);
                    unpackInstructionsControl.setEnabled(true);
                }
                else
                {
                    unpackInstructionsControl.setVisible(false);
                    unpackInstructionsControl.setEnabled(false);                  
                }
            }
        }
        catch (Exception e)
        {
            LogUtils.getLog().logEvent(this,"err",e);
        } 
    }
    
    //Perform exit validation for the panel.
    public void queryExitcdPromptDb2(com.installshield.event.ui.ISDialogQueryContext context)
    {
        // Starts as ok so that, when VALIDATION_CD is not true, no check runs and the path is
        // accepted unchanged.
        String queryStatus = "ok";
        String rspFile ="";
        String errTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
          
        String image;
        String baseName = "";
      
        try
        {
        // Get the controls for the panel, so we can get data and display messages etc.
        com.installshield.ui.controls.ISBrowseControl browsecontrol = (com.installshield.ui.controls.ISBrowseControl) context.getISPanel().getBrowseControl("cdPath");
        // Get the image path
        image = context.resolveString(browsecontrol.getFile());

        // Path to the db2ese.rsp sample response file under the directory from
        // defaults.db2CdCurrDir; it goes to the validator as the second argument, after the image
        // path.
        baseName = context.resolveString("$N($W(defaults.db2CdCurrDir)/samples/db2ese.rsp)");

      
        String prog ;
        // Chooses the program name given to the validator: setup.exe on Windows, db2setup on every
        // other platform.
        if ( com.ibm.es.install.Utils.isWindows() )
        {
            prog = "setup.exe";
        }
        else
        {
            prog = "db2setup";
        }
         
        // Do the image level validations
        if ( context.resolveString("$V(VALIDATION_CD)").equalsIgnoreCase("true") && queryStatus.equalsIgnoreCase("ok") )
        {
            // Runs only when VALIDATION_CD equals true, ignoring case. The returned status
            // replaces ok, and focus goes back to the browse control whatever the result, so the
            // user can correct the path.
            queryStatus = com.ibm.es.install.EsValidations.validateCdImage(image, baseName, prog, "DB2_INSTALL_IMAGE_INCORRECT_MSG");
            browsecontrol.setDefaultFocus(true);
        }
        
        // The comparison ignores case, so a returned OK is accepted as well.
        if (queryStatus.equalsIgnoreCase("ok"))
        {   // Validations were valid, return true.
            context.setReturnValue(true);
        }
        else
        {   // Validations were not valid. Display the status message and return false.
            // The failing status is used as a key into EsInstallResourceBundle. For example, a
            // status of DB2_INSTALL_IMAGE_INCORRECT_MSG would be shown as the text stored under
            // that key.
            String sMsg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + queryStatus + ")");
            LogUtils.getLog().logEvent(this,"msg1", "Validation failed on DB2 CD panel with message " + sMsg);
            // The message is logged first, then shown in a dialog under the localized validation
            // error title, and false reports the exit check as failed.
            context.getWizard().getServices().displayUserMessage(errTitle, sMsg, 4);
            context.setReturnValue(false);
        }
      
        } 
        catch (Exception e)
        {
            // Any exception in the block, such as a failed cast of the cdPath control, is only
            // logged with its message; setReturnValue is not called on this path.
            LogUtils.getLog().logEvent(this,"msg1", "Validation failed on DB2 CD panel with message " + e.getMessage());
        } 
    }
    
    //Generate data for the options file.
    public void generateOptionsEntriescdPromptDb2(com.installshield.event.ISOptionsContext context)
    {
        com.installshield.wizard.OptionsTemplateEntry optionsEntry = null;
      
        String panelName = context.getPanel().getName();
        // The new entry is appended to this vector from the context rather than returned.
        Vector vec = context.getOptionEntries();
      
        try
        {
            String value;
            // When the value type is 1, a localized string from the wizard resources is written
            // instead of the current CD_LOCATION_DB2 value.
            if (context.getValueType() == 1)
            {
                value = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
            }
            else
            {
                value = context.resolveString("$V(CD_LOCATION_DB2)");
            }

            // Unlike the other media panels, the prompt is the Db2.disk text resolved directly,
            // without the Media.request wrapper.
            String inputRequest = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Db2.disk");
              
            String comment = "";
            // With a value of /mnt/db2, this yields -V CD_LOCATION_DB2="/mnt/db2".
            String logStr = "-V CD_LOCATION_DB2=\"" + value + "\"" ;
      
            optionsEntry = new OptionsTemplateEntry(inputRequest, comment, logStr);
            vec.addElement(optionsEntry);
      
           
        }
        catch (Exception e)
        {
            LogUtils.getLog().logEvent(this,"err",e);
        }
    }
}
