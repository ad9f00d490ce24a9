/*
 * Holds one name and one value parsed from a name=value string.
 */
package com.ibm.es.crawler.utilities.protocol.httpclient.cookie;

public class NVPair {
    public static final int S_KEEP_DQUOTE = 1;
    private String m_name;
    private Object m_value;

    public static NVPair parse(String nvString) {
        return parse(nvString, 0);
    }

    /**
     * Splits at the first = only and trims both sides; without an = the value is null. Double
     * quotes wrapping the whole value are removed unless S_KEEP_DQUOTE is set, so a = "b=c" gives
     * name a and value b=c. Null input returns null.
     */
    public static NVPair parse(String nvString, int flags) {
        if (nvString == null) {
            return null;
        }
        String name = null;
        String value = null;

        String[] parts = nvString.split("=",2);
        if (parts.length > 0) {
            name = parts[0].trim();
        }
        if (parts.length > 1) {
            if (parts[1]!=null) {
                value = parts[1].trim();
                int ln = value.length();
                if (ln>=2 && (flags & S_KEEP_DQUOTE)==0 && value.charAt(0)=='"' && value.charAt(ln-1)=='"') {
                    value = value.substring(1,ln-1);
                }
            }
        }
        return new NVPair(name, value);
    }

    public NVPair(String name, Object value) {
        this.m_name = name;
        this.m_value = value;
    }

    public String getName() {
        return m_name;
    }

    public Object getValue() {
        return m_value;
    }
}
