/*
 * Holds one immutable registry entry: a URI hash and target ID, plus an optional parent hash,
 * modification time, checksum, ACL hash, flags, URI and last-accessed time, exposed only through
 * getters.
 */
package com.ibm.es.crawler.cds;

public class CDSRecord {

	/**
	 * Flags are bit masks combined with OR; an excluded parent record has flags 1 | 2 = 3, and a
	 * bit is tested with (flags & MASK) == MASK.
	 */
	static public final short RECORD_EXCLUDED = 1;
	static public final short RECORD_PARENT = 1 << 1;
	static public final short RECORD_NEW = 1 << 4;


	private final long uriHash;
	private final long targetID;
	private final Long parentHash;
	private final Long lastModified;
	private final byte[] checksum;
	private final Long aclHash;
	private final short flags;
	private final Long lastAccessed;
	private final String uri;


	public CDSRecord(long uriHash, long targetID,
			Long parentHash,
			Long lastModified,
			byte[] checksum,
			Long aclHash,
			short flags) {
		// Records built this way return null from getURI and getLastAccessed.
		this(uriHash, targetID, parentHash, lastModified,
				checksum, aclHash, flags, null, null);
	}

	public CDSRecord(long uriHash, long targetID,
			Long parentHash,
			Long lastModified,
			byte[] checksum,
			Long aclHash,
			short flags,
			String uri,
			Long lastAccessed) {
		this.uriHash = uriHash;
		this.targetID = targetID;
		this.parentHash = parentHash;
		this.lastModified = lastModified;
		this.checksum = checksum;
		this.aclHash = aclHash;
		this.flags = flags;
		this.uri = uri;
		this.lastAccessed = lastAccessed;
	}

	public long getHash() {
		return uriHash;
	}

	public long getTargetID() {
		return targetID;
	}

	public Long getParentHash() {
		return parentHash;
	}

	public Long getLastModified() {
		return lastModified;
	}

	/**
	 * Returns the array the constructor received, so changes to it show through this record.
	 */
	public byte[] getCheckSum() {
		return checksum;
	}

	public Long getAclHash() {
		return aclHash;
	}

	public short getFlags() {
		return flags;
	}

	public Long getLastAccessed() {
		return lastAccessed;
	}

	public String getURI() {
		return this.uri;
	}


}
