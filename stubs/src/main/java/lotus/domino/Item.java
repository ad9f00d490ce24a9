/*
 * STAND-IN for the client library of another maker's mail-database server (lotus.domino), which no
 * registry serves and which needs the maker's native client. Only the members that the program calls
 * (dataio/server, supa/notes). With no such client on this machine a session opens the database
 * files of this stand-in (LocalDatabase), which a test writes.
 */
package lotus.domino;

import java.util.Vector;

/** A field of a document. */
public interface Item {
	/** Type of a file attachment item (the value NotesDocument tests). */
	int ATTACHMENT = 1084;

	String getName() throws NotesException;
	int getType() throws NotesException;
	String getText() throws NotesException;
	String getValueString() throws NotesException;
	int getValueInteger() throws NotesException;
	Vector getValues() throws NotesException;
	DateTime getDateTimeValue() throws NotesException;
	DateTime getLastModified() throws NotesException;
	void recycle() throws NotesException;
}
