// Stand-in for ShareSDK's OnekeyShare (stubs/): keeps the title, text and image address that the app hands it and
// shows them in a toast in place of the share service's own screen.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {

    private String title;
    private String imageUrl;
    private String text;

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
    }

    public void setSite(String site) {
    }

    public void show(Context context) {
        Toast.makeText(context, title + "\n" + text + "\n" + imageUrl, Toast.LENGTH_SHORT).show();
    }
}
