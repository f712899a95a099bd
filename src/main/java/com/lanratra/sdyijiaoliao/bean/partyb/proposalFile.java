package com.lanratra.sdyijiaoliao.bean.partyb;

/**
 * A file attached to a proposal.
 */
public class proposalFile {
}
