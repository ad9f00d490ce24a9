package com.ibm.es.nuvo.crawler;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.dataio.ingest.IngestManager;

/**
 * This class provides methods to query services supported by crawlers.
 */
public class CrawlerRegistry {

	private static final String COPYRIGHT = "IBM Confidential " + "OCO Source Materials " //$NON-NLS-1$  //$NON-NLS-2$
	 + "Program Number: 5724-V36 " + "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." //$NON-NLS-1$  //$NON-NLS-2$
	 + "The source code for this program is not published or " //$NON-NLS-1$ 
	 + "otherwise divested of its trade secrets, irrespective of what has been " //$NON-NLS-1$ 
	 + "deposited with the U.S. Copyright Office."; //$NON-NLS-1$ 

	private static final String RELINFO_SYSTEM = "System"; //$NON-NLS-1$
	private static final String RELINFO_SECURITY = "SecuritySupported"; //$NON-NLS-1$
	private static final String RELINFO_COMPOUNDDOC = "CompoundDocumentSupported"; //$NON-NLS-1$

	private static Object compoundDocumentSupportedLock = new Object();
	private static Boolean compoundDocumentSupported = null;
	
	private static Object globalACLSupportedLock = new Object();
	private static Boolean globalACLSupported = null;

	/**
	 * Returns <code>true</code> if the release info reports compound document support;
	 * otherwise returns <code>false</code>.
	 * @return <code>compoundDocumentSupported</code> specifies if the feature is activated or not.
	 */
	public final static boolean isCompoundDocumentSupported() {
		// The value is read once and cached for the life of the JVM; later changes to the release
		// info are not seen.
		synchronized(compoundDocumentSupportedLock) {
			if (compoundDocumentSupported == null) {
				ReleaseInfo rel = ReleaseInfo.getReleaseInfo();
				try {
					// A missing release info counts as "not supported" rather than an error.
					compoundDocumentSupported = (rel!=null)?rel.getValueAsBoolean(RELINFO_SYSTEM, RELINFO_COMPOUNDDOC, false):false;
				} catch (ExtendedException e) {
					// A failed read is cached as false too, so it is never retried.
					compoundDocumentSupported = false;			
				}
			}
		}
		// Safe to unbox here, because the block above always leaves a non-null value.
		return compoundDocumentSupported;
	}

	/**
	 * Returns <code>true</code> if the release info reports global ACL (security) support;
	 * otherwise returns <code>false</code>.
	 * @return <code>globalACLSupported</code> specifies if the feature is activated or not.
	 */
	public synchronized static boolean isGlobalACLSupport() {
		// Same lazy, cache-once pattern as compoundDocumentSupported, with its own lock so the two
		// flags do not block each other.
		synchronized(globalACLSupportedLock) {
			if (globalACLSupported == null) {
				ReleaseInfo rel = ReleaseInfo.getReleaseInfo();
				try {
					globalACLSupported = (rel!=null)?rel.getValueAsBoolean(RELINFO_SYSTEM, RELINFO_SECURITY, false):false;
				} catch (ExtendedException e) {
					// A read failure is cached as false and never retried.
					globalACLSupported = false;			
				}
			}
		}
		return globalACLSupported;
	}
	
	
	/**
	 * Returns <code>true</code> if ingestion is supported, as reported by the ingest manager;
	 * otherwise returns <code>false</code>.
	 */
	public final static boolean isIngestionSupported() {
		return IngestManager.isIngestionSupported();
	}

}
