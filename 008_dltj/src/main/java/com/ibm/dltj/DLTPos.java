/*
 * Fixed set of part-of-speech constants, each with a display name and a numeric id. A static
 * initializer finds every public static field of this type by reflection and fills an id lookup
 * table. parseId reads that table and falls back to UNKNOWN.
 */
package com.ibm.dltj;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>DLTPos is the part-of-speech enumeration.
 */
@Deprecated
public final class DLTPos {

	private final String name;
	
	private final int id;
	
	public static final DLTPos UNKNOWN   = new DLTPos("Unknown", 0);

	public static final DLTPos PRONOUN   = new DLTPos("Pronoun", 1);

	public static final DLTPos VERB      = new DLTPos("Verb", 2);
	
	public static final DLTPos NOUN      = new DLTPos("Noun", 3);
	
	public static final DLTPos ADJECTIVE = new DLTPos("Adjective", 4);
	
	public static final DLTPos ADVERB    = new DLTPos("Adverb", 5);
	
	public static final DLTPos ADPOSITION    = new DLTPos("Adposition", 6);
	
	public static final DLTPos INTERJECTION  = new DLTPos("Interjection", 7);
	
	public static final DLTPos CONJUNCTION   = new DLTPos("Conjunction", 8);

	static String getCopyright () {
	    return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
	}

	/**
	 * Declared after the constants, so static initialization has already created them when the
	 * block below fills this map.
	 */
	private static final Map id2pos = new HashMap();

    // fill in the lookup table at class loading time
    static {
    	try {
	    	Class posClass = DLTPos.class;
	    	// getFields returns only public fields, so a constant must be public to be registered.
	    	Field fields[] = posClass.getFields();
	    	for (int i = 0; i < fields.length; i++) {
	    		Field f = fields[i];
	    		if (f.getType() == posClass) {
	    			DLTPos pos = (DLTPos) f.get(null);
	    			if (pos != null) {
	    				// If two constants shared an id, the one reflected last would replace the
	    				// other; the ids shown here are all distinct.
	    				id2pos.put(Integer.valueOf(pos.id),pos);
	    			}
	    		}
	    	}
        }
        catch (IllegalAccessException iae) {
            // If a field read fails, the table may stay partly filled, and parseId then returns
            // UNKNOWN for the ids that are missing.
            iae.printStackTrace();
        }
    }

    private DLTPos(String n, int i) {
		this.name = n;
		this.id = i;
	}

	@Override
	public String toString() {
		return this.name.toString();
	}

	public int toId() {
		return this.id;
	}
    
    /**
     * For example, parseId(3) returns NOUN, while an id with no constant, such as 42, returns
     * UNKNOWN rather than null.
     */
    public static final DLTPos parseId(int id) {
        Object o = id2pos.get(Integer.valueOf(id));
        return o != null ? (DLTPos) o : UNKNOWN;
    }
}
