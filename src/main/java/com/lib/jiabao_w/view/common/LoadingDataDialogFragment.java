/*
 * Supplies this fragment's dialog: an AlertDialog whose content is the inflated loading layout,
 * with the dialogWindowAnim style set on its window. The fragment calls onCreateDialog when it is
 * shown, and the dialog is then shown and dismissed along with the fragment.
 */
package com.lib.jiabao_w.view.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.jiabao_w.R;

public class LoadingDataDialogFragment extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        View inflate = LayoutInflater.from(activity).inflate(R.layout.loading, null, false);
        //获取屏幕宽高px
        Display display = activity.getWindowManager().getDefaultDisplay();
        int windowWidth = display.getWidth();
        int windowHeight = display.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(windowWidth, windowHeight);
        AlertDialog  mDialog = new AlertDialog.Builder(activity,-1).setView(inflate).create();
        mDialog.setContentView(inflate);
        // Set on the window before the dialog is returned, so the animation already applies the
        // first time the fragment shows it.
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        return mDialog;
    }
}
