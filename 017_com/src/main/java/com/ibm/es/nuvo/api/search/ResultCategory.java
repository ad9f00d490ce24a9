/*
 * The com.ibm.siapi result category under this API; adds nothing.
 */
package com.ibm.es.nuvo.api.search;

public interface ResultCategory extends com.ibm.siapi.search.ResultCategory
{
}
