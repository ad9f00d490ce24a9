/*
 * Declares what can be searched: running and counting queries, listing fields and attribute
 * values, reading collection info and properties, and finding synonyms of a term.
 */
package com.ibm.siapi.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.CollectionInfo;

public interface Searchable
{
    ResultSet search(Query query) throws SiapiException;
    int count(Query query) throws SiapiException;
    String[] getAvailableAttributeValues(int attributeType);
    FieldInfo[] getAvailableFields();
    CollectionInfo getCollectionInfo() throws SiapiException;
    String getProperty(String property);
    SynonymExpansion[] getSynonymExpansions(String term);
}
