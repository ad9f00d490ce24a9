/*
 * Buffers a token stream in compact memory and replays it as a Lucene TokenStream. The constructor
 * reads a TokenVector once. For each token it writes a small record (type, position increment,
 * optional payload, term length) into byte blocks, and the term characters into separate char
 * blocks. next() walks both block lists in step to rebuild tokens, and after each BOTH token it
 * adds a LEMMA companion. reset() rewinds the lazily created iterators, and writeObject/readObject
 * store only the filled part of each block.
 */
package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.util.Vint8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.logging.Logger;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.index.Payload;

/**
 * Replayed tokens carry no source offsets: every token comes back with start offset 0 and end
 * offset equal to its term length.
 */
public class PerfTokenStream extends TokenStream implements Serializable {

  private static final long serialVersionUID = -1540488143304054667L;

  private static String s_className = PerfTokenStream.class.getName();
    
    /**
     * Upper bound for a byte block. Terms longer than this are dropped by the constructor, and
     * block doubling stops here.
     */
    private  static final int MAX_BYTE_BLOCK_SIZE = 10*1024;
    private  static final int MIN_BYTE_BLOCK_SIZE = 256;
    
    /**
     * Upper bound for a char block. Because Java's modified UTF-8 uses at most three bytes per
     * char, a full block of 10240 chars encodes to at most 30720 bytes, within the 65535-byte
     * limit of writeUTF.
     */
    private  static final int MAX_CHAR_BLOCK_SIZE = 10*1024;
    private  static final int MIN_CHAR_BLOCK_SIZE = 256;
    
    /**
     * Records are appended here in token order, and a record is never split across two blocks. The
     * iterator and current-block fields are transient because readObject rebuilds them.
     */
    private LinkedList<ByteBlock> byteBlocks = null;
    private transient ListIterator byteBlockIterator = null;
    private transient ByteBlock currentByteBlock = null;
    
    private  LinkedList<CharBlock> charBlocks = null;
    private transient ListIterator charBlockIterator = null;
    private transient CharBlock currentCharBlock = null;
         
    /**
     * Read cursors for next(). Each is a position inside the current block and goes back to 0
     * whenever the block changes.
     */
    private transient Vint8.Position bytePosition = null;
    private transient Vint8.Position charPosition = null;
    
    // member variables for tracking last token text.
    private transient String lastTokenTypeStr = null;
    /**
     * Where the text of the most recently returned token sits, so that a BOTH token's LEMMA
     * companion can be rebuilt on the following call without reading the blocks again.
     */
    private transient int lastTokenTermLength = 0;
    private transient int lastTokenTextPos = 0;
    private transient CharBlock lastTokenTextBlock = null;

    /**
     * Capacity used for the next block that is added. readObject restores the initial values from
     * the stream.
     */
    private int currentByteBlockSize;
    private int currentCharBlockSize;
    private int initialByteBlockSize;
    private int initialCharBlockSize;
    
    /**
     * Sums of allocated capacity, not of filled length. They feed getLength().
     */
    private int charBlockTotalSize = 0; // number of characters
    private int byteBlockTotalSize = 0; // number of bytes

    
    /**
     * Fixed-capacity char buffer. length counts the chars filled so far, and remain() is the room
     * left.
     */
    private static class CharBlock implements Serializable {
        private char[] chars = null;
        private int length;
        
        CharBlock(int totalBlockSize) {
            chars = new char[totalBlockSize];         
        }

        public int getLength() {
            return length;
        }

        public void reset() {
            length = 0;
        }
        
        public int remain() {
            return chars.length - length;
        }
    }

    private static class ByteBlock implements Serializable {
        private byte[] bytes = null;
        private int length;
        
        ByteBlock(int totalBlockSize) {
            bytes = new byte[totalBlockSize];        
        }
        
        public int getLength() {
            return length;
        }

        public void reset() {
            length = 0;
        }
        
        public int remain() {
            return bytes.length - length;
        }      
    }

  private static final Logger s_logger = Logger.getLogger(s_className);

  /**
   * Consumes the whole TokenVector in read mode 1. If an IOException occurs, it is printed and the
   * blocks keep whatever was stored up to that point.
   */
  public PerfTokenStream(TokenVector tokenStream) {
    byteBlocks = new LinkedList<ByteBlock>();
    charBlocks = new LinkedList<CharBlock>();
    calculateInitailBlockSizes(tokenStream.getSize());
    currentCharBlockSize = initialCharBlockSize;
    currentByteBlockSize = initialByteBlockSize;
    
    addByteBlock();
    addCharBlock();
          
    Token t = new Token();
    try {
      // The vector is switched to read mode 1 and reset before the loop, so reading starts at its
      // first token.
      tokenStream.setReadMode(1);
      tokenStream.reset();

      while ((t = tokenStream.next(t)) != null) {
        int termLength = t.termLength();
        // Skip if term length is > 10K (maximum size for a block)
        if(termLength > MAX_BYTE_BLOCK_SIZE){
          continue;
        }
        // Skip if term length is > blocksize (ouch!)
        if(termLength > currentCharBlockSize){
          // A term longer than the current char block capacity is also dropped, because a new
          // block of that size could not hold it either.
          continue;
        }
        TToken.Type tokenType = TToken.Type.getTType(t.type());
        // Only the low four bits of the type are kept, which leaves bit 0x20 free to flag a
        // payload.
        byte serializedType = (byte) (tokenType.type & 0x000F);
        Payload payload = t.getPayload();

        // determine length of the serialized token.
        int bytesForTextLength = Vint8.bytesNeeded(termLength);
        int bytesForPositionIncrement = Vint8.bytesNeeded(t.getPositionIncrement());
        // A payload is stored as its Vint8 length followed by its raw bytes. For example, a 4-byte
        // payload adds Vint8.bytesNeeded(4) + 4 bytes.
        int bytesForPayload = (payload!=null)? Vint8.bytesNeeded(payload.length())+payload.length() : 0;

        // The 1 counts the type byte. The total size of the record is computed before writing, so
        // the whole record lands in a single block.
        int bytesNeeded = 1 + bytesForPositionIncrement + bytesForPayload + bytesForTextLength;
        // if bytes do not fit in current block, create a new byte block
        if (currentByteBlock.length + bytesNeeded > currentByteBlockSize){
            addByteBlock();
        }
        // serialize token
        if (payload!=null) serializedType |= 0x20;
        // set type
        currentByteBlock.bytes[currentByteBlock.length] = serializedType;
        ++currentByteBlock.length;

        // set position increment
        Vint8.encode(t.getPositionIncrement(), currentByteBlock.bytes, currentByteBlock.length);
        // The cursor is advanced by the precomputed size rather than by encode's return value. The
        // length field further down follows the same pattern.
        currentByteBlock.length += bytesForPositionIncrement;

        // set payload
        if (payload!=null){
          currentByteBlock.length += Vint8.encode(payload.length(), currentByteBlock.bytes, currentByteBlock.length);
          System.arraycopy(payload.getData(), payload.getOffset(), currentByteBlock.bytes, currentByteBlock.length, payload.length());
          currentByteBlock.length += payload.length();
        }

        // set length
        Vint8.encode(termLength, currentByteBlock.bytes, currentByteBlock.length);
        currentByteBlock.length += bytesForTextLength;
          
        // if chars do not fit in current block, create a new char block
        if (currentCharBlock.length + termLength > currentCharBlockSize){
          addCharBlock();
        }
        System.arraycopy(t.termBuffer(), t.startOffset(), currentCharBlock.chars, currentCharBlock.length, termLength);
        currentCharBlock.length += termLength;
        
        // If type is both, skip both entry, d'uh!
        if (t.type() == TToken.Type.BOTH.toString()) {
          t = tokenStream.next(t);
        }
      }
    } catch (IOException e) {
      System.err.println("IOException: " + e);
    }
  }

  /**
   * Example: docSize 10000 gives byte size 2500, rounded up to 4096, and char size 5000*0.75 =
   * 3750, also rounded to 4096. Sizes of 256 or less get 256 for both. Sizes above 30720 get 10240
   * for both.
   */
  private void calculateInitailBlockSizes(int docSize) {
      // General plan is to allocate 25% of record to byte block, and 75% to char block.
    if(docSize <= MIN_BYTE_BLOCK_SIZE){
        initialByteBlockSize = MIN_BYTE_BLOCK_SIZE;
        initialCharBlockSize = MIN_CHAR_BLOCK_SIZE;
    } else if(docSize <= MAX_CHAR_BLOCK_SIZE * 3){
        initialByteBlockSize = (int)(docSize * 0.25);
        if(initialByteBlockSize < 1024) initialByteBlockSize = 1024;
        else if(initialByteBlockSize < 2048) initialByteBlockSize = 2048;
        else if(initialByteBlockSize < 4096) initialByteBlockSize = 4096;
        else if(initialByteBlockSize < 8192) initialByteBlockSize = 8192;
        else initialByteBlockSize = MAX_BYTE_BLOCK_SIZE;
        
        initialCharBlockSize = (int)((docSize/2) * 0.75);
        if(initialCharBlockSize < 1024) initialCharBlockSize = 1024;
        else if(initialCharBlockSize < 2048) initialCharBlockSize = 2048;
        else if(initialCharBlockSize < 4096) initialCharBlockSize = 4096;
        else if(initialCharBlockSize < 8192) initialCharBlockSize = 8192;
        else initialCharBlockSize = MAX_CHAR_BLOCK_SIZE;
    } else {
        initialByteBlockSize = MAX_BYTE_BLOCK_SIZE;
        initialCharBlockSize = MAX_CHAR_BLOCK_SIZE;
    }
}

/**
 * The size doubles (capped at MAX_BYTE_BLOCK_SIZE) only once the current size already differs from
 * the initial size. Otherwise the new block keeps the current size.
 */
private void addByteBlock() {
    // Add a new block to byteBlocks
    if(currentByteBlockSize != initialByteBlockSize && currentByteBlockSize * 2 <= MAX_BYTE_BLOCK_SIZE){
        currentByteBlockSize *= 2;
    }
    ByteBlock newBlock = new ByteBlock(currentByteBlockSize);
    // byteBlocks can be null here during readObject. Default field reading is not done, so the
    // list is created on first use.
    if(byteBlocks == null){
        byteBlocks = new LinkedList<ByteBlock>();
    }
    byteBlocks.add(newBlock);
    currentByteBlock = newBlock;
    // The total grows by the capacity allocated, even if the block later stays partly empty.
    byteBlockTotalSize += currentByteBlockSize;
}

private void addCharBlock() {
    // Add a new block to charBlocks
    if(currentCharBlockSize != initialCharBlockSize && currentCharBlockSize * 2 <= MAX_CHAR_BLOCK_SIZE){
        currentCharBlockSize *= 2;
    }
    CharBlock newBlock = new CharBlock(currentCharBlockSize);
    if(charBlocks == null){
        charBlocks = new LinkedList<CharBlock>();
    }
    charBlocks.add(newBlock);
    currentCharBlock = newBlock;
    charBlockTotalSize += currentCharBlockSize;
}

public void close() throws IOException {
    super.close();
  }

  /**
   * Advances the shared iterator past empty blocks. For example, the first block is empty when no
   * token was stored, and then the method returns null. Returning null means the stream has ended.
   */
  ByteBlock nextByteBlock() {
    boolean found = false;
    ByteBlock ret = null;
    while (!found && byteBlockIterator.hasNext()) {
      ret = (ByteBlock) byteBlockIterator.next();
      if (ret.getLength() > 0) found = true;
    }
    if (!found) return null;
    return ret;
  }

  CharBlock nextCharBlock() {
    boolean found = false;
    CharBlock ret = null;
    while (!found && charBlockIterator.hasNext()) {
      ret = (CharBlock) charBlockIterator.next();
      if (ret.getLength() > 0) found = true;
    }
    if (!found) return null;
    return ret;
  }

  public Token next() throws IOException {
    return next(new Token());
  }

  /**
   * Iterators and cursors are created on the first call after construction, reset() or
   * deserialization. That is why reset() only needs to null them.
   */
  public Token next(Token t) throws IOException {
    if (t == null) t = new Token();

    if (byteBlockIterator == null) {
      byteBlockIterator = byteBlocks.listIterator();
      currentByteBlock = null;
    }
    if (charBlockIterator == null) {
      charBlockIterator = charBlocks.listIterator();
      currentCharBlock = null;
    }
    if (charPosition == null) charPosition = new Vint8.Position();
    if (bytePosition == null) bytePosition = new Vint8.Position();

    int tokenType;
    // Check if last token was a BOTH token.
    // If so, create the LEMMA token from the last token
    if (lastTokenTypeStr!=null && lastTokenTypeStr.equals(TToken.Type.BOTH.toString())) {
      char[] array = t.termBuffer();
      // One extra slot is needed for the '\1' marker. For example, the term "runs" becomes five
      // chars.
      if (array.length < lastTokenTermLength+1) {
        array = t.resizeTermBuffer(lastTokenTermLength+1);
      }
      System.arraycopy(lastTokenTextBlock.chars, lastTokenTextPos, array, 0, lastTokenTermLength);
      array[lastTokenTermLength] = '\1';

      t.setType(TToken.Type.LEMMA.toString());
      t.setPositionIncrement(0);
      t.setEndOffset(lastTokenTermLength+1); 
      t.setTermLength(lastTokenTermLength+1);
      t.setStartOffset(0);
      t.setPayload(null);

      // The marker is set to LEMMA so that the following call reads the next record instead of
      // producing another LEMMA.
      lastTokenTypeStr = TToken.Type.LEMMA.toString();
      return t;
    }

    // check if we are at the end of current block
    if (currentByteBlock == null || bytePosition.pos >= currentByteBlock.length) {
      currentByteBlock = nextByteBlock();
      if (currentByteBlock == null) return(null);
      bytePosition.pos = 0;
    }
    // The mask with 0xFF prevents sign extension of the type byte. The low nibble then gives the
    // type, and bit 0x20 marks a payload.
    tokenType = ((int) currentByteBlock.bytes[bytePosition.pos] & 0xFF);
    bytePosition.pos++;

    // parse token type
    TToken.Type type = TToken.Type.getType(tokenType);

    // check attributes
    int attr = tokenType & 0x000000F0;
    // parse positionIncrement
    int positionIncrement = Vint8.decode(currentByteBlock.bytes, bytePosition);

    // parse payload
    Payload payload = null;
    if ((attr & 0x00000020) != 0) {
      int serializedPayloadLength = Vint8.decode(currentByteBlock.bytes, bytePosition);
      // The payload is built over the block's own byte array at the current offset, using the
      // stored length.
      payload = new Payload(currentByteBlock.bytes, bytePosition.pos, serializedPayloadLength);
      bytePosition.pos += serializedPayloadLength;
    }

    // parse term size
    int tokenTermLength = Vint8.decode(currentByteBlock.bytes, bytePosition);

    // check if we are at the end of current block
    if (currentCharBlock == null || charPosition.pos >= currentCharBlock.length) {
      currentCharBlock = nextCharBlock();
      if (currentCharBlock == null) return(null);
      charPosition.pos = 0;
    }

    char[] array = t.termBuffer();
    if (array.length < tokenTermLength) {
      array = t.resizeTermBuffer(tokenTermLength);
    }
    // Where this token's text sits is remembered here, in case it is a BOTH token and the next
    // call must turn it into a LEMMA.
    lastTokenTermLength = tokenTermLength;
    lastTokenTextPos = charPosition.pos;
    lastTokenTextBlock = currentCharBlock;
    lastTokenTypeStr = type.toString();
      
    System.arraycopy(currentCharBlock.chars, charPosition.pos, array, 0, tokenTermLength);
    charPosition.pos += tokenTermLength;

    t.setType(type.toString());
    t.setStartOffset(0);
    t.setEndOffset(tokenTermLength);
    t.setTermLength(tokenTermLength);
    t.setPayload(payload);
    t.setPositionIncrement(positionIncrement);
    return t;
  }

  /**
   * Returns the stream to its first token. Clearing lastTokenTypeStr drops any pending LEMMA, so
   * replay after reset starts with a stored record.
   */
  public void reset() throws IOException {
    super.reset();
    currentCharBlock = null;
    currentByteBlock = null;

    byteBlockIterator = null;
    charBlockIterator = null;

    charPosition = null;
    bytePosition = null;

    lastTokenTypeStr = null;
    lastTokenTextBlock = null;
  }
  
  // Approximate number of bytes allocated for the blocks.
  public int getLength(){
    // Char capacity is doubled because each Java char takes two bytes. For example, 4096 byte
    // capacity plus 4096 char capacity reports 12288.
    return ((byteBlockTotalSize) + (charBlockTotalSize * 2));
  }
  
  /**
   * Format: the initial char size and the initial byte size, then each non-empty byte block as a
   * Vint8 length followed by its bytes, then a 0. After that, each non-empty char block as a Vint8
   * length followed by a writeUTF string, then a 0.
   */
  private void writeObject(ObjectOutputStream out) throws IOException{
    // Sequentially output the  bytes from each of the byte blocks
    // Sequentially output the bytes from each of the char blocks
    Vint8.encode(initialCharBlockSize, out);
    Vint8.encode(initialByteBlockSize, out);
    
    ListIterator iter = byteBlocks.listIterator();
    while(iter.hasNext()){
        ByteBlock block = (ByteBlock)iter.next();
        if(block.length > 0){
            Vint8.encode(block.length, out);
            out.write(block.bytes, 0, block.length);
        }
    }
    // The zero length ends the section. Empty blocks are skipped above, so a stored length is
    // never 0 before the end.
    Vint8.encode(0, out);
    ListIterator iter1 = charBlocks.listIterator();
    while(iter1.hasNext()){
        CharBlock block = (CharBlock)iter1.next();
        if(block.length > 0){
            Vint8.encode(block.length, out);
            out.writeUTF(new String(block.chars, 0, block.length));
        }
    }
    Vint8.encode(0, out);
}

private void readObject(ObjectInputStream in) throws IOException{
    // The sizes are read in the same order writeObject wrote them. Block sizing then starts again
    // from the initial values.
    initialCharBlockSize = Vint8.decode(in);
    initialByteBlockSize = Vint8.decode(in);
    
    currentByteBlockSize = initialByteBlockSize;
    currentCharBlockSize = initialCharBlockSize;
    
    // Blocks are read in the order they were written.
    // Reader expects a zero length block at the end of each section.
    
    // Read the byte blocks
    int length;
    while((length = Vint8.decode(in)) != 0){
        // On the first block currentByteBlock is null, because the constructor does not run during
        // deserialization, so a block is always created.
        if(currentByteBlock == null || currentByteBlock.remain() < length){
            addByteBlock();
        }
        int remain = length;
        int off = 0;
        // InputStream.read may return fewer bytes than asked for, so the read is repeated until
        // the block is complete. If the stream ends first, the data is treated as truncated.
        while(remain > 0){
            int actual = in.read(currentByteBlock.bytes, off, remain);
            if(actual == -1) break;
            remain -= actual;
            off += actual;
            
        }
        if(remain != 0){
            throw new IOException("truncated serialized form.");
        }
        currentByteBlock.length = length;
    }
    
    // Read the char blocks
    while((length = Vint8.decode(in)) != 0){
        if(currentCharBlock== null || currentCharBlock.remain() < length){
            addCharBlock();
        }
        
        String str = in.readUTF();        
        // Exactly length chars are copied into the start of the block. The stored length matches
        // the string written for that block.
        str.getChars(0,length,currentCharBlock.chars,0);
        currentCharBlock.length = length;
    }
    
    // The block-building cursors left by reading are cleared, so the first next() starts iterating
    // at the first block.
    this.reset();
}

        
        /**
         * Returns the size of the Java serialization of obj in bytes, using the custom format
         * above for this class. If an IOException occurs, it returns -1.
         */
        static int getSerializedSize(Object obj) {
            try{
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(b);
                oos.writeObject(obj);
                return b.toByteArray().length;
            } catch (IOException e){
                System.err.println("IOException: " + e);
                return -1;
            }
            
        }
        
        public String toString(){
            // The text form is produced by TokenVector from this stream's tokens.
            return TokenVector.TokenStreamToString(this);
        }
}
