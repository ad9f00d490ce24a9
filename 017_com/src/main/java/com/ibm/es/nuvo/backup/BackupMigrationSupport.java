/*
 * Runs the collection migration for one collection and, when it reports success, advances the
 * collection's backup generation counter. The collection ID is checked for null and for empty
 * before the configuration lookup, and each case raises its own invalid-argument message. The
 * generation is passed to the migration as a decimal string, so 5 becomes "5".
 */
package com.ibm.es.nuvo.backup;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.migration.sutter.SutterCollectionMigration;

public class BackupMigrationSupport {

	public static final String copyright =
		"Example Corp Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	public static void migrateCollection(String collectionID, long generation)
	throws ExtendedException {
		if (collectionID == null)
			throw new ExtendedException(new Message(
				"G0009E.ARGUMENT_INVALID_VALUE", "collectionID", "null"));
		else if (collectionID.length() == 0)
			throw new ExtendedException(new Message(
				"G0009E.ARGUMENT_INVALID_VALUE", "collectionID", ""));

		CollectionConfiguration cc = ConfigurationManager.getConfigurationManager().getCollection(collectionID);

		// Execute the migration function for the collection.

		if (new SutterCollectionMigration().migrate(
				new Long(generation).toString(), collectionID, cc.getCollectionDirectory())) {
			// A false result from migrate leaves the generation unchanged.
			cc.incrementBackupGeneration();
		}
	}
}
