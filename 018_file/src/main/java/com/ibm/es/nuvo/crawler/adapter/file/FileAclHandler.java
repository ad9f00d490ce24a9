/*
 * Decides once, at construction, whether Windows ACLs can be gathered for the given path, then
 * builds ACLs for single files on request. init resets the five flags and, only when global ACL
 * support is on and the platform is Windows, asks the inherited security service about domain
 * membership, NTFS, network path and mapped drive, combining the answers into aclSupport. getAcl
 * returns null unless aclSupport is set; otherwise it joins the parent directory's accounts with
 * the file's own. Checking and lookup failures surface as AdapterException.
 */
package com.ibm.es.nuvo.crawler.adapter.file;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.Acl;
import com.ibm.es.nuvo.crawler.adapter.AclDomain;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.acl.WindowsAclNormalizer;
import com.ibm.es.nuvo.crawler.util.fenced.WinSecurityProcessException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FileAclHandler extends WinApiHandler {
	
	private static final String COPYRIGHT = Copyright.COPYRIGHT;
	
    private static final AclDomain aclDomain = new AclDomain("default", "windowsfs", "native");
		
	
	private boolean aclSupport;
	private boolean isNTFS;
	private boolean isDomain;
	private boolean isNetwork;
	private boolean isMappedDrive;

	/**
	 * All flags are fixed here from f, so later getAcl calls reflect the path given at
	 * construction, not the file passed to getAcl.
	 */
	public FileAclHandler(File f) throws AdapterException {
		
		init(f);
	}
	
	private void init(File f) throws AdapterException {

		/*
		 * The ACL feature is supported only on windows.
		 * - Network path: supported only within a domain
		 * - Local path: requires NTFS; a mapped drive outside a domain
		 *   is not supported
		 */
		
		setNTFS(true);
		setDomain(false);
		setNetwork(false);
		setMappedDrive(false);

		// With these defaults, a non-Windows platform or global ACL support switched off leaves
		// aclSupport false, so getAcl returns null.
		setAclSupport(false);
		
		try {
			if (FileAdapter.isGlobalACLSupport() && isWindows()) {
				setNTFS(true);
				setDomain(false);
				setNetwork(false);
				setMappedDrive(false);

				// Each check may throw WinSecurityProcessException, including IOExceptions from
				// canonical path resolution wrapped by the check methods, and the catch below
				// turns it into an AdapterException.
				checkDomain(); // Check domain
				checkNTFS(f);
				checkNetwork(f);
				checkMappedDrive(f);

				setAclSupport(false);

				// A network path needs a domain; a local path needs NTFS and is rejected only when
				// it is a mapped drive outside a domain. Example: local NTFS mapped drive with no
				// domain gives false, the same drive with a domain gives true.
				if (isNetwork()) { // Network
					if (isDomain()) { // ok
						setAclSupport(true);
					} else { // fail
						setAclSupport(false);
					}
				} else { // Local drive

					if (isNTFS()) { // ok
						if (isDomain() == false
								&& isMappedDrive()) { // fail
							setAclSupport(false);
						} else {
							setAclSupport(true);
						}
					} else { // fail
						setAclSupport(false);
					}
				}
			}
		}
		catch (WinSecurityProcessException e) {
			throw new AdapterException(e);
		}
		catch (ExtendedException ee) {
			throw new AdapterException(ee);
		}
	}
	
	/**
	 * Builds the ACL of the given file from its parent directory and itself
	 * 
	 * @param file - accessing target file
	 * @return the ACL, or null if ACLs are not supported
	 * @throws AdapterException
	 */
	public Acl getAcl(File file) throws AdapterException {
			
		// Check if window ACL can be applied into the caller file.
		if (!isAclSupport()) return null;

		Acl acl = null;
		// Holds the path being queried when a security call fails, so the error message names the
		// directory or the file.
		String logFileName = null;
		try {
			acl = new Acl(aclDomain);
			
    		WindowsAclNormalizer normalizer = new WindowsAclNormalizer();
    		
    		acl.setNormalizer(normalizer);

			String fileName = file.getCanonicalPath();
			String parentDir = file.getParentFile().getCanonicalPath();
			
			// The "(dir)" suffix marks in the error message that the parent directory, not the
			// file, was being queried.
			logFileName = parentDir + "(dir)";
			
			ArrayList<String> accounts = securityService.getACL(parentDir);
			if (accounts != null) {
				for(String account : accounts) {
					// Parent directory accounts are added with the value 1 and the file's own
					// accounts with 2.
					acl.addEntry(account, 1);
				}
			}
			
			logFileName = fileName;
			
			accounts = getSecurityService().getACL(fileName);
			if (accounts != null) {
				for(String account : accounts) {
					acl.addEntry(account, 2);
				}
			}
			
    	}
    	catch (IOException ioe) {

        	// An IOException here comes from resolving a canonical path.
        	Message msg = new Message("C4502E.FILE_OPEN_ERROR");
        	msg.addArgument(file.toString());
        
        	throw new AdapterException(msg, ioe);

    	}
		catch (WinSecurityProcessException wspe) {

        	Message msg = new Message("C4514E.FAIL_TO_GETACL_WINDOWS");
			// The arguments are the queried path, the Win32 error code and its local message, in
			// that order.
			msg.addArgument(logFileName); // File name whose ACL was retrieved
        	msg.addArgument(wspe.getWin32err()); // Win32 Error code
        	msg.addArgument(wspe.getLocalMessageForWindows());  // Win32 Error message

        	throw new AdapterException(msg, wspe);
		}
    	
		return acl;
	}
	
	public boolean isAclSupport() {
		return aclSupport;
	}
	private void setAclSupport(boolean b) {
		this.aclSupport = b;
	}
	
	protected boolean isNTFS() {
		return isNTFS;
	}
	private void setNTFS(boolean b) {
		isNTFS = b;
	}
	private boolean isDomain() {
		return isDomain;
	}
	private void setDomain(boolean b) {
		isDomain = b;
	}
	private boolean isNetwork() {
		return isNetwork;
	}
	private void setNetwork(boolean b) {
		isNetwork = b;
	}
	private void checkDomain() throws WinSecurityProcessException {
		String domain = securityService.getDomainName();
		// A null domain name is taken to mean the machine is not in a domain.
		if (domain == null) {
			setDomain(false);
		} else {
			setDomain(true);
		}
	}
	private void checkNetwork(File f) throws WinSecurityProcessException {
		try {
			String filename = f.getCanonicalPath();
			// A canonical path starting with a backslash, such as a UNC path
			// "\\server\share\a.txt", counts as a network path.
			if (filename.startsWith("\\")) {
				setNetwork(true);
			} else {
				setNetwork(false);
			}
		}
		catch (IOException ioe) {
			throw new WinSecurityProcessException(ioe);
		}
	}
	private void checkNTFS(File f) throws WinSecurityProcessException {
		
		try {
			boolean bret = securityService.isNTFS(f.getCanonicalPath());
			setNTFS(bret);
		}
		catch (IOException ioe) {
		
			throw new WinSecurityProcessException(ioe);
		
		}
	}
	
	private void checkMappedDrive(File f) throws WinSecurityProcessException {
		
		try {
			boolean bret = securityService.isMappedDrive(f.getCanonicalPath());
			setMappedDrive(bret);
		}
		catch (IOException ioe) {
		
			throw new WinSecurityProcessException(ioe);
		
		}
	}
	
	private boolean isMappedDrive() {
		return isMappedDrive;
	}
	private void setMappedDrive(boolean b) {
		isMappedDrive = b;
	}	

}
