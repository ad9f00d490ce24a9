package com.ibm.es.takmi.document;

/**
 * <p>This interface represents the specific (or basic) data unit which can be handled in Milne system
 * such as web page, forum, news, etc.</p>
 * <p>
 * もっとも基本的な単位。（Webページ、掲示板、ニュースなど）<br/>
 * ここでいうFactsheetは、そのIDを指す。
 * @see com.ibm.es.takmi.document.Document
 */
public interface DataUnit {


	/**
	 * Returns a factsheet-id.
	 * 
	 * @return	a factsheet-id.
	 */
	public abstract int getID();


}
