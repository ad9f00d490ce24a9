package com.ibm.es.crawler.utilities.param;

/**
 * Validator for a specified class of parameter object.
 */
public interface ParamValidator
{

    /**
     * Perform validation on the proposed new value.
     *
     * @param proposedValue The proposed value for the parameter
     * @return <CODE>true</CODE> if the value passes validation,
     *         <CODE>false</CODE> otherwise.
     */
    boolean validate(Comparable proposedValue);

    /**
     * Get suggested value for the parameter when validation fails.
     *
     * @param failedValue The value which failed validation.
     * @return The suggested value
     */
    String getSuggestion(Comparable failedValue);
}
