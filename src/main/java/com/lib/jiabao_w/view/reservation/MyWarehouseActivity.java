/*
 * Shows a warehouse as two linked lists: top-level waste categories on the left and, on the right,
 * the children of the selected category with their weights. Loading runs in a fixed order: the
 * category list arrives into wasteListBig first, then the warehouse weights into
 * mWarehouseWasteList, and only then is wasteListSmall filled for the selected category. Tapping
 * the edit label flips isEdit for every shown child. While editing, a weight field records its
 * value into modifyWasteList when it loses focus. Switching back sends any recorded values as one
 * request; on success they are merged into mWarehouseWasteList and the right list is rebuilt, and
 * on failure they are dropped.
 */
package com.lib.jiabao_w.view.reservation;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.BaseBean;
import com.lib.jiabao_w.model.bean.retrofit.MyWarehouseBean;
import com.lib.jiabao_w.model.bean.retrofit.WasteCategoryListBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.TextWatcherAdapter;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWarehouseActivity extends ToolBarActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview_kind)
    RecyclerView mRecyclerviewKind;
    @BindView(R.id.recyclerview_waste)
    RecyclerView mRecyclerviewWaste;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.et_request_focus)
    EditText mEtRequestFocus;
    @BindView(R.id.ll_myware_house)
    LinearLayout mLlMywareHouse;
    @BindView(R.id.empty_view)
    FrameLayout mEmptyView;

    /**
     * Shared edit mode; copied onto each child bean so that rows opened later in another category
     * show the same mode.
     */
    private boolean isEdit = false;
    /**
     * Top-level categories from the server, shown by KindAdapter; the selected one's children are
     * copied into wasteListSmall.
     */
    private List<WasteCategoryListBean.DataBean> wasteListBig = new ArrayList<>();
    /**
     * Children of the selected category, shown by WasteAdapter; the list is cleared and refilled
     * on each category change, so the beans it holds are the ones in wasteListBig.
     */
    private List<WasteCategoryListBean.DataBean.ChildBean> wasteListSmall = new ArrayList<>();
    /**
     * Edits not yet sent, keyed by child id; a second edit of the same child replaces the first.
     * The list is cleared after the send succeeds or fails.
     */
    private SparseArrayCompat<Float> modifyWasteList = new SparseArrayCompat<>();
    /**
     * Weights the server holds, keyed by second id; these override the weight a child bean arrived
     * with whenever a category is shown.
     */
    private SparseArrayCompat<Float> mWarehouseWasteList = new SparseArrayCompat<>();
    /**
     * Digits allowed after the decimal point in a weight field.
     */
    private int mDecimalNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_warehouse);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "我的仓库");
        initData();
        mRecyclerviewKind.setLayoutManager(new LinearLayoutManager(activity));
        mKindAdapter = new KindAdapter();
        mRecyclerviewKind.setAdapter(mKindAdapter);
        mRecyclerviewWaste.setLayoutManager(new LinearLayoutManager(activity));
        mWasteAdapter = new WasteAdapter();
        mRecyclerviewWaste.setAdapter(mWasteAdapter);
    }

    private void initData() {
        // First step of the loading chain; the warehouse request is started only from this success
        // callback, so weights are always applied to a loaded category list.
        RetrofitClient.setObservable(getNetApi().wasteCategoryList(0))
                .subscribe(new FinalObserver<WasteCategoryListBean>() {
                    @Override
                    public void onSucces(WasteCategoryListBean wasteCategoryListBean) {
                        LogManager.getLogger().e("WasteCategoryListBean:%s", wasteCategoryListBean);
                        wasteListBig.clear();
                        wasteListBig.addAll(wasteCategoryListBean.getData());
                        mKindAdapter.notifyDataSetChanged();
                        //一级分类的数据已经获取到了，再获取仓库的数据，默认显示第一个分类
                        getWarehouseWasteListAndSetSmallCategoryData(0);
                    }
                });
    }

    /**
     * Fills mWarehouseWasteList from the server; a later entry with the same second id replaces an
     * earlier one. A null or empty list leaves the map as it was, and the right list is still
     * filled.
     */
    private void getWarehouseWasteListAndSetSmallCategoryData(int position) {
        RetrofitClient.setObservable(getNetApi().myWareHouse())
                .subscribe(new FinalObserver<MyWarehouseBean>() {
                    @Override
                    public void onSucces(MyWarehouseBean myWarehouseBean) {
                        LogManager.getLogger().e("MyWarehouseBean:%s", myWarehouseBean);
                        List<MyWarehouseBean.DataBean.ListBean> list = myWarehouseBean.getData().getList();
                        if (list != null && !list.isEmpty()) {
                            //把仓库的数据存在一个数组里
                            for (MyWarehouseBean.DataBean.ListBean listBean : list) {
                                mWarehouseWasteList.put(listBean.getSecond_id(), listBean.getMy_weight());
                            }
                        }
                        // A category tapped while this was loading stays the one shown.
                        requestSmallCategoryData(mKindAdapter.getSelectPostion());
                    }
                });
    }

    private KindAdapter mKindAdapter;

    /**
     * Replaces the right-hand list with the children of the category at position, then writes any
     * stored weights into those child beans. Children with no stored weight keep the weight they
     * arrived with. Every child takes the current edit mode, so a category opened while editing
     * shows its fields, and one opened after done shows weights.
     */
    public void requestSmallCategoryData(int position) {
        // The position must index into wasteListBig, which holds only after the category request
        // has succeeded.
        wasteListSmall.clear();
        wasteListSmall.addAll(wasteListBig.get(position).getChild());
        //内部赋值
        for (WasteCategoryListBean.DataBean.ChildBean childBean : wasteListSmall) {
            Float storedWeight = mWarehouseWasteList.get(childBean.getId());
            if (storedWeight != null) {
                childBean.setWeight(storedWeight);
            }
            childBean.setEditStatus(isEdit);
        }
        mWasteAdapter.notifyDataSetChanged();
    }

    /**
     * 点击 编辑或完成
     */
    @OnClick(R.id.tv_edit)
    public void onClick() {
        // Both branches update every shown child bean; the rows are redrawn by the notify call at
        // the end of this method.
        isEdit = !isEdit;
        if (isEdit) {
            mTvEdit.setText("完成");
            for (int i = 0; i < wasteListSmall.size(); i++) {
                wasteListSmall.get(i).setEditStatus(true);
            }
        } else {
            LogManager.getLogger().e("asdfsdfsdfsd");
            // Moving focus to this field takes it from the weight field being typed in, whose
            // focus listener then records the last value before modifyWasteList is read below.
            mEtRequestFocus.requestFocus();
            mTvEdit.setText("编辑");
            for (int i = 0; i < wasteListSmall.size(); i++) {
                wasteListSmall.get(i).setEditStatus(false);
            }
            // Each pending edit becomes one form entry; for example, child 12 set to 5.0 gives key
            // "category[0]" with value {"second_id":12,"my_weight":5.0}.
            HashMap<String, Object> params = new HashMap<>();
            for (int i = 0; i < modifyWasteList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("second_id", modifyWasteList.keyAt(i));
                    jsonObject.put("my_weight", modifyWasteList.valueAt(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastTools.showToastError(15, new Exception("我的仓库，编辑废品数量异常:" + e.toString()));
                    // A failed entry stops the whole send, and the pending edits stay in the map.
                    return;
                }
                params.put("category[" + i + "]", jsonObject.toString());
            }
            LogManager.getLogger().e("params:%s", params);
            // With no pending edits nothing is sent; the rows still switch back to showing
            // weights.
            if (params.size() > 0) {
                RetrofitClient.setObservable(getNetApi().warehouseModifyWaste(params))
                        .subscribe(new FinalObserver<BaseBean>(activity) {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                super.onNext(baseBean);
                                LogManager.getLogger().e("仓库修改:%s", baseBean);
                            }

                            @Override
                            public void onSucces(BaseBean baseBean) {
                                ToastTools.showToast("修改成功");
                                // Merging before the rebuild means the rebuilt children take the
                                // new weights from mWarehouseWasteList.
                                for (int i = 0; i < modifyWasteList.size(); i++) {
                                    int key = modifyWasteList.keyAt(i);
                                    mWarehouseWasteList.put(key, modifyWasteList.valueAt(i));
                                }
                                requestSmallCategoryData(mKindAdapter.getSelectPostion());
                                modifyWasteList.clear();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                super.onFail(e);
                                // Dropped edits are not retried; the rows keep the weights they
                                // had before editing.
                                modifyWasteList.clear();
                                LogManager.getLogger().e("仓库修改:%s", e);
                            }
                        });
            }
        }
        // Rebinding every row applies the new edit status, swapping the edit and display layouts.
        mWasteAdapter.notifyDataSetChanged();
    }

    private WasteAdapter mWasteAdapter;

    class WasteAdapter extends RecyclerView.Adapter<WasteAdapter.WasteViewHolder> {

        @Override
        public WasteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WasteViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemview_my_warehouse_waste02, parent, false));
        }

        @Override
        public void onBindViewHolder(WasteViewHolder holder, int position) {
            // setData runs before the new watcher is attached, so its setText is seen only by the
            // previous bind's watcher, if any. That watcher sets the length limit for the new
            // text; for example, "3.0" gets a limit of 3.
            holder.setViewVisible(position);
            holder.setData(position);
            holder.setClickAndFocusListener(position);
        }

        @Override
        public int getItemCount() {
            return wasteListSmall.size();
        }

        class WasteViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_edit)
            LinearLayout mLlEdit;
            @BindView(R.id.ll_not_edit)
            LinearLayout mLlNotEdit;
            @BindView(R.id.tv_waaste_name)
            TextView mTvWaasteName;
            @BindView(R.id.tv_weight)
            TextView mTvWeight;
            @BindView(R.id.tv_waste_name)
            TextView mTvWasteName;
            @BindView(R.id.et_weight)
            EditText mEtWeight;

            public WasteViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * The weight field's text watcher; each bind removes the previous one before adding
             * its own, so they do not pile up on a reused row.
             */
            private TextWatcherAdapter mWeightWatcher;

            /**
             * The child bean is captured at bind time, so the listeners act on whatever child this
             * row showed when it was last bound.
             */
            public void setClickAndFocusListener(int position) {
                WasteCategoryListBean.DataBean.ChildBean childBean = wasteListSmall.get(position);
                mEtWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        LogManager.getLogger().e("hasFocus:%s", b);
                        String et = mEtWeight.getText().toString();
                        // A value is recorded only when focus leaves a field holding a number.
                        if (!b && !TextUtils.isEmpty(et)) {
                            //当焦点改变的时候记录仓库修改数据
                            float f;
                            try {
                                f = Float.parseFloat(et);
                            } catch (NumberFormatException e) {
                                // Text that is no number, such as a lone ".", is skipped like an
                                // empty field.
                                return;
                            }
                            // Only a strictly larger weight is recorded. For example, with a
                            // stored 3.0, typing 5 records 5.0, while typing 3 or 2 only shows the
                            // warning toast.
                            if (f > childBean.getWeight()) {
                                modifyWasteList.put(childBean.getId(), f);
                                LogManager.getLogger().e("modifyWasteList:%s", modifyWasteList);
                            } else
                                ToastTools.showToast("你填写的重量小于订单中的数量，将不会修改成功");
                        }
                    }
                });
                mEtWeight.removeTextChangedListener(mWeightWatcher);
                mWeightWatcher = new TextWatcherAdapter() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Clearing the field leaves the last length limit in place; it is reset
                        // when the next text is typed.
                        if (charSequence.length() > 0) {
                            LogManager.getLogger().e("charSequence:%s", charSequence);
                            String text = charSequence.toString();
                            if (text.contains(".")) {
                                InputFilter[] filters = new InputFilter[1];
                                // For example, "12.3" has its point at index 2, giving a limit of
                                // 2 + 1 + 1 = 4 characters, so a second decimal digit is refused.
                                int length = text.indexOf(".") + mDecimalNumber + 1;
                                filters[0] = new InputFilter.LengthFilter(length);
                                mEtWeight.setFilters(filters);
                            } else {
                                // Without a point a whole number of any length may be typed.
                                mEtWeight.setFilters(new InputFilter[0]);
                            }
                        }
                    }
                };
                this.mEtWeight.addTextChangedListener(mWeightWatcher);
            }

            /**
             * Exactly one of the two layouts is visible, chosen by the bean's edit status.
             */
            public void setViewVisible(int position) {
                WasteCategoryListBean.DataBean.ChildBean childBean = wasteListSmall.get(position);
                mLlEdit.setVisibility(childBean.isEditStatus() ? View.VISIBLE : View.GONE);
                mLlNotEdit.setVisibility(!childBean.isEditStatus() ? View.VISIBLE : View.GONE);
            }

            public void setData(int position) {
                WasteCategoryListBean.DataBean.ChildBean childBean = wasteListSmall.get(position);
                TextTool.setText(mTvWaasteName, childBean.getName());
                TextTool.setText(mTvWasteName, childBean.getName());
                // The display row shows the float's string form followed by the unit, for example
                // "3.0斤".
                TextTool.setText(mTvWeight, childBean.getWeight() + "斤");
                float value = childBean.getWeight();
                // The float is shown as its string form, so 3f becomes "3.0". The length limit of
                // the row's previous text is dropped first, so it cannot cut this one short.
                mEtWeight.setFilters(new InputFilter[0]);
                mEtWeight.setText(value + "");
            }
        }

    }

    class KindAdapter extends RecyclerView.Adapter<KindAdapter.KindViewHolder> {

        /**
         * Starts at 0, matching the first category that loading shows by default.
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

            public KindViewHolder(View itemView) {
                super(itemView);
                tvKindName = itemView.findViewById(R.id.tv_kind_name);
            }

            public void setClickListener(int position) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both the old and the new row are rebound so that the highlight moves;
                        // then the right list is refilled for the tapped position.
                        notifyItemChanged(selectPostion);
                        selectPostion = position;
                        notifyItemChanged(position);
                        requestSmallCategoryData(position);
                    }
                });
            }

            public void setData(int position) {
                // The colours are set on every bind, because a recycled row may still carry the
                // other state.
                setTextSelectStatus(tvKindName, position == selectPostion);
                WasteCategoryListBean.DataBean dataBean = wasteListBig.get(position);
                TextTool.setText(tvKindName, dataBean.getName());
            }
        }

        public void setTextSelectStatus(TextView v, boolean isSelect) {
            if (isSelect) {
                v.setTextColor(ActivityCompat.getColor(activity, R.color.main));
                v.setBackgroundColor(ActivityCompat.getColor(activity, R.color.white));
            } else {
                v.setTextColor(ActivityCompat.getColor(activity, R.color.textGrey));
                v.setBackgroundColor(ActivityCompat.getColor(activity, R.color.bg));
            }
        }
    }
}
