package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.document.FeatureElement;

/**
 * This class represents a text list feature element in a document.
 * A text list feature can contain any number of feature elements.
 *
 */
public class TextListFeatureElement implements FeatureElement {
	private static final long serialVersionUID = 1L;

	/**
	 * Begin position.
	 */
	private final int begin;

	/**
	 * End position.
	 */
	private final int end;

	/**
	 * Hyper begin position.
	 */
	private int hyperBegin;

	/**
	 * Hyper end position.
	 */
	private int hyperEnd;

	/**
	 * Name.
	 */
	private String name;

	/**
	 * Lal.
	 */
	private transient Object lal;

	/**
	 * Delimiter between multiple names.
	 */
	private static final String DELIMITER = ",";

	/**
	 * Construct a TextListFeatureElement object.
	 *
	 * @param begin Begin position.
	 * @param end End position.
	 */
	public TextListFeatureElement(int begin, int end) {
		this.begin = begin;
		this.end = end;
		this.hyperBegin = -1;
		this.hyperEnd = -1;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getBegin() {
		return this.begin;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getEnd() {
		return this.end;
	}

	/**
	 * Set hyper begin position.
	 */
	public final void setHyperBegin(int hyperBegin) {
		this.hyperBegin = hyperBegin;
	}

	/**
	 * Get hyper begin position.
	 */
	public final int getHyperBegin() {
		return this.hyperBegin;
	}

	/**
	 * Set hyper end position.
	 */
	public final void setHyperEnd(int hyperEnd) {
		this.hyperEnd = hyperEnd;
	}

	/**
	 * Get hyper end position.
	 */
	public final int getHyperEnd() {
		return this.hyperEnd;
	}

	/**
	 * Set a name.
	 *
	 * @param name A name.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Return a name.
	 *
	 * @return name.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Set multiple names, joined by the delimiter with embedded delimiters escaped.
	 *
	 * @param names names.
	 */
	public void setNames(String[] names) {
		StringBuilder sb = new StringBuilder();

		if (names != null) {
			String delimiter = "";
			for (String name : names) {
				sb.append(delimiter).append(name.replaceAll("\\"+DELIMITER, "\\\\"+DELIMITER));
				delimiter = DELIMITER;
			}
			setName(sb.toString());
		}
		else {
			setName(null);
		}
	}

	/**
	 * Return names.
	 *
	 * @return names.
	 */
	public String[] getNames() {
		String name = getName();
		if (name != null) {
			final String ESCAPE = "\\\\";
			final String DUMMY = "\u0001";
			String regex = "(?<!"+ESCAPE+")\\"+DELIMITER;
			String[] names = name.replaceAll(ESCAPE+ESCAPE, DUMMY).split(regex);
			for (int i = 0; i < names.length; i++) {
				names[i] = names[i].replaceAll(ESCAPE+"\\"+DELIMITER, "\\"+DELIMITER).replaceAll(DUMMY, ESCAPE);
			}

			return names;
		}
		else {
			return null;
		}
	}
	/**
	 * Set lal.
	 *
	 * @param lal lal.
	 */
	public void setLal(Object lal) {
		this.lal = lal;
	}

	/**
	 * Return lal.
	 *
	 * @return lal.
	 */
	public Object getLal() {
		return this.lal;
	}



	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		return this.begin+this.end+this.hyperBegin+this.hyperEnd+((this.name==null)?0:this.name.hashCode())+((this.lal==null)?0:this.lal.hashCode());
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object o) {
		if (!(o instanceof TextListFeatureElement)) {
			return false;
		}

		TextListFeatureElement e = (TextListFeatureElement) o;

		if(this.lal!=null) {
			if(!this.lal.equals(e.lal)){ return false; }
		}
		if(this.name!=null) {
			if(!this.name.equals(e.name)){ return false; }
		}
		if (this.begin != e.begin || this.end != e.end
				|| this.hyperBegin != e.hyperBegin
				|| this.hyperEnd != e.hyperEnd
				|| !((this.lal == null) ? (e.lal == null) : this.lal.equals(e.lal))
				|| !((this.name == null) ? (e.name == null) : this.name.equals(e.name))
				) {
			return false;
		}

		return true;
	}

	@Override
	public String toString(){
		StringBuffer sbuf = new StringBuffer("<"+"text ");
		if(this.name!=null){
			sbuf.append("name=\""+this.name+"\" ");
		}
		sbuf.append("begin=\""+this.begin+"\" end=\""+this.end+"\"");
		if(this.lal!=null){
			sbuf.append(">");
			sbuf.append(this.lal.toString());
			sbuf.append("</"+"text>");
		}
		else {
			sbuf.append("/>");
		}
		return new String(sbuf);
	}

}
