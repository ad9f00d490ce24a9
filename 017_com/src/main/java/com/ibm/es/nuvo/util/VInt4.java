/*
 * Packs non-negative ints into 4-bit nibbles, two per byte, high nibble first. A value is split
 * into 3-bit groups, lowest group first, and each nibble holds one group plus the flag 8 on every
 * nibble but the last. A BufferState or StreamState carries the half-filled byte and the cursor
 * between calls, so one state object serves a whole sequence. finish must follow the last add so
 * that a pending high nibble is flushed.
 */
package com.ibm.es.nuvo.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VInt4 { // Super dense
  
  private static final String COPYRIGHT = "Contoso Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright Contoso Corp. 2006, 2008. " +
      "All Rights Reserved." +
      "The source code for this program is not published or otherwise " +
      "divested of its trade secrets, irrespective of what has been " +
      "deposited with the U.S. Copyright Office.";

  public static StreamState start() { return new StreamState(); }
  public static BufferState start(int limit) { return new BufferState(limit); }
  /**
   * Pads a pending high nibble with a zero low nibble and returns the total bytes used, the pad
   * byte included.
   */
  public static int finish(byte[] buffer, BufferState state) {
    if(state.usedNibble) { buffer[state.position] = (byte)(state.b & 0xF0); state.usedNibble = false; state.position++; }
    return state.position;
  }
  public static void finish(OutputStream os, StreamState state) throws IOException {
    if(state.usedNibble) { os.write(state.b & 0xF0); state.usedNibble = false; }
  }
  
  /**
   * Collects 3 bits per nibble at rising shifts until a nibble lacks flag 8. For example, byte
   * 0xC2 gives nibble 12 (4 at shift 0, flag set) and then nibble 2 (2<<3 = 16), so the result is
   * 20. When input runs out it sets state.exhausted and returns 0, so callers must test that flag
   * to tell it apart from a stored 0.
   */
  public static int readNumber(byte[] buffer, BufferState state) {
    int v = 0;
    int shift = 0;
    boolean done = false;
    while(!done) {
      byte n = readNibble(buffer, state);
      if(state.exhausted) return 0;
      v |= (n&7) << shift;
      shift += 3;
      done = (n&8) == 0;
    }
    return v;
  }

  public static int readNumber(InputStream is, StreamState state) throws IOException {
    int v = 0;
    int shift = 0;
    boolean done = false;
    while(!done) {
      byte n = readNibble(is, state);
      if(state.exhausted) return 0;
      v |= (n&7) << shift;
      shift += 3;
      done = (n&8) == 0;
    }
    return v;
  }
  
  /**
   * Emits the low 3 bits with flag 8 while v exceeds 7, so 20 gives nibbles 12 then 2. Returns
   * false when starting a new byte would pass the limit.
   */
  public boolean addNumber(byte[] buffer, BufferState state, int v) {
    while(v > 7) {
      if(!addNibble(buffer, state, (byte)((v&7)|8))) return false;
      v = v >> 3; 
    }
    return addNibble(buffer, state, (byte)v);
  }
  
  public void addNumber(OutputStream os, StreamState state, int v) throws IOException {
    while(v > 7) {
      addNibble(os, state, (byte)((v&7)|8));
      v = v >> 3; 
    }
    addNibble(os, state, (byte)v);
  }
  
  public int bytesUsed(BufferState state) {
    return state.position;
  }
  
  private static byte readNibble(byte[] buffer, BufferState state) {
    byte r=0;
    // Taking a high nibble loads the byte into state.b and advances position. The next call takes
    // the low nibble from that cached byte.
    if(!state.usedNibble) { 
      if(state.position >= state.limit) { state.exhausted = true; return 0; }
      state.b = buffer[state.position];
      r = (byte)((state.b >> 4) & 0xF);
      state.usedNibble = true; state.position++;
    } else {
      r = (byte)(state.b & 0xF);
      state.usedNibble = false;
    }
    return r;
  }
  
  private static boolean addNibble(byte[] buffer, BufferState state, byte v) {
    // A first nibble is only held in state.b, and the byte is stored when its second nibble
    // arrives. The limit is therefore checked only when a byte begins.
    if(!state.usedNibble) {
      if(state.position >= state.limit) return false;
      state.b = (byte)((v << 4) & 0xF0);
      state.usedNibble = true;
    } else {
      buffer[state.position] = (byte)((state.b & 0xF0) | v);
      state.usedNibble = false; state.position++;
    }
    return true;
  }

  private static byte readNibble(InputStream is, StreamState state) throws IOException {
    byte r=0;
    if(!state.usedNibble) { 
      int read = is.read();
      state.b = (byte)read;
      if(read < 0) { state.exhausted = true; return 0; }
      r = (byte)((state.b >> 4) & 0xF);
      state.usedNibble = true;
    } else {
      r = (byte)(state.b & 0xF);
      state.usedNibble = false;
    }
    return r;
  }
  
  private static void addNibble(OutputStream os, StreamState state, byte v) throws IOException {
    if(!state.usedNibble) {
      state.b = (byte)((v << 4));
      state.usedNibble = true;
    } else {
      os.write((state.b & 0xF0) | v);
      state.usedNibble = false; 
    }
  }

  public static class BufferState {
    public BufferState(int limit) { this(limit, 0);}
    public BufferState(int limit, int start) { 
      position = start; this.limit = limit; exhausted = false;
    }
    
    public int position;
    public int limit;
    public boolean usedNibble = false;
    public byte b;
    public boolean exhausted;
  }
  
  public static class StreamState {
    public boolean usedNibble = false;
    public byte b = 0;
    public boolean exhausted = false;
  }
}
