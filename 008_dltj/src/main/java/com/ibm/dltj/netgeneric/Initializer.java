package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

/** hooks called around modifications of the gloss store. */
public interface Initializer {
    /**
     * Interface fields are implicitly public static final, so this is one shared constant.
     */
    static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
    /** before starting a modification that may make partial updates to the gloss store. */
    void startModify() throws DLTException;
    /** after complete modifications */
    void endModify();
    /** reset the storage for this object to the state that it would have been in after a modification.  (A modification would then bring this back into the current state.) */
    void reset();
}
