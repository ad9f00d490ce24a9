package com.ibm.es.crawler.plugin;

import java.util.Map;

/**
 * This interface is implemented to extract metadata from source documents.
 * Crawler service calls generateMetadata method for each document for the purpose of extraction
 * metadata from the document. So implementation class must be designed to be multi-thread ready.
 * <br><br>
 * The list of FieldMetadata object is used as follows.
 * <br><br>
 * <b>When the content is fetched:</b><br>
 * Each field in the list is indexed as content and metadata. Which array (content of metadata) is
 * set if there are the same metadata and content names can be designated by input FieldMetadata#resolveConflict.
 * <br><br>
 * <b>When the content is NOT fetched:</b><br>
 * Some metadata can be searchable through post installed search client. The limitation of the metadata
 * which Crawler service indexes into search clusters can be done by setting the value of
 * FieldMetadata#isSearchable variable. And, if the metadata can be referred to by restrict by fields, you can
 * set the value of FieldMetadata#isFieldSearchable variable "true".
 * <br><br>
 * The following class objects must be defined in the registered classpath as class path.
 * <ul>
 *   <li>xx.class : Implementation class of this intefface</li>
 *   <li>MetadataGeneratorException.class : Exception thrown from this interface method</li>
 *   <li>FieldMetadata.class : Storing metadata. Constants are also defined here.</li>
 *   <li>FieldMetadataList.class : List of FieldMetadata objects.</li>
 * </ul>
 *
 */
public interface MetadataGenerator {

    /**
     * <b><font color=red>This method must be implemented by application developer.</font></b><br><br>
     * This method is defined by application developer to extract metadata from source
     * documents. The attributes are handled as Key &lt;Name&gt; = Value &lt;Value&gt; combination
     * in the given map.
     * <br><br>
     * Metadata extraction service is handled on multiple Java threads,
     * extracting metadata from documents. Therefore, implementation class of this interface must be
     * designed to be multi-thread ready.
     *
     * @param    contentType Type of content. (ex. text)
     * @param    attrs Detailed attribute value set from UI
     * @return   FieldMetadata[] Metadata of fields in array
     *
     * @exception    MetadataGeneratorException Metadata generator exception
     */
    public FieldMetadata[] generateMetadata( String contentType, Map attrs )
                                             throws MetadataGeneratorException;
}
