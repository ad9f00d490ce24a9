/*
 * Immutable description of one edit to a configuration DOM: an operation code, an XPath that
 * selects target nodes, a name and a value. ExtendedConfigHandler reads these through the
 * package-private getters when it applies its pending entries.
 */
package com.ibm.es.crawler.config.xml;

public final class ExtendedConfigEntry {
    /**
     * Operation codes; processEntries skips an entry whose type is none of these four.
     */
    public static final int APPEND_CHILD      = 0;
    public static final int SET_ATTRIBUTE     = 1;
    public static final int REMOVE_ATTRIBUTE  = 2;
    public static final int REMOVE_CHILD      = 3;

    private final int    type;
    private final String xPath;
    private final String name;
    private final String value;

    public ExtendedConfigEntry(int _type, String _xPath, String _name, String _value) {
        type    = _type;
        name    = _name;
        xPath   = _xPath;
        value   = _value;
    }

    String getValue() {
        return value;
    }

    String getXPath() {
        return xPath;
    }

    String getName() {
        return name;
    }

    int getType() {
        return type;
    }
    public String toString() {
    	StringBuffer sbuf = new StringBuffer("");
    	sbuf.append("\n Type : ");
    	sbuf.append(type);
    	sbuf.append("\n Name : ");
    	sbuf.append(name);
    	sbuf.append("\n XPath : ");
    	sbuf.append(xPath);
    	sbuf.append("\n Value : ");
    	sbuf.append(value);
    	return sbuf.toString();
    }
}
