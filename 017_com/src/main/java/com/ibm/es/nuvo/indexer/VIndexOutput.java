/*
 * Wraps a Lucene IndexOutput so that each write goes to the local file and, when a Replicator is
 * set, is also posted to "LocalIndexOutputService" as a Properties message keyed by this object's
 * hashCode. VFSDirectory.createOutput builds these and sends the same hashCode in its createOutput
 * message, which ties the later posts to that file. Seeks and writes are posted only for file
 * names that filterOut lets through, while flush and close are posted for every file. In each
 * method the local call runs before the post, so a local IOException stops the post.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.network.remote.LocalIndexOutputService;
import com.ibm.es.nuvo.network.remote.Replicator;

import java.io.IOException;
import java.util.Properties;

import org.apache.lucene.store.IndexOutput;

public class VIndexOutput extends IndexOutput
{
    private IndexOutput indexOutput;
    
    /**
     * The file name passed to createOutput, read only by filterOut.
     */
    String name;
    
    Replicator replicator;
  
    public VIndexOutput(IndexOutput indexOutput, String name, Replicator replicator){
    	
        this.indexOutput = indexOutput;
        this.name = name;
        this.replicator = replicator;
    }
  
    public void close()
        throws IOException     
    {
        // Close is posted whatever filterOut says, so the receiver hears about the close even for
        // files whose writes stayed local.
        indexOutput.close();
        
        if (replicator != null){
            Properties p = new Properties();            
            p.put(LocalIndexOutputService.ObjectIdKey, this.hashCode());
            p.put(LocalIndexOutputService.ActionKey, LocalIndexOutputService.CloseKey);
            p.put(LocalIndexOutputService.ObjectIdKey, this.hashCode());
        
            try {
                replicator.post("LocalIndexOutputService", null, p, null);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } 
        }
    }
    
    public void flush()
        throws IOException     
    {
        // As with close, the flush is posted without the filterOut check.
        indexOutput.flush();
        
        if (replicator != null){
            Properties p = new Properties();            
            p.put(LocalIndexOutputService.ObjectIdKey, this.hashCode());
            p.put(LocalIndexOutputService.ActionKey, LocalIndexOutputService.FlushKey);
            p.put(LocalIndexOutputService.ObjectIdKey, this.hashCode());
        
            try {
                replicator.post("LocalIndexOutputService", null, p, null);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } 
        }
    }
    
    public long getFilePointer()
    {
        return indexOutput.getFilePointer();
    }
    
    public long length()
        throws IOException     
    {
        return indexOutput.length();  	
    }

    // true when writes to this file are not replicated
    private boolean filterOut()
    {
        // Example: "segments_2", "_0.cfs" and "_0.del" give false, so their writes are replicated;
        // "_0.fdt" gives true, so its seeks and writes stay local.
        if(name.startsWith("segments") || name.endsWith(".cfs") || name.endsWith(".del")){
        	
            return false;
        }
        return true;
    }
    
    public void seek(long pos)
        throws IOException     
    {
        indexOutput.seek(pos);  	
        // The check comes after the local seek, so the local file position still moves and only
        // the post is skipped.
        if(filterOut()) return;
        
        if (replicator != null){
            Properties p = new Properties();            
            p.put(LocalIndexOutputService.ObjectIdKey, this.hashCode());
            p.put(LocalIndexOutputService.ActionKey, LocalIndexOutputService.SeekKey);
            // pos is boxed and stored as a Long under PosKey.
            p.put(LocalIndexOutputService.PosKey, pos);
            
            try {
                replicator.post("LocalIndexOutputService", null, p, null);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } 
        }
    }
    
    public void writeByte(byte b)
        throws IOException     
    {
        indexOutput.writeByte(b);  	
        
        if(filterOut()) return;
        
        if (replicator != null){
            Properties p = new Properties();            
            // Each byte is its own post, so a file written through writeByte sends as many
            // messages as it has bytes.
            p.put(LocalIndexOutputService.ActionKey, LocalIndexOutputService.WriteByteKey);
            p.put(LocalIndexOutputService.ByteKey, b);            
            p.put(LocalIndexOutputService.ObjectIdKey, this.hashCode());
        
            try {
                replicator.post("LocalIndexOutputService", null, p, null);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } 
        }
    }
    
    public void writeBytes(byte[] b, int offset, int length)
        throws IOException     
    {
        indexOutput.writeBytes(b, offset, length);
                  
        if(filterOut()) return;
        
        if (replicator != null){
            Properties p = new Properties();            
            p.put(LocalIndexOutputService.ActionKey, LocalIndexOutputService.WriteBytesKey);
            p.put(LocalIndexOutputService.OffsetKey, offset);  
            p.put(LocalIndexOutputService.LengthKey, length);            
            p.put(LocalIndexOutputService.ObjectIdKey, this.hashCode());
        
            try {
                // The message carries offset and length next to the whole array b, not a copied
                // slice of it.
                replicator.post("LocalIndexOutputService", null, p, b);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } 
        }
    }    
}
