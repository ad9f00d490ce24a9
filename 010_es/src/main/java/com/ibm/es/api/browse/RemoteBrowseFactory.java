package com.ibm.es.api.browse;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.browse.BrowseFactory;
import com.ibm.siapi.browse.BrowseService;
import com.ibm.siapi.browse.TaxonomyBrowser;
import com.ibm.siapi.common.ApplicationInfo;

import java.util.Properties;

/**
 * The browse factory that the search application loads by name, over the index server in this
 * JVM. The server keeps no browsable taxonomies (no date, keyword, sub-category, rule-based or
 * scope taxonomy of a collection), so a collection has no taxonomy browser and asking for one by
 * id fails.
 */
public class RemoteBrowseFactory implements BrowseFactory {

	private static final int ERR_BROWSE = 24;

	public BrowseService getBrowseService(Properties configProps) {
		return new BrowseService() {
			public TaxonomyBrowser[] getAvailableTaxonomyBrowsers(ApplicationInfo appInfo, String collectionID) {
				return new TaxonomyBrowser[0];
			}

			public TaxonomyBrowser getTaxonomyBrowser(ApplicationInfo appInfo, String collectionID, String taxonomyID)
					throws SiapiException {
				throw new SiapiException(1, ERR_BROWSE, "collection " + collectionID + " has no taxonomy " + taxonomyID);
			}
		};
	}
}
