package com.youth.cadrelearning.widget.autoviewpager;

import java.util.List;

public class ListUtils {

    private ListUtils() {
    }

    /**
     * @return the list's size, 0 for null
     */
    public static int getSize(List<?> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }
}
