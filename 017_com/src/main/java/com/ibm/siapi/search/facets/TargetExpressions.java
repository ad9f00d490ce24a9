/*
 * Declares a group of expressions, added one by one and read back as an array.
 */
package com.ibm.siapi.search.facets;

public interface TargetExpressions
{
    void addExpression(Expression expression);
    Expression[] getExpressions();
}
