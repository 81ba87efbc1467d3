/*
 * Caches one fragment per home tab position in a static map and creates it on first request. Every
 * call for the same position then returns the same instance for the life of the process.
 */
package com.youth.cadrelearning.fragment;

import com.youth.cadrelearning.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * fragment模板与更换的
 */

public class FragmentFactory {
    public final static int FRAGMENT_ORDER_PET_KEEPER_NOW = 0;// 宠物师预约订单 目前订单 Fragment

    public final static int FRAGMENT__ORDER_PET_KEEPER_HIS = 1;// 宠物师预约订单 历史订单 Fragment
    /**
     * Static and shared by all callers; entries are never removed here.
     */
    public static final Map<Integer, BaseFragment> homeTabMap = new HashMap<Integer, BaseFragment>();// homeTab fragment
    public static final Map<Integer, BaseFragment> orderListMap = new HashMap<Integer, BaseFragment>();// order fragment
    public final static int FRAGMENT_TAB0 = 0;
    public final static int FRAGMENT_TAB1 = 1;
    public final static int FRAGMENT_TAB2 = 2;
    public final static int FRAGMENT_TAB3 = 3;
    public final static int FRAGMENT_TAB4 = 4;

    /**
     * 功能：根据主页 Tab 的 position, 获取相对应的 Fragment
     */
    public static BaseFragment getHomeTabFragment(int position) {
        // Positions other than 0 to 3, FRAGMENT_TAB4 included, give null. That null is stored, so
        // each later call for them runs the switch again and still returns null.
        BaseFragment fragment = homeTabMap.get(position);
        if (fragment == null) {
            switch (position) {
                case FRAGMENT_TAB0:
                    fragment = new IndexFragment();
                    break;
                case FRAGMENT_TAB1:
                    fragment = new IndexCourseFragment();
                    break;
                case FRAGMENT_TAB2:
                    fragment = new IndexTrainFragment();
                    break;
                case FRAGMENT_TAB3:
                    fragment = new IndexMineFragment();
                    break;
                default:
                    break;
            }
            homeTabMap.put(position, fragment);
        }
        return fragment;
    }


}
