/*
 * Shows the user's sorting center: name, address and phone in header views, a list of top-level
 * categories, and a list of the selected category's subcategories with prices. onCreate attaches
 * adapters that read the activity's two shared lists, then initData requests the center info and
 * the categories under parent id 0. When categories arrive, the first one's subcategories are
 * requested; tapping a category selects it and requests its own. Each reply replaces the matching
 * shared list and then notifies its adapter.
 */
package com.lib.jiabao_w.view.reservation;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.SortingCenterBean;
import com.lib.jiabao_w.model.bean.retrofit.SortingCenterInfoBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.PhoneTool;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的分拣中心
 */
public class MySortingCenterActivity extends ToolBarActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recyclerview_kind)
    RecyclerView mRecyclerviewKind;
    @BindView(R.id.recyclerview_waste)
    RecyclerView mRecyclerviewWaste;
    @BindView(R.id.tv_sorting_center_name)
    TextView mTvSortingCenterName;
    @BindView(R.id.tv_sorting_center_address)
    TextView mTvSortingCenterAddress;
    @BindView(R.id.tv_sorting_center_phone)
    TextView mTvSortingCenterPhone;

    private KindAdapter mKindAdapter;
    private WasteAdapter mWasteAdapter;

    /**
     * Top-level categories read by KindAdapter; each reply replaces the whole list.
     */
    private List<SortingCenterBean.DataBean> wasteListBig = new ArrayList<>();
    /**
     * Subcategories of the selected category, read by WasteAdapter; each reply replaces the whole
     * list.
     */
    private List<SortingCenterBean.DataBean> wasteListSmall = new ArrayList<>();
    /**
     * Service phone from the info reply; it stays null until that reply arrives.
     */
    private String mService_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_sorting_center);
        ButterKnife.bind(this);

        setToolBar(mToolbar, "我的分拣中心");

        // Both adapters exist before initData runs, so the reply callbacks can notify them.
        mRecyclerviewKind.setLayoutManager(new LinearLayoutManager(activity));
        mKindAdapter = new KindAdapter();
        mRecyclerviewKind.setAdapter(mKindAdapter);

        mRecyclerviewWaste.setLayoutManager(new LinearLayoutManager(activity));
        mWasteAdapter = new WasteAdapter();
        mRecyclerviewWaste.setAdapter(mWasteAdapter);

        initData();
    }

    private void initData() {
        //请求分拣中心信息
        RetrofitClient.setObservable(getNetApi().sortingCenterInfo())
                .subscribe(new FinalObserver<SortingCenterInfoBean>(activity) {
                    @Override
                    public void onSucces(SortingCenterInfoBean response) {
                        SortingCenterInfoBean.DataBean data = response.getData();
                        TextTool.setText(mTvSortingCenterName, data.getName());
                        TextTool.setText(mTvSortingCenterAddress, data.getAddress());
                        mService_phone = data.getService_phone();
                        TextTool.setText(mTvSortingCenterPhone, mService_phone);

                    }
                });

        //请求大类目列表，父类目id固定为0
        RetrofitClient.setObservable(getNetApi().sortingCenterCategoryList(0))
                .subscribe(new FinalObserver<SortingCenterBean>(activity) {
                    @Override
                    public void onSucces(SortingCenterBean response) {
                        wasteListBig.clear();
                        wasteListBig.addAll(response.getData());
                        mKindAdapter.notifyDataSetChanged();

                        //请求小类目列表
                        if (wasteListBig.size() > 0) {
                            int id = wasteListBig.get(0).getId();
                            // A category whose id is -1 gets no subcategory request, and the
                            // subcategory list keeps its previous contents.
                            if (id != -1) {
                                requestSmallCategoryData(id);
                            }
                        }
                    }
                });
    }

    /**
     * 请求小类目列表
     */
    public void requestSmallCategoryData(int big_id) {
        // Each call starts its own request, so replies can arrive in any order. For example,
        // tapping A and then B starts two requests, and only B's list ends up shown whichever
        // finishes last.
        LogManager.getLogger().e("小类目id:%s", big_id);
        RetrofitClient.setObservable(getNetApi().sortingCenterCategoryList(big_id))
                .subscribe(new FinalObserver<SortingCenterBean>(activity) {
                    @Override
                    public void onSucces(SortingCenterBean response) {
                        // A late reply for a category that is no longer selected is dropped.
                        if (wasteListBig.get(mKindAdapter.selectPostion).getId() != big_id) {
                            return;
                        }
                        // Replaced in place because WasteAdapter reads this same list object.
                        wasteListSmall.clear();
                        wasteListSmall.addAll(response.getData());
                        mWasteAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.iv_call_phone})
    public void onViewClicked() {
        // A missing or empty number shows an error instead of dialing; this also covers taps made
        // before the info reply has arrived.
        if (TextUtils.isEmpty(mService_phone)) {
            ToastTools.showToastError(12, "电话号码有误");
            return;
        }
        PhoneTool.callPhone(activity, mService_phone);
    }

    class KindAdapter extends RecyclerView.Adapter<KindAdapter.KindViewHolder> {

        /**
         * Index of the highlighted category, starting at 0; requestSmallCategoryData also reads it
         * to find the selected id.
         */
        private int selectPostion;

        @Override
        public KindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            KindViewHolder viewHolder = new KindViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemview_my_warehouse_kind, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(KindViewHolder holder, final int position) {
            // The listener is set again on every bind so it captures the row's current position.
            holder.setClickListener(position);
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return wasteListBig.size();
        }

        class KindViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvKindName;

            public KindViewHolder(View itemView) {
                super(itemView);
                tvKindName = (TextView) itemView.findViewById(R.id.tv_kind_name);
            }

            public void setClickListener(final int position) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Notifying the old index and then the new one rebinds both rows, so
                        // setData repaints them. For example, if row 0 is selected and row 2 is
                        // tapped, rows 0 and 2 redraw, with 2 highlighted.
                        notifyItemChanged(selectPostion);
                        selectPostion = position;
                        notifyItemChanged(selectPostion);

                        // The selection is updated before the request, so the reply's check
                        // compares against this category.
                        int big_id = wasteListBig.get(position).getId();
                        if (big_id != -1) {
                            requestSmallCategoryData(big_id);
                        }


                    }
                });
            }

            public void setData(int position) {
                // The highlight is decided on every bind, so a reused row view cannot keep a stale
                // selected look.
                setTextSelectStatus(tvKindName, position == selectPostion);
                TextTool.setText(tvKindName, wasteListBig.get(position).getName());
            }
        }

        /**
         * Selected rows get the main text color on white; the others get grey text on the bg
         * color.
         */
        public void setTextSelectStatus(TextView textView, boolean isSelect) {
            if (isSelect) {
                textView.setTextColor(ActivityCompat.getColor(activity, R.color.main));
                textView.setBackgroundColor(ActivityCompat.getColor(activity, R.color.white));
            } else {
                textView.setTextColor(ActivityCompat.getColor(activity, R.color.textGrey));
                textView.setBackgroundColor(ActivityCompat.getColor(activity, R.color.bg));
            }
        }
    }

    /**
     * Rows come from wasteListSmall; each holder's views are bound in its constructor.
     */
    class WasteAdapter extends RecyclerView.Adapter<WasteAdapter.WasteViewHolder> {

        @Override
        public WasteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WasteViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemview_my_sonting_center_waste, parent, false));
        }

        @Override
        public void onBindViewHolder(WasteViewHolder holder, int position) {
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return wasteListSmall.size();
        }

        class WasteViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_waste_name)
            TextView mTvWasteName;
            @BindView(R.id.tv_price)
            TextView mTvPrice;

            public WasteViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void setData(int position) {
                SortingCenterBean.DataBean dataBean = wasteListSmall.get(position);
                TextTool.setText(mTvWasteName, dataBean.getName());

                String money = dataBean.getSorting_price();
                // An empty or null price clears the text instead of showing the unit suffix alone;
                // otherwise the suffix is appended to the price string.
                if (TextUtils.isEmpty(money)) {
                    mTvPrice.setText("");
                } else {
                    TextTool.setText(mTvPrice, money + "绿叶币/斤");
                }

            }
        }
    }
}
