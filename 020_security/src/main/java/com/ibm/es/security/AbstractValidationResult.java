package com.ibm.es.security;

public abstract class AbstractValidationResult {

    /** validation error */
    protected ErrorMessageSource msg = null;

    /**
     * check if validation error is occurred
     * 
     * @return true if error is occurred
     */
    public boolean hasError() {
        return (msg != null);
    }

    public void setErrorMessage(ErrorMessageSource msg) {
        this.msg = msg;
    }

    public void setErrorMessage(String ozeMessageCode, Object... arguments) {
        msg = new ErrorMessageSource(ozeMessageCode, arguments);
    }

    /**
     * @return the msg
     */
    public ErrorMessageSource getErrorMessage() {
        return msg;
    }

}
