package com.ibm.es.wc.db;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.DuplicateNameException;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.th.WCRunnableImpl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Properties;

/**
 * 
 * @class DBConnectionManager
 * 
 *        Understands and manages the database connection in the system.
 *        This class acts as a broker for all connections. The client
 *        calls methods that define connections and retrieve connection objects.
 *        Connections are opened on this manager's own thread.
 * 
 */
public class DBConnectionManager extends WCRunnableImpl {

  private static Logger logger = LogManager.instance().getLogger(
      DBConnectionManager.class);
  /**
   * Creates the singleton once under s_instanceLock. s_instance is never reset, so reading it
   * after the block is consistent.
   */
  public static DBConnectionManager instance() throws WebCrawlerException {
    synchronized ( s_instanceLock ) {
      if ( s_instance == null )
        s_instance = new DBConnectionManager();
    }
    return s_instance;
  }

  private DBConnectionManager() throws WebCrawlerException {
    super("DBCM");
  }

  private static DBConnectionManager s_instance     = null;

  private static final Object        s_instanceLock = new Object();

  public void addDBConfig(String configName, DBConfig config)
      throws DuplicateNameException {
    addDBConfig(configName, config, false);
  }

  /**
   * Names are unique. A duplicate throws and keeps the existing entry. Each default registration
   * replaces the previous default.
   */
  public void addDBConfig(String configName, DBConfig config, boolean isDefault)
      throws DuplicateNameException {
    final int fid = 1073742276;

    synchronized ( m_configurations ) {
      Object o = m_configurations.get(configName);
      if ( o != null )
        throw new DuplicateNameException(fid, configName,
            "database configuration");

      m_configurations.put(configName, config);

      if ( isDefault ) m_defaultConfig = config;
    }
  }

  private HashMap<String,DBConfig> m_configurations = new HashMap<String,DBConfig>(8);

  private DBConfig m_defaultConfig;

  /**
   * 
   * @method createConnection
   * 
   *         Create a database connection to the default database.
   */
  public DBConnection createConnection ( String name )
      throws InterruptedException, SQLException, WebCrawlerException {
    // With no default registered, a null configuration reaches the check in _createConnection.
    return _createConnection(m_defaultConfig, name);
  }

  /**
   * 
   * @method createConnection
   * 
   *         Create a database connection to a named database.
   */
  public DBConnection createConnection ( String configName, String name )
      throws InterruptedException, SQLException, WebCrawlerException {
    // An unknown configName also yields a null configuration.
    return _createConnection(m_configurations.get(configName), name);
  }

  public DBConnection findConnection(String name) {
    DBConnection connection;
    synchronized (m_connections) {
      connection = m_connections.get(name);
    }
    return connection;
  }
  
  /**
   * 
   * @method _createConnection
   * 
   *         Create a database connection to a named database.
   */
  private DBConnection _createConnection ( DBConfig dbConfig, String name )
      throws WebCrawlerException {
    // <arginfo> fid="1073742281" args="dbConfig" type="nonnull"
    // </arginfo>  
    final int fid = 1073742281;
    ArgCheck.nonnullArg(fid, "database configuration", dbConfig);

    logger.debug(fid, "DBCM:DEBUG: N connex:" + m_connections.size());

    // Nothing is opened here: DBConnection connects on first use. Reusing a name replaces the
    // earlier entry.
    DBConnection dbc = new DBConnection(dbConfig);
    synchronized (m_connections) {
      m_connections.put(name, dbc);
    }
    return dbc;
  }

  private HashMap<String,DBConnection> m_connections = new HashMap<String,DBConnection>(16);

  /**
   * 
   * @method makeConnection
   * 
   *         Make a connection according to a DBConfig .
   */
  Connection makeConnection ( DBConfig dbConfig, boolean autoCommit )
      throws InterruptedException, SQLException, WebCrawlerException {
    // <arginfo> fid="1073742282" args="dbConfig" type="nonnull"
    // </arginfo>  
    final int fid = 1073742282;
    ArgCheck.nonnullArg(fid, "database configuration", dbConfig);

    this._waitForState(RL_RUNNING);

    // A request is only a DBConfig, and the reply is matched to it by queue order alone, so a caller
    // holds m_requestLock to keep a single request outstanding until it takes its response.
    synchronized ( m_requestLock ) {
    synchronized ( m_requestQueue ) {
      m_requestQueue.addLast(dbConfig);
      m_requestQueue.notify();
    }

    synchronized ( m_responseQueue ) {
      while ( m_responseQueue.size() == 0 ) {
        // Waiting in a loop covers spurious wakeups.
        m_responseQueue.wait();
      }
      Object obj = m_responseQueue.removeFirst();
      Connection c;
      try {
        c = (Connection) obj;
        // Auto-commit is only ever switched off here. Otherwise the driver default stays.
        if ( !autoCommit ) c.setAutoCommit(false);
      } catch ( ClassCastException cce ) {
        throw (SQLException) obj;
      }
      return c;
    }
    }
  }

  public DBConfig getDefaultConfiguration () {
    return m_defaultConfig;
  }
  /**
   *
   * @method _clientInit
   *
   *         initializer.  Called once.
   */
  public void _clientInit() throws Exception {
    // load classes for JDBC drivers
    _loadJDBCDrivers();

    // allocate our thread
    _assignThread("WCDBC", "WCDBC");
  }

  /**
   *
   * @method _clientRun
   *
   *         Serves connection requests from the request queue until
   *         stopped, posting each connection or SQLException to the
   *         response queue.
   */
  public void _clientRun () throws Exception {
    // <arginfo> fid="1073742286"
    // exception="InterruptedException,RunnableException" </arginfo>
    final int fid = 1073742286;
    try {
    	// until stopped
    	while (!_shouldStopLooping() ) {
    		DBConfig dbConfig = null;

    		synchronized ( m_requestQueue ) {
    			_setSubRunLevel("Waiting for request");

    			while ( m_requestQueue.size() == 0 ) m_requestQueue.wait();
    			dbConfig = m_requestQueue.removeFirst();
    		}

    		// make the connection
    		_setSubRunLevel("Getting connection");

    		String url = dbConfig.getDBName();
    		Connection c = null;
    		SQLException ce = null;
    		String userName = dbConfig.getUserName();
    		String password = dbConfig.getPassword();

    		// Properties rejects null values, which is why DBConfig's getters turn null into an
    		// empty string.
    		Properties derbyProps = new Properties();
    		derbyProps.put("user", userName);
    		derbyProps.put("password", password);
    		// Derby lock wait timeout, in seconds.
    		derbyProps.put("derby.locks.waitTimeout", "300");

    		try {
    			// now get the connection with the specified properties
    			c = DriverManager.getConnection(url, derbyProps);
    		} catch (SQLException sqle) {
    			logger.error(new OperationFailedException(fid, "DBC create", sqle).getCrawlerMessage());
    			ce = sqle;
    		}

    		_setSubRunLevel("Posting response");
    		synchronized ( m_responseQueue ) {
    			// Every request that reaches this point gets exactly one response, a connection or
    			// an exception, so a waiting caller is released.
    			if (c == null) 
    				m_responseQueue.addLast(ce);
    			else 
    				m_responseQueue.addLast(c);
    			m_responseQueue.notifyAll();
    		}		
    	}
    } catch ( InterruptedException ie ) {
      // Restores the interrupt flag before the thread exits.
      Thread.currentThread().interrupt();
    }
    _setSubRunLevel("Exiting");
  }

  private LinkedList<DBConfig> m_requestQueue  = new LinkedList<DBConfig>();

  private LinkedList<Object>   m_responseQueue = new LinkedList<Object>();

  private final Object         m_requestLock   = new Object();

  /**
   * 
   * @method _loadJDBCDrivers
   * 
   *         Load the JDBC drivers according to the system configuration.
   */
  private static void _loadJDBCDrivers () {
    // <arginfo> fid="1073744292" </arginfo>  
    final int fid = 1073744292;

    // Loads drivers at most once. A missing driver class is logged and skipped.
    if ( !s_jdbcDriversLoaded ) {
      String[] driverNames = Config.instance().getJDBCDrivers();
      for ( int j = 0; j < driverNames.length; ++j ) {
        try {
          logger.debug(fid, "Loading JDBC driver " + driverNames[j]);
          Class.forName(driverNames[j]);
          logger.debug(fid, "Loaded JDBC driver " + driverNames[j]);
        } catch ( ClassNotFoundException cnfe ) {
          logger.debug(fid, "Not found: JDBC driver " + driverNames[j]);
        }
      }

      s_jdbcDriversLoaded = true;
    }
  }

  private static boolean s_jdbcDriversLoaded = false;
  
  /**
   * Shared lock object for callers. This class never locks it.
   */
  public final static Object URLTableMonitor = new Object(); 

/**
 * Opens a connection directly on the calling thread, bypassing the request queue, using the global
 * Config database settings.
 */
public Connection createLocalConnection() throws SQLException {
	  String url = Config.instance().getDatabaseName();
	    String userName = Config.instance().getDatabaseUserName();
	    String password = Config.instance().getDatabasePassword();
	    
	    // Null user or password becomes empty because Properties rejects null values.
	    if (userName == null)
	      userName = "";

	    if (password == null)
	      password = "";

	    Properties derbyProps = new Properties();
	    derbyProps.put("user", userName);
	    derbyProps.put("password", password);
	    derbyProps.put("derby.locks.waitTimeout", "300");
	    
	    return DriverManager.getConnection(url, derbyProps);
  }
}
