/*
 * STAND-IN for the client library of another maker's mail-database server (lotus.domino), which no
 * registry serves and which needs the maker's native client. Only the members that the program calls
 * (dataio/server, supa/notes). With no such client on this machine a session opens the database
 * files of this stand-in (LocalDatabase), which a test writes.
 */
package lotus.domino;

/** A mail database. */
public interface Database {
	DocumentCollection getAllDocuments() throws NotesException;
	Document getDocumentByUNID(String unid) throws NotesException;
	View getView(String name) throws NotesException;
	DateTime getLastModified() throws NotesException;
	String getReplicaID() throws NotesException;
	Database createFromTemplate(String server, String path, boolean inherit) throws NotesException;
	void recycle() throws NotesException;
}
