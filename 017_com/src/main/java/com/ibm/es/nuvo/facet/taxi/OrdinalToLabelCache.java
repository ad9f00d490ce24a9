/*
 * Memoizes category labels by id, reading each missing one from the TaxonomyIndexReader and
 * keeping it in a Hashtable.
 */
package com.ibm.es.nuvo.facet.taxi;

import java.io.IOException;
import java.util.Hashtable;

public class OrdinalToLabelCache {
    static private final String copyright = 
	  "Example Vendor Confidential OCO Source Materials" +
	  " 5724-R21"+
	  " " + '\u00A9' +
	  " Copyright Example Vendor Inc.  2006, 2007." +
	  "   All Rights Reserved. The source code for this program is not "+
	  "published or otherwise "+
	  "divested of its trade secrets, irrespective of what has "+
	  "been deposited with the U.S. Copyright Office.";

    private Hashtable<Integer, String> cache = new Hashtable<Integer, String>(50);
    private TaxonomyIndexReader reader;
    
    public OrdinalToLabelCache(TaxonomyIndexReader reader) {
        this.reader = reader;
    }
    
    public String getLabel(int catId) throws IOException {
        String label = this.cache.get(new Integer(catId));
        
        // Check and put are separate steps, so concurrent misses on one id may each query the
        // reader.
        if (label == null) {
            label = this.reader.getLabel(catId);
            // Hashtable rejects null values, so a null label from the reader makes this put throw
            // NullPointerException.
            this.cache.put(new Integer(catId), label);
        }
        return label;
    } 
    
}
