/*
 * English resource bundle holding one key, made of repeated Z characters, that maps to a single
 * space.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * Language: English
 */
public class FFQAdmMsgs_en extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents = {
    {"ZZZZZZZZZZZZZZZZZZZ", " "}
  };
}
