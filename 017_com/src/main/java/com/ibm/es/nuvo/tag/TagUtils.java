package com.ibm.es.nuvo.tag;

import com.ibm.es.nuvo.api.ManagerFactory;
import com.ibm.es.nuvo.api.Tag;
import com.ibm.es.nuvo.common.ExtendedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TagUtils {

    /**
     * This returns the list of tags in use across all collections.  It does
     * that by querying all of the configured collections and aggregating
     * a combined list based on the name of the tag.
     * 
     * @return a Map keyed by tag where each tag maps to a list of
     * cases with that tag.
     */
    public static HashMap<Tag, List<String>> getAllUsedTags () 
        throws ExtendedException {
        
        // Tag names are the join key, so same-named tags from different cases are merged into one
        // entry.
        HashMap<String, List<String>> usedTagsMap =
                 new HashMap<String, List<String>> ();
        
        HashMap<String, Tag> tagsMap =
                 new HashMap<String, Tag> ();
        
        for (String caseIdI: ManagerFactory.getCaseManager ().getCaseIds ()) {
            
            for (Tag tagJ: ManagerFactory.getTagManagerFor (caseIdI).getTags (false)) {
                
                List<String> collsForCurrTag = usedTagsMap.get (tagJ.getName ());
                
                if (collsForCurrTag == null) {
                    collsForCurrTag = new ArrayList<String> ();
                    usedTagsMap.put (tagJ.getName (), collsForCurrTag);
                    
                    // Only the first Tag seen for a name becomes the key in the result. Later
                    // same-named tags only add their case id.
                    tagsMap.put (tagJ.getName (), tagJ);
                }

                // A case id is added once for each of its tags with this name, so a case reporting
                // the name twice appears twice.
                collsForCurrTag.add (caseIdI);
            }
        }
        
        HashMap<Tag, List<String>> allTags = 
            new HashMap<Tag, List<String>> ();
        
        Set<Map.Entry<String, List<String>>> entries = usedTagsMap.entrySet ();
        
        for (Map.Entry<String, List<String>> entryI: entries) {
            
            String tagName = entryI.getKey ();
            
            List<String> collsForTag = entryI.getValue ();
            
            // Each entry pairs the first Tag seen for a name with every case that reported that
            // name.
            allTags.put (tagsMap.get (tagName), collsForTag);
        }
        
        return allTags;
    }

}
