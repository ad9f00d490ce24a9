/*
 * Holds the weights and proximity settings of a scoring formula. Each value starts at the default
 * in its initializer and changes only through the typed setters or the string setters. writeTo
 * emits all nine values as nested XML under a scoring element. prepareParseTree registers each
 * element path together with the name of the string setter for it. The string setters parse their
 * text and pass the result to the typed setters, so both routes leave the same state, and no
 * setter checks ranges.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

public class ScoringWeights {

	private static final String COPYRIGHT = "Copyright Example Corp.";

	/**
	 * These names are used both by writeTo and by prepareParseTree, so renaming one changes the
	 * element written and the path registered for reading at the same time.
	 */
	static final String ScoringElement ="scoring";
	static final String TextWeightElement = "text_weight";
	static final String AgeWeightElement ="age_weight";
	static final String DepthWeightElement ="depth_weight";
	static final String LinkCountWeightElement ="link_weight";
	static final String ProximityElement ="proximity";
	/**
	 * This name is relative to the proximity element, so its full path is
	 * .../scoring/proximity/weight, which keeps it apart from the top-level weights.
	 */
	static final String ProximityWeightElement ="weight";
	static final String ProximityWindowSizeElement ="window_size";
	static final String ProximityGaussDeviationElement ="gauss_deviation";
	static final String ProximityMinNumberOfPositionsToProcessElement ="min_number_of_positions_to_process" ;
	static final String ProximityFractionOfPositionsToProcessElement ="fraction_of_positions_to_process" ;

	/**
	 * The initializer values remain whenever no setter is called for a field.
	 */
	private double textWeight = 3;
	private double linkCountWeight = 1;
	private double ageWeight = 1;
	private double depthWeight = 1;

	private double proximityWeight = 2;
	private int proximityWindowSize = 5;
	private double proximityGaussDeviation = 3.5;
	private int proximityMinNumberOfPositionsToProcess = 20;
	private double proximityFractionOfPositionsToProcess = 0.2;


	/**
	 * All three of the age, depth and link count weights must be nonzero; the text and proximity
	 * weights play no part. With the defaults 1, 1 and 1 this returns true, and setting only
	 * ageWeight to 0 makes it false. The comparison is exact, so a value such as 1e-9 still counts
	 * as nonzero.
	 */
	public boolean isStaticScoringEnabled() {
		return (getAgeWeight() != 0 && getDepthWeight() != 0 && getLinkCountWeight() != 0);
	}

	/**
	 * The age related weight in final score formula
	 *
	 * @return
	 */
	public double getAgeWeight() {
		return ageWeight;
	}


	/**
	 * The depth related weight in final score formula
	 *
	 * @return
	 */
	public double getDepthWeight() {
		return depthWeight;
	}

	/**
	 * The link count related weight in final score formula
	 *
	 * @return
	 */
	public double getLinkCountWeight() {
		return linkCountWeight;
	}

	/**
	 * The text score weight in final score formula
	 *
	 * @return
	 */
	public double getTextWeight() {
		return textWeight;
	}

	public double getProximityWeight() {
		return proximityWeight;
	}

	public int getProximityWindowSize() {
		return proximityWindowSize;
	}

	public double getProximityGaussDeviation() {
		return proximityGaussDeviation;
	}

	public int getProximityMinNumberOfPositionsToProcess() {
		return proximityMinNumberOfPositionsToProcess;
	}

	public double getProximityFractionOfPositionsToProcess() {
		return proximityFractionOfPositionsToProcess;
	}

	/**
	 * The age related weight in final score formula
	 *
	 * @param ageWeight
	 */
	public void setAgeWeight(double ageWeight) {
		this.ageWeight = ageWeight;
	}

	/**
	 * The depth related weight in final score formula
	 *
	 * @param depthWeight
	 */
	public void setDepthWeight(double depthWeight) {
		this.depthWeight = depthWeight;
	}

	/**
	 * The link count related weight in final score formula
	 *
	 * @param linkCountWeight
	 */
	public void setLinkCountWeight(double linkCountWeight) {
		this.linkCountWeight = linkCountWeight;
	}

	/**
	 * The text score weight in final score formula
	 *
	 * @param textWeight
	 */
	public void setTextWeight(double textWeight) {
		this.textWeight = textWeight;
	}

	public void setProximityWeight(double proximityWeight) {
		this.proximityWeight = proximityWeight;
	}

	public void setProximityWindowSize(int proximityWindowSize) {
		this.proximityWindowSize = proximityWindowSize;
	}

	public void setProximityGaussDeviation(double proximityGaussDeviation) {
		this.proximityGaussDeviation = proximityGaussDeviation;
	}

	public void setProximityMinNumberOfPositionsToProcess(int proximityMinNumberOfPositionsToProcess) {
		this.proximityMinNumberOfPositionsToProcess = proximityMinNumberOfPositionsToProcess;
	}

	public void setProximityFractionOfPositionsToProcess(
			double proximityFractionOfPositionsToProcess) {
		this.proximityFractionOfPositionsToProcess = proximityFractionOfPositionsToProcess;
	}

	//	=============================
	//  Serialization part
	//=============================
	public void writeTo(XMLTagger tagger) {
		// Values are written with Double.toString or Integer.toString, whose output the matching
		// string setters below can parse back. Link count comes before age here, unlike in
		// prepareParseTree, but each value sits under its own named element.
		tagger.startElement(ScoringElement);
		{
			tagger.startElement(TextWeightElement);
			tagger.writeText(Double.toString(textWeight));
			tagger.endElement(TextWeightElement);

			tagger.startElement(LinkCountWeightElement);
			tagger.writeText(Double.toString(linkCountWeight));
			tagger.endElement(LinkCountWeightElement);

			tagger.startElement(AgeWeightElement);
			tagger.writeText(Double.toString(ageWeight));
			tagger.endElement(AgeWeightElement);

			tagger.startElement(DepthWeightElement);
			tagger.writeText(Double.toString(depthWeight));
			tagger.endElement(DepthWeightElement);

			// The five proximity settings are nested one level deeper, so the proximity element
			// must close before the scoring element does.
			tagger.startElement(ProximityElement);
			{
				tagger.startElement(ProximityWeightElement);
				tagger.writeText(Double.toString(proximityWeight));
				tagger.endElement(ProximityWeightElement);

				tagger.startElement(ProximityWindowSizeElement);
				tagger.writeText(Integer.toString(proximityWindowSize));
				tagger.endElement(ProximityWindowSizeElement);

				tagger.startElement(ProximityGaussDeviationElement);
				tagger.writeText(Double.toString(proximityGaussDeviation));
				tagger.endElement(ProximityGaussDeviationElement);

				tagger.startElement(ProximityMinNumberOfPositionsToProcessElement);
				tagger.writeText(Integer.toString(proximityMinNumberOfPositionsToProcess));
				tagger.endElement(ProximityMinNumberOfPositionsToProcessElement);

				tagger.startElement(ProximityFractionOfPositionsToProcessElement);
				tagger.writeText(Double.toString(proximityFractionOfPositionsToProcess));
				tagger.endElement(ProximityFractionOfPositionsToProcessElement);
			}
			tagger.endElement(ProximityElement);
		}
		tagger.endElement(ScoringElement);
	}

	//	=============================
	//  De-serialization part
	//=============================
	public static void prepareParseTree(String parentPath, ParseTree tree) {
		// The path is normalized so that "config" and "config/" both become "config/scoring/", and
		// text weight is then registered as "config/scoring/text_weight". An empty parentPath
		// becomes "/scoring/", and a null parentPath throws NullPointerException at endsWith.
		if (!parentPath.endsWith("/"))
			parentPath += "/";
		parentPath += (ScoringElement+"/");

		// The method names are plain strings, so the compiler does not check them against the
		// setters below.
		tree.addCallMethod(parentPath + (	TextWeightElement), "setTextWeightStr" );
		tree.addCallMethod(parentPath + (	AgeWeightElement), "setAgeWeightStr");
		tree.addCallMethod(parentPath + (	DepthWeightElement), "setDepthWeightStr");
		tree.addCallMethod(parentPath + (	LinkCountWeightElement), "setLinkCountWeightStr");

		// Each of these paths adds "proximity/" between the scoring prefix and the child name,
		// which matches the nesting that writeTo uses.
		tree.addCallMethod(parentPath + (	ProximityElement + "/") + (	ProximityWeightElement), "setProximityWeightStr");
		tree.addCallMethod(parentPath + (	ProximityElement + "/") + (	ProximityWindowSizeElement), "setProximityWindowSizeStr");
		tree.addCallMethod(parentPath + (	ProximityElement + "/") + (	ProximityGaussDeviationElement), "setProximityGaussDeviationStr");
		tree.addCallMethod(parentPath + (	ProximityElement + "/") + (	ProximityMinNumberOfPositionsToProcessElement), "setProximityMinNumberOfPositionsToProcessStr");
		tree.addCallMethod(parentPath + (	ProximityElement + "/") + (	ProximityFractionOfPositionsToProcessElement), "setProximityFractionOfPositionsToProcessStr");
	}

	/**
	 * Double.parseDouble trims surrounding whitespace. On unparsable text it throws
	 * NumberFormatException, and on null it throws NullPointerException; in either case the stored
	 * weight keeps its old value.
	 */
	public void setTextWeightStr(String strDouble){
		double value = Double.parseDouble(strDouble);
		setTextWeight(value);
	}

	public void setAgeWeightStr(String strDouble){
		double value = Double.parseDouble(strDouble);
		setAgeWeight(value);
	}

	public void setDepthWeightStr(String strDouble){
		double value = Double.parseDouble(strDouble);
		setDepthWeight(value);
	}

	public void setLinkCountWeightStr(String strDouble){
		double value = Double.parseDouble(strDouble);
		setLinkCountWeight(value);
	}

	public void setProximityWeightStr(String strDouble){
		double value = Double.parseDouble(strDouble);
		setProximityWeight(value);
	}

	/**
	 * Unlike Double.parseDouble, Integer.parseInt does not trim whitespace, so both " 5" and "5.0"
	 * throw NumberFormatException. writeTo always writes this field with Integer.toString.
	 */
	public void setProximityWindowSizeStr(String strInt){
		int value = Integer.parseInt(strInt);
		setProximityWindowSize(value);
	}

	public void setProximityGaussDeviationStr(String strDouble){
		double value = Double.parseDouble(strDouble);
		setProximityGaussDeviation(value);
	}

	public void setProximityMinNumberOfPositionsToProcessStr(String strInt){
		int value = Integer.parseInt(strInt);
		setProximityMinNumberOfPositionsToProcess(value);
	}

	/**
	 * The fraction is stored exactly as parsed, and nothing here rejects values outside 0 to 1.
	 */
	public void setProximityFractionOfPositionsToProcessStr(String strDouble){
		double value = Double.parseDouble(strDouble);
		setProximityFractionOfPositionsToProcess(value);
	}

}
