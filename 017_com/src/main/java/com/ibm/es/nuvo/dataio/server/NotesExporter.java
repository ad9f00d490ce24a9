/*
 * Copies Domino documents named by URIs into one local export database built from a template.
 * connect must run first: it initialises the Notes thread, opens a session and either reuses the
 * database at the given path or moves any file there aside and creates a fresh, emptied copy of
 * the template. exportURIs then opens each source database in turn through the same session and
 * copies each document into the export database. disconnect releases the database, then the
 * session, and ends the Notes thread.
 */
package com.ibm.es.nuvo.dataio.server;

import com.ibm.es.nuvo.dataio.util.fenced.ProcessConstants;

import java.io.File;
import java.util.Arrays;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.NotesException;
import lotus.domino.NotesFactory;
import lotus.domino.NotesThread;
import lotus.domino.Session;

public class NotesExporter implements ProcessConstants {

    private final static String COPYRIGHT =
            "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) "
                    + "Copyright Acme Corp. 2006, 2008. All Rights Reserved."
                    + "The source code for this program is not published or otherwise divested of its "
                    + "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    Session session = null;
    Database database = null;

    /**
     * True between sinitThread and the matching stermThread, so disconnect ends the thread at most
     * once.
     */
    private boolean isNotesThreadInitialized;

    /**
     * Releases one document, ignoring NotesException; used after each copy.
     */
    private void recycleDocument(Document doc) {
        try {
            if (doc != null) {
                doc.recycle();
            }
        } catch (NotesException ne2) {

        }
    }


    private void recycleDatabase(Database db) {
        try {
            if (db != null) {
                db.recycle();
            }
        } catch (NotesException ne2) {

        }
    }


    /**
     * Releases the export database and clears the field even if release fails, so a later call
     * does nothing.
     */
    private void recycleDatabase() {
        // Recycle the export database
        try {

            if (database != null) {
                database.recycle();
            }
        } catch (NotesException ne2) {

        } finally {
            database = null;
        }
    }


    private void recycleSession() {
        try {
            if (session != null) {
                session.recycle();
            }
        } catch (NotesException ne2) {

        } finally {
            session = null;
        }
    }


    /**
     * The database is released before the session that opened it.
     */
    public void recycleAll() {
        recycleDatabase();
        recycleSession();
    }

    public boolean connect(String tempDirTemplate, boolean reuseExisting) {
        return connect(tempDirTemplate, "mail7.ntf", reuseExisting);
    }

    public boolean connect(String tempDirTemplate, String templateName,
                           boolean reuseExisting) {

        // Must precede createSession; each failure path below undoes it through disconnect or
        // stermThread.
        NotesThread.sinitThread();
        isNotesThreadInitialized = true;

        try {
            session = NotesFactory.createSession();
            debugLog("session created");
            if (reuseExisting) {
                debugLog("getting old db");
                database = session.getDatabase(null, tempDirTemplate, false);
            }
            // A new database is built when reuse is not requested or nothing was returned for the
            // path.
            if (!reuseExisting || database == null) {
                File template = new File(tempDirTemplate);
                if (template.exists()) {
                    // Move the existing file aside to the first free numbered name
                    int i = 1;
                    File oldTemplate;
                    while (true) {
                        // Picks the first unused numeric suffix from 1 upward: if path.1 exists
                        // and path.2 does not, the old file becomes path.2.
                        oldTemplate = new File(tempDirTemplate + "." + i);
                        if (!oldTemplate.exists()) {
                            break;
                        }
                        i++;
                    }
                    try {
                        template.renameTo((oldTemplate).getAbsoluteFile());
                    } catch (SecurityException se) {
                        disconnect();
                        return false;
                    } catch (NullPointerException ne) {
                        disconnect();
                        return false;
                    }
                }
                debugLog("getting template");
                Database template_db = session.getDatabase(null, templateName,
                        false);
                if (template_db != null) {
                    debugLog("creating new db");
                    database = template_db.createFromTemplate(null,
                            tempDirTemplate, false);
                    // Deletes every document the template brought along, so the export starts
                    // empty.
                    database.getAllDocuments().removeAll(true);
                }
            }
            // When the template could not be found, the session is released and false is returned.
            if (database != null) {
                debugLog("connected");
                return true;
            } else {
                disconnect();
                return false;
            }
        } catch (NotesException e) {
            debugLog("exception connecting");
            recycleAll();
            NotesThread.stermThread();
            isNotesThreadInitialized = false;
            return false;
        }
    }

    public void disconnect() {
        if (isNotesThreadInitialized) {
            debugLog("disconnecting");
            recycleAll();
            NotesThread.stermThread();
            isNotesThreadInitialized = false;
        }
    }

    public int exportURIs(String[] documentURIs) {
        // Sorts a copy, leaving the caller's array as it was, so URIs for the same database sit
        // together and each database is opened once per run of equal names.
        String[] sortedURIs = documentURIs.clone();
        Arrays.sort(sortedURIs);
        int numberExported = 0;
        Database lastdb = null;
        String lastDBName = null;
        for (int i = 0; i < sortedURIs.length; i++) {
            String db_name = "";
            String unid = "";
            String curURI = sortedURIs[i];
            // Each URI must contain "/" after the host, otherwise substring throws; the host part
            // is only logged, since every database is opened with a null server name.
            int protocolIndex = curURI.indexOf("://");
            curURI =curURI.substring(protocolIndex + 3);
            int firstSlash = curURI.indexOf("/");
            String server_name = curURI.substring(0, firstSlash);
            debugLog("server:" + server_name);
            curURI = curURI.substring(server_name.length() + 1);
            int query_marker = curURI.indexOf("?");
            if (query_marker > 0) {
                db_name = curURI.substring(0, query_marker);
                // The id starts four characters after "?", so with a.nsf?abcd1234 the id is d1234.
                unid = curURI.substring(query_marker + 4);
            } else {
                db_name = curURI;
            }
            debugLog("dbFile:" + db_name);
            // URIs without "?" or with nothing after the first four characters of the query export
            // nothing.
            if (unid.length() != 0) {
                try {
                    if (System.getProperties().getProperty("file.separator")
                            .equals("\\")) {
                        // Turns "/" into a backslash when the platform separator is a backslash.
                        db_name = db_name.replace((char) 47, (char) 92);
                    }
                    Database currentdb = lastdb;
                    String dbName = db_name;
                    // Because the URIs are sorted, the open source database changes only when the
                    // name changes.
                    if (lastDBName == null || !dbName.equals(lastDBName)) {
                        // Release the previous database before opening the next
                        recycleDatabase(currentdb);
                        currentdb = session.getDatabase(null, dbName, false);
                        lastdb = currentdb;
                        lastDBName = dbName;
                    }
                    Document doc = currentdb.getDocumentByUNID(unid);
                    // A NotesException from the lookup or copy skips this URI, so the return value
                    // counts only documents actually copied.
                    doc.copyToDatabase(database);

                    numberExported++;
                    recycleDocument(doc);
                } catch (NotesException ne3) {
                }
            }
        }
        // Releases the last source database opened.
        recycleDatabase(lastdb);
        return (numberExported);
    }

    /**
     * Has an empty body, so debug messages are dropped.
     */
    private static void debugLog(String msg) {
    }
}
