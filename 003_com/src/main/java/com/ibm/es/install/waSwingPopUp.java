/*
 * Shows a titled message through the current wizard UI, logs it at a level picked by logLevel, and
 * can end the JVM afterwards. Before display, formatMessage resolves the message and re-wraps it
 * to lines of about 80 characters. A SEVERE level also sets returnCode to -1, so later beans can
 * read it through getReturnCode. With no Swing, AWT or console UI, nothing is displayed, but the
 * message is still logged.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.util.StringTokenizer;

public class waSwingPopUp extends WizardAction  {

   /**
   * message the user should see
   */
   protected String message = "Default Message";
   public void setMessage(String v) { message = v; }
   public String getMessage() { return message; }

   /**
   * action status, set to -1 for a severe message
   */
   protected String returnCode = "";
   public void setReturnCode(String v) { returnCode = v; }
   public String getReturnCode() { return returnCode;  }

   /**
   * dialog box title
   */
   protected String title = "Default Title";
   public void setTitle(String v) { title = v; }
   public String getTitle() { return title;  }

   /**
   * log level
   */
   protected String logLevel = "INFO";
   public void setLogLevel(String v) { logLevel = v; }
   public String getLogLevel() { return logLevel;  }

   /**
   * system exit indicator
   */
   protected boolean systemExit = false;
   public void setSystemExit(boolean v) { systemExit = v; }
   public boolean getSystemExit() { return systemExit;  }

    /**
     * Rebuilds the message word by word, splitting only on spaces, tabs and form feeds, and keeps
     * cnt as the length of the current output line. Every token is preceded by a space or a
     * newline, so the result starts with a space.
     */
    private String formatMessage(String messageString) {
      StringBuffer formattedMessageString = new StringBuffer();
      StringTokenizer mm = new StringTokenizer(resolveString(messageString)," \t\f");
      int cnt = 0;
      while (mm.hasMoreTokens()) {
      String t=mm.nextToken();
      // A token with an embedded newline is kept as is, and cnt restarts from the text after the
      // last newline. For example, "ab\ncde" has length 6, so cnt becomes 6 - 2 = 4.
      if (t.indexOf('\n') > 0) {
         formattedMessageString.append(" " + t);
         cnt=(t.length()-t.lastIndexOf('\n'));
      } else {
          if (t.indexOf('\r') > 0) {
              formattedMessageString.append(" " + t);
              cnt=(t.length()-t.lastIndexOf('\r'));
              continue;
          }
          // getNumericValue returns a negative number for characters that are neither digits nor
          // letters, such as ( or -, so tokens starting with them are appended without a wrap
          // check. When the token has no carriage return, lastIndexOf gives -1, and cnt becomes
          // the token length plus one.
          if (Character.getNumericValue(t.charAt(0))<0) {
             formattedMessageString.append(" " + t);
                cnt=(t.length()-t.lastIndexOf('\r'));
             continue;
          }
         // With cnt at 75, a 5-character word gives 80 and stays on the line. A 6-character word
         // gives 81, starts a new line, and sets cnt to 6.
         if ( (cnt+t.length()) > 80 ) {
            formattedMessageString.append("\n" + t);
            cnt = t.length();
         }
         else {
            formattedMessageString.append(" " + t);
            cnt += t.length();
         }
      }
      }
      return formattedMessageString.toString();
   }
public void execute( WizardBeanEvent evt ){

   // All three UI kinds receive the same call; any other UI type, or none, falls to the
   // silent-mode log.
   WizardUI ui = getWizard().getUI();
   if ( ui instanceof SwingWizardUI ){
      ui.displayUserMessage( resolveString(title), formatMessage(message), 4);
   } else if ( ui instanceof AWTWizardUI ){
      ui.displayUserMessage( resolveString(title), formatMessage(message), 4);
   } else if ( ui instanceof ConsoleWizardUI ){
      ui.displayUserMessage( resolveString(title), formatMessage(message), 4);
   } else {
      logEvent(this, "msg2", "Running in Silent mode can't display pop up." );
   } // end of if ui instanceof Swing else AWT



   // The match is exact and case-sensitive, so severe or Severe falls to the informational branch.
   if ( logLevel.equals("SEVERE") ){
      setReturnCode("-1");
      logEvent(this, "err", "Logged message: " + resolveString(message) );
   } else if ( logLevel.equals("WARNING")){
      logEvent(this, "wrn", "Logged message: " + resolveString(message) );
   } else {
      logEvent(this, "msg2", "Logged message: " + resolveString(message) );
   }

   // System.exit ends the whole JVM at once, so no later wizard bean runs.
   if ( systemExit  ){
      logEvent(this, "msg2", "Exiting installer." );
      System.exit(-1);
   }
} // end of execute.


public void build( WizardBuilderSupport support ){

    try{
        super.build( support );
        support.logEvent(this, "msg1", "build waSwingPopUp" );
    }catch( Exception e){
        support.logEvent(this, "err", "build" + e.getMessage());
    }
}

   public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
}
