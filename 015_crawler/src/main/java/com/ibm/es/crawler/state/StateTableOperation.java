/*
 * Adds missing columns and tables to crawler state tables in one database schema through JDBC.
 * Each static entry point creates an instance, calls initialize to get a connection from
 * ConnectionManager, and checks database metadata for each table or column. It then issues ALTER
 * TABLE ADD, UPDATE SET =0 or CREATE TABLE only where something is missing, and calls terminalize
 * in a finally block to release the connection. Each schema change is committed right after it
 * runs, so a later failure leaves the earlier changes in place. The instance methods need
 * initialize to have set schemaName and alterConnection first.
 */
package com.ibm.es.crawler.state;

import com.ibm.es.crawler.ps.connection.ConnectionManager;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import com.ibm.es.oss.message.Codes;

/**
 * Adds missing columns and tables to the crawler state tables.
 *
 */
public class StateTableOperation
{
    
    private static Logger logger = LogManager.instance().getLogger(StateTableOperation.class); 

	/**
	 * Each name and type pair is used to add one BIGINT column to the server or data record tables
	 * when that column is absent.
	 */
	static final String COLUMN_FP2_MAXAGLEVEL = "MAXAGLEVEL";
	static final String COLUMN_FP2_MAXAGLEVEL_TYPE = "BIGINT";

	static final String COLUMN_FP2_AGLEVEL = "AGLEVEL";
	static final String COLUMN_FP2_AGLEVEL_TYPE = "BIGINT";

	static final String COLUMN_FP2_PTID = "PRTID";
	static final String COLUMN_FP2_PTID_TYPE = "BIGINT";

	/**
	 * This binary column holds up to 1024 bytes, the same limit OptionalDataSerializer enforces.
	 */
	static final String COLUMN_FP2_OPTDATA = "OPTIONALDATA";
	static final String COLUMN_FP2_OPTDATA_TYPE = "VARCHAR(1024) FOR BIT DATA";

	static final String COLUMN_FP3_COMPSTARTDATE = "COMPSTARTDATE";
	static final String COLUMN_FP3_COMPSTARTDATE_TYPE = "BIGINT";

	static final String COLUMN_FP3_COMPENDDATE = "COMPENDDATE";
	static final String COLUMN_FP3_COMPENDDATE_TYPE = "BIGINT";

	static final String COLUMN_FP3_MAXLASTMOD = "MAXLASTMOD";
	static final String COLUMN_FP3_MAXLASTMOD_TYPE = "BIGINT";

	static final String COLUMN_CDSR_FP3_ACLHASH = "ACLHASH";
	static final String COLUMN_CDSR_FP3_ACLHASH_TYPE = "BIGINT";

	static final String TABLE_FP3_TOPTDATA = "TOPTDATA";
	static final String COLUMN_FP3_TID = "TID";
	static final String COLUMN_FP3_TID_TYPE = "BIGINT";
	static final String COLUMN_FP3_SEQNO = "SEQNO";
	static final String COLUMN_FP3_SEQNO_TYPE = "BIGINT";
	static final String COLUMN_FP3_CONDITION = "OPTDATA";
	static final String COLUMN_FP3_CONDITION_TYPE = "VARCHAR(1024)";
	/**
	 * This column list is appended directly after the table name to form the full CREATE TABLE
	 * statement.
	 */
	static final String TABLE_CREATE_TOPTDATA = "("
			+ COLUMN_FP3_TID + " " + COLUMN_FP3_TID_TYPE + " NOT NULL, "
			+ COLUMN_FP3_SEQNO + " " + COLUMN_FP3_SEQNO_TYPE + " NOT NULL, "
			+ COLUMN_FP3_CONDITION + " " + COLUMN_FP3_CONDITION_TYPE + " NOT NULL"
			+ ")";


  /**
   * This name is put unquoted into the SQL text and is also used as the schema argument to
   * metadata lookups. The static callers upper-case it first.
   */
  private String schemaName = null;
	private Connection alterConnection = null;

	long connectionId;

  
    /**
     * constructer
     *
     */
    public StateTableOperation(){
      this.schemaName = null;    	
    }
    
    
    /**
     * get connection
     *
     * @param schemaName String Schema name
     * @param connectionId ID for getting connection instance from ConnectionManager
     * @exception StateRepositoryException
     */
    public void initialize(String schemaName, long connectionId) throws StateRepositoryException{

			logger.entry1(603983393);
			logger.audit("schema:" + schemaName + " conId:" + connectionId);

      try {
        this.schemaName = schemaName;
        this.connectionId = connectionId;
        // Any SQLException from getting the connection is wrapped as a StateRepositoryException.
        this.alterConnection = ConnectionManager.getConnection(this.connectionId);

				logger.exit1(603983393, 0);

      }
      catch( SQLException e ) {

				logger.exit1(603983393, 1);

				Message message = new Message(603983393, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
        throw new StateRepositoryException(message);
      }
    }

		public void terminalize() throws StateRepositoryException {

			logger.entry1(603983394);

			try {
				// The null check lets terminalize run from a finally block even when initialize
				// failed before a connection was obtained.
				if(this.alterConnection != null) {
					ConnectionManager.releaseConnection(this.alterConnection);
				}

				logger.exit1(603983394, 0);

			} catch(SQLException e) {

				logger.exit1(603983394, 1);

      	Message message = new Message(603983394, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
      	throw new StateRepositoryException(message);
			}

		}


		private boolean hasColumn(String tableName, String columnName) throws StateRepositoryException {

			logger.entry1(603983395);

			ResultSet rs = null;
			boolean rc = false;

			try {
				// JDBC treats the table and column arguments as LIKE patterns, so an underscore in
				// a name matches any character. The result is true if at least one matching row
				// comes back.
				rs = alterConnection.getMetaData().getColumns(
					 alterConnection.getCatalog(), schemaName, tableName, columnName);
				
				rc = rs.next();
    		// The commit ends the unit of work that the metadata query opened on the shared
    		// connection.
    		alterConnection.commit();
				rs.close();

				logger.exit1(603983395, 0);

				return rc;

			} catch(SQLException e) {

				logger.exit1(603983395, 1);

      	Message message = new Message(603983395, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
      	throw new StateRepositoryException(message);
			}

		}


		private void addColumns(String tableName, String columnName, String columnType) throws StateRepositoryException {

			logger.entry1(603983396);

			Statement stmt = null;

			try {
				stmt = alterConnection.createStatement();

				StringBuffer sb = new StringBuffer(256);
				// With schema CRAWL, this builds for example "ALTER TABLE CRAWL.TDATAREC ADD
				// AGLEVEL BIGINT".
				sb.append("ALTER TABLE ");
				sb.append(schemaName);
				sb.append(".");
				sb.append(tableName);
				sb.append(" ADD ");
				sb.append(columnName);
				sb.append(" ");
				sb.append(columnType);

				// Locking the connection makes the execute and the commit one step for any thread
				// that also synchronizes on this connection object.
				synchronized (alterConnection) {
					stmt.executeUpdate(sb.toString());
    			alterConnection.commit();
				}
				stmt.close();

				stmt = null;
				logger.audit(new String(sb));

				logger.exit1(603983396, 0);

			} catch(SQLException e) {

				logger.exit1(603983396, 1);

      	Message message = new Message(603983396, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
      	throw new StateRepositoryException(message);
			}

		}


		private void clearColumns(String tableName, String columnName) throws StateRepositoryException {

			logger.entry1(603983397);

			Statement stmt = null;

			try {
				stmt = alterConnection.createStatement();

				StringBuffer sb = new StringBuffer(256);
				sb.append("UPDATE ");
				sb.append(schemaName);
				sb.append(".");
				sb.append(tableName);
				sb.append(" SET ");
				sb.append(columnName);
				// Every row is set to 0, so rows that existed before the column was added hold 0
				// instead of null.
				sb.append("=0");

				synchronized (alterConnection) {
					logger.audit(sb.toString());
					int count = stmt.executeUpdate(sb.toString());
					logger.audit("updateCount:" + count);
    			alterConnection.commit();
				}
				stmt.close();
				stmt = null;

				logger.exit1(603983397, 0);

			} catch(SQLException e) {

				logger.exit1(603983397, 1);

      	Message message = new Message(603983397, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
      	throw new StateRepositoryException(message);
			}

		}


		public static void updateInternalTableDefinition(String schemaName, String TableServerRec, String TableDataRec, String TableCDSR, long connectionId) throws StateRepositoryException {

			logger.entry1(603983398);

			StateTableOperation operation = null;
			try {
				operation = new StateTableOperation();

				// Each step below uses this upper-cased schema name, both in metadata lookups and
				// in the generated SQL.
				operation.initialize(schemaName.toUpperCase(), connectionId);

				// The tables are checked once up front. When a table is missing, all of its column
				// steps take the else branch.
				boolean hasTServerRec = operation.hasTable(TableServerRec);
				boolean hasTDataRec = operation.hasTable(TableDataRec);
				boolean hasTCDSR = operation.hasTable(TableCDSR);

					// Each column step checks for the column before adding it, so a second run
					// finds every column present and changes nothing.
					if ( (hasTServerRec)&&(operation.hasColumn(TableServerRec, COLUMN_FP2_MAXAGLEVEL)==false) ) {
						operation.addColumns(TableServerRec, COLUMN_FP2_MAXAGLEVEL, COLUMN_FP2_MAXAGLEVEL_TYPE);
						operation.clearColumns(TableServerRec, COLUMN_FP2_MAXAGLEVEL);
					}
					else { logger.exit1(603983398, 1); }

					if ( (hasTDataRec)&&(operation.hasColumn(TableDataRec, COLUMN_FP2_AGLEVEL)==false) ) {
						operation.addColumns(TableDataRec, COLUMN_FP2_AGLEVEL, COLUMN_FP2_AGLEVEL_TYPE);
						operation.clearColumns(TableDataRec, COLUMN_FP2_AGLEVEL);
					}
					else { logger.exit1(603983398, 1); }

					if ( (hasTDataRec)&&(operation.hasColumn(TableDataRec, COLUMN_FP2_PTID)==false) ) {
						operation.addColumns(TableDataRec, COLUMN_FP2_PTID, COLUMN_FP2_PTID_TYPE);
						operation.clearColumns(TableDataRec, COLUMN_FP2_PTID);
					}
					else { logger.exit1(603983398, 1); }

					// Unlike the BIGINT columns, OPTIONALDATA is added without a following
					// clearColumns call.
					if ( (hasTDataRec)&&(operation.hasColumn(TableDataRec, COLUMN_FP2_OPTDATA)==false) ) {
						operation.addColumns(TableDataRec, COLUMN_FP2_OPTDATA, COLUMN_FP2_OPTDATA_TYPE);
					}
					else { logger.exit1(603983398, 1); }

					if ( (hasTDataRec)&&(operation.hasColumn(TableDataRec, COLUMN_FP3_COMPSTARTDATE)==false) ) {
						operation.addColumns(TableDataRec, COLUMN_FP3_COMPSTARTDATE, COLUMN_FP3_COMPSTARTDATE_TYPE);
						operation.clearColumns(TableDataRec, COLUMN_FP3_COMPSTARTDATE);
					}
					else { logger.exit1(603983398, 1); }

					if ( (hasTDataRec)&&(operation.hasColumn(TableDataRec, COLUMN_FP3_COMPENDDATE)==false) ) {
						operation.addColumns(TableDataRec, COLUMN_FP3_COMPENDDATE, COLUMN_FP3_COMPENDDATE_TYPE);
						operation.clearColumns(TableDataRec, COLUMN_FP3_COMPENDDATE);
					}
					else { logger.exit1(603983398, 1); }

					if ( (hasTDataRec)&&(operation.hasColumn(TableDataRec, COLUMN_FP3_MAXLASTMOD)==false) ) {
						operation.addColumns(TableDataRec, COLUMN_FP3_MAXLASTMOD, COLUMN_FP3_MAXLASTMOD_TYPE);
						operation.clearColumns(TableDataRec, COLUMN_FP3_MAXLASTMOD);
					}
					else { logger.exit1(603983398, 1); }

					// This step upgrades the CDSR table, which is passed in separately from the
					// two record tables.
					if ( (hasTCDSR)&&(operation.hasColumn(TableCDSR, COLUMN_CDSR_FP3_ACLHASH)==false) ) {
						operation.addColumns(TableCDSR, COLUMN_CDSR_FP3_ACLHASH, COLUMN_CDSR_FP3_ACLHASH_TYPE);
						operation.clearColumns(TableCDSR, COLUMN_CDSR_FP3_ACLHASH);
					}
					else { logger.exit1(603983398, 1); }

			} catch(StateRepositoryException e) {
				logger.exit1(603983398, 2);
				throw e;
			} finally {
				if(operation != null) { operation.terminalize(); }
			} 

		}


		private boolean hasTable(String tableName) throws StateRepositoryException {
			
			boolean exist = false;
			
			try {
				DatabaseMetaData dbmd = alterConnection.getMetaData();
				String[] types = {"TABLE"};
				// The type filter limits the match to real tables, so a view with the same name
				// does not count.
				ResultSet rsTable = dbmd.getTables(alterConnection.getCatalog(), schemaName, tableName, types);
				exist = rsTable.next();
				alterConnection.commit();
				rsTable.close();

				logger.exit1(603985076, 0);

			} catch(SQLException e) {
				logger.exit1(603985076, 1);

				Message message = new Message(603985076, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
				throw new StateRepositoryException(message);

			}
			
			return exist;
		}

		
		public void addOptDataTable(String tableName) throws StateRepositoryException {

			try {
				// The statement is created without checking whether the table exists, so creating
				// a table that already exists raises an SQLException, which is wrapped below.
				Statement stmt = alterConnection.createStatement();
				StringBuffer sb = new StringBuffer(128);
				sb.append("CREATE TABLE ");
				sb.append(this.schemaName);
				sb.append(".");
				sb.append(tableName);
				// For schema CRAWL and table TOPTDATA, this gives "CREATE TABLE CRAWL.TOPTDATA(TID
				// BIGINT NOT NULL, SEQNO BIGINT NOT NULL, OPTDATA VARCHAR(1024) NOT NULL)".
				sb.append(TABLE_CREATE_TOPTDATA);

				logger.debug(603985077, sb.toString());

				synchronized (alterConnection) {
					stmt.executeUpdate(sb.toString());
    			alterConnection.commit();
				}
				stmt.close();

				stmt = null;
				logger.audit(new String(sb));

				logger.exit1(603985077, 0);

			} catch(SQLException e) {

				logger.exit1(603985077, 1);

				Message message = new Message(603985077, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
				throw new StateRepositoryException(message);
			}

		}


		public static void createOptimizeDataTable(String schema, String tableName, long connectionId) throws StateRepositoryException {

			StateTableOperation operation = null;
			try {
				operation = new StateTableOperation();

				operation.initialize(schema.toUpperCase(), connectionId);

				// The table is created only when this metadata check finds no table with that
				// name, so repeated calls leave an existing table unchanged.
				boolean hasTOptData = operation.hasTable(tableName);
				if( hasTOptData ) {
					logger.debug(603985078, new StringBuffer("Found ").append(tableName).append(" table").toString());
				}
				else {
					logger.debug(603985078, new StringBuffer("Not found ").append(tableName).append(" table").toString());
					operation.addOptDataTable(tableName);
				}

				logger.exit1(603985078, 0);

			} catch(StateRepositoryException e) {
				logger.exit1(603985078, 2);
				throw e;
			} finally {
				if(operation != null) { operation.terminalize(); }
			} 

		}


		public static void unitTest(String schema) throws Exception {

				// This runs the upgrade with fixed table names on connection id 0.
				updateInternalTableDefinition(schema, "TSERVERREC", "TDATAREC", "CDSR", 0);

		}

		public static void unitTest2(String schema) throws Exception {

			// This creates TOPTDATA in the given schema on connection id 0 if it is missing.
			createOptimizeDataTable(schema, StateTableOperation.TABLE_FP3_TOPTDATA, 0);

		}
}
