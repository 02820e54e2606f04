/*
 * Connects the game's platform-neutral Resolver calls to Android features: sharing, rating in the
 * store, Play Games sign-in, leaderboards, achievements and premium purchase. Almost every method
 * goes through the launcher field, using its context to start activities and its gameHelper for
 * the games API client, so launcher must be set before these methods are called. Toasts are posted
 * through the uiThread handler, while sign-in and sign-out run through the launcher's
 * runOnUiThread. Score and achievement calls do nothing when the player is signed out, but
 * showScore starts sign-in instead.
 */
package cyleren.and.dungeondark;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

import cyleren.and.dungeondark.achievements.ach_type;
import cyleren.and.dungeondark.tools.Resolver;
import cyleren.and.dungeondark.tools.appType;

public class AndroidResolver implements Resolver {

    private static final int requestCode = 1;
	AndroidLauncher launcher;
	public boolean premium1 = false;
	/**
	 * Mode string that selects the gold leaderboard in GetLeaderboardString.
	 */
	private final String modeGold = "gold";
	private final String  modeEndless = "endless";
	Handler uiThread;





	public AndroidResolver() {
		// A no-argument Handler binds to the looper of the thread that constructs this object, so
		// posted toasts run on that thread.
		uiThread = new Handler();
	}

	@Override
	public boolean getBusy() {
		return false;
	}

	@Override
	public void Share(String subject) {

		//get a list of available apps to share with.
		ArrayList<String> shareItems = new ArrayList<String>();
		shareItems.add("facebook");
		shareItems.add("twitter");
		shareItems.add("plus"); //google plus
		shareItems.add("vkontakte");
		shareItems.add("viber");
		shareItems.add("skype");
		shareItems.add("email");
		shareItems.add("com.google.android.gm");

		//empty list for our customized intents
		List<Intent> intentShareList = new ArrayList<Intent>();

		//create the ACTION_SEND intent with the appropriate type
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		//gather all share intents
		List<ResolveInfo> resolveInfoList = launcher.getContext().getPackageManager().queryIntentActivities(shareIntent, 0);

		//add most suitable intents to our intent list
		for (ResolveInfo resInfo : resolveInfoList) {
			String packageName = resInfo.activityInfo.packageName;
			String name = resInfo.activityInfo.name;
			// Each accepted match gets its own explicit intent naming that package and activity,
			// so the chooser lists only these targets.
			if (PackageNameSatisfiedShareItems(packageName, shareItems)) {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(packageName, name));
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");

				//if the app works with plaintext information, add it to the list.
				String linktoapp =  "https://play.google.com/store/apps/details?id="
						+  launcher.getContext().getPackageName().toString();

				// The subject alone goes into EXTRA_SUBJECT for mail clients, while the body is
				// the subject, a space and the store link built above.
				intent.putExtra(Intent.EXTRA_SUBJECT, subject); //for the email type //subject
				intent.putExtra(Intent.EXTRA_TEXT,   subject + " " + linktoapp);

				intentShareList.add(intent);


			}
		}
		if (intentShareList.isEmpty()) {
			uiThread.post(new Runnable() { public void run() { Toast.makeText(launcher.getContext(), "No apps to share !", Toast.LENGTH_SHORT).show(); } });

		} else {
			//build the chooser from our new list.
			Intent chooserIntent = Intent.createChooser(intentShareList.remove(0), "Share via"); //pick an intent to remove

			//put most of the intent list into the extra intents
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentShareList.toArray(new Parcelable[]{}));

			//start the chooser
			chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launcher.getContext().startActivity(chooserIntent);
		}

	}


	//Helper private method for the Share method
	private boolean PackageNameSatisfiedShareItems(String packageName, ArrayList<String> shareItems) {

		// This is a substring test, not equality, so a fragment such as "plus" matches any package
		// name that merely contains it.
		for (String item : shareItems)
			if (packageName.contains(item))
				return true;
		return false;
	}

	@Override
	public void Rate() {
		Intent myIntent = new Intent(Intent.ACTION_VIEW,  Uri.parse("market://details?id=" + launcher.getContext().getPackageName().toString()));
		myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launcher.getContext().startActivity(myIntent);
	}



	@Override
	public boolean isPremium1() {
		return premium1;
	}

	@Override
	public void BuyPremium1() {
		launcher.BuyPremium1();
		
	}
	
	@Override
	public void signIn() {
	    try {
	      // The sign-in flow is posted to the UI thread, so this catch only covers the posting and
	      // not errors raised later inside the runnable.
	      launcher.runOnUiThread(new Runnable(){
	        public void run() {
	          launcher.gameHelper.beginUserInitiatedSignIn();
	        }
	      });
	    } catch (Exception ex) {
	      Gdx.app.log("AndroidApp", "Sign in failed");
	    }
	  }
	  
	  @Override
	  public void signOut() {
	    try {
	      launcher.runOnUiThread(new Runnable(){
	        public void run() {
	          launcher.gameHelper.signOut();
	        }
	      });
	    } catch (Exception ex) {
	      Gdx.app.log("MainActivity", "Log out failed: " + ex.getMessage() + ".");
	    }
	  }
	  
	  @Override
	  public void submitScore(int score, String curmode) {
	    if (isSignedIn()) {
	      Games.Leaderboards.submitScore(launcher.gameHelper.getApiClient(), launcher.getString(GetLeaderboardString(curmode)), score);
	    }
	  }
	  
	  @Override
	  public void showScore(String curmode) {
	    if (isSignedIn()) {
	      launcher.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(launcher.gameHelper.getApiClient(), launcher.getString(GetLeaderboardString(curmode))), requestCode);
	    } else {
	      // When signed out, this call only starts sign-in, and the leaderboard is not opened
	      // afterwards.
	      signIn();
	    }
	  }
	  
	  private int GetLeaderboardString(String curmode)
	  {
		  // "gold" maps to the gold leaderboard and any other value, "endless" included, maps to
		  // the endless one; a null mode throws on equals.
		  return curmode.equals(modeGold) ? R.string.leaderboard_gold_mode : R.string.leaderboard_endless;
	  }
	  
	  
	 @Override
	 public boolean isSignedIn() {
	    return launcher.gameHelper.isSignedIn();
	  }

	@Override
	public appType getApptype() {
		return appType.googleplay;
	}

	@Override
	public void Complain(final String s) {
		uiThread.post(new Runnable() {
			public void run() {
				Context context = launcher.getContext();
				Toast.makeText(context, s, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void ConsumePremium1(){ launcher.ConsumePremium1();};

	@Override
	public void UnlockAchievements(ach_type ach){
		if (isSignedIn())
		{
			//unlock this achievement if you can.
			int id = launcher.getResources().getIdentifier(ach.toString(), "string", launcher.getPackageName());
			String ak =  launcher.getResources().getString(id);
			Games.Achievements.unlock(launcher.gameHelper.getApiClient(), ak);
		}
	}

	@Override
	public void showAchievements() {

		if (isSignedIn())
		{
		launcher.startActivityForResult(
				Games.Achievements.getAchievementsIntent(launcher.gameHelper.getApiClient()), 101);
		}

	}





	
}
