/*
 * Holds the native access-control data of a crawled item: an impersonation flag, document-level
 * extra key/value pairs and a list of per-level ACLEntry objects, each with its own allow and deny
 * lists. Callers fill it through addACLEntry and addExtraEntry. toString then writes the data as
 * nested NativeACLs XML text, and getHash reduces every entry's allow and deny values to one
 * 64-bit value. A separate, preset XML string can be stored with setXMLEntries, which also flips
 * isConstructed.
 */
package com.ibm.es.crawler.acl;

import com.ibm.es.crawler.utilities.Hash;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ACL {

    /**
     * The platform line separator ends every line written by toString.
     */
    private static String CR = System.getProperty("line.separator");

    private boolean isImpersonate = false;

    /**
     * Null entries may be added; both toString and getHash skip them.
     */
    private List    aclEntryList = new LinkedList();

    private ExtraEntries extraEntries = new ExtraEntries();

    //xml description for acl
    private String xmlEntries = null;
    private boolean isConstructed = false;

    /*
     * Return a list of ACLEntries.
     */
    public List getACLEntries() {
        // Returns the live list, so changes made through it show up in toString and getHash.
        return aclEntryList;
    }

    public ExtraEntries getExtraEntries() {
        return extraEntries;
    }

    public void addACLEntry(ACLEntry entry) {
        aclEntryList.add(entry);
    }

    public void addExtraEntry(String key, String value) {
        extraEntries.put(key, value);
    }

    /*
     * Create a string representation of ACL.
     */
    public String toString() {
        // Document-level extra entries come first, then one Level block per entry, and each block
        // lists only allow values, never deny values.
        StringBuffer acl = new StringBuffer(100);

        acl.append("<NativeACLs>" + CR);
        acl.append("    <Impersonate>" + (isImpersonate ? "YES" : "NO") + "</Impersonate>" + CR);

        for (Iterator i = extraEntries.iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            String value = extraEntries.get(key);
            acl.append("    <" + key + ">" + value + "</" + key + ">" + CR);
        }

        for (Iterator i = aclEntryList.iterator(); i.hasNext(); ) {
            ACLEntry entry = (ACLEntry) i.next();
            
            // Null entries add no Level block.
            if (entry == null)
                continue;

            acl.append("    <Level" + entry.getLevel() + ">" + CR);
            
            // This local hides the document-level field, so the loop below writes the entry's own
            // extra pairs.
            ExtraEntries extraEntries = entry.getExtraEntries();
            
            if (extraEntries != null) {
                Iterator iterator = extraEntries.iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String value = extraEntries.get(key);
                    acl.append("        <" + key + ">" + value + "</" + key + ">" + CR);
                }
            }
            
            acl.append("        <Allow>" + CR);
            
            // getAllowList returns null for an empty list, so an entry with no allow values still
            // gets an empty Allow element.
            if (entry.getAllowList() != null) {
                for (Iterator j = entry.getAllowList().iterator(); j.hasNext(); ) {
                    acl.append("            <Entry>" + j.next() + "</Entry>" + CR);
                }
            }
            acl.append("        </Allow>" + CR);

            acl.append("    </Level" + entry.getLevel() + ">" + CR);
        }

        acl.append("</NativeACLs>" + CR);

        return acl.toString();
    }

    public boolean isImpersonate() {
        return isImpersonate;
    }

    public void setImpersonate(boolean impersonate) {
        isImpersonate = impersonate;
    }

    /**
     * <p>
     * Hash code of all the allow and deny list.
     * </p>
     */
    public long getHash() {
        // Values are sorted before appending, so insertion order does not change the hash, but an
        // entry's level number is not part of the hashed text.
        StringBuffer allDfs = new StringBuffer(50);
        
        List lvls = aclEntryList;
        Iterator lvlItr = lvls.iterator();
        while(lvlItr.hasNext()) {
            ACLEntry aclentry = (ACLEntry)lvlItr.next();
            if(aclentry == null)
                continue;
            
            List allow = aclentry.getAllowList();
            List deny = aclentry.getDenyList();
            
            if(allow != null) {
                Object allowArr[] = allow.toArray();
                Arrays.sort(allowArr);
                for (int j = 0; j < allowArr.length; j++) {
                    // Allow and deny values share one buffer with a marker between them, e.g.
                    // allow [b, a] and deny [c] give "a,b,|c,".
                    allDfs.append(allowArr[j]).append(',');
                }
            }
            
            // The marker is appended even when both lists are null, so each non-null entry adds at
            // least one '|'.
            allDfs.append('|');
            if(deny != null) {
                Object denyArr[] = deny.toArray();
                Arrays.sort(denyArr);
                for (int j = 0; j < denyArr.length; j++) {
                    allDfs.append(denyArr[j]).append(',');
                }
            }
        }
        
        // Hashes the joined text, for example "a,b,|c," for one entry.
        return Hash.hash64(allDfs.toString());
    }
    
    public void setXMLEntries(String entries)
    {
        this.xmlEntries = entries;
        // The flag is set on any call, even when the string passed is null.
        isConstructed = true;
       
    }
    public String getXMLEntries()
    {
        return this.xmlEntries;
    }

    public boolean isConstructed() {
        return isConstructed;
    }
    
}
