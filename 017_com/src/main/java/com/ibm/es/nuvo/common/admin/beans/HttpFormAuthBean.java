/*
 * Holds form-login settings for a crawler as an editable bean and converts them to and from
 * HttpFormAuth. The second constructor copies the HttpFormAuth parameter map into a sorted list of
 * name/value pairs. toXml renders the bean with numbered parameter elements. toHttpFormAuth turns
 * the list back into a map and drops pairs with empty names. getFormParameter grows the list on
 * demand, so an index past the end yields a fresh empty pair instead of failing.
 */
package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.crawlspace.HttpFormAuth;
import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.es.nuvo.util.XMLTagger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpFormAuthBean extends HttpAuthBean  {
    /**
     * Name/value pair whose natural order is by name, then by value.
     */
    public static class FormParam implements Comparable<FormParam> {
        protected String name = null;
        protected String value = null;
        
        public FormParam() {
            
        }
        
        public FormParam(String name, String value) {
            this.name = name;
            this.value = value;
        }
        
        /**
         * @return Returns the name.
         */
        public String getName() {
            return name;
        }
        /**
         * @param name The name to set.
         */
        public void setName(String name) {
            this.name = name;
        }
        /**
         * @return Returns the value.
         */
        public String getValue() {
            return value;
        }
        /**
         * @param value The value to set.
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Both pairs need non-null name and value, or String.compareTo throws. For example,
         * ("user","a") against ("user","b") ties on name, and the value decides, giving a negative
         * result.
         */
        public int compareTo(FormParam fp) {
            if(this == fp) return 0;
            int ret = name.compareTo(fp.getName());
            if(ret != 0) return ret;
            ret = value.compareTo(fp.getValue());
            if(ret != 0) return ret;
            return 0;
        }
    }
    
	public final static String TYPE = "Form";
	protected String formName = "";
	protected String formAction = "";
	/**
	 * Only the second constructor sorts this list; the setters and setFormParameter keep whatever
	 * order they are given.
	 */
	protected List<FormParam> formParameters = new ArrayList<FormParam>();
	protected String httpMethod = "";
	
	public HttpFormAuthBean() {
		
	}
	
	public HttpFormAuthBean(String cId, HttpFormAuth auth) {
		crawlerId = cId;
		formAction = auth.getFormAction();
		formName = auth.getFormName();
		// Any method other than Get is recorded as "Post".
		httpMethod = auth.getHttpMethod().equals(HttpFormAuth.HttpMethodType.Get) ? "Get" : "Post";
		Set s = auth.getFormParameters().entrySet();
		for(Iterator it = s.iterator(); it.hasNext();) {
		    Map.Entry entry = (Map.Entry) it.next();
		    formParameters.add(new FormParam((String) entry.getKey(), (String) entry.getValue()));
		}
		// Sorting fixes the order by name then value, whatever order the map yields its entries
		// in; toXml numbers the parameters in this order.
		Collections.sort(formParameters);
	}
	
	public String getType() { return TYPE; }
	
	/**
	 * @return Returns the formName.
	 */
	public String getFormName() {
		return formName;
	}
	/**
	 * @param formName The formName to set.
	 */
	public void setFormName(String formName) {
		this.formName = formName;
	}
	/**
	 * @return Returns the formParameters.
	 */
	public List<FormParam> getFormParameters() {
		return formParameters;
	}
	/**
	 * @param formParameters The formParameters to set.
	 */
	public void setFormParameters(List<FormParam> formParameters) {
		this.formParameters = formParameters;
	}
	/**
	 * @return Returns the httpMethod.
	 */
	public String getHttpMethod() {
		return httpMethod;
	}
	/**
	 * @param httpMethod The httpMethod to set.
	 */
	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}

    /**
     * @return Returns the formAction.
     */
    public String getFormAction() {
        return formAction;
    }

    /**
     * @param formAction The formAction to set.
     */
    public void setFormAction(String formAction) {
        this.formAction = formAction;
    }
    
    /**
     * Inserts at position i and shifts later entries up rather than replacing one; i must lie
     * between 0 and the current size.
     */
    public void setFormParameter(int i, FormParam fp) {
        formParameters.add(i, fp);
    }
    
    public FormParam getFormParameter(int i) {
        // Pads with empty FormParam objects (null name and value) until index i exists. On a
        // 2-element list, getFormParameter(5) adds 4 entries and returns the last.
        while(formParameters.size() <= i) { formParameters.add(new FormParam()); }
        return formParameters.get(i);
    }
    
    public String toXml() {
    	StringBuffer buf = new StringBuffer();
    	buf.append("<HttpFormAuth>");
    		buf.append("<formAction>");
    			buf.append(XMLTagger.escapeXMLValue(getFormAction()));
    		buf.append("</formAction>");
    		buf.append("<formName>");
    			buf.append(XMLTagger.escapeXMLValue(getFormName()));
    		buf.append("</formName>");
    		buf.append("<httpMethod>");
    			buf.append(XMLTagger.escapeXMLValue(getHttpMethod()));
    		buf.append("</httpMethod>");
    		buf.append("<formParameters>");
    			List fParams = getFormParameters();
    			int i = 0;
    			// Each parameter is wrapped in an element named by its position: the first in
    			// formParameter0, the third in formParameter2.
    			for(FormParam fp : (List<FormParam>) fParams) {
    				buf.append("<formParameter" + i + ">");
    				buf.append("<name>");
    				buf.append(XMLTagger.escapeXMLValue(fp.getName()));
    				buf.append("</name>");
    				buf.append("<value>");
    				buf.append(XMLTagger.escapeXMLValue(fp.getValue()));
    				buf.append("</value>");
    				buf.append("</formParameter" + i + ">");
    				i++;
    				
    			}
    		buf.append("</formParameters>");
    	buf.append("</HttpFormAuth>");
    	return buf.toString();
    }
    
    public static HttpFormAuth toHttpFormAuth(HttpFormAuthBean fab) {
    	HttpFormAuth ret = new HttpFormAuth();
    	ret.setFormAction(fab.getFormAction());
    	ret.setFormName(fab.getFormName());
    	
    	List<HttpFormAuthBean.FormParam> formParams = fab.getFormParameters();
    	HashMap<String,String> outParams = new HashMap<String,String>(formParams.size());
    	for (Iterator i = formParams.iterator(); i.hasNext(); ) {
    		HttpFormAuthBean.FormParam p = (HttpFormAuthBean.FormParam) i.next();
    		String name = p.getName();
    		// Pairs that StringUtils.empty reports as empty are skipped. If two pairs share a
    		// name, the later one in the list overwrites the earlier in the map.
    		if (!StringUtils.empty(name)) {
    			outParams.put(name, p.getValue());
    		}
    	}
    	ret.setFormParameters(outParams);    	
    	// The match ignores case, so "get" or "GET" map to Get; anything else, including the empty
    	// default, becomes Post.
    	ret.setHttpMethod(fab.getHttpMethod().equalsIgnoreCase("Get") ?
    			HttpFormAuth.HttpMethodType.Get : HttpFormAuth.HttpMethodType.Post);
    	
    	return ret;
    }
}
