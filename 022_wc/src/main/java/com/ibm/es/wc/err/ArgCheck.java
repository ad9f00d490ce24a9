package com.ibm.es.wc.err;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.util.MinMaxSpec;

/**
 * Static methods for checking (trivial) argument values quickly and efficiently.
 * <p/>
 * This class centralizes trivial argument checking.
 */
public class ArgCheck
{
    /**
     * Throw an argument exception if the value of an argument is
     * null.  This is expected to be used in constructor methods where
     * the value of the current state should not be null but can not
     * be determined until the constructor has run. 
     * 
     * @param depth caller's method "depth", useful for exceptions
     * @param objectName the name of the object (usually just "this")
     * @param object the value to test
     * @throws NoValueException if the object is null
     */
    public static void nonnullState(
        int depth,
        String objectName,
        Object object) throws WebCrawlerException
    {
        // Only null fails; any non-null value, including an empty string, passes.
        if (object==null) 
            throw new ArgCheckException.NoValueException(depth,objectName);
    }

    /**
     * Throw an argument exception if the value of an argument is
     * <i>not</i> null.  This is expected to be used in constructor methods where
     * the value of an object should not be null but can not be
     * determined until the constructor has run. 
     * 
     * @param depth caller's method "depth", useful for exceptions
     * @param objectName the name of the object (usually just "this")
     * @param object the value to test
     * @throws NoValueException if the object is not null
     */
    public static void nullState(
        int depth,
        String objectName,
        Object object) throws WebCrawlerException
    {
        if (object!=null) 
            throw new ArgCheckException.NoValueException(depth,objectName);
    }
    
    /**
     * Centralized test for:  no parameter value was specified.
     * This test accepts names with <b>whitespace</b> characters.  It
     * will <b>not</b> accept <code>null</code> references as
     * "non-empty". 
     * 
     * @param depth caller's method "depth", useful for exceptions
     * @param paramName the name of the parameter in question
     * @param paramValue (if non-<code>null</code>) the argument for the parameter
     * @return the non-<code>null</code>, non-empty parameter value
     * @throws NoValueException if a non-<code>null</code>, non-empty
     * value was not specified
     */
    public static String nonWSArg(
            int depth,
            String paramName,
            String paramValue) throws WebCrawlerException
    {
        // Null is tested first so trim() never runs on null. trim() drops leading and trailing
        // characters up to U+0020, so "  \t" fails while "a b" passes.
        if (paramValue==null 
            || paramValue.trim().length()==0) 
        {
            throw new ArgCheckException.NoValueException(depth,paramName);
        }
        // The untrimmed value is returned, so "  a " comes back with its spaces; toString() on a
        // String yields the same instance.
        return paramValue.toString();
    }
    
    /**
     * Throw an argument exception if the value of an argument: 
     * does not have a value or  
     * contains ONLY whitespace characters
     * This is expected to be used in the constructor methods during
     * the evaluation of object state.
     *        
     * @param depth caller's method "depth", useful for exceptions
     * @param paramName the name of the string
     * @param paramState the value to test
     * @throws NoValueException if the value is null or only whitespace
     */
    
    public static void nonWSState(
        int depth,
        String paramName,
        String paramState) throws WebCrawlerException
    {
        // This is the same test as nonWSArg, but nothing is returned; use it for state that is
        // already stored.
        if (paramState==null 
            || paramState.trim().length()==0) 
        {
            throw new ArgCheckException.NoValueException(depth,paramName);
        }
    }

    /**
     * Centralized test for:  no non-null parameter value was
     * specified.
     * 
     * @param depth caller's method "depth", useful for exceptions
     * @param paramName the name of the parameter in question
     * @param paramValue (if non-<code>null</code>) the argument for the parameter
     * @return the non-<code>null</code> parameter value
     * @throws NoValueException if a non-<code>null</code> 
     * value was not specified
     */
    public static Object nonnullArg(
            int depth,
            String paramName,
            Object paramValue) throws WebCrawlerException
    {
        // Only null fails; empty strings, zero-length arrays and zero values all pass.
        if (paramValue==null) 
        {
            throw new ArgCheckException.NoValueException(depth,paramName);
        }
        // The value is returned as Object, so callers must cast it back to the argument's type.
        return paramValue;
    }
    /**
     * Centralized test <code>(otherwise.value&gt;0)</code>.
     * 
     * @param depth caller's method "depth", useful for exceptions
     * @param otherName the name of the quantity (otherwise)
     * @param otherValue the quantity
     * @throws NonpositiveException if <code>(otherwise.value&lte;0)</code>
     */
    public static void positive(
            int depth,
            String otherName,
            int otherValue) throws WebCrawlerException
    {
        // Zero is rejected along with negatives, so 1 is the smallest value that passes.
        if (otherValue<=0) 
            throw new ArgCheckException.NonpositiveException(depth,otherName);
    }

    /**
     * Centralized test <code>(otherwise.value&gt;0)</code>.
     * 
     * @param depth caller's method "depth", useful for exceptions
     * @param otherName the name of the quantity (otherwise)
     * @param otherValue the quantity
     * @throws NonpositiveException if <code>(otherwise.value&lte;0)</code>
     */
    public static void positive(
            int depth,
            String otherName,
            long otherValue) throws WebCrawlerException
    {
        // This long overload applies the same rule: 0L throws and 1L passes.
        if (otherValue<=0) 
            throw new ArgCheckException.NonpositiveException(depth,otherName);
    }

    /**
     * Centralized test:  <code>(otherwise >=0)</code>.
     * 
     * @param depth caller's method "depth", useful for exceptions
     * @param otherName the name of the quantity (otherwise)
     * @param otherValue the quantity
     * @throws NegativeException if <code>(otherwise.value&lt;0)</code>
     */
    public static void nonnegative(
            int depth,
            String otherName,
            int otherValue) throws WebCrawlerException
    {
        // Zero passes; only values below zero throw.
        if (otherValue<0) 
            throw new ArgCheckException.NegativeException(depth,otherName);
    }

    /**
     * Centralized test:  <code>(otherwise >=0)</code>.
     * 
     * @param depth caller's method "depth", useful for exceptions
     * @param otherName the name of the quantity (otherwise)
     * @param otherValue the quantity
     * @throws NegativeException if <code>(otherwise.value&lt;0)</code>
     */
    public static void nonnegative(
            int depth,
            String otherName,
            long otherValue) throws WebCrawlerException
    {
        // This long overload applies the same rule: -1L throws and 0L passes.
        if (otherValue<0) 
            throw new ArgCheckException.NegativeException(depth,otherName);
    }

    /**
     * Test, using plain int ranges, if an int is in a range.
     * 
     * @param depth caller's method "depth", useful for exceptions
     * @param otherName the name of the value to test
     * @param otherValue the int value to test
     * @param low the lowest acceptable value for otherValue
     * @param high the highest acceptable value for otherValue
     * @return the value if otherValue is within range
     * @throws WebCrawlerException if, on inspection, otherValue can
     * not be proven to be within [low .. high]
     */
    public static int inRange(
            int depth,
            String otherName,
            int otherValue,
            int low,
            int high) throws WebCrawlerException
    {
        // Both bounds are inclusive: with low=1 and high=10, both 1 and 10 pass, while 0 and 11
        // throw. If low > high, every value throws. The message arguments are name, low and high,
        // in that order; the rejected value is not among them.
        if (otherValue<low||otherValue>high) 
            throw new ArgCheckException.RangeException(depth,
                new Object[]{
                    otherName,
                    Integer.valueOf(low),
                    Integer.valueOf(high)
                }
            );
        return otherValue;
    }
    
    /**
     * Test, using range specifications on <b>ints</b>, whether the value is in a "valid" range
     * 
     * @param depth caller's method "depth", useful for exceptions
     * @param otherName the name of the value to test (as known by the user)
     * @param otherValue the value to test
     * @param minmax the ranges to test
     * @return the value if otherValue is within range
     * @throws WebCrawlerException if, on inspection, otherValue can
     * not be proven to be within minmax
     */
    public static int inRange(
            int depth,
            String otherName,
            int otherValue,
            MinMaxSpec minmax) throws WebCrawlerException
    {
        // minmax must be non-null. The bounds are inclusive and are read again to build the
        // message, so the reported bounds come from a second call to each getter.
        if (otherValue<minmax.getMinIntValue()
            || otherValue>minmax.getMaxIntValue()) 
        {
            // The arguments are boxed as Integer in the order name, minimum, maximum, matching the
            // other int overload.
            throw new ArgCheckException.RangeException(depth,
                new Object[]{otherName,
                    Integer.valueOf(minmax.getMinIntValue()),
                    Integer.valueOf(minmax.getMaxIntValue())});
        }
        return otherValue;
    }

    /**
     * Test, using range specifications on <b>longs</b>, whether the value is in a "valid" range
     * 
     * @param depth caller's method "depth", useful for exceptions
     * @param otherName the name of the value to test (as known by the user)
     * @param otherValue the value to test
     * @param minmax the ranges to test
     * @return the value if otherValue is within range
     * @throws WebCrawlerException if, on inspection, otherValue can
     * not be proven to be within minmax
     */
    public static long inRange(
            int depth,
            String otherName,
            long otherValue,
            MinMaxSpec minmax) throws WebCrawlerException
    {
        // This overload reads the long bounds of the spec, not the int ones; the test is inclusive
        // as above.
        if (otherValue<minmax.getMinLongValue()
            || otherValue>minmax.getMaxLongValue()) 
        {
            // The bounds are boxed as Long here, so the formatted arguments differ in type from
            // the int overloads.
            throw new ArgCheckException.RangeException(depth,
                new Object[]{otherName,
                    Long.valueOf(minmax.getMinLongValue()),
                    Long.valueOf(minmax.getMaxLongValue())});
        }
        return otherValue;
    }

}
