/*
 * Lets the user edit the large-item list of an order: the list passed in the intent is shown as
 * counts against waste kinds loaded from the network, and it is returned on save. The left list
 * shows the kinds from the first request. Clicking one requests its sub-kinds into the right list,
 * and setListData then copies each sub-kind's count from the edited list, matching the sub-kind id
 * against an entry's second id. The plus and minus buttons change both the shown count and the
 * edited list. Reset replaces the edited list with fresh copies of the originals, and save sends
 * the edited list back as the activity result.
 */
package com.lib.jiabao_w.view.large;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.LargeDoorOrderDetailBean;
import com.lib.jiabao_w.model.bean.retrofit.LargeWasteKindBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.view.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModifyLargeWasteMoreActivity extends ToolBarActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview_big_kind)
    RecyclerView mRecyclerviewBigKind;//左边大类加减物品列表
    @BindView(R.id.recyclerview_small_kind)
    RecyclerView mRecyclerviewSmallKind;//右边小类加减物品

    //存储分类,在左边大类中调用
    private List<LargeWasteKindBean.DataBean> wasteListBig = new ArrayList<>();
    //存储所选大类下的小类信息 在右边小类中调用
    private List<LargeWasteKindBean.DataBean> wasteListSmall = new ArrayList<>();
    //右边小类所属大类的位置,新加的废品用它的名称作first_name
    private int smallKindPosition;

    private BigKindAdapter mBigKindAdapter;
    private SmallKindAdapter mSmallKindAdapter;

    //传递过来的数据
    ArrayList<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> realWasteList = new ArrayList<>();
    /**
     * Holds the very objects from the intent and is never edited here, so reset can copy from it
     * any number of times.
     */
    ArrayList<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> originalWasteList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_large_waste_more);
        ButterKnife.bind(this);

        setToolBar(mToolbar, "修改大件");

        // The extra must be present: for a null list the parcel copy comes back null, and addAll
        // then throws.
        ArrayList<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> wasteList = getIntent().getParcelableArrayListExtra(LargeDoorPayOrderActivity.WASTE_LIST);
        //传递两个值,用于复位操作
        //RealWasteList存的是副本,对其中元素的修改不会影响到OriginalWasteList
        realWasteList.addAll(copyOf(wasteList));
        originalWasteList.addAll(wasteList);


        //初始化大分类recyclerview
        mRecyclerviewBigKind.setLayoutManager(new LinearLayoutManager(activity));
        // Both adapters exist before initData runs, because its callbacks call
        // notifyDataSetChanged on them.
        mBigKindAdapter = new BigKindAdapter();
        mRecyclerviewBigKind.setAdapter(mBigKindAdapter);
        //初始化小分类recyclerview
        mRecyclerviewSmallKind.setLayoutManager(new LinearLayoutManager(activity));
        mSmallKindAdapter = new SmallKindAdapter();
        mRecyclerviewSmallKind.setAdapter(mSmallKindAdapter);
        //请求数据
        initData();
    }

    /**
     * Fills the left list with the kinds returned for the argument "0", then loads the sub-kinds
     * of the first kind. An empty result leaves the right list as it was, and a first kind with id
     * -1 triggers no sub-request.
     */
    private void initData() {
        RetrofitClient.setObservable(getNetApi().getLargeWasteKind("0"))
                .subscribe(new FinalObserver<LargeWasteKindBean>(activity) {
                    @Override
                    public void onSucces(LargeWasteKindBean bean) {
                        wasteListBig.clear();
                        wasteListBig.addAll(bean.getData());
                        mBigKindAdapter.notifyDataSetChanged();
                        //默认点击第一类
                        if (wasteListBig.size() > 0) {
                            int id = wasteListBig.get(0).getId();
                            if (id != -1)
                                requestSmallCategoryData(id);
                        }
                    }
                });
    }

    @OnClick({R.id.tv_reset, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Copies again instead of reusing the originals, so later edits still leave
            // originalWasteList untouched. setListData recomputes every shown count from the reset
            // list, and only the right list is redrawn because the left one shows no counts.
            case R.id.tv_reset://复位
                realWasteList.clear();
                realWasteList.addAll(copyOf(originalWasteList));
                LogManager.getLogger().e("wasteListSmall:%s",wasteListSmall);
                setListData();
                LogManager.getLogger().e("wasteListSmall:%s",wasteListSmall);
                mSmallKindAdapter.notifyDataSetChanged();
                break;
            // Returns the edited list under the same key it arrived with. Leaving the screen any
            // other way sets no result here.
            case R.id.tv_save://保存
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(LargeDoorPayOrderActivity.WASTE_LIST, realWasteList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    /**
     * Adapter for the left list: its rows come from wasteListBig, and the row at selectPostion is
     * drawn as selected.
     */
    class BigKindAdapter extends RecyclerView.Adapter<BigKindAdapter.KindViewHolder> {

        /**
         * Starts at 0 to match the category loaded in initData. requestSmallCategoryData reads it
         * to know which category the right list belongs to.
         */
        private int selectPostion;

        public int getSelectPostion() {
            return selectPostion;
        }

        @Override
        public KindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KindViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemview_my_warehouse_kind, parent, false));
        }

        @Override
        public void onBindViewHolder(KindViewHolder holder, int position) {
            holder.setClickListener(position);
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return wasteListBig.size();
        }

        class KindViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvKindName;

            public KindViewHolder(View view) {
                super(view);
                tvKindName = (TextView) view.findViewById(R.id.tv_kind_name);
            }

            public void setClickListener(final int position) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //刷新之前选取的值
                        notifyItemChanged(selectPostion);
                        // Must be set before requestSmallCategoryData runs, because that method
                        // reads it to know which category the answer belongs to. The notify calls
                        // on either side redraw the old row and the new row.
                        selectPostion = position;
                        //刷新选择值前将改变
                        notifyItemChanged(position);
                        int id = wasteListBig.get(position).getId();

                        // A kind with id -1 is still highlighted but loads no sub-kinds, so the
                        // right list keeps what it showed before.
                        if (id != -1)
                            requestSmallCategoryData(id);
                    }
                });
            }

            public void setData(int position) {
                //根据选的位置判断颜色
                setTextSelectStatus(tvKindName, position == selectPostion);
                LargeWasteKindBean.DataBean dataBean = wasteListBig.get(position);
                TextTool.setText(tvKindName, dataBean.getName());
            }
        }

        /**
         * Selected rows get main-coloured text on white, and all others get grey text on the bg
         * colour. Every bind sets both colours, because recycled views keep the colours they were
         * last given.
         */
        public void setTextSelectStatus(TextView textView, boolean select) {
            if (select) {
                textView.setTextColor(ActivityCompat.getColor(activity, R.color.main));
                textView.setBackgroundColor(ActivityCompat.getColor(activity, R.color.white));
            } else {
                textView.setTextColor(ActivityCompat.getColor(activity, R.color.textGrey));
                textView.setBackgroundColor(ActivityCompat.getColor(activity, R.color.bg));
            }
        }
    }

    /**
     * The selected position is read when the request starts, not when the answer arrives. It is
     * stored in smallKindPosition only on success, together with the new sub-kinds, so new entries
     * take their first_name from the category whose sub-kinds are shown. The counts are filled by
     * setListData before the right list redraws.
     */
    private void requestSmallCategoryData(int categoryId) {
        final int position = mBigKindAdapter.getSelectPostion();
        RetrofitClient.setObservable(getNetApi().getLargeWasteKind(categoryId + ""))
                .subscribe(new FinalObserver<LargeWasteKindBean>(activity) {
                    @Override
                    public void onSucces(LargeWasteKindBean bean) {
                        wasteListSmall.clear();
                        wasteListSmall.addAll(bean.getData());
                        smallKindPosition = position;
                        setListData();
                        mSmallKindAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Copies of the items (through their parcel), so that editing them leaves the originals as
     * they were.
     */
    private static ArrayList<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> copyOf(List<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> list) {
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(list);
        // The parcel must be rewound here, because reading otherwise starts after the data just
        // written.
        parcel.setDataPosition(0);
        ArrayList<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> copy = parcel.createTypedArrayList(LargeDoorOrderDetailBean.DataBean.ScrapInfoBean.CREATOR);
        parcel.recycle();
        return copy;
    }

    //根据已选废品设置小类的数量
    public void setListData() {
        // Every sub-kind gets a count on each pass, 0 when no entry matches, so counts left from
        // an earlier state are overwritten. Example: the edited list holds second id 7 with weight
        // 2, so sub-kind 7 shows 2 and sub-kind 8 shows 0.
        for (LargeWasteKindBean.DataBean datas : wasteListSmall) {
            LargeDoorOrderDetailBean.DataBean.ScrapInfoBean wasteBean = findWaste(datas.getId());
            if (wasteBean != null) {
                datas.setWasteCount(wasteBean.getWeight());
            } else {
                datas.setWasteCount(0);
            }

        }
    }

    //根据Id寻找相应的废品
    public LargeDoorOrderDetailBean.DataBean.ScrapInfoBean findWaste(int secondId) {
        // Searches the list in order. The first entry with that second id wins, and null means the
        // kind is not in the edited list.
        for (LargeDoorOrderDetailBean.DataBean.ScrapInfoBean scrapInfoBeans : realWasteList) {
            if (scrapInfoBeans.getSecond_id() == secondId) {
                return scrapInfoBeans;
            }
        }
        return null;
    }

    //在真正的废品列表删除一类物品
    public void deleteRealWaste(int secondId) {
        // Removing through the iterator is what allows removal during the loop. Every entry with
        // that second id is removed, not just the first.
        Iterator<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> iterator = realWasteList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getSecond_id() == secondId) {
                iterator.remove();
            }
        }
    }

    //物品数量加一
    public void addCountRealWaste(LargeWasteKindBean.DataBean dataBean) {
        // Adds one to the weight of every entry whose second id equals the sub-kind id. When none
        // matches, it appends a new entry with weight 1. That entry takes its name and guidance
        // price from the sub-kind and its first_name from the category at smallKindPosition.
        // Example: two plus clicks on a kind not yet listed first create the entry with weight 1,
        // then raise it to 2.
        Iterator<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> iterator = realWasteList.iterator();
        boolean isExist = false;
        while (iterator.hasNext()) {
            LargeDoorOrderDetailBean.DataBean.ScrapInfoBean scrapInfoBeans = iterator.next();
            if (scrapInfoBeans.getSecond_id() == dataBean.getId()) {
                isExist = true;
                scrapInfoBeans.setWeight(scrapInfoBeans.getWeight() + 1);
            }
        }
        if (!isExist) {
            LargeDoorOrderDetailBean.DataBean.ScrapInfoBean scrapInfoBean = new LargeDoorOrderDetailBean.DataBean.ScrapInfoBean();
            scrapInfoBean.setWeight(1);
            scrapInfoBean.setSecond_id(dataBean.getId());
            scrapInfoBean.setSecond_name(dataBean.getName());
            scrapInfoBean.setFirst_name(wasteListBig.get(smallKindPosition).getName());
            scrapInfoBean.setPrice(dataBean.getGuidance_price());
            realWasteList.add(scrapInfoBean);
        }
    }

    /**
     * Lowers the weight of every matching entry by one and removes nothing. When the shown count
     * is 1, the minus handler calls deleteRealWaste instead.
     */
    public void substractCountRealWaste(int secondId) {
        Iterator<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> iterator = realWasteList.iterator();
        while (iterator.hasNext()) {
            LargeDoorOrderDetailBean.DataBean.ScrapInfoBean scrapInfoBeans = iterator.next();
            if (scrapInfoBeans.getSecond_id() == secondId) {
                scrapInfoBeans.setWeight(scrapInfoBeans.getWeight() - 1);
            }
        }
    }

    /**
     * Adapter for the right list: one row per sub-kind in wasteListSmall. The count is kept on the
     * sub-kind itself, by setListData and by the click handlers.
     */
    class SmallKindAdapter extends RecyclerView.Adapter<SmallKindAdapter.WasteViewHolder> {
        @Override
        public WasteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WasteViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.itemview_my_warehouse_waste_type3, parent, false));
        }

        @Override
        public void onBindViewHolder(WasteViewHolder holder, int position) {
            holder.setClickListener(position);
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return wasteListSmall.size();
        }

        class WasteViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_waste_name)
            TextView mTvWasteName;
            @BindView(R.id.iv_substract)
            ImageView mIvSubstract;
            @BindView(R.id.tv_count)
            TextView mTvCount;
            @BindView(R.id.iv_plus)
            ImageView mIvPlus;
            @BindView(R.id.ll_edit)
            LinearLayout mLlEdit;
            @BindView(R.id.imageView2)
            ImageView mImageView2;


            public WasteViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            public void setClickListener(final int position) {
                // The captured bean lets both handlers change its shown count and the edited list
                // together, and then redraw only this row.
                final LargeWasteKindBean.DataBean bean = wasteListSmall.get(position);
                mIvSubstract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = bean.getWasteCount();
                        // At a shown count of 1 the entry is removed rather than left at weight 0.
                        // Above 1, its weight drops by one.
                        if (count == 1) {
                            deleteRealWaste(bean.getId());
                        } else {
                            substractCountRealWaste(bean.getId());
                        }
                        //显示在recyclerview的数据
                        count -= 1;
                        // The shown count never goes below 0. Example: 3 becomes 2; 1 becomes 0
                        // and the entry is gone; from 0 the row still shows 0.
                        count = count < 0 ? 0 : count;
                        bean.setWasteCount(count);
                        notifyItemChanged(position);
                        LogManager.getLogger().e("realWasteList:%s", realWasteList);
                    }
                });
                mIvPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = bean.getWasteCount();
                        count += 1;
                        bean.setWasteCount(count);
                        // The shown count and the entry weight each rise by one, and the first
                        // click on an unlisted kind creates its entry.
                        addCountRealWaste(bean);
                        notifyItemChanged(position);
                        LogManager.getLogger().e("realWasteList:%s", realWasteList);
                    }
                });
            }

            /**
             * Reads only the count stored on the sub-kind, never the edited list, so setListData
             * must run before a full redraw.
             */
            public void setData(int position) {
                LargeWasteKindBean.DataBean bean = wasteListSmall.get(position);
                TextTool.setText(mTvWasteName, bean.getName());
                TextTool.setText(mTvCount, bean.getWasteCount() + "");
            }
        }


    }

}
