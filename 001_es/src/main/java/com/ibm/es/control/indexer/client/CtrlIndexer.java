/*
 * Turns index builds, consistency checks, store and index merges, and store snapshots into named
 * requests to the indexer component through CtrlBase. Start, merge and snapshot methods fill a
 * CtrlMessageNameValuePairs with string values under fixed keys and send it with apiRequest, while
 * the status, statistics and progress methods fetch a long with apiRequestLongThrow. The
 * startBuild and startConsistency overloads narrow their arguments step by step until one method
 * builds the message.
 */
package com.ibm.es.control.indexer.client;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.IComponentAPIConstants;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.indexer.common.IComponentIndexerConstants;

public class CtrlIndexer extends CtrlBase
        implements ICtrlErrorCodes, IComponentAPIConstants, IComponentIndexerConstants {

    /**
     * Request names declared here rather than in IComponentIndexerConstants; mergeIndexes and
     * getMergeStatus use them, while the other requests use string literals.
     */
    public static final String API_MERGE_INDEXES = "mergeIndexes";

    public static final String API_GET_MERGE_STATUS = "getMergeStatus";

    public CtrlIndexer(SessionConfig sessionConfig) throws CtrlException {
        super(sessionConfig);
    }

    /**
     * Takes the build directory from the collection's index data directory and passes everything
     * else through unchanged.
     */
    public long startBuild(CollectionConfig collectionConfig,
            long buildType,
            long prevMainNum,
            long currMainNum,
            long currDeltaNum,
            boolean isFirst) throws CtrlException {
        String indexBuildDir = collectionConfig.getIndexDataDir();
        return startBuild(indexBuildDir,
                buildType,
                prevMainNum,
                currMainNum,
                currDeltaNum,
                isFirst);
    }

    /**
     * Fixes the snapshot id to null, so the request carries no snapshotId key.
     */
    public long startBuild(String indexBuildDir,
            long buildType,
            long prevMainNum,
            long currMainNum,
            long currDeltaNum,
            boolean isFirst) throws CtrlException {
        return startBuild(indexBuildDir, buildType, prevMainNum, currMainNum, currDeltaNum,
                isFirst, null);
    }

    public long startBuild(String indexBuildDir,
            long buildType,
            long prevMainNum,
            long currMainNum,
            long currDeltaNum,
            boolean isFirst,
            String snapshotId) throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

        input.setValue("buildertype", Long.toString(buildType));

        // The indexer configuration directory is derived from the install root, not passed in:
        // with root /opt/es and "/" as separator it becomes /opt/es/configurations/indexer.
        String indexConfigDir = new StringBuffer().append(Env.getInstallRoot()).append(
                Env.file_separator).append("configurations").append(
                Env.file_separator).append("indexer").toString();
        input.setValue("indexconfigdir", indexConfigDir);

        input.setValue("builddir", indexBuildDir);
        input.setValue("prevbuildnum", Long.toString(prevMainNum));
        input.setValue("currbuildnum", Long.toString(currMainNum));
        input.setValue("deltabuildnum", Long.toString(currDeltaNum));
        // The numbers above are sent as decimal strings and the flag as "1" or "0".
        input.setValue("firstindex", (isFirst) ? "1" : "0");
        // Null means no snapshot: the key is left out rather than sent, unlike startConsistency,
        // which always sets snapshotId.
        if (snapshotId != null) {
            input.setValue("snapshotId", snapshotId);
        }

        return apiRequestLongThrow("startBuild", input);
    }

    public long getBuilderStatus() throws CtrlException {
        // Status getters send only the request name, using the single-argument form of
        // apiRequestLongThrow.
        return apiRequestLongThrow("getBuilderStatus");
    }

    public long getDocStatistics() throws CtrlException {
        return apiRequestLongThrow("getDocStatistics");
    }

    public long getBuildProgress() throws CtrlException {
        return apiRequestLongThrow("getBuildProgress");
    }

    /**
     * Invoked to run consistency on the index.
     * @param buildDir Directory containing the index stores
     * @param currMainNum Main number
     * @param currDeltaNum Delta number
     * @throws CtrlException if the request fails
     */

    public void startConsistency(
            String buildDir,
            long currMainNum,
            long currDeltaNum) throws CtrlException {
        // Delegates with an empty snapshot id, so the snapshotId key is still present in the
        // message.
        startConsistency(buildDir,
                currMainNum, currDeltaNum, "");
    }

    public void startConsistency(
            String buildDir,
            long currMainNum,
            long currDeltaNum,
            String snapshotID) throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

        input.setValue("builddir", buildDir);
        input.setValue("currbuildnum", Long.toString(currMainNum));
        input.setValue("deltabuildnum", Long.toString(currDeltaNum));
        // Set without a null check, unlike in startBuild.
        input.setValue("snapshotId",snapshotID);

        apiRequest("startConsistency", input);
    }

    /**
     * Used to get the status of consistency operation on the index.
     * @return status of consistency checking process
     * @throws CtrlException if the request fails or the result cannot be extracted
     */

    public long getConsistencyStatus() throws CtrlException {
        return apiRequestLongThrow("getConsistencyStatus");
    }

    /**
     * Invoked to merge the stores at different store paths.
     * @param srcStorePaths Paths from where the stores will be merged.
     * @param targetStorePath Directory to which the store will be written.
     * @throws CtrlException if the request fails.
     */

    public void mergeStores(String srcStorePaths, String targetStorePath)
            throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

        input.setValue("srcStorePaths", srcStorePaths);
        input.setValue("targetStorePath", targetStorePath);

        apiRequest("mergeStores", input);
    }

    /*
     * This is different from mergeStores that it merges the indexes.
     */
    public void mergeIndexes(String srcStorePaths, String targetStorePath)
            throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

        input.setValue("srcStorePaths", srcStorePaths);
        input.setValue("targetStorePath", targetStorePath);

        // Same keys and argument shape as mergeStores; only the request name differs.
        apiRequest(API_MERGE_INDEXES, input);
    }

    public long getMergeStatus()
            throws CtrlException {
        return apiRequestLongThrow(API_GET_MERGE_STATUS);
    }

    public void notifyDroppedDocPropChange()
            throws CtrlException {
        // No parameters are sent: the input is null instead of an empty CtrlMessageNameValuePairs.
        CtrlMessageNameValuePairs input = null;
        apiRequest("notifyDroppedDocPropChange", input);
    }

    /**
     * Snapshot requests carry the store path and the snapshot id under fixed keys, which
     * copyStoreFromSnapshot and copyStoreToSnapshot reuse with source and target paths.
     */
    public void takeStoreSnapshot(String storePath, String snapshotId) throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();

        input.setValue("storePath", storePath);
        input.setValue("snapshotId", snapshotId);

        apiRequest("takeStoreSnapshot", input);
    }

    /**
     * Shares the copyStoreSnapshot request with copyStoreToSnapshot; the "from" value, "true" here
     * and "false" there, is the only field that tells the two directions apart.
     */
    public void copyStoreFromSnapshot(String srcStorePath, String targetStorePath, String snapshotId) throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("srcStorePath", srcStorePath);
        input.setValue("targetStorePath", targetStorePath);
        input.setValue("snapshotId", snapshotId);
        input.setValue("from", Boolean.toString(true));

        apiRequest("copyStoreSnapshot", input);
    }

    public void copyStoreToSnapshot(String srcStorePath, String targetStorePath, String snapshotId) throws CtrlException {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue("srcStorePath", srcStorePath);
        input.setValue("targetStorePath", targetStorePath);
        input.setValue("snapshotId", snapshotId);
        input.setValue("from", Boolean.toString(false));

        apiRequest("copyStoreSnapshot", input);
    }
}
