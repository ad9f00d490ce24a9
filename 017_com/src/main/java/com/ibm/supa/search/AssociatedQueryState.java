/*
 * Says how a snapshot relates to its previous query; NOT_RETURNED snapshots are stepped over.
 */
package com.ibm.supa.search;

public enum AssociatedQueryState
{
    NONE, RETURNED, NOT_RETURNED;
}
