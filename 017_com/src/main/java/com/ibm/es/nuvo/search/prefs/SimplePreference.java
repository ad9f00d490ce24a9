package com.ibm.es.nuvo.search.prefs;

/**
 * Holds a preference that is single valued, i.e., only one occurrence of the
 * preference is allowed in the cookie. The value is returned from the getValue
 * method as a string object.
 */
public class SimplePreference extends Preference {
	
   private static final String copyright =
      "IBM Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published " +
      "or otherwise divested of its trade secrets, " +
      "irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * The default is a String, which matches the type that parse later stores.
    */
   public SimplePreference(String name, String defaultValue) {
	   super(name, defaultValue);
   }

// Preference Interface:

   /*
    * @see com.ibm.es.nuvo.search.prefs.Preference#parse(java.lang.String)
    */
   @Override
   public void parse(String value) {
	   // The raw string is stored as given. A '|' stays part of the value, and ':' and '=' were
	   // already removed when the cookie was split.
	   setValue(value);
   }
}
