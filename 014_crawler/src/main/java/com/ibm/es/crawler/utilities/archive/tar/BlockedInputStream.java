/*
 * Buffers the underlying stream in records of nBlocks blocks of bSize bytes each (10 × 512 = 5120
 * by default). The position within the data is kept as a record, block and byte offset. read and
 * skip turn a request into a target position. When the target is inside the loaded record they
 * only move within it; otherwise whole records are read or skipped on the underlying stream and
 * the target record is loaded. readBlock hands out one aligned block at a time.
 */
package com.ibm.es.crawler.utilities.archive.tar;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BlockedInputStream extends FilterInputStream {
    /**
     * Holds the current record; only its first length bytes are valid.
     */
    private byte[]  buffer;
    private int     offset;
    /**
     * Bytes actually filled in the current record. It is below rSize only when the underlying
     * stream ended while filling it.
     */
    private int     length;
    private int     bSize;
    private int     rSize;
    /**
     * rPos is the record index, bPos the block within it and offset the byte within that block, so
     * the absolute position is rPos*rSize + bPos*bSize + offset.
     */
    private int     bPos;
    private long     rPos;
    private int     nBlocks;
    private boolean eof;

    public  static final int DEFAULT_BLOCK_SIZE    = 512;
    public  static final int DEFAULT_BLOCKING_FACTOR = 10;

    public BlockedInputStream(InputStream in){
        this(in, DEFAULT_BLOCK_SIZE, DEFAULT_BLOCKING_FACTOR);
    }
    
    public BlockedInputStream(InputStream in, int size, int numOfBlocks){
        super(in);
        bSize = size;
        rSize = size * numOfBlocks;
        nBlocks = numOfBlocks;
        buffer = new byte[rSize];
        offset = 0;
        bPos = 0;
        // -1 means no record is loaded yet; ensure reads the first one on first use.
        rPos = -1;
        eof = false;
    }
    
    private void ensure() throws IOException{
        if(rPos < 0){
            nextRecord();
        }
    }
    
    public int read() throws IOException {
        byte[] b = new byte[1];
        return (read(b, 0, 1) < 0) ? -1 : b[0] & 0xff;
    }
    
    public int read(byte[] b) throws IOException {
        if(b == null)
            throw new NullPointerException();
        
        return read(b, 0, b.length);
    }
    
    public int read(byte[] b, int off, int len) throws IOException {
        if(b == null)
            throw new NullPointerException();
        
        if((off < 0) || (len < 0) || (off + len > b.length))
            throw new IndexOutOfBoundsException();
            
        if(eof)
            return -1;
            
        ensure();
        
        int r = 0;
        int remain = len;
        
        // Example with 5120-byte records: at position 5000, a 6000-byte read targets 11000, which
        // gives toRPos 2, toBPos 1 and toOffset 248.
        long toPos = rPos * (long)rSize + (long)bPos * (long)bSize + (long)offset + (long)remain;
        long toRPos = (int)(toPos / rSize);
        int  toBPos = (int)((toPos - toRPos * rSize) / bSize);
        int  toOffset = (int)(toPos - (toRPos * rSize + toBPos * bSize));     
     
        // a short record is the last one: the stream ends with its data
        int avail = length - (bPos * bSize + offset);
        if(length < rSize && avail < remain){
            eof = true;
            // Nothing is left in the short record, so the read reports end of stream at once.
            if(avail <= 0)
                return -1;
            System.arraycopy(buffer, bPos * bSize + offset, b, off, avail);
            // Places the position at the end of the valid data.
            bPos = length / bSize;
            offset = length - bPos * bSize;
            return avail;
        }
        // The target lies in the loaded record, so one copy from the buffer is enough and only the
        // block and offset move.
        if(toRPos <= rPos){
        	System.arraycopy(buffer, bPos * bSize + offset, b, off, remain);
        	bPos = toBPos;
        	offset = toOffset;
            r = len;
        }else{
            // In the example, the 120 bytes left in record 0 are copied first.
            System.arraycopy(buffer, bPos * bSize + offset, b, off, (rSize - (bPos * bSize + offset)));
            r += (rSize - (bPos * bSize + offset));
            off += (rSize - (bPos * bSize + offset));
            remain -= (rSize - (bPos * bSize + offset));
            
            // whole records in between are read directly into the caller's array
            int skipSize = (int)(toRPos - rPos - 1) * rSize;            
            // In the example, this is one record of 5120 bytes. If the stream ends partway, the
            // bytes read so far are returned and eof is set.
            while(skipSize > 0){
                int l = super.read(b, off, skipSize);
                if(l == -1){
                    eof = true;
                    return r;
                }else{
                    r += l;
                    off += l;
                    skipSize -= l;
                    remain -= l;
                }
            }
            // Setting rPos one short and bPos to -1 makes nextBlock wrap to block 0 and load the
            // target record, so rPos ends at toRPos.
            rPos = toRPos - 1;
            bPos = -1;
            offset = 0;
            nextBlock();
            
            // The example's last 760 bytes come from the target record. If that record holds fewer
            // than remain, the stream has ended and only what it has is copied.
            if(length < remain){
                System.arraycopy(buffer, bPos * bSize + offset, b, off, length); 
                r += length;
                off += length;
                eof = true;
                bPos = length / bSize;
                offset = length - bPos * bSize;
            }else{
                System.arraycopy(buffer, bPos * bSize + offset, b, off, remain);
                r += remain;
                bPos = toBPos;
                offset = toOffset;
            }            
        }
        return r;
    }
    
    /**
     * Copies from the start of the current block and ignores offset, so it expects a block-aligned
     * position; it then moves to the next block. Returns -1 when the block holds no data, and
     * fewer than bSize bytes when a short record ends inside it.
     */
    public int readBlock(byte[] b, int off) throws IOException {
        int remain = bSize;
        if(b == null)
            throw new NullPointerException();
        
        if((off < 0) || (remain < 0) || (off + remain > b.length))
            throw new IndexOutOfBoundsException();
            
        if(eof)
            return -1;
            
        ensure();
 
        remain = length - (bPos * bSize);
        int len = (remain < bSize) ? remain : bSize;

        int r = -1;
        if(len > 0){
            System.arraycopy(buffer, bPos * bSize, b, off, len);
            r = len;
            nextBlock();
        }
        return r;
    }

    private int nextBlock() throws IOException {
        // Wrapping to block 0 means the record is used up, so the next one is loaded.
        bPos = (bPos + 1) % nBlocks;
        offset = 0;
        if(bPos == 0)
            nextRecord();
        int remain = length - bPos * bSize;
        return (remain > bSize) ? bSize : remain;        
    }

    private int nextRecord() throws IOException {
        length = 0;
        int remain = rSize;
        int len = 0;
        // Loops because a read may return fewer bytes than asked. A short record results only when
        // the stream reports its end.
        while(remain > 0){
            int l = super.read(buffer, len, remain);
            if(l == -1){
                break;
            }else{
                len += l;
                remain -= l;
            }
        }
        rPos++;
        length = len;
        return len;
    }
    
    protected int getBlockSize(){
        return bSize;
    }
    
    public long skip(long n) throws IOException{
        if(n < 0)
            throw new IllegalArgumentException();
        ensure();      
        long pos = rPos * (long)rSize + (long)bPos * (long)bSize + (long)offset;  
        long toPos = pos + n;
        long toRPos = (int)(toPos / rSize);
        int  toBPos = (int)((toPos - toRPos * rSize) / bSize);
        int  toOffset = (int)(toPos - (toRPos * rSize + toBPos * bSize));
        if(toRPos <= rPos){
        	bPos = toBPos;
        	offset = toOffset;
        	return n;
        }else{
            long skipSize = 0;
            // The bytes left in the current record count as skipped, since its buffer is given up.
            long toSkip = (rPos + 1) * rSize - pos;
            skipSize += toSkip;
            toSkip = (toRPos - rPos - 1) * rSize;       	
            // The underlying skip may stop early; a result of zero or less is taken as the end of
            // data.
            while(toSkip > 0){
            	long skipped = super.skip(toSkip);
            	if(skipped > 0 ){
            		toSkip -= skipped;
            	}else{
            		break;
            	}
            }
            skipSize += ((toRPos - rPos - 1) * rSize - toSkip);
            // Not all whole records could be skipped, so the stream is marked ended and the
            // partial count is returned.
            if(toSkip > 0){
            	eof = true;
            	return skipSize;
            }
            rPos = toRPos - 1;
            bPos = -1;
            offset = 0;
            nextRecord();
            // The target record is too short to reach the target offset, so the count stops at its
            // end.
            if(length < toBPos * bSize + toOffset){
                eof = true;
                return skipSize + length;
            }else{
                bPos = toBPos;
                offset = toOffset;
            }
            return skipSize + (bPos * bSize + offset);
        }
    }
}
