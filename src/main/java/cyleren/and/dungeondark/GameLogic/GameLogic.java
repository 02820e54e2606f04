/*
 * Static game-rule helpers that read and change the shared UserParams singleton: they roll monster
 * gold and defence, total dice for event checks and battles, count wounds and darkness, and decide
 * which skills, heals, exits and level moves are allowed in the current State. Dice totals come
 * from GameActors.DiceActorToCalculate, so those dice must be rolled before the sum helpers are
 * called. Many answers depend on which darkness, instant, passive and monster effects are active,
 * looked up by skilltype. RegisterGameLogicListeners hooks two listeners to the event handler: one
 * turns a dead hero into a saved loss, and one refreshes achievements.
 */
package cyleren.and.dungeondark.GameLogic;

import java.util.ArrayList;

import cyleren.and.dungeondark.achievements.AchievementManager;
import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.diceactor.DiceActor;
import cyleren.and.dungeondark.actors.diceactor.DiceActorD20;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.item.ItemActor;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.events.EventType;
import cyleren.and.dungeondark.events.GameEvent;
import cyleren.and.dungeondark.events.GameEventListener;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.gamestate.states.iGameLost;
import cyleren.and.dungeondark.model.Attribute;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.CardType;
import cyleren.and.dungeondark.model.DarknessEffect;
import cyleren.and.dungeondark.model.DungeonTile;
import cyleren.and.dungeondark.model.Effect;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.GameList;
import cyleren.and.dungeondark.model.GameMode;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.Skill;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.CardNames;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.tools.GamePreferences;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.tools.save.GameStateLoader;

public class GameLogic {

    /**
     * Ignores the event's contents and asks the achievement manager to re-evaluate; it is
     * registered for EventType.CheckAchievements.
     */
    private static GameEventListener NotifyAchievementsListener = new GameEventListener() {
        @Override
        public void handleEvent(GameEvent e) {
            AchievementManager.getInstance().OnNotify();
        }
    };

    /**
     * Runs on EventType.CheckHeroHP; at zero or negative hero hp it records the previous state
     * before overwriting the current one with Lose, switches to the lost screen, and only then
     * saves the game.
     */
    private static GameEventListener RollDiceCollisionCheckEventListener = new GameEventListener() {
        @Override
        public void handleEvent(GameEvent e) {

            // check hero health
            if (UserParams.getInstance().getHero().getHp()<=0){
                UserParams.getInstance().setPreviousEnumState();
                UserParams.getInstance().setCurEnumState(State.Lose);
                StateManager.getInstance().SetState(iGameLost.getInstance());

                GameStateLoader.getInstance().SaveGame();
            }
        }
    };



    /**
     * Rolls one d6 (nextInt(6)+1 gives 1..6) per gold die and applies the darkness and dagger
     * adjustments to each die, so they scale with the dice count. Example: two dice rolling 3 and
     * 5 with darknessgoldthief active give 8-2=6. With a gold penalty of 2 that becomes 4, and at
     * level counter 9 the bonus of 2 makes 6. With zero gold dice the floor still yields 1 plus
     * the level bonus.
     */
    public static void SetGoldForMonster(Card monster){
        int goldresult = 0;

        for(int i = 0; i< monster.getMonsterGoldDice(); i++){
            int diceroll = Assets.randomGenerator.nextInt(6)+1;
            goldresult +=diceroll;
            if (GameLogic.HaveDarknessEffect(skilltype.darknessgoldthief))goldresult--;
            if (GameLogic.HaveDarknessEffect(skilltype.darknessfairy))goldresult++;

            if (GameLogic.HavePassiveEffect(skilltype.daggeroftheblackcloak2))goldresult++;
        }

        // The floor of 1 is applied before the level bonus, so a large penalty can never make the
        // reward drop below 1 plus that bonus.
        goldresult = Math.max(goldresult - monster.getMonsterGoldPenalty(),1);

        goldresult += GetDungeonLevelDufficultyBonus();

        monster.setMonsterGold(goldresult);

    }

    /**
     * Equal counts as success: a total of 12 against a check number of 12 passes.
     */
    public static boolean CheckEventSucceed(int checkResult, Card encounter){
        return checkResult>= encounter.getEventCheckNumber();
    }

    /**
     * Attributes other than dex, str and inta add nothing and return 0.
     */
    public static int GetHeroCheckBonus(Attribute att){
        int result = 0;
        if (att == Attribute.dex)result = UserParams.getInstance().getHero().getDexterity();
        if (att == Attribute.str)result = UserParams.getInstance().getHero().getStrength();
        if (att == Attribute.inta)result = UserParams.getInstance().getHero().getIntellect();
        return result;
    }

    /**
     * Sums the rolled dice (the d20 and the belt's die), always adds strength whatever the
     * encounter's check attribute is, then applies the same -2 fog penalty as GetSumToCheckEvent.
     */
    public static int GetSumToCheckEventHeavyShield(DiceActorD20 diceactor){
        int result = 0;

        for (DiceActor d:GameActors.DiceActorToCalculate)result+=d.getDice().getResult();

        result += GetHeroCheckBonus(Attribute.str);

        if (GameLogic.HaveDarknessEffect(skilltype.darknessfog))result-=2;

        return result;
    }

    private static boolean heroHaveInstantEffect(skilltype stype){
        boolean return_value = false;

        for(Effect instantEffect: UserParams.getInstance().getInstantEffects()){
            if (instantEffect.getType()==stype){
                return_value = true;
                break;
            }
        }

        return return_value;
    }

    private static boolean CurrentEncounterCheckIsAttribute(Attribute att_type){
        return UserParams.getInstance().getCurrentEncounter().getEventCheck() == att_type;
    }

    /**
     * True as soon as one carried item is not yet upgraded; the hero class item is never
     * considered, and an empty item list gives false.
     */
    public static boolean HeroHaveItemToUpgrade(){
        boolean result = false;

        ArrayList<Item> items = UserParams.getInstance().getItems();

        for(Item item: items){
            if (!item.isUpgrade()){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns early on the first used item; only if none is used does the hero class item decide.
     */
    public static boolean HeroHaveItemOrSkillToReady(){
        boolean res = false;
        ArrayList<Item> items = UserParams.getInstance().getItems();

        for(Item item: items){
            if (item.isUsed()){
                res = true;
                return res;
            }
        }

        if (UserParams.getInstance().getHero().getHeroClassItem().isUsed())res = true;

        return res;
    }

    /**
     * Needs at least 2 gold and hp not exactly at max; DarkWandererCanHeal is the same test with 3
     * gold.
     */
    public static boolean WhiteMageCanHeal(){
        return UserParams.getInstance().getHero().getGold()>=2 &&
                UserParams.getInstance().getHero().getHp()!=UserParams.getInstance().getHero().getMaxhp();
    }

    /**
     * A check number of 0 marks an event that needs no roll.
     */
    public static boolean EventWithoutCheck(){
        return UserParams.getInstance().getCurrentEncounter().getEventCheckNumber() == 0;
    }

    public static boolean DarkWandererCanHeal(){
        return UserParams.getInstance().getHero().getGold()>=3 &&
                UserParams.getInstance().getHero().getHp()!=UserParams.getInstance().getHero().getMaxhp();
    }

    /**
     * Each call rolls the shared bonus die again, so two calls can return different prices, and
     * the die's stored result is replaced. GetWoundNumberAfterFailedRoll uses the same die.
     */
    public static int GetItemPrice(){
        UserParams.getInstance().getDiceBonus().VirtualRoll();
        return UserParams.getInstance().getDiceBonus().getResult();
    }

    public static boolean HeroHaveItemToSell(){
        return UserParams.getInstance().getItems().size()>0;
    }

    /**
     * Returns whatever gold is stored on the current encounter, for example the value written by
     * SetGoldForMonster.
     */
    public static int GetGoldRewardForMonster(){
        return UserParams.getInstance().getCurrentEncounter().getMonsterGold();
    }

    /**
     * Linear scan of the active darkness effects; true on the first match of the given type.
     */
    public static boolean HaveDarknessEffect(skilltype efType){
        boolean result = false;

        for(DarknessEffect effect: UserParams.getInstance().getDarknesseffects()){
            if (effect.getType()==efType){
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * One wound per monster card among the given actors; other card types add nothing, and an
     * empty list gives 0.
     */
    public static int GetWoundNumberFromGoblinTrap(ArrayList<CardActor> goblinTrapActors){
        int result = 0;

        for(CardActor actor: goblinTrapActors){
            if (actor.getCard().getType()==CardType.Monster)result++;
        }

        return result;
    }

    /**
     * Counts the hero class item and every carried item that is still unused, so the result ranges
     * from 0 to the item count plus one.
     */
    public static int NumberOfUnusedItemOrSkill(){
        int res = 0;

        if (!UserParams.getInstance().getHero().getHeroClassItem().isUsed())res++;

        for(Item item: UserParams.getInstance().getItems()){
            if (!item.isUsed())res++;
        }

        return res;
    }

    /**
     * GameActors is reconnected before its item actor list is read; the hero class actor, when
     * unused, is appended after all item actors.
     */
    public static ArrayList<ItemActor> GetListOfNotUsedItemsOrHeroCard(){
        ArrayList<ItemActor> result = new ArrayList<ItemActor>();
        GameActors.ConnectGameActors();

        for(ItemActor actor : GameActors.getItemActorList()){
            if (!actor.getItem().isUsed())result.add(actor);
        }

        if (!UserParams.getInstance().getHero().getHeroClassItem().isUsed())result.add(GameActors.itemActorHeroClass);

        return result;
    }

    /**
     * The level counter minus 2, never below 0, is added to the die, and the sum is capped at 6.
     * Results up to 2 give 0 darkness, 3–4 give 1, 5 gives 2 and 6 gives 3. Example: level counter
     * 4 and a roll of 3 give 3+2=5, so 2 darkness.
     */
    public static int GetDarknessNumberFromDiceResult(int diceresult){
        int result = 0;

        final int levelmodifier = Math.max(UserParams.getInstance().getLevelCounter()-2,0);

        int modifiedResult = Math.min(diceresult+levelmodifier,6);

        if (modifiedResult>2 && modifiedResult<5)result = 1;
        if (modifiedResult==5)result = 2;
        if (modifiedResult==6)result = 3;

        return result;
    }

    /**
     * Starts at one wound. Flamestrike replaces that with a bonus-die roll, and each further
     * effect then adds one on top. Example: flamestrike rolls 4 and darknessbloodthirsty is
     * active, giving 5 wounds.
     */
    public static int GetWoundNumberAfterFailedRoll(){
        int result = 1;

        if (GameLogic.HaveMonsterEffect(skilltype.flamestrikeRedDragon)){
            UserParams.getInstance().getDiceBonus().VirtualRoll();
            result = UserParams.getInstance().getDiceBonus().getResult();
        }

        if (GameLogic.HaveMonsterEffect(skilltype.unstoppableOgre))result+=1;

        if (GameLogic.HaveDarknessEffect(skilltype.darknessbloodthirsty))result+=1;

        if (GameLogic.HaveMonsterEffect(skilltype.battlerageOrcBersercer))result+=1;

        return result;
    }

    /**
     * The order matters: stoneskin is added before the integer halving, and the darkness bonus
     * comes after it, so that bonus is never halved. Example: base 5 gives 8 with stoneskin, 4
     * after halving, and 6 with hardened senses.
     */
    public static int GetCurrentMonsterDefence(){

        int result = UserParams.getInstance().getCurrentEncounter().getCurrentMonsterDefence();

        if (GameLogic.HaveMonsterEffect(skilltype.stoneskinStoneGolem))result+=3;
        if (GameLogic.HaveInstantEffect(skilltype.tomeofsummoning2))result/=2;

        if (GameLogic.HaveDarknessEffect(skilltype.darknesshardenedsenses))result+=2;

        return result;
    }

    /**
     * Matches if either of the item's two skill slots has the given type.
     */
    public static boolean ItemHaveThisSkill(skilltype type, Item item){
        return item.getSkill1().getType()==type || item.getSkill2().getType()==type;
    }

    /**
     * The hero class item is checked first, so it wins when both it and a carried item have the
     * skill; null means no carried card has it.
     */
    public static Item GetItemBySkilltype(skilltype skillType){

        Item heroclass = UserParams.getInstance().getHero().getHeroClassItem();

        if (ItemHaveThisSkill(skillType,heroclass))return heroclass;

        for (Item item: UserParams.getInstance().getItems()){
            if (ItemHaveThisSkill(skillType,item))return item;
        }

        return null;
    }

    public static boolean SkillHaveActivatedAbility(skilltype type){
        return MathMyTool.enumInArray(type, GameList.SkillsHaveActivatedAbility);
    }

    public static boolean SkillCanUsedAtThisMoment(skilltype type){

        // Each clause has the form "type is not X, or the required state holds", so it only
        // restricts its own skill, and any skill missing from SkillsHaveActivatedAbility is
        // rejected at once. rogueScout must pass two clauses: the NextEncoutner state and unopened
        // tiles on the level. RunAway also needs two: the Battle state and at least one item.
        // priestLight needs one of four battle or check states plus at least one darkness effect.
        // chronosphere2 needs NextEncoutner and a non-empty discard pile.
        return SkillHaveActivatedAbility(type) &&
                //checkeventafterroll
                (type!=skilltype.knightNobleBlood || UserParams.getInstance().getCurEnumState()==State.CheckEventAfterRoll) &&
                //battle
                (type!=skilltype.knightTacticalStrike || UserParams.getInstance().getCurEnumState()==State.Battle) &&
                (type!=skilltype.rogueSteal ||
                        UserParams.getInstance().getCurEnumState()==State.Battle ||
                        UserParams.getInstance().getCurEnumState()==State.BattleAfterRoll) &&
                //nextencounter
                (type!=skilltype.rogueScout || UserParams.getInstance().getCurEnumState()==State.NextEncoutner) &&
                //battle
                (type!=skilltype.RunAway || UserParams.getInstance().getCurEnumState()==State.Battle) &&
                //next level logic
                (type!=skilltype.rogueScout || CurrentDungeonLevelHaveUnopenedTiles()) &&
                //battle
                (type!=skilltype.priestHolySmite ||
                        UserParams.getInstance().getCurEnumState()==State.Battle ||
                        UserParams.getInstance().getCurEnumState()==State.BattleAfterRoll) &&
                (type!=skilltype.priestLight ||
                        (UserParams.getInstance().getCurEnumState()==State.Battle ||
                                UserParams.getInstance().getCurEnumState()==State.BattleAfterRoll ||
                                UserParams.getInstance().getCurEnumState()==State.CheckEvent||
                                UserParams.getInstance().getCurEnumState()==State.CheckEventAfterRoll) &&
                                getCurrentDarknessEffectNumber()!=0) &&
                //checkevent
                (type!=skilltype.glovesofdexterity1 || UserParams.getInstance().getCurEnumState()==State.CheckEvent) &&
                //battle
                (type!=skilltype.tomeofsummoning1 || UserParams.getInstance().getCurEnumState()==State.Battle) &&
                //battle
                (type!=skilltype.tomeofsummoning2 || UserParams.getInstance().getCurEnumState()==State.Battle) &&
                //battle or fight monster
                (type!=skilltype.daggeroftheblackcloak1 ||
                        UserParams.getInstance().getCurEnumState()==State.Battle ||
                        UserParams.getInstance().getCurEnumState()==State.MonsterEncounter) &&
                //after win battle
                (type!=skilltype.wandoffortune1 & type!=skilltype.wandoffortune2 || UserParams.getInstance().getCurEnumState()==State.WinBattle) &&
                //before and after dice roll battle
                (type!=skilltype.wandofmagicmissiles1 && type!=skilltype.wandofmagicmissiles2
                        || UserParams.getInstance().getCurEnumState()==State.BattleAfterRoll
                    || UserParams.getInstance().getCurEnumState()==State.Battle)&&
                (type!=skilltype.glovesofdexterity2 || UserParams.getInstance().getCurEnumState()==State.BattleAfterRoll) &&
                (type!=skilltype.chronosphere1 ||
                    UserParams.getInstance().getCurEnumState()==State.CheckEventAfterRoll
                    || UserParams.getInstance().getCurEnumState()==State.BattleAfterRoll)&&
                (type!=skilltype.chronosphere2 ||
                    (UserParams.getInstance().getCurEnumState()==State.NextEncoutner &&
                            UserParams.getInstance().getDiscardPile().size()!=0))&&
                (type!=skilltype.bookofintellect1 || UserParams.getInstance().getCurEnumState()==State.CheckEvent)&&
                (type!=skilltype.bookofintellect2 || UserParams.getInstance().getCurEnumState()==State.EventEncoutner)&&
                (type!=skilltype.beltofthegiantstrength1 ||
                        UserParams.getInstance().getCurEnumState()==State.CheckEvent |
                        UserParams.getInstance().getCurEnumState()==State.CheckEventHeavySteelShield)&&
                (type!=skilltype.claymore1 ||
                        UserParams.getInstance().getCurEnumState()==State.Battle) &&
                (type!=skilltype.heavysteelshield1 ||
                        UserParams.getInstance().getCurEnumState()==State.BattleAfterRoll) &&
                (type!=skilltype.RunAway ||
                        (UserParams.getInstance().getCurEnumState()==State.Battle &&
                                UserParams.getInstance().getItems().size()!=0));
    }

    /**
     * Without a hero it answers false. Otherwise the type must belong to the hero class item or a
     * carried item, because the lookup returns null when nothing carries it.
     */
    public static boolean ParentItemIsUsed(skilltype type){

        if (UserParams.getInstance().getHero() == null)return false;

        Item i = GetItemBySkilltype(type);

        return i.isUsed();
    }

    /**
     * Only entries whose type is listed in GameList.darknessEffects are counted, so other effect
     * types in the darkness list do not raise the number.
     */
    public static int getCurrentDarknessEffectNumber(){
        int res = 0;
        for (DarknessEffect ef: UserParams.getInstance().getDarknesseffects()){
            if (EffectIsDarkness(ef.getType())) res++;
        }
        return res;
    }

    public static boolean EffectIsDarkness(skilltype type){
        return MathMyTool.enumInArray(type, GameList.darknessEffects);
    }

    public static boolean HeroSkill(skilltype type){
        return MathMyTool.enumInArray(type, GameList.ArrayHeroSkillType);
    }

    /**
     * Matches by exact, case-sensitive equality between an item's name and the given string.
     */
    public static boolean HeroHaveItem(String encString){
        boolean result = false;

        final ArrayList<Item> items = UserParams.getInstance().getItems();

        for(Item item: items){
            if (item.getName().equals(encString)){
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Linear scan of the instant effects; true on the first effect of the given type.
     */
    public static boolean HaveInstantEffect(skilltype type){
        boolean result = false;

        final ArrayList<Effect> effects = UserParams.getInstance().getInstantEffects();
        for(Effect effect: effects){
            if (effect.getType()==type){
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Passive effects are stored as Skill objects and compared by their type.
     */
    public static boolean HavePassiveEffect(skilltype type){
        boolean result = false;

        final ArrayList<Skill> skills = UserParams.getInstance().getPassiveEffects();
        for(Skill skill: skills){
            if (skill.getType()==type){
                result = true;
                break;
            }
        }

        return result;
    }

    public static int GetCurrentDiceResult(DiceActorD20 diceactor){
        return diceactor.GetCurrentResult();
    }


    /**
     * Adds every die queued in DiceActorToCalculate, then the hero stat named by the current
     * encounter's check attribute, then the fog penalty. Example: a d20 of 14 plus dexterity 3
     * under darknessfog gives 15, which passes a check number of 15.
     */
    public static int GetSumToCheckEvent(DiceActorD20 diceactor){
        int result = 0;

        for (DiceActor d:GameActors.DiceActorToCalculate){
            result+=d.getDice().getResult();
        }

        result+=GetHeroCheckBonus(UserParams.getInstance().getCurrentEncounter().getEventCheck());


        if (GameLogic.HaveDarknessEffect(skilltype.darknessfog))result-=2;

        return result;
    }

    /**
     * Sums the queued dice, then applies +2 for the belt passive and -3 for each of the two
     * monster debuffs; the result can go below zero. Example: 10 with belt and bolas active gives
     * 9.
     */
    public static int BattleRollFinalResult(){
        int result = 0;

        for (DiceActor d:GameActors.DiceActorToCalculate){
            result+=d.getDice().getResult();
        }

        if (HavePassiveEffect(skilltype.beltofthegiantstrength2))result+=2;

        if (HaveMonsterEffect(skilltype.bolasGoblinArcher))result-=3;
        if (HaveMonsterEffect(skilltype.weakenGoblinShaman))result-=3;
        return result;
    }

    /**
     * Monster effects are kept as a collection of skilltype values, so this is a direct membership
     * test.
     */
    public static boolean HaveMonsterEffect(skilltype monsterSkillType){
        return UserParams.getInstance().getCurrentMonsterEffects().contains(monsterSkillType);
    }

    /**
     * False whenever the item is not upgraded, whatever the skill type.
     */
    public static boolean ItemIsUpgradedAndFirstSkillGone(Skill s, boolean upgrade){
        return (upgrade && MathMyTool.enumInArray(s.getType(), GameList.UpgradedAndFirstSkillGone));
    }

    public static boolean SkillIsPassive(Skill s){
        skilltype type = s.getType();
        return MathMyTool.enumInArray(type, GameList.passiveCheckEventList) || MathMyTool.enumInArray(type, GameList.passiveBattleList);
    }

    /**
     * Event encounters use the event skill list and monster encounters use the monster skill list;
     * any other card type gives false.
     */
    public static boolean SkillCanActivatedOnEncounter(Skill s){

        skilltype type = s.getType();
        return (UserParams.getInstance().getCurrentEncounter().getType()== CardType.Event &&
                MathMyTool.enumInArray(type, GameList.EncounterEventSkillList)) ||
               (UserParams.getInstance().getCurrentEncounter().getType()== CardType.Monster &&
                        MathMyTool.enumInArray(type, GameList.EncounterMonsterSkillList));
    }

    public static boolean IsGoldSkill(Skill skill){
        return MathMyTool.enumInArray(skill.getType(), GameList.GoldSkillTypeList);
    }

    public static boolean SkillCanActivatedOnReward(Skill s){
        return MathMyTool.enumInArray(s.getType(), GameList.RewardSkillList);
    }

    /**
     * Builds a text key from the lowercased enum name, so bolasGoblinArcher looks up
     * "tooltip_bolasgoblinarcher".
     */
    public static String getMonsterSkillDescription(skilltype type){
        return GetText.getString("tooltip_"+type.toString().toLowerCase());
    }

    /**
     * Requires no red dragon boss, at least one carried item, and either the Battle or the
     * BattleAfterRoll state.
     */
    public static boolean RunawayAvailable(){
        return !HaveMonsterEffect(skilltype.bossreddragon) &&
                UserParams.getInstance().getItems().size()!=0 &&
                (UserParams.getInstance().getCurEnumState() == State.Battle ||
                UserParams.getInstance().getCurEnumState() == State.BattleAfterRoll);
    }

    /**
     * Asks whether one more wound finishes the monster: current hp 1 gives true, hp 2 gives false.
     */
    public static boolean MonsterIsDefeated(){
        return UserParams.getInstance().getCurrentEncounter().getCurrentHp()-1<=0;
    }

    /**
     * Lowers the current encounter's hp by one.
     */
    public static void WoundMonster(int damage){
        UserParams.getInstance().getCurrentEncounter().setCurrentHp(UserParams.getInstance().getCurrentEncounter().getCurrentHp()-1);
    }

    /**
     * Monsters get their base defence plus the level bonus. After that a null name ends the
     * method. The chained troll and lost adventurer get the same formula whatever their type. A
     * mimic's defence is then replaced by a roll of the basic die, overriding the value set above.
     * Example: level counter 8 adds 2.
     */
    public static void SetCurrentDefence(Card card){
        if (card.getType()== CardType.Monster){
            card.setCurrentMonsterDefence(card.getMonsterDefence()+GetDungeonLevelDufficultyBonus());
        }

        if (card.getName() == null)return;

        if (card.getName().equals(CardNames.chainedtroll) || card.getName().equals(CardNames.lostadventurer)) {
            card.setCurrentMonsterDefence(card.getMonsterDefence()+GetDungeonLevelDufficultyBonus());
        }

        if (card.getName().equals(CardNames.mimic)) {

            UserParams.getInstance().getDiceBasic().VirtualRoll();
            card.setCurrentMonsterDefence(UserParams.getInstance().getDiceBasic().getResult());
        }
    }

    /**
     * Looks the card up by name in the list of monsters that have an event check before combat.
     */
    public static boolean MonsterHaveCheckEventBeforeCombat(Card card){
        return MathMyTool.stringInArray(card.getName(), GameList.MonstersWithEventsBeforeCombat);
    }

    /**
     * Same name lookup, in the list of monsters whose event check comes after combat.
     */
    public static boolean MonsterHaveCheckEventAfterCombat(Card card){
        return MathMyTool.stringInArray(card.getName(), GameList.MonstersWithEventsAfterCombat);
    }

    /**
     * Needs both the goblin guide as the current encounter and at least one tile that is neither
     * opened nor resolved.
     */
    public static boolean UseGoblinGuideAbility(){

        return (UserParams.getInstance().getCurrentEncounter().getName().equals(CardNames.goblinguide) &&
                CurrentDungeonLevelHaveUnopenedTiles());
    }

    /**
     * The ladder must have been found. Under darknessendlessmaze, every tile must also be opened
     * or resolved first.
     */
    public static boolean PlayerCanGoToNextDungeonLevel(){
        return (!HaveDarknessEffect(skilltype.darknessendlessmaze) || !CurrentDungeonLevelHaveUnopenedTiles())
                && UserParams.getInstance().isFindLaddder();
    }

    /**
     * True whenever the current dungeon level holds at least one tile.
     */
    public static boolean PlayerCanGoDeeper(){
        return UserParams.getInstance().getCurrentDungeonLevel().size()>0;
    }

    /**
     * Each listener is registered before its event is fired, so both checks run once right away: a
     * dead hero is moved to the loss state and achievements are refreshed.
     */
    public static void RegisterGameLogicListeners(){
        DefaultGameEventHandler.getInstance().registerListener(RollDiceCollisionCheckEventListener, EventType.CheckHeroHP);
        DefaultGameEventHandler.getInstance().handleEvent(new GameEvent<EventType>(EventType.CheckHeroHP));

        DefaultGameEventHandler.getInstance().registerListener(NotifyAchievementsListener, EventType.CheckAchievements);
        DefaultGameEventHandler.getInstance().handleEvent(new GameEvent<EventType>(EventType.CheckAchievements));
    }

    /**
     * A tile counts as unopened only when it is neither opened nor resolved; an empty level gives
     * false.
     */
    public static boolean CurrentDungeonLevelHaveUnopenedTiles(){
        boolean result = false;

        for(DungeonTile t: UserParams.getInstance().getCurrentDungeonLevel()){
            if (!t.isOpened() && !t.isResolved()){
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Ladder tiles are skipped, so the level is cleared once every other tile is resolved; an
     * empty level counts as cleared.
     */
    public static boolean CurrentDungeonLevelCleared(){

        boolean cleared = true;

        for(DungeonTile t: UserParams.getInstance().getCurrentDungeonLevel()){
            if (!t.getCardname().equals(GameConstants.LadderString) && !t.isResolved()){
                cleared = false;
                break;
            }
        }

        return cleared;
    }

    /**
     * Returns a new list holding the carried items followed by the hero class item; adding to or
     * removing from it leaves the UserParams list unchanged.
     */
    public static ArrayList<Item> GetListOfItemsWithHeroCard(){
        ArrayList<Item> res = new ArrayList<Item>();

        for(Item i: UserParams.getInstance().getItems()){
            res.add(i);
        }

        res.add(UserParams.getInstance().getHero().getHeroClassItem());

        return res;
    }

    /**
     * Exiting is allowed in every game mode except endless.
     */
    public static boolean PlayerCanExit(){
        return UserParams.getInstance().getGameMode()!=GameMode.endless;
    }

    /**
     * Integer division by 4: level counters 0–3 give 0, 4–7 give 1 and 8 gives 2.
     */
    public static int GetDungeonLevelDufficultyBonus(){
        return UserParams.getInstance().getLevelCounter()/4;
    }

    /**
     * Only carried items are checked; unlike NumberOfUnusedItemOrSkill, the hero class item does
     * not count.
     */
    public static boolean HeroHaveItemsReady(){
        boolean res = false;

        for(Item i: UserParams.getInstance().getItems()){
            if (!i.isUsed()){
                res = true;
                break;
            }
        }

        return res;
    }

    /**
     * True only when no tile is opened or resolved; an empty level gives true.
     */
    public static boolean AllDungeonTilesIsClosed(){
        boolean res = true;

        for(DungeonTile tile: UserParams.getInstance().getCurrentDungeonLevel()){
            if (tile.isResolved() || tile.isOpened()){
                res = false;
                break;
            }
        }

        return res;
    }

    /**
     * Reports the same three effects that lower dice totals: fog in the event checks, and the two
     * goblin debuffs in BattleRollFinalResult.
     */
    public static boolean DiceHaveNegativeEffect(){
        boolean res = false;

        if (HaveDarknessEffect(skilltype.darknessfog))res=true;

        if (HaveMonsterEffect(skilltype.bolasGoblinArcher))res=true;
        if (HaveMonsterEffect(skilltype.weakenGoblinShaman))res=true;

        return res;
    }

    public static boolean NeedToShowRateAppButton(){

        boolean needToShow = false;

        // Player should not touch rate button
        if (!GamePreferences.isPlayerTouchRateAppButton() &&
                // At least 15 game starts
                GamePreferences.getGameStarts()>=GamePreferences.gamesStartUntilRateApp) {

            // Enough time passed since last button show
            final long currentTime = System.currentTimeMillis();
            // Compares the milliseconds since the stored rate-app time with
            // GameConstants.timeLongDay. Both mode clauses below are implications, so modes other
            // than endless and gold need no level or gold minimum.
            if (currentTime - GamePreferences.getRateAppDate() >= GameConstants.timeLongDay) {

                // At least level 5 (in endless mode) and at least 30 gold (in gold mode)
                if ((UserParams.getInstance().getGameMode() != GameMode.endless || UserParams.getInstance().getLevelCounter()>=5) &&
                        (UserParams.getInstance().getGameMode() != GameMode.gold || UserParams.getInstance().getHero().getGold()>=30))
                needToShow =  true;
            }

        }

        return needToShow;
    }



}
