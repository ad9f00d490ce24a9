/*
 * Fills a DB2 database with load-test data: 1000 host rows, then 100 URL rows per host, 100,000 in
 * all. Each URL names as its discoverer a URL from the mirror-image host. Any exception is printed
 * and ends the run.
 */
package com.ibm.es.wc.dbt;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

/**
 *  This test creates a VERY BIG data for load testing.
 */
public class Create82 {

    public static final int S_N_HOSTS = 1000;
    public static final int S_N_URLS_PER_HOST = 100;

   /**
    * Driver Definitions
    */
   private static final String s_db2AppDriverName = "COM.ibm.db2.jdbc.app.DB2Driver";
   private static final String s_db2NetDriverName = "COM.ibm.db2.jdbc.net.DB2Driver";

    public static void main(String[] args) {
        try {
            try {
                // Each driver is loaded on its own; a missing class is only printed, and the run
                // goes on as long as the connection can still be obtained.
                Class.forName(s_db2AppDriverName);
            }
            catch (ClassNotFoundException cnfe) {
                System.out.println( cnfe.getMessage() );
            }
            try {
                Class.forName(s_db2NetDriverName);
            }
            catch (ClassNotFoundException cnfe) {
                System.out.println( cnfe.getMessage() );
            }

            Connection c = DriverManager.getConnection("jdbc:db2:fountain");

            {
                PreparedStatement ps = c.prepareStatement("INSERT INTO fsg.bucketstatus (hostname,hosthash) VALUES (?,?)");
                for (int j=0;j<S_N_HOSTS;j++) {
                    ps.setString(1,"host"+j);
                    // Host j gets hosthash j, the same value its URL rows store as hosthash.
                    ps.setLong(2,j);
                    ps.executeUpdate();
                }
                ps.close();
            }

            {
                // create a bunch of urls doled out by the host
                PreparedStatement ps = c.prepareStatement("INSERT INTO fsg.crawldatarecs (urlstr,urlhash,hosthash,discoverer) VALUES (?,?,?,?)");
                for (int j=0;j<S_N_HOSTS;j++) {
                    for (int k=0;k<S_N_URLS_PER_HOST;k++) {
                        ps.setString(1,"http://foo.example/url"+(j*S_N_URLS_PER_HOST+k));
                        ps.setLong(2,j*S_N_URLS_PER_HOST+k);
                        ps.setLong(3,j);
                        // Example: j=2 and k=5 give urlhash 205, hosthash 2 and discoverer
                        // (1000-2-1)*100+5 = 99705, which is the URL with the same k on host 997.
                        ps.setLong(4,(S_N_HOSTS-j-1)*S_N_URLS_PER_HOST+k);//reverse
                        ps.addBatch();
                    }
                    // One batch of 100 inserts is sent per host, followed by a progress line.
                    ps.executeBatch();
                    System.out.println(" j="+j);
                    System.out.flush();
                }
                ps.close();
            }

            c.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
