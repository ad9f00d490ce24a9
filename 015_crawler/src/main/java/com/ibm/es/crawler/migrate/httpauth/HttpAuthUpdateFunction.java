/*
 * Callback that edits one entry's split fields in place before the caller rejoins them.
 */
package com.ibm.es.crawler.migrate.httpauth;

public interface HttpAuthUpdateFunction {

	public void update(String [] values) throws Exception;
}
