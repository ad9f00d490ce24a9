package com.ibm.es.install.launchpad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JFrame;

/**
 * This class executes a command string. The command string has the following
 * format: exec://something /arguments file:///something /arguments where
 * multiple commands can be separated with a comma.
 *  
 */
public class CmdRunner extends WindowAdapter implements Runnable {
    public static final String COPYRIGHT = "Example ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Split on commas only, so one command cannot itself contain a comma.
     */
    private String cmd = null;

    private String currentDirectory;

    private String installDirectory;

    private String currentDir;

    private JFrame parentFrame = null;

    HyperLabel hl = null;

    // Debug output
    private static boolean debug = false;

    private static String className = "CmdRunner";
    
    // Browser commands for Windows and Unix:
	private static final String WIN_PATH = "rundll32"; 
	/**
	 * Together with rundll32, this passes a URL to the Windows protocol handler, which opens it in
	 * the default browser.
	 */
	private static final String WIN_FLAG = "url.dll,FileProtocolHandler";
	private static final String UNIX_PATH = "netscape"; 
	private static final String UNIX_FLAG = "-remote openURL";

    public CmdRunner(String cmd, JFrame parentFrame, String currentDirectory, String installDirectory) {
        debugMsg("-------------------------------------");
        this.cmd = cmd;
        debugMsg("Command = " + cmd);
        this.parentFrame = parentFrame;
        this.currentDirectory = currentDirectory;
        this.installDirectory = installDirectory;
    }

    public void run() {
        String nextToken = null;
        try {
            // Tokens run in order, and an exception from any one ends the loop, so later tokens
            // are skipped.
            StringTokenizer st = new StringTokenizer(cmd, ",");
            while (st.hasMoreTokens()) {
                nextToken = st.nextToken();
                if (nextToken.startsWith("exec://")) {
                    Runtime.getRuntime().exec(
                            nextToken.substring(7));
                } else if (nextToken.startsWith("http://")) {
                    this.displayURL(nextToken, false, "");
                } else if (nextToken.startsWith("file:///")) {
                    debugMsg("Current directory = " + currentDirectory);
                    if (currentDirectory != null) {
                        if (currentDirectory.startsWith("/")) {
                            currentDir = currentDirectory.substring(1);
                        } else {
                            currentDir = currentDirectory;
                        }
                    }
                    debugMsg("My current directory = " + currentDir);
                    // We need to pass in the entire path here.
                    this.displayURL("file:///" + currentDir + System.getProperty("file.separator") + nextToken.substring(8), true, nextToken.substring(8));
                } else if (nextToken.startsWith("builtin://")) {
                    String builtIn = nextToken.substring(10);
                    if (builtIn.equalsIgnoreCase("exit")) {
                        // Clean up here
                        ((ImageWindow) this.parentFrame).cleanup();
                        // exit cleans up the ImageWindow before disposing it, while run only
                        // disposes the frame.
                        this.parentFrame.dispose();
                    } else if (builtIn.equalsIgnoreCase("run")) {
                        this.parentFrame.dispose();
                    } else
                        debugMsg("Unknown built-in command: " + builtIn);
                } else
                    debugMsg("Unknown command type: " + nextToken);
            }
        } catch (Exception e) { 
        	// Errors are printed, not rethrown, since run cannot throw checked exceptions.
        	e.printStackTrace();
        }
    }

	 /**
	* Opens the URL in a system browser; if none could be started, falls
	* back to the launchpad browser pane.
	*/
	public void displayURL(String command, boolean isFile, String commandStr) {
		// Stays empty unless commandStr names prerequisites or release notes.
		String helpURL = ""; 
		String cmd = null;
		String browser = findABrowser();
		if (browser != null) {
			if (isFile) {
				// A file link's command already holds the full path, so commandStr is only
				// appended for web links, which run passes empty.
				cmd = browser + " " + command;
			} else {
				cmd = browser + " " + command + commandStr;
			}
		      try {
		          Runtime.getRuntime().exec(cmd);
		          // Returning here skips the fallback pane once a browser process has started.
		          return;
		      } catch (IOException err) {
		         debugMsg("Exception running system browser: " + cmd + commandStr);
		      }
	    } 
		
		
		debugMsg("Command string: " + commandStr);
		// The title is chosen by substring: "docs/Prereq.html" contains "Pre" and gets
		// TITLE_PREREQS, and that check runs first.
		if(commandStr.indexOf("Pre") >= 0){
			helpURL = Launchpad.getMessageProperty("TITLE_PREREQS");
		} else if(commandStr.indexOf("Rel") >= 0){
			helpURL = Launchpad.getMessageProperty("TITLE_RELNOTE");
		}
		debugMsg("Title: " + helpURL);
        final LaunchpadBrowserPane lbp = new LaunchpadBrowserPane(helpURL);
        int width = 640;
        int height = 480;
        lbp.setIconImage(ImageWindow.ICON);
        lbp.setSize(width, height);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 640x480 pane, for example at 192,144 on a 1024x768 screen.
        lbp.setLocation(screenSize.width / 2 - width / 2, screenSize.height / 2 - height / 2);
          try {
	          // Windows web links go to the protocol handler, and every file link opens in the
	          // pane.
	          if (Launchpad.isWindowsPlatform() && !isFile) {
	        	  cmd = WIN_PATH + " " + WIN_FLAG + " " + command + commandStr;
	        	  Runtime.getRuntime().exec(cmd);
	          } else {
	        	  lbp.show();
	        	  lbp.navigate(command);
	        	  lbp.addWindowListener(new WindowAdapter(){
		        		public void windowClosing(WindowEvent e) {
		        		e.getWindow().dispose();
		        	}
	        	  });
	          }
         } catch(IOException e) {
			debugMsg( "Could not open browser, command: " + cmd ); 
			e.printStackTrace();
		}
	}

	/**
	 * Try to determine the path to a browser on this system.
	 * @return A string containing the command line to start the 
	 * default browser, or null if unsuccessful.
	 */
	private String findABrowser() {
    	String path = null;
		int i;
        // Checked in order, and the first existing path wins, so /usr/bin/mozilla is preferred.
        String[] unixPaths = { "/usr/bin/mozilla", "/usr/bin/netscape", "/usr/X11R6/bin/mozilla" };

		if (Launchpad.isWindowsPlatform()) { 
			path = WIN_PATH + " " + WIN_FLAG;
		} else { 
			for (i=0; i< unixPaths.length; i++) { 
				File file = new File( unixPaths[i] );
				if (file.exists() ) {
					path = file.getAbsolutePath();
					return path;
				} //end if
			} //end for 
		} //end else
		// Null here makes displayURL fall back.
		return path;
	}

    public HyperLabel getCaller() {
        return hl;
    }

    public void setCaller(HyperLabel hl) {
        this.hl = hl;
    }

    public static void debugMsg(String msg) {
        LPUtil.debugMsg(debug, className, msg);
    }

}
