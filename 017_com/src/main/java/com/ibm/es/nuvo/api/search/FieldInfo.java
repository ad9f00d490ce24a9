/*
 * The com.ibm.siapi search field information under this API; adds nothing.
 */
package com.ibm.es.nuvo.api.search;

public interface FieldInfo extends com.ibm.siapi.search.FieldInfo
{
}
