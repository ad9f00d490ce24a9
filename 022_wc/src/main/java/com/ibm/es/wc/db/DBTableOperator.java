/*
 * Makes sure the crawler's database has the tables and columns it needs, and creates them from a
 * bundled SQL script when it does not. checkTables runs the script when the database directory is
 * absent or any of seven required tables is missing. It then adds the HOPS column to URL if the
 * metadata does not report it. Each helper opens its own local connection from
 * DBConnectionManager, ends its work with an explicit commit or rollback, and closes it. Failures
 * are logged, recorded on the Ant status and rethrown.
 */
package com.ibm.es.wc.db;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.WCSessionInfo;
import com.ibm.es.wc.err.GenericException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import com.ibm.es.oss.message.Codes;

public class DBTableOperator {

    private static Logger logger = LogManager.instance().getLogger(
            DBTableOperator.class);
    /**
     * Names of the tables checkTables requires; the helpers uppercase them before the metadata
     * lookup.
     */
    public static final String TABLE_BUCKET = "BUCKET";
    public static final String TABLE_ROBOTS = "ROBOTS";
    public static final String TABLE_IPV4 = "IPV4";
    public static final String TABLE_IPV6 = "IPV6";
    public static final String TABLE_URL = "URL";
    public static final String TABLE_ARCHIVEDATA = "ARCHIVEDATA";
    public static final String TABLE_RSSURL = "RSSURL";

    /**
     * Column added to URL when it is absent, with TYPE_INTEGER as its SQL type.
     */
    public static final String COLUMN_HOPS = "HOPS";

    public static final String TYPE_INTEGER = "INTEGER";

    private static DBTableOperator instance;

    /**
     * Lazily creates the single shared instance; synchronized so that concurrent first callers
     * cannot create two.
     */
    public static synchronized DBTableOperator instance(){
        if ( instance == null ){
            instance = new DBTableOperator();
        }
        return instance;
    }

    /**
     * Has no leading slash, so getResourceAsStream resolves it relative to this class's package.
     */
    private static final String SQL_FILE = "web_cs.sql";

    /**
     * check tables, if no tables, then create.
     * @throws WebCrawlerException
     */
    public void checkTables() throws WebCrawlerException{

        int fid = 1073744295;

        WCSessionInfo wcsInfo = WCSessionInfo.instance();
        try{
            String schemaName = wcsInfo.getSchemaName();

            String dirName = wcsInfo.getDerbyDirName();
            File derbyDir = new File(dirName);
            // No database directory exists yet, so the whole script is run without checking
            // individual tables.
            if ( !derbyDir.exists() ){
                _executeSQL(SQL_FILE, schemaName, true);
            }else{
                // The || chain stops at the first missing table, and one missing table is enough
                // to rerun the whole script. Force is set, so statements that fail are skipped
                // instead of ending the run.
                if (!_existTable(schemaName, TABLE_BUCKET) ||
                        !_existTable(schemaName, TABLE_ROBOTS) ||
                        !_existTable(schemaName, TABLE_IPV4) ||
                        !_existTable(schemaName, TABLE_IPV6) ||
                        !_existTable(schemaName, TABLE_URL) ||
                        !_existTable(schemaName, TABLE_RSSURL) ||
                        !_existTable(schemaName, TABLE_ARCHIVEDATA)
                        ) {
                    _executeSQL(SQL_FILE, schemaName, true);
                }
            }
            // check if HOPS column exists on the URL table.
            if (!_existColumn(schemaName, TABLE_URL, COLUMN_HOPS)) {
                // Runs on every call, also right after a script run, so a URL table that lacks
                // HOPS gains it here.
                _addColumn(schemaName, TABLE_URL, COLUMN_HOPS, TYPE_INTEGER);
            }
        }
        catch (SQLException sqle) {
            // The message parameters are the URL table name, the vendor error code and the SQL
            // state, whichever check raised the exception.
            Object[] params = new Object[] {
                    TABLE_URL
                    , String.valueOf(sqle.getErrorCode())
                    , String.valueOf(sqle.getSQLState())
              };
            Message msg = new Message(fid, Codes.ES_ERR_WC_DERBY_ERROR, params, sqle);
            logger.error(msg);
            WebCrawlerException wce = new WebCrawlerException(msg);
            Ant.instance().getAntStatus().addMessageStatus(wce);
            throw wce;
           }
        catch(WebCrawlerException iwce) {

            // A WebCrawlerException from any helper is wrapped in a GenericException, which is
            // logged and added to the Ant status before it is thrown.
            GenericException ge = new GenericException(fid,"An unexpected Exception while checking tables",iwce);

            logger.error(ge.getCrawlerMessage());
           Ant.instance().getAntStatus().addMessageStatus(ge);
           throw ge;
       }
    }

    /**
     * getTables restricted to type TABLE returns one row per match, so the presence of a first row
     * means the table exists.
     */
    private boolean _existTable(String schema, String tableName) throws SQLException, WebCrawlerException{
        // check table
        Connection connection = DBConnectionManager.instance().createLocalConnection();
        DatabaseMetaData metadata = connection.getMetaData();
        String[] tableTypes = new String[] { "TABLE" };
        // Unquoted SQL identifiers are stored in upper case, so both patterns are uppercased to
        // match them; in JDBC patterns '_' and '%' act as wildcards.
        ResultSet rs = metadata.getTables(connection.getCatalog(), schema.toUpperCase(), tableName.toUpperCase() , tableTypes);
        boolean hasTable = rs.next();
        // Rollback ends the transaction opened by the metadata query, because this connection is
        // committed or rolled back explicitly.
        connection.rollback();

        rs.close();
        rs = null;
        connection.close();

        return hasTable;
    }

    /**
     * Runs each semicolon-terminated statement of the named script on one connection, puts the
     * schema in place of {0}, and commits once at the end. With force false, the first failing
     * statement ends the run before the commit. With force true, a failing statement is skipped
     * and the remaining statements still run.
     */
    private void _executeSQL( String filename, String schemaName, boolean force) throws SQLException, WebCrawlerException{

        int fid = 1073744297;

        // Null when the resource cannot be found; that case is reported and thrown before any
        // connection is opened.
        InputStream is = DBTableOperator.class.getResourceAsStream(filename);

        if (is == null) {
            GenericException ge = new GenericException(fid,"Could not read sql : " + filename);
            logger.error(ge.getCrawlerMessage());
            Ant.instance().getAntStatus().addMessageStatus(ge);
            throw ge;
        }

        Connection connection = null;
        try{
            connection = DBConnectionManager.instance().createLocalConnection();

            // first lock on the connection
            synchronized (connection) {
                Statement stmt = null;

                try {
                    InputStreamReader isr = new InputStreamReader(is);
                    stmt = connection.createStatement();
                    try {
                        BufferedReader br = new BufferedReader(isr);
                        try {

                            // returned String
                            String line;
                            // SQL being built up
                            StringBuffer sql = new StringBuffer(256);

                            // read SQL line by line
                            while ((line = br.readLine()) != null) {

                                // Trimming lets a comment marker behind leading spaces be
                                // recognised and a trailing semicolon be found. Non-comment lines
                                // then pass through MessageFormat, where braces and single quotes
                                // are format syntax, not literal text.
                                line = line.trim();
                                // ignore comment lines
                                if (line.startsWith("--"))
                                {
                                }
                                else
                                {
                                    // replace the {0} placeholder with the schema name.
                                    line = MessageFormat.format( line, new Object[]{schemaName} );
                                    // append to buffer
                                    sql.append(line);

                                    // if comes a semicolon at the end then execute it and reset the buffer
                                    if (line.endsWith(";")) {
                                        // Trim the semicolon
                                        sql.deleteCharAt(sql.length() - 1);
                                        // try to execute
                                        try {
                                            logger.debug(fid, "sql = "+sql.toString());
                                            // For example, the line "CREATE TABLE {0}.URL (...);"
                                            // with schema WC runs as "CREATE TABLE WC.URL (...)",
                                            // without the semicolon.
                                            stmt.execute(sql.toString());
                                        } catch (SQLException e) {
                                            // SQL failed
                                            if (!force) {
                                                // Without force, the SQLException is wrapped and
                                                // thrown, which skips the remaining statements and
                                                // the commit.
                                                GenericException ge = new GenericException(fid,"failed to _executeSQL", e);
                                                logger.error(ge.getCrawlerMessage());
                                                throw ge;
                                            }
                                        }
                                        // reset the buffer to be used in the next loop
                                        sql.setLength(0);
                                    }
                                }
                            }
                        } finally {
                            // The readers are closed in finally blocks, so the stream is released
                            // even when a statement throws.
                            br.close();
                        }
                    } finally {
                        isr.close();
                    }

                    // close statement
                    stmt.close();
                    stmt = null;
                    // A single commit covers the whole script and is reached only after every line
                    // has been read.
                    connection.commit();
                } catch (IOException e) {
                    GenericException ge = new GenericException( fid, "failed to _executeSQL",e);
                    logger.error(ge.getCrawlerMessage());
                    throw ge;
                }
            }
        }finally{
            try
            {
                // Also covers the path on which no reader was ever created; an IOException here is
                // ignored so that it cannot replace an exception already being thrown.
                is.close();
            }
            catch( IOException ignored )
            {
            }
            if ( connection != null ){
                connection.close();
            }
        }
    }

    /**
     * This adds a column to an existing table.
     *
     * @param schema : String table schema
     * @param table : String table name
     * @param column : String column name
     * @param type : String column type
     * @throws WebCrawlerException
     * @throws SQLException
     */
    public void _addColumn(String schema, String table, String column, String type) throws WebCrawlerException, SQLException{
        // The schema is used as passed, while table, column and type are uppercased. For example,
        // schema WC, table url, column hops and type integer give "alter table WC.URL add column
        // HOPS INTEGER".
        Connection connection = DBConnectionManager.instance().createLocalConnection();
        Statement statement = connection.createStatement();

        table = table.toUpperCase();
        column = column.toUpperCase();
        type = type.toUpperCase();
        StringBuilder buf = new StringBuilder();
        buf.append("alter table ");
        buf.append(schema).append(".").append(table);
        buf.append(" add column ");
        buf.append(column).append(" ").append(type);

        statement.execute(buf.toString());

        // The explicit commit makes the new column permanent before the connection is closed.
        connection.commit();

        statement.close();
        statement = null;
        connection.close();
    }

    /**
     * This checks if a Column exists on a table.
     *
     * @param schema : String table schema
     * @param table : String table name
     * @param column : String column name
     * @throws WebCrawlerException
     * @throws SQLException
     */
    public boolean _existColumn(String schema, String table, String column) throws WebCrawlerException, SQLException{

        // Uses the same case rule as _existTable, but calls getColumns, which returns a row only
        // when that column exists on that table.
        Connection connection = DBConnectionManager.instance().createLocalConnection();

        DatabaseMetaData metadata = connection.getMetaData();
        String catalog = connection.getCatalog();
        schema = schema.toUpperCase();
        table = table.toUpperCase();
        column = column.toUpperCase();

        ResultSet rs = metadata.getColumns(catalog, schema, table, column);

        boolean hasColumn = rs.next();

        connection.rollback();

        rs.close();
        rs = null;
        connection.close();

        return hasColumn;

    }
}
