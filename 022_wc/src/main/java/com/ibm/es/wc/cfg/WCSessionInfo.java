/*
 * Holds one process-wide set of crawler session settings: crawler and collection IDs, a DL server,
 * port and login, database and Derby directory names, and the AddURL database login. instance()
 * creates the object lazily on first call under the class lock, so concurrent first callers share
 * one object. Every getter and setter is synchronized on that object, so a value written by one
 * thread is seen by later readers in other threads.
 */
package com.ibm.es.wc.cfg;

/* ---------------------------------------------------------------- */
public class WCSessionInfo {
  public static final String DL_DEFAULT_SERVER = "localhost";
  public static final int DL_DEFAULT_PORT = 6668;
  private static final String SCHEMANAME_LOCAL = "ESADMIN";

  private String m_crawlerID = null;
  private String m_colID = null;
  /**
   * Server and port start at localhost:6668 until a setter changes them. The remaining string
   * fields start null.
   */
  private String m_dlServer = DL_DEFAULT_SERVER;
  private int m_dlPort = DL_DEFAULT_PORT;
  private String m_dlID = null;
  private String m_dlPassword = null;
  private String m_databaseName = null;
  private String m_derbyDirName = null;
  private String m_addURLDBName = null;
  private String m_addURLSchema;
  private String m_addURLUserName = null;
  private String m_addURLPassword = null;

  private static WCSessionInfo instance;

  public static synchronized WCSessionInfo instance() {
    if (instance == null) {
       instance = new WCSessionInfo();
    }
    return instance;
  }

  /**
   * Protected so that subclasses can exist, but instance() only ever creates this class itself.
   */
  protected WCSessionInfo() {}

  public synchronized String getCrawlerID() {
    return m_crawlerID;
  }

  public synchronized void setCrawlerID(String m_crawlerid) {
    m_crawlerID = m_crawlerid;
  }

  public synchronized String getColID() {
    return m_colID;
  }

  public synchronized void setColID(String colID) {
    m_colID = colID;
  }

  public synchronized String getDlID() {
    return m_dlID;
  }

  public synchronized void setDlID(String m_dlid) {
    m_dlID = m_dlid;
  }

  public synchronized String getDlPassword() {
    return m_dlPassword;
  }

  public synchronized void setDlPassword(String password) {
    m_dlPassword = password;
  }

  public synchronized int getDlPort() {
    return m_dlPort;
  }

  public synchronized void setDlPort(int port) {
    m_dlPort = port;
  }

  public synchronized String getDlServer() {
    return m_dlServer;
  }

  public synchronized void setDlServer(String server) {
    m_dlServer = server;
  }
  /**
	 * Gets the databaseName.
	 * @return Returns a String
	 */
	public synchronized String getDatabaseName() {
		return m_databaseName;
	}
	/**
	 * Sets the databaseName.
	 * @param databaseName The databaseName to set
	 */
	public synchronized void setDatabaseName(String databaseName) {
		this.m_databaseName = databaseName;
	}
/**
	 * Gets the schemaName.
	 * @return Returns a String
	 */
	public synchronized String getSchemaName() {
		// The schema name is a fixed constant with no setter, unlike getAddURLSchema, which
		// returns whatever was last set.
		return SCHEMANAME_LOCAL;
	}
	
	public synchronized String getDerbyDirName() {
		return m_derbyDirName;
	}

	public synchronized void setDerbyDirName(String derbyDirName) {
		this.m_derbyDirName = derbyDirName;
	}

	public synchronized String getAddURLDBName() {
		return m_addURLDBName;
	}

	public synchronized void setAddURLDBName(String addURLDBName) {
		this.m_addURLDBName = addURLDBName;
	}
	
	public synchronized String getAddURLPassword() {
		return m_addURLPassword;
	}

	public synchronized void setAddURLPassword(String addURLPassword) {
		this.m_addURLPassword = addURLPassword;
	}
	
	public synchronized String getAddURLUserName() {
		return m_addURLUserName;
	}

	public synchronized void setAddURLUserName(String addURLUserName) {
		this.m_addURLUserName = addURLUserName;
	}
	
	public synchronized String getAddURLSchema() {
		return m_addURLSchema;
	}

	public synchronized void setAddURLSchema(String addURLSchema) {
		this.m_addURLSchema = addURLSchema;
	}

}
