package com.ibm.es.ccl.sessionclient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * ESResponse is the default response container. It is composed of the following :
 * <ul>
 * 	<li>rc -- containing any integer return code</li>
 * 	<li>content --  data sent back by the server</li>
 *  <li> contentType - indicates that the content of the reply is either TEXT or BINARY</li>
 * </ul>
 */
public final class ESResponse implements Serializable  {
	
	public static final int NO_ERROR = 0;

	private int rc;
	private byte[] content;
	private int contentType;
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constants regarding content set (but not completely enforced at low api level)
	//
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Content type is text, ie. response is string needing further processing as a string from byte array 
	 */
	public final static int CONTENT_TEXT   = 0;
	
	/**
	 * Content type is binary, ie. some application processing will be necessary to get to the data. for example, if a Java object 
	 * serialized to bytes was sent back, then some java application logic will be required to get to the java object sent back.
	 */
	public final static int CONTENT_BINARY = 1;
    

	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor Methods for ESResponse
	//
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Default Constructor for object creation
	 */
	public ESResponse () { this.rc = NO_ERROR; content = new byte[0]; contentType=CONTENT_TEXT; }
	
	/**
	 * Constructor with only a return code.
	 * 
	 * @param rc -- Any integer value, usually indicating an error or not
	 */
	public ESResponse (int rc) { this.rc = rc; content = new byte[0]; contentType=CONTENT_TEXT; }
	
	/**
	 * Constructor without a return code, only content
	 * 
	 * @param content -- raw bytes specifying data
	 */
	public ESResponse (byte[] content) {
		
		rc = NO_ERROR;
		
		if ( content == null ) this.content = new byte[0];
		else                   this.content = content;
		
		contentType=CONTENT_TEXT;
		
	}
	
	/**
	 * Constructor to build response
	 * 
	 * @param rc -- Any integer value, usually indicating an error or not
	 * @param content -- raw bytes specifying data
	 */
	public ESResponse (int rc, byte[] content) {
		
		this.rc = rc;

		if ( content == null ) this.content = new byte[0];
	    else                   this.content = content;
		
	}

	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Java get and set Methods for ESResponse
	//
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    
	/**
	 * byte array of response data
	 */
    public byte[] getContent () { return content; }
    
    /**
     * Can be used to interpret the response content as a serialized java object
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
     * 
     * @return number of content bytes
     */
	public int getContentLength ()    { return content.length; }

	/**
	 * return code of response
	 * 
	 */
	public int getRc () { return rc; }

	/**
	 * sets response content
	 * 
	 * @param content -- raw bytes describing data/content of the response
	 */
	public void setContent (byte[] content) {
		
		if ( content == null )  this.content = new byte[0];
		else                    this.content = content;
	
	}
	
	/**
	 * Can be used by the server side to send data to endpoint as a java serializable object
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
		
		setContentType(CONTENT_BINARY);
	}
	
	

	/**
	 * sets response code
	 * 
	 * @param rc
	 */
		
	public void setRc(int rc) { this.rc = rc; }
	
	/**
	 * @return Returns the contentType.
	 */
	public int getContentType() {
	    return contentType;
	}
	/**
	 * @param contentType The contentType to set.
	 */
	public void setContentType(int contentType) {
	    this.contentType = contentType;
	}
}
