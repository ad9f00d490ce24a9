package com.ibm.es.control.controller.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.IComponentState;
import com.ibm.es.control.controller.common.IComponentControllerConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;

import java.util.List;
import com.ibm.es.oss.message.Codes;

/**
 * This is the session/component/process monitor thread. Add/remove SessionConfig/CtrlBase/Session
 * control interface from list of sessions to be monitored. A session that is found not running is
 * shut down and, if its SessionConfig has monitor restart set, restarted.
 */
public class SessionMonitorThread
	extends Thread
	implements ICtrlErrorCodes, IComponentControllerConstants {

	private final static String ES_FILE = "SessionMonitorThread.java";

	private ComponentController controller = null;

	private List sessionsToMonitor = null;

	private boolean forceExit = false;

	private Message msg = null;

	/**
	 * Constructor, create a new thread monitoring the sessions of the given component controller
	 */
	public SessionMonitorThread(ComponentController controller) {
		this.controller = controller;
		// All access to this list in the loop locks on the list itself. Callers of the static
		// helpers below must hold the same lock.
		this.sessionsToMonitor = controller.getSessionsToMonitor();
	}

	/**
	 * Indicate that the thread need to be shutdown
	 */
	public void setExitFlag() {
		// The loop tests the flag only before each 30-second sleep, so the thread can take one
		// more sleep and pass before it stops.
		this.forceExit = true;
	}

	/**
	 * Get the index of the CtrlBase in the monitor list given a SessionConfig id
	 */
	public static int getSessionIndex(String sid, List sessions) {
		Object[] ctrlList;
		CtrlBase ctrl = null;
		int sidIndex = -1;

		// get a copy of the list
		ctrlList = sessions.toArray();

		// see if the session is in list
		for (int i = 0; i < ctrlList.length; i++) {
			ctrl = (CtrlBase) ctrlList[i];
			if (ctrl.getSessionConfig().getSessionId().equals(sid)) {
				sidIndex = i;
				break;
			}
		}

		return sidIndex;
	}

	/**
	 * Check if a SessionConfig is in the monitor list given a SessionConfig id
	 */
	public static boolean isSessionInList(String sid, List sessions) {
		int sidIndex = getSessionIndex(sid, sessions);
		return (sidIndex >= 0);
	}

	/**
	 * Add a SessionConfig to the monitor list
	 */
	public static void addSession(String sid, CtrlBase client, List sessions) {
		int index = getSessionIndex(sid, sessions);
		// Refuses a second entry with the same session id.
		if (index < 0)
			sessions.add(client);
	}

	/**
	 * Remove a SessionConfig from the monitor list
	 */
	public static void removeSession(String sid, List sessions) {
		int index = getSessionIndex(sid, sessions);
		if (index >= 0)
			sessions.remove(index);
	}

	/**
	 * Log throwable to the audit.log file
	 */
	public void AuditThrowable(int functionId, int msgCode, String sessionId, Throwable e) {
		try {
			Message msg = new Message(Message.LevelInformational, functionId, msgCode, null, 0);
			msg.addArgument(BaseException.throwableStackTrace(e));
			AuditLogger.log(msg);
		} catch (Throwable t) {
			// If building the audit message fails, the new throwable is logged instead, under its
			// own code.
			Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
			msg.addArgument(BaseException.throwableStackTrace(t));
			AuditLogger.log(msg);
		}
	}

	/**
	 * Thread run method, loop to check each SessionConfig for its state. If a SessionConfig is not
	 * running a restart will be issued depending on the restart configuration.
	 */
	public void run() {
		// local variables
		int functionId = 855638738;
		boolean isRestartSet;
		String sid;
		String sName;
		String type;
		long pid;
		long state;
		CtrlBase ctrl;
		CtrlBase clientCtrl = null;
		long returnCode;

		try {
			while (!forceExit) {
				// sleep for 30 seconds
				sleep(30000);

				Object[] ctrlList;
				// Works on a snapshot, so the remote calls below run without holding the list
				// lock.
				synchronized (sessionsToMonitor) {
					// get a copy of the list
					ctrlList = sessionsToMonitor.toArray();
				}

				// for each SessionConfig in list check its state
				for (int i = 0; i < ctrlList.length; i++) {
					try {
						// check state
						returnCode = 0; // initialized "ok"
						ctrl = (CtrlBase) ctrlList[i];
						// Calls go through the stub held in the SessionConfig, not the list
						// element. This stub is the one released in finally and re-added on retry.
						clientCtrl = (CtrlBase) ctrl.getSessionConfig().getSessionClientStub();
						sid = clientCtrl.getSessionConfig().getSessionId();
						sName = clientCtrl.getSessionConfig().getDisplayName();
						isRestartSet = clientCtrl.getSessionConfig().isMonitorRestart();
						returnCode = 0;
						// If getState() throws, state keeps this preset 19. That value indexes the
						// message text below and leads to terminateSession() rather than stop().
						state = IComponentState.STATE_NOT_AVAILABLE;
						try {
							state = clientCtrl.getState();
						} catch (Throwable e) {
							CtrlException.logStackTrace(e);
							if (e instanceof BaseException) {
								BaseException baseEx = (BaseException) e;
								if (baseEx.getMessages().doesContain(251658498))
									returnCode = 251658498;
							}
						}
						// A session counts as down only when getState() failed with 251658498 or
						// returned 17. Any other failure or state leaves it alone.
						if (returnCode == 251658498 || state == IComponentState.STATE_REQUEST_STOP) {
							// SessionConfig is not running
							msg =
								new Message(
									Message.LevelInformational,
									functionId,
									Codes.ES_INFO_CTRL_SESSION_STATE,
									ES_FILE,
									0);
							msg.addArgument(sName);
							msg.addArgument(IComponentState.states[(int) state]);
							AuditLogger.log(msg);

							// Skips sessions removed by another thread since the snapshot.
							synchronized (sessionsToMonitor) {
								// if SessionConfig has been removed from list
								if (!isSessionInList(sid, sessionsToMonitor))
									continue;
							}

							// display shutdown message if needed
							if (state != IComponentState.STATE_REQUEST_STOP) {
								msg =
									new Message(
										Message.LevelError,
										functionId,
										50333681,
										ES_FILE,
										0);
								msg.addArgument(sName);
								Logger.log(msg);

								msg =
									new Message(
										Message.LevelInformational,
										functionId,
										Codes.ES_INFO_CTRL_SESSION_DOWN,
										ES_FILE,
										0);
								msg.addArgument(sid);
								AuditLogger.log(msg);
							}

							// do a normal shutdown
							try {
								// State 17 gets stop(), anything else terminateSession().
								// destroySession() runs even if this call fails.
								if (state == IComponentState.STATE_REQUEST_STOP)
									clientCtrl.stop();
								else
									clientCtrl.terminateSession();
							} catch (Throwable e) {
								CtrlException.logStackTrace(e);
							}

							// cleanup and release all resources associated with
							// the session
							try {
								clientCtrl.destroySession();
							} catch (Throwable e) {
								CtrlException.logStackTrace(e);
								AuditThrowable(functionId, Codes.ES_INFO_CTRL_SESSION_DESTROY, sName, e);
							}

							// remove SessionConfig from list
							synchronized (sessionsToMonitor) {
								// Removed before the restart, so a failed restart drops the
								// session unless the connection-failure branch adds it back.
								removeSession(sid, sessionsToMonitor);
							}

							// restart SessionConfig if needed
							if (isRestartSet) {
								try {
									type = clientCtrl.getSessionConfig().getType();
									// check the type
									if (type.equals("parserdriver")) {
										// restart parser
										String cid =
											clientCtrl
												.getSessionConfig()
												.getCollectionId();
										returnCode =
											this.controller.startParser(
												cid,
												"");
									} else {
										returnCode = clientCtrl.start();
									}
								} catch (BaseException e) {
									// connection failed, keep monitoring the session
									if (e.getMessages().doesContain(251658498)) {
										synchronized (sessionsToMonitor) {
											// Re-added so the next pass checks it and tries the
											// restart again.
											addSession(sid, clientCtrl, sessionsToMonitor);
										}

										msg =
											new Message(
												Message.LevelInformational,
												functionId,
												Codes.ES_INFO_CTRL_SESSION_RESTART,
												ES_FILE,
												0);
										msg.addArgument(sName);
										AuditLogger.log(msg);
									}
									Logger.log(e.getErrorMessage());
									AuditThrowable(functionId, Codes.ES_INFO_CTRL_SESSION_START, sName, e);
									// Any restart failure becomes 50333670, so the error branch
									// below logs it.
									returnCode = 50333670;
								} catch (Throwable e) {
									CtrlException.logStackTrace(e);
									AuditThrowable(functionId, Codes.ES_INFO_CTRL_SESSION_START, sName, e);
									returnCode = 50333670;
								}
								if (returnCode == 0) {
									pid = clientCtrl.getProcessId();
									// session has been restarted by
									// monitoring thread
									msg =
										new Message(
											Message.LevelInformational,
											functionId,
											Codes.ES_INFO_CTRL_SESSION_RESTART_PID,
											ES_FILE,
											0);
									msg.addArgument(sid);
									msg.addArgument(String.valueOf(pid));
									AuditLogger.log(msg);
								} else {
									// cannot restart the session
									msg =
										new Message(
											Message.LevelError,
											functionId,
											50333670,
											ES_FILE,
											0);
									msg.addArgument(sName);
									Logger.log(msg);
								}
							}
						}
					} catch (Throwable e) {
						CtrlException.logStackTrace(e);
					} finally {
						// Reset to null so a later session whose stub lookup fails does not
						// release this stub a second time.
						if (clientCtrl != null) {
							clientCtrl.release();
							clientCtrl = null;
						}
					}
				}
			}
		} catch (Throwable e) {
			// Any throwable outside the per-session catch, including an interrupt during sleep,
			// ends the thread.
			CtrlException.logStackTrace(e);
		}
	}

}
