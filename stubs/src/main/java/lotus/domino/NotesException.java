/*
 * STAND-IN for the client library of another maker's mail-database server (lotus.domino), which no
 * registry serves and which needs the maker's native client. Only the members that the program calls
 * (dataio/server, supa/notes). With no such client on this machine a session opens the database
 * files of this stand-in (LocalDatabase), which a test writes.
 */
package lotus.domino;

/** A failure of the mail-database client. */
public class NotesException extends Exception {
	private static final long serialVersionUID = 1L;

	public NotesException(String message) {
		super(message);
	}
}
