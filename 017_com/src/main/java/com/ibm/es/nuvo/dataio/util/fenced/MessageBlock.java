/*
 * Builds and parses the byte form of a fenced-process message: a 32-byte header of eight ints and
 * an attribute block of counted key-value pairs, all in BYTE_ORDER from ProcessConstants. Callers
 * set header fields through setters and add pairs with add, then call createHeaderBlock and
 * createAttributeBlock to get the bytes. readHeaderBlock goes the other way and fills the six
 * header fields from received bytes. clean zeroes the header fields and drops the pairs, so one
 * instance can be reused for another message, and toDebugInfo renders the header as text for
 * tracing.
 */
package com.ibm.es.nuvo.dataio.util.fenced;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Message structure
 * 
 * int mType
 * int command
 * int result
 * int numberOfDoc
 * int sender
 * int receiver
 * 
 * Two reserved header ints, written as 0
 * 
 * int reserved1
 * int reserved2
 * 
 * attr1
 * attr2
 * attr3
 * attr4
 * 
 * content buffer
 */
public final class MessageBlock implements ProcessConstants {
	private static final String COPYRIGHT = "Examplesoft Confidential " +   
							 "OCO Source Materials " +
							 "Program Number: 5724-V36 " +
							 "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
							 "The source code for this program is not published or otherwise divested " +
							 "of its trade secrets, irrespective of what has been deposited with the " +
							 "U.S. Copyright Office.";

	
	
	/**
	 * 1. Message Type
	 * 2. Command
	 * 3. Result Code
	 * 4. Number Of Documents
	 * 5. Sender ID
	 * 6. Receiver ID
	 * 7. For Additional Header 1
	 * 8. For Additional Header 2
	 */
	private int messageType;
	private int command;
	private int result;
	//number of documents
	private int numOfDocuments;
	//Sender ID
	private int sender;
	//Receiver ID
	private int receiver;
	
	/**
	 * Pairs are kept in insertion order, and createAttributeBlock writes them in that same order.
	 */
	private ArrayList<KeyValuePairBlock> attributeList;
	

	
	/**
	 * Constructor for the message Block
	 */
	public MessageBlock() {
		clean();
	}
	
	/**
	 * The constructor calls this so a new block starts with zeroed header fields and no pairs;
	 * calling it later discards every pair added so far.
	 */
	public void clean() {
		setMessageType(0);
		setCommand(0);
		setResult(0);
		setNumOfDocuments(0);
		setSender(0);
		setReceiver(0);
		attributeList = new ArrayList<KeyValuePairBlock>();
	}

	
	/**
	 * 1. Message Type
	 * 2. Command
	 * 3. Result Code
	 * 4. Number Of Documents
	 * 5. Sender ID
	 * 6. Receiver ID
	 * 7. For Additional Header 1
	 * 8. For Additional Header 2
	 * @return the 32-byte header
	 */
	public byte[] createHeaderBlock() {
		// 32 bytes is exactly eight 4-byte ints, so the chained putInt calls fill the array with
		// no room left; a ninth put would throw BufferOverflowException.
		byte[] ret = new byte[32];
		ByteBuffer.wrap(ret).order(BYTE_ORDER).
				putInt(getMessageType()).
				putInt(getCommand()).
				putInt(getResult()).
				putInt(getNumOfDocuments()).
				putInt(getSender()).
				putInt(getReceiver()).
				putInt(0).
				putInt(0);
		return ret;
	}
	
	/*********** Header data processing Utility **************/
	public void readHeaderBlock(byte[] array) {
		// Reads use absolute indexes, so the buffer position never moves; the array needs at least
		// 24 bytes or getInt throws, and bytes 24 to 31 are not read.
		ByteBuffer buf = ByteBuffer.wrap(array);
		buf.order(BYTE_ORDER);
		int offset = 0; 
		setMessageType(buf.getInt(offset));
		offset += 4;
		setCommand(buf.getInt(offset));
		offset += 4;
		setResult(buf.getInt(offset));
		offset += 4;
		setNumOfDocuments(buf.getInt(offset));
		offset += 4;
		setSender(buf.getInt(offset));
		offset += 4;
		setReceiver(buf.getInt(offset));
	}
	
	/**
	 * KeyValuePairBlock throws IllegalArgumentException for a null or empty key, while a null or
	 * empty value is stored with length 0.
	 */
	public void add(String key, String value) throws UnsupportedEncodingException {
		KeyValuePairBlock pair = new KeyValuePairBlock(key, value);
		attributeList.add(pair);
	}
	
	/**
	 * The size is 4 bytes for the pair count plus, for each pair, two 4-byte lengths and the key
	 * and value bytes. Example: one pair with key "ab" and value "xyz" in UTF-8 gives 4 + (4 + 2 +
	 * 4 + 3) = 17 bytes, and with no pairs the block is just the 4-byte count of 0.
	 */
	public byte[] createAttributeBlock() {
		int ttlLength = 0;
		for (int ii=0; ii<attributeList.size(); ii++) {
			KeyValuePairBlock pair = attributeList.get(ii);
			ttlLength += pair.getTotalLength();
		}
		//4 bytes for the pair count
		ttlLength += 4;
		byte[] ret = new byte[ttlLength];
		int offset = 0;
		
		/** Create the pair count **/
		ByteBuffer buf = ByteBuffer.wrap(new byte[4]);
		buf.order(BYTE_ORDER).putInt(attributeList.size());
		byte[] array = buf.array();
		int freeLength = array.length;
		System.arraycopy(array, 0, ret, offset, freeLength);
		offset += freeLength;
		
		/** Create the attribute array **/
		for (int ii=0; ii<attributeList.size(); ii++) {
			KeyValuePairBlock pair = attributeList.get(ii);
			byte[] tmp = pair.createMemoryBlock();
			//create buf and append
			System.arraycopy(tmp, 0, ret, offset, tmp.length);
			offset += tmp.length;
		}
		return ret;
	}
	
	public String toDebugInfo() {
		StringBuilder buf = new StringBuilder();
		buf.append("Message");
		buf.append("\n");
		{
			int val = getMessageType();
			buf.append("\t");
			switch(val) {
			// Each known ProcessConstants value gets its own label; any other value still prints
			// its number after an error label.
			case MESSAGE_TYPE_UNKNOWN :
				buf.append("MESSAGE_TYPE_UNKNOWN:" + val);
				break;
			case MESSAGE_TYPE_REQUEST :
				buf.append("MESSAGE_TYPE_REQUEST:" + val);
				break;
			case MESSAGE_TYPE_REPLY :
				buf.append("MESSAGE_TYPE_REPLY:" + val);
				break;
			case MESSAGE_TYPE_TERMINATE :
				buf.append("MESSAGE_TYPE_TERMINATE:" + val);
				break;
			default:
				buf.append("MESSAGETYPE_ERROR:" + val);
				break;
			}	
		}
		buf.append("\n");		
		{
			int val = getCommand();
			buf.append("\t");
			switch(val) {
			case COMMAND_NO_OPERATION :
				buf.append("COMMAND_NO_OPERATION:" + val);
				break;
			case COMMAND_INGEST_FILE :
				buf.append("COMMAND_INGEST_FILE:" + val);
				break;
			case COMMAND_EXPORT_FILE :
				buf.append("COMMAND_EXPORT_FILE:" + val);
				break;
			default:
				buf.append("COMMAND_ERROR:" + val);
				break;
			}	
		}
		buf.append("\n");
		{
			int val = getResult();
			buf.append("\t");
			switch(val) {
			case RESULT_SUCCESS :
				buf.append("RESULT_SUCCESS:" + val);
				break;
			case RESULT_FALSE :
				buf.append("RESULT_FALSE:" + val);
				break;
			case RESULT_FATAL :
				buf.append("RESULT_FATAL:" + val);
				break;
			default:
				buf.append("COMMAND_ERROR:" + val);
				break;
			}	
		}

		buf.append("\n");
		{
			int val = this.getNumOfDocuments();
			buf.append("\t");
			buf.append("Number Of Documents:" + val);
		}
		buf.append("\n");
		{
			int val = this.getSender();
			buf.append("\t");
			// Sender and receiver IDs are printed in hex without leading zeros, unlike the decimal
			// fields above.
			buf.append("Sender ID:" + Integer.toHexString(val));
		}		
		buf.append("\n");
		{
			int val = getReceiver();
			buf.append("\t");
			buf.append("Receiver ID:" + Integer.toHexString(val));
		}		
		buf.append("\n");
		return buf.toString();
	}
	
	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}	
	
	public int getCommand() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
	
	public int getReceiver() {
		return receiver;
	}

	public void setReceiver(int receiver) {
		this.receiver = receiver;
	}

	public int getSender() {
		return sender;
	}

	public void setSender(int sender) {
		this.sender = sender;
	}

	public int getNumOfDocuments() {
		return numOfDocuments;
	}

	public void setNumOfDocuments(int numOfDocuments) {
		this.numOfDocuments = numOfDocuments;
	}
	
	/**
	 * Encodes one int as 4 bytes in BYTE_ORDER, the same form the header fields and length
	 * prefixes use.
	 */
	public static byte[] createIntBlk(int val) {
		byte[] ret = new byte[4];
		ByteBuffer.wrap(ret).order(BYTE_ORDER).putInt(val);
		return ret;
	}
	


}
