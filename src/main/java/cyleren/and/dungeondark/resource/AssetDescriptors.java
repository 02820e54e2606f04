/*
 * Defines one libGDX AssetDescriptor per texture atlas file, so an AssetManager can queue, load
 * and fetch each atlas through a single shared key rather than a repeated path and class. The
 * private PATH_ strings hold the atlas file names, and each public descriptor pairs one of them
 * with TextureAtlas.class. The descriptors are built during static initialization, after the PATH_
 * constants they read.
 */
package cyleren.and.dungeondark.resource;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class AssetDescriptors {

    /**
     * Bare file names with no folder; the AssetManager's file handle resolver decides where they
     * are looked up, so moving the atlases means changing the resolver or these strings.
     */
    private static final String PATH_MONSTER = "monster.txt";
    private static final String PATH_MONSTERSKILLS = "monsterskills.txt";
    private static final String PATH_EFFECTS = "effects.txt";
    private static final String PATH_BACKGROUND = "bg.txt";
    private static final String PATH_ITEM = "item.txt";
    private static final String PATH_DICES = "dices.txt";
    private static final String PATH_HERO = "hero.txt";
    private static final String PATH_TOOLS = "tools.txt";
    private static final String PATH_DARKNESS = "darkness.txt";
    private static final String PATH_LIGHT = "light.txt";
    private static final String PATH_TORCH = "torch.txt";
    private static final String PATH_EVENT1 = "event1.txt";

    private static final String PATH_SHIELD = "shield.txt";
    private static final String PATH_ITEMSGLOW = "itemsglow.txt";
    private static final String PATH_ITEMICON = "itemsicon.txt";
    private static final String PATH_HEROBASE = "hero_base.txt";
    private static final String PATH_ABILITY = "ability.txt";
    private static final String PATH_CARDBACK = "cardback.txt";
    private static final String PATH_LAMP = "lamp.txt";
    private static final String PATH_NUMBERS = "numbers.txt";
    private static final String PATH_SKILLS = "skills.txt";
    private static final String PATH_EVENT2 = "event2.txt";
    private static final String PATH_NEWSKILLS = "newskills.txt";


    /**
     * AssetManager matches loaded assets by file name and type, so passing the same descriptor to
     * load and later to get keeps the two calls in step.
     */
    public static final AssetDescriptor<TextureAtlas> light = new AssetDescriptor<TextureAtlas>(PATH_LIGHT, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> torch = new AssetDescriptor<TextureAtlas>(PATH_TORCH, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> tools = new AssetDescriptor<TextureAtlas>(PATH_TOOLS, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> dices = new AssetDescriptor<TextureAtlas>(PATH_DICES, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> bg = new AssetDescriptor<TextureAtlas>(PATH_BACKGROUND, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> monster = new AssetDescriptor<TextureAtlas>(PATH_MONSTER, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> item = new AssetDescriptor<TextureAtlas>(PATH_ITEM, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> itemsglow = new AssetDescriptor<TextureAtlas>(PATH_ITEMSGLOW, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> hero = new AssetDescriptor<TextureAtlas>(PATH_HERO, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> darkness = new AssetDescriptor<TextureAtlas>(PATH_DARKNESS, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> event1 = new AssetDescriptor<TextureAtlas>(PATH_EVENT1, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> event2 = new AssetDescriptor<TextureAtlas>(PATH_EVENT2, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> itemsicon = new AssetDescriptor<TextureAtlas>(PATH_ITEMICON, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> herobase = new AssetDescriptor<TextureAtlas>(PATH_HEROBASE, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> abilities = new AssetDescriptor<TextureAtlas>(PATH_ABILITY, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> cardback = new AssetDescriptor<TextureAtlas>(PATH_CARDBACK, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> lamp = new AssetDescriptor<TextureAtlas>(PATH_LAMP, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> effects = new AssetDescriptor<TextureAtlas>(PATH_EFFECTS, TextureAtlas.class);

    /**
     * Unlike the descriptors above, these four are not final, so any code can replace them at run
     * time. A load or get made after such a swap then uses the new file name.
     */
    public static AssetDescriptor<TextureAtlas> shield = new AssetDescriptor<TextureAtlas>(PATH_SHIELD, TextureAtlas.class);
    public static AssetDescriptor<TextureAtlas> monsterskills = new AssetDescriptor<TextureAtlas>(PATH_MONSTERSKILLS, TextureAtlas.class);
    public static AssetDescriptor<TextureAtlas> numbers = new AssetDescriptor<TextureAtlas>(PATH_NUMBERS, TextureAtlas.class);
    public static AssetDescriptor<TextureAtlas> newskills = new AssetDescriptor<TextureAtlas>(PATH_NEWSKILLS, TextureAtlas.class);

}
