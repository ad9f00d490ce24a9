/*
 * Builds the console page shown before uninstalling, with one of two messages. When
 * UNINSTALL_OMNIFIND resolves to "true", it shows the product summary taken from the product
 * service. Otherwise it shows a localized partial-uninstall message that embeds a value read from
 * a wizard bean. Either message is converted from HTML to plain text and trimmed before it is
 * printed as a page.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.HtmlToTextConverter;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;

import java.util.Properties;

public class PanelPreUninstallSummaryConsoleImpl {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    /**
     * Passed as-is as the summary type argument to getProductSummary.
     */
    private int type = 3;
    /**
     * Product tree resource the summary is built from.
     */
    private final String productURL = "/product.xml";

    public PanelPreUninstallSummaryConsoleImpl(){}

    public void consoleInteractionPreUninstallSummary(ISDialogContext context)
    {
        TTYDisplay display = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
        try {
            ProductService prodS = (ProductService)context.getService("productService");
            Properties summaryProps = prodS.getProductSummary(productURL, type, "html");
      	    String msg = "";
      	    // The comparison ignores case, so "TRUE" also selects the full summary; any other
      	    // text, including empty, selects the partial message.
      	    String check = context.resolveString("$V(UNINSTALL_OMNIFIND)");
      	    if(check.equalsIgnoreCase("true")){
          	    // The summary.msg property may itself hold resolver expressions, so it is resolved
          	    // again before display.
          	    msg = context.getServices().resolveString(summaryProps.getProperty("summary.msg"));
      	    }else{
      	    	String value = context.resolveString("$W(readInstallVRCF.valueFound)");
      	    	// The value found is placed as the third argument of the $L expression, so it
      	    	// fills the message's first placeholder.
      	    	msg = context.resolveString("$L("+EsConstants.MSG_BUNDLE+", Uninstall.partial.start, "+value+")");
      	    }
    	    HtmlToTextConverter hc = new HtmlToTextConverter();
    	    // The summary was requested as HTML, so tags must be stripped before printing on a
    	    // text terminal.
    	    msg = hc.convertText(msg);
    	    msg = msg.trim(); //eliminating white spaces char
    	    display.printPage(msg);
        } catch (ServiceException e) {
        	LogUtils.getLog().logEvent(this, "err", e);
        }
    }

}
