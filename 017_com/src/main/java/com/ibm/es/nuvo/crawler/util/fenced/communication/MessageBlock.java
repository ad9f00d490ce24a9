package com.ibm.es.nuvo.crawler.util.fenced.communication;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/****************************************************************************/
/**
 * This is the structure for a message block.
 * 
 * <ul>
 * <li> The message can be a request or a reply. </li>
 * <li> Each message has a header and a variable length of body. 	</li>
 * <li> The data in a header is int value and will be stored with little endian.
 * </li>
 * </ul>
 */
public final class MessageBlock {
	/**
	 * These are for the recording of the copyright for this program 
	 */
	private static final String	COPYRIGHT	= "Example Vendor Confidential "
											+ "OCO Source Materials "
											+ "Program Number: 5724-V36 "
											+ "(c) Copyright Example Vendor "
											+ "2006, 2008. "
											+ "All Rights Reserved."
											+ "The source code for this program is not "
											+ "published or otherwise divested of its trade secrets, "
											+ "irrespective of what has been deposited with the U.S. "
											+ "Copyright Office.";
	/** User definition; return true (1) from a command execution */
	public static final int RETCODE_TRUE = 1;
	/** User definition; return false (0) from a command execution */
	public static final int RETCODE_FALSE = 0;
	/** User definition; return fatal (-1) from a command execution */
	public static final int RETCODE_FATAL = -1;

	
	/** This is unknown message type */
	public static final int	MESSAGE_TYPE_UNKNOWN	= 0;
	/** This is request message type */
	public static final int	MESSAGE_TYPE_REQUEST	= 1;
	/** This is reply message type to the request message */
	public static final int	MESSAGE_TYPE_REPLY		= 2;
	/** This is terminate type */
	public static final int	MESSAGE_TYPE_TERMINATE	= 3;

	/** No operation  */
	public static final int	COMMAND_NOOPERATION		= 0;
	/** This is command to a user id and simply return true if valid */
	public static final int	COMMAND_USERVALIDATE	= 1;
	/** This is command to expand a global group */
	public static final int	COMMAND_GROUPEXPANTION	= 2;
	/** This is command for network connection to a server */
	public static final int	COMMAND_NETCONNECTION	= 3;
	/** This is to get ACL */
	public static final int COMMAND_GETACL			= 4;
	/** This is to impersonate to a specified user id */
	public static final int COMMAND_IMPERSONAMTE	= 5;
	/** This is to check if file system is NTFS or not */
	public static final int COMMAND_ISNTFS			= 6;
	/** This is to get PC Name */
	public static final int COMMAND_GETPCNAME		= 7;
	/** This is to get Domain Name */
	public static final int COMMAND_GETDOMAINAME	= 8;
	/** This is to disconnect net connection from PC*/
	public static final int	COMMAND_NETDISCONNECT	= 9;
	/** This is for checking if the path is in mapped drive or not */
	public static final int	COMMAND_ISMAPPEDDRIVE	= 10;
	
	
	/** Fixed header length (byte count): eight int values */
	public static final int	HEADER_LENGTH		= 32;

	/**
	 * Message type.
	 */
	private int				messageType;

	/**
	 * Command specified in this message block. (see message types)
	 */
	private int				command;

	/**
	 * Return code value for the command
	 */
	private int				result;
	
	/**
	 * Body length in bytes.
	 */
	private int 			bodyLength;
	
	/**
	 * Sender ID
	 */
	private int				sender;
	
	/** 
	 * Receiver ID.
	 */
	private int				receiver;
		
	/**
	 * Body paramters specified by the user
	 */
	private ArrayList<BodyParameter> bodyList;
	/*********************************************************************/
	/**
	 * Constructor method
	 */
	public MessageBlock() {
		super();
		// A new block starts as an unknown type with no command, zero ids and an empty parameter
		// list.
		clean();	
	}
	/**
	 * Initialize the message block.
	 *
	 */
	public void clean(){
		// Only type, command, ids, body length and the parameter list are reset here; result
		// keeps its current value.
		setMessageType(MESSAGE_TYPE_UNKNOWN);
		setActualBodyLength(0);
		setCommand(COMMAND_NOOPERATION);	
		setSender(0);	
		setReceiver(0);			
		bodyList = new ArrayList<BodyParameter>();
	}
	/**
	 * Create the memory block of this messge header.
	 * 
	 *  @return		Bytes
	 */
	byte[]	createHeaderBlock(){		
		// The header is eight little endian ints (32 bytes): type, command, result, body length,
		// sender, receiver and two zero ints.
		byte[] bodyBytes = new byte[MessageBlock.HEADER_LENGTH];

		ByteBuffer wrapper = ByteBuffer.wrap(bodyBytes);
		wrapper.order(ByteOrder.LITTLE_ENDIAN);

		wrapper.putInt(getMessageType());
		wrapper.putInt(getCommand());
		wrapper.putInt(getResult());		
		// This length already includes the 4-byte parameter count, so a message with no parameters
		// reports 4.
		wrapper.putInt(getRequestBodyLength());
		wrapper.putInt(getSender());		
		wrapper.putInt(getReceiver());
		wrapper.putInt(0);
		wrapper.putInt(0);
		
		return bodyBytes;
	}
	
	/**
	 * Create the body block of this message.
	 * 
	 * @return	Bytes
	 */
	byte[]	createBodyBlock(){
		// The body is a 4-byte parameter count followed by each parameter block in insertion
		// order. Example: one pair "id"/"abc" gives 4 + 13 = 17 bytes. The array size relies on
		// bodyLength being the sum of the parameter lengths.
		byte[] bodyBytes = new byte[this.getRequestBodyLength()];
		
		int offset = 0;			
		ByteBuffer wrapper = ByteBuffer.wrap(new byte[4]);
		wrapper.order(ByteOrder.LITTLE_ENDIAN);
		wrapper.putInt(bodyList.size());
		byte[] bytes = wrapper.array();
		System.arraycopy(bytes, 0, bodyBytes, offset, bytes.length);			
		offset += bytes.length;		
		
		for(int ii = 0; ii < bodyList.size(); ii++){
			byte[] paramBytes = bodyList.get(ii).createMemoryBlock();
			
			System.arraycopy(paramBytes, 0, bodyBytes, offset, paramBytes.length);
			offset = offset + paramBytes.length;
			
		}
		return bodyBytes;
	}
	/**
	 * Create a whole block of this message block.
	 * 
	 * @return Bytes
	 */
	public byte[] createMemBlock(){
		// The header's length field and the body size both come from getRequestBodyLength. An
		// empty message therefore gives 32 + 4 = 36 bytes.
		int bodyLen = this.getRequestBodyLength();
		byte[] mainBytes = new byte[MessageBlock.HEADER_LENGTH+bodyLen];
		byte[] bytes = null;
		bytes = this.createHeaderBlock();
		System.arraycopy(bytes, 0, mainBytes, 0, MessageBlock.HEADER_LENGTH);
		bytes = this.createBodyBlock();
		System.arraycopy(bytes, 0, mainBytes, MessageBlock.HEADER_LENGTH, bodyLen);
		
		return mainBytes;
	}
	
	/***********************************************************************/
	/**
	 * Read a memory block and assign the data.
	 * 
	 * @param bb			Bytes
	 */
	public void readMemoryBlock(byte[] bb){	
		// Only the first six header ints are read; the two trailing ints and the body are ignored.
		// bb must hold at least 24 bytes, or getInt throws IndexOutOfBoundsException.
		ByteBuffer wrapper = ByteBuffer.wrap(bb);
		wrapper.order(ByteOrder.LITTLE_ENDIAN);
		int offset = 0;
		int value = wrapper.getInt(offset);
		setMessageType(value);
		offset = offset + 4;
		value = wrapper.getInt(offset);
		setCommand(value);
		offset = offset + 4;
		value = wrapper.getInt(offset);
		setResult(value);
		offset = offset + 4;
		value = wrapper.getInt(offset);
		// The header value is stored as is into bodyLength.
		setActualBodyLength(value);
		offset = offset + 4;
		value = wrapper.getInt(offset);
		setSender(value);
		offset = offset + 4;		
		value = wrapper.getInt(offset);
		setReceiver(value);
	}
	/**
	 * Read the body parts to a list.
	 * 
	 * @param		bb	Byte array 
	 * @return		List
	 * @throws UnsupportedEncodingException
	 *
	 */
	public ArrayList<String> readAsList(byte[] bb) 
									throws UnsupportedEncodingException{
		// bb must start at a body block, beginning with the parameter count. Only key strings are
		// collected, and they are decoded as UTF-8 whatever encoding was used to add them.
		ArrayList<String> ll = new ArrayList<String>();
		
		String keyStr = null;
		ByteBuffer wrapper = ByteBuffer.wrap(bb);
		wrapper.order(ByteOrder.LITTLE_ENDIAN);
		
		int offset = 0;
		int countNum = wrapper.getInt(offset);
		offset = offset + 4;
					
		// A count of zero or less returns an empty list. Lengths that run past the array end throw
		// an index exception.
		for(int ii = 0; ii < countNum; ii++){
			int keyLen = 0;
			
			keyLen = wrapper.getInt(offset);
			offset += 4;
			
			keyStr = new String(bb, offset, keyLen,
								BodyParameter.BYTE_ENCODE_UTF8);
			offset += keyLen;
			
			ll.add(keyStr);			
		}
		return ll;
	}
	/***********************************************************************/
	/**
	 * Add a key and value pair to the body. The pair is ignored if the
	 * key or the value is null or empty.
	 * 
	 * @param key
	 * @param value
	 * @param byteEncoding
	 * @throws UnsupportedEncodingException
	 */
	public void addBodyString(
			String key, String value, String byteEncoding) 
										throws UnsupportedEncodingException{	
		
		// Unlike BodyParameter, this method also rejects an empty value, so such pairs are dropped
		// without an error.
		if (key == null || key.length() == 0 || 
			value == null || value.length() == 0){
			return;
		}		
		
		// If the encoding is unknown, the exception is thrown here, before bodyLength or the list
		// changes.
		BodyParameter bodyPara = new BodyParameter(key, value, byteEncoding);
		// bodyLength and bodyList must change together, or createBodyBlock copies past its buffer.
		bodyLength = bodyLength + bodyPara.getTotalLength();
		
		bodyList.add(bodyPara);
		return;		
	}
 	/**
 	 * This default add data operation uses the UTF-8 as the byte 
 	 * encoding type.
 	 *
 	 * @param key
 	 * @param value
 	 * @throws UnsupportedEncodingException 
 	 */
	public void addBodyString(String key, String value) 
								throws UnsupportedEncodingException{
		
		// Same rule as the three-argument form, but always encodes as UTF-8.
		if (key == null || key.length() == 0 || 
			value == null || value.length() == 0){
			return;
		}		
		
		BodyParameter bodyPara = new BodyParameter(key, value);
		bodyLength = bodyLength + bodyPara.getTotalLength();
		
		bodyList.add(bodyPara);
		return;						
	}
	/***********************************************************************/
	/**
	 * Return the message type.
	 * 
	 * @return messageType
	 */
	public int getMessageType() {
		return messageType;
	}

	/**
	 * Set the message type.
	 * 
	 * @param messageType
	 */
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	/**
	 * Return the command value.
	 * 
	 * @return command
	 */
	public int getCommand() {
		return command;
	}

	/**
	 * Set the command value.
	 * 
	 * @param command
	 */
	public void setCommand(int command) {
		this.command = command;
	}
	/**
	 * Return the return code value.
	 * @return Return code
	 */
	public int getResult() {
		return result;
	}
	
	/**
	 * Set the return code of the library's.
	 * @param ret
	 */
	public void setResult(int ret) {
		this.result = ret;
	}

	/**
	 * Return the receiver value.
	 * @return
	 */
	public int getReceiver() {
		return receiver;
	}
	/**
	 * Set the receiver value
	 * @param receiver
	 */
	public void setReceiver(int receiver) {
		this.receiver = receiver;
	}
	/**
	 * Return the sender value.
	 *  
	 * @return
	 */
	public int getSender() {
		return sender;
	}
	/**
	 * Set the sender value.
	 * @param sender
	 */
	public void setSender(int sender) {
		this.sender = sender;
	}
	/**
	 * Return the request length of the body. It also includes the
	 * parameter count header size. 
	 * 
	 * @return requestLength
	 */
	public int getRequestBodyLength() {
		// The extra 4 is the int parameter count that starts the body.
		return bodyLength + 4;
	}

	/**
	 * Return the "actual" length of the body.
	 * 
	 * @return bodyLength
	 */
	public int getActualBodyLength() {
		return bodyLength;
	}
	
	/**
	 * Set the body length to the header.
	 * @param bodyLength
	 */
	public void setActualBodyLength(int bodyLength) {
		this.bodyLength = bodyLength;
	}	
}
