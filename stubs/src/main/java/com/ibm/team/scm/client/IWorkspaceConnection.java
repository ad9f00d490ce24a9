/*
 * Stand-in for the team server's client SDK (another maker's, not served by any registry): only the members
 * that 030_supa calls.
 */
package com.ibm.team.scm.client;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.scm.common.IComponentHandle;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IWorkspaceConnection {
    IConfiguration configuration(IComponentHandle component) throws TeamRepositoryException;

    void refresh(IProgressMonitor monitor) throws TeamRepositoryException;
}
