/*
 * Keeps crawl state in a server table, one row per target server keyed by SID, and a data table,
 * one row per crawled item keyed by TID, where rows with AGLEVEL above 0 point to a parent row
 * through PRTID. initialize fixes the table names, reads the DBMS kind and runs a bundled script
 * when tables are missing. Each public method then builds SQL from the column constants, binds
 * parameters, executes, commits and wraps any SQLException in a StateRepositoryException.
 * Statements run either on one shared pooled connection or on a connection fetched for the call,
 * handed back through releaseInternalConnection.
 */
package com.ibm.es.crawler.state;

import com.ibm.es.crawler.DSOptionalData;
import com.ibm.es.crawler.DSOptionalDataException;
import com.ibm.es.crawler.ps.connection.ConnectionManager;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import com.ibm.es.oss.message.Codes;

/**
 * State repository backed by the server record table and the data record table of a relational database.
 */
public class RDBRepository extends StateRepository {

  /**
   * The static rdbRepositoryClass field caches this class's Class object. The conditional fills it
   * through classForName on first use and reuses it afterwards, and executeSQL reads the same
   * field to load its script resource.
   */
  private static Logger logger = LogManager.instance().getLogger(
      RDBRepository.rdbRepositoryClass == null ? RDBRepository.rdbRepositoryClass = RDBRepository.classForName("com.ibm.es.crawler.state.RDBRepository") : RDBRepository.rdbRepositoryClass);

  /**
   * DBMS kind reported by ConnectionManager in initialize. Value 2 makes selectOperationNewId use
   * the MAX+1 query, and value 0 is the only one for which loggedAdditionDBMSMessage adds the
   * disk-full warning.
   */
  int rdbType = 0;
  /**
   * Turns DSOptionalData into bytes and back for the OPTIONALDATA column. It is created once in
   * the constructor and used by saveOptionalData and loadOptionalData.
   */
  OptionalDataSerializer serializer = null;

  // db2 error code for sql disk full.
  private static final int DB2_SQL_DISK_FULL = -968;

	/**
	 * Column names are spliced straight into the SQL text, so each must equal the column name in
	 * the server or data table; nothing maps or quotes them.
	 */
	static final String COLUMN_TID  = "TID";
	static final String COLUMN_SID    = "SID";
	static final String COLUMN_SERVER = "SERVERNAME";
	/**
	 * CRAWLDATA holds the data name that identifies a data row, together with SID for top-level
	 * rows in getTID or with PRTID for child rows in addTargetDataRecord.
	 */
	static final String COLUMN_DATA   = "CRAWLDATA";
	static final String COLUMN_STATUS = "CRAWLSTATUS";
	static final String COLUMN_MODE = "CRAWLMODE";
	static final String COLUMN_HASH = "CONFIGHASH";
	static final String COLUMN_STARTDATE ="LASTSTARTDATE";
	static final String COLUMN_ENDDATE	 ="LASTENDDATE";
	static final String COLUMN_TOTAL  = "NTOTAL";
	static final String COLUMN_ERROR  = "NERROR";
	static final String COLUMN_DURATION = "DURATION";
	static final String COLUMN_INSERT = "NINSERT";
	static final String COLUMN_UPDATE = "NUPDATE";
	static final String COLUMN_DELETE = "NDELETE";
	/**
	 * AGLEVEL 0 marks a top-level data row. Rows with a larger AGLEVEL are children whose PRTID
	 * holds the parent's TID, which is how loadTargetServerStatus and getOldSubTIDs query them.
	 */
	static final String COLUMN_AGLEVEL = "AGLEVEL";
	static final String COLUMN_PRTID = "PRTID";
	/**
	 * MAXAGLEVEL lives on the server row and is part of the lookup key in getSID, so the same
	 * server name with a different level gets its own SID.
	 */
	static final String COLUMN_MAXAGLEVEL = "MAXAGLEVEL";
	static final String COLUMN_OPTDATA = "OPTIONALDATA";
	static final String COLUMN_COMPSTARTDATE = "COMPSTARTDATE";
	static final String COLUMN_COMPENDDATE = "COMPENDDATE";
	static final String COLUMN_MAXLASTMOD = "MAXLASTMOD";

      /* the PreparedStatement opetaion code for update table */
	static final int SQL_UPDATE_S	 = 1;
	/**
	 * SQL_UPDATE_SMH sets CRAWLSTATUS, CRAWLMODE and CONFIGHASH, and SQL_UPDATE_S sets CRAWLSTATUS
	 * alone. The same code picks both the SET clause and the bound values, so the two switches in
	 * each update method must stay in step.
	 */
	static final int SQL_UPDATE_SMH   = 2;

      /* the  PreparedStatement operation code for delete table*/
	static final int SQL_DELETE_SID_INIT = 81;
	/**
	 * Delete codes are understood only by deleteOperation; any other value reaches its default
	 * branch and throws.
	 */
	static final int SQL_DELETE_TID_INIT_AG = 82;

      /* the  PreparedStatement operation code for select table */
	static final int SQL_SELECT_SID = 20;
	/**
	 * Select codes for selectOperation. The column order of each list fixes the indexes callers
	 * read: getTID reads TID, CONFIGHASH and CRAWLMODE as columns 1 to 3 of
	 * SQL_SELECT_TID_HASH_MODE.
	 */
	static final int SQL_SELECT_TID_HASH_MODE = 21;
	static final int SQL_SELECT_DATA_ALL = 22;
	static final int SQL_SELECT_SERVER_ALL = 23;
	static final int SQL_SELECT_BOTH_TID = 50;
	static final int SQL_SELECT_BOTH_NAME_TID = 51;

      /* the  PreparedStatement operation code for where clause in table operation */
      static final int SQL_WHERE_NO = 100;
      /**
       * WHERE codes for selectOperation, updateOperation and updateOperation3. Each method accepts
       * only the subset its switches handle and throws StateRepositoryException for the others.
       */
      static final int SQL_WHERE_SID = 101;
      static final int SQL_WHERE_TID = 102;
      static final int SQL_WHERE_SN = 103;
      static final int SQL_WHERE_SID_DN = 104;
      static final int SQL_WHERE_SID_SERVERSTATUSREADY = 105;
      static final int SQL_WHERE_SID_AND_SERVER_NOPENDING = 106;
      static final int SQL_WHERE_SID_AND_SERVER_PENDING = 107;
      static final int SQL_WHERE_SID_AND_SERVER_NOPENDINGREADY = 108;
      static final int SQL_WHERE_SID_AND_SERVER_PENDINGREADY =  109;
      static final int SQL_WHERE_SID_AND_AGLEVEL0 = 110;

      static final int SQL_WHERE_BOTH_NOSERVER = 150;
      static final int SQL_WHERE_BOTH_NODATA =  151;
      static final int SQL_WHERE_SERVER_INITIALIZE = 152;

      /**
       * These codes make updateOperation3 filter the data table through a subquery on the server
       * table; only updateOperation3 handles them.
       */
      static final int SQL_WHERE_INITIALIZE_PENDING2 = 160;
      static final int SQL_WHERE_GETTID_PENDING2 = 161;

	/* options for database */
	private String schemaName;
	/**
	 * Bare table names, defaulting to TSERVERREC and TDATAREC. They stay unqualified because
	 * existTable passes them to the metadata lookup with the schema given separately.
	 */
	private String serverTableName;
	private String dataTableName;
	/**
	 * Schema-qualified names used in every SQL statement. For example, schema ES with a null
	 * server name gives ES.TSERVERREC; without a schema they equal the bare names.
	 */
	private String serverTable = null;
	private String dataTable = null;

	/* java.sql.Connection Object */
	Connection pooledConnection = null;
	/**
	 * Key handed to ConnectionManager.getConnection whenever a connection is needed and no pooled
	 * connection is held.
	 */
	long connectionId;
	/**
	 * Set by initialize and cleared by terminate. Only the change, save, deleteObsoleteID and
	 * initializeStatus methods check it, and they return 0 when it is false.
	 */
	boolean isEnabled = false;
	/**
	 * Cached Class of this class, filled lazily by the logger initializer or by executeSQL.
	 */
	static Class rdbRepositoryClass;

	/**
	 * The constructor is package-private, so instances are created within this package. Table
	 * names and the connection ID stay unset until initialize runs.
	 */
	RDBRepository() {
	  super();
	  serializer = new OptionalDataSerializer();
	}

	/**
	 * Intialize the environment of database
	 * @param schema_name
	 * @param server_table_name
	 * @param data_table_name
	 * @param conId
	 * @throws StateRepositoryException
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	void initialize(String schema_name, String server_table_name, String data_table_name, long conId )
                      throws StateRepositoryException,ClassNotFoundException,InstantiationException,IllegalAccessException {
            
            // Holds the schema prefix with its dot, or stays empty, so both qualified names below
            // get the same prefix.
            StringBuffer buffer = new StringBuffer();

	    // A null schema leaves the prefix empty, so the table names are used without
	    // qualification.
	    if(schema_name != null){
		schemaName = schema_name;
		buffer.append(schemaName).append('.');
	    }else{
		schemaName = null;
	    }

	    if(server_table_name != null){
		serverTableName = server_table_name;
	    }else{
		serverTableName = "TSERVERREC";
	    }

	    if(data_table_name != null){
		dataTableName = data_table_name;
	    }else{
		dataTableName = "TDATAREC";
	    }

	    serverTable = new StringBuffer().append(buffer.toString()).append(serverTableName).toString();
	    dataTable = new StringBuffer().append(buffer.toString()).append(dataTableName).toString();

	    connectionId = conId;
	    // Starts with no pooled connection, so the enablePooledConnection call in
	    // ensureStateTables fetches one for connectionId.
	    pooledConnection = null;

	    // Set before ensureStateTables, so a failure there is logged by loggedAdditionDBMSMessage
	    // with the DBMS kind already known.
	    rdbType = ConnectionManager.getUnderlyingDBMS();	    
	    // Set before the table check, so the flag is already true if ensureStateTables throws.
	    isEnabled = true;
	    // Creates the tables if any of the three it checks is missing. On return the pooled
	    // connection has been released again, so later calls fetch a connection per call unless
	    // enablePooledConnection is called.
	    ensureStateTables();
	}
	
    /**
	 * Get the Job ID for the target server and if it is new then assign the new one. 
	 *
	 * @param String servername
	 * @param long agLevel
	 * @return long target server ID
	 * @exception StateRepositoryException
	 */
	public synchronized long getSID(String servername, long agLevel) throws StateRepositoryException {
      // Looks up the server row by name and MAXAGLEVEL. On a hit it reactivates that SID. On a
      // miss it renames every row with this name and allocates a new SID for a fresh row.
      String selectSidQuery = new StringBuffer().append("SELECT ").append(COLUMN_SID).append(" FROM ").append(serverTable)
      				.append(" WHERE ").append(COLUMN_SERVER).append(" = ? AND ")
				.append(COLUMN_MAXAGLEVEL).append(" = ?").toString();
      // Renames matching rows rather than deleting them. The rows keep their SIDs and data rows;
      // only the name stops matching future lookups.
      String updateServerNameQuery = new StringBuffer().append("UPDATE ").append(serverTable).append(" SET ").append(COLUMN_SERVER)
   	    			.append(" = ? WHERE ").append(COLUMN_SERVER).append(" = ?").toString();
      logger.entry2(603981168);
      // Stays -1 when no row matches. The test sid > 0 below tells a hit from a miss, so a stored
      // SID of 0 would be treated as a miss.
      long sid = -1;
      PreparedStatement pstmt = null;
      SelectResult selectRes = null;
      Connection conn = null; 
      ResultSet rs = null;
      try {    
        conn = getInternalConnection();
        // synchronized for the case of using pooled connection
        synchronized (conn) {
          pstmt = conn.prepareStatement(selectSidQuery);
          // The server name is bound as a parameter, so it never becomes part of the SQL text.
          pstmt.setString(1, servername);
          pstmt.setLong(2, agLevel);
          rs = pstmt.executeQuery();
          if (rs.next()) {
            // Only the first matching row is read. If several rows share name and level, whichever
            // the database returns first wins.
            sid = rs.getLong(1);
          }
          rs.close();
          pstmt.close();
          // The commit ends the lookup's transaction before the updates or the insert below take a
          // connection of their own through getInternalConnection.
          conn.commit();
        }
        
        if (sid > 0) {
          // The order of these two updates matters. The first sets every status except PENDING to
          // READY, then the second turns PENDING into PENDING_READY. If they were reversed, the
          // first would write PENDING_READY and the second's status <> PENDING test would
          // overwrite it with READY.
          updateOperation(serverTable, TargetServerStatus.STATUS_SERVER_READY, (short) 0, null, sid, SQL_UPDATE_S, SQL_WHERE_SID_AND_SERVER_NOPENDING);
          updateOperation(serverTable, TargetServerStatus.STATUS_SERVER_PENDING_READY, (short) 0, null, sid, SQL_UPDATE_S, SQL_WHERE_SID_AND_SERVER_PENDING);
        }
        else {
          // rename existing records of this server so they become obsolete
          pstmt = conn.prepareStatement(updateServerNameQuery);
          // The new name is "ObsoletedAt" followed by the current epoch milliseconds, for example
          // ObsoletedAt1000. Because the lookup already missed for this level, cnt counts rows of
          // this name under other MAXAGLEVEL values.
          pstmt.setString(1, "ObsoletedAt" + (new Date().getTime()));
          pstmt.setString(2, servername);
          int cnt = pstmt.executeUpdate();
          logger.debug(603981168, "Marked obsoleted servers :" + cnt);

          // insert a new record
          synchronized (conn) {
            // Picks the next SID through selectOperationNewId. An aggregate query returns one row
            // even on an empty table; there MAX or MIN is SQL NULL, getLong turns it into 0, and
            // the check below maps it to 1, so the first server gets SID 1.
            selectRes = selectOperationNewId(conn, serverTable, true);
            rs = selectRes.getResult();
            if (rs.next()) {
              sid = rs.getLong(1);
              if (sid == 0)
                sid = 1;
              rs.close();
              selectRes.getPstmt().close();
              selectRes = null;
              conn.commit();
            }
            else {
              rs.close();
              // An aggregate query that returns no row at all is treated as an internal state
              // error.
              Message msg = new Message(603981168, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
              throw new StateRepositoryException(msg);
            }
          }

          // Inserts the row with status READY. Exactly one row must be affected, otherwise the
          // call fails even though the new SID was already computed.
          int ret = insertNewSIDRecord(serverTable, sid, servername, agLevel);
          if (ret != 1) {
            Message msg = new Message(603981168, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
            throw new StateRepositoryException(msg);
	   	  }	  
		}
        logger.exit2(603981168, 0);
        return sid;
      }
      catch (SQLException e) {
	    // Every SQLException becomes a StateRepositoryException carrying the cause;
	    // loggedAdditionDBMSMessage may first add a disk-full warning.
	    logger.exit2(603981168, 1);      
        Message msg = new Message(603981168, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
        loggedAdditionDBMSMessage(603981168, e, serverTable);
        throw new StateRepositoryException(msg);
      }
      finally {
        if (conn != null) {
          try {
            // Returns the connection to ConnectionManager unless it is the shared pooled one. A
            // failure here also surfaces as StateRepositoryException, and, being thrown from
            // finally, it replaces any exception already in flight.
            releaseInternalConnection(conn);
          }
          catch (SQLException e) {
            logger.exit2(603981168, 2);      
            Message msg = new Message(603981168, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
            loggedAdditionDBMSMessage(603981168, e, serverTable);
            throw new StateRepositoryException(msg);
          }
        }
      }      
    }

	/**
	 * Get the Job ID and if it is new then assign the new one.
	 * @param long sid
	 * @param String collection
	 * @param byte[] hash
	 * @return long job ID
	 * @exception StateRepositoryException
	 */
	public synchronized long getTID(long sid, String collection, byte[] hash)
		throws StateRepositoryException {
        // Looks up the data row by SID and CRAWLDATA. On a hit it resets the row to READY, stores
        // the new hash and sets the mode from the comparison below. On a miss it allocates a TID
        // and inserts a fresh top-level row.
        logger.entry2(603981169);
		long tid = -1;
		byte[] configHash = null;
		short crawlmode = 0;
		SelectResult selectRes = null;
		PreparedStatement pstmt = null;
        
        Connection conn = null; 
        
		try {
              conn = getInternalConnection();
              // synchronized for the case of using pooled connection
              synchronized (conn) {
                // Uses SQL_SELECT_TID_HASH_MODE, so columns 1 to 3 are TID, CONFIGHASH and
                // CRAWLMODE.
                selectRes = selectOperation(conn, dataTable, 0, sid, null, collection, SQL_SELECT_TID_HASH_MODE, SQL_WHERE_SID_DN);
    	        pstmt = selectRes.getPstmt();
            	ResultSet rs = selectRes.getResult();
                // Only the first row for this SID and collection is used.
                if (rs.next()) {
                  tid = rs.getLong(1);
                  configHash = rs.getBytes(2);
                  crawlmode = rs.getShort(3);
                }
                rs.close();
                selectRes.getPstmt().close();
                selectRes = null;
                // The commit ends the read's transaction before updateOperation3 or the insert
                // path take a connection again.
                conn.commit();
              }
        
              // A hit needs a TID above 0, the same rule as in getSID.
              if (tid > 0) {  
                boolean flag = false;
                // Arrays.equals treats two null arrays as equal and a null array against a
                // non-null one as different. For example, a stored null hash with a new non-null
                // hash sets the flag.
                if(!Arrays.equals(configHash, hash)) {
                  flag = true;
                }
                else if (crawlmode == 1) {
                  // A row already in mode 1 is written back with mode 1 even when the hashes
                  // match. Only an equal hash with any other mode writes 0.
                  flag = true;
                }  
                // The update applies only when the server row for sid is not PENDING_READY or the
                // data row is PENDINGEND. Otherwise 0 rows change and the old status, mode and
                // hash stay, while the TID is still returned.
                updateOperation3(serverTable,dataTable,TargetDataStatus.STATUS_READY,(short)(flag ? 1 : 0), hash, sid, tid,SQL_UPDATE_SMH,SQL_WHERE_GETTID_PENDING2);
              }
              else {
                // insert new record
                synchronized (conn) {
                  // Passing false selects the TID column. As with SIDs, an empty table yields 0,
                  // which is then mapped to 1.
                  selectRes = selectOperationNewId(conn, dataTable, false);
                  ResultSet rs = selectRes.getResult();
                  if (rs.next()) {
                    tid = rs.getLong(1);
                    if (tid == 0)
                      tid = 1;
                    rs.close();
                    selectRes.getPstmt().close();
                    selectRes = null;
                    conn.commit();
                  }
                  else {
                    rs.close();
                    selectRes.getPstmt().close();
                    Message msg = new Message(603981169, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
                    throw new StateRepositoryException(msg);
                  }
                }
                // The new row gets status READY, MODE_NORMAL, the caller's hash, and AGLEVEL and
                // PRTID both 0, which makes it a top-level record.
                int ret = insertNewTIDRecord(dataTable, tid, sid, collection, hash);
                if (ret != 1) {
                  logger.audit("Unknown Error in RDBRepository.getTID");
                  Message msg = new Message(603981169, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
                  throw new StateRepositoryException(msg);
                }
              }
              logger.exit2(603981169, 0);
              return tid;
		}
        catch (SQLException e) {
          logger.exit2(603981169, 1);
          Message msg = new Message(603981169, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
          loggedAdditionDBMSMessage(603981169, e, dataTable);
          throw new StateRepositoryException(msg);
        }
		finally {
            if (conn != null) {
              try {
                releaseInternalConnection(conn);
              }
              catch (SQLException e) {
                logger.exit2(603981169, 2);      
                Message msg = new Message(603981169, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
                loggedAdditionDBMSMessage(603981169, e, dataTable);
                throw new StateRepositoryException(msg);
              }
            }
        }
	}

	/**
	 * Delete all obsoleted Target Server ID and Target Data ID
	 * @return long affected rows
	 * @exception StateRepositoryException
	 */
	public synchronized long deleteObsoleteID() throws StateRepositoryException {
		// Removes server rows still in STATUS_SERVER_INIT and top-level data rows whose status is
		// 0, and returns the sum of both counts. Each delete commits on its own, so a failure in
		// the second leaves the first in place.
		long affectedRows = 0;
		if(isEnabled){
		  	affectedRows = deleteOperation(serverTable, SQL_DELETE_SID_INIT) +
				deleteOperation(dataTable, SQL_DELETE_TID_INIT_AG);
		}
		
		return affectedRows;
	}

	/**
	 * Change the status of Target server
	 * @param long sid
	 * @param short status
	 * @return long affected rows
	 * @exception StateRepositoryException
	 */
	public synchronized long changeServerStatus(long sid, short status) throws StateRepositoryException {
		// Sets CRAWLSTATUS on the server row with this SID. The result is the row count: 0 when
		// disabled or when the SID does not exist.
		long affectedRows = 0;
		
		if(isEnabled){
			affectedRows = updateOperation(serverTable, status, (short)0, null, sid, SQL_UPDATE_S, SQL_WHERE_SID);
		}

		return affectedRows;
	}

	/**
	 * Change the status of target data
	 * @param long tid
	 * @param short status
	 * @return long affected rows
	 * @exception StateRepositoryException
	 */
	public synchronized long changeStatus(long tid, short status) throws StateRepositoryException {
		// Same as changeServerStatus, but for the data row with this TID; the int count widens to
		// the long return type.
		int affectedRows = 0;
		if(isEnabled){
			affectedRows = updateOperation(dataTable, status, (short)0, null, tid, SQL_UPDATE_S, SQL_WHERE_TID);
		}

		return affectedRows;
	}

	/**
	 * Recover the status from unplanned terminate.
	 * @return long affected rows
	 * @exception StateRepositoryException
	 */
	public synchronized long initializeStatus() throws StateRepositoryException {
               // Puts every server not in PENDING back to STATUS_SERVER_INIT, then every data row
               // of a server not in PENDING back to STATUS_INIT. The second update reads server
               // statuses after the first has committed.
               long ret = 0;
	       if(isEnabled){
                  ret = updateOperation(serverTable, TargetServerStatus.STATUS_SERVER_INIT, (short) 0, null, 0, SQL_UPDATE_S, SQL_WHERE_SERVER_INITIALIZE);
		  // Passes 0 for sid and tid because SQL_WHERE_INITIALIZE_PENDING2 binds no ID. The
		  // returned count adds the data rows to the server rows.
		  ret += updateOperation3(serverTable, dataTable,TargetDataStatus.STATUS_INIT,(short)0, null, 0,0,SQL_UPDATE_S, SQL_WHERE_INITIALIZE_PENDING2);
	       }

	       return ret;
	}

	/**
	 * This method do select operation for Target Data
	 * @param Connection
	 * @param table
	 * @param tid
	 * @param sid
	 * @param servername
	 * @param collection
	 * @param selectOpe
	 * @param whereOpe
	 * @exception StateRepositoryException
	 */
	private synchronized SelectResult selectOperation(Connection con, String table,long tid, long sid, String servername, String collection, int selectOpe, int whereOpe)
		throws StateRepositoryException {
  		// Builds the statement in two steps, the column list from selectOpe and the filter from
  		// whereOpe, then binds parameters in a second whereOpe switch that must match the marks
  		// the first one wrote. The caller must close both the returned ResultSet and the
  		// PreparedStatement.
  		logger.entry1(603981175);
		PreparedStatement pstmt = null;
		ResultSet rs = null;
        try {	
			java.lang.StringBuffer selectQueryString = new StringBuffer("select ");
            // The column list comes first; an unknown selectOpe throws before any statement is
            // prepared.
            switch(selectOpe) {
	      		case SQL_SELECT_SID:
				selectQueryString.append(COLUMN_SID).append(" from ").append(table);
				break;
	      		case SQL_SELECT_TID_HASH_MODE:
				selectQueryString.append(COLUMN_TID).append(" ,").append(COLUMN_HASH).append(" ,").append(COLUMN_MODE)
												.append(" from ").append(table);
				break;
	      		case SQL_SELECT_DATA_ALL:
	  			selectQueryString.append(COLUMN_TID).append(" ,").append(COLUMN_DATA).append(" ,").append(COLUMN_STATUS)
					.append(" ,").append(COLUMN_MODE).append(" ,").append(COLUMN_HASH).append(" ,").append(COLUMN_STARTDATE)
	      				.append(" ,").append(COLUMN_ENDDATE).append(" ,").append(COLUMN_TOTAL).append(" ,").append(COLUMN_ERROR)
	      				.append(" ,").append(COLUMN_INSERT).append(" ,").append(COLUMN_UPDATE).append(" ,").append(COLUMN_DELETE)
	      				.append(" ,").append(COLUMN_DURATION).append(" ,").append(COLUMN_AGLEVEL).append(" ,")
					.append(COLUMN_PRTID).append(" from ").append(table);
				break;
	      		case SQL_SELECT_SERVER_ALL:
	  			selectQueryString.append(COLUMN_SID).append(" ,").append(COLUMN_SERVER).append(" ,").append(COLUMN_STATUS)
					.append(" ,").append(COLUMN_STARTDATE).append(" ,").append(COLUMN_ENDDATE).append(" ,")
					.append(COLUMN_DURATION).append(" from ").append(table);
			       	break;
	      		default:
				logger.audit("in RDBRepository.selectOperation() - switch(selectOpe)");
				Message msg = new Message(603981175, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
            			throw new StateRepositoryException(msg);	     
            }
			
        	// The filter comes second. Codes that compare a status write the constant into the
        	// text, and codes that compare an ID leave a ? mark.
        	switch(whereOpe) {
            	case SQL_WHERE_NO:
		break;
            	case SQL_WHERE_SID:
		  selectQueryString.append(" WHERE ").append(COLUMN_SID).append( " = ?");
                  break;
            	case SQL_WHERE_SN:
		  selectQueryString.append(" WHERE ").append(COLUMN_SERVER).append(" = ?");
                  break;
            	case SQL_WHERE_SID_DN:
		  selectQueryString.append(" WHERE ").append(COLUMN_SID).append(" = ? and ").append(COLUMN_DATA).append(" = ?");
                  break;
            case SQL_WHERE_SID_SERVERSTATUSREADY: 
        	  // CRAWLSTATUS is compared with STATUS_SERVER_READY written into the text. Only the SID
        	  // is a placeholder.
        	  selectQueryString.append(" WHERE ").append(COLUMN_SID).append(" = ? and ").append(COLUMN_STATUS).append(" = ").append(TargetServerStatus.STATUS_SERVER_READY);
				break;
		case SQL_WHERE_SID_AND_AGLEVEL0:
                  // The AGLEVEL test is literal, so this code binds only the SID.
                  selectQueryString.append(" WHERE ").append(COLUMN_SID).append(" = ? and ").append(COLUMN_AGLEVEL).append(" = 0");
				break;		
            	default:
		  logger.audit("in RDBRepository::SelectOperation - Invalid Where Operation");
            	  Message msg = new Message(603981175, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
		  throw new StateRepositoryException(msg);
        	}

		    logger.trace(603981175,selectQueryString.toString());
		/* SQL Operation */
		pstmt = con.prepareStatement(selectQueryString.toString());
        pstmt.clearParameters();
		int index = 1; //index for sql parameter(?)
        // Binding repeats the whereOpe cases. index advances once per ? mark, so the setter order
        // must follow the marks in the text.
        switch(whereOpe) { 
            	case SQL_WHERE_NO:
		   break;
            	case SQL_WHERE_SID:
            	case SQL_WHERE_SID_SERVERSTATUSREADY:
		case SQL_WHERE_SID_AND_AGLEVEL0:
                   pstmt.setLong(index++, sid);
                   break;
            	case SQL_WHERE_TID:					
                   pstmt.setLong(index++, tid);     /* TID */
                   break;
            	case SQL_WHERE_SN:
            	   pstmt.setString(index++, servername);    /* SERVERNAME */
                   break;
            	case SQL_WHERE_SID_DN:
                   pstmt.setLong(index++, sid);            /* SID  */
                   pstmt.setString(index++, collection);    /* CRAWLDATA */
                   break;
            	default:
		   logger.audit("in RDBRepository::selectOperation - Invalid SetParameter Operation whereOpe=" + whereOpe);
            	   Message msg = new Message(603981175, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
            	   throw new StateRepositoryException(msg);		   
       	}
        // The ResultSet stays open on its statement. Under JDBC, closing the statement obtained
        // through SelectResult.getPstmt also closes the ResultSet.
        rs = pstmt.executeQuery();
    
        SelectResult res = new SelectResult(rs, pstmt);
        logger.exit1(603981175,0);
        return res;
    	} catch (SQLException e) {
	    logger.exit1(603981175,1);      
        Message msg = new Message(603981175, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
	    loggedAdditionDBMSMessage(603981175, e, table);
            throw new StateRepositoryException(msg);
        }
	}


	/**
	 * Do Select operation for TargetServer/TargetData (Select the next new ID)
	 *
	 * @param Connection con
	 * @param String table
	 * @param boolean sFlag true for the server table, false for the data table
	 * @return SelectResult
	 * @exception  StateRepositoryException
	 */
	private synchronized SelectResult selectOperationNewId(Connection con, String table, boolean sFlag)
		throws StateRepositoryException {
  		// Computes the next free ID in the database. With rdbType 2 it is MAX(id)+1, so IDs 1, 2
  		// and 5 give 6. Otherwise it is the smallest ID whose successor is missing, plus one. For
  		// IDs 1, 2 and 5, row 1 fails because 2 exists, rows 2 and 5 pass, MIN is 2 and the result
  		// is 3. IDs 3 and 4 give 5.
  		logger.entry1(603981176);
		PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
			StringBuffer selectQueryString = null;
      		if(rdbType == 2){
      			selectQueryString = new StringBuffer("select max(");
      			selectQueryString.append(table).append('.');
			if(sFlag){
				selectQueryString.append(COLUMN_SID);
			}else{
				selectQueryString.append(COLUMN_TID);
			}
			selectQueryString.append(") + 1 from ").append(table);
      		}else{
			selectQueryString = new StringBuffer("select min(t1.");	
      			if(sFlag){
				selectQueryString.append(COLUMN_SID);
			}else{
				selectQueryString.append(COLUMN_TID);
			}
			selectQueryString.append(") + 1 from ").append(table).append(" as t1 WHERE ");

			if(sFlag){
				selectQueryString.append(COLUMN_SID);
			}else{
				selectQueryString.append(COLUMN_TID);
			}
			// '= all' over the correlated subquery is true exactly when the subquery is empty. Any
			// row it returns equals t1's ID + 1 and so can never equal t1's ID, which means the
			// filter keeps only IDs with no successor.
			selectQueryString.append(" = all (select t2.");

			if(sFlag){
				selectQueryString.append(COLUMN_SID);
			}else{
				selectQueryString.append(COLUMN_TID);
			}
			
			selectQueryString.append(" from ").append(table).append(" as t2 WHERE t2.");

			if(sFlag){
				selectQueryString.append(COLUMN_SID);
			}else{
				selectQueryString.append(COLUMN_TID);
			}
			selectQueryString.append(" = t1.");

			if(sFlag){
				selectQueryString.append(COLUMN_SID);
			}else{
				selectQueryString.append(COLUMN_TID);
			}
			selectQueryString.append(" + 1)");
      		}
			
	    logger.trace(603981176,selectQueryString.toString());  
		/* Operation */
       	pstmt = con.prepareStatement(selectQueryString.toString());
        pstmt.clearParameters();
       	// No parameters are bound; the statement text already names the table and the column.
       	rs = pstmt.executeQuery();
        SelectResult res = new SelectResult(rs, pstmt);
        logger.exit1(603981176,0);
        return res;
    	} catch (SQLException e) {
	    logger.exit1(603981176,1);      
        Message msg = new Message(603981176, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
	    loggedAdditionDBMSMessage(603981176, e, table);
            throw new StateRepositoryException(msg);
        }
	}

	/**
	 * This method do update operation for ServerRecord or DataRecord.
	 * @param table
	 * @param status
	 * @param crawl mode
	 * @param configHash
	 * @param affecting ID
	 * @param innerOperationCode
	 * @param whereOpeCode
	 */
	private synchronized int updateOperation(String table, short status, short mode, byte[] hash, long id, int updateOpe, int whereOpe) throws StateRepositoryException {
  		// Builds an UPDATE on one table from updateOpe (the SET list) and whereOpe (the filter),
  		// binds values in the order of the ? marks, runs it through updateRecord, which closes the
  		// statement, and commits. Returns the number of rows changed, which is 0 when the filter
  		// matches nothing.
  		logger.entry1(603981178);
		int ret = 0;
	  	Connection con = null;
  		try {
			con = getInternalConnection();
			PreparedStatement pstmt = null;
			StringBuffer updateQueryString = new StringBuffer("update ");
			updateQueryString.append(table).append(" set ");
       		// An unknown updateOpe throws before any statement is prepared; the connection taken
       		// above is still released in finally.
       		switch(updateOpe) { 
            		case SQL_UPDATE_S:
				updateQueryString.append(COLUMN_STATUS).append(" = ?");
				break;
	      		case SQL_UPDATE_SMH:
                		updateQueryString.append(COLUMN_STATUS).append(" = ?,").append(COLUMN_MODE).append(" = ?,")
					.append(COLUMN_HASH).append(" = ?");
				break;
	      		default:
                 		logger.audit("in RDBRepository.updateOperation opecode:"+updateOpe);
				Message msg = new Message(603981178, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
                throw new StateRepositoryException(msg);
       		}
       		switch(whereOpe) { 
            		case SQL_WHERE_NO:
				break;
            		case SQL_WHERE_SID:
				updateQueryString.append(" where ").append(COLUMN_SID).append(" = ?");
                		break;
            		case SQL_WHERE_TID:
                		updateQueryString.append(" where ").append(COLUMN_TID).append(" = ?");
				break;
			// The pending codes compare CRAWLSTATUS with STATUS_SERVER_PENDING or
			// STATUS_SERVER_PENDING_READY written into the text. Only the SID is a placeholder.
			case SQL_WHERE_SID_AND_SERVER_NOPENDING:	  
				updateQueryString.append(" where ").append(COLUMN_SID).append(" = ? AND ").append(COLUMN_STATUS)
					.append(" <> ").append(TargetServerStatus.STATUS_SERVER_PENDING);
				break;
			case SQL_WHERE_SID_AND_SERVER_PENDING:			
				updateQueryString.append(" where ").append(COLUMN_SID).append(" = ? AND ").append(COLUMN_STATUS)
					.append(" = ").append(TargetServerStatus.STATUS_SERVER_PENDING);
				break;
			case SQL_WHERE_SID_AND_SERVER_NOPENDINGREADY:
				updateQueryString.append(" where ").append(COLUMN_SID).append(" = ? AND ").append(COLUMN_STATUS)
					.append(" <> ").append(TargetServerStatus.STATUS_SERVER_PENDING_READY);
				break;		
			case SQL_WHERE_SID_AND_SERVER_PENDINGREADY:	
				updateQueryString.append(" where ").append(COLUMN_SID).append(" = ? AND ").append(COLUMN_STATUS)
					.append(" = ").append(TargetServerStatus.STATUS_SERVER_PENDING_READY);
				break;
		  	case SQL_WHERE_SERVER_INITIALIZE:
				// Applies to every server row not in PENDING, so it binds no ID; initializeStatus
				// passes 0 for it.
				updateQueryString.append( " where ").append(COLUMN_STATUS).append(" <> ").append(TargetServerStatus.STATUS_SERVER_PENDING);
				break;
            		default:
		  		logger.audit("in RDBRepository.updateOperation whereOpe:"+whereOpe);
		  		Message msg = new Message(603981178, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
		  		throw new StateRepositoryException(msg);
        	}
          logger.trace(603981178, updateQueryString.toString());
			/* SQL Operation */
       		pstmt = con.prepareStatement(updateQueryString.toString());
            pstmt.clearParameters();
       		int index = 1;	//index for sql parameter(?)

       		// Value binding repeats the updateOpe cases: status first, then mode and hash for
       		// SQL_UPDATE_SMH. The ID always comes last because the WHERE clause follows the SET
       		// list.
       		switch(updateOpe) { 
            		case SQL_UPDATE_S:
                		pstmt.setShort(index++, status);	// CRAWLSTATUS
				break;
	      		case SQL_UPDATE_SMH:
                		pstmt.setShort(index++, status);	// CRAWLSTATUS
                		pstmt.setShort(index++, mode);  	// CRAWLMODE
                		pstmt.setBytes(index++, hash);   	// CONFIGHASH
		        	break;
		 	default:
		    		logger.audit("in RDBRepository.updateOperation updateOpe2:"+updateOpe);
              	 	Message msg = new Message(603981178, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
        		throw new StateRepositoryException(msg);
        	}
			// Every code with an SID or TID mark binds the single id argument.
			// SQL_WHERE_SERVER_INITIALIZE falls through with nothing to bind.
			switch(whereOpe){
				case SQL_WHERE_NO:
				case SQL_WHERE_SERVER_INITIALIZE:
		   		break;
				case SQL_WHERE_SID:
				case SQL_WHERE_TID:
				case SQL_WHERE_SID_AND_SERVER_NOPENDING:
				case SQL_WHERE_SID_AND_SERVER_PENDING:			
				case SQL_WHERE_SID_AND_SERVER_NOPENDINGREADY:	
				case SQL_WHERE_SID_AND_SERVER_PENDINGREADY:
            		    pstmt.setLong(index++, id);	// ID
                		break;
	      		default:
		    		logger.audit("in RDBRepository.updateOperation whereOpe2: " + whereOpe);
              	 	Message msg = new Message(603981178, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
        		throw new StateRepositoryException(msg);
      		}

           // synchronized for the case of using pooled connection
           synchronized (con) {
             // Execution and commit share the lock on the connection, so no other thread runs a
             // statement or commits on a shared pooled connection between the two.
             ret = updateRecord(pstmt);
             con.commit();
           }

	        logger.exit1(603981178,0);
    		return ret;
    	} catch (SQLException e) {
	     logger.exit1(603981178,0);      
             Message msg = new Message(603981178, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
             loggedAdditionDBMSMessage(603981178, e, table);
             throw new StateRepositoryException(msg);
        } finally {
			if (con != null) {
				try {
					releaseInternalConnection(con);
				}catch (SQLException e) {
					
        	 	Message msg = new Message(603981178, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
		 	loggedAdditionDBMSMessage(603981178, e, table);
		 	throw new StateRepositoryException(msg);
				}
			}
		}
	}

	/**
	 * This method do update operation for ServerRecordTable and DataRecordTable.
	 * @param table1 server table
	 * @param table2 data table
	 * @param status
	 * @param crawl mode
	 * @param configHash
	 * @param sid
	 * @param tid
	 * @param innerOperationCode
	 * @param whereOpeCode
	 */
	private synchronized int updateOperation3(String table1, String table2, short status, short mode, byte[] hash, long sid, long tid, int updateOpe, int whereOpe) throws StateRepositoryException {
  		// Follows the same scheme as updateOperation, but updates the data table (table2) through
  		// a filter that reads the server table (table1). Only the two PENDING2 where codes are
  		// accepted.
  		logger.entry1(603981179);
		int ret = 0;
		Connection con = null;
  		try {
            con = getInternalConnection();
			PreparedStatement pstmt = null;
			 StringBuffer updateQueryString = new StringBuffer("update ");
			updateQueryString.append(table2).append(" set ");
       		switch(updateOpe) { 
            		case SQL_UPDATE_S:
				updateQueryString.append(COLUMN_STATUS).append(" = ?");
				break;
	      		case SQL_UPDATE_SMH:
                		updateQueryString.append(COLUMN_STATUS).append(" = ?,").append(COLUMN_MODE).append(" = ?,")
					.append(COLUMN_HASH).append(" = ?");
				break;
	      		default:
                 		logger.audit("in RDBRepository.updateOperation3 updateOpe:"+updateOpe);
				Message msg = new Message(603981179, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
                throw new StateRepositoryException(msg);
       		}
       		// Only the two PENDING2 codes are valid here; the other where codes belong to
       		// updateOperation.
       		switch(whereOpe) { 
            		case SQL_WHERE_INITIALIZE_PENDING2:
				// Changes every data row whose SID belongs to a server not in PENDING. No
				// parameters are bound for this code.
				updateQueryString.append(" WHERE ").append(table2).append(".").append(COLUMN_SID)
					.append(" IN (SELECT ").append(table1).append(".").append(COLUMN_SID).append(" from ")
					.append(table1).append(" where ").append(table1).append(".").append(COLUMN_STATUS)
					.append(" <> ").append(TargetServerStatus.STATUS_SERVER_PENDING).append(")");
                		break;
				case SQL_WHERE_GETTID_PENDING2:
                	// The resulting filter is: TID = ? AND (EXISTS a server row with SID = ? and
                	// CRAWLSTATUS <> PENDING_READY, OR the data row's CRAWLSTATUS = PENDINGEND).
                	// The TID mark comes before the SID mark, which fixes the bind order below.
                	updateQueryString.append(" where ").append(table2).append(".").append(COLUMN_TID)
				    	.append( " = ? AND ").append( "( "+"exists (SELECT ").append(table1).append(".").append(COLUMN_SID)
					.append(" from ").append(table1).append(" where ").append(table1).append(".").append(COLUMN_SID)
					.append(" = ? AND ").append(table1).append(".").append(COLUMN_STATUS)
					.append(" <> ").append(TargetServerStatus.STATUS_SERVER_PENDING_READY).append(") OR (")
					.append(table2).append(".").append(COLUMN_STATUS).append(" = ").append(TargetDataStatus.STATUS_PENDINGEND)
					.append(") )");
            		break;
	      		default:
		  		logger.audit("in RDBRepository.updateOperation3 whereOpe:"+whereOpe);
		 		Message msg = new Message(603981179, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
          	    throw new StateRepositoryException(msg);
        	}
         logger.trace(603981179, updateQueryString.toString());    
			/* SQL Operation */
		pstmt = con.prepareStatement(updateQueryString.toString());
		pstmt.clearParameters();
		int index = 1;	//index for sql parameter(?)
       	switch(updateOpe) { 
            		case SQL_UPDATE_S:
                	pstmt.setShort(index++, status);	// CRAWLSTATUS
			break;
	      		case SQL_UPDATE_SMH:
                		pstmt.setShort(index++, status);	// CRAWLSTATUS
                		pstmt.setShort(index++, mode);  	// CRAWLMODE
                		pstmt.setBytes(index++, hash);   	// CONFIGHASH
		   		break;
		 	default:
		    		logger.audit("in RDBRepository.updateOperation3 updateOpe2:" + updateOpe);
              		Message msg = new Message(603981179, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
              		throw new StateRepositoryException(msg);
        	}
		switch(whereOpe){
			case SQL_WHERE_INITIALIZE_PENDING2:
			    break;
			case SQL_WHERE_GETTID_PENDING2:
			    pstmt.setLong(index++, tid);	// TID
				pstmt.setLong(index++, sid);	// SID
				break;
	      		default:
		    		logger.audit("in RDBRepository.updateOperation3 whereOpe2:" + whereOpe);
            		Message msg = new Message(603981179, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
            		throw new StateRepositoryException(msg);
      		}

         // synchronized for the case of using pooled connection
         synchronized (con) {
           ret = updateRecord(pstmt);
           con.commit();
         }

        logger.exit1(603981179,0);      
	    return ret;
	} catch (SQLException e) {
	    logger.exit1(603981179,1);      
        Message msg = new Message(603981179, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
        // Failures are reported against table1, the server table, even though the changed rows are
        // in table2.
        loggedAdditionDBMSMessage(603981179, e, table1);
        throw new StateRepositoryException(msg);
        } finally {
			if (con != null) {
				try {
					releaseInternalConnection(con);
				}catch (SQLException e) {
					
					Message msg = new Message(603981179, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
					loggedAdditionDBMSMessage(603981179, e, table1);
					throw new StateRepositoryException(msg);
				}
			}
		}
	}


	/**
	 * This method do delete operation
	 * @param table
	 * @param innerOperationCode
	 */
	private synchronized int deleteOperation(String table, int delOpe) throws StateRepositoryException {
  		// Builds and binds the DELETE inside the switch, so each case prepares its own statement.
  		// The shared tail executes it through updateRecord, which closes it, and then commits.
  		logger.entry2(603981181);
		int ret = 0;
		PreparedStatement pstmt = null;
	  	Connection con = null;
		StringBuffer deleteQueryString = new StringBuffer("delete from ");
		try {
            con = getInternalConnection();
			deleteQueryString.append(table);
			// Unlike the update methods, which build the text first and bind later, each delete
			// code prepares its own statement with its own bindings.
			switch (delOpe) {
		  		case SQL_DELETE_SID_INIT:
		    	deleteQueryString.append(" where ").append(COLUMN_STATUS).append(" = ?");

					/* SQL Operation */
		     pstmt = con.prepareStatement(deleteQueryString.toString());
             pstmt.clearParameters();
                     int index = 1;	//index for sqlparameter(?)
                     // The INIT status short is bound with setLong; the value widens without
                     // change.
                     pstmt.setLong(index++, TargetServerStatus.STATUS_SERVER_INIT);	// CRAWLSTATUS
                     break;
                 case SQL_DELETE_TID_INIT_AG:
		                deleteQueryString.append(" where ").append(COLUMN_STATUS).append(" = ? AND ").append(COLUMN_AGLEVEL).append(" = 0");
                  		/* SQL Operation */ 
                     pstmt = con.prepareStatement(deleteQueryString.toString());
                     pstmt.clearParameters();
                     index = 1;	// index for sql parameter(?)
                     // Status 0 is bound as the first parameter while the AGLEVEL = 0 test is
                     // literal, so only top-level data rows are removed.
                     pstmt.setLong(index++, 0);	// CRAWLSTATUS=0 (initial status)
                     break;
		  		default:
			     logger.audit("in RDBRepository.deleteOperation delOpe:"+delOpe);
              	 Message msg = new Message(603981181, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR);
              	 throw new StateRepositoryException(msg);
			}

       	// synchronized for the case of using pooled connection
				synchronized (con) {
			  	  ret = updateRecord(pstmt);
          	con.commit();
        	}
	   logger.exit2(603981181, 0);
       		return ret;
    	} catch (SQLException e) {
	      logger.exit2(603981181, 1);      
          Message msg = new Message(603981181, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
          loggedAdditionDBMSMessage(603981181, e, table);
          throw new StateRepositoryException(msg);
      } finally {
			if (con != null) {
				try {
					releaseInternalConnection(con); 
				} catch (SQLException e) {
	                  logger.exit2(603981181,2);      
                      Message msg = new Message(603981181, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
                      loggedAdditionDBMSMessage(603981181, e, table);
                      throw new StateRepositoryException(msg);
				} 
			}
		}
	}

	
	/**
	 * Update datas in tables
	 * @param pstmt
	 * @return int updated colum number
	 */
	private synchronized int updateRecord(PreparedStatement pstmt) throws SQLException {
		// Returns executeUpdate's count of affected rows. The statement is closed in finally even
		// when execution throws, so callers must not reuse pstmt afterwards.
		int ret = 0;
    	try {
    		ret = pstmt.executeUpdate();
    	} finally {
			if (pstmt != null) {
				pstmt.close();
			}
		}
        return ret;
	}

	/**
	 * Writes the status, hash, start and end time, duration and AG level of the given status
	 * object onto its server row, keyed by its SID. The AG level goes into MAXAGLEVEL.
	 */
	public synchronized long saveTargetServerStatus(TargetServerStatus servStatus) throws StateRepositoryException {
		long ret = 0;
		if(isEnabled){
		    ret = updateServerOperation(serverTable,servStatus.getStatus(), servStatus.getConfigHash(),servStatus.getLastStartTime(), servStatus.getLastEndTime(),servStatus.getDuration(),servStatus.getAgLevel(),servStatus.getSid());
		}

		return ret;
	}
	/**
	 * Copies the status, mode, hash, dates, counters and completed-crawl fields of the data status
	 * onto the row with its TID. Returns the row count, or 0 when disabled.
	 */
	public synchronized long saveTargetDataStatus(TargetDataStatus dataStatus) throws StateRepositoryException {
		long ret = 0;
		if(isEnabled){
			ret = updateDataOperation(dataTable,dataStatus.getStatus(),dataStatus.getMode(),dataStatus.getConfigHash(),
											dataStatus.getDataStartDate(),dataStatus.getDataEndDate(),dataStatus.getTotal(),
											dataStatus.getError(),dataStatus.getInsert(),dataStatus.getUpdate(),
											dataStatus.getDelete(), dataStatus.getDuration(), dataStatus.getTid(),
											dataStatus.getCompletedStartDate(),dataStatus.getCompletedEndDate(),
											dataStatus.getMaxLastModified());
		}

		return ret;
	}	
	
	/**
	 * Seven placeholders, bound in text order: the six SET values, then the SID for the WHERE
	 * clause.
	 */
	private synchronized long updateServerOperation(String table, short status, byte[] hash,
												  long startDate, long endDate, long duration, long aglevel, long sid) throws StateRepositoryException {
  		logger.entry1(603981189);
		long ret = 0;
		PreparedStatement pstmt = null;
		Connection con = null;

  		try {
            con = getInternalConnection();
			StringBuffer updateQueryString = new StringBuffer("update ");
			updateQueryString.append(table).append(" set ");
			updateQueryString.append(COLUMN_STATUS).append(" = ?,");
            updateQueryString.append(COLUMN_HASH).append(" = ?,");
            updateQueryString.append(COLUMN_STARTDATE).append(" = ?,");
            updateQueryString.append(COLUMN_ENDDATE).append(" = ?,");
			updateQueryString.append(COLUMN_DURATION).append(" = ?,");
			updateQueryString.append(COLUMN_MAXAGLEVEL).append(" = ?");

  			updateQueryString.append(" where ").append(COLUMN_SID).append(" = ?");
            
   			/* SQL Operation */
			logger.trace(603981189,updateQueryString.toString());                
            pstmt = con.prepareStatement(updateQueryString.toString());
			pstmt.clearParameters();

  			int index = 1;	//index for sql parameter(?)

    		pstmt.setShort(index++, status);// CRAWLSTATUS
        	pstmt.setBytes(index++, hash);   // CONFIGHASH
        	pstmt.setLong(index++, startDate);	// STARTDATE
			pstmt.setLong(index++, endDate);	// ENDDATE
	        pstmt.setLong(index++, duration);	// DURATION	
			pstmt.setLong(index++, aglevel);	// AGLEVEL=MAXAGLEVEL
	        pstmt.setLong(index++, sid);	// SID

         // synchronized for the case of using pooled connection
         synchronized (con) {
           ret = updateRecord(pstmt);
           con.commit();
         }

	        logger.exit1(603981189,0);      
    		return ret;
		} catch (SQLException e) {

	      logger.exit1(603981189,1);      
	      Message msg = new Message(603981189, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
	      loggedAdditionDBMSMessage(603981189, e, table);
	      throw new StateRepositoryException(msg);
		        } finally {
			if (con != null) {
				try {
					releaseInternalConnection(con); 
				}catch (SQLException e) {
	 	               Message msg = new Message(603981189, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
	 	               loggedAdditionDBMSMessage(603981189, e, table);
	 	               throw new StateRepositoryException(msg);    
				}
			}
		}
	}

	/**
	 * Fifteen placeholders: fourteen SET values in the order the columns are appended, then the
	 * TID. Moving a column in the text without moving its setter would write values into the wrong
	 * columns.
	 */
	private synchronized int updateDataOperation(String table, short status,short mode,byte[] hash,
												  long startDate,long endDate,long total,long error,
											 	  long insert,long update,long delete, long duration,
												  long tid,long compStartDate,long compEndDate, long maxLastMod) throws StateRepositoryException {
  		logger.entry1(603981190);
		int ret = 0;
		PreparedStatement pstmt = null;
		Connection con = null;

  		try {
            con = getInternalConnection();
			StringBuffer updateQueryString = new StringBuffer("update ");
			updateQueryString.append(table).append(" set ");
			updateQueryString.append(COLUMN_STATUS).append(" = ?,");
			updateQueryString.append(COLUMN_MODE).append(" = ?,");
            updateQueryString.append(COLUMN_HASH).append(" = ?,");
            updateQueryString.append(COLUMN_STARTDATE).append(" = ?,");
            updateQueryString.append(COLUMN_ENDDATE).append(" = ?,");
            updateQueryString.append(COLUMN_TOTAL).append(" = ?,");
			updateQueryString.append(COLUMN_ERROR).append(" = ?,");
			updateQueryString.append(COLUMN_INSERT).append(" = ?,");
			updateQueryString.append(COLUMN_UPDATE).append(" = ?,");
			updateQueryString.append(COLUMN_DELETE).append(" = ?,");
            updateQueryString.append(COLUMN_DURATION).append(" = ?,");
			updateQueryString.append(COLUMN_COMPSTARTDATE).append(" = ?,");
			updateQueryString.append(COLUMN_COMPENDDATE).append(" = ?,");
			updateQueryString.append(COLUMN_MAXLASTMOD).append(" = ?");
  			updateQueryString.append(" where ").append(COLUMN_TID).append(" = ?");

   			/* SQL Operation */
			logger.trace(603981190, updateQueryString.toString());                
            pstmt = con.prepareStatement(updateQueryString.toString());
			
		  pstmt.clearParameters();
  		int index = 1;	//index for sql parameter(?)
    		pstmt.setShort(index++, status);// CRAWLSTATUS
    		// mode is a short bound with setLong; the value widens unchanged.
    		pstmt.setLong(index++, mode);  // CRAWLMODE
	    	pstmt.setBytes(index++, hash);   // CONFIGHASH
    		pstmt.setLong(index++, startDate);	// STARTDATE
		    pstmt.setLong(index++, endDate);	// ENDDATE
    		pstmt.setLong(index++, total);	// TOTAL
    		pstmt.setLong(index++, error);	// ERROR
    		pstmt.setLong(index++, insert);	// INSERT	
    		pstmt.setLong(index++, update);	// UPDATE
    		pstmt.setLong(index++, delete);	// DELETE
    		pstmt.setLong(index++, duration);// DURATION			
            pstmt.setLong(index++, compStartDate);
            pstmt.setLong(index++, compEndDate);
            pstmt.setLong(index++, maxLastMod);
    		pstmt.setLong(index++, tid);	// TID

         // synchronized for the case of using pooled connection
         synchronized (con) {
           ret = updateRecord(pstmt);
           con.commit();
         }

	        logger.exit1(603981190,0);      
    		return ret;
        } catch (SQLException e) {
	      logger.exit1(603981190,0);      
          Message msg = new Message(603981190, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
          loggedAdditionDBMSMessage(603981190, e, table);
          throw new StateRepositoryException(msg);
        } finally {
			if (con != null) {
				try {
					releaseInternalConnection(con);
				}catch (SQLException e) {
					
        	 	Message msg = new Message(603981190, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
		     	loggedAdditionDBMSMessage(603981190, e, table);
                throw new StateRepositoryException(msg);    
				}
			}
		}
	}

    /**
     * Hands out the shared pooled connection when one is held, otherwise a new one from
     * ConnectionManager for connectionId. Callers give it back through releaseInternalConnection,
     * which returns only the non-pooled kind.
     */
    private synchronized Connection getInternalConnection() throws SQLException {
        Connection con = null;
        if (this.pooledConnection == null)
            con = ConnectionManager.getConnection(connectionId);
        else
            con = this.pooledConnection;
        
        return con; 
    }
        
    /**
     * Does nothing while a pooled connection is held, so the shared connection outlives each call;
     * releasing it is left to disablePooledConnection.
     */
    private synchronized void releaseInternalConnection(Connection con) throws SQLException {
        if (this.pooledConnection == null)
            ConnectionManager.releaseConnection(con);
    }
        
    /**
     * Fetches the shared connection once, and repeated calls keep the existing one. While it is
     * held, every statement of this object runs on that one connection, which is why each use
     * locks it.
     */
    public synchronized void enablePooledConnection() throws StateRepositoryException {
        try {
            if (this.pooledConnection == null )
                this.pooledConnection = ConnectionManager.getConnection(connectionId);
        }
        catch (SQLException e) {
            Message msg = new Message(603981193, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
            throw new StateRepositoryException(msg);
        }            
    }

    /**
     * Releases the shared connection and clears the field, so later getInternalConnection calls
     * fetch a new connection each time.
     */
    public synchronized void disablePooledConnection() throws StateRepositoryException {
        try {
            ConnectionManager.releaseConnection(this.pooledConnection);
            this.pooledConnection = null;
        }
        catch (SQLException e) {
            Message msg = new Message(603981194, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
            throw new StateRepositoryException(msg);
        }
    }
        
    /**
     * Clears isEnabled only; the connection state is left as it is.
     */
    public synchronized void terminate() {
        this.isEnabled = false;
    }

	/**
	 * Inserts a server row with both dates 0, status READY and the given MAXAGLEVEL. Returns the
	 * row count, which getSID expects to be 1.
	 */
	private synchronized int insertNewSIDRecord(String table, long sid,String server,long agLevel) throws StateRepositoryException {
	    logger.entry1(603983438);
    	Connection con = null;
    	PreparedStatement pstmt = null;
  		int ret = 0;
  		try {
  			con = getInternalConnection();        
			StringBuffer buffer = new StringBuffer(256);
			buffer.append("INSERT INTO ");
			buffer.append(table);
			buffer.append(" (");
			buffer.append(COLUMN_SID);
	    	buffer.append(", ");
			buffer.append(COLUMN_SERVER);
	    	buffer.append(", ");
			buffer.append(COLUMN_STARTDATE);
	    	buffer.append(", ");
			buffer.append(COLUMN_ENDDATE);
	    	buffer.append(", ");
			buffer.append(COLUMN_STATUS);
			buffer.append(", ");
			buffer.append(COLUMN_MAXAGLEVEL);
            // Six values in column order: SID, name, start date, end date, status, MAXAGLEVEL.
            buffer.append(") values(?, ?, ?, ?, ?, ?)");
            
         logger.trace(603983438, buffer.toString());                

			
			pstmt = con.prepareStatement(buffer.toString());
			
			pstmt.clearParameters();
  		int index = 1;	//index for sql parameter(?)
			pstmt.setLong(index++, sid);
			pstmt.setString(index++, server);
			pstmt.setLong(index++, 0L);
			pstmt.setLong(index++, 0L);
			// New server rows start as READY, the same status getSID's hit path sets for rows that
			// are not pending.
			pstmt.setShort(index++, TargetServerStatus.STATUS_SERVER_READY);
			pstmt.setLong(index++, agLevel);

         // synchronized for the case of using pooled connection
         synchronized (con) {
           ret = updateRecord(pstmt);
           con.commit();
         }

            logger.exit1(603983438,0);      
    		return ret;
        } catch (SQLException e) {
	      logger.exit1(603983438,1);      
          Message msg = new Message(603983438, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
          loggedAdditionDBMSMessage(603983438, e, table);
          throw new StateRepositoryException(msg);
        } finally {
			if (con != null) {
				try {
					releaseInternalConnection(con);
				}catch (SQLException e) {
					
        	 	Message msg = new Message(603983438, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
		     	loggedAdditionDBMSMessage(603983438, e, table);
                throw new StateRepositoryException(msg);    
				}
			}
        }
	}


	/**
	 * Ten placeholders bound in column order: TID, SID, CRAWLDATA, two zero dates, READY,
	 * MODE_NORMAL, the hash, then 0 for AGLEVEL and 0 for PRTID.
	 */
	private synchronized int insertNewTIDRecord(String table, long tid,long sid,String collection,byte[] Config) throws StateRepositoryException {
	    logger.entry1(603983439);
		PreparedStatement pstmt = null;
		Connection con = null;
        int ret = 0;
		try {
		con = getInternalConnection();
		StringBuffer buffer = new StringBuffer(256);
		buffer.append("insert into ");
		buffer.append(table);
		buffer.append(" (");
		buffer.append(COLUMN_TID); 
		buffer.append(", ");
		buffer.append(COLUMN_SID);            
		buffer.append(", ");
		buffer.append(COLUMN_DATA); 
		buffer.append(", ");
		buffer.append(COLUMN_STARTDATE);
		buffer.append(", ");
		buffer.append(COLUMN_ENDDATE);
		buffer.append(", ");
		buffer.append(COLUMN_STATUS);
		buffer.append(", ");
		buffer.append(COLUMN_MODE);
		buffer.append(", ");
		buffer.append(COLUMN_HASH);
		buffer.append(", ");
        buffer.append(COLUMN_AGLEVEL);
		buffer.append(", ");
        buffer.append(COLUMN_PRTID);
        buffer.append(") values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        
     logger.trace(603983439, buffer.toString());                
	
			pstmt = con.prepareStatement(buffer.toString());
			
			pstmt.clearParameters();
  		int index = 1;	//index for sql parameter(?)
			pstmt.setLong(index++, tid);
			pstmt.setLong(index++, sid);
			pstmt.setString(index++, collection);
			pstmt.setLong(index++, 0L);
			pstmt.setLong(index++, 0L);
			pstmt.setShort(index++, TargetDataStatus.STATUS_READY);
			pstmt.setShort(index++, TargetDataStatus.MODE_NORMAL);
			pstmt.setBytes(index++, Config);
            pstmt.setLong(index++, 0L); //AG_LEVEL
            pstmt.setLong(index++, 0L); //PRTID

         // synchronized for the case of using pooled connection
         synchronized (con) {
             ret = updateRecord(pstmt);
             con.commit();
         }
            logger.exit1(603983439,0);      
    		return ret;
        } catch (SQLException e) {
	      logger.exit1(603983439,1);      
          Message msg = new Message(603983439, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
          loggedAdditionDBMSMessage(603983439, e, table);
          throw new StateRepositoryException(msg);
        } finally {
			if (con != null) {
				try {
					releaseInternalConnection(con);
				}catch (SQLException e) {
					
        	 	Message msg = new Message(603983439, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
		     	loggedAdditionDBMSMessage(603983439, e, table);
                throw new StateRepositoryException(msg);    
				}
			}
		}
	}

	/**
	 * Returns the TID of the child row with the record's PRTID and data name, creating the row
	 * when it is absent. An existing row is returned as it is, without any update. A new one gets
	 * MAX(TID)+1 whatever rdbType is, so TIDs 1, 2 and 5 give 6.
	 */
	public synchronized long addTargetDataRecord(TargetDataRecord dataRec) throws StateRepositoryException {
	    logger.entry2(603983440);
    	Connection con = null;      
    	PreparedStatement pstmt = null;
  		long ret = -1;
  		long tid = -1;
  		// Stays true until the lookup finds a row; only then are a new TID allocated and a row
  		// inserted.
  		boolean prtidflag = true;
  		try {
  			con = getInternalConnection();          
			StringBuffer buffer = new StringBuffer(256);
			buffer.append("SELECT ");
			buffer.append(COLUMN_TID);
			buffer.append(" from ");
			buffer.append(dataTable);
			buffer.append(" where ");
			buffer.append(COLUMN_PRTID);
			buffer.append(" = ? AND ");
			buffer.append(COLUMN_DATA);
			buffer.append(" = ?");

        logger.trace(603983440, buffer.toString());                

        // synchronized for the case of using pooled connection
        synchronized (con) {
          pstmt = con.prepareStatement(buffer.toString());
          pstmt.clearParameters();
          // PRTID plus data name identify a child row, so the same name under two parents yields
          // two rows.
          pstmt.setLong(1,dataRec.getPrtid());
          pstmt.setString(2, dataRec.getDataName());
          ResultSet rs = pstmt.executeQuery();
          if (rs.next()) {
            prtidflag = false;
            tid = rs.getLong(1);
            ret = tid;
          }
          con.commit();
          rs.close();
          pstmt.close();
        }

			if (prtidflag) {
				// createTID
				
			        StringBuffer buffer1 = new StringBuffer("SELECT MAX(");
					// This is always MAX+1, with none of the gap reuse of selectOperationNewId. An
					// empty table gives NULL, which getLong reads as 0.
					buffer1.append(COLUMN_TID);
					buffer1.append(") + 1 from ");
				  buffer1.append(dataTable);
			
				logger.trace(603983440, buffer1.toString());                
			  
                // synchronized for the case of using pooled connection
                synchronized (con) {
                    pstmt = con.prepareStatement(buffer1.toString());
                    pstmt.clearParameters();
			        ResultSet rs1 = pstmt.executeQuery();
		            if (rs1.next()) {
		      	        tid = rs1.getLong(1);
	    	        }
                    con.commit();
                    rs1.close();
			        pstmt.close();
                }
        
    			StringBuffer buffer2 = new StringBuffer(256);
	    		buffer2.append("INSERT INTO ");
		    	buffer2.append(dataTable);
				buffer2.append(" (");
				buffer2.append(COLUMN_TID); 
				buffer2.append(", ");
				buffer2.append(COLUMN_SID);            
				buffer2.append(", ");
				buffer2.append(COLUMN_DATA); 
				buffer2.append(", ");
				buffer2.append(COLUMN_STARTDATE);
				buffer2.append(", ");
				buffer2.append(COLUMN_ENDDATE);
				buffer2.append(", ");
				buffer2.append(COLUMN_STATUS);
				buffer2.append(", ");
				buffer2.append(COLUMN_MODE);
				buffer2.append(", ");
				buffer2.append(COLUMN_HASH);
				buffer2.append(", ");
			      	buffer2.append(COLUMN_AGLEVEL);
				buffer2.append(", ");
			        buffer2.append(COLUMN_PRTID);
			       	buffer2.append(") values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		        
			  logger.trace(603983440, buffer2.toString());                

				// insertRecord
                // synchronized for the case of using pooled connection
                synchronized (con) {
                    pstmt = con.prepareStatement(buffer2.toString());
                    pstmt.clearParameters();
                    pstmt.setLong(1, tid);
			        pstmt.setLong(2, dataRec.getSid());
			        pstmt.setString(3, dataRec.getDataName());
			        pstmt.setLong(4, 0L);
				    pstmt.setLong(5, 0L);
			        pstmt.setShort(6, TargetDataStatus.STATUS_READY);
			        pstmt.setShort(7, TargetDataStatus.MODE_NORMAL);
			        // New child rows start with a null config hash; SID, AG level and PRTID come
			        // from the record.
			        pstmt.setBytes(8,null);
			        pstmt.setLong(9, dataRec.getAglevel());
		    	    pstmt.setLong(10, dataRec.getPrtid());
			        
			        pstmt.executeUpdate();
			        con.commit();
			        ret = tid;
    			    pstmt.close();
                }
			}
        } catch (SQLException e) {        	
	      logger.exit2(603983440,1);      
          Message msg = new Message(603983440, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
          loggedAdditionDBMSMessage(603983440, e, dataTable);
          throw new StateRepositoryException(msg);
        } finally {
    		if (con != null) {
    			try {
    				releaseInternalConnection(con);
    			}catch (SQLException e) {
     	          logger.exit2(603983440,2);      
     	          Message msg = new Message(603983440, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
	    	      throw new StateRepositoryException(msg);
    			}
	    	}
        }
		return ret;

	}

	/**
	 * Builds a TargetServerStatus in three rounds of queries on one connection. First the server
	 * row for sid, then its top-level data rows (AGLEVEL 0) as TargetDataStatus entries, then for
	 * each entry the rows whose PRTID is that entry's TID and whose AGLEVEL is above 0, added as
	 * TargetDataRecord children.
	 */
	public synchronized TargetServerStatus loadTargetServerStatus(long sid) throws StateRepositoryException {
    		logger.entry2(603981186);      
    		Connection con = null;
            TargetServerStatus returnStatus = null;
    		PreparedStatement pstmt = null;
    		StringBuffer buffer = null;
    		try {
    			con = getInternalConnection();
    			buffer = new StringBuffer(256);
			buffer.append("SELECT ");
			buffer.append(COLUMN_SID);
			buffer.append(" ,");
			buffer.append(COLUMN_SERVER);
			buffer.append(" ,");
			buffer.append(COLUMN_STATUS);
			buffer.append(" ,");
			buffer.append(COLUMN_STARTDATE);
			buffer.append(" ,");
			buffer.append(COLUMN_ENDDATE);
			buffer.append(" ,");
			buffer.append(COLUMN_DURATION);
			buffer.append(" ,");
			buffer.append(COLUMN_MAXAGLEVEL);
			buffer.append(" from ");
			buffer.append(serverTable);
			buffer.append(" where ");
			buffer.append(COLUMN_SID);
			buffer.append(" = ?");
			logger.trace(603981186, buffer.toString());
			// synchronized for the case of using pooled connection
		    synchronized (con) {
            	pstmt = con.prepareStatement(buffer.toString());
            	pstmt.clearParameters();
			pstmt.setLong(1, sid);
			ResultSet rs = pstmt.executeQuery();
			// If several rows share the SID, the last one wins. The config hash is not read from
			// the server row and is passed as null.
			while(rs.next()){
				sid = rs.getLong(1);
				String server = rs.getString(2);
				short status = rs.getShort(3);
				long startDate = rs.getLong(4);
				long endDate = rs.getLong(5);
				long duration = rs.getLong(6);
				long agLevel = rs.getLong(7);
				returnStatus = new TargetServerStatus(sid, server, status, null, startDate,
							  				  endDate, duration, agLevel);
			}
            con.commit();
			rs.close();
			pstmt.close();
             }	//added for synchronized
				
			// insert datastatus
			StringBuffer buffer1 = new StringBuffer(256);
			buffer1.append("SELECT ");
			buffer1.append(COLUMN_TID);
			buffer1.append(" ,");
			buffer1.append(COLUMN_DATA);
			buffer1.append(" ,");
			buffer1.append(COLUMN_STATUS);
			buffer1.append(" ,");
			buffer1.append(COLUMN_MODE);
			buffer1.append(" ,");
			buffer1.append(COLUMN_HASH);
			buffer1.append(" ,");
			buffer1.append(COLUMN_STARTDATE);
			buffer1.append(" ,");
			buffer1.append(COLUMN_ENDDATE);
			buffer1.append(" ,");
			buffer1.append(COLUMN_TOTAL);
			buffer1.append(" ,");
			buffer1.append(COLUMN_ERROR);
			buffer1.append(" ,");
			buffer1.append(COLUMN_INSERT);
			buffer1.append(" ,");
			buffer1.append(COLUMN_UPDATE);
			buffer1.append(" ,");
			buffer1.append(COLUMN_DELETE);
			buffer1.append(" ,");
			buffer1.append(COLUMN_DURATION);
                        buffer1.append(" ,").append(COLUMN_AGLEVEL);
                        buffer1.append(" ,").append(COLUMN_PRTID);
                        buffer1.append(" ,").append(COLUMN_COMPSTARTDATE);
                        buffer1.append(" ,").append(COLUMN_COMPENDDATE);
                        buffer1.append(" ,").append(COLUMN_MAXLASTMOD);
			buffer1.append(" from ");
			buffer1.append(dataTable);
			buffer1.append(" WHERE ");
		        buffer1.append(COLUMN_SID);
			buffer1.append(" = ? and ");
			buffer1.append(COLUMN_AGLEVEL);
			// The AGLEVEL = 0 test is literal; only the SID is bound.
			buffer1.append(" = 0");
			logger.trace(603981186,buffer1.toString());
			
			// synchronized for the case of using pooled connection
		    synchronized (con) {
            	pstmt = con.prepareStatement(buffer1.toString());
            	pstmt.clearParameters();
			pstmt.setLong(1,sid);
			ResultSet rs1 = pstmt.executeQuery();

			// Column indexes 1 to 18 follow the order of the select list above. Adding a column
			// means appending it there and reading it with the next index.
			while(rs1.next()){

				//insert dataStatus
				long tid = rs1.getLong(1);

				String dataname = rs1.getString(2);
        short status1 = rs1.getShort(3);
    	    short mode = rs1.getShort(4);

				byte[] hash = rs1.getBytes(5);
				long startDate1 = rs1.getLong(6);
		        long endDate1 = rs1.getLong(7);
		        long total = rs1.getLong(8);

        long error = rs1.getLong(9);
        long insert = rs1.getLong(10);
    	    long update = rs1.getLong(11);
		        long delete = rs1.getLong(12);
		        long duration1 = rs1.getLong(13);
				long aglevel = rs1.getLong(14); 
				long prtid = rs1.getLong(15);
                long compStartDate = rs1.getLong(16);
                long compEndDate = rs1.getLong(17);
                long maxLastMod = rs1.getLong(18);

				returnStatus.addTargetData(new TargetDataStatus(tid, sid, dataname, status1, mode, hash,
																startDate1, endDate1,
																total, error, duration1,
																insert, update, delete,
                                                                aglevel, prtid, 
                                                                compStartDate, compEndDate, maxLastMod));

			}
            con.commit();
			rs1.close();
			pstmt.close();

             }	//added for synchronized

			// Runs one child query per top-level entry, so a server with n top-level rows costs n
			// + 2 queries.
			for(Iterator j = returnStatus.getTargetDataCollection().iterator();j.hasNext();){

				TargetDataStatus curTdstat = (TargetDataStatus)j.next();

                          StringBuffer buffer2 = new StringBuffer(256);
			  buffer2.append("SELECT ");
			  buffer2.append(COLUMN_TID);
			  buffer2.append(" ,");
			  buffer2.append(COLUMN_DATA);
			  buffer2.append(" ,");
			  buffer2.append(COLUMN_STATUS);
			  buffer2.append(" ,");
			  buffer2.append(COLUMN_MODE);
			  buffer2.append(" ,");
			  buffer2.append(COLUMN_HASH);
			  buffer2.append(" ,");
			  buffer2.append(COLUMN_STARTDATE);
			  buffer2.append(" ,");
			  buffer2.append(COLUMN_ENDDATE);
			  buffer2.append(" ,");
			  buffer2.append(COLUMN_TOTAL);
              buffer2.append(" ,");
              buffer2.append(COLUMN_ERROR);
              buffer2.append(" ,");
              buffer2.append(COLUMN_INSERT);
              buffer2.append(" ,");
              buffer2.append(COLUMN_UPDATE);
              buffer2.append(" ,");
              buffer2.append(COLUMN_DELETE);
              buffer2.append(" ,");
              buffer2.append(COLUMN_DURATION);
              buffer2.append(" ,").append(COLUMN_AGLEVEL);
              buffer2.append(" ,").append(COLUMN_PRTID);
              buffer2.append(" ,").append(COLUMN_COMPSTARTDATE);
              buffer2.append(" ,").append(COLUMN_COMPENDDATE);
              buffer2.append(" ,").append(COLUMN_MAXLASTMOD);
			  buffer2.append(" from ");
			  buffer2.append(dataTable);
			  // Only rows whose PRTID equals a top-level TID are fetched here, so each top-level
			  // entry gets its direct children.
			  buffer2.append(" WHERE ");
			  buffer2.append(COLUMN_PRTID);
		      buffer2.append(" = ? and ");
			  buffer2.append(COLUMN_AGLEVEL);
			  buffer2.append(" > 0");
			  
			  logger.trace(603981186,buffer2.toString());
				
			// synchronized for the case of using pooled connection
		    synchronized (con) {
				pstmt = con.prepareStatement(buffer2.toString());
				pstmt.clearParameters();
				pstmt.setLong(1,curTdstat.getTid());
				ResultSet rs2 = pstmt.executeQuery();
				
				while(rs2.next()){

					//insert dataRecord
					long tid = rs2.getLong(1);

			        String dataname = rs2.getString(2);
                                    short status1 = rs2.getShort(3);
                                    short mode = rs2.getShort(4);

				        byte[] hash = rs2.getBytes(5);
				        long startDate1 = rs2.getLong(6);
					long endDate1 = rs2.getLong(7);
					long total = rs2.getLong(8);

                                    long error = rs2.getLong(9);
                                    long insert = rs2.getLong(10);
    				            long update = rs2.getLong(11);
					        long delete = rs2.getLong(12);
					        long duration1 = rs2.getLong(13);
		                    long aglevel = rs2.getLong(14); 
					        long prtid = rs2.getLong(15);
		                    long compStartDate = rs2.getLong(16);
		                    long compEndDate = rs2.getLong(17);
                                    long maxLastMod = rs2.getLong(18);

					    // Children carry the server's sid rather than a SID column, since the
					    // child query does not select one.
					    curTdstat.addTargetDataRecord(new TargetDataRecord(tid, sid, dataname, status1, mode, hash,
																startDate1, endDate1,
																total, error, duration1,
																insert, update, delete,
		                                                                                                aglevel, prtid,  
		                                                                                                compStartDate,compEndDate,maxLastMod));
				}
                con.commit();
				rs2.close();
				pstmt.close();
             }	//for synchronized
			}
		
            return returnStatus;
    	} catch (SQLException e) {
     	Message msg = new Message(603981186, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
           loggedAdditionDBMSMessage(603981186, e, dataTable);
     		throw new StateRepositoryException(msg);
        } finally {
    		if (con != null) {
    			try {
    				releaseInternalConnection(con);
    			}catch (SQLException e) {
     	           Message msg = new Message(603981186, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
	     	       loggedAdditionDBMSMessage(603981186, e, dataTable);
                    throw new StateRepositoryException(msg);    
    			}
	         }
            // Exit logging sits in finally, so it also runs when an exception leaves the method.
            logger.exit2(603981186,0);      
        }
 	}
	
	/**
	 * Returns a flat list in groups of three: Long TID, server name, data name. The first query
	 * takes every data row of servers in STATUS_SERVER_INIT. The second adds top-level data rows
	 * in status 0 of servers in STATUS_SERVER_READY. Two matching rows give six elements, with the
	 * TIDs at indexes 0 and 3.
	 */
	public synchronized ArrayList getOldTIDs() throws StateRepositoryException {
    		logger.entry1(603981170);
    		Connection con = null;      
		ArrayList ret = new ArrayList();
    		PreparedStatement pstmt = null;
    		try {
			con = getInternalConnection();
			StringBuffer selectQueryString = new StringBuffer(256);
		 	selectQueryString.append("SELECT ").append(dataTable).append(".").append(COLUMN_TID);
                  	      	    	    			    
		 	selectQueryString.append(",").append(serverTable).append(".").append(COLUMN_SERVER);
			selectQueryString.append(",").append(dataTable).append(".").append(COLUMN_DATA);
			selectQueryString.append(" FROM ").append(serverTable);
			selectQueryString.append(" , ").append(dataTable);
			selectQueryString.append(" WHERE ").append(serverTable).append(".").append(COLUMN_SID);
			selectQueryString.append(" = ").append(dataTable).append(".").append(COLUMN_SID);
		 	selectQueryString.append(" AND ").append(serverTable).append(".").append(COLUMN_STATUS);                      
			selectQueryString.append(" = ").append(TargetServerStatus.STATUS_SERVER_INIT);	// CRAWLSTATUS=100
            logger.trace(603981170,selectQueryString.toString());                

             // synchronized for the case of using pooled connection
             synchronized (con) {
                 pstmt = con.prepareStatement(selectQueryString.toString());
                 pstmt.clearParameters();
		 ResultSet rs1 = pstmt.executeQuery();
		 while(rs1.next()){
		     long TidID = rs1.getLong(1);
		     // new Long boxes the TID so the list can hold it next to the two strings.
		     ret.add(new Long(TidID));
		     ret.add(rs1.getString(2));
		     ret.add(rs1.getString(3));
		 }
            rs1.close();
            con.commit();
	    rs1.close();
            pstmt.close();
		 }	//for synchronized
			            
		 	StringBuffer  selectQueryString2 = new StringBuffer(256);
		 	selectQueryString2.append("SELECT ").append(dataTable).append(".").append(COLUMN_TID);
			selectQueryString2.append(",").append(serverTable).append(".").append(COLUMN_SERVER);
	   	    	selectQueryString2.append(",").append(dataTable).append(".").append(COLUMN_DATA);
			selectQueryString2.append(" FROM ").append(serverTable);
			selectQueryString2.append(" , ").append(dataTable);
            selectQueryString2.append(" WHERE ").append(serverTable).append(".").append(COLUMN_SID);
            selectQueryString2.append(" = ").append(dataTable).append(".").append(COLUMN_SID);
            selectQueryString2.append(" AND ").append(serverTable).append(".").append(COLUMN_STATUS);
            selectQueryString2.append(" = ").append( TargetServerStatus.STATUS_SERVER_READY );
            selectQueryString2.append(" AND ").append(dataTable).append(".").append(COLUMN_STATUS);
            // Data status 0 and AGLEVEL 0 are written into the text, so this statement also binds
            // no parameters.
            selectQueryString2.append(" = ").append("0");
		    selectQueryString2.append(" AND ").append(dataTable).append(".").append(COLUMN_AGLEVEL);
			selectQueryString2.append(" = 0");
   
            logger.trace(603981170,selectQueryString2.toString());                

            // synchronized for the case of using pooled connection
            synchronized (con) {
                pstmt = con.prepareStatement(selectQueryString2.toString());
                pstmt.clearParameters();
				ResultSet rs2 = pstmt.executeQuery();
				while(rs2.next()){
					long TidID = rs2.getLong(1);
					ret.add(new Long(TidID));
					ret.add(rs2.getString(2));
					ret.add(rs2.getString(3));
				}
                rs2.close();
                con.commit();
				rs2.close();
                pstmt.close();
            }	//for syncronized
     	 } catch (SQLException e) {
    	    logger.exit2(603981170,1);      
		Message msg = new Message(603981170, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
		loggedAdditionDBMSMessage(603981170, e, dataTable);
		throw new StateRepositoryException(msg);
        } finally {
    		if (con != null) {
    			try {
    				releaseInternalConnection(con);
    			}catch (SQLException e) {
     	           logger.exit2(603981170,1);      
     	           Message msg = new Message(603981170, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
		     	   loggedAdditionDBMSMessage(603981170, e, dataTable);
                    throw new StateRepositoryException(msg);    
    			}
	    	}
		}
        logger.exit2(603981170,0);      
        return ret;
	}
	
	/**
	 * Overwrites sixteen columns of the data row with this TID from the record, including AGLEVEL
	 * and PRTID, in the order of the SET list. The seventeenth placeholder is the TID. Returns the
	 * row count, which is 0 when no row has the TID.
	 */
	public long saveTargetDataRecord(TargetDataRecord dataRecord)throws StateRepositoryException{
	    logger.entry1(603983441);	
		long ret = 0;
		Connection con = null;
		PreparedStatement pstmt = null;
	  	try {
			con = getInternalConnection();
           StringBuffer buffer = new StringBuffer(256);
  			buffer.append("UPDATE ");
			buffer.append(dataTable);
			buffer.append(" SET ");
			buffer.append(COLUMN_STATUS);
			buffer.append(" = ?,");
			buffer.append(COLUMN_MODE);
			buffer.append(" = ?,");
            buffer.append(COLUMN_HASH);
            buffer.append(" = ?,");
			buffer.append(COLUMN_STARTDATE);
			buffer.append(" = ?,");
            buffer.append(COLUMN_ENDDATE);
			buffer.append(" = ?,");
			buffer.append(COLUMN_TOTAL);
			buffer.append(" = ?,");
            buffer.append(COLUMN_ERROR);
			buffer.append(" = ?,");
			buffer.append(COLUMN_INSERT);
			buffer.append(" = ?,");
            buffer.append(COLUMN_UPDATE);
			buffer.append(" = ?,");
			buffer.append(COLUMN_DELETE);
			buffer.append(" = ?,");
            buffer.append(COLUMN_DURATION);
			buffer.append(" = ?,");
			buffer.append(COLUMN_AGLEVEL);
			buffer.append(" = ?,");
            buffer.append(COLUMN_PRTID);
			buffer.append(" = ?,");
            buffer.append(COLUMN_COMPSTARTDATE);
            buffer.append(" = ?,");
            buffer.append(COLUMN_COMPENDDATE);
            buffer.append(" = ?,");
            buffer.append(COLUMN_MAXLASTMOD);
            buffer.append(" = ?");
            buffer.append(" WHERE ");
			buffer.append(COLUMN_TID);
			buffer.append(" = ?");

			
			logger.trace(603983441, buffer.toString());
			
		// synchronized for the case of using pooled connection
		    synchronized (con) {
				pstmt = con.prepareStatement(buffer.toString());
				pstmt.clearParameters();
				int index =1;
				pstmt.setShort(index++, dataRecord.getStatus());
				pstmt.setShort(index++, dataRecord.getMode());
				pstmt.setBytes(index++, dataRecord.getConfigHash());
				pstmt.setLong(index++, dataRecord.getDataStartDate());
				pstmt.setLong(index++, dataRecord.getDataEndDate());
				pstmt.setLong(index++, dataRecord.getTotal());
				pstmt.setLong(index++, dataRecord.getError());
				pstmt.setLong(index++, dataRecord.getInsert());
				pstmt.setLong(index++, dataRecord.getUpdate());
				pstmt.setLong(index++, dataRecord.getDelete());
				pstmt.setLong(index++, dataRecord.getDuration());
                pstmt.setLong(index++, dataRecord.getAglevel());
                pstmt.setLong(index++, dataRecord.getPrtid());
                pstmt.setLong(index++, dataRecord.getCompletedStartDate());
                pstmt.setLong(index++, dataRecord.getCompletedEndDate());
                pstmt.setLong(index++, dataRecord.getMaxLastModified());
                // The TID is bound last because the WHERE clause follows the sixteen SET columns.
                pstmt.setLong(index++, dataRecord.getTid());

		        ret = pstmt.executeUpdate(); 
		        con.commit();
				pstmt.close();
            }
        } catch (SQLException e) {
        	logger.exit2(603983441,1);
        	Message msg = new Message(603983441, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
       	    loggedAdditionDBMSMessage(603983441, e, dataTable);	
        	throw new StateRepositoryException(msg);
        } finally {
    		if (con != null) {
    			try {
    				releaseInternalConnection(con);
    			}catch (SQLException e) {
         	      logger.exit2(603983441,1);
    	          Message msg = new Message(603983441, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
		     	  loggedAdditionDBMSMessage(603983441, e, dataTable);
				  throw new StateRepositoryException(msg);
    			}
	         }
        }
        logger.exit2(603983441,0);
		return ret;
	}

	/**
	 * Returns, as Long values, the TIDs of child rows of parentTid whose ENDDATE is before
	 * startDate. With startDate 1000, a child that ended at 900 is returned and one that ended at
	 * 1000 is not. A child that never ended keeps the inserted 0 and is returned.
	 */
	public synchronized ArrayList getOldSubTIDs(long parentTid, long startDate) throws StateRepositoryException {
	    logger.entry1(603983442);
    	Connection con = null;      
		ArrayList ret = new ArrayList();
		PreparedStatement pstmt = null;
		StringBuffer buffer = null;
		try {
			con = getInternalConnection();		
			buffer = new StringBuffer(256);
			
		        buffer.append("SELECT ");
			buffer.append(COLUMN_TID);
		        buffer.append(" FROM ");
			buffer.append(dataTable);
		 	buffer.append(" WHERE ");
			buffer.append(COLUMN_PRTID);
			buffer.append(" = ? AND ");
		        buffer.append(COLUMN_AGLEVEL);
			buffer.append(" > 0 AND ");
		        buffer.append(COLUMN_ENDDATE);
			// The test is strict less-than, so an ENDDATE equal to startDate excludes the row.
			buffer.append(" < ?");		

			logger.trace(603983442, buffer.toString());
			
		// synchronized for the case of using pooled connection
		    synchronized (con) {
				pstmt = con.prepareStatement(buffer.toString());
				pstmt.clearParameters();
				pstmt.setLong(1, parentTid);
				pstmt.setLong(2, startDate);
				ResultSet rs = pstmt.executeQuery();
			
				while(rs.next()){
					long tid = rs.getLong(1);
					ret.add(new Long(tid));
				}
				rs.close();
				con.commit();
				rs.close();
				pstmt.close();
             }	//added for synchronized;
        } catch (SQLException e) {
        	logger.exit2(603983442,1);
        	Message msg = new Message(603983442, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
           	loggedAdditionDBMSMessage(603983442, e, dataTable);	
        	throw new StateRepositoryException(msg);
        } finally {
    		if (con != null) {
    			try {
    				releaseInternalConnection(con);
    			}catch (SQLException e) {
	          logger.exit2(603983442,1);
	          Message msg = new Message(603983442, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
	          loggedAdditionDBMSMessage(603983442, e, dataTable);
	          throw new StateRepositoryException(msg);
    			}
	         }
         }
            logger.exit2(603983442,0);
		return ret;
	}
	
	/**
	 * Deletes the single data row with this TID and returns 1, or 0 when none exists. Rows whose
	 * PRTID points at it are left in place.
	 */
	public synchronized long deleteObsoleteSubTID(long dataID) throws StateRepositoryException {
	    logger.entry1(603983443);
    	Connection con = null;      
		int ret = 0;
		PreparedStatement pstmt = null;
		StringBuffer buffer = null;
		try {
			con = getInternalConnection();		
			buffer = new StringBuffer(256);
			buffer.append("DELETE FROM ");
			buffer.append(dataTable);
		 	buffer.append(" WHERE ");
			buffer.append(COLUMN_TID);
			buffer.append(" = ?");
			logger.trace(603983443, buffer.toString());
		// synchronized for the case of using pooled connection
		    synchronized (con) {
				pstmt = con.prepareStatement(buffer.toString());
				pstmt.clearParameters();
				pstmt.setLong(1, dataID);
				ret = pstmt.executeUpdate();
				con.commit();
				pstmt.close();
            }	//added for synchronized;	
        } catch (SQLException e) {
        	logger.exit2(603983443,1);
        	Message msg = new Message(603983443, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
           	loggedAdditionDBMSMessage(603983443, e, dataTable);
	        throw new StateRepositoryException(msg);
        } finally {
    		if (con != null) {
    			try {
    				 releaseInternalConnection(con);
    			}catch (SQLException e) {
	      		  logger.exit2(603983443,1);
	      		  Message msg = new Message(603983443, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
	         	  loggedAdditionDBMSMessage(603983443, e, dataTable);
	              throw new StateRepositoryException(msg);
    			}
	         }
         }
            logger.exit2(603983443,0);
		return ret;
	}

	/**
	 * Serializes first, so a DSOptionalDataException is thrown before any connection is taken and
	 * the finally block has nothing to release.
	 */
	public long saveOptionalData(long dataID, DSOptionalData optionData) throws StateRepositoryException{
	    logger.entry1(603983444);	
	    long ret = 0;
		Connection con = null;
		PreparedStatement pstmt = null;
		StringBuffer buffer = null;
        try {	
            byte [] dataBytes = serializer.serialize(optionData);
            con = getInternalConnection();
            buffer = new StringBuffer(256);
            buffer.append("UPDATE ");
            buffer.append(dataTable);
            buffer.append(" SET ");
            buffer.append(COLUMN_OPTDATA);
            buffer.append(" = ? WHERE ");
            buffer.append(COLUMN_TID);
            buffer.append(" = ?");		
            logger.trace(603983444, buffer.toString());
		    // synchronized for the case of using pooled connection
		    synchronized (con) {
				pstmt = con.prepareStatement(buffer.toString());
				pstmt.clearParameters();
                // Stores the serialized bytes in OPTIONALDATA of the row with this TID; returns 0
                // when no row has it.
                pstmt.setBytes(1, dataBytes);
                pstmt.setLong(2, dataID);
				ret = pstmt.executeUpdate(); 
				con.commit();
				pstmt.close();
            }
        } catch (SQLException e) {
        	logger.exit2(603983444,1);
        	Message msg = new Message(603983444, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
           	loggedAdditionDBMSMessage(603983444, e, dataTable);
        	throw new StateRepositoryException(msg);
        }catch(DSOptionalDataException e){
            logger.exit2(603983444,1);
            Message msg = new Message(603983444, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
            throw new StateRepositoryException(msg);            
        } finally {
    		if (con != null) {
    			try {
    				 releaseInternalConnection(con);
    			}catch (SQLException e) {
	      		  logger.exit2(603983444,1);
	      		  Message msg = new Message(603983444, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
	         	  loggedAdditionDBMSMessage(603983444, e, dataTable);
	              throw new StateRepositoryException(msg);
    			}
	         }
         }
        logger.exit2(603983444,0);
		return ret;
	}
	
	/**
	 * Returns null both when no row has this TID and when its OPTIONALDATA is SQL NULL, since
	 * getBytes yields null for a NULL column. Only non-null bytes are deserialized, and that
	 * happens after the lock on the connection is released.
	 */
	public synchronized DSOptionalData loadOptionalData(long dataID) throws StateRepositoryException {
	    logger.entry1(603983445);
    	Connection con = null;      
    	DSOptionalData optionData = null;
		PreparedStatement pstmt = null;
		StringBuffer buffer = null;
		byte []dataBytes = null;
		try {
			con = getInternalConnection();		
			buffer = new StringBuffer(256);
            buffer.append("SELECT ");
            buffer.append(COLUMN_OPTDATA);
            buffer.append(" FROM ");
            buffer.append(dataTable);
            buffer.append(" WHERE ");
            buffer.append(COLUMN_TID);
            buffer.append(" = ?");
			logger.trace(603983445, buffer.toString());
			
			// synchronized for the case of using pooled connection
		    synchronized (con) {
				pstmt = con.prepareStatement(buffer.toString());
				pstmt.clearParameters();
				pstmt.setLong(1, dataID);
				ResultSet rs = pstmt.executeQuery();
			
				if( rs.next() ){
                    // Only the first row's bytes are taken.
                    dataBytes = rs.getBytes(1);
				}
                rs.close();
                con.commit();
				rs.close();
				pstmt.close();
             }	//added for synchronized;
            if( dataBytes != null ){
                optionData = serializer.deserialize(dataBytes);
            }
        } catch (SQLException e) {
        	logger.exit2(603983445,1);
        	Message msg = new Message(603983445, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
           	loggedAdditionDBMSMessage(603983445, e, dataTable);
            throw new StateRepositoryException(msg);
        }catch(DSOptionalDataException e){
            logger.exit2(603983445,1);
            Message msg = new Message(603983445, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
            throw new StateRepositoryException(msg);            
        } finally {
    		if (con != null) {
    			try {
    				 releaseInternalConnection(con);
    			}catch (SQLException e) {
	      		  logger.exit2(603983445,1);
	      		  Message msg = new Message(603983445, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
	         	  loggedAdditionDBMSMessage(603983445, e, dataTable);
	              throw new StateRepositoryException(msg);
    			}
	         }
         }
        logger.exit2(603983445,0);
        return optionData;
	}
	
       /**
        * Returns a TargetDataRecord holding only the completed start date, completed end date and
        * maximum last-modified value of the row, with its other fields left at their defaults.
        * Returns null when the TID has no row.
        */
       public synchronized TargetDataRecord loadTargetDataRecord(long tid) throws StateRepositoryException {
           logger.entry1(603984341);
           
           Connection con = null;      
           TargetDataRecord tdr = null;
           PreparedStatement pstmt = null;
           StringBuffer buffer = null;
           
           try {
               con = getInternalConnection();		
               buffer = new StringBuffer(256);
               buffer.append("SELECT ").
                   append(COLUMN_COMPSTARTDATE).append(",").
                   append(COLUMN_COMPENDDATE).append(",").
                   append(COLUMN_MAXLASTMOD).
                   append(" FROM ").append(dataTable).
                   append(" WHERE ").
                   append(COLUMN_TID).
                   append(" = ?");
               logger.trace(603984341, buffer.toString());
               
               // synchronized for the case of using pooled connection
               synchronized (con) {
                   pstmt = con.prepareStatement(buffer.toString());
                   pstmt.clearParameters();
                   pstmt.setLong(1, tid);
                   ResultSet rs = pstmt.executeQuery();
                   
                   // getLong reads SQL NULL as 0, so a row with unset values yields zeros rather
                   // than null.
                   if( rs.next() ){
                       long completedStartDate = rs.getLong(1);
                       long completedEndDate = rs.getLong(2);
                       long maxLastModified = rs.getLong(3);
                       tdr = new TargetDataRecord();
                       tdr.setCompletedStartDate(completedStartDate);
                       tdr.setCompletedEndDate(completedEndDate);
                       tdr.setMaxLastModified(maxLastModified);
                   }
                   
                   rs.close();
                   con.commit();
                   rs.close();
                   pstmt.close();
               }	/* synchronized */
           }
           catch (SQLException e) {
               logger.exit2(603984341,1);
               Message msg = new Message(603984341, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
               loggedAdditionDBMSMessage(603984341, e, dataTable);
               throw new StateRepositoryException(msg);
           }
           finally {
               try {
                   if (con != null) {
                       releaseInternalConnection(con);
                   }
               }
               catch (SQLException e) {
                   logger.exit2(603984341,1);
                   Message msg = new Message(603984341, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
                   loggedAdditionDBMSMessage(603984341, e, dataTable);
                   throw new StateRepositoryException(msg);
               }
           }
           logger.exit2(603984341,0);
           
           return tdr;
       }
	
	/**
	 * Updates only the three completed-crawl columns that loadTargetDataRecord reads, keyed by
	 * TID, and returns the row count.
	 */
	public long saveDocumentLastModifiedDate(long dataID, long completedStartDate, long completedEndDate, long maxLastModified) throws StateRepositoryException{
	    logger.entry1(603984342);	
	    long ret = 0;
		Connection con = null;
		PreparedStatement pstmt = null;
		StringBuffer buffer = null;
		try {	
            con = getInternalConnection();
            buffer = new StringBuffer(256);
            buffer.append("UPDATE ").
                   append(dataTable).
                   append(" SET ").
                   append(COLUMN_COMPSTARTDATE).append(" = ?,").
                   append(COLUMN_COMPENDDATE).append(" = ?,").
                   append(COLUMN_MAXLASTMOD).append(" = ?").
                   append(" WHERE ").
                   append(COLUMN_TID).
                   append(" = ?");		
            logger.trace(603984342, buffer.toString());

            // synchronized for the case of using pooled connection
            synchronized (con) {
                pstmt = con.prepareStatement(buffer.toString());
                pstmt.clearParameters();
                pstmt.setLong(1, completedStartDate);
                pstmt.setLong(2, completedEndDate);
                pstmt.setLong(3, maxLastModified);
                pstmt.setLong(4, dataID);
				ret = pstmt.executeUpdate(); 
				con.commit();
				pstmt.close();
            }
        } catch (SQLException e) {
        	logger.exit2(603984342,1);
        	Message msg = new Message(603984342, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
           	loggedAdditionDBMSMessage(603984342, e, dataTable);
        	throw new StateRepositoryException(msg);
        }finally {
    		if (con != null) {
    			try {
    				 releaseInternalConnection(con);
    			}catch (SQLException e) {
    	      		  logger.exit2(603984342,1);
    	      		  Message msg = new Message(603984342, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
    	         	  loggedAdditionDBMSMessage(603984342, e, dataTable);
    	              throw new StateRepositoryException(msg);
    			}
    	         }
             }
	    logger.exit2(603984342,0);	
		return ret;
	}
	
       /**
        * Adds a warning naming the table only for rdbType 0 and only for the disk-full error code;
        * any other DBMS kind or error code returns without logging. The caller still throws its
        * own exception afterwards.
        */
       private void loggedAdditionDBMSMessage(int logDSRepositoryOpError,
                                              SQLException e,
                                              String objectName) {
           if (rdbType != 0) {
               return;
           }
           int msg = 0;
           switch (e.getErrorCode()) {
               case DB2_SQL_DISK_FULL :
                   msg = 67112418;
                   break;
           }
           if (msg != 0) {
               logger.auditStackTrace(e);
               Message message = new Message(logDSRepositoryOpError, msg, objectName);
               logger.warn(message);
           }
       }
	
       /**
        * Holds the pooled connection for the check and the script, so existTable and executeSQL
        * share one connection. The connection is released in finally whether or not the script
        * ran.
        */
       private void ensureStateTables() throws StateRepositoryException {
           this.enablePooledConnection();
           
           try {
               // All three tables must exist. If any is missing, the whole creation script runs
               // with errors ignored, so failing statements, such as creating a table that is
               // already there, are skipped while the rest still run.
               boolean isExist = existTable(schemaName, serverTableName) && existTable(schemaName, dataTableName) && existTable(schemaName,"CDSR") ;
               if( !isExist ){
                   executeSQL("ds_repo_create.sql", true);
               }
           }
           catch (SQLException e) {
               logger.exit2(603986723,1);
               Message msg = new Message(603986723, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
               loggedAdditionDBMSMessage(603986723, e, dataTable);
               throw new StateRepositoryException(msg);
           }finally {
               // Runs even when the check or the script throws. A failure to release here surfaces
               // as StateRepositoryException and replaces the earlier one.
               this.disablePooledConnection();
           }
       }
           
	/**
	 * Asks DatabaseMetaData.getTables for the table in the connection's catalog and the given
	 * schema. A null schema does not filter by schema, and the name is a pattern in which _
	 * matches any single character and % matches any run of characters.
	 */
	private boolean existTable(String schema, String table) throws SQLException {
           boolean existTable = false;
           Connection con = getInternalConnection();
           ResultSet rs = null;
           DatabaseMetaData dbMeta = con.getMetaData();
           String catalog = con.getCatalog();
           rs = dbMeta.getTables(catalog, schema, table, null);
           
           if (rs.next()) {
               existTable = true;
           }
           
           // Rolls back to end the transaction the metadata read may have opened; nothing was
           // written.
           con.rollback();
           rs.close();
           rs = null;
           return existTable;
	}
	
	/**
	 * Runs a script bundled with this class. Each line is trimmed, lines starting with -- are
	 * skipped, and lines are concatenated until one ends with a semicolon. The collected text then
	 * runs as one statement without that semicolon. With isIgnoreError set, a failing statement is
	 * skipped and the rest still run.
	 */
	private void executeSQL(String name, boolean isIgnoreError) throws SQLException, StateRepositoryException{
		
           // A relative resource name is resolved against this class's package, so the script must
           // sit in the same package directory on the class path.
           InputStream sqlStream = (rdbRepositoryClass == null ? rdbRepositoryClass = RDBRepository.classForName("com.ibm.es.crawler.state.RDBRepository") : rdbRepositoryClass).getResourceAsStream(name);
           // A missing script is logged as an error and thrown before any connection is taken.
           if( sqlStream == null ) {
               Message msg = new Message(603986725, Codes.ES_ERR_CRWL_STATE_FILE_NOT_FOUND_ERROR, name);
               logger.error(msg);
               throw new StateRepositoryException(msg); 
           }
           try {
		Connection con = getInternalConnection( );
		synchronized(con){
			Statement stmt = null;
			try {
                           InputStreamReader isReader = new InputStreamReader(sqlStream);
                           stmt = con.createStatement();
                           try {
                               BufferedReader reader = new BufferedReader(isReader);
                               try {
                                   String line = null;
                                   StringBuffer buf = new StringBuffer(256);
                                   while ((line = reader.readLine()) != null) {
                                       line = line.trim();
                                       // The comment test runs after trimming, so indented --
                                       // lines are skipped too. A -- that follows SQL text on the
                                       // same line stays part of the statement.
                                       if (line.startsWith("--"))
                                           continue;
                                       // MessageFormat replaces {0} with schemaName, so CREATE
                                       // TABLE {0}.T becomes CREATE TABLE ES.T, and a null schema
                                       // becomes the text null. Single quotes in a script line
                                       // must be doubled, since MessageFormat treats a lone quote
                                       // as the start of quoted text.
                                       line = (new MessageFormat(line)).format(new Object[] { schemaName });
                                       // Lines are joined with no separator, so a statement split
                                       // across lines needs a space or punctuation at the break.
                                       // "CREATE TABLE T (" followed by "A INT);" runs as CREATE
                                       // TABLE T (A INT).
                                       buf.append(line);
                                       // Only a line ending in a semicolon closes a statement; a
                                       // semicolon inside a line does not split it.
                                       if (line.endsWith(";")) {
                                           buf.deleteCharAt(buf.length()-1);
                                           logger.debug(603986725,"Execute SQL : " + buf.toString());
                                           try {
                                               // One Statement object is reused for every command
                                               // of the script.
                                               stmt.execute(buf.toString());	
                                           }
                                           catch (SQLException e) {
                                               if (!isIgnoreError) {
                                                   throw e;
                                               }
                                           }
                                           // The buffer is cleared after each statement, whether
                                           // it ran or its error was ignored. Text after the last
                                           // semicolon is never executed.
                                           buf.setLength(0);
                                       }
                                   }
                               } finally {
                                   reader.close();
                               }
                           } finally {
                               isReader.close();
                           }
                           
                           stmt.close();
                           stmt = null;
                           // Commits once at the end of the script.
                           con.commit();
			}
			catch (IOException e) {
                            // On a read error the connection is released before the exception is
                            // thrown. During ensureStateTables this is the pooled connection, for
                            // which the release does nothing.
                            releaseInternalConnection(con);
                            Message msg = new Message(603986725, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
                            logger.error(msg);
                            throw new StateRepositoryException(msg);
			}
		}
           }
           finally {
               try {
                   // The resource stream is closed on every path, and a failure to close it is
                   // ignored.
                   sqlStream.close();
               }
               catch (IOException e) {
               }
           }
	}
    
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so the static logger
     * initializer can call it without a try block.
     */
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    
    // class to hold the ResultSet and PreparedStatement objects
    class SelectResult {
      /**
       * Pairs a ResultSet with the statement that produced it so the caller can close both; it
       * does no closing itself.
       */
      ResultSet result = null;
      PreparedStatement pstmt = null;
      
      SelectResult(ResultSet res, PreparedStatement stmt) {
        result = res;
        pstmt = stmt;
      }
      
      public PreparedStatement getPstmt() {
        return pstmt;
      }
      public ResultSet getResult() {
        return result;
      }  
    }
}
