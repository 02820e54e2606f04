/*
 * Drives the real Android launcher under Robolectric and checks what its resolver does for the
 * game: sharing, rating, complaints, sign-in, leaderboards, achievements and the premium purchase.
 * Before each test, start() builds a fresh activity and takes the resolver from the game listener.
 * After each test, unpaid() resets the static paid flag and consumes the premium, so no purchase
 * carries over to the next test. Intents the resolver starts are read back from the activity
 * shadow in the order they were started. Calls the game makes from its own thread go through
 * onOtherThread, so that toasts posted to the UI looper run before the asserts.
 */
package cyleren.and.dungeondark;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcelable;

import com.android.vending.billing.TestBilling;
import com.badlogic.gdx.Gdx;
import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import cyleren.and.dungeondark.achievements.ach_type;
import cyleren.and.dungeondark.tools.appType;

/**
 * The Android start under Robolectric: the real AndroidLauncher, and what its AndroidResolver does
 * for the game. The GL thread gets no surface here, so the game's create() never runs.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	private AndroidLauncher launcher;
	private AndroidResolver resolver;
	private ShadowActivity activity;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so the launcher has already
		// installed its application listener when the next line casts it.
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		// The resolver is reached through the game's eResolver field, and the cast fails if the
		// launcher joined some other resolver type.
		resolver = (AndroidResolver) ((dungeondark) launcher.getApplicationListener()).eResolver;
		activity = shadowOf(launcher);
	}

	@After
	public void unpaid() {
		// paid is static and outlives the activity, so a paid test would otherwise make the next
		// test's purchase succeed.
		TestBilling.setPaid(false);
		// Consuming with paid off takes away any premium a test bought, as
		// consumedPremiumHasToBeBoughtAgain shows.
		resolver.ConsumePremium1();
	}

	@Test
	public void startHandsTheGameToLibgdxWithTheResolverJoined() {
		assertSame(launcher, Gdx.app);
		assertSame(launcher, resolver.launcher);
		assertEquals(appType.googleplay, resolver.getApptype());
		assertFalse(resolver.isSignedIn());
		assertFalse(resolver.isPremium1());
	}

	@Test
	public void shareOffersTheMatchingAppsInAChooser() {
		// Three plain-text send targets are registered, but the notes app is not among the ones
		// the resolver keeps, so two of them remain.
		addSendApp("com.twitter.android", "com.twitter.android.Composer");
		addSendApp("org.example.notes", "org.example.notes.NewNote");
		addSendApp("com.google.android.gm", "com.google.android.gm.Compose");

		resolver.Share("I left the dungeon with 120 gold");

		Intent chooser = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The first kept app becomes the chooser's main intent, following the order in which the
		// package manager returned the apps.
		Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.twitter.android", first.getComponent().getPackageName());
		assertEquals("I left the dungeon with 120 gold", first.getStringExtra(Intent.EXTRA_SUBJECT));
		// The subject is the bare message, while the text gets a space and the store link
		// appended.
		assertEquals("I left the dungeon with 120 gold https://play.google.com/store/apps/details?id=cyleren.and.dungeondark",
				first.getStringExtra(Intent.EXTRA_TEXT));
		// Every kept app after the first goes into EXTRA_INITIAL_INTENTS; with two kept apps, that
		// leaves one.
		Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, others.length);
		assertEquals("com.google.android.gm", ((Intent) others[0]).getComponent().getPackageName());
	}

	@Test
	public void shareWithNoMatchingAppToastsOffTheUiThread() throws InterruptedException {
		addSendApp("org.example.notes", "org.example.notes.NewNote");

		// Share runs on a second thread, as it does from the game. The toast must be posted to the
		// UI looper, which onOtherThread then runs.
		onOtherThread(new Runnable() {
			public void run() {
				resolver.Share("I left the dungeon with 120 gold");
			}
		});

		// No chooser is started when no app matches.
		assertNull(activity.getNextStartedActivity());
		assertEquals("No apps to share !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateOpensTheGameInTheMarket() {
		resolver.Rate();

		Intent market = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=cyleren.and.dungeondark", market.getDataString());
		// The flag is tested as a bit, because the intent's flags may hold other bits as well.
		assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void complainToastsOffTheUiThread() throws InterruptedException {
		onOtherThread(new Runnable() {
			public void run() {
				resolver.Complain("Not enough gold");
			}
		});

		assertEquals("Not enough gold", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signInAndOut() {
		// The test expects sign-in to take effect before signIn returns.
		resolver.signIn();
		assertTrue(resolver.isSignedIn());

		resolver.signOut();
		assertFalse(resolver.isSignedIn());
	}

	@Test
	public void submittedScoresShowOnEachModesLeaderboard() {
		// Scores are submitted under mode names, and each mode's leaderboard shows only its own
		// score.
		resolver.signIn();
		resolver.submitScore(120, "gold");
		resolver.submitScore(45, "endless");

		resolver.showScore("gold");
		IntentForResult gold = activity.getNextStartedActivityForResult();
		assertEquals(1, gold.requestCode);
		// The two mode names map to ids that are not formed alike ("gold" gives
		// leaderboard_gold_mode, "endless" gives leaderboard_endless), so the test checks each
		// mapping.
		assertEquals("leaderboard_gold_mode", gold.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
		assertArrayEquals(new long[] {120}, gold.intent.getLongArrayExtra(Games.EXTRA_SCORES));

		resolver.showScore("endless");
		IntentForResult endless = activity.getNextStartedActivityForResult();
		assertEquals("leaderboard_endless", endless.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
		assertArrayEquals(new long[] {45}, endless.intent.getLongArrayExtra(Games.EXTRA_SCORES));
	}

	@Test
	public void leaderboardSignedOutAsksToSignIn() {
		// Asking for a leaderboard while signed out starts no screen; it signs the player in
		// instead.
		resolver.showScore("gold");

		assertNull(activity.getNextStartedActivityForResult());
		assertTrue(resolver.isSignedIn());
	}

	@Test
	public void unlockedAchievementShowsInAchievements() {
		resolver.signIn();
		resolver.UnlockAchievements(ach_type.achievement_killdragon);

		resolver.showAchievements();
		IntentForResult shown = activity.getNextStartedActivityForResult();
		assertEquals(101, shown.requestCode);
		// The achievement is listed under its enum constant's name.
		assertArrayEquals(new String[] {"achievement_killdragon"}, shown.intent.getStringArrayExtra(Games.EXTRA_UNLOCKED));
	}

	@Test
	public void buyPremiumUnpaidStaysFree() {
		// With paid off, the purchase fails: premium stays off and nothing is queued for the GL
		// thread.
		resolver.BuyPremium1();

		assertFalse(resolver.isPremium1());
		// The GL thread never renders here, so runnables posted for it stay in this queue and can
		// be counted.
		assertEquals(0, launcher.getRunnables().size);
	}

	@Test
	public void buyPremiumPaidUnlocksAndHandsTheUpdateToTheGlThread() {
		TestBilling.setPaid(true);

		resolver.BuyPremium1();

		assertTrue(resolver.isPremium1());
		// Queued for the GL thread, which runs dungeondark.UpdatePremiumFunctionality there.
		assertEquals(1, launcher.getRunnables().size);
	}

	@Test
	public void consumedPremiumHasToBeBoughtAgain() {
		TestBilling.setPaid(true);
		resolver.BuyPremium1();
		// paid is cleared before the consume, so the second BuyPremium1 below fails and premium
		// stays off.
		TestBilling.setPaid(false);

		resolver.ConsumePremium1();
		assertFalse(resolver.isPremium1());

		resolver.BuyPremium1();
		assertFalse(resolver.isPremium1());
	}

	private void addSendApp(String packageName, String activityName) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = activityName;
		// The entry answers only an ACTION_SEND query for text/plain, the kind of query the
		// resolver makes when sharing.
		shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(send, info);
	}

	/** Runs the call as the game does, off the UI thread, then lets the UI thread run what it posted. */
	private void onOtherThread(Runnable call) throws InterruptedException {
		Thread gl = new Thread(call);
		gl.start();
		// join() makes the call finish before the looper is idled, so anything it posted is
		// already waiting there.
		gl.join();
		// idle() runs the tasks waiting on the main looper, such as the toast, which would
		// otherwise never run in the test.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
