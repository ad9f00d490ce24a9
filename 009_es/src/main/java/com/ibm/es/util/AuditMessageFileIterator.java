package com.ibm.es.util;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.MessageSerializer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;
import com.ibm.es.oss.message.Codes;

/**
 * Iterates through an XML audit log file for com.ibm.es.oss.Message records.
 * 
 *      Usage: java com.ibm.es.util.AuditMessageFileIterator -f file [options]
 *      Where [-options] include:
 *          -f file
 *             The audit log file.
 *          -s size
 *              The buffer size (in bytes) to use for reading the log file
 *          -?
 *             Displays this information (optional)
 *          -r
 *             Read messages in reverse order
 */
public class AuditMessageFileIterator
{
   private static final int     READ_BUFFER_SIZE = 1000; // default read buffer size
   private String               logFileName      = null; // name of the file to iterate over
   private Locale               locale           = Locale.getDefault(); // locale to use for message
										// formatting
   private int                  readCount        = 0; // the number of service log messages read
   /**
    * This includes records that were found but could not be deserialized. The difference from
    * readCount gives the number of failures.
    */
   private int                  totalCount       = 0; // the total number of service log messages
						  // read
   private int                  endIndex         = -1; // current offset of the end of the
					           // Message in the buffer
   private int                  startIndex       = 0; // current offset of the start of the
					           // Message in the buffer

   private int                  bytesToRead      = 0; // number of bytes to try to read at one time
   /**
    * In reverse mode, this is the start of the next chunk to read. It moves toward 0 and stays at
    * 0 once reached.
    */
   private long                 fileOffset       = 0L; // current offset into the file of where to
							 // read from
   private byte[]               readBuffer       = null; // buffer used for reading from the file
   private int                  readBufferSize   = AuditMessageFileIterator.READ_BUFFER_SIZE; // buffer
											      // size
											      // used
											      // for
											      // reading
											      // from
											      // the
											      // file
   private String               readString       = null; // string built from the bytes read in
   private RandomAccessFile     raFile           = null; // the file being read
   private boolean              bReadFromFile    = true; // flag indicating whether or not there is
							 // more data to read
   private boolean              bEndOfFile       = true; // flag indicating whether or not the end
							 // of the file has been read
   private boolean              bReadInReverse   = false; // flag indicating whether or not the
							 // file should be read in reverse
   private static final String  ES_FILE          = new String(
                                                         "com.ibm.es.util.AuditMessageFileIterator.java");
   private static final String  Usage            = new StringBuffer().append("Usage: java ").append(
                                                         AuditMessageFileIterator.ES_FILE).append(
                                                         " -f file [options]\n\n").append(
                                                         "Where [-options] include:").append(
                                                         "\n\t-f file").append(
                                                         "\n\t   The audit log file.").append(
                                                         "\n\t-s size").append(
                                                         "\n\t   The buffer size (in bytes) to use for reading the log file").append(
                                                         "\n\t-?").append(
                                                         "\n\t   Displays this information (optional)").append(
                                                         "\n\t-r").append(
                                                         "\n\t   Read messages in reverse order").toString();


   /**
    * @see java.lang.Object#finalize()
    */
   protected void finalize() throws Throwable
   {
      // close() is a no-op once the file is already closed, so an explicit close() before this
      // runs is harmless.
      close(); // close the file if it is still open

      super.finalize();
   } // END - finalize()


   /**
    * Sets the locale to be used for formatting messages.
    * 
    * @param localeName
    *           the name of the locale to set
    */
   public void setLocale(
                         String localeName)
   {
      if (localeName != null)
      {
         // A 2-character name gives a language only ("en"). A 4-character name is language plus
         // country ("enUS"). A 5-character name skips the separator at index 2 ("en_US"). Any
         // other length prints an error and keeps the current locale.
         if (localeName.length() == 2)
            locale = new Locale(localeName.substring(0, 2).toLowerCase());
         else if (localeName.length() == 4)
            locale = new Locale(localeName.substring(0, 2).toLowerCase(), localeName.substring(2)
                                                                                    .toUpperCase());
         else if (localeName.length() == 5)
            locale = new Locale(localeName.substring(0, 2).toLowerCase(), localeName.substring(3)
                                                                                    .toUpperCase());
         else
            System.out.println(new StringBuffer().append(
                                                         "ERROR: An invalid locale was passed - locale [").append(
                                                         localeName).append("]").toString());
      } // END - if
   } // END - setLocale(String)


   /**
    * Sets the read buffer size to be used for reading the XML log file.
    * 
    * @param readBufferSize
    *           - the read buffer size
    */
   public void setReadBufferSize(
                                 int readBufferSize)
   {
      // Zero and negative sizes are ignored and the previous size is kept. The size only takes
      // effect at the next open(), which allocates the buffer.
      if (readBufferSize > 0) this.readBufferSize = readBufferSize;
   } // END - setReadBufferSize(int)


   /**
    * @return the current locale being used for message formatting.
    */
   public Locale getLocale()
   {
      return locale;
   } // END - getLocale()


   /**
    * @return the number of service log messages read from the file. When used in conjunction with
    *         the getTotalCount() method at the end of reading a file this tells how many messages
    *         were successfully de-serialized.
    */
   public int getReadCount()
   {
      return readCount;
   } // END - getReadCount()


   /**
    * @return the total number of valid service log messages processed. When used in conjunction
    *         with the getReadCount() method at the end of reading the file this tells how many
    *         messages were successfully de-serialized.
    */
   public int getTotalCount()
   {
      return totalCount;
   } // END - getTotalCount()


   /**
    * Creates an iterator over the given audit log file.
    * 
    * @param logFileName
    *           the name of the audit log file
    * 
    * @exception com.ibm.es.oss.BaseException
    *               if the given name does not denote a file.
    */
   public AuditMessageFileIterator(
                                   String logFileName)
                                                      throws BaseException
   {
      // The file is checked here, at construction, but it can still disappear before open(). That
      // is why open() also handles FileNotFoundException.
      int errorCode = 16780808; // error code to use if the log file cannot be read

      // make sure the file passed in is really a file
      boolean bResult = (new File(logFileName)).isFile(); // is the specified file really a file?

      // if the file is valid then store the log file name
      if (bResult == false)
      {
         BaseException ex; // exception to be thrown
         ex = new BaseException(errorCode, Codes.ES_ERR_FILE_NOT_READABLE); // create the exception
         ex.getErrorMessage().addArgument(logFileName); // add the argument
         throw ex;
      } // END - if
      else this.logFileName = logFileName; // store the file name
   } // END - AuditMessageFileIterator()


   /**
    * Helper method for saving off the portion of the log record that preceeds the start of the
    * current Message.
    * 
    * @param index
    *           the offset into the buffer at which the next Message starts
    * @param text
    *           the buffer to search through
    * @param length
    *           the current length of the buffer
    * 
    * @return a String containing the text that preceeds the start of the current Message,
    *         otherwise null if a Message cannot be found
    */
   private String storePreContent(
                                  int index,
                                  String text,
                                  long length)
   {
      // Returns null rather than an empty string when the start tag is at offset 0. The caller
      // treats null as nothing left to search.
      if ((index > 0) && (index < length)) return text.substring(0, index);
      else return null;
   } // END - storePreContent(int, String, long)


   /**
    * Helper method for saving off the portion of the log record that follows the end of the current
    * Message.
    * 
    * @param index
    *           the offset into the buffer at which the next Message starts
    * @param text
    *           the buffer to search through
    * @param length
    *           the current length of the buffer
    * 
    * @return a String containing the text that follows the end of the current Message, otherwise
    *         null if a Message cannot be found
    */
   private String storePostContent(
                                   int index,
                                   String text,
                                   long length)
   {
      // An index equal to the length returns null, so a buffer ending exactly at a tag holds
      // nothing further. Index 0 returns the whole text.
      if (index < length) return text.substring(index);
      else return null;
   } // END - storePostContent(int, String, long)


   /**
    * Counts the UTF-8 continuation bytes at the start of the read buffer. At least one byte is
    * always left over.
    */
   private int leadingContinuationBytes(
                                        int bytesRead)
   {
      int count = 0;
      while ((count < bytesRead - 1) && ((readBuffer[count] & 0xC0) == 0x80))
         count++;
      return count;
   } // END - leadingContinuationBytes(int)


   /**
    * Counts the bytes at the end of the read buffer that form an incomplete UTF-8 character.
    */
   private int trailingPartialBytes(
                                    int bytesRead)
   {
      for (int i = bytesRead - 1; (i > 0) && (i >= bytesRead - 3); i--)
      {
         int b = readBuffer[i] & 0xFF;
         if ((b & 0xC0) == 0x80) continue;
         int needed = (b >= 0xF0) ? 4 : (b >= 0xE0) ? 3 : (b >= 0xC0) ? 2 : 1;
         return (bytesRead - i < needed) ? bytesRead - i : 0;
      }
      return 0;
   } // END - trailingPartialBytes(int)


   /**
    * Opens the service log file in iterate mode.
    * 
    * @exception com.ibm.es.oss.BaseException
    *               if an error occurs while trying to open the service log file.
    */
   public void open() throws BaseException
   {
      int errorCode = 16780811; // error code to use if the log file cannot be opened
      // An already open file is left as is, and the read state and buffer are not reset. close()
      // must be called first to start over.
      if (raFile != null) return;

      try
      {
         raFile = new RandomAccessFile(logFileName, "r");
      } // END - try
      catch (FileNotFoundException ex)
      {
         BaseException base;
         base = new BaseException(errorCode, Codes.ES_ERR_FILE_NOT_READABLE); // create the exception
         base.getErrorMessage().addArgument(logFileName); // add the argument
         throw base;
      } // END - catch

      // initialize the read buffer for use
      readBuffer = new byte[readBufferSize]; // initialize the read buffer

      // initialize the state variables
      readCount = 0; // the number of service log messages read from to the file
      totalCount = 0; // the total number of service log messages processed
      endIndex = -1; // the current offset into the buffer of the end of the message
      startIndex = -1; // the current offset into the buffer of the start of the message
      fileOffset = 0L; // the current offset into the file of where to read from
      readString = null; // the string built from the bytes read from the file
      bReadFromFile = true; // flag indicating whether or not more data can be read from the file
      bEndOfFile = false; // flag indicating whether or not the end of the file has been reached
      bReadInReverse = false; // flag indicating whether the log file should be read in reverse
   } // END - open()


   /**
    * Opens a file and iterates backwards over the file reading records and returning them as
    * message objects.
    * 
    * @exception com.ibm.es.oss.BaseException
    *               if an error occurs while trying to open or read from the file.
    */
   public void openInReverse() throws BaseException
   {
      int errorCode = 16780812; // error code to use if the log file cannot be accessed

      open(); // open the file
      // This must come after open(), because open() resets bReadInReverse to false.
      bReadInReverse = true; // flag indicating to read the messages backwards

      // set up the read buffer and offsets so that they are ready to go backwards
      try
      {
         // Position at the last full buffer of the file. For example, a 2500-byte file with a
         // 1000-byte buffer gives offset 1500.
         fileOffset = raFile.length() - readBuffer.length;
         if (fileOffset < 0L)
         {
            // If the file is shorter than the buffer, the whole file is read in one chunk from
            // offset 0. No seek is needed because open() leaves the file pointer at 0.
            fileOffset = 0L;
            bytesToRead = (int) raFile.length();
         } // END - if
         else
         {
            raFile.seek(fileOffset); // seek to the file offset
            bytesToRead = readBuffer.length;
         } // END - else
      } // END - try
      catch (IOException ex)
      {
         BaseException base;
         base = new BaseException(errorCode, 251658419); // create the exception
         base.getErrorMessage().addArgument(ex.toString()); // add the argument
         throw base;
      } // END - catch
   } // END - openInReverse()


   /**
    * Closes a service log file.
    * 
    * @exception com.ibm.es.oss.BaseException
    *               if an error occurs while trying to close the service log file.
    */
   public void close() throws BaseException
   {
      BaseException base; // exception to be thrown back to the caller
      int errorCode = 16780813; // error code to use if the log file cannot be closed

      try
      {
         if (raFile != null)
         {
            raFile.close();
            // Clearing the reference makes a second close(), including the one from finalize(), a
            // no-op. It also lets open() open the file again.
            raFile = null;
         }
      } // END - try
      catch (IOException ex)
      {
         base = new BaseException(errorCode, 251658419); // create the exception
         base.getErrorMessage().addArgument(ex.toString()); // add the argument
         throw base;
      } // END - catch
   } // END - close()


   /**
    * Get the next Message in the opened file starting at the end and reading backwards.
    * 
    * @return the next Message contained in the service log file starting at the end and reading
    *         backwards.
    */
   private Message getNextBackward() throws BaseException
   {
      int bytesRead = 0; // the number of bytes read
      String newChunk = null; // the latest chunk of data read (if any)
      long length = 0; // the current length of the string
      int errorCode = 16780814; // error code to use if the log file cannot be read

      try
      {
         // search through the string until a Message can be found
         while (true)
         {
            // More data is read only when no start tag remains in the held text and the start of
            // the file has not been passed.
            if ((bEndOfFile == false) && (startIndex == -1))
            {
               // read in more data from the file
               newChunk = null;
               // The read returns 0 once bytesToRead has been brought down to 0 at the start of
               // the file, and -1 at end of file. Either one ends this loop.
               while ((bytesRead = raFile.read(readBuffer, 0, bytesToRead)) > 0)
               {
                  // bytes continuing a character that starts in the preceding chunk are read
                  // again with that chunk
                  int skip = (fileOffset > 0L) ? leadingContinuationBytes(bytesRead) : 0;
                  newChunk = new String(readBuffer, skip, bytesRead - skip, "UTF-8");
                  if (readString == null) readString = newChunk;
                  else readString = new StringBuffer().append(newChunk).append(readString).toString();
                  fileOffset += skip;
                  // Step the next read one chunk back toward the file start. With a 2500-byte file
                  // and a 1000-byte buffer, the reads cover 1500-2500, then 500-1500, then 0-500.
                  // After that, bytesToRead drops to 0.
                  if ((fileOffset - bytesToRead) <= 0)
                  {
                     bytesToRead = (int) fileOffset;
                     fileOffset = 0L;
                  } // END - if
                  else fileOffset -= bytesToRead;
                  raFile.seek(fileOffset);
                  // Search the whole joined text, not just the new chunk, so a start tag split
                  // across two chunks is still found. The last start tag is taken because the
                  // records are consumed from the end.
                  startIndex = readString.lastIndexOf("<OFMsg>");
                  if (startIndex != -1) break;
               } // END - while (read in bytes)

               // Determine if more data was actually read in or if the end of the file has been
               // reached
               if (newChunk == null) // no data was read - END OF FILE
               {
                  bEndOfFile = true; // set the flag to indicate no data was read
                  return null; // return nothing since no more messages were found
               } // END - if
            } // END - if

            // stop once no further Message start tag is left in the data read
            if (startIndex == -1) break;

            // totalCount is raised for every start tag found. readCount is only raised when the
            // matching end tag is also present and the XML is deserialized.
            this.totalCount++; // increment the total message count
            length = readString.length(); // get the current length of the string

            // search for the end of the Message
            endIndex = readString.indexOf("</OFMsg>", startIndex);

            // if the data was read in and processed successfully, then return it to the caller
            Message msg = null;
            // Without an end tag after the start tag, no Message is built. The text before the
            // start tag is still kept for the next search.
            if (endIndex != -1) // end of log message tag found
            {
               endIndex += "</OFMsg>".length(); // set the ending index to be just passed the end of
                                                  // the log message tag
               // copy out the next record
               String messageXML = readString.substring(startIndex, endIndex);

               // convert the message's XML back into a message instance
               msg = new Message();
               MessageSerializer.getInstance().deserialize(msg, messageXML);

               this.readCount++; // increment the number of valid messages read

            } // END - if

            // set up the end index for getting the next message
            readString = storePreContent(startIndex, readString, length);

            // determine if there is any more data to be searched or if
            // the end of the read buffer has been reached
            if (readString == null) startIndex = -1; // no more data to be searched
            else startIndex = readString.lastIndexOf("<OFMsg>");

            // return the Message read from the file
            if (msg != null) return msg;

         } // END - while

         // Text left with no start tag in it is counted once as a record that could not be read.
         // It is then dropped so that a later call does not count it again.
         if (readString != null)
         {
            this.totalCount++; // increment the total message count
            readString = null;
         } // END - if

      } // END - try
      catch (IOException ex)
      {
         BaseException base;
         base = new BaseException(errorCode, 251658419); // create the exception
         base.getErrorMessage().addArgument(ex.toString()); // add the argument
         throw base;
      } // END - catch
      return null;
   } // END - getNextBackward()


   /**
    * Gets the next Message in the opened file starting at the beginning and reading forwards.
    * 
    * @return the next Message contained in the service log file starting at the beginning and
    *         reading forwards.
    */
   private Message getNextForward() throws BaseException
   {
      // initialize method state variables
      int bytesRead = 0; // the number of bytes read
      String newChunk = null; // the latest chunk of data read (if any)
      long length = 0; // the current length of the string
      int errorCode = 16780815; // error code to use if the log file cannot be read

      try
      {
         // search through the string until a Message can be found
         while (true)
         {
            // More data is read only when no end tag is waiting in the held text. Otherwise the
            // held text is searched again without touching the file.
            if ((bEndOfFile == false) && (endIndex == -1))
            {
               // read in more data from the file
               newChunk = null;
               while ((bytesRead = raFile.read(readBuffer, 0, readBuffer.length)) > 0)
               {
                  // an incomplete character at the end of the chunk is read again with the next one
                  int carry = trailingPartialBytes(bytesRead);
                  newChunk = new String(readBuffer, 0, bytesRead - carry, "UTF-8");
                  if (carry > 0) raFile.seek(raFile.getFilePointer() - carry);
                  if (readString == null) readString = newChunk;
                  else readString = new StringBuffer().append(readString).append(newChunk).toString();
                  // Search from offset 0 of the joined text, so an end tag split across two chunks
                  // is still found.
                  endIndex = readString.indexOf("</OFMsg>", 0);
                  if (endIndex != -1) break;
               } // END - while (read in bytes)

               // Determine if more data was actually read in or if the end of the file has been
               // reached
               if (newChunk == null) // no data was read - END OF FILE
               {
                  bEndOfFile = true; // set the flag to indicate no data was read
                  // an end tag held back while waiting for more data is still processed
                  if (readString != null) endIndex = readString.indexOf("</OFMsg>", 0);
                  if (endIndex == -1) return null; // return nothing since no more messages were found
               } // END - if
            } // END - if

            // stop once no further Message end tag is left in the data read
            if (endIndex == -1) break;

            length = readString.length(); // get the current length of the string
            endIndex += "</OFMsg>".length(); // set the ending index to be just passed the end of the
                                               // log message tag
            if ((endIndex >= length) && (bEndOfFile == false))
            {
               // the end tag finishes the buffer, so read more data before processing it
               readString = storePostContent(0, readString, length);
               // Reset endIndex so the next pass reads more data before this record is cut out.
               // readString is kept whole, because storePostContent with index 0 returns the full
               // text.
               endIndex = -1;
               continue;
            } // END - if
            // Every complete end tag counts as one record examined, whether or not a start tag is
            // found before it.
            this.totalCount++; // increment the total message count
            // Find the first start tag in the held text. It only belongs to this record if it
            // comes before the end tag. Otherwise the record is counted in totalCount but not in
            // readCount.
            startIndex = readString.indexOf("<OFMsg>"); // search for the start of the message

            Message msg = null;
            // if the data was read in and processed successfully, then return it to the caller
            if (startIndex != -1 && startIndex < endIndex) // start of the log message tag found
            {
               // copy out the next record
               String messageXML = readString.substring(startIndex, endIndex);

               // convert the message's XML back into a message instance
               msg = new Message();
               MessageSerializer.getInstance().deserialize(msg, messageXML);

               this.readCount++; // increment the number of valid messages read

            } // END - if

            // From here on, only the text just past the consumed end tag is still to be searched.
            startIndex = endIndex; // save off the new starting offset index for getting the next
                                     // message

            // save off the final portion of the string
            readString = storePostContent(startIndex, readString, length);

            // search for the end of the Message
            endIndex = (readString == null) ? -1 : readString.indexOf("</OFMsg>");

            // return the Message read from the file
            if (msg != null) return msg;

         } // END - while

         if (readString != null)
         {
            this.totalCount++; // increment the total message count
            readString = null;
         } // END - if

      } // END - try
      catch (IOException ex)
      {
         BaseException base;
         base = new BaseException(errorCode, 251658419); // create the exception
         base.getErrorMessage().addArgument(ex.toString()); // add the argument
         throw base;
      } // END - catch
      return null;
   } // END - getNextForward()


   /**
    * Gets the next message read from the opened log file. If the end of the file has been reached
    * then null is returned.
    * 
    * @return the next message read from the currently opened log file.
    */
   public Message getNext() throws BaseException
   {
      Message queueMsg = null; // the next message read from the log file
      int errorCode = 16780816; // error code for this method (unused)

      if (bReadInReverse) queueMsg = getNextBackward();
      else queueMsg = getNextForward();

      return queueMsg;
   } // END - getNext()


   /**
    * Gets the next message read from the opened log file and formats it using the current locale.
    * If the end of the file has been reached then null is returned.
    * 
    * @return the formatted string that represents the next message read from the currently opened
    *         log file.
    * 
    * @exception com.ibm.es.oss.BaseException
    *               if an error occurs while trying to open or read from the file.
    */
   public String getNextAsString() throws BaseException
   {
      int errorCode = 16780817; // error code for this method (unused)

      Message msg = this.getNext();
      if (msg != null) return MessageFormatter.format(msg, locale);
      else return null;
   } // END - getNextAsString()


   /**
    * Outputs Usage information for this class. This is a convenience method for the main method.
    * 
    * @see com.ibm.es.util.AuditMessageFileIterator#Usage
    */
   public static void displayUsage()
   {
      System.out.println(AuditMessageFileIterator.Usage);
   } // END - displayUsage()


   /**
    * Used in conjunction with AuditMessageFileIterator to output the contents of an XML audit log
    * file to the standard output.
    * 
    * @see com.ibm.es.util.AuditMessageFileIterator#Usage
    */
   public static void main(String arg[])
   {
      AuditMessageFileIterator messageIterator = null; // iterator for traversing the log file
      Message messageObj = null; // message containing information on the number of XML audit
      // records read
      String formattedMessage = null; // the formatted string output read from the file
      String logFileName = null; // the name of the log file to process
      // main always passes its own size to setReadBufferSize(), so this default of 100 replaces
      // the class default of 1000.
      int bufferSize = 100; // the size of the buffer to use for reading from the file
      boolean readInReverse = false; // indicates whether or not to read the log file in reverse
      int errorCode = 16780819; // error code used for the summary message

      try
      {
         // validate the options
         int index = 0;
         for (; arg != null && index < arg.length; index++)
         {
            String str = new String(arg[index]);

            // Each argument must be an option of at least two characters starting with '-'. A bare
            // '-' or a plain file name ends the run with the usage text.
            if (str.length() >= 2 && str.startsWith("-")) // valid option
            {
               if ((str.compareTo("-f")) == 0) // the log file
               {
                  // -f takes the next argument as the file name. If -f is the last argument, the
                  // name stays null and the check after the loop reports it.
                  index++;
                  if (index < arg.length) logFileName = new String(arg[index]);
               }
               else if ((str.compareTo("-r")) == 0) // indicates that the log file should be read in
                  // reverse
                  readInReverse = true;
               else if ((str.compareTo("-s")) == 0) // the buffer size
               {
                  index++;
                  // A non-numeric size throws NumberFormatException, which is handled by the
                  // Throwable catch and printed as a stack trace. Zero or negative sizes are
                  // ignored by setReadBufferSize().
                  if (index < arg.length) bufferSize = Integer.parseInt(new String(arg[index]));
               }
               else if ((str.compareTo("-?")) == 0) // displays the usage information
               {
                  AuditMessageFileIterator.displayUsage();
                  return;
               }
               else
               {
                  System.out.println(new StringBuffer().append(
                                                               "ERROR: Invalid option specified: ").append(
                                                               str).toString());
                  AuditMessageFileIterator.displayUsage();
                  return;
               }
            }
            else
            // not an option
            {
               System.out.println(new StringBuffer().append(
                                                            "ERROR: Invalid option specified: ").append(
                                                            str).toString());
               AuditMessageFileIterator.displayUsage();
               return;
            }
         }
         if (logFileName == null)
         {
            System.out.println("ERROR: No log file was specified.");
            AuditMessageFileIterator.displayUsage();
            return;
         }

         messageIterator = new AuditMessageFileIterator(logFileName);
         messageIterator.setReadBufferSize(bufferSize);

         // open the log file for reading
         if (readInReverse) messageIterator.openInReverse();
         else messageIterator.open();

         // read the auditor messages
         messageObj = null;
         // getNextAsString() returns null at the end of the file, and also once the leftover text
         // has been consumed.
         while ((formattedMessage = messageIterator.getNextAsString()) != null)
         {
            // format the audit message and output it
            System.out.println(formattedMessage); // send the formatted string to the console
         } // END - while

         // let the user know that everything has been read
         // create the summary message
         messageObj = new Message(Message.LevelInformational, errorCode,
                                  Codes.ES_INFO_LOG_FILE_ENTRIES_PROCESSED, AuditMessageFileIterator.ES_FILE, 167);

         // add arguments to the message
         messageObj.addArgument(messageIterator.getTotalCount()); // total records
         // examined
         messageObj.addArgument(messageIterator.getReadCount()); // valid records read

         // close the audit log file
         messageIterator.close();

         // format the summary message using the iterator's locale
         formattedMessage = MessageFormatter.format(messageObj, messageIterator.getLocale());
         System.out.println(formattedMessage); // send the formatted string to the console

      } // END - try
      catch (BaseException ex)
      {
         try
         {
            formattedMessage = MessageFormatter.format(ex.getErrorMessage(), null);
            System.out.println(formattedMessage); // send the formatted string to
            // the console
         } // END - try
         catch (Throwable throwable)
         {
            throwable.printStackTrace();
         } // END - catch
      } // END - catch
      catch (Throwable throwable)
      {
         throwable.printStackTrace();
      } // END - catch
   } // END - main()
} // END - class AuditMessageFileIterator
