/*
 * Copies the Notes user log database to a file under the configured temp directory. It then starts
 * ExtractReplicationInfo in a child JVM against that copy and receives the resulting
 * path-to-server HashMap over a loopback socket. runTask drives the copy and the extraction,
 * catching their checked exceptions and printing only a status line. The child gets the current
 * classpath, a library path extended with the Notes library directory, and PATH prefixed with
 * Notes paths. A reader thread stores the map while the caller waits for both the child process
 * and that thread.
 */
package com.ibm.supa.notes.replication;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.util.OSUtils;
import com.ibm.es.nuvo.dataio.util.fenced.FencedProcessException;
import com.ibm.supa.notes.NotesConfigManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Upates the notes DB to server mapping from the log.nsf
 */
public class UpdateReplicaInfo {

	/**
	 * Milliseconds accept waits for the child to connect; expiry throws SocketTimeoutException, an
	 * IOException that runTask reports as failure.
	 */
	public static final int SOCKET_ACCEPT_MAX_TIMEOUT = 30000;
	/**
	 * Written by the reader thread; stays null on a fresh instance when nothing arrives or the
	 * read fails.
	 */
	private HashMap<String, String> pathToServer = null;
	private final String javaMainClass = "com.ibm.supa.notes.replication.ExtractReplicationInfo";
	public final String JAVA_EXE = "java.exe";
	private final String JAVA_UNIX_EXE = "java";
	private String tempDir =  GlobalConfiguration.getConfiguration().getTempDirectory();

	/**
	 * The copy's location; creatTempLogFile overwrites it on every run and deleteTempLogBaseFolder
	 * removes it.
	 */
	private String tempLogFilePath = tempDir + File.separator + "supa"+ File.separator +"notes"+ File.separator + "log.nsf";

	private String tempLogBaseFolder =  tempDir + File.separator + "supa";

	private ObjectInputStream dis;
	private ServerSocket serverSocket;
	/**
	 * @return The pathToServer mapping
	 */
	public HashMap<String, String> getPathToServer() {
		return pathToServer;
	}

	public void runTask() {
		// Do the work of extracting and parsing the log.nsf
		String logFilePath = NotesConfigManager.getInstance().getUserLogPathInfo();
		// With no user log path configured, nothing runs and pathToServer keeps its current value.
		if (logFilePath != null) {
			String msg = "Extracting notes replication info from log - ended";
			System.out.println("Extracting notes replication info from log....");
			// Only the four checked exceptions are caught; runtime exceptions reach the caller.
			try {
				creatTempLogFile(logFilePath);
				updatePathToServerMapping();
			} catch (FencedProcessException e) {
				msg = "Extracting notes replication info from log - failed";
			} catch (IOException e) {
				msg = "Extracting notes replication info from log - failed";
			} catch (InterruptedException e) {
				msg = "Extracting notes replication info from log - failed";
			} catch (ClassNotFoundException e) {
				msg = "Extracting notes replication info from log - failed";
			}
			System.out.println(msg);
		}

	}

	/**
	 * On first use this creates the supa and notes folders and an empty file. It then copies the
	 * whole source with a channel transfer, and FileOutputStream truncates any earlier copy. The
	 * nested finally blocks close both streams even when the transfer throws.
	 */
	private void creatTempLogFile(String logFilePath) throws IOException {

		/*
		 * If the tempLogFilePath exists, that this is not the first time this method is called, so we can overwrite this file and use it
		 */
		if (!new File(tempLogFilePath).exists()) {
			(new File(tempDir + File.separator + "supa")).mkdir();
			(new File(tempDir + File.separator + "supa"  + File.separator +  "notes")).mkdir();
			(new File(tempLogFilePath)).createNewFile();
		}

		FileInputStream orgFile = new FileInputStream (new File(logFilePath));
		try {
			FileOutputStream tempFile = new FileOutputStream (new File(tempLogFilePath));
			try {
				FileChannel source = orgFile.getChannel();
				FileChannel target = tempFile.getChannel();
				source.transferTo(0, source.size(), target);
			} finally {
				tempFile.close();
			}
		} finally {
			orgFile.close();
		}
	}

	/**
	 * Deletes the file before its folders because File.delete does not remove a non-empty
	 * directory; each delete's result is ignored.
	 */
	public void deleteTempLogBaseFolder() {
		/*
		 * Delete the temp log file and then the folders holding it
		 * */
		if (new File(tempLogBaseFolder).exists()) {
			(new File(tempLogFilePath)).delete();
			(new File(tempDir + File.separator + "supa"  + File.separator +  "notes")).delete();
			(new File(tempDir + File.separator + "supa")).delete();
		}
	}

	private void updatePathToServerMapping() throws FencedProcessException, IOException, InterruptedException, ClassNotFoundException  {

		//The forked process that runs ExtractReplicationInfo
		Process process = null;

		try {

			GlobalConfiguration config = GlobalConfiguration.getConfiguration();

			File executableFile = null;

			// Here we build the full path to the JVM executable
			Properties prop = System.getProperties();
			String curJavaHome = prop.getProperty("java.home");

			String curClasspath = prop.getProperty("java.class.path");
			String curLibpath = prop.getProperty("java.library.path");
			File installPathFile = new File(config.getInstallPath());
			String installPath = installPathFile.getCanonicalPath();
			String notesLibPath;
			String notesPath;
			// On non-Windows systems notesPath also includes the notesdata folder, which is
			// prefixed to the child's PATH.
			if (OSUtils.isWindows()) {
				notesLibPath= installPath + "\\notes.windows" ;
				notesPath= notesLibPath;
			} else {
				notesLibPath= installPath + "/domino.aix/notes/70030/ibmpow" ;
				notesPath= notesLibPath + File.pathSeparator + installPath + "/domino.aix/notesdata" ;
			}
			// Example: a library path of "/usr/lib" on Unix becomes
			// "/usr/lib:<install>/domino.aix/notes/70030/ibmpow".
			if(curLibpath.length() > 0) {
				curLibpath = curLibpath + File.pathSeparator + notesLibPath ;
			} else {
				curLibpath = notesLibPath ;
			}

			if (OSUtils.isWindows()){
				executableFile = new File(curJavaHome + File.separator +"bin"+File.separator + JAVA_EXE);
			} else {
				executableFile = new File(curJavaHome + File.separator +"bin"+File.separator + JAVA_UNIX_EXE);
			}

			// Remove the quotes in the library path and class path
			curClasspath = curClasspath.replaceAll("\"", "");
			curLibpath = curLibpath.replaceAll("\"", "");

			String dbFullPath = tempLogFilePath;

			int portNumber = 0;
			// Port 0 lets the system pick a free port, bound to loopback only; the chosen port is
			// read back and passed to the child as its second argument.
			serverSocket = new ServerSocket(portNumber, 50, InetAddress.getByName("127.0.0.1"));
			if (serverSocket != null) {
				portNumber = serverSocket.getLocalPort();
			}

			String[] processArgs = {
					executableFile.getCanonicalPath(),
					"-cp",
					curClasspath,
					"-Djava.library.path=" + curLibpath,
					javaMainClass,
					dbFullPath,
					String.valueOf(portNumber)
			};

			ProcessBuilder builder = new ProcessBuilder(processArgs);

			Map<String, String> envMap =  builder.environment();
			String path = "PATH";
			String val = envMap.get(path);
			// On Windows the variable can be keyed "Path"; if neither key exists, "PATH" is
			// created.
			if ((val == null)) {
				path = "Path";
				val = envMap.get(path);
				if ((val == null)) {
					path = "PATH";
				}
			}
			if ((val != null) && (val.length() > 0)) {
				val =  notesPath + File.pathSeparator + val;
			} else {
				val =  notesPath;
			}
			builder.environment().put(path, val);
			if (OSUtils.isAIX()) {
				builder.environment().put("LIBPATH", curLibpath);
			}

			process = builder.start();

			serverSocket.setSoTimeout(SOCKET_ACCEPT_MAX_TIMEOUT);

			Socket clientSocket = serverSocket.accept();
			// resolveClass admits only HashMap and String, so any other class in the stream raises
			// InvalidClassException, which the reader thread turns into a null map.
			dis = new ObjectInputStream(clientSocket.getInputStream()) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					String name = desc.getName();
					if (!HashMap.class.getName().equals(name) && !String.class.getName().equals(name)) {
						throw new InvalidClassException(name, "Unexpected class in replication info");
					}
					return super.resolveClass(desc);
				}
			};
			//Read the pathToServer mapping in another thread

			Thread readInfo = new Thread(){
				// The read runs on a daemon thread while this thread waits for the child to exit.
				// The later join makes sure pathToServer is set before runTask returns.
				@Override
				public void run() {
					try {
						pathToServer = (HashMap)dis.readObject();
						dis.close();
						serverSocket.close();
					} catch (Exception e) {
						pathToServer = null;
					}
				}
			};
			readInfo.setDaemon(true);
			readInfo.start();
			process.waitFor();
			readInfo.join();

		} finally {
			// Runs even when accept times out or anything else throws, so the child JVM is
			// destroyed rather than left running.
			if(process != null){
				process.destroy();
				process = null;
			}
		}

	}
}
