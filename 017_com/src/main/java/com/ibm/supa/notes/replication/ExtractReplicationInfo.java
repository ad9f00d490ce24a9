package com.ibm.supa.notes.replication;

import com.ibm.es.nuvo.dataio.server.NotesAccessorException;
import com.ibm.es.nuvo.dataio.server.NotesDocument;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.DocumentCollection;
import lotus.domino.NotesException;
import lotus.domino.NotesFactory;
import lotus.domino.NotesThread;
import lotus.domino.Session;
import lotus.domino.View;

public class ExtractReplicationInfo  {
	public static final int NO_ERROR = 0;
	public static final int EXTRACTION_ERROR = 1;
	/**
	 * Milliseconds; the timer in main ends the process with status 1 after this delay, so one run
	 * lasts at most a minute.
	 */
	private static final int TIMEOUT_TO_END_PROCESS = 60000; //One minute

	/**
	 * One view entry: database path, source server, and the createdtime field as a number used
	 * only for ordering.
	 */
	private class LogTriple {
		private String path;
		private String serverName;
		private Long createTime;

		public LogTriple(String path, String serverName, Long createTime) {
			this.path = path;
			this.serverName = serverName;
			this.createTime = createTime;
		}

		public Long getCreateTime() {
			return createTime;
		}

		public String getPath() {
			return path;
		}

		public String getServerName() {
			return serverName;
		}
	}

	Session session = null;
	Database database = null;
	String dbPath = "";
	NotesDocument document = null;
	DocumentCollection allDocs = null;
	/**
	 * Set by connect right after NotesThread.sinitThread and cleared on stermThread; disconnect
	 * releases Notes resources only while it is true.
	 */
	private boolean isNotesThreadInitialized;

	public static void main(String[] args) {
		//Create a timer so the process wont stuck on the log file and keep waiting
		Timer timer = new Timer();
		// The timer thread is not a daemon, so if main ends without reaching System.exit, this
		// task still ends the process with status 1.
		timer.schedule( new TimerTask() {
			@Override
			public void run() {
				System.exit(1);
			}
		}, TIMEOUT_TO_END_PROCESS);
		//Parse args
		ObjectOutputStream dos = null;
		Socket clientSocket = null;
		String LOCAL_HOST="127.0.0.1";
		// Exactly two arguments are expected: the database path and the local port the parent
		// listens on.
		if (args.length != 2) {
			System.exit(1);
		}
		String databasePath = args[0];
		// A non-numeric port throws NumberFormatException here; main then ends without exiting,
		// and the timer exits with status 1 a minute later.
		Integer portNumber = Integer.parseInt(args[1]);

		try {
			// Open connection to the server with given port number
			clientSocket = new Socket(LOCAL_HOST, portNumber);
			dos= new ObjectOutputStream(clientSocket.getOutputStream());
		}catch (UnknownHostException e1) {
			System.exit(1);
		}catch (IOException e1) {
			System.exit(1);
		}
		ExtractReplicationInfo eri = new ExtractReplicationInfo();
		try{
			// connect either returns NO_ERROR or throws NotesAccessorException; in that case the
			// catch below exits with 1 and no map is sent.
			int error = eri.connect(databasePath);
			HashMap<String, String> pathToServer = eri.buildPathToServerMaping();
			//Send the pathToServer maping via the socket
			try {
				// The map is written even when empty; the receiving side reads exactly one object.
				dos.writeObject(pathToServer);
				dos.close();
				clientSocket.close();
			} catch (IOException e) {
				System.exit(1);
			}

			eri.disconnect();
			if (error == NO_ERROR){
				System.exit(0);
			}
			else {
				System.exit(1);
			}
		} catch(NotesAccessorException e){
			eri.disconnect();
			System.exit(1);
		} finally {
			eri.disconnect();
		}

		eri.disconnect();
		System.exit(0);
	}

	/**
	 * Every document in the view falls into one of two lists. Entries without EventList and with a
	 * non-empty SourceServer go to the first. Entries with EventList go to the fault list, with
	 * Pathname cut at its first comma. Entries lacking Pathname or SourceServer are dropped. The
	 * first list is sorted newest first and the fault list oldest first. Both are then folded into
	 * the map, keeping the first server seen per path. A NotesException while reading the view
	 * returns an empty map, because the map is filled only after the walk.
	 */
	private HashMap<String, String> buildPathToServerMaping() {
		HashMap<String, String> pathToServer = new HashMap<String, String>();
		try {
			View repView = database.getView("Replication Events");
			List<LogTriple> allDocsMD = new ArrayList<LogTriple>();
			List<LogTriple> allFaultDocs = new ArrayList<LogTriple>();
			Document curDoc = repView.getFirstDocument();
			do {
				try {
					NotesDocument curDocND = new NotesDocument(curDoc, session);
					String sourceServer = curDocND.getFields().get("SourceServer");
					String pathname = curDocND.getFields().get("Pathname");
					String createdtime = curDocND.getFields().get("createdtime");
					String eventList = curDocND.getFields().get("EventList");
					if ((pathname != null) && (sourceServer != null)) {
						if (eventList == null) {
							if (!sourceServer.equals("")){
								// new Long throws NumberFormatException when createdtime is absent
								// or not numeric; the Throwable catch below then skips that
								// document.
								allDocsMD.add(new LogTriple(pathname, sourceServer, new Long(createdtime)));
							}
						} else if (eventList != null) {
							String newPathName = pathname ;
							if (pathname.contains(",")){
								// Example: a Pathname of "dir/a.nsf, x" is stored as "dir/a.nsf".
								String[] splittedPathName = pathname.split(",");
								newPathName = splittedPathName[0].trim();
							}
							allFaultDocs.add(new LogTriple(newPathName, sourceServer, new Long(createdtime)));
						}
					}
				} catch (Throwable t) {
					// documents that cannot be read are skipped
				}

				curDoc = repView.getNextDocument(curDoc);
			} while (curDoc != null);
			// now that there's a list of everything, sort it by creation time

			// replication logs, newest first
			Collections.sort(allDocsMD, new Comparator<LogTriple>() {
				public int compare(LogTriple o1, LogTriple o2) {
					// Returns 1 when o1 is older, so for each path the most recent replication
					// entry comes first and is the one kept.
					if (o1.getCreateTime() < o2.createTime) {
						return 1;
					} else if (o1.getCreateTime() > o2.createTime) {
						return -1;
					} else {
						return 0;
					}
				}});
			// fault logs, oldest first
			Collections.sort(allFaultDocs, new Comparator<LogTriple>() {
				public int compare(LogTriple o1, LogTriple o2) {
					// Returns 1 when o1 is newer, so among fault entries for a path the oldest is
					// kept.
					if (o1.getCreateTime() > o2.createTime) {
						return 1;
					} else if (o1.getCreateTime() < o2.createTime) {
						return -1;
					} else {
						return 0;
					}
				}});

			// give a priority to md over fault
			for (LogTriple cur : allDocsMD) {
				String path = cur.getPath();
				// first occurrence is used. all others ignored.
				String serverName = pathToServer.get(path);
				if (serverName  == null) {
					if (cur.getPath() != null){
						pathToServer.put(path, cur.getServerName());
					}
				}
			}

			for (LogTriple cur : allFaultDocs) {
				String path = cur.getPath();
				// first occurrence is used. all others ignored.
				String serverName = pathToServer.get(path);
				if (serverName  == null) {
					if (cur.getPath() != null){
						pathToServer.put(path, cur.getServerName());
					}
				}
			}

		} catch (NotesException e) {
			e.printStackTrace();
		}
		return pathToServer;
	}

	/**
	 * Returns NO_ERROR only when the session, the database (opened with a null server argument)
	 * and its document collection are all non-null. Otherwise it recycles what was opened,
	 * terminates the Notes thread and throws NotesAccessorException: 1060 for no session, 1062 for
	 * no database, 1000 for no document collection. A NotesException is also wrapped with code
	 * 1060.
	 */
	private int connect(String databasePath) throws NotesAccessorException {
		int errorCode;
		String errorString;
		// Locking on the class object serializes Notes thread setup and teardown across instances
		// in this JVM.
		synchronized(getClass()) {
			NotesThread.sinitThread();
			isNotesThreadInitialized = true;
			errorCode = NO_ERROR;
			errorString = "No error";
		}
		try {
			synchronized(getClass()) {
				session = NotesFactory.createSession();
			}
			if (session != null) {
				database = session.getDatabase(null, databasePath, false);
				if (database != null) {
					allDocs = database.getAllDocuments();
					dbPath = databasePath;
					if (allDocs != null) {
						return NO_ERROR;
					}
					errorCode = 1000;
					errorString = "No documents in DB";
				} else {
					errorCode = 1062;
					errorString = "Cannot access DB";
				}
			} else {
				errorCode = 1060;
				errorString = "Cannot connect to DB";
			}
		} catch ( NotesException e ) {
			e.printStackTrace();
			recycleAll();
			synchronized(getClass()) {
				NotesThread.stermThread();
				isNotesThreadInitialized = false;
			}
			throw new NotesAccessorException(1060, e);
		}

		recycleAll();
		synchronized(getClass()) {
			NotesThread.stermThread();
			isNotesThreadInitialized = false;
		}
		throw new NotesAccessorException(errorCode, errorString );
	}

	/**
	 * Because the flag is cleared inside, any call after the first does nothing; main calls this
	 * from several paths.
	 */
	private void disconnect() {
		if (isNotesThreadInitialized) {
			recycleAll();
			synchronized(getClass()) {
				NotesThread.stermThread();
				isNotesThreadInitialized = false;
			}
			dbPath = null;
		}
	}

	/**
	 * Each recycle helper ignores NotesException and nulls its field in finally, so a later
	 * recycleAll skips objects already released.
	 */
	private void recycleAllDocs() {
		try {
			if (allDocs != null) {
				allDocs.recycle();
			}
		} catch (NotesException e) {
		} finally {
			allDocs = null;
		}
	}

	private void recycleDocument() {
		if (document != null) {
			document.recycle();
			document = null;
		}
	}

	private void recycleDatabase() {
		try {
			if (database != null){
				database.recycle();
			}
		} catch (NotesException e) {
		} finally {
			database = null;
		}
	}

	private void recycleSession() {
		try {
			if (session != null){
				session.recycle();
			}
		} catch (NotesException e) {
		} finally {
			session = null;
		}
	}

	/**
	 * Releases the document and collection before the database, and the database before the
	 * session that owns them.
	 */
	private void recycleAll() {
		recycleDocument();
		recycleAllDocs();
		recycleDatabase();
		recycleSession();
	}
}
