package com.ixrirex.workapp.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixrirex.workapp.AppHarness;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (its name does not match Surefire's patterns): the program's start, run by
 * {@link LaunchMain}, which has started the server replacement and pointed the app at it. Launches
 * the manifest's launcher activity, follows the splash screen into the main screen, prints what it
 * shows and writes a screenshot (-Dapp.screenshot, default target/screenshots/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("[start] " + splash.getClass().getSimpleName());
        Activity main = AppHarness.followStarted(splash);
        AppHarness.settle();
        System.out.println("[start] " + main.getClass().getSimpleName() + " shows:");
        for (String text : AppHarness.visibleTexts(main.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = AppHarness.screenshot(main, new File(System.getProperty("app.screenshot", "target/screenshots/start.png")));
        System.out.println("[start] screenshot " + png.getAbsolutePath());
    }
}
