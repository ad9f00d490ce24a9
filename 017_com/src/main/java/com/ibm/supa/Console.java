package com.ibm.supa;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.Shutdown;
import com.ibm.es.nuvo.Startup;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationObjectCreateException;
import com.ibm.es.nuvo.configuration.tool.ConfigurationTool;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.documentqueue.OptimizeIndexDocument;
import com.ibm.es.nuvo.documentqueue.UpdateIndexDocument;
import com.ibm.es.nuvo.httplistener.HttpListenerConfigurationTool;
import com.ibm.supa.linker.util.DirectoryManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.apache.commons.io.FileUtils;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.LockObtainFailedException;

/**
 * Console front-end for SUPA
 * 
 */
public class Console {
	
	/**
	 * This is a relative path and ends in a separator, so file names can be appended to it
	 * directly.
	 */
	private static final String DEFAULT_PATH = "package" + File.separator + "config" + File.separator; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	private static final String CONFIG_FILE_PATH = "config.xml"; //$NON-NLS-1$
	
	private static final String COLLECTIONS_DIR = "collections"; //$NON-NLS-1$
	
	private static final String TEXT_INDEX_PATH = "data/text"; //$NON-NLS-1$
	
	private static final String DEFAULT_COLLECTION_NAME = "default"; //$NON-NLS-1$
	
	/**
	 * This always ends in File.separator; updatePath keeps that rule whenever it changes the path.
	 */
	private String path = DEFAULT_PATH;
	
	/**
	 * This only records start and stop issued from this console. It gates rebuild, create, clear
	 * and the linker commands, and it decides how optimize runs.
	 */
	private boolean started = false;
	
	/**
	 * Prints the list of available commands
	 */
	private void printMenu() {
		System.out.println();
		System.out.print("Commands are: setpath [path], start, faststop, stop"); //$NON-NLS-1$ 
		System.out.print(", cleanall, clean [collection], optimizeall, optimize [collection], optimizepath"); //$NON-NLS-1$ 
		// Only these three started-only commands are listed; the linker commands are accepted but
		// never shown.
		if (started) System.out.print(" , rebuild [collection], create [collection], clear [collection]"); //$NON-NLS-1$ 
		System.out.print(", setdefports, configure, confports, help, exit"); //$NON-NLS-1$
		System.out.println();
		System.out.println();
	}
	
	/**
	 * Reads the command from console
	 * 
	 * @param in console
	 * @return command string
	 * 
	 * @throws IOException
	 */
	private static String readCommand(BufferedReader in) throws IOException {
		System.out.print("Command: "); //$NON-NLS-1$
		return in.readLine();
	}

	
	/**
	 * Runs the configuration tool with arguments read from the console
	 * 
	 * @param in console
	 * 
	 * @throws IOException
	 */
	private void configure(BufferedReader in) throws IOException {
		ConfigurationTool configTool = new ConfigurationTool(getArgs(in));
		configTool.configure();
	}
	
	/**
	 * Gets the arguments from console and executes main
	 * 
	 * @param in console
	 * 
	 * @throws IOException
	 */
	private void confPorts(BufferedReader in) throws IOException {
		HttpListenerConfigurationTool.main(getArgs(in));
	}
	
	/**
	 * Executes main with default arguments 
	 */
	private void setDefaultPorts() {
		String args[] = {
				"-globalConfig", //$NON-NLS-1$
				getConfigFilePath(),
				"-hostName", //$NON-NLS-1$
				"0.0.0.0", //$NON-NLS-1$
				"-adminHttp", //$NON-NLS-1$
				"8888", //$NON-NLS-1$
				"-searchHttp", //$NON-NLS-1$
				"8888", //$NON-NLS-1$
				"-adminHttps", //$NON-NLS-1$
				"8443", //$NON-NLS-1$
				"-searchHttps", //$NON-NLS-1$
				"8443" //$NON-NLS-1$
		};
		HttpListenerConfigurationTool.main(args);
	}

	/**
	 * Reads multiple arguments from console, parses them and returns String array
	 * 
	 * @param in console
	 * @return argument list
	 * 
	 * @throws IOException
	 */
	private String[] getArgs(BufferedReader in) throws IOException {
		System.out.print("Enter args: "); //$NON-NLS-1$
		String prev = null;
		ArrayList<String> argList = new ArrayList<String>();
		StringTokenizer stok = new StringTokenizer(in.readLine());
		while (stok.hasMoreTokens()) {
			String token = stok.nextToken();
			// A token starting with a quote absorbs the following tokens until one ends with a
			// quote. For example, a "b c" d gives [a, "b c", d]. The quotes are kept, and runs of
			// spaces inside the quotes become one space.
			if (prev != null && prev.startsWith("\"") && !prev.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
				argList.set(argList.size() - 1, prev + " " + token); //$NON-NLS-1$
			else
				argList.add(token);
			prev = argList.get(argList.size() - 1);
		}
		return argList.toArray(new String[argList.size()]);
	}
	
	
	/**
	 * Updates the path
	 * 
	 * @param line command string
	 * @param cmd command
	 * @param sTok string tokenizer
	 */
	private void updatePath(String line, String cmd, StringTokenizer sTok) {
		// The path is reset first, so a bare "setpath" returns to DEFAULT_PATH.
		path = DEFAULT_PATH;
		if (sTok.hasMoreTokens()) {
			// The path is taken from the raw line, not the tokenizer, so spaces survive. For
			// example, "setpath /opt/my data" gives "/opt/my data/".
			path = line.substring(cmd.length()).trim();
			if (!path.endsWith(File.separator))
				path += File.separator;
		}
	}
	
	/**
	 * This uses the same raw-line rule as updatePath. With no argument the collection is
	 * "default".
	 */
	private String getCollectionName(String line, String cmd, StringTokenizer sTok) {
		String result = DEFAULT_COLLECTION_NAME;
		if (sTok.hasMoreTokens()) 
			result = line.substring(cmd.length()).trim();
		return result;
	}
	
	private String getConfigFilePath() {
		return path + CONFIG_FILE_PATH;
	}
	

	/** Main method for user interaction
	 *   
	 */
	private void run() {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line, cmd;
		StringTokenizer sTok;
		
		System.out.println("Welcome to SUPA OmniFind Express Edition!"); //$NON-NLS-1$ 
		printMenu();
		
		while (true) {
			try {
				// The command is lower-cased only for matching; the arguments read later from line
				// keep their case.
				line = readCommand(in);
				if (line == null)
					break;
				line = line.trim();
				sTok = new StringTokenizer(line);
				// A blank line re-prompts without printing the menu.
				if (!sTok.hasMoreTokens()) 
					continue;
				cmd = sTok.nextToken().toLowerCase();
				if (cmd.equals("help")) { //$NON-NLS-1$
					printMenu();
				} else if (cmd.equals("exit")) { //$NON-NLS-1$
					exit();
				} else if (cmd.equals("setpath")) { //$NON-NLS-1$
					updatePath(line, cmd, sTok);
				} else if (cmd.equals("start")) { //$NON-NLS-1$
					startup();
				} else if (cmd.equals("stop")) { //$NON-NLS-1$
					shutdown();
				} else if (cmd.equals("faststop")) { //$NON-NLS-1$
					// faststop shuts down in-process and then ends the JVM; stop leaves the
					// console running.
					localShutdown();
					exit();
				} else if (cmd.equals("configure")) { //$NON-NLS-1$
					configure(in);
				} else if (cmd.equals("confports")) { //$NON-NLS-1$
					confPorts(in);
				} else if (cmd.equals("setdefports")) { //$NON-NLS-1$
					setDefaultPorts();
				} else if (cmd.equals("cleanall")) { //$NON-NLS-1$
					// This deletes every subdirectory under collections whether or not the system
					// is started. Plain files at that level are left alone.
					File[] files = new File(path, COLLECTIONS_DIR).listFiles();
					if (files != null) {
						for (File file: files) {
							if (file.isDirectory())
								FileUtils.deleteDirectory(file);
						}
					}
					System.out.println("Cleaned"); // TODO localization //$NON-NLS-1$
				} else if (cmd.equals("clean")) { //$NON-NLS-1$
					File dir = new File(path, COLLECTIONS_DIR);
					File subDir = new File(dir, getCollectionName(line, cmd, sTok));
					if (!subDir.exists()) {
						System.out.println("Directory does not exist!"); // TODO localization //$NON-NLS-1$
						continue;
					}
					FileUtils.deleteDirectory(subDir);
					System.out.println("Cleaned"); // TODO localization //$NON-NLS-1$
				} else if (cmd.equals("optimizeall")) { //$NON-NLS-1$
					File dir = new File(path, COLLECTIONS_DIR);
					File[] files = dir.listFiles();
					for (File file: files) {
						if (file.isDirectory()) {
							System.out.print("Optimizing " + file.getName() + "... "); //$NON-NLS-1$ //$NON-NLS-2$
							optimize(file.getName());
						}
					}
					System.out.println("All Optimized"); // TODO localization //$NON-NLS-1$
				} else if (cmd.equals("optimize")) { //$NON-NLS-1$
					optimize(getCollectionName(line, cmd, sTok));
				} else if(cmd.equals("optimizepath")) { //$NON-NLS-1$
					optimizePath(in);
				} else if (started && cmd.equals("rebuild")) { //$NON-NLS-1$
					rebuild(getCollectionName(line, cmd, sTok));
				} else if (started && cmd.equals("create")) { //$NON-NLS-1$
					createCollection(getCollectionName(line, cmd, sTok));
				} else if (started && cmd.equals("clear")) { //$NON-NLS-1$
					clearCollection(getCollectionName(line, cmd, sTok));
				} else if(started	&& (cmd.equals("createlinkerindex"))) { //$NON-NLS-1$
					File allCollections = new File(path, COLLECTIONS_DIR);
					List<String> collectionsIds = Arrays.asList(allCollections.list());
					String collectionId = getCollectionName(line, cmd, sTok);
					if(!collectionsIds.contains(collectionId)) {
						System.out.println("collection - "+collectionId+" does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
						continue;
					}
					GlobalSystem.getSingleInstance().getLinkerIndexer().reset(collectionId);
				} else if(started && cmd.equals("updatelinkerindex")) { //$NON-NLS-1$
					File allCollections = new File(path, COLLECTIONS_DIR);
					List<String> collectionsIds = Arrays.asList(allCollections.list());
					String collectionId = getCollectionName(line, cmd, sTok);
					if(!collectionsIds.contains(collectionId)) {
						System.out.println("collection - "+collectionId+" does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
						continue;
					}
					GlobalSystem.getSingleInstance().getLinkerIndexer().update(collectionId);
				} else if(started && cmd.equals("clearlinkerindices")) { //$NON-NLS-1$
					File allCollections = new File(path, COLLECTIONS_DIR);
					String[]  collectionsIds = allCollections.list();
					
			        for(String collectionId : collectionsIds){
			        	DirectoryManager.clearOrMakeAnEmptyIndexFolder(collectionId);
			        	System.out.println("Linker index is cleared for collection: " + collectionId); //$NON-NLS-1$
			        }
					System.out.println("Linker index is cleared for all collections"); //$NON-NLS-1$
				} else {
					printMenu();
				}
			} catch (Throwable t) {
				System.out.println("Exception occured!"); // TODO Localization //$NON-NLS-1$
				t.printStackTrace();
			}
		}
	}
	
	/**
	 * Rebuild collection
	 * 
	 * @param collectionName
	 * @throws InterruptedException
	 */
	private void rebuild(String collectionName) throws InterruptedException {
		GlobalSystem.getSingleInstance().getIndexManager().rebuildCollection(collectionName);
	}
	
	/**
	 * Creates a new collection with a given id
	 * 
	 * @param collectionId
	 * @throws ExtendedException
	 */
	public static void createCollection(String collectionId) throws ExtendedException {
		// This starts from the default configuration; only the id, search enablement and lemma
		// indexing are overridden.
		CollectionConfiguration config = CollectionConfiguration.createDefault();
		config.setId(collectionId);

		config.setEnabledForSearch(true);
		config.setIndexAllLemmasStr("true"); //$NON-NLS-1$
		
		try {
			ConfigurationManager.getConfigurationManager().createCollection(config);
		} catch (ConfigurationObjectCreateException e) {
			// The exception is wrapped unchecked; from run() it reaches the catch-all there and is
			// printed.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Clears a collection which has a given id
	 * 
	 * @param collectionId
	 * @throws InterruptedException
	 * @throws ExtendedException
	 * @throws IOException
	 */
	public static void clearCollection(String collectionId) throws InterruptedException, ExtendedException, IOException {
		ConfigurationManager.getConfigurationManager().clearCollection(collectionId);
	}
	
	/**
	 * Optimizes collection
	 * 
	 * @param collectionName
	 * 
	 * @throws IOException
	 * @throws CorruptIndexException
	 * @throws LockObtainFailedException
	 * @throws DocumentQueueInsertException
	 * @throws InterruptedException
	 */
	private void optimize(String collectionName) throws IOException, CorruptIndexException,	LockObtainFailedException, DocumentQueueInsertException, InterruptedException {
		// When started, optimization goes through the document queue. Otherwise Lucene is run
		// directly on collections/<name>/data/text under the current path.
		if (started) {
			DocumentQueueInterface docQueue = GlobalSystem.getSingleInstance().getDocumentQueue();
			OptimizeIndexDocument document = new OptimizeIndexDocument();
			docQueue.addDocument(collectionName, document);
			
			UpdateIndexDocument updateIndexDocument = new UpdateIndexDocument();
			docQueue.addDocument(collectionName, updateIndexDocument);
			
	        // This polls every 100 ms until the queue counter reaches zero, blocking the console
	        // with no timeout.
	        while(docQueue.getCounter() > 0){
	            Thread.sleep(100); // Waits for queue to be empty
	        }
		} else {
			File dir = new File(path, COLLECTIONS_DIR);
			File subDir = new File(dir, collectionName);

			optimize(new File(subDir, TEXT_INDEX_PATH));
		}
	}
	
	private void optimizePath(BufferedReader in) throws CorruptIndexException,
			LockObtainFailedException, IOException {
		String[] args = getArgs(in);
		// getArgs never returns null; empty input returns without doing anything. Only the first
		// argument is used.
		if (args == null || args.length == 0)
			return;
		optimize(new File(args[0]));
	}
	
	/**
	 * Optimizes the index in the given directory
	 * 
	 * @param directory index directory
	 * 
	 * @throws IOException
	 * @throws CorruptIndexException
	 * @throws LockObtainFailedException
	 */
	private void optimize(File directory) throws IOException, CorruptIndexException, LockObtainFailedException {
		if (!directory.exists()) {
			System.out.println("Directory does not exist!"); // TODO localization //$NON-NLS-1$
			return;
		}

		FSDirectory fsDir = FSDirectory.getDirectory(directory);
		IndexWriter writer = new IndexWriter(fsDir, null);
		writer.optimize();
		writer.close();
		System.out.println("Optimized"); // TODO localization //$NON-NLS-1$
	}

	/**
	 * Shuts down the local system instance directly
	 * 
	 * @throws InterruptedException
	 */
	public void localShutdown() throws InterruptedException {
		System.out.println("Local shutdown started..."); // TODO localization //$NON-NLS-1$
		GlobalSystem.getSingleInstance().shutdown(false, true, null, Locale.getDefault(), false, true);
		System.out.println("Local shutdown complete."); // TODO localization //$NON-NLS-1$
		started = false;
	}
	
	/**
	 * Stops SUPA system
	 * 
	 */
	public void shutdown() {
		System.out.println("Shutting down..."); // TODO localization //$NON-NLS-1$
		// This uses the same config file as start. started is cleared only once Shutdown.main
		// returns.
		Shutdown.main(new String[]{getConfigFilePath()});
		started = false;
	}
	
	/**
	 * Starts SUPA with the current configuration file
	 * 
	 */
	public void startup() {
		Startup.main(new String[]{getConfigFilePath()});
		// started is set only if Startup.main returns without throwing; otherwise the console
		// stays not started.
		started = true;
	}
	
	private static void exit() {
		System.out.println("Exitting JVM"); // TODO localization //$NON-NLS-1$
		System.exit(0);
	}
	
	/** Starts the interactive console
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		new Console().run();
	}
}
