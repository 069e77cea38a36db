package com.lorsavo.bloodpressureapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Common base of the tab fragments. Subclasses call init with their arguments in onCreateView.
 */
public class BaseFragment extends Fragment {

    protected Context mContext;
    /**
     * The tag given to newInstance, kept in the arguments under "BaseFrg".
     */
    protected String baseFragTag;

    protected void init(Bundle arguments) {
        // getActivity is null while the fragment is detached, so init must run once attached, as
        // in onCreateView.
        mContext = getActivity();
        if (arguments != null) {
            // Without arguments baseFragTag stays null.
            baseFragTag = arguments.getString("BaseFrg");
        }
    }
}
