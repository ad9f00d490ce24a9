package com.ibm.es.nuvo.crawler.adapter.file;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.ItemFinder;
import com.ibm.es.nuvo.crawler.adapter.ItemSet;
import com.ibm.es.nuvo.crawler.util.fenced.ProcessManager;
import com.ibm.es.nuvo.crawler.util.fenced.WinSecurityProcessException;
import com.ibm.es.nuvo.util.uri.FSURIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>File item finder.</p>
 * 
 */
public class FileItemFinder extends ItemFinder {

    static final private String COPYRIGHT =
        "Northwind Confidential " +
        "OCO Source Materials " +
        "5724-R21 " +
        "© Copyright Northwind Ltd.  2006, 2007.   All Rights Reserved. " +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of " +
        "what has been deposited with the U.S. Copyright Office.";
    
    /**
     * This list mirrors the URIs passed to the superclass so that execute can walk them;
     * duplicates are kept.
     */
    private List<String> itemList = new ArrayList<String>();
    private String user;
    private String password;

    @Override
    public void addItem(String uri) {
		super.addItem(uri);
		itemList.add(uri);
    }

    //-------------------------------------------------------------------------
    //Methods for ItemFinder
    //-------------------------------------------------------------------------
	
	public ItemSet execute() throws AdapterException {
		ProcessManager processManager = ProcessManager.getInstance();
		FileItemSet fileItemSet = new FileItemSet();
		try{
		    ArrayList<String> resultList = new ArrayList<String>();
			for(String uri : itemList){
				String filePath;
				
				String loweruri = uri.toLowerCase();
				if (loweruri.startsWith("file://localhost/")) {
					filePath = FSURIUtil.getFileObject(uri).getAbsolutePath();
				} else {
					int index = uri.indexOf("file://");
					if (index == -1) {
						throw new AdapterException(new RuntimeException());
					}
					String fileuri = uri.substring("file:".length());
					filePath = fileuri;
				}
				
				// A WinSecurityProcessException on any item aborts the run and is wrapped in an
				// AdapterException.
				boolean rc = processManager.impersonate(getUser(), getPassword(), filePath);

				if(rc == true){
					resultList.add(uri);
				}
			}
			fileItemSet.setResult(resultList.iterator());
			
			return fileItemSet;
		}catch(WinSecurityProcessException e){
			throw new AdapterException(e);
		}
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String pw) {
		password = pw;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String u) {
		user = u;
	}
}
