/*
 * STAND-IN for the client library of another maker's mail-database server (lotus.domino), which no
 * registry serves and which needs the maker's native client. Only the members that the program calls
 * (dataio/server, supa/notes). With no such client on this machine a session opens the database
 * files of this stand-in (LocalDatabase), which a test writes.
 */
package lotus.domino;

import java.io.InputStream;

/** An object embedded in a document. */
public interface EmbeddedObject {
	/** Type of an attached file (the value NotesDocument tests). */
	int EMBED_ATTACHMENT = 1454;

	String getName() throws NotesException;
	String getSource() throws NotesException;
	int getType() throws NotesException;
	int getFileSize() throws NotesException;
	InputStream getInputStream() throws NotesException;
	void recycle() throws NotesException;
}
