/*
 * Dumps the rows of the ESADMIN.BUCKET table in an embedded Derby database into a plain-text
 * report, one block of labelled fields for each row. main checks the arguments and passes them to
 * doJob, which uses the inherited CrawlRecordReader helpers in a fixed order: load the driver,
 * open the report, write a header, stream the rows, write a footer with the row count, then shut
 * Derby down. SQL errors are printed link by link and rethrown. The report writer is closed in
 * every case.
 */
package com.ibm.es.wc.cmd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class BucketReader extends CrawlRecordReader {

	public static void help(){
		System.out.println("Usage:");
		System.out.println("\tjava -jar URLFethcer.jar <directory> <outputfile>");
		System.out.println("\n");
	}
	/**
	 * With fewer than two arguments it prints usage and exits with -1. Any Throwable from doJob is
	 * only printed, so main then returns normally.
	 */
	public static void main(String[] argv){
		if(argv.length < 2){
			BucketReader.help();
			System.exit(-1);
		}
		try {		
			String dname = argv[0];
			String fname = argv[1];
			
			BucketReader br = new BucketReader();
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
			// The embedded driver class must be loaded before the getConnection call below can
			// resolve a jdbc:derby URL.
			this.loadDerby();		
			
			// The report is opened in append mode, so each run adds a new header-to-footer block
			// to the end of an existing file.
			this.open(filename);
			this.write(this.getSeparator());
			this.write("Operation Start Time: " + this.getDateString(System.currentTimeMillis()));
			this.write("Path:" + derbyPath);
			this.write(this.getItemSeparator());
			
			String sqlstr = "SELECT hosthash, protonum, hostname, port, dnsdate, dnsfailcount, " +
				"robotsdate, robotsfailcount, servertype, volatile, " +
				"activatedate, scandate, scancount, crawldate, uncrawledcount, deactivatedate from ESADMIN.BUCKET" ;

			String csConnectURL ="jdbc:derby:" + derbyPath;
			// An empty database name with shutdown=true stops the whole embedded Derby system, not
			// just this database. It is used only as the last step on the success path.
			String csShutdownURL ="jdbc:derby:;shutdown=true";
			
			con = DriverManager.getConnection(csConnectURL);
			stmt = con.createStatement();
			// Counts the rows read; this becomes the "Number of documents" line in the footer.
			int total = 0;
			ResultSet rs = stmt.executeQuery(sqlstr);
			while (rs.next()) {
				total += 1;
				long  hosthash =  rs.getLong(1);
				int protoNum = rs.getInt(2);
				String hostname = rs.getString(3);
				int port = rs.getInt(4);
				// Each date column is read as an int, widened to long, then multiplied, so the
				// product is computed in long arithmetic. For example, a stored 1200000000 seconds
				// becomes 1200000000000 milliseconds, the unit that getDateString expects.
				long dnsdate = rs.getInt(5);
				dnsdate = dnsdate * 1000;
				int dnsfailcount = rs.getInt(6);
				long robotsdate = rs.getInt(7);
				robotsdate = robotsdate * 1000;
				int robotfailcount = rs.getInt(8);
				String sType = rs.getString(9);
				int vt = rs.getInt(10);
				
				long activatedate = rs.getInt(11) ;
				activatedate = activatedate * 1000;
				long scandate     =	rs.getInt(12);
				scandate = scandate * 1000;
				int scancount = rs.getInt(13);
				long crawldate = rs.getInt(14);
				crawldate = crawldate * 1000;
				int uncrawldoc =  rs.getInt(15);
				long deactivate= rs.getInt(16);
				deactivate = deactivate * 1000;
								
				this.write("hostname:" + hostname);
				this.write("\tPort:" + port );
				this.write("\tprotoNum:" + protoNum );
				this.write("\tServer:" + sType );
				this.write("\thosthash:" + hosthash );
				this.write("\tUncrawled #docs:" + uncrawldoc);
				// Each date is written twice, as formatted text and as the raw millisecond value
				// in parentheses.
				this.write("\tDNS Date:        " +  this.getDateString(dnsdate) + "(" + dnsdate + ")");
				this.write("\tRobot Date:      " +  this.getDateString(robotsdate) + "(" + robotsdate + ")");
				this.write("\tScan Date:       " +  this.getDateString(scandate) + "(" + scandate + ")");
				this.write("\tScan count:" + scancount );
				this.write("\tDNS FailCount:" + dnsfailcount );
				this.write("\tRobot FailCount" + robotfailcount );
				this.write("\tActivate Date:   " +  this.getDateString(activatedate) + "(" + activatedate + ")");
				this.write("\tCrawl Date:      " +  this.getDateString(crawldate) + "(" + crawldate + ")");
				this.write("\tDeactivate Date: " +  this.getDateString(deactivate) + "(" + deactivate + ")");
				this.write("\tIsVolatile:" + vt);
				con.commit();
				this.write(this.getItemSeparator());
			}
			this.write("Number of documents: " + total);
			this.write(this.getItemSeparator());
			this.write(this.getEndSeparator());
			// These closes and the Derby shutdown run only when every row was read without an
			// SQLException.
			rs.close();
			stmt.close();
			con.close();
			this.shutdownDerby(csShutdownURL);
		} catch (SQLException e) {
			// Walks the chain linked through getNextException and prints code, message and state
			// for each link. It then rethrows the first exception, so the caller sees the original
			// failure.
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
			// Runs on success and failure alike, flushing and closing the report writer opened
			// above.
			this.close();
		}
	}
}
