// Replacement for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter (stubs/): one layout per item type.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Items implement MultiItemEntity; the view type of a data row is its getItemType(), and
 * addItemType maps each type to its layout.
 */
public abstract class BaseMultiItemQuickAdapter<T> extends BaseQuickAdapter<T> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int dataPosition) {
        return ((MultiItemEntity) mData.get(dataPosition)).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mLayoutInflater.inflate(mLayouts.get(viewType), parent, false));
    }
}
