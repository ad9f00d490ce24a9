/*
 * Builds the text of the deployment summary. getSummary gathers the inherited .err/.out log
 * analysis through summarize, then appends a localized failure or success line, logs the whole
 * text and returns it.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.util.Utils;
import com.installshield.event.ui.ISDialogContext;

/**
 * Custom UI panel for SummaryWasEarDeployment. 
 */
public class SummaryWasEarDeployment extends SummaryDeployment
{
	/** The failure and success messages. */
	private String failureMsg;
	private String successMsg;
		
    protected String getSummary(ISDialogContext context)
    {
        StringBuffer b = new StringBuffer();
        // Both messages are rebuilt on every call, so they follow the current locale resolution of
        // the context.
        failureMsg =
        	context.resolveString("$L("+ EsConstants.MSG_BUNDLE +", tab.title.deployment)") + " : " +
        	context.resolveString("$L("+ EsConstants.MSG_BUNDLE +", FAILURE)");
        
		successMsg =
			context.resolveString("$L("+ EsConstants.MSG_BUNDLE +",tab.title.deployment)") + " : " +
			context.resolveString("$L("+ EsConstants.MSG_BUNDLE +", SUCCESS)");

        summarize(context, b);
        // The buffer is empty only when the search server component is inactive, because
        // appendStatus always adds two dashed lines; any "E: " in the collected output also counts
        // as failure.
        if (b.length()== 0 || b.indexOf("E: ") >= 0) //either to be empty or must contain certain return code
        	b.append(failureMsg);
        else
			b.append(successMsg);
        String summary = b.toString();
        Utils.nlsLog(summary);
        return summary;
    }
}
