/*
 * Runs a resolved command line as a child process. Two OutputWatcher threads copy its standard
 * output and error into the install log, while an InputWatcher thread forwards lines typed on the
 * installer's standard input to the process. A password wrapped in <pwd> and </pwd> reaches the
 * process with only the tags removed, but appears in log messages as PASSWORD_REMOVED. execute
 * blocks until the process exits, then sets commandFinished, the shared flag that ends the watcher
 * loops. It stores the exit code as a string in returnCode, or -1 when proc is null.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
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
 * Runs a command and captures output of it.
 */
public class QuietExternalCommand extends WizardAction
{
	public static final String COPYRIGHT =
		"Sample Vendor ConfidentialOCO Source Materials "+
		"WebSphere Information Integrator OmniFind Edition Version 8.2 "+
		"(Program Number:  5724-C74)"+
		"(c ) Copyright Sample Vendor 2003, 2004, 2005.  "+
		"The source code for this program is not "+
		"published or otherwise divested of its trade "+
		"secrets, irrespective of what has been "+
		"deposited with the U.S. Copyright Office.";
	
    /**
     * Markers a command uses to wrap a password: removePasskey strips them for execution and
     * hidePassword masks them for logging.
     */
    public static final String PASSWORD_KEY = "<pwd>";
    public static final String PASSWORD_KEY_END = "</pwd>";
    
	/**
	 * A variable containing the command(s) to be executed
	 */
	protected String command = "";
	
	/**
	 * The resolved command with any password replaced, used for display in log messages
	 */
	protected String commandNameResolved = "";
	
	/**
	 * The return code captured from the command executed
	 */
	protected String returnCode = "";
	
	/** 
	 * The number of milliseconds that the output watchers sleep before checking the command output
	 * 
	 */
	protected int outputBufferClearInterval = 300;
	
    /**
     * The process that we started and are watching
     */
    protected Process proc = null;
    
    /**
     * Indicates whether the command is still running or not; will be set to true when the command finishes
     */
    protected boolean commandFinished = false;
	
	public String getCommand() {
		return command;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	
	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	
	public void execute(final WizardBeanEvent event) {
		// Reset so the watcher threads of this run do not see the true left by an earlier run.
		commandFinished = false;
		
		/* Resolve the command; keep a copy with the password hidden for display in log messages */
		String resolvedCommand = resolveString(command);
		// The tag-free form is what runs; the masked form is the only one logged.
		String withoutPasskey = removePasskey(resolvedCommand);
		commandNameResolved = hidePassword(resolvedCommand);
		
		/* change the permission of the base command to execute */
		try
		{
			// On other systems, the first word of the command is checked and made executable when
			// its attributes lack owner rwx.
			if (false == Utils.isWindows())
			{
			    
			    String cmd = resolvedCommand;
			    // A command with no space makes indexOf return -1, so substring throws; the catch
			    // below logs it and the command still runs.
			    int baseCmdEndIndex = resolvedCommand.indexOf(" ");
			    String baseCmd = resolvedCommand.substring(0, baseCmdEndIndex);
			    logEvent(this,"msg2","base cmd " + baseCmd);
			    
				FileService fs = (FileService)getService("fileService");		
			    
				// A missing base command is only logged; the attribute calls below then decide
				// what happens.
				if(!fs.fileExists(baseCmd))
				{
					logEvent(this,"msg1","Problem with the " + baseCmd + " command");
				} 
				logEvent(this,"msg1","attributes = " + fs.getFileAttributes(baseCmd));
				// The test is a text search for owner rwx in the attribute description.
				if(fs.getFileAttributes(baseCmd).toString().indexOf("owner (rwx)") < 0)
				{
					logEvent(this,"msg2","giving execute permissions to " + baseCmd);
					fs.setFileExecutable(baseCmd);
				}
			}
		} 
		catch (Exception e)
		{
			logEvent(this,"msg2","Unexpected error: "+e);
		}
		
	    logEvent(this,"msg2","Executing command: "+commandNameResolved);
        try
        {
	        // Runtime.exec splits the string on whitespace, so no single argument, including the
	        // password, can contain spaces.
	        proc = Runtime.getRuntime().exec(withoutPasskey);
        }
        catch (Exception e)
        {
			logEvent(this,"msg2","Unexpected error: cannot execute task: "+e);
		}
		
        Thread errorWatcher = null;
        Thread outputWatcher = null;
        Thread inputWatcher = null;
        
		if (proc != null)
		{
            // errorWatcher reads the process's standard output, tagged StdOut, and outputWatcher
            // reads its standard error.
            errorWatcher     = new OutputWatcher(this,proc.getInputStream(), "StdOut");
			outputWatcher    = new OutputWatcher(this,proc.getErrorStream(),  "StdErr");
			inputWatcher 	 = new InputWatcher(this,proc);
			
			errorWatcher.start();
			outputWatcher.start();
			inputWatcher.start();
			
			// Spins until all three threads report alive before waiting on the process.
			while (!errorWatcher.isAlive() || !outputWatcher.isAlive() || !inputWatcher.isAlive())
			{
				Thread.yield();
			}
			
			 try
             {
                 logEvent(this,"msg2","Command Pre Start");
       	         // The watchers drain the pipes meanwhile, so a process that writes a lot does not
       	         // block on a full buffer.
       	         proc.waitFor();
		         logEvent(this,"msg2","Command finished");
             }
			 catch (InterruptedException e)
             {
				 logEvent(this,"msg2","InterruptedException: "+e);
			}
		}
		 
        // Ends the loops in both watcher kinds; OutputWatcher then drains what is still buffered.
        commandFinished = true;
        
		int returnValue = -1;
		
		if (proc != null)
		{
        		// exitValue is read only after waitFor, when the exit code exists.
        		returnValue = proc.exitValue();
		}
        setReturnCode(returnValue+"");
        logEvent(this,"msg2","Return code = " + getReturnCode());
        
        logEvent(this,"msg2","Executing command: completed");

    }
	
	/**
	 * Removes the keys <pwd> and </pwd> from the cmd, keeping the password between them
	 * 
	 */
	protected String removePasskey(String cmd)
	{
		// Example: "run <pwd>x</pwd>" becomes "run x". The first loop removes each start tag in
		// turn, then the second does the same for end tags.
		String newCmd = new String(cmd);
		while(newCmd.indexOf(PASSWORD_KEY) > -1)
		{
			newCmd = newCmd.substring(0, newCmd.indexOf(PASSWORD_KEY)) + 
				     newCmd.substring(newCmd.indexOf(PASSWORD_KEY) + PASSWORD_KEY.length());				
		}	
		
		while(newCmd.indexOf(PASSWORD_KEY_END) > -1)
		{	
			newCmd = newCmd.substring(0, newCmd.indexOf(PASSWORD_KEY_END)) + 
			 	 	 newCmd.substring(newCmd.indexOf(PASSWORD_KEY_END) + PASSWORD_KEY_END.length());
		}
		
		return newCmd;
	}
	
	/**
	 * Replaces the <pwd> key, the </pwd> key, and whatever is between the keys with PASSWORD_REMOVED
	 */
	protected String hidePassword(String cmd)
	{
		// Each pass replaces the first start tag through the first end tag, so "run <pwd>x</pwd>
		// -v" becomes "run PASSWORD_REMOVED -v".
		String hiddenCmd = new String(cmd);
		while(hiddenCmd.indexOf(PASSWORD_KEY) > -1)
		{
			hiddenCmd = hiddenCmd.substring(0, hiddenCmd.indexOf(PASSWORD_KEY)) + 
						"PASSWORD_REMOVED" +
						hiddenCmd.substring(hiddenCmd.indexOf(PASSWORD_KEY_END) + PASSWORD_KEY_END.length());				
		}
		
		return hiddenCmd;
	}
	
    /**
     * Copies one process stream to the install log and to System.out until the owner reports the
     * command finished.
     */
    protected static class OutputWatcher extends Thread
    {
	   InputStream stream = null;
       String tag;
       private final QuietExternalCommand owner;
      
       public OutputWatcher(final QuietExternalCommand command, final InputStream s, final String t)
       {
       		super();
       		owner = command;
         	stream = s;
         	tag = t;
       }

       public void run()
       {
		owner.logEvent(this,"msg2","Created " + tag + " OutputWatcher");	
       	BufferedReader output = new BufferedReader(new InputStreamReader(stream));

		/**
		 * While the command is running, wait for output to accumlate and periodically flush it
		 */
	  	while(!owner.commandFinished)
	  	{
			try
			{
				String line = null;
				// The pause length comes from the owner's outputBufferClearInterval; an
				// interrupted sleep is ignored.
				try {Thread.sleep(owner.outputBufferClearInterval);} catch (Exception ex){}
	  			// readLine blocks until a line or end of stream, so the inner loop runs until the
	  			// stream closes; later passes get null at once and just sleep.
	  			line = output.readLine();
	  			while (line != null)
	  			{
	  				owner.logEvent(this,"msg2",tag + ": " + line);
                    System.out.println(line);
	  				line = output.readLine();
	  			}	
			}
			catch (Exception e)
			{
				owner.logEvent(this,"msg2","Error reading process output in waExternalCommand: " + tag + ": " + e);
			}
			
		}
		
		/** 
		 * The command finished, so flush away any remaining unwritten buffer.
		 */
		try
	  	{
	  			// After the command ends, reads whatever ready() reports as buffered, in chunks of
	  			// up to 1000 characters.
	  			while (output.ready())
	  	        {
	  	            	char[] buffer = new char[1000];
	  	            	int charsRead = output.read(buffer, 0, 1000);
	  	            	String line = new String(buffer, 0, charsRead);
	  	            	
	  	            	owner.logEvent(this,"msg2",tag + "(end): " + line);
	  	     	}	
	  	}
	    catch (Exception e)
	  	{	
	  		owner.logEvent(this,"msg2","Error reading process output in waExternalCommand: " + tag +  ": " + e);
	   	} 
       }
 
    } // end of OutputWatcher
    
    /**
     * Forwards the installer's standard input to the process one line at a time until input ends
     * or the command finishes.
     */
    protected static class InputWatcher extends Thread
    {
    	private Process m_process=null;
    	private final QuietExternalCommand owner;
    	public InputWatcher(final QuietExternalCommand command, final Process proc){
    		super();
    		owner=command;
    		m_process=proc;
    	}
      	public void run()
      	{
			try
			{

				owner.logEvent(this,"msg2","GME Starting");


          		char c ;
          		StringBuffer myString = new StringBuffer();
          		//Get the process's stdin stream
          		BufferedOutputStream bos = new BufferedOutputStream(m_process.getOutputStream());
          		// Autoflush makes each println reach the process immediately.
          		PrintWriter m_out = new PrintWriter (new OutputStreamWriter(bos),true);
          		while(!owner.commandFinished){
          			// System.in.read blocks, so the finished flag is noticed only after the next
          			// character or end of input.
          			int r = System.in.read();
          			if (r == -1) break;
          			c = (char)r;
	          		while ( c != '\n' && !owner.commandFinished)
	          		{
	          			myString.append(c);
	          			owner.logEvent(this,"msg2","Is it spinning or waiting ");
	          			r = System.in.read();
	          			// On end of input the partial line is still sent, and the outer loop then
	          			// reads again.
	          			if (r == -1) break;
	          			c = (char) r;
	          		}

          			m_out.println(myString.toString());
          			myString = new StringBuffer();
          			
          		}
			}
			catch (Exception ex)
			{

				System.err.println(ex);
			}

        }
    }

    /**
     * Cached Class objects for the nested watchers, filled on first use by build.
     */
    static Class outputWatcherClass;
    static Class inputWatcherClass;
    
	/**
	 * @see com.installshield.wizard.WizardBean#build(WizardBuilderSupport)
	 */
	public void build(WizardBuilderSupport support) {
		// Registers the file service and both nested watcher classes so the builder packages them.
		try {
			support.putRequiredService("fileService");
			support.putClass((outputWatcherClass != null ? outputWatcherClass : (outputWatcherClass = classForName("com.ibm.es.install.action.wizard.QuietExternalCommand$OutputWatcher"))).getName());
			support.putClass((inputWatcherClass != null ? inputWatcherClass : (inputWatcherClass = classForName("com.ibm.es.install.action.wizard.QuietExternalCommand$InputWatcher"))).getName());

		} catch (Exception e) {
			support.logEvent(this, "err", "Unable to build " + this.getClass().getName() + " :" + e);
		}
	}
	
	/**
	 * Turns a missing class into NoClassDefFoundError, an Error that the catch of Exception in
	 * build does not handle.
	 */
	static Class classForName(String className){
		try{
			return Class.forName(className);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
