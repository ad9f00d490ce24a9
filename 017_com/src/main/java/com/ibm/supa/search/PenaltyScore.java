/*
 * penalize adds to the running total directly, while addChild adds the child's current penalty and
 * keeps the child in a list created on first use.
 */
package com.ibm.supa.search;

import java.util.ArrayList;
import java.util.List;

// Accumulated penalty of a result, including the penalties of the child scores added to it.
public class PenaltyScore
{
    private double penalty;
    private Explanation explanation;
    private List<PenaltyScore> children;

    public Explanation getExplanation()
    {
        return explanation;
    }

    public void setExplanation(Explanation explanation)
    {
        this.explanation = explanation;
    }

    public double getPenalty()
    {
        return penalty;
    }

    public void penalize(double amount)
    {
        penalty += amount;
    }

    public void setPenalty(double penalty)
    {
        this.penalty = penalty;
    }

    public void addChild(PenaltyScore child)
    {
        // The child's penalty is added once, at this moment; later changes to the child do not
        // reach this total.
        penalty += child.getPenalty();
        if (children == null)
        {
            children = new ArrayList<PenaltyScore>();
        }
        children.add(child);
    }

    public List<PenaltyScore> getChildren()
    {
        // Null until the first addChild.
        return children;
    }

    public void clear()
    {
        // Resets to the empty state but keeps an existing children list, emptied.
        penalty = 0;
        explanation = null;
        if (children != null)
        {
            children.clear();
        }
    }
}
