/*
 * Recognizes which field names of a collection carry email data. Address fields are spotted by the
 * "emailaddress" suffix alone. Name fields come from the collection's user field definitions whose
 * tokenizer is "email", and each is paired with the same name plus that suffix. The pairs for a
 * collection are built on its first lookup and cached by collection id in a shared static map, and
 * this class never removes a cached entry.
 */
package com.ibm.es.nuvo.configuration;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class EmailFields {

	public static final String EMAIL_ADDRESS_SUFFIX = "emailaddress";
	/**
	 * Keyed by collection id and read or written only inside the synchronized block of
	 * getPerCollectionEmailFields.
	 */
	private static HashMap<String,PerCollectionEmailFields> emailFieldsByCollection = new HashMap<String,PerCollectionEmailFields>();
	public static char[] emailAddressSuffixChars = null;

	public static final String EMAIL_TOKENIZER_NAME = "email";
	static {
		emailAddressSuffixChars = EMAIL_ADDRESS_SUFFIX.toCharArray();
	}

	private static final String COPYRIGHT =
		"Acme Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	public static boolean isEmailFieldName(String fieldName, CollectionConfiguration cfg) {
		if (isEmailAddressFieldName(fieldName))
			return true;
		return isEmailNameFieldName(fieldName, cfg);
	}

	public static boolean isEmailAddressFieldName(String fieldName) {
		return fieldName.endsWith(EMAIL_ADDRESS_SUFFIX);
	}

	public static boolean isEmailAddressFieldName(CharSequence fieldName) {
		// ix is where the suffix would start. For "fromemailaddress" (16 chars) and the 12-char
		// suffix, ix is 4 and chars 4 to 15 are compared. A name that is exactly the suffix gives
		// ix 0 and returns false, while the String overload returns true for it.
		int ix = fieldName.length() - emailAddressSuffixChars.length;
		if (ix <= 0)
			return false;
		for (int i=0; i<emailAddressSuffixChars.length; i++)
			if (fieldName.charAt(ix+i) != emailAddressSuffixChars[i])
	 			return false;
		return true;
	}

	public static boolean isEmailNameFieldName(String fieldName, CollectionConfiguration cfg) {
		PerCollectionEmailFields fields = getPerCollectionEmailFields(cfg);
		// nameSet holds only the base names, so a suffixed address name is not found here.
		return fields!=null && fields.nameSet!=null && fields.nameSet.get(fieldName)!=null;
	}

	public static Iterator<String> getEmailNameFieldNames(CollectionConfiguration cfg) {
		PerCollectionEmailFields fields = getPerCollectionEmailFields(cfg);
		return fields!=null && fields.nameSet != null ? fields.nameSet.keySet().iterator() : null;
	}

	public static Iterator<String[]> getEmailFieldNamePairs(CollectionConfiguration cfg) {
		PerCollectionEmailFields fields = getPerCollectionEmailFields(cfg);
		return fields!=null && fields.namePairList != null ? fields.namePairList.iterator() : null;
	}

	public static String[] getEmailFieldNamePair(String fieldName, CollectionConfiguration cfg) {
		PerCollectionEmailFields fields = getPerCollectionEmailFields(cfg);
		// Both the base name and the address name map to the same pair array, so either half of a
		// pair finds it.
		return fields!=null && fields.nameAndAddressSet != null ? fields.nameAndAddressSet.get(fieldName) : null;
	}

	private static PerCollectionEmailFields getPerCollectionEmailFields(CollectionConfiguration cfg) {
		PerCollectionEmailFields fields;
		synchronized(emailFieldsByCollection) {
			fields = emailFieldsByCollection.get(cfg.getId());
			if (fields==null) {
				// A null result is not stored, so identification runs again on the next call for
				// this collection.
				fields = identifyEmailFieldNames(cfg);
				if (fields!=null)
					emailFieldsByCollection.put(cfg.getId(),fields);
			}
		}
		return fields;
	}

	private static PerCollectionEmailFields identifyEmailFieldNames(CollectionConfiguration cfg) {
		PerCollectionEmailFields fields = null;
		Map<String,FieldDefinition> definedFields = cfg.getFieldDefinitions().getFieldDefinitions(EnumSet.of(FieldDefinitions.FieldType.User));
		if (definedFields!=null) {
			HashMap<String,String[]> fieldNameMap = new HashMap<String,String[]>();
			HashMap<String,String[]> fullFieldNameMap = new HashMap<String,String[]>();
			LinkedList<String[]> fieldNameList = new LinkedList<String[]>();
			for (FieldDefinition def : definedFields.values()) {
				FieldDefinition.FieldSearchAttributes fsa = def.getFieldSearchAttr();
				String tokenizerName = fsa==null?null:fsa.getTokenizerName();
				if (EMAIL_TOKENIZER_NAME.equals(tokenizerName)) {
					String fName = def.getName();
					if (fName!=null)
						fName = fName.trim();
					// Names are trimmed, and names already ending in the suffix are skipped. For
					// example, "from" yields the pair {"from", "fromemailaddress"}.
					if (fName!=null && !fName.endsWith(EMAIL_ADDRESS_SUFFIX)) {
						String[] xx = new String[] { fName, fName+EMAIL_ADDRESS_SUFFIX };
						fieldNameList.add(xx);
						fieldNameMap.put(xx[0],xx);
						fullFieldNameMap.put(xx[0],xx);
						fullFieldNameMap.put(xx[1],xx);
					}
				}
			}
			// The toccbcc pair is added only when at least one email field was found. Otherwise a
			// fields object with empty collections is still returned and cached.
			if (fieldNameList.size()>0) {
				// add the index-time toccbcc fields as well
				String[] xx = new String[] { "toccbcc", "toccbccemailaddress" };
				fieldNameList.add(xx);
				fieldNameMap.put(xx[0],xx);
				fullFieldNameMap.put(xx[0],xx);
				fullFieldNameMap.put(xx[1],xx);
			}
			fields = new PerCollectionEmailFields();
			fields.nameSet = fieldNameMap;
			fields.nameAndAddressSet = fullFieldNameMap;
			fields.namePairList = fieldNameList;
		}
		return fields;
	}

	/**
	 * Holds three views of the same pair arrays: base name to pair, base or address name to pair,
	 * and the pairs in the order they were found.
	 */
	private static class PerCollectionEmailFields {
		public HashMap<String,String[]> nameSet;
		public HashMap<String,String[]> nameAndAddressSet;
		public LinkedList<String[]> namePairList;
	}
}
