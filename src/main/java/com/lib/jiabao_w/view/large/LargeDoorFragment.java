/*
 * Shows one pageable list of large-item orders, filtered by the type set before the fragment
 * appears. Each resume and each pull-to-refresh resets page to 1 and calls initData, and load-more
 * moves to the next page. initData asks the API for that page of 10 orders and then replaces or
 * extends wasteBeanList, which the adapter reads directly. Rows show the contact, address, visit
 * time, an unread marker and a status icon, and tapping a row opens the detail screen for that
 * order's serial.
 */
package com.lib.jiabao_w.view.large;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.LargeWasteDoorBean;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.ui.RefreshRecyclerView;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.BaseFragment;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class LargeDoorFragment extends BaseFragment {
    /**
     * These values are sent as the first argument of each list request. Row statuses 1, 2, 3, 5
     * and 6 are drawn in setData; 5 has no tab of its own.
     */
    protected static final int TYPE_UNPACCEPTED=1;
    protected static final int TYPE_UNDOOR=2;
    protected static final int TYPE_FINISHED=6;

    /**
     * Passed when the detail screen is opened. onActivityResult does nothing with it, because
     * onResume reloads the list anyway.
     */
    private static final int REQUEST_CODE_LargeDoorOrderDetailActivity=290;

    @BindView(R.id.recyclerview)
    RefreshRecyclerView mRecyclerview;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    /**
     * Read by every request, so setType has to run before the fragment resumes. It defaults to the
     * first tab's type.
     */
    protected int type=TYPE_UNPACCEPTED;
    /**
     * Shared by refresh, load-more and the reply handlers. It holds the page of the latest request
     * and is stepped back when that request fails.
     */
    private int page=1;
    /**
     * Backing list for the adapter: a page-1 reply clears it, and later pages append to it.
     */
    private List<LargeWasteDoorBean.DataBean> wasteBeanList = new ArrayList<>();
    private RecyclerView.Adapter mAdapter=new RecyclerView.Adapter<MyViewHolder>() {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(LargeDoorFragment.this.getActivity()).inflate(R.layout.itemview_large_waste, null);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Both calls index wasteBeanList by this position. The click listener keeps that
            // position until the row is bound again.
            holder.setClickListener(position);
            holder.setData(position);
        }
        @Override
        public int getItemCount() {
            return wasteBeanList.size();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.recyclerview_with_refresh, container, false);
        ButterKnife.bind(this,inflate);
        mRecyclerview.setEmptyView(mEmptyView);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                initData();
            }
            @Override
            public void onLoadMore() {
                // Advances before the request is sent; the failure paths in initData undo the
                // step.
                page++;
                initData();
            }
        });
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the detail screen. It starts from
        // page 1, so the reply replaces the list.
        page=1;
        initData();
    }

    private void initData(){
        // The page size is fixed at 10. The reply handlers read page when the reply arrives, not
        // when the request was sent.
        RetrofitClient.setObservable(getNetApi().largeWasteDoorOrderList(type, page, 10)).subscribe(new ObserverForThisProject<LargeWasteDoorBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stops the refresh or load indicator and leaves the list untouched. A failed
                // load-more gives its page back, so the next one asks for the same page.
                if (page > 1) {
                    page--;
                }
                mRecyclerview.onCompleted();
            }
            @Override
            public void onNext(LargeWasteDoorBean largeWasteDoor) {
                try {
                    LogManager.getLogger().e("LargeWasteDoorBean:%s",largeWasteDoor);
                    // Only code 0 counts as success, and only this branch changes the list.
                    if(largeWasteDoor.getCode()==0){
                        if(page==1){
                            wasteBeanList.clear();
                        }
                        List<LargeWasteDoorBean.DataBean> data = largeWasteDoor.getData();
                        mRecyclerview.onCompleted();
                        // An empty later page shows a toast and keeps the list. An empty or
                        // missing first page still goes through, so the cleared list shows the
                        // empty view.
                        if (page != 1 && (data == null || data.isEmpty())) {
                            ToastTools.showToast("没有更多订单了~");
                            return;
                        }
                        if (data != null) {
                            wasteBeanList.addAll(data);
                        }
                        // Redraws every row, because a page-1 reply may have replaced the whole
                        // list.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Any other code ends the indicator too, and a refused load-more gives
                        // its page back like a failed one.
                        mRecyclerview.onCompleted();
                        if (page > 1) {
                            page--;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * onResume sends the first request with this value, so it must be set before the fragment
     * resumes.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_order_status)
        ImageView mIvOrderStatus;
        @BindView(R.id.tv_oreder_status)
        TextView mTvOrederStatus;
        @BindView(R.id.tv_arrive_time)
        TextView mTvArriveTime;
        @BindView(R.id.tv_arrive_address)
        TextView mTvArriveAddress;
        @BindView(R.id.view_is_read)
        View mViewIsRead;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        /**
         * Looks up the order at click time by the bound position. An empty serial shows an error
         * toast and opens nothing.
         */
        public void setClickListener(final int postion){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), LargeDoorOrderDetailActivity.class);
                    String orderNumber = wasteBeanList.get(postion).getSerial();
                    if (TextUtils.isEmpty(orderNumber)) {
                        ToastTools.showToastError(3, "异常");
                        return;
                    }
                    intent.putExtra(LargeDoorOrderDetailActivity.OREDER_NUMBER, orderNumber);
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE_LargeDoorOrderDetailActivity);
                }
            });
        }
        public void setData(int position) {
            LargeWasteDoorBean.DataBean bean = wasteBeanList.get(position);
            TextTool.setText(mTvName, bean.getContact());
            TextTool.setText(mTvArriveAddress, bean.getAddress());
            // A read time of zero marks the order as unread, so the marker is shown.
            if(bean.getRecycling_read_at()==0){
                mViewIsRead.setVisibility(View.VISIBLE);
            }else{
                mViewIsRead.setVisibility(View.GONE);
            }


            String visiting_day = bean.getVisiting_day();
            String visiting_period = bean.getVisiting_period();
            // The time text is the day and period joined by a space, so day "A" and period "B"
            // give "A B". If either is empty, the text is cleared and the gap is reported to Bugly
            // with the order serial, without crashing.
            if(!TextUtils.isEmpty(visiting_day)){
                mTvArriveTime.setText(visiting_day);
                if(!TextUtils.isEmpty(visiting_period)){
                    mTvArriveTime.append(" "+visiting_period);
                }else{
                    mTvArriveTime.setText("");
                    CrashReport.postCatchedException(new Exception( "大件上门，订单列表visiting_period为空,订单号："+bean.getSerial()));
                }
            }else{
                mTvArriveTime.setText("");
                CrashReport.postCatchedException(new Exception( "大件上门，订单列表visiting_day为空,订单号："+bean.getSerial()));
            }

            // Statuses 2 and 3 share the same icon and label. Any other value sets nothing, so a
            // reused row keeps the icon and label it showed last.
            int status = bean.getStatus();
            switch (status) {
                case 1:
                    mIvOrderStatus.setImageResource(R.drawable.order_unaccepted_icon);
                    mTvOrederStatus.setText("待接单");
                    break;
                case 2:
                case 3:
                    mIvOrderStatus.setImageResource(R.drawable.order_unarrived_icon);
                    mTvOrederStatus.setText("待上门");
                    break;
                case 6:
                    mIvOrderStatus.setImageResource(R.drawable.order_completed_icon);
                    mTvOrederStatus.setText("已完成");
                    break;
                case 5:
                    mIvOrderStatus.setImageResource(R.drawable.order_canceled_icon);
                    mTvOrederStatus.setText("已取消");
                    break;
            }
        }
    }
}
