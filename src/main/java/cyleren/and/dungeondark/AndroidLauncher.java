package cyleren.and.dungeondark;

import android.os.Bundle;

import com.android.vending.billing.BillingService;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.example.games.basegameutils.GameHelper;

import cyleren.and.dungeondark.resource.Purchases;

/**
 * The Android start: joins the game to libGDX's Android backend, with AndroidResolver as its
 * bridge to Play Games, sharing, the store and billing.
 */
public class AndroidLauncher extends AndroidApplication {

	GameHelper gameHelper;
	private AndroidResolver resolver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameHelper = new GameHelper();
		// onCreate runs on the UI thread, so the resolver's Handler posts its toasts there.
		resolver = new AndroidResolver();
		resolver.launcher = this;
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new dungeondark(resolver), config);
	}

	public void BuyPremium1() {
		if (BillingService.purchase(Purchases.SKU_PREMIUM)) {
			resolver.premium1 = true;
			// The game's objects belong to the GL thread.
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					dungeondark.getInstance().UpdatePremiumFunctionality();
				}
			});
		}
	}

	public void ConsumePremium1() {
		BillingService.consume(Purchases.SKU_PREMIUM);
		resolver.premium1 = false;
	}
}
