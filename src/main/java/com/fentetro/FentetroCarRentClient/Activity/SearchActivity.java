/*
 * Lets the user pick a location. Text typed in the SearchView is sent as a Baidu suggestion query
 * limited to one city, and the replies fill a list through BaiduSearchAdapter. Each new query
 * first clears the list through reset, then shows the typed text as a choice of its own. Picking a
 * list entry or the typed text ends the activity with RESULT_OK and puts the choice under
 * ITEM_KEY: a SuggestionInfo for a list entry, a plain String for the typed text. The suggestion
 * search is created in setListener and released in onDestroy.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.fentetro.FentetroCarRentClient.Adapter.BaiduSearchAdapter;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;
import com.fentetro.FentetroCarRentClient.Widget.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置搜索页面
 */

public class SearchActivity extends BaseTeaActivity {
    /**
     * Extra key under which the chosen place goes back to the caller; the value is either a
     * SuggestionInfo or a String, so callers must check which one they got.
     */
    public static final String ITEM_KEY = "item_key";

    private SearchView searchView;
    private RelativeLayout wrapper;
    private TextView tv_search_keywords;// 搜索的关键字
    private TextView tv_empty_search;// 没有关键字搜索到的结果
    private ListView listView;
    private View footer;// 搜索更多文案
    private TextView tv_footer_for_more; // 搜索更多文本视图
    private ProgressBar pb_loading; // 进度条
    private EditText etText;
    private TextView tv_input_show;// 直接使用 输入的 展示
    private LinearLayout ll_input;
    /**
     * The adapter wraps baiduSearchList itself, so that list is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private BaiduSearchAdapter mBaiduSearchAdapter;

    private List<SuggestionResult.SuggestionInfo> baiduSearchList = new ArrayList<>();
    // 百度地图建议搜索
    private SuggestionSearch mSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_other);
        // initView must run before setListener, which attaches listeners to the views found here.
        initView();
        setListener();
    }

    private void initView() {
        searchView = (SearchView) findViewById(R.id.searchView);
        wrapper = (RelativeLayout) findViewById(R.id.wrapper);
        tv_search_keywords = (TextView) findViewById(R.id.tv_search_keywords);
        tv_empty_search = (TextView) findViewById(R.id.tv_empty_search);
        listView = (ListView) findViewById(R.id.listView);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        ll_input = (LinearLayout) findViewById(R.id.ll_input);
        tv_input_show = (TextView) findViewById(R.id.tv_input_show);
        // The footer is inflated without a parent; reset removes it from the list.
        footer = LayoutInflater.from(this).inflate(
                R.layout.footer_for_search_list, null);
        tv_footer_for_more = (TextView) footer
                .findViewById(R.id.tv_footer_for_more);
        etText = (EditText) findViewById(R.id.search_et_input);
    }

    private void setListener() {
        //自动弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etText, 0);
            }
        }, 1000);

        // Autocomplete refreshes and explicit searches send the same request, while clearing the
        // text resets the screen and sends no query.
        searchView  // 输入监听
                .setSearchViewListener(new SearchView.SearchViewListener() {
                    @Override
                    public void onRefreshAutoComplete(String text) {
                        searchRequest(text);
                    }
                    @Override
                    public void onSearch(String text) {
                        searchRequest(text);
                    }

                    @Override
                    public void onEmptySearch() {
                        reset();
                    }
                });

        tv_footer_for_more.setOnClickListener(new View.OnClickListener() {// 搜索更多
            @Override
            public void onClick(View view) {
            }
        });

        listView.setOnItemClickListener(new MyOnItemClickListener());// 注册监听事件

        wrapper.setOnClickListener(new View.OnClickListener() {// 失焦点事件
            @Override
            public void onClick(View v) {
                // Tapping the background hides the keyboard; hideSoftKeyboard simply returns if
                // the field or the context is null.
                hideSoftKeyboard(searchView.getSearchView(), SearchActivity.this);
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {// listView侦听屏幕触摸事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(searchView.getSearchView(), SearchActivity.this);
                // Returning false lets the ListView still handle the touch, so scrolling and item
                // clicks keep working while the keyboard closes.
                return false;
            }
        });

        tv_input_show.setOnClickListener(new View.OnClickListener() {// 直接输入展示的监听事件
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Sends the trimmed typed text as a String under ITEM_KEY, so the user can choose
                // a place that has no suggestion match.
                intent.putExtra(ITEM_KEY, tv_input_show.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // ListView添加数据，设置适配器
        mBaiduSearchAdapter = new BaiduSearchAdapter(this, baiduSearchList);
        listView.setAdapter(mBaiduSearchAdapter);
        // searchRequest needs this instance, and onDestroy releases it.
        mSearch = SuggestionSearch.newInstance();

        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() { // 百度地图搜索监听
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // The spinner is hidden for every reply, including failed or empty ones that
                // change nothing else on screen.
                pb_loading.setVisibility(View.INVISIBLE); // 加载结束
                // 列表加载成功 避免将经纬度为空的城市相关信息点添加到list里面
                if (suggestionResult != null
                        && suggestionResult.getAllSuggestions() != null
                        && suggestionResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    final List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult
                            .getAllSuggestions();
                    final List<SuggestionResult.SuggestionInfo> tmpSuggestions = new ArrayList<>();
                    // Only entries that have a coordinate are kept: five suggestions with two
                    // lacking pt leave three rows in the list.
                    for (int i = 0; i < allSuggestions.size(); i++) { // 过滤GPS信息为空的数据
                        if (allSuggestions.get(i).pt != null) {
                            tmpSuggestions.add(allSuggestions.get(i));
                        }
                    }
                    tv_search_keywords.setVisibility(View.VISIBLE); // 显示搜索结果提示
                    tv_search_keywords.setText("“" + searchView.getSearchText() + "”" + "的搜索结果");
                    // When every entry was filtered out, the empty notice appears and the list,
                    // already cleared by searchRequest, stays empty.
                    if (tmpSuggestions.size() == 0) {// 输入的关键字查询不到结果
                        tv_empty_search.setVisibility(View.VISIBLE);
                    } else {
                        tv_empty_search.setVisibility(View.INVISIBLE);
                        baiduSearchList.clear();
                        baiduSearchList.addAll(tmpSuggestions);
                        mBaiduSearchAdapter.notifyDataSetChanged();// 刷新数据设置
                    }
                }
            }
        };
        mSearch.setOnGetSuggestionResultListener(listener); // 设置百度地图搜索sug响应监听器
    }

    // 隐藏键盘
    public static void hideSoftKeyboard(EditText editText, Context context) {
        // On a null field or context this returns without calling the input manager.
        if (editText == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    // 搜索SUG
    private void searchRequest(String text) {
        // Clears earlier results so replies from a new keyword never mix with old ones. The typed
        // text itself is offered as the first choice.
        reset();
        // The trimmed text is shown as the direct choice and is also used as the search keyword.
        String s = text.trim();
        tv_input_show.setText(s);
        ll_input.setVisibility(View.VISIBLE);
        // 搜索
        tv_empty_search.setVisibility(View.INVISIBLE);
        tv_search_keywords.setVisibility(View.GONE);
        // citylimit(true) keeps suggestions inside the named city; the reply arrives later in the
        // listener set up in setListener.
        mSearch.requestSuggestion((new SuggestionSearchOption())
                .city("成都").keyword(s).citylimit(true));
        pb_loading.setVisibility(View.VISIBLE);
    }

    // 重置搜索
    private void reset() {
        // Puts the screen back to idle with no heading, no direct-input row and an empty list; the
        // empty-result notice is left as it is.
        listView.removeFooterView(footer);
        tv_search_keywords.setVisibility(View.GONE);
        ll_input.setVisibility(View.GONE);
        baiduSearchList.clear();
        mBaiduSearchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Releases the suggestion search created in setListener.
        mSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected void setTitleFunc() {
        setTitle("位置搜索");
    }

    @Override
    protected void setActionBarButtonFunc() {
        addLeftButton(new ImageTextButton(this, 0, null,
                R.mipmap.icon_back));
    }

    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {
        switch (id) {
            case 0:
                finish();
                break;
            default:
                break;
        }
    }

    // 点击某个item事件
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // The item is read through the ListView's own adapter, so the clicked position indexes
            // the same list that is shown, and the whole SuggestionInfo, coordinate included, goes
            // back under ITEM_KEY.
            SuggestionResult.SuggestionInfo item = (SuggestionResult.SuggestionInfo) listView
                    .getAdapter().getItem(position);
            intent.putExtra(ITEM_KEY, item);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
