/*
 * Picks a store implementation by class name and forwards each store operation to it.
 * createPSFactory calls configure, init and applyConfig in that order. doConfigure reads the
 * implementation class name, which by default names a factory class in a db2 subpackage, and loads
 * that class. doInit then instantiates it through its no-arg constructor and initializes it, so it
 * depends on doConfigure having run first. Until doInit has run, psFactoryImpl is null, so
 * applyConfig, getPSConfig and the create methods need the full sequence completed. The
 * implementation must itself extend PSFactory, because the new instance is cast to it.
 */
package com.ibm.es.crawler.ps;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.param.ParamDefn;
import com.ibm.es.crawler.utilities.param.ParamDefnImpl;
import com.ibm.es.crawler.utilities.sm.SM2BImpl;

import java.util.ArrayList;

public class PSFactory extends SM2BImpl {
    public static final int AUTOCOMMIT = 1;
    public static final int NO_AUTOCOMMIT = 0;  


    public PSFactory(String name) {
        super(name);
        logger.entry2(603980097, name);
        logger.exit2(603980097, 0);
    }
    
    public static PSFactory createPSFactory(String name, PSFactoryConfig config) throws PSException {
    	logger.entry2(603980098, name);

    	PSFactory psFactory = new PSFactory(name);
        psFactory.configure();
        psFactory.init();
        psFactory.applyConfig(config);
                
    	logger.exit2(603980098, 0);
    	
    	return psFactory;
    }
    
    public void applyConfig(PSFactoryConfig config) throws PSException {
        psFactoryImpl.applyConfig(config);
    }
    
    public PSConfig getPSConfig() {
        // Asks the implementation only on the first call and caches the result, so later calls
        // return the same object.
        if (psConfig == null) {
            psConfig = psFactoryImpl.getPSConfig();
        }
        
        return psConfig;
    }
    
    public NormalizedDocumentTable createNormalizedDocumentTable(PSConnection con, String version) {
        return psFactoryImpl.createNormalizedDocumentTable(con, version);
    }
    
    public PSConnection createPSConnection() throws PSException {
        return psFactoryImpl.createPSConnection();
    }

    public ParamDefn[] getConfigParamDefns() {
        // Built once on first call; the single definition sits at index 0, which doConfigure reads
        // directly, and the capacity of 8 only presizes the list.
        if (this.params == null) {
            params = new ArrayList(8);
            params.add(new ParamDefnImpl("psFactoryImplClassname",
                    "java.lang.String", null, null,
                    "com.ibm.es.crawler.ps.db2.DB2Factory"));
        }      
        
        return (ParamDefn[])this.params.toArray(new ParamDefn[params.size()]);
    }

    public void doConfigure() throws Exception {      
        logger.entry2(603980108);
        super.doConfigure();
        
        // Reads index 0, so the class-name definition must stay first in the list.
        psFactoryImplClassname = (String) getConfigParamDefns()[0]
                .getValueWithDefault();
        
        //force the loading of the class
        Class.forName(psFactoryImplClassname);       
        logger.exit2(603980108, 0);
    }

    public void doInit() throws Exception {
        logger.entry2(603980109);        
        // Needs psFactoryImplClassname from doConfigure. A class that does not extend PSFactory
        // fails here with ClassCastException, and one without an accessible no-arg constructor
        // fails in newInstance.
        psFactoryImpl = (PSFactory) Class.forName(psFactoryImplClassname).newInstance();
        psFactoryImpl.init();
        logger.exit2(603980109, 0);
    }
    
    private ArrayList params = null;
    private PSConfig psConfig;
    private String psFactoryImplClassname;
    /**
     * The delegate that receives applyConfig, getPSConfig and the create calls; null until doInit
     * runs.
     */
    private PSFactory psFactoryImpl;
    /**
     * Resolves and caches the class object through loadClass, in the same way as in
     * DefaultPSFactoryConfig, to obtain this class's logger.
     */
    private static Logger logger = LogManager.instance().getLogger(
            PSFactory.class$com$ibm$es$crawler$ps$PSFactory == null ? (PSFactory.class$com$ibm$es$crawler$ps$PSFactory = loadClass("com.ibm.es.crawler.ps.PSFactory"))
                    : PSFactory.class$com$ibm$es$crawler$ps$PSFactory);

	// $COMPILER-CODE
	static Class class$com$ibm$es$crawler$ps$PSFactory;

	// $COMPILER-CODE
	static Class loadClass(String className) {
		// A missing class becomes NoClassDefFoundError, which is unchecked, so this helper can run
		// inside the static logger initializer.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException classNotFoundException) {
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}
}
