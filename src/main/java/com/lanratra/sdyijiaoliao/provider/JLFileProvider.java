/*
 * Subclass of the support FileProvider that adds no behavior of its own.
 */
package com.lanratra.sdyijiaoliao.provider;

import android.support.v4.content.FileProvider;

public class JLFileProvider extends FileProvider {
}
