/*
 * Lists the kinds of audit action, and ties each one to a stable integer code and to the record
 * class that holds its data. fromValue turns a stored code back into a constant, and
 * newClassInstance creates an empty record of the matching class.
 */
package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.common.ExtendedException;

public enum ActionType {

    // NOTE:  Only added values should be updated in this enum, never changed or removed

    FlagCreate(0, RecordFlagCreate.class),
    FlagDelete(1, RecordFlagDelete.class),
    FlagRename(2, RecordFlagRename.class),
    FlagDocument(3, RecordFlagDocument.class),

    /**
     * The codes are not contiguous: 4 and 7 to 9 have no constant, so fromValue rejects them.
     */
    IgnoreTextCreate(5, RecordIgnoreTextCreate.class),
    IgnoreTextApply(6, RecordIgnoreTextApply.class),

    CaseImport(10, RecordCaseImport.class),
    CaseCommit(11, RecordCaseCommit.class);
	
    private ActionType(int value, Class<? extends AuditRecordInterface> clazz) {
        this.mValue = value;
        this.mActionClass = clazz;
    }

    private int mValue = -1;
    private Class<? extends AuditRecordInterface> mActionClass = null;

    public int getValue() {
        return mValue;
    }

    public AuditRecordInterface newClassInstance()  throws ExtendedException{
        try {
            // Uses the record class's no-argument constructor. Any failure, including a missing or
            // inaccessible constructor, is wrapped in ExtendedException.
            return mActionClass.newInstance();
        } catch (Exception e) {
            throw new ExtendedException(e);
        }
    }

    public static ActionType fromValue(int value) throws IllegalArgumentException {
        for (ActionType action : ActionType.values()) {
            if (action.mValue == value) {
                return action;
            }
        }
        throw new IllegalArgumentException("invalid " + value);
    }
}
