/*
 * Loads the purchase prices of the recovery point named by the starting intent. It flattens the
 * categories into one text row each, followed by one indented row per waste, shown in a plain
 * list.
 */
package com.lib.jiabao_w.view.recovery;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.RecoveryPointPriceListBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.view.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 废品价格 of one recovery point (extra recovery_point_id): each category followed by its wastes and
 * their purchase prices.
 */
public class WastePriceActivity extends ToolBarActivity {

    /**
     * The adapter reads this list directly, so rows added to it appear after notifyDataSetChanged.
     */
    private List<String> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waste_price);
        setToolBar((Toolbar) findViewById(R.id.toolbar), "废品价格");
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        // Without the extra, -1 is sent as the point id.
        int recoveryPointId = getIntent().getIntExtra("recovery_point_id", -1);
        RetrofitClient.setObservable(getNetApi().recoveryPointPriceList(recoveryPointId))
                .subscribe(new FinalObserver<RecoveryPointPriceListBean>(activity) {
                    @Override
                    public void onSucces(RecoveryPointPriceListBean bean) {
                        // Example: category A with one waste B at 1.5 gives two rows, "A" and "
                        // B    1.5绿叶币/斤".
                        for (RecoveryPointPriceListBean.DataBean.ListBean kind : bean.getData().getList()) {
                            rows.add(kind.getName());
                            for (RecoveryPointPriceListBean.DataBean.ListBean.ChildBean waste : kind.getChild()) {
                                rows.add("    " + waste.getName() + "    " + waste.getGuidance_price() + "绿叶币/斤");
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
