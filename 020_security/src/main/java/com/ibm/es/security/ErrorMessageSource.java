package com.ibm.es.security;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.message.MessageEntry;
import com.ibm.es.oze.message.Lookup;

import java.lang.reflect.Method;

public class ErrorMessageSource {

    /**
     * OZE MessageCode
     */
    private String ozeMessageCode;
    /**
     * message argument
     */
    private Object[] arguments;

    /**
     * constructor.<br />
     * usually this constructor is called, when error is created for ValidationResult.
     * 
     * @param ozeMessageCode
     * @param args
     */
    public ErrorMessageSource(String ozeMessageCode, Object... args) {
        this.ozeMessageCode = ozeMessageCode;
        this.arguments = args;
    }

    public String getOzeMessageCode() {
        return ozeMessageCode;
    }

    public Object[] getArguments() {
        return arguments;
    }

    /**
     * Create BaseException of OSS
     * 
     * @return the created exception, or null if the message code is unknown
     */
    public BaseException createOSSBaseException() {
        BaseException exception = null;
        MessageEntry entry = Lookup.getMessageEntry(this.ozeMessageCode);
        if (entry != null) {
            exception = new BaseException(0, entry.messageCode);
            convertArgs(exception.getErrorMessage(), arguments);
        }
        return exception;
    }

    /**
     * create log message containing arguments
     * 
     * @param message
     * @param args
     */
    private void convertArgs(Message message, Object[] args) {
        if (message == null || args == null || args.length == 0) {
            return;
        }
        byte[] bytes;

        for (Object arg : args) {
            if (arg == null) {
                continue;
            }
            if (byte[].class == arg.getClass()) {
                bytes = (byte[]) arg;
                message.addBinary(bytes, bytes.length);
                continue;
            }

            try {
                // using method resolute for the best matched addArgument() method
                Method method = Message.class.getMethod("addArgument", arg.getClass());
                method.invoke(message, arg);
            } catch (Exception e) {
                // no matched method, cast to string argument
                message.addArgument(String.valueOf(arg));
            }
        }
        return;
    }

}
