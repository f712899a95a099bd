package com.lanratra.sdyijiaoliao.bean;

/**
 * Reply of the daily sign-in.
 */
public class SignInInfo {
}
