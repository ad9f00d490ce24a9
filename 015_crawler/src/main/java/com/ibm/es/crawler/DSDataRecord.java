/*
 * Holds the state of one crawled item: its URI and a 64-bit hash of it, the target it belongs to,
 * a record type from the RECORD_ constants, two metadata collections, optional separate content,
 * checksum, dates, ACL hash and linguistic settings. A record either starts empty through the
 * no-argument constructor, which builds fresh metadata holders and applies init's defaults, or is
 * derived from a parent through createChild. A derived record copies the parent's target, metadata
 * and settings, and the parent gets flagged as a parent document. Nothing here is synchronized.
 * toString renders the main fields and prints the checksum as lowercase hex.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.utilities.Hash;

import java.util.Iterator;

public class DSDataRecord {
	final public static int RECORD_INVALID = -1;	// invalid record
	final public static int RECORD_NEW = 0;		// new
	final public static int RECORD_CHANGED = 1;	// updated
	final public static int RECORD_DELETE = 2;	// deleted
	final public static int RECORD_EXCLUDED = 3;    // excluded, but need to delete from index
	final public static int RECORD_IGNORED = 4;     // excluded, and don't need to delete from index
	
	private String uriString;

	/**
	 * Normally derived from uriString by setURI(String); setURI(String, long) and setHash store a
	 * caller-given value without checking it against the string.
	 */
	private long uriHash;

	private long targetID;

	private int recordType;

	private int fetchStatus;
	
	private CommonMetadata commonMetadata;

	private Metadata dataSourceMetadata;

	private BinaryContent separateContent;
	
	private boolean contentExcluded; // is content excluded?

	private byte[] checksum; // checksum of the content
	
	/**
	 * Boxed so that null can mean unknown; init and the child constructor both reset it to null.
	 */
	private Long lastModifiedDate;

	private Long aclHash;

	/**
	 * Printed in bytes by toString; init sets 50 * 1024 * 1024 = 52,428,800 and children copy the
	 * parent's value.
	 */
	private int maxMetadataSize;

	/**
	 * Set only by the child constructor; when present, getParentHash reads the hash live from it
	 * instead of using parentHash.
	 */
	private DSDataRecord parent;

	private Long parentHash; // parent document's uri hash

	private boolean parentDocument; // is this data record a parent document?  
	
	private long mappingTargetID;
	
	private boolean pluginEnabled;
	
	private long documentModifiedDate;

	private LinguisticInfo linguisticInfo;
	
	private LinguisticInfo originalLinguisticInfo;

	private long numRelated; // numberOfRelated

	/**
	 * This is the only field with an initializer, and init does not reset it.
	 */
	private boolean deletionNeededWhenExcluded = false;

	// creates a child record inheriting this record's settings
	public DSDataRecord createChild(String uriString) {
		// Passes this record as the parent, so the new record copies this one's settings and this
		// record is flagged as a parent document.
		return new DSDataRecord(this, uriString);
	}

	/**
	 * The metadata holders are created before init runs, because init clears them only when they
	 * are non-null.
	 */
	public DSDataRecord() {
		commonMetadata = new CommonMetadata();
		dataSourceMetadata = new Metadata();
		init();
	}

	/**
	 * parent may be null, and the result is then just an empty record whose URI is set and hashed.
	 */
	public DSDataRecord(DSDataRecord parent, String uriString) {
		// init sets parent to null, so parent must be assigned after this call and not before it.
		this();
		this.parent = parent;
		setURI(uriString);
		if (this.parent != null) {
			// Snapshot of the parent's hash at creation; getParentHash prefers the live parent
			// value over it.
			parentHash = Long.valueOf(this.parent.getHash());
			targetID = this.parent.targetID;
			// Copies field by field into the child's own CommonMetadata rather than sharing the
			// parent's object; values such as the ACLs are passed on exactly as the getters return
			// them.
			CommonMetadata cmEntry = this.parent.getCommonMetadata();
			commonMetadata.setCrawlerID(cmEntry.getCrawlerID());
			commonMetadata.setDataSourceName(cmEntry.getDataSourceName());
			commonMetadata.setDataSourceType(cmEntry.getDataSourceType());
			commonMetadata.setDate(cmEntry.getDate());
			commonMetadata.setNativeACLs(cmEntry.getNativeACLs());
			commonMetadata.setScoreRef(cmEntry.getScoreRef());
			commonMetadata.setSecurityACLs(cmEntry.getSecurityACLs());
			commonMetadata.setSecurityType(cmEntry.getSecurityType());

			// Entries go into the child's own Metadata, so later additions on either record stay
			// separate; the raw Iterator means each element must be cast to Metadata.Entry.
			Iterator iterator = this.parent.getDataSourceMetadata().iterator();
			while (iterator.hasNext()) {
				final Metadata.Entry entry = (Metadata.Entry) iterator.next();
				dataSourceMetadata.add(entry.getKey(), entry.getValue());
			}
			// Content, checksum, date and ACL hash belong to a single document and are not
			// inherited; init already left them null.
			separateContent = null;
			lastModifiedDate = null;
			checksum = null;
			aclHash = null;
			maxMetadataSize = this.parent.maxMetadataSize;
			mappingTargetID = this.parent.mappingTargetID;
			pluginEnabled = this.parent.pluginEnabled;
			// The linguistic info objects are shared by reference with the parent, not copied.
			linguisticInfo = this.parent.linguisticInfo;
			originalLinguisticInfo = this.parent.originalLinguisticInfo;
			numRelated = 1;
			// Side effect on the parent: it stays flagged as a parent document even if the child
			// is later discarded.
			this.parent.setParentDocument(true);
		}
	}

	/**
	 * Resets to the defaults: RECORD_NEW, plugin enabled, one related record and no parent.
	 * targetID, fetchStatus, contentExcluded, mappingTargetID and the linguistic info are not
	 * touched here.
	 */
	private void init() {
		uriHash = 0;
		uriString = null;
		if (commonMetadata != null) {
			commonMetadata.clear();
		}
		if (dataSourceMetadata != null) {
			dataSourceMetadata.clear();
		}
		separateContent = null;
		lastModifiedDate = null;
		checksum = null;
		recordType = RECORD_NEW;
		maxMetadataSize = 50 * 1024 * 1024;
		parentHash = null;
		parent = null;
		parentDocument = false;
		documentModifiedDate = 0;
		pluginEnabled = true;
		aclHash = null;
		numRelated = 1;
	}

	public void clear() {
	}

	public String getURI() {
		return uriString;
	}

	/**
	 * Keeps uriHash consistent with the string by recomputing it through Hash.hash64.
	 */
	public void setURI(String uriString) {
		this.uriString = uriString;
		this.uriHash = Hash.hash64(uriString);
	}

	/**
	 * Takes the given hash as is; nothing checks that it matches uriString.
	 */
	public void setURI(String uriString, long uriHash) {
		this.uriString = uriString;
		this.uriHash = uriHash;
	}

	public long getHash() {
		return uriHash;
	}

	public void setHash(long hash) {
		this.uriHash = hash;
	}

	public long getTargetID() {
		return targetID;
	}

	public void setTargetID(long targetID) {
		this.targetID = targetID;
	}

	public CommonMetadata getCommonMetadata() {
		return commonMetadata;
	}

	public void setCommonMetadata(CommonMetadata entry) {
		this.commonMetadata = entry;
	}

	public Metadata getDataSourceMetadata() {
		return dataSourceMetadata;
	}

	public void setDataSourceMetadata(Metadata entry) {
		this.dataSourceMetadata = entry;
	}

	public boolean hasSeparateContent() {
		return separateContent != null;
	}

	public BinaryContent getSeparateContent() {
		return separateContent;
	}

	public void setSeparateContent(BinaryContent separateContent) {
		this.separateContent = separateContent;
	}

	public byte[] getChecksum() {
		return checksum;
	}

	public void setChecksum(byte[] cksum) {
  	this.checksum = cksum;
	}

	public Long getLastModifiedDate() {
		return lastModifiedDate;
	}

	/**
	 * Boxes the primitive value; the Long overload below accepts null to clear the date.
	 */
	public void setLastModifiedDate(long lastModifiedDate) {
		this.lastModifiedDate = Long.valueOf(lastModifiedDate);
	}

	public void setLastModifiedDate(Long lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public int getMaxMetadataSize() {
		return maxMetadataSize;
	}

	public void setMaxMetadataSize(int maxMetadataSize) {
		this.maxMetadataSize = maxMetadataSize;
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	/**
	 * Prefers the live parent's hash over the stored field. For example, a child made from a
	 * parent hashed 0x10 stores 0x10; if the parent later gets 0x20 through setHash, this returns
	 * 0x20 while parentHash still holds 0x10. With no parent it returns parentHash, which may be
	 * null.
	 */
	public Long getParentHash() {
		if (parent != null) {
			return Long.valueOf(parent.getHash());
		}
		else {
			return parentHash;
		}
	}

	public void setParentHash(long parentHash) {
		this.parentHash = Long.valueOf(parentHash);
	}

	public DSDataRecord getParent() {
		return parent;
	}

	public void setParentHash(Long parentHash) {
		this.parentHash = parentHash;
	}

	/**
	 * Maps nibble values 0 to 15 to lowercase hex digits.
	 */
	final private static char[] HEXCHARS = {
		'0', '1', '2', '3', '4', '5', '6', '7',
		'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	/**
	 * Hash and target ID are printed with Long.toHexString, so a negative value appears as its
	 * 16-digit two's-complement form.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("URI Hash: ");
		sb.append(Long.toHexString(uriHash));
		sb.append("\nTarget ID: ");
		sb.append(Long.toHexString(targetID));
		sb.append("\nURI: ");
		sb.append(uriString);
		sb.append("\nMetadataSize: ");
		sb.append(maxMetadataSize);
		sb.append(" bytes");
		if (commonMetadata != null) {
			sb.append("\nCommon Metadata: ");
			sb.append(commonMetadata.toString());
		}
		if (dataSourceMetadata != null) {
			sb.append("\nData Source Specific Metadata: ");
			sb.append(dataSourceMetadata.toString());
		}
		if (separateContent != null) {
			sb.append("\nSeparate Contents: ");
			sb.append(separateContent.toString());
		}
		if (checksum != null) {
			sb.append("\nChecksum: [ ");
			for (int i = 0; i < checksum.length; i++) {
				// The byte is sign-extended to int before the shift, and masking with 0x0f keeps
				// only the high nibble. For example, byte 0xA7 (-89) becomes 0xFFFFFFA7, shifts to
				// 0x0FFFFFFA and masks to 0xA, giving 'a'; the low nibble 7 gives '7'.
				int hi = ((checksum[i] >>> 4) & 0x0f);
				int lo = (checksum[i] & 0x0f);
				sb.append(HEXCHARS[hi]);
				sb.append(HEXCHARS[lo]);
			}
			sb.append(" ]");
		}
		return sb.toString();
	}

	/**
	 * @return Returns the parentDocument.
	 */
	public boolean isParentDocument() {
		return parentDocument;
	}

	/**
	 * @param parentDocument The parentDocument to set.
	 */
	public void setParentDocument(boolean parentDocument) {
		this.parentDocument = parentDocument;
	}

    /**
	 * @return Returns the fetchStatus.
	 */
	public int getFetchStatus() {
		return fetchStatus;
	}
	
	/**
	 * @param fetchStatus The fetchStatus to set.
	 */
	public void setFetchStatus(int fetchStatus) {
		this.fetchStatus = fetchStatus;
	}	
	
	/**
	 * @return Returns the documentModifiedDate.
	 */
	public long getDocumentModifiedDate() {
		return documentModifiedDate;
	}
	
	/**
	 * @param documentModifiedDate The documentModifiedDate to set.
	 */
	public void setDocumentModifiedDate(long documentModifiedDate) {
		this.documentModifiedDate = documentModifiedDate;
	}

	/**
	 * @return the contentExcluded
	 */
	public boolean isContentExcluded() {
		return contentExcluded;
	}

	/**
	 * @param contentExcluded the contentExcluded to set
	 */
	public void setContentExcluded(boolean contentExcluded) {
		this.contentExcluded = contentExcluded;
	}

	/**
	 * @return Returns whether linguistic plugin is enabled.
	 */
	public boolean isPluginEnabled() {
		return pluginEnabled;
	}

	/**
	 * @param pluginEnabled whether linguistic plugin is enabled.
	 */
	public void setPluginEnabled(boolean pluginEnabled) {
		this.pluginEnabled = pluginEnabled;
	}

	public LinguisticInfo getLinguisticInfo() {
		return linguisticInfo;
	}

	public void setLinguisticInfo(LinguisticInfo linguisticInfo) {
		this.linguisticInfo = linguisticInfo;
	}

	public LinguisticInfo getOriginalLinguisticInfo() {
		return originalLinguisticInfo;
	}

	public void setOriginalLinguisticInfo(LinguisticInfo linguisticInfo) {
		this.originalLinguisticInfo = linguisticInfo;
	}

	public Long getAclHash() {
		return aclHash;
	}
	
	/**
	 * Boxes the value; the Long overload allows null, which init uses to mean no ACL hash.
	 */
	public void setAclHash(long aclHash) {
	  this.aclHash = Long.valueOf(aclHash);
	}
	
	public void setAclHash(Long aclHash) {
	  this.aclHash = aclHash;
	}
	
	public long getMappingTargetID() {
		return mappingTargetID;
	}

	public void setMappingTargetID(long alias) {
		this.mappingTargetID = alias;
	}

	/**
	 * Package-private, unlike its public setter; init and the child constructor both start the
	 * count at 1.
	 */
	long getNumberOfRelated() {
		return numRelated;
	}

	public void setNumberOfRelated(long num) {
		this.numRelated = num;
	}

	public boolean isDeletionNeededWhenExcluded() {
		return deletionNeededWhenExcluded;
	}

	public void setDeletionNeededWhenExcluded(boolean deletionNeededWhenExcluded) {
		this.deletionNeededWhenExcluded = deletionNeededWhenExcluded;
	}

}
