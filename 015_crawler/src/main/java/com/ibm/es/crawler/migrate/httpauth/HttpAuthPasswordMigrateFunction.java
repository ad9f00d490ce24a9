/*
 * Replaces the fourth field of a split entry, in place, with the result of Cryption.migrate on
 * that field.
 */
package com.ibm.es.crawler.migrate.httpauth;

import com.ibm.es.oss.Cryption;

public class HttpAuthPasswordMigrateFunction implements HttpAuthUpdateFunction {

	public void update(String[] fields) throws Exception {
		fields[3] = Cryption.migrate(fields[3]);
	}
}
