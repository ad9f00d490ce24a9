package com.ibm.es.nuvo.util.url;

import com.ibm.es.nuvo.util.uri.BaseURIUtil;
import com.ibm.es.nuvo.util.uri.FSURIUtil;
import com.ibm.es.nuvo.util.uri.RALURIUtil;

public class URLEncoderDecoder {
	private static final String copyright = 
		"Example Corp Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";

	public static String encode(String str) {
		if (str.startsWith("file://")) return FSURIUtil.encode(str);
		else return BaseURIUtil.encode(str);
	}

	public static String decode(String str) {
		if (str.startsWith("file://")) return FSURIUtil.decode(str);
		else if (str.startsWith("ral://")) return RALURIUtil.decode(str);
		else return BaseURIUtil.decode(str);
	}

}
