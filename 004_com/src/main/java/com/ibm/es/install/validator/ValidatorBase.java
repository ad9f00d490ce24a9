package com.ibm.es.install.validator;

import com.ibm.es.install.EsConstants;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizardx.panels.UserInputFieldValidator;

/**
 * Shared driver for installer field validators. validate skips unless the UI is console or AWT and
 * needValidate agrees. It then resolves the field value into input and calls the subclass's
 * doValidate; when that returns a message key, it shows the resolved text and rejects the field.
 * Subclasses supply doValidate and may override needValidate or the message type.
 */
public abstract class ValidatorBase extends UserInputFieldValidator {

   /**
    * Set by validate just before doValidate runs, so subclasses read it only from there.
    */
   protected String input;

   protected boolean isGUI() {
      WizardUI ui = getUserInterface();
      // Only console and AWT interfaces count; any other UI, or none, makes validate skip.
      return ((ui != null) && (ui instanceof ConsoleWizardUI || ui instanceof AWTWizardUI));
   }

   public void displayMessage(String error) {
      displayMessage(error, 3);
   }

   /**
    * Does nothing without a UI. Otherwise it shows the message under a localized title and then
    * calls selectField.
    */
   protected void displayMessage(String error, int mesgType) {

      if (getUserInterface() != null) {
         String displayTitle = resolveString("$L(" + EsConstants.MSG_BUNDLE + ", VALIDATION_TITLE)");
         getUserInterface().displayUserMessage(displayTitle, error, mesgType);
         selectField();
      }
   }

   protected String resolveMessage(String errorKey) {

      // For example, key PATH_INVALID becomes $L(bundle, PATH_INVALID), which resolves to the
      // localized text.
      return resolveString("$L(" + EsConstants.MSG_BUNDLE + ", " + errorKey + ")");

   };

   public boolean validate() {
      boolean retValue = true;
      try {
         // do validation only on GUI
         if (!isGUI() || !needValidate()) {
            logEvent(this, "msg1", this.getClass().getName() + " Skip validation ");
            return retValue;
         }

         this.input = resolveString(getField().getValue());

         // A null key means the value passed.
         String errorKey = doValidate();

         if (errorKey == null) {
            return retValue;
         }

         logEvent(this, "msg1", this.getClass().getName() + " Validate failed with message "
            + resolveMessage(errorKey));

         displayMessage(resolveMessage(errorKey));
         retValue = false;

      } catch (Exception e) {
         // An exception is logged and the field is accepted, so an error inside a check never
         // blocks the user.
         logEvent(this, "msg1", e);
         // report no error and continue to go next
         return retValue;
      }

      return retValue;

   }

   protected boolean needValidate() {
      return true;
   }

   protected abstract String doValidate();

}
