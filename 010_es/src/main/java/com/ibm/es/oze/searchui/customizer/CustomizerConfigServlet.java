/*
 * Serves and saves the customizer's configuration properties over HTTP. GET returns every entry of
 * the shared context properties as two parallel JSON arrays of names and values. POST drops keys
 * starting with documentType, topResultsCharts or facetCharts and merges in the request
 * parameters. It then writes the set to config.properties, republishes it in the servlet context,
 * replies with a success JSON and finally calls a notify URL taken from the session. init must run
 * first so that configFilePath, the fallback write location, is set.
 */
package com.ibm.es.oze.searchui.customizer;

import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.JsonBuilder;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.util.SessionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * This servlet class is designed to receive Customizer requests 
 */
public class CustomizerConfigServlet extends HttpServlet {
	private Logger logger = LogUtil.getLogger(CustomizerConfigServlet.class.getName());

	private static final long serialVersionUID = 1L;

	/**
	 * Static, so every instance shares the path last set by init; getRealPath can return null when
	 * the application is not deployed from an expanded directory.
	 */
	protected static String configFilePath;

	/**
	 * Constructor.
	 */
	public CustomizerConfigServlet() {
		super();
	}
	
	@Override
	public void init() throws ServletException {
		super.init();
		configFilePath = getServletContext().getRealPath("WEB-INF/config.properties");
	}

	/**
	 * Returns properties configuration in JSON format
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setCharacterEncoding("UTF-8");
		response.setContentType("application/json");
		// The JSON is built completely before the writer is opened.
		String json = getConfigJson(request);
		PrintWriter writer = response.getWriter();
		writer.write(json);
		writer.flush();
		writer.close();
	}

	/**
	 * Saves properties
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	    
        // Remove these properties to make it dynamic, to avoid
        // duplication of charts/facets charts.
        Properties properties = ConfigManager.getServletContextConfigProperties();
        // Keys are collected first and removed afterwards, because removing them while iterating
        // the key set would make the iterator fail.
        Iterator it = properties.keySet().iterator();
        ArrayList<String> deleteKeys = new ArrayList<String>();
        while (it.hasNext()) {
            String key = (String) it.next();
            // indexOf == 0 is a prefix test, so "facetCharts.1" is removed and "myfacetCharts" is
            // kept.
            if (key != null && (key.indexOf("documentType") == 0 || key.indexOf("topResultsCharts") == 0 || key.indexOf("facetCharts") == 0)) {
                deleteKeys.add(key);
            }
        }

        for (String key : deleteKeys) {
            properties.remove(key);
        }
        
		// Each parameter adds or overwrites a key, and only its first value is used; unsent keys
		// keep their old values, except the removed prefixes, which return only if sent again.
		Enumeration<String> namesEnum = request.getParameterNames();
		while (namesEnum.hasMoreElements()) {
			String name = namesEnum.nextElement();
			String value = request.getParameter(name);
			// In order to use the default port number, ignore the property if port is set to ""
			if ("port".equals(name) && value != null && "".equals(value.trim())) {
				// The stored port entry, if any, is left as it was.
				continue;
			}
	        properties.setProperty(name, value);
		}

		FileOutputStream fout = null;
		// Example: an existing configBaseDir "/opt/x" gives "/opt/x/config.properties"; a missing
		// or nonexistent directory falls back to configFilePath.
		String configBaseDir = (String) SessionUtil.getSessionAttribute(request, "configBaseDir");
		if (configBaseDir != null) {
			File configBaseDirectry = new File(configBaseDir);
			if (configBaseDirectry.exists()) {
				fout = new FileOutputStream(configBaseDir + File.separator + "config.properties");
			}
			else {
				fout = new FileOutputStream(configFilePath);
			}
		}
		else {
			fout = new FileOutputStream(configFilePath);
		}
		// The same Properties object is changed in place, written without a header comment, and
		// then also set as the "properties" context attribute.
		properties.store(fout, null);
		getServletContext().setAttribute("properties", properties);
		fout.close();
		
		response.setContentType("application/json");
		PrintWriter writer = response.getWriter();
		writer.write("{\"result\": \"success\"}");
		writer.flush();
		writer.close();
		
		// Runs after the reply is written and closed, so its outcome never changes what the client
		// receives.
		notifyChanges(request);
	}

	/**
	 * Notifies UIContext to apply configuration changes
	 * @param request
	 */
	 private void notifyChanges(HttpServletRequest request) {
	    String notifyUrl = (String) SessionUtil.getSessionAttribute(request, "notifyUrl");
	    if (notifyUrl != null) {
	    	HttpClient httpClient = new HttpClient();
	    	GetMethod getMethod = new GetMethod("http://localhost:8390" + notifyUrl);
	    	try {
	    		int statusCode = httpClient.executeMethod(getMethod);
	    		if (statusCode == 200) {
	    			logger.log(Level.INFO, "Customizer - changes are successfully committed.");
	    		}
	    		else {
	    			logger.log(Level.WARNING, "Customizer -  specified notify URL doesn't exist or returned no response. May be launched directly?");
	    		}
	    	} catch (HttpException e) {
            	logger.log(Level.WARNING, "Customizer -  specified notify URL doesn't exist. May be launched directly?");
	    	} 
	    	catch (IOException e) {
            	logger.warning("Customizer -  IOException");
            	logger.warning(e.getMessage());
	    	} finally{
	    		getMethod.releaseConnection();
	    	}
	    }
	}

	/**
	 * Returns properties configuration in JSON format
	 * @return String JSON representation properties configuration
	 * 
	 **  {"names":["image1name","image2name"],
	 *    "values":["Company", "./images/CompanyBeta.png"]
	 *   } 	
	 */
	protected String getConfigJson(HttpServletRequest request) {
		
		// Entries come out in the Properties iteration order, and names[i] pairs with values[i].
		// Example: {a=1} gives {"names":["a"],"values":["1"]}, with text escaped by
		// JsonBuilder.normalize.
		Properties properties = ConfigManager.getServletContextConfigProperties();
		
		StringBuffer sbNames = new StringBuffer();
		StringBuffer sbValues = new StringBuffer();
		sbNames.append("[");
		sbValues.append("[");
		
		Iterator<Map.Entry<Object, Object>> it = properties.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Object, Object> entry = it.next();
			// A non-String key or value makes its cast throw, so nothing is appended for that
			// entry.
			try {
				String name = (String)entry.getKey();
				String value = (String)entry.getValue();

				sbNames.append("\"" + JsonBuilder.normalize(name) + "\"");
				sbValues.append("\"" + JsonBuilder.normalize(value) + "\"");
				
				if (it.hasNext()) {
					sbNames.append(",");
					sbValues.append(",");
				}
			} catch (Exception e) {
				// Absorb the exception, move on to the next one.
			}
		}
		sbNames.append("]");
		sbValues.append("]");
		return "{\"names\":" + sbNames.toString() + "," + "\"values\":" + sbValues.toString() + "}";
	}

}
