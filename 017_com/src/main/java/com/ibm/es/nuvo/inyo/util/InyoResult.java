package com.ibm.es.nuvo.inyo.util;

import java.io.UnsupportedEncodingException;

/**
 *  This class creates the Result Payload
 * 
 * Following is the Actual Query Result
 * 
 * 
 * ------------------------------------------- | rec-type | result | work per
 * result | -------------------------------------------
 * 
 * 
 * Work-per-result(optional) is 2 byte and can have values from 0 to 1000
 * 
 * rec-type(2 bytes):
 * type 1: result
 * type 5: result with work per result
 * type 6: Error
 * type 7: Progress or status report
 * 
 */
public class InyoResult
{
private final static String sourceClass = InyoResult.class.getName();

    private byte []	resEnvelope;
	private int			resEnvSize;	//Actual Size of the envelope
	private String		docId;
	private int			length;
	
	private final static short intialSize = 256;

	public InyoResult() { 
        InyoTracer.entering(sourceClass, "InyoResult");
		//Set Initial capacity.
		resEnvelope = new byte[intialSize];
		resEnvSize = intialSize;
        InyoTracer.exiting(sourceClass, "InyoResult");
	}
	
	public void buildResultEnvelope(byte []data, int data_len,
			short work_per_result)
	{
        InyoTracer.entering(sourceClass, "buildResultEnvelope");
		//Check if the envelope has enough capacity to accomodate the doc
		if (data_len > (resEnvSize - 6)) {
			// Grows to the data plus the largest header: 2 bytes type, 2 bytes length and 2 bytes
			// work per result. The buffer never shrinks, so bytes past the result length are left
			// over from earlier records.
			resEnvSize = data_len + 6;
			resEnvelope = new byte[resEnvSize];
		}
		
		// Every field is written high byte first, the same byte order DataOutputStream uses.
		int pos = 0;
		int record_len = data_len;
		//Length of the payload body with envelope
		length = 2+2;
		
		// A work value of zero or below selects type 1 and leaves the work field out.
		short record_type = 1;
		if (work_per_result > 0) {
			record_type = 5;
			length += 2;
			// The record length counts only the body, including the work field. Example: 10 data
			// bytes with work 300 give a record length of 12 and a total length of 16.
			record_len += 2;
		}
		length += data_len;
		
		//Set record type
		resEnvelope[pos++] = (byte) ((record_type >> 8) & 0xFF);
		resEnvelope[pos++] = (byte) (record_type & 0xFF);
		
		//Length of the body only
		resEnvelope[pos++] = (byte) ((record_len >> 8) & 0xFF);
		// Only the low 16 bits of the record length are written.
		resEnvelope[pos++] = (byte) (record_len & 0xFF);
		
		if (work_per_result > 0) {
			resEnvelope[pos++] = (byte) ((work_per_result >> 8) & 0xFF);
			resEnvelope[pos++] = (byte) (work_per_result & 0xFF);
		}
		
		//Copy the data
		System.arraycopy(data, 0, resEnvelope, pos, data_len);
		
        InyoTracer.exiting(sourceClass, "buildResultEnvelope");
	} //buildResultEnvelope
	
	public void buildResultEnvelope(String str, short work_per_result)
	{
        InyoTracer.entering(sourceClass, "buildResultEnvelope");
		// docId is kept even if encoding fails.
		docId = str;
		try {
			// The data length is in UTF-8 bytes, not characters.
			byte []data = docId.getBytes("UTF-8");
			buildResultEnvelope(data, data.length, work_per_result);
		} catch (UnsupportedEncodingException e) {
			/*
			 *  This is not reported to the client because UTF-8 encoding is
			 *  supported by default in Java. In the unlikely case of getting
			 *  this failure the result is left empty.
			 */ 
			length = 0; //No data
		}
        InyoTracer.exiting(sourceClass, "buildResultEnvelope");
	} //buildResultEnvelope
	
	/**
	 * Writes a fixed 16-byte type 1 record: a 4-byte header, then three 4-byte big-endian ints. No
	 * capacity check is needed because the buffer never gets smaller than 256 bytes. docId is left
	 * unchanged.
	 */
	public void buildSelectivityEnvelope(SelectivityInfo selInfo)
	{
        InyoTracer.entering(sourceClass, "buildSelectivityEnvelope");
		int estimatedResults = selInfo.getEstimatedResults();
		int totalDocs = selInfo.getTotalDocs();
		int estimatedCost = selInfo.getEstimatedCost();
		
		//12 bytes of data. (width of estimated results + row count + cost)
		int data_len = 4 + 4 + 4;
		
		int pos = 0;
		int record_len = data_len;
		//Length of the payload body with envelope
		length = data_len+2+2;
		
		short record_type = 1;

		//Set record type
		resEnvelope[pos++] = (byte) ((record_type >> 8) & 0xFF);
		resEnvelope[pos++] = (byte) (record_type & 0xFF);
		
		//Length of the body only
		resEnvelope[pos++] = (byte) ((record_len >> 8) & 0xFF);
		resEnvelope[pos++] = (byte) (record_len & 0xFF);
		
		//Set estimated results
		resEnvelope[pos++] = (byte) ((estimatedResults >> 24) & 0xFF);
		resEnvelope[pos++] = (byte) ((estimatedResults >> 16) & 0xFF);
		resEnvelope[pos++] = (byte) ((estimatedResults >> 8) & 0xFF);
		resEnvelope[pos++] = (byte) (estimatedResults & 0xFF);
		
		//Set total docs
		resEnvelope[pos++] = (byte) ((totalDocs >> 24) & 0xFF);
		resEnvelope[pos++] = (byte) ((totalDocs >> 16) & 0xFF);
		resEnvelope[pos++] = (byte) ((totalDocs >> 8) & 0xFF);
		resEnvelope[pos++] = (byte) (totalDocs & 0xFF);
		
		//Set cost
		resEnvelope[pos++] = (byte) ((estimatedCost >> 24) & 0xFF);
		resEnvelope[pos++] = (byte) ((estimatedCost >> 16) & 0xFF);
		resEnvelope[pos++] = (byte) ((estimatedCost >> 8) & 0xFF);
		resEnvelope[pos++] = (byte) (estimatedCost & 0xFF);
        InyoTracer.exiting(sourceClass, "buildSelectivityEnvelope");
	}//buildSelectivityEnvelope
	
	/**
	 * Get the envelope bytes as a space separated string.
	 */
	@Override
	public String toString()
	{
        InyoTracer.entering(sourceClass, "toString");
		StringBuffer buffer = new StringBuffer();
		
		for (int i=0; i<length;i++) {
			buffer.append(Byte.toString(resEnvelope[i])+" ");
		}
		
		//Cut the output to the length of the envelope.
		buffer.setLength(length);
        InyoTracer.exiting(sourceClass, "toString");
		return buffer.toString();
	} //toString
	
    /**
     * to get the document id of the last result
     * @return String document id
     */
	public String getDocID()
    {
        InyoTracer.entering(sourceClass, "getDocID");
    	return docId;
    }
	
    /**
     * to get the envelope buffer
     * @return byte[]
     */
	public byte[] getResult()
    {
        InyoTracer.entering(sourceClass, "getResult");
        // Returns the live buffer, not a copy. Only the first getResultLen bytes are valid, and
        // the next build overwrites them.
        return resEnvelope;
    }
	
    /**
     * to know the length of valid result
     * @return length byte[]
     */
	public int getResultLen()
    {
        InyoTracer.entering(sourceClass, "getResultLen");
        return length;
    }
}
