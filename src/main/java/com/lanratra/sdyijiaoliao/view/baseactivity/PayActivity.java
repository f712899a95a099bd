/*
 * Abstract payment screen: the user picks one of four payment methods, confirms, and the activity
 * dispatches the server's JSON reply to an Alipay task, a WeChat pay request, a balance-payment
 * result or a bank-transfer step. Tapping a method row or its radio button sets the shared
 * chargeType and refreshes the radio state. Confirm calls the subclass's gotoPay and locks the
 * button until a message or failure unlocks it. The bank-transfer path needs a receipt image:
 * picking one records pending_pic and starts an upload, and only a successful upload for that same
 * path fills bank_pic, which gotoZhuanzhang requires before calling pay_zhuanzhang. initPage must
 * run before initView, because initView uses the presenter that initPage creates.
 */
package com.lanratra.sdyijiaoliao.view.baseactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.PayResult;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PayInfo;
import com.lanratra.sdyijiaoliao.bean.PayInfoForbank;
import com.lanratra.sdyijiaoliao.bean.UserAccount;
import com.lanratra.sdyijiaoliao.bean.WXPayInfo;
import com.lanratra.sdyijiaoliao.mvp.presenter.PayPresenter;
import com.lanratra.sdyijiaoliao.mvp.view.IPayVIew;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Contants;
import com.lanratra.sdyijiaoliao.utils.SmartMediaPickerUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.customizedview.SelectPicOrVideoDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * Subclasses supply gotoPay, which starts the request for the current chargeType, and
 * pay_zhuanzhang, which finishes a bank-transfer order once bank_pic holds an uploaded URL.
 */
public abstract class PayActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IPayVIew {
    private LinearLayout ll_weichat_pay, ll_zhifubao_pay, ll_yue_pay, ll_zhuanzhang_pay;
    private LinearLayout ll_zhuanzhang_msg;
    private RadioGroup rg_group;
    private RadioButton rb_charge_by_weichat, rb_charge_by_zhifubao, rb_charge_by_yue, rb_charge_by_zhuanzhang;
    private Button btn_update_pic;
    private Button btn_confrim;
    /**
     * 0 means no method chosen; onClick sets 1 for the zhifubao controls, 2 for weichat, 3 for
     * zhuanzhang and 4 for yue, and initPayData switches on the same four values.
     */
    protected int chargeType = 0;
    protected PayPresenter payPresenter;
    private SmartMediaPicker.Builder builder;
    private LinearLayout ll_pic_layout;
    private ImageView im_bank_pic;
    private TextView del_pic;
    /**
     * Server URL of the uploaded receipt. It is null until an upload succeeds for the path still
     * held in pending_pic, and gotoZhuanzhang refuses to pay while it is null.
     */
    protected String bank_pic;
    /**
     * Local path of the most recently picked image, used to ignore upload replies for an older
     * pick or for an image already deleted.
     */
    private String pending_pic;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText(R.string.zhifupingtai);
        im_back.setOnClickListener(this);
        rg_group = findViewById(R.id.rg_group);

        rb_charge_by_weichat = findViewById(R.id.rb_charge_by_weichat);
        rb_charge_by_weichat.setOnClickListener(this);

        rb_charge_by_zhifubao = findViewById(R.id.rb_charge_by_zhifubao);
        rb_charge_by_zhifubao.setOnClickListener(this);

        rb_charge_by_yue = findViewById(R.id.rb_charge_by_yue);
        rb_charge_by_yue.setOnClickListener(this);

        rb_charge_by_zhuanzhang = findViewById(R.id.rb_charge_by_zhuanzhang);
        rb_charge_by_zhuanzhang.setOnClickListener(this);

        ll_zhuanzhang_msg = findViewById(R.id.ll_zhuanzhang_msg);

        btn_update_pic = findViewById(R.id.btn_update_pic);
        btn_update_pic.setOnClickListener(this);

        btn_confrim = findViewById(R.id.btn_confrim);
        btn_confrim.setOnClickListener(this);

        // The transfer details only show once chargeType 3 is chosen, through setRbBtnStatus.
        ll_zhuanzhang_msg.setVisibility(View.GONE);

        ll_weichat_pay = findViewById(R.id.ll_weichat_pay);
        ll_weichat_pay.setOnClickListener(this);

        ll_zhifubao_pay = findViewById(R.id.ll_zhifubao_pay);
        ll_zhifubao_pay.setOnClickListener(this);

        ll_yue_pay = findViewById(R.id.ll_yue_pay);
        ll_yue_pay.setOnClickListener(this);

        ll_zhuanzhang_pay = findViewById(R.id.ll_zhuanzhang_pay);
        ll_zhuanzhang_pay.setOnClickListener(this);

        ll_pic_layout = findViewById(R.id.ll_pic_layout);
        // Hidden until onActivityResult receives a picked image.
        ll_pic_layout.setVisibility(View.GONE);
        im_bank_pic = findViewById(R.id.im_bank_pic);

        del_pic = findViewById(R.id.del_pic);
        del_pic.setOnClickListener(this);
        // One builder serves both the gallery and camera actions, which only change its picker
        // type before building.
        builder = SmartMediaPickerUtil.getBuilder(this);
        // payPresenter is assigned in initPage, so calling this before initPage has run would
        // throw a NullPointerException.
        payPresenter.getUserAccountInfo();
    }

    @Override
    protected void initPage() {
        // Presenter is created and attached before the layout is set, so it already exists when
        // initView asks it for account data.
        payPresenter = new PayPresenter();
        payPresenter.attachView(this);
        setContentView(R.layout.act_pay_activity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Called on every confirm tap; implementations read chargeType to decide which payment request
     * to send.
     */
    protected abstract void gotoPay();

    /**
     * Receives the order id from a successful bank-transfer reply, and only after bank_pic has
     * been set.
     */
    protected abstract void pay_zhuanzhang(String transtractid);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update_pic:
                SelectPicOrVideoDialog dialog = new SelectPicOrVideoDialog();
                // The dialog takes this activity as its listener; the tv_select_pic_in_local and
                // tv_start_camera cases below open the matching picker.
                dialog.setListener(this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dialog.show(transaction, "dialog");
                break;
            case R.id.del_pic:
                // Both fields are cleared, so an upload reply still on its way for the removed
                // image fails the pending_pic check and cannot set bank_pic.
                btn_update_pic.setVisibility(View.VISIBLE);
                ll_pic_layout.setVisibility(View.GONE);
                bank_pic = null;
                pending_pic = null;
                break;
            case R.id.btn_confrim:
                gotoPay();
                // The confirm button stays unclickable until the payment request ends, so a second
                // tap cannot call gotoPay a second time meanwhile.
                btn_confrim.setClickable(chargeType == 0);
                break;
            // Each row shares a case with its radio button, so tapping either one selects the same
            // method. The radios are clicked one by one, so setRbBtnStatus unchecks the other
            // three by hand.
            case R.id.ll_weichat_pay:
            case R.id.rb_charge_by_weichat:
                chargeType = 2;
                setRbBtnStatus();
                break;
            case R.id.ll_zhifubao_pay:
            case R.id.rb_charge_by_zhifubao:
                chargeType = 1;
                setRbBtnStatus();
                break;
            case R.id.ll_yue_pay:
            case R.id.rb_charge_by_yue:
                chargeType = 4;
                setRbBtnStatus();
                break;
            case R.id.ll_zhuanzhang_pay:
            case R.id.rb_charge_by_zhuanzhang:
                chargeType = 3;
                setRbBtnStatus();
                break;
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.tv_select_pic_in_local:
                // The chosen photo comes back through onActivityResult with
                // REQUEST_CODE_PHOTO_PICKER, and a camera shot with REQUEST_CODE_CAMERA.
                builder.withMediaPickerType(MediaPickerEnum.PHOTO_PICKER)
                        .build()
                        .show();
                break;
            case R.id.tv_start_camera:
                builder.withMediaPickerType(MediaPickerEnum.CAMERA)
                        .build()
                        .show();
                break;
        }
    }

    /**
     * Reached from initPayData when a bank-transfer reply succeeds. If the receipt has not
     * finished uploading, failed to upload or was never picked, the order id is dropped, the
     * confirm button is unlocked and a toast asks for the picture, so the user must confirm again.
     */
    protected void gotoZhuanzhang(String transactionId) {
        if (bank_pic == null) {
            btn_confrim.setClickable(true);
            Utils.showToast(this, getString(R.string.error_upload_bank_pic));
            return;
        }
        pay_zhuanzhang(transactionId);
    }

    @Override
    public void paySuccessful() {
    }

    @Override
    public void initAccountInfo(UserAccount userAccount) {
        TextView tv_charge_by_yue = findViewById(R.id.tv_charge_by_yue);
        // The balance label is the yuezhifu string formatted with the account's total amount, for
        // example a total of 12.5 gives that text with "12.5" filled in.
        tv_charge_by_yue.setText(getString(R.string.yuezhifu, String.valueOf(userAccount.getTotalAmount())));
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
        showMsg(msg);
    }

    /**
     * A message ends the payment attempt, so the confirm button takes taps again.
     */
    @Override
    protected void showMsg(String tip) {
        btn_confrim.setClickable(true);
        super.showMsg(tip);
    }

    /**
     * data is the raw JSON reply and chargeType is the method passed in by the caller, which hides
     * the field of the same name. Types 1 and 2 hand the JSON to their SDK helpers, type 4 is
     * settled right here, and type 3 continues into the receipt check.
     */
    @Override
    public void initPayData(String data, int chargeType) {
        switch (chargeType) {
            case 1:
                zhifuBaoPay(data);
                break;
            case 2:
                weichatPay(data);
                break;
            case 4:
                Gson gson = new Gson();
                Type type = new TypeToken<NetData<Object>>() {
                }.getType();
                NetData netData = gson.fromJson(data, type);
                // Code "10000" is the success code checked for every reply in this class.
                if ("10000".equals(netData.getCode())) {
                    showMsg(getString(R.string.pay_success));
                } else {
                    showMsg(netData.getMsg());
                }
                // Result code 3 is set and the screen closes whether the balance payment succeeded
                // or not, after the message has been shown.
                setResult(3);
                finish();
                break;
            case 3:
                gson = new Gson();
                type = new TypeToken<NetData<PayInfoForbank>>() {
                }.getType();
                netData = gson.fromJson(data, type);
                if ("10000".equals(netData.getCode())) {
                    // Only the order id is used from the bank-transfer reply.
                    PayInfoForbank payInfo = (PayInfoForbank) netData.getData();
                    gotoZhuanzhang(payInfo.getOrderId());
                } else {
                    showMsg(netData.getMsg());
                }
                break;
        }
    }

    /**
     * Parses a WXPayInfo reply and copies its fields into a PayReq, with packageValue fixed to
     * "Sign=WXPay". Any exception while parsing or building the request, such as a missing data
     * object, ends in a failure message instead. The activity finishes right after sendReq,
     * without waiting here for the payment outcome.
     */
    public void weichatPay(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<NetData<WXPayInfo>>() {
        }.getType();
        NetData netData = null;
        try {
            netData = gson.fromJson(data, type);
            if ("10000".equals(netData.getCode())) {
                IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                api.registerApp(Contants.WECHAT_APPID);
                WXPayInfo result = (WXPayInfo) netData.getData();
                PayReq request = new PayReq();
                request.appId = result.getAppid();
                request.partnerId = result.getPartnerid();
                request.prepayId = result.getPrepayid();
                request.nonceStr = result.getNoncestr();
                request.timeStamp = result.getTimestamp();
                request.packageValue = "Sign=WXPay";
                request.sign = result.getSign();
                api.sendReq(request);
                setResult(3);
                finish();
            } else {
                showMsg(netData.getMsg());
            }
        } catch (Exception e) {
            showMsg("\u652f\u4ed8\u5931\u8d25");
        }
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created on the UI thread, so messages posted by the Alipay worker thread in zhifuBaoPay are
     * handled there, where dialogs can be shown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    String result = (String) msg.obj;
                    // A result containing "6001" returns at once, with no alert.
                    if (result.contains("6001")) {
                        return;
                    }
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" shows the pay_success alert and closes the screen; any other
                    // status shows the pay_failed alert and leaves it open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showAlert(PayActivity.this, getString(R.string.pay_success) + payResult);
                        finish();
                    } else {
                        showAlert(PayActivity.this, getString(R.string.pay_failed) + payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread. Its result
     * string is posted to mHandler, and setResult(3) and finish are then called from that worker
     * thread. A reply whose code is not "10000" only unlocks the confirm button and shows no
     * message.
     */
    public void zhifuBaoPay(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<NetData<PayInfo>>() {
        }.getType();
        NetData netData = gson.fromJson(data, type);
        if ("10000".equals(netData.getCode())) {
            PayInfo result = (PayInfo) netData.getData();
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayActivity.this);

                    String result1 = alipay.pay(result.getResult(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    Log.e("yanob", result1);
                    msg.obj = result1;
                    mHandler.sendMessage(msg);
                    setResult(3);
                    finish();
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            btn_confrim.setClickable(true);
        }
    }

    /**
     * Values 1 to 4 leave exactly one radio checked, and any other value unchecks all four. Only 3
     * shows the transfer details panel.
     */
    private void setRbBtnStatus() {
        switch (chargeType) {
            case 1:
                rb_charge_by_zhuanzhang.setChecked(false);
                rb_charge_by_zhifubao.setChecked(true);
                rb_charge_by_yue.setChecked(false);
                rb_charge_by_weichat.setChecked(false);
                ll_zhuanzhang_msg.setVisibility(View.GONE);
                break;
            case 2:
                rb_charge_by_zhuanzhang.setChecked(false);
                rb_charge_by_zhifubao.setChecked(false);
                rb_charge_by_yue.setChecked(false);
                rb_charge_by_weichat.setChecked(true);
                ll_zhuanzhang_msg.setVisibility(View.GONE);
                break;
            case 3:
                rb_charge_by_zhuanzhang.setChecked(true);
                rb_charge_by_zhifubao.setChecked(false);
                rb_charge_by_yue.setChecked(false);
                rb_charge_by_weichat.setChecked(false);
                ll_zhuanzhang_msg.setVisibility(View.VISIBLE);
                break;
            case 4:
                rb_charge_by_zhuanzhang.setChecked(false);
                rb_charge_by_zhifubao.setChecked(false);
                rb_charge_by_yue.setChecked(true);
                rb_charge_by_weichat.setChecked(false);
                ll_zhuanzhang_msg.setVisibility(View.GONE);
                break;
            default:
                rb_charge_by_zhuanzhang.setChecked(false);
                rb_charge_by_zhifubao.setChecked(false);
                rb_charge_by_yue.setChecked(false);
                rb_charge_by_weichat.setChecked(false);
                ll_zhuanzhang_msg.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker or camera results that returned RESULT_OK are handled; cancelled picks
        // change nothing.
        if ((requestCode == SmartMediaPicker.REQUEST_CODE_PHOTO_PICKER || requestCode == SmartMediaPicker.REQUEST_CODE_CAMERA) && resultCode == RESULT_OK) {
            List<String> result = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
            if (result != null && result.size() > 0) {
                // bank_pic stays empty until the upload callback sets it to the returned URL,
                // which happens only when the response code is "10000".
                bank_pic = null;
                // Only the first returned path is used, even if the picker returned several.
                pending_pic = result.get(0);
                RequestOptions options = new RequestOptions()
                        .centerCrop();
                // Glide is given the application context, not this activity, and loads the local
                // path into the preview as a center-cropped bitmap.
                Glide.with(SdyApplication.getInstance()).asBitmap().apply(options).load(pending_pic).into(im_bank_pic);
                // The upload runs while the preview is already shown, so the user can tap confirm
                // before bank_pic is set; gotoZhuanzhang catches that case.
                upLoadPic(pending_pic);
                btn_update_pic.setVisibility(View.GONE);
                ll_pic_layout.setVisibility(View.VISIBLE);
            } else {
                Log.e("Update pic", "NO DATA");
            }
        }
    }

    /**
     * Uploads one file with userId and a moduleType of -1. The path string is passed to File
     * unchanged, because parsing it as a Uri and calling toString gives the same text.
     */
    private void upLoadPic(String path) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", Utils.getUserId(this));
        params.put("moduleType", -1);
        List<File> files = new ArrayList<>();
        Uri uri = Uri.parse(path);
        files.add(new File(uri.toString()));
        params.put("files", files);
        RequestManager.getInstance(this).upLoadFiles(this, "/zuul/gate/sdyk-third-party/upload/v304/uploadFiles.shtml", params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("yanbo", result);
                Gson gson = new Gson();
                Type type = new TypeToken<NetData<List<com.lanratra.sdyijiaoliao.bean.File>>>() {
                }.getType();
                NetData netData = gson.fromJson(result, type);
                // A reply for an older pick, or one arriving after del_pic, is ignored because
                // path no longer equals pending_pic. For example, if image A's reply arrives after
                // image B was picked, A's URL is discarded.
                if ("10000".equals(netData.getCode()) && path.equals(pending_pic)) {
                    List<com.lanratra.sdyijiaoliao.bean.File> datas = (List<com.lanratra.sdyijiaoliao.bean.File>) netData.getData();
                    // The first entry's URL becomes the receipt used for the transfer.
                    bank_pic = datas.get(0).getUrl();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On failure bank_pic stays null, so a transfer confirm will be refused until
                // another image uploads.
                Utils.showToast(PayActivity.this, errorMsg);
                Log.e("yanbo", errorMsg);
            }
        });
    }


    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * The positive button has no click handler, so it only dismisses the dialog; the one-argument
     * form passes a null dismiss listener.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    /**
     * Same as Toast.makeText with LENGTH_LONG, using whatever context is given.
     */
    private static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }

}
