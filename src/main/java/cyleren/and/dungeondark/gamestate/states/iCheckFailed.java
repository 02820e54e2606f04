/*
 * State shown after the hero fails a check against the current encounter card. OnEnter switches to
 * the encounter screen, links the game actors, empties the stages, then picks a handler by the
 * encounter's name. Most handlers build the text key "checkfailed" plus the encounter name for the
 * message and apply that encounter's penalty (DamageHero1Wound, DamageHeroD6, a lost item, a used
 * item card or a monster effect). Each handler then puts one button in the shared TextButtonPanel,
 * and that button's listener moves the state machine on to battle, end of turn or WinBattle.
 * Execute pumps the default event handler every frame.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.actions.CommonActorWork;
import cyleren.and.dungeondark.actors.actions.ConstantActions;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.HpCounter;
import cyleren.and.dungeondark.actors.item.ItemActor;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.CardNames;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.MessageLabelSmallHeader;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iCheckFailed implements IState {

    /**
     * Private so that the eager ourInstance below is the one object StateManager can enter.
     */
    private iCheckFailed()
    {}
    private static final iCheckFailed ourInstance = new iCheckFailed();
    public static iCheckFailed getInstance() {
        return ourInstance;
    }

    @Override
    public void Execute(double time) {
        // Input and game events are drained once per frame while this state is active, which is
        // what lets the panel buttons' listeners fire.
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        GameActors.ConnectGameActors();
        // Stages are emptied after linking the actors and before any handler runs, so the
        // HpCounter, item actors and buttons added below are the only things shown.
        twod.ClearStages();
        // Scale is reset to 1 on each entry because RemoveOneRandomItem animates the encounter
        // actor from 0.05 back to 1, and a new failure must start from full size.
        GameActors.EncounterActor.setScale(1);
        // Some names are compared with literals and others with CardNames constants; a name that
        // matches no branch runs no handler, so no message or button appears.
        if (UserParams.getInstance().getCurrentEncounter().getName().equals("bouldertrap"))
        {
            BoulderTrap();
        }
        else if (UserParams.getInstance().getCurrentEncounter().getName().equals("brokenbridge"))
        {
            BrokenBridge();
        }
        else if (UserParams.getInstance().getCurrentEncounter().getName().equals(CardNames.chainedtroll))
        {
            ChainedTroll();
        }
        else if (UserParams.getInstance().getCurrentEncounter().getName().equals("healingshrine"))
        {
            HealingShrine();
        }
        else if (UserParams.getInstance().getCurrentEncounter().getName().equals("irongate"))
        {
            IronGate();
        }
        else if (UserParams.getInstance().getCurrentEncounter().getName().equals(CardNames.lostadventurer))
        {
            LostAdventurer();
        }
        else if (UserParams.getInstance().getCurrentEncounter().getName().equals("puzzleroom"))
        {
            // The puzzle room has no penalty of its own, so it uses the generic handler: message
            // plus an explore button.
            CommonCheckFailed();
        }
        else if (UserParams.getInstance().getCurrentEncounter().getName().equals("spiketrap"))
        {
            SpikeTrap();
        }
        else if (UserParams.getInstance().getCurrentEncounter().getName().equals("watertrap"))
        {
            WaterTrap();
        } else if (UserParams.getInstance().getCurrentEncounter().getName().equals(CardNames.goblinspearman))
        {
            GoblinSpearman();
        } else if (UserParams.getInstance().getCurrentEncounter().getName().equals(CardNames.goblinshaman))
        {
            GoblinShaman();
        } else if (UserParams.getInstance().getCurrentEncounter().getName().equals(CardNames.fungi))
        {
            Fungi();
        }
    }

    /**
     * Fungi penalty: one wound, after which a "reward" button leads to WinBattle rather than to a
     * fight or the end of the turn.
     */
    private void Fungi()
    {
        CommonActorWork.appearEventEncounter();
        // For an encounter named "spiketrap", for example, the looked-up key is
        // "checkfailedspiketrap"; the general "checkfailed" text goes on the first line of the
        // header label and this specific text follows after a newline.
        String messageresult=GetText.getString("checkfailed"+UserParams.getInstance().getCurrentEncounter().getName());
        MessageLabelSmallHeader.getInstance().Show(GetText.getString("checkfailed")+"\n"+messageresult);

        TextButton btn1 = new TextButton(GetText.getString("reward"), Assets.uiButtonStyle);

        twod.stage.addActor(HpCounter.getInstance());
        // The counter is centred horizontally and vertically within the lower 40% of the camera
        // height, below the encounter card.
        MathMyTool.SetPositionInCenter(HpCounter.getInstance(), Size.CameraWidth, Size.CameraHeight * 0.4f);
        // Damage is applied before ActionScaleAndUpdate so that the counter's update picks up the
        // new wound.
        GameLogicModifyUP.DamageHero1Wound();
        HpCounter.getInstance().ActionScaleAndUpdate();

        btn1.addListener(new InputListener(){
                            @Override
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                // The move to WinBattle goes through twod.AddActionMoveToNext
                                // instead of calling StateManager directly, so it is queued as a
                                // stage action.
                                twod.AddActionMoveToNext(State.WinBattle);
                                return super.touchDown(event, x, y, pointer, button);
                            }
                        });


        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();
    }

    /**
     * Goblin shaman penalty: no damage. The HpCounter is shown without an update, and the
     * weakenGoblinShaman monster effect is added after the battle button is set up.
     */
    private void GoblinShaman()
    {
        CommonActorWork.appearEventEncounter();
        String messageresult=GetText.getString("checkfailed"+UserParams.getInstance().getCurrentEncounter().getName());
        MessageLabelSmallHeader.getInstance().Show(GetText.getString("checkfailed")+"\n"+messageresult);

        TextButton btn1 = new TextButton(GetText.getString("battle"), Assets.uiButtonStyle);

        twod.stage.addActor(HpCounter.getInstance());
        MathMyTool.SetPositionInCenter(HpCounter.getInstance(), Size.CameraWidth, Size.CameraHeight * 0.4f);

        // GoToBattle is a shared listener from ConstantListeners, unlike the inline listeners used
        // by ChainedTroll and LostAdventurer.
        btn1.addListener(ConstantListeners.GoToBattle);


        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();
        GameLogicModifyUP.AddMonsterEffect(skilltype.weakenGoblinShaman);
    }

    /**
     * Goblin spearman penalty: one wound shown on the counter, then the battle button.
     */
    private void GoblinSpearman()
    {
        CommonActorWork.appearEventEncounter();
        String messageresult=GetText.getString("checkfailed"+UserParams.getInstance().getCurrentEncounter().getName());
        MessageLabelSmallHeader.getInstance().Show(GetText.getString("checkfailed")+"\n"+messageresult);

        TextButton btn1 = new TextButton(GetText.getString("battle"), Assets.uiButtonStyle);

        twod.stage.addActor(HpCounter.getInstance());
        MathMyTool.SetPositionInCenter(HpCounter.getInstance(), Size.CameraWidth, Size.CameraHeight * 0.4f);
        GameLogicModifyUP.DamageHero1Wound();
        HpCounter.getInstance().ActionScaleAndUpdate();

        btn1.addListener(ConstantListeners.GoToBattle);


        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();
    }

    /**
     * Chained troll: no damage and no HpCounter. The button calls
     * StateManager.MoveNext(State.Battle) directly on touch.
     */
    private void ChainedTroll()
    {
        CommonActorWork.appearEventEncounter();
        String messageresult=GetText.getString("checkfailed"+UserParams.getInstance().getCurrentEncounter().getName());
        MessageLabelSmallHeader.getInstance().Show(GetText.getString("checkfailed")+"\n"+messageresult);

        TextButton btn1 = new TextButton(GetText.getString("battle"), Assets.uiButtonStyle);

        btn1.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                StateManager.getInstance().MoveNext(State.Battle);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();
    }

    /**
     * Iron gate: this handler does not call appearEventEncounter. It sets the encounter card on
     * EncounterActor and either sacrifices one random unused item or hero card, or shows the
     * encounter actor itself when nothing is left. The text goes to the plain MessageLabel.
     */
    private void IronGate()
    {
        GameActors.EncounterActor.setCard(UserParams.getInstance().getCurrentEncounter());
        String messageresult=GetText.getString("checkfailed"+UserParams.getInstance().getCurrentEncounter().getName());

        ArrayList<ItemActor> listOfNotUsedItems=GameLogic.GetListOfNotUsedItemsOrHeroCard();

        if (listOfNotUsedItems.size()>0)
        {
            // nextInt(size) yields 0 to size-1, e.g. 3 candidates give index 0, 1 or 2; the size
            // check above keeps the bound positive.
            int cardindex= Assets.randomGenerator.nextInt(listOfNotUsedItems.size());
            ItemActor itemActor=listOfNotUsedItems.get(cardindex);
            twod.stage.addActor(itemActor);
            Vector2 pos=MathMyTool.getPositionInCenter(itemActor,Size.CameraWidth,Size.CameraHeight*0.8f);
            // The card is added to the stage first and then flies to the centre of the lower 80%
            // of the screen; it is flagged as used in the same call, before the flight finishes.
            itemActor.addAction(ConstantActions.FlyingToPosition(pos));
            itemActor.getItem().setUsed(true);
        } else {
            // With no candidates, the extra "ironfistfailednooptions" text is appended after a
            // newline to the encounter's failure message.
            messageresult+="\n"+GetText.getString("ironfistfailednooptions");
            MathMyTool.SetPositionInCenter(GameActors.EncounterActor,Size.CameraWidth,Size.CameraHeight*0.8f);
            twod.stage.addActor(GameActors.EncounterActor);
        }
        MessageLabel.getInstance().Show(messageresult);
        TextButton btn1 = new TextButton(GetText.getString("explore"), Assets.uiButtonStyle);
        btn1.addListener(ConstantListeners.GoToEndturn);
        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();
    }

    /**
     * Healing shrine: failing costs nothing, so it only shows the message and moves on to the end
     * of the turn.
     */
    private void HealingShrine()
    {
        CommonActorWork.appearEventEncounter();
        String messageresult=GetText.getString("checkfailed"+UserParams.getInstance().getCurrentEncounter().getName());
        MessageLabelSmallHeader.getInstance().Show(GetText.getString("checkfailed")+"\n"+messageresult);

        TextButton btn1 = new TextButton(GetText.getString("explore"), Assets.uiButtonStyle);
        btn1.addListener(ConstantListeners.GoToEndturn);
        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();
    }

    /**
     * Broken bridge: a random item is lost if the hero has any, and one wound is always taken. The
     * two branches are exclusive because RemoveOneRandomItem makes the encounter appear itself, so
     * appearEventEncounter runs exactly once either way.
     */
    private void BrokenBridge()
    {
        String messageresult=GetText.getString("checkfailed"+UserParams.getInstance().getCurrentEncounter().getName());
        MessageLabelSmallHeader.getInstance().Show(GetText.getString("checkfailed")+"\n"+messageresult);

        TextButton btn1 = new TextButton(GetText.getString("explore"), Assets.uiButtonStyle);
        twod.stage.addActor(HpCounter.getInstance());
        MathMyTool.SetPositionInCenter(HpCounter.getInstance(), Size.CameraWidth, Size.CameraHeight * 0.4f);

        if (UserParams.getInstance().getItems().size()>0)
        {
            RemoveOneRandomItem();
        }
        else
        {
            CommonActorWork.appearEventEncounter();
        }
        GameLogicModifyUP.DamageHero1Wound();
        HpCounter.getInstance().ActionScaleAndUpdate();



        btn1.addListener(ConstantListeners.GoToEndturn);
        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();
    }

    /**
     * Picks an index from the count of UserParams items and uses it on
     * GameActors.getItemActorList, so it relies on that actor list holding those items in the same
     * order and being at least as long.
     */
    private void RemoveOneRandomItem() {
        int itemcount=UserParams.getInstance().getItems().size();
        if (itemcount != 0) {

            int itemindex= Assets.randomGenerator.nextInt(itemcount);
            GameActors.ConnectGameActors();
            CommonActorWork.appearEventEncounter();
            // The encounter card shrinks at once to 5%, stays small for 2 seconds, then grows back
            // to full size over half a second, leaving the screen clear while the lost item is
            // shown.
            GameActors.EncounterActor.addAction(Actions.sequence(Actions.scaleTo(0.05f,0.05f),Actions.delay(2f),Actions.scaleTo(1f,1f,0.5f)));

            ItemActor removedActor = GameActors.getItemActorList().get(itemindex);
            MathMyTool.SetPositionInCenter(removedActor, Size.CameraWidth, Size.CameraHeight);
            twod.stage.addActor(removedActor);
            // Brought to the front so that it draws above the encounter actor added earlier.
            removedActor.toFront();

            // The removal animation is queued before the item leaves the model, so the actor keeps
            // running its action even after UserParams no longer holds the item.
            removedActor.addAction(ConstantActions.ScaleAndRemoveFromScreen());
            UserParams.getInstance().RemoveItem(removedActor.getItem());
        }
    }

    /**
     * Lost adventurer behaves like the chained troll: message, no damage, and a button that enters
     * Battle directly.
     */
    private void LostAdventurer()
    {
        CommonActorWork.appearEventEncounter();
        String messageresult=GetText.getString("checkfailed"+UserParams.getInstance().getCurrentEncounter().getName());
        MessageLabelSmallHeader.getInstance().Show(GetText.getString("checkfailed")+"\n"+messageresult);

        TextButton btn1 = new TextButton(GetText.getString("battle"), Assets.uiButtonStyle);

        btn1.addListener(new InputListener(){
                            @Override
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                StateManager.getInstance().MoveNext(State.Battle);
                                return super.touchDown(event, x, y, pointer, button);
                            }
                        });

        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();
    }



    private void WaterTrap()
    {
        CommonActorWork.appearEventEncounter();
        String messageresult=GetText.getString("checkfailed"+UserParams.getInstance().getCurrentEncounter().getName());
        MessageLabelSmallHeader.getInstance().Show(GetText.getString("checkfailed")+"\n"+messageresult);

        TextButton btn1 = new TextButton(GetText.getString("explore"), Assets.uiButtonStyle);
        twod.stage.addActor(HpCounter.getInstance());
        // Water and spike traps place the counter at 60% of the camera height, higher than the 40%
        // used by the goblin, fungi and bridge handlers.
        MathMyTool.SetPositionInCenter(HpCounter.getInstance(), Size.CameraWidth, Size.CameraHeight * 0.6f);
        // Water trap uses DamageHeroD6, whereas the spike trap below deals one wound.
        GameLogicModifyUP.DamageHeroD6();
        HpCounter.getInstance().ActionScaleAndUpdate();

        btn1.addListener(ConstantListeners.GoToEndturn);
        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();
    }

    private void SpikeTrap()
    {
        CommonActorWork.appearEventEncounter();
        String messageresult=GetText.getString("checkfailed"+UserParams.getInstance().getCurrentEncounter().getName());
        MessageLabelSmallHeader.getInstance().Show(GetText.getString("checkfailed")+"\n"+messageresult);

        TextButton btn1 = new TextButton(GetText.getString("explore"), Assets.uiButtonStyle);

        twod.stage.addActor(HpCounter.getInstance());
        MathMyTool.SetPositionInCenter(HpCounter.getInstance(), Size.CameraWidth, Size.CameraHeight * 0.6f);
        GameLogicModifyUP.DamageHero1Wound();
        HpCounter.getInstance().ActionScaleAndUpdate();

        btn1.addListener(ConstantListeners.GoToEndturn);
        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();
    }

    private void BoulderTrap()
    {
        CommonActorWork.appearEventEncounter();
        String messageresult=GetText.getString("checkfailed"+UserParams.getInstance().getCurrentEncounter().getName());
        MessageLabelSmallHeader.getInstance().Show(GetText.getString("checkfailed")+"\n"+messageresult);

        TextButton btn1 = new TextButton(GetText.getString("explore"), Assets.uiButtonStyle);
        twod.stage.addActor(HpCounter.getInstance());
        // The counter is first centred over the full screen and then has its Y overridden: it sits
        // 1.2 counter heights below the encounter actor, e.g. encounter Y 5 and counter height 1
        // give Y 3.8.
        MathMyTool.SetPositionInCenter(HpCounter.getInstance(),Size.CameraWidth,Size.CameraHeight);
        HpCounter.getInstance().setY(GameActors.EncounterActor.getY()-HpCounter.getInstance().getHeight()*1.2f);
        GameLogicModifyUP.DamageHeroD6();
        HpCounter.getInstance().ActionScaleAndUpdate();
        btn1.addListener(ConstantListeners.GoToEndturn);
        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();
    }

    /**
     * Fallback used for the puzzle room: encounter, message and explore button, with no penalty.
     */
    private void CommonCheckFailed()
    {
        CommonActorWork.appearEventEncounter();
        String messageresult=GetText.getString("checkfailed"+UserParams.getInstance().getCurrentEncounter().getName());
        MessageLabelSmallHeader.getInstance().Show(GetText.getString("checkfailed")+"\n"+messageresult);

        TextButton btn1 = new TextButton(GetText.getString("explore"), Assets.uiButtonStyle);
        btn1.addListener(ConstantListeners.GoToEndturn);
        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();
    }

    /**
     * Nothing is removed on exit, so the counter, panel buttons and any flying item stay on the
     * stages until a later state clears them.
     */
    @Override
    public void OnExit() {

    }
}
