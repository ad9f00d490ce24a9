package com.ibm.es.wc.sql;

/**
 * This is a Short Datum; a database value holder that supports Null as well as Short.
 * 
 */
public class ShortDatum extends Datum {

	public ShortDatum() {
		super();
	}

	public ShortDatum(short value) {
		super();
		setDatum(value);
	}
	
	public ShortDatum(short value, boolean wasNull) {
		super();
		setDatum(value, wasNull);
	}

	/**
	 * A null value reads as 0, so getDatum cannot tell null from 0.
	 */
	public synchronized short getDatum() {
		return m_null ? (short) 0 : m_datum;
		}
	
	public synchronized void setDatum(short j) {
		_setDatum(j, false);
	}
	
	public synchronized void setDatum(short j, boolean wasNull) {
		_setDatum(j, wasNull);
	}

	/**
	 * Unsynchronized; reached only from the constructors and synchronized setters.
	 */
	private void _setDatum(short j, boolean wasNull) {
		m_datum = j;
		m_null = wasNull;
	}
	
	private short m_datum;
	
}
