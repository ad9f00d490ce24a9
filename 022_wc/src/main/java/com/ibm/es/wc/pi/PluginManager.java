/*
 * Loads one crawler plug-in class from a configured class path and exposes it as a prefetch and/or
 * postparse plug-in through one shared instance. init, also reached through otfReconfig, reads the
 * first plug-in configuration and compares the class path and class name with the previous call
 * and with file modification times. When something changed, it releases the old object, builds a
 * fresh class loader, instantiates the class and calls its init. The plug-in references are read
 * and written under m_pluginLock, while the available flag is guarded by the instance monitor.
 */
package com.ibm.es.wc.pi;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.PluginConfig;
import com.ibm.es.wc.err.adm.OpSkipNotice;
import com.ibm.es.wc.util.Strings;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import com.ibm.es.oss.message.Codes;

public class PluginManager {
	private static Logger logger = LogManager.instance().getLogger(
			PluginManager.class);

	/**
	 * Lazily creates the single manager under s_instanceLock, so concurrent first calls create
	 * only one object.
	 */
	public static PluginManager instance() {
		synchronized (s_instanceLock) {
			if (s_instance == null) {
				s_instance = new PluginManager();
			}
		}
		return s_instance;
	}

	private boolean available;

	private static PluginManager s_instance = null;
	private static Object s_instanceLock = new Object();

	/**
	 * Recorded on each reload attempt so the next init can tell whether the configuration changed.
	 */
	private String m_classPath; // these are for remembering the previous setups
	private String m_className;

	private ArrayList<File> m_classPathFiles;
	private ArrayList<URL> m_classPathURLs;
	/**
	 * Time of the last reload; a class path file whose lastModified is at or after this value
	 * forces another reload.
	 */
	private long m_lastLoadTime;
	private PluginClassLoader m_pluginClassLoader;

	private Object m_plugin; // last loaded plug-in object
	private PrefetchPlugin m_pfpi;
	private PostparsePlugin m_pppi;

	private PluginManager() {
		setAvailable(false);
	}

	// OTF reconfig
	public void otfReconfig() {
		init();
	}
	
	public void init() {
		int fid = 1073743133;

		String opName = "Plug-in manager init";

		try {
			// get the "new" classpath/classname from configuration
			ArrayList pluginConfigs = Config.instance()
					.getPluginConfigurations();

			// Only the first configured plug-in is used. A null or empty list means no plug-in,
			// which still counts as a change if one was configured before.
			PluginConfig pluginConfig = (pluginConfigs != null && pluginConfigs
					.size() > 0) ? (PluginConfig) pluginConfigs.get(0) : null;
			String newClassName = null;
			String newClassPath = null;

			if (pluginConfig != null) {
				newClassName = pluginConfig.getClassName();
				newClassPath = pluginConfig.getClassPath();
			}

			// see if the setup has changed
			boolean classPathChanged = (m_classPath == null) ^ (newClassPath == null)
					|| ((m_classPath != null)
							&& !m_classPath.equals(newClassPath));
			// Each flag is true when exactly one of old and new is null, or when both are set and
			// differ; e.g. old "a.jar" with new null gives true through the XOR.
			boolean classNameChanged = (m_className == null) ^ (newClassName == null)
					|| ((m_className != null) && !m_className
							.equals(newClassName));

			// set the files/URLs from the new class path
			ArrayList<File> classPathFiles = null;
			ArrayList<URL> classPathURLs = null;
			// Splits the class path on the platform path.separator (":" if the property is
			// missing) and skips entries for which Strings.isWSN returns true; the lists stay null
			// when no entry survives.
			if (!Strings.isWSN(newClassPath)) {
				String pathSeparator = System.getProperty("path.separator", ":");
				String[] paths = newClassPath.split(pathSeparator, 0);
				String[] trimmed = new String[1];
				File file = null;
				for (int j = 0, k = (paths == null ? 0 : paths.length); j < k; ++j) {
					if (!Strings.isWSN(paths[j], trimmed)) {
						if (classPathFiles == null)
							classPathFiles = new ArrayList<File>(4);
						if (classPathURLs == null)
							classPathURLs = new ArrayList<URL>(4);
						classPathFiles.add(file = new File(paths[j]));
						classPathURLs.add(file.toURI().toURL());
					}
				}
			}

			// if the setup has not changed, see if the files have
			// been modified recently
			if (!classPathChanged && !classNameChanged) {
				// An unchanged setup still reloads if any file on the path was modified at or
				// after the last load time; a missing file reports 0, so it does not trigger this.
				for (int j = 0, k = (m_classPathFiles == null ? 0
						: m_classPathFiles.size()); j < k; ++j) {
					if (m_classPathFiles.get(j).lastModified() >= m_lastLoadTime) {
						classPathChanged = true;
						break;
					}
				}
			}

			// Nothing changed: logs a skip notice and keeps the current plug-in.
			if (!classPathChanged && !classNameChanged) {
				logger.info(new OpSkipNotice(fid, opName).getCrawlerMessage());
				return;
			}

			// Holding m_pluginLock keeps getPrefetchPlugin and getPostparsePlugin from seeing a
			// half-replaced plug-in; the old one is released before the new setup is recorded.
			synchronized (m_pluginLock) {
				// release previous plugin
				_release();

				m_lastLoadTime = System.currentTimeMillis();
				m_classPathFiles = classPathFiles;
				m_classPathURLs = classPathURLs;
				m_classPath = newClassPath;
				m_className = newClassName;
				// With no usable class path or no class name the manager stays empty after the
				// release, so removing the plug-in from the configuration unloads it.
				if (m_classPathURLs == null || m_classPathURLs.size() == 0 || Strings.isWSN(m_className)) {
					return;
				}

				opName = "Load plug-in " + m_className;
				// try loading it only if it changed
				m_pluginClassLoader = new PluginClassLoader(
						m_classPathURLs.toArray(new URL[m_classPathURLs.size()]));
				// A new class loader per reload lets a changed class be loaded again under the
				// same name.
				m_plugin = m_pluginClassLoader.getPlugin(m_className);
				boolean initCalled = false;
				boolean initResult = false;
				// A class implementing both interfaces gets init called only once, through this
				// branch. A false result clears every reference and marks the manager unavailable,
				// so the postparse branch below is then skipped.
				if (m_plugin != null && (m_plugin instanceof PrefetchPlugin)) {
					m_pfpi = (PrefetchPlugin) m_plugin;
					initCalled = true;
					initResult = m_pfpi.init();
					String retVal = String.valueOf(initResult);
					Message msg = new Message(fid, Codes.ES_INFO_WC_PLUGIN_INIT, 
							new Object[] {m_className, retVal});
					logger.info(msg);

					if (!initResult) {
						m_plugin = null;
						m_pfpi = null;
						m_pppi = null;
						this.setAvailable(false);
					} else {
						this.setAvailable(true);
					}
				}

				if (m_plugin != null && (m_plugin instanceof PostparsePlugin)) {
					m_pppi = (PostparsePlugin) m_plugin;
					// Reached only for a postparse-only plug-in, since the prefetch branch has not
					// called init.
					if (!initCalled) {
						initCalled = true;
						initResult = m_pppi.init();
						this.setAvailable(true);
						String retVal = String.valueOf(initResult);
						Message msg = new Message(fid, Codes.ES_INFO_WC_PLUGIN_INIT, 
								new Object[] {m_className, retVal});
						logger.info(msg);

						if (!initResult) {
							m_plugin = null;
							m_pfpi = null;
							m_pppi = null;
							this.setAvailable(false);
						} else {
							this.setAvailable(true);
						}
					}
				}

				Message msg = new Message(fid, Codes.ES_INFO_GENERAL_AUDIT_INFO, opName + " completed successfully.");
				logger.audit(msg);
			}
		} catch (Throwable t) {
			// Any failure, including a missing class or an exception from the plug-in's init, is
			// logged, recorded in the crawler status and makes the crawler request a stop.
			Message msg = new Message(fid, Codes.ES_ERR_WC_PLUGIN, m_className);
			WebCrawlerException wce = new WebCrawlerException(msg, t);
			logger.error(wce.getCrawlerMessage());
			Ant.instance().getAntStatus().addMessageStatus(wce);
			Ant.instance().requestStop();
			m_plugin = null;
		}
	}

	private Object m_pluginLock = new Object();

	public void release() {
		synchronized (m_pluginLock) {
			_release();
		}
	}

	/**
	 * Caller must hold m_pluginLock. For a plug-in implementing both interfaces only the prefetch
	 * release is called; the finally block clears the references even when release throws.
	 */
	private void _release() {
		int fid = 1073744360;
		if (m_plugin == null)
			return;

		try {
			boolean releaseResult = false;

			if (m_pfpi != null) {
				releaseResult = m_pfpi.release();
			} else if (m_pppi != null) {
				releaseResult = m_pppi.release();
			}

			String retVal = String.valueOf(releaseResult);
			Message msg = new Message(fid, Codes.ES_INFO_WC_PLUGIN_RELEASE, 
					new Object[] {m_className, retVal});
			logger.info(msg);
		} catch (Throwable t) {
			Message msg = new Message(fid, Codes.ES_ERR_WC_PLUGIN, m_className);
			WebCrawlerException wce = new WebCrawlerException(msg, t);
			logger.error(wce.getCrawlerMessage());
			Ant.instance().getAntStatus().addMessageStatus(wce);
		} finally {
			m_plugin = null;
			m_pfpi = null;
			m_pppi = null;
		}
	}
	
	static class PluginClassLoader extends URLClassLoader {
		public PluginClassLoader(URL[] urls)
		{
			super(urls);
		}

		/**
		 * loadClass with resolve true links the class before newInstance runs its no-argument
		 * constructor; ClassNotFoundException and instantiation errors propagate to init's catch.
		 */
		public Object getPlugin(String pluginClassName)
				throws ClassNotFoundException, InstantiationException,
				IllegalAccessException {
			// load and initialize the class, then instantiate it
			Class c = loadClass(pluginClassName, true);
			return (c == null) ? null : c.newInstance();
		}
	}
	
	/**
	 * Returns null when no plug-in is loaded or the loaded class is not a PrefetchPlugin.
	 */
	public PrefetchPlugin getPrefetchPlugin()
	{
		synchronized(m_pluginLock)
		{
			return m_pfpi;
		}
	}
	
	public PostparsePlugin getPostparsePlugin()
	{
		synchronized(m_pluginLock)
		{
			return m_pppi;
		}
	}
	
	/**
	 * @return the available
	 */
	public synchronized boolean isAvailable() {
		return available;
	}

	/**
	 * @param available
	 *            the available to set
	 */
	private synchronized void setAvailable(boolean available) {
		this.available = available;
	}

}
