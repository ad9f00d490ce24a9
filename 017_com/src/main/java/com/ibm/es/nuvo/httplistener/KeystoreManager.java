/*
 * Prepares the SSL keystore that Jetty configuration files refer to. configureKeystoreIfNeeded
 * scans each config file for a Keystore parameter. On a match it reads the password file and calls
 * generateKeystoreFile to run the JDK keytool if the keystore is missing. It then rewrites any
 * placeholder password tokens in that config with the real password. main runs keystore generation
 * on its own from the command line, after loading the global configuration that supplies the Java
 * home.
 */
package com.ibm.es.nuvo.httplistener;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.util.FileUtils;
import com.ibm.es.nuvo.util.OSUtils;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.stream.StreamGobbler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.regex.Matcher;

public class KeystoreManager 
{

	private static final String copyright =
		"IBM Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright IBM Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been deposited " +
		"with the U.S. Copyright Office.";

	private static final String KeytoolWindows = "keytool.exe";
	private static final String KeytoolUnix = "keytool";
	/**
	 * The placeholders are passed to replaceAll as regular expressions, so the dot in each matches
	 * any character.
	 */
	private static final String KeystorePasswordPlaceholder= "keystore.password";
	private static final String KeyPasswordPlaceholder = "key.password";
	private static final String KeystoreParam = "name=\"Keystore\"";

	public static void configureKeystoreIfNeeded(
			String keystoreFile, String[] configFiles, String passwordFile)
			throws IOException {
		File keystore = new File(keystoreFile);
		for (String configFile : configFiles) {
			// Null or absent config files are skipped silently, and a file without the Keystore
			// parameter is left untouched.
			if (configFile != null && new File(configFile).exists()) {
				byte[] configBytes = FileUtils.readFile(configFile);
				String configContent = new String(configBytes, "UTF-8");
				
				// Check for any jetty config that requires the keystore
				if (configContent.contains(KeystoreParam)) {
					// Grab the password from the password file, create keystore if needed
					byte[] passwordBytes = FileUtils.readFile(passwordFile);
					String password = new String(passwordBytes, "UTF-8");
					if (!keystore.exists()) {
						String hostname = GlobalConfiguration.getConfiguration().getHostname();
						// The one password read from the file is used as both the key password and
						// the store password.
						generateKeystoreFile(keystore, hostname, password, password);
					}
					
					// replace password in jetty config if it contains any password tags
					if (configContent.contains(KeystorePasswordPlaceholder) ||
							configContent.contains(KeyPasswordPlaceholder)) {
						// quoteReplacement keeps any $ or backslash in the password literal
						// instead of treating it as a group reference or escape.
						configContent = configContent.replaceAll(KeystorePasswordPlaceholder, Matcher.quoteReplacement(password));
						configContent = configContent.replaceAll(KeyPasswordPlaceholder, Matcher.quoteReplacement(password));
						// The config is overwritten in place only when a placeholder was found.
						FileOutputStream fo = null;
						try {
							fo = new FileOutputStream(configFile);
							fo.write(configContent.getBytes("UTF-8"));
						} finally {
							if (fo != null) {
								fo.close();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns false without running keytool if the keystore path is already a regular file.
	 * Otherwise it returns true only when keytool exits with 0 and the file then exists.
	 */
	public static boolean generateKeystoreFile(File keystore, String hostname, String keyPassword, String storePassword) throws IOException {
		if (keystore.isFile()) {
			return false;
		}
		
		String javaHome = GlobalConfiguration.getConfiguration().getJavaHome();
		String keystoreExe = OSUtils.isWindows() ? KeytoolWindows : KeytoolUnix;
		// keytool is located under the configured Java home's bin directory, not looked up on the
		// PATH.
		String keystoreProgram = javaHome + File.separator + "bin" + File.separator + keystoreExe;
		
		Vector<String> keystoreParams = new Vector<String>();
		keystoreParams.add(keystoreProgram);
		keystoreParams.add("-genkey");
		keystoreParams.add("-keystore");
		keystoreParams.add(keystore.getAbsolutePath());
		keystoreParams.add("-alias");
		keystoreParams.add("jetty");
		keystoreParams.add("-keyalg");
		keystoreParams.add("RSA");
		keystoreParams.add("-dname");
		hostname = hostname.replaceAll(",", "\\,");
		keystoreParams.add("CN=" + hostname);
		keystoreParams.add("-keypass");
		keystoreParams.add(keyPassword);
		keystoreParams.add("-storepass");
		keystoreParams.add(storePassword);
		
		String[] params = keystoreParams.toArray(new String[keystoreParams.size()]);
		
		// Passing an argument array hands the password and hostname to keytool as separate
		// arguments, with no shell parsing.
		Process nativeProcess = Runtime.getRuntime().exec(params);
		
		StreamGobbler errorGobbler = new StreamGobbler(
				nativeProcess.getErrorStream(), "ERROR", System.err);

        // any output?
        StreamGobbler outputGobbler = new StreamGobbler(
                        nativeProcess.getInputStream(), "OUTPUT");
            
        // Both output streams are handed to their own gobblers before waitFor, since a child whose
        // output pipes fill up can block and never exit.
        errorGobbler.start();
        outputGobbler.start();
                    
        int processRc = 0;
        try {
            // If the wait is interrupted, processRc stays 0, so the result falls back to whether
            // the keystore file exists at that moment.
            processRc = nativeProcess.waitFor();
		} catch (InterruptedException ie) {
			// Do nothing with this
		}
		if (0 != processRc)
		{
			return false;
		}
		else
		{
	        return keystore.isFile();
		}
	}
	
	public static void main(String[] args) {
		// Five arguments are required: config path, keystore path, hostname, key password and
		// store password. With fewer, it prints usage and returns.
		if (args.length < 5) {
			System.out.println("KeystoreManager config.xml keystorePath hostname key.password keystore.password");
			return;
		}
		
		try {
			// The configuration must be loaded first because generateKeystoreFile reads the Java
			// home from it.
			GlobalConfiguration.initialize(args[0]);
			if (generateKeystoreFile(new File(args[1]), args[2], args[3], args[4])) {
				return;
			} else {
				System.err.println("Failed to generate keystore, make sure file does not exist already");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
}
