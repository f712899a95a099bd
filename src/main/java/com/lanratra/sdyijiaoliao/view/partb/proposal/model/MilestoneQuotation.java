/*
 * Holds one milestone's name, deadline and quotation, all kept as plain strings.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.model;

public class MilestoneQuotation
{
    public String milestoneDeadline;
    public String milestoneName;
    public String milestoneQuotation;
}
