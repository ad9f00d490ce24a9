/*
 * Classifies a URI as a PST or NSF container by its extension alone, case-insensitively, returning
 * NONE for null, empty or any other ending; isExtPST and isExtNSF only compare checkType's result.
 */
package com.ibm.es.nuvo.dataio;

public class DataIOType 
{
	private static final String COPYRIGHT = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";

	public enum ExtType { PST, NSF, NONE };

	public static final String EXT_PST = ".pst";
	public static final String EXT_NSF = ".nsf";
	
	
	public static ExtType checkType(String uri) {
		ExtType extType = ExtType.NONE;
		
		if (uri == null || uri.length() == 0) return extType;
		
		// Lowercasing first lets "MAIL.PST" match ".pst"; only the string's end is checked, so
		// "a.pst?id=1" yields NONE.
		String lowerUri =uri.toLowerCase();
		
		if (lowerUri.endsWith(EXT_PST)) {
			extType = ExtType.PST;
		} 
		else if (lowerUri.endsWith(EXT_NSF)) {
			extType = ExtType.NSF;
		}
		else {
			//unknown type. Let the callers handle it.
		}

		return extType;
	}	

	public static boolean isExtPST(String uri) {
		boolean result = false;
		ExtType type = checkType(uri);
		
		if (type == ExtType.PST) result = true;
		
		return result;
	}
	
	public static boolean isExtNSF(String uri) {
		boolean result = false;
		ExtType type = checkType(uri);
		
		if (type == ExtType.NSF) result = true;
		
		return result;
	}
}
