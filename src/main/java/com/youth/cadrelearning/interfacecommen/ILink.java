/*
 * Contract for placing head, body and foot fragments into an activity's layout.
 */
package com.youth.cadrelearning.interfacecommen;

import android.app.Activity;
import android.support.v4.app.Fragment;

//连接
public interface ILink {

    void link(Fragment head, Fragment body, Fragment foot, Activity activity);

}
