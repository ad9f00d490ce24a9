package com.ibm.es.wc.arc;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.crawler.utilities.archive.ArchiveEntry;
import com.ibm.es.crawler.utilities.archive.ArchiveEntryFilter;
import com.ibm.es.crawler.utilities.archive.ArchiveFile;
import com.ibm.es.crawler.utilities.archive.ArchiveFileDescriptor;
import com.ibm.es.crawler.utilities.archive.ArchiveFileRegistory;
import com.ibm.es.wc.cfg.ws.WebSpace;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.sql.CrawlRec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.ibm.es.oss.message.Codes;

public class ArchiveEntryProcessor implements ArchiveEntryFilter {

//
// Attributes
//
	private static Logger logger = LogManager.instance().getLogger(
	ArchiveEntryProcessor.class);
	private CURL parentUrl;
	private CrawlRec parent;
	private String mimeType;
	private String encoding;

	//variable
	private ArchiveFile archiveFile;
	private WebSpace spcae;
	private List<CrawlRec> entries;
	//manager
	private ArchiveEntryManager manager;
	private Iterator entryIterator;

	/**
	 * Extracts the entries of a supported archive file.
	 *
	 * @param url
	 *            instance of CURL referencing the archive file; if null
	 *            nothing is processed
	 * @param cr
	 *            instance of CrawlRec related to the URL; if null or without
	 *            content nothing is processed
	 * @param space
	 *            instance of active WebSpace, used to filter archive entries
	 * @param encoding
	 *            the encoding to use, if null utf-8 will be used
	 * @param mgr
	 *            manager keeping track of the stored archive entries
	 * @throws WebCrawlerException if the archive cannot be processed
	 */
	public ArchiveEntryProcessor(CURL url, CrawlRec cr,
			WebSpace space, String encoding, ArchiveEntryManager mgr)
			throws WebCrawlerException {
		int fid = 1073744050;

		if (url == null || cr == null || cr.getContent() == null) {
			return;
		}

		this.parentUrl = url;
		this.spcae = space;

		this.mimeType = cr.getContentTypeLC();
		this.parent = cr;

		this.manager = mgr;

		if (encoding != null)
			this.encoding = encoding;
		else
			this.encoding = "utf-8";

		ArchiveFileDescriptor descriptor = getDescriptor(url, this.mimeType);
		//		 init member variables
		archiveFile = null;

		if (descriptor != null) {
			try {
				// Create a new referenced archiver
				archiveFile = descriptor.createArchiveFile(url.getPath(),
						mimeType, new ByteArrayInputStream(cr.getContent()));
				// process archive, extract information about containing documents
				process();
			} catch (IOException ioe) {
				Message msg = new Message(fid, Codes.ES_WARN_CRWL_ARC_EXTRACT_ERROR, url
						.toString(), ioe);

				throw new ArchiveFileHandleException(msg);
			} catch (InterruptedException ie) {
				Message msg = new Message(fid, Codes.ES_WARN_CRWL_ARC_EXTRACT_ERROR, url
						.toString(), ie);

				throw new ArchiveFileHandleException(msg);
			} catch (SQLException sqle) {

				Object[] params = { "ARCHIVEDATA",
						String.valueOf(sqle.getErrorCode()),
						String.valueOf(sqle.getSQLState()) };

				Message msg = new Message(fid, Codes.ES_ERR_WC_DERBY_ERROR, params,
						sqle);

				logger.error(msg);

				WebCrawlerException wce = new WebCrawlerException(msg);

				Ant.instance().getAntStatus().addMessageStatus(wce);

				msg = new Message(fid, Codes.ES_WARN_CRWL_ARC_EXTRACT_ERROR, url.toString());

				throw new ArchiveFileHandleException(msg);

			} catch (Throwable t) {
				Message msg = new Message(fid, Codes.ES_WARN_CRWL_ARC_EXTRACT_ERROR, url
						.toString(), t);

				throw new ArchiveFileHandleException(msg);
			}
		}
	}

//
// Methods
//

	private void process()throws IOException,
	InterruptedException, SQLException,WebCrawlerException{
		entries = new ArrayList<CrawlRec>();
		Map<String,CrawlRec> oldEntry = manager.getEntries(parentUrl);

		if(oldEntry==null){
			oldEntry = new HashMap<String, CrawlRec>();
		}

		HashMap<CURL,CrawlRec> updatedEntries = new HashMap<CURL,CrawlRec>();

		while (true) {
			ArchiveEntry entry = archiveFile.getNextEntry(encoding);

			if (entry == null)
				break;
			// Filter on spezial sub files
			if (isExclusive(entry.getName()) || !accept(entry))
				continue;

			CrawlRec rec = null;

			CURL url = getEntryURL(entry.getName());

			rec = oldEntry.remove(url.toString());

			if(rec==null){
				rec = new CrawlRec();
			}

			// read entry from  archiveFile, can be null
			byte[] content = readStreamToByteArray();
			if(content==null || content.length==0)
				continue;

			rec.setURL(url);
			rec.setContent(content);
			int time = (int) (entry.getTime() / 1000);
			rec.setCreationDate(time);
			rec.setLastModifiedDate(time);
			rec.setNewHTTPStatus(200);
			rec.setCompressed(false);
			rec.setCrawlDate(parent.getCrawlDate());
			rec.setEncoding(encoding);
			rec.setEncodingKnown(false);
			rec.setContentLanguage(parent.getContentLanguage());
			rec.setContentLanguageKnown(false);
			rec.metadataProcessingForArchiveEntry();

			rec.generateNewFingerprint();

			if(rec.getOldFingerprint()==rec.getNewFingerprint()&&parent.getOldFingerprint()!=0)
				continue;

			updatedEntries.put(url, rec);
		}

		if(updatedEntries.size()>0){
			Iterator<CURL> iterator = updatedEntries.keySet().iterator();

			while(iterator.hasNext()){
				CURL url = iterator.next();

				CrawlRec rec = updatedEntries.get(url);

				addEntry(url, rec);
			}

		}

		// entries left over are no longer in the archive
		if(oldEntry.size()>0){
			Iterator<String> iterator = oldEntry.keySet().iterator();

			while(iterator.hasNext()){
				String removedURL = iterator.next();

				CrawlRec rec = oldEntry.get(removedURL);

				rec.setNewHTTPStatus(404);

				rec.setContent(null);

				addEntry(new CURL(removedURL), rec);
			}
		}

		manager.commit();

		entryIterator = entries.iterator();
	}

	private void addEntry(CURL url,CrawlRec rec)throws InterruptedException,SQLException,WebCrawlerException{
		manager.put(url, rec, parent.getURL());

		entries.add(rec);
	}



	public CrawlRec next() {
		CrawlRec cr = null;

		if(entryIterator!=null && entryIterator.hasNext())
			cr = (CrawlRec) entryIterator.next();

		return cr;
	}

	private byte[] readStreamToByteArray() throws IOException {
		InputStream inputStream = archiveFile.getInputStream();

		ByteArrayOutputStream os = new ByteArrayOutputStream();

		// Write data to the output stream
		byte[] buffer = new byte[4096];
		int l;

		while ((l = inputStream.read(buffer)) > 0)
			os.write(buffer, 0, l);

		// Sometimes the output stream was zero bytes long, because of null streams in the container.
		if (os.size() == 0)
			return null;

		return os.toByteArray();
	}


	public static boolean isArchive(CURL url,String mimeType)  {
		return getDescriptor(url,mimeType)!=null;
	}

	// PRIVATE - STATIC METHODS
	private static ArchiveFileDescriptor getDescriptor(CURL url,String mimeType) {

		ArchiveFileRegistory fileRegistory = new ArchiveFileRegistory();

		return fileRegistory.getArchiveFileDescriptor(url.toString(),mimeType);
	}

	private static ArchiveFileDescriptor getDescriptor(String name) {

		ArchiveFileRegistory fileRegistory = new ArchiveFileRegistory();

		return fileRegistory.getArchiveFileDescriptor(name,"");
	}

	public boolean accept(ArchiveEntry entry) {

		String name = entry.getName();
		if(getDescriptor(name)!=null)
			return false;

		CURL url = getEntryURL(name);

		return (spcae==null?true:!spcae.isExcluded(url));
	}

	private CURL getEntryURL(String name){
		StringBuffer buffer = new StringBuffer();
		String parentURLStr = parentUrl.toString();
		buffer.append(parentURLStr);

		if(parentURLStr.lastIndexOf('?')!=-1)
			buffer.append("&ArchiveEntry=");
		else
			buffer.append("?ArchiveEntry=");

		buffer.append(name.replaceAll("#", "%23"));

		CURL url = new CURL(buffer.toString());
		url.downstreamString();

		return url;
	}

	/**
	 * Check if a give filename points to a supported compressed archive, do not
	 * take mime/type into account
	 *
	 * @param filename
	 *            name of the file to be check for archive
	 * @return true if a exclusive file else false
	 */

	private boolean isExclusive(String filename) {
		boolean rc = false;

		if (filename == null)
			return true;

		String filenameLC = filename.toLowerCase();

		// try to analyze by file ending
		if (filenameLC.endsWith(".tar"))
			rc = true;
		else if (filenameLC.endsWith(".tar.gz") || filenameLC.endsWith(".tgz"))
			rc = true;
		else if (filenameLC.endsWith(".zip"))
			rc = true;
		else
			rc = false;

		return rc;
	}

}
