package com.ibm.es.install;

import com.installshield.wizard.CancelableWizardAction;
import com.installshield.wizard.RunnableWizardBeanState;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Wizard action that runs an external command and drives the progress bar
 * from the log files the command writes.
 */
public class waExternalCommand extends CancelableWizardAction
{
	

	public static final String COPYRIGHT ="Example Corp ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public static final String PASSWORD_KEY="<pwd>";
	public static final String PASSWORD_KEY_END="</pwd>";
	protected String command="";

	//beans props
	protected String[] progressWatcherArguments = { "" };
	protected RunnableWizardBeanState progress;
	protected String returnCode = "";
	protected  String synchronousFlag = "false";
	protected  String str_approximateDurationInSecs = "";
	protected  int approximateDurationInSecs = 600;
	protected  String str_maximumDurationInSecs= "";
	protected  int maximumDurationInSecs = 1800;
	/** interval for updating the progress watcher */
	protected int progressUpdateInterval = 4000;
	/** how often we'll check for a user cancel */
	protected int cancelCheckInterval = 300;
	/** interval for emptying out the process output buffer */
	protected int outputBufferClearInterval = 300;

	protected String commandNameResolved = "";
	protected Process proc = null;
	
	/** whether the process was canceled by the user */
	protected boolean cancelFlag = false;
	
	/** whether the command has finished (either cleanly or by cancel) 
	 *  Used to manage the ProgressWatcher, the CancelWatcher and the OutputWatchers
	 */ 
	protected boolean commandFinished = false;
	
	/** progress rules read from the rule file */
	protected ProgressRule[] rules = null;
	
	/** represents the log files written by the underlying executable */
	protected LogFile[] logFiles = null;


	public String getSynchronousFlag()
	{
		return synchronousFlag;
	}


	public void setSynchronousFlag(String synchronousFlag)
	{
		this.synchronousFlag = synchronousFlag;
	}

	
	public String getApproximateDurationInSecs()
	{
		return str_approximateDurationInSecs;
	}


	public void setApproximateDurationInSecs(String str_approximateDurationInSecs)
	{
		this.str_approximateDurationInSecs = str_approximateDurationInSecs;
	}


	public String getMaximumDurationInSecs()
	{
		return str_maximumDurationInSecs;
	}
	

	public void setMaximumDurationInSecs(String str_maximumDurationInSecs)
	{
		this.str_maximumDurationInSecs = str_maximumDurationInSecs;
	}


	public String getCommand()
	{
		return command;
	}


	public void setCommand(String command)
	{
		this.command = command;
	}
	
	protected String descriptionText = "";

	/**
	 * Get the descriptionText.
	 * @return String
	 */
	public String getDescriptionText()
	{
		return descriptionText;
	}

	/**
	 * Set the descriptionText.
	 * @param descriptionText The descriptionText to set
	 */
	public void setDescriptionText(String descriptionText)
	{
		this.descriptionText = descriptionText;
	}

	protected String detailText = "";

	/**
	 * Get the detailText.
	 * @return String
	 */
	public String getDetailText()
	{
		return detailText;
	}

	/**
	 * Set the detailText.
	 * @param detailText The detailText to set
	 */
	public void setDetailText(String detailText)
	{
		this.detailText = detailText;
	}


	public String[] getProgressWatcherArguments() {
		return progressWatcherArguments;
	}

	public void setProgressWatcherArguments(String[] args) {
		this.progressWatcherArguments = args;
	}
	
	public String getReturnCode() {
		return returnCode;
	}
	
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	// this method shows a warning message to the user
	public void displayMessage( String message) {

		// Without a wizard or UI, for example in a silent run, the warning is dropped and only the
		// log entry remains.
		if ((getWizard() != null) && (getWizard().getUI() != null)) {
			
			final String title = resolveString( "$L(com.ibm.es.install.EsInstallResourceBundle, Simpletext.warning)");
			getWizard().getUI().displayUserMessage( title, message, 3 );
		}
		
	}
	

	/**
	 * Inner class to store a log file that is watched for progress
	 */
	private class LogFile {

		/** log file path, including file name */
		protected String fileName = "";
		
		/** details of the last rule which matched */
		protected String ruleDetail = "";

		/** size of the file on the last getProgress() */
		protected long lastSize = -1;
		
		/** value of the progress result on the last getProgress() */
		protected int lastProgress = -1;


		/** ctor - takes incoming filename */
		public LogFile(String file) {
			
			this.fileName = file;
			
			// initialize progress variables
			this.lastSize = 0;
			this.lastProgress = 0;
		}
		
		/**
		 * Returns the rule-matched detail
		 * @return the rule-matched string
		 */
		public String getDetail() {
			
			return ruleDetail;
		}
  
		/**
		 * Check if the file has changed since the last read and if so, if any progress rules have matched
		 * @param rules the progress rules to check
		 * @return the highest progress value matched so far
		 */
		public int getProgress( ProgressRule[] rules) throws Exception {
			
			// get access to the file service
			FileService fs = (FileService)waExternalCommand.this.getService("fileService");
			
			// don't read if the file does not exist 
			if( false == fs.fileExists( this.fileName) 
					|| false == fs.isFile( this.fileName) 
					) {
				waExternalCommand.this.logEvent(this,"msg1","getProgress - single bs file handle either doesn't exist or is not a file " );

				// keep last progress
				this.lastSize = -1;

				return this.lastProgress;
			} 
			
			long newSize = fs.getFileSize( this.fileName);
			
			// skip read if the file size has not changed (ie the contents must be the same)
			if(newSize == this.lastSize) {
				
				waExternalCommand.this.logEvent(this,"msg1","getProgress - file has not changed" );
				
				return this.lastProgress;
			}

			// set for next comparison
			this.lastSize = newSize;
			
			// set the new progress value
			this.lastProgress = this.readProgress( rules, this.fileName);
			
			return this.lastProgress;
			
		} // ends method getProgress
		

		protected int readProgress( ProgressRule[] rules, String file) throws Exception {
			
			// set the progress watcher result to the last result. If the file is completely 
			// re-written as a result of say pruning then the last progress is likely to map to the last 
			// progress write so this method should send back the same progress even though it's no
			// longer in the log
			int result = this.lastProgress;
			
			// get access to the services that the watcher needs
			FileService fs = (FileService)waExternalCommand.this.getService("fileService");
			
			// read in the whole log file
			String[] lines = fs.readAsciiFile( file);
			
			// prepare for the rule check work
			String line = "";
			int resContrib = 0;
			
			// search for match for each rule, read the entire file
			for(int l=0;l < lines.length; l++) {
				
				line = lines[l];

				// each rule is checked against each line of the log file
				for(int ru=0;ru < rules.length;ru++) {
					
					// use the built-in index of method
					if( line.indexOf( rules[ru].getSearchText()) >= 0 ) {
						
						resContrib = rules[ru].getProgress();
						
						// if the result is higher, accept it
						if( resContrib > result) {
						
							waExternalCommand.this.logEvent(this, "msg1", "Hit higher rule: " + rules[ru]);
							
							result = resContrib;
						}
						
					} // ends if we found a valid rule-case
					
				} // ends rule loop for the line
					
			} // ends line loop for the file it self
			
			// send back the max result seen
			return result;

		} // ends method readProgress
		
	} // ends class LogFile
	/**
	 * Inner sub-class used to store rule data
	 *
	 */
	private class ProgressRule {
		
		protected String searchText = "";
		protected int progress = -1;
		
		public ProgressRule( String rule, int prog) {
			this.searchText = rule;
			this.progress = prog;
		}
		public String getSearchText() {
			return this.searchText;
		}
		public int getProgress() {
			return this.progress;
		}
		public String toString() {
			return "(" + this.searchText + ", " + this.progress + ")";
		}
	}
	

	/**
	 * Takes the rule file as the first argument and the log files to watch as the rest
	 */
	public void setArguments( String[] arguments) {
		
		// arguments[0] is always the rule file; the rest are log files. With only one argument
		// there are no log files and progress stays at 0 apart from the time estimate.
		String fullPathtoRuleFile = arguments[0];

		// saving the list of log files
		this.logFiles = new LogFile[ arguments.length - 1]; // first arg is the rule file
		for(int l=0; l < arguments.length - 1; l++ ) {
			
			this.logFiles[l] = new LogFile( arguments[l + 1]);
			
		} // ends log file loop
	
		// set the rules
		this.rules = this.createRules(fullPathtoRuleFile);
		
	} // ends method setArguments
	

	/**
	 * Reads the rules from a properties file: each key is a progress value, each value the text to search for
	 * @return the rules, or an empty array if the file cannot be read
	 */
	protected ProgressRule[] createRules(String ruleFile) {
		
		logEvent(this, "msg1","rules file = " + ruleFile);
		
		Properties props = new Properties();
		try {
			props.load(new FileInputStream(ruleFile));
		} catch (Exception e) {
			logEvent(this, "msg1","No rules " + e);
			return new ProgressRule[0];
		}
		
		Enumeration enu = props.propertyNames();
		
		Vector rules = new Vector();
		while (enu.hasMoreElements())
			rules.add( enu.nextElement());
			
		ProgressRule[] prules = new ProgressRule[ rules.size()];
		
		logEvent(this, "msg1", rules.size() + " rules found");
		
		for(int i=0;i < rules.size(); i++) {
			String p = (String) rules.elementAt(i);
			// Each property key must be an integer progress value and each value the text to find,
			// e.g. "50=Indexing done". A non-numeric key makes parseInt throw out of this method;
			// an unreadable file gives no rules instead.
			prules[i] = new ProgressRule( props.getProperty( p), Integer.parseInt( p));

			logEvent(this, "msg1", prules[i] + "");
			
		} // ends rules loop
		
		return prules;
	} // ends method createRules

	
	/**
	 * Gets the max progress value seen in the log files passed at config
	 * @return the largest progress value matched
	 * @throws Exception
	 */
	public int getCurrentProgress() throws Exception {
		
		Date start_total_bs_check = new Date();
		
		int result = 0;
		
		int resContrib = 0;
		
		// for each log file check for progress and take whichever represents the max value
		for(int l=0; l < this.logFiles.length; l++ ) {
			
			resContrib = this.logFiles[l].getProgress( this.rules);
			
			if( resContrib > result) {
				result = resContrib;
			}

		} // ends log file loop
		
		Date end_total_bs_check = new Date();
	
		return result;
		
	} // ends method getCurrentProgress


	public void execute( WizardBeanEvent obj)
	{
		// elapsed time in milliseconds
		long totalTime=0;
		boolean wasHung = false;
		commandFinished = false;
		this.progress = getState();
		
		try {
			// Both values are parsed in one try. If the maximum fails to parse, the approximate is
			// not parsed either and falls back to 600, while the maximum keeps its previous value
			// (1800 by default).
			maximumDurationInSecs = Integer.parseInt(str_maximumDurationInSecs);
			approximateDurationInSecs = Integer.parseInt( str_approximateDurationInSecs);
			
		} catch (Exception e) {
			// default the approximate duration to 10 minutes and continue
			logEvent(this, "msg2", "Exception converting " + str_approximateDurationInSecs 
					+ " or " + str_maximumDurationInSecs + " to an integer defaulting to 600");
			approximateDurationInSecs = 600;
		}
		
		
		// This local shadows the field. It keeps the real password text for the file checks below,
		// while the field gets the masked form used in log and cancel messages.
		String commandNameResolved = resolveString(command);
		// Only the marker tags are stripped; the password itself stays in the command that is run.
		// For "run <pwd>abc</pwd> x" this gives "run abc x", and hidePassword gives "run
		// PASSWORD_REMOVED x".
		String commandRemoved = removePasskey(commandNameResolved); 
		this.commandNameResolved = this.hidePassword(commandNameResolved);

		try {
		
			if(! Utils.isWindows() ) {
				
				// make sure the command is executable on all but windows
				String baseCommand = commandNameResolved;
				// the part of the string before any arg
				if (commandNameResolved.indexOf(" ") >= 0) {
					// The executable is taken as the text before the first space, e.g.
					// "/opt/bin/setup -q" gives "/opt/bin/setup". A path containing a space is cut
					// short.
					baseCommand = commandNameResolved.substring(0, commandNameResolved.indexOf(" "));
				}
				logEvent(this, "msg2", "base cmd " + baseCommand);

				FileService fs = (FileService)this.getService("fileService");
				
				// if the binary does not exist - we have a problem
				if(null == fs || false == fs.fileExists(baseCommand)) {
					logEvent(this, "msg1", "Problem with the " + baseCommand + " command");
				}
				
				logEvent(this, "msg1", "attributes = " + fs.getFileAttributes( baseCommand));
					
					// The attribute string must show owner rwx; otherwise the file is made
					// executable before exec.
					if(fs.getFileAttributes( baseCommand).toString().indexOf("owner (rwx)") < 0) {

						logEvent(this, "msg2", "giving execute permissions to " + baseCommand);
	
						fs.setFileExecutable( baseCommand);
					}
			} // ends if not running on windows
				
		}
		catch(Exception e){
			logEvent(this, "msg2", "Unexpected error: " + e);
		}

		
		setProgressBarState(0);
		setProgressBarDesc(resolveString(descriptionText));
		setProgressBarDetail(resolveString(descriptionText));

		logEvent(this, "msg2", "Executing command: " + this.commandNameResolved);

		// proc is null before
		try{
			proc = Runtime.getRuntime().exec(commandRemoved);
		}
		catch(Exception e){
			logEvent(this, "msg2", "Unexpected error: cannot execute task: " + e);
		}
		
		InputStream stdout=null;
		InputStream stderr=null;

		if (proc!=null) {

			CancelWatcher cw=new CancelWatcher(this);
			cw.start();
			
			ProgressWatcherRunner pwr = new ProgressWatcherRunner( this);
			pwr.start();

			// Capture the standout and stderr output, otherwise some processes block
			OutputWatcher out_watcher=new OutputWatcher(this, proc.getInputStream(), "StdOut");
			OutputWatcher err_watcher=new OutputWatcher(this, proc.getErrorStream(), "StdErr");
			out_watcher.start();
			err_watcher.start();
			
			// Give the watchers a chance to start up
			while(true) {
				if (out_watcher.isAlive() && err_watcher.isAlive()) break;
				Thread.yield();
			}
			
			logEvent(this, "msg2", "Asynchronous process - maximumDurationInSecs = " + maximumDurationInSecs);
			setProgressBarDesc(resolveString(descriptionText));
			setProgressBarDetail(resolveString(descriptionText));
			
			// wait for the command to finish or be canceled
			while( false == cancelFlag) {
				
				int exitStatus=0;
				
				try{
					
					// In synchronous mode the loop blocks on the process and leaves at once.
					// Cancel and the hang warning are then not checked until the process exits.
					if(this.synchronousFlag.equalsIgnoreCase("true")) {
						logEvent(this, "msg2", "Synchronous process");
						proc.waitFor();
						logEvent(this, "msg2", "Synchronous Command finished");
						break;
					}
					
					// asynchronous
					try{
						Thread.sleep(cancelCheckInterval);
						// totalTime counts only the sleep intervals, so it slightly understates
						// wall-clock time.
						totalTime+=cancelCheckInterval; 
					}
					catch(Exception e){
					}
					
					if(this.commandFinished || !proc.isAlive()) {
						logEvent(this, "msg2", "Asynchronous Command finished");
						break;
					}
				}
				catch(InterruptedException e) {
					logEvent(this, "msg2", "InterruptedException: " + e);
					//These exceptions will occur if the thread is asleep but something comes in and interrupts it,
					//so if we are interrupted we continue rather than waiting for the process to complete, and the user
					//will just have to cancel out
					try{
						Thread.sleep(cancelCheckInterval);
						totalTime+=cancelCheckInterval; 
					}
					catch(Exception ee) {}
				}

				// The hang warning is shown at most once per run (wasHung). The long multiply
				// keeps large maximums from overflowing: 1800 secs gives 1,800,000 ms, shown to
				// the user as 30 minutes.
				if (!wasHung && totalTime>maximumDurationInSecs * 1000L) {
					
					String detailMessage = resolveString( this.getDetailText());
					String descriptionMessage = resolveString( this.getDescriptionText());
		            String message = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, warning.process.may.be.hung," 
		            							  + descriptionMessage + ", " + (maximumDurationInSecs/60) + ", " + detailMessage  + ")");
					logEvent(this, "msg2", "Max exec time reached " + message); 

					displayMessage(message);
					wasHung=true;
				}
					
			} // ends while
		}
		checkSuspended();

		int exitValue = -1;
		// Setting this stops the cancel, progress and output threads, which all poll
		// commandFinished.
		commandFinished = true;

		// The exit value is read only when the user did not cancel and the process started;
		// otherwise the return code is "-1".
		if (!cancelFlag && proc != null ) {
			try {
				exitValue = proc.waitFor();
			} catch (InterruptedException e) {
				logEvent(this, "msg2", "InterruptedException: " + e);
			}
		}
		setReturnCode("" + exitValue);

		logEvent(this, "msg2", "Return code = "+ getReturnCode());


		// A canceled run keeps the 0 set by the cancel watcher instead of jumping to 100.
		if (!cancelFlag) {
			setProgressBarState(100);
			setProgressBarDesc(resolveString(descriptionText));
			setProgressBarDetail(resolveString(descriptionText));
		}
		logEvent(this, "msg2", "Executing command: completed");
	}


	/**
	 * Sets the progress bar state
	 * @param state the new state of the wizard bean - 0 to 100
	 */
	protected void setProgressBarState( int state) {
		
		this.progress.setPercentComplete(state);
	}
	
	protected void setProgressBarDesc( String desc) {
		this.progress.setStatusDescription(desc);
	}

	protected void setProgressBarDetail(String detail) {
		this.progress.setStatusDetail(detail);
	}
	
	/**
	 * Removes the password marker tags from the command string and returns it 
	 * @param cmd the command string to be converted
	 * @return the command string with the password markers removed
	 */
	protected String removePasskey(String cmd) {
		
		String temp = new String( cmd);
		
		// All start tags are removed first, then all end tags; the text between them is kept.
		while(temp.indexOf(waExternalCommand.PASSWORD_KEY) > -1) {
			temp = temp.substring(0, temp.indexOf(waExternalCommand.PASSWORD_KEY)) 
			       +
			       temp.substring(temp.indexOf(waExternalCommand.PASSWORD_KEY) + waExternalCommand.PASSWORD_KEY.length());
		}
		
		while(temp.indexOf(waExternalCommand.PASSWORD_KEY_END) > -1) {
			temp = temp.substring(0, temp.indexOf(waExternalCommand.PASSWORD_KEY_END)) 
			       +
			       temp.substring(temp.indexOf(waExternalCommand.PASSWORD_KEY_END) + waExternalCommand.PASSWORD_KEY_END.length());
		}
		
		return temp;
	}
	
	/**
	 * Replaces each marked password in the command string with PASSWORD_REMOVED, for logging
	 */
	protected String hidePassword(String cmd) {
		String temp = new String(cmd);
			
		// Replaces everything from a start tag through the next end tag, tags included, and
		// repeats for each marked password.
		while(temp.indexOf(waExternalCommand.PASSWORD_KEY) > -1) {
			temp = temp.substring(0, temp.indexOf(waExternalCommand.PASSWORD_KEY)) 
			       +
			       "PASSWORD_REMOVED"
			       +
			       temp.substring(temp.indexOf(waExternalCommand.PASSWORD_KEY_END) + waExternalCommand.PASSWORD_KEY_END.length());
		}

		return temp;
	}

	/**
	 * Thread that kills the process when the user cancels. 
	 */
	protected static class CancelWatcher extends Thread {
		
		private final waExternalCommand  owner;

		protected CancelWatcher( waExternalCommand owner)
		{
			this.owner = owner;
		}
		public void run()
		{
			
			owner.logEvent( this, "msg2", "Created Cancelwatcher");
			
			while (owner.commandFinished != true) {
				
				try {
					// Cancellation is detected by this call throwing. The catch destroys the
					// process and sets cancelFlag, which ends the wait loop in execute.
					owner.checkCanceled();

					try{
						Thread.sleep(owner.cancelCheckInterval);
					}
					catch(Exception e){
					}
				}
				catch(Exception e) {
					
					owner.logEvent(this, "msg2", "Cancel requested by user");
					
					owner.proc.destroy();

					owner.logEvent(this, "msg2", "Terminated command due to user cancel: " + owner.commandNameResolved);

					owner.cancelFlag = true;
					
					owner.setProgressBarState( 0);
				
				}
			}
		}
	}
	
	/**
	 * Watch output from standard out/standard error and write it to the log.
	 */
	protected static class OutputWatcher extends Thread {
		
		InputStream stream=null;
		String tag=null;
		private final waExternalCommand  owner;
		
		public OutputWatcher(waExternalCommand owner, InputStream stream, String tag) {
			
			this.owner = owner;
			
			this.stream=stream;
			this.tag=tag;
		}
		
		public void run() {
			
			int error_count=0;
			int limit=100;
			int outbuffersize=1000;
			String messages[]=new String[limit];
			
			owner.logEvent(this, "msg2", "Created " + tag + " OutputWatcher");
			
			BufferedReader br = null;
			InputStreamReader ir = null;

			ir = new InputStreamReader(stream);
			br = new BufferedReader(ir);
			
			String nextLine = null;
			
			// The streams must be drained or the child can block on a full pipe. readLine blocks
			// until a line or end of stream, so each pass reads until the stream closes.
			while(!owner.commandFinished) {
				
				//This is to prevent the buffer from overflowing when the process produces a LOT of output
				try{
					try{
						Thread.sleep(owner.outputBufferClearInterval);
					}
					catch(Exception e){
					}

					nextLine = br.readLine();
					while (nextLine != null) {
						owner.logEvent(this, "msg2", tag + ": " + nextLine);
						nextLine = br.readLine();
					}
				} catch(Exception e) {
					owner.logEvent(this, "msg2", "Error reading process output in waExternalCommand: " + tag + ": " + e);
				}
			}



			try{

				// After the command is marked finished, whatever is still buffered is logged in
				// chunks of up to 1000 chars without blocking.
				while(br.ready()){
					char outbuffer[]=new char[outbuffersize]; 
					int retcode = br.read(outbuffer, 0, outbuffersize);
					String message=new String(outbuffer, 0, retcode);
					owner.logEvent(this, "msg2", tag + "(end): " + message);
				}
			} catch(Exception e) {
				
				owner.logEvent(this, "msg2", "Error reading process output in waExternalCommand: " + tag + ": " + e);
			}
		}	
	}
	
	/**
	 * Updates the progress bar from the log files, adding a time-based estimate while no progress is seen.
	 */
	protected static class ProgressWatcherRunner extends Thread {
		
		private final waExternalCommand owner;
		
		protected ProgressWatcherRunner( waExternalCommand owner)
		{
			this.owner = owner;
		}
		
		public void run()
		{
			int pw_progress = 0; // last value set on the progress bar
			
			int last_reported_progress = 0;
			int pw_time = 0;
			int current_progress = 0;
			
			//handle any variables here
			for (int i = 0; i < owner.progressWatcherArguments.length; i++) {
				owner.progressWatcherArguments[i] = owner.resolveString(owner.progressWatcherArguments[i]);
			}
			
			owner.setArguments( owner.progressWatcherArguments);
	
			while (owner.commandFinished != true) {
				try {

					//direct call to get progress
					current_progress = owner.getCurrentProgress();
			
				} catch(Exception e) {
					owner.logEvent(this, "msg2", "ProgressWatcher threw exception: " + e);
				}
				
				// if no progress, then tag on the approximates
				if( last_reported_progress == current_progress) {
					
					// Extrapolate only while the estimate leads the last real value by less than
					// 25, so the bar cannot run far ahead of the logs.
					if( pw_progress - last_reported_progress < 25) {
						
						// Time-based estimate: elapsed milliseconds since the last real progress,
						// scaled to the approximate duration. With 600 secs and pw_time 120000
						// this adds 120000*100/600000 = 20. approximateDurationInSecs must be
						// nonzero here, or the division throws outside the try and ends this
						// thread.
						pw_progress = current_progress + ( pw_time * 100 / (owner.approximateDurationInSecs * 1000));

						// Capped at 99 so an estimate alone never shows completion; only a real
						// 100 (or the end of execute) does that.
						if (pw_progress > 99) {
							pw_progress = 99;
						}
					}
					
				} else { 
					
					// we've got progress so set the last to the reported, the progress to the reported and the time to 0
					last_reported_progress = current_progress;
					pw_progress = current_progress;
					pw_time = 0;
				}
	
				owner.logEvent(this, "msg2", "Setting progress state to " + pw_progress);
				owner.setProgressBarState( pw_progress);
				try{
					Thread.sleep(owner.progressUpdateInterval);
					pw_time+=owner.progressUpdateInterval; 
				}
				catch(Exception e){
				}

				// full progress in the logs means the command has finished
				if( current_progress == 100 ) {
					owner.commandFinished = true;
				}
			}
		}
	}
		
	public void build( WizardBuilderSupport support)
	{
		try
		{
			// Registers the file service and helper classes so they are included in the built
			// installer. The Class objects are cached in the static fields below after the first
			// lookup.
			support.putRequiredService("fileService");
			support.putClass(
					(outputWatcherClass == null ? (outputWatcherClass = classForName("com.ibm.es.install.waExternalCommand$OutputWatcher"))
							: outputWatcherClass).getName());
			support.putClass(
					(cancelWatcherClass == null ? (cancelWatcherClass = classForName("com.ibm.es.install.waExternalCommand$CancelWatcher"))
							: cancelWatcherClass).getName());
			support.putClass(
					(standardProgressRendererClass == null ? (standardProgressRendererClass = classForName("com.installshield.wizardx.progress.StandardProgressRenderer"))
							: standardProgressRendererClass).getName());
			support.logEvent(this, "msg1", "build waExternalCommand");
		}
		catch (Exception e)
		{
			support.logEvent(this, "err", (new StringBuffer()).append("Unable to build ").append(getClass().getName())
					.append(" :").append(e).toString());
		}
	}
	
	
	static Class outputWatcherClass;
	static Class cancelWatcherClass;
	static Class standardProgressRendererClass;
	static Class classForName( String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			// Turns a missing class into an Error, so it is not caught by the catch (Exception) in
			// build.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

}
