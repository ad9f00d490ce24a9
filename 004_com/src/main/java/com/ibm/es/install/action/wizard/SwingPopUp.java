/*
 * Shows a message dialog in whichever wizard UI is running, logs the same message at a level
 * picked by logLevel, and can end the installer. Before display, formatMessage re-flows the
 * resolved message into lines of about 80 columns. In a silent run nothing is shown, but the
 * message is still logged.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.util.StringTokenizer;

public class SwingPopUp
extends WizardAction
{
  public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind " +
  "Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004" +
  ", 2005.  The source code for this program is not published or otherwise divested of " +
  "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  protected String message = "Default Message";
  protected String returnCode = "";
  protected String title = "Default Title";
  protected String logLevel = "INFO";
  protected boolean systemExit = false;

  /**
   * setMessage
   * @param message
   */
  public void setMessage( String message )
  {
    this.message = message;
  }

  /**
   * getMessage
   * @return String
   */
  public String getMessage()
  {
    return message;
  }

  /**
   * setReturnCode
   * @param returnCode
   */
  public void setReturnCode( String returnCode )
  {
    this.returnCode = returnCode;
  }

  /**
   * getReturnCode
   * @return String
   */
  public String getReturnCode()
  {
    return returnCode;
  }

  /**
   * setTitle
   * @param title
   */
  public void setTitle( String title )
  {
    this.title = title;
  }

  /**
   * getTitle
   * @return String
   */
  public String getTitle()
  {
    return title;
  }

  /**
   * setLogLevel
   * @param logLevel
   */
  public void setLogLevel( String logLevel )
  {
    this.logLevel = logLevel;
  }

  /**
   * getLogLevel
   * @return String
   */
  public String getLogLevel()
  {
    return logLevel;
  }

  /**
   * setSystemExit
   * @param systemExit
   */
  public void setSystemExit( boolean systemExit )
  {
    this.systemExit = systemExit;
  }

  /**
   * getSystemExit
   * @return boolean
   */
  public boolean getSystemExit()
  {
    return systemExit;
  }

  /**
   * formatMessage
   * @param s
   * @return String
   */
  private String formatMessage(String s)
  {
    StringBuffer result = new StringBuffer();

    String delims = " \t\f";
    // Splits only on space, tab and form feed, so newlines and carriage returns stay inside words
    // and drive the column count below.
    StringTokenizer st = new StringTokenizer(resolveString(s), delims);
    int col = 0;
    while (st.hasMoreTokens())
    {
      String word = st.nextToken();
      // A word with an embedded newline starts a fresh line, so col restarts from the text after
      // it: "abc\ndefg" gives 8 - 3 = 5.
      if (word.indexOf('\n') > 0)
      {
        result.append(" " + word);
        col = (word.length() - word.lastIndexOf('\n'));
      } else if (word.indexOf('\r') > 0)
      {
        result.append(" " + word);
        col = (word.length() - word.lastIndexOf('\r'));
      } else if (Character.getNumericValue(word.charAt(0)) < 0)
      {
        result.append(" " + word);
        col = (word.length() - word.lastIndexOf('\r'));

      } else if (col + word.length() > 80)
      {
        result.append("\n" + word);
        col = word.length();
      } else
      {
        result.append(" " + word);
        col += word.length();
      }
    }

    // Every word is preceded by a space or a newline, so a non-empty result starts with one of
    // them.
    return result.toString();
  }

  public void execute( WizardBeanEvent wizEvent )
  {
    WizardUI wizardUI = getWizard().getUI();

    if( wizardUI instanceof SwingWizardUI)
    {
      ((SwingWizardUI) wizardUI).displayUserMessage(resolveString(title), formatMessage(message),
          4);
    }
    else if( wizardUI instanceof AWTWizardUI)
    {
      ((AWTWizardUI) wizardUI).displayUserMessage(resolveString(title), formatMessage(message),
          4);
    }
    else if( wizardUI instanceof ConsoleWizardUI)
    {
      ((ConsoleWizardUI) wizardUI).displayUserMessage(resolveString(title), formatMessage(message),
          4);
    }
    else
      logEvent(this, "msg2", "Running in Silent mode can't display pop up.");

    // The level strings compare case-sensitively; anything other than SEVERE or WARNING is logged
    // as an ordinary message. SEVERE also sets returnCode to "-1".
    if(logLevel.equals("SEVERE"))
    {
      setReturnCode("-1");
      logEvent( this, "err", "Logged message: " + resolveString(message));
    }
    else if(logLevel.equals("WARNING"))
      logEvent( this, "wrn", "Logged message: " + resolveString(message));
    else
      logEvent( this, "msg2", "Logged message: " + resolveString(message));

    if(systemExit == true)
    {
      logEvent( this, "msg2", "Exiting installer.");
      // Ends the JVM with status -1 right after logging, so no later wizard step runs.
      System.exit(-1);
    }
  }

  /**
   * build
   * @param wizbuilder
   */
  public void build( WizardBuilderSupport wizbuilder )
  {

    try
    {
      super.build( wizbuilder );
    }
    catch ( Exception e )
    {
      wizbuilder.logEvent( this, "err", "build" + e.getMessage() );
    }
  }

}
