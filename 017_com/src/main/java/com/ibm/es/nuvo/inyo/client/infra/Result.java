package com.ibm.es.nuvo.inyo.client.infra;

/**
 * One hit from a search: a document id and a score.
 */
public interface Result {
   
   String getDocId();
   
   float getScore();
   
}
