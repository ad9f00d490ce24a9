package com.ibm.ecmts.client.api;

import java.io.UnsupportedEncodingException;

/**
 * A notice from the indexing side to the client: a per-document error, a warning, an exception, or
 * the end of a batch task.
 */
public class IndexingOutputMessage
{
  ////////////////////////////////////////////////////////////
  // Constants
  ////////////////////////////////////////////////////////////
  private static final String copyright =
    "IBM Confidential OCO Source Materials " + "5724-R21" + " \u00c2\u00a9 Copyright IBM Corp. "
    + "2006, 2007" + ".   All Rights Reserved. "
    + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  private static final String sourceClass = IndexingOutputMessage.class.getName();
  // Members
  private byte[] docId; // DocId if the message is document specific
  private String msgId; // MessageID
  private String msgTxt; // Message Text;
  /**
   * Set only through setCollectionId, otherwise null.
   */
  private String collectionId; // ID of the collection generating the message
  private int batchId; // ID of the batch task the message belongs to - used when client is ending the task
  private MessageTypes messageType; // message type
  
  public enum MessageTypes
  {  
    EndTask,      // signals the client that a batch indexing task has finished
    Error,        // signals the client that a specific error occurred
    Warning,      // signals the client that a warning is being sent
    Exception     // signals the client that an exception occurred
  }
  
  /**
   * Indexing Output Message Constructor. The message type is set to Error.
   * @param docId byte[] of the related document. 
   * @param batchId int ID of the batch task. 
   * @param msgId String. 
   * @param msgTxt String, may be null.
   */
  public IndexingOutputMessage(byte[] docId, int batchId, String msgId, String msgTxt)
  {
    // This constructor always produces an Error message.
    this.docId = docId;
    this.msgId = msgId;
    this.msgTxt = msgTxt;
    this.batchId = batchId;
    this.messageType = MessageTypes.Error;
  }
  
  /**
   * Indexing Output Message Constructor. Used when client is ending a batch
   * task; only MessageTypes.EndTask is handled
   * @param Id UTF-8 bytes of the batch id
   * @param type
   */
  public IndexingOutputMessage(byte[] Id, MessageTypes type)
  {
    // Any type other than EndTask leaves messageType null, batchId 0 and every other field null.
    switch (type)
    {
      case EndTask:
        try
        {
          // The bytes are decoded as UTF-8 text and parsed as a decimal number. For example, the
          // bytes of "42" give 42. Non-numeric text throws NumberFormatException out of the
          // constructor. The UTF-8 catch is never reached.
          batchId = Integer.parseInt(new String(Id, "UTF-8"));
        } catch (UnsupportedEncodingException e)
        {}
        this.messageType = type;
        break;
        
      default:
        break;
    }
  }
  
  /**
   *  Construct an indexing output message using the message text and 
   *  a message type of MessageTypes.Warning or MessageTypes.Exception
   *    
   * @param msgTxt String message text
   * @param type MessageTypes.Warning or MessageTypes.Exception
   */
  public IndexingOutputMessage(String msgTxt, MessageTypes type)
  {
    this.msgTxt = msgTxt;
    // The type is stored as given, without checking it.
    this.messageType = type;
  }
  
  /**
   * Returns the Document ID related to the message, will be null for messages 
   * that are not related to a specific document.
   */
  public byte[] getDocId() {
    return docId;
  }
  
  /**
   * Returns the message ID. 
   */
  public String getMsgId() {
    return msgId;
  }
  
  /**
   * Returns the message text for the error
   * @return null if no special text
   */
  public String getMsgTxt() {
    return msgTxt;
  }
  
  /**
   * Get the collection related to the message
   */
  public String getCollectionId()
  {
    return collectionId;
  }
  
  public void setCollectionId(String collectionId)
  {
    this.collectionId = collectionId;
  }
  
  /**
   * Get the batch id related to the end task message
   */
  public int getBatchId() {
    return batchId;
  }
  
  /**
   * Returns the message type
   * @return null if no message type was set
   */
  public MessageTypes getMessageType()
  {
    return messageType;
  }
  
  public void setMessageType(MessageTypes newMessageType)
  {
    this.messageType = newMessageType;
  }
}
