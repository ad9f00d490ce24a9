/*
 * Command-line tool that prints the tags of documents in one collection. main checks for at least
 * three arguments, resolves the global configuration file and initializes configuration and
 * release info. It then looks up the collection's tag index path and opens its tag manager, folder
 * tag table and sequence-to-URI map reader. The command selects either a dump of every sequence id
 * or the tags of one document, chosen by sequence id or by URI. The map reader is closed in a
 * finally block, and any exception is printed as a stack trace rather than rethrown.
 */
package com.ibm.es.nuvo.tag;

import com.ibm.es.nuvo.analytics.db.FolderTagsTable;
import com.ibm.es.nuvo.api.ManagerFactory;
import com.ibm.es.nuvo.api.Tag;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.logging.audit.AuditLogManager;
import com.ibm.es.nuvo.logging.audit.SequenceToUriMapReader;
import com.ibm.es.nuvo.manager.TagStructureManager;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;

public class TagDumpTool {
    
    /**
     * Main method.
     * @param args command line parameters.
     */
    public static void main (String[] args) {
        
        // The arguments are the global config path, the collection name and the command;
        // tagsForUri and tagsForSeq need a fourth argument.
        if (args.length < 3) {

            System.err.println("Required at least 3 params");
            printUsage ();
            return;
        }
        
        String absGlobalConfig = null;
        String globalConfig = args[0];
        File fConfig = new File (globalConfig);
        // A missing file prints a formatted message and the usage text, then returns before any
        // configuration is touched.
        if (fConfig.exists ()) {
            absGlobalConfig = fConfig.getAbsolutePath ();
        }
        else {
            Message msg = new Message ("G0045E.GLOBAL_CONFIG_FILE_MISSING", fConfig.getAbsolutePath ());
            System.err.println ( msg.getFormattedTextWithDisplayKey () );
            printUsage ();
            return;
        }

        String collectionName = args[1];

        String command = args[2];

        try {
            
            // Global configuration is initialized and validated first, because the following calls
            // read the install and config paths from it.
            GlobalConfiguration.initialize (absGlobalConfig);
            GlobalConfiguration.getConfiguration().validate ();
            ReleaseInfo.initialize (GlobalConfiguration.getConfiguration().getInstallPath(),
                                    GlobalConfiguration.getConfiguration().getConfigPath());

            String tagPath = ConfigurationManager.getConfigurationManager ().
                   getCollection (collectionName).getIndexPath(IndexDescriptor.IndexType.Tag);
            
            // A collection with no tag index path ends the tool silently, before any table or
            // reader is opened.
            if (tagPath == null) return;
            
            TagManagerImpl tagM = (TagManagerImpl)ManagerFactory.getTagManagerFor
                  (collectionName);
            
            // This table is used only for its count of sequence ids, which bounds both the dump
            // loop and the URI search.
            FolderTagsTable tagT = TagStructureManager.getInstance().
                                   getStructureFor(collectionName);

            SequenceToUriMapReader reader = AuditLogManager.
                openMapReader (collectionName);
            
            // Sequence ids are walked as 0 to seqCount - 1.
            int seqCount = tagT.getSeqIdCount();
            
            try {
                if (command.equals ("all")) {

                    ArrayList<Tag> al = new ArrayList<Tag> ();
                    
                    for (int i = 0; i < seqCount; i++) {
                     
                        // One list is reused for every document, so it is cleared before
                        // getTagsForDocument fills it.
                        al.clear ();
                        tagM.getTagsForDocument (i, al);
                        
                        System.out.println ("URI: [" + reader.getUri (i) + "]");
                        
                        System.out.print ("Tags:");
                        // A document with no tags prints the single marker <None> instead of an
                        // empty line.
                        if (al.size () == 0) {
                            System.out.print (" <None>");
                        }
                        else {
                            for (Tag tagI: al) {
                                System.out.print (" [" + tagI.getName () + "]");
                            }
                        }
                        
                        System.out.println ();
                        
                    }
                    
                }
                else if (command.equals ("tagsForUri") ||
                         command.equals ("tagsForSeq")) {
                    
                    // With a missing fourth argument the tool returns early, and the finally block
                    // still closes the reader.
                    if (args.length < 4) {
                        System.err.println ("Missing param for command: " + command);
                        printUsage ();
                        return;
                    }
                    
                    int seqId = 0;
                    String uriOrSeqId = args[3];
                    
                    if (command.equals ("tagsForSeq")) {
                        // A non-numeric value throws NumberFormatException, which the outer catch
                        // prints as a stack trace.
                        seqId = Integer.parseInt (uriOrSeqId);
                    }
                    else {
                        // If no URI matches, -1 comes back and is passed on as the sequence id.
                        seqId = getSeqIdForUri (reader, uriOrSeqId, seqCount);
                    }
                    
                    ArrayList<Tag> al = new ArrayList<Tag> ();
                    tagM.getTagsForDocument (seqId, al);
                    
                    System.out.print ("Tags:");
                    if (al.size () == 0) {
                        System.out.print (" <None>");
                    }
                    else {
                        for (Tag tagI: al) {
                            System.out.print (" [" + tagI.getName () + "]");
                        }
                    }

                }
                else {
                    System.err.println ("invalid command: " + command);
                    printUsage ();
                    return;
                }
            }
            finally {
                // Runs on every path through the command handling, including usage errors and
                // exceptions.
                AuditLogManager.closeMapReader (reader);
            }

        }
        catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /**
     * Scans sequence ids from 0 upward and returns the first whose mapped URI exactly equals uri;
     * for example, with seqCount 3 and the URI at id 2, it reads ids 0, 1 and 2 and returns 2. It
     * returns -1 when nothing matches or seqCount is 0.
     */
    private static int getSeqIdForUri (SequenceToUriMapReader reader, String uri, int seqCount) throws ExtendedException {
        
        for (int i = 0; i < seqCount; i++) {
            
            String uriFromIndex = reader.getUri (i);

            if (uriFromIndex.equals (uri)) {
                return i;
            }
        }
        
        return -1;
    }
    
    /**
     * Usage goes to standard output, while the error lines that precede it go to standard error.
     */
    private static void printUsage () {
        
        PrintStream out = System.out;
        
        out.println ("Usage: java " + TagDumpTool.class.getName () + 
                     " <global config> <collection name> <command> <command_arguments>*\n");

        out.println ("<global config>   global config file");
        out.println ("<collection name> name of collection to debug");
        out.println ("<command>         command to execute.");
        out.println ("  all - dump all uris and their flags.");
        out.println ("  tagsForUri <uri> - dump all tags for the specified uri.");
        out.println ("  tagsForSeq <seqId> - dump all tags for the specified seqId.");       
    }
}
