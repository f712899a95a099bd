package com.lanratra.sdyijiaoliao.bean;

import java.io.Serializable;

/**
 * A post shown on a user profile.
 */
public class UserDisplayOccasion implements Serializable {

    private static final long serialVersionUID = 1L;
}
