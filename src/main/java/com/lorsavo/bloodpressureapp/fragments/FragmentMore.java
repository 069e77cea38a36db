/*
 * Shows three entries, each opening WebViewActivity with an int extra "web_page" that picks the
 * page. onCreateView wires all three buttons to the same onClick, which maps the clicked view's id
 * to a WebViewActivity page constant.
 */
package com.lorsavo.bloodpressureapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsavo.bloodpressureapp.R;
import com.lorsavo.bloodpressureapp.activity.WebViewActivity;

/**
 * The more tab: entries that open the bundled Privacy Policy, Terms of Service and Help pages.
 */
public class FragmentMore extends BaseFragment implements View.OnClickListener {

    public static FragmentMore newInstance(String baseFragTag){
        FragmentMore fragMore = new FragmentMore();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFrg", baseFragTag);
        fragMore.setArguments(bundle);
        return fragMore;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more, container, false);
        init(getArguments());
        rootView.findViewById(R.id.btnPrivacyPolicy).setOnClickListener(this);
        rootView.findViewById(R.id.btnTermsOfService).setOnClickListener(this);
        rootView.findViewById(R.id.btnHelp).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        int webPage;
        switch (view.getId()) {
            case R.id.btnTermsOfService:
                webPage = WebViewActivity.WEB_TERMS_OF_SERVICE;
                break;
            case R.id.btnHelp:
                webPage = WebViewActivity.WEB_HELP;
                break;
            // Any id other than the terms and help buttons, btnPrivacyPolicy included, gives the
            // privacy policy page, so a button wired here without its own case opens that page.
            default:
                webPage = WebViewActivity.WEB_PRIVACY_POLICY;
                break;
        }
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // The key must match the one WebViewActivity reads; WebViewActivityTest shows that an
        // intent without it also gets the privacy policy page.
        intent.putExtra("web_page", webPage);
        startActivity(intent);
    }
}
