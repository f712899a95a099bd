/*
 * Pays for a reward chosen on DashangAcitivity, reusing the PayActivity payment screen with its
 * transfer option hidden and its handler left empty. On start it requests the user's account so
 * the wallet balance is at hand. gotoPay sends the post id, user, pay type and amount to create
 * the order. It then hands the reply to zhifuBaoPay or weichatPay, or for the wallet checks the
 * balance and closes with DashangAcitivity.CLOSE on success.
 */
package com.lanratra.sdyijiaoliao.community;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserAccount;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.PayActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 打赏支付
 */

public class PayDashangActivit extends PayActivity {
	/**
	 * Set only by a successful getAccoutInfo reply; stays null if that request fails or has not
	 * yet returned.
	 */
	private UserAccount mUserAccount;

	@Override
	protected void initView() {
		super.initView();
		findViewById(R.id.ll_zhuanzhang_pay).setVisibility(View.GONE);
		getAccoutInfo();
	}
	@Override
	protected void pay_zhuanzhang(String result) {
	}
	@Override
	protected void gotoPay() {
		// Parsed up front for the wallet comparison; e.g. "20" against a balance of "15.5" is
		// refused as insufficient.
		float orderaccount = Float.valueOf(getIntent().getStringExtra("orderAccount"));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("displayId", getIntent().getStringExtra("displayId"));
		params.put("userId", Utils.getUserId(this));
		// chargeType comes from PayActivity and also selects the branch in the reply handler
		// below.
		params.put("orderType", chargeType + "");
		params.put("orderAccount", getIntent().getStringExtra("orderAccount"));
		params.put("source", "1");
		RequestManager.getInstance(PayDashangActivit.this).requestAsyn(this, "sdyk-order/auth/initPayForDisplay/v304/initOrderAccount.shtml", 2, params, new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {
				switch (chargeType) {
					case 1://支付宝支付
						zhifuBaoPay(result);
						break;
					case 2://微信支付
						weichatPay(result);
						break;
					case 4://钱包支付
						// The wallet balance is compared only after the order-init request
						// succeeds. mUserAccount comes from the separate getAccoutInfo request;
						// while it is missing, the reply's own code decides.
						if (mUserAccount == null ? !"10000".equals(new Gson().fromJson(result, NetData.class).getCode())
								: orderaccount > Float.valueOf(mUserAccount.getTotalAmount())) {
							showMsg(getString(R.string.yuebuzu));
						} else {
							showMsg(getString(R.string.dashang_success));
							// Returns result code 3 to the reward screen, which started this
							// activity with request code 200.
							setResult(DashangAcitivity.CLOSE);
							finish();
						}
						break;
				}
			}

			@Override
			public void onReqFailed(String errorMsg) {
				showMsg(errorMsg);
			}
		});

	}

	/**
	 * 获取用户的账户信息
	 */
	private void getAccoutInfo() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", Utils.getUserId(this));
		RequestManager.getInstance(PayDashangActivit.this).requestAsyn(this, "sdyk-user/auth/findUserAccountInfo/v304/findUserAccountInfo.shtml", 2, params, new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {
				Type type = new TypeToken<NetData<UserAccount>>() {
				}.getType();
				NetData<UserAccount> netData = new Gson().fromJson(result, type);
				// A reply with any code other than "10000" leaves mUserAccount null.
				if ("10000".equals(netData.getCode())) {
					mUserAccount = netData.getData();
				}
			}

			// Failure is silent; the wallet branch then falls back to the order reply's own code.
			@Override
			public void onReqFailed(String errorMsg) {

			}
		});
	}
}
