/*
 * Reads a tar archive one entry at a time on top of BlockedInputStream with 512-byte blocks.
 * getNextEntry skips whatever is left of the current entry up to the next block boundary. It then
 * reads one header block, checks its checksum and builds a TarEntry. The read and skip methods
 * serve only that entry's data and report end of stream once its size is used up. A long name
 * stored in a long-name entry is applied to the entry that follows it.
 */
package com.ibm.es.crawler.utilities.archive.tar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TarInputStream extends BlockedInputStream {
    private static final int BLOCK_SIZE = 512;
    private TarEntry entry = null;
    /**
     * eSize is the current entry's data size, and eOffset is how much of it has been read or
     * skipped.
     */
    private long eSize;
    private long eOffset;
    private long ePos;
    private byte[] buffer = new byte[BLOCK_SIZE];
    
    public TarInputStream(InputStream in){
        this(in, DEFAULT_BLOCKING_FACTOR);
    }
    
    public TarInputStream(InputStream in, int blockingFactor){
        super(in, BLOCK_SIZE, blockingFactor);
        eSize = 0;
        eOffset = 0;
        ePos = -1;
    }
    
    public TarEntry getNextEntry() throws IOException{
        return getNextEntry(null);
    }    

    public TarEntry getNextEntry(String enc) throws IOException{
        ePos++;
        skipToNextEntry();
        // An all-zero block ends the archive. So does a missing block: readBlock returns -1, the
        // loop does not run and eof stays true.
        int l = readBlock(buffer, 0);

        boolean eof = true;
        for(int i=0; i<l; i++){
            if(buffer[i] != 0){
                eof = false;
                break;
            }
        }
        
        if(eof) return null;
        
        entry = new TarEntry(buffer, enc);
        eOffset = 0;
        eSize = entry.getSize();

        // the checksum field itself is counted as blanks
        int sum = 0;
        // Bytes 148 to 155 hold the checksum. For example, if the other bytes sum to 5000, the
        // stored value must be 5000 + 8*32 = 5256.
        for(int i=0; i<buffer.length; i++){
            if(i >= 148 && i <= 155) sum += (int)' ';
            else sum += (0xff & buffer[i]);
        }
        
        if(sum != entry.getCheckSum())
            throw new TarHeaderException("Tar checksum error");
        
        if(entry.isLongNameEntry()){
            // The long-name entry's data is the real name. It is read through this stream's own
            // read, which stops at the entry size.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[BLOCK_SIZE];

            int count = 0;
            while((count = read(buf, 0, buf.length)) != -1){
            	bos.write(buf, 0, count);
            }
            StringBuffer sb = new StringBuffer(enc == null ? bos.toString() : bos.toString(enc));
            // Reads the header the name belongs to, which replaces entry, so the setName below
            // renames that entry and not the long-name one.
            getNextEntry(enc);
            // One trailing NUL is dropped from the stored name.
            if(sb.length() > 0 && sb.charAt(sb.length()-1) == '\0')
            	sb.deleteCharAt(sb.length()-1);
            entry.setName(sb.toString());
        }
            
        return entry; 
    }

    public int available(){
        return (int)(eSize - eOffset);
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
        
        if(eOffset >= eSize)
            return -1;
        
        long remain = len;
        // Caps the read at the entry's end; with 100 bytes left and len 512, only 100 are read.
        if(eOffset + len > eSize)
            remain = eSize - eOffset;
        
        int r = super.read(b, off, (int)remain);
        eOffset += r;        
        return r;
    }
    
    public long skip(long n) throws IOException{
        if(n < 0)
            throw new IllegalArgumentException();
        long skipped = 0;
        long remain = eSize - eOffset;
        long l = remain > n ? n : remain;        
        skipped = super.skip(l);
        eOffset += skipped;
        return skipped;
    }
    
    private long skipToNextEntry() throws IOException{
        // There is nothing to skip before the first header, or after an entry with no data such as
        // a directory.
        if(entry == null || eSize <= 0) 
            return 0;
        
        int bSize = getBlockSize();
        long toPos = eSize;
        // Data is padded to whole blocks. A 1000-byte entry takes 1024 bytes, so if 300 were read,
        // 724 are skipped.
        if(eSize % bSize > 0)
            toPos = eSize - eSize % bSize + bSize;
        long toSkip = toPos - eOffset;
        while(toSkip > 0){
            long skipped = super.skip(toSkip);
            if(skipped > 0)
                toSkip = toSkip - skipped;
            else
                break;
        }
        // Returns the bytes actually skipped; a stalled skip leaves toSkip above zero.
        return toPos - eOffset - toSkip;
    }
}
