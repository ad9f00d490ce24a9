/*
 * Keeps a collection id per thread. setCollectionId stores it for the calling thread, and
 * getCollectionId returns it to later code on that same thread.
 */
package com.ibm.es.nuvo.crawler.adapter.helper;

public class AdapterHelper {

private static final String COPYRIGHT =
  "IBM Confidential " +
  "OCO Source Materials " +
  "Program Number: 5724-V36 " +
  "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise " +
  "divested of its trade secrets, irrespective of what has been " +
  "deposited with the U.S. Copyright Office.";

	   /**
	    * The anonymous subclass overrides nothing, so get returns null on any thread that has not
	    * set a value.
	    */
	   private static ThreadLocal<String> colIdHolder = new ThreadLocal<String>(){
   };
   
   public static void setCollectionId (String collectionId){
     colIdHolder.set (collectionId);
   }
   
   public static String getCollectionId (){
     return colIdHolder.get ();
   }
     
}
