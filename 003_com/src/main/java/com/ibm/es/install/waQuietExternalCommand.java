/*
 * Runs a resolved command string as a child process and stores its exit status as the returnCode
 * string, or -1 when proc is null. On non-Windows systems, execute first asks the file service for
 * the base command's attributes and makes the command executable when they lack "owner (rwx)".
 * Password markers are removed from the string passed to exec, while the logged form replaces the
 * marked span with a placeholder. Two OutputWatcher threads copy stdout and stderr to the install
 * log, and an InputWatcher forwards this process's standard input to the child. All three threads
 * poll the shared commandFinished flag, which execute clears before starting them and sets after
 * waitFor returns.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * Executes an external command and sets the <b>returnCode</b> property of this
 * JavaBean from the exit value of that command. Standard input is forwarded to
 * the command and its output is written to the install log.
 *
 */

public class waQuietExternalCommand extends WizardAction
{
   // Copyright notice 
   public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * Markers around a secret in the command, e.g. "tool -p <pwd>s3</pwd>" runs as "tool -p s3" and
    * is logged as "tool -p PASSWORD_REMOVED".
    */
   public static final String PASSWORD_KEY = "<pwd>";
   public static final String PASSWORD_KEY_END = "</pwd>";
   
   protected String command = "";
   protected String commandNameResolved = "";

   protected String returnCode = "";
   /**
    * Milliseconds each OutputWatcher sleeps before each read pass.
    */
   protected int outputBufferClearInterval = 300;
   protected Process proc = null;
   /**
    * Stop signal shared with the watcher threads; only execute writes it, clearing it at the start
    * and setting it after the process ends.
    */
   protected boolean commandFinished = false;

   /**
    * Returns the name of the command to be executed.
    *
    * @return Command name
    */
   public String getCommand()
     {
     return command;
     }

   /** 
    * Sets the name of the command to be executed.  
    * Note : The string is resolved (ie. $V etc.)
    *
    * @param cmd The command to execute
    */
   public void setCommand(String cmd)
     {
     this.command = cmd;
     }

   /**
    * Return the return code from the executed command.
    *
    * @return The return code
    */
   public String getReturnCode()
     {
     return returnCode;
     }

   /**
    * Sets the property that contains the return code from the executed command.
    *
    * @param returnCode The return code of this command.
    */
   public void setReturnCode(String returnCode)
     {
     this.returnCode = returnCode;
     }
     
     
   public void execute(WizardBeanEvent evt)
     {
     commandFinished = false;     
     long commandTimeout = 0;
     
     // Three forms of one resolved string: cmdArgs keeps the markers, cmdArgsNoPasswd is what
     // runs, and commandNameResolved is what gets logged.
     String cmdArgs = resolveString(command);
     String cmdArgsNoPasswd = removePasskey(cmdArgs);
     commandNameResolved = hidePassword(cmdArgs);
     
     try {
	     	if ( ! com.ibm.es.install.Utils.isWindows() ) {
	     		String cmd = new String(cmdArgs);
	     		// The base command is the text before the first space; with no space, indexOf
	     		// gives -1, substring throws, and the catch below skips the permission step.
	     		String base_cmd = cmdArgs.substring(0,cmdArgs.indexOf(" "));
	
	     		this.logEvent(this, "msg2", "base cmd " + base_cmd);

	     		FileService fs = (FileService) this.getService("fileService");

				if (fs == null || false == fs.fileExists(base_cmd)) {
					this.logEvent(this, "msg1", "Problem with the " + base_cmd + " command");
				}	
				
				this.logEvent(this, "msg1", "attributes = " + fs.getFileAttributes(base_cmd));

				String permissions = fs.getFileAttributes(base_cmd).toString();

				// The permission test is a substring match on the attributes' text form, so any
				// other wording triggers setFileExecutable.
				if (permissions.indexOf("owner (rwx)") < 0) {
					this.logEvent(this, "msg2", "giving execute permissions to " + base_cmd);
					fs.setFileExecutable(base_cmd);
				}
	     	}

     	} catch (Exception e) {
     		this.logEvent(this, "msg2", "Unexpected error: " + e);
     	}
     	
     //
     // Execute the command
     //
     this.logEvent(this, "msg2", "Executing command: " + commandNameResolved);
     try {
     		// Runtime.exec(String) splits the string on whitespace into arguments; if it fails,
     		// the error is logged and proc keeps its previous value.
     		proc = Runtime.getRuntime().exec(cmdArgsNoPasswd);
     } catch (Exception e) {
        this.logEvent(this, "msg2", "Unexpected error: cannot execute task: " + e);
     }

	 Thread out_thread = null;
	 Thread err_thread = null;
	 Thread in_thread = null;

	if (proc != null) {
	     // Tail the output          
		 out_thread = new OutputWatcher(this, proc.getInputStream(), "StdOut");
		 err_thread = new OutputWatcher(this, proc.getErrorStream(), "StdErr");
		 in_thread = new InputWatcher(this, proc);
		 out_thread.start();
		 err_thread.start();
		 in_thread.start();
		 // Busy-waits, yielding, until all three watcher threads have started.
		 while (!out_thread.isAlive() || !err_thread.isAlive() || !in_thread.isAlive()) {
		 	Thread.yield();
		 }
         int wstatus = 0;

         try {
	      	this.logEvent(this, "msg2", "Command Pre Start");

	      	// Blocks until the child exits; the watchers keep draining its pipes meanwhile, so a
	      	// full output buffer does not stall the child.
	      	proc.waitFor();

          	this.logEvent(this, "msg2", "Command finished");
         } catch (java.lang.InterruptedException e) {
            this.logEvent(this, "msg2", "InterruptedException: " + e);
         }
      } 

      // Ends the watchers' loops; they are not joined, so trailing output may be logged after
      // execute returns.
      commandFinished = true;
      int returnCode = -1;
      if (proc != null) {
         returnCode = proc.exitValue();
   	  }
      // Stored as a decimal string, e.g. exit value 2 becomes "2".
      this.setReturnCode(returnCode+"");
      this.logEvent(this, "msg2", "Return code = " + this.getReturnCode());

      this.logEvent(this, "msg2", "Executing command: completed");
     }
     
	/**
	 * Deletes every start marker, then every end marker, keeping the text between them, e.g. "a
	 * <pwd>x</pwd>" becomes "a x".
	 */
	protected String removePasskey(String pwdstring)
	{
		// strip the password markers, keeping the password itself
		String localstring = new String(pwdstring);

		while ( localstring.indexOf(PASSWORD_KEY) > -1 )
		       localstring = localstring.substring(0,localstring.indexOf(PASSWORD_KEY)) + localstring.substring(localstring.indexOf(PASSWORD_KEY) + PASSWORD_KEY.length() );

		while ( localstring.indexOf(PASSWORD_KEY_END) > -1 )
		       localstring = localstring.substring(0,localstring.indexOf(PASSWORD_KEY_END)) + localstring.substring(localstring.indexOf(PASSWORD_KEY_END) + PASSWORD_KEY_END.length() );

		return localstring;
	}
     
	/**
	 * Each pass replaces one span, from the first start marker through the first end marker, with
	 * PASSWORD_REMOVED, e.g. "a <pwd>x</pwd> b" becomes "a PASSWORD_REMOVED b".
	 */
	protected String hidePassword(String pwdstring)
	{
		// replace the marked password with a placeholder
		String localstring = new String(pwdstring);

		while ( localstring.indexOf(PASSWORD_KEY) > -1 )
		       localstring = localstring.substring(0,localstring.indexOf(PASSWORD_KEY)) + "PASSWORD_REMOVED" + localstring.substring(localstring.indexOf(PASSWORD_KEY_END) + PASSWORD_KEY_END.length() );

		return localstring;
	}
     
    /**
     * InputWatcher reads from standard input 
     * of this process and pipes the result to the
     * input of the sub process.   
     */
    protected static class InputWatcher extends Thread {
    	private final waQuietExternalCommand owner; 
        
    	private Process m_process;    	
        
        public InputWatcher(final waQuietExternalCommand owner, Process process) {
	        this.owner = owner;
            this.m_process = process;
        }
        
        
        /**
         * Reads System.in one character at a time, building a line until a newline or end of
         * input, then writes it to the child's stdin with auto-flush. Because the reads block, the
         * commandFinished flag is only checked between characters.
         */
        public void run() {
            try {
               owner.logEvent(this, "msg2", "GME Starting");
               
               StringBuffer sb = new StringBuffer();
               char c;
               BufferedOutputStream bos  = new BufferedOutputStream(m_process.getOutputStream());
			   PrintWriter writer = new PrintWriter(new OutputStreamWriter(bos), true);

               while (owner.commandFinished == false)
               {               		
                   c = (char) System.in.read();	                  

                   // (char) -1 is 0xFFFF, the narrowed end-of-stream value of read().
                   if (c == (char) -1) break;
                   while ( c != '\n' && c != (char) -1 && owner.commandFinished == false)
                   {
                   		sb.append(c);

				        // Logged once per character appended, so the log shows the buffer length
				        // growing.
				        owner.logEvent(this, "msg2", "Is it spinning or waiting userInput, length " + sb.length());
				        c = (char) System.in.read();	
                   }
                   
                   // The newline itself is never appended; println supplies the line separator.
                   writer.println(sb.toString());
                   sb = new StringBuffer();
               }                      
            } catch (Exception e) {
                System.err.println(e);
            } 
        }
    }   	
    
    /**
     * OutputWatcher
     *
     * An OutputWatcher reads from one of the output streams
     * of this process and pipes the result to the 
     * install logger. 
     */
    protected static class OutputWatcher extends Thread
    {
    	private final waQuietExternalCommand owner; 
    	
        InputStream stream;
        String tag;
         
        /**
         * The stream is the process output (stdout or stderr) and tag labels its log lines, e.g.
         * "StdErr: message".
         */
        public OutputWatcher(final waQuietExternalCommand owner, InputStream stream, String tag) {
            this.owner = owner; 
        	this.stream = null;
            this.stream = stream;
            this.tag = tag;
        }

        public void run()
          {
          String line;
          int nread = 0;
          int chunkSize = 0;
          String msgs[] = new String[100];
          
          owner.logEvent(this, "msg2", "Created " + tag + " OutputWatcher");
          
          BufferedReader br = new BufferedReader( new InputStreamReader(stream) );         
          // Each pass sleeps, then logs lines until readLine returns null. readLine blocks while
          // the stream is open, so a pass usually ends only at end of stream. Read errors are
          // logged and the loop continues.
          while (owner.commandFinished == false)
         	{
	          try {
	          	// wait before reading the next batch of output
	          	try {
	          		Thread.sleep(owner.outputBufferClearInterval);
	          		
	          	} catch (Exception illegalEx){ 	
	          		// ignored
	          	}
	          	
	          	line = br.readLine();
	          	while (line != null)
	          	{   
       	            owner.logEvent(this, "msg2", tag + ": " + line);
       	            // Each line is also echoed to this process's standard output.
       	            System.out.println(line);

	                line = br.readLine();
	          	}
      	    } catch (Exception e) {     	    	
	            owner.logEvent(this, "msg2", "Error reading process output in waExternalCommand: " + tag + ": " +  e);
	            
            }
           } // end of while loop

	         try {
	         	// After the flag is set, drains whatever is immediately ready in chunks of up to
	         	// 1000 characters, tagging them "(end)".
	         	while (br.ready())
	         	{
	                          
	            	chunkSize = 1000; char cbuf[] = new char[chunkSize];
	            	nread = br.read(cbuf,0,chunkSize);
	            	String chars = new String(cbuf,0,nread);
       	            owner.logEvent(this, "msg2", tag + "(end): " + chars);
	            }
	           } catch (Exception e) {     	    	
	            owner.logEvent(this, "msg2", "Error reading process output in waExternalCommand: " + tag + ": " +  e);	            
            }
	                                      
          }    
    }   
    
    /**
     * Class objects cached after the first lookup, so build resolves each watcher name only once.
     */
    static Class outputWatcherClass;    
    static Class inputWatcherClass;      

    /**
    *** Gets called to let the service know which services 
    *** it's going to use.
    *** @param support A BuilderSupport instance
    *** @see WizardBuilderSupport
    */
	public void build(WizardBuilderSupport support)
	  {	  	  	  	  		  
	  try
	    {
	      // execute looks up "fileService", so it is declared here as a required service.
	      support.putRequiredService("fileService");
	      
	      // Register the watcher classes.

            support.putClass(((outputWatcherClass == null) ? (outputWatcherClass = classForName("com.ibm.es.install.waQuietExternalCommand$OutputWatcher")) : outputWatcherClass).getName());
            // Both nested watcher classes are registered with the builder by name. A lookup
            // failure becomes NoClassDefFoundError, which the catch below does not handle because
            // it only catches Exception.
            support.putClass(((inputWatcherClass == null) ? (inputWatcherClass = classForName("com.ibm.es.install.waQuietExternalCommand$InputWatcher")) : inputWatcherClass).getName());          		
	      support.logEvent(this, "msg1", "build waExternalCommand");
	    }
	  catch ( Exception e )
	    {
	      // Any Exception from the registrations is logged under "err", and build returns
	      // normally.
	      support.logEvent(this, "err", "Unable to build " + getClass().getName() + " :" + e);	  
	    }
	  }
	  
  /**
   * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError, so it can be
   * used inside the conditional expressions in build.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } 
    catch (ClassNotFoundException e) {
       throw new NoClassDefFoundError(e.getMessage());
    }
  }
     
}
