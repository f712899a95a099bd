// Stand-in for the IM cloud SDK's TeamMember: in-memory, no cloud.
package com.netease.nimlib.sdk.team.model;

public interface TeamMember {

    String getAccount();
}
