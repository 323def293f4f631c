/*
 * A car search screen. Before any search it shows hot models and the user's search history as tag
 * rows. While the user types, it queries the server for each non-blank keyword and lists the
 * matches. The rel_keyword panel and the lv_search_result list are toggled against each other,
 * depending on the keyword and the reply. Tapping a hot tag, a history tag or a result opens the
 * national quotation or series detail screen, chosen by goWholeCountry(). Brand and maker results
 * open the car-selection tab instead. History lives in the shared Constant.historycarlist,
 * reloaded on each resume and cleared together with its stored preference.
 */
package com.eldevio.carquotation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.adapter.FindCarAdapter;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.manager.NavigationManager;
import com.eldevio.carquotation.model.FindCarResult;
import com.eldevio.carquotation.model.HistoryCarResult;
import com.eldevio.carquotation.model.SearchHotStyleResult;
import com.eldevio.carquotation.utils.ListUtil;
import com.eldevio.carquotation.utils.PreferenceUtils;
import com.eldevio.carquotation.widget.SearchTitleView;
import com.zhy.flowlayout.FlowLayout;
import com.zhy.flowlayout.TagAdapter;
import com.zhy.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseFragmentActivity {
	private LayoutInflater mInflater;
	private SearchTitleView stv_search_head;
    private FindCarAdapter findCarAdapter;

	private TagAdapter hotCarAdapter;//热搜
	private TagAdapter historyAdapter;//历史

	private TagFlowLayout flowlayout_hotcar; // 热搜车
	private TagFlowLayout flowlayout_searchhistory;//历史记录
	private LinearLayout ll_history_layout;

	private LinearLayout rel_keyword;
	private ListView lv_search_result;

	/**
	 * Empty at first. The hot-style adapter is built on this list and later gets the server data
	 * through updateListView.
	 */
	private List<SearchHotStyleResult.DataBean.ListBean> hot_list = new ArrayList<>();
	private List<FindCarResult.DataBean.ListBean> findCar_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initHotCar and before onResume, because the hot callback and
        // uiHistorycar use the adapters that initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mInflater = LayoutInflater.from(this);
        initTitleView();
        initView();
        initHotCar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded on every resume, so entries saved while other screens were open
        // appear when the user returns.
        uiHistorycar();
    }

    @Override
    protected void initTitleView() {
		stv_search_head=findViewById(R.id.stv_search_head); 
		stv_search_head.setCancelButtonOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		//清除按钮监听
		stv_search_head.setCleanButtonOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Setting empty text fires afterTextChanged. searchByKeyWord then sees a blank
				// keyword and restores the hot and history panel.
				stv_search_head.etSearch.setText("");
				stv_search_head.etSearch.requestFocus();
			}
		});
		stv_search_head.setSearchEditTextOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Returning false leaves the touch to the edit text's normal handling.
				return false;
			}
		});
		stv_search_head.setOnEnterKeyClickListener(new SearchTitleView.OnEnterKeyClickListener() {
			@Override
			public void onInputEnterKeyClick() {

			}
		});
		stv_search_head.setEditTextWatcher(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Every text change, including the clear button, goes through searchByKeyWord.
				// Each non-blank edit sends its own request.
				searchByKeyWord();
			}
		});
		// Registers this activity as the listener, so the tap is handled in click(View).
		findViewById(R.id.tv_all_car_close).setOnClickListener(this);
    }
    
    protected void searchByKeyWord() {
		String keyword=stv_search_head.getSearchWord();
		// A blank keyword does not query. It shows the hot and history panel again, without the old results.
		if(!isNull(keyword)){
			getSearchCarList(keyword);
		}else{
			rel_keyword.setVisibility(View.VISIBLE);
			lv_search_result.setVisibility(View.GONE);
		}
	}
    
    @Override
    protected void initView() {
		rel_keyword=findViewById(R.id.rel_keyword);
		ll_history_layout=findViewById(R.id.ll_history_layout);
		flowlayout_hotcar=findViewById(R.id.flowlayout_hotcar);
		hotCarAdapter=new TagAdapter<SearchHotStyleResult.DataBean.ListBean>(hot_list) {
			@Override
			public View getView(FlowLayout parent, int position, SearchHotStyleResult.DataBean.ListBean hotStyle) {
				TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_search_condition, parent, false);
				tv.setBackgroundResource(R.drawable.shape_gray_layout);
				tv.setCompoundDrawables(null,null,null,null);
				tv.setText(hotStyle.getStyleName());
				tv.setTextColor(Constant.color_3f4359);
				return tv;
			}
		};
		flowlayout_hotcar.setAdapter(hotCarAdapter);
		flowlayout_hotcar.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				// The position indexes the adapter's current list, which updateListView may have
				// replaced since the adapter was built.
				SearchHotStyleResult.DataBean.ListBean hotStyle = (SearchHotStyleResult.DataBean.ListBean)hotCarAdapter.getAllList().get(position);
				// goWholeCountry() picks the destination, and the style id is passed under the
				// extra "sid". The history and result lists use the same rule.
				if (goWholeCountry()) {
					Intent intent = new Intent(SearchActivity.this.context, NationalQuotationActivity.class);
					intent.putExtra("sid", hotStyle.getStyleId());
					startActivity(intent);
				} else {
					Intent intent = new Intent(SearchActivity.this.context, CarSeriesDetailActivity.class);
					intent.putExtra("sid", hotStyle.getStyleId());
					startActivity(intent);
				}
				return false;
			}
		});

		flowlayout_searchhistory = findViewById(R.id.flowlayout_searchhistory);
        // Bound to the shared history list as it stands now. uiHistorycar later reloads that list
        // and pushes the new one through updateListView.
        historyAdapter=new TagAdapter<HistoryCarResult>(Constant.historycarlist) {
            @Override
            public View getView(FlowLayout parent, int position, HistoryCarResult historyCar) {
				TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_search_condition, parent, false);
				tv.setBackgroundResource(R.drawable.shape_gray_layout);
				tv.setCompoundDrawables(null,null,null,null);
				tv.setText(historyCar.getTitle());
				tv.setTextColor(Constant.color_3f4359);
				return tv;
            }
        };
        flowlayout_searchhistory.setAdapter(historyAdapter);
        // The whole history section is hidden when there are no entries, so no empty header shows.
        if(ListUtil.isEmpty(Constant.historycarlist)){
        	ll_history_layout.setVisibility(View.GONE);
        }else {
        	ll_history_layout.setVisibility(View.VISIBLE);
        }
	  flowlayout_searchhistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
		  @Override
		  public boolean onTagClick(View view, int position, FlowLayout parent) {
			  HistoryCarResult historyCar = (HistoryCarResult)historyAdapter.getAllList().get(position);
			  if (goWholeCountry()) {
				  Intent intent = new Intent(SearchActivity.this.context, NationalQuotationActivity.class);
				  // History entries pass their cid as the "sid" extra.
				  intent.putExtra("sid", historyCar.getCid());
				  startActivity(intent);
			  } else {
				  Intent intent = new Intent(SearchActivity.this.context, CarSeriesDetailActivity.class);
				  intent.putExtra("sid", historyCar.getCid());
				  startActivity(intent);
			  }
			  return false;
		  }
	  });
	  lv_search_result = findViewById(R.id.lv_search_result);
        findCarAdapter = new FindCarAdapter(context, R.layout.item_find_car_search,findCar_list);
        lv_search_result.setAdapter(findCarAdapter);
        lv_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FindCarResult.DataBean.ListBean bean = findCarAdapter.getAllList().get(position);
                // Types "1" (brand) and "2" (maker) open the car-selection tab filtered by it; cat_id
                // must be numeric because it is parsed to int. catType must be non-null for equals.
                if(bean.getCatType().equals("1")){
                    // For example, a result with catType "1", title T and cat_id "12" closes the
                    // search screen, then opens the brand filter for T with id 12.
                    finish();
                    NavigationManager.gotoCarBrandFragment(context, "brand", bean.getTitle(),Integer.parseInt(bean.getCat_id()));
                }
                else if (bean.getCatType().equals("2")){
                    finish();
                    NavigationManager.gotoCarBrandFragment(context, "manufacturer", bean.getTitle(),Integer.parseInt(bean.getCat_id()));
                }
                else {
					// Any other catType passes cat_id unparsed, as a string "sid". The search
					// screen is closed after the new screen starts.
					if (goWholeCountry()) {
						Intent intent = new Intent(SearchActivity.this.context, NationalQuotationActivity.class);
						intent.putExtra("sid", bean.getCat_id());
						startActivity(intent);
					} else {
						Intent intent = new Intent(SearchActivity.this.context, CarSeriesDetailActivity.class);
						intent.putExtra("sid", bean.getCat_id());
						startActivity(intent);
					}
                    finish();
                }
            }
        });
		findViewById(R.id.tv_delete_History).setOnClickListener(this);
    }

    /**
     * Loads hot styles once, in onCreate, with a progress dialog. The adapter is updated only on a
     * JSON reply that reports success and carries a non-empty list. Otherwise the hot row stays
     * empty.
     */
    private void initHotCar() {
        MyResultCallback callback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if(isJson(response)){
                    SearchHotStyleResult homeFind = SearchHotStyleResult.parseJson(response);
                    if (homeFind.getData().isSuccess() && !ListUtil.isEmpty(homeFind.getData().getList())) {
                        hotCarAdapter.updateListView(homeFind.getData().getList());
                    }
                }
            }
        };
        callback.isShowProgressDialog(true);
		// Constant.letter is sent with the request, as it is in the keyword search.
		ApiManager.getHotStyle(context, Constant.letter, callback);
    }

    private void getSearchCarList(String keyword) {
        MyResultCallback callback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // A reply for a keyword that is no longer the typed text (an older edit, or cleared) is dropped.
                if (!keyword.equals(stv_search_head.getSearchWord())) return;
                if(isJson(response)){
                    FindCarResult homeFind = FindCarResult.parseJson(response);
                    // If the reply does not report success, nothing changes. On success, the
                    // adapter gets the list. An empty list shows a toast, hides the results and
                    // leaves rel_keyword as it was. A non-empty list swaps the panel for the
                    // results.
                    if (homeFind.getData().isSuccess()) {
                        findCarAdapter.updateListView(homeFind.getData().getList());
                        if(ListUtil.isEmpty(homeFind.getData().getList())){
                            toast("抱歉，没有符合条件的结果");
                            lv_search_result.setVisibility(View.GONE);
                        }else{
                            rel_keyword.setVisibility(View.GONE);
                            lv_search_result.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };
        ApiManager.find_Car(context, Constant.letter, keyword, callback);
    }

    /**
     * 刷新历史记录
     */
    private void uiHistorycar() {
        // Replaces the shared static list with what queryHistoryCar returns. Then the section
        // visibility and the adapter are updated to match it.
        Constant.historycarlist=Constant.queryHistoryCar(context);
        if(ListUtil.isEmpty(Constant.historycarlist)){
        	ll_history_layout.setVisibility(View.GONE);
        }else {
        	ll_history_layout.setVisibility(View.VISIBLE);
        }
        historyAdapter.updateListView(Constant.historycarlist);
    }
    
    @Override
	protected void click(View v) {
		switch (v.getId()) {
		case R.id.tv_all_car_close://点击关闭按钮
			// The close button opens the main activity at tab index 0 and finishes this screen.
			NavigationManager.gotoMainActivity(context,0);
			finish();
			break;
		case R.id.tv_delete_History://清空历史车系
			// Clearing resets both the shared in-memory list and the stored "HistoryCar" string.
			// Without the preference write, the next resume would reload the old entries.
			Constant.historycarlist=new ArrayList<>();
	        PreferenceUtils.setPrefString(context, "HistoryCar", "");
	        historyAdapter.updateListView(Constant.historycarlist);
	        ll_history_layout.setVisibility(View.GONE);
			break;
		}
	}
}
