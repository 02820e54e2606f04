/*
 * Displays one card as a scene2d group with a full-size background image and, for monster cards
 * only, a shield badge that shows the monster's current defence. setCard is the entry point: it
 * stores the card, picks the image from an atlas chosen by card type, resets the scale and then
 * adds or removes the shield badge. The static sizes are in world units, and the badge values are
 * fractions of the background height. Show puts the actor on the global stage, and GetCardRegion
 * resolves an image from a card name alone through Deck.CardDictionary.
 */
package cyleren.and.dungeondark.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.actors.monster.MonsterSkillGroup;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.CardType;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.CardNames;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.NumberCounter;

public class CardActor extends Group
{
    public static float ScaleSmall = 0.7f;


    public static float backgroundWidth = 2.8f;
    public static float cardBackgroudRatio = 0.73260075f;
    /**
     * Height follows from width over the aspect ratio: 2.8 / 0.73260075 ≈ 3.822.
     */
    public static float backgroundHeight = backgroundWidth/cardBackgroudRatio;

    /**
     * These three must stay below backgroundHeight, because static fields initialise in textual
     * order and would otherwise read 0; size ≈ 0.665, X ≈ 0.210, Y ≈ 1.288.
     */
    public static float defenceCounterSize = 0.17399268f*backgroundHeight;
    public static float defenceCounterX = 0.054945055f*backgroundHeight;
    public static float defenceCounterY = 0.33699635f*backgroundHeight;

    private Card card;
    /**
     * The setter stores the caller's vector itself, so later changes to that vector show through
     * here.
     */
    private Vector2 oldPosition = new Vector2();

    private Group defenceCounterGroup = new Group();
    private SimpleActor defenceCounterBackground;
    private NumberCounter defenceNumber;
    private SimpleActor background;





    /**
     * Assets.atTools must already be loaded, because the shield region is looked up here.
     */
    public CardActor()
    {
        super();
        this.defenceCounterBackground = new SimpleActor((Assets.atTools.findRegion("shield_new")));
        this.defenceNumber = new NumberCounter();
        this.background = new SimpleActor();
        setDefenceCounterGroup();
    }


    /**
     * The shield is added before the number, so the number draws on top of it.
     */
    private void setDefenceCounterGroup()
    {
        defenceCounterBackground.setSize(defenceCounterSize, defenceCounterSize);

        defenceCounterGroup.setSize(defenceCounterSize, defenceCounterSize);
        defenceCounterGroup.addActor(defenceCounterBackground);
        defenceCounterGroup.addActor(defenceNumber);
    }
    /**
     * SetCurrentDefence runs before getCurrentMonsterDefence is read, so the badge shows the value
     * it sets; non-monster cards drop the badge left over from an earlier monster on a reused
     * actor.
     */
    private void AddDefenceCounterGroup()
    {
        if (getCard()!=null)
        {
            GameLogic.SetCurrentDefence(getCard());
            if (getCard().getType() != CardType.Monster)
            {
                removeActor(defenceCounterGroup);
            } else
            {
                // За основу взяты размеры обводки
                float defenceNumberSize = defenceCounterSize * 0.31f;
                // With the default sizes this gives a digit width of about 0.31 × 0.665 ≈ 0.206.
                defenceNumber.setNumberSizeWidth(defenceNumberSize);
                defenceNumber.setCounter(getCard().getCurrentMonsterDefence());
                MathMyTool.SetPositionInCenter(defenceNumber, defenceCounterGroup.getWidth(), defenceCounterGroup.getHeight());
                defenceNumber.setColor(Color.RED);

                addActor(defenceCounterGroup);
                defenceCounterGroup.toFront();
                // The position is local to the card, so the badge moves with the card.
                defenceCounterGroup.setPosition(defenceCounterX, defenceCounterY);
                addActor(defenceCounterGroup);

            defenceCounterGroup.addListener(ConstantListeners.monsterDefenceTooltipListener);

            }
        }
    }

    public Card getCard()
    {
        return card;
    }
    /**
     * The card must be stored first, because the region lookup and the badge code both read it.
     */
    public void setCard(Card card)
    {
        this.card = card;
        background.setSize(backgroundWidth, backgroundHeight);
        setTextureActorRegion();
        addActor(background);
        setScale(1f, 1f);
        AddDefenceCounterGroup();
    }

    /**
     * Ladder cards share the darkness atlas; Event cards search atEvent1 then atEvent2 by card
     * name and get null if neither holds it, and unlisted types also get null.
     */
    public static TextureAtlas GetAtlasForCard(Card c)
    {
        TextureAtlas  atlas;
        if(c.getType()== CardType.Darkness)
        {
            atlas = Assets.atDarkness;
        }
        else if(c.getType()== CardType.Item)
        {
            atlas = Assets.atItem;
        }
        else if(c.getType()== CardType.Ladder)
        {
            atlas = Assets.atDarkness;
        }
        else if(c.getType()== CardType.Event)
        {
            if(Assets.atEvent1.findRegion(c.getName())!=null)
            {
                return Assets.atEvent1;
            }
            if(Assets.atEvent2.findRegion(c.getName())!=null)
            {
                return Assets.atEvent2;
            }


            atlas = null;
        }
        else if(c.getType()== CardType.Monster)
        {
            atlas = Assets.atMonser;
        }
        else
        {
            atlas = null ;
        }

        return atlas;
    }

    private void setTextureActorRegion()
    {
        try
        {
            // This event card borrows the item image of the heavy steel shield instead of an image
            // under its own name.
            if(card.getName().equals(CardNames.eventheavysteelshield ))
            {
                TextureAtlas atlas = Assets.atItem;
                background.setRegion(atlas.findRegion(CardNames.heavysteelshield));
            }
            else
            {
                TextureAtlas atlas = GetAtlasForCard(card);
                background.setRegion(atlas.findRegion(card.getName()));
            }
            // The size and centred origin are set only when the lookup succeeded, so scaling
            // pivots on the card centre.
            setSize(backgroundWidth, backgroundHeight);
            setOrigin(backgroundWidth*0.5f, backgroundHeight*0.5f);

        }
        catch (Exception ex)
        {
            // a card without an atlas keeps its previous region
        }
    }

    /**
     * MonsterSkillGroup is detached from this card first, and adding to the stage last draws the
     * card above actors already there.
     */
    public void Show()
    {
        removeActor(MonsterSkillGroup.getInstance());
        setScale(1f, 1f);
        twod.stage.addActor(this);
    }

    public TextureRegion getBackgroundRegion()
    {
        return background.getRegion();
    }

    public Vector2  getOldPosition()
    {
        return oldPosition;
    }
    public void setOldPosition(Vector2 oldPosition)
    {
        this.oldPosition = oldPosition;
    }

    /**
     * Throws if the name is not in the dictionary or its type resolves to no atlas.
     */
    public static TextureRegion GetCardRegion(String cardname)
    {
        Card c= Deck.CardDictionary.get(cardname);
        TextureAtlas atlas = GetAtlasForCard(c);
        TextureRegion resultRegion = atlas.findRegion(cardname);
        return resultRegion;
    }

}
