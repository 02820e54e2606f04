/*
 * Loads the card, hero, darkness and service-card tables from bundled JSON files into static maps,
 * and builds decks and dungeon levels from them. Initialize must run before anything reads the
 * maps; the card table loads first, and the hero step also applies premium unlocks and builds the
 * ordered hero list. GenerateDungeonLevel and CurrentDungeonDragonIsComing work on the lists
 * obtained from UserParams, not on these maps.
 */
package cyleren.and.dungeondark.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.CardNames;

public class Deck {

    public static HashMap<String, Hero> HeroDictionary;

    public static HashMap<String, Card> DarknessDictionary;

    public static HashMap<String, Card> ServiceCardDictionary;

    public static HashMap<String, Card> CardDictionary;

    public static ArrayList<Hero> HeroList;

    public static void Initialize() {
        CreateCardDictionary();
        CreateHeroDictionary();
        CreateDarknessDictionary();
        CreateServiceCardDictionary();
    }

    private static void CreateServiceCardDictionary() {
        FileHandle handle = Gdx.files.internal("data/service_cards.json");
        String fileContent = handle.readString();
        ServiceCardDictionary = new HashMap<>();
        ServiceCardDictionary = Assets.json.fromJson(HashMap.class, fileContent);
    }

    private static void CreateDarknessDictionary() {
        FileHandle handle = Gdx.files.internal("data/darkness.json");
        String fileContent = handle.readString();
        DarknessDictionary = new HashMap<>();
        DarknessDictionary = Assets.json.fromJson(HashMap.class, fileContent);
    }


    public static void CreateHeroDictionary() {
        FileHandle handle = Gdx.files.internal("data/heroes.json");
        String fileContent = handle.readString();
        HeroDictionary = new HashMap<>();
        HeroDictionary = Assets.json.fromJson(HashMap.class, fileContent);
        UpdatePremiumHeroes();
        CreateHeroList();
    }

    /**
     * Public and callable after loading; the null check makes it do nothing before heroes are
     * loaded, and when isPremium1 is true it needs entries keyed priest and rogue.
     */
    public static void UpdatePremiumHeroes() {
        if (dungeondark.getInstance().eResolver.isPremium1() && HeroDictionary!=null) {
            Hero h = null;
            h = HeroDictionary.get("priest");
            h.setAvailable(true);
            h = HeroDictionary.get("rogue");
            h.setAvailable(true);
        }
    }

    /**
     * Copies the heroes in HashMap iteration order, which is unspecified, then moves the first
     * knight-typed hero to index 0; a knight must exist.
     */
    private static void CreateHeroList() {
        HeroList = new ArrayList<>();
        HeroList.addAll(HeroDictionary.values());
        Hero knight = null;
        for (Hero h : HeroList) {
            if (h.getType() == HeroType.knight) {
                knight = h;
                break;
            }
        }
        HeroList.remove(knight);
        HeroList.add(0, knight);
    }

    private static void CreateCardDictionary() {
        FileHandle handle = Gdx.files.internal("data/cards.json");
        String fileContent = handle.readString();
        CardDictionary = new HashMap<>();
        CardDictionary = Assets.json.fromJson(HashMap.class, fileContent);
    }

    /**
     * Takes every card key except the ladder and the red dragon and shuffles them, so the new deck
     * holds each remaining card once.
     */
    public static ArrayList<String> GetNewGameDeck() {
        ArrayList<String> res = new ArrayList<>();
        res.addAll(CardDictionary.keySet());
        res.remove(GameConstants.LadderString);
        res.remove(CardNames.reddragon);
        Collections.shuffle(res);
        return res;
    }

    /**
     * Shuffles the deck, then draws 11 cards from its front, so the deck needs at least 11 entries
     * or get(0) throws; each card becomes an unresolved tile. A ladder tile is appended and the
     * tiles are shuffled; on an empty level that gives 12 tiles with the ladder at a random place.
     */
    public static void GenerateDungeonLevel() {
        ArrayList<DungeonTile> currentDungeonLevelUserParams = UserParams.getInstance().getCurrentDungeonLevel ();
        ArrayList<String> currentDeckUserParams = UserParams.getInstance().getCurrentDeck ();
        Collections.shuffle(currentDeckUserParams);
        for (int i = 0; i < 11; i++) {
            String scard = currentDeckUserParams.get(0);
            currentDeckUserParams.remove(scard);
            DungeonTile tile = new DungeonTile(scard, false);
            currentDungeonLevelUserParams.add(tile);
        }
        currentDungeonLevelUserParams.add(new DungeonTile(GameConstants.LadderString, false));
        Collections.shuffle(currentDungeonLevelUserParams);
        UserParams.getInstance().setFindLaddder(false);
    }

    /**
     * The contains check keeps at most one red dragon in the deck; reshuffling puts it at a random
     * position.
     */
    public static void CurrentDungeonDragonIsComing() {
        ArrayList<String> currentDeck = UserParams.getInstance().getCurrentDeck();
        if (!currentDeck.contains(CardNames.reddragon)) {
            currentDeck.add(CardNames.reddragon);
            Collections.shuffle(currentDeck);
        }
    }
}
