/*
 * STAND-IN for the client library of another maker's mail-database server (lotus.domino), which no
 * registry serves and which needs the maker's native client. Only the members that the program calls
 * (dataio/server, supa/notes). With no such client on this machine a session opens the database
 * files of this stand-in (LocalDatabase), which a test writes.
 */
package lotus.domino;

/** Documents of a database. */
public interface DocumentCollection {
	int getCount() throws NotesException;
	Document getFirstDocument() throws NotesException;
	Document getNextDocument(Document doc) throws NotesException;
	void removeAll(boolean force) throws NotesException;
	void recycle() throws NotesException;
}
