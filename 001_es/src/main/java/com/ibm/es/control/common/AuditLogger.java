/*
 * Builds a Message from a level, function id, code, source file and line, adds any string
 * arguments, and passes it to the inherited log method.
 */
package com.ibm.es.control.common;

import com.ibm.es.oss.Message;

public class AuditLogger extends com.ibm.es.oss.AuditLogger
{
    public static int write(Message.Level level, int functionID, int code, String fileName, int lineNum)
    {
        Message msg = new Message(level, functionID, code, fileName, lineNum);
        return log(msg);
    }
    
    public static void write(Message.Level level, int functionID, int code, String fileName, int lineNum, String[] data)
    {
        Message msg = new Message(level, functionID, code, fileName, lineNum);
        // Each element of data becomes one argument, in array order; a null array throws
        // NullPointerException.
        for (int i = 0; i < data.length; ++i)
        {
            msg.addArgument(data[i]);
        }
        log(msg);
    }

}
