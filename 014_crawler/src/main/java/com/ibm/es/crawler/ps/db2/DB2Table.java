package com.ibm.es.crawler.ps.db2;

import com.ibm.es.crawler.ps.PSException;
import com.ibm.es.crawler.ps.PSTable;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import com.ibm.es.oss.message.Codes;

/**
 * DB2 specific base class for persistent storage tables.
 */
public abstract class DB2Table extends PSTable 
{

  /**
   * DB2 persistent storage configuration.
   */
  private DB2Config db2Config;

  /**
   * Database connection used to read or write data.
   */
  private Connection dbConnection;

  /**
   * DB2 SQL disk full condition.
   */
  private static final int DB2_SQL_DISK_FULL = -968;

  /**
   * DB2 SQL read only condition.
   */
  private static final int DB2_SQL_READ_ONLY = -970;

  /**
   * Suffix of the temporary table name.
   */
  public static final String TMP_TABLENAME_SUFFIX = "_tmp";

  /**
   * Constructor.
   *
   * @param db2Config persistent storage configuration object.
   */

  protected DB2Table(DB2Config db2Config)
  {
     super(db2Config);
     this.db2Config = db2Config;
  }

  /**
   * Accessor for DB2 connection
   *
   * @return DB2 connection object for current table class.
   */
  protected Connection getConnection()
  {
    // Null until setConnection is called.
    return dbConnection;
  }

  /**
   * Write accessor for DB2 connection
   */
  protected void setConnection(Connection db2Connection)
  {
    this.dbConnection = db2Connection;
  }

   /**
    * DB2 version of table name.
    */
   protected abstract String getDB2TableName();


   /**
    * DB2 version of full table name.
    */
   protected String fullDB2TableName()
   {
     // Schema-qualified name, e.g. schema ES and table DOCS give ES.DOCS.
     return getSchemaName() + "." + getDB2TableName();
   }

   /**
    * DB2 version of qualified schema name.
    */
   protected String getSchemaName()
   {
     return ((DB2Config)psConfig).schemaName();
   }

   /**
    * Test for existence of table.
    */
   public synchronized boolean isExists() throws PSException
   {
      ResultSet rs = null;
      try
      {
         DatabaseMetaData meta = getConnection().getMetaData();
         // The schema is upper-cased and the table name is passed as is. Any matching row of type
         // TABLE counts as existing.
         rs = meta.getTables(getConnection().getCatalog(),
                             getSchemaName().toUpperCase(),
                             getDB2TableName(),
                             new String[] {"TABLE"});
         if (rs.next())
         {
            return true;
         }
         return false;
      }
      catch (SQLException se)
      {
        Message m = getMeaningfulMessage(603979864, se, getDB2TableName());
        if (m == null)
        {
          m = new Message(603979864, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_QUERY, getDB2TableName(), se);
        }
        else
        {
          // For disk-full or read-only, the cause is dropped because getMeaningfulMessage has
          // already audited its stack trace.
          se = null; 
        }
        logger.warn(m);
        throw new PSException(m, se);
      }
      finally
      {
        try
        {
          if (rs != null)
          {
       	    rs.close();
          }
        }
        catch (Throwable t) {}
      }
   }

   /**
    * Move content of current table to another table.
    */
   public synchronized void moveContentTo(String toName) throws PSException
   {
     // Fast path: rename this table to toName, then recreate it empty with the same layout. Any
     // failure there is rolled back. Then the rows are copied into a new toName table and deleted
     // here instead. On success this table exists and is empty, and toName holds the old rows.
     String toTableName = db2Config.schemaName() + "." + toName;
     Message m = null;
     try
     {
       // step 1
       getConnection().prepareStatement("rename table " + fullDB2TableName() + " to " + toName).execute(); 
       try
       {
         try
         {
	   // step 2
           getConnection().prepareStatement("create table " + fullDB2TableName() + " like " + toTableName).execute();
         }
         catch(SQLException e)
         {
           m = new Message(603979865, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_CREATE_TABLE, fullDB2TableName(), e);
           throw e;
         }
	 try
	 {
	   // create table ... like copies the columns but not the primary key, so urihash is made the
	   // key separately.
	   getConnection().prepareStatement("alter table " + fullDB2TableName() + " primary key(urihash)").execute();
	 }
	 catch(SQLException e)
	 {
	   m = new Message(603979865, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_ALTER_TABLE, fullDB2TableName(), e);
	   throw e;
	 }
         try
         {
            getConnection().commit();
         }
	 catch(SQLException e)
         {
           m = new Message(603979865, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_COMMIT, e);
	   throw e;
	 }
       }
       catch(SQLException e)
       {
         // m holds the message of whichever step failed.
         logger.warn(m);
         // undo the previous steps
         try
         {
	   getConnection().rollback();
	 }
	 catch (SQLException e5)
	 {
	   // without a rollback the tables are in an unknown state, so stop here
	   m = new Message(603979865, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_ROLLBACK, e5);
	   logger.warn(m);
	   throw new PSException(m, e5);
	 }
	 // rollback done, fall back to copying the rows
         throw e;
       }	   
     }
     // renaming failed: copy the rows into the target table instead
     catch(SQLException e)
     {
       // Reached after a failed rename, or after the rename path was rolled back. If toName
       // already exists, the create below fails and the move is aborted.
       m = new Message(603979865, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_RENAME, new Object[] {fullDB2TableName(), toName}, e);
       logger.warn(m);
       try
       {
         try
         {
	   // step 2
           getConnection().prepareStatement("create table " + toTableName + " like " + fullDB2TableName()).execute();
         }
         catch(SQLException e2)
         {
           m = new Message(603979865, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_CREATE_TABLE, toTableName, e2);
           throw e2; 
         }
         try
         {
           getConnection().prepareStatement("alter table " + toTableName + " primary key(urihash)").execute();
         }
         catch(SQLException e3)
         {
	   m = new Message(603979865, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_ALTER_TABLE, toTableName, e3);
	   throw e3;
         }
         // step 3
         try
         {
           // select * relies on the target having the same column order, which create ... like
           // provides.
           getConnection().prepareStatement("insert into " + toTableName + " select * from " + fullDB2TableName()).executeUpdate();
         }
         catch(SQLException e4)
         {
           m = new Message(603979865, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_INSERT_ALL, toTableName, e4);
           throw e4;
         }
         // step 4
         try
         {
           getConnection().prepareStatement("delete from " + fullDB2TableName()).executeUpdate();
         }
         catch(SQLException e5)
         {
           m = new Message(603979865, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_DELETE_ALL, toTableName, e5);
           throw e5;
         }
         try
         {
           getConnection().commit();
         }
         catch(SQLException e6)
         {
           m = new Message(603979865, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_COMMIT, e6);
           throw e6;
         }
       }
       catch (SQLException e1)
       {
         // notify client about the attempt, and pass on reference to inner exception
         logger.warn(m);
         try
         {
           getConnection().rollback();
         }
         catch (SQLException e2)
         {
           // A failed rollback replaces the message, but the thrown cause stays the exception of
           // the failing step.
           m = new Message(603979865, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_ROLLBACK, e2);
         }
         throw new PSException(m, e1);
       }
     }
   }

   /**
    * Drop table from database.
    */
   public synchronized void dropTable() throws PSException
   {
     // DROP TABLE table_name
     try
     {
       // On failure the drop is rolled back. The SQLException goes into the message but is not
       // attached as cause.
       getConnection().prepareStatement("drop table " + fullDB2TableName()).execute();
       getConnection().commit();
     }
     catch (SQLException e)
     {
       Message m = new Message(603979866, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_DROP_TABLE, fullDB2TableName(), e);
       logger.warn(m);
       try
       {
	 getConnection().rollback();
       }
       catch(SQLException rollbackEx)
       {
         logger.warn(new Message(603979866, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_ROLLBACK, e));
       }
       throw new PSException(m);
     }
   }

  /**
   * Delete all rows in table.
   */
  public synchronized void deleteAll() throws PSException
  {
    // Empties the table by renaming it to <name>_tmp, recreating it empty and dropping the _tmp
    // copy. E.g. DOCS becomes DOCS_tmp. If DOCS_tmp already exists, the rename fails and the rows
    // are deleted instead.
    String toName = getDB2TableName() + TMP_TABLENAME_SUFFIX;
    String toTableName = db2Config.schemaName() + "." + toName;
    Message m = null;
    try
    {
      // step 1
      getConnection().prepareStatement("rename table " + fullDB2TableName() + " to " + toName).execute(); 
      try
      {
        // step 2
        try
        {
          getConnection().prepareStatement("create table " + fullDB2TableName() + " like " + toTableName).execute();
        }
        catch(SQLException e)
        {
          m = new Message(603979867, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_CREATE_TABLE, fullDB2TableName(), e);
          throw e;
        }
        try
        {
          getConnection().prepareStatement("alter table " + fullDB2TableName() + " primary key(urihash)").execute();
        }
        catch(SQLException e)
        {
          m = new Message(603979867, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_ALTER_TABLE, fullDB2TableName(), e);
          throw e;
        }
        try
        {
          getConnection().prepareStatement("drop table " + toTableName).execute();
        }
        catch (SQLException e)
        {
          m = new Message(603979867, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_DROP_TABLE, fullDB2TableName(), e);
          throw e;
        }
        try
        {
          getConnection().commit();
        }
        catch(SQLException e)
        {
          m = new Message(603979867, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_COMMIT, e);
          throw e;
        }
      }
      catch (SQLException e)
      {
        logger.warn(m);
        try
        {
          getConnection().rollback();
        }
        catch (SQLException e1)
        {
          Message rollbackMessage = new Message(603979867, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_ROLLBACK, e1);
          logger.warn(rollbackMessage);
          // If the rollback fails, the method stops here and the delete fallback is not tried.
          throw new PSException(rollbackMessage, e1);
        }
        // rollback done, fall back to deleting the rows
        throw e;
      }
    }
    catch(SQLException e)
    {
      // Fallback: delete every row in one statement, committed once.
      logger.warn(new Message(603979867, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_RENAME, new Object[] {fullDB2TableName(), toName}, e));
      try
      {
        // DELETE FROM table_name
        try
        {
          getConnection().prepareStatement("delete from " + fullDB2TableName()).executeUpdate();
        }
        catch (SQLException e2)
        {
          m = new Message(603979867, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_DELETE_ALL, fullDB2TableName(), e2);
          throw e2;
        }
        try
        {
          getConnection().commit();
        }
        catch(SQLException e3)
        {
          m = new Message(603979867, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_COMMIT, e3);
          throw e3;
        }
      }
      catch (SQLException e1)
      {
        logger.warn(m);
        try
        {
          getConnection().rollback();
        }
        catch (SQLException e2)
        {
          logger.warn(new Message(603979867, Codes.ES_WARN_CRWL_PS_DB2_EXCEPTION_ROLLBACK, e2));
        }
        throw new PSException(m, e1);
      }
    }
  }

   /**
    * If this is a critical Error like disk full or read only then generate a message for
    * admin otherwise do nothing.
    *
    * @param loggerUID message id of the caller
    *
    * @param e the SQLException thrown by DB2
    *
    * @param tableName name of the table that was accessed
    *
    * @return Message - a message for the admin or null if no meaningful message was found.
    */
   protected Message getMeaningfulMessage(int loggerUID,
                                          SQLException e,
                                          String tableName)
   {
     // check for some known errors for which we can give better information
     // to the admin; the stack trace is audited right away
     int errorCode = 0;

     // Only the SQL codes -968 and -970 produce a message. Every other code returns null and
     // leaves reporting to the caller.
     switch (e.getErrorCode())
     {
       case DB2_SQL_DISK_FULL :
         errorCode = 67112418;
         break;

       case DB2_SQL_READ_ONLY :
         errorCode = 67112419;
         break;

     }

     if (errorCode != 0)
     {
       // Audited here so callers can drop the exception as cause without losing the stack trace.
       logger.auditStackTrace(e);
       return new Message(loggerUID, errorCode, tableName);
     }
     else
     {
       return null;
     }
   }

  static Class db2TableClass;

   /** 
    * Logger for this DB2 table class.
    */
   private static final Logger logger = 
    LogManager.instance()
    .getLogger((db2TableClass == null ? 
      (db2TableClass = DB2Table.loadClass("com.ibm.es.crawler.ps.db2.DB2Table")) : db2TableClass));
  /**
   * Same conversion as in DB2Factory: a missing class becomes an unchecked NoClassDefFoundError
   * during static initialization.
   */
  static Class loadClass(String className)
  {
    try {
      return (Class.forName(className));
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
