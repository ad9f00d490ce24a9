/*
 * Declares the entry point of a faceted search implementation: it gives the service and makes the
 * parts of a faceted request. The signatures fix an order of building: qualified categories from a
 * taxonomy id and category info, expressions grouped into target expressions, and then target
 * facets or cubes over those, added to a facet context.
 */
package com.ibm.siapi.search.facets;

import com.ibm.siapi.common.CategoryInfo;
import java.util.Properties;
import com.ibm.siapi.SiapiException;

public interface FacetsFactory
{
    FacetsService getFacetsService(Properties configProps) throws SiapiException;
    FacetedQuery createFacetedQuery(String queryString) throws SiapiException;
    FacetContext createFacetContext();
    Constraint createConstraint();
    Expression createExpression(String id, String expression) throws SiapiException;
    TargetExpressions createTargetExpressions();
    TargetCube createTargetCube(QualifiedCategory[] qualifiedCategories, TargetExpressions targetExpressions) throws SiapiException;
    TargetFacet createTargetFacet(QualifiedCategory qualifiedCategory, TargetExpressions targetExpressions) throws SiapiException;
    QualifiedCategory createQualifiedCategory(String taxonomyID, CategoryInfo categoryInfo) throws SiapiException;
}
