/*
 * Wraps one AFP document from an original content set and presents it as PDF. The static factory
 * builds an instance only when the URI is AFP and the contents are not already wrapped. It returns
 * null when construction throws one of the caught exceptions. The constructor picks a display name
 * from the URI and converts the body through the shared AFPHandler into an in-memory PDF body.
 * Hash, last-modified time and URI come from the original set and URI, and next() yields a single
 * item.
 */
package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.Content;
import com.ibm.es.nuvo.crawler.adapter.ContentBody;
import com.ibm.es.nuvo.crawler.adapter.ContentSet;
import com.ibm.es.nuvo.crawler.adapter.SimpleBuilder;
import com.ibm.es.nuvo.crawler.adapter.SimpleContent;
import com.ibm.es.nuvo.crawler.adapter.file.FileAclHandler;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;
import com.ibm.es.nuvo.util.uri.FSURIUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AFPContentSet extends ContentSet {


	private String orginalUri;
	private ContentSet orginalContents;
	private boolean nextWasInvoked;
	private File pdfFile;
	private static final boolean useTempPdfForFileSys = true;
	private AFPOrigin afpOrigin;
	private String afpFileName;
	private SimpleContent newContent;

	private enum AFPOrigin {NOTES, FILESYS}

	private static final class AFPContentIsEmptyException extends ExtendedException {
		private static final long serialVersionUID = -4576569236742201092L;

		private AFPContentIsEmptyException() {
			super("AFP content is empty");

		}
	} 

	/**
	 * The method returns AFPContentSet if it possibly. If couldn't, the method return null.
	 * @param uri
	 * @param content
	 * @param contents
	 * @return
	 */
	public static AFPContentSet getAFPContentSet(String uri, Content content, ContentSet contents) {

		// on input the contents is an original contents. but  in recursion it can be AFPContentSet
		if ((!(contents instanceof AFPContentSet)) && (AFPHandler.isAFP(uri))) {
			// The check on contents keeps a wrapped set from being wrapped a second time when the
			// factory is reached again with its own output.
			AFPContentSet set = null; 

			try {
				set = new AFPContentSet(uri, content, contents);
				return set;
			}
			catch(AdapterException ex){}
			catch(DataBufferException ex){}
			catch(AFPHandler.AFPConversionNotSupportedException ex){}
			catch(AFPContentIsEmptyException ex) {}
			catch(AFPHandler.AFPConversionException ex) {}
			catch(IOException ex) {}
			catch(InterruptedException ex) {}
		} 

		// Reached for non-AFP URIs, already-wrapped sets, or when the constructor threw one of the
		// exceptions caught above.
		return null;
	}

	/**
	 * Requires content with a body, otherwise it throws AFPContentIsEmptyException. getAFPHandler
	 * throws before anything else when conversion is disabled or not configured.
	 */
	private AFPContentSet(String uri, Content content, ContentSet contents) throws AdapterException, DataBufferException, IOException, AFPContentIsEmptyException, InterruptedException, AFPHandler.AFPConversionException, AFPHandler.AFPConversionNotSupportedException {
		AFPHandler afpHandler = AFPHandler.getAFPHandler();
		nextWasInvoked = false;
		this.orginalUri = uri;
		this.orginalContents = contents;
		InputStream afpInputStream = null;
		String pdfDirPath = null;
		if (content.hasBody()) {
			ContentBody body = content.getBody();
			// A ContentBodyImpl is read through its data buffer's stream; any other body supplies
			// its stream directly.
			if (body instanceof SimpleContent.ContentBodyImpl) afpInputStream = ((SimpleContent.ContentBodyImpl)body).getDataBuffer().getInputStream();
			else afpInputStream = body.getStream();

			String tempDir = GlobalConfiguration.getConfiguration().getTempDirectory();
			pdfDirPath = tempDir + File.separator + "supa" + File.separator + "afp_pdf_conv";

			if (uri.startsWith("file:")) {
				afpOrigin = AFPOrigin.FILESYS;
				File originalFile = FSURIUtil.getFileObject(uri);
				// Strips the extension from the file name, e.g. "report.afp" gives "report"; isAFP
				// has already required the URI to end in ".AFP", ignoring case.
				afpFileName = originalFile.getName().substring(0, originalFile.getName().lastIndexOf("."));	
			} else if (uri.startsWith("Notes:") && (uri.contains("?NotesEntry"))) {
				if (uri.contains("&ArchiveEntry=")) {

					// For archive entries the name is the text between the last "/" and the last
					// ".", e.g. ".../x/doc.afp" gives "doc".
					int lastSlash = uri.lastIndexOf("/");
					int lastDot = uri.lastIndexOf(".");

					// the name does not contain "/"
					afpFileName = uri.substring(lastSlash + 1,lastDot);
				}
				else {
					// Otherwise the name is the text after the last "=", e.g. "...=doc.afp" gives
					// "doc".
					int lastEq = uri.lastIndexOf("=");
					int lastDot = uri.lastIndexOf(".");

					afpFileName = uri.substring(lastEq + 1,lastDot);
				}
				afpOrigin = AFPOrigin.NOTES;				
			} else {
				// Other URI schemes are rejected, so the factory returns null for them.
				throw new AFPHandler.AFPConversionException();
			}


			// With pdfIsTemp true the handler deletes the PDF file after copying it into memory.
			boolean pdfIsTemp = true;
			if (afpOrigin == AFPOrigin.FILESYS) {
			}
			afpHandler.converAFPISToPDF(afpInputStream, afpFileName, pdfDirPath, pdfIsTemp);

			// Under pdfIsTemp this refers to a file the handler has already deleted; the content
			// uses the in-memory stream.
			pdfFile = afpHandler.getConvertedPDFFile();



			newContent = SimpleBuilder.newContent();
			// The handler is shared, so its getters return the latest conversion and are read
			// straight after it.
			newContent.createBody(afpHandler.getConvertedPDFIS(),afpFileName);
			newContent.addField("filename",afpFileName);
		} else {
			throw new AFPContentIsEmptyException();
		} 	
	}


	@Override
	public Content getContent() throws AdapterException {
		return newContent;
	}

	@Override
	public long getHash() {
		if (afpOrigin == AFPOrigin.FILESYS) {
		}
		return orginalContents.getHash();
	}

	synchronized FileAclHandler getAclHandler(final File f) throws AdapterException {
		return new FileAclHandler(f);
	}

	public String getDocTitle() { 
		return afpFileName;
	}

	@Override
	public long getLastModified() {
		if (afpOrigin == AFPOrigin.FILESYS) {
		}
		return orginalContents.getLastModified(); 
	}

	@Override
	public String getURI() {
		if (afpOrigin == AFPOrigin.FILESYS) {
		}
		return orginalUri;
	}

	@Override
	public boolean next() throws AdapterException {
		// The first call returns true and every later call returns false, so iteration sees
		// exactly one content.
		if (!nextWasInvoked) {
			nextWasInvoked = true;
			return true;
		} else {
			return false;
		}
	}

	public static boolean isUseTempPdfForFileSys() {
		return useTempPdfForFileSys;
	}

}
