/*
 * Gives access to a qualified category and the target expressions that go with it.
 */
package com.ibm.siapi.search.facets;

public interface TargetFacet
{
    QualifiedCategory getQualifiedCategory();
    TargetExpressions getTargetExpressions();
}
