package com.ibm.es.crawler.utilities.win32;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.io.UnsupportedEncodingException;

/**
 * Win32 file system helper.
 */

public class WinBaseFile extends Win32APIUtil {

	private static Logger logger = LogManager.instance().getLogger(WinBaseFile.class);
	
	/**
	 * Names the same library that the Win32APIUtil initializer already loads.
	 */
	private final static String libname = "ffq.rdsutil";
	
	/**
	* ntfs status of the datastore
	*/
	private boolean isntfs = true;
	
	public WinBaseFile() {
		super();
	}
	
	/**
	 * check the volume information 
	 * 
	 * Win32 API:GetVolumeInformation()
	 * 
	 * @return boolean isNTFS
	 */	
	public boolean isNTFS( String volbuf) {
		byte[] bwork = null;
		try {
			bwork = volbuf.getBytes(Win32APIUtil.ENCODE);
		} catch (UnsupportedEncodingException e) {			
			// Every JVM supports UTF-8, so this fallback is not expected to run.
			bwork = volbuf.getBytes();
		}
		// checkNTFS returns 0 on failure, and only then is the flag cleared. Any other result
		// leaves the flag unchanged. The flag starts as true, and once it is false this method
		// never sets it back.
		int rc = checkNTFS(bwork);
		
		if(rc == 0) {
			logger.audit("Failed to call GetVolumeInformation() API");
			setNTFS(false);
		}
		logger.audit("File system is NTFS.");
		logger.trace(603986144, "File system is NTFS.");
		return this.isntfs;
	}

	/**
	 * Sets ntfs status
	 * @param b_isntfs true:NTFS false:other than NTFS
	 */
	public void setNTFS(boolean b_isntfs) {
		this.isntfs = b_isntfs;
	}
	
	/**
	 * JNI call
	 * @param drive
	 * @return 0:Failed
	 * 
	 */
	private native int checkNTFS(byte[] drive);

	
	static {
		System.loadLibrary(WinBaseFile.libname);
	}

	
}
