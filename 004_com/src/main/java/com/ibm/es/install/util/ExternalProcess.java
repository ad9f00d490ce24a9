/*
 * Runs one shell command line through cmd /c on Windows or /bin/sh -c elsewhere, waits for it, and
 * returns its exit code, or -1 when it could not be run or the wait was interrupted. Two
 * StreamGatherer threads drain the process's standard output and error while it runs, and write
 * what they read to the shared logger at debug level, tagged StdOut or StdErr. The calling thread
 * waits for the exit, then interrupts and joins both gatherers, so their logging ends before the
 * exit code is logged and returned. getCmdLine builds a space-separated command line and quotes
 * tokens that hold a space.
 */
package com.ibm.es.install.util;

import com.installshield.util.Log;
import com.installshield.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

public class ExternalProcess {

	private final Log logger;
	private final Object source;
	
	/**
	 * Size in chars at which a gatherer writes its buffer to the log and starts a new buffer
	 * tagged with its id.
	 */
	private static final int MAX_BUFFER_IO = 1024 * 1024;
	
	public ExternalProcess(Object source, Log logger) {
		// A null source falls back to this object and a null logger to the installer's default
		// log, so log() always has a logger to call.
		this.source = source!=null?source:this;
		this.logger = logger==null?LogUtils.getLog():logger;
	}
	
	public static int execute(String cmd, Object source) {
		ExternalProcess process = new ExternalProcess(source, null);
		return process.executeCmd(cmd);
	}
	
	public int executeCmd(final String cmd) {
		return executeCmd(cmd, null, null, -1);
	}
	
	public int executeCmd(final String cmd, StringBuffer stdOut, StringBuffer stdErr, int fromObfuscate) {
		
		String[] commands = null;
		if (Utils.isWindows()) {
			commands = new String[] { "cmd", "/c", cmd };
		}
		else {
			commands = new String[] { "/bin/sh", "-c", cmd };
		}
		
		Process process = null;
		
		try {
			String logMsg = cmd;
			// Mask everything from the given index on, e.g. passwords
			if(fromObfuscate >= 0){
				// Each non-blank char from the index on is masked, e.g. cmd "login -p secret" with
				// index 9 is logged as "login -p ******"; -1, as passed by executeCmd(String),
				// logs the command unmasked.
				logMsg = cmd.substring(0, fromObfuscate) + cmd.substring(fromObfuscate).replaceAll("[^ \t]", "*");
			}
			log("dbg", "Executing " + logMsg);
			process = Runtime.getRuntime().exec(commands);
			
			// Both streams are drained on their own threads so the child is not held up by a full
			// pipe; a null StringBuffer makes the gatherer use a private one.
			StreamGatherer stdout = new StreamGatherer(this, process.getInputStream(), "StdOut", stdOut);
			StreamGatherer stderr = new StreamGatherer(this, process.getErrorStream(), "StdErr", stdErr);
			stdout.start();
			stderr.start();
			

			int returnCode = -1;
			
			try {
				Thread.sleep(200);
				// If this wait is interrupted, returnCode stays -1 and the gatherers are still
				// stopped below.
				returnCode = process.waitFor();
			} catch (InterruptedException iv) {
				StringWriter wrt = new StringWriter();
				PrintWriter pw = new PrintWriter(wrt);
				pw.println("Interrupted ");
				iv.printStackTrace(pw);
				log("wrn", wrt.toString());
			}
			

			Thread.sleep(100);
			// An interrupt makes each gatherer leave its read loop at the next check; it still
			// drains whatever is available before logging, and join waits for that.
			stdout.interrupt();
			stderr.interrupt();
			stdout.join();
			stderr.join();

			
			log("dbg", "rc=" + returnCode);
			return returnCode;
	        
		}
		catch(Exception ex) {
			StringWriter wrt = new StringWriter();
			PrintWriter pw = new PrintWriter(wrt);
			pw.println("Error while executing last command");
			ex.printStackTrace(pw);
			log("err", wrt.toString());
			return -1;
		}
	}

	void log(String level, String message) {
		logger.logEvent(source, level, message);
	}
	
	private static class StreamGatherer extends Thread {

		private final InputStream is;
		private final String id;
		private final ExternalProcess process; 
		private StringBuffer buffer;
		
		public StreamGatherer(ExternalProcess process, InputStream is, String id, StringBuffer buffer) {
			this.process = process;
			this.buffer = new StringBuffer();
			this.is = is;
			this.id = id;

			if (buffer != null) this.buffer = buffer;
		}

		public void run() {

			// A null stream ends the thread without logging anything.
			if(is == null)
				return;

			char cbuf[] = new char[1024];
			int c = 0;

			try {
				InputStreamReader in = new InputStreamReader(is);

				// When the check sees an interrupt, the chunk just read has not been appended yet,
				// so the append after the loop adds it; interrupted() also clears the flag, so the
				// sleep that follows is not cut short by the same interrupt.
				while ((c = in.read(cbuf)) > 0 && !interrupted()) {
					buffer.append(cbuf, 0, c);

					// Past MAX_BUFFER_IO chars the text is logged and replaced by a new buffer
					// holding only the id and a space.
					if (buffer.length() > MAX_BUFFER_IO) {
						process.log("dbg", buffer.toString());
						buffer = new StringBuffer();
						buffer.append(id).append(" ");
					}
				}
				if (c > 0) buffer.append(cbuf, 0, c);

				try {
					Thread.sleep(500);
				} catch (InterruptedException iv) {}

				
				while (is.available() > 0) {
					c = in.read(cbuf);
					if (c <= 0) {
						break;
					}

					buffer.append(cbuf, 0, c);
				};

				
			} catch (Exception ex) {
				StringWriter output = new StringWriter();
				PrintWriter pw = new PrintWriter(output);
				ex.printStackTrace(pw);
				buffer.append(output.toString());
			} finally {
				// A buffer holding only the id and a space, e.g. "StdOut " with 7 chars against 6
				// + 1, is not logged.
				if (buffer.length() > id.length() + 1) {
					process.log("dbg", id + " " + buffer.toString());
				}

				if (is != null) {
					try {
						is.close();
					} catch (IOException iv) {}
				}
			}
		}
	}
	
	public static String getCmdLine(String cmd, String line) {
		// Splitting on single spaces means these args hold no space, so only cmd can end up
		// quoted.
		return getCmdLine(cmd, line.split(" "));
	}
	
	/**
	 * Example: cmd "run" with args {"a b", "c"} gives run "a b" c with a trailing space; a token
	 * is quoted only when a space follows its first char.
	 */
	public static String getCmdLine(String cmd, String []args) {

		StringBuffer sb = new StringBuffer();

		// Index -1 stands for the command itself
		for (int i = -1; i < args.length; i++) {
			String str = (i < 0)?cmd:args[i];
			boolean br = str.indexOf(" ") > 0;

			if (br) {
				sb.append("\"");
			}

			sb.append(str);

			if (br) {
				sb.append("\"");
			}

			sb.append(" ");
		}

		return sb.toString();
	}
}
