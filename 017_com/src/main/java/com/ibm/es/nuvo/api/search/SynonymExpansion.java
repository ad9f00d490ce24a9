/*
 * The com.ibm.siapi synonym expansion under this API; adds nothing.
 */
package com.ibm.es.nuvo.api.search;

public interface SynonymExpansion extends com.ibm.siapi.search.SynonymExpansion
{
}
