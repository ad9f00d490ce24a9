/*
 * Manages the index partitions of one collection: it hands new partitions to the parser, waits for
 * their index builds, switches finished partitions into search, and merges small partitions into
 * larger ones. All partition state lives in one lazily loaded PartitionInfo, backed by
 * partition_info.ini in the collection's index data directory, and several methods lock it with
 * synchronized blocks while they read it. An update pauses the parser onto a fresh partition,
 * waits for builds up to the old parse partition, starts those partitions in search, then advances
 * the last update partition. A reorg takes the merge lock, groups completed partitions into
 * size-bounded sets, merges each set through an indexer, switches running search managers, and
 * prunes the master deleted-URL table. Failed builds or merges are cleaned up by removing
 * partitions from both the config manager and PartitionInfo.
 */
package com.ibm.es.control.controller.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;
import com.ibm.es.control.controller.common.IComponentControllerConstants;
import com.ibm.es.control.globaldeleteprocessor.client.CtrlGlobalDeleteProcessor;
import com.ibm.es.control.globaldeleteprocessor.common.GlobalURLDeleteDescriptor;
import com.ibm.es.control.indexcopy.client.CtrlIndexCopy;
import com.ibm.es.control.indexer.client.CtrlIndexer;
import com.ibm.es.control.indexer.common.IComponentIndexerConstants;
import com.ibm.es.control.parserdriver.client.CtrlParserDriver;
import com.ibm.es.control.searchmanager.client.CtrlSearchManager;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * Each instance is bound to the collection id given at construction, and every config, partition,
 * indexer and search call it makes is scoped to that id.
 */
public class PartitionedIndexManager  implements IComponentControllerConstants {

    /**
     * Used as the source-file argument of every audit message and exception created here.
     */
    private static final String ES_FILE = "PartitionedIndexManager.java";

    /**
     * Resolved against the collection's index data directory in getPartitionInfo to give the file
     * PartitionInfo loads from and saves to.
     */
    private static final String PARTITION_INFO_FILE = "partition_info.ini";
 
    /**
     * Status strings accepted by updateIndexBuildStatus; any other status is only printed to
     * standard error, but partition info is still saved.
     */
    public static final String PARTITION_INDEX_BUILD_OK = "PARTITION_BUILD_OK";
    public static final String PARTITION_INDEX_BUILD_ERROR = "PARTITION_BUILD_ERROR";
    //
    // String to specify suppression by controller of partition cleanup in case of errors
    //
    public static final String SUPPRESS_PARTITION_CLEANUP = "suppressCleanup";

    //
    // Default Values for controller config properties
    //
    public static final int MonitorMergeStatusTime = 45;   // 45 secs sleep while monitoring merge status

    /**
     * First merge factor tried by createReorgMergeSets; if it yields no merge set, one more
     * attempt is made with multiMergeFactor.
     */
    public static final int MaxMergeFactor = 4;           // max number of partitions to merge in single set


    /**
     * Upper bound on reorg passes in doPartitionReorg; when lazy merging is on the bound is forced
     * to one pass.
     */
    public static final int MaxNumReorgIterations = 2;    //  maximum number of reorg iterations

    /**
     * Returned by getMaxPartsRecommended; a reorg or recommendation proceeds only when the
     * partition count is above it, and lazy merging stops once the count falls to it or below.
     */
    public static final int MaxNumPartsRecommended = 10;  // number of partitions over which reorg recommended

    /**
     * Fallback used by getMaximumPartitionSize when the collection config gives zero or less; a
     * partition larger than the limit is never merged, and a merge set's summed size never exceeds
     * it.
     */
    public static final long MaximumPartitionSize = 125000000;  // Maximum size of partition 

    /**
     * Property key that updateIndexPropAfterBuild writes into each built index's index.prp, with
     * the master deleted-URL table path as its value.
     */
    public static final String DeletedUrlsTableFileProp = "DeletedURLsTableFile";

    /**
     * Name of the master deleted-URL table under <dataRoot>/<colId>; the same name prefixed with
     * "tmp" names the pruned copy built after a merge.
     */
    public static final String DeletedUrlsFilename = "deleted_urls_master.txt";

    /**
     * Loaded from the controller property named by SUPPRESS_PARTITION_CLEANUP; when true,
     * cleanupErrorParsePartitions only audits and returns, so failed parse partitions stay in
     * place.
     */
    private boolean suppressCleanup = false;  // Dont cleanup on errors

        
    /**
     * Source of config manager, system config, indexers, index build managers, search, parser and
     * queue access used by every method.
     */
    ComponentController controller;

    /**
     * Collection id passed at construction; used in all config lookups, paths and audit messages.
     */
    String colId;

    /**
     * Lazily created by getPartitionInfo; mergeSingleSet saves through this field directly, which
     * works because getPartitionInfo has already been called earlier in that method.
     */
    PartitionInfo partitionInfo;
    
    /**
     * Return value of doPartitionReorg when it completes without throwing, whether or not anything
     * was merged.
     */
    private static final long NO_ERROR =  0;

    //
    //  Global indexBuildThread if set of to indicate the Current Index Build in progress
    //
    private Thread currentIndexBuildThread = null;
    
    /**
     * Set by stopIndexBuild(), reset to false at the start of each doPartitionUpdateIndex, and
     * polled by checkIndexBuildsComplete, which aborts the wait when it is true.
     */
    private boolean indexBuildStopped = false;


    /**
     * Cached parser state; getParserRunning re-queries the controller only while this is true, so
     * once false it stays false until doPartitionUpdateIndex or pauseCurrentParser sets it again.
     */
    boolean _parserRunning = false;
    /**
     * Any value of the lazyMergeApproach property other than "true" (case ignored) turns this off,
     * allowing multiple reorg passes and merging every set.
     */
    boolean _lazyMerge = true;
    private int _tempNextValidUpdPart = -1;

    //
    //  Optimization to allow 2 partition merges

    private int multiMergeFactor = 2;
    
    /**
     * All three controller properties are read inside one try, so if an earlier read throws, the
     * later ones keep their field defaults.
     */
    public PartitionedIndexManager(String cid, ComponentController ctrl, 
                                   ExtendedProperties controllerProps ) {
        
        colId = cid;
        controller = ctrl;

        //
        // Setup merge info based on controller configuration
        //
        
        try {
            // Smallest size a merge set must reach while sets are being built in createMergeSets,
            // and the fallback factor in createReorgMergeSets; default 2.
            multiMergeFactor = controllerProps.getPropertyAsInt("multiMergeFactor", 2);
            String str = controllerProps.getProperty("lazyMergeApproach", "true");
            if ( !str.equalsIgnoreCase("true") ) 
            {
                _lazyMerge = false;
            }

         
            // When this property is absent the default false leaves error cleanup enabled.
            suppressCleanup = controllerProps.getPropertyAsBoolean(SUPPRESS_PARTITION_CLEANUP, false);

        } catch ( Throwable t ) {
            // Ignore any exception using defaults
        }
    }

    /**
     * Gets a new partition store path for use by the parser
     */

    public String getNewPartitionStorePath() throws CtrlException {

        int functionId =  855640585;
        
        String storePath = null;
            
        CtrlConfigManager configMgrClient = controller.getConfigManager();

        PartitionInfo partInfo = getPartitionInfo();

        try {
            // The config manager allocates the partition number as a long, which is narrowed to
            // int for PartitionInfo and later lookups; on any failure the error is logged and null
            // is returned instead of throwing.
            int partNum = (int) configMgrClient.addCollectionPartition( colId);
            
            partInfo.addPartition( partNum );
            partInfo.setCurrentParsePartition( partNum);
            partInfo.setPartitionFlag(partNum, PartitionRecord.IN_BUILD );                 

            // Must follow setCurrentParsePartition, because getParserStorePath resolves the path
            // from the current parse partition just set.
            storePath = getParserStorePath(); 
            
        } catch ( CtrlException ce) {
            Logger.log( ce );
        } catch ( Throwable t ) {
            CtrlException.logStackTrace( t );
        }

        // The audit entry is written on failure too, then showing a null store path.
        Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                                   0);
        msg.addArgument("GetNewPartitionStorePath : ret "+ storePath+ " for "+ colId);
        AuditLogger.log( msg);

        return storePath;
    }

    /**
     * A non-null value means an update is in progress; doPartitionUpdateIndex refuses to start
     * while it is set, and getIndexBuildState reports 2 instead of 0.
     */
    protected synchronized Thread getIndexBuildThread() {
        return currentIndexBuildThread;
    }
    
    /**
     * Synchronized with the getter so the marker is read and written under the instance lock.
     */
    protected synchronized void setIndexBuildThread( Thread tid) {
        currentIndexBuildThread= tid;
    }
    
    /**
     * Parser state 0 means not running; any other value means running. A controller error is
     * logged and treated as not running.
     */
    protected boolean getParserRunning() { 
        if ( _parserRunning ) { 
            try { 
                long stateParser = controller.getParserState(colId);
                if ( stateParser != 0 ) {
                    setParserRunning(true);
                }
                else  {
                    setParserRunning(false);
                }
             }
            catch (CtrlException ce) {
                Logger.log( ce );
                    setParserRunning(false);
            }
         }
        return _parserRunning;
    }
    /**
     * Synchronized so the cached flag is written under the instance lock.
     */
    protected synchronized void setParserRunning( boolean running ) {
        _parserRunning =  running;
    }
    
    /**
     * Reads the merge lock held in PartitionInfo, taken by startMerge and released by endMerge.
     */
    public boolean isMergeInProgress() {
        return getPartitionInfo().isMergeInProgress();
    }
   
    /**
     * Returns false while a merge holds the partition lock or the collection's global delete
     * processor reports running; otherwise true. The check takes no lock itself, so
     * doPartitionReorg still relies on startMerge to claim the merge.
     */
    protected boolean canMerge() throws CtrlException {

        int functionId = 0; // canMerge
        Message msg = null;
        
        controller.getConfigManager();

   
        if (isMergeInProgress() ) {
            return false;
        }

        
        // A null processor means none is configured for the collection, which does not block
        // merging.
        CtrlGlobalDeleteProcessor gdpCtrl = controller.getGlobalDeleteProcessor( colId);
        if ( gdpCtrl != null ) {
            if (gdpCtrl.isRunning() ) {
                return false;
            }
        }
        
        return true;
    }

    /**
     * Returns null when fewer than two partitions are given; the list is sorted in place in
     * PartitionRecord's natural order before grouping.
     */
    protected Vector createReorgMergeSets(CollectionConfig colConfig, Vector selectedPartitions ) {

        Message msg = null;

        if (selectedPartitions == null || selectedPartitions.size() == 0 || selectedPartitions.size() == 1 ) {
             return null;
         }


        // sort the partitions
        Collections.sort( selectedPartitions);
        

        // Example with defaults: sets of up to 4 are tried first; if none forms, one retry uses
        // multiMergeFactor 2; if that also gives none, or multiMergeFactor equals 4 so no retry
        // differs, the empty result is returned.
        boolean done = false;
        int mergeFactor = MaxMergeFactor;
        Vector mergeSets = null;

        // Collection config limit, or MaximumPartitionSize when the config gives zero or less.
        long maximumPartSize =  getMaximumPartitionSize( colConfig);
        
        while ( !done ) {
            try {
 
                mergeSets = createMergeSets( selectedPartitions, mergeFactor,  maximumPartSize, false );  

            } catch ( Throwable e) {
                // An exception from createMergeSets ends the loop, returning whatever the previous
                // attempt produced, which is null if it failed on the first try.
                done = true;
            }
            // Any non-empty result is accepted at once, so the smaller factor is only used when
            // the larger one formed no set.
            if ( mergeSets != null && !mergeSets.isEmpty()  ) {
                done = true;
            }
            else if ( mergeFactor != multiMergeFactor ) {
                // retry with the smaller merge factor
                mergeFactor = multiMergeFactor;
            }
            else {
                done = true;
            }
        }

        return mergeSets;
    }


    private int getMaxPartsRecommended () {
        return MaxNumPartsRecommended;
    }
   /**
    * Runs the same selection and grouping as a reorg without merging; note that createMergeSets
    * flags leftover partitions NO_OP even during this check.
    */
   public  boolean isMergeRecommended() throws CtrlException {

       int functionId = 855640641;
       // get the config data for the collection
       CollectionConfig colConfig = controller.getSystemConfig().getCollectionConfig( colId );

       Message msg = null;

       
       // No recommendation while a merge or global delete is active.
       if (  ! canMerge() ) {
           return false;
       }

       PartitionInfo partInfo = getPartitionInfo();

       //
       // Check to see if the number of partitions exceeds threshold
       //
       Vector mergeSets = new Vector();
       
       // With the threshold of 10, at least 11 partitions are needed before any merge set is
       // computed; otherwise mergeSets stays empty and false is returned.
       if ( partInfo.getNumPartitions() > getMaxPartsRecommended() ) {

           Vector selectedPartitions = selectIndexPartitionsForUpdateMerge( false, -1 );
           
           // May return null, which the check below treats the same as empty.
           mergeSets = createReorgMergeSets(colConfig, selectedPartitions );
           selectedPartitions.clear();
       }
        
       if ( mergeSets == null || mergeSets.isEmpty() ) {

           msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                              0);
           msg.addArgument("**** Recommed-NOTHING TO MERGE for "+colId );
           AuditLogger.log( msg);
            
           return false; 
       }
       
       // Only whether a set exists matters, so the computed sets are discarded.
       mergeSets.clear();
       return true;

    }
    /**
     * Merges partitions until the count is at or below the recommended threshold or the pass limit
     * is reached; returns 0 when merging is not possible and NO_ERROR after the passes.
     */
    public long doPartitionReorg( ) throws CtrlException {

        int functionId = 0;  // doPartitionReorg

        Message msg = null;
        // get the config data for the collection
        CollectionConfig colConfig = controller.getSystemConfig().getCollectionConfig( colId );

        //
        // Before proceeding make sure conditions are conducive
        //
        
        if (  ! canMerge() ) {  
            return 0;
        }
        
        PartitionInfo partInfo = getPartitionInfo();

        //
        //  Lock the partition structure for merge
        //

        if ( !partInfo.startMerge() ) {
            // startMerge refusing means the merge lock is already held, so the reorg fails with an
            // error naming the collection instead of running a concurrent merge.
            CtrlException ctrlEx = new CtrlException( functionId, 50331681) ;
            ctrlEx.getErrorMessage().addArgument( colId );
            throw ctrlEx;
        }

     
        // Example: lazy merge gives one pass; otherwise up to two passes run while more than 10
        // partitions remain.
        int maxNumReorgIters = MaxNumReorgIterations;

        if ( _lazyMerge ) {
            maxNumReorgIters = 1;
        }

        boolean mergeDone = false;

        try {

            int numIterations = 0;
            
            // The partition count is re-read each pass, since mergePartitions removes source
            // partitions and adds one target per set.
            while ( numIterations < maxNumReorgIters && partInfo.getNumPartitions() > MaxNumPartsRecommended ) {

                numIterations ++;

                //
                //   Note that lazy Processing is a one pass scenario
                //
             
                Vector selectedPartitions = selectIndexPartitionsForUpdateMerge( false, -1 );

                msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                                   0);
                msg.addArgument("**** doPartitionReorg: for "+ colId+ " found " + selectedPartitions.size() + " posible merge at "+ numIterations );
                AuditLogger.log( msg);
        
                // Selection uses the non-switch mode of selectIndexPartitionsForUpdateMerge:
                // completed partitions up to the last update partition plus merged ones.
                Vector mergeSets = createReorgMergeSets(colConfig, selectedPartitions );

                if ( mergeSets == null || mergeSets.isEmpty() ) {

                    // The pass counter was already incremented, so a pass with nothing to merge
                    // still moves the loop towards its limit.
                    continue;
                }
                // On success mergePartitions releases the merge lock itself; the finally block
                // below releases it again on every exit path.
                mergePartitions( colConfig, mergeSets );
                mergeDone = true;

                //
                // if Lazy processing iterate only once
                //
             }
                
        }
        catch ( CtrlException ctrle) { 
            // Merge failures are re-thrown under one reorg error code for the collection, carrying
            // the original messages.
            Logger.log( ctrle);
            CtrlException ctrlEx = new CtrlException( functionId, 50331686);

            ctrlEx.getErrorMessage().addArgument( colId);
            ctrlEx.addMessages( ctrle.getMessages());
            throw ctrlEx;        
        }
        catch ( Throwable t) { 
            // Non-control failures are wrapped with their stack trace before being re-thrown under
            // the same reorg error code.
            partInfo.endMerge();
            BaseException be = new BaseException( functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            be.getErrorMessage().addArgument( BaseException.throwableStackTrace(t) );
            CtrlException ctrlEx = new CtrlException( functionId, 50331686);
           ctrlEx.getErrorMessage().addArgument( colId);
            ctrlEx.addMessages( be.getMessages());
            throw ctrlEx;
        }
        finally {
            partInfo.endMerge();
        }

        // Only an audit entry records that no pass merged anything; the return value is the same.
        if ( mergeDone == false ) {

            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                               0);
            msg.addArgument("**** MergePartitions-NOTHING TO MERGE for "+colId );
            AuditLogger.log( msg);
            
        }
        return  NO_ERROR;
    }

    /**
     * Merges each set in turn through mergeSingleSet, prunes the master deleted-URL table for the
     * targets created, releases the merge lock, and starts any pending batch delete job; a failure
     * prunes for finished sets and re-throws.
     */
    protected void mergePartitions(  CollectionConfig colConfig, Vector mergeSets ) throws CtrlException {

        int functionId = 855640589; //merge Partitions
        Message msg = null;

        msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                           0);
        msg.addArgument("PartitionManager : mergePartitions for "+ colId + 
                        " will use lazy Merge Approach " + (_lazyMerge) +
                        " max parts rec is " + getMaxPartsRecommended() );
        AuditLogger.log( msg);

        CtrlConfigManager configMgrClient = controller.getConfigManager();
        PartitionInfo partInfo = getPartitionInfo();

        msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_MERGE, ES_FILE, 
                           0);
        msg.addArgument( colId );

        AuditLogger.log( msg);

        // Writes the computed sets to the audit log before any merge starts.
        debug_PrintMergeSets( mergeSets );

        //
        // Now take the merge sets and for each set  merge the corresponding partitions
        //

        Vector newParts = new Vector();

        //
        //  If we are using the lazy approach we repeatly attempt to merge mergesets
        //    The algorithm is simple.. attempt to merge all sets until 
        //    1  either all sets have been merged or
        //    2 partitions available  within threshold
        //
        
        boolean mergeAllSets = true;
        
        // Example of lazy merging with threshold 10: with 13 partitions, merging a set of four
        // removes four and adds one target, leaving 10, so mergeAllSets turns false and remaining
        // sets are skipped.
        for ( int i = 0; i < mergeSets.size(  ) && mergeAllSets  ; i++ ) {

            int targetPartNum = 0;

            Vector v = (Vector) mergeSets.get(i );

            try {
                // A return of 0 means the set had no source index paths, so nothing was merged and
                // no target is recorded.
                targetPartNum = mergeSingleSet( v, configMgrClient );

                if ( targetPartNum == 0 ) {
                     continue;
                 }

                // Targets collected here feed updateMasterDelURLsPostMerge, which looks for each
                // target's merged deleted-URL file.
                newParts.add( new Integer( targetPartNum) );

                // now is the number of partitions too small
                if ( _lazyMerge ) {
                    // Only checked in lazy mode; otherwise every set is merged.
                    if (partInfo.getNumPartitions() <= getMaxPartsRecommended()) {
                        mergeAllSets = false;
                    }
                 }
             }
            catch ( CtrlException ce ) {

                //
                //  Well we merged some and failed on some.
               //
                //
                //  Make sure the master deleted URL table has been updated
                //

                updateMasterDelURLsPostMerge( newParts);               
                // The master table is pruned before re-throwing, so URLs deleted in sets that
                // already merged are still applied to search.
                Logger.log( ce);
                // The merge lock is released here, before the exception leaves, so a later reorg
                // can start.
                partInfo.endMerge();

                throw ce;
            }
            v.clear();
        }
    
	    //
        //  Make sure the master deleted URL table has been updated
        //

        updateMasterDelURLsPostMerge( newParts);               
 
        // Sets are cleared as they are consumed; the caller's vector is emptied here.
        mergeSets.clear();


        // The lock is released before the pending batch delete job is started at the end, since
        // canMerge refuses while the global delete processor runs.
        partInfo.endMerge();
        
        msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_DONE_MERGE, ES_FILE, 
                           0);
        msg.addArgument( colId );

        AuditLogger.log( msg);
        //
        //  StartBatchDelete if there are any pending requsts
        //
        controller.startReadyBatchDeleteJob( colId);

    }
    /**
     * Writes one audit entry with the set count, then one per set listing its partition numbers,
     * numbering sets from 0.
     */
    private void debug_PrintMergeSets( Vector mergeSets ) {
        int functionId = 855640590;
        int i = 0;

        Message msg = null;
        msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                           0);
        msg.addArgument("**** Collection "+ colId + " number merge sets : "+ mergeSets.size() );
        AuditLogger.log( msg);


        // Each element is a Vector of PartitionRecord, as built by createMergeSets.
        for (Enumeration e = mergeSets.elements(); e.hasMoreElements();  ) {
            Vector v = (Vector) e.nextElement();

            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                               0);
            StringBuffer auditMsg = new StringBuffer();
            
            auditMsg.append("Merge Set : "+ Integer.toString( i) + " of size  : " + v.size() ); 
            auditMsg.append(" and partititions: ");
           
            for ( Enumeration e1 = v.elements(); e1.hasMoreElements();  ) {
                PartitionRecord p = (PartitionRecord) e1.nextElement();
                auditMsg.append(  Integer.toString(p.getPartNum()) + ", " );   
            }
            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                               0);
  
            msg.addArgument(auditMsg.toString() );
            AuditLogger.log( msg);
            
            i++;
        }
    }

    /**
     * Greedy single pass over the sorted list: records are added to the open set while its summed
     * size stays within the limit and its count below mergeFactor; otherwise the open set is
     * closed and a new one starts with the current record.
     */
    private Vector createMergeSets( Vector selectedPartitions, int mergeFactor,  long maximumPartitionSize,
                                    boolean actMerge ) throws CtrlException {

        int functionId = 855640591; //createMergeSets
        Vector mergeSets = new Vector();        

        System.err.println( "CreateMergeSets entry for "+ colId  + " mergefactor: "+ mergeFactor + "  maxPartSize " + maximumPartitionSize );

        // Example: limit 100, mergeFactor 4, multiMergeFactor 2, sizes 30,30,50,0,120,20. The
        // first two fill a set of 60; 50 would make 110, so [30,30] is kept and [50] opens; 0 and
        // 120 are skipped; 20 joins to give [50,20], which at the end is below 4, so 50's record
        // is flagged NO_OP and dropped.
        Iterator sortedIterator = selectedPartitions.iterator();
 
 
        Vector singleSet = new Vector();
        long setSize = 0;
        PartitionInfo partInfo = getPartitionInfo();
        
        while ( sortedIterator.hasNext() ) {
            
 
            PartitionRecord partrec = (PartitionRecord)sortedIterator.next();
            // Empty partitions have nothing to merge, and a partition above the limit could never
            // fit in a set.
            long size = partrec.getSize();

            // skip empty partitions and partitions over the maximum size
            if ( size <= 0 || size > maximumPartitionSize ) {
                continue;
            }
       
            // Sizes are added only after the limit check, so a set's total never exceeds
            // maximumPartitionSize.
            if ( partrec.getSize() + setSize <= maximumPartitionSize && singleSet.size() < mergeFactor ) {

                singleSet.add( partrec );
                setSize += partrec.getSize();
                continue;

            }

            // A closed set is kept only with at least multiMergeFactor members; otherwise only its
            // first record is flagged NO_OP and the set is dropped.
            if ( singleSet.size() >= multiMergeFactor ) { 
                mergeSets.add( singleSet );
            }
            else {
                // The open set is never empty here, since the first eligible record always fits an
                // empty set when mergeFactor is at least 1.
                PartitionRecord prec = (PartitionRecord) singleSet.get(0);
                partInfo.setPartitionFlag(prec.getPartNum(), PartitionRecord.NO_OP );

            }
                    
            singleSet = new Vector();
            singleSet.add( partrec );
            setSize = partrec.getSize();
        }

        // The last open set is judged against mergeFactor rather than multiMergeFactor before it
        // is kept or dropped.
        if ( ! singleSet.isEmpty() ) {
            if ( singleSet.size() >= mergeFactor ) {
                mergeSets.add( singleSet );
            }
            else {
                PartitionRecord prec = (PartitionRecord) singleSet.get(0);
                partInfo.setPartitionFlag(prec.getPartNum(), PartitionRecord.NO_OP );

            }
        }
        return mergeSets;
    }

    /**
     * Obtains and starts the main indexer of the target partition, sleeping 6 seconds before each
     * attempt and releasing the previous indexer before a retry, over at most four attempts.
     */
    private CtrlIndexer startMergeIndexer(int targetPartNum) throws CtrlException, BaseException {    

      CtrlIndexer indexer= null;
      int functionId = 855640745; //startMergeIndexer
      // Four attempts mean at least 6 and at most 24 seconds of sleeping before a start succeeds
      // or fails.
      int maxRetries = 4;
        
      boolean started = false;
      for ( int i = 0; i < maxRetries && !started; i++ ) {
          try {
              
              // A failed earlier attempt left an indexer handle that is released before a new one
              // is requested; release errors are ignored.
              if ( indexer != null ) {
                  try {
                      indexer.release();
                      System.err.println( " Release done on merge indexer ");
                  }
                  catch ( Throwable t ) {
                      //  IGNORE
                  }
              }

              Thread.sleep( 6000);
          
              indexer = controller.getIndexer(colId, targetPartNum, "main");
              indexer.start();
              started = true;
          }
          catch (  CtrlException ce) {

              // retry only for this error code while attempts remain
              if ( ce.getErrorMessage().getMessageCode() == 251658504 && i < maxRetries - 1 ) {
                  // Only the one matching error code is retried, and only while attempts remain;
                  // the last attempt throws it.
                  System.err.println( "Indexermerge start: continue : i="+ i );
                  continue;
              }
              throw ce;
          }
          catch ( InterruptedException ie ) {
              // An interrupted sleep uses up an attempt without requesting an indexer.
              continue;
          }
          
          catch ( Throwable t ) {
              // Any other failure is wrapped with its stack trace into a control error for the
              // collection.
              BaseException be = new BaseException( functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
              be.getErrorMessage().addArgument( BaseException.throwableStackTrace(t) );
              CtrlException ctrlEx = new CtrlException( functionId, 50331686);
              ctrlEx.getErrorMessage().addArgument( colId);
              ctrlEx.addMessages( be.getMessages());
              throw ctrlEx;
          }
        
      }
      return indexer;
    }
    
    /**
     * Merges one set: gathers source index paths, allocates a target partition flagged IN_MERGE,
     * runs the indexer merge and polls until done, updates index properties, switches running
     * search managers, records size and merge in PartitionInfo, then removes the source
     * partitions. Returns the target number, or 0 when no source paths were found.
     */
    private int mergeSingleSet(Vector singleSet, CtrlConfigManager configMgrClient ) throws CtrlException  {

        int functionId = 855640592; // mergeSingleSet
        Message msg = null;

        //
        //  String buffer that contains paths for source index paths 
        //

        StringBuffer srcIndexPaths = new StringBuffer();
        StringBuffer srcPartNums = new StringBuffer();
        Vector vOldPartNums = new Vector();
        
        Iterator ssIterator = singleSet.iterator();
        
        while ( ssIterator.hasNext() ) {

            PartitionRecord partrec = (PartitionRecord)ssIterator.next();
 
            // Space-separated source numbers, used only in the audit message.
            srcPartNums.append( partrec.getPartNum() + " " );

            // The path of each source's main index is taken from its build manager; a null path
            // aborts the whole set before any target is allocated.
            IndexBuildManager indexBuildManager =  controller.getIndexBuildManager( colId, partrec.getPartNum() );
            String indexPrp =  indexBuildManager.getMainIndexerPath(false);

            if ( indexPrp == null) {
                System.err.println( " IndexPRP NULL!!!! for partition " + partrec.getPartNum() );

                CtrlException ctrlEx = new CtrlException( functionId, 50331686);
                ctrlEx.getErrorMessage().addArgument( colId);
                throw ctrlEx;
            }
            // Paths are joined with "|"; e.g. three sources give "A|B|C" for mergeIndexes.
            if ( srcIndexPaths.length() > 0 ) {
                srcIndexPaths.append( "|" + indexPrp );
            }
            else {
                srcIndexPaths.append( indexPrp );
            }

            // Kept alongside the records so an int array of sources can be built for switching and
            // flag resets.
            vOldPartNums.add( new Integer(partrec.getPartNum()) );
        }

        // Reached only for an empty set, since every member either adds a path or throws above.
        if ( srcIndexPaths.length() <= 0) {
            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                               0);
            msg.addArgument( "MergeSingleSet: " + colId + "  No src index paths specified " );
            AuditLogger.log( msg);
            return 0;
        }

        //
        //  Now initiate a merge by creating a new target partition Add it to the configuration
        //
        
        CtrlIndexer indexer = null;
        // Stays 0 until a target is allocated; removePartition and setPartitionFlag both ignore 0,
        // so cleanup is harmless when allocation fails.
        int targetPartNum = 0;
        int[] oldPartNums = null;
        boolean switchDone = false;

        try {
 
            // The target gets a fresh partition number from the config manager, just as a parse
            // partition does.
            targetPartNum = (int)configMgrClient.addCollectionPartition( colId );
            
            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_ADD_PARTITION, ES_FILE, 
                               0);
            msg.addArgument( targetPartNum );
            msg.addArgument( colId );
            AuditLogger.log( msg);
            
            getPartitionInfo().addPartition( targetPartNum);
            // IN_MERGE keeps the target out of search selection below the last update partition
            // while it is being built.
            getPartitionInfo().setPartitionFlag( targetPartNum, PartitionRecord.IN_MERGE );

            // get the target IndexerPath for the target
           
            String targetIndexPrp =  controller.getIndexBuildManager( colId, targetPartNum).getMainIndexerPath(true);

            // Started against the target partition, which receives the merged index.
            indexer = startMergeIndexer( targetPartNum );                      

            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_ISSUE_MERGE, ES_FILE, 
                               0);
            msg.addArgument( srcPartNums.toString()  );
            msg.addArgument( targetPartNum );
            msg.addArgument( colId );
            AuditLogger.log( msg);



            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                               0);
  
            msg.addArgument("** MergeIndex : " + colId + " to start for target " + targetIndexPrp + " source paths " + srcIndexPaths);
            AuditLogger.log( msg);


            // Built before the merge runs so the catch blocks can reset the source flags.
            oldPartNums = new int[ vOldPartNums.size() ];
            for ( int i = 0; i < vOldPartNums.size(); i++ ) {
                oldPartNums[ i] = ( (Number) vOldPartNums.get(i ) ).intValue();
            }

            // The merge is asynchronous; its outcome is read from getMergeStatus below.
            indexer.mergeIndexes ( srcIndexPaths.toString(), targetIndexPrp );
      
            // wait for it to be done

            long mergeStatus = IComponentIndexerConstants.STATUS_RUNNING;
            // Polls every 45 seconds while status is STARTING or RUNNING; interruptions are
            // ignored and there is no timeout, so this waits until the indexer leaves those
            // states.
            while ( (mergeStatus = indexer.getMergeStatus() )  ==  IComponentIndexerConstants.STATUS_RUNNING ||
                    mergeStatus == IComponentIndexerConstants.STATUS_STARTING) {
                
                try {
                    Thread.sleep( MonitorMergeStatusTime *1000);
                }
                catch ( InterruptedException ie) {
                    //  ignore
                }

                // continue and recheck
            }

            // Any final status other than DONE fails the set and triggers the cleanup in the catch
            // blocks.
            if ( mergeStatus !=  IComponentIndexerConstants.STATUS_DONE )   {

                CtrlException ctrlEx = new CtrlException( functionId, 50331686);
                ctrlEx.getErrorMessage().addArgument( colId);

                msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                                   0);
                msg.addArgument("ERRRO!!Indexer Merge failed for " + colId + " using target " + targetPartNum );
                AuditLogger.log( msg);
           
                throw ctrlEx;
            }

            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                               0);
            msg.addArgument("The Indexer merge completed on colId " + colId + " new partition " + targetPartNum );
            AuditLogger.log( msg);

            IndexBuildManager indBldMgr = controller.getIndexBuildManager( colId, targetPartNum );
            // Marks the target completely built and returns its size, stored in PartitionInfo
            // below.
            long size = indBldMgr.updateCompletelyBuilt(false);

            // Points the merged index at the master deleted-URL table before it is searched.
            updateIndexPropAfterBuild( indBldMgr);


            // this is only applicable if the Search Manager has any indexes running.

            SessionConfig[] searchSessions =  controller.getSystemConfig().getSessions( null, "searchmanager");
         
            // A search manager that is not running or not serving this collection is skipped.
            // Later managers in the array are still switched if they are running, and
            // switchDone is set by any switch that was done.
            for (int i = 0; i < searchSessions.length; i++ ) {

                // Every search manager session is visited; the comment above covers which ones
                // switch.
                CtrlSearchManager clientCtrl = (CtrlSearchManager) searchSessions[i].getSessionClientStub();

                if ( !clientCtrl.isRunning() || ! clientCtrl.isSearchRunning( colId) ) {
                 
                    msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                                       0);
                    msg.addArgument("Switch Merge Partitions skipped for colId "+ colId + " for new Partition Index  " + targetPartNum  + " Since search !enabled ");
                    AuditLogger.log( msg);  

                    continue;
                }

                // now switch and update the partition information

                clientCtrl.switchMergedPartitions( colId, oldPartNums,  targetPartNum   );

                msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                                   0);
                msg.addArgument("Switch Merge done on colId "+ colId + " for new Partition Index  " + targetPartNum  );
                AuditLogger.log( msg);  

                switchDone = true;
            }

            // Size, then the merge record linking target to sources, are written and saved before
            // the deleted-URL files are combined.
            getPartitionInfo().setPartitionSize(targetPartNum, size);

            
            getPartitionInfo().setPartitionMergeDone( targetPartNum, oldPartNums );
            partitionInfo.save();


            // Combines the sources' deleted-URL files into a tmp file in the target's index
            // directory for updateMasterDelURLsPostMerge.
            createMergeDelURLsFile( targetPartNum, oldPartNums );  // target partition file
            
            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEXMERGE_DONE, ES_FILE, 
                               0);
            msg.addArgument( targetPartNum);
            msg.addArgument( size );
            msg.addArgument( colId);
            AuditLogger.log( msg);
        } 
 
        catch ( CtrlException ce) {
              
            // Cleanup on failure removes the target partition from config and PartitionInfo and
            // resets the sources to NO_OP before re-throwing.
            Logger.log( ce);

            //
            // clean up attempt
            //
            removePartition(configMgrClient, targetPartNum);
            getPartitionInfo().setPartitionFlag( oldPartNums, PartitionRecord.NO_OP );
            throw ce;
        }
        catch ( BaseException be) {
            // Non-control errors are converted to a control error under the merge error code
            // before the same cleanup.
            Logger.log( be);
            CtrlException ctrlEx = new CtrlException( functionId, 50331686);
            ctrlEx.getErrorMessage().addArgument( colId);
            ctrlEx.addMessages( be.getMessages());
            removePartition(configMgrClient, targetPartNum);
            getPartitionInfo().setPartitionFlag( oldPartNums, PartitionRecord.NO_OP );
            throw ctrlEx;
        } 
        catch ( Throwable t) {
            // Any other failure is wrapped with its stack trace and cleaned up the same way.
            BaseException be = new BaseException( functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            be.getErrorMessage().addArgument( BaseException.throwableStackTrace(t) );
            removePartition(configMgrClient, targetPartNum);
            getPartitionInfo().setPartitionFlag( oldPartNums, PartitionRecord.NO_OP );

            CtrlException ctrlEx = new CtrlException( functionId, 50331686);
            ctrlEx.getErrorMessage().addArgument( colId);
            ctrlEx.addMessages( be.getMessages());
            throw ctrlEx;
        }
        finally {
            // Runs on every exit; the target's IN_MERGE flag is cleared, with setPartitionFlag
            // ignoring 0 and swallowing errors, and the indexer is stopped.
            setPartitionFlag( targetPartNum, PartitionRecord.NO_OP );

            if ( indexer != null ) {
                try {
                    indexer.stop();
                }
                catch ( Throwable t ) {
                    //  IGNORE
                }
            }
        }
         

        //
        //  Finally
        //    -  Now remove the partitions from the controller
        //       partition config
        //
        
        ssIterator = singleSet.iterator();
        
        // Sources are removed only after a successful merge, since every failure path above
        // re-throws before reaching here.
        while ( ssIterator.hasNext() ) {
            
            PartitionRecord partrec = (PartitionRecord)ssIterator.next();

            removePartition(configMgrClient, partrec.getPartNum() );
        }

        // The set is emptied here, so the caller's later clear has nothing left to remove.
        singleSet.clear();
        return targetPartNum;
    }

    //
    //  Create Merged Deleted URL file for the target partition
    //  from the deleted URL files of the merged partitions
    //
    
    protected void createMergeDelURLsFile( int targetPartNum, int[] oldPartNums ) {

        Message msg = null;
        int functionId = 855640746;
         String PartIndexDelFname = "globalDeleteURLs.txt";
        String mergedDelFname =  null;

        // Concatenates each source partition's globalDeleteURLs.txt into tmpglobalDeleteURLs.txt
        // in the target's main index directory. Missing source files are skipped; a read error
        // ends that source's copy silently; a write error is logged and not thrown.
        Vector partDelFilesVect =  new Vector();
        String[] srcDelFnames = new String[ oldPartNums.length];
      
        try {
             // Target path, e.g. <targetIndexDir>/tmpglobalDeleteURLs.txt; stays null if the build
             // manager lookup fails, which makes the method skip.
             mergedDelFname = controller.getIndexBuildManager( colId, targetPartNum).getMainIndexerPath(false) + Env.file_separator + "tmp" + PartIndexDelFname;  
             
             //
             // Collect the existing deleted URL files of the source partitions
             //
             for (int i = 0; i < oldPartNums.length; i++) {
             
                 int partNum = oldPartNums[i];
                 // Each source file lives directly in that source's main index directory.
                 String delFileName = controller.getIndexBuildManager(colId, partNum).getMainIndexerPath(false);
                 delFileName = delFileName + Env.file_separator +  PartIndexDelFname;

                 try {
                     File file = null;
                     file = new File (    delFileName    );
                     
                     // Only existing files are collected, so a source with no deletions adds
                     // nothing.
                     if ( file.exists            () ) {
                         partDelFilesVect.add( delFileName);                    
                     }
                 }
                 catch ( Throwable t ) {
                     //  Skip
                 }
                 
             }
  
        }
        catch ( Throwable t ) {
            // dont fail at this point
        }
        // Nothing to combine, or no target path, ends the method with only an audit entry and no
        // file created.
        if ( partDelFilesVect.size() == 0 || mergedDelFname == null) {
            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                               0);
    
            msg.addArgument("CreateMergeDelURL file: skipping target part " + targetPartNum );
            AuditLogger.log( msg);  
            return;
        }
        
        FileOutputStream currentWriter = null;
        try {
            File tFile = new File( mergedDelFname);
            // Opening the stream creates or truncates the target file, so a rerun replaces earlier
            // content.
            currentWriter = new FileOutputStream(tFile);
            
             for (Iterator iter = partDelFilesVect.iterator(); iter.hasNext();) {
                 String srcDelFile = (String) iter.next();

                 BufferedReader batchFileReader = null;
                 try {
                     // FileReader decodes with the platform default charset, while lines are
                     // written UTF-8 encoded, each followed by the platform line separator.
                     batchFileReader = new BufferedReader(new  FileReader(srcDelFile));

                     String url = batchFileReader.readLine();

                     while( url != null ) { 
                         
                         currentWriter.write( url.getBytes("UTF-8"));
                         currentWriter.write( Env.line_separator.getBytes());

                         url = batchFileReader.readLine();
                     }


                 } catch (Throwable t) {
                 }
                 finally {
                     try {
                         if (batchFileReader != null) batchFileReader.close();
                     } catch (Throwable t) {
                     }
                 }
             }
            }
         catch (Throwable t ) {
        // Write failures are logged with the target path and not re-thrown, so the merge itself
        // still succeeds.
        CtrlException ctrlEx = new CtrlException( functionId, Codes.ES_ERR_FILE_IO,t  );
        ctrlEx.getErrorMessage().addArgument( mergedDelFname);
        Logger.log( ctrlEx.getErrorMessage() ); 
                 
        }
        finally {
            try {
                // The writer is closed even after a failure; close errors are ignored.
                if (currentWriter != null) currentWriter.close();
            } catch (Throwable t) {
        }
         }
    
         // Logged whenever the method gets past the skip check, even after a logged write error.
         msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                           0);  
         msg.addArgument("CreateMergeDelURLFiles done "+ mergedDelFname + " on merged part " + targetPartNum );
         AuditLogger.log( msg);  
    }

        
    //
    //  Prunes the master deleted URLs file with the merged deleted URL files
    //   into a temporary file, applies it to search and removes the temporary file
    //

    protected void updateMasterDelURLsPostMerge( Vector mergedPartsVect)  {
       
        // Prunes the master deleted-URL table using the merged targets' tmp deleted-URL files
        // through the single indexcopy session, hands the pruned temp table to search removal,
        // then deletes the temp file. Errors are logged, never thrown; the final audit records
        // done or failed.
        Vector mergeDelFilesVect = new Vector();
        boolean done = false;
        int functionId = 0; //updateMaster
        Message msg = null; 
        String PartIndexDelFname = "globalDeleteURLs.txt";
        // No merged targets means nothing to prune; no audit entry is written.
        if ( mergedPartsVect.size() == 0 ) {
            return;
        }
        CtrlIndexCopy copyCtrl = null;
        

        //
        //  create the merged temporary files
        //
 
        String mergedDelFname = null;      

        // Example: <dataRoot>/<colId>/tmpdeleted_urls_master.txt, next to the master table
        // returned by getSMDeletedURLsFilePath.
        String tmpMasterDelURLsFile = Env.getDataRoot() + Env.file_separator + colId + Env.file_separator + "tmp" + DeletedUrlsFilename;

        StringBuffer sb = new StringBuffer();
        sb.append("PostMerge DelUrl for update : ");

        try {
 
            //
            //  gather the merge files
            //
            for ( int j = 0; j < mergedPartsVect.size(); j++ ) {
                int partNo = ( (Integer) mergedPartsVect.get(j ) ).intValue();
                
               // Looks for the file written by createMergeDelURLsFile in each target's main index
               // directory.
               mergedDelFname = controller.getIndexBuildManager(colId, partNo).getMainIndexerPath(false) + Env.file_separator + "tmp" +PartIndexDelFname;  
               
               try {
                   
                   File file = new File( mergedDelFname );
                   // Empty files are skipped along with missing ones, since they carry no
                   // deletions.
                   if  ( file.exists() &&  file.length() != 0) 
                   {
                       sb.append( " part " + partNo + " : " +mergedDelFname + " ;" );
                       mergeDelFilesVect.add( mergedDelFname);
                   }
               }
               catch ( Throwable t ) {
                   //No Need to record exception not importnat
               }
            }
 
            // This return still runs the finally block, which removes any stale temp master file,
            // but it skips the final audit.
            if (  mergeDelFilesVect.size() == 0 ) {
            
                msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                                   0);
                msg.addArgument( "UpdateDelURLSPostMerge: skip since no del files ");
                AuditLogger.log( msg);  
                return;
            }

            String[] mergeDelFiles = (String[]) mergeDelFilesVect.toArray( new String[0] );

            // create a Master Table using the presented del Files
            SessionConfig[] copySessions = controller.getSystemConfig().getSessions( colId, "indexcopy"  );
        
            //
            // exactly one index copy session is expected
            //

            if ( copySessions != null && copySessions.length == 1 )  {

                // Exactly one indexcopy session must exist for the collection; any other count
                // logs an error and leaves done false.
                copyCtrl = (CtrlIndexCopy) copySessions[0].getSessionClientStub();

                copyCtrl.start();
                
                // The current master table is pruned with the merged files into the temp file,
                // which is then given to the controller for removal from search.
                copyCtrl.pruneDeletedURLsFile( getSMDeletedURLsFilePath() , mergeDelFiles, tmpMasterDelURLsFile );

                // now we need to indicate to the search Manager that the
                //   temporary master deletedURL should be applied
                
                String[] tmpMasterDelFiles = new String[1 ];
                tmpMasterDelFiles[0] = tmpMasterDelURLsFile;
                
               // Passed as a one-element array because the controller takes a list of batch files.
               controller.removeBatchURIsFromSearch(colId, tmpMasterDelFiles,  false );
               done = true;
            }
            else {

                // Reported at error level with the collection id when no single copy session is
                // found.
                msg = new Message( Message.LevelError, functionId, 50335677, ES_FILE, 
                                   0);
                msg.addArgument( colId);
                Logger.log( msg );        
            }
        }
        catch (  BaseException be) {
            Logger.log( be );
        }
        catch (Throwable t ) {

            CtrlException.logStackTrace( t );
        }
        finally {
            // The copy session is stopped and released, and the temp master file deleted, on every
            // exit.
            try {

                if ( copyCtrl != null) {
                    copyCtrl.stop();
                    copyCtrl.release();
                }
                FileUtility.removeFile( tmpMasterDelURLsFile, false );
            }
            catch( Throwable t ) {
                //IGNORE
            }
        }

        // Records the merged files found and whether the prune and search removal completed.
        msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEXMERGE_PRUNE_DELURLS, ES_FILE, 
                           0);
        msg.addArgument( sb.toString());

        if ( !done) {
            msg.addArgument("failed" );
        }
        else {
            msg.addArgument("done" );
        }
        msg.addArgument(colId);

        AuditLogger.log( msg);
  
  
    }
        
    /**
     * Removes the partition from the config manager and from PartitionInfo; numbers 0 or below are
     * ignored. A config manager error is only logged, and the PartitionInfo entry is still removed
     * in the finally block.
     */
    private void removePartition(CtrlConfigManager configMgrClient, int partNum) 
 {

        int functionId = 855640593;
        if ( partNum <= 0  ) return;

        try {
            String partStr = Integer.toString( partNum);
            configMgrClient.removeCollectionPartition( colId, partStr);

        }
        catch ( CtrlException ce) {
            Logger.log( ce );
        } finally {
            getPartitionInfo().removePartition( partNum);
        }

        // The removal is audited even when the config manager call failed.
        Message msg = new Message( Message.LevelInformational, 0, Codes.ES_INFO_CTRL_REMOVE_PARTITION, ES_FILE, 
                                   0);
        msg.addArgument( partNum );
        msg.addArgument(colId);
        AuditLogger.log( msg);

    }
    
    /**
     * Any value of zero or less in the collection config falls back to MaximumPartitionSize.
     */
    private long getMaximumPartitionSize( CollectionConfig colConfig) {
        long max = colConfig.getMaxPartitionSize();
        if ( max <=0 ) {
            max = MaximumPartitionSize;
        }
        return max;
    }

    /**
     * Called with a build's index path and status: the partition number is derived from the path,
     * the build result recorded, the size computed on success, and partition info saved. Returns 1
     * whenever it does not throw.
     */
    public long updateIndexBuildStatus(String path, String status, String error) throws CtrlException {

 
        int functionId  = 855640595;
        Message msg = null;
    
        CollectionConfig colConfig = controller.getSystemConfig().getCollectionConfig(colId);
        // Without a collection config the partition number cannot be derived, so the call fails.
        if ( colConfig == null ) {

            CtrlException ctrlEx = new CtrlException( functionId, 50336463);
            ctrlEx.getErrorMessage().addArgument( colId);
            throw ctrlEx;
        }
        //
        //  find part num
        // 
        int partNum = IndexBuildManager.getPartnumFromIndexPath( colConfig, path);
        //  now update the partition info

        IndexBuildManager ibm = controller.getIndexBuildManager( colId, partNum);
        // A partition without a build manager is rejected with its number and the collection id.
        if ( ibm == null ) {

            CtrlException ctrlEx = new CtrlException( functionId, 50336886  );
            ctrlEx.getErrorMessage().addArgument( partNum );
            ctrlEx.getErrorMessage().addArgument( colId);
            throw ctrlEx;
        }
        long size = 0;

        PartitionInfo partInfo = getPartitionInfo();
        if ( status.equals(  PARTITION_INDEX_BUILD_OK )  ) {
            partInfo.updateBuildStatus(partNum, PartitionRecord.INDEX_BUILD_OK,error);
            // Marks the partition completely built and returns its index size, which is stored
            // next.
            size = ibm.updateCompletelyBuilt(false);
            
            partInfo.setPartitionSize(partNum, size );
        
            // A zero-size partition is removed from config and PartitionInfo since it holds
            // nothing to search.
            if ( size == 0 ) {
                //
                // empty partition can be removed from list since not searchable.
                //

                CtrlConfigManager configMgrClient = controller.getConfigManager();
                removePartition( configMgrClient, partNum);
            }
            else {          
            
                try {
                    // A failure to write index.prp downgrades the recorded result to a build
                    // error.
                    updateIndexPropAfterBuild( ibm );
                }
                catch (  BaseException be ) {

                    //
                    //  change the state to failure
                    //

                    partInfo.updateBuildStatus(partNum, PartitionRecord.INDEX_BUILD_ERROR,"update after build err");
                }
            }
        }
        else if ( status.equals(  PARTITION_INDEX_BUILD_ERROR ) ) {
            partInfo.updateBuildStatus(partNum, PartitionRecord.INDEX_BUILD_ERROR, error);
        }
        else {
            // An unrecognised status changes no partition record but still falls through to save
            // and audit.
            System.err.println( " Unknown error for updateBuildStatus ");
        }
        partInfo.save();
        
        
        msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                           0);

        msg.addArgument("UpdateBuildStatus done for collect "+colId+" part " + partNum +" status " + status +" error "+ error+ " Size= "+ size) ;

        AuditLogger.log( msg);
        return 1;
    }

    /**
     * Rewrites the index's index.prp so DeletedURLsTableFile points at the collection's master
     * deleted-URL table; property errors are re-thrown as they are, and others are wrapped with
     * their stack trace.
     */
    protected void updateIndexPropAfterBuild( IndexBuildManager indBldMgr ) throws CtrlException,  BaseException {

         int funcId = 0;
       
        try {
            String mainIndexPath =  indBldMgr.getMainIndexerPath(false);
             
            // index.prp sits directly in the main index directory.
            String indexPrpFile = mainIndexPath + Env.file_separator + "index.prp";
 
             ExtendedProperties props = new ExtendedProperties( indexPrpFile);

             // point the index at the master deleted URLs table
             props.setProperty( DeletedUrlsTableFileProp, getSMDeletedURLsFilePath() );

             props.store( indexPrpFile );
        }
        catch ( PropertiesException pe) {       
            throw pe;
        }
        catch ( Throwable t) {
            
            BaseException be = new BaseException( funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            be.getErrorMessage().addArgument( BaseException.throwableStackTrace(t) );
            throw be;   
        }
    }

    /**
     * Path of the master deleted-URL table: <dataRoot>/<colId>/deleted_urls_master.txt.
     */
    protected String getSMDeletedURLsFilePath() {
        return Env.getDataRoot() + Env.file_separator + colId + Env.file_separator + DeletedUrlsFilename;
    }


        
    /**
     * Synchronized lazy loader: on first call it builds PartitionInfo from partition_info.ini in
     * the collection's index data directory and calls init once; later calls return the same
     * instance.
     */
    public  synchronized PartitionInfo getPartitionInfo() {

        int functionId = 855640596;       
        
        if ( partitionInfo == null ) {
        
            
            CollectionConfig colConfig = controller.getSystemConfig().getCollectionConfig(colId);         
            
            PartitionInfo partInfo = null;
            
            String partInfoFile =  colConfig.getIndexDataDir() + Env.file_separator + PARTITION_INFO_FILE;        
            partInfo = new PartitionInfo( colId, partInfoFile );
            partInfo.init();
            
            partitionInfo = partInfo;
        }
        
        return partitionInfo;
    }
    

    /**
     * Blocks until every partition up to prevParsePart is built: sleeps 60 seconds, then rechecks
     * every 45 seconds. It throws if the parser stops while builds are unfinished or if
     * stopIndexBuild() was called.
     */
    private  void checkIndexBuildsComplete( int prevParsePart ) throws CtrlException {

        int functionId = 855640597;

        Message msg = null;

        msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                           0);
        msg.addArgument("CheckIndexBuildsComplete  entry for "+ colId + " + with prevparse as " +prevParsePart );
        AuditLogger.log( msg);  

        //
        //  Give the indexer some time before checking if the partitions are complete
        //

        try { 
            // An interrupted initial sleep just starts the checks early.
            Thread.sleep( 60000);
        }
        catch ( InterruptedException e) {
            //  Time is up
        }

        
        // Wait till the index build for current set of partitions is complete
        
        try {
            while ( ! allPartitionsBuilt( prevParsePart)) {  
               
                try { 
                    Thread.sleep( MonitorMergeStatusTime *1000);
                }
                catch ( InterruptedException e) {
                    //  Time is up
                }
                // Builds are rechecked after the sleep, so a build that finished during it is not
                // treated as a parser stall.
                if ( getParserRunning() == false && !allPartitionsBuilt( prevParsePart) ) {

                    msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                                       0);
                    msg.addArgument(" CheckIndexBuildsComplete : " +colId+ "willl stop since PD not running ");
                    AuditLogger.log( msg);  

                    CtrlException ctrlEx = new CtrlException( functionId, 50331691);
                    ctrlEx.getErrorMessage().addArgument( colId);

                    Logger.log (ctrlEx.getErrorMessage() );
                   
                    throw ctrlEx;
                }

                // Checked after the parser test, so an admin stop is noticed within one polling
                // interval.
                if ( indexBuildStopped ) {
                    // Stopped by admin
                    msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                                       0);
                    msg.addArgument(" CheckIndexBuildsComplete : " +colId+ " stopping since update stopped");
                    AuditLogger.log( msg);  

                    CtrlException ctrlEx = new CtrlException( functionId, 50331691);
                    ctrlEx.getErrorMessage().addArgument( colId);

                    Logger.log (ctrlEx.getErrorMessage() );

                    throw ctrlEx;
                }
            }
        }
        catch ( CtrlException ce) { 
            // Errors thrown inside the loop are caught here and re-thrown under the same code,
            // carrying their original messages.
            Logger.log( ce);
            CtrlException ctrlEx = new CtrlException( functionId, 50331691);
            ctrlEx.getErrorMessage().addArgument( colId);
            ctrlEx.addMessages( ce.getMessages());
            throw ctrlEx;        
        }
        catch ( Throwable t) { 
            BaseException be = new BaseException( functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            be.getErrorMessage().addArgument( BaseException.throwableStackTrace(t) );
            CtrlException ctrlEx = new CtrlException( functionId, 50331691);
            ctrlEx.getErrorMessage().addArgument( colId);
            ctrlEx.addMessages( be.getMessages());
            throw ctrlEx;        
        }

        msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                           0);
        msg.addArgument(" CheckIndexBuildsComplete : " +colId+ " All Done ");
        AuditLogger.log( msg);  

        return;
    }

    /**
     * Checks partitions numbered above the last update partition and up to prevParsePart. Only
     * those still flagged IN_BUILD count, and a build error counts as finished.
     */
    private   boolean allPartitionsBuilt(int prevParsePart) throws CtrlException {
        
        int functionId = 855640598;
        
        PartitionInfo partInfo = getPartitionInfo();
        StringBuffer sb = new StringBuffer();

        boolean done = true;
        // Locks PartitionInfo so the records, last update and current parse values are read as one
        // consistent view.
        synchronized( partInfo ) {
    
            PartitionRecord[] allParts = partInfo.getAllPartitions();
            int lastUpdPart = partInfo.getLastUpdatePartition();
            int currentParsePartition = partInfo.getCurrentParsePartition();
            for (int i = 0; i < allParts.length; i++) {
         
                int partNum = allParts[i].getPartNum();
    
                // Example: last update 5 and prevParsePart 8 check partitions 6, 7 and 8; with
                // prevParsePart -1 the range is empty and the result is true.
                if( partNum > lastUpdPart && partNum <= prevParsePart   ) {
                
                    //   only partitions still in the parsing state are checked

                    if ( allParts[i].getFlag()  != PartitionRecord.IN_BUILD) {
                        continue;
                    }

                    // Stops at the first unfinished partition, since one is enough to report not
                    // done.
                    if ( !allParts[i].isCompletelyBuilt() && !allParts[i].isError() ) {
                        done = false;
                        break;
                    }
                }
            }
        }
            
        return done;
    }

    /**
     * Gets all the partitions for the collection id.
     */


    public  int[] getAllPartitions() {

        int functionId = 855640599;
        
        PartitionInfo partInfo = getPartitionInfo();
        int[] partNumbers = null;
        // Copies the partition numbers under the PartitionInfo lock, in the order PartitionInfo
        // returns them.
        synchronized( partInfo  ) {
            
            PartitionRecord[] allParts = partInfo.getAllPartitions();
            partNumbers = new int[ allParts.length];
           
            for (int i = 0; i < allParts.length; i++) {
                
                int partNum = allParts[i].getPartNum();
                partNumbers[i] = partNum;
            }
        }
        
        return partNumbers;
    }
  
    /**
     * Selects the partitions that are to be searched.
     */

    private Vector selectIndexPartitionsForSearch(   ) throws CtrlException {
 
        int functionId =  855640600;
        
        // Returns records of completed partitions up to the last update partition plus merged
        // partitions; nothing is returned while the last update partition is not valid.
        PartitionInfo partInfo = getPartitionInfo();
        
        Vector partList = new Vector();
        StringBuffer auditMsg = new StringBuffer();

        synchronized( partInfo ) {
            
            PartitionRecord[] allParts = partInfo.getAllPartitions();
            
            if ( allParts.length == 0 ) {
                return partList;
            }  

            int lastUpdPart = partInfo.getLastUpdatePartition();

            for (int i = 0; i < allParts.length; i++) {
                
                int partNum = allParts[i].getPartNum();

                if ( PartitionRecord.isValidPartNum( lastUpdPart) ) {
                
                    // Partitions up to the last update partition that are not being merged must be
                    // completely built; a single incomplete one fails the whole selection.
                    if( partNum <= lastUpdPart && allParts[i].getFlag()  != PartitionRecord.IN_MERGE ) {
                        
                        if (  allParts[i].isCompletelyBuilt() ) {
                        
                            partList.add( allParts[i]);
                            auditMsg.append(allParts[i].getPartNum()+ " ");
                        }
                        else {
                            
                            CtrlException ctrlEx =  new CtrlException( functionId,  50331687);
                            ctrlEx.getErrorMessage().addArgument( Integer.toString(partNum ) );
                            ctrlEx.getErrorMessage().addArgument(colId );        
                        
                            Logger.log( ctrlEx.getErrorMessage() );
            
                            throw ctrlEx;
                        }
                    }
                    else if ( allParts[i].isMergedIndex() ) {
                        
                        //
                        // Merged partitions don't have to be part of registration set
                        //
                        
                        partList.add( allParts[i]);
                        // Partitions above the last update partition, or IN_MERGE ones below it,
                        // are searched only if they are merged indexes.
                        auditMsg.append(allParts[i].getPartNum()+ " ");
                    }
                    else {
                        continue;
                     }
                }
            }
        }
            
        Message msg = new Message( Message.LevelInformational, functionId,
                                        Codes.ES_INFO_CTRL_CANDIDATE_PARTITIONS_FOR_INDEX_BUILD, ES_FILE, 0);
        msg.addArgument( colId );
        msg.addArgument( "StartSearch->PartList: " + auditMsg.toString()); 
        AuditLogger.log( msg);
        
        return partList;
    }
     
    //
    //   This method returns the list of partitions that are available for performing an
    //   update to the  main index or a merge.

    private Vector selectIndexPartitionsForUpdateMerge( boolean forSwitch, int nextUpdPart )   throws CtrlException {
        
        int functionId =  855640601;
        
        Message msg = null;

        // Two modes: forSwitch picks newly built parse partitions in (lastUpd, nextUpdPart] for an
        // index switch; otherwise it picks completed or merging partitions up to lastUpd plus
        // merged ones as merge candidates.
        PartitionInfo partInfo = getPartitionInfo();
        Vector partList = new Vector();
        StringBuffer auditMsg = new StringBuffer();
        boolean cleared = false;
        
        // Locks PartitionInfo so the records and the last update partition are read together.
        synchronized( partInfo ) {
            
            PartitionRecord[] allParts = partInfo.getAllPartitions();
            
            if ( allParts.length == 0 ) {
                return partList;
            }  
            
            int lastUpdPart = partInfo.getLastUpdatePartition();
            int currentParsePartition = partInfo.getCurrentParsePartition();        
            if ( forSwitch == true ) {
                for (int i = 0; i < allParts.length; i++) {
                    int partNum = allParts[i].getPartNum();
               
                    // Example: last update 5 and nextUpdPart 8 pick partitions 6 to 8 still
                    // flagged IN_BUILD; partitions flagged otherwise are ignored.
                    if( partNum > lastUpdPart && partNum <= nextUpdPart && allParts[i].getFlag()  == PartitionRecord.IN_BUILD  ) {
                        
                        if (  allParts[i].isCompletelyBuilt() ) {
                        
                            // Merged indexes are already in search, so they are not switched
                            // again.
                            if ( ! allParts[i].isMergedIndex() ) {
                        
                                partList.add( allParts[i]);
                                auditMsg.append(allParts[i].getPartNum()+ " ");
                            }
                        }
                        else {
                            
                            // An unfinished partition in the switch range fails the update rather
                            // than switching part of the range.
                            CtrlException ctrlEx =  new CtrlException( functionId,  50331687);
                            ctrlEx.getErrorMessage().addArgument( Integer.toString(partNum ) );
                            ctrlEx.getErrorMessage().addArgument(colId );        
                            
                            Logger.log( ctrlEx.getErrorMessage() );
                        
                            throw ctrlEx;
                        }
                    }
                    
                }
                msg = new Message( Message.LevelInformational, functionId,
                                        Codes.ES_INFO_CTRL_CANDIDATE_PARTITIONS_FOR_INDEX_BUILD, ES_FILE, 0);
                msg.addArgument( colId );
                msg.addArgument( "IndexUpdate Switch->" + auditMsg.toString() );
                AuditLogger.log( msg);
            }
            else {
                // Before any update has completed there are no merge candidates.
                if ( lastUpdPart == -1 ) {
                    return partList;
                }  
                for (int i = 0; i < allParts.length; i++) {
                    
                    int partNum = allParts[i].getPartNum();
                
                    if( partNum <= lastUpdPart ) {
                        // IN_MERGE partitions are accepted even when not completely built; any
                        // other incomplete one fails selection with its own error code.
                        if (  allParts[i].isCompletelyBuilt() || allParts[i].getFlag()  == PartitionRecord.IN_MERGE ) {
                        
                            partList.add( allParts[i]);
                            auditMsg.append(allParts[i].getPartNum()+ " ");
                        }
                        else {
                            
                            CtrlException ctrlEx =  new CtrlException( functionId,  50331688);
                            ctrlEx.getErrorMessage().addArgument( Integer.toString(partNum ) );
                            ctrlEx.getErrorMessage().addArgument(colId );        
                            
                            Logger.log( ctrlEx.getErrorMessage() );
                            
                            throw ctrlEx;
                        }
                    }
                    else if ( allParts[i].isMergedIndex() ) {

                        partList.add( allParts[i]);
                        auditMsg.append(allParts[i].getPartNum()+ " ");
                    }
                    else {
                        continue;
                     }
                }

                // Sorted so createMergeSets groups partitions in order.
                if ( partList.size() > 0 ) {
                    Collections.sort( partList );
                }
                
                msg = new Message( Message.LevelInformational, functionId,
                                        Codes.ES_INFO_CTRL_CANDIDATE_PARTITIONS_FOR_MERGE, ES_FILE, 0);
                msg.addArgument( colId );
                msg.addArgument( "iPartitions for merge: " + auditMsg.toString() );
                AuditLogger.log( msg);
            }
        }
        return partList;
    }

    //
    //  On an attempt to start the parse process, clean up partitions left over
    //   from a failed previous parse and create a new parse partition
    
    public synchronized boolean canStartParser( ) throws CtrlException {

        int functionId =  855640603;
        boolean canStart = false;
    
        // Synchronized on the instance: cleans up parse partitions whose builds did not finish,
        // allocates a new parse partition, and asks the config manager to sync the collection's
        // indexer component. Always returns true; failures are logged.
        PartitionInfo partInfo = getPartitionInfo();
        partInfo.getCurrentParsePartition();
        
        int prevParse = -1;
        
        partInfo = getPartitionInfo();
        
        prevParse = partInfo.getCurrentParsePartition();

        try {

            // Force mode removes the unfinished partitions from the config manager too, not only
            // from PartitionInfo.
            if ( !allPartitionsBuilt( prevParse )  ) {
                //
                // Clean up after prev start on error
                //
                cleanupErrorParsePartitions( prevParse, true); 
                    
            }
        }
        catch ( Throwable t ) {
            CtrlException.logStackTrace( t );
        }



        //
        //   Ready for a new partition    create storage for the  new index
        //
        
        getNewPartitionStorePath(); 


        // The new parse partition was allocated just above; its result is not checked, and the
        // indexer component "<colId>.indexer.1" is synced afterwards.
        CtrlConfigManager configMgrClient = controller.getConfigManager();

        try {
            
            configMgrClient.syncComponent( colId+".indexer.1" );
            
        }
        catch ( Throwable t) {
             CtrlException.logStackTrace( t );
        }

        canStart = true;
        return canStart;
    }

    //
    //  Return the current parser store path
    //

    public String getParserStorePath()  {
 
 
        int functionId = 855640604;
        String spath = null;
    
        PartitionInfo partInfo = getPartitionInfo();
        int partNum = partInfo.getCurrentParsePartition();
       
        // Path comes from the build manager of whatever partition is current for parsing.
        spath = controller.getIndexBuildManager( colId, partNum).getParserStorePath();
        return spath;
    }

    //
    //  Globally stops the given collection from participating in index builds
 
    public synchronized void stopIndexBuild()  throws CtrlException {

        // Only sets the flag; the running update notices it in checkIndexBuildsComplete and fails.
        indexBuildStopped = true;
        

    }

    public  long getIndexBuildState() {

        // Reports 0 with no update thread marked and 2 while one is.
        if (  getIndexBuildThread() == null ) {
            return 0;
        }
        return 2;
    }

    //
    //   This method stops a particular partition index build if currently active
  
    public synchronized void stopIndexBuild( int partNum)   throws CtrlException {

        int functionId = 855640605;
        Message msg = null;

        //
        if ( partNum == 0 ) {

            // Partition 0 means stop everything: the update marker is cleared, then each IN_BUILD
            // partition still waiting in the queue is removed from it.
            setIndexBuildThread( null);

            
            PartitionInfo partInfo = getPartitionInfo();
            PartitionRecord[] partList = partInfo.getAllPartitions();

            for ( int i = 0; i < partList.length; i++ )  {

                if ( partList[i].getFlag() == PartitionRecord.IN_BUILD ) { 
                    
                    partNum = partList[i].getPartNum();
                    // Only partitions actually taken off the waiting list are reset to NO_OP and
                    // audited; ones already building keep their flag.
                    if ( controller.getQueueManager().removeFromInWaitingList( this.colId, partNum ) ) {
                        
                        getPartitionInfo().setPartitionFlag( partList[i].getPartNum(), PartitionRecord.NO_OP );
                        
                        
                        msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEX_REMOVE_FROM_WAIT_QUEUE, ES_FILE, 
                                           0);
                        msg.addArgument( colId );
                        msg.addArgument( partNum);
                        AuditLogger.log( msg);
                    }
                }
            }
        }
        else {
            
            //
            // remove from waiting list if possible
            //
            
            controller.getQueueManager().removeFromInWaitingList( this.colId, partNum );
            // For a specific partition the flag is reset whether or not the queue removal
            // succeeded.
            if ( partNum != 0 ) {
                getPartitionInfo().setPartitionFlag( partNum, PartitionRecord.NO_OP );
            }
        }
    }

    //
    //   This method initiates  the Index build for  the current partition
    //

    public void  doPartitionUpdateIndex( ) throws CtrlException, BaseException   {

        Message msg = null;
        int functionId = 855640607;

        // Only one update per collection runs at a time; a second call fails while the marker is
        // set.
        if ( getIndexBuildThread() != null ) {

            CtrlException ce =  new CtrlException( functionId, 50331654);
            ce.getErrorMessage().addArgument(colId);
            Logger.log( ce.getErrorMessage());       
            throw ce;      
        }

        int nextValidUpdPart = -1;
        PartitionInfo partInfo = null;
        
        // Order of steps: mark the thread, pause the parser onto a new partition, wait for builds
        // up to the old one, start those partitions in search, then advance the last update
        // partition.
        try {

            //
            // Immediately set the global thread id to prevent any interleaving
            //

            setIndexBuildThread(Thread.currentThread());

            synchronized ( this )  {

                // possible admin command to stop
                indexBuildStopped = false;
            }
            
            partInfo = getPartitionInfo();
            long stateParser = controller.getParserState( colId);
            // Read but not used in the flow below.
            int lastUpdPart =  partInfo.getLastUpdatePartition();
         
            nextValidUpdPart = partInfo.getCurrentParsePartition();      
     
            // With no current parse partition there is nothing to update.
            if ( nextValidUpdPart == -1 ) {
                return;
            }

            if ( stateParser == 0 ) {
                setParserRunning(false);

                

                // Parser stopped and builds unfinished on the start partition means an initial
                // state with nothing to switch, so the update is skipped.
                if ( !allPartitionsBuilt(nextValidUpdPart)  && nextValidUpdPart == partInfo.getStartPartition()  ) { 
                    msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                                       0);
                    msg.addArgument( "doPartitionUpdateIndex for "+ colId + 
                                     " Parser  Not running init case  Skipping ");
                    AuditLogger.log( msg);
                    return;
                }
            }
            else {
          
                setParserRunning(true);
            }

        
            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                               0);
            msg.addArgument( "doPartitionUpdateIndex for "+ colId + " proceed with expected nextUpdPart as "
                             + nextValidUpdPart );
            AuditLogger.log( msg);

            //
            //  Pause the parser and wait till the index builds of the
            //  current partitions are complete
            //

            pauseCurrentParser();   

            // Waits for builds up to the parse partition that was current before the pause.
            checkIndexBuildsComplete( nextValidUpdPart);


            Vector selectedPartitions = selectIndexPartitionsForUpdateMerge(true, nextValidUpdPart);
            // An empty selection still continues; doIndexSwitch skips an empty set and the last
            // update partition still advances.
            if ( selectedPartitions.size() == 0 ) {
                // no need to update.. squelch the thread owner
                setIndexBuildThread( null );
            }

            // If we get here then all index builds complete
 
            doIndexSwitch( selectedPartitions );

            // Advancing this makes these partitions count as updated for search, merge and delete
            // selection.
            partInfo.setLastUpdatePartition( nextValidUpdPart  );
            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                               0);
            msg.addArgument( "doPartitionUpdateIndex for "+ colId + " Success -lastValid set to "
                             + nextValidUpdPart );
            AuditLogger.log( msg);
     
            // Set the index partitions to free so they could be marked eligible for merge
            partInfo.setPartitionFlag( selectedPartitions, PartitionRecord.NO_OP );
        }
        catch ( CtrlException ce) {
            // On failure the parse partitions in the update range are removed, and the current
            // parse partition is cleared if it still points into that range, before the original
            // error is re-thrown.
            Logger.log( ce.getErrorMessage());
            try { 
                msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                                   0);
                msg.addArgument( "doPartitionUpdateIndex "+ colId + " need to cleanup err parse since switch/update failed with nextUpdPart as " + nextValidUpdPart);
                AuditLogger.log( msg);

                cleanupErrorParsePartitions(  nextValidUpdPart, true );  
                //
                // Also make sure current parse partition not targeted at this non-viable partition
                //
                if (partInfo.getCurrentParsePartition() == nextValidUpdPart ) {
                    // Clearing to -1 stops the next update from targeting the removed partition.
                    partInfo.setCurrentParsePartition(-1);
                }
            } 
            catch ( CtrlException ce1) {
                Logger.log( ce1.getErrorMessage());
            }
            catch ( Throwable t ) {

            }
        
            throw ce;
        }
        finally {
            // Runs on every exit, including early returns, so the next update can start.
            setIndexBuildThread( null );
        }
    }

    //
    //   ...  will remove all parse partitions with no index builds
    //
    
    protected void cleanupErrorParsePartitions( int nextValidUpd, boolean force ) throws CtrlException {
        

        // Removes non-merged partitions above the last update partition and up to nextValidUpd
        // that are still IN_BUILD; e.g. last update 5 and nextValidUpd 8 remove those among 6 to
        // 8.
        PartitionInfo partInfo = getPartitionInfo();
        
        PartitionRecord[] allParts = partInfo.getAllPartitions();
        int functionId = 855640702 ; // removeErrParsePart;
        int lastUpdPart =  partInfo.getLastUpdatePartition();

        StringBuffer sb = new StringBuffer();
        sb.append( " RemoveErrParsePartitions: for "+ colId+ " using nextvalid : "+ nextValidUpd) ;
    
        // With cleanup suppressed the partitions are kept and only an audit entry is written.
        if ( suppressCleanup  )  {
            Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE,
                    0);
            msg.addArgument( "Cleanup suppressed by controller property: suppresCleanup" );
            AuditLogger.log(msg);
            return;
        }

        if ( allParts.length == 0 ) {
            return;
        }
        
        CtrlConfigManager configMgrClient = controller.getConfigManager();
        
    
        for (int i = 0; i < allParts.length; i++) { 

    
            PartitionRecord prec =  allParts[i];
            int partNum = prec.getPartNum(); 

            // Merged indexes are never removed by this cleanup.
            if ( prec.isMergedIndex() ) {
                continue;  // ignore merged index
            }
            
            if ( partNum > lastUpdPart && partNum <= nextValidUpd && allParts[i].getFlag()  == PartitionRecord.IN_BUILD ) {  
                // Force also removes the partition from the config manager; otherwise only the
                // PartitionInfo entry is dropped.
                if ( force ) { 
                    removePartition( configMgrClient, partNum );
                }
                else { 
                    getPartitionInfo().removePartition( partNum);
                }            
                sb.append(" remove partition " + partNum + " ; ");
            }
        }
                 
  
        Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                           0);
        
        msg.addArgument( sb.toString() );

        AuditLogger.log( msg);


    }    
    
    public int[] getPartNumsForSearch( ) throws CtrlException, BaseException {

        int functionId = 855640608;

        Vector selectedPartitions = selectIndexPartitionsForSearch( );
        
        // With nothing selected for search the result defaults to partition 1.
        if ( selectedPartitions.size() == 0 ) {
    
            // default to partition 1
            int[] pnums = new int[1];
            pnums[0] = 1;
            return pnums;     
        }
        return getNumsFromRecords( selectedPartitions );
    }

    /**
     * Returns the partition numbers in the order of the records given.
     */
    protected int[] getNumsFromRecords( Vector selectedPartitions ) {

        int [] partNums = new int[ selectedPartitions.size()];

        Iterator iter = selectedPartitions.iterator();
        int i = 0;

        while ( iter.hasNext() ) {
            PartitionRecord partRec = (PartitionRecord) iter.next();
            partNums[i++] = partRec.getPartNum();
        }
        return partNums;
    }

    /**
     * Starts each selected partition in the first configured search manager. Skips with an audit
     * entry when the set is empty, the manager is not running, or search for the collection is not
     * running.
     */
    protected void doIndexSwitch(Vector selectedPartitions ) throws  CtrlException, BaseException {
       
        SessionConfig[] searchmanagers =  controller.getSystemConfig().getSessions( null, "searchmanager");
        Message msg = null;
        
        int functionId = 855640610;
        // only the first search manager is used
        
        SessionConfig searchManager = searchmanagers[0];

        if ( selectedPartitions.size() == 0 ) {

            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_RUNTIME_DOWN_INDEX_SWITCH_SKIPPED, ES_FILE, 
                               0);
            msg.addArgument( " Empty Index switch set ");
            msg.addArgument( colId);
            AuditLogger.log( msg);
            
            return;
        }
        
        // Numbers are taken in selection order, so partitions start in that order.
        int[] partNums = getNumsFromRecords(selectedPartitions);
 
        CtrlSearchManager clientCtrl = null;

 
        clientCtrl = (CtrlSearchManager) searchManager.getSessionClientStub(); 
        if ( ! clientCtrl.isRunning() ) { 
            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEX_SWITCH_SKIPPED, ES_FILE, 
                               0);

            msg.addArgument( searchManager.getSessionId());
            AuditLogger.log( msg);

            return;
        }

        // get collection search status to see if it is being run   
  
        if ( ! clientCtrl.isSearchRunning( colId ) ) {
       
            // no sense switching to search
            msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_RUNTIME_DOWN_INDEX_SWITCH_SKIPPED, ES_FILE, 
                               0);

            msg.addArgument( searchManager.getSessionId());
            msg.addArgument( colId);
            AuditLogger.log( msg);
            
            return;
        }
        
        try {
            // start each partition by itself
            for ( int i = 0; i < partNums.length; i++ ) {
                
                // Partitions start one at a time; a failure part-way leaves the earlier ones
                // started and is re-thrown under the switch error code.
                clientCtrl.startSearchPartition( colId, partNums[i] );
            }
        }
        catch ( CtrlException ce) { 
            Logger.log( ce );
            
            CtrlException ctrlEx = new CtrlException( functionId, 50331652);
            
            ctrlEx.addMessages( ce.getMessages()); // inherit all thrown underlying messages

            throw ctrlEx;
        }
        catch ( Throwable t ) {
            BaseException be = new BaseException( functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            be.getErrorMessage().addArgument( BaseException.throwableStackTrace(t) );
            CtrlException ctrlEx = new CtrlException( functionId, 50331652);
            ctrlEx.addMessages( be.getMessages());

            throw ctrlEx;
        }
    }

    /**
     * Moves a running parser onto a new partition so the old one can finish building. A parser in
     * state 0 has the current parse partition cleared to -1; state 17 makes no switch; any other
     * state allocates a partition and switches.
     */
    protected void pauseCurrentParser() throws BaseException {

        // The pre-switch parse partition is remembered so it can be restored if the switch fails.
        int parsePart = getPartitionInfo().getCurrentParsePartition();
        PartitionInfo partInfo = getPartitionInfo();
        int functionId = 855640611;
        long stateParser = controller.getParserState( colId );
      
    
        if ( stateParser != 0 ) { 
            setParserRunning(true);

            if ( stateParser !=  17 ) {
                try { 
                    // getNewPartitionStorePath allocates a new partition and makes it the current
                    // parse partition. If the switch fails, that partition is removed again and
                    // parsePart is put back as current.
                    CtrlParserDriver parser = controller.getParser( colId);
                    // Allocating the new partition also makes it the current parse partition.
                    String newPath = getNewPartitionStorePath(); 
                    
                    try {
                    parser.switchNextPartition( newPath);
                    }
                    catch ( Throwable st ) {
                    
                    CtrlConfigManager configMgrClient = controller.getConfigManager();

                    CollectionConfig colConfig = controller.getSystemConfig().getCollectionConfig(colId);
                    // The new partition number is derived back from its path so it can be removed.
                    int newPartNum = IndexBuildManager.getPartnumFromIndexPath(colConfig, newPath);
                    removePartition(configMgrClient, newPartNum);
                    partInfo.setCurrentParsePartition( parsePart );
                    Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                                       0);
                    msg.addArgument("PartMgr: colId "+ colId + " could not switch PD to newPath "+newPath );
                    AuditLogger.log( msg); 
                    // Re-thrown to the outer handlers, which restore the parse partition again and
                    // pass on or wrap the error.
                    throw st;
                    }
                }
                catch ( BaseException be ) {
                    partInfo.setCurrentParsePartition( parsePart);
                    throw be; 
                }
                catch ( Throwable t) {
                    // Non-base errors are wrapped with their stack trace after the parse partition
                    // is restored.
                    partInfo.setCurrentParsePartition( parsePart);
                    BaseException b = new BaseException( functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
                    b.getErrorMessage().addArgument( BaseException.throwableStackTrace(t) );
                    throw b;
                }
            }
            else { 

                Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                                           0);
                msg.addArgument("PartMgr: colId "+ colId + " no PD switch partition reqd in state ReqStop"); 
                AuditLogger.log( msg); 
                // No switch is made, so the parse partition is set to the value already current.
                partInfo.setCurrentParsePartition( parsePart);
            }


        }
        else {
            //
            // Reset the current parse partition.. will have to wait till parser
            //  is restarted by admin command
            //
            setParserRunning( false );
            // Reset to -1 until the parser is restarted; doPartitionUpdateIndex returns early
            // while it stays -1.
            partInfo.setCurrentParsePartition( -1);
        }
    }

    public void removeIndexBuild( int partNum) {
        // not implemented
    }
    /**
     * Marks the partition's build as no longer in progress; a non-zero success code also stops all
     * waiting builds through stopIndexBuild(0).
     */
    public void finishBuild(int partNum, long successCode) throws CtrlException {

        Message msg = null;
        int functionId = 0; // finishBuild
            
        getPartitionInfo().setPartitionFlag( partNum, PartitionRecord.NO_OP  );

        if (  0 != successCode ) {
            stopIndexBuild( 0);
        }
    }

    //
    // Calculation of Global Document Delete Scope and Approach
    //
    //  Deleted documents must be deleted from EVERY INDEX VISIBLE TO SEARCH
    //

    public GlobalURLDeleteDescriptor[] getGlobalURLDeleteStoreDescriptors(){
        
        // Builds one descriptor per partition visible to search: completed ones up to the last
        // update partition and merged ones. Returns null when none qualify.
        PartitionInfo partInfo = getPartitionInfo();
        int lastUpdPart = partInfo.getLastUpdatePartition();
        GlobalURLDeleteDescriptor[] storeDescriptors = null;
        Vector deleteDescVect = new Vector();
        BatchDeleteJob deleteJob = null;
        
        CollectionConfig colConfig = controller.getSystemConfig().getCollectionConfig(colId);
        
        Vector partList = new Vector();
        StringBuffer sb = new StringBuffer();
        int functionId = 855640614;
      
        // Locks PartitionInfo while the partition list is read.
        synchronized( partInfo ) {
            
            PartitionRecord[] allParts = partInfo.getAllPartitions();
           
            sb.append( " Globaldeletepartlist: collect "+ colId +" : ");
            
            for (int i = 0; i < allParts.length; i++) {
                
                int partNum = allParts[i].getPartNum();
                // Same visibility rule as search selection, but incomplete partitions are skipped
                // here instead of failing.
                if ( partNum <= lastUpdPart && allParts[i].isCompletelyBuilt() )   {
                    
                    partList.add( allParts[i]);
                    sb.append( " Part "+ partNum);
                } 
                else if ( allParts[i].isMergedIndex() ) {
                    
                    partList.add( allParts[i]);
                    sb.append( " Part "+ partNum);
                } 
                else {
                    continue;
                }
                
            }
        }    
      
        Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                       0);
        msg.addArgument("PartMgr: GetGlobalURLDescript: "+ sb.toString() );
        AuditLogger.log( msg);    
        
        if ( partList.size() == 0 ) {      
           return null;
        }
        
        Iterator iter = partList.iterator();
        storeDescriptors = new GlobalURLDeleteDescriptor[ partList.size() ];
        
        int index = 0;
  
        while ( iter.hasNext() ) {
            
            PartitionRecord partrec = (PartitionRecord)iter.next();

            int partNum = partrec.getPartNum(); 
            final int partition = partrec.getPartNum();
            
            // The main index path is passed as both path arguments of the descriptor.
            final String indexPath = controller.getIndexBuildManager( colId, partNum).getMainIndexerPath(false);
            
            storeDescriptors[index++] = new GlobalURLDeleteDescriptor( partition, indexPath, indexPath );
        }
        return storeDescriptors;
    }

    /**
     * Keeps only descriptors whose partition PartitionInfo still reports as valid, so partitions
     * removed by merge or cleanup are dropped. Returns an empty array, not null, when none remain.
     */
    public GlobalURLDeleteDescriptor[] validateGlobalURLDeleteDesc( GlobalURLDeleteDescriptor[] deleteDescriptors ) {

        PartitionInfo partInfo = getPartitionInfo();
        GlobalURLDeleteDescriptor[] updDesc = null;
        Vector deleteDescVect = new Vector();
        
        CollectionConfig colConfig = controller.getSystemConfig().getCollectionConfig(colId);

        StringBuffer sb = new StringBuffer();
     
        int functionId = 855640749;
        sb.append( "PartMgr for "+colId+ " ValidateDeleteURLDesc: " ); 

        synchronized( partInfo ) {
  
            for (int i = 0; i < deleteDescriptors.length; i++) {
                
                if ( partInfo.isValidPartition( deleteDescriptors[i].getPartitionId() ) ) {
                    
                    deleteDescVect.add( deleteDescriptors[i]);
                    sb.append( " Part "+ deleteDescriptors[i].getPartitionId());
                }
                else {
                    //
                    //  This partition no longer valid
                    //
                    
                    continue;
                }
            }
        }

        Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 
                       0);
        msg.addArgument( sb.toString() );
        AuditLogger.log( msg);
    
        // Kept descriptors stay in input order.
        updDesc = (GlobalURLDeleteDescriptor[]) deleteDescVect.toArray( new GlobalURLDeleteDescriptor[0]);
        return updDesc;
    }


    /**
     * Partition 0 and every error are ignored, so callers such as mergeSingleSet's finally block
     * can call this before a partition is allocated.
     */
    public void setPartitionFlag( int partNum, int flag) {
        
        //
        // Ignore any exceptions
        //
        try {
            if ( partNum != 0 ) {
                getPartitionInfo().setPartitionFlag( partNum, flag );
            }
        }
        catch ( Throwable t) {
          //   Ignore
        }
    }

}
