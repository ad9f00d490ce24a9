package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class Utils {

	private static final String copyright = "Example Confidential OCO Source Materials"
			+ " Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights"
			+ " Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	static final String[] TAXONOMY_FILE_NAME_LIST = {
			"CategoryInfoTable",
			"FatherSon",
			"LabelToOrdinal",
			"CompactL2O",
			"LabelRepository"
	};

	public static String extractRootDimFromFacet(String facetName) {
		String rootDimName;
		int pos = facetName.indexOf("\uf749");
		if (pos < 0)
			rootDimName = facetName;
		else
			rootDimName = facetName.substring(0, pos);
		return rootDimName;
	}
	
	static void updateMetaData(File taxonomyRoot, int currentGeneration) throws IOException {
	  File metaFile = new File(taxonomyRoot, "metainfo.ini");
	  Properties prop = null;
	  FileOutputStream fos = null;
	  
	  try {
		prop = new Properties();
		prop.put("currentGen", Integer.toString(currentGeneration));
		fos = new FileOutputStream(metaFile);
		prop.store(fos, "Generated file, do not edit. ");
	  } finally {
		if (fos != null) fos.close();
	  }
	}
	
	static int readMetaDataFile(File taxonomyRoot) throws TaxonomyIndexerException {
	  int ret = 0;
	  File metaFile = new File(taxonomyRoot, "metainfo.ini");
	  if (!metaFile.exists()) return ret;
	  
	  Properties prop = null;
	  FileInputStream fis = null;
	  try {		          
		  prop = new Properties();
	      fis = new FileInputStream(metaFile);
	      prop.load(fis);
	  } catch (IOException e) {
		  Message msg = new Message("I0024E.TAXONOMY_FILE_MISSING");
		  msg.addArgument(metaFile.getAbsolutePath());
		  throw new TaxonomyIndexerException(msg);
	  } finally {
		  if (fis != null) {
			  try { fis.close(); } catch (IOException e) {}
		  }
	  }
	  String intString = prop.getProperty("currentGen");
	  try {
		  ret = Integer.parseInt(intString);
	  } catch (NumberFormatException ex) {
		  Message msg = new Message("I0027E.TAXONOMY_INTERNAL_ERROR");
		  msg.addArgument("metaInfo file " + metaFile.getAbsolutePath() +
				  " contains invalid number for property: "
				  + "currentGen"
				  + ": " + ex.toString());
		  throw new TaxonomyIndexerException(msg);
	  }
	  return ret;
		  
	}

	static int addRootIfNeeded(CategoryInfoTableWriter cit, LabelToOrdinal l2o, String rootName)
			throws TaxonomyIndexerException {
		try {
			int rootOrdinal = 0;
			if (l2o.getOrdinal(rootName) == TaxonomyConstants.INVALID_ORDINAL) {
				if (l2o.getNextOrdinal() != 0) {
					// The root is missing but ordinals were already allocated:
					// the index has become corrupted.
					Message msg = new Message(
					    "I0025E.TAXONOMY_INDEX_META_CORRUPT");
					msg.addArgument(l2o.getFileName());
					msg.addArgument(l2o.getNextOrdinal());
					msg.addArgument(0L);
					throw new TaxonomyIndexerException(msg);
				}
				// write a root node into each new taxonomy
				l2o.addLabel(rootName, rootOrdinal);
				cit.writeEntry(-2, -1L);
			}
			return rootOrdinal;
		} catch (IOException ioe) {
			Message msg = new Message(
					"I0027E.TAXONOMY_INTERNAL_ERROR");
			msg.addArgument("I/O error reading LabelToOrdinal: ");
			throw new TaxonomyIndexerException(msg, ioe);
		}
	}

	/**
	 * @param srcDir directory for source file
	 * @param destDir directory to write targete file
	 * @param filename
	 * @param internalBuf buffer to use (can be null)
	 * @param throwIfMissing if true, *will* throw exception if source file doesn't exist
	 * @throws TaxonomyIndexerException
	 */
	public static void copyFile(File srcDir, File destDir, 
			String filename, byte[] internalBuf, boolean throwIfMissing)
			throws TaxonomyIndexerException {
		File destFile = null;
		byte[] buf = internalBuf;
		try {
			if (buf == null)
				buf = new byte[4096];
			File f = new File(srcDir, filename);
			if (!f.exists()) {
				if (throwIfMissing) {
					Message msg = new Message(
							"I0031E.TAXONOMY_COPY_FILE_MISSING");
					msg.addArgument(f.getAbsolutePath());
					throw new TaxonomyIndexerException(msg);
				}
				return; // successful return; we didn't need to do anything!
			}
			destFile = new File(destDir, filename);
			FileInputStream fis = new FileInputStream(f);
			FileOutputStream fos = new FileOutputStream(destFile);
			int amt;
			while ((amt = fis.read(buf)) > 0)
				fos.write(buf, 0, amt);
			fos.close();
			fis.close();
			return;
		} catch (IOException ioe) {
			Message msg = new Message(
					"I0030E.TAXONOMY_NEW_GENERATION");
			if (destFile != null) {
				msg.addArgument(destFile.getAbsolutePath());
			} else {
				msg.addArgument(filename);
			}
			throw new TaxonomyIndexerException(msg, ioe);
		}
	}
}
