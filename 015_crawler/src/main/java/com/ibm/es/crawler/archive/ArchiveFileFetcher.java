/*
 * Expands archive files fetched by a wrapped fetcher into one record per archive entry, then hands
 * back the archive's own record, marked excluded, once its entries are used up. hasMoreRecord and
 * nextRecord share the fields record, archive and entry. hasMoreRecord reads ahead the next entry,
 * and nextRecord turns the current entry into a child record whose URI is the parent's URI plus
 * ArchiveEntry query parameters. Callers must alternate hasMoreRecord and nextRecord, because each
 * entry is advanced only in hasMoreRecord, apart from the first, which nextRecord reads itself.
 * The class also acts as the entry filter of each archive it opens, so directories and excluded
 * names are skipped.
 */
package com.ibm.es.crawler.archive;

import com.ibm.es.crawler.BinaryContent;
import com.ibm.es.crawler.DSDataInfo;
import com.ibm.es.crawler.DSDataRecord;
import com.ibm.es.crawler.FetchOperationException;
import com.ibm.es.crawler.Fetcher;
import com.ibm.es.crawler.FetcherAdapter;
import com.ibm.es.crawler.Metadata;
import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.utilities.archive.ArchiveEntry;
import com.ibm.es.crawler.utilities.archive.ArchiveEntryFilter;
import com.ibm.es.crawler.utilities.archive.ArchiveFile;
import com.ibm.es.crawler.utilities.archive.ArchiveFileDescriptor;
import com.ibm.es.crawler.utilities.archive.FilteredArchiveFile;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import com.ibm.es.oss.message.Codes;

/**
 * Fetcher class that fetch the entries of any archived files retrieved from the
 * primary data source
 */
public class ArchiveFileFetcher extends FetcherAdapter implements ArchiveEntryFilter {

	private static Logger logger = LogManager.instance().getLogger(
			ArchiveFileFetcher.class);

    /**
     * Query-parameter prefix that buildURI adds once per nesting level and once for the entry
     * itself.
     */
    private static final String PARAM_ARCHIVE_ENTRY = "ArchiveEntry="; //$NON-NLS-1$

    /**
     * The wrapped fetcher's record whose content is being expanded; null means the next call must
     * fetch a new record from the wrapped fetcher.
     */
    private DSDataRecord record = null;
    /**
     * The open archive for record, or null when no archive is being read; whoever sets it to null
     * must close it first.
     */
    private ArchiveFile archive = null;
    /**
     * Current entry, read ahead either by hasMoreRecord or by the setup step of nextRecord, and
     * consumed by the next nextRecord call.
     */
    private ArchiveEntry entry = null;
    /**
     * Charset used to decode entry names; setDataInfo falls back to ISO-8859-1 when the data
     * source gives none.
     */
    private String charset = null;
    private boolean useEntryDate = false;
    /**
     * Entries larger than this are excluded, and the archive is told to cap entry sizes at the
     * same value.
     */
    private int maxPageLength;

    /**
     * Metadata keys attached to every entry record so the archive type, charset, entry name, size
     * and date travel with the content.
     */
    private static final class ReservedField {
        private static final String ARCHIVE_TYPE = "__$ArchiveType$__";
        private static final String ARCHIVE_CHARSET = "__$ArchiveCharset$__";
        private static final String ENTRY_NAME = "__$EntryName$__";
        private static final String ENTRY_SIZE = "__$EntrySize$__";
        private static final String ENTRY_DATE = "__$EntryDate$__";
    }

    public ArchiveFileFetcher(Fetcher fetcher) {
        super(fetcher);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Initialize/Destroy methods and resource management methods
    public void setDataInfo(DSDataInfo dataInfo, int crawlType,
            long crawlStartTime) throws FetchOperationException,
            CDSRepositoryException {

        logger.entry2(603986349);

        // The base class must be set up before the linguistic and date settings below are read
        // from dataInfo.
        super.setDataInfo(dataInfo, crawlType, crawlStartTime);

        charset = dataInfo.getLinguisticInfo().getCharset();
        if (charset == null || charset.length() == 0) {
            charset = "ISO-8859-1";
        }
        // A date type of 1 makes nextRecord stamp each entry record's common metadata with the
        // entry's own time.
        useEntryDate = (dataInfo.getDateType() == 1);
        maxPageLength = dataInfo.getMaxPageLength();

        logger.exit2(603986349, 0);
    }

    public void connect() throws FetchOperationException {
        logger.entry2(603986350);

        super.connect();
        // Clears any state left from an earlier session so the first nextRecord fetches a fresh
        // record.
        record = null;
        archive = null;

        logger.exit2(603986350, 0);
    }

    public void disconnect() throws FetchOperationException {
        logger.entry2(603986351);

        record = null;
        // Close failures are ignored here, but archive is still nulled in finally so a later call
        // never reuses a half-closed archive.
        if (archive != null) {
            try {
                archive.close();
            } catch (IOException ignored) {
            } finally {
                archive = null;
            }
        }
        super.disconnect();

        logger.exit2(603986351, 0);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Fetcher interfaces
    public boolean hasMoreRecord() throws FetchOperationException,
            CDSRepositoryException {

        logger.entry3(603986352);

        int returnCode = 0;

        // With an open archive, the next entry decides the answer; without one, the wrapped
        // fetcher decides.
        if (archive != null) {
            try {
                entry = archive.getNextEntry(charset);
                if (entry != null) {
                    logger.exit3(603986352, 1);
                    return true;
                }
                // The archive is used up: close it but keep record, and return true so the next
                // nextRecord returns the parent record marked excluded.
                entry = null;
                archive.close();
                archive = null;
                logger.exit3(603986352, 2);
                return true;
            } catch (IOException e) {
                String uri = record != null ? record.getURI() : "";
                logger.warn(new Message(603986352,
                        Codes.ES_WARN_CRWL_ARC_EXTRACT_ERROR, uri, e));
                entry = null;
                try {
                    archive.close();
                } catch (IOException ignored) {
                    logger
                            .warn(new Message(
                                    603986352,
                                    Codes.ES_WARN_CRWL_ARC_CLOSE_ERROR,
                                    uri, ignored));
                } finally {
                    archive = null;
                }
                // After a read failure the archive is dropped and the call falls through to the
                // wrapped fetcher, so the parent record is not returned again.
                returnCode = -1;
            }
        }

        // Reached only without an open archive, so the next nextRecord fetches a new record
        // instead of reusing this one.
        record = null;

        logger.exit3(603986352, returnCode);
        return super.hasMoreRecord();
    }

    public DSDataRecord nextRecord() throws FetchOperationException,
            CDSRepositoryException {

        logger.entry3(603986353);

        int returnCode = 0;

        // A successfully opened archive continues with its first entry below
        setup: if (archive == null && record == null) {
            // Assumes the caller has checked hasMoreRecord first; a null record here would fail on
            // the next line.
            record = super.nextRecord();

            int fetchStatus = record.getFetchStatus();
            if (record.hasSeparateContent()) {
                BinaryContent content = record.getSeparateContent();
                // Only fully or partly fetched content is tried as an archive; any other status
                // returns the record unchanged.
                switch (fetchStatus) {
                    case FETCH_NORMAL:
                    case FETCH_TRUNCATED:
                    case FETCH_CONTENT_TRUNCATED:
                        try {
                            String filename = content.getFilename();
                            String mimetype = content.getMIMEType();
                            // Looks up a descriptor by file name and MIME type; null means the
                            // content is not an archive and the record is returned as it is.
                            ArchiveFileDescriptor desc = registory
                                    .getArchiveFileDescriptor(filename, mimetype);
                            if (desc != null) {
                                FilteredArchiveFile filteredArchive = new FilteredArchiveFile(
                                        desc.createArchiveFile(filename,
                                                mimetype, content
                                                        .getStream()));
                                // Registers this fetcher as the entry filter, so getNextEntry only
                                // yields entries that accept allows.
                                filteredArchive.addFilter(this);

                                archive = filteredArchive;

                                archive.setEntrySizeLimit(maxPageLength);
                                // A broken entry with a known name is logged under its would-be
                                // URI and skipped, while a failure with no entry is rethrown and
                                // handled as an archive read error.
                                archive
                                        .onMalformedEntry(new ArchiveFile.MalformedArchiveEntryAction() {
                                            public void handleMalformedEntry(
                                                    ArchiveEntry entry,
                                                    IOException e)
                                                    throws IOException {
                                                if (entry != null) {
                                                    String uri = (record != null) ? record
                                                            .getURI() : null;
                                                    if (uri == null) {
                                                        uri = "";
                                                    }
                                                    uri = buildURI(uri, entry);
                                                    logger
                                                            .warn(new Message(
                                                                    603986353,
                                                                    Codes.ES_WARN_CRWL_ARC_EXTRACT_ERROR,
                                                                    uri, e));
                                                } else {
                                                    throw e;
                                                }
                                            }
                                        });
                                // Reads the first entry here because hasMoreRecord already ran for
                                // the parent record; an empty archive is closed at once.
                                entry = archive.getNextEntry(charset);
                                if (entry == null) {
                                    archive.close();
                                    archive = null;
                                }

                                // Jumps past the setup block: with an entry, the code below builds
                                // its record; with an empty archive, the parent is returned
                                // excluded.
                                break setup;
                            }
                            logger.exit3(603986353, 1);
                            return record;
                        } catch (IOException e) {
                            String uri = record != null ? record.getURI() : "";
                            logger.warn(new Message(603986353,
                                    Codes.ES_WARN_CRWL_ARC_EXTRACT_ERROR, uri, e));
                            entry = null;
                            if (archive != null) {
                                try {
                                    archive.close();
                                } catch (IOException ignored) {
                                    logger
                                            .warn(new Message(
                                                    603986353,
                                                    Codes.ES_WARN_CRWL_ARC_CLOSE_ERROR,
                                                    uri, ignored));
                                } finally {
                                    archive = null;
                                }
                            }
                            // The archive could not be opened or read, so its content is freed and
                            // the parent record is marked ignored rather than indexed.
                            content.dispose();
                            record.setSeparateContent(null);
                            record.setFetchStatus(FETCH_EXCLUDED);
                            record.setRecordType(DSDataRecord.RECORD_IGNORED);
                            returnCode = -1;
                        }
                        break;
                    default:
                        break;
                }
                logger.exit3(603986353, returnCode);
                return record;
            }

            logger.exit3(603986353, 2);
            return record;
        }

        // The archive of this record was empty or is used up, so the parent record itself is
        // returned, excluded and without content.
        if (archive == null && record != null) {
            if (record.hasSeparateContent()) {
                record.getSeparateContent().dispose();
                record.setSeparateContent(null);
            }
            record.setFetchStatus(FETCH_EXCLUDED);
            record.setRecordType(DSDataRecord.RECORD_EXCLUDED);
            logger.exit3(603986353, 4);
            return record;
        }

        // Reads the entry ahead of the URI check, so an entry whose URI is too long is still
        // consumed.
        ArchiveEntry entry = this.entry;
        String name = entry.getName();
        Long date = new Long(entry.getTime());
        long size = entry.getSize();
        String uri = buildURI(record.getURI(), entry);

        // An entry URI longer than 2048 characters yields the parent record, marked excluded and
        // ignored, in place of the entry.
        if (uri.length() > 2048) {
            logger.warn(new Message(603986353,
                    Codes.ES_WARN_CRWL_ARC_TOO_LONG_URI, uri));
            record.setFetchStatus(FETCH_EXCLUDED);
            record.setRecordType(DSDataRecord.RECORD_IGNORED);
            logger.exit3(603986353, -3);
            return record;
        }
        // newRecord derives the child record from the parent with the entry's URI.
        DSDataRecord result = newRecord(record, uri);

        // Only the entry's time is passed for the change check; an unchanged entry is returned as
        // FETCH_NOT_CHANGED with no content attached.
        if (isChanged(result, date, null, null)) {
            // Oversized entries are still returned, but excluded and without content.
            if (size > maxPageLength) {
                result.setRecordType(DSDataRecord.RECORD_EXCLUDED);
                result.setFetchStatus(FETCH_EXCLUDED);
                if (logger.wouldLog(Logger.LOG_LEVEL_DEBUG)) {
                    logger.debug(603986353,
                            "Ignored content since its size is greater than max.  URI: " + uri);
                }
                return result;
            }

            if (useEntryDate) {
                result.getCommonMetadata().setDate(date);
            }

            Metadata meta = result.getDataSourceMetadata();
            // Records the type of the archive being read, falling back to the type of the entry's
            // parent archive.
            meta.add(ReservedField.ARCHIVE_TYPE,
                    (archive != null) ? archive.getType() : entry.getParent()
                            .getType());
            meta.add(ReservedField.ARCHIVE_CHARSET, charset);
            meta.add(ReservedField.ENTRY_NAME, name);
            meta.add(ReservedField.ENTRY_SIZE, Long.toString(size));
            meta.add(ReservedField.ENTRY_DATE, date.toString());
            try {
                // The content streams straight from the archive, so it must be consumed before
                // hasMoreRecord advances to the next entry.
                BinaryContent content = new BinaryContent(
                        archive.getInputStream(), size, null);
                result.setSeparateContent(content);
            } catch (IOException e) {
                logger
                        .warn(new Message(
                                603986353,
                                Codes.ES_WARN_CRWL_ARC_ENTRY_EXTRACT_ERROR,
                                new Object[] { uri, name }, e));
                // A failure to open the entry stream ends the whole archive: it is closed and the
                // parent record is returned ignored in place of the entry.
                this.entry = null;
                try {
                    archive.close();
                } catch (IOException ignored) {
                    logger.warn(new Message(603986353,
                            Codes.ES_WARN_CRWL_ARC_CLOSE_ERROR, uri,
                            ignored));
                } finally {
                    archive = null;
                }
                if (record.hasSeparateContent()) {
                    record.getSeparateContent().dispose();
                    record.setSeparateContent(null);
                }
                record
                        .setFetchStatus(FETCH_EXCLUDED);
                record.setRecordType(DSDataRecord.RECORD_IGNORED);
                logger.exit3(603986353, -2);
                return record;

            }

            // Marks a changed entry whose content was attached as a normal fetch.
            result.setFetchStatus(FETCH_NORMAL);
            logger.exit3(603986353, 5);
            return result;
        }
        result.setFetchStatus(FETCH_NOT_CHANGED);
        logger.exit3(603986353, 6);
        return result;
    }

    // /////////////////////////////////////////////////////////////////////////
    // ArchiveEntryFilter interface
    public boolean accept(ArchiveEntry entry) {
        // Keeps an entry only if it is not a directory, its name is not an excluded type, and its
        // name alone does not map to an archive descriptor, so nested archives are not returned as
        // entries.
        boolean result = !entry.isDirectory();
        if (result) {
            String name = entry.getName();

            result &= !isExcludibleType(name);
            if (result) {
                result &= registory.getArchiveFileDescriptor(name, null) == null;
            }
        }
        return result;
    }

    // /////////////////////////////////////////////////////////////////////////
    // Utility methods
    private String encode(String name) {
        // UTF-8 is always supported by Java, so the fallback to the raw name is not expected to be
        // taken.
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException ignore) {
        }
        return name;
    }

    private String buildURI(String base, ArchiveEntry entry) {
        String name = entry.getName();
        ArchiveEntry[] ancestors = entry.getPath();
        StringBuffer buffer = new StringBuffer(base);

        // A base URI that already has a query gets & before the new parameters, and one without
        // gets ?.
        if (base.lastIndexOf('?') != -1) {
            buffer.append('&');
        } else {
            buffer.append('?');
        }

        // Each element of entry.getPath() is appended in array order; ancestor names are appended
        // without URL encoding.
        if (ancestors != null && ancestors.length > 0) {
            for (int index = 0; index < ancestors.length; index++) {
                buffer
                        .append(PARAM_ARCHIVE_ENTRY)
                        .append(ancestors[index].getName())
                        .append('&');
            }
        }
        // Only the entry's own name is URL-encoded.
        buffer.append(PARAM_ARCHIVE_ENTRY).append(encode(name));

        return buffer.toString();
    }

}
