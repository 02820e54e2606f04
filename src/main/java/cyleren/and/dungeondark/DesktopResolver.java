package cyleren.and.dungeondark;

import com.android.vending.billing.BillingService;
import com.badlogic.gdx.Gdx;

import cyleren.and.dungeondark.achievements.ach_type;
import cyleren.and.dungeondark.resource.Purchases;
import cyleren.and.dungeondark.tools.Resolver;
import cyleren.and.dungeondark.tools.appType;

/**
 * Resolver of the desktop start. A desktop has no store and no Play Games: the premium purchase
 * asks the billing stand-in, and every other call only logs what was asked.
 */
public class DesktopResolver implements Resolver {

	private static final String tag = "DesktopResolver";
	private boolean premium1 = false;

	@Override
	public void signIn() {
		Gdx.app.log(tag, "signIn: no Play Games on a desktop");
	}

	@Override
	public void signOut() {
		Gdx.app.log(tag, "signOut: no Play Games on a desktop");
	}

	@Override
	public void Share(String message) {
		Gdx.app.log(tag, "Share: " + message);
	}

	@Override
	public boolean getBusy() {
		return false;
	}

	@Override
	public boolean isSignedIn() {
		return false;
	}

	@Override
	public void submitScore(int score, String mode) {
		Gdx.app.log(tag, "submitScore: " + score + " to " + mode);
	}

	@Override
	public void Rate() {
		Gdx.app.log(tag, "Rate: no store on a desktop");
	}

	@Override
	public void Complain(String message) {
		Gdx.app.log(tag, "Complain: " + message);
	}

	@Override
	public void UnlockAchievements(ach_type ach) {
		Gdx.app.log(tag, "UnlockAchievements: " + ach);
	}

	@Override
	public void showScore(String mode) {
		Gdx.app.log(tag, "showScore: " + mode);
	}

	@Override
	public void showAchievements() {
		Gdx.app.log(tag, "showAchievements");
	}

	@Override
	public appType getApptype() {
		return appType.desktop;
	}

	/**
	 * Called from the game's input handling, on the GL thread, so the premium unlock runs at once.
	 */
	@Override
	public void BuyPremium1() {
		if (BillingService.purchase(Purchases.SKU_PREMIUM)) {
			premium1 = true;
			dungeondark.getInstance().UpdatePremiumFunctionality();
		} else {
			Gdx.app.log(tag, "BuyPremium1: " + Purchases.SKU_PREMIUM + " not paid");
		}
	}

	@Override
	public void ConsumePremium1() {
		BillingService.consume(Purchases.SKU_PREMIUM);
		premium1 = false;
		Gdx.app.log(tag, "ConsumePremium1: " + Purchases.SKU_PREMIUM + " consumed");
	}

	@Override
	public boolean isPremium1() {
		return premium1;
	}
}
