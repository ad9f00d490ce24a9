/*
 * The com.ibm.siapi name-value pair under this API; adds nothing.
 */
package com.ibm.es.nuvo.api.search;

public interface NameValuePair extends com.ibm.siapi.common.NameValuePair
{
}
