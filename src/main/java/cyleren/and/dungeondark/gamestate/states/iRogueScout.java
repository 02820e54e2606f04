/*
 * Runs the rogue's scouting step, in which the player turns one face-down tile of the dungeon
 * board face up. OnEnter resets cardOpened, shows the scouting message, fills the shared board
 * group and attaches OpenCardListener to its tiles. The first touch locks the board and flips the
 * touched tile's cover to its card image. It then moves the cover to the top layer of the stage
 * and enlarges it into the centre. Only at the end does it set cardOpened, unlock the board and
 * queue a move to NextEncoutner after 0.5. Later touches only show an error tooltip.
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
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.MessageLabelSmallHeader;
import cyleren.and.dungeondark.ui.TooltipInformation;

public class iRogueScout implements IState
{
    private static final iRogueScout ourInstance = new iRogueScout();
    /**
     * Written only by the final animation step and read by OpenCardListener, which limits each
     * entry to one opened card.
     */
    public boolean cardOpened;
    public static iRogueScout getInstance() {return ourInstance;}
    private iRogueScout()
    {
    }

    @Override
    public void Execute(double time){DefaultGameEventHandler.getInstance().processEvents();}

    @Override
    public void OnEnter()
    {
        // The singleton keeps its fields between visits, so the flag must be reset before the
        // tiles can be opened again.
        cardOpened = false;
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();


        MessageLabelSmallHeader.getInstance().Show(GetText.getString("roguescoutopencard"));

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

            // The board is untouchable during the animation, so this branch only catches taps made
            // after the card has fully opened.
            if (cardOpened)
            { TooltipInformation.getInstance().Show("error");}
            else
            {
                float duration = 0.3f;

                // Disabling the group also blocks its tiles, so no second flip can start while
                // this one runs.
                GameBoardGroup.getInstance().setTouchable(Touchable.disabled);

                final TileActor ta = (TileActor) event.getListenerActor();
                // The tile model is flagged opened as soon as it is touched, before the animation
                // shows its face.
                ta.getTile().setOpened(true);
                // The shared GameActors field now points at this tile's cover, and the image-swap
                // step below reads it.
                GameActors.EncounterCover = ta.cover;
                // The centre target uses the camera width and 1.1 times the camera height. It is
                // computed once, before any step runs.
                final Vector2 encounterPosition = MathMyTool.getPositionInCenter(GameActors.EncounterCover,Size.CameraWidth, Size.CameraHeight* 1.1f );


                // The x scale drops to 0.001 and returns to 1, with the image swapped in between,
                // so the cover appears to flip; each half takes 0.3 seconds. The cover then grows
                // by the card background size over the tile card size, times ScaleEncounterAppear,
                // while it slides to the centre.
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
                                        // Returning true ends this one-shot action immediately,
                                        // and the sequence continues with the next step.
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
                                        // The cover's origin is converted to stage coordinates
                                        // while the cover is still in the board. Once it is
                                        // re-added to the stage root, it is drawn above earlier
                                        // actors and set back to the same screen point.
                                        Vector2 coverPosition = new Vector2();
                                        // Here actor is the actor running the action, which is the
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
                                        // The flag is set before the board is unlocked, so any tap
                                        // from now on lands in the error branch.
                                        cardOpened = true;
                                        GameBoardGroup.getInstance().setTouchable(Touchable.enabled);
                                        //  Перехожу в next состояние
                                        twod.AddActionMoveToNext(State.NextEncoutner, 0.5f);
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
