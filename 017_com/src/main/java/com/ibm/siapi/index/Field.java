package com.ibm.siapi.index;

import com.ibm.siapi.SiapiException;

/**
 * A named metadata field of a Document, with properties that tell the index how to treat it.
 */
public interface Field
{
    void setProperty(String name, String value) throws SiapiException;

    /** Whether the field's text is searched as part of the document content. */
    void setContentSearchable(boolean searchable) throws SiapiException;

    /** Whether the field can be searched by its name (field:term). */
    void setFieldSearchable(boolean searchable) throws SiapiException;

    /** Whether the field can be searched with parametric (range) constraints. */
    void setParametric(boolean parametric) throws SiapiException;

    /** Whether the field is returned with the results. */
    void setReturnable(boolean returnable) throws SiapiException;

    void setSortable(boolean sortable) throws SiapiException;

    void setSupportExactMatch(boolean exactMatch) throws SiapiException;

    /** What wins when the document holds the field more than once (0, 1 or 2 as the crawler sets it). */
    void setConflictResolutionPolicy(int policy) throws SiapiException;
}
