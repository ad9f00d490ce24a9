/*
 * Stand-in for the team server's client SDK (another maker's, not served by any registry): only the members
 * that 030_supa calls.
 */
package com.ibm.team.scm.common;

import com.ibm.team.repository.common.IItemHandle;

/** A file or folder in a component. */
public interface IVersionableHandle extends IItemHandle {
}
