/*
 * Keeps the IP addresses known for each host in an ip table keyed by a 64-bit host hash. setIP
 * scans every stored row and passes each non-null address to the Bucket held under the same hash.
 * update replaces a host's rows with a new address list. The two statements prepared in the
 * constructor are shared by every update call, so the public methods are synchronized on the
 * instance and clear the statements when they finish; close releases them along with the
 * connection.
 */
package com.ibm.es.nuvo.crawler.web.db.tables;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.db.DBConnection;
import com.ibm.es.nuvo.crawler.web.error.WCException;

import java.net.InetAddress;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class IPTable extends AbstractTable {
    private static final String copyright=
        "Northwind Confidential "
        + "OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright Northwind Ltd. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or "
        + "otherwise divested of its trade "
        + "secrets, irrespective of what has been deposited "
        + "with the U.S. Copyright Office.";

    private DBConnection connection;
    private PreparedStatement stmDelete;
    private PreparedStatement stmInsert;

    public static IPTable getInstance(String tablespace){
        // The cast holds only as long as the base lookup returns an object of the class it is
        // given.
        return (IPTable)getInstance(tablespace,IPTable.class);
    }

    IPTable(String tablespace)throws WCException,SQLException{
        super(tablespace);
        connection=getConnection();
        stmDelete=connection.prepareStatement("DELETE FROM %s.ip WHERE hosthash = ?");
        stmInsert=connection.prepareStatement("INSERT INTO %s.ip(hosthash, address) VALUES (?,?)");
    }

    public synchronized void setIP(HashMap<Hash64, Bucket> hosts) throws WCException,SQLException{
        updateLastUsed();
        PreparedStatement stm=null;
        ResultSet rs=null;
              
        try{
        	
            // Reads with UR (uncommitted read), so the scan takes no row locks. Rows whose hash
            // has no Bucket in the map are skipped, and a host with several rows gets each address
            // added in turn.
            stm=connection.prepareStatement("SELECT hosthash,address FROM %s.ip with UR");
            rs=stm.executeQuery();
            while(rs.next()){
                long hosthash=rs.getLong(1);
                byte[] iparray=rs.getBytes(2);
                
                //skip rows without an address
                if(rs.wasNull()) continue;
                
                Bucket buc=hosts.get(new Hash64(hosthash));
                if(buc!=null){
                    buc.addIPAddress(iparray);
                }
            }
        }finally{
            close(rs);
            close(stm);
        }        
     }
    
    public synchronized int[] update(long hosthash,ArrayList<InetAddress> ArrayList) throws SQLException{
        updateLastUsed();
        //delete the entire entries for hosthash
        //insert all addresses for hosthash
      try{
        // Old rows are deleted first, then each address is stored as InetAddress raw bytes, 4 for
        // IPv4 or 16 for IPv6. With an empty list only the delete runs and the batch has no
        // entries.
        stmDelete.setLong(1, hosthash);
        stmDelete.execute();
        for(InetAddress add:ArrayList){
            stmInsert.setLong(1, hosthash);
            stmInsert.setBytes(2, add.getAddress());
            stmInsert.addBatch();
        }
        return stmInsert.executeBatch();
        }finally{
            // Both shared statements are cleared whether or not a step failed, because later calls
            // reuse them.
            clear(stmDelete);
            clear(stmInsert);
        }
    }

    @Override
    protected void close() {
        close(stmDelete);
        close(stmInsert);
        close(connection);
    }

    @Override
    protected boolean isClosed() {
      return isClosed(connection);
    }
}
