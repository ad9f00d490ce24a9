/*
 * Answers JAAS callbacks using the user name and credential held by the inherited Jetty handler,
 * plus request parameters from a Request supplied through setRequest. handle walks the array in
 * order and fills each callback type it recognises. Any other callback type is skipped without
 * throwing an exception.
 */
package com.ibm.es.security.jaas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.mortbay.jetty.Request;
import org.mortbay.jetty.plus.jaas.callback.DefaultCallbackHandler;
import org.mortbay.jetty.plus.jaas.callback.ObjectCallback;
import org.mortbay.jetty.plus.jaas.callback.RequestParameterCallback;
import org.mortbay.jetty.security.Password;

/**
 * Callback handler for Embedded Search JAAS authentication.<br/>
 *
 */
public class EsCallbackHandler extends DefaultCallbackHandler {

    /**
     * Stays null until setRequest is called; while it is null, parameter callbacks receive an
     * empty list.
     */
    private Request request;

    /**
     * provide our own handle method:
     *
     * overwrite job for PasswordCallback  
     */
    @Override
    public void handle(Callback[] callbacks) throws IOException,
            UnsupportedCallbackException {
        for (int i=0;i<callbacks.length;i++) {
            if (callbacks[i] instanceof NameCallback) {
                NameCallback nameCB = (NameCallback)callbacks[i];
                nameCB.setName(getUserName());
            } else if (callbacks[i] instanceof PasswordCallback) {
                PasswordCallback passwordCB = (PasswordCallback)callbacks[i];
                // A Password is turned into text with toString, a String is used as it is, and any
                // other type reaches toString through the ClassCastException branch.
                Object cred = getCredential();
                String pwd = null;
                if (cred instanceof Password) {
                    Password typed = (Password)cred;
                    pwd = typed.toString();
                } else {
                    try {
                        pwd = (String)cred;
                    } catch (ClassCastException cce) {
                        pwd = cred.toString();
                    }
                }
                passwordCB.setPassword(pwd.toCharArray());
            } else if (callbacks[i] instanceof ObjectCallback) {
                ObjectCallback objCB = (ObjectCallback)callbacks[i];
                // Object callbacks receive the raw credential, while password callbacks receive
                // its text form.
                objCB.setObject(getCredential());
            } else if (callbacks[i] instanceof RequestParameterCallback) {

                RequestParameterCallback reqCB = (RequestParameterCallback)callbacks[i];
                // Starting from an empty list means the callback never receives null, even when
                // the parameter is absent from the request.
                List<String> values = new ArrayList<String>();
                String name = reqCB.getParameterName();
                if (request != null) {
                    String[] valuesArray = request.getParameterValues(name);
                    if (valuesArray != null) {
                        values.addAll(Arrays.asList(valuesArray));
                    }
                }
                reqCB.setParameterValues(values);
            }
        }
    }

    public void setRequest(Request request) {
        this.request = request;
    }
}
