/*
 * Adds nothing beyond BaseView; it declares no methods of its own.
 */
package com.lanratra.sdyijiaoliao.view.sendproject.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IFirstSterpView extends BaseView {
}
