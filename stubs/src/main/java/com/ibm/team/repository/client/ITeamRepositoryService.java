/*
 * Stand-in for the team server's client SDK (another maker's, not served by any registry): only the members
 * that 030_supa calls.
 */
package com.ibm.team.repository.client;

public interface ITeamRepositoryService {
    ITeamRepository getTeamRepository(String repositoryURI, int flags);
}
