package com.ibm.es.nuvo.search.prefs;

/**
 * Holds a preference that will return multiple values if more than one value is
 * specified in the preferences cookie (i.e, vertical bar separated). The set of
 * values is returned from the getValue method as an array of String objects.
 */
public class MultiValuedPreference extends Preference {
	
   private static final String copyright =
      "IBM Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published " +
      "or otherwise divested of its trade secrets, " +
      "irrespective of what has been deposited with the U.S. Copyright Office.";

   public MultiValuedPreference(String name, Object defaultValue) {
	   super(name, defaultValue);
   }

// Preference Interface:

   /*
    * @see com.ibm.es.nuvo.search.prefs.Preference#parse(java.lang.String)
    */
   @Override
   public void parse(String value) {
	   // The bar is escaped because split takes a regular expression. Trailing empty strings are
	   // dropped, so "en|fr|" gives {"en", "fr"}. The value is stored as a String[].
	   setValue(value.split("\\|"));
   }
}
