package com.ibm.es.nuvo.util.classloader;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a class loader over the jar files and class directories of a plug-in directory.
 */
public class ClasspathBuilder {

	private final List<URL> urls = new ArrayList<URL>();

	/**
	 * Adds the directory itself (for loose classes) and every jar or zip file in it.
	 *
	 * @param dir the directory
	 * @param recursive true to add the subdirectories the same way
	 * @throws IOException if the path is no directory
	 */
	public void addEverythingInDir(String dir, boolean recursive) throws IOException {
		File d = new File(dir);
		if (!d.isDirectory()) {
			throw new IOException("not a directory: " + dir);
		}
		add(d, recursive);
	}

	private void add(File dir, boolean recursive) throws IOException {
		urls.add(dir.toURI().toURL());
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		java.util.Arrays.sort(files);
		for (File f : files) {
			String name = f.getName().toLowerCase();
			if (f.isFile() && (name.endsWith(".jar") || name.endsWith(".zip"))) {
				urls.add(f.toURI().toURL());
			} else if (f.isDirectory() && recursive) {
				add(f, true);
			}
		}
	}

	/**
	 * @return a class loader over what was added, whose parent is the loader of this class
	 */
	public ClassLoader apply() {
		return new URLClassLoader(urls.toArray(new URL[urls.size()]), ClasspathBuilder.class.getClassLoader());
	}
}
