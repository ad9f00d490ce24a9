/*
 * Stand-in for the team server's build engine and its build model (another maker's, not served by any
 * registry): only the members that 030_supa calls.
 */
package com.ibm.team.build.engine;

import com.ibm.team.build.common.model.BuildStatus;
import com.ibm.team.build.common.model.IBuildRequest;
import com.ibm.team.repository.client.ITeamRepository;

import java.io.PrintWriter;

import org.eclipse.core.runtime.NullProgressMonitor;

/** Runs a build participant, named by its class, for one build request, writing its log to the given writer. */
public final class BuildEngine {
    private BuildEngine() {
    }

    public static BuildStatus run(String participantClass, ITeamRepository repository, IBuildRequest request,
        PrintWriter log) throws Exception {
        AbstractBuildParticipant participant = (AbstractBuildParticipant) Class.forName(participantClass)
            .getDeclaredConstructor().newInstance();
        participant.initialize(repository, request, log);
        try {
            return participant.build(new NullProgressMonitor());
        } finally {
            log.flush();
        }
    }
}
