package com.ibm.supa.config.springUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.Resource;

public class ResourceLoaderBean implements InitializingBean {
	private String encoding;
	private Resource res;
	private String resourceContents;
	
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public void setResource(Resource res) {
		this.res = res;
	}
	
	/**
	 * getFile throws IOException for resources outside the file system, which switches to reading
	 * the stream instead.
	 */
	public void afterPropertiesSet() throws Exception {
		InputStream in = null;
		try {
			// A null encoding means the platform default charset.
			resourceContents = FileUtils.readFileToString(res.getFile(), encoding);
		}
		catch(IOException ioe) {		
			// resource is not a file, read it as a stream instead
			in = res.getInputStream();
			resourceContents = IOUtils.toString(in, encoding);
		}
		finally {
			if(in != null) {
			    in.close();
			}
		}	 
	}
	
	// convenience so bean can be ref'd directly and not need prop "resourceContents"
	public String toString() {
		// Null until afterPropertiesSet has run.
		return resourceContents;
	}
}
