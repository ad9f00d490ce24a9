package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Checked ExtendedException declared by createSearchable when a SearchableImpl cannot be built.
 * Message and cause are passed straight to ExtendedException.
 */
public class SearchableInstantiationException extends ExtendedException {

    private static final String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c)" +
                                            " Copyright IBM Corp. 2006, 2008. All Rights Reserved.The source code" +
                                            " for this program is not published or otherwise divested of its trade " +
                                            "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    /**
     * Indicates a failure occurred creating a Searchable.  Searchable objects are obtained by the SearchService for a specific collection in response to queries issued to that collection.
     */
    private static final long serialVersionUID = 3780895376733327675L;

    /**
     * SearchableInstantiationException ExtendedException that occurs during instantiation of a Searchable.
     *
     * @param message message
     * @param nested Exception
     */
    public SearchableInstantiationException(Message message, Throwable nested) {
        super(message, nested);
    }

    /**
     * Use this constructor when there is no underlying cause.
     */
    public SearchableInstantiationException(Message message) {
        super(message);
    }

    /**
     * SearchableInstantiationException ExtendedException that occurs during instantiation of a Searchable.
     *
     * @param nested Exception
     */
    public SearchableInstantiationException(Throwable nested) {
        super(nested);
    }

}
