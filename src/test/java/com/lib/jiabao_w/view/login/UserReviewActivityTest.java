/*
 * Tests the identity-review screen: submitting an album photo and a camera photo, each passed
 * through crop, and the panels shown for a pending, rejected or approved review. photo writes a
 * JPEG, choose picks an entry in the photo chooser dialog, and answer plays the device app the
 * screen started for a result. Calls must follow the screen's order: choose, then answer the pick
 * or capture, then answer the crop that the screen starts next. The submitted record and the
 * uploaded back photo are then read from StubServer and compared with what the screen holds.
 */
package com.lib.jiabao_w.view.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.StubServer;
import stubserver.Users;

import static com.lib.jiabao_w.view.login.RegisterActivityTest.NEW_PHONE;
import static com.lib.jiabao_w.view.login.RegisterActivityTest.logIn;
import static com.lib.jiabao_w.view.login.RegisterActivityTest.register;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Bitmap drawing and JPEG compression produce real image bytes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserReviewActivityTest extends AppTest {

    private static final String CROP = "com.android.camera.action.CROP";

    /** Writes a real JPEG photo to the stream. */
    private static void photo(OutputStream out) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // A random red channel gives each photo different bytes, so the byte comparison after
        // upload can tell which file the server received.
        bitmap.eraseColor(Color.rgb((int) (Math.random() * 256), 120, 60));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Closing the stream completes the file before the screen reads it.
        out.close();
    }

    /** Picks 相册 (0) or 照相机 (1) in the photo chooser, which must be showing. */
    private static void choose(int item) {
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // Clicks the list entry at position item with id item; no row view is needed for the click
        // to reach the dialog's listener.
        chooser.getListView().performItemClick(null, item, item);
        // Runs the click handler on the main looper, which starts the album or camera intent that
        // answer reads.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Plays the device app (album, camera or crop) that the screen started for a result: on RESULT_OK
     * it writes a photo where the request names an output (a content URI of the app's FileProvider
     * names a file of its "dcim" path), then answers with the result.
     */
    private static void answer(Activity screen, String action, int resultCode, Intent data) throws IOException {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Checking the action makes a call out of order fail here rather than answer the wrong
        // app.
        assertEquals(action, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Nothing is written on cancel; an album pick names no output, and its file comes in the
        // result data instead.
        if (resultCode == Activity.RESULT_OK && output != null) {
            // A content URI from the app's FileProvider is mapped to the same file name under the
            // external DCIM directory; a file URI is written at its path.
            photo(new FileOutputStream("content".equals(output.getScheme())
                    ? new File(screen.getExternalFilesDir(Environment.DIRECTORY_DCIM), output.getLastPathSegment())
                    : new File(output.getPath())));
        }
        // receiveResult matches the request intent and delivers the result to the screen's
        // onActivityResult.
        shadowOf(screen).receiveResult(request.intent, resultCode, data);
    }

    @Test
    public void submitReviewWithAlbumAndCameraPhotos() throws IOException {
        // Granting these up front keeps permission prompts from interrupting the photo flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With storage mounted, getExternalFilesDir returns a directory for the camera output and
        // the saved photos.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity review = register(NEW_PHONE, "abc123");
        type(review, R.id.et_name, "李师傅");
        type(review, R.id.et_id_number, "110101199001011234");

        click(review, R.id.btn_select_positive_photo);
        choose(0);
        // After the cancel the chooser is still showing, since choose(0) follows with no new
        // button click.
        answer(review, Intent.ACTION_PICK, Activity.RESULT_CANCELED, null);
        assertEquals("你没有选择图片哦", ShadowToast.getTextOfLatestToast());
        choose(0);
        File album = new File(review.getCacheDir(), "album.jpg");
        photo(new FileOutputStream(album));
        // The album answers with a file URI in the data, and the screen then starts crop, which
        // the next call answers.
        answer(review, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        answer(review, CROP, Activity.RESULT_OK, new Intent());
        // With only the front photo cropped, submit stays disabled.
        assertFalse(review.findViewById(R.id.btn_user_review).isEnabled());

        click(review, R.id.btn_select_negative_photo);
        choose(1);
        answer(review, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_CANCELED, null);
        assertEquals("你没有拍照哦", ShadowToast.getTextOfLatestToast());
        choose(1);
        // The camera answers with an empty intent; the photo counts only once it is cropped.
        answer(review, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, new Intent());
        assertFalse(review.findViewById(R.id.btn_user_review).isEnabled());
        answer(review, CROP, Activity.RESULT_OK, new Intent());
        // Both photos are now cropped, which enables submit.
        assertTrue(review.findViewById(R.id.btn_user_review).isEnabled());

        click(review, R.id.btn_user_review);
        waitFor(() -> review.findViewById(R.id.ll_reviewing).isShown());
        assertFalse(review.findViewById(R.id.scrollView_commit_review_info).isShown());
        JsonObject collector = StubServer.find("collectors", "phone", NEW_PHONE);
        assertEquals(4, collector.get("status").getAsInt());
        assertEquals("李师傅", collector.get("name").getAsString());
        assertEquals("1", collector.get("sex").getAsString());
        // Reads the server address from the server.url property, with a local default, and fetches
        // the stored back photo, which must match back_photo.jpg in the app's external files
        // directory byte for byte.
        try (InputStream stored = new URL(System.getProperty("server.url", "http://127.0.0.1:18080")
                + collector.get("idcard_back").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(review.getExternalFilesDir(null), "back_photo.jpg").toPath()),
                    readAll(stored));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // The loop ends when read returns -1 at end of stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void reviewPanelsFollowTheDecision() {
        // A seeded collector whose review is still pending, so login opens the review screen on
        // the reviewing panel.
        String phone = "13900139000";
        int id = StubServer.find("collectors", "phone", phone).get("id").getAsInt();
        Activity review = start(logIn(phone, PASSWORD));
        assertTrue(review.findViewById(R.id.ll_reviewing).isShown());
        assertFalse(review.findViewById(R.id.scrollView_commit_review_info).isShown());

        // A rejection recorded on the server makes the next login show the fail panel.
        Users.review(id, false);
        review = start(logIn(phone, PASSWORD));
        assertTrue(review.findViewById(R.id.ll_review_fail).isShown());
        // Submitting again hides the fail panel and shows the form.
        click(review, R.id.btn_retstart_commit);
        assertTrue(review.findViewById(R.id.scrollView_commit_review_info).isShown());
        assertFalse(review.findViewById(R.id.ll_review_fail).isShown());

        // Once approved, login leads straight to MainActivity.
        Users.review(id, true);
        assertEquals(MainActivity.class.getName(), logIn(phone, PASSWORD).getComponent().getClassName());
    }
}
