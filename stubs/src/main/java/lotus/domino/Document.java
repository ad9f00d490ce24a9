/*
 * STAND-IN for the client library of another maker's mail-database server (lotus.domino), which no
 * registry serves and which needs the maker's native client. Only the members that the program calls
 * (dataio/server, supa/notes). With no such client on this machine a session opens the database
 * files of this stand-in (LocalDatabase), which a test writes.
 */
package lotus.domino;

import java.util.Vector;

/** A document (a mail) of a database. */
public interface Document {
	String getUniversalID() throws NotesException;
	DateTime getCreated() throws NotesException;
	DateTime getLastModified() throws NotesException;
	int getSize() throws NotesException;
	Vector getItems() throws NotesException;
	Vector getItemValue(String name) throws NotesException;
	EmbeddedObject getAttachment(String fileName) throws NotesException;
	Document copyToDatabase(Database db) throws NotesException;
	void recycle() throws NotesException;
}
