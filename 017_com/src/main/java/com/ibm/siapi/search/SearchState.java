/*
 * Declares a search's state data and the application's pass-through data.
 */
package com.ibm.siapi.search;

public interface SearchState
{
    String getApplicationPassThruData();
    String getStateData();
}
