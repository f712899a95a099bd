/*
 * Lets the user reward a post's author: it shows who is being rewarded, the avatars and total of
 * earlier rewards, and takes an amount either typed or picked from six preset buttons. The post
 * and author ids arrive as intent extras. They are used for the reward-list request and, with the
 * amount, for the payment screen. Each resume reloads the reward list into the shared images list
 * that the grid adapter reads, and clears the typed amount. A non-empty, positive amount opens
 * PayDashangActivit for a result.
 */
package com.lanratra.sdyijiaoliao.community;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.DashangList;
import com.lanratra.sdyijiaoliao.community.adapter.PersonHeadIconAdapter;
import com.lanratra.sdyijiaoliao.community.bean.HeadIconEntity;
import com.lanratra.sdyijiaoliao.community.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 打赏
 */

public class DashangAcitivity extends BaseHavePreandNextTitleActivity implements
		View.OnClickListener {
	private String displayUserId;
	private String displayId;
	private TextView personname_display;
	private EditText ev_edit_dashang_price;
	private PersonHeadIconAdapter adapter;
	private RecyclerView rcl_dashanglist;
	/**
	 * Avatar list shared by reference with the adapter, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private List<HeadIconEntity> images = new ArrayList<>();
	private TextView tv_dashang_price;
	/**
	 * Result code PayDashangActivit sets after a wallet reward succeeds; this screen starts the
	 * payment with request code 200.
	 */
	public static final int CLOSE = 3;

	@Override
	protected void initView() {
		tv_title.setText(R.string.dashang);
		im_back.setOnClickListener(this);
		personname_display = (TextView) findViewById(R.id.tv_person_name);
		String personName = getIntent().getStringExtra("otPersonName");

		String tip = String.format(getString(R.string.reword_tips), personName);
		personname_display.setText(tip);

		ev_edit_dashang_price = (EditText) findViewById(R.id.ev_edit_dashang_price);
		tv_dashang_price = (TextView) findViewById(R.id.tv_dashang_price);
		findViewById(R.id.btn_dashang_type1).setOnClickListener(this);
		findViewById(R.id.btn_dashang_type2).setOnClickListener(this);
		findViewById(R.id.btn_dashang_type3).setOnClickListener(this);
		findViewById(R.id.btn_dashang_type4).setOnClickListener(this);
		findViewById(R.id.btn_dashang_type5).setOnClickListener(this);
		findViewById(R.id.btn_dashang_type6).setOnClickListener(this);
		findViewById(R.id.btn_post_dashang).setOnClickListener(this);

		rcl_dashanglist = (RecyclerView) findViewById(R.id.rcl_dashanglist);
		// Ten avatars per row, so the eleventh reward starts a second row.
		rcl_dashanglist.setLayoutManager(new GridLayoutManager(this, 10));
		adapter = new PersonHeadIconAdapter(this, images);
		rcl_dashanglist.setAdapter(adapter);
	}

	/**
	 * 获取该帖子的打赏列表
	 */
	private void getRewardList() {
		HashMap<String, String> params = new HashMap<>();
		params.put("displayUserId", displayUserId);
		params.put("displayId", displayId);
		// Posts the author and post ids; a successful reply is parsed as NetData wrapping a
		// DashangList.
		RequestManager.getInstance(DashangAcitivity.this).requestAsyn(this, "sdyk-order/auth/getDisplayOrderListByUser/v304/getDisplayOrderListByUserId.shtml", 2, params, new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {
				Type type = new TypeToken<NetData<DashangList>>() {
				}.getType();
				NetData<DashangList> netData = new Gson().fromJson(result, type);
				// Only code "10000" counts as success; any other code shows the server's message
				// and leaves the avatars and total unchanged.
				if ("10000".equals(netData.getCode())) {
					DashangList dashangList = netData.getData();
					// Total rounded to two decimals, e.g. a sum of "12.5" becomes "12.50"; the sum
					// must be numeric or Float.valueOf throws.
					String totalReward = String.format("%1.2f", Float.valueOf(dashangList.getSum()));
					/**
					 * 装载头像数据
					 */
					images.clear();
					// Clearing first keeps repeated resumes from appending the same avatars twice;
					// only the head picture URL is kept from each reward.
					for (int i = 0; i < dashangList.getResultList().size(); i++) {
						DashangList.Dashang mdashang = dashangList.getResultList().get(i);
						HeadIconEntity entity1 = new HeadIconEntity();
						entity1.setHeadUrl(mdashang.getHeadpic());
						images.add(entity1);
					}
					adapter.notifyDataSetChanged();
					tv_dashang_price.setText(String.format(getString(R.string.reword_tips), totalReward));

				} else {
					showMsg(netData.getMsg());
				}
			}

			@Override
			public void onReqFailed(String errorMsg) {
				showMsg(errorMsg);
			}
		});
	}

	@Override
	protected void initPage() {
		// These ids are the ones later sent with the reward-list request, and displayId is also
		// passed on to the payment screen.
		displayUserId = getIntent().getStringExtra("displayUserId");
		displayId = getIntent().getStringExtra("displayId");
		setContentView(R.layout.act_dashang);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the avatars and total after returning from the
		// payment screen.
		getRewardList();
		// Clears the amount so an earlier choice is not carried over.
		ev_edit_dashang_price.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_dashang_type1:
				// Preset buttons only fill the amount field; validation happens when the post
				// button is pressed.
				ev_edit_dashang_price.setText("0.01");
				break;
			case R.id.btn_dashang_type2:
				ev_edit_dashang_price.setText("1");
				break;
			case R.id.btn_dashang_type3:
				ev_edit_dashang_price.setText("5");
				break;
			case R.id.btn_dashang_type4:
				ev_edit_dashang_price.setText("20");
				break;
			case R.id.btn_dashang_type5:
				ev_edit_dashang_price.setText("50");
				break;
			case R.id.btn_dashang_type6:
				ev_edit_dashang_price.setText("100");
				break;
			case R.id.btn_post_dashang:
				// An empty field is rejected before parsing, with its own message.
				if (TextUtils.isEmpty(ev_edit_dashang_price.getText().toString())) {
					showMsg(getString(R.string.error_selelct_dashang));
					return;
				}
				// Zero, negative and malformed amounts (a lone ".") are refused.
				if (Utils.parseFloatOrZero(ev_edit_dashang_price.getText().toString()) <= 0) {
					showMsg(getString(R.string.small_selelct_dashang));
					return;
				}
				Intent intent = new Intent(DashangAcitivity.this, PayDashangActivit.class);
				// The amount is passed as the raw text, which PayDashangActivit parses again.
				intent.putExtra("orderAccount", ev_edit_dashang_price.getText().toString());
				intent.putExtra("displayId", displayId);
				startActivityForResult(intent, 200);

				break;
			case R.id.im_back_right_with_text:
				finish();
				break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
