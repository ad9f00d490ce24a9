/*
 * Holds the settings shared by crawler branch beans (a root, a crawler id, line-separated deny
 * rules, a language and a codepage) and turns them into an XML fragment, while subclasses supply
 * the validation. All string fields start as empty strings. The deny rules are kept as one string
 * that can be read or written whole or as a list of lines. toXml reads through the getters, so it
 * writes whatever the setters last stored.
 */
package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.framework.configuration.validator.HistoryEntry;
import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.es.nuvo.util.XMLTagger;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class BranchBean {
    private static final String copyright =
            "Example Confidential " + "OCO Source Materials " + "Program Number: 5724-V36 "
                    + "(c) Copyright Example Corp. 2006, 2008. " + "All Rights Reserved."
                    + "The source code for this program is not published or otherwise "
                    + "divested of its trade secrets, irrespective of what has been "
                    + "deposited with the U.S. Copyright Office.";
    protected String root;
    protected String crawlerId;
    protected String denyRules;
    protected String language;
    protected String codepage;
    
    public BranchBean() {
        root = "";
        crawlerId = "";
        denyRules = "";
        language = "";
        codepage = "";
    }

    /**
     * Subclasses check the settings for the branch given by name and return the outcome as history
     * entries; failures surface as ExtendedException.
     */
    public abstract List<HistoryEntry> validate(String name) throws ExtendedException;

    public String getDenyRules() {
        return denyRules;
    }

    /**
     * Splits the deny rules into one entry per line.
     */
    public Vector<String> getDenyRulesList() {
        // An empty rule string yields an empty list, never null.
        Vector denyRulesList = new Vector();
        if (StringUtils.empty(denyRules))
            return denyRulesList;
        
        // StringTokenizer treats '\r' and '\n' each as a delimiter and skips runs of them, so
        // blank lines are dropped: "a\r\n\r\nb" gives ["a", "b"], and a trailing "\r\n" adds no
        // empty entry.
        StringTokenizer st = new StringTokenizer(denyRules, "\r\n");
        while (st.hasMoreTokens())
            denyRulesList.add(st.nextToken());

        return denyRulesList;
    }

    /**
     * Appends each entry as a line to the current deny rules.
     */
    public void setDenyRules(Vector<String> denyRules) {
        // The current text is kept, so setting ["x", "y"] on a fresh bean gives "x\r\ny\r\n", and
        // a second call adds to the end; call the String setter with "" first to replace the
        // rules. Each entry ends in "\r\n", which getDenyRulesList splits back into the same
        // entries.
        for (int i = 0; i < denyRules.size(); i++)
            this.denyRules += denyRules.get(i) + "\r\n";
    }

    /**
     * Replaces the whole rule text as given, with no splitting or checks.
     */
    public void setDenyRules(String denyRules) {
        this.denyRules = denyRules;
    }

    public String getCrawlerId() {
        return crawlerId;
    }

    public void setCrawlerId(String crawlerId) {
        this.crawlerId = crawlerId;
    }

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    /**
     * Writes the fields in a fixed order: crawlerId, root, denyRules, language, codepage. Values
     * are escaped for XML element content.
     */
    public String toXml() {
        // No enclosing element is written, so the caller wraps this fragment in its own parent
        // tag.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<crawlerId>");
        buffer.append(XMLTagger.escapeXMLValue(getCrawlerId()));
        buffer.append("</crawlerId>");
        buffer.append("<root>");
        buffer.append(XMLTagger.escapeXMLValue(getRoot()));
        buffer.append("</root>");
        buffer.append("<denyRules>");
        buffer.append(XMLTagger.escapeXMLValue(getDenyRules()));
        buffer.append("</denyRules>");
        buffer.append("<language>");
        buffer.append(XMLTagger.escapeXMLValue(getLanguage()));
        buffer.append("</language>");
        buffer.append("<codepage>");
        buffer.append(XMLTagger.escapeXMLValue(getCodepage()));
        buffer.append("</codepage>");
        return buffer.toString();
    }

    public String getCodepage() {
        return codepage;
    }

    public void setCodepage(String codepage) {
        this.codepage = codepage;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
