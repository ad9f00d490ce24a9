package com.ibm.es.install;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs a command in its own thread, logs its standard output in debug mode
 * and reports the exit code to the caller.
 */
public class ExecCommandThread extends Thread 
{

  public static final String COPYRIGHT =
    "IBM ConfidentialOCO Source Materials " +
    "DB2 Information Integrator OmniFind Edition Version 8.2 " +
    "(Program Number:  5724-C74)" +
    "(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
    "The source code for this program is not published or otherwise divested " +
    "of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
	private String command;
	private paExecuteCommand caller;
 
	ExecCommandThread( String commandToExec, paExecuteCommand calling)
	{
		super("ExecCommandThread");
		command=commandToExec;
		caller=calling;
		// The thread starts inside the constructor, after both fields are set, so run always sees
		// command and caller.
		this.start();
	}
	
	
	/**
	 * Reads and discards a stream of the process in a daemon thread, so that the child
	 * never blocks on a full pipe.
	 */
	private static void drain(final java.io.InputStream in)
	{
		Thread t = new Thread("ExecCommandThread-drain") {
			public void run() {
				byte[] buf = new byte[4096];
				try {
					while (in.read(buf) != -1) { }
				} catch (IOException e) {
				} finally {
					try { in.close(); } catch (IOException e) { }
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Runs the command, waits for it to end and passes the exit code to the caller.
	 */
	public void run()
	{
        BufferedReader bufferedReader = null;
		try {
           
           // Runtime.exec(String) splits command on whitespace, without a shell.
           Process p = Runtime.getRuntime().exec(command);
           drain(p.getErrorStream());
           // Standard output is logged only in debug mode; otherwise it is drained unread.
           if (waInstallLogger.isDebug()) {
	            // it costs to read lines from input stream, do it only based in debug
	         	String line; 
	         	bufferedReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
	         	String errlin="";
	         	while ((line=bufferedReader.readLine())!=null) 
	         		waInstallLogger.debug("read from exec: " + line); 
                   bufferedReader.close();
   		}
           else
              drain(p.getInputStream());
		p.waitFor();
		// The error code is set only when the process ends normally; execComplete is set in finally.
		// The exit code is passed as a decimal string.
		caller.setErrorCode( Integer.toString(p.exitValue()) );
		waInstallLogger.debug( "The exit  value : >" + p.exitValue() + "<");
        
		
		} catch (InterruptedException e) { 
			waInstallLogger.debug( "Interrupted exception while execing p process");

	   }catch (IOException ioe) {
		   waInstallLogger.debug( "IO exception while execing p process");

	   }catch (IllegalThreadStateException e ) {
		   waInstallLogger.debug( "Can't print the state of the process" + e) ;
           }
        finally{
            caller.setExecComplete(true);
            try {
               if (bufferedReader != null)
                  bufferedReader.close();
            } catch (Exception e) {
              waInstallLogger.debug("Exception: could not close the input stream :" +e.getMessage());
            }
        } 
	}
}
