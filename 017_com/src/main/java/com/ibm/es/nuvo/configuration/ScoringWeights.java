/*
 * Holds the weights used for static scoring and the settings for proximity scoring, starting from
 * the values in the field initializers. writeTo emits them as a scoring element, with the five
 * proximity values nested in a proximity child element. prepareParseTree registers matching paths
 * so that the parser calls the String setters by name, such as setTextWeightStr. Those setters
 * parse the text and pass the result to the typed setters. writeTo and prepareParseTree each spell
 * out the element nesting separately, so a renamed or moved element must be changed in both for
 * written values to be read back.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

/**
 * This class describes the scoring weights used to construct
 * the StaticScore.
 */
public class ScoringWeights
{
    private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$
    
    // XML tags.
    static final String ScoringElement              = "scoring";
    static final String TextWeightElement           = "text_weight";
    static final String AgeWeightElement            = "age_weight";
    static final String DepthWeightElement          = "depth_weight";
    static final String LinkCountWeightElement      = "link_weight";
    static final String ProximityElement            = "proximity";
    static final String ProximityWeightElement      = "weight";
    static final String ProximityWindowSizeElement  = "window_size";
    static final String ProximityGaussDeviationElement = "gauss_deviation";
    static final String ProximityMinNumberOfPositionsToProcessElement = "min_number_of_positions_to_process";
    static final String ProximityFractionOfPositionsToProcessElement = "fraction_of_positions_to_process";

    /**
     * These initializer values stay in place until a setter replaces them, so an object that no
     * parsed element or caller touches keeps text 3.0, link, age and depth 1.0, and proximity
     * weight 2.0.
     */
    private double textWeight                       = 3.0;
    private double linkCountWeight                  = 1.0;
    private double ageWeight                        = 1.0;
    private double depthWeight                      = 1.0;
    private double proximityWeight                  = 2.0;
    /**
     * The window size and the minimum position count are ints: they are written with
     * Integer.toString and read with Integer.parseInt, unlike the other fields, which are doubles.
     */
    private int proximityWindowSize                 = 5;
    private double proximityGaussDeviation          = 3.5;
    private int proximityMinNumberOfPositionsToProcess = 20;
    private double proximityFractionOfPositionsToProcess = 0.2;

    /**
     * Checks if staticScorings is enabled.
     * 
     */
    public boolean isStaticScoringEnabled()
    {
        // Static scoring counts as enabled only when the age, depth and link-count weights are all
        // nonzero; the text and proximity weights play no part. With the defaults (1.0, 1.0, 1.0)
        // this returns true, and setting depth to 0.0 makes it false. The comparison is exact, so
        // even 1e-9 counts as enabled.
        return getAgeWeight() != 0.0 && getDepthWeight() != 0.0 && getLinkCountWeight() != 0.0;
    }
    /**
     * Get the age weight.
     * 
     * @return the age weight.
     */
    public double getAgeWeight()
    {
        return ageWeight;
    }

    /**
     * Get the depth weight.
     * 
     * @return The depth weight.
     */
    public double getDepthWeight()
    {
        return depthWeight;
    }

    /**
     * Get the link count weight.
     * 
     * @return The link count weight.
     */
    public double getLinkCountWeight()
    {
        return linkCountWeight;
    }
    /**
     * Get the text weight.
     * 
     * @return The text weight.
     */
    public double getTextWeight()
    {
        return textWeight;
    }

    public double getProximityWeight()
    {
        return proximityWeight;
    }

    public int getProximityWindowSize()
    {
        return proximityWindowSize;
    }

    public double getProximityGaussDeviation()
    {
        return proximityGaussDeviation;
    }

    public int getProximityMinNumberOfPositionsToProcess()
    {
        return proximityMinNumberOfPositionsToProcess;
    }

    public double getProximityFractionOfPositionsToProcess()
    {
        return proximityFractionOfPositionsToProcess;
    }

    /**
     * Set the age weight.
     * 
     * @param value  The new age weight.
     */
    public void setAgeWeight(double value)
    {
        ageWeight = value;
    }

    /**
     * Set the depth weight.
     * 
     * @param value  The new depth weight.
     */
    public void setDepthWeight(double value)
    {
        depthWeight = value;
    }

    /**
     * Set the link count weight.
     * 
     * @param value  The new link count weight..
     */
    public void setLinkCountWeight(double value)
    {
        linkCountWeight = value;
    }
    
    /**
     * Set the text weight
     * @param value - the new text weight
     */
    public void setTextWeight(double value)
    {
        textWeight=value;
    }

    public void setProximityWeight(double value)
    {
        proximityWeight = value;
    }

    public void setProximityWindowSize(int value)
    {
        proximityWindowSize = value;
    }

    public void setProximityGaussDeviation(double value)
    {
        proximityGaussDeviation = value;
    }

    public void setProximityMinNumberOfPositionsToProcess(int value)
    {
        proximityMinNumberOfPositionsToProcess = value;
    }

    public void setProximityFractionOfPositionsToProcess(double value)
    {
        proximityFractionOfPositionsToProcess = value;
    }


    /**
     * Create a new scoring weights object with the system defaults.
     */
    public static ScoringWeights createDefault() throws ExtendedException
    {
        // The returned weights are whatever the default collection configuration carries, not
        // necessarily this class's field initializers, and building that configuration can throw
        // ExtendedException.
        CollectionConfiguration config = CollectionConfiguration.createDefault();
        return config.getScoringWeights();
    }

    /**
     * Write this object.
     *
     * @param xml  The xml writing helper.
     */
    public void writeTo(XMLTagger xml)
    {
        // With the defaults this produces
        // <scoring><text_weight>3.0</text_weight><link_weight>1.0</link_weight>... and then the
        // proximity block, because Double.toString always writes a decimal point, for example
        // "3.0".
        xml.startElement(ScoringElement);
        
        xml.startElement(TextWeightElement);
        xml.writeText(Double.toString(textWeight));
        xml.endElement(TextWeightElement);
        
        xml.startElement(LinkCountWeightElement);
        xml.writeText(Double.toString(linkCountWeight));
        xml.endElement(LinkCountWeightElement);
        
        xml.startElement(AgeWeightElement);
        xml.writeText(Double.toString(ageWeight));
        xml.endElement(AgeWeightElement);

        xml.startElement(DepthWeightElement);
        xml.writeText(Double.toString(depthWeight));
        xml.endElement(DepthWeightElement);
        
        // The proximity values go one level deeper, which matches the scoring/proximity/<name>
        // paths that prepareParseTree registers for them.
        xml.startElement(ProximityElement);
        xml.startElement(ProximityWeightElement);
        xml.writeText(Double.toString(proximityWeight));
        xml.endElement(ProximityWeightElement);
        xml.startElement(ProximityWindowSizeElement);
        xml.writeText(Integer.toString(proximityWindowSize));
        xml.endElement(ProximityWindowSizeElement);
        xml.startElement(ProximityGaussDeviationElement);
        xml.writeText(Double.toString(proximityGaussDeviation));
        xml.endElement(ProximityGaussDeviationElement);
	xml.startElement(ProximityMinNumberOfPositionsToProcessElement);
        xml.writeText(Integer.toString(proximityMinNumberOfPositionsToProcess));
        xml.endElement(ProximityMinNumberOfPositionsToProcessElement);
	xml.startElement(ProximityFractionOfPositionsToProcessElement);
        xml.writeText(Double.toString(proximityFractionOfPositionsToProcess));
        xml.endElement(ProximityFractionOfPositionsToProcessElement);
        xml.endElement(ProximityElement);

        xml.endElement(ScoringElement);
    }

    /**
     * Build a parse tree for the data defined in this class.
     * 
     * @param path   The current XML path.
     * @param tree   The parse tree that is being built.
     */
    protected static void prepareParseTree(String path, ParseTree tree)
    {
        // Normalizes the path to end in a single slash before the scoring segment is appended. For
        // example, "/collection" becomes "/collection/scoring/", so the text weight is read from
        // "/collection/scoring/text_weight".
        if (!path.endsWith("/"))
            path = path + "/";
        path = path + ScoringElement+"/";
        
        // Scoring
        tree.addCallMethod(path + TextWeightElement,
                "setTextWeightStr");
        tree.addCallMethod(path + AgeWeightElement,
                "setAgeWeightStr");
        tree.addCallMethod(path + DepthWeightElement,
                "setDepthWeightStr");
        tree.addCallMethod(path + LinkCountWeightElement,
                "setLinkCountWeightStr");
        // The proximity paths insert "proximity/" between the scoring path and the child name.
        // With path "/", the weight is registered at "/scoring/proximity/weight", and a bare
        // "weight" directly under scoring would not match it.
        tree.addCallMethod(path                
                		+ ProximityElement+"/"
                		+ ProximityWeightElement,
                "setProximityWeightStr");
        tree.addCallMethod(path                
        			+ ProximityElement+"/"
			+ ProximityWindowSizeElement,
        		"setProximityWindowSizeStr");
        tree.addCallMethod(path                     
        		+ ProximityElement+"/"
        		+ ProximityGaussDeviationElement,
        	"setProximityGaussDeviationStr");
        tree.addCallMethod(path                     
        		+ ProximityElement+"/"
			+ ProximityMinNumberOfPositionsToProcessElement,
        	"setProximityMinNumberOfPositionsToProcessStr");
        tree.addCallMethod(path
		        + ProximityElement+"/"
		        + ProximityFractionOfPositionsToProcessElement ,
        	"setProximityFractionOfPositionsToProcessStr");
    }
    
    // Call method functions for scoring.
    public void setTextWeightStr(String value)
    {
        // The parse tree invokes this with the element's text. Double.parseDouble ignores
        // surrounding whitespace but throws NumberFormatException on non-numeric text.
        setTextWeight(Double.parseDouble(value));
    }

    public void setAgeWeightStr(String value)
    {
        setAgeWeight(Double.parseDouble(value));
    }

    public void setDepthWeightStr(String value)
    {
        setDepthWeight(Double.parseDouble(value));
    }

    public void setLinkCountWeightStr(String value)
    {
        setLinkCountWeight(Double.parseDouble(value));
    }

    public void setProximityWeightStr(String value)
    {
        setProximityWeight(Double.parseDouble(value));
    }

    public void setProximityWindowSizeStr(String value)
    {
        // Integer.parseInt, unlike Double.parseDouble, rejects surrounding whitespace and decimal
        // points, so "5" is accepted but " 5" or "5.0" throws NumberFormatException.
        setProximityWindowSize(Integer.parseInt(value));
    }

    public void setProximityGaussDeviationStr(String value)
    {
        setProximityGaussDeviation(Double.parseDouble(value));
    }

    public void setProximityMinNumberOfPositionsToProcessStr(String value)
    {
        setProximityMinNumberOfPositionsToProcess(Integer.parseInt(value));
    }

    public void setProximityFractionOfPositionsToProcessStr(String value)
    {
        setProximityFractionOfPositionsToProcess(Double.parseDouble(value));
    }

}
