/*
 * Decides which items the summary checklist shows. init reads installer variables and component
 * states once and stores the answers in six boolean fields.
 */
package com.installshield.essetup.event.dialog.common;

import com.installshield.event.ui.ISDialogContext;

/**
 * Custom UI Panel for SummaryChecklist.
 */

public class SummaryChecklist extends PanelBase
{
    protected boolean showEar;
    protected boolean showIC;
    protected boolean showCE;
    protected boolean showIHS;
    protected boolean showPlugin;
    protected boolean showWAS;
    /**
     * Initializes this panel before it is displayed in the wizard.
     *
     * @param context The context.
     */
    protected void init(ISDialogContext context)
    {
        // WAS_PREREQ_OK gates only the CE and EAR items; the IHS, plugin and WAS items depend only
        // on the search server component and their own install flags.
        boolean ws = getBoolean(context, "WAS_PREREQ_OK");
        showCE = ws && COMP_CRAWL.isActive(context) && getBoolean(context, "INSTALL_CE_FLAG");
        // The IC item is never shown by this code.
        showIC = false;
        
        boolean isServer = COMP_SS.isActive(context);
        showEar = ws && isServer && getBoolean(context, "DEPLOY_FLAG");
        showIHS             = isServer && getBoolean(context, "IHS_INSTALL");
        showPlugin          = isServer && getBoolean(context, "WAS_PLUGIN_INSTALL");
        showWAS             = isServer && getBoolean(context, "WAS_INSTALL");
    }
}
