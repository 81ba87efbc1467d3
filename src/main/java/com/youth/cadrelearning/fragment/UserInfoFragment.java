/*
 * Shows the signed-in user's name, phone and head image from cached account values, and lets the
 * user change the head image or open the phone and password screens. Tapping the head-image row
 * opens a popup whose camera or album choice calls initFile and then starts that app. Its result
 * goes to the system crop screen, and the cropped bitmap is compressed, Base64-encoded and posted
 * with the cached student id. A success code reloads the image through Glide, and onDestroy
 * cancels requests tagged with the fragment.
 */
package com.youth.cadrelearning.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.cadrelearning.R;
import com.youth.cadrelearning.activity.ChangePhoneNumActivity;
import com.youth.cadrelearning.activity.ResetPasswordActivity;
import com.youth.cadrelearning.base.BaseFragment;
import com.youth.cadrelearning.bean.BaseBean;
import com.youth.cadrelearning.bean.parsebean.LoginParseBean;
import com.youth.cadrelearning.callback.JsonGenericsSerializator;
import com.youth.cadrelearning.constant.Constant;
import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.GenericsCallback;
import com.youth.cadrelearning.util.FileUtil;
import com.youth.cadrelearning.util.LogUtil;
import com.youth.cadrelearning.util.UserCountCacheUtil;
import com.youth.cadrelearning.widget.SelectPicPopupWindow;
import com.youth.cadrelearning.net.Api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;

import okhttp3.Call;
import okhttp3.internal.Platform;

/**
 * 用户信息
 */
public class UserInfoFragment extends BaseFragment {
    /**
     * These fields are package-visible so the view binder can assign them directly after lookup.
     */
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_qq_binding_statues)
    TextView mTvQqBindStatues;
    @Bind(R.id.tv_wechat_binding_statues)
    TextView mTvWechatBindStatues;
    @Bind(R.id.iv_user_head)
    ImageView mIvUserHead;
    /**
     * Both open ids are read by initBundleData, where a null or empty value shows the unbound
     * label and any other value shows the bound label.
     */
    private String mWechatOpenId;
    private String mQqOpenId;
    private BaseBean mBaseBean;
    /**
     * When this is null, onChangeNameClick returns at once.
     */
    private LoginParseBean mUserInfoParseBean;

    private static final int REQUEST_EDIT_SEX = 20;
    private static final int REQUEST_EDIT_PROVINCE = 21;
    private static final int REQUEST_EDIT_SCHOOL = 22;
    private static final int REQUEST_EDIT_NAME = 23;
    /**
     * An empty name means initFile has not yet chosen a path, and it sets one only on its first
     * successful call.
     */
    private String fileName = "";
    private File tempFile;

    /**
     * Request codes let onActivityResult tell the camera, gallery and crop results apart.
     */
    private static final int OPEN_CAMERA_CODE = 10;
    private static final int OPEN_GALLERY_CODE = 11;
    private Bitmap head;
    private static final int CROP_PHOTO_CODE = 12;
    /**
     * Crop output side in pixels, so the crop screen returns a 150 by 150 square bitmap.
     */
    private int crop = 150;

    @OnClick(R.id.rl_name)
    void onChangeNameClick(View view) {
        if (mUserInfoParseBean == null) {
            return;
        }
    }

    @OnClick(R.id.rl_user_head_img)
    void changeHeadImage() {

        // A new popup is built on each tap and kept in menuWindow so itemsOnClick can dismiss it;
        // it is shown at the bottom centre of the activity's user_inf_LinearLayout with no offset.
        menuWindow = new SelectPicPopupWindow(getActivity(), itemsOnClick);
        menuWindow.showAtLocation((View) getActivity().findViewById(R.id.user_inf_LinearLayout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.rl_phone)
    void onRlChangePhoneClick(View view) {
        startActivity(ChangePhoneNumActivity.class);
    }

    @OnClick(R.id.rl_qq_binding)
    void onRlQqBindClick(View view) {
    }

    @OnClick(R.id.rl_wechat_binding)
    void onRlWechatBindClick(View view) {
    }

    @OnClick(R.id.rl_reset_pwd)
    void onRlResetPwdClick(View view) {
        startActivity(ResetPasswordActivity.class);
    }


    @Override
    protected int setResource() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initView() {
        super.initView();


    }


    @Override
    protected void initOther() {
        super.initOther();

        getUserInfoFromNet();
        // The name is filled from the cache, then the head image is loaded.
        initData();
        initImageView();
    }

    private void initImageView() {
     LogUtil.e("new Date().toString()"+new Date().getTime());
        // Disk and memory caching are both off so that, after an upload, the image reloads from
        // its source instead of a stale copy; img_none shows while loading and on failure.
        Glide.with(getActivity())
                .load(UserCountCacheUtil.getCachedUserHeadImg(getActivity()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.img_none)
                .error(R.mipmap.img_none)
                .into(mIvUserHead);
    }

    @Override
    public void onResume() {
        LogUtil.i("  onResume()  ");
        // The phone is re-read from the cache on each resume, so a number cached while another
        // screen was open shows on return; the null check skips this when detached.
        if (getActivity() != null) {
            mTvPhone.setText(UserCountCacheUtil.getCachedPhoneNum(getActivity()));
        }
        super.onResume();
    }

    private void authorize(Platform plat) {
    }

    private void initBundleData() {
        if (TextUtils.isEmpty(mQqOpenId)) {
            mTvQqBindStatues.setText("未绑定");
        } else {
            mTvQqBindStatues.setText("已绑定");
        }
        if (TextUtils.isEmpty(mWechatOpenId)) {
            mTvWechatBindStatues.setText("未绑定");
        } else {
            mTvWechatBindStatues.setText("已绑定");
        }
    }

    private void getUserInfoFromNet() {
    }

    private void initData() {
        mTvName.setText(UserCountCacheUtil.getCachedUserRealName(getActivity()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this fragment, as sendImage's upload is, so its callbacks
        // do not run after destruction.
        OkHttpUtils.getInstance().cancelTag(this);
    }




   /******************************** 修改头像 ***********************************/

    public void initFile() {
        // With no SD card a toast is shown and fileName stays empty, so the next call tries again.
        if (fileName.equals("")) {
            if (FileUtil.existSDCard()) {

                // The path is a fixed subfolder of external storage, created if needed, holding
                // user_head_photo.jpg.
                String path = Environment.getExternalStorageDirectory()
                        + File.separator + "JanuBookingOnline" + File.separator;
                FileUtil.mkdir(path);
                LogUtil.i("path:" + path);
                fileName = path + "user_head_photo.jpg";
                tempFile = new File(fileName);
            } else {
                showToast("请插入SD卡");
                return;
            }
        }
    }


    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to head.jpg in the external storage root, and the
        // camera branch of onActivityResult reads that same path, so the two must match.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
        startActivityForResult(intent, OPEN_CAMERA_CODE);
    }


    public void openGallery() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, OPEN_GALLERY_CODE);
    }

    public void cropPhoto(Uri uri) { // 截取图片
        // The system crop screen gets a 1:1 aspect and crop by crop output; return-data makes it
        // send the bitmap back in the "data" extra read under CROP_PHOTO_CODE.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // 利用系统自带工具截取
        intent.putExtra("aspectX", 1); // 宽高比
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", crop);
        intent.putExtra("outputY", crop);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_PHOTO_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 (RESULT_FIRST_USER) returns before the switch and before the super
        // call.
        if (resultCode == 1) {
            return;
        }

        switch (requestCode) {
            case OPEN_CAMERA_CODE:
                if (resultCode == getActivity().RESULT_OK) {
                    File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    cropPhoto(Uri.fromFile(temp)); // 裁剪图片
                }
                break;
            case OPEN_GALLERY_CODE:
                if (resultCode == getActivity().RESULT_OK) {
                    // The picked image's content Uri comes back as the result intent's data.
                    Uri uri = data.getData();
                    cropPhoto(uri); // 裁剪图片
                }
                break;
            case CROP_PHOTO_CODE:
                // This branch does not check resultCode; it uploads only when the result carries
                // extras holding a non-null bitmap.
                if (data != null && data.getExtras() != null) {
                    head = data.getExtras().getParcelable("data");
                    if (head != null) {
                        /**
                         * 上传服务器代码
                         */
                        sendImage(head);
                    }
                }
                break;

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void editUserInfo(String value, String type) {
    }


    private void sendImage(Bitmap head) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 60 is ignored.
        head.compress(Bitmap.CompressFormat.PNG, 60, baos);
        byte[] fileByte = baos.toByteArray();

        // DEFAULT Base64 wraps lines with newlines, and the encoded text is sent as an ordinary
        // form parameter.
        String editHead = Base64.encodeToString(fileByte, Base64.DEFAULT);

        OkHttpUtils
                .post()
                .url(Api.POST_PERSON_UPLOAD_HEADIMG)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams(Constant.HEADIMG, editHead)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // An error code of "0" means success; putting the constant first keeps a
                        // null code from throwing, and the server message is toasted either way.
                        if ("0".equals(response.getError_code())) {
                            // Skips the reload if the fragment has been detached while the upload
                            // was in progress.
                            if (getActivity() != null) {
                                initImageView();
                            }


                        }
                        showToast(response.getMsg());
                    }
                });
    }


    public void doBindFromNet(final String type, String authCodeId) {
    }

    /**
     * Set by changeHeadImage and read by itemsOnClick.
     */
    SelectPicPopupWindow menuWindow; //弹出框

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup closes on any item before the choice is handled.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_take_photo:
                    // initFile runs before each launch so the storage path is prepared; the camera
                    // or gallery is started regardless.
                    initFile();
                    openCamera();
                    break;
                case R.id.tv_picture_album:
                    initFile();
                    openGallery();
                    break;
                default:
                    break;
            }
        }

    };
}
