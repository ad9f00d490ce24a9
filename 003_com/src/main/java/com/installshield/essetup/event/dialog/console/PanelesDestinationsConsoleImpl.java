package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

/**
 * Console handlers for the destinations panel. They prompt for INSTALL_ROOT and NODE_ROOT, check
 * both on exit, and emit matching "-V" options entries.
 */
public class PanelesDestinationsConsoleImpl {
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	public PanelesDestinationsConsoleImpl(){
		super();
	}
	public void consoleInteractionesDestinations(ISDialogContext context){
		// Use the WizardUI instance to obtain the TTYDisplay
				// instance.
				TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();

				// Possible errors here
				try {
					// Set up the strings we will use.
					// Sets the value for message
					String message = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle", "panel.destinations.details");
					String expression1 = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle", "panel.destinations.esInstallDirectory");
					String expression2 = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle", "panel.destinations.esConfigDirectory");

					// Output the message and a newline.
					tty.printLine(message);

					// Output a newline.
					tty.printLine();

					// The current INSTALL_ROOT value is offered as the default answer, and the
					// same holds for NODE_ROOT below.
					String value1 = tty.prompt(expression1, context.resolveString("$V(INSTALL_ROOT)"));

					// Output a newline.
					tty.printLine();

					
					String value2 = tty.prompt(expression2, context.resolveString("$V(NODE_ROOT)"));

					// Output a newline.
					tty.printLine();

					// Assign the newly set values back for further
					// processing.
					context.getServices().getISDatabase().setVariableValue ("INSTALL_ROOT", value1);
					// Both variables are written only after both prompts return. If either prompt
					// throws, neither variable changes.
					context.getServices().getISDatabase().setVariableValue ("NODE_ROOT", value2);

				} catch (Exception e) {
					// Log the error.
					LogUtils.getLog().logEvent(this, "err", e);
				}
	}
	/**
	 * Checks both directories only when VALIDATION resolves to "true", ignoring case. Otherwise
	 * the panel passes unchecked. The product bean is updated whenever INSTALL_ROOT is not null,
	 * even after a failed check. Any exception is logged, and setReturnValue is then never called.
	 */
	public void queryExitesDestinations(ISDialogQueryContext context){
		// Perform pre-query initialization.
		String validationError = "ok";
		String verboseErrorMessage = "";
		String existingDir = null;
		String nodeDir = null;
		String title = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
		// Use the WizardUI instance to obtain the TTYDisplay
				// instance.
				TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();

				// Here the query exit code can do almost anything.  To prevent
				// the console wizard from displaying the panel automatically,
				// setReturnValue() must be called.
				try {
					existingDir = context.getServices().getISDatabase().getVariableValue("INSTALL_ROOT");
					nodeDir = context.getServices().getISDatabase().getVariableValue("NODE_ROOT");

					String valid = context.resolveString ("$V(VALIDATION)");
					if ( valid.equalsIgnoreCase("true"))
					{
						// validationError starts as "ok", so the first check always runs. The
						// second runs only if the first returned "ok", so only the first failure
						// is reported.
						if ( validationError.equalsIgnoreCase("ok") )
						{
							// Any result other than "ok" is treated as a resource-bundle key for
							// the error text, as the $L lookup below shows.
							verboseErrorMessage = EsValidations.validatePathSymLink ( existingDir );
							validationError = verboseErrorMessage;
						}
						if ( validationError.equalsIgnoreCase("ok") )
						{
							verboseErrorMessage = EsValidations.validatePathSymLink ( nodeDir );
							validationError = verboseErrorMessage;
						}
					}
					if ( validationError.equalsIgnoreCase("ok") )
					{
						context.setReturnValue(true);
					}
					else
					{
						// Turns the returned key into localized text. A key "k" becomes
						// $L(com.ibm.es.install.EsInstallResourceBundle, k).
						verboseErrorMessage = context.resolveString ( "$L(com.ibm.es.install.EsInstallResourceBundle, " + verboseErrorMessage + ")");
						//Calling the logEvent method to log the event
						LogUtils.getLog().logEvent(this, "msg1", "Validation failed on db2 install dir panel with message " + verboseErrorMessage);
						//calling the printLine method to print in console
						tty.printLine( title );
						tty.printLine( verboseErrorMessage );
						tty.printLine();
						// The title, message and blank line are printed before the failure is
						// reported with false.
						context.setReturnValue(false);

					}
					
					//Save the install location to the product bean.
					if (existingDir != null)
						saveInstallDestination ( (ProductService)context.getService("productService"), existingDir, context );

				} catch (Exception e ) {
					//Calling the logEvent method to log the event
					LogUtils.getLog().logEvent(this, "msg1", "Validation failed on db2 install dir panel with message " + e.getMessage());
				}
	}
	/**
	* Update the product bean with the install location and restore the panel variables.
	*/
	private void saveInstallDestination( ProductService productService, String DestinationPath, ISDialogQueryContext context)
	{
		// Every variable is read before setProductBeanProperty and written back after it. Whatever
		// that call does to them, they end with the values read here.
		try {
			//Getting the variable values from the installer database so that they can be used
			//at the time of setting the values back
			String DB2_INSTALL_ROOT = context.getServices().getISDatabase().getVariableValue("INSTALL_ROOT");
			String DB2_NODE_ROOT = context.getServices().getISDatabase().getVariableValue("NODE_ROOT");
			String DB2_USERNAME = context.getServices().getISDatabase().getVariableValue("OF_UID");
			String DB2_PASSWORD =context.getServices().getISDatabase().getVariableValue("OF_PW");
			String DB2_CONFIRM_PASSWORD = context.getServices().getISDatabase().getVariableValue("OF_CONFIRM");
			String DB2_ACTION_ON_SAME_USERNAME = context.getServices().getISDatabase().getVariableValue("OF_CREATE_UID");
			String DB2_ACTION_ON_SAME_USERNAME1 = context.getServices().getISDatabase().getVariableValue("OF_DO_NOT_CREATE_UID");
			String DB2_EXISTING_CONFIG = context.getServices().getISDatabase().getVariableValue("INSTALL_SELECT_NEW");
			String DB2_EXISTING_CONFIG1 = context.getServices().getISDatabase().getVariableValue("INSTALL_SELECT_EXISTING");

			// With no product service, nothing is written, not even the variables read above.
			if ( productService == null ) return;
			productService.setProductBeanProperty("/product.xml", "OmniFind", "installLocation", DestinationPath);
			context.getServices().getISDatabase().setVariableValue ("INSTALL_ROOT", DB2_INSTALL_ROOT);
			context.getServices().getISDatabase().setVariableValue ("NODE_ROOT", DB2_NODE_ROOT);
			context.getServices().getISDatabase().setVariableValue ("OF_UID", DB2_USERNAME);
			context.getServices().getISDatabase().setVariableValue ("OF_PW", DB2_PASSWORD);
			context.getServices().getISDatabase().setVariableValue ("OF_CONFIRM", DB2_CONFIRM_PASSWORD);
			context.getServices().getISDatabase().setVariableValue ("OF_CREATE_UID", DB2_ACTION_ON_SAME_USERNAME);
			context.getServices().getISDatabase().setVariableValue ("OF_DO_NOT_CREATE_UID", DB2_ACTION_ON_SAME_USERNAME1);
			context.getServices().getISDatabase().setVariableValue ("INSTALL_SELECT_NEW", DB2_EXISTING_CONFIG);
			context.getServices().getISDatabase().setVariableValue ("INSTALL_SELECT_EXISTING", DB2_EXISTING_CONFIG1);

			// This is resolved after INSTALL_ROOT is written back. With INSTALL_ROOT /opt/es, the
			// path is /opt/es/_jvm followed by whatever $W(defaults.jreAddedDir) resolves to.
			String JreInstall = "$N($V(INSTALL_ROOT)/_jvm$W(defaults.jreAddedDir))";

			context.getServices().getISDatabase().setVariableValue( "INSTALL_JRE", context.resolveString(JreInstall) );


		} catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}
	/**
	 * Adds two options entries, INSTALL_ROOT first, then NODE_ROOT.
	 */
	public void generateOptionsEntriesesDestinations(ISOptionsContext context){
				ProductService ps = null;
				String nodeName = null;

				//Get the display panel's name.
				String panelName = context.getPanel().getName();

				//Get the entries vector
				Vector entries = context.getOptionEntries();

				try {
					String value = null;
					String value_str = null;
					// Value type 1 gives both entries the same placeholder text instead of real
					// values.
					if ( context.getValueType() == 1 ) {
						//Template: use placeholder text instead of the current values.
						value = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
						value_str = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
					} else {
						//Use the current values.
						
						value = context.resolveString ("$V(INSTALL_ROOT)");
						value_str = context.resolveString ("$V(NODE_ROOT)");
					}
					
					String valueStr = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.destinations.details");
					String varDescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.destinations.esInstallDirectory");
					
					// The value is wrapped in double quotes, so a path with spaces stays one
					// argument. For example, /opt/IBM/es gives -V INSTALL_ROOT="/opt/IBM/es".
					String valueString = "-V INSTALL_ROOT=\"" + value + "\"";
					//Add the entry to the list.
					entries.addElement (new OptionsTemplateEntry(valueStr, varDescription, valueString) );
					
					
					// Both entries share the panel.destinations.details heading. Only the
					// description and the option differ.
					valueStr = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.destinations.details");
					varDescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.destinations.esConfigDirectory");
					
					valueString = "-V NODE_ROOT=\"" + value_str + "\"";
					//Add the entry to the list.
					entries.addElement (new OptionsTemplateEntry(valueStr, varDescription, valueString) );
					

				} catch (Exception e) {
					// Log the error.
					LogUtils.getLog().logEvent(this, "err", e);
				}
	}
}
