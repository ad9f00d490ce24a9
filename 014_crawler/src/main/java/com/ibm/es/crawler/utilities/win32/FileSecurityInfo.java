package com.ibm.es.crawler.utilities.win32;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 
 * Implementation of GetNamedSecurityInfo() API which is to retrieve values of 
 * ACE(Access Control Entry) in DACL (account name, domain name and bit mask 
 * of possible access to an object )
 */

public class FileSecurityInfo {
	
	static Logger wlogger = LogManager.instance().getLogger(FileSecurityInfo.class);	
	/**
	 *  Max value used for storing account name 
	 */
	public static final int NAMELENGTH = 1024;

	public static final int WIN_ERROR_FILE_NOT_FOUND = 2;

	/**
	 * Passed to System.loadLibrary in the static initializer. The other win32 helpers in this
	 * package load the same library name.
	 */
	final static String libname = "ffq.rdsutil";

	/**
	 *  Filename to retrieve the security infomation
	 */
	private String filename = null;

	/**
	 *  Owner name defined in security description
	 */
	private byte[] bOwnerName;

	/**
	 *  Owner domain defined in security description
	 */
	private byte[] bOwnerDomain;
	
	/**
	 *  Owner id (SID) defined in security description.
	 * 	This value is a pointer which is used for retrieving the security descriptor. 
	 * 
	 * 
	 */
	private long psid = 0L; // pointer format

	/**
	 *  Group id collected from a security description
	 *  This is used for primary group id.
	 * 
	 */
	private long pgid = 0L; // pointer format
	
	/**
	 * 	Pointer to DACL(a memory buffer)
	 */
	private long pdacl = 0L; 
	
	/**
	 * 	Pointer to PSECURITY_DESCRIPTOR(a memory buffer) [*ppSecurityDescriptor] 
	 */
	private long psecdec;

	
	/**
	 *  Number of ACE in a security description
	 */
	private int numOfACE = 0; // number of entries in ACE
	
	/**
	 *  Pointer to ACE
	 */
	private long pAccessAlowedACE; // pointer the list of entries in ACE


	// Last error code of Windows API
	long lastError;
	
	/**
	 *  Holder of ACLEntry objects
	 */
	ArrayList wAcelist;
	
	/**
	 * Strings cross the JNI boundary as byte arrays in this encoding. The native methods take and
	 * hold bytes, not Java strings.
	 */
	private static final String ENCODE = "UTF-8";
	
	/**
	 *  Constructor
	 */
	public FileSecurityInfo() {
	}

	/**
	 * Converts both strings to UTF-8 and calls the native GetNamedSecurityInfo wrapper. filename
	 * must not be null. A null filepath reaches native code as null. Returns 0 on success,
	 * otherwise a Win32 error code.
	 */
	public int getNamedSecurityInfoJ(String filename, String filepath) {
		// Stored before the native call. debugPrint appends this field to every message it logs.
		this.filename = filename;
		byte[] outfilename = null;
		byte[] secInfo = null;
		
		try {
			outfilename = filename.getBytes(FileSecurityInfo.ENCODE);
		} catch (UnsupportedEncodingException e) {
			wlogger.audit("FileSecurityInfo.getNamedSecurityInfoJ:" + e.getMessage());
			// Every JVM must support UTF-8, so this platform-default fallback is not expected to
			// run.
			outfilename = filename.getBytes();
		}
		
		if ( filepath != null ) {
			try {
				secInfo = filepath.getBytes(FileSecurityInfo.ENCODE);
			} catch (UnsupportedEncodingException e) {
				wlogger.audit("FileSecurityInfo.getNamedSecurityInfoJ:" + e.getMessage());
				secInfo = filepath.getBytes();
			}
		}
		
		return getNamedSecurityInfo(outfilename,secInfo);
	}
	
	/**
	 * JNI call for GetNamedSecurityInfo()
	 * 
	 * @return 0:succeeded others:win32 error
	 */
	private native int getNamedSecurityInfo(byte[] filename, byte[] filepath);

	/**
	 * A null pSid reaches native code as null. seSize is passed through unchanged.
	 */
	public int lookupAccountSidJ(String pSid,long seSize) {
		byte[] byteSid = null;
		if ( pSid != null ) {
			try {
				byteSid = pSid.getBytes(FileSecurityInfo.ENCODE);
			} catch (UnsupportedEncodingException e) {
				wlogger.audit("FileSecurityInfo.lookupAccountSidJ:" + e.getMessage());
				byteSid = pSid.getBytes();
			}
		}
		return lookupAccountSid(byteSid,seSize);
	}	
	
	/** JNI call for LookupAccountSid()
	 * 
	 * @return 0:succeeded others:win32 error
	 */
	private native int lookupAccountSid(byte[] pSid,long seSize);

	/**
	 * JNI call for Get Security Information
	 * 
	 * @param psecurity pointer to the security descriptor
	 */
	public native int getAclInformations(long psecurity);
	
	/** 
	 * Drops PSECURITY_DESCRIPTOR and clears 
	 * ACE list 
	 * 
	 * @return 0:succeeded others:win32 error
	 */	
	public native int cleanSecurityDescription(long psecurity);
	
	/**
	 * JNI call for Get ACE(Access Control Entries) in DACL
	 * @param index : access control entry number
	 * 
	 * @return 0:succeeded others:win32 error
	 */
	public int getACEsJ(long psecurity, int index, String accname, String domainname ,boolean frfile) {
		
		// A null account or domain name is passed to native code as null, not as an empty array.
		byte[] outaccname = null;
		byte[] outdomainname = null;
		if (accname != null) {
			try {
				outaccname = accname.getBytes(FileSecurityInfo.ENCODE);
			} catch (UnsupportedEncodingException e) {
				wlogger.audit("FileSecurityInfo.lookupAccountSidJ:" + e.getMessage());
				outaccname = accname.getBytes();
			}
		}
		if (domainname != null) {
			try {
				outdomainname = domainname.getBytes(FileSecurityInfo.ENCODE);
			} catch (UnsupportedEncodingException e) {
				wlogger.audit("FileSecurityInfo.lookupAccountSidJ:" + e.getMessage());
				outdomainname = domainname.getBytes();
			}
		}
		return getACEs(psecurity, index, outaccname, outdomainname , frfile);

	}
	
	/** JNI call for Get ACE
	 * 
	 * @return 0:succeeded others:win32 error
	 */	
	private native int getACEs(long psecurity, int index, byte[] accname, byte[] domainname, boolean frfile);
	
	/**
	 * Internal API for wrapping malloc
	 */
	public native long malloc();

	/**
	 * Internal API for wrapping free
	 */
	public native void free( long address );

	/**
	 * Internal API for wrapping print
	 */
	public native void print( long address );
	
	/**
	 * Gets filename
	 */
	public String getFilename() {
		return this.filename;
	}

	/**
	 * Sets filename
	 */
	public void setFilename(String fname) {
		this.filename = fname;
	}	
	
	public long getPSID() {
		return this.psid;
	}

	public void setPSID(long value) {
		this.psid = value;
	}

	/**
	 * Gets last error code defined in WinError.h
	 * @return last error code
	 */
	public long getLastError() {
		return this.lastError;
	}

	/**
	 * Gets a pointer to the access control list (ACL) in the new security descriptor.
	 */
	public long getPDacl() {
		return this.pdacl;
	}
	
	/**
	 * Gets a pointer to the group security identifier in the new security descriptor.
	 */
	public long getPGID() {
		return this.pgid;
	}

	/**
	 * Sets last error for Windows API
	 * @param errCode WinError code
	 */
	public void setLastError(long errCode) {
		this.lastError = errCode;
	}	

	/**
	 * Sets the access control list (ACL) in the new security descriptor.
	 */
	public void setPDacl(long value) {
		this.pdacl = value;
	}
	
	/** 
	 * Assigns specified group security identifier in the new security descriptor.
	 */
	public void setPGID(long value) {
		this.pgid = value;
	}
	
	/**
	 * Gets owner domain value
	 * @return owner domain
	 */
	public String getOwnerDomain() {
		// Returns null until setBOwnerDomain has been given a non-null array.
		String out = null;
		try {
			if ( bOwnerDomain != null ){
				out = new String(bOwnerDomain,FileSecurityInfo.ENCODE);
			}
		} catch (UnsupportedEncodingException e) {
			wlogger.audit("FileSecurityInfo.getOwnerDomain:" + e.getMessage());
			// Reached only with non-null bytes, because the null check sits inside the try.
			out = new String(bOwnerDomain);
		}
		return out;
	}

	/**
	 * Gets owner name value
	 * @return owner name
	 */
	public String getOwnerName() {
		// Returns null until setBOwnerName has been given a non-null array.
		String out = null;
		try {
			if ( bOwnerName != null ) {
				out = new String( bOwnerName ,FileSecurityInfo.ENCODE);
			}
		}catch (UnsupportedEncodingException e) {
			wlogger.audit("FileSecurityInfo.getOwnerName:" + e.getMessage());
			out = new String(bOwnerName); 
		}
		return out;
	}

	/** 
	 * Sets owner domain
	 * 
	 * @param domain 
	 */
	public void setBOwnerDomain(byte[] domain) {
		this.bOwnerDomain = domain;
	}	
	
	/** 
	 * Sets owner name
	 * 
	 * @param name
	 */
	public void setBOwnerName(byte[] name) {
		this.bOwnerName = name;
	}
	
	/** 
	 * Gets number of ACE
	 */
	public int getNumOfACE() {
		return numOfACE;
	}

	/**
	 * Gets pointer to ACE.
	 */
	public long getPAccessAlowedACE() {
		return pAccessAlowedACE;
	}
	
	/** 
	 * Sets number of ACE
	 */
	public void setNumOfACE(int numOfACE) {
		this.numOfACE = numOfACE;
	}
	
	/**
	 * Sets pointer to the list of entries in ACE.
	 * 
	 * @param paced
	 */
	public void setPAccessAlowedACE(long paced) {
		this.pAccessAlowedACE = paced;
	}	

	/**
	 * Gets the list whose element holds ACLEntry object.
	 * wAcelist adds ACLEntry objects by JNICall.
	 * 
	 * @return wAcelist list of ACLEntry objects
	 */
	public ArrayList getWAcelist() {
		// Returns the field itself, so changes to the returned list change this object's list. The
		// list is null until setWAcelist is called.
		return wAcelist;
	}
	
	/**
	 * Sets WACEList for ACE objects held in array.
	 * 
	 * @param wAcelist
	 */
	public void setWAcelist(ArrayList wAcelist) {
		this.wAcelist = wAcelist;
	}	

	public void debugPrint( byte[] dbg ) {
		// Decodes with the platform default charset, not with ENCODE as the other methods in this
		// class do.
		wlogger.audit(new String(dbg) + " filename:" + this.filename);
	}
	
	/**
	 * Gets PSECURITY_DESCRIPTOR.
	 */
	public long getPSecDec() {
		return psecdec;
	}
	
	/**
	 * Sets PSECURITY_DESCRIPTOR.
	 * @param psecdec
	 */
	public void setPSecDec(long psecdec) {
		this.psecdec = psecdec;
	}

	static {
		// Runs when the class is initialized. Every native method here needs this library. If the
		// library cannot be found, class initialization fails with UnsatisfiedLinkError.
		System.loadLibrary(FileSecurityInfo.libname);
	}

}
