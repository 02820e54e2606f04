/*
 * Holds the mutable state of one game run as a lazily created shared instance. This state covers
 * the hero, carried items, the deck and discard pile as card-name strings, the dungeon tiles still
 * ahead, the dice, the darkness level and effect lists, current and previous game state, the score
 * and per-level counters. Other code reaches it through getInstance(), and SetInstance/setInstance
 * can swap in another object, such as one filled through the libGDX Json.Serializable hooks below.
 * PrepareForNewGame resets most of the run. The passive and gold effect lists are rebuilt from
 * items and darkness effects on every read of their getters.
 */
package cyleren.and.dungeondark.model;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicDeckManagement;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.hiscores.Score;
import cyleren.and.dungeondark.resource.Assets;

public class UserParams implements Json.Serializable {

    /**
     * Stays null until getInstance() or one of the instance setters runs; every getInstance()
     * caller then shares this one object.
     */
    private static UserParams instance = null;

    private boolean FullVersion = false;
    private boolean findLaddder = false;

    private int levelCounter = 1;

    private boolean HeroReceiveWoundOnStartBattle = false;

    /**
     * The constructor fills this with three six-sided dice.
     */
    private ArrayList<Dice> SummonedDices = new ArrayList<>();
    private boolean playerUseHeavyShieldThisTurn = false;

    private State curEnumState ;
    private Card currentEncounter;


    private Dice DiceBasic, DiceBonus;
    private Hero hero;
    private Item newItem;

    private int darkness = 0;

    private int monsters_killed_onlevel = 0;

    private int gold_earned_onlevel = 0;

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    private Score score;



    private ArrayList<skilltype> currentMonsterEffects = new ArrayList<>();
    private ArrayList<Skill> passiveEffects = new ArrayList<>();

    /**
     * Recomputes the list before returning it, so anything stored through setPassiveEffects is
     * cleared and refilled on the next read. The returned list is the live field, not a copy made
     * here.
     */
    public ArrayList<Skill> getPassiveEffects() {
        UpdatePassiveEffects();
        return passiveEffects;
    }

    /**
     * Skips items marked used and takes skill1 when GameLogic calls it passive; skill2 is checked
     * only for upgraded items. For example, an unused upgraded item with two passive skills adds
     * two entries, and a used one adds none. Darkness effects are not consulted here, unlike in
     * UpdateGoldEffects.
     */
    public void UpdatePassiveEffects() {
        passiveEffects.clear();

        for(Item item : getItems()) {
            if (item.isUsed())continue;
            Skill s = item.getSkill1();
            if (GameLogic.SkillIsPassive(s)) {
                passiveEffects.add(s);
            }
            if (item.isUpgrade()) {
                s = item.getSkill2();
                if (GameLogic.SkillIsPassive(s)) {
                    passiveEffects.add(s);
                }
            }
        }
    }


    public void setPassiveEffects(ArrayList<Skill> passiveEffects) {
        this.passiveEffects = passiveEffects;
    }

    private ArrayList<Effect> instantEffects = new ArrayList<>();

    private ArrayList<String> discardPile= new ArrayList<>();

    public ArrayList<String> getDiscardPile() {
        return discardPile;
    }

    public void setDiscardPile(ArrayList<String> discardPile) {
        this.discardPile = discardPile;
    }

    private ArrayList<Skill> goldEffects = new ArrayList<>();

    private ArrayList<DarknessEffect> darknesseffects = new ArrayList<>();

    private ArrayList<Item> items = new ArrayList<Item>();
    private ArrayList<DungeonTile> currentDungeonLevel = new ArrayList<DungeonTile>();
    /**
     * Card names, not card objects; PrepareForNewGame swaps in the list returned by
     * Deck.GetNewGameDeck.
     */
    private ArrayList<String> currentDeck = new ArrayList<>();
    private Dice DiceBasic2,DiceClaymore,DiceGlovesOfDexterity,DiceBeltOfGiantStrength,DiceBookOfIntellect;

    private State previousEnumState;

    private  int finalRollDiceResult;

    private int encounterArgument;

    private boolean tutorial;
    private int tutorialCounter;
    private int tutorialDungeonTileIndex;

    private GameMode gameMode;



    public static void SetInstance(UserParams pInstance)
    {
        instance = pInstance;
    }

    /**
     * The first call runs the constructor, which calls setDarkness and so
     * Assets.instance.createBackgroudnSprite. Assets.instance must therefore already exist before
     * the first call.
     */
    public static UserParams getInstance()
    {
        if (instance == null)
            instance= new UserParams();
        return instance;
    }


    public static void setInstance(UserParams instance) {
        UserParams.instance = instance;
    }

    /**
     * Private, so instances come only from getInstance() or from outside through the instance
     * setters. Both basic dice get a maximum of 20; the bonus die, the four item dice and the
     * summoned dice get 6.
     */
    private UserParams() {

        DiceBasic = new Dice();
        DiceBonus = new Dice();
        DiceBasic2 = new Dice();

        DiceClaymore = new Dice();
        DiceGlovesOfDexterity = new Dice();

        DiceBeltOfGiantStrength = new Dice();
        DiceBeltOfGiantStrength.setMaxnumber(6);

        DiceBookOfIntellect = new Dice();
        DiceBookOfIntellect.setMaxnumber(6);

        DiceClaymore.setMaxnumber(6);
        DiceGlovesOfDexterity.setMaxnumber(6);

        gameMode = GameMode.gold;

        DiceBasic2.setMaxnumber(20);
        DiceBasic.setMaxnumber(20);
        DiceBonus.setMaxnumber(6);

        SummonedDices.clear();
        for(int i = 0 ; i < 3; i ++)
        {
           Dice dd = new Dice();
            dd.setMaxnumber(6);
            SummonedDices.add(dd);
        }

        setDarkness(0);
    }

    @Override
    public void write(Json json) {
        // libGDX writes the object's fields by reflection, so nested objects such as hero, items
        // and dice are written along with it.
        json.writeFields(this);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        json.readFields(this, jsonData);
    }

    /**
     * Resets the run in a fixed order: the deck is cleared and replaced before
     * Deck.GenerateDungeonLevel runs on the already cleared dungeon list. Darkness returns to 0
     * and rebuilds the background sprite, and the score and level counters restart. Hero, game
     * mode, current state, findLaddder and the tutorial counters are left untouched.
     */
    public void PrepareForNewGame()
    {
        // Goes through getInstance() rather than this, so the flag lands on the shared instance
        // even if this method is called on another object.
        getInstance().setTutorial(false);
        setPlayerUseHeavyShieldThisTurn(false);
        discardPile.clear();
        currentDeck.clear();
        currentDungeonLevel.clear();
        getItems().clear();
        currentDeck = Deck.GetNewGameDeck();
        ClearEffects();
        Deck.GenerateDungeonLevel();
        getInstantEffects().clear();
        setDarkness(0);

        // A fresh score with value 0 and marked not inserted.
        score = new Score();
        score.setInserted(false);
        score.setScore(0);
        setLevelCounter(1);

        setGold_earned_onlevel(0);
        setMonsters_killed_onlevel(0);
    }

    public State getCurEnumState() {
        return curEnumState;
    }

    public void setCurEnumState(State curEnumState) {
        this.curEnumState = curEnumState;
    }

    public Card getCurrentEncounter() {
        return currentEncounter;
    }


    public void setCurrentEncounter(Card currentEncounter) {
        this.currentEncounter = currentEncounter;
    }


    /**
     * Peeks at the first remaining tile's card name without removing it; returns null once the
     * dungeon list is empty.
     */
    public String getNextDungeonCardString()
    {

        if ( getCurrentDungeonLevel().size() == 0)
            return null;
        return getCurrentDungeonLevel().get(0).getCardname();
    }



    public Hero getHero() {
        return hero;
    }

    public void setHero(Hero hero) {
        this.hero = hero;
    }


    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public Item getNewItem() {
        return newItem;
    }

    public void setNewItem(Item newItem) {
        this.newItem = newItem;
    }

    /**
     * Adds whatever newItem currently holds, with no check for null or for an item already
     * present.
     */
    public void AddItem()
    {
        items.add(newItem);
    }

    public void AddItem(Item it)
    {
        items.add(it);
    }

    public ArrayList<DungeonTile> getCurrentDungeonLevel() {
        return currentDungeonLevel;
    }

    /**
     * Returns null for an index at or past the end, e.g. index 3 with 3 items. A negative index
     * still passes the size test and makes ArrayList.get throw.
     */
    public Item getItem(int i)
    {
        return  (items.size()>i)?items.get(i):null;
    }

    /**
     * Adds newItem unless it is already held, then removes the first element equal to removedItem
     * and sends its name to the discard logic. If removedItem is newItem itself, the net effect is
     * that it is not kept.
     */
    public void RemoveExtraItem(Item removedItem)
    {
        //удалить старую вещь и заменить новой
        if (!items.contains(newItem))
            items.add(newItem);

        items.remove(removedItem);
        GameLogicDeckManagement.DiscardByName(removedItem.getName());
    }

    public Dice getDiceBasic() {
        return DiceBasic;
    }

    public void setDiceBasic(Dice diceBasic) {
        DiceBasic = diceBasic;
    }

    public Dice getDiceBonus() {
        return DiceBonus;
    }

    public void setDiceBonus(Dice diceBonus) {
        DiceBonus = diceBonus;
    }

    /**
     * Case-sensitive exact name match on the first hit; false when no items are held.
     */
    public boolean OwnItem(String pName)
    {
        boolean ok = false;
        for(Item ii : items)
        {
            if (ii.getName().equals(pName))
            {
                ok = true;
                break;
            }
        }
        return ok;
    }

    public ArrayList<String> getCurrentDeck() {
        return currentDeck;
    }

    public void RemoveItem(Item item)
    {
        items.remove(item);
    }

    public int getEncounterArgument() {
        return encounterArgument;
    }

    public void setEncounterArgument(int encounterArgument) {
        this.encounterArgument = encounterArgument;
    }

    /**
     * Clears only the darkness effects; instant effects are cleared separately in
     * PrepareForNewGame.
     */
    public void ClearEffects()
    {
        darknesseffects.clear();
    }

    public void AddEffect(DarknessEffect e)
    {
        darknesseffects.add(e);
    }

    public ArrayList<DarknessEffect> getDarknesseffects() {
        return darknesseffects;
    }

    public Dice getDiceBasic2() {
        return DiceBasic2;
    }

    public void setDiceBasic2(Dice diceBasic2) {
        DiceBasic2 = diceBasic2;
    }

    /**
     * Copies the current state; call it before changing curEnumState, or the saved value will
     * already be the new state.
     */
    public void setPreviousEnumState() {
        this.previousEnumState = curEnumState;
    }

    public State getPreviousEnumState() {
        return previousEnumState;
    }

    public int getDarkness() {
        return darkness;
    }

    /**
     * Rebuilds the background sprite on every call, even when the value does not change.
     */
    public void setDarkness(int d) {
        this.darkness = d;
        Assets.instance.createBackgroudnSprite(darkness);
    }

    public ArrayList<Effect> getInstantEffects() {
        return instantEffects;
    }

    public Dice getDiceGlovesOfDexterity() {
        return DiceGlovesOfDexterity;
    }

    public void setDiceGlovesOfDexterity(Dice diceGlovesOfDexterity) {
        DiceGlovesOfDexterity = diceGlovesOfDexterity;
    }

    public Dice getDiceClaymore() {
        return DiceClaymore;
    }

    public void setDiceClaymore(Dice diceClaymore) {
        DiceClaymore = diceClaymore;
    }

    public int getFinalRollDiceResult() {
        return finalRollDiceResult;
    }

    public void setFinalRollDiceResult(int finalRollDiceResult) {
        this.finalRollDiceResult = finalRollDiceResult;
    }

    public boolean isPlayerUseHeavyShieldThisTurn() {
        return playerUseHeavyShieldThisTurn;
    }

    public void setPlayerUseHeavyShieldThisTurn(boolean playerUseHeavyShieldThisTurn) {
        this.playerUseHeavyShieldThisTurn = playerUseHeavyShieldThisTurn;
    }

    public ArrayList<Dice> getSummonedDices() {
        return SummonedDices;
    }

    public void setSummonedDices(ArrayList<Dice> summonedDices) {
        SummonedDices = summonedDices;
    }

    public Dice getDiceBeltOfGiantStrength() {
        return DiceBeltOfGiantStrength;
    }

    public Dice getDiceBookOfIntellect() {
        return DiceBookOfIntellect;
    }

    public ArrayList<Skill> getGoldEffects() {
        UpdateGoldEffects();
        return goldEffects;
    }

    /**
     * Uses the same used/upgrade filtering as UpdatePassiveEffects, then also adds each darkness
     * effect's skill that GameLogic counts as gold. For example, one unused item with a gold
     * skill1 and one matching darkness effect give two entries.
     */
    private void UpdateGoldEffects() {
        goldEffects.clear();
        for(Item i : getItems())
        {
            if (i.isUsed())continue;
            if (GameLogic.IsGoldSkill(i.getSkill1()))
            {
                goldEffects.add(i.getSkill1());
            }
            if (i.isUpgrade()) {
                if (GameLogic.IsGoldSkill(i.getSkill2())) {
                    goldEffects.add(i.getSkill2());
                }
            }
        }
        for(DarknessEffect d: getDarknesseffects())
        {
            if (GameLogic.IsGoldSkill(d.getSkill()))
            {
                goldEffects.add(d.getSkill());
            }
        }

    }

    public ArrayList<skilltype> getCurrentMonsterEffects() {
        return currentMonsterEffects;
    }

    public void setCurrentMonsterEffects(ArrayList<skilltype> currentMonsterEffects) {
        this.currentMonsterEffects = currentMonsterEffects;
    }

    public boolean isHeroReceiveWoundOnStartBattle() {
        return HeroReceiveWoundOnStartBattle;
    }

    public void setHeroReceiveWoundOnStartBattle(boolean heroReceiveWoundOnStartBattle) {
        HeroReceiveWoundOnStartBattle = heroReceiveWoundOnStartBattle;
    }


    public int getLevelCounter() {
        return levelCounter;
    }

    public void setLevelCounter(int levelCounter) {
        this.levelCounter = levelCounter;
    }


    public boolean isFindLaddder() {
        return findLaddder;
    }

    public void setFindLaddder(boolean findLaddder) {
        this.findLaddder = findLaddder;
    }

    public boolean isTutorial() {
        return tutorial;
    }

    public void setTutorial(boolean tutorial) {
        this.tutorial = tutorial;
    }

    public int getTutorialCounter() {
        return tutorialCounter;
    }

    public void setTutorialCounter(int tutorialCounter) {
        this.tutorialCounter = tutorialCounter;
    }

    public void setCurrentDeck(ArrayList<String> currentDeck) {
        this.currentDeck = currentDeck;
    }

    public int getTutorialDungeonTileIndex() {
        return tutorialDungeonTileIndex;
    }

    public void setTutorialDungeonTileIndex(int tutorialDungeonTileIndex) {
        this.tutorialDungeonTileIndex = tutorialDungeonTileIndex;
    }


    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public int getMonsters_killed_onlevel() {
        return monsters_killed_onlevel;
    }

    public void setMonsters_killed_onlevel(int monsters_killed_onlevel) {
        this.monsters_killed_onlevel = monsters_killed_onlevel;
    }

    public int getGold_earned_onlevel() {
        return gold_earned_onlevel;
    }

    public void setGold_earned_onlevel(int gold_earned_onlevel) {
        this.gold_earned_onlevel = gold_earned_onlevel;
    }
}
