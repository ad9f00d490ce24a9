/*
 * Runs a launchpad link's command: run splits the command string at commas and dispatches each
 * piece by its prefix. Each piece starts a process, opens a web or local file URL, or closes the
 * launchpad frame. displayURL first tries an external browser found by findABrowser, then falls
 * back to a LaunchpadBrowserPane window or, on Windows, the system URL handler. The owning
 * HyperLabel registers itself through setCaller and starts run on a new thread when clicked.
 */
package com.ibm.es.install.launchpad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JFrame;

public class CmdRunner extends WindowAdapter implements Runnable
{
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$
    private String cmd = null;
    private String currentDirectory;
    private String currentDir;
    private JFrame parentFrame = null;
    HyperLabel hl = null;

    // Debug stuff
    private static boolean   debug     = false;
    private static String    className = "CmdRunner"; //$NON-NLS-1$

    // Windows specific definitions, used to open a URL with the
    // default handler from the Java command line.
    private static final String WIN_PATH = "rundll32"; 
    private static final String WIN_FLAG = "url.dll,FileProtocolHandler"; 
    
	public CmdRunner(String cmd,JFrame parentFrame,String currentDirectory,String codebase)
	{
        debugMsg("-------------------------------------");
		this.cmd = cmd;
		debugMsg("Command = " + cmd); //$NON-NLS-1$
		this.parentFrame = parentFrame;
		this.currentDirectory = currentDirectory;
	}
    
    public void run()
    {		
		try {
			// If the passed command string is a comma separated list,
			// step through and execute each command separately
			StringTokenizer st = new StringTokenizer(cmd, ",");
			while(st.hasMoreTokens()) { // Move through the command or command string
				String moveToCmd = st.nextToken();
				
				// Now execute the next command
				if (moveToCmd.startsWith("exec://")) //$NON-NLS-1$
		            Runtime.getRuntime().exec(moveToCmd.substring(7));            
		        else if (moveToCmd.startsWith("http://")) //$NON-NLS-1$
					displayURL(moveToCmd, false, "");
		        else if (moveToCmd.startsWith("file:///")) //$NON-NLS-1$
				{
 		            debugMsg("Current directory = " + currentDirectory); //$NON-NLS-1$
		            //Both unix style and windows style of path provided to this application
		            //Unix style:	e.g.  /etc/fonts
		            //Windows style e.g.  C:\Temp
		            if(currentDirectory!=null)
		            {
		            	if(currentDirectory.startsWith("/"))  //$NON-NLS-1$
		            	{
		            		this.currentDir = currentDirectory.substring(1);
		            	}
		            	else
		            	{
		            		this.currentDir = currentDirectory;
		            	}
		            }
		            debugMsg("My current directory = " + currentDir); //$NON-NLS-1$
		            
					// The third argument is the bare relative path, which displayURL uses to pick
					// a window title.
					displayURL("file:///" + currentDir + System.getProperty("file.separator") + moveToCmd.substring(8), true, moveToCmd.substring(8)); //$NON-NLS-1$
				}
		        else if (moveToCmd.startsWith("builtin://")) { //$NON-NLS-1$
		            String builtin = moveToCmd.substring(10);
		            if (builtin.equalsIgnoreCase("exit")) { //$NON-NLS-1$
			    		((ImageWindow)parentFrame).cleanup(); //exit	        
		    			parentFrame.dispose();
		            }
		            else if ( builtin.equalsIgnoreCase("run") )
		            {
		            	parentFrame.dispose();
		            }
		            else
                    {
                        debugMsg("Unknown built-in command: " + builtin); //$NON-NLS-1$
                    }
                } else {
                    debugMsg("Unknown command type: " + moveToCmd); //$NON-NLS-1$
                }
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}		    
    }
    
	public void displayURL(String url, boolean bfileret, String orig_cmd)
	{
		String str_cmd = null;
        
        // Try to launch an installed browser first.
        //---------------------------------------------------------------
        String browserPath = findABrowser();
        if (browserPath != null)
        {
            // File URLs are already complete; web URLs get orig_cmd appended, which run passes as
            // an empty string.
            if ( bfileret == true )
            	str_cmd = browserPath + " " + url;
            else
                str_cmd = browserPath + " " + url + orig_cmd;
            try
            {
                Runtime.getRuntime().exec(str_cmd);
                return;
            }
            catch (IOException ioe)
            {
                debugMsg("Exception running system browser: " + str_cmd + orig_cmd);
                // Steady on, see if there are other options...
            }
        }
        
        // If we get here, the browser could not be started, so fall back
        // to the built-in browser pane.
        //---------------------------------------------------------------
        debugMsg("Command string: " + orig_cmd);
        
        String title = "";
        // The title comes from a plain substring test on the relative path: a path containing
        // "Pre" gets the prerequisites title, one containing "Rel" gets the release notes title,
        // and anything else gets an empty title.
        if ( orig_cmd.indexOf("Pre") >= 0 )
            title = Launchpad.getMessageProperty("TITLE_PREREQS");
        else if ( orig_cmd.indexOf("Rel") >=0 )
            title = Launchpad.getMessageProperty("TITLE_RELNOTE");
            
        debugMsg("Title: " + title);
        LaunchpadBrowserPane html_content = new LaunchpadBrowserPane(title);
        
        int prev_height = 480;
        int prev_width =640;
        html_content.setIconImage(ImageWindow.ICON);
        html_content.setSize(prev_width,prev_height);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 640 by 480 window; on a 1024 by 768 screen it is placed at 192, 144.
        html_content.setLocation(screenSize.width/2-prev_width/2,screenSize.height/2-prev_height/2);
            
		try
		{
            // Web URLs on Windows go to the system URL handler instead of the pane; file URLs, and
            // every URL on other platforms, are shown in the pane.
            if ( Launchpad.isWindowsPlatform() == true && bfileret == false)
            {
			    str_cmd =   WIN_PATH + " " + WIN_FLAG + " " +
				   	        url + orig_cmd;
				Runtime.getRuntime().exec(str_cmd);
            }
            else
            {
                html_content.show();
                html_content.navigate(url);
                html_content.addWindowListener(
                	new WindowAdapter() {
                		public void windowClosed(WindowEvent e) {
                  		LaunchpadBrowserPane bp = (LaunchpadBrowserPane)e.getWindow();
                  		bp.dispose();
                			}
              		});
            }
		}
		catch(java.io.IOException ioe)
		{
            debugMsg("Could not open browser, command: " + str_cmd);
            ioe.printStackTrace();
		}
	}
    /* --------------------------------------------------------------------------------------------
       Helper method, attempts to find a browser: a known browser binary on
       non-Windows platforms, the default URL handler on Windows
    ----------------------------------------------------------------------------------------------- */
    private String findABrowser()
    {
        String browserPath = null;
        // On non-Windows platforms the first of these paths that exists is returned, or null when
        // none exists, which sends displayURL to its fallback. On Windows the URL handler command
        // is returned, so the result is never null there.
        String [] candidates = {"/usr/bin/mozilla","/usr/bin/netscape","/usr/X11R6/bin/mozilla"};
        if(!Launchpad.isWindowsPlatform()){
        	 for (int i = 0; i < candidates.length; i++)
             {
                 File tmpFile = new File(candidates[i]);
                 if (tmpFile.exists()) return(tmpFile.getAbsolutePath());
             }	
        } else {
    		browserPath = "rundll32 url.dll,FileProtocolHandler";
    	}
        return (browserPath);
    }
	
	public HyperLabel getCaller()
	{
	    return (hl);
	}
	
	/**
	 * Called by the HyperLabel constructor so that the runner and its label refer to each other.
	 */
	public void setCaller(HyperLabel h)
	{
	    this.hl = h;
	}

    public static void debugMsg(String msg)
    {
        // Passes the static debug flag, false here, and the class name on to LPUtil.debugMsg.
        LPUtil.debugMsg(debug,className,msg);
        return;
    }
}
