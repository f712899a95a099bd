/*
 * Lists people and teams for hire and lets the user narrow them by search text, industry,
 * individual-or-team type and charge range, opening a person or team detail screen on tap. The
 * four filter values live in mKeyWords, userType, chargeFrom and chargeTo, and every query hands
 * all four to FindPersonPersenter.loadData, so a new filter combines with the ones already chosen.
 * The presenter answers through the IFindPersonView callbacks: getPersonList fills the adapter's
 * backing list, initIndustryList supplies industry names, and setEndData and setStartData switch
 * load-more state. Each filter popup is built on its first successful tap and reused afterwards.
 */
package com.lanratra.sdyijiaoliao.view.parta.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.bean.partya.PesonnelBean;
import com.lanratra.sdyijiaoliao.menu.ScreenItemMenu;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.addfriend.presenter.FindPersonPersenter;
import com.lanratra.sdyijiaoliao.view.addfriend.view.IFindPersonView;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.parta.adapter.FindPersonnelAdapter;
import com.lanratra.sdyijiaoliao.view.partb.GroupInfoActivity;
import com.lanratra.sdyijiaoliao.view.partb.PersonDetailActivity;
import com.lanratra.sdyijiaoliao.view.sendproject.SendProjectFristActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现人才
 */
public class FindPersonnelActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IFindPersonView {


    private RefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private EditText tv_search_project;
    private LinearLayout ll_screen_tips;
    private LinearLayout ll_industry_key;
    private LinearLayout ll_payment_key;
    private LinearLayout ll_level_key;
    private ScreenItemMenu industryMenu;
    private ScreenItemMenu workerLeverMenu;
    private ScreenItemMenu paymentTypeMenu;
    private TextView tv_industry_key;
    private TextView tv_level_key;
    private TextView tv_payment_key;
    private ImageView im_arrow_up1;
    private ImageView im_arrow_up2;
    private ImageView im_arrow_up3;

    /**
     * Shown when the backing list is empty after a load or an empty-data callback, hidden
     * otherwise.
     */
    TextView emptyTv;


    /**
     * Backing list handed to FindPersonnelAdapter; loads, filter changes and searches edit it in
     * place and then call notifyDataSetChanged.
     */
    private List<PesonnelBean> mProjectlist = new ArrayList<>();
    private FindPersonnelAdapter mAdapter;
    private int PageNum = 1;
    /**
     * Keyword string sent with every query; null until a search or industry pick, and it may hold
     * search text and industry name joined as text,industry.
     */
    private String mKeyWords;
    /**
     * Selected row of the individual-or-team menu as a string, so the second row gives "1"; null
     * until a choice is made.
     */
    private String userType;
    /**
     * Both stay null when no charge range is chosen, including after picking the first row of the
     * charge menu.
     */
    private String chargeFrom; //	最小时/件值
    private String chargeTo;          // 最大时/件值
    private FindPersonPersenter personPersenter;

    /**
     * Industry names from initIndustryList, with the no-limit label inserted at index 0 when the
     * industry menu is first built; null until the presenter delivers them.
     */
    private List<String> mIndustryList;


    @Override
    protected void initView() {
        tv_next_step.setText(R.string.release_project);
        tv_next_step.setVisibility(View.VISIBLE);
        tv_next_step.setTextColor(getResources().getColor(R.color.color_65DC32));
        tv_next_step.setOnClickListener(this);

        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText(R.string.find_person);
        im_back.setOnClickListener(this);

        emptyTv=findViewById(R.id.empty_tv);

        tv_search_project = (EditText) findViewById(R.id.tv_search_project);

        ll_industry_key = (LinearLayout) findViewById(R.id.ll_industry_key);
        ll_industry_key.setOnClickListener(this);
        tv_industry_key = (TextView) findViewById(R.id.tv_industry_key);

        ll_payment_key = (LinearLayout) findViewById(R.id.ll_payment_key);
        ll_payment_key.setOnClickListener(this);
        tv_payment_key = (TextView) findViewById(R.id.tv_payment_key);

        ll_level_key = (LinearLayout) findViewById(R.id.ll_level_key);
        ll_level_key.setOnClickListener(this);
        tv_level_key = (TextView) findViewById(R.id.tv_level_key);


        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mAdapter = new FindPersonnelAdapter(this, mProjectlist);

        //设置为垂直布局，这也是默认的
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mAdapter);


        ll_screen_tips = (LinearLayout) findViewById(R.id.ll_screen_tips);
        im_arrow_up1 = (ImageView) findViewById(R.id.im_arrow_up1);
        im_arrow_up2 = (ImageView) findViewById(R.id.im_arrow_up2);
        im_arrow_up3 = (ImageView) findViewById(R.id.im_arrow_up3);


        // A row with user type 1 opens PersonDetailActivity and any other type opens
        // GroupInfoActivity; both pass the row's id as userId.
        mAdapter.setListener(new FindPersonnelAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent;
                if(mProjectlist.get(position).getUserType()==1){ //个人
                    intent=new Intent(FindPersonnelActivity.this,PersonDetailActivity.class);
                    intent.putExtra("startyType",3);
                    intent.putExtra("userId",mProjectlist.get(position).getId());
                }else{ //团队
                    intent=new Intent(FindPersonnelActivity.this, GroupInfoActivity.class);
                    // The charge sent is divided by 100 as a float: if gte equals lte that value
                    // is used, otherwise gte, so gte 5000 and lte 8000 send 50.0.
                    if(mProjectlist.get(position).getCharge().getGte()==mProjectlist.get(position).getCharge().getLte()){
                        intent.putExtra("charge",mProjectlist.get(position).getCharge().getLte()/100f);
                    }else{
                        intent.putExtra("charge",mProjectlist.get(position).getCharge().getGte()/100f);
                    }
                    intent.putExtra("userId",mProjectlist.get(position).getId());
                }
                startActivity(intent);
            }
        });

        tv_search_project.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only these two editor actions, and only when they come with a KeyEvent, start a
                // search; returning true consumes the action, false leaves it to default handling.
                if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                        actionId == EditorInfo.IME_ACTION_SEARCH) && event != null) {
                    // The search text is joined with the industry label only when earlier keywords
                    // exist and the label is neither the default industry text nor the "no limit"
                    // entry. For example, "java" and "IT" give "java,IT".
                    if (mKeyWords != null && !mKeyWords.isEmpty()
                            && !tv_industry_key.getText().toString().equals(getResources().getString(R.string.industry))
                            && !tv_industry_key.getText().toString().equals(getResources().getString(R.string.no_limit))) {
                        mKeyWords = tv_search_project.getText().toString() + "," + tv_industry_key.getText().toString();
                    } else {
                        mKeyWords = tv_search_project.getText().toString();
                    }
                    Log.e("search key", mKeyWords);
                    // Old rows are cleared and the adapter notified at once, so results of the
                    // previous keyword vanish before the new query returns.
                    mProjectlist.clear();
                    mAdapter.notifyDataSetChanged();
                    // Analytics event carrying the user id and the final keyword string.
                    Map<String, String> map = new HashMap<>();
                    map.put("name", "发现人才搜索");
                    map.put("userId", Utils.getUserId(FindPersonnelActivity.this));
                    map.put("searchData", mKeyWords);
                    UMUtil.event(FindPersonnelActivity.this, "statusFindPeopleSearch", map);
                    // A search keeps the current type and charge filters and passes 0, the same
                    // argument the pull-to-refresh path uses.
                    personPersenter.loadData(0, mKeyWords, userType, chargeFrom, chargeTo);
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The presenter is created and given this activity as its view before the first load,
        // which runs with every filter still null.
        personPersenter = new FindPersonPersenter();
        personPersenter.attachView(this);
        personPersenter.loadData(0, mKeyWords, userType, chargeFrom, chargeTo);

        setPullRefresher();
        // Industry names are requested once here; the industry menu cannot open until
        // initIndustryList has stored them.
        getIndustryList();
    }

    private void getIndustryList() {
        personPersenter.getIndustry();
    }


    @Override
    protected void initPage() {
        // Supplies the layout whose views initView looks up by id.
        setContentView(R.layout.act_find_projectpartb);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; the three filter bars and two title-bar ids each have
        // a case, and any other id is ignored.
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.ll_industry_key:
                ShowIndustryScreen();
                break;
            case R.id.ll_payment_key:
                showPaymentMenu();
                break;
            case R.id.ll_level_key:
                ShowWorkerLevelScreen();
                break;
            case R.id.righttext_imgback:
                SendProjectFristActivity.startForResult(this);
                break;
        }
    }

    private void setPullRefresher() {
        // Pull-to-refresh reloads with 0 and the current filters; finishRefresh(500) closes the
        // indicator after half a second whether or not results have arrived.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                personPersenter.loadData(0, mKeyWords, userType, chargeFrom, chargeTo);
                refreshlayout.finishRefresh(500);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more passes 1 instead of 0; the presenter's isRefresh flag in getPersonList
                // then decides whether the rows replace or extend the list.
                personPersenter.loadData(1, mKeyWords, userType, chargeFrom, chargeTo);

                refreshlayout.finishLoadmore(500);
            }
        });
    }

    private void showPaymentMenu() {
        UMUtil.event(FindPersonnelActivity.this, "statusFindPeopleType", "发现人才类型检索");
        // The menu is built once and later taps only reshow it, so the item list read here stays
        // fixed while the activity lives.
        if (paymentTypeMenu == null) {
            final List<String> list = Utils.getArrayResource(this, R.array.personorteam);
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // 屏幕宽度
            int screenWidth = wm.getDefaultDisplay().getWidth();
            int screenHeight = wm.getDefaultDisplay().getHeight();
            // Full screen width and a fixed height of 450, given through the constructor.
            paymentTypeMenu = new ScreenItemMenu(FindPersonnelActivity.this, null, screenWidth, 450);
            paymentTypeMenu.setData(list);
            View contentView = paymentTypeMenu.getContentView();
            // Losing focus closes the popup, which is why focus is enabled before each show below.
            paymentTypeMenu.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        paymentTypeMenu.dismiss();
                    }
                }
            });
            paymentTypeMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row index becomes the type filter, so the third row sends "2"; the list
                    // is cleared and reloaded with the other filters unchanged.
                    userType = position + "";
                    mProjectlist.clear();
                    tv_payment_key.setText(list.get(position));
                    paymentTypeMenu.dismiss();
                    personPersenter.loadData(0, mKeyWords, userType, chargeFrom, chargeTo);
                    mAdapter.notifyDataSetChanged();
                }
            });

            paymentTypeMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The arrow turned to 180 degrees on show is turned on to 360 on dismiss,
                    // which looks the same as its starting position.
                    im_arrow_up2.animate().rotation(360f);
                }
            });
        }

        // Focus and a transparent background are set on every show, then the popup is anchored
        // under the filter bar and its arrow flips.
        paymentTypeMenu.setFocusable(true);
        paymentTypeMenu.setBackgroundDrawable(new ColorDrawable(0));
        paymentTypeMenu.showAsDropDown(ll_screen_tips, 0, 0);
        paymentTypeMenu.update();
        im_arrow_up2.animate().rotation(180f);
    }

    private void ShowWorkerLevelScreen() {
        UMUtil.event(FindPersonnelActivity.this, "statusFindPeopleForPriceAndHourType", "发现人才收费标准检索");
        if (workerLeverMenu == null) {
            final List<String> mMonyelist = Utils.getArrayResource(this, R.array.work_hour_select);
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            int screenHeight = wm.getDefaultDisplay().getHeight();
            workerLeverMenu = new ScreenItemMenu(FindPersonnelActivity.this);
            workerLeverMenu.setData(mMonyelist);
            // The charge menu gets full width and height 600 through setWH rather than the
            // constructor.
            workerLeverMenu.setWH(screenWidth, 600);
            View contentView = workerLeverMenu.getContentView();
            workerLeverMenu.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        workerLeverMenu.dismiss();
                    }
                }
            });
            workerLeverMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 clears the charge range; rows 1 to 3 map to 10–80, 80–150 and
                    // 150–9999; any other row keeps the previous range but still reloads.
                    switch (position) {
                        case 0:
                            chargeFrom = null;
                            chargeTo = null;
                            break;
                        case 1:
                            chargeFrom = "10";
                            chargeTo = "80";
                            break;
                        case 2:
                            chargeFrom = "80";
                            chargeTo = "150";
                            break;
                        case 3:
                            chargeFrom = "150";
                            chargeTo = "9999";
                            break;
                    }

                    // The label is taken from the same array the menu shows, so it matches the
                    // tapped row.
                    mProjectlist.clear();
                    personPersenter.loadData(0, mKeyWords, userType, chargeFrom, chargeTo);
                    workerLeverMenu.dismiss();
                    tv_level_key.setText(mMonyelist.get(position));
                    mAdapter.notifyDataSetChanged();
                }
            });
            workerLeverMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    im_arrow_up3.animate().rotation(360f);
                }
            });
        }

        workerLeverMenu.setFocusable(true);
        workerLeverMenu.setBackgroundDrawable(new ColorDrawable(0));
        workerLeverMenu.showAsDropDown(ll_screen_tips, 0, 0);
        workerLeverMenu.update();
        im_arrow_up3.animate().rotation(180f);
    }

    private void ShowIndustryScreen() {
        UMUtil.event(FindPersonnelActivity.this, "statusFindPeopleforIndusty", "发现人才行业检索");
        if (industryMenu == null) {
            // Without industry names the tap does nothing and no menu is cached, so a later tap
            // after initIndustryList can build it.
            if (mIndustryList == null) {
                return;
            }
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            int screenHeight = wm.getDefaultDisplay().getHeight();
            industryMenu = new ScreenItemMenu(FindPersonnelActivity.this);
            industryMenu.setData(mIndustryList);
            industryMenu.setWH(screenWidth, 700);
            // Inserting the no-limit label at index 0 shifts each industry name up by one, so row
            // 0 means no industry and row n reads mIndustryList.get(n).
            mIndustryList.add(0, getResources().getString(R.string.no_limit));
            View contentView = industryMenu.getContentView();
            industryMenu.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        industryMenu.dismiss();
                    }
                }
            });

            industryMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 sends an empty industry key; when earlier keywords and search text
                    // both exist the key is appended after a comma, so search text design with row
                    // 0 gives "design,", otherwise the key alone replaces mKeyWords.
                    String key="";
                    if(position!=0){
                        key=mIndustryList.get(position);
                    }
                    if (mKeyWords != null && !mKeyWords.isEmpty() && !TextUtils.isEmpty(tv_search_project.getText().toString())) {
                        mKeyWords = tv_search_project.getText().toString() + "," + key;
                    } else {
                        mKeyWords = key;
                    }
                    // The label shows the chosen name, including the no-limit text that the search
                    // handler checks before appending the industry.
                    tv_industry_key.setText(mIndustryList.get(position));
                    industryMenu.dismiss();
                    personPersenter.loadData(0, mKeyWords, userType, chargeFrom, chargeTo);
                    mProjectlist.clear();
                    mAdapter.notifyDataSetChanged();

                }
            });
            industryMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    im_arrow_up1.animate().rotation(360f);
                }
            });
        }
        industryMenu.setFocusable(true);
        industryMenu.setBackgroundDrawable(new ColorDrawable(0));
        industryMenu.showAsDropDown(ll_screen_tips, 0, 0);
        industryMenu.update();
        im_arrow_up1.animate().rotation(180f);

    }


    @Override
    public void getPersonList(boolean isRefresh, List<PesonnelBean> list) {
        // Refresh results replace the list and others append; the empty label follows the combined
        // size, so a load-more returning nothing keeps earlier rows visible.
        if (isRefresh) {
            mProjectlist.clear();
        }
        mProjectlist.addAll(list);
        mAdapter.notifyDataSetChanged();
        if (mProjectlist.size()==0){
            emptyTv.setVisibility(View.VISIBLE);
        }else {
            emptyTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading(String title) {
        // Loading is shown as a toast with the given title, and hideLoading has nothing to undo.
        Utils.showToast(FindPersonnelActivity.this,title);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initIndustryList(List<FirstIndustry> firstIndustryList) {
        // Rebuilds the name list from each entry's getIndustryNameCn value, in the order received.
        mIndustryList = new ArrayList<>();
        for (int i = 0; i < firstIndustryList.size(); i++) {
            String industryNameCn = firstIndustryList.get(i).getIndustryNameCn();
            mIndustryList.add(industryNameCn);
        }

    }

    @Override
    public void setEndData() {
        // Marks load-more as finished with no more data; setStartData is the callback that enables
        // load-more again.
        refreshLayout.finishLoadmoreWithNoMoreData();
    }

    @Override
    public void setStartData() {
        refreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void setEmptyData() {
        // Null-safe empty check, used when the presenter reports no data without passing a list.
        if (mProjectlist==null||mProjectlist.size()==0){
            emptyTv.setVisibility(View.VISIBLE);
        }else {
            emptyTv.setVisibility(View.GONE);
        }
    }
}
