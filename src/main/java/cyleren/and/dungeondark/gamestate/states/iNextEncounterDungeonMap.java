/*
 * A singleton state in which the player picks the next encounter from a dungeon tile board.
 * OnEnter resets the dice and clears the stages, then builds the board, header, darkness effect,
 * encounter group and item row, and attaches the tile listener. Touching a tile disables the board
 * and marks the tile, then loads and prepares the card the same way iNextEncounter does. The
 * tile's cover then flips to the card face, moves from the board to the stage and grows into the
 * centre. Only after that animation ends does AutoMoveToResolveNextEncounter switch to the event,
 * item, monster or ladder state. OnExit advances the tutorial tile index.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.dungeonlevel.GameBoardGroup;
import cyleren.and.dungeondark.actors.dungeonlevel.TileActor;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.DarknessEffectGroup;
import cyleren.and.dungeondark.actors.herobattleactor.EncounterGroup;
import cyleren.and.dungeondark.actors.item.ItemActor;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.CardType;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.Dice;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.CardNames;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.tools.audio.AudioManager;
import cyleren.and.dungeondark.tutorial.TutorialObserver;
import cyleren.and.dungeondark.ui.DungeonHeaderPanel;

public class iNextEncounterDungeonMap implements IState {

    private static final iNextEncounterDungeonMap ourInstance = new iNextEncounterDungeonMap();

    /**
     * Written by the tile listener and read by the last action of the same animation sequence.
     */
    private Card card;
    private InputListener ChooseCurrentEncounterListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

            // The board is disabled on the first touch so that no second tile can be chosen while
            // the animation runs. OnEnter enables it again.
            GameBoardGroup.getInstance().setTouchable(Touchable.disabled);

            // The cast means this listener must only be attached to TileActor instances.
            TileActor tileActor = (TileActor) event.getListenerActor();//get chosen tile

            // Ladder tiles are marked opened rather than resolved.
            if (tileActor.getTile().getCardname().equals(GameConstants.LadderString)){
                tileActor.getTile().setOpened(true);
            }else {
                tileActor.getTile().setResolved(true);
            }
            String nextEncounterCardName = tileActor.getTile().getCardname();
            card = Deck.CardDictionary.get(nextEncounterCardName);
            if (card.getType() == CardType.Monster) {
                GameLogic.SetCurrentDefence(card);
                card.setCurrentHp(card.getMonsterHp());
            }
            UserParams.getInstance().setCurrentEncounter(card);
            GameLogicModifyUP.UpdateMonsterEffects();
            GameLogicModifyUP.SetHeroWoundOnStartBattle();

            //move closed to center
            GameActors.EncounterActor.setCard(card);
            // The tile's own cover actor becomes the shared EncounterCover and is the actor that
            // the sequence below animates.
            GameActors.EncounterCover = tileActor.cover;
            float duration = 0.3f;
            // The target is computed before the animation starts, centred in an area 1.1 times the
            // camera height.
            Vector2 encounterPosition = MathMyTool.getPositionInCenter(GameActors.EncounterCover,Size.CameraWidth,Size.CameraHeight*1.1f);
            // Scaling x to 0.001 squeezes the cover edge-on, which is half a flip. The region swap
            // happens while it is that thin, and scaling back to 1 shows the card background.
            GameActors.EncounterCover.addAction(Actions.sequence(
                    Actions.scaleTo(0.001f,1.0f,duration),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            GameActors.EncounterCover.setRegion(GameActors.EncounterActor.getBackgroundRegion());
                            return true;
                        }
                    },
                    Actions.scaleTo(1.0f,1.0f,duration),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            // localToStageCoordinates turns the cover's local origin into its
                            // stage position before the cover is removed from the tile's group.
                            // Re-adding it to the stage at that point keeps it in the same place
                            // on screen, and it can then move freely to the centre.
                            Vector2 coverPosition = new Vector2();
                            SimpleActor coverActor = (SimpleActor) actor;
                            coverActor.localToStageCoordinates(coverPosition);
                            coverActor.remove();
                            twod.stage.addActor(coverActor);
                            coverActor.setPosition(coverPosition.x,coverPosition.y);
                            return true;
                        }
                    },
                    Actions.parallel(
                            Actions.scaleTo(CardActor.backgroundWidth/TileActor.cardWidth*GameConstants.ScaleEncounterAppear,CardActor.backgroundHeight/TileActor.cardHeight*GameConstants.ScaleEncounterAppear,duration),
                            Actions.moveTo(encounterPosition.x, encounterPosition.y,duration)
                    ),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            // Dispatch runs only after the move and scale finish, so the next
                            // state begins with the cover already centred.
                            AutoMoveToResolveNextEncounter(card);
                            return true;
                        }
                    }
                    ));

            return super.touchDown(event, x, y, pointer, button);
        }
    };

    public static iNextEncounterDungeonMap getInstance() {
        return ourInstance;
    }

    private iNextEncounterDungeonMap() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    /**
     * Resets the same dice and the enemy-appeared flag as iNextEncounter.OnEnter, before any
     * encounter is chosen.
     */
    private void Preparations(){
        //RESET
        UserParams.getInstance().getDiceBasic().setGeneratedResults();
        UserParams.getInstance().getDiceBonus().setGeneratedResults();

        UserParams.getInstance().getDiceBasic2().setGeneratedResults(5);
        UserParams.getInstance().getDiceClaymore().setGeneratedResults(20);
        UserParams.getInstance().getDiceGlovesOfDexterity().setGeneratedResults(20);
        UserParams.getInstance().getDiceBookOfIntellect().setGeneratedResults(5);
        UserParams.getInstance().getDiceBeltOfGiantStrength().setGeneratedResults(5);

        for (Dice dice: UserParams.getInstance().getSummonedDices()){
            dice.setGeneratedResults(5);
        }
        GameActors.setEnemyAppeared(false);
    }

    /**
     * Lays the item actors in a row at x = 1.9·i + 0.2 and y = 0.3, so the third item (i = 2) sits
     * at x = 4.0. clearActions stops any animation left running from another screen.
     */
    private void ShowItemActors(){
        float borderX = 0.2f;
        float borderY = 0.3f;
        ArrayList<ItemActor> itemActors = GameActors.getItemActorList();
        for(int i=0;i<itemActors.size();i++){
            ItemActor itemActor=itemActors.get(i);
            itemActor.setPosition(1.9f*i+borderX,borderY);
            twod.stage.addActor(itemActor);
            itemActor.setScale(0.8f,0.8f);
            itemActor.clearActions();
        }
    }

    @Override
    public void OnEnter() {
        //reset all dice
        Preparations();

        twod.ClearStages();
        // The music starts only when every tile is still closed, so returning to a partly explored
        // board does not restart it.
        if (GameLogic.AllDungeonTilesIsClosed())  AudioManager.getInstance().PlayBackgroundMusicOnStartNextDungeon();

        GameActors.ConnectGameActors();
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);

        // The listeners are attached after FillByDungeonLevel, so they are attached to the board
        // as it stands once it has been filled.
        twod.stage.addActor(GameBoardGroup.getInstance());
        GameBoardGroup.getInstance().FillByDungeonLevel();
        GameBoardGroup.getInstance().setTouchable(Touchable.enabled);
        GameBoardGroup.getInstance().AddChooseCurrentEncounterListeners(ChooseCurrentEncounterListener);

        // The tutorial adjusts which tiles can be chosen only after the board is filled and the
        // listeners are attached.
        TutorialObserver.getInstance().CorrectDungeonTileAvailability();

        DungeonHeaderPanel.getInstance().Update();
        DungeonHeaderPanel.getInstance().setPosition(0,Size.CameraHeight);
        twod.stage.addActor(DungeonHeaderPanel.getInstance());

        DarknessEffectGroup.getInstance().ShowOnDungeonScreen();

        EncounterGroup.getInstance().Update();
        // The encounter group is centred horizontally and placed 0.84 below the board's borderY.
        EncounterGroup.getInstance().setPosition(0.5f*(Size.CameraWidth-EncounterGroup.getInstance().getWidth()), GameBoardGroup.borderY-0.84000003f);
        twod.stage.addActor(EncounterGroup.getInstance());

        ShowItemActors();

    }

    /**
     * Public version of iNextEncounter's dispatch that takes the card as a parameter; it follows
     * the same monster rules.
     */
    public void AutoMoveToResolveNextEncounter(Card encounterCard) {
        if (encounterCard.getType() == CardType.Event) {
            StateManager.getInstance().MoveNext(State.EventEncoutner);
        }
        if (encounterCard.getType() == CardType.Item) {
            StateManager.getInstance().MoveNext(State.ItemEncounter);
        }

        if (encounterCard.getType() == CardType.Monster) {
            GameLogic.SetGoldForMonster(UserParams.getInstance().getCurrentEncounter());
            boolean commonmonster = true;

            if (GameLogic.MonsterHaveCheckEventBeforeCombat(encounterCard)){
                commonmonster = false;
                StateManager.getInstance().MoveNext(State.EventEncoutner);
            }

            if (encounterCard.getName().equals(CardNames.goblinthief)&&UserParams.getInstance().getItems().size()>0){
                commonmonster = false;
                StateManager.getInstance().MoveNext(State.StealItem);
            }

            if (commonmonster) StateManager.getInstance().MoveNext(State.MonsterEncounter);
        }

        if (encounterCard.getType() == CardType.Ladder) {
            StateManager.getInstance().MoveNext(State.LadderEncounter);
        }
    }

    @Override
    public void OnExit() {
        // Runs each time this state is left.
        GameLogicModifyUP.AddTutorialDungeonTileIndex();
    }
}
