/*
 * A search hit, extended with its name-value fields and its result categories.
 */
package com.ibm.es.nuvo.api.search;

public interface Result extends com.ibm.siapi.search.Result
{
    NameValuePair[] getFields();
    ResultCategory[] getCategories();
}
