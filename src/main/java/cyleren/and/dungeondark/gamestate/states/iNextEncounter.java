/*
 * A singleton state that takes the next dungeon card and decides how to handle it. OnEnter resets
 * every dice and the enemy-appeared flag. If the player cannot go deeper, it shows the
 * end-of-level choices. Otherwise it loads the card named by UserParams from the card dictionary,
 * prepares a monster's defence and HP, and stores the card as the current encounter. It then
 * either shows the ladder choices or dispatches straight away to the event, item, monster or
 * ladder state. The card field is shared between OnEnter and the "explore" button, which resolves
 * the same card later.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.CardType;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.Dice;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.CardNames;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iNextEncounter implements IState {

    private static final iNextEncounter ourInstance = new iNextEncounter();

    /**
     * Set only on the go-deeper branch of OnEnter. The "explore" button that reads it is added
     * only when PlayerCanGoDeeper holds, which is the same condition.
     */
    private Card card;
    /**
     * Listener for the "explore" button: it resolves the stored card instead of leaving through
     * the ladder.
     */
    private InputListener GoDeeperListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            AutoMoveToResolveNextEncounter();
            return super.touchDown(event, x, y, pointer, button);
        }
    };


    public static iNextEncounter getInstance() {
        return ourInstance;
    }

    private iNextEncounter() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {

        //RESET
        UserParams.getInstance().getDiceBasic().setGeneratedResults();
        UserParams.getInstance().getDiceBonus().setGeneratedResults();

        UserParams.getInstance().getDiceBasic2().setGeneratedResults(5);
        UserParams.getInstance().getDiceClaymore().setGeneratedResults(20);
        UserParams.getInstance().getDiceGlovesOfDexterity().setGeneratedResults(20);
        UserParams.getInstance().getDiceBookOfIntellect().setGeneratedResults(5);
        UserParams.getInstance().getDiceBeltOfGiantStrength().setGeneratedResults(5);

        for (Dice dice: UserParams.getInstance().getSummonedDices()){
            dice.setGeneratedResults(5);
        }
        // Cleared on every entry, so a flag left over from the previous encounter does not apply
        // to the new one.
        GameActors.setEnemyAppeared(false);

        // No cards left to explore: only the ladder choices are shown, and the finish-level
        // message is shown after that screen is built.
        if (!GameLogic.PlayerCanGoDeeper()){
            ShowObjectsPlayerCanGoToNextDungeonLevel();
            MessageLabel.getInstance().Show(GetText.getString("finishlevel"));
        }else {
            String currentCardString = UserParams.getInstance().getNextDungeonCardString() ;
            card = Deck.CardDictionary.get(currentCardString);


            // A monster gets its defence set and its current HP restored to its monster HP, so
            // every fight with it starts at full HP.
            if (card.getType() == CardType.Monster) {
                GameLogic.SetCurrentDefence(card);
                card.setCurrentHp(card.getMonsterHp());
            }
            // The card becomes the current encounter before the two GameLogicModifyUP calls that
            // follow.
            UserParams.getInstance().setCurrentEncounter(card);
            GameLogicModifyUP.UpdateMonsterEffects();
            GameLogicModifyUP.SetHeroWoundOnStartBattle();

            // A reachable ladder lets the player choose between leaving and exploring. Without
            // one, the card is resolved with no input from the player.
            if (GameLogic.PlayerCanGoToNextDungeonLevel()) {
                ShowObjectsPlayerCanGoToNextDungeonLevel();
            }else {
                AutoMoveToResolveNextEncounter();
            }
        }
    }

    /**
     * Builds the choice screen: a face-down cover in the centre and a button row. Exit and "next
     * level" are added only when the ladder is reachable, and "explore" only when the player can
     * go deeper. The message defaults to "choosewayafterladder" and is replaced by
     * "endofdungeonlevel" when the player cannot go deeper.
     */
    private void ShowObjectsPlayerCanGoToNextDungeonLevel() {
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();

        GameActors.ConnectGameActors();
        SimpleActor cover = new SimpleActor();
        cover.setSize(CardActor.backgroundWidth, CardActor.backgroundHeight);
        cover.setRegion(Assets.atDarkness.findRegion("cover"));
        MathMyTool.SetPositionInCenter(cover, Size.CameraWidth, Size.CameraHeight);
        twod.stage.addActor(cover);


        TextButton btnNextDungeonLevel = new TextButton(GetText.getString("nextlevel"), Assets.uiButtonStyle);
        btnNextDungeonLevel.addListener(ConstantListeners.GoToNextLevel);

        TextButton btnExit = new TextButton(GetText.getString("exit"),Assets.uiButtonStyle);
        btnExit.addListener(ConstantListeners.GoToExit);

        TextButton btn1 = new TextButton(GetText.getString("explore"), Assets.uiButtonStyle);
        btn1.addListener(GoDeeperListener);

        ArrayList<TextButton> buttonlist = new ArrayList<TextButton>();

        String messagelabel = GetText.getString("choosewayafterladder");

        if (GameLogic.PlayerCanGoToNextDungeonLevel()){
            buttonlist.add(btnExit);
            buttonlist.add(btnNextDungeonLevel);
        }
        if (GameLogic.PlayerCanGoDeeper()){
            buttonlist.add(btn1);
        }
        else {
            messagelabel = GetText.getString("endofdungeonlevel");
        }

        MessageLabel.getInstance().Show(messagelabel);
        TextButtonPanel.getInstance().AddButtons(buttonlist);
        TextButtonPanel.getInstance().Show();
    }

    /**
     * Picks the next state from the card type; a card of any other type causes no state change.
     * For a monster, gold is set first. A monster with a pre-combat check event goes to
     * EventEncoutner, and a goblin thief goes to StealItem when the hero holds at least one item.
     * commonmonster stays true only if neither case matched, so a goblin thief facing a hero with
     * 0 items goes to MonsterEncounter.
     */
    private void AutoMoveToResolveNextEncounter() {
        if (card.getType() == CardType.Event) {
                StateManager.getInstance().MoveNext(State.EventEncoutner);
        }
        if (card.getType() == CardType.Item) {
            StateManager.getInstance().MoveNext(State.ItemEncounter);
        }

        if (card.getType() == CardType.Monster) {
            GameLogic.SetGoldForMonster(UserParams.getInstance().getCurrentEncounter());
            boolean commonmonster = true;

            if (GameLogic.MonsterHaveCheckEventBeforeCombat(card)){
                commonmonster = false;
                StateManager.getInstance().MoveNext(State.EventEncoutner);
            }

            if (card.getName().equals(CardNames.goblinthief)&&UserParams.getInstance().getItems().size()>0){
                commonmonster = false;
                StateManager.getInstance().MoveNext(State.StealItem);
            }

            if (commonmonster) StateManager.getInstance().MoveNext(State.MonsterEncounter);
        }

        if (card.getType() == CardType.Ladder) {
            StateManager.getInstance().MoveNext(State.LadderEncounter);
        }
    }

    @Override
    public void OnExit() {
    }
}
