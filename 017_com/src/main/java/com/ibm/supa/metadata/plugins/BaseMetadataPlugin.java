/*
 * Base delegate plugin that holds the document text, its metadata and an optional wrapped
 * MetadataPlugin. execute runs the wrapped plugin first and then the subclass hook baseExecute. It
 * returns true only if both report true, and both always run because &= does not short-circuit.
 */
package com.ibm.supa.metadata.plugins;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.plugin.MetadataPlugin;
import com.ibm.es.nuvo.plugin.MetadataPluginArg;

public class BaseMetadataPlugin implements DelegateMetadataPlugin {
    private MetadataPlugin plugin;
    private String documentText;
    private Metadata metadata;

    public final void setMetadataPlugin(MetadataPlugin plugin) {
        this.plugin = plugin;
    }

    public String getDocumentText() {
        return documentText;
    }

    public void setDocumentText(String documentText) {
        this.documentText = documentText;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public boolean destroy() {
        return true;
    }

    public final boolean execute(MetadataPluginArg arg) {
        boolean ret = true;

        // With no wrapped plugin this step is skipped and ret stays true.
        if (plugin != null)
            ret &= plugin.execute(arg);

        ret &= baseExecute(arg);

        return ret;
    }

    protected boolean baseExecute(MetadataPluginArg arg) {
        return true;
    }

    public boolean init() {
        return true;
    }
}
