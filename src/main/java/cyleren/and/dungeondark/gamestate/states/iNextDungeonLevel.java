/*
 * A singleton game state shown between dungeon levels. On entry it resets the hero's per-level
 * effects and applies the new-level modifiers. It lays out every item actor plus the hero-class
 * item in fixed slots, readies the used ones, shows the gold counter and offers two buttons. "Next
 * level" runs GotToNextDungeonLevel, which rebuilds the dungeon deck before the state manager
 * moves to RollBrightness. "Upgrade" moves to UpgradeItemNextDungeonLevel without touching the
 * level counter or deck. Execute only drains the shared game event queue each frame.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogicDeckManagement;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.Position;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.GoldCounter;
import cyleren.and.dungeondark.actors.item.ItemActor;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.tools.audio.AudioManager;
import cyleren.and.dungeondark.tools.audio.AudioObserver;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iNextDungeonLevel implements IState {

    /**
     * Eagerly created single instance; the private constructor keeps getInstance as the only way
     * to reach it.
     */
    private static final iNextDungeonLevel ourInstance = new iNextDungeonLevel();

    /**
     * Upgrade path: switches state only, so the level counter, discard pile and deck stay as they
     * are.
     */
    private EventListener gotoupgradelistener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            StateManager.getInstance().MoveNext(State.UpgradeItemNextDungeonLevel);
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    /**
     * Shared by the "next level" button and the cover built in ShowCover. The new level is
     * generated before MoveNext, so the state switch happens with the deck already rebuilt.
     */
    private EventListener gotorollbrightness = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            GotToNextDungeonLevel();
            StateManager.getInstance().MoveNext(State.RollBrightness);
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    public static iNextDungeonLevel getInstance() {
        return ourInstance;
    }

    private iNextDungeonLevel() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {
        // ClearEffects runs before Modify_on_new_dungeon_level, so nothing the modifier sets is
        // wiped by that clear within this method.
        GameActors.ConnectGameActors();
        UserParams.getInstance().ClearEffects();
        GameLogicModifyUP.Modify_on_new_dungeon_level();

        // The screen is switched first and the stages cleared next, so every actor and panel added
        // below lands on an empty stage.
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();

        MessageLabel.getInstance().Show(GetText.getString("nextlevelallitemsready"));
        ShowItemsReady();

        TextButton nextlevel = new TextButton(GetText.getString("nextlevel"),Assets.uiButtonStyle);
        nextlevel.addListener(gotorollbrightness);

        TextButton upgrade = new TextButton(GetText.getString("upgrade"),Assets.uiButtonStyle);
        upgrade.addListener(gotoupgradelistener);

        // The area handed to the centring helper is only 0.4 of the camera height, which puts the
        // gold counter lower than the screen centre.
        MathMyTool.SetPositionInCenter(GoldCounter.getInstance(),Size.CameraWidth,Size.CameraHeight*0.4f);
        GoldCounter.getInstance().Show();

        TextButtonPanel.getInstance().AddButtons(nextlevel, upgrade);
        TextButtonPanel.getInstance().Show();
        AudioManager.getInstance().onNotify(AudioObserver.AudioCommand.sound_play,AudioObserver.AudioTypeEvent.SFX_GOODEVENT);
    }

    /**
     * Copies the item actors into a new list so that the hero-class item can be appended last
     * without changing GameActors' list. The actor at index i takes Position.itemPositions[i], so
     * that list needs at least items + 1 entries. For example, 3 items plus the hero-class item
     * use positions 0 to 3.
     */
    private void ShowItemsReady() {
        ArrayList<ItemActor> itemsUp = new ArrayList();
        for (ItemActor itemActor: GameActors.getItemActorList()) {
            itemsUp.add(itemActor);
        }
        itemsUp.add(GameActors.itemActorHeroClass);

        ArrayList<Vector2> positions = Position.itemPositions;
        for (int i=0;i<itemsUp.size();i++) {
            ItemActor item = itemsUp.get(i);
            // Scale and rotation are reset because other screens change them; the dungeon map
            // shows item actors at 0.8 scale.
            item.setScale(1.0f,1.0f);
            item.setRotation(0.0f);
            Vector2 position = positions.get(i);
            item.setPosition(position.x,position.y);
            item.Show();

            // Only items already marked used are made ready again; unused ones are just shown.
            if (item.getItem().isUsed()) item.MakeItemReady();
        }
    }

    /**
     * Builds a face-down cover in the screen centre that leads to the next level when touched,
     * through the same listener as the "next level" button.
     */
    private void ShowCover() {
        MessageLabel.getInstance().Show(GetText.getString("movetonewlevel"));
        GameActors.ConnectGameActors();
        SimpleActor cover = new SimpleActor();
        cover.setSize(CardActor.backgroundWidth, CardActor.backgroundHeight);
        cover.setRegion(Assets.atDarkness.findRegion("cover"));
        MathMyTool.SetPositionInCenter(cover, Size.CameraWidth, Size.CameraHeight);
        twod.stage.addActor(cover);
        cover.addListener(gotorollbrightness);
    }

    @Override
    public void OnExit() {
    }

    /**
     * Advances to the next level. The level counter goes up by one, and the cards of the finished
     * level are discarded before the new level is generated. When the deck has fewer than 11
     * cards, the discard pile is moved back into it and cleared, and the red dragon is removed.
     * For example, a 10-card deck is refilled but an 11-card deck is not. GenerateDungeonLevel
     * runs last, so it works from the refilled deck.
     */
    private void GotToNextDungeonLevel() {
        UserParams.getInstance().setLevelCounter(UserParams.getInstance().getLevelCounter() + 1);
        GameLogicDeckManagement.DiscardAllCardsFromCurrentDungeonLevel();  //before Deck create!!
        if (UserParams.getInstance().getCurrentDeck().size()<11) {

            GameLogicDeckManagement.MoveDiscardToCurrentDeck();   //from discard to deck
            GameLogicDeckManagement.ClearDiscardPile();
            GameLogicDeckManagement.RemoveRedDragonFromCurrentDeck();
        }
        Deck.GenerateDungeonLevel();
    }
}
