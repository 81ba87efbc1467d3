// Stand-in for ShareSDK's OnekeyShare (stubs/): takes the share content and only shows a "分享" toast.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {

    public void disableSSOWhenAuthorize() {
    }

    public void setSilent(boolean silent) {
    }

    public void setDialogMode() {
    }

    public void setTitle(String title) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setText(String text) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void show(Context context) {
        Toast.makeText(context, "分享", Toast.LENGTH_SHORT).show();
    }
}
