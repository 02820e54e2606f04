/*
 * Reusable scene2d actions and small stage helpers: endless pulses, fly-in and fly-out moves, a
 * shake, emphasis pulses, and one-shot actions that re-enable stage touch or move the StateManager
 * to a state. Factory methods build new action objects on each call, so each result can go on its
 * own actor; StageEnableOn is a single static instance instead.
 */
package cyleren.and.dungeondark.actors.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.EffectActor;
import cyleren.and.dungeondark.actors.hero.DarknessEffectGroup;
import cyleren.and.dungeondark.actors.herobattleactor.CommonSkillGroup;
import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.actors.special.LampActor;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;

public class ConstantActions {

    public static Action StageEnableOn = new Action(){
        @Override
        public boolean act(float delta) {
            twod.SetStageEnabled(Touchable.enabled);
            return true;
        }
    };

    /**
     * The first step brings the actor to the front once; then it pulses 1 to 1.2 and back every
     * second. The forever loop never completes, so the actor keeps it until its actions are
     * cleared or removed.
     */
    private static Action ForeverScale(){
       return Actions.sequence(
                    new Action(){
                        @Override
                        public boolean act(float delta) {
                            getActor().toFront();
                            return true;
                        }
                    },
                       Actions.forever(
                    Actions.sequence(
                            Actions.scaleTo(1.2f,1.2f,0.5f),
                            Actions.scaleTo(1f,1f,0.5f)
                ))
        );
    }

    /**
     * Same pulse with a caller-chosen peak, e.g. 1.5 gives 1 to 1.5 and back each second.
     */
    public static Action ForeverScale(final float scale){
        return Actions.sequence(
                new Action(){
                    @Override
                    public boolean act(float delta) {
                        getActor().toFront();
                        return true;
                    }
                },
                Actions.forever(
                        Actions.sequence(
                                Actions.scaleTo(scale,scale,0.5f),
                                Actions.scaleTo(1f,1f,0.5f)
                        ))
        );
    }

    /**
     * A one-shot transition; placed after a delay in a sequence, it delays the state change.
     */
    public static Action GoToNextState(final State nextstate){
        return new Action(){
            @Override
            public boolean act(float delta) {
                StateManager.getInstance().MoveNext(nextstate);
                return true;
            }
        };
    }

    /**
     * scaleBy is relative: +1.2 then -1.2 returns to the starting scale, so a scale of 1 swings 1
     * to 2.2 and back each second.
     */
    public static Action ForeverScaleBy(){
        return Actions.sequence(
                new Action(){
                    @Override
                    public boolean act(float delta) {
                        getActor().toFront();
                        return true;
                    }
                },
                Actions.forever(
                        Actions.sequence(
                                Actions.scaleBy(1.2f,1.2f,0.5f),
                                Actions.scaleBy(-1.2f,-1.2f,0.5f)
                        ))
        );
    }

    /**
     * Jumps at once just past the right edge at mid height, then slides to the target over 0.5 s.
     */
    public static Action MoveToPositionsFromRight(final Vector2 position){
        return Actions.sequence(Actions.moveTo(Size.CameraWidth + 2, Size.CameraHeight * 0.5f),
                                Actions.moveTo(position.x, position.y, 0.5f)) ;

    }

    /**
     * Starts at the top-right corner tilted 0 to 89 degrees, levels out while flying to the target
     * in 0.4 s, then grows to 2 and settles at 1.3, not 1, over 0.7 s each.
     */
    public static Action FlyingToPosition(final Vector2 position){
        int startrotation = Assets.randomGenerator.nextInt(90);
        float stPosX = Size.CameraWidth;
        float stPosY = Size.CameraHeight;
        float duration = 0.4f;
        float duration1 = 0.7f;
        return Actions.sequence(
                                Actions.moveTo(stPosX, stPosY),
                                Actions.rotateTo(startrotation),
                                Actions.parallel(Actions.rotateTo(0,duration), Actions.moveTo(position.x,position.y,duration)),
                                Actions.scaleTo(2f,2f,duration1),
                                Actions.scaleTo(1.3f,1.3f,duration1)
        );
    }

    /**
     * Each cycle turns +30, -60, +30 degrees, net zero, in 0.4 s; five cycles take 2 s and end at
     * the starting rotation.
     */
    public static Action Shake(){
        float duration1 = 0.1f;
        return Actions.repeat(5,
                        Actions.sequence(Actions.parallel(Actions.rotateBy(30, duration1)),
                                         Actions.parallel(Actions.rotateBy(-60, 2 * duration1)),
                                         Actions.parallel(Actions.rotateBy(30, duration1))));
    }

    /**
     * After the 2 s shake the actor bounces to x 9, 70% of camera height over 1.2 s, then removes
     * itself from its parent.
     */
    public static Action ScaleAndRemoveFromScreen(){
        float moveduration = 1.2f;
        return Actions.sequence(Actions.scaleTo(0.5f,0.5f),
                                Actions.scaleTo(2f,2f),
                                Shake(),
                                Actions.moveTo(9, Size.CameraHeight * 0.7f, moveduration, Interpolation.bounceOut),
                                Actions.removeActor());
    }

    /**
     * A 1 s pulse to 1.5 times size and back.
     */
    public static Action Blame(){
        float duration = 0.5f;
        return Actions.sequence(
                Actions.scaleTo(1.5f,1.5f,duration),
                Actions.scaleTo(1f,1f,duration));
    }

    /**
     * A stronger 2 s pulse, to 3 times size and back.
     */
    public static Action BlameMonsterSkill(){
        float duration = 1f;
        return Actions.sequence(
                Actions.scaleTo(3f,3f,duration),
                Actions.scaleTo(1f,1f,duration));
    }

    /**
     * Picks the actor by the group's type; a group of neither type gets no action.
     */
    public static void BlameEffectActor(skilltype type, Group parentgroup){
        if (parentgroup instanceof  DarknessEffectGroup){
            EffectActor effectActor = ((DarknessEffectGroup) parentgroup).getEffectActor(type);
            effectActor.addAction(Blame());
        }
        if (parentgroup instanceof  CommonSkillGroup){
            SkillActor actor = ((CommonSkillGroup) parentgroup).getSkillActor(type);
            actor.addAction(Blame());
        }
    }

    /**
     * Resets the lamp's scale, places it at the top-left, refreshes its light and adds it to the
     * stage.
     */
    public static void drawNewLampActor(){
        LampActor.getInstance().setScale(1, 1);
        LampActor.getInstance().setPosition(0.1f, Size.CameraHeight - LampActor.defaultHeight);
        LampActor.getInstance().UpdateLight();
        twod.stage.addActor(LampActor.getInstance());
    }

    /**
     * The target is just above the top-right corner, x shifted by 0 to 2. The instant extra 180°
     * in the parallel plus the timed 180° give a full turn by the end.
     */
    public static Action FlyCardFromScreen(float duration){
        Vector2 position = new Vector2(Size.CameraWidth + Assets.randomGenerator.nextInt(3), Size.CameraHeight + 1);
        return Actions.sequence(Actions.parallel(Actions.rotateBy(180,duration,Interpolation.pow3Out),Actions.moveTo(position.x,position.y,duration,Interpolation.pow3Out),Actions.rotateBy(180)));
    }

    /**
     * Clearing first stops any running loop, so repeated calls never stack pulses.
     */
    public static void ActorForeverScale(Actor actor){
        actor.clearActions();
        actor.addAction(ForeverScale());
    }

    public static void ActorForeverScale(Group actor){
        actor.clearActions();
        actor.addAction(ForeverScale());
    }
}
