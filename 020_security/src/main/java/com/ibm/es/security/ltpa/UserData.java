/*
 * Holds a token's attributes as a map from each name to an ArrayList of string values, with the
 * user ID as the first value under u. Its text form comes from LTPATokenizer.createUserData and is
 * cached in a transient field that every add clears. LTPAToken signs and verifies that text.
 */
package com.ibm.es.security.ltpa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UserData implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1487981932914241649L;
	private String userID;
	private Map attributes = new HashMap(10);
	private transient String toString;

	 /* Constructor
	 */
	public UserData(String userid) {
		userID = userid;
		addAttributeShort(TokenConstants.ATTRKEY_USER, userid);
		toString = null;
	}

	/* Constructor
	 */
	public UserData(Map table) {
		// The map is used as given, not copied, and its values must be ArrayLists of strings.
		// userID is the first u value, or null when there is none.
		attributes = table;
		ArrayList accessIDArray =
			(ArrayList)attributes.get(TokenConstants.ATTRKEY_USER);
		if ( accessIDArray != null && accessIDArray.size() > 0) {
			userID = (String)accessIDArray.get(0);
		}
		toString = null;
	}

	public String[] getAttributes(String key) {
		ArrayList array = (ArrayList)attributes.get(key);
		// Returns a new array, or null when the key is missing or its list is empty.
		if (array != null && array.size() > 0) {
			String[] type = new String[array.size()];
			return (String [])array.toArray( type );
		}
		return null;
	}

	 

	public String[] addAttribute(String key, String value) {
		toString=null;
		ArrayList array = (ArrayList)attributes.get(key);
		String[] old_array = null;
		if (array != null) {
			if (array.size() > 0){
				old_array = new String[array.size()];
				old_array = (String [])array.toArray( old_array );
				// Once u has a value the call adds nothing and returns that value, so the first
				// user ID is kept. For other keys, adding b to a list holding a returns [a] and
				// leaves [a, b].
				if ((key.equals(TokenConstants.ATTRKEY_USER))) {
					return old_array;
				}
			}
		} else {
			array = new ArrayList();
			attributes.put(key, array);
		}

		array.add(value);
		return old_array;
	}

	
	/**
	 * Follows the same rules as addAttribute but builds no array of old values.
	 */
	public void addAttributeShort(String key, String value) {
		toString=null;
		ArrayList array = (ArrayList)attributes.get(key);
		String[] old_array = null;
		if (array != null) {
			if (array.size() > 0){
				if ((key.equals(TokenConstants.ATTRKEY_USER))) {
					return;
				}
			}
		} else {
			array = new ArrayList();
			attributes.put(key, array);
		}

		array.add(value);
	}	

	/* Get the ID for this user
	 */
	public String getID() {
		return userID;
	}
	
	public Enumeration getAttributeNames() {
		return Collections.enumeration(attributes.keySet());
	}

	/**
	 * Convert to a byte array.
	 */
	public byte[] toBytes() {
		// Uses the platform default charset, while LTPAToken converts the same text with UTF-8.
		return toString().getBytes();
	}

	
	/**
	 * Convert to a String.
	 */
	public String toString() {
		if (toString == null) {
			toString = LTPATokenizer.createUserData(attributes);   
		}
		return toString;
	}

	
	/**
	 * Override clone method in Object
	 */
	public Object clone() {
		Map table = new HashMap();
		Iterator iterate = attributes.keySet().iterator();
		while (iterate.hasNext()){
			String key = (String)iterate.next();
			ArrayList list = (ArrayList)attributes.get(key);
			// Each key gets a new list, so additions to the clone stay separate, while the string
			// values themselves are shared.
			ArrayList newList = new ArrayList(list);
			table.put(key, newList); 
		}        
		return new UserData(table);
	}   

}
