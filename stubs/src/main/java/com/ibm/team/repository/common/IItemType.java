/*
 * Stand-in for the team server's client SDK (another maker's, not served by any registry): only the members
 * that 030_supa calls.
 */
package com.ibm.team.repository.common;

/** The type of repository items: makes handles to them. */
public interface IItemType {
    IItemHandle createItemHandle(UUID itemId, UUID stateId);
}
