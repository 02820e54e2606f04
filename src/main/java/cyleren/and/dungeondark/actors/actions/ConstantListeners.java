/*
 * Holds shared scene2d touch listeners that screens attach to actors. They cover tooltips, state
 * changes through StateManager.MoveNext, item flags, screen switching and card zoom. Each listener
 * is one static instance that may sit on many actors, so it keeps no per-actor state. Instead it
 * reads the touched actor from event.getListenerActor() and casts it to the type it expects, so
 * attaching it to another actor type throws ClassCastException on tap. The tooltip and item
 * listeners cancel the event, so ancestors and later listeners do not react to the same tap.
 */
package cyleren.and.dungeondark.actors.actions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.item.ItemActor;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.ui.TooltipGameElements;
import cyleren.and.dungeondark.ui.Tooltipable;

public class ConstantListeners {

    /**
     * Shows the listener actor's own tooltip. It returns true even when it skips, so this listener
     * still gets the touch-up and drag events of the gesture.
     */
    public static EventListener ShowTooltipOnTooltipableElement = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Skips a tap that another listener has already cancelled, so one tap never opens two
            // tooltips.
            if (event.isCancelled()) return true;
            Tooltipable element = (Tooltipable) event.getListenerActor();
            element.ShowTooltip();
            event.cancel();
            return true;
        }
    };

    /**
     * Must sit on a child of a CardActor, since the card is taken from the listener actor's parent
     * while the tooltip is anchored on the child. The message has two lines, the card's base
     * defence and GameLogic's dungeon-level bonus. For example, a defence of 3 and a bonus of 1
     * give lines ending in ":3" and ":1".
     */
    public static EventListener monsterDefenceTooltipListener = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (event.isCancelled()) return true;
            CardActor cardActor = (CardActor)event.getListenerActor().getParent();
            String tooltipMessage = GetText.getString("basearmor") + ":" + cardActor.getCard().getMonsterDefence() + "\n" +
                    GetText.getString("dungeonlevelbonus") + ":" + GameLogic.GetDungeonLevelDufficultyBonus();
            TooltipGameElements.getInstance().Show(tooltipMessage, event.getListenerActor());
            event.cancel();
            return true;
        }
    };

    /**
     * Resets a group to its default tap behaviour. Every other listener is dropped, including any
     * state-change or item listener from this class, and only the tooltip listener is left.
     */
    public static void RestoreTooltip(Group g) {
        //Затираем всё, что на нём было
        g.clearListeners();
        g.addListener(ShowTooltipOnTooltipableElement);
    }

    /**
     * Like most transition listeners here, it returns the InputListener default (false) from
     * super, so it does not claim the rest of the gesture.
     */
    public static EventListener GoToEndturn = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            StateManager.getInstance().MoveNext(State.EndTurn);
            return super.touchDown(event, x, y, pointer, button);
        }
    };


    /**
     * Clears the used flag only when the listener actor is an ItemActor. Any other Group just
     * triggers the end-turn move, which goes through twod.AddActionMoveToNext rather than straight
     * to StateManager as in GoToEndturn.
     */
    public static EventListener SetItemOrHeroSkillReady = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            Group g = (Group) event.getListenerActor();
            if (g instanceof ItemActor){((ItemActor)g).getItem().setUsed(false);}

            twod.AddActionMoveToNext(State.EndTurn);
            event.cancel();
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    /**
     * Marks the tapped item for upgrade, then hands the end-turn move to twod in the same way as
     * SetItemOrHeroSkillReady.
     */
    public static EventListener UpgradeItem = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            ItemActor a = (ItemActor)event.getListenerActor();
            a.getItem().setUpgrade(true);
            twod.AddActionMoveToNext(State.EndTurn);
            event.cancel();
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    public static EventListener GoToExit = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            StateManager.getInstance().MoveNext(State.Win);
            // Returns true, unlike the other transition listeners, so it keeps getting this
            // gesture's later events.
            return true;
        }
    };

    public static EventListener GoToMainMenu = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            ScreenManager.getInstance().show(eScreen.MAIN_MENU);
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    public static EventListener BackToPreviousStageListener = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // The target state is read from UserParams at each tap, not when the listener is
            // built. The one static listener therefore follows whatever previous state is stored
            // at that moment.
            StateManager.getInstance().MoveNext(UserParams.getInstance().getPreviousEnumState());
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    public static EventListener GoToNextDungeon = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            StateManager.getInstance().MoveNext(State.NextDungeon);
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    public static EventListener GoToNextLevel = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            StateManager.getInstance().MoveNext(State.NextDungeonLevel);
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    /**
     * Toggles a card between normal size and a 1.8x zoom. A near-normal card grows while moving to
     * a point centred horizontally at 30% of camera height. A larger card shrinks to ScaleSmall
     * and returns to the position saved when it grew.
     */
    public static EventListener ScaleCardActorListener = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            CardActor a = (CardActor) event.getListenerActor();
            if (a == null) return false;
            boolean scaleToBig = false;
            float scaleTo = 1.8f;
            float y0 = Size.CameraHeight*0.3f;
            // Centres a card of backgroundWidth. With a camera width of 10 and a card width of 2,
            // x0 = (10 - 2) * 0.5 = 4.
            float x0 = (Size.CameraWidth - CardActor.backgroundWidth)*0.5f;
            Vector2 center = new Vector2(x0,y0);
            Vector2 oldposition = new Vector2(a.getX(), a.getY());
            float duration = 0.5f;
            // ignore taps while the card is still animating
            if (a.getActions().size > 0) return true;
            // The 1.1 threshold picks the direction: a card at scale 1.0 grows and one at 1.8
            // shrinks. Shrinking therefore only follows a grow, which is what stored the old
            // position.
            if (a.getScaleX() <= 1.1f) scaleToBig = true;
            // Brought to front so the zoomed card draws above its siblings.
            a.toFront();
            if (scaleToBig) {
                a.setOldPosition(oldposition);
                a.addAction(Actions.parallel(
                        Actions.scaleTo(scaleTo, scaleTo, duration),
                        Actions.moveTo(center.x, center.y, duration)));
            }
            else {
                a.addAction(Actions.parallel(
                        Actions.scaleTo(CardActor.ScaleSmall, CardActor.ScaleSmall, duration),
                        Actions.moveTo(a.getOldPosition().x, a.getOldPosition().y, duration)));
            }

            return super.touchDown(event, x, y, pointer, button);
        }
    };

    public static EventListener GoToBattle = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            StateManager.getInstance().MoveNext(State.Battle);
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    /**
     * Flips the chosen flag, so a second tap deselects the item.
     */
    public static EventListener ChooseItemListener = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            ItemActor itemActor = (ItemActor) event.getListenerActor();
            itemActor.setChosed(!itemActor.isChosed());
            event.cancel();
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    public static EventListener GoToRateApp = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            StateManager.getInstance().MoveNext(State.RateApp);
            return super.touchDown(event, x, y, pointer, button);
        }
    };

}
