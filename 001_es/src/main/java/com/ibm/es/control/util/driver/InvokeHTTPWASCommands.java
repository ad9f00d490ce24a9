/*
 * Command-line driver that starts or stops the HTTP web server, the WebSphere Application Server
 * instance ESSearchServer, or the Information Center server, chosen by the first argument. main
 * dispatches to one of three workWith methods. Each one builds an operating-system command line
 * from system properties (httpDir, icDir, wasDir, os.name, file.separator), prints it, runs it
 * through Utilities.invokeCommand and prints the return code. On Windows the line is run through
 * cmd, elsewhere through esRunCommand. A missing or unknown argument prints the usage text and
 * ends the JVM with status 1.
 */
package com.ibm.es.control.util.driver;

import com.ibm.es.control.cmdline.CmdLine;
import com.ibm.es.control.util.component.impl.Utilities;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.ProductInfo;

public class InvokeHTTPWASCommands {

	/**
	 * Prints the accepted arguments and ends the JVM with status 1, so a caller never continues
	 * after this returns.
	 */
	public static void Usage() {
		System.out.println("Usage: InvokeHTTPWASCommands "
				+ "[startWAS|stopWAS|startHTTP|stopHTTP|startIC|stopIC]\n");
		System.exit(1);
	}

	/**
	 * Start and Stop the HTTP web server
	 * 
	 * @param command
	 *            command to execute on Operating System. Supported commands are
	 *            "startHTTP" , "stopHTTP"
	 */
	public static void workWithHTTP(String command) {
		// The parameter is reused to hold the built command line, so after the start branch runs,
		// the stopHTTP test below compares the built string and cannot match; only one branch acts
		// per call.
		if (command.equalsIgnoreCase("startHTTP")) {
			command = System.getProperty("httpDir")
					+ System.getProperty("file.separator");
			// An os.name containing "Windows" selects the quoted apache executable run by cmd /c
			// call; other systems use apachectl behind esRunCommand. E.g. httpDir "/opt/http" on
			// Linux gives "esRunCommand /opt/http/apachectl -k start".
			if (System.getProperty("os.name").indexOf("Windows") != -1) // windows
			{
				command = "\"" + command + "apache\" -k start";
				command = "cmd /c call " + command;
			} else // Unix or Linux
			{
				command = command + "apachectl -k start";
				command = "esRunCommand " + command;
			}
			System.out.println(" *** Starting HTTP web server [" + command
					+ "] ***");
			int exitValue = Utilities.invokeCommand(command);
			System.out
					.println(" *** Completed starting of HTTP web server with rc = "
							+ exitValue);
		}

		if (command.equalsIgnoreCase("stopHTTP")) {
			command = System.getProperty("httpDir")
					+ System.getProperty("file.separator");
			if (System.getProperty("os.name").indexOf("Windows") != -1) // windows
			{
				command = "\"" + command + "apache\" -k stop";
				command = "cmd /c call " + command;
			} else {
				command = command + "apachectl -k stop";
				command = "esRunCommand " + command;
			}
			System.out.println(" *** Stoping HTTP web server [" + command
					+ "] ***");
			int exitValue = Utilities.invokeCommand(command);
			System.out.println(" *** Completed stoping of HTTP web server with rc = "
							+ exitValue);
		}
	}

	/**
	 * Start and Stop the Information Center web server
	 * 
	 * @param exeCommand
	 *            command to execute on Operating System. Supported commands are
	 *            "startIC" , "stopIC"
	 */
	public static void workWithIC(String exeCommand) {
		String command = "";
		String icDir = System.getProperty("icDir");

		// The comparison ignores case, so "STARTIC" also starts the server.
		if (exeCommand.equalsIgnoreCase("startIC")) {
			command = System.getProperty("icDir")
					+ System.getProperty("file.separator");
			if (System.getProperty("os.name").indexOf("Windows") != -1) // windows
			{
				// start /D runs the batch file with icDir as its working directory in a separate
				// window, so cmd returns without waiting for the server.
				command = "cmd /c start /D \"" + icDir + "\" IC_start.bat";
			} else {
				// cd and the script are joined with ; so the script runs from icDir; unlike the
				// stop line, the start line ends with & to put the script in the background when a
				// shell reads it.
				command = "cd " + icDir + ";IC_start.sh&";
				command = "esRunCommand " + command;
			}
			System.out.println(" *** Starting IC server [" + command + "] ***");
			int exitValue = Utilities.invokeCommand(command);
			System.out.println(" *** Completed starting of IC server with rc = "
							+ exitValue);
			// Only after a zero return code does it wait 10000 ms, so the server has time to come
			// up before its status is checked; an interrupt just ends the wait early.
			if (exitValue == 0)
			{
				System.out.println(" *** Sleep for 10 seconds before checking the status of IC ***");
				try {
					Thread.sleep(10000);
				} catch (InterruptedException ex) {
				}
			}
		}

		if (exeCommand.equalsIgnoreCase("stopIC")) {
			command = System.getProperty("icDir")
					+ System.getProperty("file.separator");
			if (System.getProperty("os.name").indexOf("Windows") != -1) // windows
			{
				command = "cmd /c start /D \"" + icDir + "\" IC_end.bat";
			} else {
				command = "cd " + icDir + ";IC_end.sh";
				command = "esRunCommand " + command;
			}
			System.out.println(" *** Stoping IC server[" + command + "] ***");
			int exitValue = Utilities.invokeCommand(command);
			System.out.println(" *** Completed stoping of IC server with rc = " + exitValue);
		}
	}

	/**
	 * Hides the password, which is always the last argument of the
	 * WebSphere command line, before the command is printed.
	 */
	private static String maskPassword(String command) {
		// Everything from the first " -password " onward is replaced, so any argument after the
		// password would be hidden too. A command with no password is returned unchanged. E.g. "x
		// -username u -password p" becomes "x -username u -password ********".
		int index = command.indexOf(" -password ");
		if (index == -1) {
			return command;
		}
		return command.substring(0, index) + " -password ********";
	}

	/**
	 * Start and Stop the WebSphere Application Server
	 * 
	 * @param command
	 *            command to execute on Operating System. Supported commands are
	 *            "startWAS" , "stopWAS"
	 */
	public static void workWithWAS(String command) {
		try
		{
			// As in workWithHTTP, the parameter is overwritten with the built line, so the stopWAS
			// test below never matches after a start.
			if (command.equalsIgnoreCase("startWAS")) {
				if (System.getProperty("os.name").indexOf("Windows") == -1) {
					command = System.getProperty("wasDir")
							+ System.getProperty("file.separator")
							+ "startServer.sh";
					command = command + " ESSearchServer";
	
				} else {
					command = "\""
							+ System.getProperty("wasDir")
							+ System.getProperty("file.separator")
							+ "WASService.exe\"";
					command = command + " -start ESSearchServer";
				}
	
				// Credentials are appended only when the configured WebSphere user name has
				// non-blank text. The stored password is decrypted with Cryption and placed on the
				// command line, which is why the printed form goes through maskPassword.
				if (ProductInfo.getWASUserName().trim().length() > 0) {
					String username = ProductInfo.getWASUserName();
					String password = Cryption.decrypt(ProductInfo.getWASUserPassword());
					command = command + " -username " + username
							+ " -password " + password;
				}
	
				// The cmd or esRunCommand prefix is added after the credentials so that it comes
				// before the whole line.
				if (System.getProperty("os.name").indexOf("Windows") != -1) // windows
				{
					command = "cmd /c call " + command;
				} else {
					command = "esRunCommand " + command;
				}
				System.out
						.println(" ** Starting WebSphere Application instance "
								+ maskPassword(command) + "] ***");
				int rc = Utilities.invokeCommand(command);
				System.out
						.println(" ** Completed starting WebSphere Application instance with rc="
								+ rc + " ***\n");
			}
	
			if (command.equalsIgnoreCase("stopWAS")) {
				if (System.getProperty("os.name").indexOf("Windows") == -1) {
					command = System.getProperty("wasDir")
							+ System.getProperty("file.separator")
							+ "stopServer.sh";
					command = command + " ESSearchServer";
				} else {
					command = "\""
							+ System.getProperty("wasDir")
							+ System.getProperty("file.separator")
							+ "WASService.exe\"";
					command = command + " -stop ESSearchServer";
				}
	
				if (ProductInfo.getWASUserName().trim().length() > 0) {
					String username = ProductInfo.getWASUserName();
					String password = Cryption.decrypt(ProductInfo.getWASUserPassword());
					command = command + " -username " + username
							+ " -password " + password;
				}
	
				if (System.getProperty("os.name").indexOf("Windows") != -1) // windows
				{
					command = "cmd /c call " + command;
				} else {
					command = "esRunCommand " + command;
				}
				System.out
						.println(" ** Stoping WebSphere Application instance "
								+ maskPassword(command) + "] ***");
				int rc = Utilities.invokeCommand(command);
				System.out
						.println(" ** Completed stoping of WebSphere Application instance with rc="
								+ rc + " ***\n");
			}
		} catch (BaseException e)
		{
			CmdLine.println(e.getMessage());
		}
	}

	/**
	 * Start and Stop HTTP Web Services, WebSphere Application Server
	 * Information Center web server
	 * 
	 * @param args
	 *            Array of String arguments
	 */
	public static void main(String[] args) {
		// check arguments
		if (args == null || args.length < 1) {
			// Usage exits the JVM, so args[0] below is only read when at least one argument
			// exists.
			Usage();
		}

		String command = args[0];

		if (command.equalsIgnoreCase("startWAS")
				|| command.equalsIgnoreCase("stopWAS")) {
			workWithWAS(command);
		} else if (command.equalsIgnoreCase("startHTTP")
				|| command.equalsIgnoreCase("stopHTTP")) {
			workWithHTTP(command);
		} else if (command.equalsIgnoreCase("startIC")
				|| command.equalsIgnoreCase("stopIC")) {
			workWithIC(command);
		} else {
			Usage();
		}
	}
}
