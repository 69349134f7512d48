/*
 * Lists recovery points fetched from the server and opens WastePriceActivity for the one tapped.
 * onCreate sets up a vertical list with an inset divider and calls initData. The initData callback
 * replaces mRecoveryPointBeanList, marks the first point selected and refreshes the adapter. Each
 * RecoveryPointHolder reads that shared list: setData shows the name and check state and records
 * the selected row in selectPosition, and the click listener moves the selection from
 * selectPosition to the tapped row before starting the price page with the point's id.
 */
package com.lib.jiabao_w.view.recovery;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CheckableImageButton;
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
import com.lib.jiabao_w.model.bean.retrofit.RecoveryPointListBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.ui.RecyclerViewForEmpty;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.MyDividerItemDecoration;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收点回收废品的价格
 */
public class RecoveryPointWastePriceActivity extends ToolBarActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview)
    RecyclerViewForEmpty mRecyclerview;

    /**
     * Shared by the adapter and every holder; it is refilled in place rather than reassigned, so
     * the adapter's count reads the current contents.
     */
    List<RecoveryPointListBean.DataBean.ListBean> mRecoveryPointBeanList = new ArrayList<>();


    /**
     * Built in a field initializer, but it only uses activity when rows are created, which happens
     * after onCreate has attached it.
     */
    private RecyclerView.Adapter mRecoveryPointAdapter = new RecyclerView.Adapter<RecoveryPointHolder>() {

        @Override
        public RecoveryPointHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.itemview_recovery_point, parent, false);
            return new RecoveryPointHolder(view);
        }

        @Override
        public void onBindViewHolder(RecoveryPointHolder holder, int position) {
            // The listener is rebuilt on every bind so that it captures this position's bean;
            // setData may then update selectPosition.
            holder.setClickListener(position);
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return mRecoveryPointBeanList.size();
        }
    };
    /**
     * Index of the row shown as selected. setData updates it when it binds a selected row, and the
     * click handler reads it to find the bean to unselect. It starts at 0, matching the first row
     * that initData selects.
     */
    private int selectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery_point_waste_price);
        ButterKnife.bind(this);

        setToolBar(mToolbar,"废品价格");

        mRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerview.setAdapter(mRecoveryPointAdapter);
        MyDividerItemDecoration myDividerItemDecoration = new MyDividerItemDecoration(activity, RecyclerView.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.shape_dividing_line);
        myDividerItemDecoration.setDrawable(drawable);
        myDividerItemDecoration.setDividerOffset(16,16);
        mRecyclerview.addItemDecoration(myDividerItemDecoration);

        initData();
    }

    private void initData() {
        RetrofitClient.setObservable(getNetApi().recoveryPointList())
                .subscribe(new FinalObserver<RecoveryPointListBean>(activity) {
                    @Override
                    public void onSucces(RecoveryPointListBean recoveryPointListBean) {
                        LogManager.getLogger().e("RecoveryPointListBean:%s",recoveryPointListBean);
                        List<RecoveryPointListBean.DataBean.ListBean> list = recoveryPointListBean.getData().getList();
                        // Clearing and then adding keeps the same list object the adapter reads;
                        // an empty response leaves an empty list with nothing selected.
                        mRecoveryPointBeanList.clear();
                        mRecoveryPointBeanList.addAll(list);
                        //列表不为空时默认选中第一个
                        if (!list.isEmpty()){
                            // Selecting index 0 matches the initial selectPosition, so a first
                            // click finds the right bean to unselect even before setData has run
                            // for it.
                            mRecoveryPointBeanList.get(0).selected= true;
                        }
                        mRecoveryPointAdapter.notifyDataSetChanged();
                    }
                });
    }


    public class RecoveryPointHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkimagebutton)
        CheckableImageButton mCheckimagebutton;
        @BindView(R.id.tv_name)
        TextView mTvName;

        public RecoveryPointHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setClickListener(final int position){
            final RecoveryPointListBean.DataBean.ListBean recoveryPointBean = mRecoveryPointBeanList.get(position);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 未选中时才切换选中状态
                    if (!recoveryPointBean.selected){
                        // Example: with row 0 selected, tapping row 3 marks bean 3 selected,
                        // clears bean 0 and refreshes rows 0 and 3. Tapping the row that is
                        // already selected skips this block and only opens the price page.
                        RecoveryPointListBean.DataBean.ListBean listBean = mRecoveryPointBeanList.get(selectPosition);
                        recoveryPointBean.selected = true;
                        listBean.selected = false;
                        mRecoveryPointAdapter.notifyItemChanged(selectPosition);
                        mRecoveryPointAdapter.notifyItemChanged(position);
                    }

                    // The page opens on every tap, whether or not the row was already selected.
                    // The exception is an id of -1: then an error toast shows the bean and nothing
                    // starts, though the selection change above has already been made.
                    Intent intent = new Intent(activity,WastePriceActivity.class);
                    int id = recoveryPointBean.getId();
                    if (id==-1){
                        ToastTools.showToastError(29,"回收点Id没有拿到值，详细信息:"+recoveryPointBean.toString());
                        return;
                    }
                    intent.putExtra("recovery_point_id", id);
                    startActivity(intent);
                }
            });
        }

        public void setData(int position) {
            boolean selected = mRecoveryPointBeanList.get(position).selected;
            TextTool.setText(mTvName, mRecoveryPointBeanList.get(position).getName());
            if (selected){
                // Only a selected row writes selectPosition; binding an unselected row leaves it
                // unchanged.
                selectPosition = position;
            }
            mCheckimagebutton.setChecked(selected);
        }
    }
}
