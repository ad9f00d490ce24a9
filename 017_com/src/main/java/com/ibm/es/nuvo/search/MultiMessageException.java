/*
 * SiapiException carrying a primary Message and a list of messages; toString yields the primary
 * message's formatted text.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.Message;
import com.ibm.siapi.SiapiException;

import java.util.List;

public class MultiMessageException extends SiapiException {
	private List<Message> messageList;
	private Message primaryMessage;
	
	public MultiMessageException(Message primaryMessage, List<Message> messageList){
		super(1,24, ""); 
		this.primaryMessage = primaryMessage;
		// Stores the caller's list itself; getMessages returns that same list.
		this.messageList = messageList;
	}
	public Message getPrimaryMessage(){
		return primaryMessage;
	}
	public List<Message> getMessages(){
		return messageList;
	}
	
	public String toString(){
		return primaryMessage.getFormattedText();
	}

}
