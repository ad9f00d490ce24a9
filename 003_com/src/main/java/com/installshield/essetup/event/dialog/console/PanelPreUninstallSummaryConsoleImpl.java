/*
 * Prints the pre-uninstall summary on the console. For a full uninstall (UNINSTALL_OMNIFIND true)
 * it shows the summary.msg entry of the /product.xml HTML summary with its expressions resolved.
 * Otherwise it shows the partial-uninstall start message built from the readInstallVRCF bean's
 * valueFound. Either text is converted from HTML to plain text and printed as one trimmed page.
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

public class PanelPreUninstallSummaryConsoleImpl {

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published " + "or otherwise divested of its trade secrets, irrespective of what has been " + "deposited with the U.S. Copyright Office.";
   private int type = 3;
   private final String productURL = "/product.xml";
	
	public void consoleInteractionPreUninstallSummary(ISDialogContext context) {
		TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
		try {
         // The product summary is fetched even for a partial uninstall, so a ServiceException
         // here, which is only logged, suppresses either message.
         ProductService productService = (ProductService) context.getService("productService");
         Properties summary = productService.getProductSummary(productURL, type, "html");
         String preUninstallSummary = summary.getProperty("summary.msg");
			String msg = "";
         if (context.resolveString("$V(UNINSTALL_OMNIFIND)").equalsIgnoreCase("true"))
         {
            preUninstallSummary = context.getServices().resolveString(preUninstallSummary);
            msg = preUninstallSummary;
         }
         else
         {
            String partialUninstallStartMessage = context.resolveString("$W(readInstallVRCF.valueFound)");
            // The found value is concatenated into the $L expression as the single argument of
            // Uninstall.partial.start.
            msg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Uninstall.partial.start, " + partialUninstallStartMessage + ")");
         }
         
         HtmlToTextConverter html2text = new HtmlToTextConverter();
         tty.printPage( html2text.convertText(msg).trim() );	
		}
		catch (ServiceException e) 
		{
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}
}
