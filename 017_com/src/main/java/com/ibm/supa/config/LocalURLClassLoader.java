/*
 * Builds a class loader over configured paths resolved against a base directory. It chains to the
 * given parent, or to this class's own loader when the parent is null.
 */
package com.ibm.supa.config;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

public class LocalURLClassLoader implements ClassLoaderConfig
{	
	private String[] relativePaths;
	
	public void setRelativePaths(String[] relativePaths) {
		this.relativePaths = relativePaths;
	}

	public void setRelativePaths(List<String> relativePaths) {
		this.relativePaths = relativePaths.toArray(new String[ relativePaths.size()]);
	}
	
	public ClassLoader createClassLoader(String baseDirPath, ClassLoader parent)
	{
		if( parent == null )
			parent = getClass().getClassLoader();
		
		// With no paths configured there is nothing to add, so the parent itself is returned.
		if( relativePaths == null || relativePaths.length == 0 )
			return parent;
		
		// change the relative paths to absolute paths
		try
		{
			URL[] absoluteURLs = new URL[ relativePaths.length];
			int ct = 0;
			for( String path : relativePaths )
				absoluteURLs[ ct++] = new File( baseDirPath, path).toURL();
			
			return new URLClassLoader( absoluteURLs, parent);
		}
		catch( Exception e )
		{
			// Any failure while building the URLs falls back to the parent after printing the
			// stack trace.
			System.err.print("Problem loading class-loader. Using parent/default instead. Exception was: ");
			e.printStackTrace();
			return parent;
		}
	}
}
