/*
 * Creates the faceted query, facet contexts, constraints, target facets and qualified categories
 * as plain in-memory holders; the service builds its searchables and federators from
 * RemoteSearchFactory.getFederators. A request is assembled bottom up: a Category gets its depth
 * mode and a Constraint, a TargetFacet wraps it, the FacetContext collects the targets, and
 * RemoteQuery.setFacetContext attaches the context to the query. Expression and cube requests are
 * refused with the error type below.
 */
package com.ibm.es.api.search.facets;

import com.ibm.es.api.search.RemoteFederatorImpl;
import com.ibm.es.api.search.RemoteQuery;
import com.ibm.es.api.search.RemoteSearchFactory;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.common.CollectionInfo;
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
 * federator the search application searches through) and each collection as a faceted searchable. A target facet
 * (a qualified category with its depth and constraint) names a facet of the collections' configuration, which the
 * federator has the server count (RemoteFederatorImpl); cubes and expressions are refused.
 */
public class RemoteFacetsFactory implements FacetsFactory {

	/**
	 * Error type of the SiapiException for every refused facet request.
	 */
	private static final int ERR_FACETS = 24;

	/**
	 * Builds a new exception on each call, so each throw carries the stack trace of its own
	 * caller.
	 */
	private static SiapiException notServed() {
		return new SiapiException(1, ERR_FACETS, "facet requests are not served by this search service");
	}

	public FacetsService getFacetsService(Properties configProps) {
		return new FacetsService() {
			/** Each collection of the server's one federator, searched alone. */
			public FacetedSearchable[] getAvailableFacetedSearchables(ApplicationInfo appInfo) throws SiapiException {
				// For collections A and B, getFederators returns one federator over [A, B], and
				// this loop yields two searchables, [A] and [B]. With no collections the federator
				// array is empty, and so is the result.
				List<FacetedSearchable> searchables = new ArrayList<FacetedSearchable>();
				for (RemoteFederatorImpl federator : RemoteSearchFactory.getFederators()) {
					for (CollectionInfo collection : federator.getCollectionInfos()) {
						searchables.add(new RemoteFederatorImpl(new String[] { collection.getID() }));
					}
				}
				return searchables.toArray(new FacetedSearchable[0]);
			}

			public RemoteFacetedFederator[] getAvailableFacetedFederators(ApplicationInfo appInfo) throws SiapiException {
				// The same federators the search factory hands out; RemoteFederatorImpl[] passes
				// as RemoteFacetedFederator[] through array covariance.
				return RemoteSearchFactory.getFederators();
			}
		};
	}

	public FacetedQuery createFacetedQuery(String queryString) throws SiapiException {
		// The search factory's query class, so a faceted query works as a plain query too.
		return new RemoteQuery(queryString);
	}

	public FacetContext createFacetContext() {
		return new FacetContext() {
			// Keeps targets in the order they were added, with duplicates kept.
			private final List<TargetFacet> targets = new ArrayList<TargetFacet>();

			public void add(TargetFacet targetFacet) {
				targets.add(targetFacet);
			}

			public TargetFacet[] getTargetFacets() {
				// A fresh array on each call, so a caller that changes it leaves the list alone.
				return targets.toArray(new TargetFacet[0]);
			}

			public void setTargetFacets(TargetFacet[] targetFacets) {
				// Replaces the targets rather than appending; the list is cleared before
				// Arrays.asList runs, so a null argument leaves it empty and throws
				// NullPointerException.
				targets.clear();
				targets.addAll(Arrays.asList(targetFacets));
			}
		};
	}

	public Constraint createConstraint() {
		return new Constraint() {
			private int mode;
			private int max;
			private String expression;

			// The ascending flag is not kept. Until set is called, mode and max are 0 and the
			// expression is null.
			public void set(int mode, int maxReturnedSubCategories, boolean ascending, String expressionID) {
				this.mode = mode;
				this.max = maxReturnedSubCategories;
				this.expression = expressionID;
			}

			public int getMode() { return mode; }
			// No range is kept; both limits always read 0.
			public double getLowerLimit() { return 0; }
			public double getUpperLimit() { return 0; }
			public int getMaxReturnedSubCategories() { return max; }
			public String getExpression() { return expression; }
		};
	}

	public Expression createExpression(String id, String expression) throws SiapiException {
		throw notServed();
	}

	public TargetExpressions createTargetExpressions() {
		// This method declares no checked exception, so it throws an unchecked exception where the
		// other refused requests throw SiapiException.
		throw new UnsupportedOperationException("facet requests are not served by this search service");
	}

	public TargetCube createTargetCube(QualifiedCategory[] qualifiedCategories, TargetExpressions targetExpressions)
			throws SiapiException {
		throw notServed();
	}

	public TargetFacet createTargetFacet(final QualifiedCategory qualifiedCategory, final TargetExpressions targetExpressions) {
		// Returns both arguments exactly as given; no check is made on either.
		return new TargetFacet() {
			public QualifiedCategory getQualifiedCategory() { return qualifiedCategory; }
			public TargetExpressions getTargetExpressions() { return targetExpressions; }
		};
	}

	public QualifiedCategory createQualifiedCategory(String taxonomyID, CategoryInfo categoryInfo) {
		return new Category(taxonomyID, categoryInfo);
	}

	/** A category of a taxonomy (the facets' taxonomy is ""), with the depth and constraint of a request. */
	public static class Category implements QualifiedCategory {
		private final String taxonomyID;
		private final CategoryInfo categoryInfo;
		/**
		 * Starts at 0 and the constraint at null until their setters run.
		 */
		private int depthMode;
		private Constraint constraint;

		public Category(String taxonomyID, CategoryInfo categoryInfo) {
			this.taxonomyID = taxonomyID;
			this.categoryInfo = categoryInfo;
		}

		public String getTaxonomyID() { return taxonomyID; }
		public CategoryInfo getCategoryInfo() { return categoryInfo; }
		public int getDepthMode() { return depthMode; }
		public void setDepthMode(int depthMode) { this.depthMode = depthMode; }
		public Constraint getConstraint() { return constraint; }
		public void setConstraint(Constraint constraint) { this.constraint = constraint; }
	}
}
