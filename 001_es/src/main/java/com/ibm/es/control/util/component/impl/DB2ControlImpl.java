/*
 * Crawler-node control component for the database: check probes CCL on the first crawler entry
 * rather than connecting, and start and stop only print and log a notice. checkbad opens a JDBC
 * connection using the database name, user and decrypted password from ProductInfo. stopBad and
 * startBad run the database stop or start command, gated by isValidNode and the permission flags,
 * and report the check that follows.
 */
package com.ibm.es.control.util.component.impl;

import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.util.component.IComponent;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.ProductInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Logger;

public class DB2ControlImpl extends BaseComponent implements IComponent {

	private static Logger logger = Logger.getLogger(DB2ControlImpl.class.getName());
	
	
	public DB2ControlImpl() {
	    setValidNodes("crawler");	    
	}// end of DB2ControlImpl

	public boolean checkbad() {
		// True only if a connection opens; any BaseException, missing driver class or SQLException
		// yields false, with no output beyond the not-running line.
		boolean running = false;
		try{
		    String databaseName =ProductInfo.getDBName();
		    String db2Admin = ProductInfo.getUserName();
		    String password = ProductInfo.getUserPassword();
		    String decryptedPassword = Cryption.decrypt(password);
			Connection db2Conn=null;
			Class.forName("COM.ibm.db2.jdbc.app.DB2Driver");
			String dbURL = "jdbc:db2:"+databaseName;
			db2Conn=DriverManager.getConnection(dbURL,db2Admin,decryptedPassword);
			running = true;
		}catch(BaseException e){
		    //treated as not running
		}catch(ClassNotFoundException e){
		    //treated as not running
		}catch(SQLException e){
		    //treated as not running
		}		
		if (running) {
			System.out.println("DB2 is running!!");
            logger.info("DB2 is running!!");
		} else {
			System.out.println("DB2 is not running!!");
			logger.info("DB2 is not running!!");
			
		}//end of if
		return running;
	}//end of checkbad
	

	public boolean stopBad() {
	    if(isValidNode()==false){
	        return false;
	    }
		// The result after stopping is check's answer, so true means CCL on the crawler still
		// reports running.
		boolean state = check();
		if (isStopable() && state ) {
			String command = "db2stop force";
			// On Windows the command runs inside db2cmd /c call.
			if (System.getProperty("os.name").indexOf("Windows") != -1) {
				command = "db2cmd /c call " + command;
			}//end of if
			logger.info(" ** Stopping DB2 services ** ");
			Utilities.invokeCommand(command);
			logger.info(" ** Completed stopping of DB2 services ** ");
			return check();
		} else {
			return state;
		}//end of if
	}//end of stopBad

	public boolean startBad() {
	    if(isValidNode()==false){
	        return false;
	    }
		boolean state = check();
		// Runs db2start only when the node is eligible, starting is permitted and check reports
		// false.
		if (isStartable() && !state) {
			String command = "db2start";
			if (System.getProperty("os.name").indexOf("Windows") != -1) {
				command = "db2cmd /c call " + command;
			}//end of if
			logger.info(" ** Starting DB2 services ** ");
			Utilities.invokeCommand(command);
			logger.info(" ** Completed starting of DB2 services ** ");
			return check();
		} else {
			return state;
		}//end of if
	}//end of startBad

	public boolean check(){
		// Unlike the other components this leaves the cached status unchanged; no crawler entry
		// gives false.
		boolean running = false;
        NodeConfig[] nodeConfig = Utilities.getNodeConfig("crawler");
        if(( nodeConfig != null) && (nodeConfig.length>0)){
            running= Utilities.isCCLRunning(nodeConfig[0]);
        }
		return running;
	}//end of check

	public boolean stop() {
	    System.out.println("Nothing is registered to stop.");
        logger.info("Nothing is registered to stop.");
        // Always reports true without acting.
        return true;
	}//end of stop

	
	public boolean start(){
	    System.out.println("Nothing is registered to start.");
        logger.info("Nothing is registered to start.");
        return true;
	}//end of start
	
	public static void main(String[] args) {
		DB2ControlImpl c = new DB2ControlImpl();
		c.start();
		c.stop();
	}//end of main
}
