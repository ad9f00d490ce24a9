/*
 * Reads and writes XML tag annotations in a UIMA CAS through the low-level, integer-addressed CAS
 * API. The constructor resolves the names table to type and feature codes once, and every member
 * then addresses feature structures through those codes. Tag either creates a new tag annotation
 * or wraps an existing address, and exposes its features. A tag's attributes form a CAS list of
 * name/value pairs: addAttribute extends the list, addToIndex terminates it and AttrIterator walks
 * it back.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.tokenizer.IndexingResultHandler;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndexRepository;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

public class XMLLowLevelCASSupport
{
	private static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private CAS tcas;
	private LowLevelCAS llc;
	private LowLevelIndexRepository llir;
	private LowLevelTypeSystem llts;
	/**
	 * Entries 0 to 3 are type names and entries from FEATURE_OFFSET on are feature names. The IDX_
	 * constants index both this table and codes, so all three must stay in the same order.
	 */
	private static final String[] names = 
	{
		"uima.tt.XMLTagAnnotation",		// 0 -         XML TAG type name
		"uima.tt.XMLAttrPair",			// 1 -       ATTR PAIR type name
		"uima.cas.NonEmptyFSList",		// 2 - non-empty list type name
		"uima.cas.EmptyFSList",			// 3 -         empty list type name
		"uima.tcas.Annotation:begin",		// 4 - following are features
		"uima.tcas.Annotation:end",			// 5
		"uima.tt.XMLTagAnnotation:name",	// 6
		"uima.tt.XMLTagAnnotation:serial",	// 7
		"uima.tt.XMLTagAnnotation:parent",	// 8
		"uima.tt.XMLTagAnnotation:attributes",	// 9
		"uima.tt.XMLAttrPair:name",		// 10
		"uima.tt.XMLAttrPair:value",		// 11
		"uima.cas.NonEmptyFSList:head",		// 12
		"uima.cas.NonEmptyFSList:tail"		// 13
	};
	private static final int FEATURE_OFFSET             = 4;
	private static final int IDX_TAG_ANNOTATION         = 0;
	private static final int IDX_ATTR_PAIR              = 1;
	private static final int IDX_NON_EMPTY_FS_LIST      = 2;
	private static final int IDX_EMPTY_FS_LIST          = 3;
	private static final int IDX_BEGIN                  = 4;
	private static final int IDX_END                    = 5;
	private static final int IDX_NAME                   = 6;
	private static final int IDX_SERIAL                 = 7;
	private static final int IDX_PARENT                 = 8;
	private static final int IDX_ATTRIBUTES             = 9;
	private static final int IDX_ATTR_NAME              = 10;
	private static final int IDX_ATTR_VALUE             = 11;
	private static final int IDX_HEAD                   = 12;
	private static final int IDX_TAIL                   = 13;
	// run-time derived values
	private int[] codes = null;
	public XMLLowLevelCASSupport(CAS tcas)
	{
		this.tcas = tcas;
		this.llc = this.tcas.getLowLevelCAS();
		this.llts = llc.ll_getTypeSystem();
		this.llir = llc.ll_getIndexRepository();
		// convert names to type and feature codes
		int[] ids = new int[names.length];
		// Types and features are looked up by different calls, so the table is split at
		// FEATURE_OFFSET.
		for (int i=0; i<FEATURE_OFFSET; i++)
		ids[i] = llts.ll_getCodeForTypeName(names[i]);
		for (int i=FEATURE_OFFSET; i<ids.length; i++)
		ids[i] = llts.ll_getCodeForFeatureName(names[i]);
		this.codes = ids;
	}
	CAS getCurrentView()
	{
		return tcas;
	}
	@Override
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("XLLCS[ ");
		buffer.append(" tcas="+tcas);
		buffer.append(" llc="+llc);
		buffer.append(" llts="+llts);
		buffer.append(" llir="+llir);
		for (int i=0; i<codes.length; i++)
		buffer.append(" code="+codes[i]);
		buffer.append(" ]");
		return buffer.toString();
	}	    
    /**
     * Walks one tag's attributes list from its head. Each next() reads the pair in the current
     * NonEmptyFSList node into name and value, then moves to that node's tail. It returns false
     * once the current node has any other type, such as the EmptyFSList written by addToIndex.
     * getName and getValue return the pair from the last next() that returned true, and null
     * before the first one.
     */
    public class AttrIterator implements IndexingResultHandler.Attributes
    {
        private int next;
        private String name, value;
        AttrIterator(int tagAddr)
        {
            next = llc.ll_getRefValue(tagAddr,codes[IDX_ATTRIBUTES]);
        }   
        public boolean next()
        {
            if (llc.ll_getFSRefType(next) == codes[IDX_NON_EMPTY_FS_LIST])
            {
                int pairAddr = llc.ll_getRefValue(next,codes[IDX_HEAD]);
                name  = llc.ll_getStringValue(pairAddr,codes[IDX_ATTR_NAME]);
                value = llc.ll_getStringValue(pairAddr,codes[IDX_ATTR_VALUE]);
                next = llc.ll_getRefValue(next,codes[IDX_TAIL]);
                return true;
            }
            else
            {
                return false;
            }
        }
        public String getName()
        {
            return name;
        }
        public String getValue()
        {
            return value;
        }
    }           
	public class Tag
	{
		/**
		 * Slot where the next list node will be linked. It starts as the tag and its attributes
		 * feature, then becomes the last node and its tail feature. Only the public constructor
		 * sets these fields.
		 */
		private int tailAddr;
		private int tailCode;
		protected int addr;
		/**
		 * Stored in this Java object, not in the CAS, so a second wrapper over the same address
		 * starts at 0.
		 */
		protected int tokenZero;
		public Tag()
		{
			// Creation goes through CASImpl, so the low-level CAS must be of that class or the
			// cast throws ClassCastException.
			this.addr = ((CASImpl) llc).ll_createFSAnnotCheck(codes[IDX_TAG_ANNOTATION]);
			tailAddr = addr;
			tailCode = codes[IDX_ATTRIBUTES];
		}
		protected Tag(int addr)
		{
			// Wraps an annotation already in the CAS; tailAddr and tailCode stay 0.
			this.addr = addr;
		}
		public void addToIndex()
		{
			// Call this after the last addAttribute. It closes the list with an EmptyFSList, which
			// AttrIterator needs in order to stop, and only then adds the tag to the index.
			llc.ll_setRefValue(tailAddr,tailCode,llc.ll_createFS(codes[IDX_EMPTY_FS_LIST]));
			llir.ll_addFS(addr);
		}
        public int getTagAttrBegin()
        {
            return llc.ll_getIntValue(addr, codes[IDX_BEGIN]);
        }
        public void setTagAttrBegin(int begin)
        {
            llc.ll_setIntValue(addr, codes[IDX_BEGIN], begin);
        }
        public int getTagAttrEnd()
        {
            return llc.ll_getIntValue(addr, codes[IDX_END]);
        }
        public void setTagAttrEnd(int end)
        {
            llc.ll_setIntValue(addr, codes[IDX_END], end);
        }
        public String getTagAttrName()
        {
            return llc.ll_getStringValue(addr, codes[IDX_NAME]);
        }
        public void setTagAttrName(String name)
        {
            llc.ll_setStringValue(addr, codes[IDX_NAME], name);
        }
        public int getTagAttrSerial()
        {
            return llc.ll_getIntValue(addr, codes[IDX_SERIAL]);
        }
        public void setTagAttrSerial(int serial)
        {
            llc.ll_setIntValue(addr, codes[IDX_SERIAL], serial);
        }
        public int getTagParent()
        {
            return llc.ll_getIntValue(addr, codes[IDX_PARENT]);
        }
        public void setTagParent(int parent)
        {
            llc.ll_setIntValue(addr, codes[IDX_PARENT], parent);
        }
        public void addAttribute(CharSequence name,CharSequence value)
        {
			// Appends in call order. A new pair holds the name and value, a new NonEmptyFSList
			// node points its head at the pair, the node is linked into the current tail slot, and
			// the tail slot moves to the node's tail feature. Example: two calls give attributes,
			// then node1 with pair1, then node2 with pair2, whose tail stays unset until
			// addToIndex.
			int pairAddr = llc.ll_createFS(codes[IDX_ATTR_PAIR]);
			llc.ll_setStringValue(pairAddr,codes[IDX_ATTR_NAME],name.toString());
			llc.ll_setStringValue(pairAddr,codes[IDX_ATTR_VALUE],value.toString());
			int listAddr = llc.ll_createFS(codes[IDX_NON_EMPTY_FS_LIST]);
			llc.ll_setRefValue(listAddr,codes[IDX_HEAD],pairAddr);
			llc.ll_setRefValue(tailAddr,tailCode,listAddr);
			tailAddr = listAddr;
			tailCode = codes[IDX_TAIL];
        }
        public AttrIterator getAttrIterator()
        {
            return new AttrIterator(addr);
        }
        public int getTagAttrTokenZero()
        {
            return tokenZero;
        }
        public void setTagAttrTokenZero(int tokenZero)
        {
            this.tokenZero = tokenZero;
        }
        public boolean isAttr()
        {
            // A tag always reports that it is not an attribute and has no numeric value.
            return false;
        }       
        public Object getNumericValue()
        {
            return null;
        }
		@Override
		public String toString()
		{
			// Reads the name and offsets live from the CAS; tokenZero comes from the Java field.
			StringBuffer buffer = new StringBuffer("XLLCS.Tag[");
			buffer.append(" nam="+this.getTagAttrName());
			buffer.append(" cb="+this.getTagAttrBegin());
			buffer.append(" ce="+this.getTagAttrEnd());
			buffer.append(" tz="+tokenZero);
			buffer.append(" ]");
			return buffer.toString();
		}
	}
}
