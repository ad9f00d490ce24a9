package com.ibm.es.nuvo.analytics.db;

/**
* Helpers for reading and writing big-endian numbers and UTF-8 encoded strings in byte arrays
* and table buffers.
*/
public class TableUtils {

	private final static String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Read a short (2-bytes) from the byte array at the given offset
     * @param buffer Raw byte buffer from which the short will be read
     * @param offset
     * @return Short value read from the byte array
     */
	public static short readShort(byte[] buffer, int offset) {
		return (short)((buffer[offset] << 8) | (buffer[offset + 1] & 0xff));
    }

    /**
     * Read a short (2-bytes) from the buffer at the given offset
     * @param buffer Buffer from which the short will be read
     * @param offset
     * @return Short value read from the buffer
     * @throws DatabaseException
     */
	public static short readShort(ByteBufferInterface buffer, int offset) throws DatabaseException {
		byte[] tempB = new byte[2];
		buffer.position(offset);
		buffer.get(tempB);
		return readShort(tempB, 0);
    }


    /**
     * Read a integer (4-bytes) from the byte array at the given offset
     * @param buffer Raw byte buffer from which the integer will be read
     * @param offset
     * @return Integer value read from the byte array
     */
	public static int readInt(byte[] buffer, int offset) {
        int ret = (buffer[offset] & 0xff) << 24;
        ret |= (buffer[offset + 1] & 0xff) << 16;
        ret |= (buffer[offset + 2] & 0xff) << 8;
        ret |= (buffer[offset + 3] & 0xff);

        return ret;
    }

    public static int readInt(ByteBufferInterface buffer, int offset) throws DatabaseException {
		byte[] tempB = new byte[4];
		buffer.position(offset);
		buffer.get(tempB);
		return readInt(tempB, 0);
    }

	public static long readLong(byte[] buffer, int offset) {
		long ret = (long)(buffer[offset] & 0xff) << 56;
        ret |= (long)(buffer[offset + 1] & 0xff) << 48;
        ret |= (long)(buffer[offset + 2] & 0xff) << 40;
        ret |= (long)(buffer[offset + 3] & 0xff) << 32;

        ret |= (long)(buffer[offset + 4] & 0xff) << 24;
        ret |= (long)(buffer[offset + 5] & 0xff) << 16;
        ret |= (long)(buffer[offset + 6] & 0xff) << 8;
        ret |= (long)(buffer[offset + 7] & 0xff);

	    return ret;
	}

	public static long readLong(ByteBufferInterface buffer, int offset) throws DatabaseException {
		byte[] tempB = new byte[8];
		buffer.position(offset);
		buffer.get(tempB);
		return readLong(tempB, 0);
    }

    public static void writeShort(byte[] buffer, int offset, int value) {
        buffer[offset]    = (byte)(0xff & (value >> 8));
        buffer[offset + 1]    = (byte)(0xff & value);
    }

    public static void writeShort(ByteBufferInterface buffer, int offset, int value) throws DatabaseException {
    	byte[] tempB = new byte[2];
    	writeShort(tempB, 0, value);
    	buffer.position(offset);
        buffer.put(tempB);
    }

    public static void writeInt(byte[] buffer, int offset, int i) {
        buffer[offset++]    = (byte)(0xff & (i >> 24));
        buffer[offset++]    = (byte)(0xff & (i >> 16));
        buffer[offset++]    = (byte)(0xff & (i >> 8));
        buffer[offset]    	= (byte)(0xff & i);
    }

    public static void writeInt(ByteBufferInterface buffer, int offset, int i) throws DatabaseException {
    	byte[] tempB = new byte[4];
    	writeInt(tempB, 0, i);
    	buffer.position(offset);
        buffer.put(tempB);
    }

    public static void writeLong(byte[] buffer, int offset, long l) {
        buffer[offset++]    = (byte)(0xffL & (l >> 56));
        buffer[offset++]    = (byte)(0xffL & (l >> 48));
        buffer[offset++]    = (byte)(0xffL & (l >> 40));
        buffer[offset++]    = (byte)(0xffL & (l >> 32));
        buffer[offset++]    = (byte)(0xffL & (l >> 24));
        buffer[offset++]    = (byte)(0xffL & (l >> 16));
        buffer[offset++]    = (byte)(0xffL & (l >> 8));
        buffer[offset]    	= (byte)(0xffL & l);
    }

    public static void writeLong(ByteBufferInterface buffer, int offset, long l) throws DatabaseException {
    	byte[] tempB = new byte[8];
    	writeLong(tempB, 0, l);
    	buffer.position(offset);
        buffer.put(tempB);
    }

    /**
     * Encode a string into UTF-8 format in the specified byte array
     *
     * UTF-8 encoded string is a variable length string.  One to three bytes are
     * used to encode each character.
     *
     *             Bytes  Bits  First     Last    Byte 1    Byte 2    Byte 3
     *            Used   Free  Char      Char
     *            ---------------------------------------------------------
     *             1     7     u0001    u007f  0xxxxxxx
     *             2     11    u0080    u07ff  110xxxxx 10xxxxxx
     *             3     16    u0800    uffff  1110xxxx 10xxxxxx 10xxxxxx
     *            ---------------------------------------------------------
     *
     * The character \u0000 is encoded with two bytes.
     *
     * @param buffer Byte array to store the UTF-8 string.
     * @param offset Offset to indicate where the UTF-8 encoded string will be placed in the array.
     * @param string String to encode.
     * @return number of bytes written
     */
    public static int writeUTF(byte[] buffer, int offset, String string) {
    	return writeUTF(buffer, offset, buffer.length - offset, string);
    }

    /**
     * Encode a string into UTF-8 format in the specified byte array
     *
     * UTF-8 encoded string is a variable length string.  One to three bytes are
     * used to encode each character.
     *
     *             Bytes  Bits  First     Last    Byte 1    Byte 2    Byte 3
     *            Used   Free  Char      Char
     *            ---------------------------------------------------------
     *             1     7     u0001    u007f  0xxxxxxx
     *             2     11    u0080    u07ff  110xxxxx 10xxxxxx
     *             3     16    u0800    uffff  1110xxxx 10xxxxxx 10xxxxxx
     *            ---------------------------------------------------------
     *
     * The character \u0000 is encoded with two bytes. Encoding stops when the end of the array
     * or the maximum number of bytes is reached.
     *
     * @param buffer Byte array to store the UTF-8 string, or null to only calculate the encoded size.
     * @param offset Offset to indicate where the UTF-8 encoded string will be placed in the array.
     * @param bufferLength Maximum number of bytes to write.
     * @param string String to encode.
     * @return number of bytes written, or the number of bytes required when buffer is null
     */
    public static int writeUTF(byte[] buffer, int offset, int bufferLength, String string) {
    	if (buffer == null)
    		return writeUTFCalculateBytes(string);

    	int startOffset = offset;

    	int length = string.length();
    	for (int i = 0; i < length; i++) {
	    	char c = string.charAt(i);
	    	if (c >= 0x0001 && c <= 0x007F) {
	    		if (offset == buffer.length || offset - startOffset == bufferLength) return offset - startOffset;
	    		buffer[offset++] = (byte)c;
	    	}
	    	else if (c == 0x0000 || (c >= 0x0080 && c <= 0x07FF)) {
	    		if (offset + 2 > buffer.length || offset + 2 - startOffset > bufferLength) return offset - startOffset;
	    		buffer[offset++] = (byte)(0xC0 | (c >>> 6));
	    		buffer[offset++] = (byte)(0x80 | (c & 0x3f));
	    	}
	    	else {
	    		if (offset + 3 > buffer.length || offset + 3 - startOffset > bufferLength) return offset - startOffset;
	    		buffer[offset++] = (byte)(0xE0 | (c >>> 12));
	    		buffer[offset++] = (byte)(0x80 | ((c >>> 6) & 0x3f));
	    		buffer[offset++] = (byte)(0x80 | (c & 0x3f));
	    	}
    	}
        return offset - startOffset;
    }
    /**
     * Encode a string into UTF-8 format and write it into the buffer at the given offset.
     *
     * @param buffer buffer to write the UTF-8 string.
     * @param offset Offset to indicate where the UTF-8 encoded string will be placed in the buffer.
     * @param maxLength Maximum number of bytes to write.
     * @param string String to encode.
     * @return number of bytes written
     * @throws DatabaseException
     */
    public static int writeUTF(ByteBufferInterface buffer, int offset, int maxLength, String string) throws DatabaseException {
    	byte[] tmpbuf = new byte[maxLength];
    	int encoded = writeUTF(tmpbuf, 0, tmpbuf.length, string);
    	buffer.position(offset);
	    buffer.put(tmpbuf, 0, encoded);
    	return encoded;
    }

    /**
     * Calculate the number of bytes required to store a UTF-8 string as a byte array
     *
     * UTF-8 encoded string is a variable length string.  One to three bytes are
     * used to encode each character.
     *
     *             Bytes  Bits  First     Last    Byte 1    Byte 2    Byte 3
     *            Used   Free  Char      Char
     *            ---------------------------------------------------------
     *             1     7     u0001    u007f  0xxxxxxx
     *             2     11    u0080    u07ff  110xxxxx 10xxxxxx
     *             3     16    u0800    uffff  1110xxxx 10xxxxxx 10xxxxxx
     *            ---------------------------------------------------------
     *
     * The character \u0000 takes two bytes.
     *
     * @param string String that is to be encoded
     * @return number of bytes required
     */
    private static int writeUTFCalculateBytes(String string) {
    	int bytes = 0;
    	int length = string.length();
    	for (int i = 0; i < length; i++) {
	    	char c = string.charAt(i);
	    	if (c >= 0x0001 && c <= 0x007F)
	    		bytes++;
	    	else if (c == 0x0000 || (c >= 0x0080 && c <= 0x07FF))
	    		bytes += 2;
	    	else
	    		bytes += 3;
    	}
        return bytes;
    }

    /**
     * Decode a UTF-8 formated byte array into a Java string.
     *
     * Truncates at the end of the array or the first 0x00 byte that is encountered in the byte array.
     *
     * @param buffer byte array that contains the encoded string.
     * @param offset Offset in the byte array indicating where the encoded string starts.
     * @return decoded string
     */
    public static String readUTF(byte[] buffer, int offset) {
    	return readUTF(buffer, offset, (buffer.length - offset) );
    }

    /**
     * Decode a UTF-8 formated byte array into a Java string.
     *
     * UTF-8 encoded string is a variable length string.  One to three bytes are
     * used to encode each character.
     *
     *             Bytes  Bits  First     Last    Byte 1    Byte 2    Byte 3
     *            Used   Free  Char      Char
     *            ---------------------------------------------------------
     *             1     7     u0001    u007f  0xxxxxxx
     *             2     11    u0080    u07ff  110xxxxx 10xxxxxx
     *             3     16    u0800    uffff  1110xxxx 10xxxxxx 10xxxxxx
     *            ---------------------------------------------------------
     *
     * Truncates at length or first 0x00 byte that is encountered in the byte array.
     *
     * @param buffer byte array that contains the encoded string.
     * @param offset Offset in the byte array indicating where the encoded string starts.
     * @param length Length of bytes to retrieve from the byte array.
     * @return decoded string
     */
    public static String readUTF(byte[] buffer, int offset, int length) {

    	StringBuilder sb = new StringBuilder();

    	int max = offset + length;
    	while(offset < max) {
		    int c = 0xff & buffer[offset];
		    int char2, char3;
		    if (c == 0) {
		    	return sb.toString();
		    }
		    switch (c >> 4) {
	  			case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: {
	  				// 0xxxxxxx
	  				sb.append((char)c);
	  				offset++;
	    			break;
	   			}
	  			case 12: case 13: {
	     			 // 110x xxxx   10xx xxxx
	  				if (offset + 1 >= max) return sb.toString();
	  				char2 = buffer[++offset];
	  				sb.append((char)(((c & 0x1F) << 6) | (char2 & 0x3F)));
	                offset++;
	                break;
	  			}
	  			case 14: case 15: {
	     			// 111x xxxx  10xx xxxx  10xx xxxx
	  				if (offset + 2 >= max) return sb.toString();
	  				char2 = buffer[++offset];
	  				char3 = buffer[++offset];
	  				sb.append((char)(((c & 0x0F) << 12) | ((char2 & 0x3F) << 6) | ((char3 & 0x3F) << 0)));
	                offset++;
	                break;
	  			}
	  			default: {
	  				// stray 10xx xxxx byte, skip it
	  				offset++;
	  				break;
	  			}
		    }
    	}

    	return sb.toString();

    }

    /**
     * Decode a UTF-8 formated string read from the buffer into a Java string.
     *
     * Truncates at first 0x00 byte that is encountered.
     *
     * @param buffer buffer that contains the encoded string.
     * @param offset Offset in the buffer indicating where the encoded string starts.
     * @param length Length of bytes to retrieve from the buffer.
     * @return decoded string
     * @throws DatabaseException
     */
    public static String readUTF(ByteBufferInterface buffer, int offset, int length) throws DatabaseException {
    	byte[] tmpbuf = new byte[length];
	    buffer.position(offset);
	    buffer.get(tmpbuf);

	    return readUTF(tmpbuf, 0, tmpbuf.length);

    }

    /**
     * Clear the entire contents of the row by settting the value to 0 for every byte in the array.
     *
     * @param buffer byte array containing the row data.
     */
    public static void clearRow(byte[] buffer) {
        for (int index = 0; index < buffer.length; index++) {
        	buffer[index] = 0;
        }
    }
}
