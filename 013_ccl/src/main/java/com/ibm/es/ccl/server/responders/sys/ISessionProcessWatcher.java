package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.server.impl.ESResponder;

/**
 * Callback contract for watching a session process: its id, responder, exit code, termination.
 */
public interface ISessionProcessWatcher	{
	int getProcessId();
	ESResponder getResponder();
	int getExitCode();
	void setExitCode(int rc);
	void setProcessKilled(boolean killed);
	void onProcessTerminated(int rc);
}
