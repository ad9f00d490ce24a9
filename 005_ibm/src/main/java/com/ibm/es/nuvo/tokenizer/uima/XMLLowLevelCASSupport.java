/*
 * Builds and reads XML tag annotations and their attribute lists through a UIMA CAS's low-level,
 * address-based interface. The constructor resolves every type and feature name in names to an
 * integer code once and stores them in codes, which the inner Tag and AttrIterator classes index
 * with the IDX constants. A Tag made by its public constructor allocates a new tag annotation and
 * links attribute pairs into a chain of list cells, remembering the last open slot. addToIndex
 * closes that chain with an empty list cell and indexes the tag, so attributes must be added
 * before it. AttrIterator walks the chain starting at the tag's attributes feature.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.tokenizer.handlers.XMLHandler;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndexRepository;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

public class XMLLowLevelCASSupport {
    //======================================================================
    //                             Constants
    //======================================================================
  private static final String COPYRIGHT
  = "Licensed Materials - Property of Acme 5724-V36 "
  + "(c) Copyright Acme Corp. 2008, 2010 "
  + "US Government Users Restricted Rights - Use, duplication or "
  + "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    //======================================================================
    //                            Attributes
    //======================================================================
    private CAS tcas;
    /**
     * Low-level views of the same CAS; each is derived from tcas in the constructor and never
     * reassigned.
     */
    private LowLevelCAS llc;
    private LowLevelIndexRepository llir;
    private LowLevelTypeSystem llts;
    //======================================================================
    //                             Methods
    //======================================================================
    public XMLLowLevelCASSupport(CAS tcas) {
        super();
        this.tcas = tcas;
        // Order matters: the type system and index repository are both obtained from the low-level
        // CAS, so llc must be set first.
        this.llc  = this.tcas.getLowLevelCAS();
        this.llts = this.llc.ll_getTypeSystem();
        this.llir = this.llc.ll_getIndexRepository();
        // codes is parallel to names: entry j holds the code of names[j].
        int[] tmpCodes = new int[names.length];
        // The first FEATURE_OFFSET entries are type names and need a type lookup; the rest are
        // "Type:feature" names needing a feature lookup, e.g. names[4]
        // "uima.tcas.Annotation:begin" goes through the second loop.
        for (int j=0; j<XMLLowLevelCASSupport.FEATURE_OFFSET; j++)   {
            tmpCodes[j] = this.llts.ll_getCodeForTypeName(names[j]);
        }
        for (int j=XMLLowLevelCASSupport.FEATURE_OFFSET; j<tmpCodes.length; j++)   {
            tmpCodes[j] = this.llts.ll_getCodeForFeatureName(names[j]);
        }
        // The array is assigned only after it is fully filled.
        this.codes = tmpCodes;
    }
    //----------------------------------------------------------------------
    CAS getCurrentView() {
        // Returns the CAS given at construction; XMLTagIterator uses it so its traversal and its
        // Tag wrappers work on the same CAS.
        return tcas;
    }
    //----------------------------------------------------------------------
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("XLLCS[ ");
        sb.append(" tcas=" + this.tcas);
        sb.append(" llc="  + this.llc);
        sb.append(" llts=" + this.llts);
        sb.append(" llir=" + this.llir);
        // Codes are printed in names order, so the nth code shown belongs to names[n].
        for (int j=0; j<this.codes.length; j++)   {
            sb.append(" code=" + this.codes[j]);
        }
        sb.append(" ]");
        return sb.toString();
    }
    //======================================================================
    //                             Constants
    //======================================================================
    private static final String[] names = {
        //	type names
        "uima.tt.XMLTagAnnotation",
        "uima.tt.XMLAttrPair",
        "uima.cas.NonEmptyFSList",
        "uima.cas.EmptyFSList",
        //	(inherited) feature names
        "uima.tcas.Annotation:begin",
        "uima.tcas.Annotation:end",
        //	features of type XMLTagAnnotation and XMLAttrPair
        "uima.tt.XMLTagAnnotation:name",
        "uima.tt.XMLTagAnnotation:serial",
        "uima.tt.XMLTagAnnotation:parent",
        "uima.tt.XMLTagAnnotation:attributes",
        "uima.tt.XMLAttrPair:name",
        "uima.tt.XMLAttrPair:value",
        //	features of generic list element types
        "uima.cas.NonEmptyFSList:head",
        "uima.cas.NonEmptyFSList:tail",
    };
    /**
     * Must equal the number of type names at the head of names; inserting a type name means
     * raising this value and shifting every later IDX constant.
     */
    private static final int FEATURE_OFFSET  = 4;
    /**
     * Each IDX value is a position in names and codes and must stay in step with the array's
     * order.
     */
    private static final int IDX_TAG_ANNOTATION = 0;
    private static final int IDX_ATTR_PAIR      = 1;
    private static final int IDX_NON_EMPTY_FS_LIST =  2;
    private static final int IDX_EMPTY_FS_LIST     =  3;
    private static final int IDX_BEGIN    = 4;
    private static final int IDX_END      = 5;
    private static final int IDX_NAME       =  6;
    private static final int IDX_SERIAL     =  7;
    private static final int IDX_PARENT     =  8;
    private static final int IDX_ATTRIBUTES =  9;
    private static final int IDX_ATTR_NAME  = 10;
    private static final int IDX_ATTR_VALUE = 11;
    private static final int IDX_HEAD       = 12;
    private static final int IDX_TAIL       = 13;
    //======================================================================
    //                              Fields
    //======================================================================
    private int[] codes = null;
    //======================================================================
    //                          TAG class
    //======================================================================
  public class Tag  {
      //==================================================================
      //	Attributes
      //==================================================================
        protected int addr;
        /**
         * Kept only in this Java object, not written to the CAS, so a Tag rebuilt from an address
         * starts with 0 here.
         */
        protected int tokenZero;
        /**
         * Address and feature code of the slot into which the next list cell is linked: first the
         * tag's own attributes feature, later the tail feature of the last cell.
         */
        private int   tailAddr;
        private int   tailCode;
      //==================================================================
      //	Methods and Accessors
      //==================================================================
      public Tag() {
          // Allocates a new XMLTagAnnotation; it is not visible in the index until addToIndex is
          // called.
          this.addr = XMLLowLevelCASSupport.this.llc.ll_createFS(XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_TAG_ANNOTATION]);
          this.tailAddr = this.addr;
          this.tailCode = XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_ATTRIBUTES];
      }
      //----------------------------------------------------------------------
      protected Tag(int addr) {
          // Wraps an annotation already in the CAS, as XMLTagIterator does for each position; the
          // tail fields are left unset.
          super();
          this.addr = addr;
      }
      //----------------------------------------------------------------------
      public void addToIndex () {
          // Writes a new EmptyFSList into the current open slot to end the chain, then indexes the
          // tag; with no attributes added, the attributes feature itself points straight at the
          // empty list.
          XMLLowLevelCASSupport.this.llc.ll_setRefValue(this.tailAddr, this.tailCode, XMLLowLevelCASSupport.this.llc.ll_createFS(XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_EMPTY_FS_LIST]));
          XMLLowLevelCASSupport.this.llir.ll_addFS(this.addr);
      }
      //----------------------------------------------------------------------
      public int getTagAttrBegin() {
          // Begin and end are the inherited Annotation features, read and written as ints at this
          // tag's address.
          return XMLLowLevelCASSupport.this.llc.ll_getIntValue(this.addr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_BEGIN]);
      }
      //----------------------------------------------------------------------
      public void setTagAttrBegin(int b) {
          XMLLowLevelCASSupport.this.llc.ll_setIntValue(this.addr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_BEGIN], b);
      }
      //----------------------------------------------------------------------
      public int getTagAttrEnd() {
          return XMLLowLevelCASSupport.this.llc.ll_getIntValue(this.addr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_END]);
      }
      //----------------------------------------------------------------------
      public void setTagAttrEnd(int e) {
          XMLLowLevelCASSupport.this.llc.ll_setIntValue(this.addr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_END], e);
      }
      //----------------------------------------------------------------------
      public String getTagAttrName() {
          return XMLLowLevelCASSupport.this.llc.ll_getStringValue(this.addr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_NAME]);
      }
      //----------------------------------------------------------------------
      public void setTagAttrName(String newName) {
          XMLLowLevelCASSupport.this.llc.ll_setStringValue(this.addr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_NAME], newName);
      }
      //----------------------------------------------------------------------
      public int getTagAttrSerial() {
          return XMLLowLevelCASSupport.this.llc.ll_getIntValue(this.addr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_SERIAL]);
      }
      //----------------------------------------------------------------------
      public void setTagAttrSerial(int s) {
          XMLLowLevelCASSupport.this.llc.ll_setIntValue(this.addr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_SERIAL], s);
      }
      //----------------------------------------------------------------------
      public int getTagParent() {
          // The parent feature is stored and read as a plain int.
          return XMLLowLevelCASSupport.this.llc.ll_getIntValue(this.addr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_PARENT]);
      }
      //----------------------------------------------------------------------
      public void setTagParent(int tp) {
          XMLLowLevelCASSupport.this.llc.ll_setIntValue(this.addr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_PARENT], tp);
      }
      //----------------------------------------------------------------------
      public void addAttribute(CharSequence name, CharSequence value) {
          //	create an attribute structure
          int attr = XMLLowLevelCASSupport.this.llc.ll_createFS(XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_ATTR_PAIR]);
          // The CharSequence arguments are turned into Strings before storing, since the CAS holds
          // String values.
          XMLLowLevelCASSupport.this.llc.ll_setStringValue(attr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_ATTR_NAME], name.toString());
          XMLLowLevelCASSupport.this.llc.ll_setStringValue(attr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_ATTR_VALUE], value.toString());
          //	create a list cell for it and add to the tag
          int cellAddr = XMLLowLevelCASSupport.this.llc.ll_createFS(XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_NON_EMPTY_FS_LIST]);
          XMLLowLevelCASSupport.this.llc.ll_setRefValue(cellAddr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_HEAD], attr);
          XMLLowLevelCASSupport.this.llc.ll_setRefValue(this.tailAddr, this.tailCode, cellAddr);
          //	remember the tail
          this.tailAddr = cellAddr;
          this.tailCode = XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_TAIL];
      }
      //----------------------------------------------------------------------
      public AttrIterator getAttrIterator() {
          // The iterator reads the list as currently stored in the CAS, so it finds the end only
          // once addToIndex has written the empty terminator.
          return new AttrIterator(this.addr);
      }
      //----------------------------------------------------------------------
      public  int getTagAttrTokenZero() {
          return this.tokenZero;
      }
      //----------------------------------------------------------------------
      public  void setTagAttrTokenZero(int tz) {
          this.tokenZero = tz;
      }
      //----------------------------------------------------------------------
      public boolean isAttr()
      {
          // Always false here.
          return false;
      }
      //----------------------------------------------------------------------
      public Object getNumericValue()
      {
          return null;
      }

      //----------------------------------------------------------------------
      @Override
      public String toString() {
          // Name, begin and end are read live from the CAS at call time.
          StringBuffer sb = new StringBuffer("XLLCS.Tag[");
          sb.append(" nam=" + getTagAttrName());
          sb.append(" cb=" + getTagAttrBegin());
          sb.append(" ce=" + getTagAttrEnd());
          sb.append(" tz=" + this.tokenZero);
          sb.append(" ]");
          return sb.toString();
      }
  }
    //======================================================================
    //                          AttrIterator class
    //======================================================================
  public class AttrIterator implements XMLHandler.Attributes  {
      //==================================================================
      //	Methods and Accessors
      //==================================================================
      /*package*/ AttrIterator(int addr)    {
          // next holds the address of the list node to visit; it starts at whatever the tag's
          // attributes feature references.
          this.next = XMLLowLevelCASSupport.this.llc.ll_getRefValue(addr, XMLLowLevelCASSupport.this.codes[IDX_ATTRIBUTES]);
      }
      //------------------------------------------------------------------
      public boolean next() {
          //	exit on end of list or a non cell
          if (XMLLowLevelCASSupport.this.llc.ll_getFSRefType(this.next) != XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_NON_EMPTY_FS_LIST]) {
              // Stops when the node's exact type is not NonEmptyFSList, which includes the
              // EmptyFSList written by addToIndex.
              return false;
          }
          //	set name and value as side effect
          int attr = XMLLowLevelCASSupport.this.llc.ll_getRefValue(this.next, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_HEAD]);
          // Name and value come from the attribute pair held in the cell's head.
          this.name  = XMLLowLevelCASSupport.this.llc.ll_getStringValue(attr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_ATTR_NAME]);
          this.value = XMLLowLevelCASSupport.this.llc.ll_getStringValue(attr, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_ATTR_VALUE]);
          //	advance and report success
          this.next = XMLLowLevelCASSupport.this.llc.ll_getRefValue(this.next, XMLLowLevelCASSupport.this.codes[XMLLowLevelCASSupport.IDX_TAIL]);
          // Until the following call, getName and getValue return this pair.
          return true;
      }
      //------------------------------------------------------------------
      public String getName() {
          // Null until next has first returned true.
          return this.name;
      }
      //------------------------------------------------------------------
      public String getValue() {
          return this.value;
      }
      //==================================================================
      //	Attributes
      //==================================================================
      private int next;
      private String name;
      private String value;
  }
}
