/*
 * Handles the panel for an existing node root directory: it emits a NODE_ROOT options entry and,
 * on validation, checks that an installation exists in the chosen directory.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;

public class NodeRootExisting extends PanelBase
{
    protected void genopt(ISOptionsContext context)
    {
        generateOptions(context, "NODE_ROOT", "install.selection.of.not.found", 
            "install.selection.existing.data.directory");
    }

    protected String validateInput(ISDialogQueryContext context) throws Exception
    {
        String valMsg = "ok";
        // getControlFile also records the value under NODE_ROOT, so validate commits it only if
        // the check passes.
        String node = getControlFile(context, "existingNodeRoot", "NODE_ROOT");
        if (valMsg.equalsIgnoreCase("ok"))
        {   //-- check if installation exist
            valMsg = EsValidations.validateInstallExists(node);
            setForcus(context, "existingNodeRoot");
        }
        return valMsg;
    }
}
