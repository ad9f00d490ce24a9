package com.ibm.supa.linker.util;

/**
 * Write down methods that should be implemented by linker supporters
 *The linkerUID are from linker config file
 */
	public interface LinkerSupportInterface {
	
	/**
	 * This method tells whether a specific linker(linkerUID) is supported for
	 * given collection.
	 * 
	 * @param collectionUID
	 *            the target collection.
	 * @param linkerUID
	 *            the linker to check.
	 * @return true if linkerUID is enabled for the collection, else false.
	 */
     public boolean isLinkerSupported(String collectionUID, String linkerUID);



 public boolean isFuncLinkerSupported(String collectionUID, String linkerUID);



}
