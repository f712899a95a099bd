/*
 * View contract with one no-argument callback, comfirmLogin, on top of BaseView.
 */
package com.lanratra.sdyijiaoliao.view.main.view;

import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IComfirmWebLoginView extends BaseView{
    void comfirmLogin();
}
