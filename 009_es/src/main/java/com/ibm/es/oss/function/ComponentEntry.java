/*
 * Pairs a component name with its function count for Lookup's table.
 */
package com.ibm.es.oss.function;

class ComponentEntry {
	
	public int count;
	public String componentName;
	
	public ComponentEntry (int count,String name) {
		this.count = count;
		this.componentName = name;
	}

}
