package com.ibm.es.nuvo.parser.transform.oi;

/**
 * Raised when the requested file type isn't recognized.
 * 
 */
public class UnrecognizedFileTypeException extends OutsideInClientException {
    private static final long serialVersionUID = 574571260756585617L;

    /**
     * Protected constructor; every instance carries the fixed code 4L.
     */
    protected UnrecognizedFileTypeException() {
        super(4L);
    }

}
