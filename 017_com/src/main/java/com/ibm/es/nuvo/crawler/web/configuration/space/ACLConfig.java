/*
 * Holds a crawl space's ACL settings: a list of meta tag names and an optional global value, plus
 * an enable flag. The flag is recomputed from those two whenever they are changed through this
 * class. The settings are serialized to an ACL XML element and hashed.
 */
package com.ibm.es.nuvo.crawler.web.configuration.space;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.crawler.web.util.TaggerUtil;
import com.ibm.es.nuvo.util.XMLTagger;

import java.util.ArrayList;
import java.util.List;

public class ACLConfig implements PublishableConfig {

    private static final String copyright = "Example Confidential OCO Source Materials "
            + "Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All "
            + "Rights Reserved.The source code for this program is not published "
            + "or otherwise divested of its trade secrets, irrespective of what "
            + "has been deposited with the U.S. Copyright Office.";

    /**
     * Derived flag: setEnable can override it, but the next setGlobal, addMetaTag, getMetaTags or
     * clearMetaTags recomputes it. Example: setEnable(false) with one tag present, then
     * getMetaTags(), leaves enable true.
     */
    private boolean enable;

    private List<String> metaTags = new ArrayList<String>();

    private String global;

    public String getGlobal() {

        return this.global;

    }

    public void setGlobal(String global) {

        this.global = global;

        this.checkEnable();

    }

    private void checkEnable() {

        // An empty or blank global string counts as set here, although toXML omits a blank global;
        // global "" with no tags gives enable true and no Global element.
        this.enable = this.global != null || metaTags.size() > 0;

    }

    /**
     * Returns the live list, so edits made through it bypass checkEnable until one of the
     * recomputing methods runs.
     */
    public List<String> getMetaTags() {

        this.checkEnable();

        return metaTags;

    }

    public void addMetaTag(String metaTag) {

        metaTags.add(metaTag);

        this.checkEnable();

    }

    public boolean isEnable() {

        return this.enable;

    }

    public void setEnable(boolean enable) {

        this.enable = enable;

    }

    /**
     * Case-insensitive exact match, so "Secure" matches a tag "secure". An empty tag list always
     * yields false.
     */
    public boolean isACL(String type) {

        for (String acl : metaTags) {

            if (acl.equalsIgnoreCase(type)) {

                return true;

            }

        }

        return false;

    }

    public void toXML(XMLTagger tag) {

        tag.openStartElement("ACL");

        // Writes the stored flag as it stands, without calling checkEnable first.
        tag.writeAttr("enable", "" + enable);

        tag.closeTag();

        tag.openStartElement("MetaTags");

        tag.closeTag();

        for (String metaTag : metaTags) {

            TaggerUtil.addSimpleValue(tag, "MetaTag", metaTag);

        }

        tag.endElement("MetaTags");

        if (global != null && global.trim().length() > 0) {

            TaggerUtil.addSimpleValue(tag, "Global", global);

        }

        tag.endElement("ACL");

    }

    public long getHash(HashType type) {

        // The type is ignored and enable is not hashed. A null global contributes the text "null";
        // global "g" with tags a and b hashes "g[a, b]".
        return new Hash64(global + metaTags.toString()).longValue();

    }

    public void clearMetaTags() {

        metaTags.clear();

        this.checkEnable();

    }

}
