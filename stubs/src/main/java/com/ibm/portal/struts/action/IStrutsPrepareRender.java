package com.ibm.portal.struts.action;

/**
 * Stand-in for the portal server's Struts-portlet bridge marker (portal host, not served by any registry):
 * an action that the bridge runs in the portlet's render phase. Outside a portal nothing reads it.
 */
public interface IStrutsPrepareRender {
}
