package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.facet.taxi.Base64;

import java.io.IOException;

/**
 * <code> CatId</code> holds a category id as a base64 string.
 */
public class CatId {
	/**
	 * Holds either the caller's string unchanged or the base64 text of a long; toString returns it
	 * exactly as stored.
	 */
	private String id;
	/**
	 * constructs <code> CatId </code> object with the given str id
	 * @param strId string id valued which it is to be set to 
	 */
	public CatId(String strId)
	{
		// The string is stored unchecked; only toLong decodes it, so a malformed id shows up
		// there.
		id = strId;
	}
	
	/**
	 * construcst <code> CatId </code> with the given long value
	 * 
	 * @param longId long id valued which it is to be set to
	 */
	public CatId(long longId)
	{
	   id = Base64.longToBase64(longId);
	}
	
	/**
	 * returns string representation of id object
	 * 
	 * @return String the id
	 */
	public String toString()
	{
	   return id;
	}
	
	/**
	 * returns long representation of id object
	 * 
	 * @return long long value of id 
	 * @throws IOException exception
	 */
	public long toLong() throws IOException
	{
		return Base64.base64ToLong(id);	
	}
	
	

}
