/*
 * Names and codes for the index copy protocol: request names, copy types, message keys, numbered
 * copy phases 1 to 8, and CopyStatus, which pairs the status codes 100, 200, 300 and 400 with
 * readable text.
 */
package com.ibm.es.control.indexcopy.common;

import com.ibm.es.control.communication.common.IComponentAPIConstants;

public interface IComponentIndexCopyConstants
  extends IComponentAPIConstants
{
  public static final String API_COPY_INDEX = "copyIndex";
  public static final String API_GET_COPY_STATUS = "getCopyStatus";
  public static final String API_GET_COPY_PROGRESS = "getCopyProgress";

  public static final String COPY_TYPE_MAIN = "main";
  public static final String COPY_TYPE_DELTA = "delta";

  public static final String PARAM_COPY_TYPE = "type";

  public static final String PARAM_SRC_NODE = "srcnode";
  public static final String PARAM_SRC_PORT = "srcport";
  public static final String PARAM_SRC_INDEX = "srcindex";
  public static final String PARAM_TARGET_STORE_ROOT = "targetstoredir";
  public static final String PARAM_TARGET_INDEX_ROOT = "targetindexdir";
  public static final String PARAM_IS_LOCAL = "islocal";
  public static final String PARAM_OVERRIDDEN_STORE_PATH = "overriddenstorepath";

  /**
   * Phase numbers 1 to 8 do not overlap the CopyStatus codes below, which start at 100.
   */
  public static final long INITIALIZED = 1;
  public static final long COPYING_ANCHORSTORE = 2;
  public static final long COPYING_INDEX = 3;
  public static final long COPYING_TREVISTORE = 4;
  public static final long MODIFYING_FILES = 5;
  public static final long RUNNING_CONSISTENCY = 6;
  public static final long COPYING_DICT = 7;
  public static final long PROCESSING_DELETEURL = 8;
  public static final String PARAM_DEST_INDEX_COPY_DIR = "destCopyDir";
  
    /**
     * Fixed set of copy states, each a numeric code with a label; statusString maps a raw long
     * back to its label.
     */
    public static final class CopyStatus {

        public static final CopyStatus NOT_STARTED = new CopyStatus(100,
                "copy not started");

        public static final CopyStatus RUNNING = new CopyStatus(200,
                "copy running");

        public static final CopyStatus ERROR = new CopyStatus(300, "copy error");

        public static final CopyStatus DONE = new CopyStatus(400, "copy done");

        private long _val;

        private String _stringval;

        /**
         * The constructor is public, so instances with other codes can be made, but statusString
         * recognizes only the four constants.
         */
        public CopyStatus(long val, String stringval) {
            this._val = val;
            this._stringval = stringval;
        }

        /**
         * Takes a long, so it overloads rather than overrides Object.equals: it compares only the
         * code, and hash-based collections still compare CopyStatus objects by identity.
         */
        public boolean equals(long val) {
            if (this._val == val)
                return true;
            else
                return false;
        }

        /**
         * Checks the four constants in turn: 300 gives "copy error", and a code outside them, such
         * as 250, gives "unknown".
         */
        public static String statusString(long val) {
            if (NOT_STARTED.equals(val))
                return NOT_STARTED.getString();
            else if (RUNNING.equals(val))
                return RUNNING.getString();
            else if (ERROR.equals(val))
                return ERROR.getString();
            else if (DONE.equals(val))
                return DONE.getString();
            else
                return "unknown";
        }

        private String getString() {
            return this._stringval;
        }

        public long getValue() {
            return this._val;
        }
    }
}
