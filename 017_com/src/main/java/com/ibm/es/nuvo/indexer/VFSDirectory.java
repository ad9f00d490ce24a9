/*
 * Wraps a local FSDirectory so that Lucene index files are written to disk, while selected
 * operations are also posted to a Replicator under the name "FSDirectoryService". Each post is a
 * Properties message with an "action" and this instance's hashCode as "LocalFSDirectory.objectId",
 * so the receiver can tie the getDirectory, createOutput, deleteFile, touchFile and close messages
 * to one directory. Outputs returned by createOutput are VIndexOutput wrappers that post their own
 * writes. Reads and renames only delegate, and with a null replicator every method just delegates.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.network.remote.LocalIndexOutputService;
import com.ibm.es.nuvo.network.remote.Replicator;

import java.io.IOException;
import java.util.Properties;

import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

public class VFSDirectory extends Directory
{    
    /**
     * Gets every call this class receives; the wrapper adds only the replication posts around it.
     */
    private org.apache.lucene.store.Directory directory;
    int remoteHash;
    private String collectionId;
    /**
     * A null value turns off all posting; each method checks it before building a message.
     */
    private Replicator replicator;
    
    /**
     * Opens the FSDirectory at path and wraps it; indexKey is sent only in the getDirectory
     * message and is not kept.
     */
    public static VFSDirectory getDirectory(String collectionId, String indexKey, String path, Replicator replicator)
    throws IOException
    {
        return new VFSDirectory(FSDirectory.getDirectory(path), collectionId, indexKey, replicator);  
    }
  
    private VFSDirectory(FSDirectory directory, String collectionId, String indexKey, Replicator replicator)
    {
        this.collectionId = collectionId;
        this.directory = directory;
        this.replicator = replicator;
        
        // Sharing the wrapped directory's lock factory means index locks taken through this
        // wrapper are the same ones the FSDirectory uses on disk.
        this.setLockFactory(this.directory.getLockFactory());
        
        if (replicator != null){
            // Properties is a Hashtable, so when a replicator is set, a null collectionId or
            // indexKey makes put throw NullPointerException here.
            Properties p = new Properties();
            p.put("action", "getDirectory");
            p.put("collectionId", this.collectionId);
            p.put("indexKey", indexKey);
            p.put("LocalFSDirectory.objectId", this.hashCode());
            
            try {
                // An InterruptedException from post is printed and swallowed, so construction
                // still succeeds; every post below handles it the same way.
                replicator.post("FSDirectoryService", null, p, null);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }        
        }
    }
    
    public void close()
        throws IOException     
    {
        // The local directory is closed before the close message is built, so if the local close
        // fails it throws and nothing is posted.
        directory.close();
        if (replicator != null){      
            Properties p = new Properties();
            p.put("action", "close");
            p.put("LocalFSDirectory.objectId", this.hashCode());
            try {
                replicator.post("FSDirectoryService", null, p, null);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }        
        }     
    }

    public org.apache.lucene.store.IndexOutput createOutput(java.lang.String name)
        throws IOException     
    {
        // The local output is created first so that the VIndexOutput exists and its hashCode can
        // be sent as the output's object id; that output's later posts carry the same id.
        VIndexOutput vIndexOutput = new VIndexOutput(directory.createOutput(name), name, replicator);
        if(replicator != null){
            Properties p = new Properties();            
            p.put("LocalFSDirectory.objectId", this.hashCode());
            p.put("action", "createOutput");
            p.put("name", name);
            p.put(LocalIndexOutputService.ObjectIdKey, vIndexOutput.hashCode());
                
            try {
                replicator.post("FSDirectoryService", null, p, null);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } 
        }
        return vIndexOutput;
    }
    
    public void deleteFile(java.lang.String name)
        throws IOException     
    {  	
        // The delete is posted before the local delete, so the message goes out even when
        // directory.deleteFile then throws.
        if (replicator != null){
        
            Properties p = new Properties();            
            p.put("LocalFSDirectory.objectId", this.hashCode());
            p.put("action", "deleteFile");
            p.put("name", name);
        
            try {
                replicator.post("FSDirectoryService", null, p, null);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } 
        }
        
        directory.deleteFile(name);    	
    }
    
    public boolean fileExists(java.lang.String name)
        throws IOException     
    {
      return directory.fileExists(name);	
    }
    
    public long fileLength(java.lang.String name)
        throws IOException     
    {
        return directory.fileLength(name);  	
    }
    
    public long fileModified(java.lang.String name)
        throws IOException     
    {
        return directory.fileModified(name);  	
    }
    
    public java.lang.String[] list()
        throws IOException     
    {
        return directory.list();  	
    }
    
    public org.apache.lucene.store.IndexInput openInput(java.lang.String name)
        throws IOException     
    {
        return directory.openInput(name);  	
    }
    
    public void renameFile(java.lang.String from, java.lang.String to)
        throws IOException     
    {
        // Renames are applied only locally; no message is posted for them.
        directory.renameFile(from, to);  	
    }
    
    public void touchFile(java.lang.String name)
        throws IOException     
    {
        // Unlike deleteFile, the local touch runs first, so a touch that fails posts nothing.
        directory.touchFile(name); 
        
        if (replicator != null){
        
            Properties p = new Properties();            
            p.put("LocalFSDirectory.objectId", this.hashCode());
            p.put("action", "touchFile");
            p.put("name", name);
        
            try {
                replicator.post("FSDirectoryService", null, p, null);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } 
        } 	
    }    
}
