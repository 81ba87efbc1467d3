/*
 * Fills the three frame containers of the base layout with whichever head, body and foot fragments
 * are supplied. The activity must be a FragmentActivity whose content already holds base_head,
 * base_body and base_foot, as after FirstCommon.common sets activity_base. Otherwise the cast
 * throws, or a non-null fragment meets a null container. Each slot is committed in its own
 * transaction.
 */
package com.youth.cadrelearning.interfaceentity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.interfacecommen.ILink;

public class FirstLink implements ILink {

    public FragmentManager mFragmentManager;
    public Activity mActivity;
    public FrameLayout base_head;
    public FrameLayout base_body;
    public FrameLayout base_foot;

    @Override
    public void link(Fragment head, Fragment body, Fragment foot, Activity activity) {
        this.mActivity = activity;
        mFragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        base_head = (FrameLayout) mActivity.findViewById(R.id.base_head);
        base_body = (FrameLayout) mActivity.findViewById(R.id.base_body);
        base_foot = (FrameLayout) mActivity.findViewById(R.id.base_foot);
        // A null fragment leaves its container's visibility and any fragment already in it
        // untouched.
        if (head != null) {
            base_head.setVisibility(View.VISIBLE);
            // replace removes whatever fragment the container held and tags the new one "Head" for
            // findFragmentByTag; commit is asynchronous, so the fragment is not yet attached when
            // link returns.
            mFragmentManager.beginTransaction().replace(R.id.base_head, head, "Head").commit();
        }

        if (body != null) {
            base_body.setVisibility(View.VISIBLE);
            mFragmentManager.beginTransaction().replace(R.id.base_body, body, "Body").commit();
        }
        if (foot != null) {
            base_foot.setVisibility(View.VISIBLE);
            mFragmentManager.beginTransaction().replace(R.id.base_foot, foot, "Foot").commit();
        }
    }
}
