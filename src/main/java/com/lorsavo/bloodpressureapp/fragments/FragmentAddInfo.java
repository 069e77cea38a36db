/*
 * Takes a reading from three text fields and stores it through LocalDBManager, stamped with the
 * current time in milliseconds. newInstance puts the tag into the arguments, and onCreateView
 * hands them to init, which also sets mContext, before binding the fields and the form's button to
 * onClick. saveReading uses both mContext and the three fields, so onClick only works once
 * onCreateView has run.
 */
package com.lorsavo.bloodpressureapp.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.lorsavo.bloodpressureapp.R;
import com.lorsavo.bloodpressureapp.model.HistoryItem;
import com.lorsavo.bloodpressureapp.model.LocalDBManager;

import java.util.Calendar;

/**
 * The add tab: a form for systolic, diastolic and pulse, saved with the time of saving.
 */
public class FragmentAddInfo extends BaseFragment implements View.OnClickListener {

    EditText etSystolic, etDiastolic, etPulse;

    public static FragmentAddInfo newInstance(String baseFragTag){
        FragmentAddInfo fragAddInfo = new FragmentAddInfo();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFrg", baseFragTag);
        fragAddInfo.setArguments(bundle);
        return fragAddInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_info, container, false);
        init(getArguments());
        etSystolic = rootView.findViewById(R.id.etSystolic);
        etDiastolic = rootView.findViewById(R.id.etDiastolic);
        etPulse = rootView.findViewById(R.id.etPulse);
        rootView.findViewById(R.id.btnAddInfo).setOnClickListener(this);
        return rootView;
    }

    /**
     * Saves the form; called by the form's own button and by MainActivity for the toolbar's Add
     * button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddInfo:
            case R.id.menuAddInfo:
                saveReading();
                break;
        }
    }

    private void saveReading() {
        // Trimming first means a field holding only spaces counts as empty: "  " becomes "", and
        // the reading is refused with the fill_all_fields toast.
        String systolic = etSystolic.getText().toString().trim();
        String diastolic = etDiastolic.getText().toString().trim();
        String pulse = etPulse.getText().toString().trim();
        if (TextUtils.isEmpty(systolic) || TextUtils.isEmpty(diastolic) || TextUtils.isEmpty(pulse)) {
            Toast.makeText(mContext, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        // The time is taken at the moment of saving, not when the values were typed, and it is the
        // same clock the tests use to bound the stored time.
        LocalDBManager.addHistoryItem(mContext, new HistoryItem(Integer.parseInt(systolic),
                Integer.parseInt(diastolic), Integer.parseInt(pulse), Calendar.getInstance().getTimeInMillis()));
        // The fields are cleared only after the insert returns; insertOrThrow throws on a failed
        // insert, which skips these lines and leaves the typed values in place.
        etSystolic.setText("");
        etDiastolic.setText("");
        etPulse.setText("");
        Toast.makeText(mContext, R.string.reading_saved, Toast.LENGTH_SHORT).show();
    }
}
