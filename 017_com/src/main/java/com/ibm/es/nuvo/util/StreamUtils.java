/*
 * Static helpers that copy, drain and read streams, plus a fixed-width text format for long
 * values. writeLong and getStreamForLong write a long as decimal digits, left-padded with spaces
 * to a given width, in UTF-8. readLong reads back exactly that many bytes through readFully, then
 * trims and parses them. The drain and read-all loops treat a zero-length read as "no data yet":
 * they sleep 5 ms and retry, and stop only at end of stream (-1).
 */
package com.ibm.es.nuvo.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;

public class StreamUtils {

  private static final String COPYRIGHT =
    "Examplesoft Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, " +
    "irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

	private static final String UTF_ENCODING = "UTF-8";
	
  private static final int BUFFER_LENGTH = 4096;

  /**
   * Twenty characters fit every long, since Long.MIN_VALUE prints as "-9223372036854775808", which
   * is 20 characters.
   */
  public static final int LONG_LENGTH = 20;
  
  /**
   * Copies stream input to the stream output.
   * @param input
   * @param output
   * @throws IOException
   */
  public static void copyStream(InputStream input, OutputStream output) throws IOException {
    int red = 0;
    byte[] data = new byte[BUFFER_LENGTH];
    // The loop stops on any read that returns 0 or less, so a zero-byte read ends the copy here,
    // unlike the loops below that wait and retry.
    while((red = input.read(data, 0, BUFFER_LENGTH)) > 0) {
      output.write(data, 0, red);
    }
    // Both streams are closed even though the caller passed them in; if a read or write throws,
    // neither is closed.
    input.close();
    output.close();
  }

  /**
   * consumes the stream input.
   * @param input
   * @throws IOException
   * @throws InterruptedException
   */
  public static void consumeStream(InputStream input) throws IOException, InterruptedException {
    try{
      byte[] data = new byte[BUFFER_LENGTH];
      int red = 0;
      // The data is thrown away; the 5 ms sleep on a zero-length read keeps the loop from
      // spinning, and an interrupt during it is passed to the caller.
      while((red = input.read(data)) >= 0) {
        if( red == 0 ){
          Thread.sleep( 5 );
        }
      }
    } catch( EOFException ignored ) { };
  }

  public static String getStreamDataAsString(InputStream input, String encoding)
    throws IOException, InterruptedException{
    
    InputStreamReader reader = new InputStreamReader( input, encoding );
    char[] data = new char[BUFFER_LENGTH];
    // The starting capacity of 50000 chars only reduces regrowth; longer input still works.
    StringBuilder work = new StringBuilder( 50000 );
    int red = 0;
    while( ( red = reader.read( data ) ) >= 0 ){
      if( red > 0 ){
        work.append( data, 0, red );
      } else {
        Thread.sleep( 5 );
      }
    }
    return( work.toString() );    
  }

  public static byte[] getStreamDataAsBytes( InputStream input )
    throws IOException, InterruptedException{
    
    byte[] buf = new byte[BUFFER_LENGTH];    
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    
    int red = 0;
    while( ( red = input.read( buf ) ) >= 0 ){      
      if( red > 0 ){
        baos.write( buf, 0, red );
      } else {
        Thread.sleep( 5 );
      }
    }
    
    return( baos.toByteArray() ); 
  }

  /**
   * Copy nBytes from input stream to output stream.
   * 
   * @param is is the input stream
   * @param os is the ouput stream
   * @param nBytes is the number of bytes to transfer
   * 
   * @throws IOException
   */
  public static void copyBytes( InputStream is, OutputStream os, long nBytes ) throws IOException {
    int red;
    byte[] data;
    
    // The buffer holds min(nBytes, 4096) bytes; for example nBytes 100 gives a 100-byte buffer,
    // and nBytes 0 gives an empty one, so the first read returns 0 and the loop breaks at once.
    if( nBytes > BUFFER_LENGTH ){
      data = new byte[ BUFFER_LENGTH ];
    } else {
      data = new byte[ (int)nBytes ];
    }
    
    red = 0;
    long byteCnt = nBytes;
    int lenToReadIn = data.length;
    long bytesRead = 0;
    while( ( red = is.read( data, 0, lenToReadIn )) >= 0 ){
      byteCnt -= red;
      bytesRead += red;
      os.write( data, 0, red );
      if( byteCnt == 0 ) break;
      // This shrinks the last read so that no bytes past nBytes are taken from the input; for
      // nBytes 5000, a full first read of 4096 leaves 904, so the next read asks for 904.
      if( byteCnt < lenToReadIn ) lenToReadIn = (int)byteCnt;
    }
    
    // An EOF here means the input is shorter than expected.
    if( red == -1 ){
      throw new EOFException( "StreamUtils.copyBytes (post read)" );
    }
    
    return;
  }

  /**
   * Read the stream fully.
   * 
   * @param buf is the buffer to put the data into
   * @param is is the input stream
   * 
   * @throws IOException
   */
  public static void readFully( byte[] buf, InputStream is ) throws IOException {
    int red;
       
    red = 0;
    int lenToReadIn = buf.length;
    // The offset advances as reads fill the buffer; for a 20-byte buffer, a first read of 8 makes
    // the next read start at offset 8 for 12 bytes.
    while( ( red = is.read( buf, buf.length - lenToReadIn, lenToReadIn ) ) >= 0 ){
      lenToReadIn -= red;
      if( lenToReadIn == 0 ) break;
    }
    
    // An EOF here means the input is shorter than expected.
    if( red == -1 ){
      throw new EOFException( "StreamUtils.readFully (post read)" );
    }
    
    return;
  }

  /**
   * Long.valueOf throws NumberFormatException when the trimmed bytes are not a decimal long.
   */
  public static long readLong( InputStream is, int nBytes ) throws IOException, ParseException{
    byte[] buf = new byte[nBytes];
    readFully( buf, is );
    return ( parseBytes( buf, nBytes ) );
  }

  public static InputStream getStreamForLong( long value, int length ) throws IOException{
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    writeLong(os, value, length);
    os.close();
    // The returned stream holds exactly length bytes, which readLong(is, length) reads back as the
    // same value.
    return ( new ByteArrayInputStream( os.toByteArray() ) );
  }

  public static void writeLong( OutputStream os, long value, int length ) throws IOException{
    byte[] bytes = getBytesForLong(value, length);

    os.write( bytes, 0, bytes.length );
  }

  private static byte[] getBytesForLong( long value, int length ) throws UnsupportedEncodingException{
    String val = Long.toString( value );
    StringBuilder sb = new StringBuilder();
    // For value 42 and length 5 the padding is 3, giving "   42"; for a width smaller than the
    // digit count the method throws.
    int padLen = length - val.length();
    if( padLen < 0 ){
    	throw new RuntimeException("Invalid buffer length, we need " + val.length()  + " chars to format " + value + " but only " + length + " was given");
    }
    
    for( int j = 0; j < padLen; j++ ){
    	sb.append( ' ' );
    }
    sb.append( val );
    
    // Digits, the minus sign and spaces are one byte each in UTF-8, so the byte count equals
    // length.
    return sb.toString().getBytes( UTF_ENCODING );
  }

  private static long parseBytes( byte[] bytes, int nCnt ) throws UnsupportedEncodingException, ParseException{
    // trim strips the padding spaces that getBytesForLong added, so the text can be parsed.
    String strVal = new String( bytes, 0, nCnt, UTF_ENCODING ).trim();
    return (Long.valueOf( strVal ));
  }

}
