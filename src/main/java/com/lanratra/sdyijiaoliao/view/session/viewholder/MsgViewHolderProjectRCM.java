/*
 * Shows a project recommendation card without a head image. The attachment's content holds a raw
 * JSON response, which bindContentView parses on each bind; it then clears the container and adds
 * one tappable name per project that opens the project's detail page. "More" opens the project
 * search page for the attachment's team id.
 */
package com.lanratra.sdyijiaoliao.view.session.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.RecommandProject;
import com.lanratra.sdyijiaoliao.view.partb.FindProjectActivity;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.ProjectDetailForPartyBActivity;
import com.lanratra.sdyijiaoliao.view.session.extension.ProjectRCMAttachment;

/**
 * Description 工作群的项目推荐：列出推荐的项目（点击打开项目），“查看更多”列出推荐给该群的全部项目
 **/
public class MsgViewHolderProjectRCM extends MsgViewHolderBase {

    private LinearLayout ll_rcm_projects;

    public MsgViewHolderProjectRCM(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_project_rcm;
    }

    @Override
    protected void inflateContentView() {
        ll_rcm_projects = (LinearLayout) view.findViewById(R.id.ll_rcm_projects);
        // Set once at inflate, but message is read at click time, so a recycled holder uses its
        // current message.
        view.findViewById(R.id.tv_rcm_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 与推荐请求相同：byId 为群 id，userType 为 2
                FindProjectActivity.start(context, 1, ((ProjectRCMAttachment) message.getAttachment()).getTeamId(), "2");
            }
        });
    }

    @Override
    protected void bindContentView() {
        // content 是推荐请求的原始应答
        NetData<PageDivideData<RecommandProject>> data = new Gson().fromJson(((ProjectRCMAttachment) message.getAttachment()).getContent(),
                new TypeToken<NetData<PageDivideData<RecommandProject>>>() {
                }.getType());
        // Holders are reused, so names from an earlier binding must be removed before new ones are
        // added.
        ll_rcm_projects.removeAllViews();
        // An empty record list leaves the card with no project names.
        for (final RecommandProject project : data.getData().getRecordList()) {
            // Inflated with the container for layout params but not attached, then added
            // explicitly below.
            TextView name = (TextView) LayoutInflater.from(context).inflate(R.layout.item_rcm_project, ll_rcm_projects, false);
            name.setText(project.getProjName());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // project is final per loop pass, so each name opens its own project.
                    ProjectDetailForPartyBActivity.start(context, project.getId());
                }
            });
            ll_rcm_projects.addView(name);
        }
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }
}
