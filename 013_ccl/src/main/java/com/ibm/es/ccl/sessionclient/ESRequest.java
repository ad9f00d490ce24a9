package com.ibm.es.ccl.sessionclient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
* Request object used to pass data to a server target.
* The ESRequest message has two fields :
* <ul>
* 		<li>A message handler string -- identifies the handler of the message on the server target.</li>
* 
* 		<li> A content field: that can contain any data converted into a byte array. 
* 
* 		You can use the setObjectAsContent method to serialize a Java object into a byte array and pass it as content 
* 		of the message, and the getContentAsObject method to deserialize it again.
* 
* 		Otherwise, use the getContent and setContent methods to pass raw bytes.</li>
* </ul>
*/
public final class ESRequest implements Serializable  {
	
	private String messageHandler;
	private byte[] content;
    
	public ESRequest(String messageHandler ) { content = new byte[0]; this.messageHandler = messageHandler; }
	
	/**
	 * Constructor to build request
	 * 
	 * @param messageHandler -- The destination URI of the data on the server target
	 * @param content -- The byte source representing the content to be send.
	 */
	public ESRequest (String messageHandler, byte[] content) {
		
		this.messageHandler = messageHandler;

		if ( content == null ) this.content = new byte[0];
		else                   this.content = content;
		
	}

	/**
	 * byte array of data to be sent
	 */
    public byte[] getContent () { return content; }
    
    /**
     * Can be used to interpret the content as a serialized java object
     * 
     * @return the deserialized object
     * @throws IOException
     * @throws ClassNotFoundException
     */
	public Object getContentAsObject () throws IOException, ClassNotFoundException {
		ByteArrayInputStream bis = new ByteArrayInputStream (content);
		ObjectInputStream reader = new ObjectInputStream (bis); 
		return reader.readObject();
	}
	
	
	/**
	 * URI of server target to send data
	 */
	public String getMessageHandler() { return messageHandler; }
	
	/**
	 * Returns the content length
	 * @return number of content bytes
	 */
	public int getContentLength ()    { return content.length; }

	public void setContent (byte[] content) { this.content = content; }
	
	/**
	 * Can be used by the client to send data to endpoint as a java serializable object
	 * 
	 * @param object
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public void setObjectAsContent (Object object) throws IOException, ClassNotFoundException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream ();
		ObjectOutputStream os     = new ObjectOutputStream (bos);
		os.writeObject (object);
		os.flush();
		setContent( bos.toByteArray() );
	}
	
	/**
	 * Sets the message handler of the request
	 * 
	 * @param messageHandler
	 */
	public void setMessageHandler(String messageHandler) {this.messageHandler = messageHandler;}
    
}
