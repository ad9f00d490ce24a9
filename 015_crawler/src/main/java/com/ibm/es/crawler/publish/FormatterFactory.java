/*
 * Creates a Formatter by reflection from a package name and a formatter name, using the public
 * defaults when either is null or empty. The class must have an accessible no-argument constructor
 * and implement Formatter. Reflective failures become FormatterFactoryException carrying an audit
 * message that names the class.
 */
package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.message.Codes;

public class FormatterFactory {
    
	/**
	 * パッケージ名のデフォルト値
	 */
	public static String DEFAULT_PKG_NAME = "com.ibm.es.crawler.publish";
	
	/**
	 * フォーマッター名のデフォルト値（Formatterを実装しているクラスのファイル名の<formatter_name>の部分です）
	 */
	public static String DEFAULT_FORMATTER_NAME = "XML";
	
	/**
	 * フォーマッタークラス名の接尾辞
	 */
	public static String FORMATTER_SUFFIX = "Formatter";

     /**
     * デフォルトのフォーマッターを生成して返します。パッケージ名、フォーマッター名はDEFAULT_PKG_NAME, DEFAULT_FORMATTER_NAMEで
     * 指定されたものになります。
     * @return  Formatter
     * @exception FormatterFactoryException
     */
    public static Formatter createFormatter() throws FormatterFactoryException {
        return createFormatter(DEFAULT_PKG_NAME, DEFAULT_FORMATTER_NAME);
    }
	
    /**
     * 指定されたクラスをロードし、その実体を返します。パッケージ名、フォーマッター名がnullまたは空の場合は、
     * デフォルト値を使用します。
     */
    public static Formatter createFormatter(String pkgName, String formatter)
                                                    throws FormatterFactoryException {
		
		final int method_id = 0x240002B9;

		String AnchorFormatter = "";
		String PluginFormatter = "";
		Formatter formatterInstance;
		
		if (pkgName == null || pkgName.equals("")) {
			pkgName = DEFAULT_PKG_NAME; // default
		}

		if (formatter == null || formatter.equals("")) {
			formatter = DEFAULT_FORMATTER_NAME;
		}

        // For example, null and null give com.ibm.es.crawler.publish.XMLFormatter, and package p
        // with name CSV gives p.CSVFormatter.
        String className = pkgName + "." + formatter + FORMATTER_SUFFIX;
	    try {
	        // A class that loads but does not implement Formatter fails the cast with an unchecked
	        // ClassCastException, which is not wrapped here.
	        Class formatterClass = Class.forName(className);
			formatterInstance = (Formatter)formatterClass.newInstance();
        } catch (IllegalAccessException iae) {
			Message msg = new Message(method_id, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, "IllegalAccessException : " + className);
            throw new FormatterFactoryException(PublisherException.ERROR_FORMATTER_CANNOT_BE_CREATED, msg, 0, iae.toString(), iae);
	    } catch (ClassNotFoundException cnfe) {
			Message msg = new Message(method_id, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, "ClassNotFoundException : " + className);
            throw new FormatterFactoryException(PublisherException.ERROR_FORMATTER_NOT_FOUND, msg, 0, cnfe.toString(), cnfe);
		} catch (InstantiationException ie) {
			Message msg = new Message(method_id, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, "InstantiationException : " + className);
            throw new FormatterFactoryException(PublisherException.ERROR_FORMATTER_CANNOT_BE_CREATED, msg, 0, ie.toString(), ie);
		}
		return formatterInstance;
    }	
}
