/*
 * Declares an empty public class with no members.
 */
package com.lanratra.sdyijiaoliao.view.wallet;

public class adapter {
}
