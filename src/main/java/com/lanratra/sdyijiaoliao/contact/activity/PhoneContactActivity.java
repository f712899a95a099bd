/*
 * Asks for READ_CONTACTS, reads the phone book through PhoneUtil and sends every contact's number
 * in one request via PhoneContactPresenter, which answers through the IPhoneContactView callbacks.
 * initData builds the adapter from two lists that must stay index-aligned: localList, the
 * phone-book contacts, and matched, the server's status for each number. The adapter's callbacks
 * then open a profile or send an add request, and a successful request sets that row's status to
 * 3. The progress dialog is shown from the request until initData or showError.
 */
package com.lanratra.sdyijiaoliao.contact.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.community.widgets.TitleBar;
import com.lanratra.sdyijiaoliao.contact.adapter.PhoneContactAdapter;
import com.lanratra.sdyijiaoliao.contact.model.PhoneContactModel;
import com.lanratra.sdyijiaoliao.contact.model.SdykPhoneContactModel;
import com.lanratra.sdyijiaoliao.contact.presenter.PhoneContactPresenter;
import com.lanratra.sdyijiaoliao.contact.util.PhoneUtil;
import com.lanratra.sdyijiaoliao.contact.view.IPhoneContactView;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.activity.UserProfileActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "手机通讯录": the phone book's mobile numbers matched to app users. A user's row opens the
 * profile; a number without an account gets an invite button.
 */
public class PhoneContactActivity extends BaseActivity implements IPhoneContactView,
        PhoneContactAdapter.OnGetAlphaIndexerAndSectionsListener {

    private static final int REQUEST_CONTACTS = 1;
    /**
     * Passed as the source argument to UserProfileActivity, the same value SystemMessageActivity
     * uses.
     */
    private static final int PROFILE_SOURCE = 20;

    private final PhoneContactPresenter presenter = new PhoneContactPresenter();
    /**
     * Starts empty and is replaced by each phone-book read; positions in it must match positions
     * in matched.
     */
    private List<PhoneContactModel> localList = new ArrayList<>();
    /**
     * Null until initData runs; its indexes line up with localList.
     */
    private List<SdykPhoneContactModel> matched;
    private PhoneContactAdapter adapter;
    private ListView listView;
    private TextView emptyTv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PhoneContactActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_contact);
        TitleBar titleBar = (TitleBar) findViewById(R.id.phone_contact_title_bar);
        titleBar.setTitle(R.string.phone_contact_title);
        titleBar.setTitleColor(getResources().getColor(R.color.color_black_333333));
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_efefef));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.phone_contact_list);
        emptyTv = (TextView) findViewById(R.id.phone_contact_empty);
        // Attached before any load, because loadContacts calls the presenter at once when the
        // permission is already granted.
        presenter.attachView(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, or a denial leaves the list
        // unloaded and shows the empty text.
        if (requestCode == REQUEST_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            emptyTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the phone book's mobile numbers, comma separated, to be matched; the reply has one
     * entry per number in the same order.
     */
    private void loadContacts() {
        localList = new PhoneUtil(this).getAllPhoneContacts();
        // With no phone-book contacts, no request is sent and the progress dialog never shows.
        if (localList.isEmpty()) {
            emptyTv.setVisibility(View.VISIBLE);
            return;
        }
        List<String> mobiles = new ArrayList<>();
        for (PhoneContactModel contact : localList) {
            mobiles.add(contact.getTelPhone());
        }
        showLoading("");
        // For contacts with numbers A, B and C, the request carries "A,B,C", and matched.get(1) is
        // the answer for B.
        presenter.getPhoneContactData(this, TextUtils.join(",", mobiles));
    }

    @Override
    public void initData(List<SdykPhoneContactModel> list) {
        hideLoading();
        // A new adapter is made for each reply, so the rows always reflect the latest pair of
        // lists.
        matched = list;
        adapter = new PhoneContactAdapter(this, localList, matched, R.layout.item_phone_contact);
        adapter.setOnGetAlphaIndeserAndSectionListener(this);
        listView.setAdapter(adapter);
        // The empty text follows matched, not localList, so a phone book with numbers but an empty
        // reply still shows it.
        emptyTv.setVisibility(matched.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addContactRequestSuccess(int clickPosition) {
        // clickPosition is the index given to onAddPersonClick; status 3 makes the adapter show
        // the row as added, with no profile link.
        matched.get(clickPosition).setStatus(3);
        adapter.notifyDataSetChanged();
        Utils.showToast(this, getString(R.string.phone_contact_invited));
    }

    @Override
    public void getAlphaIndexerAndSectionsListner(Map<String, Integer> alphaIndexer, List<String> sections) {
    }

    @Override
    public void onPersonLayoutClick(SdykPhoneContactModel itembean) {
        UserProfileActivity.start(this, itembean.getUserId(), PROFILE_SOURCE);
    }

    @Override
    public void onAddPersonClick(SdykPhoneContactModel itembean, int position) {
        // The number comes from localList because SdykPhoneContactModel carries no number. This
        // relies on the index alignment, and the same position comes back in
        // addContactRequestSuccess.
        presenter.sendAddRequest(this, localList.get(position).getTelPhone(), position);
    }

    @Override
    public void showLoading(String msg) {
        DialogMaker.showProgressDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        // Hides the progress dialog first, so a failed match or add request does not leave it up.
        hideLoading();
        Utils.showToast(this, msg);
    }
}
