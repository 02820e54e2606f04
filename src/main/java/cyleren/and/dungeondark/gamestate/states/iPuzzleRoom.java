/*
 * Runs the room where, after a passed check, the player turns one face-down tile of the dungeon
 * board. OnEnter resets cardOpened, shows a message for the current encounter, fills the shared
 * board group and attaches OpenCardListener to its tiles. The first touch locks the board and
 * flips the touched tile's cover to its card image. It then lifts the cover to the top layer of
 * the stage and enlarges it into the centre. Only then does it set cardOpened, unlock the board
 * and queue a move to EndTurn after 0.5. Any later touch only shows an error tooltip.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.dungeonlevel.GameBoardGroup;
import cyleren.and.dungeondark.actors.dungeonlevel.TileActor;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.MessageLabelSmallHeader;
import cyleren.and.dungeondark.ui.TooltipInformation;

public class iPuzzleRoom  implements IState
{
    private static final iPuzzleRoom ourInstance = new iPuzzleRoom();
    /**
     * Set only by the last step of the opening animation and read by OpenCardListener, so one card
     * can be opened per entry.
     */
    public boolean cardOpened;
    public static iPuzzleRoom getInstance() {return ourInstance;}
    private iPuzzleRoom()
    {
    }

    @Override
    public void Execute(double time){DefaultGameEventHandler.getInstance().processEvents();}

    @Override
    public void OnEnter()
    {
        // The singleton is reused on every entry, so the flag from the previous visit must be
        // cleared before the tiles accept touches.
        cardOpened = false;
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();

        // The text key is "checksucceed" joined directly to the current encounter's name, so each
        // encounter needs its own entry in the text resources.
        String messageresult = GetText.getString("checksucceed" + UserParams.getInstance().getCurrentEncounter().getName());
        MessageLabelSmallHeader.getInstance().Show(messageresult);

        GameActors.ConnectGameActors();
        // АКТЕРЫ
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.stage.addActor(GameBoardGroup.getInstance());
        GameBoardGroup.getInstance().FillByDungeonLevel();
        GameBoardGroup.getInstance().setTouchable(Touchable.enabled);
        GameBoardGroup.getInstance().AddOpenListeners(OpenCardListener);
    }


    private InputListener OpenCardListener = new InputListener()
    {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            boolean handled = true;

            // The board is untouchable while the animation runs, so this branch is reached only by
            // taps after the card has fully opened.
            if (cardOpened)
            { TooltipInformation.getInstance().Show("error");}
            else
            {
                float duration = 0.3f;

                // Touchable.disabled on the group also blocks its tiles, so a second tap cannot
                // start another flip while the first one is running.
                GameBoardGroup.getInstance().setTouchable(Touchable.disabled);

                final TileActor ta = (TileActor) event.getListenerActor();
                // The tile model is marked opened as soon as it is touched, before the animation
                // has shown its face.
                ta.getTile().setOpened(true);
                // The cover is stored in the shared GameActors field, which the image-swap step
                // below reads when it runs.
                GameActors.EncounterCover = ta.cover;
                // The centre target is taken from the camera width and 1.1 times the camera
                // height. It is computed once, before the animation starts.
                final Vector2 encounterPosition = MathMyTool.getPositionInCenter(GameActors.EncounterCover,Size.CameraWidth, Size.CameraHeight* 1.1f );


                // Squeezing x to 0.001 and back, with the image swapped in between, makes the
                // cover look turned over, each half taking 0.3 seconds. The cover then grows to
                // the ratio of card background size to tile card size, times ScaleEncounterAppear,
                // while it moves to the centre.
                GameActors.EncounterCover.addAction(
                        Actions.sequence(
                                // 1. scale down
                                Actions.scaleTo(0.001f, 1f, duration),
                                // 2. change to Encounter cover
                                new Action(){
                                    @Override
                                    public boolean act(float delta) {
                                        // change image to next
                                        GameActors.EncounterCover.setRegion(CardActor.GetCardRegion(ta.getTile().getCardname()));
                                        // Returning true finishes this one-shot action at once, so
                                        // the sequence moves straight on to the next step.
                                        return true;
                                    }
                                },
                                // 3. second step - scale up
                                Actions.scaleTo(1f, 1f, duration),
                                // 4. перемещаю закрытие на самый верхний слой повторной регистрацией обложки.
                                new Action()
                                {
                                    @Override
                                    public boolean act(float delta) {
                                        // The cover's local origin is converted to stage
                                        // coordinates before the cover leaves the board. Re-adding
                                        // it to the stage root draws it above the actors added
                                        // earlier, and the saved point puts it back on the same
                                        // screen spot.
                                        Vector2 coverPosition = new Vector2();
                                        // Here actor is the actor the action runs on, which is the
                                        // cover itself.
                                        SimpleActor coverActor = (SimpleActor) actor;
                                        coverActor.localToStageCoordinates(coverPosition);
                                        coverActor.remove();
                                        twod.stage.addActor(coverActor);
                                        coverActor.setPosition(coverPosition.x,coverPosition.y);
                                        return true;
                                    }
                                },
                                // 4. расширяю и переношу в центр.
                                Actions.parallel(
                                        Actions.scaleTo((CardActor.backgroundWidth / TileActor.cardWidth)* GameConstants.ScaleEncounterAppear , (CardActor.backgroundHeight/TileActor.cardHeight) * GameConstants.ScaleEncounterAppear , duration),
                                        Actions.moveTo(encounterPosition.x, encounterPosition.y, duration)),
                                // 5. Go to register action and next state
                                new Action(){
                                    @Override
                                    public boolean act(float delta) {
                                        // The board is re-enabled only after the flag is set. A
                                        // tap after this point therefore falls into the error
                                        // branch.
                                        cardOpened = true;
                                        GameBoardGroup.getInstance().setTouchable(Touchable.enabled);
                                        //  Перехожу в next состояние
                                        twod.AddActionMoveToNext(State.EndTurn, 0.5f);
                                        return true;
                                    }
                                }));

                // The base InputListener returns false, so this branch reports the touch as
                // unhandled, while the error branch returns true.
                handled = super.touchDown(event, x, y, pointer, button);
            }
            return handled;
        }
    };

    @Override
    public void OnExit() {}
}
