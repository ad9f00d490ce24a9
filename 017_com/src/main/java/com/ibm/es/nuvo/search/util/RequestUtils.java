package com.ibm.es.nuvo.search.util;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.admin.ui.beans.CustomUiBean;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.httplistener.HttpListenerManager;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;

public  class RequestUtils {

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 " +
  "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise divested of " +
  "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * This method returns a custom ui bean object that holds all the information specific for the
   * customization file that will be used for this request. In preview mode the temporary
   * customization file is used, otherwise the persistent one.
   * @param request the current request
   * @return the populated custom ui bean
   */
  public static CustomUiBean getCustomUiBeanValues(HttpServletRequest request)
  {
    CustomUiBean customUiBeanValues= new CustomUiBean(request.getServerName());
    
    // check if preview mode , if so use the temporary customization
    if (request.getParameter("preview")!=null && request.getParameter("preview").toLowerCase().equals("true"))
    {
        customUiBeanValues.loadValuesFromPropertiesFile(CustomUiBean.TEMPORARY_FILE_FLAG, request.getLocale());
        savePreviewUrlString(request);
    }
    else
        customUiBeanValues.loadValuesFromPropertiesFile(CustomUiBean.PERSISTENT_FILE_FLAG, request.getLocale());
        
    return customUiBeanValues;
    
  }
  
  
  private static void savePreviewUrlString(HttpServletRequest request)
  {
      // save the current url in the UrlRequestString.properties.
      
      // use the configuration to locate the file for the url string
      
      String uiFolderPath=GlobalConfiguration.getConfiguration().getInstallPath();
      String urlRequesStringFilePath=uiFolderPath+"/config/customization/"+"UrlRequestString.properties";
      
      // put the urlRequesString in ../config/customization/UrlRequestString.properties
      // url will be: search app URL + context path + servlet path + "?" + query string
      
      String baseURL=request.getContextPath();
      String appName=request.getServletPath();
      String query=request.getQueryString();
      // get the server url base
      String host;
      host=HttpListenerManager.getSingleInstanceListenerServer().getSearchAppURL(request.getServerName());
      
      String urlString = host + baseURL + appName+"?"+query;

      // save the url in the properties file.
      Properties properties=new Properties();
      
      FileOutputStream fos = null;
      try {
           properties.setProperty("urlRequestString", urlString);
           fos = new FileOutputStream(urlRequesStringFilePath);
           properties.store(fos, null);          
       } catch (IOException e) {

           if (Loggers.logger.isLoggable(Level.WARNING)) {
               Message logMessage = new Message ("A0710E.UNABLE_TO_ACCESS_CUSTOMIZATION_FILE",
                                                 urlRequesStringFilePath);
                   Loggers.logger.log(Level.WARNING, logMessage);
               System.err.println(logMessage.getFormattedText());
           }
       }
       finally
       {
            // Close the stream.
            try{ if (fos != null) fos.close(); } catch(Exception e){}
       }

  }
  
  
}
