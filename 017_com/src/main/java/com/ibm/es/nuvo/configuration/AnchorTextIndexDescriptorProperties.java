/*
 * Extends the Lucene index descriptor properties with five property key names for anchor-text
 * indexing limits. Each key's string value is identical to its constant name.
 */
package com.ibm.es.nuvo.configuration;

public class AnchorTextIndexDescriptorProperties 
    extends LuceneIndexDescriptorProperties 
{
    private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 "
        + "\u00A9 Copyright Acme Ltd.  2006, 2007.   All Rights Reserved."
        + " The source code for this program is not published or otherwise divested of its trade secrets, "
        + "irrespective of what has been deposited with the U.S. Copyright Office.";
   
    /**
     * Deserialization accepts a serialized instance only when this value matches the value in the
     * loading class.
     */
    private static final long serialVersionUID = 4193858906223910106L;
    /**
     * The five keys cover in-link and out-link caps per URL, unflushed writes, processing time in
     * milliseconds and rebuild buffer capacity.
     */
    public static final String MaxNumberOfInLinksPerURL 
      = "MaxNumberOfInLinksPerURL";
    public static final String MaxNumberOfOutLinksPerURL 
      = "MaxNumberOfOutLinksPerURL";
    public static final String MaxNumberOfUnflushedWrites 
        = "MaxNumberOfUnflushedWrites";
    public static final String MaxAnchorTextProcessingTimeInMillis 
        = "MaxAnchorTextProcessingTimeInMillis";
    public static final String RebuildBufferCapacity 
        = "RebuildBufferCapacity";
    
    
}
