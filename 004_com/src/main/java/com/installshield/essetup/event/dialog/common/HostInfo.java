/*
 * Holds the hostname and port checks shared by the host panels. checkPort takes an earlier result,
 * normally from validateHostName, and continues only when that result is "ok". It checks the port
 * format first, then optionally calls validatePort, which tests whether the port is in use and can
 * ask the user whether to keep it. Every step moves focus to its control, so after a failure the
 * focus sits on the field that caused it. Results are strings: "ok", compared ignoring case, or
 * otherwise an error key.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.EsValidations;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.TTYPrompt;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

public class HostInfo  extends PanelBase {
  
  /**
   * validation of the port usage on the host, and get the return error
   * code if the validation failed.
   *  if the port is in use the user is asked; choosing the second option
   *  makes the function return ok. else the error code is returned
   *  i.e. PORT.IN.USE or another error code.
   * @param aContext
   * @param hostname
   * @param port
   * @param controlName
   * @return the validation result
   * @throws ServiceException
   */
  protected String validatePort(ISDialogQueryContext aContext, String hostname, String port,
      String controlName) throws ServiceException {
    String errorMsg = "";
    // The error key returned here doubles as the message bundle key used below.
    String validationResult = EsValidations.validatePortUsage(port, hostname,
        1024);
    setForcus(aContext, controlName);
    if (!validationResult.equalsIgnoreCase("ok")) {
      aContext.logEvent(this, "msg1", "Validation failed on controller hostname panel " +
        "with message " + errorMsg);      
      // Any key beginning with PORT.IN.USE is treated as a warning the user may override, and its
      // message gets the port number as a parameter.
      if (validationResult.startsWith("PORT.IN.USE")) {
        String yesOption = aContext.resolveString("$L("+EsConstants.MSG_BUNDLE+", yes)");
        String noOption = aContext.resolveString("$L("+EsConstants.MSG_BUNDLE+", no)");
        errorMsg = aContext.resolveString("$L("+EsConstants.MSG_BUNDLE+", "+validationResult+", "+port+")");
        boolean optCancel = false;
        if (isGUI(aContext)) {
          String[] options = {yesOption,noOption};
          WizardServices services = aContext.getWizard().getServices();
          String opt =  (String)services.getUserInput(validationErrTitle, errorMsg, 
              options, yesOption);                    
          // In GUI mode, yes is the default, and choosing the no option sets optCancel.
          optCancel = opt.equals(noOption);
        } else {
          TTYPrompt tp = new TTYPrompt();
          tp.setDescription(errorMsg);
          tp.setText(aContext.resolveString("$L("+EsConstants.MSG_BUNDLE+", Select option)"));
          tp.setOptions(new String[]{yesOption,noOption});
          tp.setPromptForOptionIndex(true);
          // Console options are numbered from 1, so the default 1 is the yes option and 2 is the
          // no option, matching the GUI branch.
          tp.setDefaultValue(1);
          ConsoleWizardUI cui = (ConsoleWizardUI)aContext.getWizardUI();
          int ival = cui.getTTY().promptInt(tp);                    
          optCancel = (ival == 2);
        }
        if (optCancel) {
          validationResult = "ok";
        }        
      } else {
        // Other failures cannot be overridden: their key is resolved to a message, and the key
        // itself is returned unchanged.
        errorMsg = aContext.resolveString("$L("+EsConstants.MSG_BUNDLE+", "+validationResult+")");
      }
      if (errorMsg != null && errorMsg.length() > 0) {
        aContext.logEvent(this, "wrn", errorMsg);
      }
    }    
    return validationResult;
  }


  protected String validateHostName(ISDialogQueryContext session, String hostname) {
    String validationResult = EsValidations.validateEmptyField(hostname);
    if (!validationResult.equalsIgnoreCase("ok")) {
      // Any failure from the empty check is replaced by the single key HOSTNAME_EMPTY.
      validationResult = "HOSTNAME_EMPTY";
    }
    setForcus(session, "hostname");
    if (validationResult.equalsIgnoreCase("ok")) {
      // do not do hostname validation for single node.
      String installType = session.resolveString("$V("+ 
          "IS_SELECTED_INSTALLATION_TYPE"+")");
      // With the SingleNode installation type, any non-empty hostname is accepted without further
      // checks.
      if (installType.equalsIgnoreCase("SingleNode")) {
        return "ok"; 
      }
      validationResult = EsValidations.validateHostname(hostname);
      setForcus(session, "hostname");
    }
    return validationResult;
  }

   protected String checkPort(ISDialogQueryContext session, String validationResult,
       String hostname, String port, boolean checkDulicity) throws ServiceException {     
    // A result that is not "ok" passes straight through, so a hostname error takes precedence over
    // port errors.
    if (validationResult.equalsIgnoreCase("ok")) {
      validationResult = EsValidations.validatePortFormat(port, 1024);
      setForcus(session, "port");
    }
    // When this flag is false, only the format is checked and no prompt can appear.
    if (checkDulicity) {
      if (validationResult.equalsIgnoreCase("ok")) {
        validationResult = validatePort(session, hostname, port, "port");
      }
    }

    return validationResult;
  }
  
}
