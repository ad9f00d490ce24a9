/*
 * Builds the text shown after uninstall. If UNINSTALL_OMNIFIND is true it is a full-removal
 * message; otherwise it is a fix-removal message, followed, when DEPLOY_FLAG is set, by the
 * subclass's deployment summary and possibly a no-redeploy notice. addStatus then appends either
 * error labels or the deployment status, and Windows gets a reboot note. An exception is logged
 * and the text built so far is returned.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.util.Utils;
import com.installshield.event.ISContext;

public abstract class PostUninstallSummary extends SummaryDeployment
{
	protected String getSummary(ISContext context)
	{
		StringBuffer summary = new StringBuffer();
		try
		{
			String nl = getLineSeparator(context);
			if (getBoolean(context, "UNINSTALL_OMNIFIND"))
				summary.append(context.resolveString("$L(" + EsConstants.MSG_BUNDLE + 
					", Uninstall.all.complete)")); 
			else 
			{
				summary.append(context.resolveString("$L(" + EsConstants.MSG_BUNDLE + 
					", Uninstall.fix.complete)")).append(nl).append(nl); 
				// EXISTING_INSTALL_LEVEL must resolve to an integer string. Otherwise the
				// NumberFormatException jumps to the catch, and the status and reboot lines are
				// never added.
				int existingInstallLevel = Integer.valueOf(context.resolveString(
			        "$V(EXISTING_INSTALL_LEVEL)")).intValue();
				boolean wasNot60 = getBoolean(context, "WAS_61");
				//-- only fix really happend
				if (getBoolean(context, "DEPLOY_FLAG"))
				{
					summarize(context, summary);
					// The notice needs WAS_61 true and a level below 1000: 999 qualifies, 1000
					// does not. The SH_EXT value is inserted into the message argument
					// was60_install.<ext>.
					if (wasNot60 && existingInstallLevel < 1000)
						summary.append(nl).append(nl).append(
							context.resolveString("$L(" + EsConstants.MSG_BUNDLE + 
								", Uninstall.was61.no.redeploy" +
								", was60_install." + context.resolveString(
								"$V(SH_EXT)") + ")")); 
				}
			}
			addStatus(summary, context);
	        if (Utils.isWindows())
	            summary.append(nl).append(nl).append(
	                context.resolveString("$L(" + EsConstants.MSG_BUNDLE +
	                ", reboot.desc)")); 
        } catch (Exception e)
        { context.logEvent(this, "err", e); }
        return summary.toString();
	}

    private void addStatus(StringBuffer summary, ISContext context)
    {
		String shExt = context.resolveString("$V(SH_EXT)");
		String missingLabel = context.resolveString("$L(" +
			EsConstants.MSG_BUNDLE + ", " +
			"Uninstall.was.error, " + shExt + ", " + shExt + ")"); 
		String fixErrLabel = context.resolveString("$L(" +
			EsConstants.MSG_BUNDLE + ", Uninstall.fix.error)"); 
		String depStatus = context.resolveString("$L(" +
			EsConstants.MSG_BUNDLE + ",tab.title.deployment)"); 
		String nl = getLineSeparator(context);
		summary.append(nl).append(nl);
		// An "E: " anywhere in the text built so far switches from the deployment status to the
		// missing-file and fix-error labels.
		if (summary.length() == 0 || summary.indexOf("E: ") >= 0)
			summary.append(missingLabel).append(nl).append(nl).append(fixErrLabel);
		else
			summary.append(depStatus);
    }
}
