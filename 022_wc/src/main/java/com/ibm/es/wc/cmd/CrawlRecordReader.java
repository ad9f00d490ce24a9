/*
 * Shared base for the Derby dump tools. It holds one report writer opened in append mode, loads
 * the embedded Derby driver and shuts it down, formats millisecond timestamps, supplies separator
 * lines, and reads a single SQL statement from a file. Subclasses call open before any write and
 * close at the end. They call loadDerby before connecting and shutdownDerby as their final
 * database step.
 */
package com.ibm.es.wc.cmd;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrawlRecordReader {
	private String filename;
	/**
	 * Stays null until open is called, so write before open throws NullPointerException.
	 */
	private PrintWriter fWriter;
	
	public void open(String fname) throws FileNotFoundException{
		this.setFilename(fname);
		// The true flag appends to an existing file instead of truncating it.
		fWriter = new PrintWriter(new OutputStreamWriter(new FileOutputStream(this.getFilename(), true)));
	}
	
	public void write(String msg){
		fWriter.println(msg);
	}
	
	/**
	 * The null check lets the subclasses' finally blocks call this even when open was never
	 * reached.
	 */
	public void close(){
		if (fWriter != null) {
			fWriter.close();
		}
	}

	private String getFilename() {
		return this.filename;
	}

	private void setFilename(String filename) {
		this.filename = filename;
	}
	
	public void loadDerby() throws ClassNotFoundException{
		Class.forName("org.apache.derby.jdbc.EmbeddedDriver");	
	}
	
	/**
	 * Connecting to the shutdown URL does the work. Derby reports a normal shutdown by throwing,
	 * so returning without an exception also counts as success here.
	 */
	public void shutdownDerby(String url) throws SQLException{
		try {
			DriverManager.getConnection(url);
		} 
		catch (SQLException se)
		{
				SQLException           sqleOrg = null;
				sqleOrg = se;
			  // XJ015 signals a normal Derby system shutdown
			  if (se.getSQLState().equals("XJ015") )
			  {
			      return ;
			  } else 
			  {
  				  System.out.println("SQLCODE  = " + se.getErrorCode());
			      System.out.println("SQLMSG   = " + se.getMessage());
			      System.out.println("SQLSTATE = " + se.getSQLState());

			  }
		      // Any state other than the normal-shutdown one is printed and then rethrown to the
		      // caller.
		      throw sqleOrg;
		} 		
	}

	
	/**
	 * Takes milliseconds since the epoch and formats them in the JVM default time zone with the
	 * pattern below, giving text such as "Thu, 01 Jan 70 00:00:00 +0000" for 0 under UTC.
	 */
	public String getDateString(long t){
		return this.timeFormat.format(new Date(t));
	}
	/**
	 * Built once per instance by the field initializer, so it exists before any getDateString
	 * call.
	 */
	private 	SimpleDateFormat timeFormat = new SimpleDateFormat(
            "EEE, dd MMM yy HH:mm:ss Z", Locale.ENGLISH);

	String getSeparator(){
		return "===============================================================================";
	}
	String getItemSeparator(){
		return "----------------------------------------------------------------------";
	}
	String getEndSeparator(){
		return "======= End of Data ===========================================================";
	}
	
	/**
	 * Returns the first non-empty line of the file that is not a "#" comment,
	 * or null if there is none.
	 * @param fname path of the SQL file
	 * @return the trimmed SQL statement, or null
	 * @throws IOException 
	 */
	protected String readSQL(String fname) throws IOException{
		BufferedReader fin = null; 
		String inputLine = null;
		try {
			fin = new BufferedReader(new InputStreamReader(new FileInputStream(fname)));
			while ((inputLine = fin.readLine()) != null)
		    {
				inputLine = inputLine.trim();
				if(inputLine.length() <= 0) continue;
				if (inputLine.startsWith("#")) continue;
				return inputLine;
		    }
			// Reached only when the loop hits end of file, where inputLine is null.
			return inputLine;
		} finally {
			try {
				// Close failures are ignored, so they cannot replace the statement being returned
				// or an exception already thrown.
				if(fin != null)	fin.close();
			} catch (IOException e) {
			}
		}
		
	}
}
