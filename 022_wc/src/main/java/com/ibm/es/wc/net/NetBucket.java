package com.ibm.es.wc.net;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.IllegalValueException;
import com.ibm.es.wc.util.Hash64;

/**
 * The bucket is defined by a protocol+hostname+port-number combination.
 */
public class NetBucket
{
    public NetBucket(String protocol, String hostname, int port) throws WebCrawlerException
    {
	final int fid = 1073743097;
	ArgCheck.nonWSArg(fid,"hostname",hostname);
	// Both bounds are inclusive.
	ArgCheck.inRange(fid,"port",port,0,65535);
	int pn = IPProto.getProtocolNumber(protocol);
	if (pn<0) throw new IllegalValueException(fid, s_agent, "protocol", protocol);
	// Only spaces are trimmed and case is kept, so "Host" and "host" form different buckets.
	m_hostname = hostname.trim();
	m_port = port;
	m_protocolNumber = pn;
    }

    /**
     * Return the hash64 for the bucket.
     */
    public Hash64 getHash64()
    {
	// The fields never change after construction, so the cached hash and string stay valid.
	if (m_hash64 == null) m_hash64 = new Hash64(toString());
	return m_hash64;
    }
    
    /**
     * Return the root URL of this bucket. This represents the document that can
     * be requested from the bucket.
     */
    public String getRootURLString()
    {
	return toString();
    }

    @Override
    public String toString()
    {
	if (m_string == null) m_string = IPProto.getProtocolName(m_protocolNumber)+"://"+m_hostname+":"+m_port+"/";
	return m_string;
    }

    public static final String s_agent = "Bucket";

    private String m_hostname;
    private int m_port;
    private int m_protocolNumber;

    private Hash64 m_hash64;
    private String m_string;



    /**
     * Hash built from the older "BUCKET" key of hostname and port.
     */
    public Hash64 oldHash64()
    {
      StringBuffer sb = new StringBuffer(m_hostname.length() + 20);
      // There is no protocol in this key, so http and https buckets on the same host and port get
      // the same old hash.
      sb.append("1,0BUCKET").append(m_hostname+":"+m_port);
      return new Hash64(sb.toString());
    }

}
