/*
 * Screen for choosing a residential block from a searchable, pull-to-refresh list. The search box
 * text is posted to the block-search endpoint, and each reply fills two lists: the user's own
 * entries and the common results. searchRequest replaces both lists on typing or pull-down.
 * searchRequestNextPage appends on pull-up, taking the page number from the last stored
 * AddressBean. Both drop replies whose keyword no longer equals searchString. Tapping a row
 * returns its block id and name to the caller and finishes. setAddressRequest instead posts a
 * block to update-position and returns its name with RESULT_OK.
 */
package com.lib.jiabao_w.view.main.choose_address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.engine.ZHStringCallback;
import com.lib.jiabao_w.model.MyAddressBean;
import com.lib.jiabao_w.model.bean.retrofit.AddressBean;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.NetworkConfig;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.common.UserInfoManger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class SetVillageActivity extends ToolBarActivity {
    /**
     * The activity itself, set in onCreate; used as the inflater context and as the tag of every
     * OkGo request.
     */
    private Context context;
    private PullToRefreshListView pullRefreshListViewResult;

    /**
     * Filled from my_list in each reply and shown by MyListAddressAdapter inside row 0 of the main
     * list.
     */
    private List<AddressBean.DataBean.MyListBean> listmyListAddress = new ArrayList<>();
    /**
     * Filled from common_list and shown from row 1 onward by ListAddressAdapter.
     */
    private List<AddressBean.DataBean.CommonListBean> listAddress = new ArrayList<>();
    /**
     * Latest accepted reply from either request; searchRequestNextPage reads its currPage to pick
     * the next page.
     */
    private AddressBean addressBean;
    private ListAddressAdapter listAddressAdapter;
    private MyListAddressAdapter myListAddressAdapter;
    private SearchLayout searchLayout;
    /**
     * Current query, starting empty so the first load sends an empty keyword; replies are matched
     * against it before they are applied.
     */
    private String searchString = "";
    /**
     * Set from the tapped row just before it is put into the result Intent.
     */
    private int block_id;
    private TextView tvSearchCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Both adapters must exist before initViews hands listAddressAdapter to the list.
        initVariables();
        initViews();
    }

    private void initVariables() {
        myListAddressAdapter = new MyListAddressAdapter(context);
        listAddressAdapter = new ListAddressAdapter(context);
    }

    private void initViews() {
        setContentView(R.layout.activity_choose_address);

        searchLayout = (SearchLayout) findViewById(R.id.searchLayout);
        tvSearchCancel = (TextView) findViewById(R.id.tvSearchCancel);
        pullRefreshListViewResult = (PullToRefreshListView) findViewById(R.id.pullRefreshListViewResult);
        RelativeLayout emptyLayout = (RelativeLayout) findViewById(R.id.rlayoutEmpty);

        // The empty layout appears whenever ListAddressAdapter reports zero rows, which happens
        // when listAddress is empty.
        pullRefreshListViewResult.setEmptyView(emptyLayout); // 空view
        pullRefreshListViewResult.setAdapter(listAddressAdapter); // 设置adapter

        // BOTH allows pulling down at the top and pulling up at the bottom; onRefresh tells them
        // apart with isHeaderShown.
        pullRefreshListViewResult.setMode(PullToRefreshBase.Mode.BOTH); // 申明展示模式
        pullRefreshListViewResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down reloads from scratch for the current text; a pull-up loads the
                // following page for it.
                if (refreshView.isHeaderShown()) { // 下拉状态
                    if (searchLayout.getEditText().getText().toString() != null) {
                        searchString = searchLayout.getEditText().getText().toString();
                        searchRequest(searchString);
                    } else {
                        searchString = "";
                        searchRequest(searchString);
                    }
                } else {
                    if (searchLayout.getEditText().getText().toString() != null) {
                        searchString = searchLayout.getEditText().getText().toString();
                        searchRequestNextPage(searchString);
                    } else {
                        searchString = "";
                        searchRequestNextPage(searchString);
                    }
                }
            }
        });

        // Closes the screen without setting a result here.
        tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchLayout.getEditText().setHint("请输入小区名称");
        searchLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Every edit starts a new request. For example, typing "a" then "b" sends "a" and
            // "ab". If the "a" reply arrives last, searchString is already "ab", so that reply is
            // dropped. Clearing through SearchLayout's image arrives here as "" and reloads the
            // unfiltered list.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString() != null && s.toString().length() > 0) {
                    searchString = s.toString();
                    searchRequest(searchString);
                } else {
                    searchString = "";
                    searchRequest(searchString);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        // Initial load with the empty keyword, made after the watcher is attached.
        searchRequest(searchString);
    }

    /**
     * 搜索请求
     */
    private void searchRequest(String key_word) {
        // First-page search: only key_word is sent, with no page parameter.
        PostRequest<AddressBean> postRequest = OkGo.<AddressBean>post(NetworkConfig.SERVER + "/common/address/block-search")
                .params("key_word", key_word)//
                .tag(context);
        postRequest.execute(new ZHStringCallback<AddressBean>(activity) {
            @Override
            public void onSuccess(AddressBean addressBean) {
                // A reply for text that has changed since is dropped, as a later one is coming.
                if (!key_word.equals(searchString)) {
                    return;
                }
                // Storing this reply resets the page count that searchRequestNextPage builds on.
                SetVillageActivity.this.addressBean = addressBean;
                // Both lists are emptied before refilling, so a new query replaces the old
                // results; a null list in the reply just leaves that list empty.
                listmyListAddress.clear();
                listAddress.clear();
                if (addressBean.getData().getMy_list() != null) {
                    listmyListAddress.addAll(addressBean.getData().getMy_list());
                }
                if (addressBean.getData().getCommon_list() != null) {
                    listAddress.addAll(addressBean.getData().getCommon_list());
                }
            }

            @Override
            public void onFinsh() {
                // Pushes the list changes to both adapters and ends the refresh indicator a pull
                // may have started.
                myListAddressAdapter.notifyDataSetChanged();
                listAddressAdapter.notifyDataSetChanged();
                pullRefreshListViewResult.onRefreshComplete();
            }
        });
    }

    /**
     * 加载下一页
     */
    private void searchRequestNextPage(String key_word) {
        // With no stored reply or a null currPage the request asks for page 0; otherwise it asks
        // for currPage + 1, e.g. a stored currPage of 2 requests page 3.
        int currPage = 0;
        if (addressBean != null) {
            if (addressBean.getCurrPage() != null) {
                currPage = addressBean.getCurrPage() + 1;
            }
        }
        PostRequest<AddressBean> postRequest = OkGo.<AddressBean>post(NetworkConfig.SERVER + "/common/address/block-search")
                .params("key_word", key_word)//
                .params("page", currPage)//
                .tag(context);
        postRequest.execute(new ZHStringCallback<AddressBean>(activity) {
            @Override
            public void onSuccess(AddressBean addressBean) {
                // Unlike searchRequest, nothing is cleared: results are appended, and the stored
                // bean moves the page counter forward. A page of text changed since is dropped.
                if (!key_word.equals(searchString)) {
                    return;
                }
                SetVillageActivity.this.addressBean = addressBean;
                if (addressBean.getData().getMy_list() != null) {
                    listmyListAddress.addAll(addressBean.getData().getMy_list());
                }
                if (addressBean.getData().getCommon_list() != null) {
                    listAddress.addAll(addressBean.getData().getCommon_list());
                }
            }

            @Override
            public void onFinsh() {
                myListAddressAdapter.notifyDataSetChanged();
                listAddressAdapter.notifyDataSetChanged();
                pullRefreshListViewResult.onRefreshComplete();
            }
        });
    }


    /**
     * 回传服务器选中的小区名称
     */
    private void setAddressRequest(int block_id) {
        // Sends the chosen block_id. On success it saves the returned name and id in
        // UserInfoManger, returns the name as "BLOCK_NAME" with RESULT_OK, and finishes.
        PostRequest<MyAddressBean> postRequest = OkGo.<MyAddressBean>post(NetworkConfig.SERVER + "/customer/address/update-position")
                .params("block_id", block_id)//
                .tag(context);
        postRequest.execute(new ZHStringCallback<MyAddressBean>(activity) {
            @Override
            public void onSuccess(MyAddressBean myAddressBean) {
                UserInfoManger.getInstance().setRecyle_address(myAddressBean.getData().getBlock_name());
                UserInfoManger.getInstance().setRecyle_address_id(myAddressBean.getData().getBlock_id());
                Intent intent = new Intent();
                intent.putExtra("BLOCK_NAME", myAddressBean.getData().getBlock_name());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    /**
     * Main-list adapter: row 0 is a header holding a nested ListView for the user's own entries,
     * and each later row shows listAddress at position - 1.
     */
    class ListAddressAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        final int VIEW_TYPE = 5;
        ViewHolder holder;

        public ListAddressAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            // One extra row for the header, e.g. 3 common results give 4 rows; with no common
            // results the count is 0, so the header is not shown either.
            if (listAddress.size() == 0) {
                return 0;
            } else {
                return listAddress.size() + 1;
            }
        }

        @Override
        public Object getItem(int position) {
            return listAddress.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 to 3 each get their own view type and all later rows share type 4, which
            // fits the five types declared in VIEW_TYPE.
            if (position < 4)
                return position;
            else
                return 4;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                // The header is inflated anew on every call, ignoring convertView.
                convertView = inflater.inflate(R.layout.listview_my_list_address, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

                ListView listView = (ListView) convertView
                        .findViewById(R.id.listView);
                // Replacing the field means the notifyDataSetChanged calls in the request
                // callbacks reach the adapter of the most recently built header.
                myListAddressAdapter = new MyListAddressAdapter(context);
                listView.setAdapter(myListAddressAdapter);
                TextView txtMyAreas = (TextView) convertView.findViewById(R.id.txtMyAreas);
                TextView txtAllAreas = (TextView) convertView.findViewById(R.id.txtAllAreas);
                // The listener removes itself on its first call, so each registration runs
                // measureListViewHeight once, after the nested list has been laid out.
                listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        measureListViewHeight(listView);
                    }
                });
                // The my-list section and both titles are shown only while the query is empty;
                // during a search they are hidden and only the common rows remain visible.
                if (TextUtils.isEmpty(searchString)) {
                    txtMyAreas.setVisibility(View.VISIBLE);
                    txtAllAreas.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            measureListViewHeight(listView);
                        }
                    });
                } else {
                    txtMyAreas.setVisibility(View.GONE);
                    txtAllAreas.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                }
            } else {
                // Standard holder reuse: a new row view stores its child views in its tag, and a
                // recycled one reads them back.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.listview_common_address_item, null);
                    holder = new ViewHolder();
                    holder.llayoutAddress = (LinearLayout) convertView.findViewById(R.id.llayoutAddress);
                    holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
                    holder.txtAddress = (TextView) convertView.findViewById(R.id.txtAddress);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // 显示出来
                final AddressBean.DataBean.CommonListBean dataItem = listAddress.get(position - 1);
                holder.txtName.setText(dataItem.getName());
                holder.txtAddress.setText(dataItem.getAddress());
                // The listener is set on every bind so that it captures this row's dataItem and
                // not the one from a recycled view.
                holder.llayoutAddress.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        block_id = dataItem.getId();
                        Intent intent = new Intent();
                        intent.putExtra("block_id", block_id);
                        intent.putExtra("address", dataItem.getName());
                        // Returns RESULT_CANCELED with "block_id" and the item name as "address",
                        // then closes the screen.
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                });
            }
            return convertView;
        }

        private class ViewHolder {
            LinearLayout llayoutAddress;
            TextView txtName;
            TextView txtAddress;
        }
    }

    /**
     * Adapter for the nested list in the header; rows map one to one onto listmyListAddress and
     * reuse the common item layout.
     */
    class MyListAddressAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        ViewHolder holder;


        public MyListAddressAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return listmyListAddress.size();
        }

        @Override
        public Object getItem(int position) {
            return listmyListAddress.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_common_address_item, null);
                holder = new ViewHolder();
                holder.llayoutAddress = (LinearLayout) convertView.findViewById(R.id.llayoutAddress);
                holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
                holder.txtAddress = (TextView) convertView.findViewById(R.id.txtAddress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 显示出来
            final AddressBean.DataBean.MyListBean dataItem = listmyListAddress.get(position);
            // Own entries show the block name with the user's address beneath it.
            holder.txtName.setText(dataItem.getBlock_name());
            holder.txtAddress.setText(dataItem.getMy_address());
            // Logs the address text's current line count.
            LogManager.getLogger().e("lines:%s", holder.txtAddress.getLineCount());
            holder.llayoutAddress.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Returns the same extras as a common row, but the "address" extra takes the
                    // block name.
                    block_id = dataItem.getId();
                    Intent intent = new Intent();
                    intent.putExtra("block_id", block_id);
                    intent.putExtra("address", dataItem.getBlock_name());
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            LinearLayout llayoutAddress;
            TextView txtName;
            TextView txtAddress;
        }
    }

    /**
     * Called from the header's one-shot layout listeners with the nested my-list ListView.
     */
    public void measureListViewHeight(ListView listView) {

    }

}
