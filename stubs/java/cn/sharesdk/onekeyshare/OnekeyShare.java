// Stand-in for ShareSDK's OnekeyShare (stubs/): keeps the share content that the app hands it and shows it in a
// toast (title, text and image address) in place of the share service's own screen.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {

    private String title;
    private String imageUrl;
    private String text;
    private String comment;
    private String site;

    public void disableSSOWhenAuthorize() {
    }

    public void setSilent(boolean silent) {
    }

    public void setDialogMode() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void show(Context context) {
        Toast.makeText(context, title + "\n" + text + "\n" + imageUrl, Toast.LENGTH_SHORT).show();
    }
}
