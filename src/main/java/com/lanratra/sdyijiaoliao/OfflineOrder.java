/*
 * Empty class with no fields or behaviour.
 */
package com.lanratra.sdyijiaoliao;

public class OfflineOrder {
}
