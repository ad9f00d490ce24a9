package com.ibm.es.api.browse;

import com.ibm.es.api.common.RemoteCategoryInfo;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.search.SearchableImpl;
import com.ibm.ilel.facet.taxonomy.TaxonomyReader;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.browse.BrowseFactory;
import com.ibm.siapi.browse.BrowseService;
import com.ibm.siapi.browse.Category;
import com.ibm.siapi.browse.TaxonomyBrowser;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CategoryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The browse factory that the search application loads by name, over the index server in this
 * JVM. The server keeps one browsable taxonomy of a collection, that of its facets (a collection
 * with a facet index): it is offered as the sub-category taxonomy ("subcategory"), read from the
 * facet index as the searchable reads it. A category's id is its path in the taxonomy (the
 * components joined by the server's separator, as the server counts a category given by id), its
 * label the last component; the root's id is "". Any other taxonomy is refused.
 */
public class RemoteBrowseFactory implements BrowseFactory {

	private static final int ERR_BROWSE = 24;

	static final String SUBCATEGORY = "subcategory";

	public BrowseService getBrowseService(Properties configProps) {
		return new BrowseService() {
			public TaxonomyBrowser[] getAvailableTaxonomyBrowsers(ApplicationInfo appInfo, String collectionID)
					throws SiapiException {
				TaxonomyBrowser facets = facetTaxonomy(collectionID);
				return facets == null ? new TaxonomyBrowser[0] : new TaxonomyBrowser[] { facets };
			}

			public TaxonomyBrowser getTaxonomyBrowser(ApplicationInfo appInfo, String collectionID, String taxonomyID)
					throws SiapiException {
				TaxonomyBrowser facets = SUBCATEGORY.equals(taxonomyID) ? facetTaxonomy(collectionID) : null;
				if (facets == null) {
					throw new SiapiException(1, ERR_BROWSE, "collection " + collectionID + " has no taxonomy " + taxonomyID);
				}
				return facets;
			}
		};
	}

	/** The facets' taxonomy of a collection as it is now, or null when the collection keeps none (yet). */
	static TaxonomyBrowser facetTaxonomy(String collectionID) throws SiapiException {
		try {
			CollectionConfiguration collection = ConfigurationManager.getConfigurationManager().getCollection(collectionID);
			TaxonomyReader reader = SearchableImpl.getTaxonomyIndexReader(collection,
					collection.getIndexDescriptorFor(IndexDescriptor.IndexType.Facet));
			if (reader == null) {
				return null; // no facet index, or nothing indexed into the taxonomy yet
			}
			try {
				return new FacetTaxonomy(reader);
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			throw new SiapiException(1, ERR_BROWSE, "taxonomy of collection " + collectionID + ": " + e, e);
		}
	}

	/** The categories of the taxonomy, read at once: ordinal 0 is the root. */
	static class FacetTaxonomy implements TaxonomyBrowser {
		private final String[] ids;
		private final int[] parents;
		private final List<List<Integer>> children = new ArrayList<List<Integer>>();

		FacetTaxonomy(TaxonomyReader reader) throws Exception {
			int size = reader.getSize();
			ids = new String[size];
			parents = reader.getParentArray().clone();
			for (int i = 0; i < size; i++) {
				ids[i] = i == 0 ? "" : reader.getLabel(i);
				children.add(new ArrayList<Integer>());
			}
			for (int i = 1; i < size; i++) {
				children.get(parents[i]).add(i);
			}
		}

		public CategoryInfo getTaxonomyInfo() {
			RemoteCategoryInfo info = new RemoteCategoryInfo();
			info.setID(SUBCATEGORY);
			info.setLabel(SUBCATEGORY);
			info.setHasChildren(ids.length > 1);
			return info;
		}

		public Category getRootCategory() {
			return category(0);
		}

		public Category getCategory(String categoryID) {
			for (int i = 0; i < ids.length; i++) {
				if (ids[i].equals(categoryID)) {
					return category(i);
				}
			}
			return null;
		}

		private CategoryInfo info(int ordinal) {
			RemoteCategoryInfo info = new RemoteCategoryInfo();
			info.setID(ids[ordinal]);
			info.setLabel(ids[ordinal].substring(ids[ordinal].lastIndexOf('\uf749') + 1));
			info.setHasChildren(!children.get(ordinal).isEmpty());
			return info;
		}

		private Category category(final int ordinal) {
			return new Category() {
				public CategoryInfo getInfo() {
					return info(ordinal);
				}

				public CategoryInfo[] getChildren() {
					List<CategoryInfo> infos = new ArrayList<CategoryInfo>();
					for (int child : children.get(ordinal)) {
						infos.add(info(child));
					}
					return infos.toArray(new CategoryInfo[0]);
				}

				/** The ancestors, the root first. */
				public CategoryInfo[] getPathFromRoot() {
					List<CategoryInfo> path = new ArrayList<CategoryInfo>();
					for (int up = parents[ordinal]; up >= 0; up = parents[up]) {
						path.add(0, info(up));
					}
					return path.toArray(new CategoryInfo[0]);
				}
			};
		}
	}
}
