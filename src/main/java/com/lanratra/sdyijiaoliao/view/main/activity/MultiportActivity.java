/*
 * Shows which other kinds of device are logged in to the same account. startActivity reduces each
 * OnlineClient to a display label before launching, so only plain strings travel in the intent
 * extra. initView prefixes each label with a string resource and lists the results. When there are
 * none, the list falls back to its empty-state view.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 多端登录：列出同一账号在其他设备上的登录
 */
public class MultiportActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {

    private static final String EXTRA_CLIENTS = "clients";

    public static void startActivity(Context context, List<OnlineClient> onlineClients) {
        ArrayList<String> clients = new ArrayList<>();
        // A null list launches the screen with an empty extra, which shows the empty view.
        if (onlineClients != null) {
            for (OnlineClient client : onlineClients) {
                clients.add(clientName(client.getClientType()));
            }
        }
        Intent intent = new Intent(context, MultiportActivity.class);
        intent.putStringArrayListExtra(EXTRA_CLIENTS, clients);
        context.startActivity(intent);
    }

    private static String clientName(int clientType) {
        // Windows and MAC share the desktop label, and iOS and AOS share the phone label. Any
        // other type gets the generic label.
        switch (clientType) {
            case ClientType.Web:
                return "网页版";
            case ClientType.Windows:
            case ClientType.MAC:
                return "电脑版";
            case ClientType.iOS:
            case ClientType.AOS:
                return "手机版";
            default:
                return "其他设备";
        }
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_multiport);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.multiport_manager);
        im_back.setOnClickListener(this);
        ArrayList<String> clients = getIntent().getStringArrayListExtra(EXTRA_CLIENTS);
        // Guards against an intent started without the extra.
        if (clients == null) {
            clients = new ArrayList<>();
        }
        List<String> rows = new ArrayList<>();
        for (String client : clients) {
            rows.add(getString(R.string.multiport_logging) + client);
        }
        ListView listView = (ListView) findViewById(R.id.lv_online_clients);
        listView.setEmptyView(findViewById(R.id.tv_no_online_client));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back_right_with_text) {
            finish();
        }
    }
}
