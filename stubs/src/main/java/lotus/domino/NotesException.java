/*
 * STAND-IN for the client library of another maker's mail-database server (lotus.domino), which no
 * registry serves and which needs the maker's native client. Only the members that the program calls
 * (dataio/server, supa/notes). With no such client on this machine NotesFactory opens no session:
 * it throws NotesException, so the code that reads mail databases takes its error path.
 */
package lotus.domino;

/** A failure of the mail-database client. */
public class NotesException extends Exception {
	private static final long serialVersionUID = 1L;

	public NotesException(String message) {
		super(message);
	}
}
