/*
 * Lets the user type a search term, sends it to the server when the keyboard's search action
 * fires, and shows the matching users in a list whose rows open a user profile. Results are
 * written into the one mDatas list that the adapter was built on. A new search clears and refills
 * that list and then notifies the adapter, instead of creating a new adapter. Searches only start
 * from the editor listener set in initView, which onCreate calls after setContentView, so the
 * views exist before any request or click.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.AIUserInfo;
import com.lanratra.sdyijiaoliao.community.bean.NetData;
import com.lanratra.sdyijiaoliao.community.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.adapter.SearchFriendAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索好友Activity
 */
public class SearFriendActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private EditText ev_search_friend;
    private TextView tv_cancle;
    private ListView lv_search_friend;
    private SearchFriendAdapter adapter;
    /**
     * The adapter holds this same list by reference: searchFriends replaces its contents in place
     * and onItemClick reads it by row position, so the field must not be reassigned.
     */
    private List<AIUserInfo> mDatas= new ArrayList<>();

    /**
     * Starts this page from any Activity without extras; nothing is passed in or returned.
     */
    public static void start(Activity mContext){
        Intent intent = new Intent(mContext,SearFriendActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_searchfriend);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Matches the UMUtil.end call in onPause with the same label, so every start on resume has
        // an end on pause.
        UMUtil.start(this,"搜索好友页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this,"搜索好友页面");
    }

    private void initView(){
        ev_search_friend = (EditText)findViewById(R.id.ev_search_friend);
        ev_search_friend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               // Only the search key sends a request. Returning false leaves the event unconsumed,
               // so the editor's default handling still runs.
               if(actionId == EditorInfo.IME_ACTION_SEARCH){
                   searchFriends();
               }
               return false;
            }
        });
        tv_cancle = (TextView)findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_search_friend = (ListView)findViewById(R.id.lv_search_friend);
        // Built on mDatas itself, so later changes to that list appear after notifyDataSetChanged.
        adapter = new SearchFriendAdapter(mDatas,this);

        lv_search_friend.setAdapter(adapter);
        lv_search_friend.setOnItemClickListener(this);
    }


    private void searchFriends(){
        HashMap<String,String> mHashMap = new HashMap<>();
        // The box text is sent unchanged, so an empty box still sends a request with an empty
        // searchInfo.
        mHashMap.put("searchInfo",ev_search_friend.getText().toString());
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-big-data/getUserInfoForFriend/v304/getUserInfoForFriend.shtml", 2, mHashMap, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The TypeToken keeps the nested generic types NetData, PageDivideData and
                // AIUserInfo, which a plain class literal would lose, so Gson can build the record
                // list.
                Type type = new TypeToken<NetData<PageDivideData<AIUserInfo>>>() {}.getType();
                NetData<PageDivideData<AIUserInfo>> netData=new Gson().fromJson(result, type);
                // Only the code "10000" replaces the list. Any other code keeps the old results on
                // screen and shows the server's message instead.
                if ("10000".equals(netData.getCode())) {
                    if(mDatas!=null) {
                        // Clearing before addAll keeps rows from an earlier search out of the new
                        // results.
                        mDatas.clear();
                        mDatas.addAll(netData.getData().getRecordList());
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    Utils.showToast(SearFriendActivity.this,netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A transport failure shows its message and leaves the current list as it is.
                Utils.showToast(SearFriendActivity.this,errorMsg);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes straight into mDatas, and this matches the rows because the adapter
        // shows that same list.
        UserProfileActivity.start(this, mDatas.get(position).getId(), 21);
    }
}
