/*
 * Links delegate plugins into a list through next. The text and metadata setters and init pass
 * down the chain, so every link shares the same document and metadata objects. During execute,
 * baseExecute runs the rest of the chain before this link's subExecute, so later links act first,
 * and destroy also tears down next before this link.
 */
package com.ibm.supa.metadata.plugins;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.plugin.MetadataPluginArg;

public class ChainedMetadataPlugin extends BaseMetadataPlugin {
    private DelegateMetadataPlugin next;

    public void setNext(DelegateMetadataPlugin next) {
        this.next = next;
    }

    public void setDocumentText(String documentText) {
        super.setDocumentText(documentText);
        if (next != null)
            next.setDocumentText(documentText);
    }

    public void setMetadata(Metadata metadata) {
        super.setMetadata(metadata);
        if (next != null)
            next.setMetadata(metadata);
    }

    public boolean init() {
        boolean ret = super.init();
        if (next != null)
            ret &= next.init();
        return ret;
    }

    public boolean destroy() {
        boolean ret = true;
        if (next != null)
            ret &= next.destroy();
        ret &= super.destroy();
        return ret;
    }

    protected final boolean baseExecute(MetadataPluginArg arg) {
        boolean ret = true;

        if (next != null)
            ret &= next.execute(arg);

        ret &= subExecute(arg);

        return ret;
    }

    protected boolean subExecute(MetadataPluginArg arg) {
        return true;
    }
}
