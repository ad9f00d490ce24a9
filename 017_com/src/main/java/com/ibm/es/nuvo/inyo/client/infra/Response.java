/*
 * Parses one server reply read from an InyoClient channel, and parses it lazily: the first call to
 * isOK or getStatusCode runs readAndParse, and later calls return the cached result. readAndParse
 * reads a short status code and handles it by respType. It fills stat, ok, statusMessage and, on
 * failure, the exception that getException returns. setResponseType must be called before the
 * first status query, because parsing happens only once. A single byte buffer is reused for every
 * payload read and is grown by ensureCapacity.
 */
package com.ibm.es.nuvo.inyo.client.infra;

import com.ibm.es.nuvo.inyo.util.InyoTracer;

import java.io.IOException;

public class Response implements Constants{

   private static final String sourceClass = Response.class.getName(); 
   
   private static final String copyright = "Contoso Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Contoso Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$
   
   /**
    * readAndParse sets Done for STATUS_OK, Failed for error replies, and TRACEON or TRACEOFF for
    * trace replies; it never assigns Working.
    */
   public enum Status {
      Done, Working, Failed,TRACEON,TRACEOFF
   }

   public enum Response_Type {
      Single, Stream, IndexStream, SearchStream
   }

   /**
    * Write offset into buff; it stays 0 in this class, so each payload read overwrites the buffer
    * from the start.
    */
   private int pos;

   /**
    * Cleared at the start of readAndParse, so a second query never reads again, even if the first
    * parse threw.
    */
   private boolean toRead;

   private Status stat;

   /**
    * Stays false unless the status read was STATUS_OK.
    */
   private boolean ok;

   private byte[] buff;
   
   private String statusMessage;

   private InyoException exception;

   /**
    * Initial buffer size; a longer payload replaces buff with a larger array.
    */
   private static int MAX_BUFF_SIZE = 1024;

   private InyoClient channel;

   private Response_Type respType;

   //Status codes from Inyo Protocol
   public static short STATUS_OK = 0x0001;

   public static short STATUS_OK_MESG = 0x0005;

   public static short STATUS_ERR_MESG = 0x0006;

   public static short COL_STATUS = 0x0007;

   public static short STATUS_TRACE_ON = 0x0002;

   public static short STATUS_TRACE_OFF = 0x0003;

   public Response(InyoClient channel) {
      InyoTracer.entering(sourceClass, "Response"); //$NON-NLS-1$
      
      buff = new byte[MAX_BUFF_SIZE];
      this.pos = 0;
      this.channel = channel;
      this.toRead = true;
      respType = Response_Type.Single;
      statusMessage = null;
      
      InyoTracer.exiting(sourceClass, "Response"); //$NON-NLS-1$
   }

   /**
    * Only affects parsing if called before the first isOK or getStatusCode.
    */
   public void setResponseType(Response_Type t) {
      InyoTracer.entering(sourceClass, "setResponseType"); //$NON-NLS-1$
      
      this.respType = t;
      
      InyoTracer.exiting(sourceClass, "setResponseType"); //$NON-NLS-1$
   }

   public boolean isOK() throws InyoException { 
      InyoTracer.entering(sourceClass, "setResponseType"); //$NON-NLS-1$
      
      // Reads from the channel only while toRead is true, as getStatusCode does.
      if (toRead) {
         readAndParse();
      }
      //TODO: What about Done, Working and Failed status? 
      
      return ok;
   }

   public Status getStatusCode() throws InyoException { 
      InyoTracer.entering(sourceClass, "setResponseType"); //$NON-NLS-1$
      
      if (toRead) {
         readAndParse();
      } 
      
      return stat;
   }

   public String getStatusMessage() { 
      InyoTracer.entering(sourceClass, "setResponseType"); //$NON-NLS-1$
      
      return statusMessage;
   }

   /**
    * For Single, codes not matched here, such as STATUS_OK_MESG or COL_STATUS, leave stat null and
    * ok false; SearchStream and IndexStream leave them unset too.
    */
   private void readAndParse() throws InyoException{ 
      InyoTracer.entering(sourceClass, "setResponseType"); //$NON-NLS-1$
      
      toRead = false;
      if (respType == Response_Type.Single) {
         try {
            short status = channel.readShort();
   
            if (status == STATUS_OK) {
               stat = Status.Done;
               ok = true;
            } else if (status == STATUS_TRACE_OFF) {
               stat = Status.TRACEOFF;
            } else if (status == STATUS_TRACE_ON) {
               stat = Status.TRACEON;
            } else if (status == STATUS_ERR_MESG) {
               stat = Status.Failed;
               extractErrorMessage();
            }
         }
         catch (IOException e) {
            throw new InyoException(e);
         }
      } else if (respType == Response_Type.SearchStream) {
         // TODO (Search filled)
      } else if (respType == Response_Type.IndexStream) {
         // TODO (Index filled)
      } else if (respType == Response_Type.Stream) {
         try {
         short status = channel.readShort();
         if (status == STATUS_OK) {
            stat = Status.Done;
            ok = true;
            // A Stream OK reply is laid out as a status short, a message id short, a length short,
            // then that many UTF-8 bytes.
            channel.readShort(); //skip message id after status OK
            
            short messageLength = channel.readShort();
            
            // The length is a signed short, so a wire value of 0x8000 reads as -32768;
            // ensureCapacity rejects it, and the IOException is wrapped in InyoException.
            ensureCapacity(messageLength);
            channel.receiveFully(buff, pos, messageLength);
            statusMessage = new String(buff,0,messageLength,"UTF-8");
         }else{
            stat = Status.Failed;
            extractErrorMessage();
         }
      }
      catch (IOException e) {
         throw new InyoException(e);
      }
   }
      
      InyoTracer.exiting(sourceClass, "setResponseType"); //$NON-NLS-1$
   }

   public Exception getException() { 
      InyoTracer.entering(sourceClass, "setResponseType"); //$NON-NLS-1$
      
      return exception;
   }

   public Result getNextResult() { 
      InyoTracer.entering(sourceClass, "setResponseType"); //$NON-NLS-1$
      
      // TODO
      return null;
   }

   public boolean hasMoreResult() { 
      InyoTracer.entering(sourceClass, "setResponseType"); //$NON-NLS-1$
      
      // TODO
      return false;
   }
   
   /**
    * Example: with pos 0, a 1024-byte buff and length 1500, buff becomes a new 1500-byte array;
    * old contents are not copied, which is fine because each read rewrites from pos.
    */
   private void ensureCapacity(int length) throws IOException {
      if (length < 0) {
         throw new IOException("Invalid message length: " + length); //$NON-NLS-1$
      }
      if (pos + length > buff.length) {
         buff = new byte[pos + length];
      }
   }
   
   /**
    * After a message id, reads four length-prefixed blocks: a skipped block, the message, another
    * skipped block, then the detail. Each text is decoded before the next read overwrites buff.
    * The resulting InyoException is stored for getException rather than thrown.
    */
   private void extractErrorMessage() throws IOException, InyoException {
      // Skip message id
      channel.readShort();
      // Read part of the exception object
      short skippedLength = channel.readShort();
      int offset=0;
      ensureCapacity(skippedLength);
      channel.receiveFully(buff, pos,skippedLength);
      // Read exception message
      short messageLength = channel.readShort();
      ensureCapacity(messageLength);
      channel.receiveFully(buff, pos,messageLength);
      String errorMessage= new String(buff, offset, messageLength, "UTF-8");
      // Read part of the exception object
      short detailLength = channel.readShort();
      ensureCapacity(detailLength);
      channel.receiveFully(buff, pos,detailLength);
      // Read exception details
      short detailSkipLength = channel.readShort();
      ensureCapacity(detailSkipLength);
      channel.receiveFully(buff, pos,detailSkipLength);
      String errorDetail= new String(buff, offset, detailSkipLength, "UTF-8");
      exception = new InyoException(new Throwable(),errorMessage, errorDetail);
   }
}
