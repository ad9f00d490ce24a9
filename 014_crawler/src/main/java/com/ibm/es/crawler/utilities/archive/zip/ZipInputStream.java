package com.ibm.es.crawler.utilities.archive.zip;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Calendar;
import java.util.zip.CRC32;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

/**
 * <b>ZipInputStream</b> is extension of original <b>java.util.zip.ZipInputStream.</b>
 * This class can read each entry of zip file correctly.
 *
 */
public class ZipInputStream
    extends InflaterInputStream
{
    /**
     * EncriptedZipException is thrown when zip entry is encripted.
     * But this class cannot handle encripted zip entry.
     */
    public static final class EncriptedZipException extends ZipException
    {
    }
    /**
     * When unsupported compression method is detected, this exception is thrown.
     */
    public static final class UnsupportedCompressionMethodException extends ZipException
    {
    }

    /*
     * File header signature
     */
    final static long SIGLOC = 0x04034b50L;

    /*
     * Data header signature
     */
    final static long SIGEXT = 0x08074b50L;

    /*
     * Local file (LOC) header field sizes in bytes.
     */
    final static int LOCSIG = 4; // signature
    final static int LOCVER = 2; // version needed to extract
    final static int LOCFLG = 2; // general purpose bit flag
    final static int LOCHOW = 2; // compression method
    final static int LOCTIM = 4; // modification time
    final static int LOCCRC = 4; // crc-32
    final static int LOCSIZ = 4; // compressed size
    final static int LOCLEN = 4; // uncompressed size
    final static int LOCNAM = 2; // filename length
    final static int LOCEXT = 2; // extra field length

    /*
     * Extra local (EXT) header field sizes in bytes.
     */
    final static int EXTSIG = 4; // signature
    final static int EXTCRC = 4; // crc-32
    final static int EXTSIZ = 4; // compressed size
    final static int EXTLEN = 4; // uncompressed size

    /*
     * Local file (LOC) header size in bytes (including signature).
     */
    final static int LOCHDR = LOCSIG + LOCVER + LOCFLG + LOCHOW + LOCTIM + LOCCRC + LOCSIZ + LOCLEN +
        LOCNAM + LOCEXT;

    /*
     * Extra local (EXT) header size in bytes (including signature).
     */
    final static int EXTHDR = EXTSIG + EXTCRC + EXTSIZ + EXTLEN;

    /*
     * Flag mask
     */
    final static int FLGENC = 0x0001;
    final static int FLGEXT = 0x0008;

    /*
     * Compression method
     */
    final static int STORED = 0;
    final static int DEFLATED = 8;

    /**
     * initial buffer size
     */
    private static final int INITIAL_BUFFER_SIZE = 256;

    /**
     * CRC
     */
    private CRC32 crc32 = new CRC32();
    /**
     * flag
     */
    private int flag;
    /**
     * remaining byte
     */
    private long remain;
    /**
     * Entry instance which is got by last getNextEntry method.
     */
    private ZipEntry entry;
    /**
     * Buffer
     */
    private byte buffer[] = new byte[INITIAL_BUFFER_SIZE];
    /**
     * Header Buffer
     */
    private byte header[] = new byte[INITIAL_BUFFER_SIZE];
    /**
     * end of entry flag
     */
    private boolean eoe = true;

    /**
     * Constructor
     * @param msn InputStream
     */
    public ZipInputStream(InputStream msn)
    {
        super(new PushbackInputStream(msn, 512), new Inflater(true), 512);
    }
    
    /**
     * getNextEntry
     * 
     * Calls <code>getNextEntry( null )</code> 
     * @return ZipEntry
     * @throws IOException
     */
    public ZipEntry getNextEntry() throws IOException
    {
        return getNextEntry( null );
    }
    
    /**
     * getNextEntry.
     * It returns next entry. If next entry does not exist, returns null.
     * @param charsetName charset name.
     * @return Entry instance which is associated with the entry having name.
     * @throws IOException
     */
	public ZipEntry getNextEntry(String charsetName ) throws IOException 
	{
    	// if there remains untouched entry, close it.
    	if (entry != null) {
    		closeEntry();
    	}
    	
        crc32.reset();
        inf.reset();
        if (readBytes( header, 0, LOCHDR ) == -1) { return null; }
        int offset = 0;
        if (readLong(header, offset) != SIGLOC) { return null; }
        offset += LOCSIG + LOCVER; // skip version
        int flg = readInt( header, offset );
        offset += LOCFLG;
        int how = readInt( header, offset );
        offset += LOCHOW;
        long tim = readLong( header, offset );
        offset += LOCTIM;
        long crc = readLong( header, offset );
        offset += LOCCRC;
        long siz = readLong( header, offset );
        offset += LOCSIZ;
        long len = readLong( header, offset );
        offset += LOCLEN;
        int ener = readInt(header, offset);
        offset += LOCNAM;
        int exer = readInt(header, offset);
        switch(how) {
        case STORED:
        case DEFLATED:
        	break;
        default:
        	throw new UnsupportedCompressionMethodException();
        }
        ensureBuffer(ener);
        readBytes(buffer, 0, ener);
        if (charsetName == null) {
        	entry = new ZipEntry(new String(buffer, 0, ener));
        } else {
        	entry = new ZipEntry(new String(buffer, 0, ener, charsetName));
        }
        flag = flg;
        entry.setMethod(how);
        entry.setTime(dosToJava(tim));
        entry.setCrc(crc);
        entry.setCompressedSize(siz);
        entry.setSize(len);
        if((flag & FLGENC) == FLGENC) {
        	throw new EncriptedZipException();
        }

        if(exer > 0) {
        	byte [] exfld = new byte[exer];
        	readBytes(exfld, 0, exer);
        	entry.setExtra(exfld);
        }
        if(how == STORED) {
        	remain = len;
        }
        eoe = false;
        return entry;
    }
    /**
     * closeEntry
     * @throws IOException
     */
    public void closeEntry() throws IOException
    {
    	while(read(buffer) != -1);
    	entry = null;
    	eoe = false;
    }
    /**
     * read
     * @return read byte.
     * @throws IOException
     */
    public int read() throws IOException
    {
        byte[] b = new byte[1];
        return (read(b, 0, 1) < 0) ? -1 : b[0] & 0xff;
    }
    /**
     * read
     * @param b
     * @return read.
     * @throws IOException
     */
    public int read(byte[] b) throws IOException
    {
        if (b == null) {
            throw new NullPointerException();
        }
        return read(b, 0, b.length);
    }
    /**
     * read
     * @param b
     * @param off
     * @param len
     * @return read data
     * @throws IOException
     */
    public int read(byte[] b, int off, int len) throws IOException
    {
        if (b == null) {
            throw new NullPointerException();
        }
		if (off < 0 || len < 0 || off + len > b.length) {
			throw new IndexOutOfBoundsException();
		}
		if (eoe || entry == null) {
		    return -1;
		}
		
		switch(entry.getMethod())
		{
		case DEFLATED:
			{
				int read = super.read( b, off, len );
				if (read == -1) {
					// push back the input bytes the inflater did not consume
					int remain = inf.getRemaining();
					if (remain > 0) {
						((PushbackInputStream)in).unread(buf, this.len - remain, remain);
					}
					long actcrc = 0;
					long crc = entry.getCrc();
					long csize = entry.getCompressedSize();
					long size = entry.getSize();
					if ((flag & FLGEXT) == FLGEXT) {
						readBytes(header, 0, 4);
						long sig = readLong(header, 0);
						if (sig == SIGEXT) {
							readBytes(header, 0, EXTHDR - EXTSIG);
							crc = readLong(header, 0);
							csize = readLong(header, 4);
							size = readLong(header, 8);
						} else {
							crc = sig;
							readBytes(header, 0, EXTHDR - EXTSIG - EXTCRC);
							csize = readLong(header, 0);
							size = readLong(header, 4);
						}
					}
					if (size != inf.getTotalOut()) {
						throw new ZipException("entry size mismatch (expected " + entry.getSize() + " bytes, actual " + inf.getTotalOut() + " bytes)");
					}
					if (csize != inf.getTotalIn()) {
						throw new ZipException("entry compressed size mismatch (expected " + entry.getCompressedSize() + " bytes, actual " + inf.getTotalIn() + " bytes)");
					}
					if (crc != crc32.getValue()) {
						throw new ZipException("entry CRC mismatch (expected " + Long.toHexString(entry.getCrc()) + " , actual " + Long.toHexString(crc32.getValue()) + ")");
					}
					entry.setSize(size);
					entry.setCompressedSize(csize);
					entry.setCrc(crc);
					eoe = true;
				} else {
					crc32.update(b, off, read);
				}
				return read;
			}
		case STORED:
		    {
	    		if (remain <= 0) {
	    			eoe = true;
	    			return -1;  // EOF
	    		}
	    		if(len > remain) {
	    			len = (int)remain;
	    		}
	
	    		int readed = in.read(b, off, len);
	    		if(readed == -1) {
	    			throw new ZipException("unexpected");
	    		}
	            crc32.update(b, off, readed);
	    		remain -= readed;
	            return readed;
		    }
		default:
            throw new ZipException("unsupported compression method " + entry.getMethod());
		}

    }
    
    /**
     * available
     */
    public int available() throws IOException
    {
    	return (entry == null)? 0 : 1;
    }

    /**
     * skip
     */
    public long skip(long s) throws IOException
    {
    	if (s < 0) {
    		throw new IllegalArgumentException();
    	}
    	int skipped = 0;
    	int tos = (Integer.MAX_VALUE < s) ? Integer.MAX_VALUE : (int)s;
    	while(skipped < tos) {
    		int us = tos - skipped;
    		us = us > buffer.length? buffer.length : us;
    		int ns = read(buffer, 0, us);
    		if(ns == -1) {
    			entry = null;
    			break;
    		} else {
    			skipped += ns;
    		}
    	}
        return skipped;
    }
    
    /**
     * readBytes
     * @param b
     * @param offset
     * @param len
     * @return read
     * @throws IOException
     */
    private int readBytes(byte [] b, int offset, int len) throws IOException
    {
    	int reslen = len;
    	int readlen = 0;
    	while(len > 0 && ((readlen = in.read(b, offset, len)) != -1) ) {
    		offset += readlen;
    		len -= readlen;
    	}
    	return (len > 0) ? -1 : reslen;
    }
    
    /**
     * ensureBuffer
     * @param len
     */
    private void ensureBuffer(final int len)
    {
    	if(len > buffer.length) {
    		int size = buffer.length;
    		do {
    		    size *= 2;
    		} while(len > size);
    		buffer = new byte[size];
    	}
    }
    
    /**
     * readInt
     * @param b
     * @param offset
     * @return int value
     */
    final static int readInt(byte [] b, int offset) {
    	return (b[offset] & 0xff) | ((b[offset + 1] & 0xff) << 8);
    }

    /**
     * readLong
     * @param b
     * @param offset
     * @return long value
     */
    final static long readLong(byte [] b, int offset) {
    	return readInt(b, offset) | (((long)readInt(b, offset + 2)) << 16);
    }

    /**
     * dosToJava
     * @param dostime
     * @return long value
     */
    final static long dosToJava(final long dostime) {
        Calendar cal = Calendar.getInstance();
    	cal.set(
    	(int)((dostime >> 25 & 0x7f) + 1980),
        (int)((dostime >> 21 & 0x0f) - 1),
        (int)(dostime >> 16 & 0x1f),
        (int)(dostime >> 11 & 0x1f),
        (int)(dostime >>  5 & 0x3f),
        (int)(dostime <<  1 & 0x3e));
    	return cal.getTimeInMillis();
    }

}
