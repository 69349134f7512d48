/*
 * Shows a paged, pull-to-refresh list of waste-recovery orders of one type, fetched ten at a time
 * from the network API. onCreateView binds the views, attaches the adapter and the refresh
 * listener, then loads page 1. A refresh resets page to 1 and a load-more raises it; both call
 * initData. initData replaces or extends wasteBeanList and notifies the adapter. Tapping a row
 * opens the order's detail screen for a result, and returning from it reloads from page 1. The
 * first load already uses type, so setType only takes effect from the next load after the view
 * exists.
 */
package com.lib.jiabao_w.view.recovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.WasteBean;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.ui.RefreshRecyclerView;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.TimeTools;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WasteRecoveryFragment extends BaseFragment {
    /**
     * Request code for the detail screen. onActivityResult matches only this code and ignores the
     * result code.
     */
    private static final int REQUEST_CODE_WasteRecoveryOrderDetailActivity = 290;
    /**
     * These status values are compared against each order's getStatus() in setData. TYPE_FINISHED
     * also serves as the default list type sent to the server.
     */
    protected static final int TYPE_PENDING_PAYMENT = 4;//待付款
    protected static final int TYPE_CANCELLED = 5;//已取消
    protected static final int TYPE_FINISHED = 6;//已完成


    @BindView(R.id.recyclerview)
    RefreshRecyclerView mRecyclerview;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    /**
     * Sent as the first argument of getWasteList on every load.
     */
    protected int type = TYPE_FINISHED;//获取订单的类型
    /**
     * Pages are counted from 1. A failed or refused load-more steps it back, so the same page is
     * asked for again.
     */
    private int page = 1; //当前页数,第一页
    /**
     * Backs the adapter. It is only changed in onNext when the reply code is 0.
     */
    private List<WasteBean.DataBean> wasteBeanList = new ArrayList<>();
    private RecyclerView.Adapter mAdapter = new RecyclerView.Adapter<MyViewHolder>() {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.itemview_waster_recovery_activity, null);
            MyViewHolder holder = new MyViewHolder(inflate);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The listener captures the position at bind time and reads wasteBeanList at that
            // index when the row is clicked.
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
        LogManager.getLogger().e("asdfffffff");
        View view = inflater.inflate(R.layout.recyclerview_with_refresh, container, false);
        ButterKnife.bind(this, view);
        mRecyclerview.setEmptyView(mEmptyView);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);

        mRecyclerview.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                page++;
                initData();
            }
        });
        // The first load uses page 1 and whatever type holds at this moment.
        initData();
        return view;
    }

    private void initData() {
        LogManager.getLogger().e("page:%s", page);
        // Asks for the orders of type at the current page, with a page size of 10.
        RetrofitClient.setObservable(getNetApi().getWasteList(type, page, 10))
                .subscribe(new ObserverForThisProject<WasteBean>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more asks for the same page next time.
                        if (page != 1) {
                            page--;
                        }
                        // Ends the refresh or load-more state on failure as well, just as both
                        // branches of onNext do.
                        mRecyclerview.onCompleted();
                    }

                    @Override
                    public void onNext(final WasteBean wasteBean) {//数据请求成功
                        // Only code 0 touches the list. Any other code leaves the shown rows as
                        // they were, and a refused load-more asks for the same page next time.
                        if (wasteBean.getCode() == 0) {
                            // Example: a load-more for page 3 that returns an empty list shows the
                            // toast and appends nothing. page stays 3, so the next load-more asks
                            // for page 4.
                            List<WasteBean.DataBean> data = wasteBean.getData();

                            if (page != 1 && (data == null || data.isEmpty())) {//没有更多了
                                ToastTools.showToast("没有更多订单了~");
                            }
                            // Page 1 clears the list first, so a refresh or a return from the
                            // detail screen replaces the rows. An empty page 1 leaves the list
                            // empty and shows no toast.
                            if (page == 1) {
                                wasteBeanList.clear();
                            }
                            // A null list on page 1 still clears the shown rows.
                            if (data != null) {
                                wasteBeanList.addAll(data); //增加项到末尾
                            }
                            mAdapter.notifyDataSetChanged();   //通知刷新内容, 不然item条目不会变化
                            mRecyclerview.onCompleted();  //刷新结束
                        } else {
                            if (page != 1) {
                                page--;
                            }
                            mRecyclerview.onCompleted();
                        }
                    }
                });
    }

    /**
     * Only stores the type. Nothing reloads until the next refresh, load-more or return from the
     * detail screen.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload below runs whenever the request code matches, whatever result the detail
        // screen set.
        super.onActivityResult(requestCode, resultCode, data);
        //从订单详情界面返回后刷新
        if (requestCode == REQUEST_CODE_WasteRecoveryOrderDetailActivity) {
            // This reloads the current type from page 1, so the reply replaces the list.
            page = 1;
            initData();
        }
    }

    /**
     * An inner class, so it can read the fragment's wasteBeanList and call its getActivity and
     * startActivityForResult.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_account_number)
        TextView mTvAccountNumber;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_order_time)
        TextView mTvOrderTime;
        @BindView(R.id.iv_order_status)
        ImageView mIvOrderStatus;
        @BindView(R.id.tv_oreder_status)
        TextView mTvOrederStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);
        }

        public void setClickListener(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WasterRecoveryOrderDetailActivity.class);
                    // Passes the serial of the row's order under the detail screen's OREDER_NUMBER
                    // key.
                    intent.putExtra(WasterRecoveryOrderDetailActivity.OREDER_NUMBER, wasteBeanList.get(position).getSerial());
                    // Started from the fragment so that the result comes back to this fragment's
                    // onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE_WasteRecoveryOrderDetailActivity);
                }
            });
        }

        /**
         * 绑定数据
         *
         * @param position 第几个item
         */
        public void setData(int position) {
            WasteBean.DataBean dataBean = wasteBeanList.get(position);
            TextTool.setText(mTvAccountNumber, dataBean.getCustomer_account());
            TextTool.setText(mTvName, dataBean.getCustomer_nickname());
            long updatedAt = dataBean.getUpdated_at();
            // An updated_at of 0 hides the time but keeps its space. The else branch shows the
            // time again, because a recycled holder may have been hidden for an earlier row.
            if (updatedAt == 0) {
                mTvOrderTime.setVisibility(View.INVISIBLE);
            } else {
                mTvOrderTime.setVisibility(View.VISIBLE);
                // Formatted with the pattern yyyy.MM.dd HH:mm.
                TextTool.setText(mTvOrderTime, TimeTools.secondStampToDate(updatedAt, "yyyy.MM.dd HH:mm"));
            }

            // Any status other than 4, 5 or 6 sets neither the icon nor the text, so the holder
            // keeps what it last showed.
            int tabStatus = dataBean.getStatus();
            //是待付款状态
            if (tabStatus == TYPE_PENDING_PAYMENT) {
                mIvOrderStatus.setImageResource(R.drawable.order_unpaid_icon);
                mTvOrederStatus.setText("待付款");
            } else if (tabStatus == TYPE_FINISHED) {//已完成状态
                mIvOrderStatus.setImageResource(R.drawable.order_completed_icon);
                // Finished orders show the actual amount string in place of a status word.
                mTvOrederStatus.setText(dataBean.getActual_amount());
            } else if (tabStatus == TYPE_CANCELLED) {//已取消
                mIvOrderStatus.setImageResource(R.drawable.order_canceled_icon);
                mTvOrederStatus.setText("已取消");
            }
        }
    }
}
