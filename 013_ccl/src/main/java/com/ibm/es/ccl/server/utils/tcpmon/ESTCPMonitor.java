package com.ibm.es.ccl.server.utils.tcpmon;

import javax.swing.UIManager;

/**
 * Main class for the TCP monitor.
 */
public class ESTCPMonitor {

 	/**
	* Helper method to setup Look and Feel. You can set the look to use by toggling boolean.
	*/
    private static void setupLookAndFeel (boolean systemLookAndFeel) throws  Exception {

  	String lfClassName = systemLookAndFeel ? 
                             UIManager.getSystemLookAndFeelClassName():
                             UIManager.getCrossPlatformLookAndFeelClassName();

    	UIManager.setLookAndFeel( lfClassName );

    }
    
	   /**
	    * Main method of the TCP monitor.
	    * 
	    * Syntax: ESTCPMonitor [listenPort targetHost targetPort]
	    */
    public static void main (String [] args) {
    	
    	 TCPMonitorResource mr=null;
    	 
    	try {

            // try choosing a better look and feel
    		setupLookAndFeel ( true ); // false = use cross platform
    		
    		// get our resources
    		mr = TCPMonitorResource.getInstance();
    		        
	        // Determine the command-line arguments.
		if ( args.length == 3 ) {
	            String targetHost  = args[1];
	            int listenPort     = Integer.parseInt(args[ 0]);
	            int targetPort     = Integer.parseInt(args[ 2]);
	            new TCPMonitorFrame( mr, listenPort, targetHost, targetPort);
		}
	        else if ( args.length == 1 ) {
			int listenPort = Integer.parseInt(args[0]);
	            new TCPMonitorFrame( mr, listenPort, null, 0);
		}
	        else if ( args.length != 0 ) {
	            System.err.println ( mr.getMessage ("usage00", "Usage:")+" tcpmon [listenPort targetHost targetPort]\n" );
		   }
	        else {
	           new TCPMonitorFrame( mr, 0, null, 0 );
	        }

		} catch ( Throwable ex )  { ex.printStackTrace(); }
    }
}
