package com.lib.jiabao_w.view.base;

import android.support.v4.app.Fragment;

import com.lib.jiabao_w.model.biz.retrofit.NetAPI;
import com.lib.jiabao_w.network.RetrofitClient;

/**
 * Base for the list fragments. Their host activities must extend BaseActivity, since
 * RefreshRecyclerView casts its context to it.
 */
public class BaseFragment extends Fragment {

    public NetAPI getNetApi() {
        return RetrofitClient.sNetAPI;
    }
}
