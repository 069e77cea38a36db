/*
 * Lists every stored reading, newest first, as two-line rows of values and date-time. onCreateView
 * queries the database each time the view is built, turns each HistoryItem into a map keyed
 * "values" and "time", and hands the maps to a SimpleAdapter that copies those two keys into the
 * platform's two-line row.
 */
package com.lorsavo.bloodpressureapp.fragments;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lorsavo.bloodpressureapp.R;
import com.lorsavo.bloodpressureapp.model.HistoryItem;
import com.lorsavo.bloodpressureapp.model.LocalDBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The history tab: every stored reading, newest first, read afresh each time the tab is shown.
 */
public class FragmentHistory extends BaseFragment {

    public static FragmentHistory newInstance(String baseFragTag){
        FragmentHistory fragHistory = new FragmentHistory();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFrg", baseFragTag);
        fragHistory.setArguments(bundle);
        return fragHistory;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        init(getArguments());

        ArrayList<Map<String, String>> rows = new ArrayList<>();
        // A fromTime of 0 takes every reading with time at or after 0; false sorts by time, then
        // _id, both descending, so two readings saved in the same millisecond still show the later
        // insert first.
        for (HistoryItem item : LocalDBManager.getHistoryItems(mContext, 0, false)) {
            Map<String, String> row = new HashMap<>();
            // The history_values format takes systolic, diastolic and pulse in that order; the
            // tests expect rows such as "128/84 mmHg, pulse 70".
            row.put("values", getString(R.string.history_values, item.getSystolic(), item.getDiastolic(), item.getPulse()));
            row.put("time", DateUtils.formatDateTime(mContext, item.getTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR));
            rows.add(row);
        }
        ListView lvHistory = rootView.findViewById(R.id.lvHistory);
        // The key array and the id array pair by position: "values" fills text1 and "time" fills
        // text2.
        lvHistory.setAdapter(new SimpleAdapter(mContext, rows, android.R.layout.simple_list_item_2,
                new String[]{"values", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
        return rootView;
    }
}
