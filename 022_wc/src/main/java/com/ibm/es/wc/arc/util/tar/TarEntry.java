/*
 * Holds the fields of one ustar tar header. They are parsed from a 512-byte block in field order,
 * with strings decoded through an optional charset and numbers read as octal. The modification
 * time is kept in milliseconds. getName joins the prefix field and the name, and TarInputStream
 * replaces the name when a GNU long-name record precedes the entry.
 */
package com.ibm.es.wc.arc.util.tar;

import java.io.IOException;

public class TarEntry {
   
   /**
    * The ustar magic and version values, and the GNU tar marker name used for long-name records.
    */
   static final String TMAGIC = "ustar";
   static final String TVERSION = "00";
   static final String TLONGLINK = "././@LongLink";
   
   /**
    * Field widths in header order; summed, they place the checksum at bytes 148 to 155, the type
    * flag at 156, magic at 257 and the prefix at 345 to 499, for 500 bytes in all.
    */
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
   
   /**
    * Values of the single type-flag byte; AREGTYPE, a NUL, is the older way of marking a regular
    * file.
    */
   public static final byte AREGTYPE = (byte) '\0';
   public static final byte REGTYPE = (byte) '0';    /* regular file */
   public static final byte LNKTYPE = (byte) '1';    /* link */
   public static final byte SYMTYPE = (byte) '2';    /* reserved */
   public static final byte CHRTYPE = (byte) '3';    /* character special */
   public static final byte BLKTYPE = (byte) '4';    /* block special */
   public static final byte DIRTYPE = (byte) '5';    /* directory */
   public static final byte FIFOTYPE = (byte) '6';   /* FIFO special */
   public static final byte CONTTYPE = (byte) '7';   /* reserved */
   /**
    * GNU tar gives type L to a record whose data is the full name of the next entry.
    */
   static final byte LNMETYPE = (byte) 'L';   /* Long Name */

   /**
    * Mode bits, written in octal as in the ustar standard.
    */
   public static final int TSUID = 04000; /* set(effective) user ID on exec */
   public static final int TSGID = 02000; /* set effective group ID on exec */
   public static final int TSVTX = 01000; /* save(sticky) text */
   public static final int TUREAD = 0400;  /* read permission, owner */
   public static final int TUWRITE = 0200;  /* write permission, owner */
   public static final int TUEXEC = 0100; /* execute/search permission, owner */
   public static final int TGREAD = 040;  /* read permission, group */
   public static final int TGWRITE = 020;  /* write permission, group */
   public static final int TGEXEC = 010; /* execute/search permission, group */
   public static final int TOREAD = 04;  /* read permission, other */
   public static final int TOWRITE = 02;  /* write permission, other */
   public static final int TOEXEC = 01; /* execute/search permission, other */

   /**
    * String fields start empty, and magic holds the ustar value, until parseHeader replaces them;
    * version and prefix stay null until then.
    */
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
    * Modification time defaults to now; parseHeader overwrites it with the header value.
    */
   private TarEntry() {
      this.mtime = System.currentTimeMillis();
   }
   
   TarEntry(byte[] header, String charset) throws IOException {
      this();
      parseHeader(header, charset);
   }
   
   /**
    * Walks the header once, advancing offset by each field width so that each parse starts where
    * the previous field ended.
    */
   private void parseHeader(byte[] header, String charset) throws IOException {
      int offset = 0;
      name = TarParser.parseString(header, offset, NAME_LEN, charset);
      offset += NAME_LEN;
      mode = (int) TarParser.parseOctal(header, offset, MODE_LEN);
      offset += MODE_LEN;
      uid = (int) TarParser.parseOctal(header, offset, UID_LEN);
      offset += UID_LEN;
      gid = (int) TarParser.parseOctal(header, offset, GID_LEN);
      offset += GID_LEN;
      size = TarParser.parseOctal(header, offset, SIZE_LEN);
      offset += SIZE_LEN;
      // Tar stores seconds; for example, an octal field of 12 is 10 seconds, kept as 10000
      // milliseconds.
      mtime = TarParser.parseOctal(header, offset, MTIME_LEN) * 1000;
      offset += MTIME_LEN;
      chksum = (int) TarParser.parseOctal(header, offset, CHKSUM_LEN);
      offset += CHKSUM_LEN;
      // The type flag is one raw byte, not text.
      typeflag = header[offset];
      offset += 1;
      linkname = TarParser.parseString(header, offset, LINKNAME_LEN, charset);
      offset += LINKNAME_LEN;
      magic = TarParser.parseString(header, offset, MAGIC_LEN, charset);
      offset += MAGIC_LEN;
      version = TarParser.parseString(header, offset, VERSION_LEN, charset);
      offset += VERSION_LEN;
      uname = TarParser.parseString(header, offset, UNAME_LEN, charset);
      offset += UNAME_LEN;
      gname = TarParser.parseString(header, offset, GNAME_LEN, charset);
      offset += GNAME_LEN;
      devmajor = (int) TarParser.parseOctal(header, offset, DEVMAJOR_LEN);
      offset += DEVMAJOR_LEN;
      devminor = (int) TarParser.parseOctal(header, offset, DEVMINOR_LEN);
      offset += DEVMINOR_LEN;
      prefix = TarParser.parseString(header, offset, PREFIX_LEN, charset);
   }

   /**
    * ustar splits long paths into prefix and name; for example, prefix a/b and name c.txt give
    * a/b/c.txt.
    */
   public String getName() {
      if (prefix != null && prefix.length() > 0) {
         return prefix.toString() + "/" + name.toString();
      }
      return name.toString();
   }
   
   /**
    * Replaces only the name field; a non-empty prefix would still be put in front of it by
    * getName.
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

   public int getUserID() {
      return uid;
   }

   public void setUserID(int uid) {
      this.uid = uid;
   }   

   public int getGroupID() {
      return gid;
   }
   
   public void setGroupID(int gid) {
      this.gid = gid;
   }
   
   /**
    * Size of the entry data in bytes, not counting the header or padding blocks.
    */
   public long getSize() {
      return size;
   }
   
   public void setSize(long size) {
      this.size = size;
   }
   
   public long getTime() {
      return mtime;
   }
   
   public void setTime(long mtime) {
      this.mtime = mtime;
   }
   
   /**
    * Checksum read from the header; TarInputStream compares it with the sum it computes itself.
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
   
   public String getUserName() {
      return uname.toString();
   }

   public void setUserName(String uname) {
      this.uname = new StringBuffer(uname);
   }

   public String getGroupName() {
      return gname.toString();
   }

   public void setGroupName(String gname) {
      this.gname = new StringBuffer(gname);
   }

   /**
    * Both the L flag and the fixed marker name are required; an L entry with any other name is
    * returned as an ordinary entry.
    */
   boolean isLongNameEntry() {
      return typeflag == LNMETYPE && name.toString().equals(TLONGLINK);
   }
   
   /**
    * Numbers are shown in octal as they are stored in the header, with the time converted back to
    * seconds.
    */
   public String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("Name:").append(name).append(" Mode:").append(Integer.toOctalString(mode))
            .append(" UID:").append(Integer.toOctalString(uid))
            .append(" GID:").append(Integer.toOctalString(gid))
            .append(" Size:").append(Long.toOctalString(size))
            .append(" Time:").append(Long.toOctalString(mtime / 1000))
            .append(" CheckSum:").append(Long.toOctalString(chksum))
            .append(" Type:").append((char) typeflag)
            .append(" LinkName:").append(linkname)
            .append(" Magic:").append(magic)
            .append(" Version:").append(version)
            .append(" UName:").append(uname)
            .append(" GName:").append(gname)
            .append(" DevMajor:").append(Integer.toOctalString(devmajor))
            .append(" DevMinor:").append(Integer.toOctalString(devminor))
            .append(" Prefix:").append(prefix);
      return buffer.toString();
   }
   
}
