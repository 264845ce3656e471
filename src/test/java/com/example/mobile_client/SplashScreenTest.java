/*
 * Drives SplashScreen under Robolectric against a local UpdateServer. Each test gets a server
 * whose JSON sets the latest version and whether the update is critical. Each test starts the
 * activity and then inspects the latest AlertDialog through its shadow. After each test the server
 * is stopped and update.url is cleared, so the next start sees a fresh server.
 */
package com.example.mobile_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.example.stubs.UpdateServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	private UpdateServer m_server;
	
	private SplashScreen start(String latestVersion, boolean criticalUpdate) throws Exception {
		// Title, message and link are fixed, so tests can compare the dialog against these exact
		// strings.
		m_server = new UpdateServer("{\"latestVersion\":\""+latestVersion+"\",\"criticalUpdate\":"+criticalUpdate
				+",\"updateTitle\":\"Versi baru\",\"updateMessage\":\"Silakan update\",\"updateLink\":\"https://example.com/app\"}");
		// Must be set before buildActivity, because the version check runs inside onCreate during
		// setup().
		System.setProperty("update.url", m_server.getUrl());
		return Robolectric.buildActivity(SplashScreen.class).setup().get();
	}
	
	@After
	public void stopServer(){
		// The null check covers a test that failed before start created a server.
		if (m_server!=null) m_server.stop();
		System.clearProperty("update.url");
	}
	
	@Test
	public void availableUpdateShowsTheServersDialogAndOpensTheLink() throws Exception {
		SplashScreen activity = start("2.0", false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Versi baru", shadowOf(dialog).getTitle());
		assertEquals("Silakan update", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Dialog button listeners run through the main looper, so it is idled before the started
		// intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/app", intent.getDataString());
	}
	
	@Test
	public void criticalUpdateCannotBeCancelled() throws Exception {
		start("2.0", true);
		assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
	}
	
	@Test
	public void upToDateShowsNoDialog() throws Exception {
		// The latest version equals the app's own, and marking it critical still yields no dialog.
		start(SplashScreen.MOBILE_VERSION, true);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
	
	@Test
	public void noNetworkShowsTheUnreachableServer() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the check fail, which shows the fixed failure dialog rather
		// than the server's text.
		shadowOf(manager).setActiveNetworkInfo(null);
		start("2.0", false);
		assertEquals("The update check failed.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
