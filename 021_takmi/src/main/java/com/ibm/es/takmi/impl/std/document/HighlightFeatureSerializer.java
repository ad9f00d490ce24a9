/*
 * Writes a HighlightFeature to a SAX-style XMLSerializer as a feature element whose type attribute
 * is "highlight", using the same layout as the keyword form. serialize checks the type string
 * first. It then groups the feature's elements by category, value and type, and writes one kw
 * element per group, with one occ child for each element in that group carrying its id and four
 * offsets. The three attribute buffers are built once in the constructor and refilled on every
 * call, so they are state shared by all calls and an instance serializes one feature at a time.
 */
package com.ibm.es.takmi.impl.std.document;

import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.impl.common.document.FeatureSerializer;
import com.ibm.es.takmi.impl.common.document.HighlightFeature;
import com.ibm.es.takmi.impl.common.document.KeywordFeatureElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * {@link KeywordFeatureSerializer}と同じ処理で{@link HighlightFeature}をシリアライズする{@link FeatureSerializer}の実装クラスです．
 * Feature#getType()メソッドが "highlight" の場合のシリアライザとして動作します．
 * 
 */
public class HighlightFeatureSerializer implements FeatureSerializer
{
	/**
	 * Serves only as the type argument of toArray; because its length is zero, toArray allocates a
	 * new array sized to the key set.
	 */
	private static final KeywordFeatureElement[] EMPTY_ELEMENT_ARRAY = new KeywordFeatureElement[0];
	
	/**
	 * Positions of the five occ attributes inside occAttr; they must match the order of the
	 * addAttribute calls in the constructor, since serialize overwrites values by index.
	 */
	private static final int INDEX_ATTR_OCC_ID           = 0;
	private static final int INDEX_ATTR_OCC_BEGIN        = 1;
	private static final int INDEX_ATTR_OCC_END          = 2;
	private static final int INDEX_ATTR_OCC_HYPER_BEGIN  = 3;
	private static final int INDEX_ATTR_OCC_HYPER_END    = 4;
	
	private final XMLSerializer xmlSerializer;
	private final AttributesImpl featureAttr;
	private final AttributesImpl elementAttr;
	private final AttributesImpl occAttr;
	
	/**
	 * コンストラクタです．
	 * @param serializer
	 *      使用するXMLSerializerです．null不可です．
	 * @throws NullPointerException
	 *      引数にnullを指定した場合にスローされます．
	 */
	public HighlightFeatureSerializer( XMLSerializer serializer )
	{
		if( serializer == null ){
			throw new NullPointerException( "Null XMLSerializer." );
		}
		this.xmlSerializer = serializer;
		
		// featureAttr stays fixed for the life of the instance, elementAttr is cleared and rebuilt
		// for each kw, and occAttr keeps five slots whose values are overwritten for each occ.
		this.featureAttr = new AttributesImpl();
		this.elementAttr = new AttributesImpl();
		this.occAttr     = new AttributesImpl();
		
		//
		// featureAttr の登録
		//
		
		this.featureAttr.addAttribute( "", "type", "", "", "highlight" );
		
		//
		// elementAttr の登録は，XMLはたまに, < kw cat:val > を省略して, < kw val > とか, < kw cat> の行を読み込むことがあることから
		// 都度登録することとする．
		
		//
		// occAttr の登録
		//
		
		this.occAttr.addAttribute( "", "id"         , "", "", "" );
		// With the id slot above, these placeholders give positions 0 to 4 for the indexed
		// setAttribute calls in serialize; AttributesImpl.setAttribute fails on an index that does
		// not exist rather than adding one.
		this.occAttr.addAttribute( "", "begin"      , "", "", "" );
		this.occAttr.addAttribute( "", "end"        , "", "", "" );
		this.occAttr.addAttribute( "", "hyperbegin" , "", "", "" );
		this.occAttr.addAttribute( "", "hyperend"   , "", "", "" );
	}
	
	@Override
	public String getType()
	{
		// Must stay the same literal that serialize compares against and that featureAttr writes
		// out.
		return "highlight";
	}
	
	public Class<?> getFeatureClass()
	{
		return HighlightFeature.class;
	}
	
	@Override
	public void serialize( Feature feature ) throws InternalMilneException
	{
		//
		// TYPEが異なる場合はエラー．（==で比較している）
		//
		
		if( "highlight" != feature.getType() ){
			// The check above compares references, so it passes only when getType returns the very
			// String instance of this literal; an equal string built at run time is rejected. A
			// feature of the right type but another class then fails the cast below with
			// ClassCastException.
			throw new InternalMilneException( "Tye type of the given feature ["+feature.getType()+"] is invalid." );
		}
		
		//
		// 引数を良いたFeatureへキャスト
		//

		HighlightFeature highlightFeature = (HighlightFeature)feature;
		
		//
		// 以下, KeywordFeatureSerializerと同じ分岐処理
		//
		
		KeywordFeatureElement[] elements = highlightFeature.getFeatureElements();
		// Keys hold only category, value and type; each list keeps the input order of its
		// elements. Example: elements (c,v,id 1), (c,v,id 2) and (c,w,id 3) give (c,v)->[1,2] and
		// (c,w)->[3], written as two kw elements, the first with two occ children.
		Map<KeywordFeatureElement,List<KeywordFeatureElement>> pairToElementListMap = new HashMap<KeywordFeatureElement,List<KeywordFeatureElement>>();
		
		// pairToElementListMap ( key=(cat,val,type), value=(occ1,occ2,occ3,..) )
		for( int i = 0; i < elements.length; ++i ){
			String cat = elements[i].getCategory();
			String val = elements[i].getValue();
			String type = elements[i].getType();
			// The key is a new element built from just the three grouping fields, while the
			// original element with its occurrence data goes into the list; merging follows
			// KeywordFeatureElement's equality.
			KeywordFeatureElement pair = new KeywordFeatureElement( cat,val,type );
			if( pairToElementListMap.containsKey( pair ) ){
				List<KeywordFeatureElement> list = pairToElementListMap.get( pair );
				list.add( elements[i] );
			} else {
				List<KeywordFeatureElement> list = new ArrayList<KeywordFeatureElement>();
				list.add( elements[i] );
				pairToElementListMap.put( pair, list );
			}
		}
		try {
			// A feature with no elements still yields a single feature element with no kw
			// children. If a SAXException occurs midway, elements already started are not ended
			// before the exception leaves.
			this.xmlSerializer.startElement( "", "feature", "", this.featureAttr );
			// pairToElementListMap (key=(cat,val,type), value=occ list )
			for( KeywordFeatureElement pair : pairToElementListMap.keySet().toArray( EMPTY_ELEMENT_ARRAY ) ){
				// kw elements come out in HashMap iteration order, not input order. The shared
				// attribute list must be cleared here, and each null field is left out instead of
				// being written as an attribute.
				this.elementAttr.clear();
				if( pair.getCategory() != null ){
					this.elementAttr.addAttribute( "", "cat", "", null, pair.getCategory() );
				} 
				if( pair.getValue() != null ){
					this.elementAttr.addAttribute( "", "val", "", null, pair.getValue() );
				} 
				if( pair.getType() != null ){
					this.elementAttr.addAttribute( "", "type", "", null, pair.getType() );
				} 
				this.xmlSerializer.startElement( "", "kw", "", this.elementAttr ); 
					
				// occ children follow the order in which the elements appeared in
				// getFeatureElements.
				List<KeywordFeatureElement> list = pairToElementListMap.get( pair );
				for( int j = 0, n = list.size(); j < n; ++j ) {
					KeywordFeatureElement e = list.get( j );
					int occid = e.getOccurrenceID();
					int begin = e.getBegin();
					int end = e.getEnd();
					int hyperbegin = e.getHyperBegin();
					int hyperend = e.getHyperEnd();
					// All five attributes are written on every occ, as decimal strings, replacing
					// the values left by the previous occ.
					this.occAttr.setAttribute( INDEX_ATTR_OCC_ID          , "", "id"         , "", null, Integer.toString( occid ) );
					this.occAttr.setAttribute( INDEX_ATTR_OCC_BEGIN       , "", "begin"      , "", null, Integer.toString( begin ) );
					this.occAttr.setAttribute( INDEX_ATTR_OCC_END         , "", "end"        , "", null, Integer.toString( end ) );
					this.occAttr.setAttribute( INDEX_ATTR_OCC_HYPER_BEGIN , "", "hyperbegin" , "", null, Integer.toString( hyperbegin ) );
					this.occAttr.setAttribute( INDEX_ATTR_OCC_HYPER_END   , "", "hyperend"   , "", null, Integer.toString( hyperend ) );
					// occ is written as an empty element; its data lives only in the attributes,
					// which is what the feature handlers read back.
					this.xmlSerializer.startElement( "", "occ", "", this.occAttr );
					this.xmlSerializer.endElement( "occ" );
				}
				this.xmlSerializer.endElement( "kw" );
			}
			this.xmlSerializer.endElement( "feature" );
		} catch( SAXException saxe ){
			// SAX failures from the serializer surface to the caller as InternalMilneException
			// wrapping the cause.
			throw new InternalMilneException( saxe );
		}
	}

}
