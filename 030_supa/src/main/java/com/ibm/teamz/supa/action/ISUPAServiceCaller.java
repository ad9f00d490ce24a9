/*
 * Declares calls that push every collection's configuration or one collection's configuration to
 * the search server, or remove one.
 */
package com.ibm.teamz.supa.action;

import com.ibm.team.repository.common.TeamRepositoryException;

public interface ISUPAServiceCaller {
	public void sendConfigurations() throws TeamRepositoryException;
	public void sendConfiguration(String collectionId) throws TeamRepositoryException;
	public void removeConfiguration(String collectionId) throws TeamRepositoryException;

}
