// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.sug.SuggestionSearch). Not the real SDK: filters
// StandInPlaces by the keyword (in the name or district) and the city, and answers on the main looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        String keyword = option.keyword.trim();
        // "成都" matches "成都市"; an empty city searches everywhere.
        String city = option.city == null ? "" : option.city.replace("市", "");
        final List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (int i = 0; i < StandInPlaces.COUNT; i++) {
            boolean hit = StandInPlaces.name(i).contains(keyword) || StandInPlaces.district(i).contains(keyword);
            if (hit && StandInPlaces.city(i).contains(city)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = StandInPlaces.name(i);
                info.city = StandInPlaces.city(i);
                info.district = StandInPlaces.district(i);
                info.pt = StandInPlaces.location(i);
                info.uid = StandInPlaces.uid(i);
                found.add(info);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    // No match: an empty list with NO_ERROR (SearchActivity then shows its "no result" line).
                    listener.onGetSuggestionResult(new SuggestionResult(found));
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
