package com.ibm.es.nuvo.crawler.plugin;

import java.io.IOException;
import java.io.Reader;
import java.util.Date;

/**
 * Base for typed metadata. A getter that is not overridden returns the type's default and a setter
 * that is not overridden ignores its value, so reading the wrong type gives a default, not an
 * error.
 */
public abstract class Metadata {
private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	protected String nativeName;
	protected String metadataFieldName;
	
	public enum MetadataType {
		STRING, BOOLEAN, LONG, DOUBLE, DATE, READER
	}
	
	/**
	 * Defaults returned by the unsupported getters: empty string, zero, false, the epoch date and
	 * an empty reader.
	 */
	protected static final String DEFAULT_STRING = "";
	protected static final long DEFAULT_LONG = 0L;
	protected static final double DEFAULT_DOUBLE = 0.0D;
	protected static final boolean DEFAULT_BOOLEAN = false;
	/**
	 * One Date is shared by every instance and getDate hands out this object itself, so changing
	 * it changes the default seen everywhere.
	 */
	protected static final Date DEFAULT_DATE = new Date(0L);
	/**
	 * Always at end of stream and close does nothing, so this one shared instance can be returned
	 * to any number of callers.
	 */
	protected static final Reader DEFAULT_READER = new Reader(){
		public int read(char[] buffer, int offset, int length) throws IOException {
			return -1;
		}

		public void close() throws IOException {			
		}	
		
	};	
	
	/**
	 * Returns metadata field's native name
	 * @return native name
	 */
	public String getNativeName(){
		return nativeName;
	}
	
	/**
	 * Sets the metadata index field name
	 * @param mfn
	 */
	public void setMetadataFieldName(String mfn){
		// Not checked; after this the field name and the native name are independent of each
		// other.
		metadataFieldName = mfn;
	}
	
	/**
	 * Returns the metadata field name
	 * @return MetadataFieldname
	 */
	public String getMetadataFieldName(){
		return metadataFieldName;
	}
	/**
	 * Returns the metadata type, it could be String, boolean ...etc
	 * @return
	 */
	public abstract MetadataType getMetadataType();
	
	/**
	 * Sets the string value
	 * 
	 * Note: this method is not supported by default to implement abstract class.
	 * @param value
	 */  
	public void setString(String value){ /* do nothing - this method is not supported. */ } 
	
	/**
     * Returns the String value, generic way of accessing underline metadta(value).
     * @return  values as string type
     */
	public abstract String getString();
	
	/**
	 * Sets the boolean value
	 * 
	 * Note: this method is not supported by default to implement abstract class.
	 * @param value
	 */ 

	public void setBoolean(boolean value){ /* do nothing - this method is not supported. */ }
	
	/**
     * Returns the boolean value, generic way of accessing underline fields(values)
     * @return  value as boolean type
     */
	public boolean getBoolean(){ 
		return DEFAULT_BOOLEAN;	
	}
	
	/**
	 * Sets the reader value
	 * 
	 * Note: this method is not supported by default to implement abstract class.
	 * @param reader
	 */ 

	public void setReader(Reader reader){ /* do nothing - this method is not supported. */ }
	
	/**
     * Returns the reader stream, generic way of accessing underline fields(values)
     * @return  value as reader
     */
	public Reader getReader(){ 
		return DEFAULT_READER;	
	}
	
	/**
	 * Sets the long value
	 * 
	 * Note: this method is not supported by default to implement abstract class.
	 * @param value
	 */ 

	public void setLong(long value){ /* do nothing - this method is not supported. */ }
	
	/**
     * Returns the long value, generic way of accessing underline fields(values)
     * @return  value as long type
     */
	public long getLong(){
		return DEFAULT_LONG;			
	}
	
	/**
	 * Sets the double value
	 * 
	 * Note: this method is not supported by default to implement abstract class.
	 * @param value
	 */ 

	public void setDouble(double value){ /* do nothing - this method is not supported. */ }
	
	/**
     * Returns the double value, generic way of accessing underline fields(values)
     * @return  value as double type
     */
	public double getDouble(){
		return DEFAULT_DOUBLE;
	}
	
	/**
	 * Sets the date value
	 * 
	 * Note: this method is not supported by default to implement abstract class.
	 * @param data
	 */ 
	public void setDate(Date data){ /* do nothing - this method is not supported. */ }
	/**
     * Returns the date value, generic way of accessing underline fields
     * @return  value as date type
     */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "EI", 
	        justification="For performance")
	public Date getDate(){
		return DEFAULT_DATE;
	}

}
