package com.ibm.es.wc.sql;

/**
 * This is an Int Datum; a database value holder that supports Null as well as Int.
 * 
 */
public class IntDatum extends Datum {

	public IntDatum() {
		super();
	}

	public IntDatum(int value) {
		super();
		setDatum(value);
	}
	
	public IntDatum(int value, boolean wasNull) {
		super();
		setDatum(value, wasNull);
	}

	/**
	 * A null value reads as 0, so getDatum cannot tell null from 0.
	 */
	public synchronized int getDatum() {
		return m_null ? 0 : m_datum;
		}
	
	public synchronized void setDatum(int j) {
		_setDatum(j, false);
	}
	
	public synchronized void setDatum(int j, boolean wasNull) {
		_setDatum(j, wasNull);
	}

	/**
	 * Unsynchronized; reached only from the constructors and synchronized setters.
	 */
	private void _setDatum(int j, boolean wasNull) {
		m_datum = j;
		m_null = wasNull;
	}
	
	private int m_datum;
	
}
