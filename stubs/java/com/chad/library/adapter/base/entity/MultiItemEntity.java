// Replacement for BaseRecyclerViewAdapterHelper's MultiItemEntity (stubs/): an item that names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
