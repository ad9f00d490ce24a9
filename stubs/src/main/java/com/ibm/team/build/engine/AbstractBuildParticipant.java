/*
 * Stand-in for the team server's build engine and its build model (another maker's, not served by any
 * registry): only the members that 030_supa calls.
 */
package com.ibm.team.build.engine;

import com.ibm.team.build.common.model.BuildStatus;
import com.ibm.team.build.common.model.IBuildRequest;
import com.ibm.team.repository.client.ITeamRepository;

import java.io.PrintWriter;

import org.eclipse.core.runtime.IProgressMonitor;

/** A step of a build that the engine (BuildEngine) runs for a build request. */
public abstract class AbstractBuildParticipant {
    private ITeamRepository teamRepository;
    private IBuildRequest buildRequest;
    private PrintWriter buildLog;

    /** Set by the engine before build. */
    void initialize(ITeamRepository repository, IBuildRequest request, PrintWriter log) {
        this.teamRepository = repository;
        this.buildRequest = request;
        this.buildLog = log;
    }

    public abstract BuildStatus build(IProgressMonitor monitor) throws Exception;

    /** Asks the participant to stop its build. */
    public void interrupt() throws Exception {
    }

    protected ITeamRepository getTeamRepository() {
        return teamRepository;
    }

    protected IBuildRequest getBuildRequest() {
        return buildRequest;
    }

    protected PrintWriter getBuildLog() {
        return buildLog;
    }
}
