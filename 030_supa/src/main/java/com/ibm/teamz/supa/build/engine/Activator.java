package com.ibm.teamz.supa.build.engine;

import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.client.TeamPlatform;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.teamz.supa.action.ISUPAServiceCaller;
import com.ibm.teamz.supa.action.SUPAServiceLoop;
import com.ibm.teamz.supa.action.ServerController;
import com.ibm.teamz.supa.build.engine.util.SimpleWriter;
import com.ibm.teamz.supa.build.internal.engine.util.CommandLineParser;
import com.ibm.teamz.supa.build.internal.engine.util.PasswordHelper;
import com.ibm.teamz.supa.build.internal.engine.util.ProxyHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.security.GeneralSecurityException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.osgi.service.datalocation.Location;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The activator of the SUPA build engine bundle. Allocates a SUPAServiceLoop
 * which handles SUPA build execution and robot action processing. Provides
 * methods to access various attributes set during bundle activation, such as
 * the bundle location and a handle to the SUPA service loop.
 */
public class Activator extends Plugin {
	
	/**
     * The plug-in ID.
     */
	public static final String PLUGIN_ID = "com.ibm.teamz.supa.build.engine"; //$NON-NLS-1$

	/**
	 * Maximum time to wait for the service loop to finish on shutdown.
	 */
	private static final long SHUTDOWN_WAIT_TIME = 15 * 1000; // 15 seconds
	
	// The shared instance
	private static Activator plugin;
	
	// SUPA service loop
	private SUPAServiceLoop serviceLoop;
	
	// boolean to enable or disable SUPA
	private boolean enableSUPA = false;
	
	// log writer
	private SimpleWriter logWriter;

	/**
	 * The constructor.
	 */
	public Activator() {
	}

	/**
	 * Starts the bundle, creates service loop.
	 * @param context
	 * @throws Exception
	 */
	public void start(BundleContext context) throws Exception {
		// When SUPA is disabled nothing after the flag check runs, so serviceLoop and logWriter
		// stay null; stop() and getServiceCaller() rely on that.
		super.start(context);
		// Save off a pointer to the plugin instance.
		plugin = this;
		// Create the SUPA service loop if SUPA is enabled on the command line.
		CommandLineParser clParser = new CommandLineParser(Platform.getApplicationArgs());
		enableSUPA = clParser.isSUPAEnabled();
		
		if (enableSUPA==false) {
			return;
		}
		
		// The repository is set up first because the service loop is built with it; an error here
		// aborts start before any thread or server is started.
		ITeamRepository repo = getTeamRepository(clParser);
		PrintWriter out = new PrintWriter(System.out);
		logWriter = new SimpleWriter(out);
		// The default writer is set before the loop starts so code reading
		// SimpleWriter.getDefaultWriter() gets this writer; stop() resets it to null.
		SimpleWriter.setDefaultWriter(logWriter);
		serviceLoop = new SUPAServiceLoop(repo, get(clParser.getEngineId()), 1);
		// A daemon thread does not keep the JVM alive; stop() waits for it for at most
		// SHUTDOWN_WAIT_TIME.
		serviceLoop.setDaemon(true);
		serviceLoop.setLogWriter(logWriter);
		serviceLoop.setName("SUPA Service Loop"); //$NON-NLS-1$
		// The server controller starts before the loop thread; stop() reverses this, deactivating
		// the loop before stopping the controller.
		ServerController.start(clParser.getBaseOutputDir());
		// Start the service loop thread.
		serviceLoop.start();
	}

	/**
	 * Maps null to an empty string, so command-line values that are absent are passed on as ""
	 * rather than null.
	 */
	private String get(String value){
		return value!=null ? value : ""; //$NON-NLS-1$
	}

	/**
	 * A password file takes precedence over a command-line password. A missing file yields null,
	 * which becomes an empty password; other I/O or security errors propagate and abort start.
	 */
	private String getPassword(CommandLineParser commandLineParser) throws IOException, GeneralSecurityException {
		
		File passwordFile = commandLineParser.getPasswordFile();
		if (passwordFile != null) {
			try {
				return PasswordHelper.getPassword(passwordFile);
			} catch (FileNotFoundException e) {
				return null;
			}	
		} else {
			return commandLineParser.getPassword();
		}
		
	}

	private ITeamRepository getTeamRepository(CommandLineParser clParser) throws TeamRepositoryException, IOException, GeneralSecurityException {
		ITeamRepository result = null;

		final String uri = get(clParser.getRepository());
		final String user = get(clParser.getUserId());
		final String password = get(getPassword(clParser));
		result = TeamPlatform.getTeamRepositoryService().getTeamRepository(uri, 1);
		// The handler does not log in by itself; it answers each repository challenge with the
		// user and password captured here.
		result.registerLoginHandler(new ITeamRepository.ILoginHandler() {

			@Override
			public ITeamRepository.ILoginHandler.ILoginInfo challenge(ITeamRepository repository) {
				return new ITeamRepository.ILoginHandler.ILoginInfo() {

					@Override
					public String getUserId() {
						return user;
					}

					@Override
					public String getPassword() {
						return password;
					}
					
				};
			}
			
		});
		
		// A proxy is set only when ProxyHelper returns a host for this URI, and it gets the same
		// credentials as the repository login.
		String host = ProxyHelper.getProxyHost(uri);
		if (host != null) {
			int port = ProxyHelper.getProxyPort(uri);
			result.setProxy(host, port, user, password);
		}
		return result;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// The finally block clears the shared instance and calls super.stop even if join or
		// ServerController.stop throws.
		try {
			// Nothing to stop if SUPA is disabled.
			if (enableSUPA==false){
				return;
			}
			else {
				// Fire the shutdown flag.
				if (serviceLoop != null) {
					// deactivate only requests shutdown; join returns after 15 seconds even if the
					// loop is still running, and stop continues regardless.
					serviceLoop.deactivate();
					// Wait for the service loop to die.
					serviceLoop.join(SHUTDOWN_WAIT_TIME);
				}
			}
			// stop the server controller
			ServerController.stop();
			
			// flush the log writer
			if (logWriter!=null) {
				// Flushes and closes the writer created in start, then clears the global default
				// so later getDefaultWriter() calls return null.
				PrintWriter out = logWriter.getWriter();
				out.flush();
				out.close();
				SimpleWriter.setDefaultWriter(null);
			}
		} finally {
			// Clear the plug-in instance.
			plugin = null;
            super.stop(context);
		}
	}
	
	/**
	 * Returns the shared instance.
	 * @return the plugin instance
	 */
	public static Activator getDefault() {
		// Null before start and after stop.
		return plugin;
	}
	
	/**
	 * Return the install location of the SUPA build engine bundle.
	 * @return file location of the SUPA build engine bundle
	 * @throws IOException
	 */
	public static String getBundleLocation() throws IOException {
		String location = null;
		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		if (bundle != null) {
			// Resolves the bundle root to a local URL; the trailing separator is removed, e.g.
			// "/opt/eclipse/plugins/engine/" becomes "/opt/eclipse/plugins/engine". Null if the
			// bundle is not installed.
			URL url = bundle.getEntry("/");
			url = FileLocator.resolve(url);
			IPath ipath = new Path(url.getPath());
			ipath = ipath.removeTrailingSeparator();
			location = ipath.toOSString();
		}
		return location;
	}

	/**
	 * Returns the installation location of the platform.
	 * @return installation location of the platform
	 * @throws IOException
	 */
	public String getPlatformLocation() throws IOException {
		String platformLocation = null;
		Location location = Platform.getInstallLocation();
		if (location != null) {
			URL url = location.getURL();
			url = FileLocator.resolve(url);
			IPath ipath = new Path(url.getPath());
			ipath = ipath.removeTrailingSeparator();
			platformLocation = ipath.toOSString();
		}
		return platformLocation;
	}
	
	// A convenience method for accessing the SUPA service loop.
	public ISUPAServiceCaller getServiceCaller() {
		// Null when SUPA is disabled, since the loop is then never created.
		return serviceLoop;
	}
	
	public boolean isSUPAEnabled() {
		return enableSUPA;
	}
}
