package com.lib.jiabao_w;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Launches the app the way its host does: the manifest's launcher activity (after the Application),
 * writes a PNG of the screen to target/screen-1.png and prints its visible text. With the settings
 * launch.phone and launch.password it also logs in and does the same for the next screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchAppTest extends AppTest {

    @Test
    public void launcherShowsLoginAndLeadsHome() throws IOException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        Activity login = start(main.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name));
        assertTrue(show(login, 1).contains("登录"));
        String phone = System.getProperty("launch.phone", PHONE);
        String password = System.getProperty("launch.password", PASSWORD);
        type(login, R.id.et_phone_num, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        show(start(waitForStarted(login)), 2);
    }

    private static String show(Activity activity, int n) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String text = visibleText(root);
        System.out.println("== " + activity.getClass().getSimpleName() + " (target/screen-" + n + ".png)\n" + text);
        return text;
    }
}
