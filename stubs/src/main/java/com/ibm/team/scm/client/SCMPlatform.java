/*
 * Stand-in for the team server's client SDK (another maker's, not served by any registry): only the members
 * that 030_supa calls.
 */
package com.ibm.team.scm.client;

import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.ItemNotFoundException;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.scm.common.ComponentNotInWorkspaceException;
import com.ibm.team.scm.common.IComponentHandle;
import com.ibm.team.scm.common.IVersionableHandle;
import com.ibm.team.scm.common.IWorkspaceHandle;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The workspaces of this JVM (for every repository): a caller (a test) puts components with the names
 * of their top-level entries into workspaces with addComponent.
 */
public final class SCMPlatform {
    /** workspace id -> component id -> top-level names */
    private static final Map<String, Map<String, String[]>> workspaces = new HashMap<String, Map<String, String[]>>();

    private SCMPlatform() {
    }

    public static synchronized void addComponent(String workspaceId, String componentId, String... topLevelNames) {
        Map<String, String[]> components = workspaces.get(workspaceId);
        if (components == null) {
            components = new HashMap<String, String[]>();
            workspaces.put(workspaceId, components);
        }
        components.put(componentId, topLevelNames);
    }

    public static synchronized void reset() {
        workspaces.clear();
    }

    public static IWorkspaceManager getWorkspaceManager(ITeamRepository repository) {
        return new IWorkspaceManager() {
            public IWorkspaceConnection getWorkspaceConnection(IWorkspaceHandle workspace, IProgressMonitor monitor)
                throws TeamRepositoryException {
                final String workspaceId = workspace.getItemId().getUuidValue();
                synchronized (SCMPlatform.class) {
                    if (!workspaces.containsKey(workspaceId)) {
                        throw new ItemNotFoundException("workspace " + workspaceId);
                    }
                }
                return new IWorkspaceConnection() {
                    public IConfiguration configuration(IComponentHandle component) throws TeamRepositoryException {
                        final String[] names;
                        synchronized (SCMPlatform.class) {
                            names = workspaces.get(workspaceId).get(component.getItemId().getUuidValue());
                        }
                        if (names == null) {
                            throw new ComponentNotInWorkspaceException("component " + component.getItemId());
                        }
                        return new IConfiguration() {
                            public Map<String, IVersionableHandle> childEntriesForRoot(IProgressMonitor m) {
                                Map<String, IVersionableHandle> entries = new LinkedHashMap<String, IVersionableHandle>();
                                for (final String name : names) {
                                    entries.put(name, new IVersionableHandle() {
                                        public UUID getItemId() {
                                            return UUID.valueOf(name);
                                        }
                                    });
                                }
                                return entries;
                            }
                        };
                    }

                    // Does nothing in this stub, while the real refresh reloads the workspace
                    // state from the repository; components added later still show here because
                    // configuration reads the shared map on each call.
                    public void refresh(IProgressMonitor m) {
                    }
                };
            }
        };
    }
}
