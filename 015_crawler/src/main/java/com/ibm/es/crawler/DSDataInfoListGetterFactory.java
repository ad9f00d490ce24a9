/*
 * Builds a data-source-specific IDSDataInfoListGetter by reflection. A type string becomes a fully
 * qualified class name, and that class is loaded, created through its no-argument constructor and
 * cast to the interface. Loading, creation and access failures are logged as a generic crawler
 * error and rethrown as CrawlerException.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.message.Codes;

public class DSDataInfoListGetterFactory {
    
    /**
     * The conditional fills factoryClass while the class initializes; the later factoryClass
     * declaration has no initializer, so the value is kept.
     */
    private static Logger logger = LogManager.instance().getLogger(
            (DSDataInfoListGetterFactory.factoryClass == null)
                    ? (DSDataInfoListGetterFactory.factoryClass = classForName("com.ibm.es.crawler.DSDataInfoListGetterFactory"))
                    : DSDataInfoListGetterFactory.factoryClass);
    
    private static String PKGNAME_PREFIX = "com.ibm.es.crawler";
    private static String CLSNAME_SUFFIX = "Util";
    
    /**
     * Instantiates the getter class <code>{prefix}.{type in lower case}.{type}Util</code>.
     */
    public static IDSDataInfoListGetter createDSDataInfoListGetter(String type) throws CrawlerException {
        int messageId = 603984151;
        try {
            // For example, type "Notes" gives "com.ibm.es.crawler.notes.NotesUtil": only the
            // package segment is lowercased. A null type throws NullPointerException here.
            return (IDSDataInfoListGetter) Class.forName(PKGNAME_PREFIX + "." + type.toLowerCase() + "." + type + CLSNAME_SUFFIX).newInstance();
        }
        catch (ClassNotFoundException e) {
            Message msg = new Message(messageId, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, (Object) null, e);
            logger.error(msg);
            throw new CrawlerException(msg);
        }
        catch (InstantiationException e) {
            Message msg = new Message(messageId, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, (Object) null, e);
            logger.error(msg);
            throw new CrawlerException(msg);
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
            Message msg = new Message(messageId, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, (Object) null, e);
            logger.error(msg);
            throw new CrawlerException(msg);
        }
    }

    static Class factoryClass;
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the call can sit
     * inside a static field initializer.
     */
    static Class classForName(String x0) {
      try {
        return Class.forName(x0);
      } catch (ClassNotFoundException x1) {
        throw new NoClassDefFoundError(x1.getMessage());
      }
    }
}
