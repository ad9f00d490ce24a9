/*
 * Reads a feature element of type "overlay" from SAX callbacks into an OverlayFeature, using the
 * same kw and occ layout as keyword features. The feature start tag creates the feature, and each
 * kw records its category, value and type. Each occ copies those three fields into a new
 * KeywordFeatureElement and sets the parsed id and offsets on it, and the end of the occ adds it
 * to the feature. Text is ignored, and only elements with an empty or null namespace URI are
 * processed. getFeature must be called before the next feature element starts, since the parsed
 * feature waits in currentFeature until taken.
 */
package com.ibm.es.takmi.impl.std.document;

import com.ibm.es.takmi.document.Feature;
import com.ibm.es.takmi.impl.common.document.KeywordFeatureElement;
import com.ibm.es.takmi.impl.common.document.OverlayFeature;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * {@link FeatureXMLHandler}を継承するクラスです．
 * このクラスは，<feature type="overlay"> 要素以下のXMLコンテンツをOverlayFeatureオブジェクトとして読み込むことが可能です．
 * OverlayFeatureオブジェクトは， < kw cat="~" val="~" type="~" > 要素を複数含むことができます。 本クラスでは <kw>要素をKeywordFeatureElementオブジェクトに対応づけて読み込みます。
 * <kw >要素は<feature>要素の子要素として記述でき， 同時に0から複数の任意個記述できます。
 * []は省略可能な属性です。
 *
 * <feature type="overlay">
 *   <kw cat="," val="," type=[""] >
 *     <occ id="" begin="" end="" hyperbegin="" hyperend="">
 *   </kw>
 *   <kw cat="," val="," type=[""] >
 *     <occ id="" begin="" end="" hyperbegin="" hyperend="">
 *   </kw>
 *   <kw cat="," val="," type=[""] >
 *   .. 以下任意回繰り返す．
 * </feature>
 * 
 * 各属性のデータ型のマッピングは以下の通りです．
 * <table border="1">
 *   <caption>要素と属性のデータ型</caption>
 *   <tr>
 *     <th>要素名</th><th>属性名</th><th>カテゴリ名</th><th>値名</th><th>型エレメント名</th><th>データ型</th><th>オプション</th>
 *   <tr/>
 *   <tr>
 *     <td>&lt;kw&gt;</td><td>cat</td><td></td><td></td><td></td><td>String型</td><td></td>
 *   <tr/>
 *   <tr>
 *     <td>&lt;kw&gt;</td><td>val</td><td></td><td></td><td></td><td>String型</td><td></td>
 *   <tr/>
 *   <tr>
 *     <td>&lt;kw&gt;</td><td>type</td><td></td><td></td><td></td><td>String型</td><td>不要(省略)</td>
 *   <tr/>
 *   <tr>
 *     <td>&lt;occ&gt;</td><td>id</td><td></td><td></td><td></td><td></td><td>int型</td><td></td>
 *   <tr/>
 *   <tr>
 *     <td>&lt;occ&gt;</td><td>begin</td><td></td><td></td><td></td><td></td><td>int型</td><td></td>
 *   <tr/>
 *   <tr>
 *     <td>&lt;occ&gt;</td><td>end</td><td></td><td></td><td></td><td></td><td>int型</td><td></td>
 *   <tr/>
 *   <tr>
 *     <td>&lt;occ&gt;</td><td>hyperbegin</td><td></td><td></td><td></td><td></td><td>int型</td><td></td>
 *   <tr/>
 *   <tr>
 *     <td>&lt;occ&gt;</td><td>hyperend</td><td></td><td></td><td></td><td></td><td>int型</td><td></td>
 *   <tr/>
 * </table>
 * 
 */
public class OverlayFeatureHandler extends FeatureXMLHandler
{
	/**
	 * 要素名と属性名(feature, kw, occ 要素とその属性) を宣言します．
	 */
	private static final String FEATURE = "feature";
	private static final String TYPE = "type";
	
	private static final String KW = "kw";
	private static final String CAT = "cat";
	private static final String VAL = "val";
	
	private static final String OCC = "occ";
	/**
	 * Attribute names of occ; startElement needs all five.
	 */
	private static final String OCC_ID = "id";
	private static final String BEGIN = "begin";
	private static final String END = "end";
	private static final String HYPER_BEGIN = "hyperbegin";
	private static final String HYPER_END = "hyperend";
	
	/**
	 * Null between features; set when a feature element starts and cleared when getFeature returns
	 * it. Subclasses can see it because it is protected.
	 */
	protected OverlayFeature currentFeature;
	
	/**
	 * Carries the current kw's category, value and type; each occ replaces it with a new object,
	 * and nothing clears it when the kw closes.
	 */
	private KeywordFeatureElement currentElement;
	
	public Class<?> getFeatureClass()
	{
		return OverlayFeature.class;
	}
	
	@Override
	public String getPrerequisiteFeatureType()
	{
		// Null signals that this handler depends on no other feature.
		return null;
	}
	
	@Override
	public void setPrerequisiteFeature(Feature feature)
	{
		//
		// このハンドラはPrerequisiteFeatureを持たないため，このメソッドは空実装になる．
		//
		return;
	}
	
	@Override
	public void characters( char[] ch, int start, int length ) throws SAXException
	{
		//
		// 通常は何も実装しない．
		//
		return;
	}
	
	@Override
	public void startElement( String uri, String localName, String qName, Attributes attributes ) throws SAXException
	{
		//
		// 名前空間とかは使わないつもりで記述．
		//
		if( uri == null || uri.length() == 0 ){
			// Matching uses localName alone, so the parser must supply local names; namespaced
			// elements are skipped.
			if( FEATURE.equals( localName ) ){
				if( this.currentFeature != null ){
					// Starting another feature before getFeature would otherwise replace an unread
					// feature.
					throw new SAXException( "Please call getFeature before next call-back process." );
				}
				String type = attributes.getValue( "","type" );
				// The type attribute must be present and equal "overlay".
				if( type == null || !(type.equals("overlay")) ){
					throw new SAXException( "Invalid currentFeature for this FeatureHandler! type=" + type );
				}
				// currentFeature is null here, so getFeature creates a new empty OverlayFeature.
				this.currentFeature = (OverlayFeature)getFeature();
			} else if( KW.equals( localName ) ){
				String cat = attributes.getValue( "", "cat" );
				String val = attributes.getValue( "", "val" );
				String type = attributes.getValue( "", "type" );
				// Missing kw attributes become null fields; type is optional.
				this.currentElement = new KeywordFeatureElement( cat,val,type );
			} else if( OCC.equals( localName ) ){
				// An occ with no preceding kw is an error.
				if( this.currentElement == null ){
					throw new SAXException( "Invalid occurrence of occ." );
				}
				//
				// クローンを作ってfixする．
				//
				this.currentElement = new KeywordFeatureElement(
						this.currentElement.getCategory(), this.currentElement.getValue(), this.currentElement.getType() );
				// The copy above gives each occ its own object. endElement adds currentElement
				// itself to the feature, so sharing one object would let each occ overwrite the
				// last. Example: kw (c,v) with occ ids 4 and 5 yields elements (c,v,4) and
				// (c,v,5).
				String id = attributes.getValue( "", OCC_ID );
				String begin = attributes.getValue( "", BEGIN );
				String end = attributes.getValue( "", END );
				String hyperbegin = attributes.getValue( "", HYPER_BEGIN );
				String hyperend = attributes.getValue( "", HYPER_END );
				// A missing attribute raises SAXException with all five raw values in the message.
				if( id == null || begin == null || end == null || hyperbegin == null || hyperend == null ){
					throw new SAXException( "Invalid occ : (id,begin,end,hyperbegin,hyperend)=(" + id + "," + begin + "," + end + "," + hyperbegin + "," + hyperend + ")" );
				}
				// Non-numeric text makes Integer.parseInt throw NumberFormatException, which
				// leaves this method unwrapped.
				this.currentElement.setOccurrenceID( Integer.parseInt( id ) );
				this.currentElement.setBegin( Integer.parseInt( begin ) );
				this.currentElement.setEnd( Integer.parseInt( end ) );
				this.currentElement.setHyperBegin( Integer.parseInt( hyperbegin ) );
				this.currentElement.setHyperEnd( Integer.parseInt( hyperend ) );
			}
		}
	}
	
	@Override
	public void endElement( String uri, String localName, String qName ) throws SAXException
	{
		if( uri == null || uri.length() == 0 ) {
			if( OCC.equals( localName ) ){
				try {
					// Failures here, including the NullPointerException raised when no feature
					// element has opened, are rethrown wrapped in a SAXException.
					this.currentFeature.addElement( this.currentElement );
				} catch( Exception exc ){
					throw new SAXException( exc );
				}
			} else if( KW.equals( localName ) ){
				// Examines the last element built under this kw.
				if( this.currentElement == null ){
					throw new SAXException( "Invalid keyword." );
				}	else if( this.currentElement.getOccurrenceID() == KeywordFeatureElement.INVALID_OCCURRENCE_ID ){
					throw new SAXException( "Invalid keyword : (cat,val)=(" + this.currentElement.getCategory() + "," + this.currentElement.getValue() + ")" );
				}
			}
		}
	}
	
	@Override
	public Feature getFeature()
	{
		// If nothing has been parsed, a new empty feature is returned and the state is unchanged.
		// Otherwise the feature is handed over and the field reset, so the next feature element
		// can begin.
		if( this.currentFeature == null ){
			return new OverlayFeature();
		} else {
			Feature f = this.currentFeature;
			this.currentFeature = null;
			return f;
		}
	}
	
	@Override
	public String getFeatureType()
	{
		// The same value that startElement requires in the type attribute.
		return "overlay";
	}
}
