package com.ibm.es.oze.searchui.actions;

import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.portal.PortalUtil;
import com.ibm.portal.struts.action.IStrutsPrepareRender;

import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>This is the initialization action. It determines which page should be rendered</p> 
 */
public class RenderAction extends Action implements IStrutsPrepareRender
{
    private Logger logger = LogUtil.getLogger(RenderAction.class.getName());
    protected static final String IMC_ENABLED = "ldap.sso.enable";
    protected static final String EXPIRATION = "imc.credential.expiration";
    
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)  throws Exception
    {
        logger.info("enter - RenderAction.execute");

		// determine the page to forward the request to based on whether this is running as a portlet or webapp
       return mapping.findForward(
    		   (PortalUtil.isPortletApplication() ?
    				   "showPortlet" :
    					   "showSearch"));
    }
}
