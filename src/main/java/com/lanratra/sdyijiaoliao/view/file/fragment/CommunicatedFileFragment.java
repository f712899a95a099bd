/*
 * Shows the files exchanged between two parties as a paged, pull-to-refresh list.
 * onActivityCreated reads the fromId, toId and ope arguments and attaches a
 * CommunicatedFilePresenter. It then requests page 1 with 10 items per page. Each page arrives
 * through onGetCommunicatedFiles. It is wrapped as FileManagerItem entries in mList, which backs a
 * single adapter, and setLoadmoreData then either registers a request for the next page or stops
 * paging on the last page. pageNum is the state that refresh, load-more and result handling share.
 * Checking an item posts a sticky FileOperationModel on the default EventBus.
 */
package com.lanratra.sdyijiaoliao.view.file.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.file.adapter.FileBrowserAdapter;
import com.lanratra.sdyijiaoliao.view.file.model.CommunicatedFileModel;
import com.lanratra.sdyijiaoliao.view.file.model.FileOperationModel;
import com.lanratra.sdyijiaoliao.view.file.presenter.CommunicatedFilePresenter;
import com.lanratra.sdyijiaoliao.view.file.view.ICommunicatedFileView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommunicatedFileFragment extends Fragment implements ICommunicatedFileView, FileBrowserAdapter.FileBrowserListItmeClickListener
{

    /**
     * Keys for the arguments Bundle; onActivityCreated reads FROM_ID, TO_ID and OPE as strings and
     * passes them unchanged to every presenter request.
     */
    public static final String FROM_ID = "fromId";
    public static final String TO_ID = "toId";
    public static final String OPE = "ope";
    public static final String TEAM = "TEAM";
    public static final String PERSON = "PERSON";
    public static final String FILE_PC_TIP = "file_pc_tip";
    SuperRecyclerView recyclerView;
    TextView emptyTv;

    FileBrowserAdapter mFileBrowserAdapter;
    /**
     * The same list instance is handed to the adapter when it is created, and later pages are
     * appended to it before notifyDataSetChanged, so the adapter shows every loaded page in order.
     */
    List<FileBrowserAdapter.FileManagerItem> mList = new ArrayList<>();
    String fromId;
    String toId;
    String ope;
    CommunicatedFilePresenter mPresenter;

    /**
     * 1-based page index that is sent with each request; it is reset to 1 by refresh and advanced
     * only in setLoadmoreData after a page that is not the last.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_file_browser, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle; a missing key only yields a null string that is passed on to the
        // presenter.
        fromId = getArguments().getString(FROM_ID);
        toId = getArguments().getString(TO_ID);
        ope = getArguments().getString(OPE);

        // The views are looked up here rather than in onCreateView, so any callback that touches
        // recyclerView or emptyTv depends on this method having run first.
        recyclerView = (SuperRecyclerView) getView().findViewById(R.id.file_recyclerview);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.hideProgress();

        emptyTv= (TextView) getView().findViewById(R.id.empty_tv);

        // The view is attached before the first request so that the presenter's result callbacks
        // have a view to reach.
        mPresenter = new CommunicatedFilePresenter();
        mPresenter.attachView(this);
        mPresenter.getCommunicatedFileData(fromId, toId, ope, pageNum, pageSize);

        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A refresh restarts at page 1, so the next successful result clears mList instead
                // of appending. The spinner is switched off at once rather than when the response
                // arrives.
                pageNum = 1;
                mPresenter.getCommunicatedFileData(fromId, toId, ope, pageNum, pageSize);
                recyclerView.setRefreshing(false);
            }
        });
    }

    /**
     * After a non-empty page, this either ends paging or arms the next request. Example: page 1
     * returns 10 items and is not the last, so pageNum becomes 2; scrolling near the end then
     * requests page 2, and so on until isLastPage() is true.
     */
    private void setLoadmoreData(CommunicatedFileModel dataBean)
    {
        //下面如果不是加载更多了，设置相关数据
        if (dataBean.isLastPage())
        {
            // On the last page, the end-of-list message goes through showError. The load-more
            // listener is then removed, so scrolling no longer issues requests until a refresh.
            showError(getString(R.string.load_end));
            recyclerView.setLoadingMore(false);
            recyclerView.removeMoreListener();
            recyclerView.hideMoreProgress();
            return;
        }

        // pageNum is advanced before the listener is installed, so the listener's request always
        // asks for the page after the one just shown. The listener is installed again after each
        // non-last page.
        pageNum++;
        recyclerView.setupMoreListener(new OnMoreListener()
        {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition)
            {
                mPresenter.getCommunicatedFileData(fromId, toId, ope, pageNum, pageSize);
            }
        }, 1);
    }


    @Override
    public void showError(String msg)
    {

    }

    @Override
    public void showLoading(String msg)
    {

    }

    @Override
    public void onGetCommunicatedFiles(CommunicatedFileModel dataBean)
    {
        // Results arrive asynchronously, so the fragment may already be detached; with no context,
        // the result is dropped without touching views.
        if (getContext() == null)
        {
            return;
        }
        if (dataBean.getList() != null && dataBean.getList().size() > 0)
        {
            emptyTv.setVisibility(View.GONE);
            // Only a page-1 result replaces the list (initial load or refresh); later pages are
            // appended to what is already shown.
            if (pageNum == 1)
                mList.clear();

            for (CommunicatedFileModel.NetFileModel bean : dataBean.getList())
            {
                FileBrowserAdapter.FileManagerItem<CommunicatedFileModel.NetFileModel> item = new FileBrowserAdapter.FileManagerItem<>();
                item.setT(bean);
                item.setChecked(false);
                // Items from this tab are typed 1, while WXFileFragment uses 0 and
                // LocalFileFragment uses FileManagerItem.TYPE_WX, so the adapter can tell the
                // sources apart.
                item.setType(1);
                mList.add(item);
            }


            // The adapter is created on the first non-empty page only; after that, the shared
            // mList is refreshed in place.
            if (mFileBrowserAdapter == null)
            {
                mFileBrowserAdapter = new FileBrowserAdapter(mList);
                mFileBrowserAdapter.setOnFileBrowserListItemClickListener(this);
                recyclerView.setAdapter(mFileBrowserAdapter);
            } else
            {
                mFileBrowserAdapter.notifyDataSetChanged();
            }

            setLoadmoreData(dataBean);
        } else
        {
            // An empty or null page is handled as a failure, so setLoadmoreData is skipped and
            // pageNum does not advance.
            onGetFailed();
        }

    }

    @Override
    public void onGetFailed()
    {
        // The empty text appears only when nothing has ever loaded, so a failed later page keeps
        // the earlier pages visible; the load-more spinner is stopped in either case.
        if (mList.size() == 0)
            emptyTv.setVisibility(View.VISIBLE);
        recyclerView.setLoadingMore(false);
        recyclerView.hideMoreProgress();
    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void onFileItemChoose(boolean isChecked, FileBrowserAdapter.FileManagerItem item)
    {
        // Posted as a sticky event, so a subscriber that registers after the choice still receives
        // the most recent FileOperationModel.
        EventBus.getDefault().postSticky(new FileOperationModel(isChecked, item));
    }

    @Override
    public void onFileItemClick(FileBrowserAdapter.FileManagerItem item)
    {

    }
}
