/*
 * Runs an attribute check against the heavy steel shield event card instead of the current
 * encounter. OnEnter fetches that card from the service card dictionary, shows it on the service
 * card actor and sets up the d20 with iCheckEvent's shared RollDiceListener. That listener
 * switches to the service card and the heavy-shield sum rule when the current state enum is
 * CheckEventHeavySteelShield. When the roll event comes back, this state's own listener readies
 * the heavy shield on success, and either way play returns to Battle.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.CheckCounter;
import cyleren.and.dungeondark.actors.hero.HpCounterVertical;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.events.EventType;
import cyleren.and.dungeondark.events.GameEvent;
import cyleren.and.dungeondark.events.GameEventListener;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.resource.CardNames;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.BigMessage;

public class iCheckEventHeavySteelShield implements IState {

    /**
     * Fetched anew on each entry; the roll listeners read the card back from ServiceCardActor, not
     * from this field.
     */
    private Card eventHeavyShield;

    private static final iCheckEventHeavySteelShield ourInstance = new iCheckEventHeavySteelShield();

    public static iCheckEventHeavySteelShield getInstance() {
        return ourInstance;
    }

    private iCheckEventHeavySteelShield() {
    }


    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }


    @Override
    public void OnEnter() {
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();

        eventHeavyShield = Deck.ServiceCardDictionary.get(CardNames.eventheavysteelshield);
        GameActors.ServiceCardActor.setCard(eventHeavyShield);

        GameActors.ServiceCardActor.Show();
        MathMyTool.SetPositionInCenter(GameActors.ServiceCardActor, Size.CameraWidth, Size.CameraHeight);
        GameActors.ServiceCardActor.setY(Size.CameraHeight - GameActors.EncounterActor.getHeight() * 1.2f);

        GameActors.heroBattleActor.Show();
        MathMyTool.SetPositionInCenter(GameActors.heroBattleActor, Size.CameraWidth, Size.CameraHeight);
        GameActors.heroBattleActor.setY(1);

        twod.stage.addActor(GameActors.DiceActorBasic);
        GameActors.DiceActorBasic.PrepareToRoll();
        // The roll logic comes from iCheckEvent rather than from a copy, so any change to that
        // listener also changes this check.
        GameActors.AddTouchListener(GameActors.DiceActorBasic, iCheckEvent.getInstance().RollDiceListener);

        Vector2 defenceCounterPosition = iBattle.getInstance().GetDefenceCounterPosition();
        CheckCounter.getInstance().setPosition(defenceCounterPosition.x, defenceCounterPosition.y);
        // The counter shows the shield card's check, matching the card the roll is judged against.
        CheckCounter.getInstance().Show(eventHeavyShield);
        twod.stage.addActor(CheckCounter.getInstance());

        BigMessage.getInstance().Show(GetText.getString("checkencounter"));

        // Registers this state's own listener for the roll event, so the outcome leads back to
        // battle instead of to the encounter's success or failure states.
        DefaultGameEventHandler.getInstance().registerListener(RollDiceCollisionCheckEventListener, EventType.RollDiceCollisionCheckEvent);

        HpCounterVertical.ShowWithHeroBattleActor();

        GameActors.ShowObjectsOnResolveEventOrMonster();
    }

    @Override
    public void OnExit() {
    }

    private GameEventListener RollDiceCollisionCheckEventListener = new GameEventListener() {
        @Override
        public void handleEvent(GameEvent e) {


            int resultOfDices = (int) e.getGameObject();

            // Success is judged against the card on ServiceCardActor, the same card the shared
            // roll listener used for this state.
            if (GameLogic.CheckEventSucceed(resultOfDices, GameActors.ServiceCardActor.getCard()))
                GameLogicModifyUP.ReadyHeavyShield();

            // Battle resumes whatever the outcome; only a success prepares the shield.
            twod.AddActionMoveToNext(State.Battle);
        }
    };


}
