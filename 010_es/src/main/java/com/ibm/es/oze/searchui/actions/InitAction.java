package com.ibm.es.oze.searchui.actions;

import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.common.SystemPropertiesManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

/**
 * A plugin class to set up the configuration, build info and logging at
 * start up time.
 * 
 */
public class InitAction implements PlugIn {

	/**
	 * initialize the plugin.
	 * 
	 * @param servlet
	 *            <code>ActionServlet</code>
	 * @param config
	 *            <code>ModuleConfig</code>
	 * @throws ServletException
	 *             if an Servlet exception has occurred, that is not handled by
	 *             this method
	 */
	public void init(ActionServlet servlet, ModuleConfig config)
			throws ServletException {
		ServletContext context = servlet.getServletContext();
		// The system properties get the servlet context first, then the configuration is set up,
		// so the logger below is configured from properties that are already loaded.
		SystemPropertiesManager.initContext(context);
		ConfigManager.setupConfigManager(context);

		loadBuildInfo(context);
		LogUtil.setupRootLogger(ConfigManager.getServletContextConfigProperties());
	}

	public void destroy() {
	}

	/**
	 * Load the build info values from WEB-INF/bldinfo.txt
	 */
	public static void loadBuildInfo(ServletContext context) {
		// Both values start as "" and stay so if the file is missing or unreadable; every error is
		// swallowed and both setters are still called.
		String levelInfo = "";
		String buildInfo = "";
		try {
			BufferedReader in = null;

			try {
				String configFilePath = context.getRealPath("WEB-INF/bldinfo.txt");
				in = new BufferedReader(new FileReader(new File(configFilePath)));

				if (in != null) {
					for (String line = in.readLine(); line != null; line = in
							.readLine()) {
						// Keys are matched without regard to case, and a later matching line
						// overwrites an earlier one, for example "Level: 20" gives "20".
						if (line.toLowerCase().startsWith("level:")) {
							levelInfo = line.substring(new String("level:")
									.length()).trim();
						} else if (line.toLowerCase().startsWith("vrcf:")) {
							buildInfo = line.substring(new String("vrcf:")
									.length()).trim();
						}
					}
				}
			} catch (Exception e) {
			} finally {
				// Closed in finally so the reader is released even when reading fails part way.
				if (in != null) {
					in.close();
				}
			}
		} catch (Exception e) {
		}

		// Process build info
		ConfigManager.setBuildLevel(levelInfo);
		ConfigManager.setReleaseLevel(buildInfo);
	}
}
