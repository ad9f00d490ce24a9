/*
 * Stand-in for the team server's client SDK (another maker's, not served by any registry): only the members
 * that 030_supa calls.
 */
package com.ibm.team.repository.common;

/** A handle to a repository item. */
public interface IItemHandle {
    UUID getItemId();
}
