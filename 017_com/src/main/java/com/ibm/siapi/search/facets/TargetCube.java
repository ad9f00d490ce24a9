/*
 * A TargetFacet that FacetsFactory builds over several qualified categories instead of one.
 */
package com.ibm.siapi.search.facets;

public interface TargetCube extends TargetFacet
{
}
