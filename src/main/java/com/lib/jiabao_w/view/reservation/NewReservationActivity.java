/*
 * Lets the user build a new reservation. It loads bookable days and their time periods from the
 * server and offers them in a bottom popup with two linked pickers. Waste items returned by the
 * selection screen go into a swipe-to-delete list with a running total. The item list wasteList
 * and the time text in mTvTime are the shared state, and each change to either rechecks
 * isDataComplete to enable the submit button. Submitting checks that the chosen time has not
 * passed, posts the items, prints a text block and barcode for each returned print entry, then
 * closes the screen.
 */
package com.lib.jiabao_w.view.reservation;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.ReservationTimeListBean;
import com.lib.jiabao_w.model.bean.retrofit.SortingCenterWastePriceBean;
import com.lib.jiabao_w.model.bean.retrofit.SortingSubscribeBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.AidlUtil;
import com.lib.jiabao_w.utils.BigDecimalTool;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.NumberTool;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.recovery.SortingWasteRecoveryActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewReservationActivity extends ToolBarActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview_waste)
    SwipeMenuRecyclerView mRecyclerviewWaste;
    @BindView(R.id.ll_select_time)
    LinearLayout mLlSelectTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_waste)
    TextView tv_waste;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.tv_new_reservation)
    TextView mTvNewReservation;
    @BindView(R.id.ll_waste_list)
    LinearLayout ll_waste_list;
    private SelectTime mSelectTime;
    private String mYearMonthDay;
    private String mHour;
    private PopupWindow parentpopupWindow;
    WasteAdapter wasteAdapter;
    /**
     * Selected items in display order; wasteAdapter is constructed over this list, so removing
     * from it and then notifying the adapter keeps rows and data in step.
     */
    private List<SortingCenterWastePriceBean.DataBean.ListBean.ChildBean> wasteList = new ArrayList<>();
    /**
     * Days from the time list request; the day picker's index is an index into this list, and the
     * chosen day's periods feed the hour picker.
     */
    public List<ReservationTimeListBean.DataBean> dataList = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_reservation);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "新增预约");
        /*添加滑动删除*/
        mRecyclerviewWaste.setLayoutManager(new LinearLayoutManager(activity));// 布局管理器。
        mRecyclerviewWaste.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerviewWaste.setSwipeMenuItemClickListener(mMenuItemClickListener);
        wasteAdapter = new WasteAdapter(wasteList);
        mRecyclerviewWaste.setAdapter(wasteAdapter);
        // Time data arrives asynchronously, so the time popup cannot open until the request
        // succeeds.
        initData();


    }

    /**
     * Requires at least one item and a trimmed time text longer than 3 characters; an empty list
     * gives false whatever the time text says.
     */
    public boolean isDataComplete() {
        boolean isComplete = wasteList != null && wasteList.size() > 0;
        return isComplete && (mTvTime.getText().toString().trim().length() > 3);
    }

    private void initData() {
        // Appends the returned days to dataList; a null or empty result leaves dataList empty,
        // shows an error toast with code 22, and setTimeChoose then returns without opening
        // anything.
        RetrofitClient.setObservable(getNetApi().getReservationTimeList()).subscribe(new FinalObserver<ReservationTimeListBean>(this) {
            @Override
            public void onSucces(ReservationTimeListBean reservationTimeListBean) {

                LogManager.getLogger().e("ReservationTimeListBean:" + "%s", reservationTimeListBean);
                List<ReservationTimeListBean.DataBean> data = reservationTimeListBean.getData();
                if (data != null && !data.isEmpty())
                    dataList.addAll(data);
                else
                    ToastTools.showToastError(22, "返回时间段数据有问题:" + reservationTimeListBean.toString());
            }
        });
    }


    /*左右侧滑菜单*/
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(NewReservationActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Only a right menu is built, holding a single delete item dp_70 wide and as tall as
            // the row.
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /*菜单点击监听。*/
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // The backing list must change before notifyItemRemoved, so that the adapter's
                // count already matches when the removal is announced.
                wasteList.remove(adapterPosition);
                // Hides the list section once the last item is gone.
                if (wasteList.size() <= 0) {
                    ll_waste_list.setVisibility(View.GONE);
                }
                wasteAdapter.notifyItemRemoved(adapterPosition);
                // The total is rebuilt from scratch over the remaining items as price × count;
                // e.g. items priced 2.5 with count 4 and 1 with count 3 sum to 13.
                BigDecimal sum = BigDecimal.ZERO;
                for (SortingCenterWastePriceBean.DataBean.ListBean.ChildBean c : wasteList) {
                    sum = sum.add(BigDecimalTool.multiply(c.getSorting_default_price(), c.getWasteCount()));
                }
                if (wasteList.size() <= 0) {
                    tv_waste.setText("请选择");
                } else {
                    tv_waste.setText("共" + wasteList.size() + "件");
                }
                tv_order_amount.setText(NumberTool.getNumberKeepOne(sum.toString()) + "绿叶币");
                // Rechecked here because the last item may have gone.
                mTvNewReservation.setEnabled(isDataComplete());
            } else if (direction == SwipeMenuRecyclerView.LEFT_DIRECTION) {
                Toast.makeText(NewReservationActivity.this, "list第" + adapterPosition + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            }
        }
    };


    @OnClick({R.id.ll_select_time, R.id.ll_select_waste, R.id.tv_new_reservation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_time:
                setTimeChoose();
                break;
            case R.id.ll_select_waste:
                // Request code 0; onActivityResult appends any returned list without checking this
                // code.
                startActivityForResult(new Intent(NewReservationActivity.this, SortingWasteRecoveryActivity.class), 0);
                break;
            case R.id.tv_new_reservation:
                // The time text is day, space, then period; the first 11 characters and everything
                // from index 17 are joined and must parse as yyyy-MM-dd HH:mm, so the day must
                // take 10 characters and the text from index 17 must be an HH:mm time, while
                // characters 11–16 are skipped.
                String startTime = mTvTime.getText().toString().trim().substring(0, 11);
                String endTime = mTvTime.getText().toString().trim().substring(17);
                String date = startTime.concat(endTime);
                long today = System.currentTimeMillis();
                long selectTime = getTime(date);
                // A chosen time already in the past only shows the expired message, and nothing is
                // sent.
                if (today > selectTime) {
                    Toast.makeText(activity, getResources().getString(R.string.current_time_has_expired), Toast.LENGTH_SHORT).show();
                } else {
                    newReservation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses in the device's default time zone into epoch milliseconds, which is the same scale as
     * System.currentTimeMillis.
     */
    public long getTime(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d1 = null;
        try {
            d1 = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d1.getTime();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen, for instance from the waste selection screen, closes a popup
        // left open; its dismiss listener then restores the window alpha.
        if (parentpopupWindow != null) {
            parentpopupWindow.dismiss();
        }

    }

    /**
     * Changes the alpha of this whole window; 0.7 dims it while the time popup is open, and 1
     * restores it.
     */
    public void backgroundAlpha(double alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = (float) alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Opens a new bottom popup each time. The day picker lists every day, and the hour picker
     * starts with the first day's periods. Nothing opens while there are no days to pick.
     */
    private void setTimeChoose() {
        if (dataList.isEmpty()) {
            return;
        }
        backgroundAlpha(0.7);
        // Creates and shows the popup and stores it in parentpopupWindow, which the listeners
        // below dismiss, so this call must come before them.
        View view = getParentPopuwindow();

        TextView txtCancel = (TextView) view.findViewById(R.id.txtCancel);
        TextView txtConfirm = (TextView) view.findViewById(R.id.txtConfirm);
        TextView txtChooseTitle = (TextView) view.findViewById(R.id.txtChooseTitle);
        NumberPickerView pickerDay = (NumberPickerView) view.findViewById(R.id.pickerDay);

        NumberPickerView pickerHour = (NumberPickerView) view.findViewById(R.id.pickerHour);

        txtChooseTitle.setText(R.string.amend);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentpopupWindow.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds day + space + period from each picker's current index; this string is
                // what onClick later slices and what newReservation sends.
                mTvTime.setText(pickerDay.getDisplayedValues()[pickerDay.getValue()].concat(" ").concat(pickerHour.getDisplayedValues()[pickerHour.getValue()]));
                mTvTime.setTextColor(getResources().getColor(R.color.color_1E1E1E));
                parentpopupWindow.dismiss();
                // Rechecks completeness now that a time exists, since the item list may already be
                // filled.
                mTvNewReservation.setEnabled(isDataComplete());
            }
        });


        String[] displayedDay = new String[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            displayedDay[i] = dataList.get(i).getDay();
        }
        if (displayedDay.length > 0)
            pickerDay.refreshByNewDisplayedValues(displayedDay);

        List<String> periods = dataList.get(0).getPeriods();
        String[] displayedHour = periods.toArray(new String[periods.size()]);
        pickerHour.refreshByNewDisplayedValues(displayedHour);

        pickerDay.setOnValueChangeListenerInScrolling(new NumberPickerView.OnValueChangeListenerInScrolling() {
            @Override
            public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {

                // newVal indexes dataList in the same order that displayedDay was filled, so the
                // hour picker shows the periods of the day under the cursor, even while scrolling.
                List<String> periods = dataList.get(newVal).getPeriods();
                String[] displayedHour = periods.toArray(new String[periods.size()]);
                pickerHour.refreshByNewDisplayedValues(displayedHour);

            }
        });


        // Restores full brightness however the popup closes: cancel, confirm, a touch outside it,
        // or onResume.
        parentpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
    }

    private int size = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data is handled, whatever requestCode or resultCode it has; items
        // are appended, so picking the same kind twice gives two rows.
        if (data != null) {
            ArrayList<SortingCenterWastePriceBean.DataBean.ListBean.ChildBean> arrayListExtra = data.getParcelableArrayListExtra("waste_list");
            ll_waste_list.setVisibility(View.VISIBLE);
            wasteList.addAll(arrayListExtra);
            size = wasteList.size();
            tv_waste.setText("共" + wasteList.size() + "件");
            // Same total as after a swipe delete: price × count summed over old and new items
            // together.
            BigDecimal sum = BigDecimal.ZERO;
            for (SortingCenterWastePriceBean.DataBean.ListBean.ChildBean c : wasteList) {
                sum = sum.add(BigDecimalTool.multiply(c.getSorting_default_price(), c.getWasteCount()));

            }
            tv_order_amount.setText(NumberTool.getNumberKeepOne(sum.toString()) + "绿叶币");
            // Hands the adapter the same list so that every row is redrawn, including the appended
            // ones.
            wasteAdapter.setNewData(wasteList);
            mTvNewReservation.setEnabled(isDataComplete());
        }
    }

    private void newReservation() {
        // Each item becomes a form entry keyed category[i], whose value is a JSON string with
        // second_id and weight; e.g. two items give category[0] and category[1]. An item whose
        // JSON cannot be built is skipped, and its index is left out.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        for (int i = 0; i < wasteList.size(); i++) {
            SortingCenterWastePriceBean.DataBean.ListBean.ChildBean childBean = wasteList.get(i);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("second_id", childBean.getId());
                jsonObject.put("weight", childBean.getWasteCount());
                stringObjectHashMap.put("category[" + i + "]", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Sends the trimmed time text exactly as shown in mTvTime, together with the item map.
        RetrofitClient.setObservable(getNetApi().newReservation(mTvTime.getText().toString().trim(), stringObjectHashMap)).subscribe(new FinalObserver<SortingSubscribeBean>(activity) {
            @Override
            public void onSucces(SortingSubscribeBean sortingSubscribeBean) {
                ToastTools.showToast("预约成功");
                sortingSubscribeBean.getData().getPrints();
                // Each print entry produces one text block followed by its barcode; the screen
                // closes after success whether or not anything was printed.
                if (sortingSubscribeBean.getData().getPrints() != null && sortingSubscribeBean.getData().getPrints().size() > 0) {
                    for (int i = 0; i < sortingSubscribeBean.getData().getPrints().size(); i++) {
                        String content = "　回收点：" + sortingSubscribeBean.getData().getPrints().get(i).getRecycling_name()
                                + "\n　种类：" + sortingSubscribeBean.getData().getPrints().get(i).getWaste_name()
                                + "\n　重量：" + sortingSubscribeBean.getData().getPrints().get(i).getWeight() + "斤";
                        AidlUtil.getInstance().printText(content, 24, true, true);
                        printBarCode(sortingSubscribeBean.getData().getPrints().get(i).getId());
                    }
                }
                finish();
            }


        });
    }

    /**
     * 打印条形码，内容左侧补零至13位
     *
     * @param content 内容
     */
    private void printBarCode(String content) {
        // Example: id 42 has 2 characters, so the loop adds 11 zeros and prints 0000000000042; an
        // id of 13 or more characters is printed unchanged, and an empty id prints nothing.
        if (content.length() > 0) {
            String m = "";
            for (int i = 0; i < 13 - content.length(); i++) {
                m = m + "0";
            }
            AidlUtil.getInstance().printBarCode(m + content, 8, 162, 2, 2);
        }
    }

    /**
     * Row adapter for the selected items; convert fills in name, count, unit price and a line
     * total.
     */
    public class WasteAdapter extends BaseItemDraggableAdapter<SortingCenterWastePriceBean.DataBean.ListBean.ChildBean, com.chad.library.adapter.base.BaseViewHolder> {

        public WasteAdapter(List<SortingCenterWastePriceBean.DataBean.ListBean.ChildBean> data) {
            super(R.layout.itemview_sorting_center_waste_type, data);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final SortingCenterWastePriceBean.DataBean.ListBean.ChildBean item) {

            helper.setText(R.id.tv_waste_name, item.getName());
            helper.setText(R.id.tv_my_weight, item.getWasteCount() + "");
            helper.setText(R.id.tv_unit_price, NumberTool.getNumberKeepOne(item.getSorting_default_price()));
            // The line total multiplies the price parsed as a float by the count in double
            // arithmetic, separately from the BigDecimal sum in tv_order_amount; a price that does
            // not parse as a number throws here.
            helper.setText(R.id.tv_total_money, NumberTool.getNumberKeepOne(1.0 * Float.parseFloat(item.getSorting_default_price()) * item.getWasteCount()));
        }
    }

    /**
     * Inflates the time chooser, shows it at the bottom of the window and keeps it in
     * parentpopupWindow; each call makes a new popup and replaces the field. Being focusable with
     * a background drawable lets a touch outside close it.
     */
    public View getParentPopuwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popu_time_choose,
                null);
        parentpopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        parentpopupWindow.setBackgroundDrawable(new ColorDrawable());
        parentpopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        parentpopupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        return view;
    }
}
