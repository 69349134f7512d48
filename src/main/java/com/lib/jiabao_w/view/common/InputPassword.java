/*
 * Shows a modal pay-password dialog with six dot slots and reports the digits the user types to a
 * listener. inputPassword first checks the pay-password status; if it is 0, it sends the user to
 * the screen for setting a password instead. Otherwise it builds the dialog on the first call,
 * reuses it on later calls, clears the field and raises the keyboard after a short delay. A text
 * watcher keeps the adapter's dot count in step with the field and fires onInputComplete at six
 * characters, and the confirm button also fires it.
 */
package com.lib.jiabao_w.view.common;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.StringTool;
import com.lib.jiabao_w.utils.TextWatcherAdapter;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.BaseActivity;
import com.lib.jiabao_w.view.bill.FindPayPasswordActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 支付密码输入
 */
public class InputPassword {
    /**
     * Created lazily on the first inputPassword call. Because it is not cancelable, only the
     * cancel button or hide closes it.
     */
    private AlertDialog mAlertDialogBlance;
    private PasswordAdapter mPasswordAdapter;
    private EditText etPayPassword;
    private BaseActivity mActivity;

    public InputPassword(BaseActivity activity) {
        this.mActivity = activity;
    }

    private OnInputPasswordListener mOnInputPasswordListener;

    public void setOnInputPasswordListener(OnInputPasswordListener listener) {
        this.mOnInputPasswordListener = listener;
    }

    public void inputPassword() {
        // A status of 0 opens FindPayPasswordActivity with IS_SET_PASSWORD set to true and returns
        // without showing the dialog.
        if (UserInfoManger.getInstance().getPayPasswordStatus() == 0){
            ToastTools.showToast("没有密码，前去设置密码");
            Intent intent = new Intent(mActivity,FindPayPasswordActivity.class);
            intent.putExtra(FindPayPasswordActivity.IS_SET_PASSWORD,true);
            mActivity.startActivity(intent);
            return;
        }

        if (mAlertDialogBlance == null) {
            View inflate = View.inflate(mActivity, R.layout.dialog_input_password, null);
            mAlertDialogBlance = new AlertDialog.Builder(mActivity).setView(inflate).setCancelable(false).create();
            etPayPassword = (EditText) inflate.findViewById(R.id.et_pay_password);
            RecyclerView recyclerViewPassword = (RecyclerView) inflate.findViewById(R.id.recyclerview_password);
            etPayPassword.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any non-numeric text clears the whole entry, not just the bad character.
                    // This pass then goes on with s set to empty, so the dots drop to zero.
                    if (!StringTool.isNumeric(s.toString())) {
                        ToastTools.showToast("密码只能是数字");
                        s = "";
                        etPayPassword.setText("");
                    }

                    LogManager.getLogger().e("支付密码长度:%s", s.length());
                    // The filled-dot count follows the text length, and the full refresh redraws
                    // all six slots.
                    mPasswordAdapter.setPasswordCount(s.length());
                    mPasswordAdapter.notifyDataSetChanged();
                    // Fires only when the length equals six, for example on the sixth digit. The
                    // confirm button can then fire it again with the same text.
                    if (s.length() == 6) {
                        if (mOnInputPasswordListener != null)
                            mOnInputPasswordListener.onInputComplete(s.toString());
                    }
                }
            });

            recyclerViewPassword.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            mPasswordAdapter = new PasswordAdapter();
            mPasswordAdapter.setPasswordCount(2);
            recyclerViewPassword.setAdapter(mPasswordAdapter);

            inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialogBlance.dismiss();
                }
            });
            inflate.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm needs at least six characters; with fewer it shows a toast and
                    // reports nothing.
                    if (etPayPassword.getText().toString().length() < 6) {
                        ToastTools.showToast("你输入的密码长度不够哦~");
                        return;
                    }
                    if (mOnInputPasswordListener != null)
                        mOnInputPasswordListener.onInputComplete(etPayPassword.getText().toString());
                }
            });
        }
        // The dialog is reused across calls, so the field is cleared on each show to drop the last
        // entry.
        mAlertDialogBlance.show();
        etPayPassword.setText("");
        etPayPassword.setFocusable(true);
        etPayPassword.setFocusableInTouchMode(true);
        etPayPassword.requestFocus();
        // Delayed 100 ms so the dialog window is up and focused when the keyboard is requested.
        // The timer ends its thread once the task has run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                //显示键盘
                InputMethodManager inputManager = (InputMethodManager) etPayPassword.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etPayPassword, 0);
            }
        }, 100);
    }

    /**
     * Does nothing if the dialog has never been built.
     */
    public void hide() {
        if (mAlertDialogBlance != null) {
            mAlertDialogBlance.dismiss();
        }
    }

    public void resetPassword() {
        // etPayPassword exists only after inputPassword has built the dialog, so call this after
        // that.
        etPayPassword.setText("");
    }

    /**
     * For a single entry, this may receive the same six-character text twice: once from the
     * watcher and once from confirm.
     */
    public interface OnInputPasswordListener {
        void onInputComplete(String password);

    }

    /**
     * Shows the dot at each position below the count. For example, a count of 3 shows slots 0 to 2
     * and hides slots 3 to 5. Hidden slots are INVISIBLE rather than GONE, so the row keeps its
     * width.
     */
    class PasswordViewHolder extends RecyclerView.ViewHolder{
        private final View mIvCircle;

        public PasswordViewHolder(View itemView) {
            super(itemView);
            mIvCircle = itemView.findViewById(R.id.iv_circle);
        }

        public void setData(int position, int passwordCount) {
            if (position < passwordCount) {
                mIvCircle.setVisibility(View.VISIBLE);
            } else {
                mIvCircle.setVisibility(View.INVISIBLE);
            }
        }
    }

    private class PasswordAdapter extends RecyclerView.Adapter<PasswordViewHolder> {
        private int passwordCount;

        public int getPasswordCount() {
            return passwordCount;
        }

        public void setPasswordCount(int passwordCount) {
            this.passwordCount = passwordCount;
        }

        @Override
        public PasswordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item layout's root layout parameters are not
            // applied.
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.itemview_password, null);
            return new PasswordViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(PasswordViewHolder holder, int position) {
            holder.setData(position, passwordCount);
        }

        @Override
        public int getItemCount() {
            // The slot count is fixed at six, the same length at which the watcher reports a
            // complete entry.
            return 6;
        }
    }
}
