/*
 * Dumps the ESADMIN.URL table of an embedded Derby database into an appended text report. It uses
 * a fixed thirteen-column query and writes one labelled block per row. Each row's HTTP code is
 * tallied in an HTTPCodes instance, whose summary is printed to the console and added to the
 * report. main takes the database directory, the output file and an optional row cap, and doJob
 * runs the base-class sequence: load driver, open report, header, rows, footer, Derby shutdown.
 */
package com.ibm.es.wc.cmd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class URLReader2 extends CrawlRecordReader {

	public static void help(){
		System.out.println("Usage:");
		System.out.println("\tjava -jar URLFethcer.jar <directory> <outputfile> <max_count>");
		System.out.println("\n");
	}
	/**
	 * With fewer than two arguments it prints usage and exits with -1. A third argument, if
	 * present, must parse as an int; otherwise the NumberFormatException is caught and printed.
	 */
	public static void main(String[] argv){
		if(argv.length < 2){
			URLReader2.help();
			System.exit(-1);
		}
		try {		
			String dname = argv[0];
			String fname = argv[1];
			// -1 stands for no cap and is passed through unchanged.
			int maxNumber = -1;
			if (argv.length > 2) {
				maxNumber = Integer.parseInt(argv[2]);
			}
			URLReader2 br = new URLReader2();
			br.doJob(dname, fname, maxNumber);
		}
		 catch (Throwable t) {
			t.printStackTrace();
		} 
	}
	
	public void doJob(String derbyPath, String filename, int maxCount) throws Throwable{
		Connection           con = null;
		Statement            stmt = null;
		try {		
			this.loadDerby();
			this.open(filename);
			this.write(this.getSeparator());
			this.write("Operation Start Time: " + this.getDateString(System.currentTimeMillis()));
			this.write("Path:" + derbyPath);
			this.write(this.getItemSeparator());
			// The select list order fixes the positions used by the getters in the loop; adding or
			// moving a column means updating every index below.
			String sqlstr = "SELECT httpcode, httpcodecount, hosthash, discoverer, creationdate, crawldate, recrawldate, serverdate, expiredate, modifieddate, fingerprint, flags1, urlstr";
			sqlstr += " from ESADMIN.URL";

			String csConnectURL ="jdbc:derby:" + derbyPath;
			String csShutdownURL ="jdbc:derby:;shutdown=true";
			con = DriverManager.getConnection(csConnectURL);
			stmt = con.createStatement();
			// Only a positive cap limits the rows; for example, a cap of 50 stops the loop after
			// 50 rows even if the table holds more.
			if (maxCount > 0 ){
				stmt.setMaxRows(maxCount);
			}
			ResultSet rs = stmt.executeQuery(sqlstr);
			HTTPCodes hc = new HTTPCodes();
			while (rs.next()) {
				// httpcode and httpcodecount are read as short, so they must fit in the range
				// -32768 to 32767.
				short  httpcode    =  rs.getShort(1);
				short  httpcodecount    =  rs.getShort(2);
				
				long   hosthash   =  rs.getLong(3);
				long   discoverer   =  rs.getLong(4);
				
				// Each date column holds seconds and is scaled to milliseconds in long arithmetic.
				// For example, 1300000000 becomes 1300000000000 before formatting.
				long    creationdate   =  rs.getLong(5) * 1000;
				long    crawldate   =  rs.getLong(6) * 1000;
				long    recrawldate   =  rs.getLong(7) * 1000;
				long    serverdate   =  rs.getLong(8) * 1000;
				long    expiredate   =  rs.getLong(9) * 1000;
				long    modifieddate   =  rs.getLong(10) * 1000;
				
				long    fingerprint   =  rs.getLong(11);
				int    flags1    =  rs.getInt(12);
				String urlString = rs.getString(13);
				
				// The code is tallied as it is written, so the summary counts exactly the rows in
				// the report.
				hc.addHttpCode(httpcode);
				this.write(httpcode + " : " + urlString);
				this.write("\tHTTP Code Count:" + httpcodecount);
				this.write("\thosthash:" + hosthash);
				this.write("\tdiscoverer:" + discoverer);
				// A zero date is printed as "0" rather than as a formatted 1970 date, while the
				// raw value still follows in parentheses.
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
			// The summary lists codes in ascending order with a total, and the total equals the
			// number of rows read.
			System.out.println(hc.getResult());
			this.write(hc.getResult());
			
			this.write(this.getItemSeparator());
			this.write(this.getEndSeparator());
			// This cleanup and the Derby shutdown happen only on the success path.
			rs.close();
			stmt.close();
			con.close();
			this.shutdownDerby(csShutdownURL);
		} catch (SQLException e) {
			// Logs each exception in the getNextException chain, then rethrows the original so
			// main prints its stack trace.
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
			// Closes the report writer whether the run succeeded or failed.
			this.close();
		}
	}
}
