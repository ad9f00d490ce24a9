/*
 * Maps between the two supported web protocols, their index numbers and their default ports, using
 * parallel arrays indexed by protocol number.
 */
package com.ibm.es.nuvo.crawler.web.net;

import com.ibm.es.nuvo.crawler.web.util.Strings;

public class IPProto {
	public static final int S_PN_HTTP  = 0;
	public static final int S_PN_HTTPS = 1;

	/**
	 * Index i in both arrays matches the S_PN constant with value i, so a new protocol must sit at
	 * the same index in each array.
	 */
	private static final String[] S_PROTO_NAMES = { "http" , "https"};
	private static final int[]    S_PROTO_PORTS = {     80 ,     443};

	public static String getProtocolName(int protocolNumber) {
		if (protocolNumber < 0 || protocolNumber >= S_PROTO_NAMES.length)
			return null;	
		return S_PROTO_NAMES[protocolNumber];
	}

	public static int getProtocolNumber(String protocolName) {
		if (Strings.isWSN(protocolName))
			return -1;
		
		// Names are trimmed and compared ignoring case, so " HTTPS " gives 1, while unknown names,
		// or names rejected by Strings.isWSN, give -1.
		protocolName = protocolName.trim();
		for (int i = 0; i < S_PROTO_NAMES.length; i++)
			if (protocolName.equalsIgnoreCase(S_PROTO_NAMES[i]))
				return i;

		return -1;
	}

	public static int getStandardPort(String protocolName) {
		if (Strings.isWSN(protocolName))
			return -1;

		protocolName = protocolName.trim();
		for (int i = 0; i < S_PROTO_NAMES.length; i++)
			if (protocolName.equalsIgnoreCase(S_PROTO_NAMES[i]))
				return S_PROTO_PORTS[i];
		
		return -1;
	}	

	public static int getStandardPort(int protocolNumber) {
		if (protocolNumber < 0 || protocolNumber >= S_PROTO_NAMES.length)
			return -1;
		return S_PROTO_PORTS[protocolNumber];
	}
}
