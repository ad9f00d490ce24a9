package com.ibm.es.wc.net;

import com.ibm.es.wc.util.Strings;

/**
* Static helpers that name and manage network protocol identifiers.
*/
public class IPProto
{
    public static String getProtocolName(int pn)
    {
	// Numbers outside the table give null.
	return ((pn >= 0) && (pn < S_PROTO_NAMES.length)) ? S_PROTO_NAMES[pn] : null;
    }

    public static int getProtocolNumber(String protocolName)
    {
	// Names rejected by Strings.isWSN return -1, as do unknown ones. Matching ignores case and
	// surrounding spaces.
	if (Strings.isWSN(protocolName)) return -1;
	protocolName = protocolName.trim();
	for (int j=0; j<S_PROTO_NAMES.length;j++) if (protocolName.equalsIgnoreCase(S_PROTO_NAMES[j])) return j;
	return -1;
    }

    public static int getStandardPort(String protocolName)
    {
	if (Strings.isWSN(protocolName)) return -1;
	protocolName = protocolName.trim();
	for (int j=0; j<S_PROTO_NAMES.length;j++) if (protocolName.equalsIgnoreCase(S_PROTO_NAMES[j])) return S_PROTO_PORTS[j];
	return -1;
    }
	
    public static int getStandardPort(int pn)
    {
	return ((pn >= 0) && (pn < S_PROTO_NAMES.length)) ? S_PROTO_PORTS[pn] : -1;
    }

    /**
     * Protocol numbers, used as indexes into the name and port tables.
     * NOTE: The order of these values is relied upon elsewhere, so don't change this
     * unless you know what you're doing!
     */
    public static final int S_PN_HTTP = 0;
    public static final int S_PN_HTTPS = 1;
	
    /**
     * These arrays are parallel, and the index is the protocol number. S_PN_HTTP and S_PN_HTTPS
     * must match these positions.
     */
    private static final String S_PROTO_NAMES[] = { "http", "https" };
    private static final int S_PROTO_PORTS[] = { 80, 443 };
}
