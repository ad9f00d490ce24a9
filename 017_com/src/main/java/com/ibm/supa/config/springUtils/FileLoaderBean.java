package com.ibm.supa.config.springUtils;

import com.ibm.supa.config.ConfigurationLoader;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.InitializingBean;

// Reads a file relative to the directory of the application context's configuration file
public class FileLoaderBean extends AppCtxAwareBean implements InitializingBean{
	final String encoding;
	String relativeFilePath;
	String fileContents;
	
	public FileLoaderBean() {
		this(null);
	}
	
	public FileLoaderBean(String encoding) {
		this.encoding = encoding;
	}
	
	public void setRelativeFilePath(String relativeFilePath) throws IOException {
		this.relativeFilePath = relativeFilePath;
	}
	
	/**
	 * Runs after properties are set. relativeFilePath is resolved against the directory of the
	 * context's configuration file, not the working directory.
	 */
	public void afterPropertiesSet() throws Exception {		
		String ctxFilePath = ConfigurationLoader.getFilePath(ctx);
		
		File dir = new File(ctxFilePath).getParentFile();
		File file = new File(dir,relativeFilePath);
		
		// A null encoding, as from the no-arg constructor, makes commons-io use the platform
		// default charset.
		fileContents = FileUtils.readFileToString(file, encoding);	 
	}
	
	// convenience so bean can be ref'd directly and not need prop "fileContents"
	public String toString() {
		// Null until afterPropertiesSet has read the file.
		return fileContents;
	}
}
