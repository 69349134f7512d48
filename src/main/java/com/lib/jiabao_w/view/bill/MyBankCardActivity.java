/*
 * Shows the user's bank cards in a list that is reloaded from the server each time the activity
 * resumes, and lets the cards be edited, deleted or picked. One list of card beans is shared by
 * the adapter, the row holders and the mode helpers. Each bean carries its own operate status and
 * selected flag, and the holders read both when binding. The mode passed in the intent decides
 * whether a tap returns a card to the caller. The edit button switches every card into edit mode
 * and back, and a delete sends the selected card ids and then reloads the list.
 */
package com.lib.jiabao_w.view.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CheckableImageButton;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.DeleteBankCardBean;
import com.lib.jiabao_w.model.bean.retrofit.MyBankCardBean;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.ui.RecyclerViewForEmpty;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.common.GlideCircleTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBankCardActivity extends ToolBarActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview)
    RecyclerViewForEmpty mRecyclerview;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.checkimagebutton)
    CheckableImageButton mCheckimagebutton;
    @BindView(R.id.tv_delete_bank_card)
    TextView mTvDeleteBankCard;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    @BindView(R.id.tv_add_bank_card)
    TextView mTvAddBankCard;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    /**
     * Cleared and refilled in place on each successful load, so the adapter and the holders keep
     * reading the same list object. Row positions are indexes into it.
     */
    private List<MyBankCardBean.DataBean> bankCardList = new ArrayList<>();
    /**
     * True between the two taps on the edit button. It outlives reloads, so a list fetched while
     * editing is put back into edit mode.
     */
    private boolean isEditing;
    private static final int STATUS_EDIT = 1;//编辑状态
    public static final int STATUS_DEFAULT = 0;//默认状态
    public static final int STATUS_SELECT = 2;//可被选择状态
    private RequestOptions mRequestOptions;
    /**
     * Mode read from the intent, STATUS_DEFAULT when absent. Leaving edit mode restores every card
     * to this value.
     */
    private int mOPerateStatus;
    /**
     * Intent extra keys. The mode and the card id to preselect come in, and the chosen card bean
     * goes back in the result.
     */
    public static final String OPERATE_STATUS = "status";
    public static final String BANK_CARD_ID = "bank_card_id";
    public static final String BANK_CARD_INFO = "bank_card_info";
    /**
     * Index into bankCardList of the card chosen in select mode. It is 0 after each load, so until a
     * card matches mBankCardId, the first card is the one unchecked when another card is picked.
     */
    private int selectedPosition;
    private int mBankCardId;
    /**
     * Rows are filled from bankCardList on every bind, and each bind replaces the row's click
     * listener so that it captures the current position.
     */
    private RecyclerView.Adapter mAdapter = new RecyclerView.Adapter<BankHolder>() {
        @NonNull
        @Override
        public BankHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(activity).inflate(R.layout.itemview_bank_card, viewGroup, false);
            return new BankHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull BankHolder bankHolder, int position) {
            bankHolder.setClickListener(position);
            bankHolder.setData(position);

        }

        @Override
        public int getItemCount() {
            return bankCardList.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "我的银行卡");
        mRequestOptions = new RequestOptions();
        // One options object is shared by all rows. The bank drawable shows until the icon loads,
        // and GlideCircleTransform is applied to every icon.
        mRequestOptions.placeholder(R.drawable.bank).transform(new GlideCircleTransform(activity));
        mRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.setEmptyView(emptyView);
        Intent intent = getIntent();
        mOPerateStatus = intent.getIntExtra(OPERATE_STATUS, STATUS_DEFAULT);
        mBankCardId = intent.getIntExtra(BANK_CARD_ID, -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return, so a card added in AddBankCardActivity appears
        // without extra code.
        initData();
    }

    /**
     * Only code 0 replaces the list, and other codes leave the shown cards as they are. Any
     * exception while applying the response is printed and dropped.
     */
    private void initData() {
        RetrofitClient.setObservable(getNetApi().myBankCard()).subscribe(new ObserverForThisProject<MyBankCardBean>(activity) {
            @Override
            public void onNext(MyBankCardBean myBankCardBean) {
                try {
                    LogManager.getLogger().e("MyBankCardBean:%s", myBankCardBean);
                    int code = myBankCardBean.getCode();
                    if (code == 0) {
                        bankCardList.clear();
                        bankCardList.addAll(myBankCardBean.getData());
                        //选择模式下，id与传入id相同的银行卡默认选中
                        if (mOPerateStatus == STATUS_SELECT) {
                            // With a known id, every card is put in select mode, the matching card
                            // is pre-checked and its index is kept for later clicks. The index of
                            // an earlier list may be past the end of this one, so it starts at 0.
                            selectedPosition = 0;
                            // Example: with mBankCardId 12 and cards whose ids are 5, 12 and 9,
                            // all three get STATUS_SELECT, the second is checked and
                            // selectedPosition becomes 1. If no id matches, no card is set checked
                            // here and index 0 is kept.
                            if (mBankCardId != -1) {
                                for (int i = 0; i < bankCardList.size(); i++) {
                                    MyBankCardBean.DataBean dataBean = bankCardList.get(i);
                                    dataBean.setOperateStatus(STATUS_SELECT);
                                    if (mBankCardId == dataBean.getId()) {
                                        dataBean.setSelected(true);
                                        selectedPosition = i;
                                    }
                                }
                            } else {
                                // Without an id only the mode is set, and the selected flags stay
                                // as the server data has them.
                                setOperatStatus(STATUS_SELECT);
                            }
                        }
                        // Cards reloaded while editing (after a delete or on return) stay in edit mode.
                        if (isEditing) {
                            setOperatStatus(STATUS_EDIT);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles the edit toggle, add, delete and select-all taps of the screen's fixed views.
     */
    @OnClick({R.id.tv_edit, R.id.tv_add_bank_card, R.id.tv_delete_bank_card, R.id.fl_select_all})
    public void onClick(View view) {
        switch (view.getId()) {
            //编辑
            case R.id.tv_edit:
                isEditing = !isEditing;
                if (isEditing) {
                    //编辑
                    mTvEdit.setText("完成");
                    setOperatStatus(STATUS_EDIT);
                    mLlEdit.setVisibility(View.VISIBLE);
                    mTvAddBankCard.setVisibility(View.GONE);
                    // Delete is enabled only if a card is already selected when editing starts.
                    setDeleteViewVisible();
                } else {
                    //完成
                    mTvEdit.setText("编辑");
                    setOperatStatus(mOPerateStatus);
                    mLlEdit.setVisibility(View.GONE);
                    mTvAddBankCard.setVisibility(View.VISIBLE);
                    // In select mode the checks set while editing are dropped and only the card at
                    // selectedPosition is checked again. With an empty list nothing is checked.
                    if (mOPerateStatus == STATUS_SELECT) {
                        for (int i = 0; i < bankCardList.size(); i++) {
                            MyBankCardBean.DataBean dataBean = bankCardList.get(i);
                            dataBean.setOperateStatus(STATUS_SELECT);
                            if (i == selectedPosition) {
                                dataBean.setSelected(true);
                            } else {
                                dataBean.setSelected(false);
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_add_bank_card:
                startActivity(new Intent(activity, AddBankCardActivity.class));
                break;
            case R.id.tv_delete_bank_card:
                deleteBankCard();
                break;
            case R.id.fl_select_all:
                // The header box and every card take the same new state. Example: tapping an
                // unchecked box selects all cards and enables delete, and tapping it again clears
                // all cards and disables delete.
                boolean checked = !mCheckimagebutton.isChecked();
                mCheckimagebutton.setChecked(checked);
                setDataSelectedAll(checked);
                mAdapter.notifyDataSetChanged();
                mTvDeleteBankCard.setEnabled(checked);
                break;
            default:
        }
    }

    /**
     * Adds one map entry per selected card, keyed by its list index. Example: cards at indexes 0
     * and 2 with ids 7 and 9 give banks[0]=7 and banks[2]=9, so the indexes can have gaps.
     */
    private void deleteBankCard() {
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < bankCardList.size(); i++) {
            MyBankCardBean.DataBean dataBean = bankCardList.get(i);
            if (dataBean.isSelected()) {
                map.put("banks[" + i + "]", dataBean.getId());
            }
        }
        RetrofitClient.setObservable(getNetApi().deleteBankCard(map)).subscribe(new ObserverForThisProject<DeleteBankCardBean>(activity) {
            @Override
            public void onNext(DeleteBankCardBean deleteCardBean) {
                try {
                    LogManager.getLogger().e("DeleteBankCardBean:%s", deleteCardBean);
                    int code = deleteCardBean.getCode();
                    // On code 0 delete is disabled and the list is reloaded, and edit mode
                    // survives the reload through isEditing. Code 1 shows the server message, and
                    // other codes show nothing.
                    if (code == 0) {
                        //删除成功
                        mTvDeleteBankCard.setEnabled(false);
                        ToastTools.showToast("删除成功");
                        initData();
                    } else if (code == 1) {
                        ToastTools.showToast(deleteCardBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the same selected flag on every card. Callers refresh the adapter themselves.
     */
    public void setDataSelectedAll(boolean isChecked) {
        for (MyBankCardBean.DataBean dataBean : bankCardList) {
            dataBean.setSelected(isChecked);
        }
    }


    public void setOperatStatus(int operatStatus) {
        for (MyBankCardBean.DataBean dataBean : bankCardList) {
            dataBean.setOperateStatus(operatStatus);
        }
    }

    /**
     * Enables delete when at least one card is selected and stops at the first one found. An empty
     * list disables it.
     */
    public void setDeleteViewVisible() {
        boolean isSelected = false;
        for (MyBankCardBean.DataBean dataBean : bankCardList) {
            if (dataBean.isSelected()) {
                isSelected = true;
                break;
            }
        }
        mTvDeleteBankCard.setEnabled(isSelected);
    }


    /**
     * Inner class, so it reads the activity's bankCardList, selectedPosition and mAdapter
     * directly.
     */
    public class BankHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bank)
        ImageView mIvBank;
        @BindView(R.id.tv_bank_name)
        TextView mTvBankName;
        @BindView(R.id.tv_bank_number)
        TextView mTvBankNumber;
        @BindView(R.id.cib)
        CheckableImageButton mCib;

        public BankHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The position is fixed when the row is bound. notifyItemChanged and notifyDataSetChanged
         * rebind the row, which replaces this listener with one for the new position.
         */
        public void setClickListener(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyBankCardBean.DataBean dataBean = bankCardList.get(position);
                    // In select mode a tap moves the check from selectedPosition to this card,
                    // refreshes both rows, then returns the tapped card with RESULT_OK and closes
                    // the screen. Example: with selectedPosition 0, a tap on row 2 checks row 2,
                    // unchecks row 0 and sets selectedPosition to 2. Tapping the card that is
                    // already checked returns it too.
                    if (dataBean.getOperateStatus() == STATUS_SELECT) {
                        if (selectedPosition != position) {
                            dataBean.setSelected(true);
                            MyBankCardBean.DataBean selectedBankCard = bankCardList.get(selectedPosition);
                            selectedBankCard.setSelected(false);
                            mAdapter.notifyItemChanged(position);
                            mAdapter.notifyItemChanged(selectedPosition);
                            selectedPosition = position;
                        }
                        Intent intent = new Intent();
                        intent.putExtra(BANK_CARD_INFO, dataBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // In edit or default mode a tap only toggles this card's selected flag.
                        dataBean.setSelected(!dataBean.isSelected());
                        mAdapter.notifyItemChanged(position);
                    }
                    // Recomputed after either branch, so the delete button follows the current
                    // selection.
                    setDeleteViewVisible();
                }
            });
        }

        public void setData(int i) {
            MyBankCardBean.DataBean dataBean = bankCardList.get(i);
            TextTool.setText(mTvBankName, dataBean.getBank_name());
            String bankNumber = dataBean.getBank_number();
            // A number shorter than four characters gets an error toast and a blank number.
            // Example: 6222021234567890 shows as 尾号7890储蓄卡.
            if (bankNumber.length() < 4) {
                ToastTools.showToastError(7,"异常");
                mTvBankNumber.setText("");
            }else {
                String number=bankNumber.substring(bankNumber.length()-4);
                TextTool.setText(mTvBankNumber, "尾号"+number+"储蓄卡");
            }
            int operateStatus = dataBean.getOperateStatus();
            // Default hides the box with INVISIBLE, which keeps its space. A status not listed
            // here leaves whatever visibility the recycled row already had.
            switch (operateStatus) {
                case STATUS_DEFAULT:
                    mCib.setVisibility(View.INVISIBLE);
                    break;
                case STATUS_EDIT:
                case STATUS_SELECT:
                    mCib.setVisibility(View.VISIBLE);
                    break;
            }
            // The check state always comes from the bean, so a recycled row does not keep the
            // previous card's check.
            mCib.setChecked(dataBean.isSelected());
            // The server icon path is appended to the server host.
            Glide.with(activity).load(com.lib.jiabao_w.utils.NetworkConfig.HOST + dataBean.getBank_icon()).apply(mRequestOptions).into(mIvBank);
        }
    }
}
