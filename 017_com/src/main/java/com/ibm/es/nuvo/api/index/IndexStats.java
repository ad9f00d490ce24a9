/*
 * Marker type for an index's statistics; it declares no members.
 */
package com.ibm.es.nuvo.api.index;

public interface IndexStats
{
}
