package com.ibm.es.control.controller.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import java.text.NumberFormat;
import java.util.Calendar;
import com.ibm.es.oss.message.Codes;

/**
 * This class stores and maintains index build information. It stores build
 * numbers, build IDs and build flags in a property file.
 */

public class IndexBuildInfo {

    // Index build state : the index has not been built yet
    public static final long STATE_NOT_BUILD_YET = -1L;

    /**
     * Source file name passed into every Message this class builds, so log entries point back
     * here.
     */
    private static final String ES_FILE = "IndexBuildInfo.java";

    // *****************************************************************
    // INSTANCE VARIABLES
    // *****************************************************************

    private long currMainIndexBuildNum = STATE_NOT_BUILD_YET;

    /**
     * STATE_NOT_BUILD_YET (-1) marks "no build"; any negative number always pairs with an empty
     * ID, because both set*IndexBuild methods only generate an ID for num >= 0.
     */
    private long currDeltaIndexBuildNum = STATE_NOT_BUILD_YET;

    private String currMainIndexBuildID = "";

    private String currDeltaIndexBuildID = "";

    private long prevMainIndexBuildNum = STATE_NOT_BUILD_YET;

    private long prevMainDeltaIndexBuildNum = STATE_NOT_BUILD_YET;

    private String prevMainIndexBuildID = "";

    private String prevMainDeltaIndexBuildID = "";

    private boolean collectionCleared = false;

    private boolean completelyBuilt = false;

    private long configModificationTime = 0L;

    /**
     * Staged value. It reaches configModificationTime and the file only through
     * saveConfigModificationTimeChange(), so a staged value can be discarded by never calling
     * that.
     */
    private long configModificationTimeTemp = 0L;

    private long noOfDocsInDeltaIndex = 0L;

    /**
     * Staged value, copied into noOfDocsInDeltaIndex and written only by
     * saveNumDocsInDeltaIndexChange().
     */
    private long noOfDocsInDeltaIndexTemp = 0L;

    private boolean removedCrawler = false;

    private String fileName;

    private String rollbackFile;

    private ExtendedProperties infoFile;

    // *****************************************************************
    // CONSTRUCTORS
    // *****************************************************************

    /**
     * construct an index build info object with the given data
     */
    public IndexBuildInfo(String path)
    {
        fileName = path;
        // The rollback copy sits beside the info file with ".rollback" appended, e.g.
        // "a.properties" becomes "a.properties.rollback".
        rollbackFile = path + ".rollback";
    }

    // *****************************************************************
    // FIELDS
    // *****************************************************************

    // names of the fields in the property file
    private static final String FIELD_CURRENT_MAIN_NUM = "currentMain";

    private static final String FIELD_CURRENT_MAIN_ID = "currentMainID";

    private static final String FIELD_CURRENT_DELTA_NUM = "currentDelta";

    private static final String FIELD_CURRENT_DELTA_ID = "currentDeltaID";

    private static final String FIELD_PREVIOUS_MAIN_NUM = "previousMain";
    
    private static final String FIELD_PREVIOUS_MAIN_ID = "previousMainID";
    
    private static final String FIELD_PREVIOUS_MAIN_DELTA_NUM = "previousMainDelta";
    
    private static final String FIELD_PREVIOUS_MAIN_DELTA_ID = "previousMainDeltaID";

    private static final String FIELD_COLLECTION_CLEARED = "cleared";

    private static final String FIELD_COMPLETELY_BUILT = "completelyBuilt";

    private static final String FIELD_CONFIGURATION_MODIFICATION_TIME = "configurationModificationTimeAtLastBuild";

    private static final String FIELD_NUM_DOCS_IN_DELTA_INDEX = "numberOfDocsInDeltaIndex";

    private static final String FIELD_REMOVED_CRAWLER = "removedCrawler";

    private Message msg = null;

    // *****************************************************************
    // METHODS
    // *****************************************************************

    /**
     * Create a property file which contains the collection info if it does not exists.
     */
    public void init() {
        int function = 855638720;

        try {
            File f = new File(fileName);
            // With no file yet, infoFile starts empty and all fields keep their defaults. Nothing
            // is written to disk until save(), and initFromProperties is skipped by the early
            // return.
            if (!f.exists()){
                infoFile = new ExtendedProperties();
                msg = new Message(Message.LevelInformational,
                                  function,
                                  Codes.ES_INFO_FILE_DOES_NOT_EXIST_USE_DEFAULT,
                                  ES_FILE,
                                  0);
                msg.addArgument(fileName);
                msg.addArgument(this.toString());
                AuditLogger.log(msg);
                return;
            }

            infoFile = new ExtendedProperties(fileName);
        } catch (PropertiesException pe) {
            BaseException be = new BaseException(function,
                                                 50336865,
                                                 pe);

            Logger.log(be);
            infoFile = new ExtendedProperties();
        }

        initFromProperties(fileName, infoFile);

        msg = new Message(Message.LevelInformational,
                          function,
                          Codes.ES_INFO_CTRL_INIT_INDEX_BUILD_STATE,
                          ES_FILE,
                          0);
        msg.addArgument(fileName);
        msg.addArgument(this.toString());
        AuditLogger.log(msg);

        return;
    }

    /**
     * Initialize fields from properties.
     */
    private void initFromProperties(String file,
                                    ExtendedProperties props) {
        int function = 855641200;

        try {
            // Parsing stops at the first missing or non-numeric number: the exception goes to the
            // catch below, so fields before it hold the file's values and fields after it keep
            // whatever they held before.
            currMainIndexBuildNum = Long.parseLong(props.getProperty(FIELD_CURRENT_MAIN_NUM));
            currMainIndexBuildID = props.getProperty(FIELD_CURRENT_MAIN_ID);
            if (currMainIndexBuildID == null) {
                currMainIndexBuildID = "";
            }
            currDeltaIndexBuildNum = Long.parseLong(props.getProperty(FIELD_CURRENT_DELTA_NUM));
            currDeltaIndexBuildID = props.getProperty(FIELD_CURRENT_DELTA_ID);
            if (currDeltaIndexBuildID == null) {
                currDeltaIndexBuildID = "";
            }
            prevMainIndexBuildNum = Long.parseLong(props.getProperty(FIELD_PREVIOUS_MAIN_NUM));
            prevMainIndexBuildID = props.getProperty(FIELD_PREVIOUS_MAIN_ID);
            if (prevMainIndexBuildID == null){
                prevMainIndexBuildID = "";
            }
            prevMainDeltaIndexBuildNum = Long.parseLong(props.getProperty(FIELD_PREVIOUS_MAIN_DELTA_NUM));
            prevMainDeltaIndexBuildID = props.getProperty(FIELD_PREVIOUS_MAIN_DELTA_ID);
            if (prevMainDeltaIndexBuildID == null){
                prevMainDeltaIndexBuildID = "";
            }
            String clearedStr = props.getProperty(FIELD_COLLECTION_CLEARED);
            // Boolean.valueOf gives true only for "true" in any letter case; a missing key or any
            // other text reads as false.
            collectionCleared = Boolean.valueOf(clearedStr).booleanValue();
            String buildStr = props.getProperty(FIELD_COMPLETELY_BUILT);
            completelyBuilt = Boolean.valueOf(buildStr).booleanValue();
            
            String value = props.getProperty(FIELD_CONFIGURATION_MODIFICATION_TIME);
            // These keys are optional. When absent, the field is left unchanged rather than reset,
            // so it keeps its default of 0 or the value from an earlier load.
            if (value != null) {
            	configModificationTime = Long.parseLong(value);
            }
            value = props.getProperty(FIELD_NUM_DOCS_IN_DELTA_INDEX);
            if (value != null) {
            	noOfDocsInDeltaIndex = Long.parseLong(value);
            }
            value = props.getProperty(FIELD_REMOVED_CRAWLER);
            removedCrawler = Boolean.valueOf(value).booleanValue();
        }
        catch (Throwable t) {
            msg = new Message(Message.LevelError,
                    function,
                    50336871,
                    ES_FILE,
                    0);
            msg.addArgument(fileName);
            Logger.log(msg);
            msg = new Message(Message.LevelInformational,
                                function,
                                Codes.ES_INFO_DEFAULT_VALUES_USED,
                                ES_FILE,
                                0);
            AuditLogger.log(msg);
        }

        return;
    }
    /**
     * return the file name which contains the index build information
     */
    synchronized public String getFileName()
    {
        return fileName;
    }

    /**
     * Get the current main index build number
     */
    synchronized public long getCurrentMainIndexBuildNumber() {
        return currMainIndexBuildNum;
    }

    /**
     * Get the current delta index build
     */
    synchronized public long getCurrentDeltaIndexBuildNumber() {
        return currDeltaIndexBuildNum;
    }

    /**
     * Get the previous main index build number
     */
    synchronized public long getPreviousMainIndexBuildNumber() {
        return prevMainIndexBuildNum;
    }
    
    /**
     * Get the current main index build ID
     * 
     * @return The current main index build ID
     */
    synchronized public String getCurrentMainIndexBuildID() {
        return currMainIndexBuildID;
    }

    /**
     * Get the current delta index build ID
     * 
     * @return The current delta index build ID
     */
    synchronized public String getCurrentDeltaIndexBuildID() {
        return currDeltaIndexBuildID;
    }

    /**
     * return configuration modification time at last build
     */
    public long getConfigurationModificationTime() {
    	return configModificationTime;
    }
    
    /**
     * return the number of docs in delta index
     */
    public long getNumOfDocsInDeltaIndex() {
    	return noOfDocsInDeltaIndex;
    }
    
    /**
     * Generate the new build ID string
     * @return build ID string
     */
    private static String genTimeID() {

        NumberFormat numberFormat = NumberFormat.getInstance();
        // Pads single digits, e.g. month index 2 plus 1 formats as "03". Calendar.MONTH is
        // zero-based, hence the +1. The year goes through Integer.toString, so no grouping
        // separator can appear in it.
        numberFormat.setMinimumIntegerDigits(2); // Set number format to minimum integer digits
        String separator = "_";
        String day, hour, milli;
        Calendar cal = Calendar.getInstance();
        
        // String representing the index build begin time
        day = Integer.toString(cal.get(Calendar.YEAR)) + numberFormat.format(cal.get(Calendar.MONTH) + 1)
                + numberFormat.format(cal.get(Calendar.DATE));

        hour = numberFormat.format(cal.get(Calendar.HOUR_OF_DAY)) + numberFormat.format(cal.get(Calendar.MINUTE))
                + numberFormat.format(cal.get(Calendar.SECOND));
        // Result has the form yyyyMMdd_HHmmss in local time with one-second resolution, so two
        // builds started in the same second get the same ID.
        milli = day + separator + hour;
        
        return milli;
    }

    /**
     * get whether the collection was cleared
     */
    public boolean isCollectionCleared()
    {
        return collectionCleared;
    }

    /**
     * Get whether the collection was completely built
     * 
     * @return true if the collection was completely built
     */
    public boolean isCompletelyBuilt()
    {
        return completelyBuilt;
    }

    /**
     * get the removed crawler flag
     * @return true if the removed crawler flag is set
     */
    public boolean isCrawlerRemoved() {
        return removedCrawler;
    }

    /**
     * Set the new current main index start
     * 
     * @param num The build number to set for the build
     */
    synchronized public void setCurrentMainIndexBuild(long num) {
        // store the previous and current build information
        prevMainIndexBuildNum = currMainIndexBuildNum;
        prevMainIndexBuildID = currMainIndexBuildID;
        prevMainDeltaIndexBuildNum = currDeltaIndexBuildNum;
        prevMainDeltaIndexBuildID = currDeltaIndexBuildID;
        
        // The previous main and its delta were copied above before these assignments overwrite the
        // current values. Moving the copies later would record the new build as its own
        // predecessor.
        currMainIndexBuildNum = num;
        
        // Generate index number ID if number is zero or greater.  An index number less than
        // zero indicates that the index build has not been built yet.  For this case, the
        // ID will just be an empty string.
        String id = "";
        // Nothing here is persisted. The caller must call save() for the new build numbers and IDs
        // to reach the file.
        if (num >= 0) {
            id = genTimeID();
        }
        currMainIndexBuildID = id;
        
        // Set the delta index build numbers and IDs to their initial values
        currDeltaIndexBuildNum = STATE_NOT_BUILD_YET;
        // A new main build starts with no delta, so the delta number and ID return to the
        // not-built state.
        currDeltaIndexBuildID = "";
        return;
    }

    synchronized public void setClearCollectionFlag()
    {
        collectionCleared = true;
        // Flag setters write the file immediately, unlike the build-number setters, which leave
        // saving to the caller.
        save();
    }

    synchronized public void removeClearCollectionFlag()
    {
        collectionCleared = false;
        save();
    }

    /**
     * Set the completely built flag
     * 
     * @param value Flag value
     */
    synchronized public void setCompletelyBuiltFlag(boolean value)
    {
        completelyBuilt = value;
        save();
    }

    synchronized public void setCurrentDeltaIndexBuild(long num) {
        // Only the delta fields change; the main and previous values stay as they are, and nothing
        // is saved here.
        currDeltaIndexBuildNum = num;
        // Generate index number ID if number is zero or greater.  An index number less than
        // zero indicates that the index build has not been built yet.  For this case, the
        // ID will just be an empty string.
        String id = "";
        if (num >= 0) {
            id = genTimeID();
        }
        currDeltaIndexBuildID = id;
        return;
    }
    
    /**
     * store the configuration modification time - it is saved by saveConfigModificationTimeChange
     * @param num
     */
    synchronized public void setConfigurationModificationTimeTemp(long num) {
    	configModificationTimeTemp = num;
    }

    /**
     * store the number of docs in a delta index - it is saved by saveNumDocsInDeltaIndexChange
     * @param num
     */
    synchronized public void setNumOfDocsInDeltaIndexTemp(long num) {
    	noOfDocsInDeltaIndexTemp = num;
    }

    /**
     * set the removed crawler flag
     * @param val
     */
    public void setRemovedCrawlerFlag(boolean val) {
        removedCrawler = val;
        // Writes the whole file, including any unsaved build numbers and IDs set earlier.
        save();
    }
    
    /**
     * Saves the stored configuration modification time
     */
    synchronized public void saveConfigModificationTimeChange() {
    	configModificationTime = configModificationTimeTemp;
    	save();
    }
    
    /**
     * Saves the stored number of docs in a delta index
     */
    synchronized public void saveNumDocsInDeltaIndexChange() {
    	noOfDocsInDeltaIndex = noOfDocsInDeltaIndexTemp;
    	save();
    }
    
    /**
     * check it is first build
     * @return true if the build number is the first one
     */
    synchronized public boolean isFirstIndexBuild() {
        return (STATE_NOT_BUILD_YET == getCurrentMainIndexBuildNumber());
    }

    /**
     * Populate the new extended properties from the IndexBuildInfo
     * @param props the extended properties to populate
     */
    private void populateProperties(ExtendedProperties props)
    {
        // populate extended properties with the index build information
        props.setProperty(FIELD_CURRENT_MAIN_NUM, Long.toString(currMainIndexBuildNum));
        // Every key is rewritten on each call, so a stored file always contains all fields,
        // including the optional ones.
        props.setProperty(FIELD_CURRENT_MAIN_ID, currMainIndexBuildID);
        props.setProperty(FIELD_CURRENT_DELTA_NUM, Long.toString(currDeltaIndexBuildNum));
        props.setProperty(FIELD_CURRENT_DELTA_ID, currDeltaIndexBuildID);
        props.setProperty(FIELD_PREVIOUS_MAIN_NUM, Long.toString(prevMainIndexBuildNum));
        props.setProperty(FIELD_PREVIOUS_MAIN_ID, prevMainIndexBuildID);
        props.setProperty(FIELD_PREVIOUS_MAIN_DELTA_NUM, Long.toString(prevMainDeltaIndexBuildNum));
        props.setProperty(FIELD_PREVIOUS_MAIN_DELTA_ID, prevMainDeltaIndexBuildID);
        if (collectionCleared){
            props.setProperty(FIELD_COLLECTION_CLEARED, "true");
        }
        else
        {
            props.setProperty(FIELD_COLLECTION_CLEARED, "false");
        }
        if (completelyBuilt)
        {
            props.setProperty(FIELD_COMPLETELY_BUILT, "true");
        }
        else
        {
            props.setProperty(FIELD_COMPLETELY_BUILT, "false");
        }
        props.setProperty(FIELD_CONFIGURATION_MODIFICATION_TIME, Long.toString(configModificationTime));
        props.setProperty(FIELD_NUM_DOCS_IN_DELTA_INDEX, Long.toString(noOfDocsInDeltaIndex));
        props.setProperty(FIELD_REMOVED_CRAWLER, Boolean.toString(removedCrawler));
    }
    /**
     * Write the new content for the IndexBuildInfo into index build info file.
     */
    synchronized public void save()
    {
        // infoFile must already exist (init() creates it). populateProperties writes into that
        // shared object before storing, and a store failure is only logged, leaving memory ahead
        // of disk.
        int function = 855638731;
        // populate extended properties with the index build information
        populateProperties(infoFile);

        // store the information to disk
        try
        {
            msg = new Message(Message.LevelInformational,
                              function,
                              Codes.ES_INFO_CTRL_SAVE_INDEX_BUILD_STATE,
                              ES_FILE,
                              0);
            msg.addArgument(fileName);
            AuditLogger.log(msg);
            infoFile.store(fileName);
        }
        catch (PropertiesException pe)
        {
            BaseException be = new BaseException(function,
                                                 Codes.ES_ERR_WRITING_FILE);
            be.getErrorMessage().addArgument(fileName);
            Logger.log(be);
        }
    }

    /**
     * Save the IndexBuildInfo into the rollback file for potential rollback from the incremental
     * build. If the build fails, the data can be rolled back to the version before the build.
     */
    protected void saveRollbackFile()
    {
        int function = 855641202;
        ExtendedProperties origProps = null;
        
        // Load the Index Build Info file.  If it does not exist, construct properties from the current index build info.
        File file = new File (fileName);
        // When the file exists, the rollback copy is the on-disk content, not the in-memory
        // fields. Changes not yet passed to save() are therefore not captured.
        if (file.exists()) {

            try
            {
                origProps = new ExtendedProperties(fileName);
                origProps.store(rollbackFile);
            }
            catch (PropertiesException pe)
            {
                BaseException be = new BaseException(function,
                                                     50336865,
                                                     pe);
                Logger.log(be);
            }
        }
        else {
            // With no file on disk, the rollback copy is a snapshot of the current in-memory
            // fields instead.
            origProps = new ExtendedProperties();
            populateProperties(origProps);

            try
            {
                origProps.store(rollbackFile);
            }
            catch (PropertiesException pe)
            {
                BaseException be = new BaseException(function,
                                                     Codes.ES_ERR_WRITING_FILE,
                                                     pe);
                be.getErrorMessage().addArgument(rollbackFile);
                Logger.log(be);
            }
        }
        msg = new Message(Message.LevelInformational,
                          function,
                          Codes.ES_INFO_SAVE_ROLLBACK_INFO,
                          ES_FILE,
                          0);
        msg.addArgument(String.valueOf(origProps));
        AuditLogger.log(msg);
        return;
    }

    /**
     * Load IndexBuildInfo from the rollback file and store it in the Index Build Info file
     */
    protected synchronized void rollback()
    {
        int function = 855641203;
        ExtendedProperties props = null;
        
        // Load the rollback file.  If it doesn't exist, there is nothing to roll back.
        File file = new File(rollbackFile);
        // Without a rollback file, nothing changes. Otherwise the fields are reloaded from it,
        // written back to fileName through save(), and the file is deleted, so a second rollback()
        // is a no-op.
        if (file.exists()) {
            try
            {
                props = new ExtendedProperties(rollbackFile);
                msg = new Message(Message.LevelInformational,
                                  function,
                                  Codes.ES_INFO_ROLLBACK_INFO,
                                  ES_FILE,
                                  0);
                msg.addArgument(rollbackFile);
                msg.addArgument(props.toString());
                AuditLogger.log(msg);
            }
            catch (PropertiesException pe)
            {
                BaseException be = new BaseException(function,
                                                     50336865,
                                                     pe);
                Logger.log(be);
            }
            
            // initialize index build information from the rollback file
            initFromProperties(rollbackFile, props);
            
            // save the original index build info file
            save();
            
            // remove the rollback file
            file.delete();
        }
    }

    /**
     * Remove the rollback file
     */
    protected void commit()
    {
        // Deleting the rollback file turns any later rollback() into a no-op, so the current state
        // becomes the baseline.
        File file = new File(rollbackFile);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Return string representation of the object
     */
    public String toString()
    {
        // Used as an audit-message argument in init(), so it lists every persisted field.
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("Previous Main Indexbuild number: ");
        strBuff.append(prevMainIndexBuildNum);
        strBuff.append(Env.line_separator);
        strBuff.append("Previous Main Indexbuild ID: ");
        strBuff.append(prevMainIndexBuildID);
        strBuff.append(Env.line_separator);
        strBuff.append("Previous Main-Delta Indexbuild number: ");
        strBuff.append(prevMainDeltaIndexBuildNum);
        strBuff.append(Env.line_separator);
        strBuff.append("Previous Main-Delta Indexbuild ID: ");
        strBuff.append(prevMainDeltaIndexBuildID);
        strBuff.append(Env.line_separator);
        strBuff.append("Current Main Indexbuild number: ");
        strBuff.append(currMainIndexBuildNum);
        strBuff.append(Env.line_separator);
        strBuff.append("Current Main Indexbuild ID: ");
        strBuff.append(currMainIndexBuildID);
        strBuff.append(Env.line_separator);
        strBuff.append("Current Delta Indexbuild number: ");
        strBuff.append(currDeltaIndexBuildNum);
        strBuff.append(Env.line_separator);
        strBuff.append("Current Delta Indexbuild ID: ");
        strBuff.append(currDeltaIndexBuildID);
        strBuff.append(Env.line_separator);
        strBuff.append("Collection Cleared: ");
        strBuff.append(Boolean.toString(collectionCleared));
        strBuff.append(Env.line_separator);
        strBuff.append("Completely Built: ");
        strBuff.append(Boolean.toString(completelyBuilt));
        strBuff.append(Env.line_separator);
        strBuff.append("Configuration Modification time at last build : " );
        strBuff.append(Long.toString(configModificationTime));
        strBuff.append(Env.line_separator);
        strBuff.append("No of Documents in last delta index: ");
        strBuff.append(Long.toString(noOfDocsInDeltaIndex));
        strBuff.append(Env.line_separator);
        strBuff.append("Removed Crawler flag : ");
        strBuff.append(Boolean.toString(removedCrawler));
        strBuff.append(Env.line_separator);

        return strBuff.toString();
    }

}
