/*
 * Runs the command given on the command line as a child process and launches it again each time it
 * exits, while the console lets the user switch relaunching off or on, or quit. ProcessLauncher
 * runs the relaunch loop on its own thread, and a daemon StreamRedirectThread copies each child's
 * output to the console. The main thread shares the creationEnabled and processAlive flags with
 * that loop and shows its prompt only after the first launch.
 */
package com.ibm.supa;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class Launcher {
	
	private static class StreamRedirectThread extends Thread {
		
		final BufferedReader in;
		
		final PrintStream out;
		
		public StreamRedirectThread(Process process, boolean errStream) {
			super();
			// Being a daemon, this copier never keeps the JVM running once the other threads have
			// ended.
			setDaemon(true);
			
			InputStream inStream;
			if (errStream) {
				inStream = process.getErrorStream();
				out = System.err;
			} else {
				inStream = process.getInputStream();
				out = System.out; 
			}
			
			in = new BufferedReader(new InputStreamReader(inStream));
		}
		
		public void run() {
			int i, length;
			char[] buf = new char[1024];
			
			// The loop reads until the pipe is drained, even after the process has exited.
			// It ends at end of stream or on a read error.
			try {
				while ((length = in.read(buf)) != -1) {
					// A full buffer is printed whole, but a short read prints only its first
					// length chars, so stale chars from an earlier read never appear.
					if (length == buf.length) 
						out.print(buf);
					else
						for (i = 0; i < length; i++)
							out.print(buf[i]);
				}
			} catch (final IOException ex) {
			}
			
		}
	}
	
	private static class ProcessLauncher extends Thread {
		
		final String[] args;
		
		boolean creationEnabled = true;
		
		boolean processAlive = false;
		
		public ProcessLauncher(String[] args) {
			super();
			this.args = args;
		}

		public boolean isCreationEnabled() {
			return creationEnabled;
		}

		public void setCreationEnabled(boolean creationEnabled) {
			this.creationEnabled = creationEnabled;
		}

		public boolean isProcessAlive() {
			return processAlive;
		}
		
		@Override
		public void run() {
			ProcessBuilder builder = new ProcessBuilder(args);
			
			// With stderr merged into stdout, one redirect thread on the input stream carries
			// both.
			builder.redirectErrorStream(true);
			
			while (creationEnabled) {
				try {
					System.out.print("Launching...");
					processAlive = false;
					Process process = builder.start();
					processAlive = true;
					System.out.println(" Launched!");
					// redirect process' out and err to System.out
					new StreamRedirectThread(process, false).start();
					process.waitFor();
					System.out.println("Process terminated!");
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					creationEnabled = false;
				}
			}
		}
	}
	
	public static void main(String[] args) throws Exception {
		ProcessLauncher launcher = new ProcessLauncher(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String cmd;
		
		launcher.start();
		
		// This waits until the first launch has started, or the launcher has stopped, before
		// showing the prompt.
		while (!launcher.isProcessAlive() && launcher.isAlive()) {
			Thread.sleep(1000);
		}
		
		while (true) {
			System.out.print("Disable creation? [Y/N/E(xit)]  ");
			cmd = in.readLine();
			
			if (cmd.equalsIgnoreCase("Y")) {
				// Disabling stops the next relaunch only, and the running child keeps going until
				// it exits.
				launcher.setCreationEnabled(false);
			} else if (cmd.equalsIgnoreCase("N")) { 
				launcher.setCreationEnabled(true);
			} else if (cmd.equalsIgnoreCase("E") || cmd.equalsIgnoreCase("Exit")) {
				System.out.println("Bye!");
				System.exit(0);
			} else {
				continue;
			}
			
			System.out.println("Set!");
			System.out.println();
		}		
	}

}
