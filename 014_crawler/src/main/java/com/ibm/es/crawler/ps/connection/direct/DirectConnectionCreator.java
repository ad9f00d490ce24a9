/*
 * Opens JDBC connections through DriverManager using a URL and credentials captured once in
 * initialize(). initialize() loads the driver class, treats blank credentials as absent and falls
 * back to product-wide credentials. getConnection() then uses either the URL alone or the URL with
 * credentials, and terminate() clears the captured URL and credentials.
 */
package com.ibm.es.crawler.ps.connection.direct;

import com.ibm.es.crawler.ps.connection.ConnectionConfig;
import com.ibm.es.crawler.ps.connection.ConnectionCreator;
import com.ibm.es.crawler.ps.connection.ConnectionManagerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.ProductInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import com.ibm.es.oss.message.Codes;

public class DirectConnectionCreator
                             implements ConnectionCreator 
{
    private String connectionURL;
    private String userName;
    private String password;
    private String dbms;

    public void initialize(ConnectionConfig config)
                                                   throws ConnectionManagerException 
    {
        logger.entry2(603980036);

        try 
        {
            // ConnectionManager routes only DirectConnectionConfig here; any other type fails this
            // cast with a ClassCastException.
            DirectConnectionConfig myConfig = (DirectConnectionConfig) config;

            connectionURL = myConfig.getConnectionURL();
            userName = myConfig.getDBUserName();

            // Whitespace-only values count as absent, so "  " becomes null and triggers the
            // fallback below.
            if ((userName != null) && (userName.trim().length() == 0)) 
            {
                userName = null;
            }

            password = myConfig.getDBPassword();

            if ((password != null) && (password.trim().length() == 0)) 
            {
                password = null;
            }

            // A failed lookup is audited and ignored, leaving userName null; getConnection() then
            // passes only the URL.
            if (userName == null) 
            {
                try 
                {
                    userName = ProductInfo.getUserName();
                } 
                catch (BaseException be) 
                {
                    logger.audit(
                       "Failed to get user name from ProductInfo.  Ignored.");
                    logger.auditStackTrace(be);
                }
            }

            // The stored product password is passed through Cryption.decrypt. If that fails,
            // password stays null and is passed as null whenever a user name is set.
            if (password == null) 
            {
                try 
                {
                    password = Cryption.decrypt(ProductInfo.getUserPassword());
                } 
                catch (BaseException be) 
                {
                    logger.audit(
                        "Failed to get password from ProductInfo.  Ignored.");
                    logger.auditStackTrace(be);
                }
            }

            // Kept only for getTypeDescription().
            dbms = myConfig.getUnderlyingDBMSName();

            // Only whether a password is set is logged, never its value.
            if (logger.wouldLog(Logger.LOG_LEVEL_DEBUG)) 
            {
                logger.debug(603980036,
                            "Connection URL : " + connectionURL);
                logger.debug(603980036,
                            "UserName : " + userName);
                logger.debug(603980036,
                            "Password is set? : " + (password != null));
                logger.debug(603980036,
                            "DriverName : " + myConfig.getJDBCDriverName());
            }

            try
            {
                // Loading the driver class lets it register itself with DriverManager before
                // getConnection() asks for a connection.
                Class.forName(myConfig.getJDBCDriverName());
            }
            catch(ClassNotFoundException cnfe)
            {
                Message message = new Message(603980036,
                                              Codes.ES_ERR_CRWL_PS_DB2_DRIVER_NOT_FOUND,
                                              myConfig.getJDBCDriverName(),
                                              cnfe);
                logger.error(message);
                throw new ConnectionManagerException(message, cnfe);
            }
        } 
        finally 
        {
            logger.exit2(603980036, 0);
        }
    }

    /**
     * Every call opens a new physical connection, since no pooling happens here; sharing is done
     * by ConnectionManager.
     */
    public Connection getConnection()
                                     throws SQLException 
    {
        logger.entry2(603980037);

        try 
        {
            if (userName != null) 
            {
                return DriverManager.getConnection(connectionURL, userName, password);
            } 
            else 
            {
                return DriverManager.getConnection(connectionURL);
            }
        } 
        finally 
        {
            logger.exit2(603980037, 0);
        }
    }

    public void terminate() 
    {
        logger.entry2(603980038);
        connectionURL = null;
        userName = null;
        password = null;
        logger.exit2(603980038, 0);
    }

    /**
     * For example, a DB2 config yields "JDBC (DB2)"; dbms is not cleared by terminate().
     */
    public String getTypeDescription() 
    {
        return "JDBC (" + dbms + ")";
    }

    /**
     * Created when the class loads, resolving the class object lazily through
     * directConnectionCreatorClass.
     */
    private static Logger logger = LogManager.instance()
                                         .getLogger(DirectConnectionCreator.directConnectionCreatorClass == null
                                               ? (DirectConnectionCreator.directConnectionCreatorClass = classForName("com.ibm.es.crawler.ps.connection.direct.DirectConnectionCreator"))
                                               : DirectConnectionCreator.directConnectionCreatorClass);
    static Class directConnectionCreatorClass;

    static Class classForName(String className) 
    {
        try 
        {
            return (Class.forName(className));
        } 
        catch (ClassNotFoundException e) 
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
