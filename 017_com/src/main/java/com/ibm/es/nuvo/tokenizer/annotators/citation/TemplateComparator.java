/*
 * Orders template detectors by the start offset of their latest detection, earliest first, so the
 * headers found in a document can be sorted by position.
 */
package com.ibm.es.nuvo.tokenizer.annotators.citation;

import java.io.Serializable;
import java.util.Comparator;

/**
 * used for comparing offsets for the encountered mail header templates
 * in a document
 */
public class TemplateComparator implements Comparator<TemplateDetector>, Serializable{
  private final static String COPYRIGHT = "Acme Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright Acme Corp. 2006, 2008. " +
      "All Rights Reserved." +
                  "The source code for this program is not " +
                    "published or otherwise divested of " +
                    "its trade secrets, irrespective of what has " +
                    "been deposited with the U.S. Copyright Office.";
  private static final long serialVersionUID = 1L;

  public int compare(TemplateDetector a, TemplateDetector b){
    // Equal starts return -1 rather than 0, so two detectors at the same offset never compare
    // equal, and a TreeSet, for example, keeps both.
    if(a.getStart() == b.getStart()){
      return -1;
    }else{
      return (a.getStart() - b.getStart());
    }
  }
}
