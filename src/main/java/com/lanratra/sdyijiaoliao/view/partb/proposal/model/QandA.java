/*
 * Pairs one question string with its answer string as public fields.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.model;

public class QandA
{
    public String question;
    public String answer;
}
