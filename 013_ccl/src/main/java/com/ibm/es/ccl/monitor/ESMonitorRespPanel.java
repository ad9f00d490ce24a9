/*
 * Shows the records of an ESMonitorRespModel in a scrollable, read-only JTable. The constructor
 * builds the model, attaches a listener and creates the table on that model. It then registers
 * StateRenderer for the state column and sizes the columns. Sizing comes last because it reads the
 * column model that the table builds from the model. Column 0 draws each record's status icon, and
 * the other columns use the table's default renderers.
 */
package com.ibm.es.ccl.monitor;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A panel containing input response time (timing entries). 
*/


class ESMonitorRespPanel extends JScrollPane
{
    /** The table that contains the entries */
    JTable 		table;

    /** The data model for this table */
    ESMonitorRespModel myModel;
    /**
     * Class used as the key for the state renderer, looked up by name on first use.
     */
    static Class respStateClass;

    ESMonitorRespPanel() 
    {
		myModel = new ESMonitorRespModel();

		// create table
		myModel.addTableModelListener(createTableListener());
		table = new JTable(myModel);

		// Only one whole row can be selected at a time; single cells and columns cannot be
		// selected.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setRowSelectionAllowed(true);
		table.setColumnSelectionAllowed(false);
		table.setCellSelectionEnabled(false);

		setUpStateRenderer(table);
		setViewportView(table);
		
		initColumnSizes(table, myModel);
		setSize(getPreferredSize());
    }


    TableModelListener createTableListener() 
    {
		return new TableModelListener() 
		{
            public void tableChanged(TableModelEvent e) 
			{
				// The model's row events carry TableModelEvent.ALL_COLUMNS (-1) as the column. So
				// getColumnName gives an empty string here, and getValueAt returns one through its
				// default case or its catch.
				int row = e.getFirstRow();
				int column = e.getColumn();
			
				// the looked-up values are not used
				String columnName = myModel.getColumnName(column);
				Object data = myModel.getValueAt(row, column);
				
				return;
            }
		};
    }

	/****************************************************************************************/

    JTable getTable() 
    {
        return table;
    }

	/****************************************************************************************/

	ESMonitorRespModel getModel()
	{
		return myModel;
	}

	/****************************************************************************************/
    /**
    *  Sets the minimum column widths from the header and the longest sample values.
    */
    void initColumnSizes(JTable table, ESMonitorRespModel model) 
    {
		TableColumn column = null;
		Component comp = null;
		int headerWidth = 0;
		int cellWidth = 0;
		Object[] longValues = model.longValues;
	
		// The bound of 5 matches the five columns the model defines.
		for (int i = 0; i < 5; i++) 
		{
		    column = table.getColumnModel().getColumn(i);
		    
		    // The state column's min and max both equal the status icon width, so it cannot be
		    // resized. statusIcons_ is already filled, because the model's constructor created an
		    // ESMonitorRespState.
		    if ( i == 0 ) 
		    {
				// set to smallest possible
				column.setMinWidth(ESMonitorRespState.statusIcons_[0].getIconWidth());
				column.setMaxWidth(ESMonitorRespState.statusIcons_[0].getIconWidth());
		    } 
		    else 
		    { 
				// A column without its own header renderer counts as 0 wide, so the sample cell
				// from longValues decides the minimum.
				if ( column.getHeaderRenderer() != null) 
				{
				    comp =  column.getHeaderRenderer().getTableCellRendererComponent(
				                                null, column.getHeaderValue(), false, false, 0, 0);
				    headerWidth = comp.getPreferredSize().width;
				} 
				else 
				    headerWidth = 0;

				comp = table.getDefaultRenderer(model.getColumnClass(i)).
				    getTableCellRendererComponent(
					  table, longValues[i], false, false, 0, i);
				cellWidth = comp.getPreferredSize().width;

				// For example, a header of 40 pixels and a sample of 55 pixels give a minimum
				// width of 55.
				column.setMinWidth(Math.max(headerWidth, cellWidth));
		   }
		}

    }

	/*************************************************************************************************/

    static class StateRenderer extends JLabel implements TableCellRenderer 
    {
        /**
         * Each border is built once, on first use, from the table's selection or background
         * colour, and then reused.
         */
        Border unselectedBorder;
        Border selectedBorder;
	boolean isBordered;

		private final ESMonitorRespPanel owner;
        public StateRenderer(ESMonitorRespPanel owner, boolean isBordered) 
        {
			this.owner = owner;
			this.unselectedBorder = null;
			this.selectedBorder = null;
			
			this.isBordered = true;
			this.isBordered = isBordered;
			setOpaque(true);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
										 boolean isSelected, boolean hasFocus, int row, int column) 
        {
			// The value must be an ESMonitorRespState, or this cast throws ClassCastException.
			ESMonitorRespState state = (ESMonitorRespState)value;
			setIcon(state.getIcon());
	
			// With isBordered false, as setUpStateRenderer passes, no border is set and only the
			// icon changes per cell.
			if (isBordered) 
			{
				if (isSelected) 
				{
					if (selectedBorder == null) 
					{
					    selectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
											     table.getSelectionBackground());
					}
					setBorder(selectedBorder);
				} 
				else {
				    if (unselectedBorder == null) 
					{
					    unselectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
											       table.getBackground());
					}
					setBorder(unselectedBorder);
				}
			}
			// The same label is returned for every cell; Swing only paints it and does not keep
			// it.
			return this;
    	}
	}

    void setUpStateRenderer(JTable table) 
    {
		// Registered under the class that the model's getColumnClass returns for column 0.
		table.setDefaultRenderer(respStateClass == null ?
			 (respStateClass = classForName("com.ibm.es.ccl.monitor.ESMonitorRespState")) :
			 respStateClass , new StateRenderer(this, false));
    }

    static Class classForName(String classname)
    {
        try {
        	return Class.forName(classname);
        }
        catch (ClassNotFoundException e) {
        	throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
