/*
 * Shows the user's bill records. onCreate sets up a RecyclerViewForEmpty with an inline adapter
 * over billRecordsList and an inflated empty view. initData then requests the records, and only
 * when the response code is 0 is the list replaced and the adapter notified. Each row is drawn by
 * MyViewHolder.setData, which maps the record type to a label and an amount colour, prefixes
 * positive amounts with a plus, formats the timestamp and hides the divider on the last row.
 */
package com.lib.jiabao_w.view.bill;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.BillRecordsBean;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.ui.RecyclerViewForEmpty;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.TimeTools;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

public class BillRecordsActivity extends ToolBarActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview)
    RecyclerViewForEmpty mRecyclerview;


    private RecyclerView.Adapter mAdapter;
    /**
     * The adapter reads this list directly. It changes only in onNext, followed by
     * notifyDataSetChanged.
     */
    private List<BillRecordsBean.DataBean> billRecordsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_records);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "账单记录");
        mAdapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(activity).inflate(R.layout.itemview_bill_records, parent, false);
                return new MyViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                holder.setData(position);
            }

            @Override
            public int getItemCount() {
                return billRecordsList.size();
            }
        };


        mRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // The empty view is inflated without a parent and then added to the recycler's root view
        // so it has a place on screen. setEmptyView then hands it to the RecyclerViewForEmpty.
        View notDataView = LayoutInflater.from(activity).inflate(R.layout.empty_view_bill_records, null, false);
        ((ViewGroup) mRecyclerview.getRootView()).addView(notDataView);
        mRecyclerview.setEmptyView(notDataView);
        mRecyclerview.setAdapter(mAdapter);

        initData();
    }

    private void initData() {
        RetrofitClient.setObservable(getNetApi().billRecords())
                .subscribe(new ObserverForThisProject<BillRecordsBean>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        // Runs the base handling first, then adds a toast and a log entry carrying
                        // the exception text.
                        super.onError(e);
                        ToastTools.showToastError(31, "获取账单记录异常：" + e);
                        LogManager.getLogger().e("获取账单记录异常：%s", e);
                    }

                    @Override
                    public void onNext(BillRecordsBean billRecordsBean) {
                        // Exceptions raised while handling the response are caught and printed
                        // here, so they never reach onError.
                        try {
                            LogManager.getLogger().e("BillRecordsBean:%s", billRecordsBean);
                            // Any other code leaves the list and the screen unchanged.
                            if (billRecordsBean.getCode() == 0) {
                                billRecordsList.clear();
                                billRecordsList.addAll(billRecordsBean.getData());
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * An inner class, so setData reads billRecordsList and activity from the enclosing screen.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.view_deviding_line)
        View mViewDevidingLine;


        @BindView(R.id.tv_money)
        TextView mTvMoney;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            // Example: with 5 records, the row at position 4 hides its divider and positions 0 to
            // 3 show it.
            int lastItemPosi = billRecordsList.size() - 1;
            mViewDevidingLine.setVisibility(position == lastItemPosi ? View.GONE : View.VISIBLE);

            BillRecordsBean.DataBean dataBean = billRecordsList.get(position);
            int type = dataBean.getType();
            float dealAmount = dataBean.getDeal_amount();

            // Example: 12.5 shows as "+12.5", -3.0 as "-3.0", and 0 as "0.0" with no sign.
            if (dealAmount > 0) {
                mTvMoney.setText("+" + dealAmount);
            } else {
                mTvMoney.setText("" + dealAmount);
            }

            // Type 3 uses R.color.main and every other type R.color.textMain. Types not listed
            // below get an empty label.
            if (type == 1) {
                mTvType.setText("废品回收");
                mTvMoney.setTextColor(ContextCompat.getColor(activity, R.color.textMain));
            } else if (type == 2) {
                mTvType.setText("大件上门");
                mTvMoney.setTextColor(ContextCompat.getColor(activity, R.color.textMain));
            } else if (type == 3) {
                mTvType.setText("分拣中心");
                mTvMoney.setTextColor(ContextCompat.getColor(activity, R.color.main));
            } else if(type==6) {
                mTvType.setText("提现");
                mTvMoney.setTextColor(ContextCompat.getColor(activity, R.color.textMain));
            }else if(type==7) {
                mTvType.setText("提现中");
                mTvMoney.setTextColor(ContextCompat.getColor(activity, R.color.textMain));
            }
            else {
                mTvType.setText("");
                mTvMoney.setTextColor(ContextCompat.getColor(activity, R.color.textMain));
            }

            long timeStamp = dataBean.getCreated_at();
            // A zero timestamp is shown blank instead of being formatted.
            if (timeStamp == 0) {
                mTvTime.setText("");
            } else {
                mTvTime.setText(TimeTools.secondStampToDate(timeStamp, "yyyy.MM.dd HH:mm"));
            }

        }
    }

}
