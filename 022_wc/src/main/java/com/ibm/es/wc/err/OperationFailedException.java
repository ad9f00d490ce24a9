package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/*********************************************************
 * An operation failed.
 *
 * This exception should only <b>hope</b> to communicate
 * "unexpected" failures in "simple" operations, like ASCII
 * string compression, or HTML formatting.
 * <p/>
 * Anything more critical is a higher level that requires a more
 * intricate (and sophisticated) view of the problem that led to
 * the failure of the operation.
 *
 * *******************************************************/
public class OperationFailedException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113680;

    // Constructors


    /*********************************************************
     * Constructs an OperationFailedException regarding a particular
     * operation using the receivers function ID.
     *
     * @param fid the function id unless overridden
     * @param opName the simple name of the operation (e.g., "compress")
     * *******************************************************/
    public OperationFailedException(int fid,
                                    String opName) {
        // Only the operation name is reported. Use the three-argument form when an underlying
        // exception should be kept.
        super(new Message(fid,MSG_CODE,opName));
    }

   /*********************************************************
    * Constructs an OperationFailedException regarding a particular
    * operation using the receivers function ID because executing
    * that operation result in some (generic) exception that has
    * already been trapped (since it is more specifically typed --
    * e.g., as an I/O Exception, etc.).
    *
    * @param fid the function id unless overridden
    * @param opName the simple name of the operation (e.g., "compress")
    * @param t the exception that prompted this "new" one
    * *********************************************************/
    public OperationFailedException(int fid,
                                    String opName,
                                    Throwable t) {
        // t is given to the message and also passed to the superclass as the cause, so its stack
        // trace is preserved.
        super(new Message(fid,MSG_CODE,opName,t),t);
    }

}
