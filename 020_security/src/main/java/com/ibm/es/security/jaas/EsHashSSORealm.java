package com.ibm.es.security.jaas;

import java.security.Principal;

import javax.servlet.http.Cookie;

import org.mortbay.jetty.Request;
import org.mortbay.jetty.Response;
import org.mortbay.jetty.security.Credential;
import org.mortbay.jetty.security.SSORealm;
import org.mortbay.jetty.security.UserRealm;
import org.mortbay.jetty.webapp.WebAppContext;

/**
 * hash based implements of SSORealm for embedded search.<br/>
 * <br/>
 * details is refer to {@link EsUserinfoRepository}
 * 
 * 
 */
public class EsHashSSORealm implements SSORealm {

    private String cookieName = "estoken";
    private int purgeTimeout = 10800; // seconds
    private EsUserinfoRepository repo = new EsUserinfoRepository();

    /**
     * get single sign on credential.<br/>
     * if token cookie exists and not registered, not to do SSO 
     * 
     * @see org.mortbay.jetty.security.SSORealm#getSingleSignOn(org.mortbay.jetty.Request, org.mortbay.jetty.Response)
     */
    @Override
    public Credential getSingleSignOn(Request request, Response response) {
        // purge invalid expired entries if necessary
        repo.purge(purgeTimeout * 1000);

        // get ssoId from cookie.
        String ssoID = null;
        Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if (cookieName.equals(cookie.getName())) {
                    ssoID = cookie.getValue();
                    break;
                }
            }
        }
        EsUserinfoRepository.Userinfo info = repo.getUserinfoBySsoId(ssoID);
        Credential credential = null;
        if (info != null) {
            UserRealm realm = ((WebAppContext) request.getContext()
                    .getContextHandler()).getSecurityHandler().getUserRealm();
            credential = info.getCred();
            Principal authPrincipal = realm.authenticate(info.getPrincipal().getName(), credential, request);
            if (authPrincipal != null){
                // the user was authenticated and thus we can propagate the user principal
                request.setUserPrincipal(authPrincipal);
                // update the last access timestamp to implement a sliding expiration time window
                info.refreshExpiration();
            } else {
                repo.removeUserinfoBySsoId(ssoID);
                credential = null;
            }
        }

        return credential;
    }

    /**
     * create and register {@link EsUserinfoRepository.Userinfo}
     * 
     * @see org.mortbay.jetty.security.SSORealm#setSingleSignOn(org.mortbay.jetty.Request, org.mortbay.jetty.Response, java.security.Principal, org.mortbay.jetty.security.Credential)
     */
    @Override
    public void setSingleSignOn(Request request, Response response,
            Principal principal, Credential credential) {
        repo.purge(purgeTimeout * 1000);

        EsUserinfoRepository.Userinfo info = repo.createAndStoreNewInfo(principal, credential);
        if ( info != null ) {
            Cookie cookie = new Cookie(cookieName, info.getSsoId());
            cookie.setPath("/");
            response.addCookie(cookie);
        }
    }

    /**
     * clear SSO information
     * 
     * @see org.mortbay.jetty.security.SSORealm#clearSingleSignOn(java.lang.String)
     */
    @Override
    public void clearSingleSignOn(String username) {
        repo.removeUserinfoByUsername(username);
        repo.purge(purgeTimeout * 1000);
    }

    public String getCookieName() {
        return cookieName;
    }

    public void setCookieName(String cookieName) {
        this.cookieName = cookieName;
    }

    public int getPurgeTimeout() {
        return purgeTimeout;
    }

    public void setPurgeTimeout(int purgeTimeout) {
        this.purgeTimeout = purgeTimeout;
    }

}
