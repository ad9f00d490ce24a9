package com.ibm.es.nuvo.inyo.util;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.client.infra.Response;
import com.ibm.es.nuvo.search.ResultImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Level;

/**
* util class to read and write the socket protocol
*/

public class InyoSocketUtil
{
    /** Class name for tracing */
    private final static String sourceClass = InyoSocketUtil.class.getName();
    
    
    /**
     * maximum accepted header length
     */
    private static int MAX_HEADER_LEN = 65536;
    
    private final static short BASE_RECORD_LENGTH;
    private final static short PARSE_RECORD_LENGTH_NO_MESG;
    private final static short PARSE_RECORD_LENGTH_WITH_MESG;
    private final static String KEY_MSGID = "MsgId";
    private final static String KEY_MSGTEXT = "MsgText";
    private final static String KEY_DOCUMENT_ID = "Doc";

    static {
    	
		// These are the fixed bytes of an error record besides its two values. Each string is a
		// 2-byte length plus its bytes: 2+5 for "MsgId", 2+7 for "MsgText", and 2 for each value's
		// length, 20 in all. The parse record without a message takes 2+3+2 = 7, and with a
		// message 27.
		BASE_RECORD_LENGTH = (short) (2 + KEY_MSGID.length() + 2
				+ 2 + KEY_MSGTEXT.length() + 2);
		PARSE_RECORD_LENGTH_NO_MESG = (short) (2 + KEY_DOCUMENT_ID.length() + 2);
		PARSE_RECORD_LENGTH_WITH_MESG = (short) (BASE_RECORD_LENGTH +
				PARSE_RECORD_LENGTH_NO_MESG);
    }
    
	public static int getHeaders(DataInputStream dis, Hashtable<String, 
			String> headers) throws InyoException  
    {
        InyoTracer.entering(sourceClass, "getHeaders");
		int retValue = 0;
		try {  
			   // readShort is signed, so a negative length is rejected rather than used as an
			   // array size.
			   short packet_len = dis.readShort();
			   if((packet_len > MAX_HEADER_LEN) || (packet_len < 0)) {
				   throw new InyoException("Wrong Header Len");
			   }
			   byte []data_packet = new byte[packet_len];
			   blockRead(dis, data_packet, packet_len);
			   StringBuffer sb = new StringBuffer(new String(data_packet, 0,
					                              packet_len,"UTF-8"));
			   String key_start = ":";
			   String key_end = "\n";
			   int name_start;
			   int name_end = 0;

			   int sb_len = sb.length();
		
			   // Parses "name:value\n" pairs and trims both parts. Example: "a: 1\nb:2\n" gives
			   // a=1 and b=2. A name cannot hold ':', but a value can. Parsing stops at the first
			   // pair lacking ':' or '\n' and drops that tail. A repeated name keeps its last
			   // value.
			   while(true) {
				   name_start = name_end;
				   name_end  = sb.indexOf(key_start, name_start);
				   if(name_end < 0) {
					   break;
				   }
			       String name = sb.substring(name_start, name_end).trim();
			       name_start = name_end + 1;
			       name_end = sb.indexOf(key_end, name_start);
				   if(name_end < 0) {
					   break;
				   }
				   String value = sb.substring(name_start, name_end).trim();
				   name_end = name_end + 1;
				   headers.put(name, value);
				   // Stops once the newline just consumed ends the text.
				   if(name_end >= sb_len) {
					   break;
				   }
			   } 
		}	catch (SocketTimeoutException e) {
			   // Return codes are 0 on success, -1 on a read timeout and -2 on any other I/O
			   // failure, including an early end of stream from blockRead.
			   retValue = -1; //Timeout occured, request may still pending
		} catch (IOException sockE) {
			   retValue = -2;
		} 
        InyoTracer.exiting(sourceClass, "getHeaders");
		return retValue;
     }
   
    public static void blockRead(InputStream in, byte []data,
			                             int len) throws IOException
	 {
        InyoTracer.entering(sourceClass, "blockRead");
		int bytesread =0;
		int cur_len = len;
		// read may return fewer bytes than asked, so this loops until len bytes arrive. An end of
		// stream before that throws EOFException. A len of 0 reads nothing.
		while(bytesread < len) {
			int count = in.read(data, bytesread, cur_len);
			if (count < 0) {
				throw new EOFException();
			}
			bytesread+=count;
			cur_len = len - bytesread;
		}
        InyoTracer.exiting(sourceClass, "blockRead");
   }

    public static void dump(byte []data) {
        InyoTracer.entering(sourceClass, "dump");
      try {
		  System.err.println(new String(data,"UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
        InyoTracer.exiting(sourceClass, "dump");
    }

    /**
     * Sends response to the response stream. 
     * @param status    status of the request
     * @param dos response stream
     */
    public static void sendResponse(int status, DataOutputStream dos)
    	throws InyoException
    {
        InyoTracer.entering(sourceClass, "sendResponse");
        try {
            dos.writeShort(status);
            dos.flush();
        } catch (IOException e) {
            throw new InyoException(Level.WARNING, e);
        }
        InyoTracer.exiting(sourceClass, "sendResponse");
    }

    /**
     * Send only the welcome Stream. All other is to be send later.
     * @param dos response stream
     */
    public static void sendResponse(DataOutputStream dos)
    	throws InyoException
    {
        InyoTracer.entering(sourceClass, "sendResponse");
        try {
            // Status 1 on its own is the opening header that InyoResultsWriter sends once before
            // any record.
            dos.writeShort(1);
            dos.flush();
        } catch (IOException e) {
            throw new InyoException(Level.WARNING,
            		new Message("D0028E.UNSUPORTED_ACTION"), e);
        }
        InyoTracer.exiting(sourceClass, "sendResponse");
    }

    /**
     * Sends response to the response stream. 
     * @param dos response stream
     * @param statusStruct status of the operation
     */
    public static void sendResponse(DataOutputStream dos,
    		StatusStructure statusStruct) throws InyoException
    {
        InyoTracer.entering(sourceClass, "sendResponse");
        int status = statusStruct.getStatus();
        try {
            dos.writeShort(status);
            // Status 6 with an error writes a message record, and without an error only the status
            // goes out. Status 7 writes the message as one length-prefixed string with no separate
            // record length.
            if (status == 6) {
        		InyoException error = statusStruct.getError();
        		if (error != null) {
        			String errorKey =
        				error.getNonLocalizedMessage().getDisplayKey();
        			String errorText = error.getFormattedText(error.getLocale());
        			// The value lengths are the UTF-8 byte counts that writeString sends.
        			// The sum is cast to short, so only
        			// totals up to 32767 fit.
        			short length = (short)(BASE_RECORD_LENGTH +
        					errorKey.getBytes("UTF-8").length + errorText.getBytes("UTF-8").length);
        			dos.writeShort(length);
        			writeString(dos, KEY_MSGID);
        			writeString(dos, errorKey);
        			writeString(dos, KEY_MSGTEXT);
        			writeString(dos, errorText);
        		}
            } else if (status == 7) {
            	writeString(dos, statusStruct.getStatusMessage());
            }
            dos.flush();
        } catch (IOException e) {
            throw new InyoException(Level.WARNING,
            		new Message("D0028E.UNSUPORTED_ACTION"), e);
        }
        InyoTracer.exiting(sourceClass, "sendResponse");
    }

    /**
     * Sends response to the response stream. 
     * @param dos response stream
     * @param error error object.
     */
    public static void sendResponse(DataOutputStream dos, InyoException error)
    	throws InyoException
    {
        InyoTracer.entering(sourceClass, "sendResponse");
        int status = 6;
        try {
            dos.writeShort(status);
			String errorKey = error.getNonLocalizedMessage().getDisplayKey();
			String errorText = error.getFormattedText(error.getLocale());
			short length = (short)(BASE_RECORD_LENGTH +
					errorKey.getBytes("UTF-8").length + errorText.getBytes("UTF-8").length);
			dos.writeShort(length);
			writeString(dos, KEY_MSGID);
			writeString(dos, errorKey);
			writeString(dos, KEY_MSGTEXT);
			writeString(dos, errorText);
            dos.flush();
        } catch (IOException e) {
            throw new InyoException(Level.WARNING,
            		new Message("D0028E.UNSUPORTED_ACTION"), e);
        }
        InyoTracer.exiting(sourceClass, "sendResponse");
    }

    /**
     * Write the String to the Stream.
     * @param dos DataOutputStream
     * @param str String to write
     * @throws IOException 
     */
    private static void writeString(DataOutputStream dos, String str)
    	throws IOException
    {
        InyoTracer.entering(sourceClass, "writeString");
        try {
        	byte []data = str.getBytes("UTF-8");
        	dos.writeShort(data.length);
        	dos.write(data);
        } catch(UnsupportedEncodingException e) {
        	//This is not reported to the client because we use UTF-8
        	//encoding that is supported by default by Java.
        	throw new IOException();
        }
        InyoTracer.exiting(sourceClass, "writeString");
    }

    /**
     * Sends doc parse error response to the response stream. 
     * @param dos DataOutputStream the response stream
     * @param result DocParseResult status of the operation
     * @throws InyoException 
     */
    private static int sendErrParseResponse(DataOutputStream dos,
    		DocParseResult result) throws InyoException
    {
        InyoTracer.entering(sourceClass, "sendErrParseResponse");
    	int length = 0;
        int status = 6;
        try {
            dos.writeShort(status);
        	length += 2;
            String docId = result.getDocID();
            String errorKey = result.getMessageID();
            String errorText = result.getMessageText();
            // The record length is 27 plus the three value lengths. The return value adds 4 for
            // the status and length fields.
            short recLen = (short)(PARSE_RECORD_LENGTH_WITH_MESG +
            		docId.getBytes("UTF-8").length + errorKey.getBytes("UTF-8").length
            		+ errorText.getBytes("UTF-8").length);
            dos.writeShort(recLen);
        	length += 2;
			writeString(dos, KEY_DOCUMENT_ID);
			writeString(dos, docId);
			writeString(dos, KEY_MSGID);
			writeString(dos, errorKey);
			writeString(dos, KEY_MSGTEXT);
			writeString(dos, errorText);
        	length += recLen;
            InyoTracer.exiting(sourceClass, "sendErrParseResponse");
            return length;
        } catch (IOException e) {
            throw new InyoException(Level.WARNING, e);
        }
    }

    /**
     * Sends doc parse response to the response stream. 
     * @param dos DataOutputStream the response stream
     * @param result DocParseResult status of the operation
     * @return int response length
     * @throws InyoException 
     */
    public static int sendResponse(DataOutputStream dos, DocParseResult
                                   result) throws InyoException
    {
        InyoTracer.entering(sourceClass, "sendResponse");
        if (result.hasErrorMesg()) {
            return sendErrParseResponse(dos, result);
        }
    	int length = 0;
        int status = 5;
        try {
            dos.writeShort(status);
        	length += 2;
            String docId = result.getDocID();
            short recLen = (short)(PARSE_RECORD_LENGTH_NO_MESG + docId.getBytes("UTF-8").length);
            dos.writeShort(recLen);
        	length += 2;
			writeString(dos, KEY_DOCUMENT_ID);
			writeString(dos, docId);
        	length += recLen;
            InyoTracer.exiting(sourceClass, "sendResponse");
            return length;
        } catch (IOException e) {
            throw new InyoException(Level.WARNING,
            		new Message("D0028E.UNSUPORTED_ACTION"), e);
        }
    }

    /**
     * Sends response to the response stream. 
     * @param result ResultImpl to send
     * @return int length of the packet send
     */
    public static int sendResult(DataOutputStream dos, ResultImpl result,
    		boolean writeScore) throws InyoException
    {
        InyoTracer.entering(sourceClass, "sendResult");
    	int length = 0;
    	int recType = 1;
    	if (writeScore) {
    		recType = 5;
    	}
        try {
            dos.writeShort(recType);
        	length += 2;
            byte []uriBuffer = result.getDocumentURI().getBytes("UTF-8");
            int resLen = uriBuffer.length;
        	if (writeScore) {
        		resLen += 2;
        	}
            dos.writeShort(resLen);
        	length += 2;
        	if (writeScore) {
                // The work per result is always 1000, the top of its range. Example: a 20-byte URI
                // with score gives a record length of 22 and a return value of 26.
                int workPerResult = 1000;
        		dos.writeShort(workPerResult);
        	}
            // Nothing is flushed here; InyoResultsWriter flushes by its byte count.
            dos.write(uriBuffer);
        	length += resLen;
            InyoTracer.exiting(sourceClass, "sendResult");
            return length;
        } catch (IOException e) {
            throw new InyoException(Level.WARNING,
            		new Message("D0028E.UNSUPORTED_ACTION"), e);
        }
    }

    /**
     * Writes enveloped result to the output stream. 
     * @param dos DataOutputStream
     * @param result InyoResult
     * @return int length of the packet send
     * @throws InyoException 
     */
    public static int write(DataOutputStream dos, InyoResult result)
    	throws InyoException
    {
        InyoTracer.entering(sourceClass, "write");
        try {
        	// Writes only the valid prefix of the reused envelope buffer.
        	dos.write(result.getResult(), 0, result.getResultLen());
        } catch (IOException e) {
            throw new InyoException(Level.WARNING, e);
        }
        InyoTracer.exiting(sourceClass, "write");
        return result.getResultLen();
    }

    /**
     * Writes data to the output stream. 
     * @param dos DataOutputStream
     * @param data byte[]
     * @param len int data length
     * @return int length of data written
     * @throws InyoException 
     */
    public static int write(DataOutputStream dos, byte []data, int len)
    	throws InyoException
    {
        InyoTracer.entering(sourceClass, "write");
        try {
        	dos.write(data, 0, len);
        } catch (IOException e) {
            throw new InyoException(Level.WARNING,
            		new Message("D0028E.UNSUPORTED_ACTION"), e);
        }
        InyoTracer.exiting(sourceClass, "write");
        return len;
    }

    /**
     * Sends enveloped data to the output stream. 
     * @param dos DataOutputStream
     * @param data byte[]
     * @param len int data length
     * @throws InyoException 
     */
    public static void sendPayLoad(DataOutputStream dos, byte []data, int len)
    	throws InyoException
    {
        InyoTracer.entering(sourceClass, "sendPayLoad");
        short status = Response.STATUS_OK;
        try {
            dos.writeShort(status);
            // writeShort keeps only the low 16 bits of len.
            dos.writeShort(len);
        	dos.write(data, 0, len);
            dos.flush();
        } catch (IOException e) {
            throw new InyoException(Level.WARNING,
            		new Message("D0028E.UNSUPORTED_ACTION"), e);
        }
        InyoTracer.exiting(sourceClass, "sendPayLoad");
    }

    /**
     * Sends a terminator to the output stream.
     * The terminator is 4 bytes: 2 bytes for a status set to 1 (result)
     * and 2 bytes for a length set to 0.
     * @param dos DataOutputStream
     * @throws InyoException 
     */
    public static void sendTerminator(DataOutputStream dos)
    	throws InyoException
    {
        InyoTracer.entering(sourceClass, "sendTerminator");
        try {
            // An empty type 1 record without a work field has the same 4 bytes, 0x0001 then
            // 0x0000. A result with no data cannot be told apart from the end.
            dos.writeShort(1);
        	dos.writeShort(0);
            dos.flush();
        } catch (IOException e) {
            throw new InyoException(Level.WARNING,
            		new Message("D0028E.UNSUPORTED_ACTION"), e);
        }
        InyoTracer.exiting(sourceClass, "sendTerminator");
    }

    public static void main(String [] argc)
	{
		try {
			byte []data = "name:sample\n job:engineer\n company:example\n ".getBytes();
			int data_len = data.length;
			System.err.println(data_len);
			ByteArrayOutputStream bos = new ByteArrayOutputStream(4096);
			DataOutputStream dos = new DataOutputStream(bos);
			dos.writeInt(data_len);
			dos.write(data);
			byte []resData = bos.toByteArray();
			InyoSocketUtil.dump(resData);
			ByteArrayInputStream srcInputStream =
				new ByteArrayInputStream(resData);
			DataInputStream dis = new DataInputStream(srcInputStream);
			Hashtable<String, String> td = new Hashtable<String, String>(10);
			InyoSocketUtil.getHeaders(dis, td);
			Enumeration<String> e = td.keys();
			while (e.hasMoreElements()) {
				String key = e.nextElement();
				System.err.println(key +":" + td.get(key));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
