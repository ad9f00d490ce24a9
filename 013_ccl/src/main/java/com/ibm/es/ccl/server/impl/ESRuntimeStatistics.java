/*
 * Gathers runtime figures for a server. Heap limit, heap use and the thread list come from a
 * utility class, while properties and the database and responder tables come from the server. Each
 * table row is a String array, and the rows are returned as an Object array.
 */
package com.ibm.es.ccl.server.impl;

import com.ibm.es.ccl.server.IESRuntimeStatistics;
import com.ibm.es.ccl.server.utils.ESCommonUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ESRuntimeStatistics implements IESRuntimeStatistics {
      ESServer server;
      ESRuntimeStatistics(ESServer server) {
         this.server = server;
      }
      public long getMaximumHeapLimit() {
         return ESCommonUtilities.getMaximumHeapLimit();
      }

      public long getCurrentHeapUsed() {
         return ESCommonUtilities.getCurrentHeapSize();
      }
      public Object[] getAllThreads() {
         return ESCommonUtilities.listAllThreads();
      }
      public Properties getProperties() {
         return server.getAdminProperties();
      }
      /**
       * The three server lists are read in parallel by index: row i holds the name, count and time
       * of entry i as strings. The databases list sets the row count, so a shorter counts or times
       * list throws IndexOutOfBoundsException.
       */
      public Object[] getDatabaseStatistics() {
         List databases = server.getListDatabases();
         List counts =  server.getListDatabasesCounts();
         List times =  server.getListDatabasesTimes();

         int len = databases.size();
         List statistics = new ArrayList(len);
         for (int i = 0; i < len; i++) {
            String[] data = new String[3];
            data[0]=databases.get(i).toString();
            data[1]=counts.get(i).toString();
            data[2]=times.get(i).toString();
            statistics.add(data);
         }
         return statistics.toArray();
      }
      /**
       * One row per responder: id, name, numeric state code, processed count and average handling
       * time in milliseconds, all as strings. The state is read without taking the responder's
       * lock.
       */
      public Object[] getResponderStatistics() {
         List responders = server.getResponders();
         List statistics = new ArrayList();
         int len = responders.size();
         for (int i = 0; i < len; i++) {
            ESResponder rp = (ESResponder) responders.get(i);
            String[] data = new String[5];
            data[0]=""+rp.getId();
            data[1]=rp.getName();
            data[2]=""+rp.getState();
            data[3]=""+rp.getProcessedMessageCounts();
            data[4]=""+rp.getAverageProcessingTime();
            statistics.add(data);
         }
         return statistics.toArray();
      }

      }
