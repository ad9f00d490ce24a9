/*
 * STAND-IN for the client library of another maker's mail-database server (lotus.domino), which no
 * registry serves and which needs the maker's native client. Only the members that the program calls
 * (dataio/server, supa/notes). With no such client on this machine a session opens the database
 * files of this stand-in (LocalDatabase), which a test writes.
 */
package lotus.domino;

/** Per-thread set-up of the client's native library; nothing to set up without it. */
public class NotesThread {
	private NotesThread() {
	}

	public static void sinitThread() {
	}

	public static void stermThread() {
	}
}
