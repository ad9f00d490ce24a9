package com.ibm.es.nuvo.inyo.client.infra;

import com.ibm.es.nuvo.inyo.util.InyoTracer;

import java.io.UnsupportedEncodingException;

/**
 * This class is used to form communication requests according to the Inyo Protocol 
 *
 */
public class Request implements Constants{

   private static final String copyright = "Contoso Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Contoso Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

   private static final String sourceClass = Request.class.getName();
   
   /**
    * Text of the most recently built message. A Request holds only one message at a time.
    */
   private String messg;
   
   /**
    * Encoded form of messg. It stays null until a build method has run.
    */
   private byte buff[];
   
   private InyoClient channel;
   
   /**
    * Building a message never touches the channel. It is used only by send().
    */
   public Request(InyoClient channel){
      this.channel = channel;
   }
   
   /**
    * Call a build method first, otherwise the message bytes handed to the channel are still null.
    */
   public void send() throws InyoException{
      InyoTracer.entering(sourceClass, "send"); //$NON-NLS-1$
      
      channel.send(this);
      
      InyoTracer.exiting(sourceClass, "send"); //$NON-NLS-1$
   }
   
   public void buildSearchRequest(){
   }
   
   public void buildDocIngestion(){
   }
   
   public void buildUpdateIndex(){
   }
   
   public void buildReorgIndex(){
   }
   
   
   /**
    * Builds a getStatus request. Every field is written as name, colon, value, newline, so the
    * full message is
    * "action:getStatus\nactionType:monitor\nscope:system\nver:1.1\nlocale:en_US\nAuthorization:<token>\n".
    */
   public void buildSystemGetStatus(String authToken){
      InyoTracer.entering(sourceClass, "buildSystemGetStatus"); //$NON-NLS-1$
      
      // 1024 is only the starting capacity. StringBuffer grows when the fields are longer.
      StringBuffer mesgBuf = new StringBuffer(1024);
      
      // action field
      mesgBuf.append("action"); 
      mesgBuf.append(":"); 
      mesgBuf.append("getStatus"); 
      mesgBuf.append("\n"); 
      
      // actionType field
      mesgBuf.append("actionType"); 
      mesgBuf.append(":"); 
      mesgBuf.append("monitor"); 
      mesgBuf.append("\n"); 
      
      // scope field
      mesgBuf.append("scope");
      mesgBuf.append(":");
      mesgBuf.append("system");
      mesgBuf.append("\n");
      
      // ver field
      mesgBuf.append("ver");
      mesgBuf.append(":");
      // Only this request and buildCollectionStatus send a ver field. No other request in this
      // class sends a scope field.
      mesgBuf.append("1.1");
      mesgBuf.append("\n");
      
      // locale field
      mesgBuf.append("locale");
      mesgBuf.append(":");
      mesgBuf.append("en_US");
      mesgBuf.append("\n");
      
      // authorization field
      mesgBuf.append("Authorization");
      mesgBuf.append(":");
      // authToken is appended unescaped, so a newline inside it would end the field early. A null
      // authToken is written as the text "null".
      mesgBuf.append(authToken);
      mesgBuf.append("\n"); 
      // The text and its bytes are stored together, so getMessage and getMessageLength describe
      // the same message. Each build method overwrites the previous one.
      try {
         messg = mesgBuf.toString();
         // The length is counted in UTF-8 bytes, not characters. A token holding "é" adds 2 bytes
         // for that one character. Every Java platform must support UTF-8, so the catch is not
         // expected to run.
         buff= messg.getBytes("UTF-8"); //$NON-NLS-1$
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      
      InyoTracer.exiting(sourceClass, "buildSystemGetStatus"); //$NON-NLS-1$
   }
   
   /**
    * Shutdown uses the same monitor fields as the other requests, but without scope or ver.
    */
   public void buildShutdownRequest(String authToken) {
      InyoTracer.entering(sourceClass, "buildShutdownRequest"); //$NON-NLS-1$
      
      StringBuffer mesgBuf = new StringBuffer(1024);
      // action field
      mesgBuf.append("action"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("shutdown"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // actionType field
      mesgBuf.append("actionType"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("monitor"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // locale field
      mesgBuf.append("locale");
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("en_US"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // authorization field
      mesgBuf.append("Authorization"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append(authToken);
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      try {
         messg = mesgBuf.toString();
         buff= messg.getBytes("UTF-8"); //$NON-NLS-1$
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      InyoTracer.exiting(sourceClass, "buildShutdownRequest"); //$NON-NLS-1$
   }
   
   /**
    * The trace field comes after Authorization and is either "trace:on" or "trace:off".
    */
   public void buildConfigureTrace(String authToken, boolean onOff) {
      InyoTracer.entering(sourceClass, "buildConfigureTrace"); //$NON-NLS-1$
      
      StringBuffer mesgBuf = new StringBuffer(1024);
      // action field
      mesgBuf.append("action"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("configureTrace"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // actionType field
      mesgBuf.append("actionType"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("monitor"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // locale field
      mesgBuf.append("locale");
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("en_US"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // authorization field
      mesgBuf.append("Authorization"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append(authToken);
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      mesgBuf.append("trace"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      if(onOff){
         mesgBuf.append("on"); //$NON-NLS-1$
      }
      else{
         mesgBuf.append("off"); //$NON-NLS-1$
      }
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      try {
         messg = mesgBuf.toString();
         buff= messg.getBytes("UTF-8"); //$NON-NLS-1$
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      InyoTracer.exiting(sourceClass, "buildConfigureTrace"); //$NON-NLS-1$
   }
   
   public void buildPrintTrace(String authToken) {
      InyoTracer.entering(sourceClass, "buildPrintTrace"); //$NON-NLS-1$
      
      StringBuffer mesgBuf = new StringBuffer(1024);
      // action field
      mesgBuf.append("action"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("printTrace"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // actionType field
      mesgBuf.append("actionType"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("monitor"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // locale field
      mesgBuf.append("locale");
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("en_US"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // authorization field
      mesgBuf.append("Authorization"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append(authToken);
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      
      try {
         messg = mesgBuf.toString();
         buff= messg.getBytes("UTF-8"); //$NON-NLS-1$
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      InyoTracer.exiting(sourceClass, "buildPrintTrace"); //$NON-NLS-1$
   }
   
   public void buildGetHeapDump(String authToken) {
      InyoTracer.entering(sourceClass, "buildGetHeapDump"); //$NON-NLS-1$
      
      StringBuffer mesgBuf = new StringBuffer(1024);
      // action field
      mesgBuf.append("action"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("getHeapDump"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // actionType field
      mesgBuf.append("actionType"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("monitor"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // locale field
      mesgBuf.append("locale");
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("en_US"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // authorization field
      mesgBuf.append("Authorization"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append(authToken);
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      try {
         messg = mesgBuf.toString();
         buff= messg.getBytes("UTF-8"); //$NON-NLS-1$
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      InyoTracer.exiting(sourceClass, "buildGetHeapDump"); //$NON-NLS-1$
   }
   
   /**
    * StringBuffer.append(boolean) writes the jvmOnly value as "true" or "false".
    */
   public void buildGetServerStack(String authToken, boolean jvmOnly) {
      InyoTracer.entering(sourceClass, "buildGetServerStack"); //$NON-NLS-1$
      
      StringBuffer mesgBuf = new StringBuffer(1024);
      // action field
      mesgBuf.append("action"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("getThreadStack"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // actionType field
      mesgBuf.append("actionType"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("monitor"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // locale field
      mesgBuf.append("locale");
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("en_US"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // authorization field
      mesgBuf.append("Authorization"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append(authToken);
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // jvmOnly field
      mesgBuf.append("jvmOnly"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append(jvmOnly);
      mesgBuf.append("\n");
      
      try {
         messg = mesgBuf.toString();
         buff= messg.getBytes("UTF-8"); //$NON-NLS-1$
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      InyoTracer.exiting(sourceClass, "buildGetServerStack"); //$NON-NLS-1$
   }
   
   /**
    * Admin request. The argument order is collectionId then authToken, the reverse of
    * buildUpdateSynonym and buildRemoveSynonym.
    */
   public void buildDeleteCollection(String collectionId, String authToken) {
      InyoTracer.entering(sourceClass, "buildDeleteCollection"); //$NON-NLS-1$
      
      StringBuffer mesgBuf = new StringBuffer(1024);
      // action field
      mesgBuf.append("action"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("deleteCollection"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // actionType field
      mesgBuf.append("actionType"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("admin"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // locale field
      mesgBuf.append("locale");
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("en_US"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // authorization field
      mesgBuf.append("Authorization"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append(authToken);
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // collectionId field
      mesgBuf.append("index"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      // The collection id is sent under the field name "index".
      mesgBuf.append(collectionId);
      mesgBuf.append("\n");

      try {
         messg = mesgBuf.toString();
         buff= messg.getBytes("UTF-8"); //$NON-NLS-1$
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      InyoTracer.exiting(sourceClass, "buildDeleteCollection"); //$NON-NLS-1$
   }
   
   /**
    * Unlike the other requests, this one puts Authorization last and sends a fixed index value
    * instead of a caller's collection id.
    */
   public void buildCollectionStatus(String authToken) {
      InyoTracer.entering(sourceClass, "buildCollectionStatus"); //$NON-NLS-1$
      
      StringBuffer mesgBuf = new StringBuffer(1024);
      // action field
      mesgBuf.append("action"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("collectionStatus"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // actionType field
      mesgBuf.append("actionType"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("monitor"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // ver field
      mesgBuf.append("ver");
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("1.1"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // locale field
      mesgBuf.append("locale");
      mesgBuf.append(":");
      mesgBuf.append("en_US");
      mesgBuf.append("\n");
      
      // index field
      mesgBuf.append("index");
      mesgBuf.append(":");
      mesgBuf.append("dummy");
      mesgBuf.append("\n");
      
      // authorization field
      mesgBuf.append("Authorization");
      mesgBuf.append(":");
      mesgBuf.append(authToken);
      mesgBuf.append("\n");
      
      try {
         messg = mesgBuf.toString();
         buff= messg.getBytes("UTF-8"); //$NON-NLS-1$
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      InyoTracer.exiting(sourceClass, "buildCollectionStatus"); //$NON-NLS-1$
   }
 
 
   public void buildServerVersion(String authToken) {
      InyoTracer.entering(sourceClass, "buildServerVersion"); //$NON-NLS-1$
      
      StringBuffer mesgBuf = new StringBuffer(1024);
      // action field
      mesgBuf.append("action"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("getServerVersion"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // actionType field
      mesgBuf.append("actionType"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("monitor"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // locale field
      mesgBuf.append("locale");
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("en_US"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // authorization field
      mesgBuf.append("Authorization"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append(authToken);
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      try {
         messg = mesgBuf.toString();
         buff= messg.getBytes("UTF-8"); //$NON-NLS-1$
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      InyoTracer.exiting(sourceClass, "buildServerVersion"); //$NON-NLS-1$
   }
   
   public void buildUpdateSynonym(String authToken, String collectionId, String synonymfileName, boolean replace) {
      InyoTracer.entering(sourceClass, "buildUpdateSynonym"); //$NON-NLS-1$
      
      StringBuffer mesgBuf = new StringBuffer(1024);
      // action field
      mesgBuf.append("action"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("importSynonym"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // actionType field
      mesgBuf.append("actionType"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("admin"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // locale field
      mesgBuf.append("locale");
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("en_US"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // authorization field
      mesgBuf.append("Authorization"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append(authToken);
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // collectionId field
      mesgBuf.append("index"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append(collectionId);
      mesgBuf.append("\n");
      
      // synonymfile name field
      mesgBuf.append("fileName"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append(synonymfileName);
      mesgBuf.append("\n");
      
      // replace field
      mesgBuf.append("replace"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      // Boolean.toString gives the same "true"/"false" text that append(boolean) writes for
      // jvmOnly.
      mesgBuf.append(Boolean.toString(replace));
      mesgBuf.append("\n");

      try {
         messg = mesgBuf.toString();
         buff= messg.getBytes("UTF-8"); //$NON-NLS-1$
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      InyoTracer.exiting(sourceClass, "buildUpdateSynonym"); //$NON-NLS-1$
   }
   
   public void buildRemoveSynonym(String authToken, String collectionId) {
      InyoTracer.entering(sourceClass, "buildRemoveSynonym"); //$NON-NLS-1$
      
      StringBuffer mesgBuf = new StringBuffer(1024);
      // action field
      mesgBuf.append("action"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("removeSynonym"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // actionType field
      mesgBuf.append("actionType"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("admin"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // locale field
      mesgBuf.append("locale");
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append("en_US"); //$NON-NLS-1$
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // authorization field
      mesgBuf.append("Authorization"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append(authToken);
      mesgBuf.append("\n"); //$NON-NLS-1$
      
      // collectionId field
      mesgBuf.append("index"); //$NON-NLS-1$
      mesgBuf.append(":"); //$NON-NLS-1$
      mesgBuf.append(collectionId);
      mesgBuf.append("\n");
      
      try {
         messg = mesgBuf.toString();
         buff= messg.getBytes("UTF-8"); //$NON-NLS-1$
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      InyoTracer.exiting(sourceClass, "buildRemoveSynonym"); //$NON-NLS-1$
   }
   
   /**
    * Method used to get the created message to be sent.
    * @return message
    */
   public byte[] getMessage(){
      InyoTracer.entering(sourceClass, "getMessage"); //$NON-NLS-1$

      // Returns the stored array itself, so a caller that changes it changes the message that
      // send() passes on. It is null before any build method has run.
      return buff;
   }
   
   /**
    * Method to get the message length.
    * @return length
    */
   public int getMessageLength(){
      InyoTracer.entering(sourceClass, "getMessageLength"); //$NON-NLS-1$

      // Byte count of the UTF-8 message. This throws NullPointerException if no build method has
      // run yet.
      return buff.length;
   }
}
