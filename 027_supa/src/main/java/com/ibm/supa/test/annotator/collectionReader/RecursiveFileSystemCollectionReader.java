package com.ibm.supa.test.annotator.collectionReader;

import com.ibm.supa.annotator.util.LogUtil;
import com.ibm.supa.test.annotator.consts.ConfigConsts;
import com.ibm.supa.type.InputDocInfo;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.CASException;
import org.apache.uima.collection.CollectionException;
import org.apache.uima.collection.CollectionReader_ImplBase;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.DocumentAnnotation;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.util.Progress;
import org.apache.uima.util.ProgressImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * {@link CollectionReader} implementation used to handle a recursive structure of files for the indexer
 */
public class RecursiveFileSystemCollectionReader extends CollectionReader_ImplBase {

	/** CVS folder name */
	private static final String TEAM_FOLDER = "CVS";

	/**
	 * Filled once by initialize and never changed afterwards. getNext walks it through
	 * mCurrentIndex. Entries are in depth-first order, and within each directory they follow
	 * listFiles order, which is not sorted.
	 */
	private ArrayList<File> mFiles;
	private String mEncoding;
	private String mLanguage;
	private int mCurrentIndex;
	private String mInputPath;
	private String mFileType;

	private static Logger sLogger = Logger.getLogger(LogUtil.getLogName(RecursiveFileSystemCollectionReader.class));

	/**
	 * @see com.ibm.uima.collection.CollectionReader_ImplBase#initialize()
	 */
	public void initialize() throws ResourceInitializationException {

		// get Configuration Parameter settings
		File dirOrFile = new File(((String) getConfigParameterValue("InputPath")).trim());

		mEncoding = (String) getConfigParameterValue("Encoding");
		mLanguage = (String) getConfigParameterValue("Language");
		mFileType = (String) getConfigParameterValue("fileType");

		mCurrentIndex = 0;

		// if the path does not exist, throw exception
		if (!dirOrFile.exists()) {
			throw new ResourceInitializationException("directory_not_found",
					new Object[] { "InputPath", this.getMetaData().getName(), dirOrFile.getPath() });
		}
		// get list of files from directory

		mFiles = new ArrayList<File>();

		// A single file gives a one-entry list. A path that is neither a file nor a directory
		// leaves the list empty, so hasNext is false at once.
		if (dirOrFile.isFile()) {
			mInputPath = dirOrFile.getPath();
			mFiles.add(dirOrFile);
		} else if (dirOrFile.isDirectory()) {
			mInputPath = dirOrFile.getPath();
			collectFilesrecursively(dirOrFile);
		}
	}

	/**
	 * gathers all the files in the directory stucture
	 *
	 * @param pRoot -
	 *            Root of the directory structure
	 */
	private void collectFilesrecursively(File pRoot) {

		// Subdirectories are expanded as soon as they are met, so their files come before later
		// siblings.
		File[] files = pRoot.listFiles();

		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				if (!filterOutDir(files[i])) {
					collectFilesrecursively(files[i]);
				}
			} else {
				mFiles.add(files[i]);
			}
		}
	}

	/**
	 * determine if we should take this directory into account
	 *
	 * @param pFile
	 * @return true if the directory is skipped
	 */
	private boolean filterOutDir(File pFile) {
		String dirName = pFile.getName();

		// Only directories are filtered: hidden dot folders and CVS in any letter case are
		// skipped. Dot files and files named CVS are still collected.
		if (dirName.startsWith(".") || dirName.equalsIgnoreCase(TEAM_FOLDER)) {
			return true;
		}

		return false;
	}

	/**
	 * @see com.ibm.uima.collection.CollectionReader_ImplBase#hasNext()
	 */
	public boolean hasNext() {
		if (mCurrentIndex < mFiles.size()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @see com.ibm.uima.collection.CollectionReader_ImplBase#getNext(com.ibm.uima.cas.CAS)
	 */
	public void getNext(CAS aCAS) throws IOException, CollectionException {

		JCas jcas;
		try {
			jcas = aCAS.getJCas();
		} catch (CASException e) {
			throw new CollectionException(e);
		}

		// open input stream to file
		File file = mFiles.get(mCurrentIndex++);
		FileInputStream fis = new FileInputStream(file);

		try {
			// put document in CAS
			if (getCasInitializer() != null) {
				getCasInitializer().initializeCas(fis, aCAS);
			} else {
				// The whole file is read into one buffer sized from its length in bytes.
				byte[] contents = new byte[(int) file.length()];
				fis.read(contents);
				String text;
				// Without an Encoding parameter, the platform default charset decodes the bytes.
				if (mEncoding != null) {
					text = new String(contents, mEncoding);
				} else {
					text = new String(contents);
				}
				jcas.setDocumentText(text);
			}
		} finally {
			if (fis != null)
				fis.close();
		}

		// also store location of source document in CAS. This information is
		// critical if downstream analytics intend to do their own processing
		// of the input document (e.g. a Categorizer).
		DocumentAnnotation docAnnotation = (DocumentAnnotation) jcas.getDocumentAnnotationFs();

		if (mLanguage != null) {
			docAnnotation.setLanguage(mLanguage);
		}

		InputDocInfo srcDocInfo = new InputDocInfo(jcas);
		srcDocInfo.setUri(file.getCanonicalFile().toURL().toString());
		srcDocInfo.setOffsetInSource(0);
		// Size counts bytes, while the end below counts characters of the decoded text. In UTF-8,
		// a file holding "aé" has size 3 but end 2.
		srcDocInfo.setDocumentSize((int) file.length());
		srcDocInfo.setBegin(0);
		srcDocInfo.setEnd(docAnnotation.getEnd());

		// Get relative path: document path minus input path
		String relativePath = getRelativePath(file);
		srcDocInfo.setRelativePath(relativePath);
		srcDocInfo.setFileType(mFileType);
		srcDocInfo.addToIndexes();
	}

	/**
	 * @see com.ibm.uima.collection.CollectionReader_ImplBase#close()
	 */
	public void close() throws IOException {
	}

	/**
	 * @see com.ibm.uima.collection.base_cpm.BaseCollectionReader#getProgress()
	 */
	public Progress[] getProgress() {
		// Progress is counted in files, not bytes.
		return new Progress[] { new ProgressImpl(mCurrentIndex, mFiles.size(), "entities"), };
	}

	/**
	 * @return the number of collected files
	 */
	public int getNumberOfDocuments() {
		return mFiles.size();
	}

	/**
	 * Strips the input path from the document path. For input "/data/src" and document
	 * "/data/src/a/B.java" the result is "a/B.java". A single-file input yields "". A document
	 * outside the input path is logged and also yields "".
	 */
	private String getRelativePath(File inputDoc) {
		String docPath = inputDoc.getPath();
		if (!docPath.startsWith(mInputPath)) {
			sLogger.warning("Unexpected document path '" + docPath + ", doesn't contain the inputDir path '" + mInputPath
					+ "'");
			return "";
		}

		String result = docPath.substring(mInputPath.length());
		// Only one leading separator is removed.
		if (result.startsWith(ConfigConsts.FILE_SEPARATOR)) {
			return result.substring(1);
		} else {
			return result;
		}
	}

}
