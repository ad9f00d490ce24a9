package com.ibm.es.nuvo.crawler.adapter.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Singleton holding one SpaceFilter per database kind, keyed by JDBC URL prefix. The default
 * filter is registered at construction, so getFilter never returns null.
 */
public class SpaceFilterRepository {

	private final static String Default = "default";
	private final static String DB2 = "jdbc:db2:";
	private final static String ORACLE = "jdbc:oracle:";
	private final static String MSSQL2000 = "jdbc:microsoft:sqlserver:";
	private final static String MSSQL2005 = "jdbc:sqlserver:";
	private final static String MYSQL = "jdbc:mysql:";
	
	private Map<String,SpaceFilter> map = new HashMap<String,SpaceFilter>();
	private static SpaceFilterRepository repository = new SpaceFilterRepository();
	
	private SpaceFilterRepository() {
		map.put(Default, new DefaultSpaceFilter());
	}
	
	public static SpaceFilterRepository getInstance() {
		return repository;
	}
	
	/**
	 * A filter is created on first use of its prefix and reused after that. A null or unrecognized
	 * URL gets the default filter. Prefix matching is case-sensitive.
	 */
	public SpaceFilter getFilter(String dburl) {
		if(dburl != null) {
			if(dburl.startsWith(DB2)) {
				if(!map.containsKey(DB2)) {
					map.put(DB2, new DB2SpaceFilter());
				}
				return map.get(DB2);
			} else if(dburl.startsWith(ORACLE)) {
				if(!map.containsKey(ORACLE)) {
					map.put(ORACLE, new OracleSpaceFilter());
				}
				return map.get(ORACLE);
			} else if(dburl.startsWith(MSSQL2000)) {
				if(!map.containsKey(MSSQL2000)) {
					map.put(MSSQL2000, new MSSQL2000SpaceFilter());
				}
				return map.get(MSSQL2000);
			} else if(dburl.startsWith(MSSQL2005)) {
				if(!map.containsKey(MSSQL2005)) {
					map.put(MSSQL2005, new MSSQL2005SpaceFilter());
				}
				return map.get(MSSQL2005);
			} else if(dburl.startsWith(MYSQL)) {
				if(!map.containsKey(MYSQL)) {
					map.put(MYSQL, new MySQLSpaceFilter());
				}
				return map.get(MYSQL);
			}
		}
		return map.get(Default);
	}
	
	/**
	 * Used for unrecognized URLs and as the fallback every vendor filter delegates to. It reports
	 * no system schemas or tables and leaves types and column order unchanged.
	 */
	private static class DefaultSpaceFilter implements SpaceFilter {

		public boolean isSystemSchema(String schema) {
			return false;
		}
		
		public boolean isSystemTable(String table) {
			return false;
		}
		
		/**
		 * Probes access with a query that returns no rows. It succeeds only if the table exists
		 * and the connection may read it, and any SQLException means false. A null connection
		 * cannot be checked and counts as selectable.
		 */
		public boolean canSelect(Connection conn, String schema, String table) {
			if(conn == null) {
				return true;
			}
			Statement stmt = null;
			// Embedded double quotes are doubled so the names stay inside the quoted identifiers.
			StringBuilder checkSQL = new StringBuilder("SELECT 1 FROM \"");
			// String.valueOf turns a null name into the text null instead of failing.
			checkSQL.append(String.valueOf(schema).replace("\"", "\"\""));
			checkSQL.append("\".\"");
			checkSQL.append(String.valueOf(table).replace("\"", "\"\""));
			checkSQL.append("\" WHERE 1 = 0");

			try {
				stmt = conn.createStatement();
				stmt.execute(checkSQL.toString());
			} catch (SQLException e) {
				return false;
			} finally {
				if(stmt != null) {
					try {
						// A failure on close is ignored so it cannot change the result already
						// decided.
						stmt.close();
					} catch (SQLException e) {}
				}
			}
			return true;
		}

		public boolean isUpdateType(int dataType, String typeName) {
			switch(dataType) {
			case Types.TIMESTAMP:
				return true;
			default:
				return false;
			}
		}
		
		public boolean isContentType(int dataType, String typeName) {
			switch(dataType) {
			case Types.LONGVARBINARY:
			case Types.VARBINARY:
			case Types.BINARY:
			case Types.BLOB:
			case Types.CLOB:
				return true;
			default:
				return false;
			}
		}
		
		/**
		 * BIT is supported while BOOLEAN is not. Every type not listed as true is unsupported.
		 */
		public boolean isSupportedType(int dataType, String typeName) {
			switch(dataType) {
			case Types.BIT:
			case Types.TINYINT:
			case Types.BIGINT:
			case Types.LONGVARBINARY:
			case Types.VARBINARY:
			case Types.BINARY:
			case Types.LONGVARCHAR:
			case Types.CHAR:
			case Types.NUMERIC:
			case Types.DECIMAL:
			case Types.INTEGER:
			case Types.SMALLINT:
			case Types.FLOAT:
			case Types.REAL:
			case Types.DOUBLE:
			case Types.VARCHAR:
			case Types.DATE:
			case Types.TIME:
			case Types.TIMESTAMP:
			case Types.BLOB:
			case Types.CLOB:
				return true;
			case Types.NULL:
			case Types.BOOLEAN:
			case Types.DATALINK:
			case Types.OTHER:
			case Types.JAVA_OBJECT:
			case Types.DISTINCT:
			case Types.STRUCT:
			case Types.ARRAY:
			case Types.REF:
				return false;
			default:
				return false;
			}
		}
		
		public int mapType(int type, String typeName) {
			return type;
		}

		public void sortColumns(List<JdbcColumn> columns) {}

		public boolean isDocumentDateType(int dataType, String typeName) {
			switch(dataType) {
			case Types.DATE:
			case Types.TIMESTAMP:
				return true;
			default:
				return false;
			}
		}
		
	}
	
	private static class DB2SpaceFilter implements SpaceFilter {
		
		private SpaceFilter defaultFilter;
		
		public DB2SpaceFilter() {
			defaultFilter = new DefaultSpaceFilter();
		}
		
		public boolean isSystemSchema(String schema) {
			// Case-insensitive prefix test. schema must not be null.
			if(!schema.toUpperCase().startsWith("SYS") && !schema.toUpperCase().startsWith("IBM") && !schema.toUpperCase().startsWith("ASN")) {
				return false;
			}
			return true;
		}
		
		public boolean isSystemTable(String table) {
			if(table.toUpperCase().startsWith("EXPLAIN_")) {
				return true;
			}
			return false;
		}
		
		public boolean canSelect(Connection conn, String schema, String table) {
			return defaultFilter.canSelect(conn, schema, table);
		}
		
		public boolean isUpdateType(int dataType, String typeName) {
			return defaultFilter.isUpdateType(dataType, typeName);
		}
		
		public boolean isContentType(int dataType, String typeName) {
			// XML is matched by name whatever dataType the driver reports. typeName must not be
			// null here.
			if(typeName.equalsIgnoreCase("XML")) {
				return true;
			}
			return defaultFilter.isContentType(dataType, typeName);
		}
		
		public boolean isSupportedType(int dataType, String typeName) {
			if(typeName.equalsIgnoreCase("XML")) {
				return true;
			}
			return defaultFilter.isSupportedType(dataType, typeName);
		}
		
		public int mapType(int type, String typeName) {
			// Only the exact upper-case name XML is mapped; any other spelling keeps its dataType.
			if(typeName.equals("XML")) {
				return Types.CLOB;
			}
			return defaultFilter.mapType(type, typeName);
		}

		public void sortColumns(List<JdbcColumn> columns) {}

		public boolean isDocumentDateType(int dataType, String typeName) {
			return defaultFilter.isDocumentDateType(dataType, typeName);
		}
		
	}
	
	private static class OracleSpaceFilter implements SpaceFilter {

		private SpaceFilter defaultFilter;
		private Set<String> systemSchema = new HashSet<String>();
		
		public OracleSpaceFilter() {
			defaultFilter = new DefaultSpaceFilter();
			systemSchema.add("CTXSYS");
			systemSchema.add("DBSNMP");
			systemSchema.add("MDSYS");
			systemSchema.add("ODM");
			systemSchema.add("ODM_MTR");
			systemSchema.add("OUTLN");
			systemSchema.add("OLAPSYS");
			systemSchema.add("ORDSYS");
			systemSchema.add("ORDPLUGINS");
			systemSchema.add("RMAN");
			systemSchema.add("SYS");
			systemSchema.add("SYSTEM");
			systemSchema.add("TSMSYS");
			systemSchema.add("WKSYS");
			systemSchema.add("WKPROXY");
			systemSchema.add("WMSYS");
			systemSchema.add("XDB");
		}
		
		public boolean canSelect(Connection conn, String schemaName,
				String tableName) {
			return defaultFilter.canSelect(conn, schemaName, tableName);
		}

		public boolean isContentType(int dataType, String typeName) {
			// For Types.OTHER the answer comes from the name alone and never reaches the default.
			if(dataType == Types.OTHER) {
				if(typeName.equalsIgnoreCase("BLOB") || typeName.equalsIgnoreCase("CLOB") || typeName.equalsIgnoreCase("NCLOB")) {
					return true;
				} else {
					return false;
				}
			} else if(dataType == Types.LONGVARCHAR && typeName.equals("LONG")) {
				return true;
			} else {
				return defaultFilter.isContentType(dataType, typeName);
			}
		}

		public boolean isSystemSchema(String schemaName) {
			// The set holds upper-case names, so the lookup upper-cases first. Names not in the
			// set fall back to the default, which reports no system schemas.
			if(systemSchema.contains(schemaName.toUpperCase())) {
				return true;
			}
			return defaultFilter.isSystemSchema(schemaName);
		}

		public boolean isSystemTable(String tableName) {
			return defaultFilter.isSystemTable(tableName);
		}

		public boolean isUpdateType(int dataType, String typeName) {
			// Accepts names such as TIMESTAMP(6) and TIMESTAMP(6) WITH TIME ZONE. Other names
			// starting with TIMESTAMP( fall through to the checks below.
			if(typeName.toUpperCase().startsWith("TIMESTAMP(")) {
				if(typeName.toUpperCase().endsWith(")") || typeName.toUpperCase().endsWith("WITH TIME ZONE")) {
					return true;
				}
			} else if(dataType == -101) {
				// TIMESTAMPTZ
				return true;
			}
			// DATE is tested after the timestamp cases and before the default. A DATE column is
			// therefore never an update column, even when its dataType is TIMESTAMP, which the
			// default would accept.
			if(typeName.equalsIgnoreCase("DATE")) {
				return false;
			}
			return defaultFilter.isUpdateType(dataType, typeName);
		}

		public boolean isSupportedType(int dataType, String typeName) {
			if(dataType == Types.OTHER) {
				if(typeName.equalsIgnoreCase("NCHAR") || typeName.equalsIgnoreCase("NVARCHAR2") || typeName.equalsIgnoreCase("BLOB") || typeName.equalsIgnoreCase("CLOB") || typeName.equalsIgnoreCase("NCLOB") || typeName.equalsIgnoreCase("FLOAT")) {
					return true;
				} else if(typeName.toUpperCase().startsWith("TIMESTAMP(") && (typeName.toUpperCase().endsWith(")") || typeName.toUpperCase().endsWith("WITH TIME ZONE"))) {
					return true;
				} else {
					return false;
				}
			} else if(dataType == -101) {
				// TIMESTAMPTZ
				return true;
			} else {
				return defaultFilter.isSupportedType(dataType, typeName);
			}
		}

		public int mapType(int type, String typeName) {
			// Maps types reported as Types.OTHER onto standard JDBC types. Unknown OTHER names
			// fall through to the default, which returns the type unchanged.
			if(type == Types.OTHER) {
				if(typeName.equalsIgnoreCase("NCHAR")) {
					return Types.CHAR;
				} else if(typeName.equalsIgnoreCase("NVARCHAR2")) {
					return Types.VARCHAR;
				} else if(typeName.equalsIgnoreCase("BLOB")) {
					return Types.BLOB;
				} else if(typeName.equalsIgnoreCase("CLOB") || typeName.equalsIgnoreCase("NCLOB")) {
					return Types.CLOB;
				} else if(typeName.equalsIgnoreCase("FLOAT")) {
					return Types.FLOAT;
				} else if(typeName.toUpperCase().startsWith("TIMESTAMP") && (typeName.toUpperCase().endsWith(")") || typeName.toUpperCase().endsWith("WITH TIME ZONE"))) {
					return Types.TIMESTAMP;
				}
			} else if(type == -101 || typeName.equals("TIMESTAMPTZ")) {
				return Types.TIMESTAMP;
			}
			return defaultFilter.mapType(type, typeName);
		}
		
		/**
		 * Moves the LONG columns in front of the first LOB column.
		 */
		public void sortColumns(List<JdbcColumn> columns) {
			// Worked example: [id INTEGER, doc CLOB, note LONGVARCHAR, x VARCHAR] gives
			// firstLobIndex 1 and longIndexes [2]. note is removed and reinserted at 1, giving
			// [id, note, doc, x]. The list is changed in place, so it must support remove and add.
			// With no LOB or no LONGVARCHAR column it is left as is.
			int counter = 0;
			int firstLobIndex = -1;
			List<Integer> longIndexes = new ArrayList<Integer>();
			JdbcColumn longTmp = null;
			for(JdbcColumn column:columns) {
				if(column.getType() == Types.BLOB || column.getType() == Types.CLOB) {
					firstLobIndex = firstLobIndex != -1 ? firstLobIndex : counter;
				} else if(column.getType() == Types.LONGVARCHAR) {
					longIndexes.add(counter);
				}
				counter++;
			}
			if(longIndexes.size() > 0 && firstLobIndex != -1) {
				for(int i = 0; i < longIndexes.size(); i++) {
					int j = longIndexes.get(i);
					longTmp = columns.remove(j);
					// Removing a LONG column that sits before the LOB shifts the LOB one place
					// left, so the insert position follows it.
					if(j < firstLobIndex) {
						firstLobIndex--;
					}
					columns.add(firstLobIndex, longTmp);
					// The next LONG column goes after this one and still before the same LOB.
					firstLobIndex++;
				}
			}
		}

		public boolean isDocumentDateType(int dataType, String typeName) {
			if(dataType == Types.OTHER) {
				// Only the TIMESTAMP(...) forms of Types.OTHER count as date types. Other OTHER
				// names are not passed to the default.
				if(typeName.toUpperCase().startsWith("TIMESTAMP(") && (typeName.toUpperCase().endsWith(")") || typeName.toUpperCase().endsWith("WITH TIME ZONE"))) {
					return true;
				} else {
					return false;
				}
			} else if(dataType == -101) {
				return true;
			} else {
				return defaultFilter.isDocumentDateType(dataType, typeName);
			}
		}
		
	}
	
	private static class MSSQL2000SpaceFilter implements SpaceFilter {

		private SpaceFilter defaultFilter;
		private Set<String> systemTables = new HashSet<String>();
		
		public MSSQL2000SpaceFilter() {
			defaultFilter = new DefaultSpaceFilter();
			systemTables.add("dtproperties");
			systemTables.add("sysconstraints");
			systemTables.add("syssegments");
		}
		
		public boolean canSelect(Connection conn, String schemaName,
				String tableName) {
			return defaultFilter.canSelect(conn, schemaName, tableName);
		}

		public boolean isContentType(int dataType, String typeName) {
			// The timestamp name is checked first so it is never content, even when its dataType
			// is a binary type the default would accept.
			if(typeName.equalsIgnoreCase("timestamp")) {
				return false;
			}
			if(typeName.equalsIgnoreCase("text") || typeName.equalsIgnoreCase("ntext")) {
				return true;
			}
			return defaultFilter.isContentType(dataType, typeName);
		}

		public boolean isSystemSchema(String schemaName) {
			return defaultFilter.isSystemSchema(schemaName);
		}

		public boolean isSystemTable(String tableName) {
			// Case-sensitive lookup of exact table names.
			if(systemTables.contains(tableName)) {
				return true;
			}
			return defaultFilter.isSystemTable(tableName);
		}

		public boolean isUpdateType(int dataType, String typeName) {
			// A column whose type name is timestamp is an update column whatever its dataType.
			if(typeName.equalsIgnoreCase("timestamp")) {
				return true;
			}
			return defaultFilter.isUpdateType(dataType, typeName);
		}

		public boolean isSupportedType(int dataType, String typeName) {
			return defaultFilter.isSupportedType(dataType, typeName);
		}

		public int mapType(int dataType, String typeName) {
			return defaultFilter.mapType(dataType, typeName);
		}

		public void sortColumns(List<JdbcColumn> columns) {}

		public boolean isDocumentDateType(int dataType, String typeName) {
			return defaultFilter.isDocumentDateType(dataType, typeName);
		}
		
	}
	
	private static class MSSQL2005SpaceFilter implements SpaceFilter {

		private SpaceFilter defaultFilter;
		private Set<String> systemSchemas = new HashSet<String>();
		private Set<String> systemTables = null;
		
		public MSSQL2005SpaceFilter() {
			defaultFilter = new DefaultSpaceFilter();
			systemSchemas.add("db_accessadmin");
			systemSchemas.add("db_backupoperator");
			systemSchemas.add("db_datareader");
			systemSchemas.add("db_datawriter");
			systemSchemas.add("db_ddladmin");
			systemSchemas.add("db_denydatareader");
			systemSchemas.add("db_denydatawriter");
			systemSchemas.add("db_owner");
			systemSchemas.add("db_securityadmin");
			systemTables = new HashSet<String>();
			systemTables.add("dtproperties");
			systemTables.add("sysconstraints");
			systemTables.add("syssegments");
		}
		
		public boolean canSelect(Connection conn, String schemaName,
				String tableName) {
			return defaultFilter.canSelect(conn, schemaName, tableName);
		}

		public boolean isContentType(int dataType, String typeName) {
			if(typeName.equalsIgnoreCase("text") || typeName.equalsIgnoreCase("ntext")) {
				return true;
			}
			if(typeName.equalsIgnoreCase("timestamp")) {
				return false;
			}
			return defaultFilter.isContentType(dataType, typeName);
		}

		public boolean isSystemSchema(String schemaName) {
			// Case-sensitive lookup; schema names must match the lower-case entries exactly.
			if(systemSchemas.contains(schemaName)) {
				return true;
			}
			return defaultFilter.isSystemSchema(schemaName);
		}

		public boolean isSystemTable(String tableName) {
			if(systemTables.contains(tableName)) {
				return true;
			}
			return defaultFilter.isSystemTable(tableName);
		}

		public boolean isUpdateType(int dataType, String typeName) {
			if(typeName.equalsIgnoreCase("timestamp")) {
				return true;
			}
			return defaultFilter.isUpdateType(dataType, typeName);
		}

		public boolean isSupportedType(int dataType, String typeName) {
			// Exact, case-sensitive name check.
			if(typeName.equals("sql_variant")) {
				return false;
			}
			return defaultFilter.isSupportedType(dataType, typeName);
		}

		public int mapType(int dataType, String typeName) {			
			return defaultFilter.mapType(dataType, typeName);
		}

		public void sortColumns(List<JdbcColumn> columns) {}

		public boolean isDocumentDateType(int dataType, String typeName) {
			return defaultFilter.isDocumentDateType(dataType, typeName);
		}
		
	}
	
	private static class MySQLSpaceFilter implements SpaceFilter {

		private SpaceFilter defaultFilter;
		
		public MySQLSpaceFilter() {
			defaultFilter = new DefaultSpaceFilter();
		}
		
		/**
		 * Same probe as the default filter, but quoted with backticks.
		 */
		public boolean canSelect(Connection conn, String schema, String table) {
			if(conn == null) {
				return true;
			}
			Statement stmt = null;
			// Embedded backticks are doubled so the names stay inside the quoted identifiers.
			StringBuilder checkSQL = new StringBuilder("SELECT 1 FROM `");
			checkSQL.append(String.valueOf(schema).replace("`", "``"));
			checkSQL.append("`.`");
			checkSQL.append(String.valueOf(table).replace("`", "``"));
			checkSQL.append("` WHERE 1 = 0");

			try {
				stmt = conn.createStatement();
				stmt.execute(checkSQL.toString());
			} catch (SQLException e) {
				return false;
			} finally {
				if(stmt != null) {
					try {
						stmt.close();
					} catch (SQLException e) {}
				}
			}
			return true;
		}
		
		public boolean isSystemSchema(String schema) {
			return defaultFilter.isSystemSchema(schema);
		}
		
		public boolean isSystemTable(String table) {
			return defaultFilter.isSystemTable(table);
		}
		
		public boolean isUpdateType(int dataType, String typeName) {
			return defaultFilter.isUpdateType(dataType, typeName);
		}
		
		public boolean isContentType(int dataType, String typeName) {
			return defaultFilter.isContentType(dataType, typeName);
		}
		
		public boolean isSupportedType(int dataType, String typeName) {
			return defaultFilter.isSupportedType(dataType, typeName);
		}
		
		public int mapType(int type, String typeName) {
			return defaultFilter.mapType(type, typeName);
		}

		public void sortColumns(List<JdbcColumn> columns) {}

		public boolean isDocumentDateType(int dataType, String typeName) {
			return defaultFilter.isDocumentDateType(dataType, typeName);
		}
		
	}
	
}
