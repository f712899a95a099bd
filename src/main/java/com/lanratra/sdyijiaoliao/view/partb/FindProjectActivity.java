/*
 * Shows a paged, filterable list of projects and opens a project's detail screen when a row is
 * tapped. initPage reads the launch extras and attaches the presenter; initView wires the views,
 * then either hides the filter bar (startType 1, which queries by userId and userType) or asks the
 * presenter for industries, and requests the first page. The keyboard search, the industry,
 * payment and experience menus and pull-to-refresh each reset PageNum to 1, clear mProjectlist and
 * call initData, which picks the presenter query by startType. The presenter answers through
 * showData, showError and initIndustryList, which share mProjectlist, PageNum and pageCount with
 * those listeners.
 */
package com.lanratra.sdyijiaoliao.view.partb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lanratra.sdyijiaoliao.bean.ProjectItemForB;
import com.lanratra.sdyijiaoliao.bean.ProjectItemPageForB;
import com.lanratra.sdyijiaoliao.menu.ScreenItemMenu;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.adapter.ProjectItemForBAdapter;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.parta.protocol.activity.ProposalListAcitity;
import com.lanratra.sdyijiaoliao.view.partb.presenter.FindProjectPresenter;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.ProjectDetailForPartyBActivity;
import com.lanratra.sdyijiaoliao.view.partb.view.IFindProjectView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view through IFindProjectView, so every query result comes back into
 * this activity's callbacks rather than as a return value.
 */
public class FindProjectActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IFindProjectView {
    private TextView tv_industry_key,tv_payment_key,tv_level_key;
    private ImageView im_arrow_up1,im_arrow_up2,im_arrow_up3;
    private EditText tv_search_project;
    private LinearLayout ll_industry_key,ll_payment_key,ll_level_key,ll_screen_tips;
    private RecyclerView recyclerview;
    /**
     * The same list object is handed to the adapter in initView, so it is cleared and appended in
     * place and never reassigned; each change is followed by notifyDataSetChanged.
     */
    private List<ProjectItemForB> mProjectlist=new ArrayList<>();
    private ProjectItemForBAdapter mAdapter;
    private ScreenItemMenu industryMenu,paymentTypeMenu,workerLeverMenu;
    /**
     * One-based page number: the page being requested while a query is built, and afterwards the
     * page the last reply reported. pageCount stays 0 until the first reply arrives.
     */
    private int PageNum=1;
    private int pageCount;
    private FindProjectPresenter projectPresenter;
    private TextView emptyTv;
    /**
     * Null until initIndustryList runs, and the industry menu refuses to open while it is null.
     */
    private List<String> mIndustryList;
    /**
     * Both filters use an empty string for no restriction; otherwise they hold the chosen menu
     * position as text.
     */
    private String paymentType="";
    private String workerLevel="";
    private String mKeyWords;
    /**
     * Holds the keyword of the last keyboard search, so pressing search again with the same
     * keyword sends no new query.
     */
    private StringBuilder mCurrentKeyWords;
    /**
     * 0 for the filtered search; 1 lists projects for the userId and userType passed in the
     * intent.
     */
    private int startType=0;
    private static final String STARTTYPE="STARTTYPE";
    private static final String USERID="userId";
    private static final String USERTYPE="userType";
    private String userId;
    private String userType;
    private RefreshLayout refreshLayout;
    /**
     * Launches without extras, so startType reads back as 0. The context must be an Activity, or
     * the cast throws ClassCastException.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,FindProjectActivity.class);
        ((Activity)context).startActivity(intent);
    }
    /**
     * Launches in the mode given by startType; userId and userType are only read by initPage when
     * startType is 1.
     */
    public static void start(Context context, int startType,String userId,String userType){
        Intent intent=new Intent(context,FindProjectActivity.class);
        intent.putExtra(STARTTYPE,startType);
        intent.putExtra(USERID,userId);
        intent.putExtra(USERTYPE,userType);
        ((Activity)context).startActivity(intent);
    }

    @Override
    protected void initView() {
        // An empty keyword makes the first query unrestricted by text.
        mKeyWords="";
        mCurrentKeyWords=new StringBuilder();
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText(R.string.find_project);
        im_back.setOnClickListener(this);
        findView(R.id.righttext_imgback).setOnClickListener(this);
        tv_search_project= (EditText) findViewById(R.id.tv_search_project);
        ll_industry_key= (LinearLayout) findViewById(R.id.ll_industry_key);
        ll_industry_key.setOnClickListener(this);
        tv_industry_key= (TextView) findViewById(R.id.tv_industry_key);
        ll_payment_key= (LinearLayout) findViewById(R.id.ll_payment_key);
        ll_payment_key.setOnClickListener(this);
        tv_payment_key= (TextView) findViewById(R.id.tv_payment_key);
        ll_level_key= (LinearLayout) findViewById(R.id.ll_level_key);
        ll_level_key.setOnClickListener(this);
        tv_level_key= (TextView) findViewById(R.id.tv_level_key);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        emptyTv = (TextView) findViewById(R.id.empty_tv);
        recyclerview= (RecyclerView) findViewById(R.id.recyclerview);
        mAdapter=new ProjectItemForBAdapter(mProjectlist,this);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mAdapter);

        tv_level_key.setText(R.string.experience);
        ll_screen_tips= (LinearLayout) findViewById(R.id.ll_screen_tips);
        im_arrow_up1= (ImageView) findViewById(R.id.im_arrow_up1);
        im_arrow_up2= (ImageView) findViewById(R.id.im_arrow_up2);
        im_arrow_up3= (ImageView) findViewById(R.id.im_arrow_up3);
         // The position indexes mProjectlist directly, so the list and the adapter must hold the
         // same rows; the project id travels under the "projectID" extra.
         mAdapter.setListener(new ProjectItemForBAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent=new Intent(FindProjectActivity.this, ProjectDetailForPartyBActivity.class);
                intent.putExtra("projectID",mProjectlist.get(position).getId());
                startActivity(intent);
            }
        });
        tv_search_project.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the search action, or an unspecified action such as the Enter key, starts a
                // search; every other action returns false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                        actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An action delivered without a key event starts no search.
                    if (keyEvent == null)
                        return false;
                    // When the industry label names no industry (this literal, or the menu's
                    // unrestricted entry), the typed text alone is the keyword; any other label is
                    // put in front of the typed text.
                    if (tv_industry_key.getText().toString().equals("\u884c\u4e1a")
                            || tv_industry_key.getText().toString().equals(Utils.getStringResource(FindProjectActivity.this, R.string.no_limit))) {
                        mKeyWords = tv_search_project.getText().toString();
                    } else {
                        mKeyWords = tv_industry_key.getText().toString() + tv_search_project.getText().toString();
                    }
                    // The repeat check runs only once a search has been recorded. Example:
                    // searching "pipe" twice with the label unchanged sends one query; the second
                    // press returns false.
                    if(!TextUtils.isEmpty(mCurrentKeyWords))
                        if (mKeyWords.equals(mCurrentKeyWords.toString()))
                            return false;
                    // Records the new keyword, then resets to page 1 and empties the list before
                    // asking, because showData appends to whatever rows are already there.
                    mCurrentKeyWords.delete(0, mCurrentKeyWords.length());
                    mCurrentKeyWords.append(mKeyWords);
                    PageNum = 1;
                    mProjectlist.clear();
                    mAdapter.notifyDataSetChanged();
                    initData();
                    return true;
                }
                return false;
            }
        });
         // In user mode the filter bar is hidden and the industry list is never fetched, so none
         // of the menus can be opened.
         if (startType==1){
             ll_screen_tips.setVisibility(View.GONE);
         }else {
             getIndustryList();
         }
         // Sends the first-page query before the pull listeners are attached; its reply arrives
         // later through showData or showError.
         initData();
         setPullRefresher();
    }

    private void getIndustryList() {
        projectPresenter.getIndustylist();
    }

    /**
     * Sends the query for the current PageNum as text and returns at once; results reach the list
     * only through showData, and failures through showError.
     */
    private void initData() {
        if (PageNum==1) refreshLayout.setEnableLoadmore(true); // a new query may have more pages
        if (startType==1){
           projectPresenter.getProjectForId(userId,userType, String.valueOf(PageNum));
        }else {
           projectPresenter.selectProjectByparams(String.valueOf(PageNum),mKeyWords,paymentType,workerLevel);
        }

    }

    @Override
    protected void initPage() {
        // The layout is set first so initView can find its views, and the presenter is attached
        // before any request is made.
        setContentView(R.layout.act_find_projectpartb);
        projectPresenter=new FindProjectPresenter();
        projectPresenter.attachView(this);
        // Defaults to 0 when the extra is absent, as with the one-argument start.
        startType=getIntent().getIntExtra(STARTTYPE,0);
        if (startType==1){
            userId=getIntent().getStringExtra(USERID);
            userType=getIntent().getStringExtra(USERTYPE);
        }

    }
    @Override
    public void onClick(View view) {
        // Routes taps from the back button, the three filter headers and the right-hand title
        // button.
        switch (view.getId()){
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
                // Logs an analytics event, then opens the proposal list screen.
                UMUtil.event(this, "statusDiscoverMyTender", "\u627e\u9879\u76ee\u754c\u9762\u6211\u7684\u6295\u6807");
                startActivity(new Intent(this, ProposalListAcitity.class));
                break;
        }
    }

    private void setPullRefresher(){

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh discards every loaded page and asks again for page 1 with the current
                // filters.
                PageNum=1;
                mProjectlist.clear();
                mAdapter.notifyDataSetChanged();
                initData();
                // The spinner stops after a fixed 2000 ms rather than when the reply arrives. The
                // adapter is refreshed again in showData.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Stops once the last page received is the final one; for example, with pageCount
                // 3 and PageNum 3 no request is sent. Before any reply pageCount is 0, so the
                // request still goes out.
                if (pageCount == PageNum) {
                    // Load-more stays off until a later page-1 query turns it back on in initData.
                    refreshlayout.finishLoadmoreWithNoMoreData();
                    return;
                }
                // Requests the next page, then steps back, so PageNum moves forward only when
                // showData copies the reply's page number; after a failed load the next pull asks
                // for the same page again.
                PageNum++;
                initData();
                PageNum--;
                refreshlayout.finishLoadmore(2000);
            }
        });

    }

    // 显示付款方式菜单
    private void showPaymentMenu() {
        // Logs an analytics event each time the menu is opened.
        UMUtil.event(this, "statusDiscoverHourAndPriceType", "\u901a\u8fc7\u7c7b\u578b\u68c0\u7d22\u9879\u76ee");
        // The menu is built once on first open and reused; the captured list supplies both the
        // rows and the label text for the chosen row.
        if (paymentTypeMenu==null){
            final List<String> list= Utils.getArrayResource(FindProjectActivity.this, R.array.payment_type_requirment);
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // This menu gets its size in the constructor: the full screen width and a height of
            // 450.
            paymentTypeMenu = new ScreenItemMenu(FindProjectActivity.this,null, width, 450);
            paymentTypeMenu.setData(list);
            paymentTypeMenu.getContentView();
            paymentTypeMenu.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus){
                    if(!hasFocus){
                        paymentTypeMenu.dismiss();
                    }
                }
            });
            paymentTypeMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the unrestricted entry and clears the filter; any other
                    // position is sent as its index, so the third row sends "2".
                    if (position==0){
                        paymentType="";
                    }else {
                        paymentType=position+"";
                    }
                    // The list is emptied and the page reset before the query, so the reply
                    // replaces the rows instead of being appended to rows from the old filter.
                    mProjectlist.clear();
                    PageNum=1;
                    tv_payment_key.setText(list.get(position));
                    paymentTypeMenu.dismiss();
                    initData();
                    mAdapter.notifyDataSetChanged();
                }
            });
            paymentTypeMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Turns the arrow back from the 180 degrees it is given when the menu opens.
                    im_arrow_up2.animate().rotation(360);
                }
            });
        }
        paymentTypeMenu.setFocusable(true);
        // 设置背景色
        paymentTypeMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Drops the menu down directly under the filter bar, so all three menus appear in the same
        // place.
        paymentTypeMenu.showAsDropDown(ll_screen_tips,0,0);
        paymentTypeMenu.update();
        im_arrow_up2.animate().rotation(180);
    }

    // 显示工人等级菜单
    private void ShowWorkerLevelScreen() {
        UMUtil.event(this, "discoverExperienceType", "\u901a\u8fc7\u7ecf\u9a8c\u68c0\u7d22\u9879\u76ee");
        if (workerLeverMenu==null){
            final List<String> list= Utils.getArrayResource(FindProjectActivity.this, R.array.worker_level_require);
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // Unlike the payment menu, this one is sized after construction, at full width and a
            // height of 750.
            workerLeverMenu= new ScreenItemMenu(FindProjectActivity.this);
            workerLeverMenu.setData(list);
            workerLeverMenu.setWH(width,750);
            workerLeverMenu.getContentView();
            workerLeverMenu.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus){
                    if(!hasFocus){
                        workerLeverMenu.dismiss();
                    }
                }
            });
            workerLeverMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same encoding as the payment filter: an empty string for row 0, else the row
                    // index as text.
                    if (position==0){
                        workerLevel="";
                    }else {
                        workerLevel=position+"";
                    }
                    mProjectlist.clear();
                    PageNum=1;
                    initData();
                    workerLeverMenu.dismiss();
                    tv_level_key.setText(list.get(position));
                    mAdapter.notifyDataSetChanged();
                }
            });
            workerLeverMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Turns the experience arrow back once the menu closes.
                    im_arrow_up3.animate().rotation(360);
                }
            });
        }
        workerLeverMenu.setFocusable(true);
        // 设置背景色
        workerLeverMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        workerLeverMenu.showAsDropDown(ll_screen_tips,0,0);
        workerLeverMenu.update();
        im_arrow_up3.animate().rotation(180);
    }

    //显示行业菜单
    private void ShowIndustryScreen() {
        UMUtil.event(this, "statusDiscoverIndustry", "\u901a\u8fc7\u884c\u4e1a\u68c0\u7d22\u9879\u76ee");
        if (industryMenu==null){
            // Until initIndustryList has filled the list, a tap on the industry header does
            // nothing.
            if (mIndustryList==null){
                return;
            }
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            industryMenu= new ScreenItemMenu(FindProjectActivity.this);
            industryMenu.setData(mIndustryList);
            industryMenu.setWH(width,700);
            // Puts the unrestricted entry at index 0, so position 0 means no industry and position
            // n reads mIndustryList.get(n) for both the keyword and the label.
            mIndustryList.add(0, Utils.getStringResource(this, R.string.no_limit));
            industryMenu.getContentView();
            industryMenu.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus){
                    if(!hasFocus){
                        industryMenu.dismiss();
                    }
                }
            });
            industryMenu.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String industry;
                    // Row 0 leaves the keyword as the typed text alone; any other row appends the
                    // industry name to the typed text, so typed "A" with industry "B" gives "AB".
                    if (position==0){
                        industry="";
                    }else {
                       industry = mIndustryList.get(position);
                    }
                    if (TextUtils.isEmpty(tv_search_project.getText().toString())){
                        mKeyWords=industry;
                    }else {
                        mKeyWords=tv_search_project.getText().toString()+industry;
                    }
                    // The label shows the chosen row, including the unrestricted entry, which the
                    // keyboard search treats as naming no industry.
                    tv_industry_key.setText(mIndustryList.get(position));
                    PageNum=1;
                    industryMenu.dismiss();
                    mProjectlist.clear();
                    initData();
                    mAdapter.notifyDataSetChanged();
                }
            });
            industryMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    im_arrow_up1.animate().rotation(360);
                }
            });
        }
        industryMenu.setFocusable(true);
        // 设置背景色
        industryMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        industryMenu.showAsDropDown(ll_screen_tips,0,0);
        industryMenu.update();
        im_arrow_up1.animate().rotation(180);
    }
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showData(ProjectItemPageForB projectItemPageForB) {
        // The page number and page count come from the reply, so PageNum moves on only once a
        // page has arrived. Records are appended, and a new query must clear
        // the list first.
        PageNum=projectItemPageForB.getCurrentPage();
        // pageCount from the reply is what the load-more check compares with PageNum.
        pageCount=projectItemPageForB.getPageCount();
        // Rows are appended, which is how later pages extend the list.
        mProjectlist.addAll(projectItemPageForB.getRecordList());
        showEmptyView();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg) {
        Utils.showToast(FindProjectActivity.this,errorMsg);
        showEmptyView();
    }

    /**
     * The empty-state text is shown exactly when the list holds no rows, after either a reply or
     * an error.
     */
    private void showEmptyView() {
        if (mProjectlist.size()==0){
            emptyTv.setVisibility(View.VISIBLE);
        }else {
            emptyTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initIndustryList(List<FirstIndustry> industryList) {
        mIndustryList= new ArrayList<>();
        for (int i=0;i<industryList.size();i++){
            String industryName=industryList.get(i).getIndustryNameCn();
            mIndustryList.add(industryName);
        }
    }
}
