package com.ibm.es.control.config;

import com.ibm.es.admin.xmls.uima.ICollection;
import com.ibm.es.admin.xmls.uima.ICollections;
import com.ibm.es.admin.xmls.uima.IPear;
import com.ibm.es.admin.xmls.uima.IPears;
import com.ibm.es.admin.xmls.uima.IUIMAConfiguration;
import com.ibm.es.admin.xmls.uima.UIMAConfigurationFactory;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.MessageList;

import java.io.File;
import com.ibm.es.oss.message.Codes;

/**
 * Reads uima.xml from a config root and looks up collections and pears in the parsed
 * configuration. Lookups compare with String.equals, so they are case-sensitive, and the first
 * entry wins when several share an ID or name.
 */
public class BasicPearCfgHandler implements IUimaPearConstants
{

  private static String casSchemaLocation;
  /**
   * Computed once when the class loads. With install root /opt/es and / as separator this gives
   * /opt/es/configurations/parserservice/jediidata.
   */
  static
  {
    String sepa = Env.file_separator;
    casSchemaLocation = Env.getInstallRoot() + sepa + 
        "configurations" + sepa + "parserservice" + sepa + "jediidata";
  }
  
    public static final String XMLCAS_SCHEMA = "XMLCasInitSchema.xsd";
    public static final String CASINDEX_SCHEMA = "CasToIndexMapping.xsd";
    public static final String CASJDBC_SCHEMA = "CasToJDBCMapping.xsd";

    private String _cfgRoot = null;

    public BasicPearCfgHandler()
    {
    }


    /**
    * Initialize config handler internal structures based on the config root directory
    *
    * @param cfgroot       - filepath to the root for config files
    */
    public void init(String cfgroot)
    {
        // getUimaConfig resolves uima.xml directly under this root, so init must run first.
        _cfgRoot = cfgroot;
    }


    /**
    * Get the config specified by cfgfiles from the directory
    *
    * @return uimaConfig
    */
    public IUIMAConfiguration getUimaConfig() throws CtrlException
    {
    	int functionId = 855640054;
    	MessageList chainMsgList = null;
        
    	IUIMAConfiguration uimaConfig = null;
        UIMAConfigurationFactory factory = UIMAConfigurationFactory.getUIMAConfigurationFactory(); 

        String uimaCfgFile = null;
        String cfgXml = "";
    	chainMsgList = new MessageList();
        
        try {
        	uimaCfgFile =_cfgRoot + Env.file_separator + "uima.xml";
            File file = new File(uimaCfgFile);
            // A missing file is not an error. An empty configuration with no collections or pears
            // is used instead.
            if (!file.exists()) {
            	// uima.xml is missing, assume the default content
            	cfgXml = getDefaultUimaXmlString();
            	
            } else {
	            byte[] cfgContents = FileUtility.getFile(uimaCfgFile);
	            // File contents are decoded as UTF-8 whatever the platform default is.
	            cfgXml = new String(cfgContents, "UTF-8");
            }
            uimaConfig = factory.createFromXML( cfgXml );

        } catch (BaseException b) {
       		Logger.log(b);
       		CtrlException.insertMessages(chainMsgList, b.getMessages());
        } catch (Throwable e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			chainMsgList.insertMessage(b.getErrorMessage());
        }

        // Both catch branches leave messages in the list. A final message naming the file is added
        // and all messages are thrown together, so the method never returns after a failure.
        if (chainMsgList.count() > 0) {
    		BaseException b = new BaseException(functionId, 50332696);
			b.getErrorMessage().addArgument(uimaCfgFile);
    		Logger.log(b);
    		chainMsgList.insertMessage(b.getErrorMessage());
    		throw new CtrlException(chainMsgList);
        }
        
        return uimaConfig;

    }
    
    private String getDefaultUimaXmlString() {
    	StringBuffer sb = new StringBuffer();
    	sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    	sb.append("<UIMAConfiguration>");
    	sb.append("</UIMAConfiguration>");
    	return sb.toString();
    }

    
    /**
     * Retrieve ICollection object matching colID
     * @param uimaConfig
     * @return
     */
    public ICollection getCollectionObject(IUIMAConfiguration uimaConfig,
        String collId)
    {
        ICollections icolls = uimaConfig.getCollections();
        // A null or empty collection list and a missing ID both give null.
        if( emptyCollections(icolls) )
            return null;
        ICollection[] colls = icolls.getCollections();
        ICollection matchingColl = null;
        for(int i=0; i< colls.length; i++)
        {
            if( colls[i].getCOLID().equals(collId) )
            {
                matchingColl = colls[i];
                break;
            }
        }
        return matchingColl;
    }
    
    /**
     * Check IPears object for empty 
     * @param ipears - IPears config object
     * @return true if the pear list is missing or empty, false - if a defined pear list exists
     */
    protected boolean emptyPears(IPears ipears)
    {
        // A null wrapper, a null array and a zero-length array all count as empty.
        if( ipears==null )
            return true;
        IPear[] pears = ipears.getPears();
        if( pears == null || pears.length==0 )
            return true;
        return false;
    }
    
    /**
     * Check ICollections object for empty 
     * @param icollects - ICollections config object
     * @return true if the collection list is missing or empty, false - if a defined collection list exists
     */
    protected boolean emptyCollections(ICollections icollects)
    {
        if( icollects==null )
            return true;
        ICollection[] colls = icollects.getCollections();
        if( colls == null || colls.length==0 )
            return true;
        return false;
    }
    
    /**
     * getPearObject  
     *
     * @param  uimaConfig - the UIMA configuration object
     * @param  pearName  
     *
     */
    protected IPear getPearObject( IUIMAConfiguration uimaConfig,  String pearName) throws BaseException
    {
        IPears ipears = uimaConfig.getPears();
        IPear ret=null;
        if( !emptyPears(ipears) )
        {
            IPear[] pears = ipears.getPears();
            for(int i=0;i<pears.length;i++ )
            {
                if( (pears[i].getName()).equals(pearName))
                {
                    ret = pears[i];
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * getPearObject  
     *
     * @param  uimaConfig - the UIMA configuration object
     * @param  pearId  
     *
     */
    public IPear getPearObjectByID( IUIMAConfiguration uimaConfig,  String pearId) throws BaseException
    {
    	IPears ipears = uimaConfig.getPears();
    	IPear ret=null;
    	if( !emptyPears(ipears) )
    	{
    		IPear[] pears = ipears.getPears();
    		for(int i=0;i<pears.length;i++ )
    		{
    			if( (pears[i].getID()).equals(pearId))
    			{
    				ret = pears[i];
    				break;
    			}
    		}
    	}
    	return ret;
    }
    /**
     * getPearObjectByName
     *
     * @param  uimaConfig - the UIMA configuration object
     * @param  name  
     *
     */
    public IPear getPearObjectByName( IUIMAConfiguration uimaConfig,  String name) throws BaseException
    {
    	IPears ipears = uimaConfig.getPears();
    	IPear ret=null;
    	if( !emptyPears(ipears) )
    	{
    		IPear[] pears = ipears.getPears();
    		for(int i=0;i<pears.length;i++ )
    		{
    			if( (pears[i].getName()).equals(name))
    			{
    				ret = pears[i];
    				break;
    			}
    		}
    	}
    	return ret;
    }
    

    /**
     * getPearObjects  
     *
     * @param  uimaConfig - the UIMA configuration object
     *
     */
    public IPear[] getPearObjects( IUIMAConfiguration uimaConfig)
    {
        IPears ipears = uimaConfig.getPears();
        // Returns null rather than an empty array when there are no pears, so callers must check
        // for null.
        if( !emptyPears(ipears) )
        {
            return ipears.getPears();
        }
        return null;
    }
    
    public String getCASSchemaLocation() {
        return casSchemaLocation;
    }
    
}
