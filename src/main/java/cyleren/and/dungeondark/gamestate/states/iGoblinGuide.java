/*
 * Game state for the goblin guide ability, in which the player opens one face-down tile on the
 * dungeon board to reveal its card. OnEnter rebuilds the encounter screen, fills the board from
 * the dungeon level and attaches OpenCardListener to the tiles. The listener flips the chosen
 * cover, lifts it onto the stage, enlarges it to the center and then queues WinBattle. The
 * cardOpened flag is reset on each entry and blocks a second opening.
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

public class iGoblinGuide implements IState {
    private static final iGoblinGuide ourInstance = new iGoblinGuide();

    public static iGoblinGuide getInstance() {
        return ourInstance;
    }

    private iGoblinGuide() {
    }

    @Override
    public void Execute(double time) {
        // Runs each frame while the state is active; the time argument is unused and only the
        // shared event queue is drained.
        DefaultGameEventHandler.getInstance().processEvents();

    }

    @Override
    public void OnEnter() {
        // Reset on every entry, before the board becomes touchable, so a tile can be opened again.
        cardOpened = false;

        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();

        MessageLabelSmallHeader.getInstance().Show(GetText.getString("goblinguideability"));

        GameActors.ConnectGameActors();

        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.stage.addActor(GameBoardGroup.getInstance());
        GameBoardGroup.getInstance().FillByDungeonLevel();
        GameBoardGroup.getInstance().setTouchable(Touchable.enabled);
        GameBoardGroup.getInstance().AddOpenListeners(OpenCardListener);
    }

    @Override
    public void OnExit() {

    }

    /// Variables
    public boolean cardOpened;

    /// Listeners
    private InputListener OpenCardListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (cardOpened)
                TooltipInformation.getInstance().Show("error");
            else {
                float duration = 0.3f;
                // The whole board ignores touch while the animation runs, so a second tile cannot
                // start before the final action sets cardOpened.
                GameBoardGroup.getInstance().setTouchable(Touchable.disabled);

                TileActor ta = (TileActor) event.getListenerActor();
                ta.getTile().setOpened(true);
                GameActors.EncounterCover = ta.cover; //select specific tile, cover and cardname
                // The target is taken once at touch time, before the cover is scaled or moved,
                // with the camera height passed in multiplied by 1.1.
                Vector2 encounterPosition = MathMyTool.getPositionInCenter(GameActors.EncounterCover, Size.CameraWidth, Size.CameraHeight * 1.1f);
                // flip the cover, then move it to the stage and enlarge it in the center
                GameActors.EncounterCover.addAction(Actions.sequence(
                        Actions.scaleTo(.001f, 1f, duration),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                // Runs when the cover is edge-on after the first 0.3 s squeeze, so
                                // the swap to the tile's card image is hidden; returning true
                                // finishes the action in one frame.
                                GameActors.EncounterCover.setRegion(CardActor.GetCardRegion(ta.getTile().getCardname()));
                                return true;
                            }
                        },
                        Actions.scaleTo(1f, 1f, duration),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                // localToStageCoordinates turns the origin (0,0) into the cover's
                                // stage position; restoring it after moving the actor to the stage
                                // root keeps it visually in place, free of the board group's
                                // transform and drawn after earlier stage actors.
                                Vector2 coverposition = new Vector2();
                                SimpleActor coverActor = (SimpleActor) actor;
                                coverActor.localToStageCoordinates(coverposition);
                                coverActor.remove();
                                twod.stage.addActor(coverActor);
                                coverActor.setPosition(coverposition.x, coverposition.y);
                                return true;
                            }
                        },
                        Actions.parallel(
                                Actions.scaleTo(CardActor.backgroundWidth / TileActor.cardWidth * GameConstants.ScaleEncounterAppear, CardActor.backgroundHeight / TileActor.cardHeight * GameConstants.ScaleEncounterAppear, duration),
                                Actions.moveTo(encounterPosition.x, encounterPosition.y, duration)
                                                    ),
                        new Action() {
                            // The preceding parallel step scales the tile-sized cover by
                            // backgroundWidth/cardWidth and backgroundHeight/cardHeight, times
                            // ScaleEncounterAppear, while moving it to encounterPosition over 0.3
                            // s.
                            @Override
                            public boolean act(float delta) {
                                // Set only after about 0.9 s of animation; touch is re-enabled so
                                // later taps fall into the tooltip branch.
                                cardOpened = true;
                                GameBoardGroup.getInstance().setTouchable(Touchable.enabled);
                                twod.AddActionMoveToNext(State.WinBattle, 0.5f);
                                return true;
                            }
                        }
                ));

                // In libGDX the base InputListener.touchDown returns false, so this branch does
                // not claim the touch for touchUp or touchDragged.
                return super.touchDown(event, x, y, pointer, button);
            }
            return true;
        }
    };
}
