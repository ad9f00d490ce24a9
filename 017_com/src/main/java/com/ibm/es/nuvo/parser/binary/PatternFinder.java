package com.ibm.es.nuvo.parser.binary;

/**
 * This class is doing simple case-insensitive pattern search
 */

public class PatternFinder {
    
    /**
     * ASCII-only case folding: each byte is cast to char, so bytes above 0x7F never equal a
     * lower-case ASCII pattern character. The pattern must be non-empty because charAt(0) is read
     * for each byte.
     */
    public static boolean match(byte[] data, String pattern) {
	pattern = pattern.toLowerCase();
	// only where the whole pattern fits, so a partial pattern at the end of the data is no match
	for(int i = 0; i + pattern.length() <= data.length; i++) {
	    char firstCandidate = Character.toLowerCase((char)data[i]);
	    if(firstCandidate == pattern.charAt(0)) {
		boolean flag = true;
		for(int j = 1; j < pattern.length(); j++) {
		    if(Character.toLowerCase((char)data[i+j]) != pattern.charAt(j)) {
			flag = false;
			break;
		    }
		}
		if(flag) return true;
	    }
	}
	return false;
    } 
}
