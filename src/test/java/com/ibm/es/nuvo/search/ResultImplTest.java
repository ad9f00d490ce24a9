/*
 * Checks that a result built from an empty document gives a null document URI when click-through
 * tracking is on but the query has switched off returned attribute 6.
 */
package com.ibm.es.nuvo.search;

import static org.junit.Assert.assertNull;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.configuration.SystemSettings;

import org.apache.lucene.document.Document;
import org.junit.Test;

/** The URI of a result while click-through tracking is on. */
public class ResultImplTest {

	@Test
	public void noUriIsGivenWhenTheQueryDoesNotAskForIt() throws Exception {
		InstallationFixture.get();
		SystemSettings settings = (SystemSettings) SettingsConfigurationManager.getConfigurationManager()
				.getSettings(SettingsConfigurationManager.SettingsType.SystemSettings);
		boolean tracking = settings.getClickThroughTracking();
		settings.setClickThroughTracking(true);
		try {
			QueryImpl query = new QueryImpl();
			query.setReturnedAttribute(6, false);
			ResultImpl result = new ResultImpl(new Document(), 0, 1.0, query, InstallationFixture.COLLECTION);
			assertNull(result.getDocumentURI());
		} finally {
			// The settings object comes from the shared configuration manager, so the earlier
			// tracking flag is put back even when the assertion fails.
			settings.setClickThroughTracking(tracking);
		}
	}
}
