/*
 * Creates an embedded Derby database for one crawler and copies crawler state (bucket, ipv4, ipv6,
 * robots and url rows) into it from a DB2 source. A public static migrate wraps its arguments in
 * two DBConfig objects and hands them to _migrate84, which builds an instance and calls _migrate
 * on it. The constructor works out the DB2 and Derby JDBC URLs and fills the two DDL lists.
 * _migrate then runs the steps in order: it returns at once if the Derby database already exists,
 * connects read-only to DB2 when a source is configured, creates the database, runs the first DDL
 * list, copies the five tables in commits of 100 rows, runs the second DDL list and shuts Derby
 * down. The logger is static and is set again by each constructor, in a way chosen by the static
 * s_omnifindMode flag.
 */
package com.ibm.es.wc.dbt;

import com.ibm.es.control.common.FileUtility;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.wc.db.DBConfig;
import com.ibm.es.wc.err.MigrationFailedException;
import com.ibm.es.wc.err.adm.OpCompletedNotice;
import com.ibm.es.wc.util.Strings;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import com.ibm.es.oss.message.Codes;

/**
 * Each instance serves one migration run: the constructor fixes the URLs, the schema and the DDL,
 * and _migrate then uses the two connection fields as its working state.
 */
public class Migrator84 {

    /**
     * Basic constructor.
     * 
     * @param dbConfigDB2 The DB2 database configuration information
     * @param dbConfigECS The Derby database configuration information
     * @param destructive If false, this migrator is non-destructive.  Otherwise,
     * it allows destructive operations.
     */
    public Migrator84(DBConfig dbConfigDB2, DBConfig dbConfigECS, 
            boolean destructive) throws BaseException {

        // The static logger is set first, so it is ready before _migrate or the static _migrate84
        // log through it.
        _checkLogger();

        // get database configurations
        
        m_dbName = dbConfigDB2.getDBName();
        m_schemaName = dbConfigDB2.getSchemaName();
        m_userName = dbConfigDB2.getUserName();
        m_password = dbConfigDB2.getPassword();
        // Only the database name of the Derby-side config is read, and it serves as the crawler ID
        // that names the Derby directory.
        m_crawlerID = dbConfigECS.getDBName();

        // A DB2 source URL is built only when Strings.isWSN is false for both the database name
        // and the schema name; otherwise m_db2dbURL stays null and _migrate creates empty tables
        // without copying anything.
        if (!Strings.isWSN(m_dbName) && !Strings.isWSN(m_schemaName)) {
            m_db2dbURL = "jdbc:db2:"+m_dbName;
        }

        // create Derby database URL
        String derbyDataDir = ProductInfo.getDerbyDataDirectory();
        // For a data directory "/data" and crawler ID "c1" on a system whose separator is "/", the
        // URL becomes "jdbc:derby:/data/OmniFind_crawlers/c1".
        StringBuffer buf = new StringBuffer(64);
        buf.append(derbyDataDir)
            .append(File.separator)
            .append("OmniFind_crawlers")
            .append(File.separator)
            .append(m_crawlerID);
        m_csdbURL = "jdbc:derby:"+buf.toString();
        // Every DDL statement and INSERT qualifies its table with this schema, while the SELECTs
        // on the DB2 side use m_schemaName.
        m_csdbSchema = "ESADMIN";

        // generate database DDL strings
        
        _createDDLStrings();
        
    }

    /**
     * Basic constructor with Derby database data directory specified by user.
     * 
     * @param dbConfigDB2 The DB2 database configuration information
     * @param dbConfigECS The Derby database configuration information
     * @param destructive If false, this migrator is non-destructive.  Otherwise,
     * it allows destructive operations.
     */
    public Migrator84(DBConfig dbConfigDB2, DBConfig dbConfigECS, 
            String derbyDataDirectory, boolean destructive) throws BaseException {

        // Same steps as the other constructor, except that the Derby data directory comes from the
        // caller rather than from ProductInfo.
        _checkLogger();

        // get database configurations
        
        m_dbName = dbConfigDB2.getDBName();
        m_schemaName = dbConfigDB2.getSchemaName();
        m_userName = dbConfigDB2.getUserName();
        m_password = dbConfigDB2.getPassword();
        m_crawlerID = dbConfigECS.getDBName();

        if (!Strings.isWSN(m_dbName) && !Strings.isWSN(m_schemaName)) {
            m_db2dbURL = "jdbc:db2:"+m_dbName;
        }

        // create Derby database URL
        StringBuffer buf = new StringBuffer(64);
        // The directory is used exactly as given; if it is relative, _dropDatabase later resolves
        // it against derby.system.home when that property is set.
        buf.append(derbyDataDirectory)
            .append(File.separator)
            .append("OmniFind_crawlers")
            .append(File.separator)
            .append(m_crawlerID);
        m_csdbURL = "jdbc:derby:"+buf.toString();
        m_csdbSchema = "ESADMIN";

        // generate database DDL strings
        
        _createDDLStrings();
        
    }

    /*
     * Create DDL strings for Derby database.
     */
    private void _createDDLStrings() {

        // A single buffer is reused: it is cleared before each statement, and its text is added to
        // a list that _migrate later runs in insertion order.
        StringBuffer sb = new StringBuffer(400);

        // create ESADMIN schema
        
        sb.append("CREATE SCHEMA ").append(m_csdbSchema);
        // The schema has to come first in the list because each later statement names its table as
        // ESADMIN.<table>.
        m_ddlStrings.add(sb.toString());

        // create BUCKET table

        sb.delete(0,sb.length());
        sb.append("CREATE TABLE ").append(m_csdbSchema).append(".bucket (");
        // The column order here must match the positional copy in _copyBucketTable, which copies
        // source column n into placeholder n; there are 16 columns to match the 16 placeholders.
        sb.append("   hosthash          BIGINT NOT NULL PRIMARY KEY,");
        sb.append("   protonum          SMALLINT NOT NULL,");
        sb.append("   hostname          VARCHAR(255) NOT NULL,");
        sb.append("   port              INTEGER NOT NULL,");
        sb.append("   dnsdate           INTEGER,");
        sb.append("   dnsfailcount      INTEGER,");
        sb.append("   robotsdate        INTEGER,");
        sb.append("   robotsfailcount   INTEGER,");
        sb.append("   servertype        VARCHAR(255),");
        sb.append("   volatile          INTEGER,");
        sb.append("   activatedate      INTEGER,");
        sb.append("   scandate          INTEGER,");
        sb.append("   scancount         INTEGER,");
        sb.append("   crawldate         INTEGER,");
        sb.append("   uncrawledcount    INTEGER,");
        sb.append("   deactivatedate    INTEGER");
        sb.append(")");
        m_ddlStrings.add(sb.toString());

        sb.delete(0,sb.length());
        // This index is in the first list, so it exists before the bucket rows are copied and is
        // kept up to date on every insert.
        sb.append("CREATE UNIQUE INDEX bucketidx ON "+m_csdbSchema+".bucket(hosthash,dnsdate,robotsdate)");
        m_ddlStrings.add(sb.toString());

        /// create ROBOTS table
        
        sb.delete(0,sb.length());
        sb.append("CREATE TABLE ").append(m_csdbSchema).append(".robots (");
        sb.append("   hosthash          BIGINT NOT NULL PRIMARY KEY,");
        // A variable-length binary column; _copyRobotsTable fills it through _copyVarBytes, which
        // writes a null as VARBINARY.
        sb.append("   robotstxt         VARCHAR(32600) FOR BIT DATA");
        sb.append(")");
        m_ddlStrings.add(sb.toString());

        // create IPV4 table
        
        sb.delete(0,sb.length());
        sb.append("CREATE TABLE ").append(m_csdbSchema).append(".ipv4 (");
        sb.append("   hosthash                 BIGINT NOT NULL,");
        // A fixed 4-byte binary column, filled through _copyBytes; the ipv6 table below has the
        // same layout with 16 bytes.
        sb.append("   address                  CHAR(4) FOR BIT DATA NOT NULL");
        sb.append(")");
        m_ddlStrings.add(sb.toString());

        // create IPV6 table
        
        sb.delete(0,sb.length());
        sb.append("CREATE TABLE ").append(m_csdbSchema).append(".ipv6 (");
        sb.append("   hosthash                 BIGINT NOT NULL,");
        sb.append("   address                  CHAR(16) FOR BIT DATA NOT NULL");
        sb.append(")");
        m_ddlStrings.add(sb.toString());

        // create URL table
        
        sb.delete(0,sb.length());
        sb.append("CREATE TABLE ").append(m_csdbSchema).append(".url (");
        sb.append("   httpcode                 SMALLINT,");
        // The default applies only when the column is left out, but the url INSERT supplies all 14
        // values, so a NULL read from the source stays NULL here.
        sb.append("   httpcodecount            SMALLINT WITH DEFAULT 0,");
        sb.append("   hosthash                 BIGINT NOT NULL,");
        sb.append("   urlhash                  BIGINT NOT NULL PRIMARY KEY,");
        sb.append("   discoverer               BIGINT,");
        sb.append("   creationdate             INTEGER,");
        sb.append("   crawldate                INTEGER,");
        sb.append("   recrawldate              INTEGER,");
        sb.append("   serverdate               INTEGER,");
        sb.append("   expiredate               INTEGER,");
        sb.append("   modifieddate             INTEGER,");
        sb.append("   fingerprint              INTEGER,");
        sb.append("   flags1                   INTEGER,");
        // urlstr is the 14th and last column, matching the _copyString call at position 14 in
        // _copyURLTable.
        sb.append("   urlstr                   VARCHAR(4096) NOT NULL");
        sb.append(")");
        
        m_ddlStrings.add(sb.toString());

        sb.delete(0,sb.length());
        sb.append("CREATE INDEX urlidx ON "+m_csdbSchema+".url(hosthash,crawldate,recrawldate)");
        
        // urlidx goes into the second list, which _migrate runs only after the url rows are
        // copied, so the index is built in one statement over rows that are already loaded.
        m_ddlStrings2.add(sb.toString());
        
    }
    
    /**
     * Field initializers run before the constructor body, so both lists already exist when
     * _createDDLStrings adds to them; m_ddlStrings runs before the copy and m_ddlStrings2 after
     * it.
     */
    private LinkedList<String> m_ddlStrings = new LinkedList<String>();
    private LinkedList<String> m_ddlStrings2 = new LinkedList<String>();
    
    /**
     * Target Derby connection; each failure path in _migrate and the final cleanup reset it to
     * null after closing it.
     */
    private Connection m_84DBConnection;
    /**
     * Source DB2 connection, opened read-only; it stays null when no DB2 source is configured.
     */
    private Connection m_83DBConnection;

    /**
     * Number of inserted rows between commits in each _copy*Table method, which only matters while
     * auto-commit is off.
     */
    private static final int S_COMMIT_THRESHOLD = 100;

    /* _copyBucketTable */
    private void _copyBucketTable() throws SQLException {

        PreparedStatement psr = null;
        PreparedStatement psw = null;
        ResultSet rs = null;
        int updateCount = 0;
            
        try {

            // SELECT * returns the columns in the source table's order, and each is copied to the
            // placeholder at the same index, so the DB2 table's column order must match the Derby
            // DDL.
            psr = m_83DBConnection.prepareStatement("SELECT * FROM "+m_schemaName+".bucket");
            psw = m_84DBConnection.prepareStatement(
                    "INSERT INTO "+m_csdbSchema+".bucket VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            rs = psr.executeQuery();

            while (rs.next()) {
                // Column types follow the bucket DDL: hosthash BIGINT, protonum SMALLINT, hostname
                // VARCHAR, then INTEGERs, with servertype as the one VARCHAR at position 9.
                _copyLong(rs, psw, 1);
                _copyShort(rs, psw, 2);
                _copyString(rs, psw, 3);
                _copyInt(rs, psw, 4);
                _copyInt(rs, psw, 5);
                _copyInt(rs, psw, 6);
                _copyInt(rs, psw, 7);
                _copyInt(rs, psw, 8);
                _copyString(rs, psw, 9);
                _copyInt(rs, psw, 10);
                _copyInt(rs, psw, 11);
                _copyInt(rs, psw, 12);
                _copyInt(rs, psw, 13);
                _copyInt(rs, psw, 14);
                _copyInt(rs, psw, 15);
                _copyInt(rs, psw, 16);

                // Each row is inserted on its own, and the counter then decides whether to commit.
                psw.executeUpdate();

                updateCount++;
                // updateCount counts the rows since the last commit; for 250 rows, commits happen
                // after rows 100 and 200, and the final block commits the last 50.
                if (updateCount >= S_COMMIT_THRESHOLD) {
                    m_84DBConnection.commit();
                    updateCount = 0;
                }
                
            }

            // This commits the remaining partial batch; with zero rows, or an exact multiple of
            // 100, nothing is left and no commit is issued.
            if (updateCount > 0) {
                m_84DBConnection.commit();
                updateCount = 0;
            }

            
        }
        finally {
            // Each close failure is swallowed, so a failing close cannot hide an SQLException from
            // the copy loop, which then reaches _migrate's handler.
            if (rs != null) { try { rs.close(); } catch (Exception e) {} finally { rs = null; }}
            if (psr != null) { try { psr.close(); } catch (Exception e) {} finally { psr = null; }}
            if (psw != null) { try { psw.close(); } catch (Exception e) {} finally { psw = null; }}
        }
    }

    /* _copyIPV4Table */
    private void _copyIPV4Table() throws SQLException {

        PreparedStatement psr = null;
        PreparedStatement psw = null;
        ResultSet rs = null;
        int updateCount = 0;
            
        try {

            psr = m_83DBConnection.prepareStatement("SELECT * FROM "+m_schemaName+".ipv4");
            psw = m_84DBConnection.prepareStatement(
                    "INSERT INTO "+m_csdbSchema+".ipv4 VALUES(?,?)");
            rs = psr.executeQuery();

            while (rs.next()) {
                _copyLong(rs, psw, 1);
                // A NULL address is written as a BINARY null, in line with the fixed-length
                // CHAR(4) FOR BIT DATA column.
                _copyBytes(rs, psw, 2);
                psw.executeUpdate();
                updateCount++;
                if (updateCount >= S_COMMIT_THRESHOLD) {
                    m_84DBConnection.commit();
                    updateCount = 0;
                }
                
            }

            if (updateCount > 0) {
                m_84DBConnection.commit();
                updateCount = 0;
            }
            
        }
        finally {
            if (rs != null) { try { rs.close(); } catch (Exception e) {} finally { rs = null; }}
            if (psr != null) { try { psr.close(); } catch (Exception e) {} finally { psr = null; }}
            if (psw != null) { try { psw.close(); } catch (Exception e) {} finally { psw = null; }}
        }
    }

    /* _copyIPV6Table */
    private void _copyIPV6Table() throws SQLException {

        PreparedStatement psr = null;
        PreparedStatement psw = null;
        ResultSet rs = null;
        int updateCount = 0;
        
        try {

            psr = m_83DBConnection.prepareStatement("SELECT * FROM "+m_schemaName+".ipv6");
            psw = m_84DBConnection.prepareStatement(
                    "INSERT INTO "+m_csdbSchema+".ipv6 VALUES(?,?)");
            
            rs = psr.executeQuery();

            while (rs.next()) {
                _copyLong(rs, psw, 1);
                // The same copy as ipv4, but into the 16-byte fixed binary column.
                _copyBytes(rs, psw, 2);
                psw.executeUpdate();
                updateCount++;
                if (updateCount >= S_COMMIT_THRESHOLD) {
                    m_84DBConnection.commit();
                    updateCount = 0;
                }
            }

            if (updateCount > 0) {
                m_84DBConnection.commit();
                updateCount = 0;
            }
        }
        finally {
            if (rs != null) { try { rs.close(); } catch (Exception e) {} finally { rs = null; }}
            if (psr != null) { try { psr.close(); } catch (Exception e) {} finally { psr = null; }}
            if (psw != null) { try { psw.close(); } catch (Exception e) {} finally { psw = null; }}
        }
    }

    /* _copyRobotsTable */
    private void _copyRobotsTable() throws SQLException {

        PreparedStatement psr = null;
        PreparedStatement psw = null;
        ResultSet rs = null;
        int updateCount = 0;
        
        try {

            psr = m_83DBConnection.prepareStatement("SELECT * FROM "+m_schemaName+".robots");
            psw = m_84DBConnection.prepareStatement(
                    "INSERT INTO "+m_csdbSchema+".robots VALUES(?,?)");
            rs = psr.executeQuery();

            while (rs.next()) {
                _copyLong(rs, psw, 1);
                // robotstxt goes through _copyVarBytes, so a NULL becomes a VARBINARY null to
                // match the VARCHAR FOR BIT DATA column.
                _copyVarBytes(rs, psw, 2);
                psw.executeUpdate();
                updateCount++;
                if (updateCount >= S_COMMIT_THRESHOLD) {
                    m_84DBConnection.commit();
                    updateCount = 0;
                }
            }

            if (updateCount > 0) {
                m_84DBConnection.commit();
                updateCount = 0;
            }
            
        }
        finally {
            if (rs != null) { try { rs.close(); } catch (Exception e) {} finally { rs = null; }}
            if (psr != null) { try { psr.close(); } catch (Exception e) {} finally { psr = null; }}
            if (psw != null) { try { psw.close(); } catch (Exception e) {} finally { psw = null; }}
        }
    }

    /* _copyURLTable */
    private void _copyURLTable() throws SQLException {

        PreparedStatement psr = null;
        PreparedStatement psw = null;
        ResultSet rs = null;
        int updateCount = 0;
        
        try {

            psr = m_83DBConnection.prepareStatement("SELECT * FROM "+m_schemaName+".url");
            psw = m_84DBConnection.prepareStatement(
                    "INSERT INTO "+m_csdbSchema+".url VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            rs = psr.executeQuery();

            while (rs.next()) {
                // Positions follow the url DDL: httpcode and httpcodecount as SMALLINT, hosthash,
                // urlhash and discoverer as BIGINT, eight INTEGER dates and flags, then urlstr.
                _copyShort(rs, psw, 1);
                _copyShort(rs, psw, 2);
                _copyLong(rs, psw, 3);
                _copyLong(rs, psw, 4);
                _copyLong(rs, psw, 5);
                _copyInt(rs, psw, 6);
                _copyInt(rs, psw, 7);
                _copyInt(rs, psw, 8);
                _copyInt(rs, psw, 9);
                _copyInt(rs, psw, 10);
                _copyInt(rs, psw, 11);
                _copyInt(rs, psw, 12);
                _copyInt(rs, psw, 13);
                _copyString(rs, psw, 14);
                psw.executeUpdate();
                updateCount++;
                if (updateCount >= S_COMMIT_THRESHOLD) {
                    m_84DBConnection.commit();
                    updateCount = 0;
                }
            }

            if (updateCount > 0) {
                m_84DBConnection.commit();
                updateCount = 0;
            }

        }
            
        finally {
            if (rs != null) { try { rs.close(); } catch (Exception e) {} finally { rs = null; }}
            if (psr != null) { try { psr.close(); } catch (Exception e) {} finally { psr = null; }}
            if (psw != null) { try { psw.close(); } catch (Exception e) {} finally { psw = null; }}
        }
        
    }

    // primitive copying primitives

    public void _copyBytes(ResultSet rs, PreparedStatement ps, int pos) throws SQLException {
        // pos serves as both the source column index and the target parameter index; wasNull is
        // read right after getBytes, because it reports on the most recent get.
        byte[] jBytes = rs.getBytes(pos);
        if (rs.wasNull()) {
            ps.setNull(pos, java.sql.Types.BINARY);
        }
        else {
            ps.setBytes(pos, jBytes);
        }
    }

    public void _copyInt(ResultSet rs, PreparedStatement ps, int pos) throws SQLException {
        // getInt returns 0 for SQL NULL, so the wasNull check is what tells them apart; a NULL
        // dnsdate is written as NULL and not as 0.
        int jInt = rs.getInt(pos);
        if (rs.wasNull()) {
            ps.setNull(pos, java.sql.Types.INTEGER);
        }
        else {
            ps.setInt(pos, jInt);
        }
    }

    public void _copyLong(ResultSet rs, PreparedStatement ps, int pos) throws SQLException {
        // A BIGINT NULL reads back as 0, so it is only told apart from a real zero hash by the
        // wasNull check.
        long jLong = rs.getLong(pos);
        if (rs.wasNull()) {
            ps.setNull(pos, java.sql.Types.BIGINT);
        }
        else {
            ps.setLong(pos, jLong);
        }
    }

    public void _copyShort(ResultSet rs, PreparedStatement ps, int pos) throws SQLException {
        // A SMALLINT NULL such as a missing httpcode reads back as 0, and wasNull keeps it NULL in
        // the target.
        short jShort = rs.getShort(pos);
        if (rs.wasNull()) {
            ps.setNull(pos, java.sql.Types.SMALLINT);
        }
        else {
            ps.setShort(pos, jShort);
        }
    }

    public void _copyString(ResultSet rs, PreparedStatement ps, int pos) throws SQLException {
        // The null is written with VARCHAR as the SQL type, which covers both the bucket name
        // columns and urlstr.
        String jString = rs.getString(pos);
        if (rs.wasNull()) {
            ps.setNull(pos, java.sql.Types.VARCHAR);
        }
        else {
            ps.setString(pos, jString);
        }
    }

    public void _copyVarBytes(ResultSet rs, PreparedStatement ps, int pos) throws SQLException {
        // Same as _copyBytes except for the type given with a null, which here matches the
        // variable-length binary column.
        byte[] jBytes = rs.getBytes(pos);
        if (rs.wasNull()) {
            ps.setNull(pos, java.sql.Types.VARBINARY);
        }
        else {
            ps.setBytes(pos, jBytes);
        }
    }

    /**
     * Perform migration.
     */
    @SuppressWarnings("unchecked")
    protected void _migrate() throws BaseException {

        // The same fid goes into every Message and OpCompletedNotice built in this method.
        int fid = 1073744313;
        
        // create driver instance
        
        Exception exc = null;
        try {
            // Loading the driver class by name registers it with DriverManager, so the later
            // jdbc:derby: URLs can be resolved.
            Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
        } catch (Exception e) { exc = e; }
        if (exc != null) {
            Object params[] = new Object[2];
            params[0] = m_csdbURL;
            params[1] = "(loading Cloudscape JDBC driver)";            
            Message msg = new Message(fid, 
                    Codes.ES_ERR_WC_MIGRATION_FAILED, 
                    params, exc);
            throw new MigratorException(msg);
        }

        // an existing Derby database means there is nothing to migrate
        try {
            // Opening without ";create=true" succeeds only for a database that already exists. The
            // method then returns without copying, creating or shutting anything down. A run that
            // fails with an SQL error while creating the tables or copying the rows removes its
            // database again, so it is not taken as already migrated.
            m_84DBConnection = DriverManager.getConnection(m_csdbURL);
            return;
        }
        catch (SQLException se) {
            // An SQLException with error code 40000 leaves exc null, and the method goes on to
            // create the database; any other SQLException, or any other exception, is kept and
            // aborts below.
            if (se.getErrorCode() != 40000) {
                exc = se;
            }
        }
        catch (Exception e) { exc = e; }

        if (exc != null) {
            Object params[] = new Object[2];
            params[0] = m_csdbURL;
            params[1] = "(connecting to database)";            
            Message msg = new Message(fid, 
                    Codes.ES_ERR_WC_MIGRATION_FAILED, 
                    params, exc);
            throw new MigratorException(msg);
        }

        // if configured to do source, connect to source
        
        if (m_db2dbURL != null) {

            // create driver instance
            
            try {
                // exc is still null at this point, since every earlier non-null exc led to a
                // throw, so the check below reacts only to a failure to load the DB2 driver.
                Class.forName("com.ibm.db2.jcc.DB2Driver");
            } catch (Exception e) { exc = e; }
            if (exc != null) {
                Object params[] = new Object[2];
                params[0] = m_csdbURL;
                params[1] = "(loading DB2 JDBC driver)";            
                Message msg = new Message(fid, 
                        Codes.ES_ERR_WC_MIGRATION_FAILED, 
                        params, exc);
                throw new MigratorException(msg);
            }

            // get connection
            
            try {
                // Credentials are left out only when Strings.isWSN is true for both the user name
                // and the password; otherwise both values are passed, even if only one of them was
                // given.
                if (Strings.isWSN(m_userName) && Strings.isWSN(m_password)) {
                    m_83DBConnection = DriverManager.getConnection(m_db2dbURL);
                }
                else {
                    m_83DBConnection = DriverManager.getConnection(m_db2dbURL, m_userName, m_password);
                }
                // The source is only read, via SELECT, so it is opened read-only.
                m_83DBConnection.setReadOnly(true);
                logger.info((new OpCompletedNotice(fid, 
                    "Migrator84 connect to DB2 database "+m_db2dbURL)).getCrawlerMessage());
            }
            catch (SQLException sqle) {
                Object params[] = new Object[2];
                params[0] = m_csdbURL;
                params[1] = "(connecting to database)";            
                Message msg = new Message(fid, 
                        Codes.ES_ERR_WC_MIGRATION_FAILED, 
                        params, sqle);
                logger.error(msg);
                throw new MigratorException(msg);
            }
        }
        
        // create database
        
        try {
            // The ";create=true" attribute makes Derby create the database at this path, since the
            // earlier check found none.
            m_84DBConnection = DriverManager.getConnection(m_csdbURL+";create=true");
            logger.info((new OpCompletedNotice(fid, 
                "Migrator84 create database "+m_csdbURL)).getCrawlerMessage());
        }
        catch (SQLException sqle) {
            // Both connections are closed before the throw, because no later cleanup runs on this
            // path.
            if (m_83DBConnection != null) {
                try { m_83DBConnection.close(); } catch (Exception e) {} finally { m_83DBConnection = null; }
            }
            if (m_84DBConnection != null) {
                try { m_84DBConnection.close(); } catch (Exception e) {} finally { m_84DBConnection = null; }
            }
            Object params[] = new Object[2];
            params[0] = m_csdbURL;
            params[1] = "(creating database)";            
            Message msg = new Message(fid, 
                    Codes.ES_ERR_WC_MIGRATION_FAILED, 
                    params, sqle);
            logger.error(msg);
            throw new MigratorException(msg);
        }
        catch (Exception e) {
            Object params[] = new Object[2];
            params[0] = m_csdbURL;
            params[1] = "(creating database)";            
            Message msg = new Message(fid, 
                    Codes.ES_ERR_WC_MIGRATION_FAILED, 
                    params, e);
            logger.error(msg);
            throw new MigratorException(msg);
        }

        // create database tables
        
        try {
            // Runs the seven statements of m_ddlStrings in order: the schema, bucket, bucketidx,
            // robots, ipv4, ipv6 and url.
            Iterator it = m_ddlStrings.iterator();
            while (it.hasNext()) {
                PreparedStatement ps = null;
                try {
                    ps = m_84DBConnection.prepareStatement((String)it.next());
                    ps.executeUpdate();
                }
                finally {
                    if (ps != null) { try { ps.close(); } catch (Exception e) {} finally { ps = null; }}
                }
            }
            logger.info((new OpCompletedNotice(fid, 
                "Migrator84 create tables in database "+m_csdbURL)).getCrawlerMessage());
        }
        catch (SQLException sqle) {
            if (m_83DBConnection != null) {
                try { m_83DBConnection.close(); } catch (Exception e) {} finally { m_83DBConnection = null; }
            }
            if (m_84DBConnection != null) {
                try { m_84DBConnection.close(); } catch (Exception e) {} finally { m_84DBConnection = null; }
            }
            // Connections are closed before _dropDatabase, which shuts the database down and
            // deletes its directory, so that a later run does not take this partial database as
            // already migrated.
            _dropDatabase();
            Object params[] = new Object[2];
            params[0] = m_csdbURL;
            params[1] = "(creating database)";            
            Message msg = new Message(fid, 
                    Codes.ES_ERR_WC_MIGRATION_FAILED, 
                    params, sqle);
            logger.error(msg);
            throw new MigratorException(msg);
        }
        catch (Exception e) {
            Object params[] = new Object[2];
            params[0] = m_csdbURL;
            params[1] = "(creating tables)";            
            Message msg = new Message(fid, 
                    Codes.ES_ERR_WC_MIGRATION_FAILED, 
                    params, e);
            logger.error(msg);
            throw new MigratorException(msg);
        }

        // if we have 83 source db, then copy data
        
        try {
            // Auto-commit is turned off so that the copy methods decide when to commit, and turned
            // back on once all five tables are copied.
            if (m_db2dbURL != null) {
                m_84DBConnection.setAutoCommit(false);
                // Each table commits its own batches, so a failure partway through leaves earlier
                // rows committed; the SQLException handler below then drops the whole database.
                _copyBucketTable();
                logger.info((new OpCompletedNotice(fid, 
                    "Migrator84 copy BUCKET data to database "+m_csdbURL)).getCrawlerMessage());
                _copyIPV4Table();
                logger.info((new OpCompletedNotice(fid, 
                    "Migrator84 copy IPV4 data to database "+m_csdbURL)).getCrawlerMessage());
                _copyIPV6Table();
                logger.info((new OpCompletedNotice(fid, 
                    "Migrator84 copy IPV6 data to database "+m_csdbURL)).getCrawlerMessage());
                _copyRobotsTable();
                logger.info((new OpCompletedNotice(fid, 
                    "Migrator84 copy ROBOTS data to database "+m_csdbURL)).getCrawlerMessage());
                _copyURLTable();
                logger.info((new OpCompletedNotice(fid, 
                    "Migrator84 copy URL data to database "+m_csdbURL)).getCrawlerMessage());
                m_84DBConnection.setAutoCommit(true);
            }
        }
        catch (SQLException sqle) {
            if (m_83DBConnection != null) {
                try { m_83DBConnection.close(); } catch (Exception e) {} finally { m_83DBConnection = null; }
            }
            if (m_84DBConnection != null) {
                try { m_84DBConnection.close(); } catch (Exception e) {} finally { m_84DBConnection = null; }
            }
            _dropDatabase();
            Object params[] = new Object[2];
            params[0] = m_csdbURL;
            params[1] = "(creating database)";            
            Message msg = new Message(fid, 
                    Codes.ES_ERR_WC_MIGRATION_FAILED, 
                    params, sqle);
            logger.error(msg);
            throw new MigratorException(msg);
        }
        catch (Exception e) {
            Object params[] = new Object[2];
            params[0] = m_csdbURL;
            params[1] = "(creating tables)";            
            Message msg = new Message(fid, 
                    Codes.ES_ERR_WC_MIGRATION_FAILED, 
                    params, e);
            logger.error(msg);
            throw new MigratorException(msg);
        }

        // create first set of indexes
        
        try {
            // The second list holds only urlidx, and it runs after the copy so the index is built
            // over rows that are already loaded.
            Iterator it = m_ddlStrings2.iterator();
            while (it.hasNext()) {
                PreparedStatement ps = null;
                try {
                    ps = m_84DBConnection.prepareStatement((String)it.next());
                    ps.executeUpdate();
                }
                finally {
                    if (ps != null) { try { ps.close(); } catch (Exception e) {} finally { ps = null; }}
                }
            }
            logger.info((new OpCompletedNotice(fid, 
                "Migrator84 create tables in database "+m_csdbURL)).getCrawlerMessage());
        }
        catch (Exception e) {
            Object params[] = new Object[2];
            params[0] = m_csdbURL;
            params[1] = "(creating tables)";            
            Message msg = new Message(fid, 
                    Codes.ES_ERR_WC_MIGRATION_FAILED, 
                    params, e);
            logger.error(msg);
            throw new MigratorException(msg);
        }
        finally {
            
            // cleanup connections
            
            if (m_83DBConnection != null) {
                // This finally runs whether index creation succeeds or throws; it closes both
                // connections and shuts Derby down so the database files are released.
                try { m_83DBConnection.close(); } catch (Exception e) {} finally { m_83DBConnection = null; }
            }
            if (m_84DBConnection != null) {
                try {
                    m_84DBConnection.close();
                } catch (Exception e) {} finally { m_84DBConnection = null; }
            }

            // shutdown database
            
            try {
                // A Derby shutdown reports success by throwing an SQLException, so any exception
                // here is ignored.
                DriverManager.getConnection(m_csdbURL+";shutdown=true");
            } catch (Exception e) {}
        }
        
        // Reached only when index creation succeeded; every other failure path above has thrown
        // already.
        logger.info((new OpCompletedNotice(fid, 
            "Migrator84 all operations in database "+m_csdbURL)).getCrawlerMessage());
        
    }

    /**
     * Shuts down and removes the Derby database that this run created; its connection is closed
     * first.
     */
    private void _dropDatabase() {
        try {
            // The database is shut down before its directory is removed, so Derby no longer holds
            // the files.
            DriverManager.getConnection(m_csdbURL+";shutdown=true");
        } catch (Exception e) {}
        // Removing the "jdbc:derby:" prefix leaves the directory path; for example
        // "jdbc:derby:/d/OmniFind_crawlers/c1" gives "/d/OmniFind_crawlers/c1".
        File dir = new File(m_csdbURL.substring("jdbc:derby:".length()));
        // A relative path such as "OmniFind_crawlers/c1" with derby.system.home set to "/h"
        // becomes "/h/OmniFind_crawlers/c1"; without the property it stays relative to the working
        // directory.
        if (!dir.isAbsolute() && System.getProperty("derby.system.home") != null) {
            dir = new File(System.getProperty("derby.system.home"), dir.getPath());
        }
        FileUtility.removeDir(dir);
    }

    /**
     * Builds an instance with the product's Derby data directory and runs _migrate; a
     * BaseException is logged as a MigrationFailedException naming the crawler ID, and the same
     * exception is rethrown.
     */
    private static void _migrate84(DBConfig dbConfigDB2, DBConfig dbConfigECS, 
            boolean destructive) throws BaseException {
        
        final int fid = 1073744314;
        
        try {
            Migrator84 m84 = null;
            // The constructor is inside the try as well, so a BaseException thrown while building
            // the instance is also logged before it is rethrown.
            m84 = new Migrator84(dbConfigDB2, dbConfigECS, destructive);
            m84._migrate();
        }
        catch (BaseException wce) {
            logger.error((new MigrationFailedException(fid, 
                    dbConfigECS.getDBName(), "executing _migrate84", wce)).getCrawlerMessage());
            throw wce;
        }
        return;

    }
    /**
     * Same as the overload above, except that the caller's Derby data directory is passed to the
     * constructor.
     */
    private static void _migrate84(DBConfig dbConfigDB2, DBConfig dbConfigECS, 
            String derbyDataDirectory, boolean destructive) throws BaseException {
        
        final int fid = 1073744314;
        
        try {
            Migrator84 m84 = null;
            m84 = new Migrator84(dbConfigDB2, dbConfigECS, derbyDataDirectory, destructive);
            m84._migrate();
        }
        catch (BaseException wce) {
            logger.error((new MigrationFailedException(fid, 
                    dbConfigECS.getDBName(), "executing _migrate84", wce)).getCrawlerMessage());
            throw wce;
        }
        return;

    }
    
    /**
     * Sets the static logger; every constructor call replaces it, so the most recent construction
     * decides which logger all code in the class uses.
     */
    private void _checkLogger() {
        
        // In OmniFind mode the logger comes from the default LogManager and is keyed on
        // Migrator83.class; otherwise a LogManager is built from the "Simple" argument pair and
        // the logger is keyed on this class.
        if (s_omnifindMode) {
            // OmniFind mode
            logger = LogManager.instance().getLogger(Migrator83.class);
        }
        else {
            // non-OmniFind mode
            commonLoggerManager = LogManager.instance("Simple", new Object[]{null,Integer.valueOf(8)});
            logger = commonLoggerManager.getLogger(Migrator84.class);
        }
        
    }
    
    /**
     * Static and shared across instances; _migrate84 also logs through it after a failed
     * construction or migration.
     */
    private static Logger logger = null;
    private static LogManager commonLoggerManager = null;
    
    /**
     * Agent Name
     */
    public static final String s_agent = "Migrator84";
    
    private String m_dbName; // DB2 database name
    private String m_schemaName; // DB2 schema name
    private String m_userName; // DB2 user name
    private String m_password; // DB password
    private String m_crawlerID; // crawler ID
    private String m_csdbSchema;
    /**
     * The Derby URL without attributes; _migrate appends ";create=true" or ";shutdown=true" to it
     * when it needs them.
     */
    private String m_csdbURL;
    /**
     * Stays null unless both the DB2 database and schema names were given, and _migrate uses that
     * null to skip connecting and copying.
     */
    private String m_db2dbURL;

    /**
     * Perform migration.
     */
    @SuppressWarnings("unchecked")
    public static int migrate(String dbName, String schemaName, String userName,
            String password, String crawlerID, boolean destructive) throws BaseException {

        // The DB2 config holds the source connection details; the second config only carries the
        // crawler ID, which names the Derby database.
        DBConfig dbConfigDB2 = new DBConfig(dbName, schemaName, userName, password);
        DBConfig dbConfigECS = new DBConfig(crawlerID, "ECS", null, null);
        
        _migrate84(dbConfigDB2,dbConfigECS,destructive);
        
        // Always returns 0 on success, since every failure arrives as a thrown BaseException.
        return 0;       
        
    }
    
    /**
     * Perform migration with user specified Derby data directory.
     */
    @SuppressWarnings("unchecked")
    public static int migrate(String dbName, String schemaName, String userName,
            String password, String crawlerID, String derbyDataDirectory, boolean destructive) throws BaseException {

        DBConfig dbConfigDB2 = new DBConfig(dbName, schemaName, userName, password);
        DBConfig dbConfigECS = new DBConfig(crawlerID, "ECS", null, null);
        
        _migrate84(dbConfigDB2,dbConfigECS, derbyDataDirectory, destructive);
        
        return 0;       
        
    }
    
    
    /**
     * entry point of the agent
     * @param args
     */
    public static void main(String[] args) {

        // The first three arguments are required and the next three optional; with fewer than
        // three, the usage text is printed and the process exits with status 1.
        if (args.length < 3) {
            System.out.println("usage: Migrator84 db2dbname schemaname crawlerID [userName] [password] [destructive]");
            System.exit(1);
        }
        try {
            String[] opt = new String[3];
            // A missing optional argument, or one for which Strings.isWSN is true, becomes null,
            // so an empty user name is treated as absent.
            opt[0] = (args.length < 4) ? null: Strings.isWSN(args[3]) ? null : args[3];
            opt[1] = (args.length < 5) ? null: Strings.isWSN(args[4]) ? null : args[4];
            opt[2] = (args.length < 6) ? null: Strings.isWSN(args[5]) ? null : args[5];
            // destructive is true only when the sixth argument is exactly "destructive"; for
            // example "CRAWLDB ESSCH c1" gives null credentials and false.
            boolean destructive = Strings.isWSN(opt[2]) ? false : opt[2].equals("destructive");
            // With fewer than seven arguments the simple logger is used; the seventh argument's
            // value is never read, only its presence.
            if (args.length < 7) s_omnifindMode = false;
            migrate(args[0], args[1], opt[0], opt[1], args[2], destructive);
        } catch (Exception e) {
            // Failures are printed rather than turned into an exit status, so the process ends
            // normally even after a failed migration.
            e.printStackTrace();
        }
    }
    
    /**
     * True unless main gets fewer than seven arguments, so callers of migrate from other code keep
     * the OmniFind logger.
     */
    private static boolean s_omnifindMode = true;

}
