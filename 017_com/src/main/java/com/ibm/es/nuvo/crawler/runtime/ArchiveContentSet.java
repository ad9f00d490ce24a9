/*
 * Walks an archive body and serves each non-directory entry as a content of its own.
 * getArchiveContentSet builds the set, or returns null when the content has no body or
 * ArchiveFileRegistry knows no archive type for it. Callers must call next() before getURI,
 * getLastModified or getContent, because all three read the entry that next() last moved to.
 * close() closes the archive.
 */
package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.Content;
import com.ibm.es.nuvo.crawler.adapter.ContentBody;
import com.ibm.es.nuvo.crawler.adapter.ContentSet;
import com.ibm.es.nuvo.crawler.adapter.SimpleBuilder;
import com.ibm.es.nuvo.crawler.adapter.SimpleContent;
import com.ibm.es.nuvo.util.archive.ArchiveEntry;
import com.ibm.es.nuvo.util.archive.ArchiveFile;
import com.ibm.es.nuvo.util.archive.ArchiveFileDescriptor;
import com.ibm.es.nuvo.util.archive.ArchiveFileRegistry;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The entries of an archive document (tar, tgz, zip: the types of ArchiveFileRegistry) as
 * contents of their own, each under the archive's URI with "?ArchiveEntry=" and the encoded entry
 * name (the form that ArchiveEntryContent and FSURIUtil read). Directory entries are skipped.
 */
public class ArchiveContentSet extends ContentSet {

	private static final String ARCHIVE_TAG = "?ArchiveEntry=";

	private final String archiveUri;
	private final long lastModified;
	private final ArchiveFile archive;
	private ArchiveEntry entry;

	/**
	 * @return the entries of the content when its body is an archive, else null
	 */
	public static ArchiveContentSet getArchiveContentSet(String uri, Content content) throws AdapterException {
		if (content == null || !content.hasBody()) {
			return null;
		}
		ContentBody body = content.getBody();
		// The archive type is chosen from the body's file name; when the body has none, the URI is
		// matched instead, so a URI ending in ".zip" can still be found.
		String name = body.getFilename() != null ? body.getFilename() : uri;
		ArchiveFileDescriptor descriptor = new ArchiveFileRegistry().getArchiveFileDescriptor(name,
				body.isKnownMimetype() ? body.getMimetype() : null);
		if (descriptor == null) {
			return null;
		}
		try {
			ArchiveFile archive = descriptor.createArchiveFile(uri, body.getMimetype(), body.getStream());
			// An undated content gives 0, which getLastModified falls back to for entries with no
			// time of their own.
			long date = content.getDate() != null ? content.getDate().getTime() : 0L;
			return new ArchiveContentSet(uri, date, archive);
		} catch (IOException e) {
			throw new AdapterException(e);
		}
	}

	private ArchiveContentSet(String uri, long lastModified, ArchiveFile archive) {
		this.archiveUri = uri;
		this.lastModified = lastModified;
		this.archive = archive;
	}

	@Override
	public boolean next() throws AdapterException {
		try {
			// Skips directory entries; once getNextEntry gives null, next() returns false, and
			// callers must not read the entry after that.
			do {
				entry = archive.getNextEntry();
			} while (entry != null && entry.isDirectory());
			return entry != null;
		} catch (IOException e) {
			throw new AdapterException(e);
		}
	}

	@Override
	public String getURI() {
		try {
			// Form-encodes the entry name so spaces and slashes don't break the URI; for example,
			// "a b/c.txt" becomes "a+b%2Fc.txt".
			return archiveUri + ARCHIVE_TAG + URLEncoder.encode(entry.getName(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return archiveUri + ARCHIVE_TAG + entry.getName();
		}
	}

	@Override
	public long getLastModified() {
		// An entry time of 0 or less counts as unknown, so the archive's date is used instead.
		return entry.getTime() > 0 ? entry.getTime() : lastModified;
	}

	@Override
	public Content getContent() throws AdapterException {
		SimpleContent content = SimpleBuilder.newContent();
		try {
			// getInputStream takes no entry argument, so the body is read from the archive at its
			// current entry; read it fully before the next call to next().
			content.createBody(archive.getInputStream(), entry.getName());
		} catch (IOException e) {
			throw new AdapterException(e);
		}
		content.addField("filename", entry.getName());
		return content;
	}

	@Override
	public void close() throws AdapterException {
		try {
			archive.close();
		} catch (IOException e) {
			throw new AdapterException(e);
		}
	}
}
