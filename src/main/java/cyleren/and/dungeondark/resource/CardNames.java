/*
 * Collects the string identifiers of cards, each equal to the name that code compares against when
 * it picks a card's behaviour or image. Most entries are plain constants. One sorted array groups
 * several event names for fast membership tests. The entries marked final are compile-time
 * constants, so they can serve as switch case labels; the rest cannot.
 */
package cyleren.and.dungeondark.resource;

import java.util.Arrays;

public class CardNames {
	
	// weapons
	public static String claymore = "claymore";
	
	// shields
	public static String heavysteelshield = "heavysteelshield";
	/**
	 * Not final, like the other entries without that modifier, so these values can be reassigned
	 * and cannot appear in a switch case label.
	 */
	public static String eventheavysteelshield = "eventheavysteelshield";
	
	public static final String reddragon = "reddragon";
	/**
	 * The value contains "the" although the field name does not; matching is done on the value, so
	 * a literal written from the field name would not match.
	 */
	public static final String beltofgiantstrength = "beltofthegiantstrength";
	public static final String ladder = "ladder";
	public static final String healingshrine = "healingshrine";
	public static final String puzzleroom = "puzzleroom";
	public static final String glovesofdexterity = "glovesofdexterity";
	public static final String treasureroom = "treasureroom";
	public static final String irongate = "irongate";
	public static final String goldenkey = "goldenkey";
	
	/**
	 * Repeats five trap and obstacle names as literals instead of pointing to the constants below.
	 * The static block that follows runs after this initializer and sorts the array in place,
	 * giving bouldertrap, brokenbridge, chainedtroll, spiketrap, watertrap. That sorted order is
	 * what Arrays.binarySearch needs, so any entry added here is sorted in as well.
	 */
	public static final String[] eventSuccedNoBonus = new String[] {"spiketrap", "bouldertrap", "chainedtroll", "watertrap", "brokenbridge"};
	static { Arrays.sort(eventSuccedNoBonus); }
	
	public static final String fairy = "fairy";
	public static final String dragoniscoming = "dragoniscoming";
	public static final String spiketrap = "spiketrap";
	public static final String bouldertrap = "bouldertrap";
	public static final String chainedtroll = "chainedtroll";
	public static final String watertrap = "watertrap";
	public static final String brokenbridge = "brokenbridge";
	public static final String dungeonblacksmith = "dungeonblacksmith";
	public static final String orcberserker = "orcberserker";
	public static final String lostadventurer = "lostadventurer";
	public static final String cage = "cage";
	public static final String livingarmor = "livingarmor";
	public static final String darkwanderer = "darkwanderer";
	public static final String darttrap = "darttrap";
	public static final String goblintrap = "goblintrap";
	public static final String whitemage = "whitemage";

	
// event CHARACTER
	public static String wandofmagicmissiles = "wandofmagicmissiles";
	public static String tomeofsummoning = "tomeofsummoning";
	public static String bookofintellect = "bookofintellect";
	public static String daggeroftheblackcloak = "daggeroftheblackcloak";
	public static String wandoffortune = "wandoffortune";
	
	// event ENCOUNTER
	public static String goblinguide = "goblinguide";
	public static String goblinspearman = "goblinspearman";
	public static String goblinthief = "goblinthief";
	public static String goblinarcher = "goblinarcher";
	public static String goblinshaman = "goblinshaman";
	public static String fog = "fog";
	public static String hardenedsenses = "hardenedsenses";
	public static String goldthief = "goldthief";
	public static String bloodthirsty = "bloodthirsty";
	public static String endlessmaze = "endlessmaze";
	// particular encounters
	public static String orcmarauder = "orcmarauder";
	public static String orcfighter = "orcfighter";
	public static String mimic = "mimic";
	public static String fungi = "fungi";
	public static String ogre = "ogre";
	public static String stonegolem = "stonegolem";
	
	// permanent party
	public static String knight = "knight";
	public static String rogue = "rogue";
	public static String priest = "priest";

	// constant cards
	public static String chronosphere = "chronosphere";
}
