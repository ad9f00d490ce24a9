/*
 * Stand-in for the team server's client SDK (another maker's, not served by any registry): only the members
 * that 030_supa calls.
 */
package com.ibm.team.scm.client;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.scm.common.IVersionableHandle;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/** The files of one component in a workspace. */
public interface IConfiguration {
    /** @return the top-level entries of the component by name */
    Map<String, IVersionableHandle> childEntriesForRoot(IProgressMonitor monitor) throws TeamRepositoryException;
}
