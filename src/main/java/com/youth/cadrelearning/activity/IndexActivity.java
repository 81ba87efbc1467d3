/*
 * Main tab screen, built from a search head, a body fragment taken from FragmentFactory and a
 * Foot. The head's left slot shows a search icon and opens SearchActivity, while its right-first
 * click goes to the current body fragment. The back key asks for confirmation before exiting
 * through ActivityManager instead of closing just this screen.
 */
package com.youth.cadrelearning.activity;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.youth.cadrelearning.R;
import com.youth.cadrelearning.base.BaseActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.fragment.Foot;
import com.youth.cadrelearning.fragment.FragmentFactory;
import com.youth.cadrelearning.fragment.Head;
import com.youth.cadrelearning.manager.ActivityManager;
import com.youth.cadrelearning.widget.BadgeView;

public class IndexActivity extends BaseActivity {

    private Head mHead;
    private BaseFragment mContent;
    private Foot mFoot;
    private int mCurrentPositon = 0;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {

            @Override
            protected void setBadgeView(BadgeView mBadgeView) {
            }

            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setImageResource(R.mipmap.img_search);
            }

            @Override
            public void onLeftClick() {
                startActivity(SearchActivity.class);
            }

            @Override
            public void onRightFirstClick() {
                // mContent is read at click time, so the fragment set most recently through
                // setmContent handles the click.
                Boolean handled = mContent.onCommenRightFirstClick();
                if (handled) {

                }
            }
        };
        // Tab index 0, matching the initial value of mCurrentPositon.
        mContent = FragmentFactory.getHomeTabFragment(0);
        mFoot = new Foot();
    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mContent;
    }

    @Override
    public Fragment createFootView() {
        return mFoot;
    }

    @Override
    public void onClick(View view) {

    }

    public Head getmHead() {
        return mHead;
    }

    public BaseFragment getmContent() {
        return mContent;
    }

    /**
     * Only the reference changes: this decides which fragment receives the head's right-first
     * click and does not itself replace the fragment on screen.
     */
    public void setmContent(BaseFragment mContent) {
        this.mContent = mContent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("\u63d0\u793a");
            builder.setMessage("\u786e\u5b9a\u8981\u9000\u51fa\u5e94\u7528\u4e48?");
            builder.setPositiveButton("\u662f", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming calls exit() on the shared ActivityManager rather than finish()
                    // on this screen.
                    ActivityManager.getActivityManager(IndexActivity.this)
                            .exit();
                }
            });

            builder.setNegativeButton("\u5426", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            // Handled here: the default handling would close the screen without waiting for the answer.
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    public int getmCurrentPositon() {
        return mCurrentPositon;
    }

    /**
     * Kept only through this getter and setter in the code here.
     */
    public void setmCurrentPositon(int mCurrentPositon) {
        this.mCurrentPositon = mCurrentPositon;
    }

}
