/*
 * Carries the outcome of parsing one document: its id, a status code, and either one error Message
 * or a list of them, rendered as text in the result's locale, which defaults to en_US until
 * setLocale changes it. hasErrorMesg reports an error whenever either message form is present.
 */
package com.ibm.es.nuvo.inyo.util;

import com.ibm.es.nuvo.common.Message;

import java.util.ArrayList;

public class DocParseResult {
  private static final String sourceClass  = DocParseResult.class.getName();
  
  private  String docID;  //unique name of a document
  private  int statusCode; //whether succeed or not
  private  Message errMesg= null; //null if succeed
  
  private  ArrayList<Message> errMesgs= null;
  private  String locale;
  
  ///typical constructors
  public DocParseResult(String docName, int status){
    InyoTracer.entering(sourceClass, "DocParseResult");
    docID=docName; 
   
    statusCode=status;  
    locale = "en_US";
    errMesg= null;
    InyoTracer.exiting(sourceClass, "DocParseResult");
  }
  
  public DocParseResult(String docName, int status, Message msg){
    InyoTracer.entering(sourceClass, "DocParseResult");
    docID=docName; 
    statusCode=status;
    errMesg = msg;
    locale = "en_US";
    InyoTracer.exiting(sourceClass, "DocParseResult");
  }

  public DocParseResult(String docName, int status, ArrayList<Message> errMesg){
    InyoTracer.entering(sourceClass, "DocParseResult");
    docID=docName; 
    statusCode=status; 
    locale = "en_US";
    // This constructor fills only the list and leaves errMesg null, so getMessage returns null
    // even when errors exist.
    errMesgs= errMesg;
    InyoTracer.exiting(sourceClass, "DocParseResult");
  }

  
  /**
   * Prefers the single message's display key; otherwise uses the first list entry, and returns
   * null for an empty list or a null first entry.
   */
  public String getMessageID(){
    
    InyoTracer.entering(sourceClass, "getMessageID");
    String mesgid = null;
    if(errMesg != null) {
        mesgid = errMesg.getDisplayKey();
    }
    else {
      if (errMesgs != null && !errMesgs.isEmpty() && errMesgs.get(0) != null) {
        mesgid = errMesgs.get(0).getDisplayKey();
      }
    }
    return mesgid;      
  }

  
  /**
   * Unlike getMessageID, the list takes precedence here; two messages A and B give A, a line
   * separator, then B, with no trailing separator, and an empty list gives an empty string.
   */
  public String getMessageText(){
    
    InyoTracer.entering(sourceClass, "getMessageText");
    if (errMesgs != null) {
      StringBuffer errMessages = new StringBuffer();
      for (int i=0; i<errMesgs.size(); i++) {
        errMessages.append(errMesgs.get(i).getFormattedTextWithDisplayKey(InyoUtil.getLocale(this.locale)));
        // get line separator
        String lineSeparator = System.getProperty("line.separator", "\r\n");
        if (i < errMesgs.size() - 1) 
          errMessages.append(lineSeparator);
      }
      return errMessages.toString();
    }
    else if(errMesg != null) {
        return errMesg.getFormattedTextWithDisplayKey(InyoUtil.getLocale(this.locale));
    }
    else {
      return null;
    }        
  }


  //define methods to retrieve information from this DocParseResult instance
  public String getDocID(){
    InyoTracer.entering(sourceClass, "getDocID");
    return docID;
  }

  public Message getMessage(){
    InyoTracer.entering(sourceClass, "getMessage");
    return errMesg;    
  }
  
  public boolean hasErrorMesg(){
    InyoTracer.entering(sourceClass, "hasErrorMesg");
    // True for an empty list as well, since only null is checked.
    return (errMesg != null || errMesgs != null);
  }
  
  public int getStatusCode(){
    InyoTracer.entering(sourceClass, "getStatusCode");
    return statusCode;
  }
  
  public void setLocale(String loc) {
    InyoTracer.entering(sourceClass, "setLocale");
    locale = loc;
    InyoTracer.exiting(sourceClass, "setLocale");
  }
}
