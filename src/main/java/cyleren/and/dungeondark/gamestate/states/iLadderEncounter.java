/*
 * Game state for a ladder encounter: it looks up ladder data, redraws the encounter card if needed
 * and builds a button row from what GameLogic allows, choosing among exit, next level and explore.
 * The listeners come from ConstantListeners. The state ends by setting the encounter argument.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.tools.audio.AudioManager;
import cyleren.and.dungeondark.tools.audio.AudioObserver;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iLadderEncounter implements IState {
    private static final iLadderEncounter ourInstance = new iLadderEncounter();

    public static iLadderEncounter getInstance() {
        return ourInstance;
    }

    private iLadderEncounter() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {
        // Runs before GameLogic is asked which buttons to offer.
        GameLogicModifyUP.FindLadder(); //look ladder info

        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStagesExceptEncounterCover();

        // Shared with iMonsterEncounter; the card is drawn only when no encounter cover is on the
        // stage.
        iMonsterEncounter.getInstance().ShowCurrentEncounterCard();

        MessageLabel.getInstance().Show(GetText.getString("exploringdiscovered")); //discovered

        TextButton btnNextDungeonLevel = new TextButton(GetText.getString("nextlevel"), Assets.uiButtonStyle);
        btnNextDungeonLevel.addListener(ConstantListeners.GoToNextLevel);
        TextButton btnExit = new TextButton(GetText.getString("exit"), Assets.uiButtonStyle);
        btnExit.addListener(ConstantListeners.GoToExit);
        TextButton btn1 = new TextButton(GetText.getString("explore"), Assets.uiButtonStyle);
        btn1.addListener(ConstantListeners.GoToEndturn);

        // Example orders: with next level and exit allowed the list is [exit, next level], and
        // explore is inserted at index 1 to give [exit, explore, next level]. With only next level
        // it becomes [next level, explore], with only deeper it is [explore], and with none the
        // panel gets an empty list.
        ArrayList<TextButton> buttonlist = new ArrayList<>();

        if(GameLogic.PlayerCanGoToNextDungeonLevel())
        {
            if(GameLogic.PlayerCanExit())
                buttonlist.add(btnExit);
            buttonlist.add(btnNextDungeonLevel);
        }
        if(GameLogic.PlayerCanGoDeeper()) {
            if(buttonlist.size() > 0)
                buttonlist.add(1,btn1);
            else
                buttonlist.add(btn1);
        }

        TextButtonPanel.getInstance().AddButtons(buttonlist);
        TextButtonPanel.getInstance().Show();
        AudioManager.getInstance().onNotify(AudioObserver.AudioCommand.sound_play, AudioObserver.AudioTypeEvent.SFX_CARD);

        GameLogicModifyUP.SetEncounterArgument();
    }

    @Override
    public void OnExit() {

    }
}
