package com.ibm.supa.config.springUtils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

// Base bean that keeps the application context it is created in
public class AppCtxAwareBean implements ApplicationContextAware
{
	/**
	 * Null until Spring calls setApplicationContext, so constructors must not read it.
	 */
	protected ApplicationContext ctx;
	
	public void setApplicationContext(ApplicationContext ctx) 
	{
		this.ctx = ctx;
	}
}
