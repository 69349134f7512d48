/*
 * Collects a name, ID number, sex and two ID-card photos, uploads the photos, then submits the
 * identity details together with the photo URLs the server returns. Photo picking goes through
 * SelectPicture. A button click records which side is wanted in pictureType. The camera or album
 * result is passed on to a crop step, and the crop result is read back from a fixed file and
 * copied into frontPhotoFile or backPhotoFile. isComplete is rechecked after every text change and
 * every saved photo to enable the submit button. The status held by UserInfoManger, and later the
 * status in the review reply, picks which panel shows or whether the app jumps to MainActivity.
 */
package com.lib.jiabao_w.view.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.ReviewBean;
import com.lib.jiabao_w.model.bean.retrofit.UploadMultiFileBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.DensityUtil;
import com.lib.jiabao_w.utils.FileTool;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.TextWatcherAdapter;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.common.ActivityManger;
import com.lib.jiabao_w.view.common.SelectPicture;
import com.lib.jiabao_w.view.common.UserInfoManger;
import com.lib.jiabao_w.view.main.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserReviewActivity extends ToolBarActivity {

    /**
     * Distinct tags kept in pictureType so the crop result knows which side of the card it fills.
     */
    private static final int NEGATIVE_PHOTO = 0x120;
    private static final int POSITIVE_PHOTO = 0x8a;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_woman)
    RadioButton mRbWoman;
    @BindView(R.id.btn_user_review)
    Button mBtnUserReview;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id_number)
    EditText mEtIdNumber;
    @BindView(R.id.btn_select_positive_photo)
    Button mBtnSelectPositivePhoto;
    @BindView(R.id.btn_select_negative_photo)
    Button mBtnSelectNegativePhoto;
    @BindView(R.id.iv_positive_photo)
    ImageView mIvPositivePhoto;
    @BindView(R.id.iv_negative_photo)
    ImageView mIvNegativePhoto;
    @BindView(R.id.scrollView_commit_review_info)
    ScrollView mScrollViewCommitReviewInfo;
    @BindView(R.id.ll_reviewing)
    LinearLayout mLlReviewing;
    @BindView(R.id.ll_review_fail)
    LinearLayout mLlReviewFail;

    /**
     * Picture source helper: it shows the picker, launches the camera, album and crop requests
     * whose results come back to onActivityResult, and supplies the camera output file.
     */
    private SelectPicture mSelectPicture;

    /**
     * Local copies of the cropped photos; each stays null until a crop result for that side has
     * been saved, and both must exist on disk for isComplete to pass.
     */
    private File frontPhotoFile;
    private File backPhotoFile;
    /**
     * Set by the two select buttons and read only when a crop result arrives; while it still holds
     * its initial 0, a crop result matches neither branch and saves nothing.
     */
    private int pictureType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_review);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "审核");
        mSelectPicture = new SelectPicture(activity);

        // Each radio button gets the selector drawable bounded to a 20dp square;
        // setCompoundDrawables draws a drawable only after its bounds are set, so setBounds must
        // come first.
        Drawable manDrawable = ContextCompat.getDrawable(activity, R.drawable.selector_radio_button);
        manDrawable.setBounds(0, 0, DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20));
        Drawable womanDrawable = ContextCompat.getDrawable(activity, R.drawable.selector_radio_button);
        womanDrawable.setBounds(0, 0, DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20));
        mRbMan.setCompoundDrawables(manDrawable, null, null, null);
        mRbWoman.setCompoundDrawables(womanDrawable, null, null, null);

        // A change in either field rechecks isComplete, so clearing one field disables the submit
        // button again.
        mEtName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnUserReview.setEnabled(isComplete());
            }
        });
        mEtIdNumber.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnUserReview.setEnabled(isComplete());
            }
        });

        // Status 4 swaps the form for the reviewing panel, 6 swaps it for the failure panel, and 1
        // closes every activity tracked by ActivityManger and opens MainActivity; any other value
        // changes no panel.
        int status = UserInfoManger.getInstance().getStatus();
        LogManager.getLogger().e("审核状态：%s", status);
        if (status == 4) {
            mScrollViewCommitReviewInfo.setVisibility(View.GONE);
            mLlReviewing.setVisibility(View.VISIBLE);
        } else if (status == 6) {
            mScrollViewCommitReviewInfo.setVisibility(View.GONE);
            mLlReviewFail.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            ActivityManger.finishAll();
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
        }
    }

    /**
     * Returns true only when the trimmed name and ID number are both non-empty and both photo
     * files are set and exist. For example, a name of three spaces trims to "" and the method
     * returns false.
     */
    public boolean isComplete() {
        String name = mEtName.getText().toString().trim();
        String idNumber = mEtIdNumber.getText().toString().trim();
        return TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)
                || frontPhotoFile == null || !frontPhotoFile.exists()
                || backPhotoFile == null || !backPhotoFile.exists() ? false : true;
    }

    /**
     * btn_retstart_commit swaps the failure panel back to the input form without clearing what was
     * entered; the photo buttons open the picker and record which side the next crop will fill.
     */
    @OnClick({R.id.btn_user_review, R.id.btn_select_positive_photo, R.id.btn_select_negative_photo, R.id.btn_retstart_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_user_review:
                uploadIDCard();
                break;
            case R.id.btn_select_positive_photo:
                mSelectPicture.show();
                pictureType = POSITIVE_PHOTO;
                break;
            case R.id.btn_select_negative_photo:
                mSelectPicture.show();
                pictureType = NEGATIVE_PHOTO;
                break;
            case R.id.btn_retstart_commit:
                mScrollViewCommitReviewInfo.setVisibility(View.VISIBLE);
                mLlReviewFail.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * First step of submission: both photos go out in one multipart request, and on success the
     * two returned URLs are passed to review in idcard[0], idcard[1] order. Both file fields are
     * dereferenced here, so this must run only after both photos have been saved.
     */
    private void uploadIDCard() {
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), frontPhotoFile);
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), backPhotoFile);
        // The key closes the part name and appends a filename attribute. For front_photo.jpg it
        // becomes idcard[0]"; filename="front_photo.jpg, so the file name travels with the part.
        map.put("idcard[0]\"; filename=\"" + frontPhotoFile.getName(), requestBody);
        map.put("idcard[1]\"; filename=\"" + backPhotoFile.getName(), requestBody2);
        RetrofitClient.setObservable(getNetApi().multiFilesUpload(map))
                .subscribe(new FinalObserver<UploadMultiFileBean>(activity) {
                    @Override
                    public void onSucces(UploadMultiFileBean uploadMultiFileBean) {
                        List<String> url = uploadMultiFileBean.getData().getUrl();
                        // Any list other than exactly two URLs ends the flow with an error toast
                        // that carries the reply, so review never runs with one side missing.
                        if (url != null && url.size() == 2) {
                            review(url.get(0), url.get(1));
                        } else {
                            ToastTools.showToastError(21, "审核上传身份证图片，返回url有问题,返回数据:" + uploadMultiFileBean.toString());
                        }
                    }
                });
    }

    /**
     * Second step: sends the user id, trimmed name and ID number, sex and the two URLs. Sex is "0"
     * only when the woman button is checked and "1" otherwise, which includes the case where
     * neither button is checked.
     */
    private void review(String frontUrl, String backUrl) {
        int userId = UserInfoManger.getInstance().getId();
        LogManager.getLogger().e("userId:%s", userId);
        String name = mEtName.getText().toString().trim();
        String idNumber = mEtIdNumber.getText().toString().trim();
        String sex = mRbWoman.isChecked() ? "0" : "1";
        RetrofitClient.setObservable(getNetApi().userReview(userId, name, idNumber, sex, frontUrl, backUrl))
                .subscribe(new ObserverForThisProject<ReviewBean>(activity) {
                    @Override
                    public void onNext(ReviewBean reviewBean) {
                        LogManager.getLogger().e("reviewBean:%s", reviewBean);
                        // Code 0 stores the name locally and applies the returned status with the
                        // same mapping used in onCreate; code 1 shows the server message; any
                        // other code shows nothing.
                        if (reviewBean.getCode() == 0) {
                            UserInfoManger.getInstance().setName(name);
                            int status = reviewBean.getData().getStatus();
                            if (status == 4) {
                                mScrollViewCommitReviewInfo.setVisibility(View.GONE);
                                mLlReviewing.setVisibility(View.VISIBLE);
                            } else if (status == 6) {
                                mScrollViewCommitReviewInfo.setVisibility(View.GONE);
                                mLlReviewFail.setVisibility(View.VISIBLE);
                            } else if (status == 1) {
                                ActivityManger.finishAll();
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    startActivity(intent);
                            }
                        } else if (reviewBean.getCode() == 1) {
                            ToastTools.showToast(reviewBean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;

        switch (requestCode) {
            case SelectPicture.PHOTO_REQUEST_CAREMA:   // 从相机获取
                if (resultCode != RESULT_OK) {
                    ToastTools.showToast("你没有拍照哦");
                    mSelectPicture.show();
                    return;
                }
                if (SelectPicture.hasSdcard()) {
                    // The camera file is shared through a FileProvider whose authority is the
                    // package name plus ".provider"; getUriForFile throws if no provider with that
                    // authority covers the file.
                    uri = FileProvider.getUriForFile(activity, getApplicationContext().getPackageName() + ".provider", mSelectPicture.getCameraFile());
                    mSelectPicture.startImageZoom(uri);
                    LogManager.getLogger().e("相机选择图片uri：%s", uri);
                } else {
                    ToastTools.showToast("未找到存储卡，无法存储图片！");
                }
                // Like the album case, the photo is read when the crop result arrives.
                return;
            case SelectPicture.PHOTO_REQUEST_GALLERY:   // 从相册获取
                if (resultCode != RESULT_OK) {
                    ToastTools.showToast("你没有选择图片哦");
                    mSelectPicture.show();
                    return;
                }
                // A successful album result with null data skips the crop without any toast.
                if (data != null) {
                    uri = data.getData();
                    mSelectPicture.startImageZoom(uri);
                    LogManager.getLogger().e("相册选择图片uri:%s", uri);
                }
                return;
            case SelectPicture.PHOTO_REQUEST_CROP_CODE:   // 取得裁剪后的图片
                break;
            default:
                return;
        }
        // Only crop results get here. The image comes from the fixed file below, the crop's output;
        // data only decides whether processing continues.
        if (data == null) return;

        // The crop output is read from jiabaotu.jpg in the app's DCIM files directory; decodeFile
        // returns null when that file is missing or cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "jiabaotu.jpg").getPath());
        if (pictureType == POSITIVE_PHOTO) {
            if (bitmap != null) {
                mIvPositivePhoto.setImageBitmap(bitmap);
            }
            try {
                // The front photo is re-encoded into front_photo.jpg, replacing any earlier copy,
                // and the button state is recomputed because this file is one of the checks in
                // isComplete.
                frontPhotoFile = new File(getExternalFilesDir(null), "front_photo.jpg");
                if (frontPhotoFile.exists()) {
                    frontPhotoFile.delete();
                }
                FileTool.saveBitmap(bitmap, frontPhotoFile);
                mBtnUserReview.setEnabled(isComplete());
            } catch (IOException e) {
                e.printStackTrace();
                ToastTools.showToastError(0x01, "IOException" + e.toString());
            }
        } else if (pictureType == NEGATIVE_PHOTO) {
            mIvNegativePhoto.setImageBitmap(bitmap);
            // The back side repeats the same steps with back_photo.jpg.
            backPhotoFile = new File(getExternalFilesDir(null), "back_photo.jpg");
            if (backPhotoFile.exists()) {
                backPhotoFile.delete();
            }
            try {
                FileTool.saveBitmap(bitmap, backPhotoFile);
                mBtnUserReview.setEnabled(isComplete());
            } catch (IOException e) {
                e.printStackTrace();
                ToastTools.showToastError(0x02, "IOException:" + e.toString());
            }
        }
    }
}
