package com.ixrirex.workapp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.X5WebActivity;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The X5 (Tencent TBS) web page screen, opened by its route with a page of the server. */
@RunWith(RobolectricTestRunner.class)
public class X5WebActivityTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void routeOpensTheUrlInTheX5WebView() throws Exception {
        String url = ApiEndpoints.DEFAULT_DOMAIN + "/protocol/#/privacy";
        Activity x5 = PageScript.openRoute("/workapp/ax5Web", "url", url);
        assertTrue(x5 instanceof X5WebActivity);
        WebView view = x5.findViewById(R.id.xwebview);
        // without the X5 core on the device the SDK falls back to the system WebView
        assertEquals(url, view.getUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }
}
