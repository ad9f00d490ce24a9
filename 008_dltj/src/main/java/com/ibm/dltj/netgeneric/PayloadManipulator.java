/*
 * Defines how integer payloads are combined when states are merged, intersected or subtracted,
 * either between two ints (the Internal forms) or against a supplied object. Two shared instances
 * are provided. Undefined throws DLTException from every payload operation. SimpleInteger uses the
 * int itself as the payload, with -1 meaning no payload. The adapter's payload merging reaches
 * mergeInternal through the net.
 */
package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Messages;

public interface PayloadManipulator {
	public static final String COPYRIGHT = "\n\n(C) Copyright Sample Works 2003, 2009.\n\n";
	
	public static final PayloadManipulator Undefined = new UndefinedManipulator();

	public static final PayloadManipulator SimpleInteger = new SimpleIntegerManipulator();
	
	public void dereference(int payload);
	public int reference(int payload);
	
	public int mergeInternal(int payload, int o2) throws DLTException;
	public int intersectInternal(int payload, int o2) throws DLTException;
	public int subtractInternal(int payload, int o2) throws DLTException;
	public int merge(int payload, Object o2) throws DLTException;
	public int intersect(int payload, Object o2) throws DLTException;
	public int subtract(int payload, Object o2) throws DLTException;
	
	/**
	 * Get the payload corresponding to the supplied payload reference.
	 */
	public Object getObject(int payload) throws DLTException;

	class UndefinedManipulator implements PayloadManipulator {
	
		public UndefinedManipulator() {
			super();
		}
	
		/**
		 * reference and dereference only assert, so with assertions off reference hands back its
		 * argument.
		 */
		public void dereference(int payload) {
			assert false;
		}
	
		public Object getObject(int payload) throws DLTException {
			throw new DLTException(Messages.getString("payload.undefined")); //$NON-NLS-1$
		}
		public int merge(int payload, Object o2) throws DLTException {
			throw new DLTException(Messages.getString("payload.undefined")); //$NON-NLS-1$
		}
	
		public int mergeInternal(int payload, int o2) throws DLTException {
			throw new DLTException(Messages.getString("payload.undefined")); //$NON-NLS-1$
		}
	
		public int reference(int payload) {
			assert false;
			return payload;
		}
	
		public int intersect(int payload, Object o2) throws DLTException {
			throw new DLTException(Messages.getString("payload.undefined")); //$NON-NLS-1$
		}
	
		public int intersectInternal(int payload, int o2) throws DLTException {
			throw new DLTException(Messages.getString("payload.undefined")); //$NON-NLS-1$
		}
	
		public int subtract(int payload, Object o2) throws DLTException {
			throw new DLTException(Messages.getString("payload.undefined")); //$NON-NLS-1$
		}
	
		public int subtractInternal(int payload, int o2) throws DLTException {
			throw new DLTException(Messages.getString("payload.undefined")); //$NON-NLS-1$
		}
	
	}

	class SimpleIntegerManipulator implements PayloadManipulator {
	
		public SimpleIntegerManipulator() {
			super();
		}
	
		/**
		 * Payloads are plain ints with no reference counting, so dereference does nothing and
		 * reference returns the value unchanged.
		 */
		public void dereference(int payload) {
			return;
		}
	
		public Object getObject(int payload) throws DLTException {
			return payload;
		}
		/**
		 * Always replace, but check for conflict (unless previous was -1)
		 */
		public int merge(int payload, Object o2) throws DLTException {
			// For example, merge(-1, 5) gives 5, merge(5, 5) gives 5, and merge(5, 7) throws.
			// Unlike mergeInternal, merge(5, -1) also throws.
			if (payload != -1 && payload != (Integer)o2) {
				throw new DLTException(Messages.getString("payload.conflict")); //$NON-NLS-1$
			}
			return (Integer)o2;
		}
		/**
		 * Always replace, but check for conflict (unless previous was -1)
		 */
		public int mergeInternal(int payload, int i2) throws DLTException {
			// A -1 on either side yields the other value: mergeInternal(5, -1) and
			// mergeInternal(-1, 5) both give 5.
			if (payload == -1 || payload == i2)
				return i2;
			if (i2 == -1)
				return payload;
			throw new DLTException(Messages.getString("payload.conflict")); //$NON-NLS-1$
		}
	
		public int reference(int payload) {
			return payload;
		}
	
		/**
		 * Must be equal, but can intersect with -1
		 */
		public int intersect(int payload, Object o2) throws DLTException {
			// A null operand counts as no payload and yields -1. For example, intersect(5, 5) is
			// 5, intersect(5, -1) is -1, and intersect(5, 7) throws.
			if (o2 == null)
				return -1;
			int i2 = (Integer)o2;
			if (payload == i2)
				return i2;
			if (payload != -1 && i2 != -1)  {
				throw new DLTException(Messages.getString("payload.conflict")); //$NON-NLS-1$
			}
			return -1;
		}
	
		/**
		 * Must be equal, but can intersect with -1
		 */
		public int intersectInternal(int payload, int i2) throws DLTException {
			if (payload == i2)
				return i2;
			if (payload != -1 && i2 != -1)  {
				throw new DLTException(Messages.getString("payload.conflict")); //$NON-NLS-1$
			}
			return -1;
		}
	
		/**
		 * A null operand leaves the payload as it is. Otherwise the result is -1 when the payload
		 * equals o2 or is already -1, and two different real values throw.
		 */
		public int subtract(int payload, Object o2) throws DLTException {
			if (o2 == null)
				return payload;
			if (payload != (Integer)o2 && payload != -1)
				throw new DLTException(Messages.getString("payload.conflict")); //$NON-NLS-1$
			return -1;
		}
	
		/**
		 * For example, subtractInternal(5, 5) and subtractInternal(-1, 7) give -1,
		 * subtractInternal(5, -1) keeps 5, and subtractInternal(5, 7) throws.
		 */
		public int subtractInternal(int payload, int i2) throws DLTException {
			if (payload == i2 || payload == -1)
				return -1;
			if (i2 != -1)
				throw new DLTException(Messages.getString("payload.conflict")); //$NON-NLS-1$
			return payload;
		}
	
	}

}
