/*
 * Keeps one process-wide table of named sessions and controls their lifecycle for the two message
 * handlers that initResponder registers as es_sessctrl and es_attach. Every ESAttachManager
 * instance forwards to a single static SessionAttachRecords, so all instances share one Hashtable
 * that maps a session name to its SessionInfoStruct. The control operations first match the
 * request's session name, user id and password against the stored record. To end a session, they
 * stop or destroy each ESSessionWrapperResponder, remove it from its server by id, and then drop
 * the session entry.
 */
package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.IESCommonConstants;
import com.ibm.es.ccl.server.impl.ESResponder;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Logger;

public class ESAttachManager extends ESResponder {
	/**
	 * getLoggerName also fills attachManagerClass here, and because that field has no initializer,
	 * the value stored during static initialization is kept.
	 */
	private static Logger logger = Logger.getLogger(getLoggerName());

	/*
	 * inner class
	 */
	static class SessionAttachRecords {
		/*
		 * private
		 */
		private Hashtable htSessions = new Hashtable();
		/**
		 * This zero-length array serves only as a monitor. The lookup and control methods lock it,
		 * and because Java monitors are reentrant, their nested findSession calls don't block.
		 */
		private int [] syncObj = new int[0];

		/*
		 * private constructor
		 */
		private SessionAttachRecords() {
		}

		/**
		 * This replaces any record already stored under the same name and takes only Hashtable's
		 * own method lock, not syncObj. A null name or record makes Hashtable throw
		 * NullPointerException.
		 */
		void addSession(String name, SessionInfoStruct sis) {
			htSessions.put(name, sis);
		}

		/**
		 * Returns true at the first responder whose isSessionAlive is true. Returns false for an
		 * unknown session or one with no live responder. Only the lookup holds syncObj; the loop
		 * over the responders does not.
		 */
		boolean anyResponderAliveWichCanHandlerMessagesFor(String targetSession) {
			SessionInfoStruct sis = null;

			if ((sis = findSession(targetSession)) != null) {
				Enumeration e = sis.getResponders().elements();

				while (e.hasMoreElements()) {
					ESSessionWrapperResponder sar = (ESSessionWrapperResponder) e.nextElement();
					if (sar.isSessionAlive()) {
						return true;
					}
				}
			}

			return false;
		}

		/**
		 * The stored record is returned only when both its user id and its password equal the
		 * request's. Null covers both an unknown name and a credential mismatch, and the caller
		 * can't tell them apart.
		 */
		final SessionInfoStruct checkSession(ESSessionControlReq scrc) throws ESException {
			SessionInfoStruct sis = null;

			synchronized (syncObj) {
				String sessionName = scrc.getSession();

				if ((sis = findSession(sessionName)) != null) {
					if (sis.getUserid().equals(scrc.getUserid()) && sis.getPassword().equals(scrc.getPassword())) {
						return (sis);
					} else {
						return (null);
					}
				} else {
					return (null);
				}
			}
		}

		final SessionInfoStruct findSession(String sessionName) {
			Object obj;
			SessionInfoStruct sis = null;

			synchronized (syncObj) {
				if ((obj = htSessions.get(sessionName)) != null) {
					sis = (SessionInfoStruct) obj;
					return (sis);
				} else {
					return (null);
				}
			}
		}

		/**
		 * Under syncObj, the first pass counts the keys and the second copies them. For example,
		 * three sessions give instances 3, and indexes 0 to 2 are filled; an empty table gives an
		 * empty array. The order follows Hashtable key enumeration, not insertion order.
		 */
		final String[] getAllSessions() throws ESException {
			synchronized (syncObj) {
				int instances = 0;

				for (Enumeration en = htSessions.keys(); en.hasMoreElements();) {
					/*
					 * Count how many instances of sessions are registered with the session manager
					 */
					en.nextElement();
					instances++;
				}

				Hashtable ht = htSessions;
				String[] sessions = new String[instances];
				int current = 0;
				for (Enumeration sesEnu = ht.keys(); sesEnu.hasMoreElements();) {
					sessions[current] = (String) sesEnu.nextElement();
					current++;
				}
				return (sessions);
			}
		}

		/**
		 * Each responder is stopped while its own monitor is held, and any failure from stop is
		 * ignored. The responder's record is then removed from its server, and only after that
		 * loop is the session entry dropped. Any other exception returns false.
		 */
		final boolean killSession(ESSessionControlReq scrc) throws ESException {
			synchronized (syncObj) {
				try {
					String sessionName = scrc.getSession();
					SessionInfoStruct sis = null;

					if (((sis = findSession(sessionName)) != null) && sis.getUserid().equals(scrc.getUserid())
							&& sis.getPassword().equals(scrc.getPassword())) {
						Enumeration e = sis.getResponders().elements();

						for (; e.hasMoreElements();) {
							ESSessionWrapperResponder swr = (ESSessionWrapperResponder) e.nextElement();
							synchronized (swr) {
								try {
									swr.stop();
								} catch (Exception exc) {
								}
							}
							swr.getServer().removeResponder(swr.getId());
						}

						// This still runs under syncObj, so a concurrent findSession finds either
						// the whole session or no entry.
						removeSession(sessionName);
						return (true);
					} else {
						return (false);
					}
				} catch (Exception n) {
					return (false);
				}
			}
		}

		final boolean niceSession(ESSessionControlReq scrc) throws ESException {
			synchronized (syncObj) {
				String sessionName = scrc.getSession();
				SessionInfoStruct sis = null;

				if ((sis = findSession(sessionName)) != null) {
					// not implemented; always reports failure
				}
			}
			return (false);
		}

		void removeSession(String key) {
			htSessions.remove(key);
		}

		final boolean restartSession(ESSessionControlReq scrc) throws ESException {
			synchronized (syncObj) {
				String sessionName = scrc.getSession();
				SessionInfoStruct sis = null;

				if ((sis = findSession(sessionName)) != null) {
					// not implemented; always reports failure
				}
			}
			return (false);
		}

		/**
		 * This follows the same steps as killSession with fine-level logging, then marks a
		 * responder RSP_DOWN. An exception inside the try is swallowed and falls through to the
		 * false return.
		 */
		final boolean terminateSession(ESSessionControlReq scrc) throws ESException {
			logger.fine("terminateSession entered");
			synchronized (syncObj) {
				String sessionName = scrc.getSession();
				SessionInfoStruct sis = null;

				if (((sis = findSession(sessionName)) != null) && sis.getUserid().equals(scrc.getUserid())
						&& sis.getPassword().equals(scrc.getPassword())) {
					try {
						Enumeration e = sis.getResponders().elements();
						ESSessionWrapperResponder swr = null;

						for (; e.hasMoreElements();) {
							swr = (ESSessionWrapperResponder) e.nextElement();
							synchronized (swr) {
								try {
									logger.fine("terminateSession calling responder.stop()...");
									swr.stop();
									logger.fine("terminateSession responder.stop() returned.");
								} catch (Exception exc) {
								}
							}
							logger.fine("terminateSession removing responder record...");
							swr.getServer().removeResponder(swr.getId());
							logger.fine("terminateSession removing responder record returned.");
						}

						logger.fine("terminateSession removing " + sessionName + "...");
						removeSession(sessionName);
						// swr still holds the last responder from the loop, so only that one is
						// set to RSP_DOWN.
						swr.setState(IESCommonConstants.RSP_DOWN);
						logger.fine("terminateSession " + sessionName + " removed.");
						logger.fine("terminateSession exit with TRUE");
						return (true);
					} catch (Exception n) {
					}
				}
			}
			logger.fine("terminateSession exit with FALSE");
			return (false);
		}

		/**
		 * This matches terminateSession step for step, except that it calls destroyUnconditionally
		 * on each responder instead of stop.
		 */
		final boolean destroySession(ESSessionControlReq scrc) throws ESException {
			logger.fine("destroySession entered");
			synchronized (syncObj) {
				String sessionName = scrc.getSession();
				SessionInfoStruct sis = null;

				if (((sis = findSession(sessionName)) != null) && sis.getUserid().equals(scrc.getUserid())
						&& sis.getPassword().equals(scrc.getPassword())) {
					try {
						Enumeration e = sis.getResponders().elements();
						ESSessionWrapperResponder swr = null;

						for (; e.hasMoreElements();) {
							swr = (ESSessionWrapperResponder) e.nextElement();
							synchronized (swr) {
								try {
									logger.fine("destroySession calling responder.stop()...");
									swr.destroyUnconditionally();
									logger.fine("destroySession responder.stop() returned.");
								} catch (Exception exc) {
								}
							}
							logger.fine("destroySession removing responder record...");
							swr.getServer().removeResponder(swr.getId());
							logger.fine("destroySession removing responder record returned.");
						}

						logger.fine("destroySession removing " + sessionName + "...");
						removeSession(sessionName);
						swr.setState(IESCommonConstants.RSP_DOWN);
						logger.fine("destroySession " + sessionName + " removed.");
						logger.fine("destroySession exit with TRUE");
						return (true);
					} catch (Exception n) {
					}
				}
			}
			logger.fine("destroySession exit with FALSE");
			return (false);
		}
	}

	/*
	 * cached class object, loaded lazily
	 */
	static Class attachManagerClass;
	/**
	 * Being static, this shares sessions added through one ESAttachManager with every other
	 * instance.
	 */
	private static SessionAttachRecords sessionRecorder = new SessionAttachRecords();

	public ESAttachManager() {
	}

	void addSession(String sessionKey, SessionInfoStruct sisObj) {
		sessionRecorder.addSession(sessionKey, sisObj);
	}

	boolean anyResponderAliveWichCanHandlerMessagesFor(String targetSession) {
		return (sessionRecorder.anyResponderAliveWichCanHandlerMessagesFor(targetSession));
	}

	final SessionInfoStruct checkSession(ESSessionControlReq scrc) throws ESException {
		return (sessionRecorder.checkSession(scrc));
	}

	final SessionInfoStruct findSession(String s) {
		return (sessionRecorder.findSession(s));
	}

	final String[] getAllSessions() throws ESException {
		return (sessionRecorder.getAllSessions());
	}

	public String getDescription() {
		return ("Session Manager");
	}

	/**
	 * This is normally already cached by the logger's static initialization. Otherwise the class
	 * is loaded once here, and later calls reuse it.
	 */
	public String getFullyQualifiedClassName() {
		return ((attachManagerClass == null
				? attachManagerClass = loadClass("com.ibm.es.ccl.server.responders.sys.ESAttachManager")
				: attachManagerClass).getName());
	}

	public String getName() {
		return ("Attach Manager");
	}

	/**
	 * Each handler is given this responder and its message type name. The method returns 0 after
	 * both are registered.
	 */
	public int initResponder() throws ESException {
		registerMsgHandler(new SessionControlMessageHandler(this, "es_sessctrl"));
		registerMsgHandler(new SessionAttachMessageHandler(this, "es_attach"));

		return (0);
	}

	final boolean killSession(ESSessionControlReq scrc) throws ESException {
		return (sessionRecorder.killSession(scrc));
	}

	final boolean niceSession(ESSessionControlReq scrc) throws ESException {
		return (sessionRecorder.niceSession(scrc));
	}

	void removeSession(String key) {
		sessionRecorder.removeSession(key);
	}

	final boolean restartSession(ESSessionControlReq scrc) throws ESException {
		return (sessionRecorder.restartSession(scrc));
	}

	final boolean terminateSession(ESSessionControlReq scrc) throws ESException {
		return (sessionRecorder.terminateSession(scrc));
	}

	final boolean destroySession(ESSessionControlReq scrc) throws ESException {
		return (sessionRecorder.destroySession(scrc));
	}

	/**
	 * The checked ClassNotFoundException becomes the unchecked NoClassDefFoundError, so static
	 * field initializers such as the logger's can call this without a try block.
	 */
	static Class loadClass(String name) {
		try {
			return (Class.forName(name));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	/**
	 * Returns the package name of the cached or freshly loaded class. This runs during static
	 * initialization, through the logger field.
	 */
	private static String getLoggerName() {
		Class clazz;
		if (attachManagerClass == null) {
			clazz = attachManagerClass = loadClass("com.ibm.es.ccl.server.responders.sys.ESAttachManager");
		} else {
			clazz = attachManagerClass;
		}
		return clazz.getPackage().getName();
	}
}
