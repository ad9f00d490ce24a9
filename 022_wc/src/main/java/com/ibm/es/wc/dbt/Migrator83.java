/*
 * Copies crawl records from the old crawldatarecs table into new bucket, url, ipv4, ipv6 and
 * robots tables in one database schema, and can then drop the old tables. Every public entry point
 * first calls _init, which picks a logger, starts the shared DBConnectionManager if needed and
 * opens the single connection m_dbc. All later statements run on that connection. migrate() treats
 * an existing bucket table as proof that migration already ran. Otherwise it creates the tables,
 * runs two passes over crawldatarecs linked by the m_cdruh2urldis hash map, and, when destructive,
 * calls destroyOld(). release() closes the connection and drops the shared references.
 */
package com.ibm.es.wc.dbt;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.db.DBConfig;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.db.DBConnectionManager;
import com.ibm.es.wc.db.DBConstants;
import com.ibm.es.wc.db.DBStatement;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.err.adm.OpCompletedNotice;
import com.ibm.es.wc.err.adm.OpSkipNotice;
import com.ibm.es.wc.err.adm.OpStartNotice;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.util.Hash64;
import com.ibm.es.wc.util.Strings;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Migrates the old crawl data tables to the bucket/url table layout.
 */
public class Migrator83
{
  /**
   * Assigned only by _checkLogger when omnifind mode is off; it holds the "Simple" manager that
   * the logger comes from.
   */
  private static LogManager commonLoggerManager = null;
  
  /**
   * Static and assigned in _checkLogger during _init, so every method that logs relies on _init
   * having run first.
   */
  private static Logger logger;
  public static final String s_agent = "Migrator83";

  /**
   * Supplies the database and schema names; a blank value for either makes each public method
   * return without touching tables.
   */
  private DBConfig m_dbConfig = null;
  /**
   * The constructor always sets this to s_agent, so _createDBConnection takes its two-argument
   * branch.
   */
  private String  m_dbConfigName = null;
  /**
   * When true, migrate() calls destroyOld() after the new tables are filled.
   */
  private boolean m_destructive = false;
  /**
   * Guards _init so its work runs at most once per instance.
   */
  private boolean m_init = false;
  private DBConnectionManager m_dbcm = null;
  /**
   * Single connection used by every DBStatement in this class; it is null before _init and after
   * release().
   */
  private DBConnection        m_dbc  = null;

  /**
   * Only stores settings; no logging or database work happens until migrate() or destroyOld() is
   * called.
   */
  public Migrator83(DBConfig dbConfig, boolean destructive)
  {
    m_dbConfig = dbConfig;
    m_dbConfigName = s_agent;
    m_destructive = destructive;
  }

  private void _init() throws WebCrawlerException
  {
    final int fid = 0x40000209;

    if ( !m_init )
    {
      // The flag is set before the work, so a second call never repeats initialisation, even when
      // the first attempt threw.
      m_init = true;
      final String opName = "Migrator83 init";
      try
      {
        _checkLogger();
        // With a blank name the logger is set but no connection is made; migrate() and
        // destroyOld() repeat this test and return early as well.
        if (Strings.isWSN(m_dbConfig.getDBName()) || Strings.isWSN(m_dbConfig.getSchemaName()))
        {
          return;
        }
        m_dbcm = DBConnectionManager.instance();
        _checkDBConnectionManager();
        _createDBConnection();
      }
      catch ( Exception e )
      {
        // Any failure from the logger, manager or connection setup is wrapped with this method's
        // id.
        throw new OperationFailedException( fid, opName, e );
      }
    }
  }

  public void migrate() throws WebCrawlerException
  {
    final int fid = 0x4000020a;
    try
    {
      final String opName = "Migrator83 migration";

      _init();
      if (Strings.isWSN(m_dbConfig.getDBName()) || Strings.isWSN(m_dbConfig.getSchemaName()))
      {
        return;
      }
      // An existing bucket table marks the migration as done, so a second run only logs a skip
      // notice and changes nothing.
      if ( _tableExists( "bucket" ) )
      {
        logger.info(new OpSkipNotice(fid, opName).getCrawlerMessage());
        return;
      }
      logger.info(new OpStartNotice(fid, opName).getCrawlerMessage());

      // The tables must exist before the copy step, because _migrateCDR2URLTable inserts into url
      // and bucket.
      _createNewTables();
      _migrateCDR2URLTable();

      // The old tables are dropped only after the copy has finished without throwing.
      if ( m_destructive )
      {
        destroyOld();
      }
      logger.info(new OpCompletedNotice(fid, opName).getCrawlerMessage());
    }
    catch ( WebCrawlerException wce )
    {
      logger.error(wce.getCrawlerMessage());
      throw wce;
    }
  }

  /**
   * Each drop helper catches and logs its own failure as a warning. A missing old table therefore
   * does not stop the helpers that come after it.
   */
  public void destroyOld() throws WebCrawlerException
  {
    final int fid = 0x4000020b;
    try
    {
      final String opName = "destroy old";

      _init();
      if (Strings.isWSN(m_dbConfig.getDBName()) || Strings.isWSN(m_dbConfig.getSchemaName()))
      {
        return;
      }

      logger.info(new OpStartNotice(fid, opName).getCrawlerMessage());
      _dropOldDNS();
      _dropOldCDR();
      _dropUnusedTables();
      _dropOldBS();
      logger.info(new OpCompletedNotice(fid, opName).getCrawlerMessage());

    }
    catch ( WebCrawlerException wce )
    {
      logger.error(wce.getCrawlerMessage());
      throw wce;
    }
  }

  /**
   * Errors from close are swallowed. The finally block clears the connection, the manager and the
   * hash map whether or not close succeeded.
   */
  public void release() throws WebCrawlerException
  {
    try {
      if (m_dbc != null)
      {
        m_dbc.close();
      }
    } catch (Exception e) {
      // this is a non-issue
    } finally {
      m_cdruh2urldis = null;
      m_dbc  = null;
      m_dbcm = null;
    }
  }

  private void _checkLogger()
  {
    // In omnifind mode the default LogManager instance is used; otherwise a "Simple" manager is
    // built with the arguments shown and kept in commonLoggerManager.
    if (isOmnifindMode())
      logger = LogManager.instance().getLogger( Migrator83.class );
    else
    {
      commonLoggerManager = LogManager.instance( "Simple", new Object[] { null, new Integer( 8 ) } );
      logger = commonLoggerManager.getLogger( Migrator83.class );
    }
  }

  /**
   * When the manager is already running, this method returns at once, without registering the
   * config or logging a completed notice.
   */
  private void _checkDBConnectionManager()
    throws WebCrawlerException
  {
    final int fid = 0x4000020f;
    final String opName = "check DB connection manager";

    logger.info(new OpStartNotice(fid, opName).getCrawlerMessage());

    try
    {
      if ( m_dbcm.isRunning() ) return;

      // Registers m_dbConfig under s_agent before init and start, so that createConnection can
      // find it by that name.
      m_dbcm.addDBConfig( s_agent, m_dbConfig, false );
      m_dbcm.init();
      m_dbcm.start();
      logger.info(new OpCompletedNotice(fid, opName).getCrawlerMessage());
    }

    catch ( WebCrawlerException e )
    {
      throw new OperationFailedException( fid, opName, e );
    }

  }

  private void _createDBConnection()
    throws WebCrawlerException
  {
    final int fid = 0x40000210;
    final String opName = "create DB connection";

    logger.info(new OpStartNotice(fid, opName).getCrawlerMessage());

    try
    {
      if ( m_dbConfigName == null )
      {
        m_dbc = DBConnectionManager.instance().createConnection( s_agent );
      }
      else
      {
        m_dbc = DBConnectionManager.instance().createConnection( m_dbConfigName, s_agent );
      }
      logger.info(new OpCompletedNotice(fid, opName).getCrawlerMessage());
    }
    catch ( Exception e )
    {
      // Clearing m_dbc on failure means no half-made connection is kept.
      m_dbc = null;
      throw new OperationFailedException( fid, opName, e );
    }
  }

  /**
   * The order matters only in that robots is replaced last; each create step checks its own table
   * on its own.
   */
  private void _createNewTables() throws WebCrawlerException
  {
    _createBucketTable();
    _createURLTable();
    _createIPTables();
    _replaceRobotsTable();
  }

  private void _createBucketTable() throws WebCrawlerException
  {
    final int fid = 0x40000212;
    final String opName = "create table,index (bucket)";

    // Called only after migrate() has made the same check, so this skip path is reached only if
    // the table appeared in between.
    if ( _tableExists( "bucket" ) )
    {
      logger.info(new OpSkipNotice(fid, opName).getCrawlerMessage());
      return;
    }
    logger.info(new OpStartNotice(fid, opName).getCrawlerMessage());

    StringBuffer sb = new StringBuffer();
    sb.append( "create table %s.bucket (" );
    sb.append( " hosthash BIGINT NOT NULL PRIMARY KEY," );
    sb.append( " protonum SMALLINT NOT NULL," );
    sb.append( " hostname VARCHAR(255) NOT NULL," );
    sb.append( " port INTEGER NOT NULL," );
    sb.append( " dnsdate INTEGER," );
    sb.append( " dnsfailcount INTEGER," );
    sb.append( " robotsdate INTEGER," );
    sb.append( " robotsfailcount INTEGER," );
    sb.append( " servertype VARCHAR(255)," );
    sb.append( " volatile INTEGER," );
    sb.append( " activatedate INTEGER," );
    sb.append( " scandate INTEGER," );
    sb.append( " scancount INTEGER," );
    sb.append( " crawldate INTEGER," );
    sb.append( " uncrawledcount INTEGER,");
    sb.append( " deactivatedate INTEGER" );
    sb.append( " ) IN main4ktsp");
    // Each %s marker in the statement text stands just before a table or index name and is passed
    // to DBStatement as written.
    _execUpdate( sb.toString(), opName, "table" );

    // The unique index covers hosthash, dnsdate and robotsdate. hosthash alone is already the
    // primary key.
    _execUpdate( "CREATE UNIQUE INDEX %s.bucketidx ON %s.bucket(hosthash,dnsdate,robotsdate)", opName, "index" );
    _execUpdate( "ALTER TABLE %s.bucket VOLATILE", opName, "alter" );
    logger.info(new OpCompletedNotice(fid, opName).getCrawlerMessage());

  }

  private void _createURLTable() throws WebCrawlerException
  {
    final int fid = 0x40000213;
    final String opName = "create table,index (URL)";

    // Unlike the bucket step, no start notice is logged before the url table is created.
    if ( _tableExists( "url" ) )
    {
      logger.info(new OpSkipNotice(fid, opName).getCrawlerMessage());
      return;
    }

    StringBuffer sb = new StringBuffer();

    sb.append("create table %s.url (");
    sb.append(" httpcode SMALLINT,");
    sb.append(" httpcodecount SMALLINT,");
    sb.append(" hosthash BIGINT NOT NULL,");
    sb.append(" urlhash BIGINT NOT NULL PRIMARY KEY,");
    sb.append(" discoverer BIGINT,");
    sb.append(" creationdate INTEGER,");
    sb.append(" crawldate INTEGER,");
    sb.append(" recrawldate INTEGER,");
    sb.append(" serverdate INTEGER,");
    sb.append(" expiredate INTEGER,");
    sb.append(" modifieddate INTEGER,");
    sb.append(" fingerprint INTEGER,");
    sb.append(" flags1 INTEGER,");
    sb.append(" urlstr VARCHAR(4096) NOT NULL");
    sb.append(" ) in main32ktsp");

    _execUpdate( sb.toString(), opName, "table" );
    _execUpdate( "CREATE INDEX %s.urlidx on %s.url(hosthash,crawldate,recrawldate)", opName, "index" );
    _execUpdate( "ALTER TABLE %s.url VOLATILE", opName, "alter" );
    logger.info(new OpCompletedNotice(fid, opName).getCrawlerMessage());

  }

  /**
   * The ipv4 and ipv6 tables are checked and created separately, so a run can add one when only
   * the other exists.
   */
  private void _createIPTables() throws WebCrawlerException
  {
    final int fid = 0x40000214;
    String opName = "create IPV4 table";

    StringBuffer sb = new StringBuffer();

    if ( _tableExists( "ipv4" ) )
    {
      logger.info(new OpSkipNotice(fid, opName).getCrawlerMessage());
    }
    else
    {
      logger.info(new OpStartNotice(fid, opName).getCrawlerMessage());
      sb.append( "CREATE TABLE %s.ipv4 (" );
      sb.append( " hosthash BIGINT NOT NULL," );
      sb.append( " address CHAR(4) FOR BIT DATA NOT NULL" );
      sb.append( " ) IN main4ktsp" );
      _execUpdate( sb.toString(), opName, "create" );
    }
    opName = "create IPV6 table";
    if ( _tableExists( "ipv6" ) )
    {
      logger.info(new OpSkipNotice(fid, opName).getCrawlerMessage());
    }
    else
    {
      logger.info(new OpStartNotice(fid, opName).getCrawlerMessage());
      // delete clamps the end index to the buffer's length, so this empties any ipv4 text left in
      // the buffer, and it is a no-op when ipv4 was skipped.
      sb.delete( 0, Integer.MAX_VALUE );
      sb.append( "CREATE TABLE %s.ipv6 (" );
      sb.append( " hosthash BIGINT NOT NULL," );
      sb.append( " address CHAR(16) FOR BIT DATA NOT NULL" );
      sb.append( " ) IN main4ktsp" );
      _execUpdate( sb.toString(), opName, "create" );
    }
  }

  /**
   * The old robots table is dropped without first checking that it exists. A failed drop throws,
   * which ends the migration before the new table is created. Old robots rows are not copied.
   */
  private void _replaceRobotsTable() throws WebCrawlerException
  {
    final String opName = "replace robots";

    _execUpdate( "DROP TABLE %s.robots", opName, "drop" );

    StringBuffer sb = new StringBuffer();
    sb.append( "CREATE TABLE %s.robots (" );
    sb.append( " hosthash BIGINT NOT NULL PRIMARY KEY," );
    sb.append( " robotstxt VARCHAR(32600) FOR BIT DATA" );
    sb.append( " ) IN main32ktsp" );
    _execUpdate( sb.toString(), opName, "create" );
  }

  /**
   * Pass one maps each old urlhash to the hash that CURL computes for the same URL. Pass two
   * rewrites every row into url, using that map to translate discoverer, and adds one bucket row
   * per host.
   */
  private void _migrateCDR2URLTable() throws WebCrawlerException
  {
    final int fid = 0x40000216;
    final String opName = "migrate CDR";
    // Records the hosts already inserted into bucket, so each host costs at most one successful
    // insert per run.
    HashSet<Hash64> hostHashesWritten = new HashSet<Hash64>(2000);

    StringBuffer firstPassSB = new StringBuffer();
    firstPassSB.append("select");
    firstPassSB.append(" urlstr,");
    firstPassSB.append(" urlhash,");
    firstPassSB.append(" discoverer");
    firstPassSB.append(" from %s.crawldatarecs with ur");

    // The numbered comments give JDBC column positions, which the getters below rely on.
    StringBuffer sbq = new StringBuffer();
    sbq.append("select");
    sbq.append(" urlstr,"); 			// 1
    sbq.append(" urlhash,");
    sbq.append(" creationdate,");
    sbq.append(" crawldate,");
    sbq.append(" recrawldate,"); 			// 5
    sbq.append(" serverdate,");
    sbq.append(" expiredate,");
    sbq.append(" modifieddate,");
    sbq.append(" httpcode,");
    sbq.append(" httpcode_history,"); 		// 10
    sbq.append(" fingerprint,");
    sbq.append(" discoverer,");
    sbq.append(" noindex,");
    sbq.append(" nofollow");
    sbq.append(" from %s.crawldatarecs with ur");

    StringBuffer sbu = new StringBuffer();
    // There is no column list, so the fourteen values must follow the column order of the url
    // table's CREATE TABLE statement.
    sbu.append("insert into %s.url values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

    StringBuffer sbu2 = new StringBuffer();
    sbu2.append("insert into %s.bucket (hosthash,protonum,hostname,port) values (?,?,?,?)");

    DBStatement fpq = null;
    DBStatement q1 = null, u1 = null, u2 = null;

    int pendingCount = 0;
    try
    {
        // First pass to load old urlhash to new urlhash
    	fpq = new DBStatement( firstPassSB.toString(), m_dbc );
        q1 = new DBStatement( sbq.toString(), m_dbc );
        u1 = new DBStatement( sbu.toString(), m_dbc );
        u2 = new DBStatement( sbu2.toString(), m_dbc );
        // Indexed by column position minus one. Slots 0 and 1 are never set, because a null urlstr
        // skips the row and urlhash is not read in this pass.
        boolean[] wasnull = new boolean[14];
        ResultSet rs = null;

        try {
            rs = fpq.executeQuery();
            while ( rs.next())
            {
            	// Rows with a null string or hash, or an invalid URL, get no mapping, so any
            	// discoverer that points to them is later reset to 0.
            	String urlStr = rs.getString(1); if (rs.wasNull()) continue;
            	long oldURLHash = rs.getLong(2); if (rs.wasNull()) continue;
                CURL curl = new CURL(urlStr);
                if (!curl.isValid()) continue;
                // Keyed by the old hash; a duplicate old hash overwrites the earlier entry.
                m_cdruh2urldis.put(oldURLHash, curl.getURLHash().longValue());
            }
        } finally {
            if (rs != null) {
            	try {
            		rs.close();
            	} catch(Exception e) {
            		// ignore
            	} finally {
            		rs = null;
            	}
            }
        }
        // The url hash stored below is recomputed from the parsed URL, not copied from column 2.
        rs = q1.executeQuery();
        while (rs.next())
        {
        	String urlStr = rs.getString(1); if (rs.wasNull()) continue;
        	int creationDate = rs.getInt(3); wasnull[2] = rs.wasNull();
        	int crawlDate = rs.getInt(4); wasnull[3] = rs.wasNull();
        	int recrawlDate = rs.getInt(5); wasnull[4] = rs.wasNull();
        	int serverDate = rs.getInt(6); wasnull[5] = rs.wasNull();
        	int expireDate = rs.getInt(7); wasnull[6] = rs.wasNull();
        	int modifiedDate = rs.getInt(8); wasnull[7] = rs.wasNull();
        	short httpCode = rs.getShort(9); wasnull[8] = rs.wasNull();
        	short httpCodeHistory = rs.getShort(10); wasnull[9] = rs.wasNull();
        	int fingerprint = rs.getInt(11); wasnull[10] = rs.wasNull();
        	long discoverer = rs.getLong(12); wasnull[11] = rs.wasNull();
        	int noIndex = rs.getInt(13); wasnull[12] = rs.wasNull();
        	int noFollow = rs.getInt(14); wasnull[13] = rs.wasNull();
        	int flags1 = 0;

        	// set flags if required
        	if (!wasnull[12] || !wasnull[13])
        	{
        		if (wasnull[12]) noIndex = 0;
        		if (wasnull[13]) noFollow = 0;
        		if (noIndex != 0) flags1 |= 0x00000001;
        		if (noFollow != 0) flags1 |= 0x00000002;
        		// set to false so code below puts computed flags1 in table
        		wasnull[12] = false;
        	}

        	CURL curl = new CURL(urlStr);
        	if (!curl.isValid()) continue;

        	// A null discoverer stays null and 0 stays 0. Any other value is translated through
        	// the first-pass map, or set to 0 with a warning when it has no mapping.
        	if (!wasnull[11] && discoverer != 0)
        	{
        	    Long newDiscoverer = m_cdruh2urldis.get(discoverer);
        	    if (newDiscoverer == null)
        	    {
        	        logger.warn(new GenericException(fid,
        	                "No mapping for discoverer " + discoverer + "; continuing").getCrawlerMessage());
        	        discoverer = 0L;
        	    }
        	    else discoverer = newDiscoverer.longValue();
        	}

        	// Parameter positions from here to 14 follow the url table's column order, and each
        	// null source column is written as SQL null.
        	if (wasnull[8])
        		u1.setShortNull(1);
        	else
        		u1.setShort(1, httpCode);

        	if (wasnull[9])
        		u1.setShortNull(2);
        	else
        		u1.setShort(2, httpCodeHistory);

        	u1.setLong(3,curl.getHostHash().longValue());
        	u1.setLong(4,curl.getURLHash().longValue());

        	if (wasnull[11])
        		u1.setLongNull(5);
        	else
        		u1.setLong(5, discoverer);

        	if (wasnull[2])
        		u1.setIntNull(6);
        	else
        		u1.setInt(6, creationDate);

        	if (wasnull[3])
        		u1.setIntNull(7);
        	else
        		u1.setInt(7, crawlDate);

        	if (wasnull[4])
        		u1.setIntNull(8);
        	else
        		u1.setInt(8, recrawlDate);

        	if (wasnull[5])
        		u1.setIntNull(9);
        	else
        		u1.setInt(9, serverDate);

        	if (wasnull[6])
        		u1.setIntNull(10);
        	else
        		u1.setInt(10, expireDate);

        	if (wasnull[7])
        		u1.setIntNull(11);
        	else
        		u1.setInt(11, modifiedDate);

        	if (wasnull[10])
        		u1.setIntNull(12);
        	else
        		u1.setInt(12, fingerprint);

        	if (wasnull[12])
        		u1.setIntNull(13);
        	else
        		u1.setInt(13, flags1);

        	// The normalised string form from CURL is stored, not the raw urlstr.
        	u1.setString(14, curl.toString());

        	try
        	{
        		u1.addBatch();
        		pendingCount++;
        		// Rows are sent in batches of 100. The counter is reset before executeBatch, so a
        		// batch that fails is not counted again.
        		if (pendingCount >= 100)
        		{
        			pendingCount = 0;
           			u1.executeBatch();
        		}
        	}
        	catch (SQLException sqle)
        	{
        		// Only a duplicate-key error is logged and skipped. Any other SQL error leaves the
        		// loop and becomes an OperationFailedException below.
        		if (sqle.getErrorCode() != DBConstants.S_SQLEC_DUPLICATE_UNIQUE_KEY) throw sqle; // -803 is unique constraint violation; ignore
        		logger.warn(new OperationFailedException(fid,
        				"Insert " + curl, sqle).getCrawlerMessage());
        	}

        	// A host whose insert hit a duplicate key is never added to the set, so later URLs of
        	// that host try the insert again and log another warning.
        	if (hostHashesWritten.contains(curl.getHostHash())) continue;
        	try
        	{
        		u2.setLong(1, curl.getHostHash().longValue());
        		u2.setShort(2, (short)curl.getProtocolNumber());
        		u2.setString(3, curl.getHostname());
        		u2.setInt(4,curl.getPort());
          		u2.executeUpdate();
        		hostHashesWritten.add(curl.getHostHash());
        	}
        	catch (SQLException sqle)
        	{
        		if (sqle.getErrorCode() != DBConstants.S_SQLEC_DUPLICATE_UNIQUE_KEY) throw sqle; // ignore this unique constraint violation
        		logger.warn(new OperationFailedException(fid,
        				"Insert host " + curl.getHostname(), sqle).getCrawlerMessage());
        	}
        }
        // Sends the last partial batch; for example, 250 rows leave 50 pending here.
        if (pendingCount > 0)
        {
        	pendingCount = 0;
        	try
        	{
           		u1.executeBatch();
        	}
        	catch (SQLException sqle)
        	{
        		if (sqle.getErrorCode() != DBConstants.S_SQLEC_DUPLICATE_UNIQUE_KEY) throw sqle; // -803 is unique constraint violation; ignore
        		logger.warn(new OperationFailedException(fid,
        				"Insert final batch", sqle).getCrawlerMessage());
        	}
        }
    }
    catch ( SQLException sqle )
    {
      throw new OperationFailedException( fid, opName, sqle );
    }
    catch ( Exception e )
    {
      throw new OperationFailedException( fid, opName, e );
    }
    finally {
      // Each statement is closed in its own try, so one failing close does not prevent the others
      // from closing.
      hostHashesWritten.clear();
      try {
          if (fpq != null) fpq.close();
      } catch (Exception e) {
      } finally {
    	  fpq = null;
      }
      try {
          if (q1 != null) q1.close();
      } catch (Exception e) {
      } finally {
    	  q1 = null;
      }
      try {
          if (u1 != null) u1.close();
      } catch (Exception e) {
      } finally {
          u1 = null;
      }
      try {
          if (u2 != null) u2.close();
      } catch (Exception e) {
      } finally {
    	  u2 = null;
      }
    }
  }

  /**
   * Filled by the first pass and read by the second; release() sets it to null.
   */
  private HashMap<Long,Long> m_cdruh2urldis = new HashMap<Long,Long>(10000);

  /**
   * The first failing statement ends this helper with a warning. For example, if dnsindex cannot
   * be dropped, both dns tables remain.
   */
  private void _dropOldDNS() throws WebCrawlerException
  {
    final int fid = 0x40000217;
    final String opName = "drop old DNS";
    try
    {
      logger.info(new OpStartNotice(fid, opName).getCrawlerMessage());
      _execUpdate( "DROP INDEX %s.dnsindex", opName, "index" );
      _execUpdate( "DROP TABLE %s.dns_entries", opName, "entries" );
      _execUpdate( "DROP TABLE %s.dns_aliases", opName, "aliases" );
      logger.info(new OpCompletedNotice(fid, opName).getCrawlerMessage());
    }
    catch ( WebCrawlerException wce )
    {
      // The failure is not rethrown, so destroyOld goes on to the next helper.
      logger.warn( wce.getCrawlerMessage() );
    }
  }

  private void _dropOldCDR() throws WebCrawlerException
  {
    final int fid = 0x40000218;
    final String opName = "drop old CDR";
    try
    {
      logger.info(new OpStartNotice(fid, opName).getCrawlerMessage());
      _execUpdate( "DROP INDEX %s.urlindex", opName, "index" );
      _execUpdate( "DROP TABLE %s.crawldatarecs", opName, "table" );
      logger.info(new OpCompletedNotice(fid, opName).getCrawlerMessage());
    }
    catch ( WebCrawlerException wce )
    {
      logger.warn( wce.getCrawlerMessage() );
    }
  }

  private void _dropUnusedTables() throws WebCrawlerException
  {
    final int fid = 0x40000219;
    final String opName = "drop unused tables";
    try
    {
      logger.info(new OpStartNotice(fid, opName).getCrawlerMessage());
      _execUpdate( "DROP TABLE %s.priority", opName, "priority" );
      _execUpdate( "DROP TABLE %s.webpages", opName, "webpages" );
      logger.info(new OpCompletedNotice(fid, opName).getCrawlerMessage());
    }
    catch ( WebCrawlerException wce )
    {
      logger.warn( wce.getCrawlerMessage() );
    }
  }

  private void _dropOldBS() throws WebCrawlerException
  {
    final int fid = 0x4000021a;
    final String opName = "drop old bucket status";

    try
    {
      logger.info(new OpStartNotice(fid, opName).getCrawlerMessage());
      _execUpdate( "DROP INDEX %s.bucketindex", opName, "index" );
      _execUpdate( "DROP TABLE %s.bucketstatus", opName, "table" );
      logger.info(new OpCompletedNotice(fid, opName).getCrawlerMessage());
    }
    catch ( WebCrawlerException wce )
    {
      logger.warn( wce.getCrawlerMessage() );
    }
  }

  /**
   * Reads the catalog table syscat.tables, where unquoted names are stored in upper case, hence
   * the toUpperCase calls. True only when exactly one row matches.
   */
  private boolean _tableExists( String tableName )
  throws WebCrawlerException
  {
    final int fid = 0x4000021b;
    DBStatement q1 = null;
    try
    {
      StringBuffer sb = new StringBuffer();
      sb.append( "select count(*) from syscat.tables" );
      sb.append( " where tabschema = ?" );
      sb.append( " and tabname = ?" );
      sb.append( " with ur" );
      q1 = new DBStatement( sb.toString(), m_dbc );
      q1.setString( 1, m_dbConfig.getSchemaName().toUpperCase() );
      q1.setString( 2, tableName.toUpperCase() );
      int count = 0;
      ResultSet rs = q1.executeQuery();
      if (rs.next())
      {
        count = rs.getInt( 1 );
      }
      else throw new Exception("no data");
      rs.close();
      return (count == 1);
    }
    catch(Exception e)
    {
      throw new OperationFailedException(fid, s_agent, e);
    }
    finally
    {
      try {
          if (q1 != null) q1.close();
      } catch (Exception e) {
      } finally {
    	  q1 = null;
      }
    }
  }

  /**
   * Runs one DDL statement. A failure is reported as op and subOp joined by a colon, such as
   * "replace robots:drop".
   */
  private void _execUpdate( String stmt, String op, String subOp )
    throws WebCrawlerException
  {
    final int fid = 0x4000021c;
    DBStatement dbs = null;
    try
    {
      dbs = new DBStatement( stmt, m_dbc );
      dbs.executeUpdate();
      logger.info(new OpCompletedNotice(fid, subOp).getCrawlerMessage());
    }
    catch ( Exception e )
    {
      throw new OperationFailedException( fid, op + ":" + subOp, e );
    }
    finally
    {
      try {
          if (dbs != null) dbs.close();
      } catch (Exception e) {
      } finally {
    	  dbs = null;
      }
 
    }
  }

  /**
   * Arguments are the database name, the schema name, then an optional user, password and the word
   * "destructive". Empty user or password strings become null.
   */
  public static void main( String[] args )
  {
    if ( args.length < 2)
    {
      System.out.println( "usage: Migrator83 dbname schemaname [username] [password] [destructive]" );
      System.exit(1);
    }
    DBConfig dbConfig = new DBConfig
      ( args[0], args[1],
        (args.length >= 3 && args[2].length() > 0) ? args[2] : null,
        (args.length >= 4 && args[3].length() > 0) ? args[3] : null );
    // Destructive mode needs exactly five arguments with the last equal to "destructive". For
    // example, DB SCH "" "" destructive runs with no user or password and drops the old tables.
    boolean destructive = args.length == 5 && args[4].equals( "destructive" );
    try
    {
      Migrator83 m83 = new Migrator83( dbConfig, destructive );
      // Must be called before migrate, because _checkLogger reads this mode once, during _init.
      m83.setOmnifindMode(false);
      m83.migrate();
      m83.release();
    }
    catch ( WebCrawlerException wce )
    {
      // Failures are only printed; the process exit status is not changed here.
      wce.printStackTrace();
    }
  }
  // When true, the shared log manager is used; otherwise a simple logger is created.
  protected boolean s_omnifindMode = true;
  /**
   * Takes effect only if called before the first migrate() or destroyOld() call, because _init
   * reads the mode only once.
   */
  public void setOmnifindMode(boolean yesno) { s_omnifindMode = yesno; }
  public boolean isOmnifindMode() { return s_omnifindMode; }
}
