/*
 * Hands out JDBC connections to the whole process through static methods, backed by one
 * ConnectionCreator whose class is chosen by reflection from the config's type. initialize()
 * validates the DBMS name, then loads and initializes the creator, and records any failure so
 * getConnection() refuses to run while that failure stands. getConnection(long) shares one wrapped
 * connection per id across callers with a reference count. releaseConnection() commits on each
 * release except the last, and on the last release closes the connection or returns it to an
 * external creator. counts and keyMap mirror each other: one maps id to counter, the other maps
 * connection to id.
 */
package com.ibm.es.crawler.ps.connection;

import com.ibm.es.crawler.ps.connection.direct.DirectConnectionConfig;
import com.ibm.es.crawler.ps.connection.jndi.JNDIConnectionConfig;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import com.ibm.es.oss.message.Codes;

public final class ConnectionManager {
    /**
     * Codes returned by getUnderlyingDBMS(); each equals the position of its name in
     * VALID_DBMS_NAMES.
     */
    public static final int DB2 = 0;
    public static final int CLOUDSCAPE = 1;
    public static final int ORACLE = 2;
    public static final int MSSQL = 3;
    public static final int INFORMIX = 4;
    private static final String CREATOR_CLSSUFFIX = "ConnectionCreator";
    private static final String DIRECT_PREFIX = "Direct";
    private static final String JNDI_PREFIX = "JNDI";
    /**
     * Matched case-insensitively against the config's DBMS name, and entry i maps to
     * DBMS_INDEX[i]; for example "oracle" gives 2.
     */
    private static final String VALID_DBMS_NAMES[] = {
        "DB2", "Cloudscape", "Oracle", "MSSQL", "Informix"
    };
    private static final int DBMS_INDEX[] = {
        0, 1, 2, 3, 4
    };
    /**
     * Non-null exactly while a successful initialize() is in effect, so it also serves as the
     * initialized flag.
     */
    private static ConnectionCreator creator = null;
    private static int dbms;
    private static boolean isAutoCommit;
    private static int commitCount;
    /**
     * Set by a failed initialize() and cleared by a successful one; while it is set,
     * getConnection() throws.
     */
    private static ConnectionManagerException lastException = null;
    /**
     * Maps a Long id to its ConnectionReferenceCounter. keyMap is the reverse, from the wrapped
     * connection to that id; the two maps are always updated together.
     */
    private static HashMap counts = new HashMap();
    private static HashMap keyMap = new HashMap();
    /**
     * When set, per-id connections come from here instead of from creator, and final releases are
     * handed back to it.
     */
    private static ExternalConnectionCreator extCreator = null;
    private static Logger logger;

    /**
     * A second call while a creator exists only logs a warning and keeps the first configuration.
     * Any failure is stored in lastException, after which getConnection() throws instead of
     * handing out connections until a later initialize() succeeds.
     */
    public static synchronized void initialize(ConnectionConfig config)
        throws ConnectionManagerException {
        logger.entry2(603980040);

        try {
            if (creator != null) {
                logger.warn(new Message(603980040,
                                        Codes.ES_WARN_CRWL_PS_CON_ALREADY_INITIALIZED));

                return;
            }

            if (config == null) {
                Message message = new Message(603980040,
                                              Codes.ES_ERR_CRWL_PS_CON_INTERNAL_ERROR, new NullPointerException());

                logger.error(message);
                throw new ConnectionManagerException(message);
            }

            String type;

            // The config's interface decides which creator family is used; any other
            // ConnectionConfig implementation is rejected.
            if (config instanceof DirectConnectionConfig) {
                type = DIRECT_PREFIX;
            } else if (config instanceof JNDIConnectionConfig) {
                type = JNDI_PREFIX;
            } else {
                Message message = new Message(603980040,
                                              Codes.ES_ERR_CRWL_PS_CON_INTERNAL_ERROR,
                                              new IllegalArgumentException());

                logger.error(message);
                throw new ConnectionManagerException(message);
            }

            String dbmsName = config.getUnderlyingDBMSName();
            // These two values are stored before the DBMS name is checked, so they persist even if
            // this call then fails. getConnection(long) applies them to every wrapper it creates.
            isAutoCommit = config.isAutoCommit();
            commitCount = config.getCommitCount();

            if (logger.wouldLog(Logger.LOG_LEVEL_DEBUG)) {
                logger.debug(603980040,
                             "Underlying DBMS : " + dbmsName);
                logger.debug(603980040,
                             "AutoCommit : " + isAutoCommit);
                logger.debug(603980040,
                             "Commit count : " + commitCount);
            }

            // Reset so that an unmatched name leaves -1, which the check below turns into an
            // error.
            dbms = -1;

            for (int i = 0; i < VALID_DBMS_NAMES.length; i++) {
                if (VALID_DBMS_NAMES[i].equalsIgnoreCase(dbmsName)) {
                    dbms = DBMS_INDEX[i];

                    break;
                }
            }

            if (dbms < 0) {
                Message message = new Message(603980040,
                                              Codes.ES_ERR_CRWL_PS_CON_INVALID_DBMS_NAME, dbmsName);

                logger.error(message);
                throw new ConnectionManagerException(message);
            }

            // Creator class name: <package>.<type in lower case>.<type>ConnectionCreator
            StringBuffer sb = new StringBuffer((connectionManagerClass == null
                                               ? (connectionManagerClass = classForName("com.ibm.es.crawler.ps.connection.ConnectionManager")) : connectionManagerClass)
                                               .getPackage().getName());

            sb.append(".");
            sb.append(type.toLowerCase());
            sb.append(".");
            sb.append(type);
            sb.append(CREATOR_CLSSUFFIX);
            try {
                try {
                    // The target class needs an accessible no-argument constructor, and every
                    // reflection failure is reported as an internal error.
                    creator = (ConnectionCreator) Class.forName(sb.toString())
                                                       .newInstance();
                } catch (InstantiationException ie) {
                    Message message = new Message(603980040,
                                                  Codes.ES_ERR_CRWL_PS_CON_INTERNAL_ERROR, ie);

                    logger.error(message);
                    throw new ConnectionManagerException(message);
                } catch (IllegalAccessException iae) {
                    Message message = new Message(603980040,
                                                  Codes.ES_ERR_CRWL_PS_CON_INTERNAL_ERROR, iae);

                    logger.error(message);
                    throw new ConnectionManagerException(message);
                } catch (ClassNotFoundException cnfe) {
                    Message message = new Message(603980040,
                                                  Codes.ES_ERR_CRWL_PS_CON_INTERNAL_ERROR, cnfe);

                    logger.error(message);
                    throw new ConnectionManagerException(message);
                }
            } catch (ConnectionManagerException cme) {
                logger.error(new Message(603980040,
                                         Codes.ES_ERR_CRWL_PS_CON_INTERNAL_ERROR, cme));

                throw cme;
            }

            try {
                // On failure, creator is reset so isInitialized() stays false and a later
                // initialize() is not skipped as a repeat call.
                creator.initialize(config);
            } catch (ConnectionManagerException cme) {
                creator = null;
                throw cme;
            }

            lastException = null;
        } catch (ConnectionManagerException cme) {
            // Every failure path above ends here, so getConnection() will see it.
            lastException = cme;
            throw cme;
        } finally {
            logger.exit2(603980040, 0);
        }
    }

    /**
     * Clears dbms and creator even if the creator's own terminate() throws. lastException, the
     * shared connections in counts and any external creator are left as they are.
     */
    public static synchronized void terminate() {
        logger.entry2(603980041);
        dbms = -1;

        try {
            if (creator != null) {
                creator.terminate();
            }
        } finally {
            creator = null;
        }

        logger.exit2(603980041, 0);
    }

    public static synchronized boolean isInitialized() {
        return creator != null;
    }

    /**
     * Returns 0 to 4 as defined by the constants, or -1 after terminate() or a rejected DBMS name.
     * It reads the field without taking the class lock.
     */
    public static int getUnderlyingDBMS() {
        return dbms;
    }

    /**
     * Asks the reflected creator for an unshared, unwrapped connection. A stored initialization
     * failure is rethrown as an SQLException carrying its localized message.
     */
    public static Connection getConnection()
        throws SQLException {
        logger.entry2(603980044);

        if (lastException != null) {
            throw new SQLException(lastException.getLocalizedMessage());
        }

        try {
            Connection conn = creator.getConnection();

            logger.debug(603980044,
                         "Database connection obtained from connection manager : " +
                         creator.getTypeDescription());

            return conn;
        } finally {
            logger.exit2(603980044, 0);
        }
    }

    /**
     * Returns the same WrappedConnection to every caller with this id until releases bring its
     * count to zero. For example, two calls with id 7 share one wrapper at count 2; the first
     * release commits and leaves 1, and the second closes it.
     */
    public static synchronized Connection getConnection(long connId)
        throws SQLException {
        logger.entry2(603980045, new Long(connId));

        try {
            Long key = new Long(connId);
            ConnectionReferenceCounter count = (ConnectionReferenceCounter) counts.get(key);

            if (count == null) {
                Connection conn;

                // The external creator takes precedence. Otherwise this goes through
                // getConnection(), so it fails while lastException is set; the wrapper uses the
                // commit settings from the last initialize().
                if (extCreator != null) {
                    conn = new WrappedConnection(extCreator.getConnection(),
                                                 commitCount);
                } else {
                    conn = new WrappedConnection(getConnection(), commitCount);
                }

                conn.setAutoCommit(isAutoCommit);
                logger.debug(603980045,
                             "Database connection obtained for id " + connId
                             + ".");

                // Starts at 0 and is raised to 1 just below, so new and reused entries are counted
                // the same way.
                count = new ConnectionReferenceCounter(conn);

                counts.put(key, count);
                keyMap.put(conn, key);
            }

            count.incrementCount();
            logger.trace(603980045,
                         "Connection wrapper obtained for id " + connId
                         + ". (Shared by " + count.getCount() + ")");

            return count.getConnection();
        } finally {
            logger.exit2(603980045, 0);
        }
    }

    /**
     * A plain release, which lowers the count by one.
     */
    public static synchronized void releaseConnection(Connection conn)
        throws SQLException {
        releaseConnection(conn, false);
    }

    /**
     * conn must be the wrapper returned by getConnection(long), because that object is the key in
     * keyMap. A connection not found there is closed, with a warning, if it is still open.
     * postCommit drops the count straight to zero, which closes the shared connection however many
     * other holders remain.
     */
    public static synchronized void releaseConnection(Connection conn,
                                                      boolean postCommit)
        throws SQLException {
        logger.entry2(603980046);

        try {
            Long key = (Long) keyMap.get(conn);
            ConnectionReferenceCounter count;

            if ((key == null) || ((count = (ConnectionReferenceCounter) counts.get(key)) == null)) {
                if (!conn.isClosed()) {
                    Message message = new Message(603980046,
                                                  Codes.ES_WARN_CRWL_PS_CON_NOT_CONTROLLED_CONNECTION);

                    logger.warn(message);
                    conn.close();
                }

                return;
            }

            if (postCommit) {
                count.resetCount();
            } else {
                count.decrementCount();
            }

            // The last holder is gone: unregister the connection from both maps before closing it
            // or returning it to the external creator.
            if (count.getCount() <= 0) {
                counts.remove(key);
                keyMap.remove(conn);
                logger.debug(603980046,
                             "Database connection closed for id " + key + ".");

                if (extCreator != null) {
                    extCreator.releaseConnection(conn);
                } else {
                    conn.close();
                }
            } else {
                // Other holders remain, so the work done so far is committed without closing; a
                // WrappedConnection is asked to force the commit.
                if (conn instanceof WrappedConnection) {
                    ((WrappedConnection) conn).forceCommit();
                } else {
                    conn.commit();
                }
            }

            logger.trace(603980046, "Connection wrapper " +
                         "released for id " + key
                         + ". (Shared by " + count.getCount() + ")");
        } finally {
            logger.exit2(603980046, 0);
        }
    }

    /**
     * Registering the same instance again is allowed. A different one, including null, is rejected
     * while one is set, so unsetExternalConnectionCreator() must be called first.
     */
    public static synchronized void setExternalConnectionCreator(ExternalConnectionCreator creator)
        throws ConnectionManagerException {
        logger.entry2(603980048);

        try {
            if ((extCreator != null) && (extCreator != creator)) {
                Message message = new Message(603980048,
                                              Codes.ES_ERR_CRWL_PS_CON_CREATOR_ALREADY_EXIST);

                logger.error(message);
                throw new ConnectionManagerException(message);
            }

            extCreator = creator;
        } finally {
            logger.exit2(603980048, 0);
        }
    }

    public static synchronized void unsetExternalConnectionCreator() {
        logger.entry2(603980049);
        extCreator = null;
        logger.exit2(603980049, 0);
    }

    private ConnectionManager() {
    }

    /**
     * Lazily cached Class of this type, used for the logger and for the package name of reflected
     * creators.
     */
    static Class connectionManagerClass;

    /**
     * Turns a missing class into an Error, so callers need no checked-exception handling.
     */
    static Class classForName(String className) {
        try {
            return (Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        logger = LogManager.instance().getLogger(connectionManagerClass == null
                                                 ? (connectionManagerClass = classForName("com.ibm.es.crawler.ps.connection.ConnectionManager")) : connectionManagerClass);
    }

    /**
     * Holder count for one shared connection; ConnectionManager removes the entry as soon as the
     * count is zero or less.
     */
    private static class ConnectionReferenceCounter {
        private Connection connection;
        private int count;

        public ConnectionReferenceCounter(Connection conn) {
            this.connection = conn;
            this.count = 0;
        }

        public void incrementCount() {
            count++;
        }

        public void decrementCount() {
            count--;
        }

        public int getCount() {
            return count;
        }

        public Connection getConnection() {
            return connection;
        }

        /**
         * Used for post-commit releases so that sharing ends at once.
         */
        public void resetCount() {
            count = 0;
        }
    }
}
