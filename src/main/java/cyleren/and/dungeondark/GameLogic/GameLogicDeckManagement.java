package cyleren.and.dungeondark.GameLogic;

import java.util.ArrayList;

import cyleren.and.dungeondark.model.DungeonTile;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.CardNames;

/**
 * Moves card names between the current deck, the current dungeon level and the discard pile of
 * UserParams. The discard pile goes back into the deck when the deck runs low (iNextDungeonLevel).
 */
public class GameLogicDeckManagement {

    public static void DiscardByName(String cardName) {
        UserParams.getInstance().getDiscardPile().add(cardName);
    }

    /**
     * Does nothing when the deck holds no card at that index.
     */
    public static void DiscardCardFromDungeonDeckByIndex(int index) {
        ArrayList<String> currentDeck = UserParams.getInstance().getCurrentDeck();
        if (index >= currentDeck.size()) return;
        DiscardByName(currentDeck.remove(index));
    }

    /**
     * Empties the level, because Deck.GenerateDungeonLevel appends to it. The ladder is not a deck
     * card and is dropped; an item the hero now holds stays out of the pile until it is given up
     * (it is discarded by name then).
     */
    public static void DiscardAllCardsFromCurrentDungeonLevel() {
        ArrayList<DungeonTile> level = UserParams.getInstance().getCurrentDungeonLevel();
        for (DungeonTile tile : level) {
            String cardName = tile.getCardname();
            if (cardName.equals(GameConstants.LadderString)) continue;
            if (UserParams.getInstance().OwnItem(cardName)) continue;
            DiscardByName(cardName);
        }
        level.clear();
    }

    public static void MoveDiscardToCurrentDeck() {
        UserParams.getInstance().getCurrentDeck().addAll(UserParams.getInstance().getDiscardPile());
    }

    public static void ClearDiscardPile() {
        UserParams.getInstance().getDiscardPile().clear();
    }

    public static void RemoveRedDragonFromCurrentDeck() {
        ArrayList<String> currentDeck = UserParams.getInstance().getCurrentDeck();
        while (currentDeck.remove(CardNames.reddragon)) ;
    }
}
