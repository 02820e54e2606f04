/*
 * Draws one item as a card: a background chosen by the item's used state, a frame that marks
 * selection, the item icon near the top and its two skills in the bottom corners. setItem binds an
 * Item and pushes its icon and skills into the child actors. Update re-places the skill actors and
 * adds or removes the icon glow. Update, Show and MakeItemReady read the bound item, so setItem
 * with a non-null item must come first. A shared listener lets ShowTooltip display the text stored
 * under the item's tooltip key.
 */
package cyleren.and.dungeondark.actors.item;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.Group;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.actors.skilleffect.GlowEffectActor;
import cyleren.and.dungeondark.actors.skilleffect.PartRegionActor;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.TooltipGameElements;
import cyleren.and.dungeondark.ui.Tooltipable;

public class ItemActor extends Group implements Tooltipable{

    /**
     * Card size in world units; the icon and skill placement below is derived from it.
     */
    public static final float PanelHeight=2.4f;
    public static final float PanelWidth=1.9f;

    /**
     * Glow tints for the icon: green while the item is ready, goldenrod once it is used.
     */
    private static Color TintColorReady=new Color(Color.GREEN);
    private static Color TintColorUsed=new Color(Color.GOLDENROD);
    private final float ItemImageSize=1.3f;
    private static float borderAbility=0.15f;

    private Item item;
    private Group imageGroup;
    private SimpleActor image;
    private boolean chosed;
    public SkillActor skillActor1;
    public SkillActor skillActor2;

    public ItemActor(){
        chosed=false;
        setSize(PanelWidth,PanelHeight);
        setOrigin(PanelWidth/2,PanelHeight/2);
        imageGroup=new Group();
        imageGroup.setSize(ItemImageSize, ItemImageSize);
        image=new SimpleActor();
        image.setSize(ItemImageSize,ItemImageSize);
        imageGroup.addActor(image);
        // Centers the icon group, then moves it near the top: y = 2.4 - 1.3·1.1 = 0.97, leaving
        // 0.13 above it.
        MathMyTool.SetPositionInCenter(imageGroup,getWidth(),getHeight());
        imageGroup.setY(getHeight()-image.getHeight()* 1.1f);
        addActor(imageGroup);

        skillActor1=new SkillActor();
        skillActor2=new SkillActor();
        UpdateSkillActors();
        AddShowTooltipListener();
    }

    String itembackused="itembackused1";

    private void UpdateSkillActors(){
        addActor(skillActor1);
        // skillActor1 sits 0.15 in from the bottom-left corner; skillActor2 mirrors it at x = 1.9
        // - 0.7 - 0.15 = 1.05.
        skillActor1.setPosition(borderAbility,borderAbility);
        addActor(skillActor2);
        skillActor2.setPosition(getWidth()-SkillActor.SkillSize-borderAbility,borderAbility);
    }

    public void AddShowTooltipListener(){
        addListener(ConstantListeners.ShowTooltipOnTooltipableElement);
    }


    @Override
    public boolean fire(Event event) {
        return super.fire(event);
    }

    @Override
    public void ShowTooltip() {
        if (getItem()!=null){
            // The text is looked up under "tooltip_" plus the item name.
            TooltipGameElements.getInstance().Show(GetText.getString("tooltip_"+getItem().getName()), this);
        }
    }

    @Override
    public void RestoreTooltip() {
        ConstantListeners.RestoreTooltip(this);
    }

    public Item getItem() {
        return item;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The background is drawn even with no item bound (the ready back), while the frame and
        // children are drawn only when an item is set.
        if (getItem() != null && getItem().isUsed()){
            batch.draw(Assets.atCardBack.findRegion(itembackused),getX(),getY(),getOriginX(),getOriginY(),
                    getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
        } else {
            batch.draw(Assets.atCardBack.findRegion("itembackready"),getX(),getY(),getOriginX(),getOriginY(),
                    getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
        }
        if (item!=null) {
            if (item.isUsed()){
                // This gray tint also applies to the frame and every child drawn after it; the
                // batch is reset to white afterwards so later actors are not tinted.
                batch.setColor(Assets.grayColor);
            }
            if (chosed){
                batch.draw(Assets.atCardBack.findRegion("framechosed"),getX(),getY(),getOriginX(),getOriginY(),
                        getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
            }  else {
                batch.draw(Assets.atCardBack.findRegion("frame"),getX(),getY(),getOriginX(),getOriginY(),
                        getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
            }
            super.draw(batch, parentAlpha);
            batch.setColor(Assets.whiteColor);
        }
    }

    public void setItem(Item item) {
        this.item = item;
        // A null item only clears the field; the icon and skills of the previous item stay on the
        // children.
        if (item!=null) {
            chosed = false;
            image.setRegion(Assets.atItemsIcon.findRegion(this.item.getName()));
            skillActor1.setSkill(item.getSkill1());
            skillActor2.setSkill(item.getSkill2());
            // toFront keeps both skill icons above the icon group.
            skillActor1.toFront();
            skillActor2.toFront();
            Update();
        }
    }

    public void Update(){
        UpdateSkillActors();
        UpdateImage();
    }

    private void UpdateImage() {
        // Hero class items neither gain nor lose a glow here. An upgraded item gets a glow tinted
        // by GetGlowColor; otherwise any glow child of the icon group is removed.
        if (!item.isHeroClassItem()) {
            if (item.isUpgrade()) {
                GlowEffectActor.AddGlowEffect(imageGroup, GetGlowColor(), GetGlowEffectTextureRegion());
            } else {
                for (Actor a : imageGroup.getChildren()) {
                    if (a instanceof GlowEffectActor) {
                        imageGroup.removeActor(a);
                    }
                }
            }
        }
    }

    private Color GetGlowColor() {
        // With no item bound, the ready color is returned.
        return item==null?TintColorReady:item.isUsed()?TintColorUsed:TintColorReady;
    }

    private TextureRegion GetGlowEffectTextureRegion() {
        return Assets.atItemsGlow.findRegion(getItem().getName());
    }

    public boolean isChosed() {
        return chosed;
    }

    public void setChosed(boolean chosed) {
        this.chosed = chosed;
    }

    public void Show(){
        // Restores unit scale and re-attaches the tooltip listener before adding the card to the
        // stage root.
        setScale(1f,1f);
        Update();
        AddShowTooltipListener();
        twod.stage.addActor(this);
    }

    public void MakeItemReady(){
        // Marks the item ready and refreshes the card. It then adds an animation actor sized to
        // the whole card, using the used-back region, and sends it behind the other children. So
        // it draws over the background but under the icon and skills.
        getItem().setUsed(false);
        Update();
        PartRegionActor partRegionActor=new PartRegionActor();
        partRegionActor.setSize(PanelWidth,PanelHeight);
        addActor(partRegionActor);
        partRegionActor.toBack();
        partRegionActor.StartAnimation(Assets.atCardBack.findRegion(itembackused));
    }

    public void ResetScaleRotation(){
        this.setScale(1f,1f);
        this.setRotation(0f);
    }
}
