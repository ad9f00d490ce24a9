package com.ibm.es.control.util.component.impl;

import com.ibm.es.control.cmdline.CmdLine;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;

import java.util.StringTokenizer;

/**
 * Holds the state shared by every component. Subclasses narrow validNodes in their constructors.
 */
public class BaseComponent {

    private String name;
	private boolean status;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	boolean startable = true;
	boolean stopable = true;
	/**
	 * By default every role is allowed, so a subclass that never calls setValidNodes is valid on
	 * any installed node.
	 */
	String validNodes = "controller,crawler,search";
	
	/**
	 * @return Returns the startable.
	 */
	public boolean isStartable() {
		return startable;
	}

	/**
	 * @param startable The startable to set.
	 */
	public void setStartable(boolean startable) {
		this.startable = startable;
	}//end of setStartable

	/**
	 * @return Returns the stopable.
	 */
	public boolean isStopable() {
		return stopable;
	}

	/**
	 * @param stopable The stopable to set.
	 */
	public void setStopable(boolean stopable) {
		this.stopable = stopable;
	}//end of setStopable
	
	/**
	 * checks the current node is in valid node list from the valid nodes
	 * @return boolean true if valid node , else false
	 * @see #setValidNodes
	 */
	
	public boolean isValidNode() {
		boolean valid = false;
		try {
		    // A null or blank role list, or an empty installed-components string, leaves valid
		    // false, so start and stop will do nothing.
		    if((validNodes!=null)&&(validNodes.trim().length()>0)){
		        String installedComponents = ProductInfo.getInstalledComponents();
		        if (installedComponents!=null && installedComponents.trim().length() > 0) {
			        StringTokenizer tokens = new StringTokenizer(validNodes,",");
			        String token=null;
			        while(tokens.hasMoreTokens()){
				        token = tokens.nextToken().toLowerCase();
				        // This is a case-insensitive substring match on each trimmed token, so "a,
				        // b" works and a token also matches a longer installed name that contains
				        // it.
				        if(installedComponents.toLowerCase().indexOf(token.trim())!=-1) {
				            valid = true;
				            break;
				        }
					}
				}
		    }
		} catch (BaseException e) {
			CmdLine.println(e.getMessage());
		}
	    return valid;
	}//end of isValidNode
	
	/**
	 * @return Returns the validNodes list.
	 */
	public String getValidNodes() {
		return validNodes;
	}

	/**
	 * @param validNodes The validNodes to set ( comma separated list of the roles -
	 *            controller,crawler,search)
	 *           
	 */
	public void setValidNodes(String validNodes) {
		this.validNodes = validNodes;
	}//end of setValidNodes

/**
 * @return Returns the status.
 */
public boolean isStatus() {
	return status;
}
/**
 * @param status The status to set.
 */
public void setStatus(boolean status) {
	this.status = status;
}
}
