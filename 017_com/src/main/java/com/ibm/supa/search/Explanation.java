/*
 * Class with no members; PenaltyScore stores one as its explanation.
 */
package com.ibm.supa.search;

public class Explanation
{
}
