/*
 * Entry point of the game, holding a static reference to itself and the platform Resolver given at
 * construction. create sets up screen size, stages, preferences, assets, the deck, scores and
 * actors, then shows the main menu. LoadGame restores a saved run from preferences, and
 * UpdatePremiumFunctionality refreshes the choice screens after a premium change.
 */
package cyleren.and.dungeondark;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Json;

import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.achievements.AchievementManager;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.gamestate.states.iChooseGameMode;
import cyleren.and.dungeondark.gamestate.states.iChooseHero;
import cyleren.and.dungeondark.gamestate.states.iStartGame;
import cyleren.and.dungeondark.hiscores.ScoreData;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.GamePreferences;
import cyleren.and.dungeondark.tools.Resolver;
import cyleren.and.dungeondark.tutorial.TutorialObserver;

public class dungeondark extends Game {


	

	private static dungeondark instance;
	/**
	 * Returns null until create has run, because create is where instance is set.
	 */
	public static dungeondark getInstance(){return instance;}

	
	public Resolver eResolver;
	
	public dungeondark(Resolver res){
        eResolver = res;
    }
	
	
	
	
	@Override
	public void create() {		
		instance = this;
		Size.SetSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// The back key is caught so the game handles it instead of the system closing the
		// activity.
		Gdx.input.setCatchBackKey(true);
		
		twod.GenerateStage2dElements();


		
		GamePreferences.loadPreferences();
	
		Assets.instance.init(new AssetManager());
		Deck.Initialize();
		
		ScoreData.Load();

		GameActors.Initialize();
		

		

		
		// The main menu is shown only after assets, the deck, scores and actors are ready.
		ScreenManager.getInstance().show(eScreen.MAIN_MENU);
   
	}

	@Override
	public void dispose () {
		super.dispose();

	}

	@Override
	public void resume() {
		super.resume();
	}
	
	
	
	public void CreateNewGame ()
	{
		StateManager.getInstance().SetState(iStartGame.getInstance());
	}
	
	public void LoadGame()
	{

		// The saved UserParams state is stored as JSON under the PreferenceUP key of the app's
		// preferences.
		String tekstring = Gdx.app.getPreferences(GameConstants.appPackage).getString(GameConstants.PreferenceUP);
		
		Json js = new Json();
		UserParams.SetInstance( js.fromJson( UserParams.class, tekstring));
		
		if (UserParams.getInstance().getCurrentEncounter() != null)
		{
			GameActors.EncounterActor.setCard(UserParams.getInstance().getCurrentEncounter());
		}
	
		GameActors.ConnectGameActors();
		twod.SetStageEnabled(Touchable.enabled);
		twod.SetHUDStageEnabled(Touchable.enabled);

		// The saved state enum is mapped to its state object and made current only after the
		// actors are connected and both stages accept touch.
		StateManager.getInstance().SetState(StateManager.getInstance().getIState(UserParams.getInstance().getCurEnumState()));
		AchievementManager.getInstance().PrepareForNewGame();
		TutorialObserver.getInstance().LoadTutorial();
		
		
		
	}

	public void UpdatePremiumFunctionality() {

		//with this code only premium is checked right now !
		if (twod.stage != null )
		{
			twod.SetStageEnabled(Touchable.enabled);
			twod.SetHUDStageEnabled(Touchable.enabled);
			
			if (eResolver.isPremium1()){
			
			Deck.UpdatePremiumHeroes();	
			
			// Only the hero or mode screen that is currently active has its buttons updated after
			// the premium heroes change.
			if (UserParams.getInstance().getCurEnumState() == State.ChooseHero)
				{
					iChooseHero.getInstance().UpdateButtons();
				}
			if (UserParams.getInstance().getCurEnumState() == State.ChooseGameMode)
			{
				iChooseGameMode.getInstance().UpdateButtons();
			}
			
			
			}
		}
			
			
			
	}


	
}
