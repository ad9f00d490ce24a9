/*
 * Snapshot of server performance data, built from the server's responder and database lists. The
 * constructor chooses one of two forms. Type 0 fills responder titles and database names, while
 * any other type fills per-responder statistics and per-database counts and times. Only the arrays
 * of the chosen form are set; the others stay null. ESPerformanceMonitorServer prints these
 * strings into its UDP replies.
 */
package com.ibm.es.ccl.server.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ESPerformanceDataInternalStruct implements Serializable {

    public String[] listResponderTitleCopies; 
    public String[] listDatabasesNames;
    public String[] listResponderStatistics;
    public String[] listDatabasesCounts;
    public String[] listDatabasesTimes;

    private ESServer server;

    public ESPerformanceDataInternalStruct(ESServer server, int type) {
        this.server = server;
        if(type == 0) {
		fillInfoOnly(); 
        } else {
		fillRuntimeStatistics();
	}
    }

    /**
     * Each entry is the description (or "null" if it is missing or empty), a tab, the copy count
     * 1, and a tab, e.g. "orders\t1\t".
     */
    void fillInfoOnly() {
		List list = null;
		
		list = server.getResponders();
		int rlistSize = list.size();
	
		listResponderTitleCopies = new String[rlistSize];
		//
		// listResponderTitleCopies[i] : title \t copies of the title
		//
		StringBuffer buff = new StringBuffer(3096);
		for(int i=0; i<rlistSize; i++) {
			ESResponder responder = (ESResponder) list.get(i);

			if(responder.getDescription() != null && responder.getDescription().length() != 0) {
				buff.append(responder.getDescription());
			} else {
				buff.append("null");
			}
			buff.append('\t');
			buff.append('1');
			buff.append('\t');
			listResponderTitleCopies[i] = buff.toString();
			buff.delete(0, buff.length());
		}
		list = null;

		list = new ArrayList();
		// Copies the server's database list into a new list before building the array.
		list.addAll(server.getListDatabases());
		listDatabasesNames = (String[])list.toArray(new String[list.size()]);
		list = null;
    }

    void fillRuntimeStatistics() {
		List list = server.getResponders();
		int rlistSize = list.size();
		listResponderStatistics = new String[rlistSize];
		StringBuffer buff = new StringBuffer(3096);
		for(int i=0; i<rlistSize; i++) {
			ESResponder responder = (ESResponder)list.get(i);

			// If the responder reports pid -1, its id is used instead. For example, 5 processed,
			// state 2, pid -1, id 3 and average 10 give "5 2 0 3 3 10 ".
			int pid = responder.getPid();
			if(pid == -1)
				pid = responder.getId();
			buff.append(responder.getProcessedMessageCounts());
			buff.append(' ');
			buff.append(responder.getState());
			buff.append(' ');
			buff.append('0');
			buff.append(' ');
			buff.append(pid);
			buff.append(' ');
			buff.append(pid);
			buff.append(' ');
			buff.append(responder.getAverageProcessingTime());
			buff.append(' ');
			listResponderStatistics[i] = buff.toString();
			buff.delete(0, buff.length());
		}    
		list = null;

		// Counts and times come from two separate server lists, and fillStates reads both with the
		// same index.
		listDatabasesCounts = (String[]) server.getListDatabasesCounts().toArray(new String[server.getListDatabasesCounts().size()]);
		listDatabasesTimes = (String[]) server.getListDatabasesTimes().toArray(new String[server.getListDatabasesTimes().size()]);
    }
}
