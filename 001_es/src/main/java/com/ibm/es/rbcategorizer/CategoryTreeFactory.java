package com.ibm.es.rbcategorizer;

import com.ibm.es.oss.BaseException;

import java.io.File;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import com.ibm.es.oss.message.Codes;

/**
 * Loads the rule-based category tree (CategoryTree.xml) of a session's configuration directory and
 * keeps the parsed tree per directory. A tree that cannot be parsed is rejected.
 */
public class CategoryTreeFactory {
	public static final String CATEGORY_FILE = "CategoryTree.xml";
	private static final int functionId = 0;
	private static CategoryTreeFactory instance = new CategoryTreeFactory();
	private Hashtable trees = new Hashtable();

	public static CategoryTreeFactory getInstance() {
		return instance;
	}

	public Document loadTree(String configDir) throws BaseException {
		File f = new File(configDir, CATEGORY_FILE);
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
			trees.put(configDir, doc);
			return doc;
		} catch (Throwable t) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			throw b;
		}
	}
}
