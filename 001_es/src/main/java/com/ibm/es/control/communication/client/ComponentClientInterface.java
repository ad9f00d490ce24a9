/*
 * Groups ComponentAPI entries for one component under a type_subtype key and keeps a static
 * registry of such groups. Each instance has its own Hashtable of APIs by name, while
 * addComponentInterface and both lookup methods share one lazily created Hashtable of instances
 * keyed by getKey().
 */
package com.ibm.es.control.communication.client;

import java.util.Hashtable;

public class ComponentClientInterface {
    private String key;
    private Hashtable apiMap = new Hashtable();

    private static String TypeDelimiter = "_";

    private static Hashtable clientInterfaceMap = null;

    
    public ComponentClientInterface(String type, String subtype){
        key = formatKey(type, subtype);
    }

    public String getKey(){
        return key;
    }

    public ComponentAPI getAPI(String name){
        return getComponentAPI(name);
    }
    
    public ComponentAPI getComponentAPI(String name){
        apiMap.keys();
        return (ComponentAPI)apiMap.get(name);
    }

    ComponentClientInterface getComponentClientInterface(String type, String subType){
        return (ComponentClientInterface)getClientInterfaceMap().get(formatKey(type, subType));
    }
    
    

    public void addAPI(ComponentAPI componentAPI) {
        // A later API with the same name replaces the earlier one; Hashtable throws
        // NullPointerException if the name is null.
        apiMap.put(componentAPI.getName(), componentAPI);
    }
    
    public static ComponentClientInterface getComponetClientInterface(String type, String subtype) {
    	return (ComponentClientInterface) getClientInterfaceMap()
    			.get(formatKey(type, subtype));
    }
    
    /**
     * Goes into the static registry, so an interface added through any instance is visible through
     * all of them; an equal key replaces the earlier entry.
     */
    public void addComponentInterface(ComponentClientInterface es_interface) {
    	getClientInterfaceMap().put(es_interface.getKey(), es_interface);
    }
    
    private static Hashtable getClientInterfaceMap() {
    	if(clientInterfaceMap == null)
    		clientInterfaceMap = new Hashtable();
    	return clientInterfaceMap;
    }
    
    /**
     * For example "runtime" and "search" give "runtime_search"; a null part is appended as the
     * text "null".
     */
    private static String formatKey(String type, String subType) {
    	return (new StringBuffer()
			.append(type)
			.append(TypeDelimiter)
			.append(subType)
			.toString());    	
    }

}
