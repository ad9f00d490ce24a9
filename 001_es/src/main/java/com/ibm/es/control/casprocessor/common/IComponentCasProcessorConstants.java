/*
 * Integer tags for message types, sent as a four-byte little-endian header before each socket
 * message.
 */
package com.ibm.es.control.casprocessor.common;

public interface IComponentCasProcessorConstants {

	/*
	 * Messages Types 
	 */
	public final static int UNKNOWN_MSG_TYPE = 1;
	public final static int CAS_MSG_TYPE = 2;
	public final static int EXCEPTION_MSG_TYPE = 3;
	public final static int PROCESSING_METADATA_MSG_TYPE = 4;
	
}
