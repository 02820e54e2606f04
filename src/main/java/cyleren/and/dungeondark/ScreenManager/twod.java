/*
 * Holds the game's shared libGDX drawing setup as static state: a world camera and stage, plus a
 * separate HUD camera and stage. GenerateStage2dElements must run before any other method, because
 * they all read the stages it creates. The clear methods empty both stages between screens.
 * AddActionMoveToNext schedules a delayed state change on the world stage root, and those clear
 * methods cancel it. Screens take a shared back button from here that returns to the main menu.
 */
package cyleren.and.dungeondark.ScreenManager;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantActions;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;

public class twod {

    public static OrthographicCamera HUDCamera = new OrthographicCamera();
    public static Viewport HUDviewport;
    public static Stage HUDstage;
    /**
     * The world camera has its own size, separate from the HUD camera, so the two stages use
     * different coordinate units.
     */
    public static OrthographicCamera mCamera = new OrthographicCamera();
    public static Stage stage;
    /**
     * Set once in GenerateStage2dElements, before any resize, so later viewport updates do not
     * change it.
     */
    public static float stageWorldWidth;
    public static SpriteBatch SBatch;
    public static Viewport viewport;
    private static InputMultiplexer sceneMultiplexer = new InputMultiplexer();
    /**
     * Created lazily on the first GetBackButton call and reused after that, so its single listener
     * is attached only once.
     */
    private static SimpleActor backbutton;
    private static boolean modalMode = false;

    /**
     * Builds the world and HUD stages, each with an ExtendViewport over its camera. The world
     * stage shares SBatch, and the HUD stage makes its own batch. ScreenTool then wires input to
     * both stages.
     */
    public static void GenerateStage2dElements() {
        SBatch = new SpriteBatch();
        SBatch.setProjectionMatrix(twod.mCamera.combined);
        twod.mCamera.setToOrtho(false, Size.CameraWidth, Size.CameraHeight);
        twod.mCamera.update();

        HUDCamera.setToOrtho(false, Size.Width, Size.Height);
        HUDCamera.update();
        HUDviewport = new ExtendViewport(Size.Width, Size.Height, HUDCamera);
        HUDstage = new Stage(HUDviewport);

        viewport = new ExtendViewport(Size.CameraWidth, Size.CameraHeight, mCamera);
        stage = new Stage(viewport, SBatch);
        stageWorldWidth = stage.getViewport().getWorldWidth();

        ScreenTool.CorrectInputProcessor(HUDstage, stage);
    }

    /**
     * Changes only top-level actors of the world stage, not children nested inside groups.
     */
    public static void SetStageEnabled(Touchable t) {
        for (Actor a : twod.stage.getActors())
            a.setTouchable(t);
    }

    public static void SetHUDStageEnabled(Touchable t) {
        for (Actor a : twod.HUDstage.getActors())
            a.setTouchable(t);
    }

    /**
     * Scales a world-stage y into HUD units by the ratio of the two heights. For example, a HUD
     * height of 1600 and a camera height of 800 give a factor of 2, so y 10 becomes 20.
     */
    public static float ConvertY_FromStageToUi(float y) {
        return Size.Height / Size.CameraHeight * y;
    }

    /**
     * Clearing the world root's actions also cancels any pending AddActionMoveToNext sequence,
     * because Stage.addAction attaches to the root.
     */
    public static void ClearStages() {
        stage.getRoot().clearListeners();
        HUDstage.getRoot().clear();
        stage.getRoot().clearActions();
        stage.getRoot().clear();
    }

    /**
     * The root's actions are cleared here too, so a scheduled state change is dropped. Other
     * actors are not removed directly. Each gets a removeActor action instead, so it leaves on the
     * stage's next act rather than while this loop walks the actor list. The encounter cover keeps
     * its actions and stays on stage.
     */
    public static void ClearStagesExceptEncounterCover() {
        stage.getRoot().clearListeners();
        stage.getRoot().clearActions();
        HUDstage.getRoot().clear();

        for (Actor a : twod.stage.getActors())
            if (a != GameActors.EncounterCover) {
                a.clearActions();
                a.addAction(Actions.removeActor());
            }
    }

    /**
     * The size is reapplied on every call, even after the button exists, at 20% of Size.Width. For
     * example, a width of 480 gives a 96 by 96 button.
     */
    public static SimpleActor GetBackButton() {
        if (backbutton == null) {
            backbutton = new SimpleActor(Assets.atTools.findRegion("x"));
            backbutton.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x,
                                         float y, int pointer, int button) {
                    ScreenManager.getInstance().show(eScreen.MAIN_MENU);
                    // Returning true claims the touch, so the stage sends no further touch events
                    // for this press to other listeners.
                    return true;
                }
            });
        }
        float backbuttonSize = Size.Width * 0.20f;
        backbutton.setSize(backbuttonSize, backbuttonSize);
        return backbutton;
    }

    public static void RemoveHideableElements() {
        ClearStages();
    }

    /**
     * Uses a default delay of one second.
     */
    public static void AddActionMoveToNext(State nextstate) {
        AddActionMoveToNext(nextstate, 1f);
    }

    /**
     * The delay runs only while the world stage is acted each frame. A clear before it ends stops
     * the state change from happening.
     */
    public static void AddActionMoveToNext(State nextstate, float time) {
        stage.addAction(Actions.sequence(
                Actions.delay(time),
                ConstantActions.GoToNextState(nextstate)));
    }

}
