/*
 * Reads back the document IDs that LocalState wrote to a folder's query-result file, in batches,
 * resuming from a saved byte offset. LocalState.getExportStateFromDisk builds one per
 * queryStateFile entry with that entry's offset; the constructor opens the file and seeks there.
 * getBatchOfDocumentIDs reads up to batchSize IDs. commitBatch saves the current pointer back
 * through LocalState so a later reload resumes after the last committed batch. done drops the
 * folder's state and deletes its file.
 */
package com.ibm.es.nuvo.commit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.QueryImpl;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class SimpleExportInformation implements ExportInformation {
        private static final String COPYRIGHT = "Confidential Source " +
			"Materials (c) Copyright Example Corp. " +
			"All Rights Reserved.";
	
        private static final int DEF_BATCH_SIZE = 2000;
        private int batchSize = DEF_BATCH_SIZE;
        
        private File queryResultStateFile = null;
        private RandomAccessFile randomAccessFile = null;
    
        private boolean isDone=false;
        private String folderName;
        private String queryString;
        
        /**
         * Every write of state, whether offsets, removal or document IDs, goes through this
         * LocalState rather than through this object.
         */
        LocalState referenceToLocalState=null;
        
        /**
         * randomAccessFile is opened and positioned only when the file exists and is readable;
         * otherwise an IOException is thrown.
         */
        SimpleExportInformation(LocalState localState,String basePath,String folder, long filePosition, String queryString) throws IOException {
                this.referenceToLocalState = localState;
                this.folderName=folder;
                this.queryString=queryString;
                    queryResultStateFile = new File(basePath + File.separator + folder);
                
                    if(queryResultStateFile.exists() && queryResultStateFile.canRead()){
                        // Seek to the file position and get further Document ID(s).
                        randomAccessFile = new RandomAccessFile(queryResultStateFile, "rw");
                        // A freshly created state is recorded as "0" in configCreateState, so
                        // reading starts at the first ID; a committed offset skips the IDs already
                        // handled.
                        randomAccessFile.seek(filePosition);
                    }else{
                            throw new IOException("Query File doesn't exist or cann't read.");
                    }
        }

        public void commitBatch() throws IOException, ExtendedException {
                // The pointer sits just after the last ID read, so IDs read but not yet committed
                // are read again after a reload.
                referenceToLocalState.updateBatchState(folderName,Long.toString(randomAccessFile.getFilePointer()));        
        }

        public void done() throws IOException, ExtendedException {
                //delete the folder
                this.referenceToLocalState.removeBatch(this.folderName);
                // The state entries are removed before the handle is closed and the file deleted.
                randomAccessFile.close();
                ExportState.deleteWithRetry(queryResultStateFile);
        }

        public List<String> getBatchOfDocumentIDs() throws IOException {
                List<String> docStateInfoList = new ArrayList<String>();
                try {
                        // With 4500 IDs and the default 2000, the third call gets 500 and hits
                        // EOFException; with exactly 4000, the second call returns 2000 without
                        // setting isDone and the third returns an empty list.
                        for (int batchCounter = 0; batchCounter < this.batchSize; batchCounter++) {
                                docStateInfoList.add(randomAccessFile.readUTF());
                        }
                        
                } catch (EOFException eof) {
                        this.isDone=true;
                }
                return docStateInfoList;
        }

        public String getFolderName() {
                return this.folderName;
        }

        /**
         * This becomes true only after a read has run into end of file, not merely when the
         * pointer reaches it.
         */
        public boolean isEmpty() {
                return this.isDone;
        }

        /**
         * A size of zero or less yields empty batches that never reach end of file, so isEmpty
         * stays false.
         */
        public void setBatchSize(int batchSize) {
                this.batchSize = batchSize;
        }

        public String getQuery() {
                return queryString;
        }
        
        public List<String> getFlagsForTheQuery() throws ExtendedException{
                //Parse the current query and return the flags associated
                QueryNode node = QueryNodeUtil.toQueryTree(null,this.queryString);
                QueryImpl queryImpl = new QueryImpl();
                queryImpl.setQueryTree(node);
                //process the querytree and get the flags noted.
                ParseFlagQueryTerm parseFlagQueryTerm = new ParseFlagQueryTerm();
                parseFlagQueryTerm.process(node);
        return parseFlagQueryTerm.getFlags();
        }

        /**
         * docNum is ignored; LocalState only writes the ID while its query file is open, otherwise
         * it logs and drops it.
         */
        public void collectCallBack(int docNum,String docId) throws ExtendedException{
                //put it in the file.
                this.referenceToLocalState.writeDocumentId(docId);
        }

        public float getPercentageProgress(){
                throw new UnsupportedOperationException("For now no one uses this implementation,Add this function if there is a comsumer.");
        }

    }
