package com.ibm.es.crawler.publish;

import java.util.Properties;

/**
 * This is the interface for a Writer.
 */
public interface Writer
{
	/**
	 * "-1" : This return value is received when Writer is unable to write a 
	 * record to target product.
	 */
	public static final int WRITER_RC_ERROR = -1;

	/**
	 * "0" : This ia neutral return value. This means that Writer is successful,
	 * but it does not know the result of writing the record to target product.
	 */
	public static final int WRITER_RC_UNKNOWN = 0;

	/**
	 * "1" : This return value is received when Writer successfully writes a
	 * record to target product.
	 */
	public static final int WRITER_RC_SUCCESS = 1;
	
	/**
	 * Writer operations.
	 * 
	 * @throws WriterException
	 */
	public void open(Publisher p, boolean isCompressionEnabled) throws WriterException;	
	public void close() throws WriterException;	
	/**
	 * Returns one of the WRITER_RC_ codes above; failures may instead be thrown as
	 * WriterException.
	 */
	public int write(IFormattedData data) throws WriterException;
	/**
	 * The argument is an index id or a URI; StdOutWriter only prints it.
	 */
	public int delete(String idxOrUri) throws WriterException;
	public void setIsDeleteTmpFile(boolean isDeleteTmpFile);
	public void setConfiguration(Properties conf);
}
