/*
 * Inflates a picture-source menu into a popup as wide as the screen and as tall as its content.
 * The take-photo and album items pass their clicks to the caller's listener, which has to tell
 * them apart by view id. Being focusable and outside-touchable lets the popup take input and close
 * on a tap outside it.
 */
package com.youth.cadrelearning.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.youth.cadrelearning.R;

/**
 * 选择头像弹窗: "take photo" and "album" go to the given listener; "cancel" closes the window.
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.layout_select_pic_popup_window, null);
        menuView.findViewById(R.id.tv_take_photo).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.tv_picture_album).setOnClickListener(itemsOnClick);
        // Cancel is handled here, so the listener passed in never receives cancel clicks.
        menuView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background lets a touch outside the window close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
