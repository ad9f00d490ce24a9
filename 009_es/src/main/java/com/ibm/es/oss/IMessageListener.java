package com.ibm.es.oss;

/**
 * Receiver of messages.
 */
public interface IMessageListener {

	/**
	 * Processes a message.
	 * @param msg_ the message
	 */
	void process(Message msg_);
}
