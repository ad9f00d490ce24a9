package com.ibm.es.install.validator;

import com.ibm.es.install.EsConstants;
import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * <p>Port</p>
 *
 */
public class Port extends ValidatorBase {

   /**
    * <p>Field COPYRIGHT</p>
    */
   public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
      + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this " + "program is not published or otherwise divested of its trade secrets, "
      + "irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * <p>Field MIN_SYSTEM_PORT</p>
    */
   public static final int MIN_SYSTEM_PORT = 1;
   
  /**
    * <p>Field MIN_PORT_NUMBER</p>
    */
   public static final int MIN_PORT_NUMBER = 1024;

   /**
    * <p>Field MAX_PORT_NUMBER</p>
    */
   public static final int MAX_PORT_NUMBER = 65535;

   /**
    * <p>Creates a new instance of Port.</p>
    */
   public Port() {}

   /**
    * <p>Method validatePortUsage</p>
    * @param port String
    * @param host String
    * @param minSystemPort int
    * @return String
    */
   public static String validatePortUsage(String port, String host, int minSystemPort) {
      // Returns PORT.IN.USE only when a TCP connect succeeds. Refusal, timeout or any other
      // IOException leaves the port treated as free.
      String errorKey = null;
      Socket testSocket = null;
      int portNumber;

      try {
         // A non-numeric port throws NumberFormatException and falls to the last catch, giving
         // "PORT_ERROR, <minSystemPort>".
         portNumber = Integer.parseInt(port);

         // UnknownHostException is an IOException, so a host that does not resolve is treated as a
         // free port, not an error.
         InetAddress ia = InetAddress.getByName(host);
         // create a socket address with host and port
         InetSocketAddress endpoint = new InetSocketAddress(ia, portNumber);

         // create a socket and try to connect to the end point.
         testSocket = new Socket();
         // The connect timeout is 10000 ms, so a filtered port can hold the wizard for up to 10
         // seconds.
         testSocket.connect(endpoint, 10000);
         /*
          * If a connection is established without exceptions that means the port is in use.
          */
         errorKey = "PORT.IN.USE" + ", " + portNumber;

      } catch (ConnectException ce) {
         /*
          * If connection refused then the port is not being used, validation is complete.
          */
      } catch (SocketTimeoutException ste) {
         // no connection: the port is treated as not in use
      } catch (IOException ce) {
         // no connection: the port is treated as not in use
      } catch (Exception e) {
         errorKey = "PORT_ERROR, " + minSystemPort;

      } finally {
         try {
            if (testSocket != null) {
               // The socket is closed on every path. A failure during close is ignored.
               testSocket.close();
            }
         } catch (IOException e) {

         }
      }

      return errorKey;
   }

   /**
    * <p>Method validatePortFormat</p>
    * @param input String
    * @param minSystemPort int
    * @return String
    */
   public static String validatePortFormat(String input, int minSystemPort) {

      String errorKey = null;
      Integer portNumber = null;
      try {
         portNumber = new Integer(input);

         // The bounds are inclusive. With a minimum of 1024, the value 1023 fails, while 1024 and
         // 65535 pass.
         if ((portNumber.intValue() < minSystemPort) || (portNumber.intValue() > Port.MAX_PORT_NUMBER)) {
            errorKey = "PORT_ERROR, " + minSystemPort;
         }
      } catch (Exception e) {
         // Null, empty or non-numeric input gives the same key as an out-of-range value.
         errorKey = "PORT_ERROR, " + minSystemPort;
      }
      return errorKey;
   }

   /**
    * <p>Method validate</p>
    * @return boolean
    */
   public boolean validate() {
      // This overrides ValidatorBase.validate, so doValidate is never called for this class.
      boolean retValue = true;
      try {
         // do the port checking only on GUI
         if (!isGUI()) {
            logEvent(this, "msg1", "PortValidator - no validation done");
            return retValue;
         }

         logEvent(this, "msg1", "Port entered is :" + getField().getValue());
         String errorKey = null;
         // The field is held to 1024 and above, not to MIN_SYSTEM_PORT.
         errorKey = validatePortFormat(getField().getValue(), Port.MIN_PORT_NUMBER);
         if (errorKey == null) {
            String host = resolveString(getField().getValidatorData());
            logEvent(this, "msg1", host);

            InetAddress localinaddr = InetAddress.getLocalHost();

            // Usage is probed only when the validator data starts with the local host name. The
            // probe always targets the local host name, not the validator data.
            if ((host != null) && (host != "") && host.startsWith(localinaddr.getHostName()) && (errorKey == null)) {
               errorKey = validatePortUsage(getField().getValue(), localinaddr.getHostName(), Port.MIN_PORT_NUMBER);
            }
         }

         if (errorKey != null) {

            String error = resolveMessage(errorKey);

            // An in-use port is only a warning the user may accept. Every other key rejects the
            // field.
            if (errorKey.startsWith("PORT.IN.USE")) {
               // warn that the port is in use
               retValue = ignoreWarning(error);

            } else {
               displayMessage(error);
               retValue = false;
            }
         }

      } catch (Exception e) {
         // An exception is logged and the field is accepted, because retValue is still true.
         logEvent(this, "msg1", e);
      }

      return retValue;
   }

   /**
    * <p>Ask for customer to ignore the warning.</p>
    *@param awarning
    *           the message associated with the warning
    * @return boolean true if customer choose yes to ignore the warning.
    */

   protected boolean ignoreWarning(String awarning) {

      WizardUI userInterface = getUserInterface();
      UserInputRequest yesNoRequest = new UserInputRequest();
      Object[] options = new Object[2];
      // The default of true means the in-use warning is accepted whenever no Swing, AWT or console
      // interface is present.
      boolean answer = true;

      // set up the request
      yesNoRequest.setTitle(resolveString("$L(" + EsConstants.MSG_BUNDLE + ", Simpletext.warning)"));
      yesNoRequest.setPrompt(awarning);

      // resolve YES and NO string
      options[0] = resolveString("$L(com.installshield.wizard.i18n." + "WizardResources, yes)");
      options[1] = resolveString("$L(com.installshield.wizard.i18n." + "WizardResources, no)");

      yesNoRequest.setResponseOptions(options);
      // The first option, yes, is the default response.
      yesNoRequest.setDefaultResponse(options[0]);

      if (userInterface instanceof SwingWizardUI || userInterface instanceof AWTWizardUI || (userInterface instanceof ConsoleWizardUI)) {

         UserInputResponse response = userInterface.userInputRequested(yesNoRequest);
         logEvent(this, "msg1", "User selected " + (String) response.getResponse() + " to deal with port in use");
         // This is a reference comparison with options[0]. The answer counts as yes only when the
         // interface returns that same object.
         if (response.getResponse() == options[0]) {
            logEvent(this, "msg1", "ignore port in use true");
            answer = true;
         } else {
            logEvent(this, "msg1", "ignore port in use false");
            answer = false;
         }

      } else {
         logEvent(this, "msg2", "Running in Silent mode can't display pop up.");
      }

      return answer;

   }

   /**
    * <p>Method doValidate</p>
    * @return String
    */
   protected String doValidate() {
      // Port does its work in validate and never reaches this.
      throw new UnsupportedOperationException("This method is not supported");
   }

}
