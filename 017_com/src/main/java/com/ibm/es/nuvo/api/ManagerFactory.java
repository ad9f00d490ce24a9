/*
 * Static entry points that return manager and service objects by delegating each call directly to
 * a lookup method on an implementation class. The case, system-tag and node managers take no
 * argument, while the folder, tag, file-crawl and repository-crawl services are looked up by case
 * id. This class holds no state of its own.
 */
package com.ibm.es.nuvo.api;

import com.ibm.es.nuvo.analytics.db.DatabaseException;
import com.ibm.es.nuvo.api.network.NodeManager;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CaseManagerImpl;
import com.ibm.es.nuvo.folder.FolderManagerImpl;
import com.ibm.es.nuvo.manager.FileCrawlServiceImpl;
import com.ibm.es.nuvo.manager.RALCrawlServiceImpl;
import com.ibm.es.nuvo.network.NodeManagerImpl;
import com.ibm.es.nuvo.tag.TagManagerImpl;

/**
 * The starting point for obtaining managers.
 * 
 */
public class ManagerFactory {
	private static final String COPYRIGHT =
        "Northwind Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Northwind Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";

	public static CaseManager getCaseManager() {
		return CaseManagerImpl.getInstance();
	}
	
	/**
	 * Declares DatabaseException rather than ExtendedException, so callers handle a different
	 * checked exception here than for tag managers.
	 */
	public static FolderManager getFolderManagerFor(String caseId)
		throws DatabaseException {
		return FolderManagerImpl.getFolderManagerFor(caseId);
	}
	
    public static TagManager getTagManagerFor(String caseId)
        throws ExtendedException {
        return TagManagerImpl.getTagManagerFor(caseId);
    }
    
    public static SystemTagManager getSystemTagManager() {
        return TagManagerImpl.getSystemTagManager();
    }
    
    /**
     * Neither crawl-service lookup declares a checked exception.
     */
    public static FileCrawlService getFileCrawlServiceFor(String caseId)  {
        return FileCrawlServiceImpl.getFileCrawlManagerFor(caseId);
    }
    
    public static RALCrawlService getRALCrawlServiceFor(String caseId)  {
        return RALCrawlServiceImpl.getCrawlManagerFor(caseId);
    }
    
    public static NodeManager getNodeManager() {
        return NodeManagerImpl.getInstance();
    }
}
