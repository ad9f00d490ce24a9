package com.ibm.es.nuvo.crawler.adapter;

/**
 * A cursor over contents. On top of next() and getURI(), it adds a checksum, a last-modified time
 * and the content itself for the current position. See {@link Content} for more information
 * about contents.
 */
public abstract class ContentSet extends ItemSet {
	private static final String COPYRIGHT = 
		"Example Confidential"
		+ " OCO Source Materials"
		+ " 5724-R21"
		+ " " + "\u00a9 Copyright Example Inc."
		+ "  " + "2006, 2007" + "." + "  "
		+ " All Rights Reserved."
		+ " The source code for this program is not published"
		+ " or otherwise divested of its trade secrets,"
		+ " irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * return a checksum for the content.
	 * Optional. Returns 0 unless overridden by a concrete implementation.
	 * 
	 * @return checksum for the content.
	 */
	public long getHash() {
		// 0 stands for no checksum supplied.
		return 0L;
	}
	
	/**
	 * return last modified date of the content.
	 * Must be overridden by concrete implementation.
	 * 
	 * @return last modified date of the content.
	 */
	public abstract long getLastModified();
	
	/**
	 * return content.
	 * Must be overridden by concrete implementation.
	 * 
	 * @return  content.
	 * @throws AdapterException in case of an unexpected adapter error.
	 */
	public abstract Content getContent() throws AdapterException;
	
	/**
	 * An optional interface that a set may also implement to offer a shortened name for itself:
 * a name for the URI that is more suitable for display to the end user in constrained
 * environments.
	 */
	public interface ShortenedNameAvailable {
		/**
		 * @return return the shortened name of this item set. 
		 */
		public String getShortenedName();
	}
}
