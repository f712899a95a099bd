/*
 * Project detail callbacks: the collection state arrives together with its CollectionData, and an
 * integer auth value arrives through its own method.
 */
package com.lanratra.sdyijiaoliao.view.partb.view;

import com.lanratra.sdyijiaoliao.bean.CollectionData;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

public interface IPartyBProjectDetailOperationView extends BaseView {
    /**
     * 是否收藏
     * @param isCollection
     */
    void isCollection(boolean isCollection, CollectionData data);


    void isAuth(int auth);

}
