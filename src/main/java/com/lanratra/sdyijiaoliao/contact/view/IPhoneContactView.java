/*
 * Callbacks that PhoneContactPresenter invokes: initData receives the matched contact list, and
 * addContactRequestSuccess receives back the position given to sendAddRequest.
 */
package com.lanratra.sdyijiaoliao.contact.view;

import com.lanratra.sdyijiaoliao.contact.model.SdykPhoneContactModel;
import com.lanratra.sdyijiaoliao.mvp.view.BaseView;

import java.util.List;

public interface IPhoneContactView extends BaseView{

  void initData(List<SdykPhoneContactModel> list);

  void addContactRequestSuccess(int clickPosition);

}
