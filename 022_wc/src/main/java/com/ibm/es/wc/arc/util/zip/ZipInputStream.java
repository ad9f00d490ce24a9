package com.ibm.es.wc.arc.util.zip;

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
 * Inflating input stream used to read zip(jar) files.
 * @see java.util.zip.ZipEntry
 */
public class ZipInputStream extends InflaterInputStream {

	/**
	 * Zip file header definistion. <BR/>
	 * <PRE>
	 * < Local File Header category ></PRE of ZIP file format<BR/>
	 *  
	 * 	location	size	header/field		description
	 * -----------------------------------------------------------------
	 * 	   0		4		Header signature	0x 04034b50
	 * 	   4		2		Version				
	 * 	   6		2		Flag				
	 * 	   8		2		Method				
	 * 	  10		4		Time                DOS style <BR/>
	 * 	  14		4		CRC                 <BR/>
	 * 	  18		4		Compressed size     <BR/>
	 * 	  22		4		Size                <BR/>
	 * 	  26		2		Name length         <BR/>
	 * 	  28		2		Extra field length  <BR/>
	 * 	  30		-		Name                As specified by nameLen
	 * 	   -		-		Extra Field			As specified by extraLen
	 * -----------------------------------------------------------------
	 * <PRE>
	 * < Local File Trailer >
	 *  location	size	header/field		description
	 * -----------------------------------------------------------------
	 * 	                    (header signature)  may be absent 
	 *         4            CRC                 <BR/>
	 *         4            Compressed size     <BR/>
	 *         4            Size                <BR/>
	 * -----------------------------------------------------------------
	 * </PRE>
	 */
	final static  long    SIGLOC 		= 0x04034b50L; // local signature
	/**
	 * Optional signature that may open the data descriptor written after an entry's data when flag
	 * bit 3 is set.
	 */
	final static  long    SIGEXT 		= 0x08074b50L; // data descriptor signature
	
	final static  int LOCSIG = 4;
	final static  int LOCVER = 2;
	final static int  LOCFLG = 2;
	final static int LOCHOW = 2;
	final static int LOCTIM = 4;   // DOS style
	final static int LOCCRC = 4;
	final static int LOCSIZ = 4;   // compressed
	final static int LOCLEN = 4;
	final static int LOCNAM = 2;
	final static int LOCEXT = 2;
	final static int EXTSIG = 4;
	final static int EXTCRC = 4;
	final static int EXTSIZ = 4;   // compressed
	final static int EXTLEN = 4;
	/**
	 * The fixed part of a local header is 4+2+2+2+4+4+4+4+2+2 = 30 bytes. It is read in one go
	 * before the name and the extra field.
	 */
	final static int LOCHDR = LOCSIG + LOCVER + LOCFLG + LOCHOW + LOCTIM +
							LOCCRC + LOCSIZ + LOCLEN + LOCNAM + LOCEXT;
	/**
	 * A data descriptor with its signature is 4+4+4+4 = 16 bytes; without the signature it is 12.
	 */
	final static int EXTHDR = EXTSIG + EXTCRC + EXTSIZ + EXTLEN;

	final static int FLGENC = 1; // bit 0. Encription (=1) 
	final static int FLGEXT = 8; // bit 3. This entry is followed by a data descriptor section.
	
	final static int STORED = 0;  //  STORED = Entry not compressed  
	final static int DEFLATED = 8; //  DEFLATED=Entry compressed by the standard Deflate algorithm
	
	/**
	 * "Entry is encrypted" exception
	 */
	public static final class EncriptedZipException extends ZipException {
		
		///////////////////////////////////////////////////////////////////////////////
		/** 
		 * Version ID for serializable classes.
		 */
		static final long serialVersionUID = 7818375828146090155L;

		///////////////////////////////////////////////////////////////////////////////
	}
	
	/**
	 * "Unsupported compression method" exception
	 */
	public static final class UnsupportedCompressionMethodException 
		extends ZipException {
		
		///////////////////////////////////////////////////////////////////////////////
		/** 
		 * Version ID for serializable classes.
		 */
		static final long serialVersionUID = 7818375828146090155L;

		///////////////////////////////////////////////////////////////////////////////
	}
	
	
	/**
	 * Reusable crc32 instance
	 */
	private CRC32 crc32 = new CRC32();

	/**
	 * Entry Data buffer
	 */
	private byte[] buffer = new byte[INITIAL_BUFFER_SIZE];

	/**
	 * Entry header
	 */
	private byte[] header = new byte[INITIAL_BUFFER_SIZE]; 

	/**
	 *  Initial buffer  size
	 */
	private static final int INITIAL_BUFFER_SIZE = 256;

	/**
	 * Current entry
	 */
	private ZipEntry entry;
	
	/**
	 * General purpose bit flag of the current entry
	 */
	private int flag;

	/**
	 * Entry data size that remain to read(not compressed entry)
	 */
	private long remain;

	
   /**
	* End of entry data flag
	*/
   private boolean eoe = true;

	/**
	 * Default Constructor
	 * @param in source stream
	 */
	public ZipInputStream(InputStream in) {

		// Zip entries hold raw deflate data with no zlib wrapper, hence the nowrap Inflater. The
		// pushback size must stay at least the 512-byte inflater buffer, because up to a whole
		// buffer of read-ahead may be unread at the end of an entry.
		super( new PushbackInputStream(in, 512), new Inflater(true), 512 );

	}

	/**
	 * Get next Entry
	 * @return next entry, or null if there is none
	 * @throws IOException
	 */
	public ZipEntry getNextEntry() throws IOException {
		return getNextEntry( null );
	}

	/**
	 * Get next Entry using the charset
	 * @param charset charset of the entry name, or null for the default
	 * @return next entry, or null if there is none
	 * @throws IOException
	 */
	public ZipEntry getNextEntry( final String charset ) throws IOException {
		// Draining the open entry leaves the stream at the next local header and runs that entry's
		// size and CRC checks.
		if(  entry != null ){
			closeEntry();
		}
		// Both are reset so the CRC and the inflater's in/out totals cover this entry only; the
		// end-of-entry checks compare against them.
		crc32.reset();
		inf.reset();
		// Fewer than 30 bytes left means there are no more entries.
		if(  readBytes( header, 0, LOCHDR ) == -1 ){
			return null;
		}step: {
			int offset = 0;
			long sig  = readLong( header, offset ); 
			// Any other signature, such as the central directory after the last entry, ends the
			// listing with null rather than an error.
			if ( sig != SIGLOC	)
			{ 
				return null;
			};offset += LOCSIG;
			int  v    = readInt(  header, offset);
			offset += LOCVER;
			int  f    = readInt(  header, offset);
			offset += LOCFLG;
			int  m    = readInt(  header, offset);
			offset += LOCHOW;
			long t    = readLong( header, offset);
			offset += LOCTIM;
			long crc  = readLong( header, offset);
			offset += LOCCRC;
			long csiz = readLong( header, offset);
			offset += LOCSIZ;
			long size = readLong( header, offset);
			offset += LOCLEN;
			int  nlen = readInt( header, offset);
			offset += LOCNAM;
			int  xlen = readInt( header, offset);
			offset += LOCEXT;
			if (   m != STORED // No compression or
				&& m != DEFLATED )
			{
			
				throw new UnsupportedCompressionMethodException();
			};
			ensureBuffer( nlen );

			readBytes( buffer,0,nlen);
			// A null charset decodes the name with the platform default charset.
			if ( charset == null )
			{
				entry = new ZipEntry( new String( buffer, 0, nlen ));

			}
			else
			{
				entry = new ZipEntry( new String( buffer, 0, nlen , charset));

			};
			// With flag bit 3 set, the CRC and sizes stored here may be zero; the real values come
			// from the data descriptor once the data ends.
			flag = f;
		entry.setMethod( m );
		entry.setTime(   dosToJava( t ) );
		entry.setCrc(crc);
		entry.setCompressedSize(  csiz);
		entry.setSize(size);

			if ( ( flag & FLGENC ) == FLGENC ){
				throw new EncriptedZipException();
			}
			if ( xlen > 0 ){
				byte[] buf = new byte[xlen];
				readBytes( buf, 0, xlen );
				entry.setExtra( buf );
			}
				// Stored data has no end marker, so the header size is the only way to know where
				// it stops.
				if ( m == STORED )
				{ 

					remain = size;
				}
		}eoe = false;
		return entry;
	}

	/**
	 * close entry
	 * @throws IOException
	 */
	public void closeEntry() throws IOException {
		while( read( buffer ) != -1 ){};
		// With no entry, read() returns -1 until getNextEntry is called.
		entry = null;
		eoe   = false;
	};

	/* (non-Javadoc)
	 * @see java.io.InputStream#read()
	 */
	public int read() throws IOException {
		byte[] b = new byte[1]; 
		int l = read( b, 0 ,1 );
		// Masking keeps a 0xFF byte as 255, so only a real end returns -1.
		return (  l < 0 ? -1 : b[ 0 ] & 0xff );
	};

	/* (non-Javadoc)
	 * @see java.io.InputStream#read(byte[])
	 */
	public int read( byte[] b) throws IOException {
		if ( b == null )throw new NullPointerException();
		return read( b ,0 , b.length );
	}

	/* (non-Javadoc)
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	public int read( byte[] b, int off, int length) throws IOException {

		if ( b == null )throw new NullPointerException();
		if ( off < 0 || length < 0 || off + length > b.length )
		 {throw new IndexOutOfBoundsException(); }
		// Reads report end of data both after the entry's data is used up and before the first
		// getNextEntry.
		if ( eoe  || entry == null )
		{	
			return -1;
		};
		switch ( entry.getMethod() )
		{
		case DEFLATED: {
			int count = 0;
			// -1 here means the inflater has finished this entry's deflate stream.
			if ((count = super.read( b, off, length)) == -1) {// Check End of Entry
					// give unconsumed input back to the underlying stream
					int remaining=inf.getRemaining();
					// The inflater reads ahead in 512-byte chunks. The last `remaining` bytes of
					// the last chunk, from buf at len - remaining, are handed back so the
					// descriptor or next header is read from the right offset.
					if ( remaining > 0 )
					{
						( (PushbackInputStream) in ).unread( buf, len - remaining, remaining );
					};
				// Without a data descriptor, the values from the local header are the ones
				// checked.
				long crc  = 0;
				long size = 0;
				long csiz = 0;

			    crc  =  entry.getCrc();
			    csiz =  entry.getCompressedSize();
			    size =  entry.getSize();
					if
					 ( ( flag & FLGEXT ) == FLGEXT )
					{
						// The descriptor signature is optional. When the first 4 bytes are not
						// SIGEXT they are already the CRC, and only the two sizes follow.
						readBytes( header, 0, EXTSIG );
						long sig = readLong( header, 0 );
						if
						( sig == SIGEXT )
						{
							int offset = 0;
							readBytes( header, 0, EXTCRC + EXTSIZ + EXTLEN );
							crc  = readLong( header, offset ); offset += EXTCRC;
							csiz = readLong( header, offset ); offset += EXTSIZ;
							size = readLong( header, offset );} 
							else {
							crc = sig;
							int offset = 0; 
							readBytes( header, 0, EXTCRC + EXTSIZ );
							csiz = readLong( header, offset ); offset += EXTSIZ;
							size = readLong( header, offset );}}
					// The inflater totals count from the reset in getNextEntry, so they are this
					// entry's uncompressed and compressed sizes.
					if ( size != inf.getTotalOut() ) {
						throw new ZipException( "entry size mismatch (expected "+entry.getSize()+" bytes, actual "+inf.getTotalOut()+" bytes)" );
					};
					if ( csiz != inf.getTotalIn() ) {
						throw new ZipException( "entry compressed size mismatch (expected "+entry.getCompressedSize()+" bytes, actual "+inf.getTotalIn()+" bytes)" );
					};
					if ( crc != crc32.getValue() ) {
						throw new ZipException( "entry CRC mismatch (expected "+Long.toHexString(entry.getCrc())+" , actual "+Long.toHexString(crc32.getValue())+")" );
					};
					// From here on, the entry reports the descriptor values rather than the header
					// values.
					entry.setSize( size ); entry.setCompressedSize( csiz ); entry.setCrc( crc );
					eoe=true;
				} else {
					// The CRC is built up chunk by chunk as data is returned, so it is complete
					// only once the inflater ends.
					crc32.update( b, off, count );
					}return count;}
		case STORED: {
			if ( remain <= 0 ){
				eoe = true;
				return -1;
				} 
				else {
				// Clamped so a read never runs into the next header; the cast is in range because
				// remain is below length here.
				length = ( length > remain ? (int)remain : length );
				int  l = in.read( b, off, length);
			  if
			   ( l == -1 ) throw new ZipException( "unexpected" );
				crc32.update( b, off, l);
				remain -= l;
				return l;}}
		default:{
			throw new ZipException( "unsupported compression method " + entry.getMethod() );}}}

	/**
	 * Check if we can read
	 */
	public int available() throws IOException {
		// 1 means an entry is open; it is not a byte count.
		return ( entry == null ? 0 : 1 );
	};

	/**
	 * Skip data for entry
	 */
	public long skip( long n) throws IOException {

		if (n < 0) throw new IllegalArgumentException();

		// One call skips at most Integer.MAX_VALUE bytes, read through the entry buffer in chunks.
		// The result is the number of bytes actually skipped.
		int r = 0, s = ( (long)Integer.MAX_VALUE < n ?

						Integer.MAX_VALUE : (int)n );
		while( r < s ){
			int l = s - r;
			l = (l > buffer.length ? buffer.length : l );
			// At the end of the entry, the entry is dropped, so the next getNextEntry does not
			// drain it again.
			if
			( ( l = read( buffer, 0, l ) )

			 == -1 ) { entry = null; break; }

			r += l; }

		return r;}

	/* (non-Javadoc)
	 * @see java.util.zip.InflaterInputStream#close()
	 */
	public void close() throws IOException {
 
		// The Inflater was created by this stream's constructor, so its native memory is released
		// here.
		inf.end(); super.close(); }

	/**
	 * Read data for Entry
	 * @param b destination buffer
	 * @param off start offset in the buffer
	 * @param length number of bytes to read
	 * @return number of bytes read, or -1 if the stream ended early
	 * @throws IOException
	 */
	private int readBytes( byte[] b, int off, int length)throws IOException {
		int l = 0;
		// read may return fewer bytes than asked, so it is called until length bytes arrive or the
		// source ends. A short source returns -1 and leaves b partly filled.
		int r = length;while(

		length > 0 && ( l = in.read( b, off, length ) ) != -1)
			{
			   off += l;
			   length -= l;}

		return ( length > 0 ? -1 : r );
	}

	/**
	 * Ensure the size of buffer
	 * @param required required capacity
	 */
	private void ensureBuffer( int required ) {
		
		if ( required <= buffer.length ) return;
		
		// The buffer only grows, doubling from its current length: a 256-byte buffer and a
		// 600-byte name give 1024.
		int s = buffer.length;
		while( required > ( s *= 2 ) );
		buffer = new byte[s];
	}

	/**
	 * read 2bytes data and return integer value
	 * @param d
	 * @param i
	 * @return int value
	 */
	final static int readInt( byte[] d, int i )
	{ 
		// Little-endian: the bytes 0x50, 0x4b give 0x4b50.
		int ret = d[i] & 0xff;
		i++;
		ret |=  (d[ i ] & 0xff) << 8;
		return ret;
	}

	/**
	 * read 4bytes data and return long value
	 * @param d
	 * @param i
	 * @return long value
	 */
	final static long readLong( byte[] d, int i )
	{
		// Two little-endian halves: the bytes 50 4b 03 04 give 0x04034b50. The result is unsigned,
		// from 0 to 2^32-1.
		long  ret =  readInt(d,i) ;
		ret |=   ((long)readInt(d,i+2))<<16;
		return ret;
	}

	/**convert DOS style short time
	 * @param t DOS date and time
	 * @return time in milliseconds
	 */
	final static long dosToJava( long t ) {

		Calendar c = Calendar.getInstance();
		// DOS packing puts years since 1980 in bits 25-31 and the month 1-12 in bits 21-24;
		// Calendar months start at 0. Day is in bits 16-20, hour in 11-15, minute in 5-10, and
		// halved seconds in 0-4, so a field of 29 becomes 58. The default time zone applies.
		c.set( (int)( t >> 25 & 0x7fL ) + 1980,
			   (int)( t >> 21 & 0x0fL ) -    1,
			   (int)( t >> 16 & 0x1fL ),
			   (int)( t >> 11 & 0x1fL ),
			   (int)( t >>  5 & 0x3fL ),
			   (int)( t <<  1 & 0x3eL ));
		return c.getTimeInMillis(); }}
