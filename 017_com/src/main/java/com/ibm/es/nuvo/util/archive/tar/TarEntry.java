package com.ibm.es.nuvo.util.archive.tar;

import java.io.IOException;

/**
 * This class represents a Tar archive entry.
 * 
 */
public class TarEntry {

	private static final String COPYRIGHT = 
	        "Example Confidential OCO Source Materials Program Number: 5724-V36 " + 
	        "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	        "The source code for this program is not published or otherwise divested " +
	        "of its trade secrets, irrespective of what has been deposited with " +
	        "the U.S. Copyright Office.";

	/**
	 * Create empty entry which will be initialized by a call to the
	 * parseHeader call.
	 * 
	 * @see TarEntry#parseHeader(byte[], String)
	 */
	private TarEntry() {
		mtime = System.currentTimeMillis();
	}

	/** Tar record format string identifiers. */
	static final String TMAGIC = "ustar";

	static final String TVERSION = "00";

	/*
	 * Name of the pseudo entry whose data holds the long name of the
	 * following entry.
	 */
	static final String TLONGLINK = "././@LongLink";

	/** Fields length in a record. */
	static final int NAME_LEN = 100;

	static final int MODE_LEN = 8;

	static final int UID_LEN = 8;

	static final int GID_LEN = 8;

	static final int SIZE_LEN = 12;

	static final int MTIME_LEN = 12;

	static final int CHKSUM_LEN = 8;

	static final int LINKNAME_LEN = 100;

	static final int MAGIC_LEN = 6;

	static final int VERSION_LEN = 2;

	static final int UNAME_LEN = 32;

	static final int GNAME_LEN = 32;

	static final int DEVMAJOR_LEN = 8;

	static final int DEVMINOR_LEN = 8;

	static final int PREFIX_LEN = 155;

	/** File type types. */
	public final static byte AREGTYPE = 0x00;

	public final static byte REGTYPE = 0x30;

	public final static byte LNKTYPE = 0x31;

	public final static byte SYMTYPE = 0x32;

	public final static byte CHRTYPE = 0x33;

	public final static byte BLKTYPE = 0x34;

	public final static byte DIRTYPE = 0x35;

	public final static byte FIFOTYPE = 0x36;

	public final static byte CONTTYPE = 0x37;

	/** Second long link format option. */
	static final byte LNMETYPE = 0x4c;

	/** File type mask constants. */
	public final static int TSUID = 04000;

	public final static int TSGID = 02000;

	public final static int TSVTX = 01000;

	public final static int TUREAD = 00400;

	public final static int TUWRITE = 00200;

	public final static int TUEXEC = 00100;

	public final static int TGREAD = 00040;

	public final static int TGWRITE = 00020;

	public final static int TGEXEC = 00010;

	public final static int TOREAD = 00004;

	public final static int TOWRITE = 00002;

	public final static int TOEXEC = 00001;

	private StringBuffer name = new StringBuffer();

	private int mode;

	private int uid;

	private int gid;

	private long size;

	private long mtime;

	private int chksum;

	private byte typeflag;

	private StringBuffer linkname = new StringBuffer();

	private StringBuffer magic = new StringBuffer(TMAGIC);

	private StringBuffer version;

	private StringBuffer uname = new StringBuffer();

	private StringBuffer gname = new StringBuffer();

	private int devmajor;

	private int devminor;

	private StringBuffer prefix;

	/**
	 * Construct an entry with header information.
	 * 
	 * @param header
	 *            The TAR/FWF header for the entry.
	 * @param encoding
	 *            Name of the character encoding to be used for interpreting the
	 *            header bytes
	 * @exception IOException
	 *                Thrown if header block invalid
	 */
	TarEntry(byte[] header, String encoding) throws IOException {
		this();
		parseHeader(header, encoding);
	}

	/**
	 * Parse an entry's TTAR header information from a header buffer. It accepts
	 * also a manually defined settings for a non standard encoding regarding
	 * named file and links
	 * 
	 * @param header
	 *            The TAR header buffer for the entry.
	 * @param encoding
	 *            Name of the character encoding to be used for interpreting the
	 *            header bytes
	 * @exception IOException
	 *                Thrown if header block invalid.
	 */
	private void parseHeader(byte[] header, String encoding) throws IOException {

		int offset = 0;

		name = TarParser.parseString(header, offset, NAME_LEN, encoding);

		offset += NAME_LEN;

		mode = (int) TarParser.parseOctal(header, offset, MODE_LEN);

		offset += MODE_LEN;

		uid = (int) TarParser.parseOctal(header, offset, UID_LEN);

		offset += UID_LEN;

		gid = (int) TarParser.parseOctal(header, offset, GID_LEN);

		offset += GID_LEN;

		size = TarParser.parseOctal(header, offset, SIZE_LEN);

		offset += SIZE_LEN;

		mtime = TarParser.parseOctal(header, offset, MTIME_LEN) * 1000L;

		offset += MTIME_LEN;

		chksum = (int) TarParser.parseOctal(header, offset, CHKSUM_LEN);

		offset += CHKSUM_LEN;

		typeflag = header[offset++];

		linkname = TarParser.parseString(header, offset, LINKNAME_LEN, encoding);

		offset += LINKNAME_LEN;

		magic = TarParser.parseString(header, offset, MAGIC_LEN, encoding);

		offset += MAGIC_LEN;

		version = TarParser.parseString(header, offset, VERSION_LEN, encoding);

		offset += VERSION_LEN;

		uname = TarParser.parseString(header, offset, UNAME_LEN, encoding);

		offset += UNAME_LEN;

		gname = TarParser.parseString(header, offset, GNAME_LEN, encoding);

		offset += GNAME_LEN;

		devmajor = (int) TarParser.parseOctal(header, offset, DEVMAJOR_LEN);

		offset += DEVMAJOR_LEN;

		devminor = (int) TarParser.parseOctal(header, offset, DEVMINOR_LEN);

		offset += DEVMINOR_LEN;

		prefix = TarParser.parseString(header, offset, PREFIX_LEN, encoding);
	}

	/**
	 * Determine the file's name.
	 * 
	 * @return the file name.
	 */
	public String getName() {
		if (prefix != null && prefix.length() > 0) {
			return prefix.toString() + "/" + name.toString();
		}
		return name.toString();
	}

	/**
	 * Set the file's name.
	 * 
	 * @param name
	 *            The file name.
	 */
	public void setName(String name) {
		this.name = new StringBuffer(name);
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Determine the file's user id.
	 * 
	 * @return the file user id.
	 */
	public int getUserID() {
		return uid;
	}

	/**
	 * Set the file's user id.
	 * 
	 * @param uid
	 *            The file user id.
	 */
	public void setUserID(int uid) {
		this.uid = uid;
	}

	/**
	 * Determine the file's group id.
	 * 
	 * @return the file group id.
	 */
	public int getGroupID() {
		return gid;
	}

	/**
	 * Set the file's group id.
	 * 
	 * @param gid
	 *            The file group id.
	 */
	public void setGroupID(int gid) {
		this.gid = gid;
	}

	/**
	 * Determine the file's size.
	 * 
	 * @return the file size.
	 */
	public long getSize() {
		return this.size;
	}

	/**
	 * Set the file's size.
	 * 
	 * @param size
	 *            The file size.
	 */
	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * Determine the file's time.
	 * 
	 * @return the file time in millisecs
	 */
	public long getTime() {
		return mtime;
	}

	/**
	 * Set the file's time.
	 * 
	 * @param mtime
	 *            The file time in millisecs.
	 */
	public void setTime(long mtime) {
		this.mtime = mtime;
	}

	/**
	 * Determine the file's checksum.
	 * 
	 * @return the file checksum.
	 */
	public int getCheckSum() {
		return chksum;
	}

	public byte getType() {
		return typeflag;
	}

	public String getLinkName() {
		return linkname.toString();
	}

	/**
	 * Determine the entry's user name.
	 * 
	 * @return The entry's user name.
	 */
	public String getUserName() {
		return uname.toString();
	}

	/**
	 * Set the entry's user name.
	 * 
	 * @param name
	 *            The entry's user name.
	 */
	public void setUserName(String name) {
		uname = new StringBuffer(name);
	}

	/**
	 * Determine the entry's group name.
	 * 
	 * @return The entry's group name.
	 */
	public String getGroupName() {
		return gname.toString();
	}

	/**
	 * Set the entry's group name.
	 * 
	 * @param name
	 *            The entry's group name.
	 */
	public void setGroupName(String name) {
		gname = new StringBuffer(name);
	}

	boolean isLongNameEntry() {

		if ((typeflag == LNMETYPE)
		        && (name.toString().equals(TarEntry.TLONGLINK))) {
			return true;
		}

		return false;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Name:").append(name).append(" Mode:").append(Integer.toOctalString(mode)).append(" UID:").append(
		        Integer.toOctalString(uid)).append(" GID:").append(
		        Integer.toOctalString(gid)).append(" Size:").append(
		        Long.toOctalString(size)).append(" Time:").append(
		        Long.toOctalString(mtime / 1000)).append(" CheckSum:")
		        .append(Long.toOctalString(chksum)).append(" Type:").append(
		                (char) typeflag).append(" LinkName:").append(linkname)
		        .append(" Magic:").append(magic).append(" Version:")
		        .append(version).append(" UName:").append(uname)
		        .append(" GName:").append(gname).append(" DevMajor:").append(
		                Integer.toOctalString(devmajor)).append(" DevMinor:")
		        .append(Integer.toOctalString(devminor)).append(" Prefix:")
		        .append(prefix);

		return sb.toString();
	}

}
