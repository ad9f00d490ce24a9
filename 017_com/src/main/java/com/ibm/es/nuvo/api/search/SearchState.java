/*
 * The com.ibm.siapi search state under this API; adds nothing.
 */
package com.ibm.es.nuvo.api.search;

public interface SearchState extends com.ibm.siapi.search.SearchState
{
}
