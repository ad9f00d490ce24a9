/*
 * Keeps response-time records in a Vector and serves them to a JTable as five read-only columns:
 * state, name, pid or tid, count and average time. Records arrive through updateRecord, which
 * replaces the row whose record equals the new one (same name and rid) or appends a new row.
 * Records leave by row or by record. Each change fires the matching table event so views repaint.
 * _numRows and _nextEmptyRow start equal and move together in every mutator, so both track the
 * Vector size. The mutators are synchronized on the model.
 */
package com.ibm.es.ccl.monitor;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * A table model representing the response time entries. This class
 *  creates and maintains the entries. 
*/


class ESMonitorRespModel extends AbstractTableModel 
{
    /* Private instance variables. */

    private ESMonitorResourceBundle              resource_;
    private ESMonitorUtilResourceLoader          loader_;

    /**
     * First row index used in table events; it is 0, so clear() reports rows 0 to oldRows - 1.
     */
    final int START_NUM_ROWS; 
    /**
     * Index where the next appended record goes; the linear searches in updateRecord and
     * removeRecord stop here.
     */
    int _nextEmptyRow;
    int _numRows;
    Vector _data;
    
    /**
     * Header text for the five columns, in the same order that getValueAt returns record fields.
     */
    final String[] _columnNames;
    /**
     * A wide sample value per column. ESMonitorRespPanel.initColumnSizes renders entries 1 to 4 to
     * set minimum widths, and sizes column 0 from the status icon instead.
     */
    public final Object[] longValues;
    
    /**
     * Class objects for getColumnClass, looked up by name on first use and reused afterwards.
     */
    static Class respStateClass;
    static Class stringClass;
    

	/*************************************************************************************************/

    /**
     * Constructor.
     */
    ESMonitorRespModel() {
        
        // getInstance must run first because it creates the cache that getBundle synchronizes on.
        // The cast needs the bundle loaded under that name to be an ESMonitorResourceBundle.
        ESMonitorResourceBundleMgr.getInstance();
        resource_ = (ESMonitorResourceBundle)ESMonitorResourceBundleMgr.getBundle("com.ibm.es.ccl.monitor.ESMonitorResourceBundle");
        loader_ = ESMonitorUtilResourceLoader.getInstance();

        START_NUM_ROWS = 0; 
        _nextEmptyRow = 0;
        _numRows = 0;
        _data  = null;
        _columnNames = new String[] {
            resource_.getString("MONITOR.status"),
            resource_.getString("MONITOR.title"),
            resource_.getString("MONITOR.pid"),
            resource_.getString("MONITOR.count"),
    	resource_.getString("MONITOR.responseTime") };

		longValues = new Object[] {
		        new ESMonitorRespState(ESMonitorRespState.RSP_NONE),
		        "MMMM MMMM MMMM",
		        "MMMMMM",
		        "MMMMMM",
		"MMMMMMMMM" };
        
        _data = new Vector();
    }

	/*************************************************************************************************/

    /**
    *  Empty this _data.
    *  Request a view rebuild to make this change visible on screen.
    */
    public synchronized void clear() 
    {
		// The old count is kept so the deletion event covers the right range: 3 rows give
		// fireTableRowsDeleted(0, 2). No deletion event fires when the model was already empty.
		int oldRows = _numRows;
	
		_numRows = 0;
		_data.removeAllElements();
	
		_nextEmptyRow = 0;
		if ( oldRows > 0) 
		{
		    fireTableRowsDeleted(START_NUM_ROWS, oldRows - 1); 
		}
		fireTableRowsUpdated(START_NUM_ROWS, -1);
    }

	/*************************************************************************************************/

    /**
    *  Remove the element at the specified row from _data.
    *  Request a view rebuild to make this change visible on screen.
    *  Return the removed element.
    */
    synchronized Object removeRecord(int row) 
    {
		Object savedValue = null;
	
		// An index outside 0 to size - 1 makes elementAt throw before anything changes, so the
		// counters stay put and null is returned.
		try {
		    savedValue = _data.elementAt(row);	
		    _data.removeElementAt(row);
	
		    // The counters drop before listeners are told, so getRowCount() called during the
		    // event returns the new count.
		    _numRows--;
		    _nextEmptyRow--;
		    fireTableRowsDeleted(row, row);
		    return savedValue;
		} 
		catch (ArrayIndexOutOfBoundsException e) 
		{
		    return null;
		}
    }

	/*************************************************************************************************/

    /**
     *  Remove the record element from _data.
     *  Request a view rebuild to make this change visible on screen.
    */
    synchronized void removeRecord(ESMonitorRespRecord element) 
    {
        Object savedValue = null;
        int removeRow = -1;
        boolean foundElement = false;
        ESMonitorRespRecord record = null;
        int row = 0;

        // Linear search by equals, which compares only name and rid. The first match is removed;
        // if nothing matches, no event fires.
        while ( foundElement == false && row < _nextEmptyRow) 
        {
            record = (ESMonitorRespRecord) _data.elementAt(row);
            if ( record.equals(element) ) 
            {
            	foundElement = true;
            	removeRow = row;
            } 
            else 
            	row++;
        }

        if ( foundElement == true ) 
        {
	    _data.removeElementAt(removeRow);
	    _numRows--;
	    _nextEmptyRow--;
	    fireTableRowsDeleted(removeRow, removeRow);
        }
    }

	/*************************************************************************************************/

    /**
     *  Update the record element  to _data.
     *  Request a view rebuild to make this change visible on screen.
    */
    public synchronized void updateRecord(ESMonitorRespRecord element) 
    {
        Object savedValue = null;
        int addRow = -1;
        int insertType = -1;
        boolean foundElement = false;
        ESMonitorRespRecord record = null;
        int row = 0;

        // check if element already exists
        while ( foundElement == false && row < _nextEmptyRow) 
        {
            record = (ESMonitorRespRecord) _data.elementAt(row);
            if ( record.equals(element) ) 
			{
				if (record.count == element.count) 				// same count: nothing to update
					return;
				foundElement = true;
            	addRow = row;
            } 
            else 
            	row++;
        }

        if ( foundElement == true ) 
        {
	    	// The new object takes the old one's slot, so every field, state and avgTime included,
	    	// now comes from the new record.
	    	_data.setElementAt(element, addRow);
        } 
        else 
        {
            // The counters are equal here, so an unknown record becomes a new row. For example, on
            // an empty model updateRecord(A) makes _numRows 1 and appends A at row 0, then fires
            // an insert for (0, 0). A later A with another count is found at row 0, replaces it,
            // and fires an update for (0, 0).
            if ( _numRows <= _nextEmptyRow ) 
	    	{
            	_numRows++;
            	insertType = 0;
	    	}
            
            addRow = _nextEmptyRow;
            
            _data.addElement(element);
            _nextEmptyRow++;
        }

		// insertType stays -1 on the replace path, so an update is reported instead of an insert.
		if ( insertType == 0 )
            fireTableRowsInserted(addRow, addRow);
		else
	       	fireTableRowsUpdated(addRow, addRow);
    }

	/*************************************************************************************************/

    public int getColumnCount() 
    {
        return _columnNames.length;
    }

	/*************************************************************************************************/

    public int getRowCount() 
    {
        if ( _numRows < 0 ) return 0;
        return _numRows;
    }

	/*************************************************************************************************/

    public String getColumnName(int column) 
    {
        // Out-of-range columns get an empty name, including the -1 that TableModelEvent uses for
        // all columns.
        if ( column >= 0 && column < _columnNames.length )
             return _columnNames[column];
	else
	    return "";
    }

	/*************************************************************************************************/

    public Object getValueAt(int row, int column) 
    {
        try 
        {
            // Any failure, such as a row past the end or a stored object that is not a record,
            // prints a stack trace and returns an empty string instead of throwing into the table.
            ESMonitorRespRecord record = (ESMonitorRespRecord) _data.elementAt(row);
            switch ( column ) 
            {
				case 0:
					return record.state;
				case 1:
					return record.name;
				case 2:
					return record.pidOrTid;
				case 3:
					return record.count;
				case 4:
					return record.avgTime;
				default:
						return "";
				}
        } 
        catch (Exception e) 
        {
    	    e.printStackTrace();
            return "";
        }
    }

	/*************************************************************************************************/

    public Class getColumnClass(int column) 
    {
        switch ( column ) 
        {
			case 0:
			    // Column 0 reports ESMonitorRespState so the table picks the StateRenderer that
			    // the panel registers for that class; the other columns report String.
			    return respStateClass == null ? (respStateClass = classForName("com.ibm.es.ccl.monitor.ESMonitorRespState")) : respStateClass ;
			case 1:
		    	return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass; 
			case 2:
			    return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass; 
			case 3:
			    return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
			case 4:
			    return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
			default:
			    return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
		}
    }        

	/*************************************************************************************************/

    public boolean isCellEditable(int row, int column) 
    {
        // The table never opens an editor, so records change only through the model's own methods.
        return false;
    }

	/*************************************************************************************************/

    public void setValueAt(Object value, int row, int column) 
    {
        Object savedValue = null;
		ESMonitorRespRecord record = null;

        try 
        {
            // Column 0 is ignored. A bad row or a value that is not a String is caught and logged,
            // and the record is left unchanged.
            record = (ESMonitorRespRecord) _data.elementAt(row);
	    switch ( column ) 
	    {
		case 0:
		    {
			break;
		    }
		case 1:
		    {
			record.name = (String) value;
			break;
		    }
		case 2:
		    {
			record.count = (String) value;
			break;
		    }						
		    case 3:
		    {
			record.pidOrTid = (String) value;
			break;
		    }			
		case 4:
		    {
			record.avgTime = (String) value;
			break;
		    }			
	    }
        } catch (Exception e) 
        {
		System.out.println("Exception on setValueAt()");
        }
    }


    /*
     * Class.forName requires a try/catch for ClassNotFoundException.
     * The Exception is rethrown as a NoClassDefFoundError.
     */
    static Class classForName(String classname)
        {
        try {
        	// Turns the checked ClassNotFoundException into an unchecked error, so callers such as
        	// getColumnClass need no throws clause.
        	return Class.forName(classname);
        }
        catch (ClassNotFoundException e) {
        	throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
