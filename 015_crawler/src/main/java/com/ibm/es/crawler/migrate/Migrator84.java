/*
 * Copies crawler state from a DB2 source database into a newly created embedded Derby target
 * database. The static migrate entry points and main build the JDBC URLs and a DBConfig pair, then
 * construct Migrator84 and call the instance migrate. That method first probes whether the target
 * already exists and returns early if it does. Otherwise it opens both connections, creates the
 * target tables through executeSQL, and copies TSERVERREC, TDATAREC, TOPTDATA and CDSR in that
 * order. Each copy method inserts row by row through the typed copy helpers and commits every 100
 * rows, and any failure after the target exists makes dropTarget delete the Derby database.
 */
package com.ibm.es.crawler.migrate;

import com.ibm.es.control.common.FileUtility;
import com.ibm.es.crawler.utilities.Hash;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.ProductInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.MessageFormat;
import com.ibm.es.oss.message.Codes;

/*
 * ทำการ Migrate ข้อมูลจาก database ของ Connector (DB2) มาเก็บที่ database ของ Crawler (Derby)
 * ข้อมูลเดิมไม่ได้ถูกลบจาก database ของ Connector
 */
public class Migrator84 {
    /**
     * Shared by every instance and by the static entry points; the static block sets it up once
     * when the class loads.
     */
    private static Logger logger;

    static {
        LogManager.instance("OSS");
        logger = LogManager.instance().getLogger(Migrator84.class);
    }

    /**
     * Immutable bundle of connection settings, and the only place migrate and the copy methods
     * read URL, driver, schema and credentials from; the getters are package-private.
     */
    public static final class DBConfig {
        private final String dburl;
        private final String driver;
        /**
         * Prefixed to every table name in the generated SELECT and INSERT statements; for the
         * target it also replaces {0} in the table-creation script.
         */
        private final String dbschema;
        private final String username;
        private final String password;

        //คอนสรักเตอร์
        public DBConfig(String dburl, 
            String driver, String dbschema, 
            String username, String password) {
            this.dburl = dburl;
            this.driver = driver;
            this.dbschema = dbschema;
            this.username = username;
            this.password = password;
        }
        
        String getDBURL() { return this.dburl; }
        String getJDBCDriverName() { return this.driver; }
        String getSchemaName() { return this.dbschema; }
        String getUserName() { return this.username; }
        String getPassword() { return this.password; }
    } /** end class DBConfig {} **/

    //กำหนดค่าคงที่
    private static final int COMMIT_THRESHOLD = 100;

    /**
     * Used only for reading: its schema qualifies the SELECTs, and its connection is opened
     * read-only.
     */
    private final DBConfig sourceConfig;

    /**
     * Its URL is probed without attributes, reopened with ";create=true", and reused by dropTarget
     * to locate and delete the database directory.
     */
    private final DBConfig targetConfig;

    //เป็นตัวแปรควบคุม
    private final boolean destructive;

    //เป็นตัวแปรควบคุม
    private final boolean useOldParentRecords;

    /**
     * Only stores the arguments; drivers are loaded and connections opened later in migrate, so
     * constructing an instance touches no database.
     */
    public Migrator84(DBConfig sourceConfig, 
        DBConfig targetConfig, boolean destructive,
        boolean useOldParentRecords) throws MigratorException {
        this.sourceConfig = sourceConfig;
        this.targetConfig = targetConfig;
        this.destructive = destructive;
        this.useOldParentRecords = useOldParentRecords;
    } /** end public Migrator84(DBConfig sourceConfig, 
                DBConfig targetConfig, boolean destructive,
                boolean useOldParentRecords) throws MigratorException {} **/

    //useOldParentRecords เป็น false
    public Migrator84(DBConfig sourceConfig, 
        DBConfig targetConfig, boolean destructive) throws MigratorException {

        // Delegates with useOldParentRecords false, so CDSR rows are later copied unchanged by
        // copyCDSR.
        this(sourceConfig, targetConfig, destructive,false);
    } /** end public Migrator84(DBConfig sourceConfig, 
                DBConfig targetConfig, boolean destructive) throws MigratorException {} **/
            
    // transfer Connector database(source) to Crawler database(target)
    public void migrate() throws MigratorException {
        // Both start as null so closeForce, which returns at once on null, can be called on
        // whichever connections were actually opened before a failure.
        Connection source = null;
        Connection target = null;
        
        //load source config jdbc driver
        loadJDBCDriver(this.sourceConfig.getJDBCDriverName());
        //load target config jdbc driver
        loadJDBCDriver(this.targetConfig.getJDBCDriverName());

		//ถ้า target database มีอยู่แล้ว ไม่ต้อง migrate
        try {

            // The URL has no ";create=true", so for Derby this connect succeeds only when the
            // database already exists; in that case nothing is copied, and an SQLException is
            // taken to mean the target must be built.
            Connection dbCon = DriverManager.getConnection(this.targetConfig.getDBURL(), 
                this.targetConfig.getUserName(), this.targetConfig.getPassword());

            // log
            Message message = new Message(603987427, Codes.ES_INFO_CRWL_MIG_MIGRATED);
            logger.info(message);
            
            // ปิด target connection
            dbCon.close();
            
            //end of migrate procedure
            return;

        } catch (SQLException e) 
		{/** target database ยังไม่มี ทำการ migrate ต่อ **/}

        // Source is opened read-only so the copy cannot change it; the target URL gets
        // ";create=true" so Derby creates the database if it is missing.
        try{
            // source db 's configurations
            source = DriverManager.getConnection(this.sourceConfig.getDBURL(), 
                this.sourceConfig.getUserName(), this.sourceConfig.getPassword());

			//source อ่านได้อย่างเดียว
			source.setReadOnly(true);

			//target db 's configurations
            target = DriverManager.getConnection(this.targetConfig.getDBURL()+";create=true", 
                this.targetConfig.getUserName(), this.targetConfig.getPassword());
        } catch(SQLException e){
            e.printStackTrace();
            
            //ระบบจะปิดทั้ง source and target server connection โดยไม่สนใจ error message
            closeForce(source);
            closeForce(target);
            
            // ออก log
            Message message = new Message(603987427, Codes.ES_ERR_CRWL_MIG_CONNECTION_FAIL, e);
            logger.error(message);
            // The thrown MigratorException carries the same Message that was just logged, so the
            // static migrate methods can log it again through getCrawlerMessage.
            throw new MigratorException(message);
        }
        
        // The script is loaded from the classpath next to RDBRepository with {0} replaced by the
        // target schema; ignoreErrors false makes the first failing statement abort table
        // creation.
        try{
			//สร้างตารางใน target schema
            executeSQL(target,this.targetConfig.getSchemaName(), "ds_repo_create.sql", false);
        } catch(SQLException e){
            e.printStackTrace();
            closeForce(source);
            // The target database now exists, so unlike the connection-failure path it is dropped;
            // dropTarget closes the connection itself.
            dropTarget(target);
            Message message = new Message(603987427, Codes.ES_ERR_CRWL_MIG_TABLE_CREATION_FAIL, e);
            logger.error(message);
            throw new MigratorException(message);
        }        
        
        // The target database was created above, so a failure from here on removes it again, and
        // a later call does not take the early return at the probe.
        try{
			//source and target serverstatus
            copyServerStatus(source, target);

			//source and target status
            copyTargetStatus(source, target);

			//source and target optional data
            copyOptionalData(source, target);
            
            if (this.useOldParentRecords)
                copyVBRCDSR(source, target);
            else
                copyCDSR(source, target);
                
            // Reached only after all four copies succeed, so a failing copy never leads to this
            // call.
            if (this.destructive)
                destroySourceTables(source);

        }catch(SQLException e){
            // Each copy method has already committed its rows in batches of 100, so partly copied
            // tables are persisted; removing the whole database in dropTarget replaces a rollback.
            e.printStackTrace();
            dropTarget(target);
            Message message = new Message(603987427, Codes.ES_ERR_CRWL_MIG_TABLE_DATA_FAIL, e);
            logger.error(message);
            throw new MigratorException(message);
        }finally{
            // Runs on success and on failure; after dropTarget the target is already closed, and
            // closeForce swallows any error from closing it again.
            closeForce(source);
            closeForce(target);
        }
    }/** end public void migrate() throws MigratorException {} **/

	/*
	 *ถ้า load driver class ไม่ได้ จะ log error และ throw MigratorException
	 */
    private void loadJDBCDriver(String dbDriver) throws MigratorException {
    // Loading the class lets drivers that register themselves with DriverManager in a static
    // initialiser do so before any getConnection call; a missing class becomes a logged
    // MigratorException naming the driver.
    try{
        Class.forName( dbDriver );
    }catch( ClassNotFoundException e ){
        Message message = new Message(603987428, Codes.ES_ERR_CRWL_MIG_LOAD_DRIVER_FAIL, dbDriver, e );
        logger.error( message );
        throw new MigratorException( message );
    }
}/** end private void loadJDBCDriver(String dbDriver) throws MigratorException {} **/

// copy ตาราง TSERVERREC จาก source ไป target
    private void copyServerStatus(Connection source, Connection target) 
        throws SQLException 
    {
        // SELECT * maps columns by position, so the eight typed copies must match the column order
        // and types of TSERVERREC in both schemas: long, string, short, bytes, then four longs.
        PreparedStatement select = null;
        PreparedStatement insert = null;
        ResultSet results = null;
        // Rows inserted since the last commit: with 250 source rows, commits happen after rows 100
        // and 200, and the check after the loop commits the last 50.
        int count = 0;
        try {

		   //select TSERVERREC from sourceConfig.getSchemaName()
            select = source.prepareStatement("SELECT * FROM "
                    + this.sourceConfig.getSchemaName()
                    + ".TSERVERREC");

            //insert TSERVERREC into targetConfig.getSchemaName()
            insert = target.prepareStatement("INSERT INTO "
                    + this.targetConfig.getSchemaName()
                    + ".TSERVERREC VALUES(?,?,?,?,?,?,?,?)");

            results = select.executeQuery();
            while( results.next() ) {

                copyLong( results, insert, 1 );
                copyString( results, insert, 2 );
                copyShort( results, insert, 3 );
                copyBytes( results, insert, 4 );
                copyLong( results, insert, 5 );
                copyLong( results, insert, 6 );
                copyLong( results, insert, 7 );
                copyLong( results, insert, 8 );
                
                // The same PreparedStatement is reused for every row; all eight parameters are set
                // again each time, so no value carries over from the previous row.
                insert.executeUpdate();
               
                count++;
                
                if( count >= COMMIT_THRESHOLD ) {
                    target.commit();
                    count = 0;
                }
            }

            // Commits the remainder below the threshold; for an empty source table count stays 0
            // and no commit is made.
            if( count > 0 ) {
                target.commit();
                count = 0;
            }
        } finally {
        
            // Each resource is closed on its own and errors are ignored, so one failing close does
            // not leave the others open.
            closeForce( results );
            closeForce( select );
            closeForce( insert );
        }
    } /** end private void copyServerStatus(Connection source, Connection target) throws SQLException                 {} **/


	//สำหรับ copy target status ทั้ง source and target
	 private void copyTargetStatus(Connection source, Connection target) 
        throws SQLException 
    {
        // Same pattern for TDATAREC with twenty columns: long except column 3 (string), columns 4
        // and 5 (short) and columns 6 and 17 (bytes).
        PreparedStatement select = null;
        PreparedStatement insert = null;
        ResultSet results = null;
        int count = 0;
        try {
            select = source.prepareStatement("SELECT * FROM "
                    + this.sourceConfig.getSchemaName()
                    + ".TDATAREC");
            insert = target.prepareStatement("INSERT INTO "
                    + this.targetConfig.getSchemaName()
                    + ".TDATAREC VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            results = select.executeQuery();
            while( results.next() ) {
                copyLong( results, insert, 1 );
                copyLong( results, insert, 2 );
                copyString( results, insert, 3 );
                copyShort( results, insert, 4 );
                copyShort( results, insert, 5 );
                copyBytes( results, insert, 6 );
                copyLong( results, insert, 7 );
                copyLong( results, insert, 8 );
                copyLong( results, insert, 9 );
                copyLong( results, insert, 10 );
                copyLong( results, insert, 11 );
                copyLong( results, insert, 12 );
                copyLong( results, insert, 13 );
                copyLong( results, insert, 14 );
                copyLong( results, insert, 15 );
                copyLong( results, insert, 16 );
                copyBytes( results, insert, 17 );
                copyLong( results, insert, 18 );
                copyLong( results, insert, 19 );
                copyLong( results, insert, 20 );
                
                insert.executeUpdate();
               
                count++;
                
                // Same 100-row batching as copyServerStatus, so a failure leaves earlier batches
                // committed.
                if( count >= COMMIT_THRESHOLD ) {
                    target.commit();
                    count = 0;
                }
            }
            if( count > 0 ) {
                target.commit();
                count = 0;
            }
        } finally {
            closeForce( results );
            closeForce( select );
            closeForce( insert );
        }
    }  /** end private void copyTargetStatus(Connection source, Connection target) throws SQLException                 {} **/

	/*
	 * copy ตาราง TOPTDATA จาก source ไป target
     */

    private void copyOptionalData(Connection source, Connection target) 
        throws SQLException 
    {
        // TOPTDATA has three columns, copied as two longs and a string.
        PreparedStatement select = null;
        PreparedStatement insert = null;
        ResultSet results = null;
        int count = 0;
        try {
            select = source.prepareStatement("SELECT * FROM "
                    + this.sourceConfig.getSchemaName()
                    + ".TOPTDATA");
            insert = target.prepareStatement("INSERT INTO "
                    + this.targetConfig.getSchemaName()
                    + ".TOPTDATA VALUES(?,?,?)");
            results = select.executeQuery();
            while( results.next() ) {
                copyLong( results, insert, 1 );
                copyLong( results, insert, 2 );
                copyString( results, insert, 3 );
                
                insert.executeUpdate();
               
                count++;
                
                if( count >= COMMIT_THRESHOLD ) {
                    target.commit();
                    count = 0;
                }
            }
            if( count > 0 ) {
                target.commit();
                count = 0;
            }
        } finally {
            closeForce( results );
            closeForce( select );
            closeForce( insert );
        }
    }/** end private void copyOptionalData(Connection source, Connection target) throws SQLException                 {} **/

	/*
	 * copy ตาราง CDSR จาก source ไป target
	 */
    private void copyCDSR(Connection source, Connection target) 
        throws SQLException 
    {
        // Straight copy of the nine CDSR columns with the same 100-row commits; only column 9 uses
        // nullIfZero.
        PreparedStatement select = null;
        PreparedStatement insert = null;
        ResultSet results = null;
        int count = 0;
        try {
            select = source.prepareStatement("SELECT * FROM "
                    + this.sourceConfig.getSchemaName()
                    + ".CDSR");
            insert = target.prepareStatement("INSERT INTO "
                    + this.targetConfig.getSchemaName()
                    + ".CDSR VALUES(?,?,?,?,?,?,?,?,?)");
            results = select.executeQuery();
            while( results.next() ) {
                copyLong( results, insert, 1 );
                copyLong( results, insert, 2 );
                copyString( results, insert, 3 );
                copyBytes( results, insert, 4 );
                copyLong( results, insert, 5 );
                copyLong( results, insert, 6 );
                copyLong( results, insert, 7 );
                copyShort( results, insert, 8 );
                // nullIfZero turns a 0 into NULL: a source value of 0 is written as NULL, 5 stays
                // 5, and NULL stays NULL.
                copyLong( results, insert, 9, true );
                
                insert.executeUpdate();
               
                count++;
                
                if( count >= COMMIT_THRESHOLD ) {
                    target.commit();
                    count = 0;
                }
            }
            if( count > 0 ) {
                target.commit();
                count = 0;
            }
        } finally {
            closeForce( results );
            closeForce( select );
            closeForce( insert );
        }
    }/** end private void copyCDSR(Connection source, Connection target) throws SQLException {} **/

    // copy CDSR โดยเปลี่ยน URI "vbrex://" เป็น "vbr://" และคำนวณ hash ใหม่
    private void copyVBRCDSR(Connection source, Connection target) 
        throws SQLException 
    {
        // Copies CDSR but rewrites columns 1, 3, 7 and 8 per row; hasChildren and getCDSRecord
        // each run an extra query on the source for every row.
        PreparedStatement select = null;
        PreparedStatement insert = null;
        ResultSet results = null;
        int count = 0;
        try {
            select = source.prepareStatement("SELECT * FROM "
                    + this.sourceConfig.getSchemaName()
                    + ".CDSR");
            insert = target.prepareStatement("INSERT INTO "
                    + this.targetConfig.getSchemaName()
                    + ".CDSR VALUES(?,?,?,?,?,?,?,?,?)");
            results = select.executeQuery();
            while( results.next() ) {
                // The original hash is read before any rewriting and passed to hasChildren,
                // because child rows in the source still point to it through PRHASH.
                long hash = results.getLong( 1 );
                boolean hasChildren = hasChildren( source, hash );
                
                copyLong( results, insert, 2 );
                
                String uri = results.getString( 3 );
                if( uri != null && uri.startsWith( "vbrex://" )) {
                    StringBuffer buff = new StringBuffer();
                    buff.append( "vbr://" ).append( uri.substring( 8 ));
                    uri = buff.toString();
                    hash = Hash.hash64( uri );
                }
                // Columns 1 and 3 are set directly rather than through copyLong and copyString,
                // because their values may have been rewritten above.
                insert.setLong( 1, hash );
                insert.setString( 3, uri );
                
                copyBytes( results, insert, 4 );
                copyLong( results, insert, 5 );
                copyLong( results, insert, 6 );
                
                Long parent = null;
                // Column 7 is the parent's hash; getLong reports SQL NULL as 0, so wasNull decides
                // between a real parent and no parent.
                long parentEntityID = results.getLong( 7 );
                
                if( !results.wasNull() ) {
                    parent = new Long( parentEntityID );
                    // The parent is looked up in the source by its old hash; if its URI is also
                    // rewritten, the child gets the parent's new hash so the link still matches
                    // once the parent row is rehashed. Otherwise the old parent hash is kept.
                    CDSRecord parentCDSRecord = getCDSRecord( source, parent );
                    if( parentCDSRecord != null 
                        && parentCDSRecord.uri != null 
                        && parentCDSRecord.uri.startsWith( "vbrex://" )) 
                    {
                        StringBuffer buff = new StringBuffer();
                        parentCDSRecord.uri = 
                            buff.append( "vbr://" ).append( parentCDSRecord.uri.substring( 8 )).toString();
                        parent = new Long( Hash.hash64( parentCDSRecord.uri ));
                    }
                }
                if( parent != null )
                    insert.setLong( 7, parent.longValue());
                else
                    insert.setNull( 7, Types.BIGINT );
                
                // Value 2 is OR-ed into column 8 when the source has a row whose PRHASH equals
                // this row's original hash, e.g. 1 becomes 3. A NULL here reads as 0 and is
                // written as 0 or 2.
                short excluded = results.getShort( 8 );
                // ตั้ง flag ว่าเป็น parent
                if (hasChildren)
                    excluded |= 2;
                
                insert.setShort( 8, excluded );
                // As in copyCDSR, a 0 in column 9 is stored as NULL.
                copyLong( results, insert, 9, true );
                insert.executeUpdate();
               
                count++;
                
                if( count >= COMMIT_THRESHOLD ) {
                    target.commit();
                    count = 0;
                }
            }
            if( count > 0 ) {
                target.commit();
                count = 0;
            }
        } finally {
            closeForce( results );
            closeForce( select );
            closeForce( insert );
        }
    } /** end private void copyVBRCDSR(Connection source, Connection target) throws SQLException {} **/


	/*
	 * มี record ที่ PRHASH เท่ากับ parentEntityID หรือไม่
	 */
    private boolean hasChildren( Connection source, long parentEntityID ) throws SQLException {
        // Only existence matters: the result is whether a first matching row can be fetched, and
        // no further rows are read.
        PreparedStatement childSelect = null;
        ResultSet childResults = null;       

        try{

            // A forward-only, read-only cursor suffices since next is called at most once; the
            // statement is prepared anew on each call and closed in finally.
            childSelect = source.prepareStatement("SELECT HASH FROM " 
                + this.sourceConfig.getSchemaName() 
                + ".CDSR WHERE PRHASH=?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            //set value for childSelect
            childSelect.setLong(1, parentEntityID);

            //ResultSet return 
            childResults = childSelect.executeQuery();

            return childResults.next();

        } finally {

            //ปิด resoureces
            closeForce(childResults);
            closeForce(childSelect);
        }
    }/** end private boolean hasChildren( Connection source, long parentEntityID ) throws SQLException {} **/

    /**
     * Looks up one source CDSR row by HASH, returning null when nothing matches; if several match,
     * only the first is read.
     */
    private CDSRecord getCDSRecord( Connection source, long entityID )
        throws SQLException
    {
        PreparedStatement select = null;
        ResultSet results = null;        
        CDSRecord cdsRecord = null;

        try
        {
            select = source.prepareStatement(
                "SELECT HASH, URI, PRHASH, EXCLUDED FROM " + this.sourceConfig.getSchemaName() + ".CDSR WHERE HASH=?"
                , ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            select.setLong( 1, entityID );
            
            results = select.executeQuery();
            if( results.next() ) {
                cdsRecord = new CDSRecord();
        
                cdsRecord.hash = results.getLong( 1 );
                cdsRecord.uri = results.getString( 2 );
                long parent_hash = results.getLong( 3 );
                // PRHASH of SQL NULL becomes a null parent instead of the 0 that getLong returns.
                if( !results.wasNull() ) 
                    cdsRecord.parent = new Long( parent_hash );
                else 
                    cdsRecord.parent = null;
                
                cdsRecord.excluded = results.getShort( 4 );

            }
            return cdsRecord;
        } finally {
            /**ปิด resources**/
            closeForce( results );
            closeForce( select );
        }
    } /** end private CDSRecord getCDSRecord( Connection source, long entityID ) throws SQLException {} **/

    /** เรียกเมื่อ destructive แต่ไม่ได้ลบข้อมูลใดๆ **/
    private void destroySourceTables(Connection connection) throws SQLException {
    }/** end private void destroySourceTables(Connection connection) throws SQLException {} **/


    //copy binary column
    private void copyBytes( ResultSet results, PreparedStatement insert, int columnID ) throws SQLException {
        // wasNull refers to the column read last, so it must follow getBytes; the same position is
        // used for the result column and the insert parameter, so source and target column order
        // must agree.
        byte[] values = results.getBytes( columnID );
        if( results.wasNull() )
            insert.setNull( columnID, Types.BINARY );
        else
            insert.setBytes( columnID, values );
    }/** end private void copyBytes( ResultSet results, PreparedStatement insert, int columnID ) throws SQLException{} **/

    //copy long column
    private void copyLong( ResultSet results, PreparedStatement insert, int columnID )
        throws SQLException 
    {
        // Keeps zeros as zeros; only callers passing nullIfZero true map 0 to NULL.
        copyLong( results, insert, columnID, false );
    }/** end private void copyLong( ResultSet results, PreparedStatement insert, int columnID ) throws SQLException  {} **/

    // nullIfZero: ถ้าค่าเป็น 0 จะเก็บเป็น null
    private void copyLong( ResultSet results, PreparedStatement insert, int columnID, boolean nullIfZero )
    throws SQLException {
        // getLong returns 0 for SQL NULL, so wasNull tells NULL from a real 0; with nullIfZero
        // both are written as NULL.
        long value = results.getLong( columnID );
        if( results.wasNull() )
            insert.setNull( columnID, Types.BIGINT );
        else
            if( nullIfZero && value == 0 )
                insert.setNull( columnID, Types.BIGINT );
            else
                insert.setLong( columnID, value );
    }/** end private void copyLong( ResultSet results, PreparedStatement insert, int columnID, boolean nullIfZero ) {} **/
    
    //short
    private void copyShort( ResultSet results, PreparedStatement insert, int columnID )
    throws SQLException {
        // Same pattern as copyLong: getShort returns 0 for NULL, and wasNull keeps a NULL column
        // NULL.
        short value = results.getShort( columnID );
        if( results.wasNull() )
            insert.setNull( columnID, Types.SMALLINT );
        else
            insert.setShort( columnID, value );
    }/** end copyShort(params list) throws SQLException {} **/
    
    //string
    private void copyString( ResultSet results, PreparedStatement insert, int columnID )
        throws SQLException {
        // setNull is given VARCHAR so the NULL parameter carries an explicit SQL type, like the
        // other copy helpers.
        String value = results.getString( columnID );
        if( results.wasNull() )
            insert.setNull( columnID, Types.VARCHAR );
        else
            insert.setString( columnID, value );
    }/** end copyString(params list) throws SQLException {} **/

    //ปิด resource โดยไม่สนใจ SQLException
    private void closeForce( Object object ) {
        // Takes any object so one helper serves connections, statements and result sets; null and
        // other types do nothing, which lets finally blocks pass resources that were never opened.
        if( object == null )
            return;
        // database connection
        if( object instanceof Connection ) {
            try {
                ((Connection)object).close();
            } catch (SQLException e) {}
        } else
        // statment resource
        if( object instanceof Statement ) {
            try {
                ((Statement)object).close();
            } catch (SQLException e) {}
        } else
        // array of row of a table
        if( object instanceof ResultSet ) {
            try {
                ((ResultSet)object).close();
            } catch (SQLException e) {}
        }
    }/** end private void closeForce( Object object ) {} **/

    // ปิดและลบ target database ที่สร้างไม่สำเร็จ
    private void dropTarget(Connection target) {
        // The connection is closed first; for a URL not starting with "jdbc:derby:" nothing more
        // happens.
        closeForce(target);
        String url = this.targetConfig.getDBURL();
        if (url == null || !url.startsWith("jdbc:derby:"))
            return;
        try {
            // Connecting with ";shutdown=true" shuts down that embedded database so its files are
            // released before deletion; Derby reports a successful shutdown by throwing
            // SQLException, so the exception is ignored.
            DriverManager.getConnection(url + ";shutdown=true",
                this.targetConfig.getUserName(), this.targetConfig.getPassword()).close();
        } catch (SQLException e) {}
        // Strips the prefix and any attributes, e.g. "jdbc:derby:/data/c1;create=true" gives the
        // directory "/data/c1".
        String path = url.substring("jdbc:derby:".length());
        if (path.indexOf(';') >= 0)
            path = path.substring(0, path.indexOf(';'));
        File dir = new File(path);
        String home = System.getProperty("derby.system.home");
        // Embedded Derby resolves relative database names against derby.system.home, so the same
        // base is used here; without that property the path stays relative to the working
        // directory.
        if (!dir.isAbsolute() && home != null)
            dir = new File(home, path);
        FileUtility.removeDir(dir);
    }

    /*
     * รัน SQL script จาก resource ของ RDBRepository โดยแทน {0} ด้วย schemaName
     * ignoreErrors: ไม่สนใจ SQLException ของแต่ละคำสั่ง
     */

		 private void executeSQL(Connection connection,String schemaName,String file, boolean ignoreErrors)
			 throws SQLException,
			 MigratorException
		 {
		 
			 InputStream    input;
			 Statement      query;
			 InputStreamReader reader;
			 BufferedReader       bufferedReader;
			 String         line, statement;
			 StringBuffer   buffer;

			 // The class is loaded once and cached in the static field; getResourceAsStream with a
			 // plain name resolves the script relative to that class's package.
			 if (repositoryClass == null) {repositoryClass = 	loadClass("com.ibm.es.crawler.state.RDBRepository");};
			 
			 input = repositoryClass.getResourceAsStream(file);
			 // A missing script is reported as MigratorException rather than SQLException, so it
			 // passes through migrate's SQLException handlers to the caller.
			 if(input==null){
				 Message message=new Message(603986725,Codes.ES_ERR_CRWL_STATE_FILE_NOT_FOUND_ERROR,file);
				 logger.error(message);
				 throw new MigratorException(message);
			 }
		
			 try{
				 //lock connection
				 synchronized(connection){
			
					 reader = null;
					 try{
						 reader= new InputStreamReader(input);
			 
						 //statement create
						 query=connection.createStatement();
						 try{
							 bufferedReader = new BufferedReader(reader);
							 try{
								 buffer=new StringBuffer(256);
								 // Trimmed lines are appended with nothing between them, so a
								 // statement split over several lines must break where no space is
								 // needed.
								 while ((line=bufferedReader.readLine())!=null){
									 line=line.trim();
									 
									 // Lines starting with "--" are skipped whole; a comment after
									 // SQL on the same line stays part of the statement.
									 if (line.startsWith("--")) continue;
									 
									//แทน {0} ด้วย schemaName
									statement= MessageFormat.format(line,schemaName);
									 
									// The format call replaces {0} with the schema, e.g. "CREATE
									// TABLE {0}.CDSR" becomes "CREATE TABLE ESADMIN.CDSR" for the
									// static entry points; a single quote in a line is a
									// MessageFormat quote, so literal quotes must be written
									// doubled.
									buffer.append(statement);
			 
									// A statement ends at a line that ends with ";"; the semicolon
									// is removed and the accumulated text is run as one statement.
									if (statement.endsWith(";")){
					
										buffer.deleteCharAt(buffer.length()-1);
			 
										logger.debug(603986725,"Execute SQL : "+buffer.toString());
										try{
										 query.execute(buffer.toString());
										} catch(SQLException e){
											// With ignoreErrors false the first failing statement
											// stops the script; with true the script continues
											// with the next statement.
											if(!ignoreErrors) throw e;
										}
			 
										// Clears the buffer for the next statement; text after the
										// last ";" in the file is never executed.
										buffer.setLength(0);
									}
								}
							}finally{bufferedReader.close();}
						}finally{reader.close();}
						query.close();
						query=null;
			
						// Commits once the whole script has been read and run.
						connection.commit();
					} catch (IOException e){
						//builder message
						Message message = new Message(603986725,Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
						//log message
						logger.error(message);
						throw new MigratorException(message);
						}
						}
					}
				finally{
					// Closing the raw stream here also covers failures before the reader exists;
					// errors on close are ignored.
					try{input.close();}catch(IOException e){}
				}
			 }

	/**
	 * Builds "jdbc:db2:<db2dbname>" for the source, e.g. "SAMPLE" gives "jdbc:db2:SAMPLE", and a
	 * Derby URL under ProductInfo's data directory with a per-crawler subdirectory named by
	 * crawlerId; the target uses schema ESADMIN and null credentials.
	 */
	public static void migrate(
	    String db2dbname, String db2schema, String db2user, String db2Password,
	    String crawlerId, boolean destructive )
	
	    throws Exception
	{
	    StringBuffer buff = new StringBuffer();
	    buff.append( "jdbc:db2:" ).append( db2dbname );
	    String sourceDBURL = buff.toString();
	    
	    buff = new StringBuffer();
        buff.append( "jdbc:derby:" ).append( ProductInfo.getDerbyDataDirectory())
            .append( File.separator ).append( "OmniFind_crawlers" ). 
            append( File.separator ).append( crawlerId );
        String targetDBURL = buff.toString();
	    
	    DBConfig sourceConfig = new DBConfig( sourceDBURL,
	        "com.ibm.db2.jcc.DB2Driver", db2schema, db2user, db2Password );
	    DBConfig targetConfig = new DBConfig( targetDBURL,
		    "org.apache.derby.jdbc.EmbeddedDriver", "ESADMIN", null, null );
	    
	    boolean useOldParentRecords = false;
	    // Schemas starting with "AK" select the CDSR copy that rewrites URIs, e.g. "AKCRAWL" gives
	    // true and "ESCRAWL" false; a null db2schema throws NullPointerException here.
	    if ( db2schema.startsWith( "AK")) {
	        useOldParentRecords = true;
	    }
        try {
	    Migrator84 migrator = new Migrator84( sourceConfig, targetConfig,
            destructive, useOldParentRecords );
        migrator.migrate();
    } catch( MigratorException e ) {
        // The Message was already logged where the exception was created; it is logged again here
        // and then rethrown.
        logger.error( e.getCrawlerMessage());
        throw e;
    }
}
/** end of public static void migrate(
            String db2dbname, String db2schema, String db2user, String db2Password,
            String crawlerId, boolean destructive )
    
            throws Exception
        {} **/

public static void migrate(
        String db2dbname, String db2schema, String db2user, String db2Password,
        String crawlerId, String derbyDataDirectory,
        boolean destructive )
        throws Exception
    {
        // Same steps as the other overload, except that the Derby data directory comes from the
        // argument instead of ProductInfo.
        StringBuffer buff = new StringBuffer();
        buff.append( "jdbc:db2:" ).append( db2dbname );
        String sourceDBURL = buff.toString();
        buff = new StringBuffer();
        buff.append( "jdbc:derby:" ).append( derbyDataDirectory )
            .append( File.separator ).append( "OmniFind_crawlers" ).
            append( File.separator ).append( crawlerId );
        String targetDBURL = buff.toString();
        DBConfig sourceConfig = new DBConfig( sourceDBURL,
            "com.ibm.db2.jcc.DB2Driver", db2schema, db2user, db2Password );
        DBConfig targetConfig = new DBConfig( targetDBURL,
            "org.apache.derby.jdbc.EmbeddedDriver", "ESADMIN", null, null );
        boolean useOldParentRecords = false;
        if( db2schema.startsWith( "AK" ))
            useOldParentRecords = true;
        
        try {
            Migrator84 migrator = new Migrator84( sourceConfig, 
                targetConfig, destructive, useOldParentRecords );
            migrator.migrate();
        } catch( MigratorException e ) {
            logger.error( e.getCrawlerMessage() );
            throw e;
        }
    }
    /** end of  public static void migrate(
            String db2dbname, String db2schema, String db2user, String db2Password,
            String crawlerId, String derbyDataDirectory,
            boolean destructive )
            throws Exception
        {}**/

    public static void main( String[] args ) {
        // Needs at least db2dbname, db2schema and crawlerID; fewer arguments print usage and exit
        // with status 1.
        if( args.length < 3 ) {
            System.out.println( "Usage: " + 
                Migrator84.class.getName() +
              " db2dbname db2schema" +
              " crawlerID [db2user] [db2password] [destructive]" );

            System.exit( 1 ); 
        }
        
        try {
            // An optional argument that is missing or empty becomes null, so "" can be passed to
            // skip the user but still give a password.
            String db2user     = args.length < 4? null: ((args[3].length()<=0)?null:args[3]);
            String db2password = args.length < 5? null: ((args[4].length()<=0)?null:args[4]);
            String data         = args.length < 6? null: ((args[5].length()<=0)?null:args[5]);
            
            // Only the exact sixth argument "destructive" sets the flag; any other value leaves it
            // false.
            boolean destructive = (data != null) && data.equals( "destructive" );

            // crawlerID is the third command-line argument but the fifth parameter of migrate.
            migrate( args[0], args[1], db2user, db2password, args[2], destructive);
            } catch( Throwable t ) {
                // Any failure is printed and main returns normally, so the exit status does not
                // show the error.
                t.printStackTrace();
            }
    }/** end public static void main( String[] args ) {} **/

    /**
     * Set lazily by executeSQL to locate the SQL scripts.
     */
    static Class repositoryClass;

    //load class ตามชื่อ
    static Class  loadClass(String className)
    {
        try
        {
            return Class.forName (className);
        }
        catch ( ClassNotFoundException e )
        {
            // The checked exception becomes an Error, which escapes migrate's SQLException and
            // MigratorException handlers.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
    
    //record ของตาราง CDSR
    private static class CDSRecord {
        /**
         * Mirrors HASH, URI, PRHASH and EXCLUDED; parent is a Long so that no parent is null
         * rather than 0, and copyVBRCDSR overwrites uri with its rewritten form.
         */
        private long    hash;
        private String  uri;
        private Long    parent;
        private short   excluded;
    }
}
