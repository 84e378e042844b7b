/*
 * Adapts map search suggestions for a ListView. getView recycles rows through a ViewHolder stored
 * in each row's tag, so findViewById runs only when a row is first inflated.
 */
package com.fentetro.FentetroCarRentClient.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.fentetro.FentetroCarRentClient.R;

import java.util.List;

/**
 * 地点搜索建议列表: 每行显示名称和所在城市区县. 持有调用者的 list, 调用者改完后 notifyDataSetChanged.
 */
public class BaiduSearchAdapter extends BaseAdapter {
    private Context context;
    private List<SuggestionResult.SuggestionInfo> list;

    public BaiduSearchAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before any suggestions
        // arrive.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.base_search_item, parent, false);
            holder = new ViewHolder();
            holder.tvKey = (TextView) convertView.findViewById(R.id.base_search_key);
            holder.tvCity = (TextView) convertView.findViewById(R.id.base_search_city);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SuggestionResult.SuggestionInfo info = list.get(position);
        holder.tvKey.setText(info.key);
        // A null city or district becomes empty text; for example, city "A" with a null district
        // shows just "A".
        holder.tvCity.setText((info.city == null ? "" : info.city) + (info.district == null ? "" : info.district));
        return convertView;
    }

    private static class ViewHolder {
        TextView tvKey;
        TextView tvCity;
    }
}
