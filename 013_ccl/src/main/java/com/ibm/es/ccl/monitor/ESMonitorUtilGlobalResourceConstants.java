/*
 * Declares the key strings for tool bar and image icons, so code can refer to each icon by a
 * constant name instead of a literal.
 */
package com.ibm.es.ccl.monitor;

/**
 * Interface fields are implicitly public, static and final, and a class that implements the
 * interface can use them unqualified.
 */
public interface ESMonitorUtilGlobalResourceConstants
{
	// Tool bar icon key names
	static final String CTBarIcon_IconView = "ctbaricon.iconview";
	static final String CTBarIcon_ListView = "ctbaricon.listview";
	static final String CTBarIcon_TreeView = "ctbaricon.treeview";
	static final String CTBarIcon_DetailView = "ctbaricon.detailview";
	static final String CTBarIcon_GraphView = "ctbaricon_graphview";
	static final String CTBarIcon_SortAscend = "ctbaricon.sortascend";
	static final String CTBarIcon_SortDescend = "ctbaricon.sortdescend";
	static final String CTBarIcon_NoSort = "ctbaricon.nosort";
	static final String CTBarIcon_Refresh = "ctbaricon.refresh";
	static final String CTBarIcon_SearchObject = "ctbaricon.search";
	
	// image icons
	static final String Icon_UpArrow = "icon.upArrow";
	static final String Icon_DownArrow = "icon.downArrow";
	static final String Icon_RightArrow = "icon.rightArrow";
	static final String Icon_Server = "icon.a.server";
	
  } /* end of interface ESMonitorUtilGlobalResourceConstants */
