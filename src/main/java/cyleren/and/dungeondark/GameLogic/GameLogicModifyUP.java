package cyleren.and.dungeondark.GameLogic;

import java.util.ArrayList;
import java.util.Iterator;

import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.CardType;
import cyleren.and.dungeondark.model.DarknessEffect;
import cyleren.and.dungeondark.model.Effect;
import cyleren.and.dungeondark.model.Hero;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.Skill;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;

/**
 * The changes the game states make to UserParams and its hero. GameLogic reads the same lists
 * (instant, passive, monster and darkness effects) back.
 */
public class GameLogicModifyUP {

    /**
     * Darts thrown at the hero by the dart trap; the encounter argument counts them down.
     */
    private static final int DartTrapDarts = 3;

    /**
     * Item.setUpgrade calls this, also from Item(Card) before the item has its skills and before it
     * is in the hero's list. An upgrade can add the second skill to the passive effects.
     */
    public static void UpgradeItem(Item item) {
        UserParams.getInstance().UpdatePassiveEffects();
    }

    /**
     * Takes the new total, not a change. A rise counts as gold earned on this level.
     */
    public static void CorrectHeroGold(int newGold) {
        Hero hero = UserParams.getInstance().getHero();
        int earned = newGold - hero.getGold();
        if (earned > 0) {
            UserParams.getInstance().setGold_earned_onlevel(UserParams.getInstance().getGold_earned_onlevel() + earned);
        }
        hero.setGold(newGold);
    }

    /**
     * Adds delta (negative for wounds) to the hero's hp.
     */
    public static void CorrectHeroHP(int delta) {
        Hero hero = UserParams.getInstance().getHero();
        hero.setHp(hero.getHp() + delta);
    }

    public static void DamageHero1Wound() {
        CorrectHeroHP(-1);
    }

    public static void DamageHeroD6() {
        CorrectHeroHP(-RollD6());
    }

    /**
     * Heals a d6, but not past the hero's max hp.
     */
    public static void HealHeroD6() {
        Hero hero = UserParams.getInstance().getHero();
        hero.setHp(Math.min(hero.getHp() + RollD6(), hero.getMaxhp()));
    }

    private static int RollD6() {
        UserParams.getInstance().getDiceBonus().VirtualRoll();
        return UserParams.getInstance().getDiceBonus().getResult();
    }

    public static void KillMonster() {
        UserParams.getInstance().setMonsters_killed_onlevel(UserParams.getInstance().getMonsters_killed_onlevel() + 1);
    }

    /**
     * Gold mode penalty for dying: the hero keeps half the gold, rounded down.
     */
    public static void LostGoldMode_LostGold() {
        CorrectHeroGold(UserParams.getInstance().getHero().getGold() / 2);
    }

    /**
     * The gold and kill counters count per dungeon level.
     */
    public static void Modify_on_new_dungeon_level() {
        UserParams.getInstance().setGold_earned_onlevel(0);
        UserParams.getInstance().setMonsters_killed_onlevel(0);
    }

    public static void FindLadder() {
        UserParams.getInstance().setFindLaddder(true);
    }

    public static void SetEncounterArgument() {
        UserParams.getInstance().setEncounterArgument(DartTrapDarts);
    }

    public static void SetFinalRollDiceResult(int result) {
        UserParams.getInstance().setFinalRollDiceResult(result);
    }

    /**
     * The monster's abilities become the current monster effects. A monster with a check before
     * combat gets its effect from that check's result (iCheckFailed), not from its card.
     */
    public static void UpdateMonsterEffects() {
        ArrayList<skilltype> effects = UserParams.getInstance().getCurrentMonsterEffects();
        effects.clear();
        Card encounter = UserParams.getInstance().getCurrentEncounter();
        if (encounter.getType() != CardType.Monster) return;
        if (GameLogic.MonsterHaveCheckEventBeforeCombat(encounter)) return;
        if (encounter.getAbility1() != null) effects.add(encounter.getAbility1());
        if (encounter.getAbility2() != null) effects.add(encounter.getAbility2());
    }

    /**
     * The orc marauder's brute force wounds the hero as the battle starts (iBattle).
     */
    public static void SetHeroWoundOnStartBattle() {
        UserParams.getInstance().setHeroReceiveWoundOnStartBattle(GameLogic.HaveMonsterEffect(skilltype.bruteforceOrcMarauder));
    }

    public static void AddMonsterEffect(skilltype type) {
        if (!GameLogic.HaveMonsterEffect(type)) UserParams.getInstance().getCurrentMonsterEffects().add(type);
    }

    public static void ClearMonsterEffects() {
        UserParams.getInstance().getCurrentMonsterEffects().clear();
    }

    public static void AddInstantEffect(skilltype type) {
        UserParams.getInstance().getInstantEffects().add(new Effect(type));
    }

    public static void RemoveInstantEffect(skilltype type) {
        Iterator<Effect> iterator = UserParams.getInstance().getInstantEffects().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getType() == type) iterator.remove();
        }
    }

    public static void ClearInstantEffects() {
        UserParams.getInstance().getInstantEffects().clear();
    }

    /**
     * getPassiveEffects rebuilds the list from the items, so this entry lasts until the next read.
     */
    public static void AddPassiveEffect(skilltype type) {
        UserParams.getInstance().getPassiveEffects().add(new Skill(type));
    }

    /**
     * Each chosen darkness card adds its effect, the card's ability.
     */
    public static void AddDarknessEffects(ArrayList<CardActor> darknessCards) {
        for (CardActor cardActor : darknessCards) {
            UserParams.getInstance().AddEffect(new DarknessEffect(cardActor.getCard().getAbility1()));
        }
    }

    /**
     * The fairy's blessing is kept with the darkness effects for the rest of the level.
     */
    public static void AddFairyEffect() {
        UserParams.getInstance().AddEffect(new DarknessEffect(skilltype.darknessfairy));
    }

    /**
     * The darkness level follows the darkness cards left.
     */
    public static void RemoveDarknessEffectByPriest(DarknessEffect effect) {
        UserParams.getInstance().getDarknesseffects().remove(effect);
        UserParams.getInstance().setDarkness(GameLogic.getCurrentDarknessEffectNumber());
    }

    public static void PlayerUseHeavyShieldInThisTurn() {
        UserParams.getInstance().setPlayerUseHeavyShieldThisTurn(true);
    }

    public static void ClearUseHeavySteelShield() {
        UserParams.getInstance().setPlayerUseHeavyShieldThisTurn(false);
    }

    /**
     * A passed shield check makes the heavy steel shield ready again.
     */
    public static void ReadyHeavyShield() {
        GameLogic.GetItemBySkilltype(skilltype.heavysteelshield1).setUsed(false);
    }

    public static void SetNullNewItem() {
        UserParams.getInstance().setNewItem(null);
    }

    /**
     * The cards the goblin trap turned up leave the deck for the discard pile.
     */
    public static void RemoveGoblinTrapFromDeck(ArrayList<String> goblinTrapCards) {
        for (String cardName : goblinTrapCards) {
            UserParams.getInstance().getCurrentDeck().remove(cardName);
            GameLogicDeckManagement.DiscardByName(cardName);
        }
    }

    /**
     * The tutorial opens the level's tiles in order; this moves it to the next one.
     */
    public static void AddTutorialDungeonTileIndex() {
        UserParams.getInstance().setTutorialDungeonTileIndex(UserParams.getInstance().getTutorialDungeonTileIndex() + 1);
    }
}
