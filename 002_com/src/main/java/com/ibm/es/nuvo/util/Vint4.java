package com.ibm.es.nuvo.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Support for 4-bit based variable width byte-oriented
 * representation for integer values.  Outputs 4 bits 
 * at a time.  Intended to be used as a basis for
 * highly space efficient encodings of small values. 
 * Each nibble carries 3 bits of the value, least significant
 * bits first; the high bit of the nibble is set when more
 * nibbles of the same value follow.
 */
public class Vint4 
{
  /**
   * usedNibble is true while half a byte is pending in b: a written high nibble not yet emitted,
   * or a read low nibble not yet consumed. exhausted is set once reading hits the end of the
   * stream.
   */
  public static class StreamState {
    private boolean usedNibble = false;
    private byte b = 0;
    private boolean exhausted = false;
  }
  
  /**
   * State for byte-array use. position is the next byte index and limit is the exclusive end; the
   * other fields mean the same as in StreamState.
   */
  public static class BufferState {
    private int limit;
    private int position;
    private boolean usedNibble;
    private byte b;
    private boolean exhausted;
    
    /**
     * Constructor that resets the state with the specified buffer size
     * @param bufferSize the size of the buffer that will be used
     */
    public BufferState(int bufferSize) {
    	this(bufferSize, 0);
    }
    
    /**
     * Constructor that resets the state with the specified buffer size
     * and starting position
     * @param bufferSize the size of the buffer that will be used
     * @param position the current position
     */
    public BufferState(int bufferSize, int position) {
      reset(bufferSize, position);
    }
    
    /**
     * Resets the buffer state
     * @param bufferSize the size of the buffer that will be used
     */
    public void reset(int bufferSize) {
    	reset(bufferSize, 0);
    }
    
    /**
     * Resets the buffer state
     * @param bufferSize the size of the buffer that will be used
     * @param pos the current position
     */
    public void reset(int bufferSize, int pos) {
      // Clears any pending half byte, so resetting in the middle of a write drops a nibble not yet
      // flushed by finish.
      limit = bufferSize;
      position = pos; 
      exhausted = false;
      usedNibble = false;
      b = 0;
    }
  }
    
  /**
   * Creates a stream state.
   * Must be called to create and initialize the state (used by 
   * the stream based add & read).
   */
  public static StreamState start() {
    return new StreamState();
  }

  /**
   * Creates a buffer state.
   * Must be called to create and initialize the state (used by 
   * add & read).
   * @param bufferSize Number of bytes in buffer
   */
  public static BufferState start(int bufferSize) {
    return new BufferState(bufferSize);
  }

  
  /**
   * Finish up writing.  Must be called at the end to flush
   * any temporary storage (i.e. last nibble) if needed.
   * @param dest Destination byte-array
   * @param state Specify existing offsets.  NO check on length
   * @return next position
   */
  public static int finish(byte[] dest, BufferState state) {
    return finish(dest, state, false);
  }
  
  /**
   * Finish up writing.  Must be called at the end to flush
   * any temporary storage (i.e. last nibble) if needed.
   * @param dest Destination byte-array
   * @param state Specify existing offsets.  NO check on length
   * @param alignByteBoundary If true and we used a nibble, mark the current nibble as last by setting
   * to highest bit to 1. 
   * @return next position
   */
  public static int finish(byte[] dest, BufferState state, boolean alignByteBoundary) {
    // Only an odd nibble count leaves a half byte pending. It goes out in the high half with the
    // low half zero, or 0x8 when aligning, and position then counts that byte.
    if (state.usedNibble) {    	
      if (alignByteBoundary) {
        dest[state.position] = (byte)((state.b & 0xF0) | 0x80);
      } else { 
        dest[state.position] = (byte)(state.b & 0xF0);
      }
      state.usedNibble = false;
      ++state.position;
    }
    return state.position;
  }  
  
  /**
   * Finish up writing.  Must be called at the end to flush
   * any temporary storage (i.e. last nibble) if needed.
   * @param out OutputStream for writing values
   * @param state Specify existing offsets.  NO check on length
   */
  public static void finish(OutputStream out, StreamState state) throws IOException {
    finish(out, state, false);	
  }
  
  /**
   * Finish up writing.  Must be called at the end to flush
   * any temporary storage (i.e. last nibble) if needed.
   * @param out OutputStream for writing values
   * @param state Specify existing offsets.  NO check on length
   * @param alighByteBoundary If true and we used a nibble, mark the current nibble as last by setting
   * to highest bit to 1.
   */
  public static void finish(OutputStream out, StreamState state, boolean alighByteBoundary) throws IOException {
    // Same as the array form, but no position is kept; the byte is written straight to the stream.
    if (state.usedNibble) {
      if (alighByteBoundary) {
        out.write((byte)((state.b & 0xF0) | 0x80));
      } else {
        out.write(state.b & 0xF0);      
      }
      state.usedNibble = false;
    }
  }
  
  /**
   * Read the value from the given byte array starting
   * at a nibble specified by the state.
   * @param src Source byte-array
   * @param state Specify existing offsets.
   * @return The value read or 0 if we ran out of data before
   * completing the value.
   */
  public static int readNumber(byte[] src, BufferState state) { 
    // Example: byte 0xA1 gives nibbles 0xA then 0x1. 0xA adds 2 and has the continue bit, and 0x1
    // adds 1 << 3, so the result is 10.
    int number = 0;
    int shift = 0;
    byte nibble = 0;
    do {
      nibble = readNibble(src, state);
      if (state.exhausted) {
        // Zero is also a legal value, so only the exhausted flag tells an incomplete read apart.
        return 0; // Couldn't finish it
      }
      number |= (nibble & 0x07) << shift;  // cumulative
      shift += 3;
    } while ((nibble & 0x08) != 0);
    
    return number;
  }	

  /**
   * Read the value from the given stream.
   * @param input Input stream
   * @param state Specify existing offsets.
   * @return The value read or 0 if we ran out of data before
   * completing the value.
   */
  public static int readNumber(InputStream input, StreamState state) throws IOException { 
    int number = 0;
    int shift = 0;
    byte nibble = 0;
    do {
      nibble = readNibble(input, state);
      if (state.exhausted) {
        return 0; // Couldn't finish it
      }
      number |= (nibble & 0x07) << shift;  // cumulative
      shift += 3;
    } while ((nibble & 0x08) != 0);
    
    return number;
  }	

  /**
   * Write the number in the current nibble position in the 
   * destination byte-array.
   * @param dest Destination byte-array
   * @param state Holds state between add calls
   * @param num Number to write
   * @return True if added otherwise false if ran out of space
   */
  public static boolean addNumber(byte[] dest, BufferState state, int num) {	
    // Loops while bits above the low three remain. Example: 10 writes nibble 0xA (2 plus the
    // continue bit), then 0x1. The unsigned shift makes negative values end too, after 11 nibbles.
    while ((num & ~0x07) != 0) {
    	byte nibble = (byte)((num & 0x07) | 0x08);
      if (!addNibble(dest, state, nibble)) {
    	  // Nibbles already added stay in the state and buffer, leaving the number partly written.
    	  return false;
    	}
      num >>>= 3;
    }

    return addNibble(dest, state, (byte)num);
  }	
  
  /**
   * Write the number to the output stream
   * @param out OutputStream for writing values
   * @param state Specify existing offsets
   * @param num Value to write
   */
  public static void addNumber(OutputStream out, StreamState state, int num) throws IOException {	
    while ((num & ~0x07) != 0) {
    	byte nibble = (byte)((num & 0x07) | 0x08);
      addNibble(out, state, nibble);
      num >>>= 3;
    }
    addNibble(out, state, (byte)num);
  }
  
  /**
   * Return how many complete bytes were used (includes one
   * more if nibble boundary not fully utilized)
   */
  public static int bytesUsed(BufferState state) {
    // While reading, this includes the byte whose low nibble is still pending. While writing, a
    // pending half byte is counted only after finish.
    return state.position;
  }
  
  /**
   * Return the number of nibbles needed to store a value.  The value
   * may be a Vint4 number, or it might be an int value, in either 
   * case we assume a minimum of 1 nibble.
   * NOTE: Computes based on the unsigned version of the number
   */
  public static int nibblesNeeded(int value) {
    // The do-while gives 1 for 0. For example, 10 needs 2 nibbles and any negative value needs 11,
    // since >>> shifts in zeros.
    int len = 0;
    do {
      value >>>= 3;
      ++len;
    } while (value > 0);    
    
    return len;
  }
  
  /**
   * Read the nibble from the source buffer starting at current 
   * position and marked by state.
   * @param src Source byte-array
   * @param state Specifies current state and values
   * @return The nibble value
   */
  private static byte readNibble(byte[] src, BufferState state) {
    byte nibble;
    if (!state.usedNibble) {
      // Checked only when a new byte is needed; a low nibble comes from the byte already held in
      // b.
      if (state.position >= state.limit) {
        state.exhausted = true;
        return 0;  // Not enough data
      }
      
      // Use most significant 4 bits first
      state.b = src[state.position];
      // Masking after the shift drops the sign bits that byte arithmetic carries in for bytes 0x80
      // and above.
      nibble = (byte)((state.b >> 4) & 0xF);
      state.usedNibble = true;
      // position moves past the byte as soon as its high nibble is taken.
      ++state.position;
    } else {
      // Use least significant 4 bits next
      nibble = (byte)(state.b & 0xF);
      state.usedNibble = false;
    }
    
    return nibble;
  }
    
  /**
   * Copy the nibble to the destination and position specified by
   * the state.
   * @param dest Destination byte-array
   * @param state State
   * @param nibble Source nibble
   */
  private static boolean addNibble(byte[] dest, BufferState state, byte nibble) {
    if (!state.usedNibble) {    	
      // The limit is checked when a byte is started; the second nibble lands at the same position,
      // so it needs no check. Nothing reaches dest until the byte is complete.
      if (state.position >= state.limit) {
        return false;
      }
      
      // Copy first
      state.b = (byte)((nibble << 4) & 0xF0);
      state.usedNibble = true;
    } else {      
      // Copy second into the low order nibble
      dest[state.position] = (byte)((state.b & 0xF0) | nibble);
      state.usedNibble = false;
      ++state.position;
    }
    return true;
  }
  
  /**
   * Read the nibble from the input stream, using the byte
   * kept in the state when one nibble of it is left.
   * @param input Source input stream
   * @param state Specifies current state and values
   * @return The nibble value
   */
  private static byte readNibble(InputStream input, StreamState state) throws IOException {
    byte nibble;
    int data;
    if (!state.usedNibble) {
      
      // read returns -1 at end of stream, which is the only case that marks the state exhausted.
      data = input.read();
    	if (data < 0) {
        state.exhausted = true;
        return 0;  // Not enough data
      }
      
      state.b = (byte)data;
      nibble = (byte)((state.b >> 4) & 0xF);
      state.usedNibble = true;
    } else {
      nibble = (byte)(state.b & 0xF);
      state.usedNibble = false;
    }
    
    return nibble;
  }
    
  /**
   * Output the nibble to the stream and position specified by
   * the state.
   * @param out OutputStream to which to write
   * @param state State
   * @param nibble Source nibble
   */
  private static void addNibble(OutputStream out, StreamState state, byte nibble) throws IOException {
    if (!state.usedNibble) {    	
      // The byte cast keeps only the low 8 bits, so the nibble sits in the high half without a
      // mask.
      state.b = (byte)(nibble << 4);
      state.usedNibble = true;
    } else {      
      // A byte goes out only when both halves are filled; a lone high nibble waits for finish.
      out.write((state.b & 0xF0) | nibble);
      state.usedNibble = false;
    }
  }
}
