/*
 * Reads the rows of one table over JDBC and turns each row into a crawler data record.
 * setServerInfo and setDataInfo must run before connect, which loads the driver, opens the
 * connection and runs one SELECT, keeping its result set open. Each nextRecord call turns the
 * current row into a record and then moves the cursor, so hasMoreRecord only reports what the last
 * move found. disconnect closes the result set, statement and connection and clears the state. An
 * MD5 digest over every column's name and value is the checksum that decides whether a row changed
 * since the last crawl.
 */
package com.ibm.es.crawler.jdbc;

import com.ibm.es.crawler.AbstractFetcher;
import com.ibm.es.crawler.BinaryContentCreator;
import com.ibm.es.crawler.DSCrawlFieldInfo;
import com.ibm.es.crawler.DSDataInfo;
import com.ibm.es.crawler.DSDataRecord;
import com.ibm.es.crawler.DSServerInfo;
import com.ibm.es.crawler.FetchOperationException;
import com.ibm.es.crawler.Metadata;
import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.cds.CDSRepositoryManager;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import com.ibm.es.oss.message.Codes;

/**
 * Fetches the rows of one table. The server name is the JDBC URL, the server's JDBCDriver
 * property the driver class (loaded through the crawler's class loader, which holds the
 * JDBCDriver@Classpath entries); the target name is the table. The target's fields are the
 * columns: the primary key columns name the row in its URI, a field marked Content="True" is the
 * document content and the others are its metadata. A row whose values have the checksum that
 * the crawled-data store holds is reported as not changed.
 */
public class JDBCFetcher extends AbstractFetcher {

    /**
     * url, driverName, user and password come from the server info; table through contentType come
     * from the target info; connection through hasNext exist only between connect and disconnect.
     */
    private String url;
    private String driverName;
    private String user;
    private String password;
    private String table;
    private int maxPageLength;
    /**
     * Primary-key field names; nextRecord matches them against the column names the driver
     * reports, so the spelling must match the driver's.
     */
    private List keyColumns;
    private List columns;
    /**
     * When several fields are marked as binary, the last one the iterator yields wins; null means
     * rows give metadata only.
     */
    private String contentColumn;
    private String contentType;

    private Connection connection;
    private Statement statement;
    private ResultSet rows;
    /**
     * Result of the latest rows.next(), i.e. whether the cursor sits on a row not yet returned.
     */
    private boolean hasNext;

    public void setServerInfo(DSServerInfo serverInfo) {
        super.setServerInfo(serverInfo);
        url = serverInfo.getServerName();
        driverName = (String) serverInfo.get("JDBCDriver");
        user = serverInfo.getUserName();
        password = serverInfo.getPassword();
    }

    public void setDataInfo(DSDataInfo dataInfo, int crawlType, long startTime)
            throws FetchOperationException, CDSRepositoryException {
        super.setDataInfo(dataInfo, crawlType, startTime);
        table = dataInfo.getTargetName();
        maxPageLength = dataInfo.getMaxPageLength();
        // Fresh lists on each call, so a fetcher reused for another target keeps none of the
        // previous target's columns.
        keyColumns = new ArrayList();
        columns = new ArrayList();
        contentColumn = null;
        contentType = "text/plain";
        DSCrawlFieldInfo fields = dataInfo.getCrawlFieldInfo();
        if (fields != null) {
            for (Iterator it = fields.keyIterator(); it.hasNext();) {
                String name = (String) it.next();
                DSCrawlFieldInfo.Attribute attr = (DSCrawlFieldInfo.Attribute) fields.get(name);
                if (attr.isPrimaryKey()) {
                    keyColumns.add(name);
                }
                if (attr.isBinaryField()) {
                    contentColumn = name;
                    if (attr.getMimeType() != null) {
                        contentType = attr.getMimeType();
                    }
                }
                // Every field, key and content fields included, goes into the SELECT list.
                columns.add(name);
            }
        }
    }

    public void connect() throws FetchOperationException {
        try {
            Driver driver = (Driver) Class.forName(driverName, true,
                    Thread.currentThread().getContextClassLoader()).newInstance();
            Properties info = new Properties();
            // A null user or password is left out of the properties rather than set.
            if (user != null) {
                info.setProperty("user", user);
            }
            if (password != null) {
                info.setProperty("password", password);
            }
            connection = driver.connect(url, info);
            // A driver returns null from connect for a URL it does not handle; turning that into
            // an SQLException sends it through the same cleanup and message as other failures.
            if (connection == null) {
                throw new SQLException("The driver " + driverName + " does not accept " + url);
            }
            StringBuffer sql = new StringBuffer("SELECT ");
            // With no fields configured every column is selected; then no key columns exist, the
            // URI gets no query part, and all non-null values become metadata. Example: fields ID
            // and BODY on table DOCS give "SELECT ID, BODY FROM DOCS".
            if (columns.isEmpty()) {
                sql.append('*');
            }
            for (int i = 0; i < columns.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(columns.get(i));
            }
            sql.append(" FROM ").append(table);
            statement = connection.createStatement();
            rows = statement.executeQuery(sql.toString());
            // Places the cursor on the first row; an empty table leaves hasNext false, so
            // nextRecord is not reached.
            hasNext = rows.next();
        }
        catch (Exception e) {
            // Closes whatever was opened before the failure, so isConnected returns false
            // afterwards.
            disconnect();
            Message msg = new Message(603981055, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, "Cannot read " + table + " of " + url
                    + ": " + e);
            throw new FetchOperationException(msg, e);
        }
    }

    public void disconnect() {
        try {
            if (rows != null) {
                rows.close();
            }
            if (statement != null) {
                statement.close();
            }
            if (connection != null) {
                connection.close();
            }
        }
        catch (SQLException e) {
            // closing anyway
        }
        // Cleared even when a close threw, so a later connect starts from nothing.
        rows = null;
        statement = null;
        connection = null;
        hasNext = false;
    }

    public boolean isConnected() {
        return connection != null;
    }

    public boolean hasMoreRecord() {
        return hasNext;
    }

    public int nextRecord(DSDataRecord dsdr) throws FetchOperationException,
            CDSRepositoryException {
        try {
            ResultSetMetaData meta = rows.getMetaData();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            Metadata metadata = new Metadata();
            byte[] content = null;
            StringBuffer key = new StringBuffer();
            // JDBC column indexes start at 1.
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                String name = meta.getColumnName(i);
                byte[] bytes;
                String value = null;
                // Binary columns are read as raw bytes and keep a null value, so they never become
                // metadata.
                if (isBinary(meta.getColumnType(i))) {
                    bytes = rows.getBytes(i);
                }
                else {
                    value = rows.getString(i);
                    bytes = (value == null) ? null : value.getBytes("UTF-8");
                }
                // The digest takes each column's name and then its value bytes, in column order; a
                // changed value in any column changes the checksum.
                md5.update(name.getBytes("UTF-8"));
                if (bytes != null) {
                    md5.update(bytes);
                }
                if (keyColumns.contains(name)) {
                    // Example: key columns ID=7 and LANG=en give "?ID=7&LANG=en"; names and values
                    // are URL-encoded, so a space becomes "+".
                    key.append(key.length() == 0 ? "?" : "&").append(encode(name)).append('=')
                            .append(encode(String.valueOf(value)));
                }
                if (name.equals(contentColumn)) {
                    content = bytes;
                }
                else if (value != null) {
                    metadata.add(name, value);
                }
            }
            // The cursor moves before the change check, so the not-changed and truncated returns
            // below still advance to the next row.
            hasNext = rows.next();
            dsdr.setURI(url + "/" + table + key);
            // An unchanged row returns before metadata or content is set on the record.
            if (isChanged(dsdr, null, md5.digest(), null) == CDSRepositoryManager.RECORD_NOT_CHANGED) {
                return FETCH_NOT_CHANGED;
            }
            dsdr.setDataSourceMetadata(metadata);
            if (content != null) {
                try {
                    dsdr.setSeparateContent(getBinaryContentCreator().create(content, maxPageLength,
                            contentType, "txt"));
                }
                catch (BinaryContentCreator.SizeOverflowException e) {
                    // Content larger than maxPageLength: the record is kept without its content.
                    dsdr.setContentExcluded(true);
                    return FETCH_CONTENT_TRUNCATED;
                }
            }
            return FETCH_NORMAL;
        }
        catch (SQLException e) {
            throw failure(e);
        }
        catch (IOException e) {
            throw failure(e);
        }
        catch (java.security.NoSuchAlgorithmException e) {
            throw failure(e);
        }
    }

    /**
     * Only these four types are read as bytes; every other type, character LOBs included, is read
     * as a string.
     */
    private static boolean isBinary(int type) {
        return type == Types.BINARY || type == Types.VARBINARY || type == Types.LONGVARBINARY
                || type == Types.BLOB;
    }

    private FetchOperationException failure(Exception e) {
        Message msg = new Message(603981061, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, "Cannot read a row of " + table + ": " + e);
        return new FetchOperationException(msg, e);
    }

    /**
     * The Java platform requires UTF-8 support, so the declared exception does not occur here.
     */
    private static String encode(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, "UTF-8");
    }
}
