/*
 * Robolectric tests of DorneTia's calls, each run against a game activity created afresh in
 * start(), whose onCreate hands that activity to DorneTia. Results are read back rather than
 * mocked: launched intents are popped from the activity's shadow, log lines are searched by tag,
 * and the newest alert is checked by its exact text. Share calls are expected to send to the
 * service's app when its package is installed, and otherwise to open the service's web page.
 * Purchases pass through PlasmaTesterActivity and are answered according to Plasma's static paid
 * flag.
 */
package com.DorneTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alvevio.plasma.Plasma;
import com.alvevio.plasma.plasmatester.PlasmaTesterActivity;
import com.idealDim.Anger_BC.Anger_BC;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DorneTiaTest {
	private Anger_BC mActivity;

	@Before
	public void start()
	{
		// setup() runs create, start and resume, so m_Language, DorneTia and the camera are set up
		// anew before every test.
		mActivity = Robolectric.buildActivity(Anger_BC.class).setup().get();
	}

	@After
	public void unpaid()
	{
		// The paid flag is static; without this, a test that sets it true would make later
		// purchases succeed.
		Plasma.setPaid(false);
	}

	private void install(String packageName)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(mActivity.getPackageManager()).installPackage(info);
	}

	private Intent started()
	{
		// Pops the oldest unread launch, so each call consumes one.
		return shadowOf(mActivity).getNextStartedActivity();
	}

	private static boolean logged(String tag, String message)
	{
		// Substring match: searching for "engine: AmazonBuy" catches every purchase or rating sent
		// to the engine.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(message)) {
				return true;
			}
		}
		return false;
	}

	private static AlertDialog dialog(String message)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	private static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertSentTo(String packageName, String name)
	{
		Intent intent = started();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals(packageName, intent.getPackage());
		assertEquals("text/plain", intent.getType());
		assertEquals(name, intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("com.idealDim.Defence3D"));
	}

	private void assertWebPage(String page)
	{
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(page, intent.getDataString());
	}

	@Test
	public void facebookSendsToItsInstalledApp()
	{
		install("com.facebook.katana");
		DorneTia.facebook();
		assertSentTo("com.facebook.katana", "Anger B.C. TD");
	}

	@Test
	public void twitterOpensItsWebPageWhenNotInstalled()
	{
		DorneTia.twitter();
		assertWebPage("http://twitter.com/home?status=");
	}

	@Test
	public void sinaSendsToItsInstalledApp()
	{
		install("com.sina.weibo");
		DorneTia.sina();
		// The Chinese name is expected although the test locale isn't Chinese, so this subject
		// doesn't follow m_Language the way mail's does.
		assertSentTo("com.sina.weibo", "怒火");
	}

	@Test
	public void tencentOpensItsWebPageWhenNotInstalled()
	{
		DorneTia.tencent();
		assertWebPage("http://v.t.qq.com/share/share.php?title=");
	}

	@Test
	public void mailFollowsTheLanguage()
	{
		// m_Language is static and read when mail is called, so no new activity is needed to
		// switch languages.
		Anger_BC.m_Language = "zh";
		DorneTia.mail();
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals("text/plain", send.getType());
		assertEquals("怒火 TD", send.getStringExtra(Intent.EXTRA_SUBJECT));

		Anger_BC.m_Language = "en";
		DorneTia.mail();
		send = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals("Anger B.C. TD", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void evaluateAsksForARating()
	{
		String message = "Dear friend, you have played for 12 mins. Thanks for your support! If you love this game, please give us five stars. It’s the best encouragement to us.";
		DorneTia.evaluate(12);
		AlertDialog later = dialog(message);
		click(later, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(later.isShowing());
		assertFalse(logged("ideal", "engine: AmazonBuy"));

		DorneTia.evaluate(12);
		click(dialog(message), DialogInterface.BUTTON_POSITIVE);
		// A rating reaches the engine's purchase call as name evaluate, count 1 and type 1, and
		// then the store page opens.
		assertTrue(logged("ideal", "engine: AmazonBuy evaluate 1 1"));
		assertEquals("market://details?id=com.idealDim.Anger_BC", started().getDataString());
	}

	@Test
	public void flurryEventsReachTheAnalytics()
	{
		DorneTia.flurryEvent("Stage1", true);
		DorneTia.flurryEvent("Shop", false);
		DorneTia.endflurryEvent("Stage1");
		// The log lines carry only the timed flag and not the event name, so this confirms that
		// two starts were logged but not which events.
		assertTrue(logged("flurry", "flurryEvent time true"));
		assertTrue(logged("flurry", "flurryEvent time false"));
	}

	@Test
	public void lockFileStaysLocked()
	{
		assertEquals(-1, DorneTia.ReadLockFile(1, 1234));
	}

	private PlasmaTesterActivity buy(String name)
	{
		DorneTia.buyGold(name);
		Intent intent = started();
		assertEquals(PlasmaTesterActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric doesn't create launched activities, so this builds PlasmaTesterActivity from
		// the launched intent itself to let the purchase run.
		return Robolectric.buildActivity(PlasmaTesterActivity.class, intent).setup().get();
	}

	@Test
	public void buyGoldAnswersUnpaid()
	{
		buy("Icoin_Five");
		// Each item name is logged as its own numeric item id; the unpaid answer's status 1 shows
		// in the failure dialog's text.
		assertTrue(logged("plasma", "purchase 000000050462 unpaid"));
		dialog("Failed to purchase the item (1)");
		assertFalse(logged("ideal", "engine: AmazonBuy"));
	}

	@Test
	public void paidGoldReachesTheEngine()
	{
		Plasma.setPaid(true);
		PlasmaTesterActivity screen = buy("Icoin_Ten");
		assertTrue(logged("plasma", "purchase 000000050463 paid"));
		assertTrue(logged("ideal", "engine: AmazonBuy Icoin_Ten 1 0"));
		click(dialog("Get it successfully!"), DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}
}
