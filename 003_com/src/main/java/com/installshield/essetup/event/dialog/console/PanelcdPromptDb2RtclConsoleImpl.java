/*
 * Console handlers for the panel that asks where the media image kept in CD_LOCATION_DB2_RTCL is
 * located. consoleInteractioncdPromptDb2Rtcl prompts for a path with the stored value as the
 * default and writes the reply back to CD_LOCATION_DB2_RTCL. queryExitcdPromptDb2Rtcl reads that
 * variable and, if VALIDATION_CD is true, checks the image for the db2rtcl.rsp response file and a
 * setup program before the panel may be left. generateOptionsEntriescdPromptDb2Rtcl adds the
 * variable to an options template as a -V entry. The prompt has to run before the exit query, and
 * every handler logs exceptions rather than rethrowing them.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsValidations;
import com.ibm.es.install.Utils;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class PanelcdPromptDb2RtclConsoleImpl 
{
   /** The copyright information. */
   public static final String COPYRIGHT = "ExampleCo Confidential" + "OCO Source Materials " + "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number: " + " 5724-C74)" + "(c ) Copyright ExampleCo 2003, 2004, 2005. " + " The source code for this program is not " + "published or otherwise divested of " + "its trade secrets, irrespective of what has " + "been deposited with the U.S. Copyright Office.";

  /**
   * Retrieves the context and asks for the media.
   */
  public void consoleInteractioncdPromptDb2Rtcl(ISDialogContext dialogContext) 
  {
    // The cast requires a console wizard UI; it lies outside the try, so a failing cast is not
    // logged here.
    ConsoleWizardUI consoleUI = ((ConsoleWizardUI)dialogContext.getWizardUI());
    TTYDisplay tty = consoleUI.getTTY();
    
    try 
    {
      // Resolving the strings before any output means an exception here skips both the prompt and
      // the store.
      String caption = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Db2.client.disk");
      String whichMedia = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.Media");
      String disableAutoRun = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "DISABLE.AUTORUN");
      tty.printLine(caption);
      tty.printLine();
      
      // Retrieve value for media location directly from the user. Use previous
      // value by default.
      String value = tty.prompt(whichMedia, 
                      dialogContext.resolveString("$V(CD_LOCATION_DB2_RTCL)"));
      // The blank line separates the prompt from the autorun advice.
      tty.printLine();
      
      // If this is windows, tell the user to disable the autorun service.
      if (Utils.isWindows())
      {
        // The autorun advice is shown only when Utils.isWindows() is true.
        tty.printLine(disableAutoRun);
        tty.printLine();
      }
    
      // The reply overwrites CD_LOCATION_DB2_RTCL for the exit query and the options generator.
      dialogContext.getServices().getISDatabase().setVariableValue("CD_LOCATION_DB2_RTCL", value);
    }
    catch(Exception e) 
    {
      // The exception is only logged, and CD_LOCATION_DB2_RTCL keeps its previous value.
      LogUtils.getLog().logEvent(this, "err", e);
    }
  }
  
  /**
   * 'Validate' the CD image.
   */
  public void queryExitcdPromptDb2Rtcl(ISDialogQueryContext context)
  {
    // The initial "ok" means the panel passes unchecked whenever validation is off.
    String validationResult = "ok";
    String messageName="";
    // This resolve runs outside the try, so an exception from it escapes the method.
    String errorTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
    ConsoleWizardUI consoleUI = ((ConsoleWizardUI)context.getWizardUI());
    TTYDisplay tty = consoleUI.getTTY();
    
    try 
    {
      String cdLocation = context.getServices().getISDatabase().getVariableValue("CD_LOCATION_DB2_RTCL");
      // $N is applied to the path samples/db2rtcl.rsp under defaults.db2CdCurrDir, giving the
      // expected contents.
      String expectedContents = context.resolveString("$N($W(defaults.db2CdCurrDir)/samples/db2rtcl.rsp)");
      // Utils.isWindows() selects setup.exe; any other platform expects db2setup.
      String expectedFile = Utils.isWindows() ? "setup.exe" : "db2setup";
      String missingMediaMessage = "DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG";
                
      // VALIDATION_CD is compared without regard to case.
      if (context.resolveString("$V(VALIDATION_CD)").equalsIgnoreCase("true"))
      {                
        if (validationResult.equalsIgnoreCase("ok"))
        {
          validationResult = EsValidations.validateCdImage(cdLocation, 
                                                      expectedContents, 
                                                      expectedFile, 
                                                      missingMediaMessage);
        }
      }

      // Success is any casing of "ok".
      if (validationResult.equalsIgnoreCase("ok"))
      {
        context.setReturnValue(true);
      }
      else
      {
        // A failing result is used as a resource key. For example,
        // DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG becomes
        // $L(com.ibm.es.install.EsInstallResourceBundle, DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG),
        // and that resolves to the localized text.
        String resolvedString = "$L(com.ibm.es.install.EsInstallResourceBundle, " + validationResult + ")";
        String error = context.resolveString(resolvedString);          
        LogUtils.getLog().logEvent(this, "msg1", "Validation failed on DB2 remote client CD panel with message " + error);
        tty.printLine(errorTitle);
        tty.printLine(error);
        tty.printLine();
        // A false return value refuses the exit, after the error title, the message and a blank
        // line have been printed.
        context.setReturnValue(false);
      }
    }
    catch (Exception e)
    {
      // Only the exception message is logged on this path, and no return value is set.
      LogUtils.getLog().logEvent(this, "msg1", "Validation failed on DB2 Client CD panel with message " + e.getMessage());
    }
  }
  
  /** 
   * Generates options entry to indicate the location of the media.
   */
  public void generateOptionsEntriescdPromptDb2Rtcl(ISOptionsContext context) 
  {
    Object event = null;
    String panelName = context.getPanel().getName();
    Vector optionsEntries = context.getOptionEntries();
    
    try 
    {
      // A value type of 1 records the WizardBean.valueStr placeholder text instead of
      // CD_LOCATION_DB2_RTCL.
      int valueType = context.getValueType();
      String cdloc = null;
      if (valueType == 1)
      {
        cdloc = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources",
                                       "WizardBean.valueStr");
      }
      else
      {
        cdloc = context.resolveString("$V(CD_LOCATION_DB2_RTCL)");
      }
      // The nested $L fills the Media.request text with the Db2.client.disk media name.
      String caption = context.resolveString(
      "$L(com.ibm.es.install.EsInstallResourceBundle, "
      + "Media.request, $L(com.ibm.es.install.EsInstallResourceBundle, Db2.client.disk))");
      String fieldName = "";
      // For example, a location of /mnt/client gives -V CD_LOCATION_DB2_RTCL="/mnt/client".
      String templateTag = "-V CD_LOCATION_DB2_RTCL=" +  "\"" + cdloc + "\"";
      
      // The entry is appended with an empty field name to the list that the context supplies.
      optionsEntries.addElement(new OptionsTemplateEntry(caption, fieldName, templateTag));      
    }
    catch (Exception e) 
    {
      // A failure is logged, and no entry is added for this panel.
      LogUtils.getLog().logEvent(this, "err", e);
    }
  }
}
