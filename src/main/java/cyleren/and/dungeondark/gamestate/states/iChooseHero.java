/*
 * Singleton game state where the player cycles through the heroes in Deck.HeroList and either
 * starts a new game with the shown hero or, if it is not available, starts the premium purchase.
 * OnEnter resets the index to the first hero, places the two buttons, binds the shared hero actor
 * to that hero and sets up the confirm button. Each tap on the next button advances heroCardIndex,
 * rebinds the hero actor and swaps the confirm button's icon and listener through UpdateButtons.
 * Confirming builds the player's hero from the one on display, stores it in UserParams and moves
 * the state machine to game-mode selection.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.Hero;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.BtnSimpleActor;
import cyleren.and.dungeondark.ui.MessageLabel;

public class iChooseHero  implements IState {
    /**
     * Eager singleton, so its constructor builds the two buttons once and the same button objects
     * are reused on every visit.
     */
    private static final iChooseHero ourInstance = new iChooseHero();
    public static iChooseHero getInstance() {
        return ourInstance;
    }
    private iChooseHero() {
        buttonNextClass = new BtnSimpleActor(pathButtonNextClass);
        buttonOkClass = new BtnSimpleActor(pathButtonOkClass);
    }
    public BtnSimpleActor buttonNextClass;
    public BtnSimpleActor buttonOkClass;
    public BtnSimpleActor buttonBuy;
    public Label labelClassDescripation;
    /**
     * Position in Deck.HeroList. ConnectHeroActor, UpdateButtons and the next listener all read
     * it, and OnEnter resets it to 0.
     */
    private int heroCardIndex;
    public static final String pathButtonNextClass = "icon44";
    public static final String pathButtonOkClass = "icon26";
    public static final String pathButtonBuy = "icon52";
    /**
     * Y coordinate in camera units, shared by both buttons.
     */
    public static final float buttonY = 0.5f;

    @Override
    public void Execute(double time) {
        // Runs each frame and only pumps queued game events; the player's choices arrive through
        // the touch listeners.
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {
        // Reset so each visit starts on the first hero, before UpdateButtons and ConnectHeroActor
        // read the index.
        heroCardIndex = 0;
        ScreenManager.getInstance().show(eScreen.INFORMATION);
        twod.ClearStages();

        twod.stage.addActor(buttonNextClass);
        twod.stage.addActor(buttonOkClass);

        // Example with a camera width of 10: button1X = 8 * 0.33 = 2.64 and button2X = 10 - 2.64 -
        // 1 = 6.36, so confirm sits on the left and next on the right.
        float button1X = (Size.CameraWidth - 2) * 0.33f;
        float button2X = Size.CameraWidth - button1X - 1;
        buttonNextClass.setPosition(button2X,buttonY);
        buttonNextClass.addListener(nextHeroClassListener);
        buttonOkClass.setPosition(button1X,buttonY);
        UpdateButtons();

        // Binds the hero before Show and centering, so the actor is laid out with the hero it will
        // display.
        ConnectHeroActor();

        GameActors.heroActor.Show();
        MathMyTool.SetPositionInCenter(GameActors.heroActor, Size.CameraWidth, Size.CameraHeight);
        GameActors.heroActor.setScale(1.5f, 1.5f);

        MessageLabel.getInstance().Show(GetText.getString("choosehero"));

    }

    @Override
    public void OnExit() {
    }

    private void AddHeroIndex()
    {
        heroCardIndex++;
        // Wraps to 0 after the last entry. With 3 entries, the index runs 0, 1, 2, 0.
        if (heroCardIndex > Deck.HeroDictionary.size() - 1) heroCardIndex = 0;
    }

    public void UpdateButtons()
    {
        Hero currentHero = Deck.HeroList.get(heroCardIndex);
        // Clearing first means each call leaves exactly one click listener, start or buy, to match
        // the current hero.
        buttonOkClass.clearListeners();
        if (currentHero.isAvailable())
        {
            buttonOkClass.setRegion(Assets.atTools.findRegion(pathButtonOkClass));
            buttonOkClass.addListener(StartNewGameListener);
        }
        else
        {
            buttonOkClass.setRegion(Assets.atTools.findRegion(pathButtonBuy));
            buttonOkClass.addListener(BuyPremiumClassesListener);
        }
    }

    private EventListener nextHeroClassListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // The index moves first, then the actor and the confirm button are refreshed to match
            // the new hero.
            AddHeroIndex();
            ConnectHeroActor();
            UpdateButtons();
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    private EventListener BuyPremiumClassesListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            dungeondark.getInstance().eResolver.BuyPremium1();
            return true;
        }
    };

    private EventListener StartNewGameListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Builds the player's hero from the hero on display through Hero.CreateNewHero, then
            // reconnects the game actors so they refer to the stored hero.
            Hero h = Hero.CreateNewHero(GameActors.heroActor.getHero());
            UserParams.getInstance().setHero(h);
            GameActors.ConnectHeroActor();
            StateManager.getInstance().MoveNext(State.ChooseGameMode);
            return true;
        }
    };

    private void ConnectHeroActor() {
        Hero h = Deck.HeroList.get(heroCardIndex);
        GameActors.heroActor.setHero(h);
    }

}
