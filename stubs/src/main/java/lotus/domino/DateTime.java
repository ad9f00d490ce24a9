/*
 * STAND-IN for the client library of another maker's mail-database server (lotus.domino), which no
 * registry serves and which needs the maker's native client. Only the members that the program calls
 * (dataio/server, supa/notes). With no such client on this machine a session opens the database
 * files of this stand-in (LocalDatabase), which a test writes.
 */
package lotus.domino;

import java.util.Date;

/** A date and time value with its zone. */
public interface DateTime {
	Date toJavaDate() throws NotesException;
	int getTimeZone() throws NotesException;
	boolean isDST() throws NotesException;
	void recycle() throws NotesException;
}
