/*
 * For every session whose configuration has type "admin", asks the config manager client to sync
 * that session by its id. The client comes from CmdLine and is released in a finally block whether
 * the sync succeeds or fails. The handler takes no arguments and returns 0 or 105.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.ServiceConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;
import com.ibm.es.oss.BaseException;

import java.util.Hashtable;
import com.ibm.es.oss.message.Codes;

public class SyncAdminCommandHandler implements ICommandHandler, ICommandCodes {

    /**
     * Config manager client control
     */
    private CtrlConfigManager configmanagerClientCtrl = null;

    /**
     * Prints nothing, so asking for help on this command gives no output.
     */
    public void printHelp() {
    }

    public int handleCommand(String[] argv) {
        final int functionID = 855638045;
        int exitCode = 0;

        CtrlConfigManager configmanagerClientCtrl = null;
        try {
            // Arguments are rejected by throwing, so the catch below prints the error and the
            // result is 105, not the 108 the stop handler returns.
            if (argv != null && argv.length != 0) {
                BaseException be = new BaseException(functionID, Codes.ES_ERR_INVALID_UNKNOWN_PARAMETER);
                throw be;
            }
            
            ServiceConfig serviceConfig = new ServiceConfig();
            // The same config root is used both for the service configuration and to obtain the
            // config manager client.
            serviceConfig.init(Env.getConfigRoot());
            
            configmanagerClientCtrl = CmdLine.getConfigManagerClient(Env.getConfigRoot(), serviceConfig);
            
            Hashtable filter = new Hashtable();
            filter.put("type", "admin");
            // The filter holds one pair, so only sessions whose "type" is "admin" are synced, one
            // call per session in array order.
            SessionConfig[] adminSessions = serviceConfig.getSessions(filter);
            for (int i=0; i<adminSessions.length; i++)
                configmanagerClientCtrl.syncComponent(adminSessions[i].getSessionId());
        }
        catch(Throwable e) {
            CmdLine.println(e);
            exitCode = 105;
            // The finally block still runs before this return, so the client is released on the
            // failure path too.
            return exitCode;
        }
        finally {
            // Setting the local to null after release leaves nothing that could be released twice
            // in this call.
            if (configmanagerClientCtrl != null) {
                configmanagerClientCtrl.release();
                configmanagerClientCtrl = null;
            }
        }
        return exitCode;    	
    }
}
