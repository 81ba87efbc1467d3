/*
 * Supplies the fragment_index_train layout to BaseFragment and adds no behavior of its own to the
 * base initView and initOther steps.
 */
package com.youth.cadrelearning.fragment;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseFragment;

public class IndexTrainFragment extends BaseFragment {
    @Override
    protected int setResource() {
        return R.layout.fragment_index_train;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initOther() {
        super.initOther();
    }
}
