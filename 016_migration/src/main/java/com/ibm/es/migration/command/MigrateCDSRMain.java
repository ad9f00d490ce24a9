/*
 * Copies crawler metadata for each crawler session on the local node out of its DB2 schema and
 * into Derby databases under the directory named on the command line. The constructor registers
 * the DB2 JDBC driver. Then migrateCrawlerMetadata points Derby at the target directory, reads the
 * node and session configuration, and decrypts the password. For each session with an rds.ini file
 * it confirms DB2 is reachable through checkDB2, which may run db2start. It then hands the session
 * to one of two migrators, chosen by session subtype. Failures are counted, and main exits with
 * status 1 when the count is not zero.
 */
package com.ibm.es.migration.command;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.crawler.migrate.Migrator84;
import com.ibm.es.migration.config.MigrateConfigFiles83;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MigrateCDSRMain extends MigrateConfigFiles83
{
	///////////////////////////////////////////////////////////////////////////
	// Constants              
	///////////////////////////////////////////////////////////////////////////
	private static final String ES_FILE = "MigrateCDSRMain";
	
	/**
	 * Each session's config directory holds this file, and its DBSchema entry names the DB2 schema
	 * to migrate.
	 */
	private static final String RDS_INI_FILE                 = "rds.ini";
	private static final String DBSCHEMA_PROPERTY            = "DBSchema";
	private static final String DERBY_SYSTEM_HOME_PROPERTY   = "derby.system.home";
	private static final String ERROR_FAIL_TO_LOAD_JDBC      = "Failed to load JDBC driver: com.ibm.db2.jcc.DB2Driver";
	
	//////////////////////////////////////////////////////////////////////////
	// Methods                
	///////////////////////////////////////////////////////////////////////////

	public MigrateCDSRMain() {
		// The JDBC Driver must be in the classpath
		try {
			// Loading the class lets the driver register with DriverManager. A failure is only
			// printed, so later connection attempts fail with SQLException inside checkDB2.
			Class.forName( "com.ibm.db2.jcc.DB2Driver" );
		} catch ( Throwable t ) {
			// just print the error.					
			System.out.println(ERROR_FAIL_TO_LOAD_JDBC);	
		}
	}
	

	/**
	 * check the db2 database exists. if not, then try db2start.
	 * @param dbName
	 * @param userId
	 * @param password
	 * @return true if db found.
	 * @throws InterruptedException
	 * @throws IOException
	 */
	private boolean checkDB2( String dbName, String userId, String password ) throws InterruptedException,IOException {
		
		Connection con = null;
		String URL = "jdbc:db2:" + dbName;
		// Empty user id or password is normalised to null, so blank and missing credentials reach
		// the driver the same way.
		userId = (userId == null) || (userId.length() == 0) ? null : userId;
		password = (password == null) || (password.length() == 0) ? null : password;
		
		// Any SQLException on this first attempt is not an error yet; control falls through to the
		// db2start retry below.
		try {
			con = DriverManager.getConnection(URL, userId, password);
			return true;
		} catch ( SQLException ex ) {
			// try again after db2start.
		}	finally {
			
			if ( con != null ) { try { con.close(); } catch( SQLException ignore ) {} con = null; }			
			
		}
		
		try {
			
		  // A nonzero exit status from db2start returns false without retrying the connection. An
		  // IOException from exec propagates to the caller.
		  Process p = Runtime.getRuntime().exec( "db2start" ); 
		  
		  // Wait for the command to terminate, if db2start has successfully done,
		  // it will return 0.
		  if ( p.waitFor() != 0 )
			  return false;
		  
		  con = DriverManager.getConnection(URL, userId, password);
		  return true;
		  
		} catch ( SQLException e ) {
		  logThrowable( e );
		} finally {
			
			if ( con != null ) { try { con.close(); } catch( SQLException ignore ) {} con = null; }			
			
		}
		
		// Reached only when the connection after db2start also threw, and that exception has been
		// logged.
		return false;
		
	}
	
	/**
	 * migrate before crawler metadata from DBSchema to derbyDir
	 * @param derbyDir ex) /opt/IBM/es/shared/data
	 */
	private int migrateCrawlerMetadata( String derbyDir ) {
		
		int errorNum = 0;
		
		try {
			
			// Current system properties become defaults and then replace the whole set, so the
			// Derby engine sees derby.system.home. For example, derbyDir /opt/data gives
			// /opt/data/OmniFind_crawlers.
			ExtendedProperties prop = new ExtendedProperties();
	    prop.mergeDefaults(System.getProperties());
	    prop.setProperty(DERBY_SYSTEM_HOME_PROPERTY, derbyDir + File.separator + "OmniFind_crawlers");
	    System.setProperties( prop );
			
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init( Env.getConfigRoot() );
			String local_node_id = null;
			try {
				// A BaseException carrying message 50336464 ends the run with zero errors. Any
				// other is rethrown to the outer catch and counted as one error.
				local_node_id = sysConfig.getLocalNodeId();
			} catch ( BaseException be ) {
				if ( be.getMessages().doesContain( 50336464 ) ) {
					return errorNum;
				} else {
					throw be;
				}
			}
			
			// A node with no id or without the crawler role has nothing to migrate, so the result
			// is 0.
			if ( local_node_id == null )
				return errorNum;
			NodeConfig config = sysConfig.getNodeConfig( local_node_id );
			
			if ( config == null || !config.hasRole( "crawler" ) )
				return errorNum;

			SessionConfig[] sessConfigs = sysConfig.getSessions( null, "crawler", null );
			if ( sessConfigs == null ) 
				return errorNum;		

			String loadedPassword = null;
			boolean continueOnError = false;
      try {
        // If decryption fails, the stored value is used as the password unchanged.
        loadedPassword = Cryption.decrypt( Env.getPassword() );
      } catch (BaseException ex) {
        // fall back to the password as supplied
        loadedPassword = Env.getPassword();
      }
      
			for ( int i = 0 ; i < sessConfigs.length ; i++ ) {

				// For example, configRoot/sessionDir/rds.ini. Sessions lacking this file are
				// skipped silently.
				String rdsFilePath = sysConfig.getConfigRoot() + File.separator + sessConfigs[i].getRelativeConfigDir() + File.separator + RDS_INI_FILE;
				File rdsFile = new File( rdsFilePath );
				if ( !rdsFile.exists() || !rdsFile.isFile() ) 
					continue;
			    
			    
				ExtendedProperties rdsProp = new ExtendedProperties( rdsFilePath );
				
				String dbName = rdsProp.getProperty( DBSCHEMA_PROPERTY );
				try {
					
					// DB2 is checked again for every session, so db2start may run more than once.
					if ( checkDB2( ProductInfo.getDBName(), Env.getUserId(), loadedPassword ) ) {
						
						// for NNTP schema, skip migration
						if( !sessConfigs[i].getSubtype().equals("WEB") ) {
							// Among non-WEB sessions, a schema name beginning with "AB" marks an
							// NNTP session, which is reported and skipped.
							if( dbName.startsWith( "AB" ) ) {
								System.out.println("Because " + sessConfigs[i].getSessionId() + " is a NNTP session, it was not migrated.");
								continue;
							}
							
							// for non-web crawl sessions, use the crawler migrator
							System.out.println( "Starting migration of " + sessConfigs[i].getSessionId() + 
											    " from databese name " + ProductInfo.getDBName() +
												" with schema name " + dbName + 
												" to " + derbyDir + "/OmniFind_crawlers/"+ sessConfigs[i].getSessionId() );
							System.out.println("   in processing...");
							System.out.flush();
							// Exceptions thrown by this migrator are counted by the Throwable
							// catch below.
							Migrator84.migrate( ProductInfo.getDBName(), dbName, Env.getUserId(), loadedPassword, sessConfigs[i].getSessionId(), derbyDir, continueOnError );
							System.out.println( "Successfully migrated " + sessConfigs[i].getSessionId() + " crawler metadata from DB2 to Derby" );
							System.out.flush();

						} else {
							
                            // for web crawl sessions, use the web crawler migrator
							System.out.println( "Starting migration of " + sessConfigs[i].getSessionId() + 
									    " from databese name " + ProductInfo.getDBName() +
										" with schema name " + dbName + 
										" to " + derbyDir + "/OmniFind_crawlers/"+ sessConfigs[i].getSessionId() );
							System.out.println("   in processing...");
							System.out.flush();
							// The web migrator returns its own error count, which is added to the
							// running total.
							errorNum += com.ibm.es.wc.dbt.Migrator84.migrate( ProductInfo.getDBName(), 
											dbName, Env.getUserId(), loadedPassword, sessConfigs[i].getSessionId(), derbyDir, continueOnError );
							System.out.println( "Successfully migrated " + sessConfigs[i].getSessionId() + " crawler metadata from DB2 to Derby" );
							System.out.flush();
							
						}
						
					} else {
						System.out.println( "DB2 system seems not to be started." );
					} 
					
				} catch ( SQLException e ) {
				  // SQLException is printed but not counted. Any other Throwable adds one. Either
				  // way the loop continues with the next session.
				  e.printStackTrace();
				} catch ( Throwable e ) {
				  errorNum++;
				    logThrowable( e );
				  e.printStackTrace();				  
				}

			}
			
		} catch ( Throwable be ) {
			// A failure outside the session loop counts once and abandons all remaining sessions.
			errorNum++;
			logThrowable( be );
			be.printStackTrace();
		}
		
		return errorNum;
	}
	
	/*
	 * main method.
	 */
	public static void main( String[] args ) {
		
		// A missing directory argument prints usage and exits with status 1.
		if ( args.length < 1 ) {
			System.out.println( "Usage: " + MigrateCDSRMain.class.getName() + " DerbyDirectory" );
			System.exit( 1 );
		}
		
		try {
		
			// A zero error count lets main return normally, giving exit status 0.
			int errorNum = new MigrateCDSRMain().migrateCrawlerMetadata( args[0] );
			if ( errorNum != 0 )
				System.exit( 1 );

		} catch ( Throwable t ) {
			// A Throwable reaching here is only printed, so the exit status stays 0.
			t.printStackTrace();
		}
		
	}
}
