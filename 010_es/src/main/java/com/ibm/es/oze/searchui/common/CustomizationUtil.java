/*
 * Answers the customize-mode question that ConfigManager checks before it clones or reads
 * per-session properties.
 */
package com.ibm.es.oze.searchui.common;

import java.util.logging.Logger;

/**
 * Customize mode is always disabled.
 *
 */
public class CustomizationUtil {
	private Logger logger = LogUtil.getLogger(CustomizationUtil.class.getName());
	
	public static boolean isCustomizeMode(){
		return false;
    }
}
