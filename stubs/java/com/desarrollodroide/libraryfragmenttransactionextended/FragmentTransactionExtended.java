// Replacement for the FragmentTransactionExtended library (stubs/): replaces the container's fragment, with a fade when a transition was added.
package com.desarrollodroide.libraryfragmenttransactionextended;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;

/**
 * Wraps a framework FragmentTransaction. Every transition number is shown as a cross-fade.
 */
public class FragmentTransactionExtended {

    private final FragmentTransaction mTransaction;
    private final Fragment mSecondFragment;
    private final int mContainerId;
    private boolean mHasTransition;

    public FragmentTransactionExtended(Context context, FragmentTransaction transaction,
                                       Fragment firstFragment, Fragment secondFragment, int containerId) {
        this.mTransaction = transaction;
        this.mSecondFragment = secondFragment;
        this.mContainerId = containerId;
    }

    public void addTransition(int transitionType) {
        mHasTransition = true;
    }

    public void commit() {
        if (mHasTransition) {
            mTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        }
        mTransaction.replace(mContainerId, mSecondFragment);
        mTransaction.commit();
    }
}
