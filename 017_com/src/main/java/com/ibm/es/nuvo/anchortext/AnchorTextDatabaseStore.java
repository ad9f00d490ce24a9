package com.ibm.es.nuvo.anchortext;

import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;

/**
 * File-system directory based {@link AnchorTextStore2}
 * implementation built on an embedded Apache Derby database.
 */
public class AnchorTextDatabaseStore implements AnchorTextStore2 {

  private static final String copyright =
    "Examplesoft Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Examplesoft Ltd. 2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published " +
    "or otherwise divested of its trade secrets, " +
    "irrespective of what has been deposited with the U.S. Copyright Office."; 

  private boolean async;

  private AnchorTextConfiguration anchorTextConfiguration;

  public void init() throws AnchorTextException {
    }

  public void deleteOutlinksForReferrer(String referrer) throws AnchorTextException {
    }

  public boolean isAsync() {
    return async;
  }

  public void setAsync(boolean async) {
    this.async = async;
  }

  public AnchorTextConfiguration getConfiguration() {
    return anchorTextConfiguration;
  }

  public void setConfiguration(AnchorTextConfiguration anchorTextConfiguration) {
    this.anchorTextConfiguration = anchorTextConfiguration;
  }

  /**
   * Name of the database JDBC driver class.
   */
  private static final String DRIVER_CLASSNAME = "org.apache.derby.jdbc.EmbeddedDriver";

  /**
   * JDBC URL prefix.
   */
  private static final String PATH_PREFIX = "jdbc:derby:";

  /**
   * Directory under the store's home directory in which the database resides.
   */
  private static final String PATH_DBNAME = "ATIDB";

  /**
   * Addition to the URL which requests the automatic creation of
   * database if it doesn't exist already.
   */
  private static final String PATH_CREATE = ";create=true";

  /**
   * The storage directory.
   */
  private File directory;

  /**
   * Database connection of this store.
   */
  private Connection connection;

  /**
   * True if the database predated the object creation.
   */
  private boolean preexisting;

  /**
   * Complete JDBC connection URL
   */
  private String connectionURL;

    /**
     * Construct a new store in the given (local) directory. If the directory 
     * does not exist, it will be created.
     * @param dir target directory.
     * @exception AnchorTextException if the directory is unusable or the database cannot be opened.
     */
    public AnchorTextDatabaseStore(File dir) throws AnchorTextException {
        if (dir == null) {
            throw new AnchorTextException.InvalidArgumentValueException("store directory", null);
        }

        // Check if path exists already
        boolean exists = dir.exists();

        // If it is not already created, we create one
        if (!exists) {
            // A directory that already existed is opened without create=true. It must therefore
            // already hold the ATIDB database, or getConnection fails.
            if (!dir.mkdirs()) {
                throw new AnchorTextException.NoDirectoryException(dir);
            }
        }
        // Check if it is a directory
        if (!dir.isDirectory()) {
            throw new AnchorTextException.NotADirectoryException(dir);
        }

        // Check if it is writable
        if (!dir.canWrite()) {
            throw new AnchorTextException.NoWritePermissionException(dir);
        }

        this.directory = dir;

        // Load embedded JDBC driver in this JVM
        try {
            // Loading the class registers the embedded driver with DriverManager. getConnection
            // below depends on this.
            Class.forName(DRIVER_CLASSNAME);
        } 
        catch (ClassNotFoundException e) {
            throw new AnchorTextException.DatabaseLoadDriverException(e, DRIVER_CLASSNAME);
        }
        // Prepare JDBC URL: "jdbc:derby:/home/user/dbdir/ATIDB;create=true"
        String url = null;
        try {
            StringBuffer ub = new StringBuffer(128);
            // The canonical path makes the URL absolute. For example, "data/at" under "/srv" gives
            // "jdbc:derby:/srv/data/at/ATIDB". connectionURL is kept without ";create=true" so
            // shutdown can append ";shutdown=true" to the bare URL.
            ub.append(PATH_PREFIX).append(this.directory.getCanonicalPath())
               .append(File.separatorChar).append(PATH_DBNAME);
            connectionURL = ub.toString();
            if (exists) {
                url = connectionURL;
                preexisting = true;
            }
            else {
                // The buffer is refilled so url becomes connectionURL plus ";create=true".
                ub.delete(0, ub.length());
                ub.append(connectionURL);
                ub.append(PATH_CREATE);
                url = ub.toString();
            }
        } 
        catch (IOException e) {
            // url is still null here, because getCanonicalPath failed before it was assigned.
            throw new AnchorTextException.DatabaseConstructURLException(e, url);
        }

        // Connect to the database, creating it if necessary.
        try {
            connection = DriverManager.getConnection(url);
        } 
        catch (SQLException e) {
            connection = null;
            throw new AnchorTextException.DatabaseConnectException(e, url);
        }
        // Create the table if database was just created.
        if (!this.preexisting) {
            // The schema is created only for a directory that did not exist. If a statement fails,
            // connection is set to null and the directory is left in place. A later construction
            // on that directory then takes the preexisting path and skips these statements.
            try {
                Statement st = connection.createStatement();
                // referrer and target are limited to 1024 characters each. Anchor text is written
                // as a binary stream of the serialized token vector.
                st.execute("CREATE TABLE atp (referrer VARCHAR(1024), target VARCHAR(1024), text VARCHAR(27000) FOR BIT DATA)");
                // These indexes serve the WHERE clauses of the referrer query and the target
                // query.
                st.execute("CREATE INDEX ridx ON atp(referrer)");
                st.execute("CREATE INDEX tidx ON atp(target)");
            } 
            catch (SQLException e) {
                connection = null;
                throw new AnchorTextException.DatabaseInitException(e, url);
            }
        }
    }

  public void deleteReferencesToURL(String url) throws AnchorTextException {
    }

  public String[] getTargetsNeedingRebuild(int capacity) throws AnchorTextException {
    return new String[0];
  }

  public void handleCrawlSpaceRemoval(String url) throws AnchorTextException {
    }

    /**
     * Lookup anchor text references from a given referrer.
     * @return an iterator over the targets of the referrer
     * @exception AnchorTextException if the query cannot be started.
     * @param referrer referrer URL
     */
    public ReferrerIterator lookupReferrer(String referrer) throws AnchorTextException {
        // The iterator runs its query as soon as it is created. The caller must close it to
        // release its result set and statements.
        return new ReferrerIteratorImpl(referrer);
    }

    /**
     * Lookup anchor text from a given target.
     * @return representative text or null if none
     * @exception AnchorTextException if the lookup fails.
     * @param targetURL target URL
     */
    public TargetAnchorText lookupTarget(String targetURL) throws AnchorTextException {
        ResultSet rs = null;
        try {
            // findAT is prepared once and shared by all lookups; only the parameter is rebound on
            // each call.
            PreparedStatement s = this._findAT(targetURL);
            rs = s.executeQuery();
            // Only the first matching row is used. If several referrers point to the target, one
            // of their texts is returned. If no row matches, the result is null.
            if (rs.next()) {
                TokenVector tv = new TokenVector();
                tv.deserialize(rs.getBinaryStream(1));
                return new TargetAnchorText(targetURL, tv);
            }
        } 
        catch (Exception e) {
            // Both SQL failures and failures while deserializing the token vector are reported as
            // a lookup failure for this target.
            throw new AnchorTextException.StoreTargetLookupException(e, targetURL);
        } 
        finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } 
            catch (SQLException ign1) {
                /* Ignore exception on cleanup */
            }
        }
        return null;
    }

    /**
     * Empty the store.
     */
    public synchronized void clear() throws AnchorTextException {
        try {
            Statement st = connection.createStatement();
            // Rows are removed, but the table and its indexes remain, so the store stays usable.
            st.executeUpdate("DELETE FROM atp");
            st.close();
        } 
        catch (SQLException e) {
            throw new AnchorTextException.StoreOperationException(e, "clear", directory);
        }
    }

    /**
     * Destroy the store by removing files from the file-system.
     */
    public synchronized void destroy() throws AnchorTextException {
        try {
            // The connection is closed before the files are removed. If close fails, the directory
            // is left in place and the connection field is kept.
            connection.close();
            FileUtils.removeDirectory(directory);
            connection = null;
        } 
        catch (SQLException e) {
            throw new AnchorTextException.StoreOperationException(e, "destroy", directory);
        }
    }

    /**
     * Get the storage directory of this store.
     * @return the directory.
     */
    public File getDirectory() {
        return directory;
    }

    /**
     * Shutdown the store leaving all persistent files in place.
     * @exception AnchorTextException on general store failure.
     */
    public synchronized void shutdown() throws AnchorTextException {
        try {
            DriverManager.getConnection(connectionURL + ";shutdown=true");
        } 
        catch (SQLException e) {
            /*
             * On a successful shutdown Derby throws an exception whose text
             * reports the database as shut down; only other failures are rethrown.
             */
            String txt = e.toString();
            // The pattern omits the leading letter so it matches both "Database" and "database".
            // For example, "Database '/srv/data/at/ATIDB' shutdown." counts as success.
            if (txt == null || !txt.matches(".*atabase '.*' shutdown.*")) {
                throw new AnchorTextException.StoreOperationException(e, "shutdown", directory);
            }
        }
    }

  public void sync() throws AnchorTextException {
    }

    private PreparedStatement insert;
    private PreparedStatement findAT;

    /**
     * Prepare INSERT statement.
     */
    private PreparedStatement _insert(String referrer, String target, TokenVector text) throws SQLException, IOException {
        // The INSERT is prepared on first use and reused; all three parameters are rebound on
        // every call.
        if (this.insert == null) {
            this.insert = connection.prepareStatement("INSERT INTO atp (referrer,target,text) VALUES (?,?,?)");
        }
        // Bind the values; the token vector is passed as a binary stream
        this.insert.setString(1, referrer);
        this.insert.setString(2, target);
        TokenVectorBinaryStream tvbs = new TokenVectorBinaryStream(text);
        InputStream tis = tvbs.getInputStream();
        // The stream length is passed explicitly so the driver reads exactly tvbs.size() bytes.
        this.insert.setBinaryStream(3, tis, tvbs.size());
        return this.insert;
    }

    /**
     * Prepare query-by-target statement.
     */
    private PreparedStatement _findAT(String target) throws SQLException {
        if (this.findAT == null) {
            this.findAT = connection.prepareStatement("SELECT text FROM atp WHERE target = ?");
        }
        this.findAT.setString(1, target);
        return this.findAT;
    }

    /**
     * Implementation of the referrer iterator.
     */
    private class ReferrerIteratorImpl implements ReferrerIterator {

        private String referringURL;
        private String referringCrawlSpace;
        private ResultSet resultSet;
        /**
         * hasNextChecked caches one lookahead. Repeated hasNext calls then do not advance the
         * cursor past unread rows.
         */
        private boolean hasNextChecked;
        private boolean hasNextFlag;
        private PreparedStatement queryByReferrer, update;
        private String currentTargetURL;

        /**
         * Construct an iterator.
         * 
         * @param referringURL
         *            the referrer's URL
         * @throws AnchorTextException if the query cannot be started
         */
        public ReferrerIteratorImpl(String referringURL) throws AnchorTextException {
            this.referringURL = referringURL;
            try {
                // The query runs in the constructor. On failure the result set is left null and
                // the start failure is thrown.
                resultSet = this._queryByReferrer().executeQuery();
            } 
            catch (SQLException e) {
                resultSet = null;
                throw new AnchorTextException.ReferrerIterationStartException(e, referringURL);
            }
        }

        public void add(TargetAnchorText anchorText) throws AnchorTextException {
            try {
                // Each call inserts a new row. Adding the same target twice produces two rows. The
                // open result set of this iterator is not affected.
                _insert(referringURL, anchorText.getTargetURL(), anchorText.getAnchorText()).executeUpdate();
            }
            catch (Exception e) {
                throw new AnchorTextException.StoreInsertException(e, referringURL, anchorText.getTargetURL());
            }
        }

        /**
         * Each resource is closed separately so one failure does not leave the others open. Fields
         * are set to null, so calling close again does nothing.
         */
        public void close() {
            // Close all statements and the associated result.
            if (resultSet != null) {
                try {
                    resultSet.close();
                } 
                catch (Exception ign1) {
                	// Ignore exception on cleanup
                }
                resultSet = null;
            }
            if (queryByReferrer != null) {
                try {
                    queryByReferrer.close();
                } 
                catch (Exception ign1) {
                	// Ignore exception on cleanup
                }
                queryByReferrer = null;
            }
            if (update != null) {
                try {
                    update.close();
                } 
                catch (Exception ign1) {
                	// Ignore exception on cleanup
                }
                update = null;
            }
            // The result is closed: next() will not work
            hasNextChecked = false;
            hasNextFlag = false;
        }

        public String getReferringCrawlSpace() {
            return referringCrawlSpace;
        }

        /**
         * Iterator methods cannot throw checked exceptions, so SQL failures are wrapped in a
         * RuntimeException. A failed advance also clears the result set, after which remove throws
         * IllegalStateException.
         */
        public boolean hasNext() {
            if (!hasNextChecked) {
                try {
                    hasNextFlag = resultSet.next();
                } 
                catch (Exception e) {
                    resultSet = null;
                    throw new RuntimeException("Wrapped exception", 
                            new AnchorTextException.ReferrerIterationAdvanceException(e, referringURL));
                }
                hasNextChecked = true;
            }
            return hasNextFlag;
        }

        public TargetAnchorText next() {
            // The current target is cleared first, so after a failed next, update refuses to act.
            currentTargetURL = null;
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            try {
                // Column 1 is target and column 2 is text, matching the SELECT order in
                // _queryByReferrer.
                currentTargetURL = resultSet.getString(1);
                TokenVector tv = new TokenVector();
                tv.deserialize(resultSet.getBinaryStream(2));
                hasNextChecked = false; // Allow 'hasNext' to advance.
                return new TargetAnchorText(currentTargetURL, tv);
            } 
            catch (Exception e) {
                throw new RuntimeException("Wrapped exception", 
                        new AnchorTextException.ReferrerIterationAdvanceException(e, referringURL));
            }
        }

        public void remove() {
            if (resultSet == null) {
                throw new IllegalStateException("Nothing to remove");
            }
            try {
                resultSet.deleteRow();
                hasNextChecked = false; // Allow 'hasNext' to advance.
            } 
            catch (SQLException e) {
                throw new RuntimeException("Wrapped exception", 
                        new AnchorTextException.ReferrerIterationDeleteException(e, referringURL, currentTargetURL));
            }
        }

        public void setReferringCrawlSpace(String crawlSpace) {
            referringCrawlSpace = crawlSpace;
        }

        /**
         * Every row with this referrer and the current target gets the new text. The
         * missing-target IllegalStateException is also caught and reported as a
         * StoreUpdateException.
         */
        public void update(TokenVector text) throws AnchorTextException {
            PreparedStatement s = null;
            try {
                if (this.currentTargetURL == null) {
                    throw new IllegalStateException("nothing to update");
                }
                s = _update(this.currentTargetURL, text);
                s.executeUpdate();
            }
            catch (Exception e) {
                throw new AnchorTextException.StoreUpdateException(e, referringURL, currentTargetURL);
            } 
            finally {
                try {
                    if (s != null) {
                        s.close();
                        // The closed statement must be prepared again on the next update.
                        update = null;
                    }
                } 
                catch (SQLException ign1) {
                	// Ignore exception on cleanup
                }
            }
        }

        /**
         * Prepare query-by-referrer statement.
         * @return PreparedStatement
         * @throws SQLException
         */
        private PreparedStatement _queryByReferrer() throws SQLException {
            if (this.queryByReferrer == null) {
                this.queryByReferrer = connection.prepareStatement("SELECT target,text FROM atp WHERE referrer = ?",
                        ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
            }
            this.queryByReferrer.setString(1, referringURL);
            return this.queryByReferrer;
        }

        /**
         * Prepare update statement to change anchor text of the given target
         * while the referrer remains the same.
         * @param target
         *            target URL
         * @param text
         *            new text
         * @return the statement
         * @throws SQLException
         * @throws IOException 
         */
        private PreparedStatement _update(String target, TokenVector text) throws SQLException, IOException {
            // Parameter order follows the placeholders: 1 is the text, 2 is the referrer, 3 is the
            // target.
            if (this.update == null) {
                this.update = connection.prepareStatement("UPDATE atp SET text = ? "
                                                                + "WHERE referrer = ? AND target = ?");
            }
            // Bind the values; the token vector is passed as a binary stream
            TokenVectorBinaryStream tvbs = new TokenVectorBinaryStream(text);
            InputStream tis = tvbs.getInputStream();
            this.update.setBinaryStream(1, tis, tvbs.size());
            this.update.setString(2, referringURL);
            this.update.setString(3, target);
            return this.update;
        }
    }
}
