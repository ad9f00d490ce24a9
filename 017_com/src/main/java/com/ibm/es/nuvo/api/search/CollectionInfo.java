/*
 * The com.ibm.siapi collection information under this API; adds nothing.
 */
package com.ibm.es.nuvo.api.search;

public interface CollectionInfo extends com.ibm.siapi.common.CollectionInfo
{
}
