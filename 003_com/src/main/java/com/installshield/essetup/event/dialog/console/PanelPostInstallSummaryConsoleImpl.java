/*
 * Prints the post-install summary in a console wizard. It asks the productService for the
 * /product.xml summary as HTML, takes its summary.msg entry and resolves the placeholders in it.
 * It then converts the HTML to plain text and prints it as one trimmed page.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.HtmlToTextConverter;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;

import java.util.Properties;

public class PanelPostInstallSummaryConsoleImpl {

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published " + "or otherwise divested of its trade secrets, irrespective of what has been " + "deposited with the U.S. Copyright Office.";
   /**
    * Summary type code passed unchanged to getProductSummary together with the product URL and the
    * "html" format.
    */
   private int type = 2;
   private final String productURL = "/product.xml";

	public void consoleInteractionPostInstallSummary(ISDialogContext context) {
		TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
		try {
			ProductService productService = (ProductService) context.getService("productService");
			Properties summary = productService.getProductSummary(productURL, type, "html");
			String postInstallSummary = summary.getProperty("summary.msg");
			
			// The summary text can still hold $-style expressions, so it is resolved through the
			// wizard services before conversion; a ServiceException from the service lookup or the
			// summary call is only logged, and then nothing is printed.
			postInstallSummary = context.getServices().resolveString(postInstallSummary);
			HtmlToTextConverter html2text = new HtmlToTextConverter();
			tty.printPage( html2text.convertText(postInstallSummary).trim() );
		}
		catch (ServiceException e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}

	}		
}
