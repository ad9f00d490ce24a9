/*
 * Holds one partition's share of a global URL delete (partition id, index path and a directory of
 * target URL lists) and encodes it as bytes. serialize writes the fields in a fixed binary layout,
 * and toString decodes those bytes as UTF-8 so the descriptor can be carried as a string value, as
 * CtrlGlobalDeleteProcessor does. The constructor logs the fields to standard error.
 */
package com.ibm.es.control.globaldeleteprocessor.common;

import com.ibm.es.control.communication.common.CtrlException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class GlobalURLDeleteDescriptor {

    private int partitionId;

    private String indexPath;

    private String targetURLListDirectoryPath;

    private static final String DELIMITER = "|";

    public GlobalURLDeleteDescriptor(int partitionId, String indPath,
            String targetURLListDirectoryPath) {

        this.partitionId = partitionId;
        this.indexPath = indPath;
        this.targetURLListDirectoryPath = targetURLListDirectoryPath;

        System.err.println(new StringBuffer().append(" Inited GDP Desc for ").append(this.partitionId)
                .append(" ").append(this.indexPath).append(" ").append(this.targetURLListDirectoryPath).toString());

    }

    public void setPartitionId(int partitionId) {
        this.partitionId = partitionId;
    }

    public int getPartitionId() {
        return this.partitionId;
    }

    public void setTargetURLListDirectoryPath(String targetURLListDirectoryPath) {
        this.targetURLListDirectoryPath = targetURLListDirectoryPath;
    }

    public String getTargetURLListDirectoryPath() {
        return this.targetURLListDirectoryPath;
    }

    public String toString() {
        String str = null;
        try {
            // If serialize returns null, the String constructor throws, which is caught here, so
            // toString also gives null.
            str = new String(serialize(), "UTF-8");
        } catch (Throwable e) {
            CtrlException.logStackTrace(e);
        }
        return str;
    }

    /**
     * Layout is a 4-byte big-endian partition id, then for each path a 4-byte length of its UTF-8
     * bytes followed by those bytes; for partition 1 with both paths "/tmp/1/index" (12 bytes
     * each) the result is 4+4+12+4+12 = 36 bytes. Any failure, including a null path, is logged
     * and null is returned.
     */
    public byte[] serialize() {

        // create in-memory data structures
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            dos.writeInt(this.partitionId);

            dos.writeInt(this.indexPath.getBytes("UTF-8").length);
            dos.write(this.indexPath.getBytes("UTF-8"));

            dos.writeInt(this.targetURLListDirectoryPath.getBytes("UTF-8").length);
            dos.write(this.targetURLListDirectoryPath.getBytes("UTF-8"));
            dos.flush();

        } catch (Throwable e) {
            CtrlException.logStackTrace(e);
            return null;
        }

        return bos.toByteArray();
    }

    public static void main(String args[]) {

        // Takes the partition id from the first argument; with no argument or a non-numeric one it
        // throws before anything is printed.
        int partid = Integer.parseInt(args[0]);
        GlobalURLDeleteDescriptor gd = new GlobalURLDeleteDescriptor(
                partid, "/tmp/1/index", "/tmp/1/index");

        System.err.println(new StringBuffer().append(" ToStr for GDesc is ").append(gd.toString()).toString());

    }

}
