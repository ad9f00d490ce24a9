/*
 * Builds Lucene Term constants once, at class load, each pairing a field name from Constants with
 * a value from Constants: the combined-security field with its on value, the binary key field and
 * the thread id field.
 */
package com.ibm.es.nuvo.common;

import org.apache.lucene.index.Term;

/**
 * Any change to the matching names or values in Constants changes these terms too.
 */
public class ConstantsLucene
{
   private static final String COPYRIGHT =
      "IBM Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright IBM Corp. 2006, 2008. " +
      "All Rights Reserved." +
      "The source code for this program is not published or " +
      "otherwise divested of its trade secrets, irrespective of " +
      "what has been deposited with the U.S. Copyright Office.";

   /**
    * Combined security on value
    */
   public static final Term SECURITY_ON_TERM = new Term(Constants.SECURITY_FIELD_NAME, Constants.SECURITY_ON);

   /**
    * Binary key term
    */

   public static final Term BINARY_KEY_TERM = new Term(Constants.BINARY_KEY_FIELD_NAME, Constants.BINARY_KEY_TERM_NAME);

   /**
    * threadid term
    */
   public static final Term THREADID_KEY_TERM = new Term(Constants.THREADID_FIELD_NAME, Constants.THREADID_TERM_NAME);
}
