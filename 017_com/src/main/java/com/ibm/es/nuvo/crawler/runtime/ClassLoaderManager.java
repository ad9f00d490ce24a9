/*
 * Hands out one class loader per crawler ID, created on first request and cached until removed,
 * plus uncached loaders for temporary use. Every loader gets the same parent, taken from the
 * constructor argument or, when that is null, from the constructing thread's context class loader.
 * The cache map is guarded by its own lock, so lookups and removals from different threads don't
 * interfere.
 */
package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.crawler.util.loader.ExtClassLoader;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

final class ClassLoaderManager {
	private static final String COPYRIGHT = "Example Confidential "
			+ "OCO Source Materials "
			+ "Program Number: 5724-V36 " + "(c) Copyright Example Corp. 2006, 2008. "
			+ "All Rights Reserved."
			+ "The source code for this program is not published "
			+ "or otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Used for loaders from newTempLoader, which are never stored in crawlerLoaders, so a
	 * getLoader call with this ID still builds its own cached loader.
	 */
	private static final String TEMP_CRAWLER_ID = "temp-crawler";

	/**
	 * The crawler ID is kept only for toString; the superclass receives a null name.
	 */
	public final class CrawlerClassLoader extends DynamicClassLoader {
		private final String crawlerId;

		private CrawlerClassLoader(String crawlerId, ClassLoader parent) {
			super(null, parent);
			this.crawlerId = crawlerId;
		}

		@Override
		public void addClasspath(String classpath) {
			super.addClasspath(classpath);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();

			// Output is the class name, the crawler ID and each classpath URL, each followed by a
			// separator, so the string ends with a comma when URLs are present.
			sb.append(getClass().getName()).append(':');
			sb.append(crawlerId).append(':');

			URL[] urls = super.getURLs();
			if (urls != null) {
				for (int i = 0; i < urls.length; i++) {
					sb.append(urls[i]).append(',');
				}
			}

			return sb.toString();
		}
	}

	private abstract class DynamicClassLoader extends ExtClassLoader {
		private DynamicClassLoader(String name, ClassLoader parent) {
			super(name, parent);
		}

		@Override
		public void addClasspath(String classpath) {
			super.addClasspath(classpath);
		}
	}

	private final ClassLoader parent;

	private final Map<String, CrawlerClassLoader> crawlerLoaders;

	ClassLoaderManager(ClassLoader parent) {
		if (parent == null) {
			this.parent = Thread.currentThread().getContextClassLoader();
		} else {
			this.parent = parent;
		}

		this.crawlerLoaders = new HashMap<String, CrawlerClassLoader>();
	}

	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "DP", justification = "No Need")
	public CrawlerClassLoader newTempLoader() {
		return new CrawlerClassLoader(TEMP_CRAWLER_ID, parent);
	}

	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "DP", justification = "No Need")
	public CrawlerClassLoader getLoader(String crawlerId) {
		if (crawlerId == null || crawlerId.length() == 0) {
			throw new IllegalArgumentException();
		}

		CrawlerClassLoader loader;
		synchronized (crawlerLoaders) {
			loader = crawlerLoaders.get(crawlerId);
			if (loader == null) {
				loader = new CrawlerClassLoader(crawlerId, parent);
				crawlerLoaders.put(crawlerId, loader);
			}
		}

		return loader;
	}

	/**
	 * Only forgets the cached entry; existing references keep working, and the next getLoader for
	 * the ID builds a new loader.
	 */
	public void removeLoader(String crawlerId) {
		if (crawlerId == null || crawlerId.length() == 0) {
			throw new IllegalArgumentException();
		}

		synchronized (crawlerLoaders) {
			crawlerLoaders.remove(crawlerId);
		}
	}
}
