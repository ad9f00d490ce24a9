package com.ibm.es.oss;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

/**
 * <p>The MessageList is a collection that contains objects of type Message. The
 * MessageList can be passed around a system and then transformed into a
 * externized form. See header documentation on the Message class for a
 * description of the externized form.
 * </p><p>
 * The externized form is XML; the use of XML is an implementation issue,
 * not an API issue.
 * </p>
 */
public class MessageList {

/*------------------------------------------------------------------------------
 * Constructors
 *----------------------------------------------------------------------------*/

/**
 * Constructs an empty MessageList.
 */
public MessageList() {
   // This number identifies the method in its trace entry and exit records. Exit is traced in
   // finally, so it is written even when the body returns early or throws.
   int traceId = 16780189;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {

      // Nothing to do.

   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/**
 * Constructs a MessageList containing one or more MessageObjects in the
 * serialized format. The messages contained inside it will not be
 * formatted.
 * @param serializedForm This is the serialized form of the MessageList.
 */
public MessageList(byte[] serializedForm)
throws NLSException, 
       MessageSerializerException {

   int traceId = 16780190;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {

      join(serializedForm);

   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/**
 * Constructs a MessageList containing one or more MessageObjects in the
 * serialized format. The messages contained inside it will not be
 * formatted.
 * @param serializedForm This is the serialized form of the MessageList.
 */
public MessageList(String serializedForm)
throws NLSException, 
       MessageSerializerException {

   int traceId = 16780191;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {

      join(serializedForm);

   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/**
 * Constructs a single element MessageList. The element is a copy of the
 * Message that is passed in. The locale will be set to the defined locale
 * of the message parameter.
 * @param msg This is a Message object.
 */
public MessageList(Message msg) {

   int traceId = 16780192;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {

      // A null message leaves the list empty and its locale null.
      if ( msg == null ) {
         return;
      }

      // The locale is set before the message is added, so the list takes on the message's locale.
      setLocale(msg.getLocale());
      addMessage(msg);

   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/**
 * This will construct a copy of the passed in message list. The locale will
 * be copied from the passed in message list.
 * @param msgLst This is a MessageList which contains one or more elements.
 */
public MessageList(com.ibm.es.oss.MessageList msgLst) {
   
   int traceId = 16780193;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {

      // A null source leaves the new list empty and its locale null.
      if ( msgLst == null ) {
         return;
      }

      // Set the locale of the 'new' MessageList object.
      setLocale(msgLst.getLocale());
      join(msgLst);

   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/*------------------------------------------------------------------------------
 * Member Functions
 *----------------------------------------------------------------------------*/

/**
 * This will add a Message object to the MessageList. The Message is deep 
 * copied so the caller can reuse it for another purpose. The added Message
 * is placed a the end of the MessageList collection.
 * @param msg This is a Message object.
 */
public void addMessage(Message msg) {
   
   int traceId = 16780194;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {

      if ( msg == null ) {
         return;
      }

      synchronized ( messages ) {
         // A deep copy, so the caller may reuse or change msg afterwards.
         messages.add(new Message(msg));
      }

   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/**
 * This will insert a Message object to the MessageList. The Message is deep 
 * copied so the caller can reuse it for another purpose. The inserted Message
 * is placed a the top of the MessageList collection.
 * @param msg This is a Message object.
 */
public void insertMessage(Message msg) {
   
   int traceId = 16780746;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {

      if ( msg == null ) {
         return;
      }

      try {
         synchronized ( messages ) {
            // Index 0 puts the copy ahead of all existing entries.
            messages.add(0, new Message(msg));
         }
      } catch(ArrayIndexOutOfBoundsException e) {
      }
   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/**
 * <p>This will join a serialized byte array to this message list. The
 * serialized byte array can contain more than one message. The bytes
 * are decoded as UTF-8.
 * </p><p>
 * If a problem is detected while parsing, a message will be added to the
 * current MessageList object which indicates the problem. A null argument
 * results in an NLSException.
 * </p>
 * @param serializedLst This is a serialized MessageList.
 * @throws NLSException
 * @throws MessageSerializerException
 */
public void join(byte[] serializedLst)
throws NLSException, 
       MessageSerializerException {

   int traceId = 16780195;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {

      // A null array is logged and thrown as an NLSException rather than treated as an empty list.
      if ( serializedLst == null ) {
         NLSException nlse = new NLSException(
            traceId,
            251658354);
         Logger.log(nlse);
         TraceApi.error(traceId,Trace.LevelLow,1,
                        nlse.getErrorMessage().getMessageCode());
         throw(nlse);
      }

      String conversion = null;
      try {
         // Bytes are always decoded as UTF-8, the same charset serialize() encodes with, so a
         // round trip keeps non-ASCII text.
         conversion = new String(serializedLst,"UTF-8");
      } catch(UnsupportedEncodingException e) {
         NLSException nlse = new NLSException(
            traceId,
            251658398);
         nlse.getErrorMessage().addArgument("UTF-8");
         Logger.log(nlse);
         TraceApi.error(traceId,Trace.LevelLow,2,
                        nlse.getErrorMessage().getMessageCode());
         throw(nlse);
      }

      // After decoding, the byte form follows exactly the same parsing rules as the string form.
      join(conversion);

   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/**
 * <p>This will join a serialized string to this message list. The
 * serialized string can contain more than one message.
 * </p><p>
 * If a problem is detected while parsing, a message will be added to the
 * current MessageList object which indicates the problem. A null argument
 * results in an NLSException.
 * </p>
 * @param serializedLst This is a serialized MessageList.
 * @throws NLSException
 * @throws MessageSerializerException
 */
public void join(String serializedLst)
throws NLSException, 
       MessageSerializerException {

   int traceId = 16780196;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {

      // Null input is an error, but an empty or tag-free string simply adds nothing.
      if ( serializedLst == null ) {
         NLSException nlse = new NLSException(
            traceId,
            251658354);
         Logger.log(nlse);
         TraceApi.error(traceId,Trace.LevelLow,1,
                        nlse.getErrorMessage().getMessageCode());
         throw(nlse);
      }

      int startIndex = 0;
      int endIndex = 0;
      int lastIndex = serializedLst.length();
      boolean loopCont = true;
      // Parsed messages and parse errors go into this local list first and are appended to
      // messages under a single lock at the end. Entries from one join therefore stay contiguous,
      // since the other writers also lock on messages.
      MessageList msgLst = new MessageList();
      Message err = null;
      String xml = null;
      // One Message instance is reused as the parse target for every block in both scans. This
      // works only because addMessage stores a deep copy, so later parses do not alter entries
      // already in the list.
      Message parsedMsg = new Message();

      while ( loopCont == true && startIndex < lastIndex ) {
         startIndex = serializedLst.indexOf(ES_OSS_MSG_XML_BEGIN,startIndex);
         if ( startIndex == -1 ) {
            loopCont = false;
            break;
         } else {
            // The search for the end tag starts one past the begin tag. The end index then points
            // at the first character of the closing tag, which is extended below.
            endIndex = serializedLst.indexOf(ES_OSS_MSG_XML_END,startIndex+1);
            if ( endIndex == -1 ) {
               // A begin tag without a closing tag stops the scan. An error message naming the
               // missing tag is added, and messages parsed before it are still kept.
               loopCont = false;
               NLSException nlse = new NLSException(traceId,251658355);
               nlse.getErrorMessage().addArgument(ES_OSS_MSG_XML_END);
               TraceApi.error(traceId,Trace.LevelLow,2,
                              nlse.getErrorMessage().getMessageCode());
               msgLst.addMessage(nlse.getErrorMessage());
               break;
            } else {
               // Moves endIndex past the closing tag so the substring covers the whole element.
               // For "<OFMsg>x</OFMsg>", the end tag is found at 8, and 8 + 8 = 16, which is the
               // full length.
               endIndex = endIndex + ES_OSS_MSG_XML_END.length();

               // The messages are stored in the List in the form
               // <OFMsg>...</OFMsg>
               // <OFMsg>...</OFMsg>
               // The endIndex points to the characters after the
               // '</OFMsg>' tag that delineates the end of the XML 
               // message.
               xml = null;
               try {
                  xml = serializedLst.substring(startIndex,endIndex);
               } catch(IndexOutOfBoundsException e) {
               }
               try {
                  MessageSerializer.getInstance().deserialize(parsedMsg,xml);
                  msgLst.addMessage(parsedMsg);
               } catch(BaseException e) {
                  // A block that fails to parse becomes an error message at its position in the
                  // list, and the scan continues with the next block.
                  err = e.getErrorMessage();
                  msgLst.addMessage(err);
               }
               // The next search resumes right after this element, so text between elements is
               // ignored.
               startIndex = endIndex;
            }
         }
      } // End of oss message serialization.

      // Check to see if the message buffer contains CBE encoded
      // messages.
      //
      if ( serializedLst.indexOf(ES_OSS_MSG_CBE_XML_BEGIN) != -1 ) {
         startIndex = 0;
         endIndex = 0;
         lastIndex = serializedLst.length();
         loopCont = true;
         while ( loopCont == true && startIndex < lastIndex ) {
            // The begin tag has no closing '>' because a CommonBaseEvent element carries
            // attributes inside its start tag.
            startIndex = serializedLst.indexOf(
                   ES_OSS_MSG_CBE_XML_BEGIN,
                   startIndex);
            if ( startIndex == -1 ) {
               loopCont = false;
               break;
            } else {
               endIndex = serializedLst.indexOf(
                      ES_OSS_MSG_CBE_XML_END,
                      startIndex+1);
               if ( endIndex == -1 ) {
                  loopCont = false;
                  NLSException nlse = new NLSException(traceId,251658355);
                  nlse.getErrorMessage().addArgument(ES_OSS_MSG_CBE_XML_END);
                  TraceApi.error(traceId,Trace.LevelLow,2,
                                 nlse.getErrorMessage().getMessageCode());
                  msgLst.addMessage(nlse.getErrorMessage());
                  break;
               } else {
                  endIndex = endIndex + ES_OSS_MSG_CBE_XML_END.length();
                  // The messages are stored in the List in the form
                  // <CommonBaseEvent ...>...</CommonBaseEvent>
                  // <CommonBaseEvent ...>...</CommonBaseEvent>
                  // The endIndex points to the characters after the
                  // '</CommonBaseEvent>' tag that delineates the end of 
                  // the XML message.
                  //
                  xml = null;
                  try {
                     xml = serializedLst.substring(startIndex,endIndex);
                  } catch(IndexOutOfBoundsException e) {
                  }
                  try {
                     // CBE blocks are parsed by the shared US-locale formatter, not by
                     // MessageSerializer.
                     getSerializer().parse(parsedMsg,xml);
                     msgLst.addMessage(parsedMsg);
                  } catch(BaseException e) {
                     err = e.getErrorMessage();
                     msgLst.addMessage(err);
                  }
                  startIndex = endIndex;
               }
            }
         } // End of CBE XML serialization parsing.
      } // This is the end of the CBE checking.

      // The local list holds copies already, so they are added as they are.
      Iterator iter = msgLst.getMessages();
      synchronized ( messages ) {
         while ( iter.hasNext() == true ) {
            // No need to deep clone again because the MessageList already
            // did so when it received the message.
            messages.add((Message)iter.next());
         }
      }

   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/**
 * This will join a second MessageList to the first. The second MessageList
 * is placed at the end of the first.
 * @param msgLst This is a Message List.
 */
public void join(MessageList msgLst) {

   int traceId = 16780197;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {

      // A null or empty list leaves this list unchanged.
      if ( msgLst == null || msgLst.count() < 1 ) {
         return;
      }

      Iterator iter = msgLst.getMessages();
      synchronized ( messages ) {
         while ( iter.hasNext() == true ) {
            // Each message is deep-copied, so later changes to the source list do not reach this
            // one.
            messages.add(new Message((Message)iter.next()));
         }
      }

   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/**
 * This will format the contents of all the Message objects contained in this
 * MessageList object. The format method can be called more than once for
 * those cases where a MessageList object needs to be formatted for different
 * locales and several Language_Country text representations are needed.
 * @param locale This is a Locale object.
 * @throws NLSException
 */
public void format(Locale locale)
throws NLSException {
   
   int traceId = 16780198;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {

      // The locale is recorded before formatting. A null locale is stored as the JVM default
      // locale.
      setLocale(locale);
      if ( count() > 0 ) {
         Iterator iter = getMessages();
         Message msg = null;
         while ( iter.hasNext() == true ) {
            msg = (Message)iter.next();
            // One unformattable message does not stop the loop. Its toString() text stands in as
            // the formatted text, so every message ends up with some text.
            try {
               // Format the associated Message object.
               MessageFormatter.format(msg,locale);
            } catch(NLSException nlse) {
               // Continue processing when a message cannot be formatted. Just
               // add the toString() results as the formatted message so that
               // there will be text to the object.
               msg.setFormattedMessage(msg.toString());
            }
         }
      }

   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/**
 * Gets the Locale of this MessageList.
 * @return Returns the Locale of this MessageList.
 */
public Locale getLocale() {

   int traceId = 16780199;
   return(msgLocale);
}

/**
 * Returns the number of Message objects contained in this MessageList object.
 * @return Returns the number of Message objects contained in this MessageList
 * object.
 */
public int count() {

   int traceId = 16780200;
   return(messages.size());
}

/**
 * This will determine if a message ID is contained in the MessageList.
 * @param messageId This is a message ID.
 * @return Returns true when a message matches, otherwise false is returned
 * when the message ID cannot be found.
 */
public boolean doesContain(int messageId) {

   int traceId = 16781070;
   if ( this.count() > 0 ) {
      Iterator iter = this.getMessages();
      while ( iter.hasNext() == true ) {
         // This is a linear scan that returns true at the first message with a matching code.
         if ( ((Message)iter.next()).getMessageCode() == messageId ) {
            return(true);
         }
      }
   }

   return(false);
}

/**
 * Returns a collection that contains Message objects.
 * @return Returns a collection that contains Message objects.
 */
public Iterator getMessages() {

   int traceId = 16780201;
   synchronized ( messages ) {
      return(new Vector(messages).iterator());
   }
}

/**
 * This will get the first message in the MessageList. The Iter object is 
 * accessed to get the first message in the MessageList.
 * @return Returns a Message object. A null is returned when the count is less 
 * than one.
 */
public Message getFirstMessage() {

   int traceId = 16780725;
   // An empty list yields null instead of an exception from the iterator.
   if ( count() <= 0 ) {
      return(null);
   }

   Iterator iter = getMessages();
   return(((Message)iter.next()));
}

/**
 * This will marshall all of the Message objects in the MessageList and
 * place each Message on a line in the string, separated by a line
 * separator. If the MessageList is empty, a NULL is returned.
 * This is the encoded form and does not contain any class or
 * object navigation knowledge.
 * @return Returns a byte array that contains one or more Messages.
 * @throws NLSException
 */
public byte[] serialize()
throws NLSException {

   int traceId = 16780202;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {

      byte[] byteArray = null;
      String serializedForm = serializeAsString();
      // Null here means the list was empty, and that null is passed on unchanged to the caller.
      if ( serializedForm == null ) {
         // The serialized form of the MessageList could not be created
         // because the MessageList was empty. 
         return(null);
      }

      try {
         // The encoding matches the UTF-8 decoding in join(byte[]).
         byteArray = serializedForm.getBytes("UTF-8");
      } catch(UnsupportedEncodingException e) {
         NLSException nlse = new NLSException(
            traceId,
            251658398);
         nlse.getErrorMessage().addArgument("UTF-8");
         Logger.log(nlse);
         TraceApi.error(traceId,Trace.LevelLow,1,
                        nlse.getErrorMessage().getMessageCode());
         throw(nlse);
      }

      return(byteArray);

   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/**
 * This will marshall all of the Message objects in the MessageList and
 * place each Message on a line in the string, separated by a line
 * separator. If the MessageList is empty, a NULL is returned.
 * This is the encoded form and does not contain any class or
 * object navigation knowledge.
 * @return Returns a String that contains one or more Messages.
 * @throws NLSException
 */
public String serializeAsString()
throws NLSException {

   int traceId = 16780203;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {


      // The separator is read once per instance and then cached. If the system property cannot be
      // read, "\n" is used instead.
      if ( newLine == null ) {
         // Falls back to "\n" when the line separator property cannot
         // be read.
         try {
            newLine = new String(System.getProperty("line.separator"));
         } catch(Exception e) {
            newLine = new String("\n");
         }
      }

      // An empty list serializes to null, not to an empty string. Callers must check for null.
      if ( count() <= 0 ) {
         // The serialized form of the MessageList could not be created
         // because the MessageList was empty. 
         return(null);
      }

      Iterator iter = getMessages();
      Message msg = null;
      StringBuffer buffer = new StringBuffer();
      while ( iter.hasNext() == true ) {
         msg = (Message)iter.next();
         MessageSerializer.getInstance().serialize(buffer,msg);
         // A separator follows every message, the last one included. Two messages give "A" +
         // separator + "B" + separator.
         buffer.append(newLine);
      }

      return(buffer.toString());

   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/**
 * This will allow the caller to construct a MessageList object that contains
 * one or more messages from their serialized form.
 * @param serializedLst This is a serialized object.
 * @return Returns a MessageList object that contains one or more messages.
 * @throws NLSException
 * @throws MessageSerializerException
 */
public static MessageList createInstance(byte[] serializedLst)
throws NLSException, 
       MessageSerializerException {

   int traceId = 16780204;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {

      // This is a thin factory. Parsing and error handling are those of the byte-array
      // constructor.
      return(new MessageList(serializedLst));

   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/**
 * This will allow the caller to construct a MessageList object that contains
 * one or more messages from their serialized form.
 * @param serializedLst This is a serialized object.
 * @return Returns a MessageList object that contains one or more messages.
 * @throws NLSException
 * @throws MessageSerializerException
 */
public static MessageList createInstance(String serializedLst)
throws NLSException, 
       MessageSerializerException {

   int traceId = 16780204;
   TraceApi.entry(traceId,Trace.LevelLow);
   try {

      // This is a thin factory. Parsing and error handling are those of the string constructor.
      return(new MessageList(serializedLst));

   } finally {
      TraceApi.exit(traceId,Trace.LevelLow,0);
   }
}

/**
 * This will clear the collection of Message objects in the MessageList object
 * and reset the locale to null.
 */
public void clear() {

   int traceId = 16780206;
   synchronized ( messages ) {
      messages.clear();
   }
   // clear() sets the locale to null, unlike setLocale(null), which stores the default locale.
   msgLocale = null;
}

/**
 * This will print all of the messages in the MessageList to the specified
 * Writer object. This class uses the Message.print() method to print
 * the contents of each message contained within the MessageList.
 * @param out This is a Writer object.
 */
public void print(PrintWriter out) {

   int traceId = 16780207;
   // A null writer or one already in error state prints nothing.
   if ( out == null || out.checkError() == true ) {
      return;
   }

   out.println("\tThere are " + count() + " entries.");
   if ( count() > 0 ) {
      Iterator iter = getMessages();
      Message msg = null;
      while ( iter.hasNext() == true ) {
         msg = (Message)iter.next();
         msg.print(out);
      }
   }
}

/**
 * Contains all of the messages contained in the MessageList. Each element
 * contained in this collection is of type message.
 */
Vector messages = new Vector();

/**
 * This is the locale associated with the messages collection. This field
 * is set during a format call and by the copying constructors.
 */
Locale msgLocale = null;

/**
 * This the new line separator used when serializing the MessageList.
 */
String newLine = null;

/*------------------------------------------------------------------------------
 * Private Member Functions
 *----------------------------------------------------------------------------*/

/**
 * Gets a CBE Formatter object. The Locale is set to US because it is assumed
 * that the messages being parsed were originally formatted in the US.
 */
private synchronized CBEFormatter getSerializer() 
throws NLSException, 
       CBEFormatterException {
   
   int traceId = 16780209;
   // The formatter is created lazily on first use and then reused by all instances, because the
   // field is static.
   if ( cbeForm == null ) {
      cbeForm = new CBEFormatter(Locale.US);
   }

   return(cbeForm);
}

/**
 * This will set the locale of this MessageList.
 * @param msgLocale This is a Locale object.
 */
private void setLocale(Locale msgLocale) {
      
   int traceId = 16780208;
   if ( msgLocale != null ) {
      // The locale is cloned, so the list keeps its own Locale object. Null maps to the default
      // locale.
      this.msgLocale = (Locale)msgLocale.clone();
   } else {
      this.msgLocale = Locale.getDefault();
   }
}
 
/*------------------------------------------------------------------------------
 * Private Static Member Fields
 *----------------------------------------------------------------------------*/

/**
 * This is the starting tag used in the XML formatted message.
 */
private static final String ES_OSS_MSG_XML_BEGIN = new String("<OFMsg>");

/**
 * This is the ending tag used in the XML formatted message.
 */
private static final String ES_OSS_MSG_XML_END = new String("</OFMsg>");

/**
 * This is the starting tag used in a CBE formatted message.
 */
private static final String ES_OSS_MSG_CBE_XML_BEGIN = 
   new String("<CommonBaseEvent");

/**
 * This is the ending tag used in a CBE formatted message.
 */
private static final String ES_OSS_MSG_CBE_XML_END = 
   new String("</CommonBaseEvent>"); 

/**
 * Used to parse the CBE serialization of a Message object. This object
 * is a static object so that the constructor is only invoked once.
 */
private static CBEFormatter cbeForm = null;

/**
 * Trace-all flag for MessageList elements; not referenced.
 */
private static final boolean ES_OSS_MSGLST_TRACE_ALL = false;

}
