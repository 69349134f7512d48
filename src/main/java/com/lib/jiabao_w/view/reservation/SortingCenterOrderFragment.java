/*
 * Loads one type of sorting-centre order into a pull-to-refresh list, 10 per page. A refresh, or a
 * newly made view, restarts at page 1 and replaces the rows. Load-more asks for the next page and
 * appends it. Each row shows the order's number, time, status and amount, and opens the detail
 * screen with the order number.
 */
package com.lib.jiabao_w.view.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.SortingCenterOrderListBean;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.ui.RefreshRecyclerView;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorting-centre orders of one type (0 all, 1 in progress, 2 finished, 3 cancelled, 4 accepted and
 * not yet weighed), paged 10 at a time; a row opens the order's details.
 */
public class SortingCenterOrderFragment extends BaseFragment {

    /**
     * Accepted-but-not-weighed is the default type, so the base fragment lists it unless a
     * subclass changes type.
     */
    protected static final int TYPE_UNWEIGHT = 4;

    /**
     * The list filter sent to the server; subclasses set it before calling onCreateView.
     */
    protected int type = TYPE_UNWEIGHT;
    private int page = 1;
    private RefreshRecyclerView mRecyclerview;
    private List<SortingCenterOrderListBean.DataBean> orderList = new ArrayList<>();

    /**
     * Reads orderList at bind time, so the list has to be changed before notifyDataSetChanged is
     * called.
     */
    private RecyclerView.Adapter mAdapter = new RecyclerView.Adapter<OrderViewHolder>() {
        @Override
        public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.itemview_sorting_center_order, parent, false));
        }

        @Override
        public void onBindViewHolder(OrderViewHolder holder, int position) {
            holder.setData(orderList.get(position));
        }

        @Override
        public int getItemCount() {
            return orderList.size();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.recyclerview_with_refresh, container, false);
        mRecyclerview = inflate.findViewById(R.id.recyclerview);
        // The empty view takes the place of the list while orderList is empty.
        mRecyclerview.setEmptyView(inflate.findViewById(R.id.empty_view));
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onNext clear the old rows before adding the reply.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so initData sends the next page number.
                page++;
                initData();
            }
        });
        // A view made again reloads from page 1, so the reply replaces the rows kept from before.
        page = 1;
        initData();
        return inflate;
    }

    private void initData() {
        // Page size 10. The type and page are read when the request is made, and page is read
        // again when the reply arrives.
        RetrofitClient.setObservable(getNetApi().sortingCenterOrderList(type, page, 10)).subscribe(new ObserverForThisProject<SortingCenterOrderListBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The refresh or load-more spinner is stopped on failure too, so the list does not
                // stay in the loading state.
                mRecyclerview.onCompleted();
            }

            @Override
            public void onNext(SortingCenterOrderListBean bean) {
                // The spinner is stopped before any early return below, for every reply.
                mRecyclerview.onCompleted();
                if (bean.getCode() != 0) {
                    ToastTools.showToast(bean.getMsg());
                    return;
                }
                // Page 1 replaces the rows even when the reply is empty, which leaves the empty
                // view shown. A later page that is empty only shows a toast and leaves the rows as
                // they were.
                if (page == 1) {
                    orderList.clear();
                } else if (bean.getData().isEmpty()) {
                    ToastTools.showToast("没有更多订单了~");
                    return;
                }
                orderList.addAll(bean.getData());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView mTvOrderNumber;
        TextView mTvTime;
        TextView mTvStatus;
        TextView mTvMoney;

        OrderViewHolder(View itemView) {
            super(itemView);
            mTvOrderNumber = itemView.findViewById(R.id.tv_order_number);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvMoney = itemView.findViewById(R.id.tv_money);
        }

        void setData(final SortingCenterOrderListBean.DataBean bean) {
            TextTool.setText(mTvOrderNumber, "订单号：" + bean.getSerial());
            TextTool.setText(mTvTime, "预约时间：" + bean.getVisiting_day());
            int status = bean.getStatus();
            // Statuses map to labels: 5 cancelled, 6 finished, 7 awaiting confirmation, 4 or 8
            // awaiting weighing, and any other value awaiting acceptance. For example, 8 shows
            // 待称重.
            TextTool.setText(mTvStatus, status == 5 ? "已取消" : status == 6 ? "已完成" : status == 7 ? "待确认"
                    : status == 4 || status == 8 ? "待称重" : "待接单");
            // Only finished orders (status 6) show the amount actually paid; every other status
            // shows the estimate.
            TextTool.setText(mTvMoney, status == 6 ? "实收金额：" + bean.getActual_amount() + "绿叶币"
                    : "预估金额：" + bean.getEstimate_price() + "绿叶币");
            // The listener is set again on each bind, so a recycled row opens the order it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SortingCenterOrderDetailActivity.class);
                    intent.putExtra(SortingCenterOrderDetailActivity.ORDER_NUMBER, bean.getSerial());
                    startActivity(intent);
                }
            });
        }
    }
}
