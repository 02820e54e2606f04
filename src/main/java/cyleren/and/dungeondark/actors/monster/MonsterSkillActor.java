/*
 * Shows one monster skill as a 0.6 by 0.6 icon that can show a tooltip. Setting a skill type picks
 * the icon from the monster skills atlas, using the type's lowercased name. The tooltip shows the
 * game's description of that type and is placed relative to the parent group. The shared tooltip
 * listener is registered in the constructor.
 */
package cyleren.and.dungeondark.actors.monster;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.ui.TooltipGameElements;
import cyleren.and.dungeondark.ui.Tooltipable;

public class MonsterSkillActor extends Group implements Tooltipable {

	/**
	 * Side length in world units; MonsterSkillGroup also uses it to space the icons in a row.
	 */
	public static final float Size = 0.6f;

    private skilltype type;

    private SimpleActor image;

	public MonsterSkillActor() {
		super();
        image = new SimpleActor();
		setSize(Size, Size);
		setOrigin(Align.center);

		image.setSize(Size, Size);
		image.setOrigin(Align.center);

		addActor(image);
		addListener(ConstantListeners.ShowTooltipOnTooltipableElement);
	}

	@Override
	public void ShowTooltip() {
        TooltipGameElements.getInstance().Show(GameLogic.getMonsterSkillDescription(getType()), getParent());
	}

    @Override
    public void RestoreTooltip() {
        ConstantListeners.RestoreTooltip(this);
    }

    /* GETTER & SETTERS *****************************************************************************************************/

    public skilltype getType() {
        return type;
    }

    public void setType(skilltype t) {
        // A null type keeps the previous image region, because SetImageRegion skips null; only
        // getType reports the cleared state.
        type = t;
        SetImageRegion();
    }

    private void SetImageRegion() {
        if(type != null)
            image.setRegion(Assets.atMonsterSkills.findRegion(type.toString().toLowerCase()));
    }

}
