package com.ibm.es.crawler.utilities.ui;

/**
 * The class contains helper functions to check for arguments.
 * -If the stated condition failed, an exception will be thrown.
 * -Otherwise, nothing will be executed and the function will return.
 */

public final class ArgCheck {

	/**
	 * Check that the given object is not null.
	 * Throw an IllegalStateException with the object's name as part
	 * of the exception message if it is null.
	 * 
	 * @param name object name
	 * @param obj any object
	 */
	public static void checkNonnull (String name, Object obj) {
		// checkNonnull and checkNull signal IllegalStateException for object state.
		// checkNonnullArg below uses IllegalArgumentException for a caller's argument.
		if (obj == null)
			throw new IllegalStateException(name + " is null.");
	}
	
	/**
	 * Check that the given object is null.
	 * Throw an IllegalStateException with the object's name as part
	 * of the exception message if it is not null.
	 * 
	 * @param name object name
	 * @param obj any object
	 */
	public static void checkNull (String name, Object obj) {
		if (obj != null)
			throw new IllegalStateException(name + " is not null.");
	}
	
	/**
	 * Check that the given object is not null.
	 * Throw an IllegalArgumentException with the object's name as part
	 * of the exception message if it is null.
	 * 
	 * @param name object name
	 * @param obj any object
	 */
	
	public static void checkNonnullArg (String name, Object obj) {
		if (obj == null)
			throw new IllegalArgumentException(name + " is null.");
	}
	
	/**
	 * Check if the given integer is positive.
	 * Throw an IllegalArgumentException if the check fails.
	 * 
	 * @param name argument name
	 * @param value value to check
	 */
	public static void checkPositive (String name, int value) {
		// Zero fails here. Use checkNonnegative where zero is allowed.
		if (value <=0 )
			throw new IllegalArgumentException("Invalid "+ name + " [" + value + "]: must be positive.");		
	}
	
	/**
	 * Check if the given long integer is positive.
	 * Throw an IllegalArgumentException if the check fails.
	 * 
	 * @param name argument name
	 * @param value value to check
	 */
	public static void checkPositive (String name, long value) {
		// The long overload compares the full value without narrowing it to int.
		if (value <= 0) {
			throw new IllegalArgumentException("Invalid "+ name + " [" + value + "]: must be positive.");
		}
	}

	/**
	 * Check if value is a positive number or zero.
	 * Throw an IllegalArgumentException if the check fails.
	 * 
	 * @param name argument name
	 * @param value the integer to check
	 */
	public static void checkNonnegative (String name, int value) {
		if (value < 0) {
			throw new IllegalArgumentException("Invalid "+ name + " [" + value + "]: must be zero or positive.");
		}
	}
	
	/**
	 * Check if value is a positive number or zero.
	 * Throw an IllegalArgumentException if the check fails.
	 * 
	 * @param name argument name
	 * @param value the long integer to check
	 */
	public static void checkNonnegative (String name, long value) {
		if (value < 0) {
			throw new IllegalArgumentException("Invalid "+ name + " [" + value + "]: must be zero or positive.");
		}
	}

	/**
	 * Check if value is within the range.
	 * Throw an IllegalArgumentException if the check fails.
	 * 
	 * @param name argument name
	 * @param value the value to check
	 * @param min the minimum allowed value
	 * @param max the maximum allowed value
	 */
	public static void checkInRange (String name, int value, int min, int max) {
		// Both bounds are inclusive. With min 1 and max 10, the values 1 and 10 pass and 0 and 11
		// fail. If min is greater than max, every value fails.
		if (value < min || value > max) {
			throw new IllegalArgumentException("Invalid "+ name + " [" + value + "]: must be in [" + min + ".." + max + "].");			
		}
	}

	/**
	 * The constructor is private, so the static checks are used without an instance.
	 */
	private ArgCheck() {
	
	}
}
