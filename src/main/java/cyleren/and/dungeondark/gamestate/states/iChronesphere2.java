/*
 * Game state for the chronosphere ability: it shows the discard pile four cards at a time and lets
 * the player replay one of them as the current encounter. OnEnter clears effects and the stages,
 * fills up to four small card actors from the pile, starting at indexOfFirstCardFromPack, and adds
 * prev and next buttons that shift that window by one card. Tapping a shown card makes it the
 * current encounter and grows a cover actor in the centre of the screen. When that animation ends,
 * the card is handed to iNextEncounterDungeonMap to be resolved.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.Position;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.dungeonlevel.TileActor;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.CardType;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iChronesphere2 implements IState {
    private static final iChronesphere2 ourInstance = new iChronesphere2();

    private iChronesphere2() {
    }

    public static iChronesphere2 getInstance() {
        return ourInstance;
    }
    /**
     * Index in the discard pile of the first of the four visible cards. Prev and next change it by
     * one and ShowPortionOfDiscardPile reads it.
     */
    int indexOfFirstCardFromPack = 0;
    /**
     * One cover actor, kept for the life of the singleton, that becomes the encounter cover of a
     * replayed card. OnEnter sizes it to a tile card.
     */
    private SimpleActor discardedCover = new SimpleActor();

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {
        indexOfFirstCardFromPack = 0;
        discardedCover.setSize(TileActor.cardWidth, TileActor.cardHeight);
        // A centred origin makes the later scale animation grow around the middle of the cover.
        discardedCover.setOrigin(Align.center);
        UserParams.getInstance().ClearEffects();
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();
        MessageLabel.getInstance().Show(GetText.getString("ability_chronosphere2"));
        // Connecting the game actors comes before ShowPortionOfDiscardPile, which takes its card
        // actors from GameActors.tCardActors.
        GameActors.ConnectGameActors();
        indexOfFirstCardFromPack = 0;
        ShowPortionOfDiscardPile();
        ShowButtonPanel();
    }

    private void ShowButtonPanel()
    {
        indexOfFirstCardFromPack = 0;
        TextButton btnprev = new TextButton(GetText.getString("prev"), Assets.uiButtonStyle);
        btnprev.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // At the first card, Prev does nothing but still consumes the touch.
                if (indexOfFirstCardFromPack == 0) return true;
                indexOfFirstCardFromPack--;
                ShowPortionOfDiscardPile();
                return super.touchDown(event, x, y, pointer, button);
            }
        });


        // Fixed when the panel is built: Next moves one card on and stops once the last four
        // cards of the discard pile are shown. For example, a pile of 12 stops at index 8.
        final int maxindex = Math.max(1, UserParams.getInstance().getDiscardPile().size() - 3);
        TextButton btnnext = new TextButton(GetText.getString("next"), Assets.uiButtonStyle);
        btnnext.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A pile of 2 gives maxindex = max(1, -1) = 1, so Next stops at index 0 and never
                // moves. A pile of 5 gives maxindex 2, so Next stops at index 1, which shows cards
                // 1 to 4.
                if (indexOfFirstCardFromPack == maxindex - 1) return true;
                indexOfFirstCardFromPack++;
                ShowPortionOfDiscardPile();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        TextButtonPanel.getInstance().AddButtons(btnprev, btnnext);
        TextButtonPanel.getInstance().Show();
    }

    private void ShowPortionOfDiscardPile()
    {
        // Slot i shows pile entry indexOfFirstCardFromPack + i in card actor i, placed at
        // goblinTrapPositions i.
        for (int i = 0; i < 4; i++) {
            ArrayList<String> list = UserParams.getInstance().getDiscardPile();
            // Stops early when the pile runs out. A pile of 3 at index 0 fills slots 0 to 2 only.
            if (indexOfFirstCardFromPack + i >= list.size()) break;


            String cardName = UserParams.getInstance().getDiscardPile().get(indexOfFirstCardFromPack + i);
            // The pile holds card names, and CardDictionary maps each name to its Card object.
            Card c = Deck.CardDictionary.get(cardName);
            CardActor cardActor = GameActors.tCardActors.get(i);
            cardActor.setCard(c);
            cardActor.setScale(CardActor.ScaleSmall, CardActor.ScaleSmall);
            Vector2 position = Position.goblinTrapPositions.get(i);
            cardActor.setPosition(position.x, position.y);
            twod.stage.addActor(cardActor);
            cardActor.addListener(ActivateDiscarded);
        }
    }

    @Override
    public void OnExit() {
    }

    private InputListener ActivateDiscarded = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // The listener actor is the CardActor this listener was added to in
            // ShowPortionOfDiscardPile, so the cast holds.
            CardActor c = (CardActor)event.getListenerActor();
            // The dictionary's Card is shared, so a replayed monster gets its defence and HP back.
            if (c.getCard().getType() == CardType.Monster) {
                GameLogic.SetCurrentDefence(c.getCard());
                c.getCard().setCurrentHp(c.getCard().getMonsterHp());
            }
            UserParams.getInstance().setCurrentEncounter(c.getCard());


            // discardedCover takes the place of GameActors.EncounterCover, so later states that
            // use the encounter cover work on this actor.
            GameActors.EncounterCover = discardedCover;
            GameActors.EncounterCover.setRegion(c.getBackgroundRegion());
            GameActors.EncounterCover.setScale(1.0f, 1f);
            GameActors.EncounterCover.setOrigin(Align.center);


            GameActors.EncounterActor.setCard(UserParams.getInstance().getCurrentEncounter());

            // The same point is the moveTo target below, so the cover stays in place and only its
            // scale changes.
            Vector2 encounterPosition = MathMyTool.getPositionInCenter(GameActors.EncounterCover, Size.CameraWidth, Size.CameraHeight * 1.1f);
            GameActors.EncounterCover.setPosition(encounterPosition.x, encounterPosition.y);

            twod.stage.addActor(GameActors.EncounterCover);


            // Over 0.4 seconds the cover scales from 1 to the background-to-card size ratio times
            // ScaleEncounterAppear, on each axis.
            float duration = 0.4f;
            GameActors.EncounterCover.addAction(
                    Actions.sequence(
                            Actions.parallel(
                                    Actions.scaleTo(CardActor.backgroundWidth / TileActor.cardWidth * GameConstants.ScaleEncounterAppear, CardActor.backgroundHeight / TileActor.cardHeight * GameConstants.ScaleEncounterAppear, duration),
                                    Actions.moveTo(encounterPosition.x, encounterPosition.y, duration)
                            ),
                            new Action() {
                                // Runs once, after the parallel scale and move finish. Returning
                                // true marks the action as complete, so the hand-off to the
                                // dungeon map is not repeated.
                                @Override
                                public boolean act(float delta)
                                {
                                    iNextEncounterDungeonMap.getInstance().AutoMoveToResolveNextEncounter(UserParams.getInstance().getCurrentEncounter());
                                    return true;
                                }
                            }

                    )
            );

            return super.touchDown(event, x, y, pointer, button);
        }
    };
}
