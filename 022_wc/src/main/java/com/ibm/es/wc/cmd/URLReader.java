/*
 * Runs an SQL query read from a file against an embedded Derby database and writes each returned
 * row as a labelled block to an appended report. The first column of each row is tallied as an
 * HTTP status code. The query must return at least thirteen columns in the positional order read
 * below. doJob follows the base-class sequence of load, open, header, rows, footer and shutdown.
 * The HTTPCodes summary goes to both the console and the report.
 */
package com.ibm.es.wc.cmd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class URLReader extends CrawlRecordReader {

	public static void help(){
		System.out.println("Usage:");
		System.out.println("\tjava -jar URLFethcer.jar <directory> <sqlfile> <outputfile> <max_count>");
		System.out.println("\n");
	}
	/**
	 * Needs directory, SQL file and output file; a fourth argument caps the row count. A
	 * non-numeric cap throws NumberFormatException, which the catch below prints.
	 */
	public static void main(String[] argv){
		if(argv.length < 3){
			URLReader.help();
			System.exit(-1);
		}
		try {		
			String dname = argv[0];
			String sqlfile = argv[1];
			String fname = argv[2];
			// -1 means no cap; only a positive value reaches setMaxRows.
			int maxNumber = -1;
			if (argv.length > 3) {
				maxNumber = Integer.parseInt(argv[3]);
			}
			URLReader br = new URLReader();
			br.doJob(dname, sqlfile, fname, maxNumber);
		}
		 catch (Throwable t) {
			t.printStackTrace();
		} 
	}
	
	public void doJob(String derbyPath, String sqlfile, String filename, int maxCount) throws Throwable{
		Connection           con = null;
		Statement            stmt = null;
		try {		
			this.loadDerby();
			this.open(filename);
			this.write(this.getSeparator());
			this.write("Operation Start Time: " + this.getDateString(System.currentTimeMillis()));
			this.write("Path:" + derbyPath);
			this.write(this.getItemSeparator());
			// Takes the first line of the file that is neither blank nor a # comment, so a
			// statement spread over several lines is cut to its first line.
			String sqlstr = this.readSQL(sqlfile);

			String csConnectURL ="jdbc:derby:" + derbyPath;
			String csShutdownURL ="jdbc:derby:;shutdown=true";
			con = DriverManager.getConnection(csConnectURL);
			stmt = con.createStatement();
			// Zero or a negative cap leaves the statement's row limit untouched.
			if (maxCount > 0 ){
				stmt.setMaxRows(maxCount);
			}
			ResultSet rs = stmt.executeQuery(sqlstr);
			HTTPCodes hc = new HTTPCodes();
			while (rs.next()) {
				// Columns are read by position, so the query's select list must keep this order:
				// code, count, host hash, discoverer, six dates, fingerprint, flags, URL.
				short  httpcode    =  rs.getShort(1);
				short  httpcodecount    =  rs.getShort(2);
				
				long   hosthash   =  rs.getLong(3);
				long   discoverer   =  rs.getLong(4);
				
				// Dates are stored as seconds and multiplied by 1000 in long arithmetic. For
				// example, 1000 becomes 1000000 milliseconds for getDateString.
				long    creationdate   =  rs.getLong(5) * 1000;
				long    crawldate   =  rs.getLong(6) * 1000;
				long    recrawldate   =  rs.getLong(7) * 1000;
				long    serverdate   =  rs.getLong(8) * 1000;
				long    expiredate   =  rs.getLong(9) * 1000;
				long    modifieddate   =  rs.getLong(10) * 1000;
				
				long    fingerprint   =  rs.getLong(11);
				int    flags1    =  rs.getInt(12);
				String urlString = rs.getString(13);
				
				// Each row adds one to the count for its code before the row is written out.
				hc.addHttpCode(httpcode);
				this.write(httpcode + " : " + urlString);
				this.write("\tHTTP Code Count:" + httpcodecount);
				this.write("\thosthash:" + hosthash);
				this.write("\tdiscoverer:" + discoverer);
				// A zero date is shown as "0" instead of being formatted as the epoch.
				this.write("\tCrawl Date:         " +  (crawldate == 0L? "0":this.getDateString(crawldate)) + "(" + crawldate + ")");
				this.write("\tRecrawl Date:       " +  (recrawldate == 0L? "0":this.getDateString(recrawldate)) + "(" + recrawldate + ")");
				
				this.write("\tCreate Date:        " +  (creationdate == 0L? "0":this.getDateString(creationdate)) + "(" + creationdate + ")");
				this.write("\tServer Date:        " +  (serverdate == 0L? "0":this.getDateString(serverdate)) + "(" + serverdate + ")");
				this.write("\tExpired Date:       " +  (expiredate == 0L? "0":this.getDateString(expiredate)) + "(" + expiredate + ")");
				this.write("\tModified Date:      " +  (modifieddate == 0L? "0":this.getDateString(modifieddate)) + "(" + modifieddate + ")");

				this.write("\tfinger print:       " +  fingerprint );
				this.write("\tflags1:" + flags1 );
				
				this.write(this.getItemSeparator());
			}
			// getResult builds the summary from the current counts, so calling it twice yields the
			// same text for console and report.
			System.out.println(hc.getResult());
			this.write(hc.getResult());
			
			this.write(this.getItemSeparator());
			this.write(this.getEndSeparator());
			rs.close();
			stmt.close();
			con.close();
			// Reached only when no SQLException occurred. The error path skips these closes and
			// the shutdown, and only the writer is closed in finally.
			this.shutdownDerby(csShutdownURL);
		} catch (SQLException e) {
			// Prints every exception in the getNextException chain, then rethrows the first one
			// unchanged.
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
			this.close();
		}
	}
}
