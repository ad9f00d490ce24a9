package com.ibm.es.api.search.facets;

import com.ibm.es.api.search.RemoteQuery;
import com.ibm.es.api.search.RemoteSearchFactory;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.facets.Constraint;
import com.ibm.siapi.search.facets.Expression;
import com.ibm.siapi.search.facets.FacetContext;
import com.ibm.siapi.search.facets.FacetedQuery;
import com.ibm.siapi.search.facets.FacetedSearchable;
import com.ibm.siapi.search.facets.FacetsFactory;
import com.ibm.siapi.search.facets.FacetsService;
import com.ibm.siapi.search.facets.QualifiedCategory;
import com.ibm.siapi.search.facets.RemoteFacetedFederator;
import com.ibm.siapi.search.facets.TargetCube;
import com.ibm.siapi.search.facets.TargetExpressions;
import com.ibm.siapi.search.facets.TargetFacet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The facets factory that the search application loads by name, over the index server's search in
 * this JVM. Its service hands out the search factory's federator (which is also the faceted
 * federator the search application searches through). Facet requests are not joined to the
 * server's facet counting: no collection is offered as a faceted searchable, and the target facets,
 * cubes, constraints and expressions of a facet request are refused.
 */
public class RemoteFacetsFactory implements FacetsFactory {

	private static final int ERR_FACETS = 24;

	private static SiapiException notServed() {
		return new SiapiException(1, ERR_FACETS, "facet requests are not served by this search service");
	}

	public FacetsService getFacetsService(Properties configProps) {
		return new FacetsService() {
			public FacetedSearchable[] getAvailableFacetedSearchables(ApplicationInfo appInfo) {
				return new FacetedSearchable[0];
			}

			public RemoteFacetedFederator[] getAvailableFacetedFederators(ApplicationInfo appInfo) throws SiapiException {
				return RemoteSearchFactory.getFederators();
			}
		};
	}

	public FacetedQuery createFacetedQuery(String queryString) throws SiapiException {
		return new RemoteQuery(queryString);
	}

	public FacetContext createFacetContext() {
		return new FacetContext() {
			private final List<TargetFacet> targets = new ArrayList<TargetFacet>();

			public void add(TargetFacet targetFacet) {
				targets.add(targetFacet);
			}

			public TargetFacet[] getTargetFacets() {
				return targets.toArray(new TargetFacet[0]);
			}

			public void setTargetFacets(TargetFacet[] targetFacets) {
				targets.clear();
				targets.addAll(Arrays.asList(targetFacets));
			}
		};
	}

	public Constraint createConstraint() {
		throw new UnsupportedOperationException("facet requests are not served by this search service");
	}

	public Expression createExpression(String id, String expression) throws SiapiException {
		throw notServed();
	}

	public TargetExpressions createTargetExpressions() {
		throw new UnsupportedOperationException("facet requests are not served by this search service");
	}

	public TargetCube createTargetCube(QualifiedCategory[] qualifiedCategories, TargetExpressions targetExpressions)
			throws SiapiException {
		throw notServed();
	}

	public TargetFacet createTargetFacet(QualifiedCategory qualifiedCategory, TargetExpressions targetExpressions)
			throws SiapiException {
		throw notServed();
	}

	public QualifiedCategory createQualifiedCategory(String taxonomyID, CategoryInfo categoryInfo) throws SiapiException {
		throw notServed();
	}
}
