package com.ibm.es.wc.ds;

/**
 * NVPair is a holding bean used for general purpose of name-value pairing. This class
 * is frequently used in exchanging name/value based in-parameters and in retrieving
 * out-parameter for methods. It is, therefore, extensively used and so it should
 * be lightweight.
 */
public class NVPair {

	/**
	 * flag to indicate double-quote to be maintained in virtual fields
	 */
	public static final int S_KEEP_DQUOTE = 0x01;


	/**
	 * get a copy of the NVPair object given the string in the form of
	 * <ul>name=value</ul>
	 * <p>symbols '=' will be stripped off, and surrounding '"' will be
	 * stripped off unless specified otherwise in flag, flag can 
	 * be set with combination of </p>
	 * <ul>S_KEEP_DQUOTE: do not eliminate double quote at the beginning and
	 * the end of value</ul>
	 * @param nvString string of the form n1=v2
	 */
	public static NVPair parse(String nvString) {
		return parse(nvString, 0);
	}
	
	/**
	 * parse name/value
	 * @param nvString string of the form n=v
	 * @param flags NVPair.S_ flags
	 * @return name-value pair
	 */
	public static NVPair parse(String nvString, int flags) {
        // A null input gives null, not an empty pair.
        if(nvString == null) return null;
        String name = null;
        String value = null;       
        // -- cut into two
        String[] sa = nvString.split("=", 2);
        // The limit of 2 splits at the first '=' only, so "a=b=c" gives name "a" and value "b=c".
        if(sa.length > 0) name = sa[0].trim();
        // Without an '=' the value is null, not empty: "flag" gives name "flag" and value null.
        if(sa.length > 1 && sa[1] != null) {
        	value = sa[1].trim();
			int len = value.length();
			// Quotes are stripped only when both ends are quoted. Trimming comes first, so " \"a
			// b\" " gives a b and keeps the inner space, while a lone '"' is kept.
			if (len >= 2 && (flags & S_KEEP_DQUOTE) == 0 && value.charAt(0) == '"' && value.charAt(len - 1) == '"')
				value = value.substring(1, len - 1);
        }

		return new NVPair(name, value);
    }

	/**
	 * Constructs an NVPair object from a name and a value
	 * @param name name
	 * @param value value
	 */
	public NVPair(String name, Object value) {
		// Any object is accepted here, but parse always stores a String or null.
		m_name = name;
		m_value = value;
	}

	/**
	 * obtains the name field
	 * @return the name field
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * obtains the value field
	 * @return the value field
	 */
	public Object getValue() {
		return m_value;
	}
	
	/**
	 * null-able name
	 */
	private String m_name;

	/**
	 * null-able value
	 */
	private Object m_value;
}
