/*
 * Loads permanent-store factory settings from a name-value configuration file into a parameter
 * table and serves them through getters. The constructor first registers every parameter with its
 * type and default in initParams and then parses the file into the same table through applyConfig,
 * so any value the file omits falls back to its registered default. After parsing, it reads the
 * stored password once and decrypts it when the Encryption flag is true, which is its default;
 * getDBPassword returns that cached result. Vetoable-change listeners are attached to the
 * individual parameters rather than to the table.
 */
package com.ibm.es.crawler.ps;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.param.NVParser;
import com.ibm.es.crawler.utilities.param.NVParserException;
import com.ibm.es.crawler.utilities.param.ParamDefnImpl;
import com.ibm.es.crawler.utilities.param.ParamTableImpl;
import com.ibm.es.crawler.utilities.param.TreviBoolean;
import com.ibm.es.oss.Cryption;

import java.beans.VetoableChangeListener;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import com.ibm.es.oss.message.Codes;

public class DefaultPSFactoryConfig implements PSFactoryConfig {

    /**
     * Parameter names used both to register the definitions in initParams and to look their values
     * up in the table afterwards.
     */
    public static final String DBNAME_NAME = "DBName";
    public static final String DBSCHEMANAME_NAME = "DBSchema";
    public static final String DBINSTANCENAME_NAME = "DBInstance";
    public static final String DBUSERNAME_NAME = "DBUsername";
    public static final String DBPASSWORD_NAME = "DBPassword";

    public static final String VERSION_NAME = "Version";

    public static final String RDSTABLENAME_NAME = "RDSTableName";

    public static final String COMPRESSION_NAME = "CompressData";
    public static final String CRAWLER_ID_NAME = "CrawlerId";

    public static final String ENCRYPTION_NAME = "Encryption";

    public DefaultPSFactoryConfig(String file) throws CrawlerException {
        
        logger.entry2(603979991, file);

        // Must run before applyConfig, which parses into this same table, and the getters'
        // getValueWithDefault calls depend on the defaults set here.
        initParams();

        // Any failure, whether a missing file, a read error or an NVParserException carrying the
        // parser's error list, is logged and rethrown as CrawlerException with the original as its
        // cause; the boolean result of applyConfig is ignored here.
        try {
            applyConfig(new FileReader(file));
        }
        catch (Throwable t) {
            Message msg = new Message(603979991, Codes.ES_ERR_CRWL_CFG_LOAD_RDS_INI_ERROR,
                    file, t);
            logger.error(msg);
            throw new CrawlerException(msg, t);
        }

        // DBPassword is registered with a null default, so this is null when the file does not set
        // it.
        nativePassword = (String) params.getParam(DBPASSWORD_NAME).getValueWithDefault();

        // Decrypt only if necessary
        if (nativePassword != null && !nativePassword.equals("") && isPasswordEncrypted()) {
            try {
                // A decryption failure aborts construction with CrawlerException, so an instance
                // never holds a half-resolved password.
                decryptedPassword = Cryption.decrypt(nativePassword);
            }
            catch (Throwable t) {
                Message msg = new Message(603979991,
                        Codes.ES_ERR_CRWL_GEN_PASSWORD_DECRYPTION_FAILED, t);
                logger.error(msg);
                throw new CrawlerException(msg, t);
            }
        }
        else {
            decryptedPassword = nativePassword;
        }

        logger.exit2(603979991, 0);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.es.crawler.ps.PSFactoryConfig#getDBName()
     */
    public String getDBName() {
        return (String) params.getParam(DBNAME_NAME).getValueWithDefault();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.es.crawler.ps.PSFactoryConfig#getDBSchemaName()
     */
    public String getDBSchemaName() {
        return (String) params.getParam(DBSCHEMANAME_NAME).getValueWithDefault();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.es.crawler.ps.PSFactoryConfig#getDBUserName()
     */
    public String getDBUserName() {
        return (String) params.getParam(DBUSERNAME_NAME).getValueWithDefault();
    }

    /**
     * Returns the value resolved once in the constructor; a later change to DBPassword in the
     * table does not update this field.
     */
    public String getDBPassword() {
        return decryptedPassword;
    }

    public String getRDSTableName() {
        return (String) params.getParam(RDSTABLENAME_NAME).getValueWithDefault();
    }

    public boolean isCompressionEnabled() {
        // The cast relies on CompressData being declared in initParams with the TreviBoolean type
        // and a non-null TreviBoolean default.
        return ((TreviBoolean) params.getParam(COMPRESSION_NAME).getValueWithDefault()).booleanValue();
    }

    private boolean isPasswordEncrypted() {
        // Same cast rule as isCompressionEnabled, applied to the Encryption flag that defaults to
        // true.
        return ((TreviBoolean) params.getParam(ENCRYPTION_NAME).getValueWithDefault()).booleanValue();
    }

    public String getCrawlerId() {
        return (String) params.getParam(CRAWLER_ID_NAME).getValueWithDefault();
    }

    /**
     * The same listener is attached separately to each of the eight parameters named here, so one
     * change can reach it through whichever parameter changed.
     */
    public void addVetoableChangeListener(VetoableChangeListener listener) {
        params.getParam(DBNAME_NAME).addVetoableChangeListener(listener);
        params.getParam(DBSCHEMANAME_NAME).addVetoableChangeListener(listener);
        params.getParam(DBUSERNAME_NAME).addVetoableChangeListener(listener);
        params.getParam(DBPASSWORD_NAME).addVetoableChangeListener(listener);

        params.getParam(RDSTABLENAME_NAME).addVetoableChangeListener(listener);

        params.getParam(COMPRESSION_NAME).addVetoableChangeListener(listener);

        params.getParam(CRAWLER_ID_NAME).addVetoableChangeListener(listener);
        params.getParam(ENCRYPTION_NAME).addVetoableChangeListener(listener);
    }

    /**
     * Covers the same eight parameters as addVetoableChangeListener, so a listener added there is
     * fully detached here.
     */
    public void removeVetoableChangeListener(VetoableChangeListener listener) {
        params.getParam(DBNAME_NAME).removeVetoableChangeListener(listener);
        params.getParam(DBSCHEMANAME_NAME).removeVetoableChangeListener(listener);
        params.getParam(DBUSERNAME_NAME).removeVetoableChangeListener(listener);
        params.getParam(DBPASSWORD_NAME).removeVetoableChangeListener(listener);

        params.getParam(RDSTABLENAME_NAME).removeVetoableChangeListener(listener);

        params.getParam(COMPRESSION_NAME).removeVetoableChangeListener(listener);

        params.getParam(CRAWLER_ID_NAME).removeVetoableChangeListener(listener);
        params.getParam(ENCRYPTION_NAME).removeVetoableChangeListener(listener);
    }

    /**
     * Holds the table's monitor for the whole parse, so other code synchronizing on params does
     * not see a half-applied configuration. It returns false when a listener vetoed a change,
     * while parser errors are thrown together as one NVParserException.
     */
    protected boolean applyConfig(Reader reader) throws IOException, NVParserException {
        
        synchronized (params) // block other user's of edit table...
        {
            logger.entry2(603980002);

            // Create a new parser
            NVParser parser = new NVParser("Crawler config parser", params);
            ArrayList errors;
            boolean result;

            result = !parser.parseReader(reader, "applyConfig").isVetoed();

            // Any non-null error list from the parser aborts with an exception, and the vetoed
            // flag computed above is then discarded.
            if ((errors = parser.getErrors()) != null) {
                throw new NVParserException(errors);
            }

            logger.exit2(603980002, 0);

            return result;
        }
    }

    /**
     * Registers ten parameters, each with its type name and default. The flags default to
     * compression off and encryption on, while DBInstance, DBUsername and DBPassword default to
     * null.
     */
    protected void initParams() {
        params.addParam(new ParamDefnImpl(DBNAME_NAME, "java.lang.String", null, null, "fountain"));
        params.addParam(new ParamDefnImpl(DBSCHEMANAME_NAME, "java.lang.String", null, null, "trevi"));

        params.addParam(new ParamDefnImpl(DBINSTANCENAME_NAME, "java.lang.String", null, null, null));

        params.addParam(new ParamDefnImpl(DBUSERNAME_NAME, "java.lang.String", null, null, null));
        params.addParam(new ParamDefnImpl(DBPASSWORD_NAME, "java.lang.String", null, null, null));

        params.addParam(new ParamDefnImpl(CRAWLER_ID_NAME, "java.lang.String", null, null, "NNTPCrawler"));

        params.addParam(new ParamDefnImpl(VERSION_NAME, "java.lang.String", null, null, "1.0"));

        params.addParam(new ParamDefnImpl(RDSTABLENAME_NAME, "java.lang.String", null, null, "RAWDATASTORE"));

        params.addParam(new ParamDefnImpl(COMPRESSION_NAME, "com.ibm.es.crawler.utilities.param.TreviBoolean", null, null, new TreviBoolean(
                false)));

        params.addParam(new ParamDefnImpl(ENCRYPTION_NAME, "com.ibm.es.crawler.utilities.param.TreviBoolean", null, null, new TreviBoolean(
                true)));
    }

    /**
     * The one table shared by the getters, the listener methods and applyConfig; it also serves as
     * the lock object while parsing.
     */
    private ParamTableImpl params = new ParamTableImpl();
    /**
     * DBPassword exactly as read from the file, possibly still encrypted.
     */
    private String nativePassword;
    /**
     * The decrypted password, or the raw value when decryption was skipped.
     */
    private String decryptedPassword;
    /**
     * Resolves the class object through loadClass on first use, caches it in the static field
     * below, and fetches the logger for it.
     */
    private static Logger logger = LogManager.instance().getLogger(
            DefaultPSFactoryConfig.class$com$ibm$es$crawler$ps$DefaultPSFactoryConfig == null ? (DefaultPSFactoryConfig.class$com$ibm$es$crawler$ps$DefaultPSFactoryConfig = loadClass("com.ibm.es.crawler.ps.DefaultPSFactoryConfig"))
                    : DefaultPSFactoryConfig.class$com$ibm$es$crawler$ps$DefaultPSFactoryConfig);

    // $COMPILER-CODE
    static Class class$com$ibm$es$crawler$ps$DefaultPSFactoryConfig;

    // $COMPILER-CODE
    static Class loadClass(String className) {
        // A missing class is turned into NoClassDefFoundError, which is unchecked, so this helper
        // can run inside a static field initializer.
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
