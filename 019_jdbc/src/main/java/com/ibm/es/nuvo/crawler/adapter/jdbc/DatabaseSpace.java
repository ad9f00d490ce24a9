/*
 * Presents a JDBC database to the crawler as a tree of spaces: the top space holds the connection
 * settings and has one server child, which lists schemas, which in turn list tables. A table space
 * reads column and key metadata in open() and offers them as selectable settings. It then streams
 * rows through RecordSet, giving each row a URI made of the encoded URL, schema.table and key
 * name/value pairs, and getContent parses such a URI to fetch one row back. All nested spaces
 * share the outer connection and filter, so the top space's open() must run before tables are
 * created or schemas list their tables, and a table's open() must run before its fields, queries
 * or fetches are used. Static helpers map SQL types to field types and turn cursor rows into
 * content.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationElement;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationElement.Attribute;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationMap;
import com.ibm.es.nuvo.crawler.adapter.Content;
import com.ibm.es.nuvo.crawler.adapter.ContentQuery;
import com.ibm.es.nuvo.crawler.adapter.ContentSet;
import com.ibm.es.nuvo.crawler.adapter.FieldDefinition;
import com.ibm.es.nuvo.crawler.adapter.FieldType;
import com.ibm.es.nuvo.crawler.adapter.ItemNotFoundException;
import com.ibm.es.nuvo.crawler.adapter.ListConfiguration;
import com.ibm.es.nuvo.crawler.adapter.ListConfiguration.Item;
import com.ibm.es.nuvo.crawler.adapter.ListConfiguration.Style;
import com.ibm.es.nuvo.crawler.adapter.SimpleBuilder;
import com.ibm.es.nuvo.crawler.adapter.SimpleContent;
import com.ibm.es.nuvo.crawler.adapter.Space;
import com.ibm.es.nuvo.crawler.common.CrawlerConstants;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;

/**
 * The Top Level Space Class which generate from "jdbc" scheme 
 */
class DatabaseSpace extends Space{

	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/**
	 * Keys under which the space and table settings are stored; the table-level ones name lists
	 * from which the user picks columns.
	 */
	private static final String PARAM_DBURL = "dburl";
	private static final String PARAM_DRIVER = "driver";
	private static final String PARAM_USER = "user";
	private static final String PARAM_PASSWORD = "password";
	private static final String PARAM_PRIMARY_KEY = "primary_key";
	private static final String PARAM_UPDATE_COLUMN = "detect_update";
	private static final String PARAM_CONDITION = "condition";
	private static final String PARAM_CONTENT_COLUMN = "content_column";
	private static final String PARAM_DOCUMENT_DATE = "document_date";
	
	/**
	 * The implicit field definition of database URL
	 */
	private FieldDefinition fixedDatabaseUrlField;
	/**
	 * The JDBC URL of the database as a {@code String}.
	 * This is a space configuration parameter 
	 */
	private final ConfigurationElement dburl;
	/**
	 * The JDBC driver canonical name as a {@code String}.
	 * This is a space configuration parameter. 
	 */
    private final ConfigurationElement driver;		
    /**
     * The database user name as a {@code String}.
     * This is a space configuration parameter.
     */
	private final ConfigurationElement user;
	/**
	 * The password to access database as a {@code String}.
	 * This is a space configuration parameter.
	 */
	private final ConfigurationElement password;
	/**
	 * The database connection instance.
	 */
	private Connection connection;
	/**
	 * The representation of configuration elements list of database.
	 */
	private ConfigurationMap databaseSpaceConfigs = new ConfigurationMap();
	private static final String DEFAULT_URI_ENCODING = "UTF-8";
	/**
	 * Scheme prefix of every row URI built by createBaseUri and stripped again by
	 * FetchCursorConfig.
	 */
	private static final String URI_PREFIX = "jdbc://";
	/**
	 * URLs with this prefix make schema listing use the catalog and change how key names are
	 * quoted in fetch conditions.
	 */
	private static final String MYSQL_PREFIX = "jdbc:mysql:";
	/**
	 * Decides which schemas, tables and column types are shown; open() replaces it with the filter
	 * for the configured URL.
	 */
	private SpaceFilter filter;
	
	/**
	 * Names of the fields every table reports in addition to its columns; lower-cased, they become
	 * the field names dburl and tablename.
	 */
	private enum ImplicitField {
		DBURL,
		TABLENAME
	}
	
	private static final ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo." + DatabaseSpace.class.getName());
	
	DatabaseSpace() {
		super((Space) null, "jdbc", true, false);
        // dburl and driver default to an embedded Derby database; user and password have no
        // default.
        this.dburl =
            databaseSpaceConfigs.add(PARAM_DBURL, "jdbc:derby:testdb", true);
        this.driver =
            databaseSpaceConfigs.add(PARAM_DRIVER, "org.apache.derby.jdbc.EmbeddedDriver", true);
        this.user =
        	databaseSpaceConfigs.add(PARAM_USER, null, false);
        // The password setting carries the ENCRYPT attribute, unlike the other space settings.
        EnumSet<Attribute> passwordOption = EnumSet.noneOf(Attribute.class);
        passwordOption.add(Attribute.ENCRYPT);
        this.password = databaseSpaceConfigs.add(PARAM_PASSWORD, null, passwordOption);
        
        // Crawler-wide settings go into the same map that getConfigurations returns.
        CrawlerConstants.addCrawlerCommon(databaseSpaceConfigs);
        // Until open() runs, the filter is the one for the default URL rather than the configured
        // one.
        this.filter = SpaceFilterRepository.getInstance().getFilter("jdbc:derby:testdb");
	}
	
    public ConfigurationMap getConfigurations()
    {
        return databaseSpaceConfigs;
    }
    
    /**
     * Ensure database connection instance.
     */
    private void ensureConnection() throws AdapterException {
		// The connection is opened once and reused by every nested space until close() clears it.
		if (this.connection != null) {
			return;
		}

		try {
			this.connection =
				JdbcUtils.getConnection(dburl.getString(), user.getString(),
						password.getString(), driver.getString(),
						new Properties());
		} catch (ClassNotFoundException e) {
			// A missing driver class is reported with the driver name; the cause is not attached
			// to the exception.
			Message msg = new Message("C4200E.JDBC_LOAD_DRIVER_FAIL");
			msg.addArgument(driver.getString());
			throw new AdapterException(msg);
		}
		catch (SQLException e){
			String dbUrl = this.dburl.getString();
			Message msg = JdbcUtils.getDefaultMessage(e, null, dbUrl);
			throw new AdapterException(msg, e);
		}
	}	    
    
	/**
     * Called when opening a space.
     * 
     * <p>In the case of {@code DatabaseSpace}, this method initialize database connection
     * and its {@code SpaceFilter} object.
     * 
	 * @throws AdapterException {@inheritDoc}
	 * @see com.ibm.es.nuvo.crawler.adapter.Space#open()
	 */
	@Override
	public void open() throws AdapterException {
        // Order matters: later metadata calls need the connection, and fixedDatabaseUrlField must
        // exist before any TableSpace is created, because its constructor copies the field into
        // its implicit list.
        ensureConnection();
        filter = SpaceFilterRepository.getInstance().getFilter(dburl.getString());
        fixedDatabaseUrlField
	        = new FieldDefinition(
	        		ImplicitField.DBURL.toString().toLowerCase(), null,
	        		FieldType.STRING, true, dburl.getString());
	}
	
	
	/**
     * Called when closing a space.
     * 
     * <p>In case of {@code DatabaseSpace}, this method clear database connections.
     * 
	 * @throws AdapterException {@inheritDoc}
	 * @see com.ibm.es.nuvo.crawler.adapter.Space#close()
	 */
	@Override
	public void close() throws AdapterException {
		JdbcUtils.closeConnection(connection);	
		// Clearing the field makes the next ensureConnection open a new connection.
		connection = null;
	}

	/**
	 * Returns the catalog to stand in for the single schema on MySQL URLs, and null otherwise; it
	 * needs an open connection.
	 */
	private String handleDbSchemaSynonym() throws AdapterException, SQLException {
		// MySQL does not support database schema. We use database catalog instead.
		if (dburl.getString().startsWith(MYSQL_PREFIX)) {
			return this.connection.getCatalog();
		}
		return null;
	}
	

	/**
	 * Return an array holding a single {@code ServerSpace} which 
	 * corresponds to the database server named by the {@code dburl} configuration parameter.
     * 
	 * @throws AdapterException {@inheritDoc}
	 * @see com.ibm.es.nuvo.crawler.adapter.Space#getSubSpaces()
	 */
	public Space[] getSubSpaces() throws AdapterException {
		// The server level has exactly one child, named by the full JDBC URL.
		return new Space[] { new ServerSpace(dburl.getString()) };
	}

	public Space getSubSpace(String name) throws AdapterException {
		String dbUrl = dburl.getString();
		// Only the exact configured URL is recognised; any other name yields null.
		if (dbUrl.equals(name)) {
			return new ServerSpace(dbUrl);
		}
		return null;
	}

	/**
	 * Middle level of the space tree; its children are the schemas of the database.
	 */
	class ServerSpace extends Space {
		protected ServerSpace(String name) {
			super(DatabaseSpace.this, name, true, false);
		}

		@Override
		public Space[] getSubSpaces() throws AdapterException {
			// Opens the connection if the top space's open() has not already done so.
			ensureConnection();
			ResultSet rs = null;
			List<SchemaSpace> schemas = new ArrayList<SchemaSpace>();
			try {
				String catalogName = handleDbSchemaSynonym();
				// On MySQL the catalog is the only child, and getSchemas is not consulted.
				if (catalogName != null) {
					schemas.add(new SchemaSpace(catalogName));
					return schemas.toArray(new SchemaSpace[0]);
				}
				DatabaseMetaData metadata = DatabaseSpace.this.connection
						.getMetaData();
				rs = metadata.getSchemas();
				while (rs.next()) {
					// Column 1 of the JDBC getSchemas result is the schema name.
					String schema = rs.getString(1);
					if (!filter.isSystemSchema(schema)) {
						schemas.add(new SchemaSpace(schema));
					}
				}
				return schemas.toArray(new SchemaSpace[0]);
			} catch (SQLException e) {
				String dbUrl = dburl.getString();
				Message msg = JdbcUtils.getDefaultMessage(e, null, dbUrl);
				throw new AdapterException(msg, e);
			} finally {
				JdbcUtils.closeForce(rs);
			}
		}

		@Override
		public Space getSubSpace(String name) throws AdapterException {
			// Existence is not checked.
			return new SchemaSpace(name);
		}

		/**
		 * Lists the tables of one schema; it uses the outer connection directly without calling
		 * ensureConnection, so that connection must already be open.
		 */
		private class SchemaSpace extends Space {
			private SchemaSpace(String name) {
				super(DatabaseSpace.this, name, true, false);
			}

			@Override
			public Space[] getSubSpaces() throws AdapterException {
				ResultSet rs = null;
				try {
					String schema = getName();
					DatabaseMetaData metadata = DatabaseSpace.this.connection
							.getMetaData();
					// Only these table types are listed; other kinds of objects in the schema are
					// not returned.
					String[] tableTypes = new String[] { "TABLE", "VIEW",
							"ALIAS", "SYNONYM" };
					rs = metadata.getTables(null, schema, null,
							tableTypes);
					List<TableSpace> tables = new ArrayList<TableSpace>();
					while (rs.next()) {
						// Column 3 of the JDBC getTables result is the table name.
						String table = rs.getString(3);
						if (!filter.isSystemTable(table))
							tables.add(new TableSpace(schema, table));
					}
					// The metadata result set is closed before the per-table checks, which make
					// their own calls on the same connection.
					JdbcUtils.closeForce(rs);
					List<TableSpace> removes = new ArrayList<TableSpace>();
					// Tables rejected by canSelect are collected first and removed afterwards, so
					// the list is not changed while it is being iterated.
					for (TableSpace tableSpace : tables) {
						if (!filter.canSelect(DatabaseSpace.this.connection,
								schema, tableSpace.getName())) {
							removes.add(tableSpace);
						}
					}
					tables.removeAll(removes);
					return tables.toArray(new TableSpace[0]);
				} catch (SQLException e) {
					String dbUrl = dburl.getString();
					Message msg = JdbcUtils.getDefaultMessage(e, null, dbUrl);
					throw new AdapterException(msg, e);
				} finally {
					JdbcUtils.closeForce(rs);
				}
			}

			public Space getSubSpace(String name) throws AdapterException {
				// Existence is not checked.
				String schema = SchemaSpace.this.getName();
				String table = name;
				return new TableSpace(schema, table);
			}
			
			/**
			 * Leaf space for one table: its settings choose the key, update, document date and
			 * content columns, open() fills those choices from metadata, and rows are read through
			 * RecordSet or fetched one at a time by getContent(uri).
			 */
			private class TableSpace extends Space {
				private final String schemaName;
				private final String tableName;
				private final ConfigurationElement primaryKey;
				private final ConfigurationElement detectUpdateColumn;
				private final ConfigurationElement documentDateColumn;
				private final ConfigurationElement whereCondition;
				private final ConfigurationElement contentColumn;
				private final ConfigurationMap tableSpaceConfigs;
				private List<FieldDefinition> columns;
				private List<FieldDefinition> implicitFields;

				private TableSpace(String schemaName, String tableName) {
					super(DatabaseSpace.this, tableName, false, true);
					this.schemaName = schemaName;
					this.tableName = tableName;
					this.tableSpaceConfigs = new ConfigurationMap();
					// The primary key list allows several selections; the update, document date
					// and content lists take one each.
					this.primaryKey =
						tableSpaceConfigs.add(PARAM_PRIMARY_KEY, true,
								Style.MULTI);
					this.detectUpdateColumn =
						tableSpaceConfigs.add(PARAM_UPDATE_COLUMN, false,
								Style.SINGLE);
					this.documentDateColumn =
						tableSpaceConfigs.add(PARAM_DOCUMENT_DATE, false,
								Style.SINGLE);
					// The free-form WHERE condition carries NO_FORCE and has no default.
					EnumSet<Attribute> conditionOption =
						EnumSet.noneOf(Attribute.class);
					conditionOption.add(Attribute.NO_FORCE);
					this.whereCondition =
						tableSpaceConfigs.add(PARAM_CONDITION, null,
								conditionOption); 
					this.contentColumn =
						tableSpaceConfigs.add(PARAM_CONTENT_COLUMN, false,
								Style.SINGLE);
					// Each table reports two implicit fields: the shared database URL field and a
					// tablename field whose value is schema.table, for example SALES.ORDERS.
					this.implicitFields = new ArrayList<FieldDefinition>();
					this.implicitFields.add(fixedDatabaseUrlField);
					this.implicitFields.add(
							new FieldDefinition(
									ImplicitField.TABLENAME.toString().toLowerCase(), 
									null, FieldType.STRING, true, schemaName + "." + tableName));
				}

				@Override
				public void open() throws AdapterException {
					// Remembers the real primary key columns so the column pass below does not add
					// them again as unselected candidates.
					Set<String>	primaryKeySet = new HashSet<String>();
					ResultSet rs = null;
					ResultSet pkrs = null;
					// columns is set only here, and getFields and FetchCursorConfig read it, so
					// open() must run before either.
					this.columns = new ArrayList<FieldDefinition>();
					try {
						DatabaseMetaData metadata =
							connection.getMetaData();
						try {
							pkrs =
								metadata.getPrimaryKeys(null,
										schemaName, tableName);
							ListConfiguration primaryKeyList =
								this.tableSpaceConfigs.get(PARAM_PRIMARY_KEY).getList();
							while (pkrs.next()) {
								// Column 4 of the JDBC getPrimaryKeys result is the column name;
								// each real key starts out selected.
								String name = pkrs.getString(4);
								primaryKeyList.add(name).setSelected(true);
								primaryKeySet.add(name);
							}
						} catch (SQLException e) {
							String dbUrl = dburl.getString();
							Message msg =
								JdbcUtils.getDefaultMessage(e, null, dbUrl);
							throw new AdapterException(msg, e);
						} finally {
							JdbcUtils.closeForce(pkrs);
						}

						try {
							rs =
								metadata.getColumns(null, schemaName, tableName,
										null);
	
							ListConfiguration primaryKeyList =
								this.tableSpaceConfigs.get(PARAM_PRIMARY_KEY).getList();
							ListConfiguration contentColumnList =
								this.tableSpaceConfigs.get(PARAM_CONTENT_COLUMN).getList();
							ListConfiguration detectUpdateColumnList =
								this.tableSpaceConfigs.get(PARAM_UPDATE_COLUMN).getList();
							ListConfiguration documentDateColumnList =
								this.tableSpaceConfigs.get(PARAM_DOCUMENT_DATE).getList();
							while (rs.next()) {
								// Columns 4, 5 and 6 of the JDBC getColumns result are the column
								// name, its java.sql.Types code and the database type name.
								String colName = rs.getString(4);
								short t = rs.getShort(5);
								String typeName = rs.getString(6);
	
								// Unsupported types are skipped entirely: they become no field and
								// appear in no selection list.
								if (!filter.isSupportedType(t, typeName)) {
									continue;
								}
								
								// A column can be offered in several lists at once, for example a
								// timestamp as both update and document date column, depending on
								// what the filter reports.
								if (filter.isContentType(t, typeName)) {
									contentColumnList.add(colName);
								}
								
								if (filter.isUpdateType(t, typeName)) {
									detectUpdateColumnList.add(colName);
								}
								
								if (filter.isDocumentDateType(t, typeName)) {
									documentDateColumnList.add(colName);
								}
	
								// The filter may remap the type by its database name before the
								// java.sql.Types code is mapped.
								FieldType type = mapType(t, typeName, filter);
								
								// Only columns mapped to one of these seven types become fields;
								// any other result skips the rest of the loop for that column.
								if (       type.equals(FieldType.LONG)
										|| type.equals(FieldType.STRING)
										|| type.equals(FieldType.DATE)
										|| type.equals(FieldType.DOUBLE)
										|| type.equals(FieldType.BOOLEAN)
										|| type.equals(FieldType.READER)
										|| type.equals(FieldType.UNKNOWN)) {
									columns.add(
										new FieldDefinition(
											colName,
											normalizeTypeName(typeName),
											type, false));
								}
								else {
									continue;
								}
	
								// Primary key columns, content columns and columns of unknown type are not added to this setting list.
								if (       !primaryKeySet.contains(colName)
										&& !filter.isContentType(t, typeName)
										&& !type.equals(FieldType.UNKNOWN)) {
									// Other columns are offered as extra key candidates,
									// unselected. For a table with key ID and columns NAME and
									// BODY, where BODY is a content type, the list ends up as ID
									// (selected) and NAME.
									primaryKeyList.add(colName).setSelected(false);
								}
							}
						} catch (SQLException e) {
							String dbUrl = dburl.getString();
							Message msg =
								JdbcUtils.getDefaultMessage(e, null, dbUrl);
							throw new AdapterException(msg, e);
						} finally {
							JdbcUtils.closeForce(rs);
						}
					} catch (SQLException e) {
						String dbUrl = dburl.getString();
						Message msg =
							JdbcUtils.getDefaultMessage(e, null, dbUrl);
						throw new AdapterException(msg, e);
					}
				}
				
				@Override
				public ConfigurationMap getCrawlSpaceConfigurations() {
					return tableSpaceConfigs;
				}		
				
				@Override
				public FieldDefinition[] getFields() throws AdapterException {
					// Table columns come first, then the implicit dburl and tablename fields.
					List<FieldDefinition> allFields = new ArrayList<FieldDefinition>();
					allFields.addAll(columns);
					allFields.addAll(implicitFields);
					return allFields.toArray(new FieldDefinition[0]);
				}
				
				@Override
				public ContentQuery createContentQuery() throws AdapterException {
					// The query gathers the requested field names, and execute() builds a
					// RecordSet, which runs the query at once.
					return new ContentQuery() {
						private long maxLastModified;
						private final Set<String> targetColumns
							= new HashSet<String>();
						
						public void addField(FieldDefinition field) {
							// Fields flagged as system fields are not passed to the cursor as
							// column names.
							if(! field.isSystemField()) {
								this.targetColumns.add(field.getName());
							}
						}
			
						public ContentSet execute()
								throws AdapterException {
							return new RecordSet(targetColumns.toArray(new String[0]), maxLastModified);
						}
						
						public void setMaxLastModified(long maxLastModified) {
							this.maxLastModified = maxLastModified;
						}
					};
				}
				
				/**
				 * Iterates the rows of the table: the constructor fixes the column order and opens
				 * the cursor, next() moves to the next row with a usable key, and getURI, getHash,
				 * getLastModified and getContent describe that row.
				 */
				private class RecordSet extends ContentSet {
					private final String baseUri;
					private String uri;
					private long hash;
					private final JdbcCursor cursor;
					private final Item[] primaryKeys;
					/**
					 * detectUpdateIndex, documentDateCoumnIndex and bodyIndex are 1-based cursor
					 * column positions; a value of 1 in the first two means that column is not
					 * selected.
					 */
					private int detectUpdateIndex = 1;
					private final String detectUpdateColumnName;
					private int documentDateCoumnIndex = 1;
					private final String documentDateColumnName;
					private final String contentColumnName;
					private int bodyIndex = 1;
					private SimpleContent content;
					private List<String> allTargetColumns
						= new ArrayList<String>();
					private long maxLastModified;
					// Set when the update column of the current row could not be read as a timestamp.
					private boolean isDetectUpdateNull;

					private RecordSet(
							String[] columns, long maxLastModified) throws AdapterException {
						this.maxLastModified = maxLastModified;
						this.baseUri = createBaseUri();
						List<Item> tmpPk = new ArrayList<Item>();
						// Only selected primary key items form the row URI, in list order.
						for (Item pk : primaryKey.getList().getItems()) {
							if (pk.isSelected()) {
								tmpPk.add(pk);
							}
						}
						primaryKeys = tmpPk.toArray(new Item[0]);
						List<String> conList =
							getSelectedItemList(contentColumn.getList(), Style.SINGLE);
						if (conList.size() == 0) {
							contentColumnName = null;
						}
						else {
							contentColumnName = conList.get(0);
						}
						List<String> duList =
							getSelectedItemList(detectUpdateColumn.getList(), Style.SINGLE);
						if (duList.size() == 0) {
							detectUpdateColumnName = null;
						}
						else {
							detectUpdateColumnName = duList.get(0);
						}
						List<String> ddList =
							getSelectedItemList(documentDateColumn.getList(), Style.SINGLE);
						if (ddList.size() == 0) {
							documentDateColumnName = null;
						}
						else {
							documentDateColumnName = ddList.get(0);
						}

						// Column order sent to the cursor is keys, document date, update column,
						// requested fields, then content column. With two keys plus both date and
						// update columns, the keys are at 1 and 2, the date at 3, the update
						// column at 4, and bodyIndex is 5, the first column buildContent turns
						// into fields.
						for (Item primaryKeyColumn : primaryKeys) {
							this.allTargetColumns.add(primaryKeyColumn.getValue());
							bodyIndex++;
						}
						
						if (documentDateColumnName != null) {
							this.allTargetColumns.add(documentDateColumnName);
							documentDateCoumnIndex = bodyIndex;
							bodyIndex++;
						}
						
						if (detectUpdateColumnName != null) {
							this.allTargetColumns.add(detectUpdateColumnName);
							detectUpdateIndex = bodyIndex;	
							bodyIndex++;
						}
						for (int i = 0; i < columns.length; i++) {
							this.allTargetColumns.add(columns[i]);
						}
						// The content column comes last, so buildContent meets it among the
						// columns from bodyIndex onward.
						if (contentColumnName != null) {
							this.allTargetColumns.add(contentColumnName);
						}
						// The cursor factory is looked up by its full class name, here the active
						// CursorFactory in this package.
						String packagePath = "com.ibm.es.nuvo.crawler.adapter.jdbc.";
						String cursortType = "active";
						this.cursor =
							JdbcCursorFactory.getFactory(
									packagePath +
									cursortType +
									".CursorFactory").createCursor(new RSCursorConfig(),
											connection);
						// The query runs here, so creating a RecordSet already executes it.
						this.cursor.open();
					}

					private class RSCursorConfig implements JdbcCursorConfig {
						public String[] getTargetColumns() throws AdapterException {
							return allTargetColumns.toArray(new String[0]);
						}
						
						public String getSchemaName() {
							return schemaName;
						}

						public String getTableName() {
							return tableName;
						}
						
						/**
						 * With no condition set, the cursor gets null; otherwise the text is used
						 * as-is and binds no parameters, as setParameter returns 0.
						 */
						public JdbcCondition getCondition() throws AdapterException {
							final String conditionStr = whereCondition.getString();
							if (conditionStr == null) {
								return null;
							}
							return new JdbcCondition() {
								public String getSQLRepresentaion() {
									return conditionStr;
								}
								
								public int setParameter(
										PreparedStatement stmt,
										int beginIndex) throws SQLException {
									return 0;
								}
							};
						}
	
						public String getContentColumnName() throws AdapterException {
							return contentColumnName;
						}
						
						public String getDetectUpdateColumnName() throws AdapterException {
							return detectUpdateColumnName;
						}
						
						public long getMaxLastModified() {
							return maxLastModified;
						}
					}
					
					private String createBaseUri() throws AdapterException {
						StringBuilder uriBuilder = new StringBuilder(URI_PREFIX);
						try {
							uriBuilder.append((URLEncoder.encode(dburl.getString(), DEFAULT_URI_ENCODING)));
						} catch (UnsupportedEncodingException e) {
							uriBuilder.append((dburl.getString()));
						}
						uriBuilder.append("/");
						try {
							uriBuilder.append(URLEncoder.encode(SchemaSpace.this.getName(), DEFAULT_URI_ENCODING));
						} catch (UnsupportedEncodingException e) {
							uriBuilder.append((SchemaSpace.this.getName()));
						}
						uriBuilder.append(".");
						try {
							uriBuilder.append(URLEncoder.encode(TableSpace.this.getName(), DEFAULT_URI_ENCODING));
						} catch (UnsupportedEncodingException e) {
							uriBuilder.append(TableSpace.this.getName());
						}
						return uriBuilder.toString();
					}

					@Override
					public long getHash() {
						// With an update column, change is tracked through getLastModified and the
						// hash is 0; without one, hash holds the content checksum.
						return detectUpdateIndex != 1 ? 0 : hash;
					}

					@Override
					public long getLastModified() {
						// With an update column this returns hash, which next() sets to the
						// column's timestamp, or to the content checksum when the timestamp could
						// not be read.
						return detectUpdateIndex != 1 ? hash : 0;
					}					
					
					/**
					 * Returns the content of the current row.<br> 
					 * When the row's change is detected through the timestamp of the update column,
					 * the content is built here; otherwise the instance built in {@code next()} is returned. 
					 * 
					 * @return the content of the current row.
					 */
					public Content getContent() throws AdapterException {
						// Content is built lazily only when next() took the timestamp path; in the
						// other cases next() has already built it.
						if(detectUpdateIndex != 1 && ! isDetectUpdateNull) {
							try {
								this.content = buildContent(cursor, documentDateCoumnIndex, bodyIndex, contentColumnName);
							} catch (FetchColumnException e) {
								throw new AdapterException(e);
							}
						}
						return content;
					}

					public boolean next() throws AdapterException {
						try {
							if (! cursor.next()) {
								return false;
							}
							// hash and uri are reset once for the new row before the loop, which
							// may then skip rows with null or unreadable keys.
							hash = 0;
							uri = null;
							do {
								// continue inside a do-while jumps to the cursor.next() test, so
								// the row without a usable key is passed over.
								if (! assignURI()) {
									continue;
								}
				
								if (detectUpdateIndex == 1) {
									try {
										content = buildContent(cursor, documentDateCoumnIndex, bodyIndex, contentColumnName);
									} catch (FetchColumnException e) {
										handleUnreadableRow(e);
										// A row whose columns cannot be read is logged and skipped
										// by recursing, which advances the cursor again.
										return next();
									}
									hash = content.getChecksumValue();
									return true;
								}
								JdbcTimestampHandler timestampHandler =
										cursor.getTimestampHandler();
								JdbcColumn tsColumn = null;
								try {
									tsColumn = cursor.getColumn(detectUpdateIndex);
								} catch (FetchColumnException e) {
									throw new AdapterException(e);
								}
								// A readable timestamp becomes the last-modified value, and
								// building the content is deferred to getContent.
								if (timestampHandler.readData(tsColumn)) {
									hash = timestampHandler.getLastModified();
									isDetectUpdateNull = false;
									return true;
								}
								try {
									content = buildContent(cursor, documentDateCoumnIndex, bodyIndex, contentColumnName);
								} catch (FetchColumnException e) {
									handleUnreadableRow(e);
									return next();
								}
								hash = content.getChecksumValue();
								// Used when the timestamp is not readable: the content is built
								// now, its checksum is stored in hash, and the flag stops
								// getContent from rebuilding it.
								isDetectUpdateNull = true;
								return true;
							} while (cursor.next());

							return false;
						}catch (AdapterException e){
							// Any adapter error on a row is replaced by a save-failed message
							// naming the row's decoded URI; the cause is not attached.
							Message msg = new Message("C3508E.CFW_SAVE_DOCUMENT_FAILED");
							msg.addArgument(JdbcUtils.decodeUri(uri));
							throw new AdapterException(msg);
						}
					}

					private boolean assignURI() throws AdapterException {
						// Reads the first primaryKeys.length columns, which hold the selected
						// keys, and appends /name/value for each, so a key ID with value ' 42 '
						// yields baseUri + /ID/42. It returns false, leaving uri unchanged, when a
						// key is null or unreadable.
						StringBuilder addUri = new StringBuilder(1024);
						for (int i = 1; i <= this.primaryKeys.length; i++) {
							JdbcColumn column = null;
							try {
								column = cursor.getColumn(i);
							} catch (FetchColumnException e) {
								handleUnreadableRow(e);
								return false;
							}

							String name = column.getName();
							String value = null;

							if (column.wasNull()) {
								if (logger.isLoggable(Level.WARNING)) {
									Message msg = new Message("C4208W.JDBC_DETECT_NULL_KEY");
									msg.addArgument(dburl.getString());
									msg.addArgument(
											schemaName + "."
											+ tableName);
									msg.addArgument(name);
									logger.log(Level.WARNING, msg);
								}
								return false;
							}

							value = column.getString();
							// Values are trimmed before encoding, so values that differ only in
							// surrounding spaces give the same URI.
							value = value.trim();
							try {
								name = URLEncoder.encode(name, DEFAULT_URI_ENCODING);
								value = URLEncoder.encode(value, DEFAULT_URI_ENCODING);
							} catch (UnsupportedEncodingException e) {}
							addUri.append("/").append(name).append("/").append(value);
						}
						uri  = baseUri + addUri.toString();
						return true;
					}

					private void handleUnreadableRow(FetchColumnException e) {
						// The unreadable row is only reported here, and only when warnings are
						// enabled; skipping it is left to the caller.
						if (! logger.isLoggable(Level.WARNING)) return;

						Message msg = new Message("C4210W.JDBC_DETECT_UNREADABLE_COLUMN");
						msg.addArgument(JdbcUtils.decodeUri(uri));
						msg.addArgument(e.getColumnName());
						logger.log(Level.WARNING, msg);
					}

					public String getURI() {
						return uri;
					}

					public void close() throws AdapterException {
						if (cursor != null){
							this.cursor.close();
						}
					}
				}
			
				@Override
				public Content getContent(String uri) throws AdapterException {
					// Parses the URI into a parameterised key condition; a URI naming a column
					// that is not in the primary key list is treated as not found.
					FetchCursorConfig config = new FetchCursorConfig(uri);
					if (! config.hasOnlyKnownKeys()) {
						throw new ItemNotFoundException(uri);
					}
					
					JdbcCursor cursor =
						JdbcCursorFactory
							.getFactory("com.ibm.es.nuvo.crawler.adapter.jdbc.active.CursorFactory")
							.createCursor(
								config,
								connection
							);
					
					try {
						cursor.open();
						if (! cursor.next()) {
							throw new ItemNotFoundException(uri);
						}
						try {
							// Indexes 1 and 1 mean no document date column, so the date is the
							// current time, and every column from the first onward becomes a
							// field.
							return buildContent(cursor, 1, 1, config.getContentColumnName());
						} catch (FetchColumnException e) {
							throw new AdapterException(e);
						}
					}
					finally {
						// The cursor is closed even when no row matches.
						cursor.close();
					}
				}
				
				private class FetchCursorConfig implements JdbcCursorConfig {

					private List<String> paramValues = new ArrayList<String>();
					private List<String> keyNames = new ArrayList<String>();
					private StringBuilder sqlCondition = new StringBuilder(100);
					
					
					public FetchCursorConfig(String uri) {
						// isCaseSensitive is true only for MySQL URLs, and then key names are
						// wrapped in double quotes in the condition.
						boolean isCaseSensitive = true;
						try {
							isCaseSensitive = dburl.getString().startsWith(MYSQL_PREFIX);
						} catch (AdapterException e) {
						}
						// Skip the prefix, the database URL and the schema.table part; the rest alternates key names and values.
						String uriStr = uri.substring(URI_PREFIX.length(), uri.length());
						uriStr = uriStr.substring(uriStr.indexOf('/') + 1, uriStr.length());
						uriStr = uriStr.substring(uriStr.indexOf('/') + 1, uriStr.length());
						String[] tokens = uriStr.split("/");
						boolean isKey = true;
						for (String token : tokens) {
							try {
								token = URLDecoder.decode(token, DEFAULT_URI_ENCODING);
							} catch (UnsupportedEncodingException e) {
								// There is no possibility to reach to here.
							}
							if (isKey) {
								keyNames.add(token);
								sqlCondition
									.append("(")
									.append(isCaseSensitive ? "\"" : "")
									.append(token)
									.append(isCaseSensitive ? "\"" : "")
									.append("=?)")
									.append(" AND ");
							}
							else {
								paramValues.add(token);
							}
							isKey = !isKey;
						}
						// Removes the five-character trailing ' AND ' after the last key.
						sqlCondition.delete(sqlCondition.length() - 5, sqlCondition.length());
					}
					
					private boolean hasOnlyKnownKeys() throws AdapterException {
						// Key names are compared with the list items ignoring case; a single
						// unknown name makes the whole URI invalid.
						Item[] items = primaryKey.getList().getItems();
						for (String keyName : keyNames) {
							boolean found = false;
							if (items != null) {
								for (Item item : items) {
									if (item.getValue() != null && item.getValue().equalsIgnoreCase(keyName)) {
										found = true;
										break;
									}
								}
							}
							if (! found) {
								return false;
							}
						}
						return true;
					}
					
					
					public String[] getTargetColumns() throws AdapterException {
						// Fetches every column recorded by open() plus the content column, so a
						// fetched row carries all table fields, not only those a query asked for.
						String contentColumnStr = getContentColumnName();
						List<String> columnNames = new ArrayList<String>(); 
						for (FieldDefinition fd : columns) {
							columnNames.add(fd.getName());
						}
						if (contentColumnStr != null) {
							columnNames.add(contentColumnStr);
						}
						return columnNames.toArray(new String[0]);
					}

					public String getSchemaName() {
						return schemaName;
					}
					public String getTableName() {
						return tableName;
					}
					
					public JdbcCondition getCondition() {
						try {
						return new JdbcCondition() {
							public String getSQLRepresentaion() {
								return sqlCondition.toString();
							}
							
							public int setParameter(PreparedStatement stmt,
									int beginIndex) throws SQLException {
								// Binds the decoded key values in URI order, starting at
								// beginIndex, and returns how many were bound.
								int count = 0;
								for (String value : paramValues) {
									stmt.setString(beginIndex, value);
									count++;
									beginIndex++;
								}
								return count;
							}
						};
						}
						catch (Throwable e) {
							// sneakyThrow rethrows the throwable unchanged, checked or not,
							// without it being declared.
							throw sneakyThrow(e);
						}
					}

					public String getContentColumnName() throws AdapterException {
						List<String> list =
							getSelectedItemList(contentColumn.getList(), Style.SINGLE);
						if (list.size() == 0) {
							return null;
						}
						else {
							return list.get(0);
						}
					}
					
					public String getDetectUpdateColumnName() throws AdapterException {
						List<String> list =
							getSelectedItemList(detectUpdateColumn.getList(), Style.SINGLE);
						if (list.size() == 0) {
							return null;
						}
						else {
							return list.get(0);
						}
					}

					public long getMaxLastModified() {
						// A single-row fetch applies no last-modified limit.
						return 0;
					}

					@SuppressWarnings("unchecked")
					private <T extends Throwable> RuntimeException
					sneakyThrow(Throwable thrown) throws T {
					    throw (T)thrown;
					}
				}
				
			} // private class TableSpace extends Space
			
		}  // class SchemaSpace extends Space
		
	}  // class ServerSpace extends Space
	
    /**
     * Turns the current cursor row into content: it sets the document date, then adds each column
     * from metadataIndex to the last as a field, except that the first STRING, READER or binary
     * column named contentColumnName becomes the body.
     */
    private static SimpleContent buildContent(JdbcCursor cursor, int documentDateIndex, int metadataIndex, String contentColumnName)
			throws AdapterException, FetchColumnException {
			
			SimpleContent content = SimpleBuilder.newContent();
			boolean isContentAlreadySet = false;
			// Index 1 means no document date column, and the date is then the current time.
			if (documentDateIndex != 1) {
				JdbcColumn column = null;
				try {
					column = cursor.getColumn(documentDateIndex);
				} catch (FetchColumnException e) {
					// An unreadable document date column falls back to the epoch date below.
				}
				// A null or unreadable date column gives the epoch date.
				if (column == null || column.wasNull()) {
					content.setDate(new Date(0));					
				}
				else {
					// DATE columns are read as dates; any other type is read as a timestamp.
					if (column.getType() == Types.DATE) {
						content.setDate(new Date(column.getDate().getTime()));
					}
					else {
						content.setDate(new Date(column.getTimestamp().getTime()));
					}
				}
			}
			else {
				content.setDate(new Date(System.currentTimeMillis()));
			}
			for (int i = metadataIndex; i <= cursor.getColumnCount(); i++) {
				JdbcColumn column = cursor.getColumn(i);
				String name = column.getName();
				int sqlType = column.getType();
				// Mapped without a filter or type name, so the filter remapping applied in open()
				// does not apply here.
				FieldType type = mapType(sqlType, null, null);

				// SQL NULL becomes a typed null field, even for the content column.
				if (column.wasNull()) {
					content.addNullField(name, type);
				}
				else if (type.equals(FieldType.STRING)) {
					if (name.equals(contentColumnName) && ! isContentAlreadySet) {
						try {
							// An IOException while creating the body is ignored, and the column
							// still counts as the content.
							content.createBody(new StringReader(column.getString()));
						} catch (IOException e) {
						}
						isContentAlreadySet = true;
					}
					else {
						content.addField(name, column.getString());
					}
				}
				else if (type.equals(FieldType.LONG)) {
					content.addField(name, column.getLong());
				}
				else if (type.equals(FieldType.DATE)) {
					Date date;
					// With no filter, only DATE, TIME and TIMESTAMP map to DATE, so these cases
					// cover every column that reaches here.
					switch(sqlType) {
						case Types.DATE:
							date = column.getDate();
							content.addField(name, date, date.toString());
							break;
						case Types.TIME:
							date = column.getTime();
							content.addField(name, date,date.toString());
							break;
						case Types.TIMESTAMP:
							date = column.getTimestamp();
							content.addField(name, date, date.toString());
							break;
					}
				}
				else if (type.equals(FieldType.DOUBLE)) {
					content.addField(name, column.getDouble());
				}
				else if (type.equals(FieldType.BOOLEAN)) {
					content.addField(name, column.getBoolean());
				}
				else if (type.equals(FieldType.READER)) {
					try {
						Reader reader = column.getCharacterStream();
						if (name.equals(contentColumnName) && ! isContentAlreadySet) {
							content.createBody(reader);
							isContentAlreadySet = true;
						}
						else {
							content.addField(name, reader);
						}
					} catch (IOException e) {
						throw new AdapterException(e);
					}
				}
				else if (type.equals(FieldType.UNKNOWN)) {
					// Binary columns become the body only when they are the content column;
					// otherwise they add no field.
					InputStream stream = null;
					try {
						switch (sqlType) {
							case Types.LONGVARBINARY:
							case Types.VARBINARY:
							case Types.BLOB:
								stream = column.getBinaryStream();
								break;
	
							case Types.BINARY:
								stream = new ByteArrayInputStream(column.getBytes());
								break;
						}
						if (name.equals(contentColumnName) && ! isContentAlreadySet) {
							content.createBody(stream, null);
							isContentAlreadySet = true;
						}
					} catch (IOException e) {
						throw new AdapterException(e);
					}
				}
				else {
					String dbUrl = "";
					String tableName = "";
					Message msg = new Message("C4206E.JDBC_INVALID_DATA_TYPE");
					msg.addArgument(dbUrl);
					msg.addArgument(tableName);
					msg.addArgument(column.getName());
					msg.addArgument(column.getType());
					throw new AdapterException(msg);
				}
				
				// Each column is closed once it has been added.
				column.close();
			}
			return content;
		}

    /**
	 * Returns the adapter FieldType for a Database {@code java.sql.Types} code like {@code java.sql.Types.BOOLEAN}. 
	 * 
	 * @param type	A SQL type code defined in {@code java.sql.Types}.
	 * @param typeName A database dependent type name which is corresponding to {@code type} as a {@code String}. 
	 * If the value and {@code filter} are set, {@code type} is replaced by the mapping the filter gives for {@code typeName}.
	 * @param filter The filter used to map {@code typeName}, or {@code null}.
	 * @return	The FieldType for the given SQL type.
	 * {@code FieldType.UNKNOWN} will be returned for binary types and for unknown types.
	 */
	private static FieldType mapType(int type, String typeName, SpaceFilter filter){
		int mappedType = type;
		// The filter's mapping applies only when both a type name and a filter are given;
		// buildContent passes neither.
		if (typeName != null && filter != null) {
			mappedType = filter.mapType(type, typeName);
		}
		switch(mappedType){

		// BIT is treated as text.
		case Types.BIT:
		case Types.LONGVARCHAR:
		case Types.CHAR:
		case Types.VARCHAR:
			return FieldType.STRING;

		case Types.TINYINT:
		case Types.BIGINT:
		case Types.INTEGER:
		case Types.SMALLINT:
			return FieldType.LONG;

		case Types.LONGVARBINARY:
		case Types.VARBINARY:
		case Types.BINARY:
		case Types.BLOB:
			return FieldType.UNKNOWN;
			
		case Types.NUMERIC:
		case Types.DECIMAL:
		case Types.FLOAT:
		case Types.REAL:
		case Types.DOUBLE:
			return FieldType.DOUBLE;

		case Types.BOOLEAN:
			return FieldType.BOOLEAN;

		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
			return FieldType.DATE;
			
		case Types.CLOB:
			return FieldType.READER;
			
		default:
			// Any code not listed, such as OTHER or ARRAY, maps to UNKNOWN.
			return FieldType.UNKNOWN;
		}
	}
	
	private static List<String> getSelectedItemList(
			ListConfiguration list, Style listStyle) {
		// Returns the selected item values in list order; for SINGLE it stops at the first, so a
		// list with B and C selected gives [B]. A null or empty item array gives an empty list.
		List<String> selectedItemNameList = new ArrayList<String>();
		if ( (list.getItems() == null) || (list.getItems().length == 0) ) {
			return selectedItemNameList;
		}
		for ( Item item : list.getItems() ) {
			if( item.isSelected() ) {
				selectedItemNameList.add(item.getValue());
				if (listStyle == Style.SINGLE) {
					return selectedItemNameList;
				}
			}
		}
		return selectedItemNameList;
	}
	
	private static String normalizeTypeName(String nativeDataType) {
		// Two database type names with empty parentheses are rewritten without them; surrounding
		// spaces are ignored in the check, and other names pass through unchanged.
		if (nativeDataType.trim().equals("VARCHAR () FOR BIT DATA")) {
			return "VARCHAR FOR BIT DATA";
		}
		if (nativeDataType.trim().equals("CHAR () FOR BIT DATA")) {
			return "CHAR FOR BIT DATA";
		}
		return nativeDataType;
	}
	
}
