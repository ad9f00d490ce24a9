package com.ibm.supa.metadata.plugins;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.plugin.MetadataPlugin;

/**
 * Delegate Metadata Plugin. Allows the configuration of a plugin to run another
 * plugin. Note that when calling execute() - the wrapped plugin is executed
 * first and then the current plugin's own logic.
 * 
 */
public interface DelegateMetadataPlugin extends MetadataPlugin {
    /**
     * Set the wrapped plugin
     */
    public void setMetadataPlugin(MetadataPlugin plugin);

    /**
     * Set the document content string
     */
    public void setDocumentText(String documentText);

    /**
     * get the document content string
     */
    public String getDocumentText();

    /**
     * Set the document's metadata
     */
    public void setMetadata(Metadata metadata);

    /**
     * Get the document's metadata
     */
    public Metadata getMetadata();
}
