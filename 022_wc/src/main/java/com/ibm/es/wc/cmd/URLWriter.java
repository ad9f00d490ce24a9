/*
 * Executes one SQL update statement, read from a file, against an embedded Derby database and
 * prints how many rows it changed. It opens no report file. doJob loads the driver, reads the
 * statement, connects, runs executeUpdate, prints the count and shuts Derby down. The finally
 * block then closes the connection and statement, ignoring errors.
 */
package com.ibm.es.wc.cmd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class URLWriter extends CrawlRecordReader {

	public static void help(){
		System.out.println("Usage:");
		System.out.println("\tjava -jar URLFethcer.jar <directory> <sql_file>");
		System.out.println("\n");
	}
	/**
	 * The second argument is the SQL file, not an output file; with fewer than two arguments the
	 * tool prints usage and exits with -1.
	 */
	public static void main(String[] argv){
		if(argv.length < 2){
			URLWriter.help();
			System.exit(-1);
		}
		try {		
			String dname = argv[0];
			String fname = argv[1];
			URLWriter br = new URLWriter();
			br.doJob(dname, fname);
		}
		 catch (Throwable t) {
			t.printStackTrace();
		} 
	}
	
	public void doJob(String derbyPath, String filename) throws Throwable{
		Connection           con = null;
		Statement            stmt = null;
		try {		
			this.loadDerby();
			// Only the first non-blank, non-# line of the file is run, so the statement must fit
			// on one line.
			String sqlstr = this.readSQL(filename);
			String csConnectURL ="jdbc:derby:" + derbyPath;
			String csShutdownURL ="jdbc:derby:;shutdown=true";
			con = DriverManager.getConnection(csConnectURL);
			stmt = con.createStatement();
			// The returned int is widened to long. For example, an UPDATE matching three rows
			// yields 3 and selects the plural message.
			long count = stmt.executeUpdate(sqlstr);
			if (count == 0){
				System.out.println("No record was updated successfully.");
			} else if(count == 1){
				System.out.println(count + "record was updated successfully.");
			} else {
				System.out.println(count + "records were updated successfully.");
			}
			// Shutdown runs before the finally block closes the connection and statement.
			this.shutdownDerby(csShutdownURL);
		} catch (SQLException e) {
			SQLException           sqle = null;
			SQLException           sqleOrg = null;
			sqle = e;
			sqleOrg = e;
			while (sqle != null)
			   {
			      System.out.println("SQLCODE  = " + sqle.getErrorCode());
			      System.out.println("SQLMSG   = " + sqle.getMessage());
			      System.out.println("SQLSTATE = " + sqle.getSQLState());
			      sqle = sqle.getNextException();
			   }
			throw sqleOrg;
		}
		finally {
			// Each close sits in its own try, so a failure closing the connection does not prevent
			// closing the statement, and close errors never replace an exception being thrown.
			try {
				if(con != null)
					con.close();
				con = null;
			} catch (Exception e) {
				con = null;
			}
			try {
				if(stmt != null)
					stmt.close();
				stmt = null;
			} catch (Exception e) {
				stmt = null;
			}
		}
	}
}
