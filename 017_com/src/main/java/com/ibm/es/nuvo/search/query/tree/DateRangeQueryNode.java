/*
 * A leaf query node that holds a date range as a list of DateTuple bounds, where each bound is a
 * date value paired with a comparison operator. The constructors build the list in one of three
 * ways: from start and end dates (as GE and LE), from a supplied list, or from one date with an
 * explicit operator. toQueryString joins the bounds with AND inside parentheses against docdate.
 * cloneTree gives the clone its own list of cloned tuples.
 */
package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

import java.util.ArrayList;
import java.util.List;

public class DateRangeQueryNode extends QueryNodeImpl{
  private static final String COPYRIGHT = "Acme Confidential " +
  "OCO Source Materials " +
  "Program Number: 5724-V36 " +
  "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private static final long serialVersionUID = 1L;
  
  /**
   * Created up front so the CharSequence constructors can add to it. The list constructor replaces
   * it with the caller's list.
   */
  private List<DateTuple> dates = new ArrayList<DateTuple>();
  /**
   * Creates a range bounded by an optional start date (inclusive) and an optional end date (inclusive).
   */
  public DateRangeQueryNode(CharSequence startDate, CharSequence endDate) {
    // A null bound is simply left out. If both are null the list is empty and toQueryString yields
    // "()".
    if (startDate!=null) {
      dates.add(new DateTuple(startDate, ParametricQueryNode.CompareOperator.GE));
    }
    if (endDate!=null) {
      dates.add(new DateTuple(endDate, ParametricQueryNode.CompareOperator.LE));
    }
    setLeaf(true);
  }
  public  DateRangeQueryNode(List<DateTuple> dateTuples) {
    // The caller's list is stored by reference, so later changes the caller makes to it show
    // through here.
    this.dates = dateTuples;
    setLeaf(true);
  }

  public DateRangeQueryNode(CharSequence startDate,ParametricQueryNode.CompareOperator operator) {
    setLeaf(true);
    if (startDate!=null) {
      dates.add(new DateTuple(startDate, operator));
    }
  }  

  
  public List<DateTuple> getDates()
  {
    return dates;
  }
   
  public String toString() {
    // Passing null is harmless, because toQueryString never uses its escape-syntax argument.
    return "<daterange range='" + toQueryString(null) + "'/>";
  }

  public CharSequence toQueryString(EscapeQuerySyntax escapeSyntaxParser) {
    StringBuffer sb = new StringBuffer();
    sb.append("(");
    //combine list elements with "and"
    String conjunction = "";
    // Because the conjunction is empty for the first tuple, there is no leading AND. Two tuples
    // give (docdate<op1>"v1" AND docdate<op2>"v2"), where each operator's toString text comes
    // first and the values are quoted without escaping.
    for (DateTuple dt: dates) {
      sb.append(conjunction+"docdate"+dt.getOperator().toString()+"\""+dt.getValue()+"\"");
    conjunction = " AND ";
    }
    sb.append(")");
    return sb;
  }

  public QueryNode cloneTree() throws CloneNotSupportedException {
    DateRangeQueryNode clone = (DateRangeQueryNode) super.cloneTree();
  //deep copy
    if (this.dates!=null) {
      clone.dates = new ArrayList<DateTuple>();
      for (DateTuple d:this.dates) {
        clone.dates.add((DateTuple)d.clone());
      }
    };
    
    return clone;
  }
  
  /**
   *  wrapper class combines date value and comparison operator
   */
  public class DateTuple implements Cloneable {
    private ParametricQueryNode.CompareOperator operator;
    private CharSequence value;
    
    public DateTuple(CharSequence value, ParametricQueryNode.CompareOperator operator) {
      setValue(value);
      setOperator(operator);
    }
    
    public void setOperator(ParametricQueryNode.CompareOperator operator) {
      this.operator = operator;
    }
    
    public ParametricQueryNode.CompareOperator getOperator() {
      return operator;
    }
    
    /* @see java.lang.Object#clone() */
    public Object clone() throws CloneNotSupportedException {
      // super.clone already copies both fields, so the setters reassign the same references. The
      // value CharSequence is therefore shared with the original.
      DateTuple dl = (DateTuple) super.clone();
      dl.setValue(getValue());
      dl.setOperator(getOperator());
      return dl;
    }
    
    public void setValue(CharSequence value) {
      this.value = value;
    }
    
    public CharSequence getValue() {
      return value;
    }
  }
  

  
  public Object getEndDate() {
    return null;

  }
  public Object getStartDate() {
    return null;

  }

}
