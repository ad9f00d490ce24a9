/*
 * A BaseResultSet subtype that adds no members of its own.
 */
package com.ibm.es.nuvo.api.search;

public interface StreamingResultSet extends BaseResultSet
{
}
