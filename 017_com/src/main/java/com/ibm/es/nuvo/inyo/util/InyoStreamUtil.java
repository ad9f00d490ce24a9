/*
 * Turns one length-prefixed packet read from a data stream into an InyoDocument. getDocument reads
 * two leading ints, the second being the packet size, then loops over entries: a flagged key
 * length and the key bytes, a type-tagged value length and the value bytes, and sometimes a
 * trailing int. readBytes does each bounded read. The keys docId, rowId and data are pulled out as
 * the document URI, a Base64 binary key and the content stream, and every other key becomes a
 * metadata string. A shared static index factory builds the underlying document.
 */
package com.ibm.es.nuvo.inyo.util;

import com.ibm.es.nuvo.api.index.IndexFactory;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.documentqueue.DocumentImpl;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;
import com.ibm.es.nuvo.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

@SuppressWarnings("unchecked")
public class InyoStreamUtil implements InyoConstants {

    private final static String copyright =  
			"Example Corp Confidential " +
	        "OCO Source Materials " +
	        "Program Number: 5724-V36 " +
	        "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	        "The source code for this program is not published or otherwise " + 
	        "divested of its trade secrets, " +
	        "irrespective of what has been deposited with the U.S. Copyright " +
	        "Office."; 

	private static final String sourceClass = InyoStreamUtil.class.getName();	

	//Create a singleton instance of IndexFactory
	private static IndexFactory indexFactory = new IndexFactoryImpl();
	
	// Document stream constants
	protected static final int FLAG_HAS_ATTRIBUTES = 0x80000000;
	protected static final String PARAM_DATA = "data";
	protected static final int VALUE_TYPE_NUMBER = 0;
	protected static final int VALUE_TYPE_STRING = 1;
	protected static final int VALUE_TYPE_BINARY = 2;
	
	public static InyoDocument getDocument(DataInputStream inStream) 
	throws InyoException {

		InyoTracer.entering(sourceClass, "getDocument");

        try {
            int keylen, vallen;
            String docId = null;
		    String rowId = null;
		    boolean hasAttributes;
		    Metadata metaData = new Metadata();

		    ByteArrayInputStream dataStream = null;
		    
		    Hashtable hashtable = new Hashtable();

		    // the leading int is not used
		    inStream.readInt();

		    // Now read the packet itself
		    int nbytes = inStream.readInt();

		    // A zero or negative packet size gives null rather than an empty document, so callers
		    // must check for null.
		    if(nbytes <= 0){
		        return null;
		    }
		    // r counts the packet bytes consumed so far, and each length is checked against nbytes
		    // - r so that no field runs past the declared packet size.
		    int r = 0;

		    while(r < nbytes) {
		    // Read the key; the top bit flags trailing attributes
		        keylen = inStream.readInt();
		        // For example, a key word of 0x80000004 sets hasAttributes, and masking the top
		        // two bits leaves a key length of 4.
		        hasAttributes = (keylen & FLAG_HAS_ATTRIBUTES) ==
		            FLAG_HAS_ATTRIBUTES;
		        keylen &= ~0xC0000000;
		        r+=4;
		        if(keylen < 0 || keylen > nbytes - r)
		            throw new InyoException
		                (new java.io.IOException
		                        ("Invalid keylen in deserialize(): " + keylen));

		        byte b[] = readBytes(inStream, keylen);
		        // readBytes stops early at end of stream and returns a shorter array, so this
		        // check turns a truncated packet into an exception.
		        if(b.length < keylen)
		            throw new InyoException
		                (new java.io.IOException
		                        ("Incomplete read in deserialize()"));
		        r+=keylen;
		        // new String(b) decodes with the platform default charset, and so does every other
		        // string value below.
		        String key = new String(b);
		
		        // Read the value; the top two bits hold the value type
		        int itype = inStream.readInt();
		        // For example, a value word of 0x40000005 gives type 1 and, once masked, a value
		        // length of 5.
		        int type = (itype >> 30) & 0x03;
		
		        vallen = itype & ~0xC0000000;
		        r+=4;
		        if(vallen < 0 || vallen > nbytes - r)
		            throw new InyoException
		                (new java.io.IOException
		                        ("Invalid vallen in deserialize(): " + vallen));
		        b = readBytes(inStream, vallen);

		        if(b.length < vallen)
		            throw new InyoException
		            (new java.io.IOException ("Incomplete read in deserialize()"));
		        r+=vallen;
		        // The extra int is read and counted even though it is discarded, so that the next
		        // key length is read from the right position.
		        if(hasAttributes) {
		            inStream.readInt(); // we don't use this
		            r+=4;
		        }
		        // If a key appears twice, the later value wins, both for the hashtable and for
		        // docId, rowId and data.
		        if (!key.equals("docId")) {
		        	if (!key.equals("rowId")) {
			        	if (!key.equals("data")) {
			        		hashtable.put(key, new String(b));
			        	} else {
			        		dataStream = new ByteArrayInputStream (b);
			        	}
		        	} else {
		        		rowId = Base64.encode(b);
		        	}
		        } else { docId = new String(b); }
		    }
            
            // A packet without a data entry still yields a document, with empty content.
            if (dataStream == null) {
            	dataStream = new ByteArrayInputStream (new byte[0]);
            }
		
            // A packet with only a rowId (the ecmts client's) takes its Base64 form as the URI, the
            // form in which that client's deleteDocument names the document.
            DocumentImpl documentImpl = (DocumentImpl)indexFactory.createDocument(docId != null ? docId : rowId, dataStream, "", "");

            // Hashtable key order is unspecified, so metadata is added in an order that may differ
            // from the packet.
            Enumeration enumeration = hashtable.keys();
            while(enumeration.hasMoreElements()){
		    	String key = (String)enumeration.nextElement();
		    	metaData.add(key, (String)hashtable.get(key));
            }

		    // Add the rowId as a _binary_key field
		    metaData.set("_binary_key", rowId);

		    documentImpl.setMetadata(metaData);

		    documentImpl.setCaching(false);

		    InyoDocument doc = new InyoDocument(documentImpl);
		    InyoTracer.exiting(sourceClass, "getDocument");
		    return doc;
        } catch (java.io.IOException ep) {
            // This also catches an EOFException from readInt when the stream ends mid-packet.
            throw new InyoException(ep);
        } catch (Exception ex) {
            // Other failures, such as the cast of the factory result, are printed to standard
            // error before being wrapped.
            System.err.println("Other exception occurred!");
            ex.printStackTrace();
            throw new InyoException(ex);
        }
	}

	/**
	 * Reads up to len bytes in chunks of at most 8192, looping because read may return fewer bytes
	 * than asked. For len 0 the loop is skipped and an empty array comes back.
	 */
	private static byte[] readBytes(DataInputStream in, int len) throws IOException {
		int chunk = Math.min(len, 8192);
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunk);
		byte[] buf = new byte[chunk];
		int remaining = len;
		while (remaining > 0) {
			int n = in.read(buf, 0, Math.min(remaining, buf.length));
			if (n < 0)
				break;
			out.write(buf, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}
}
