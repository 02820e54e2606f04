/*
 * Builds a singleton header group with two counters bound to the current hero: one shows gold and
 * one shows hit points against the hero's maximum. The constructor sets up each counter once
 * (object, field name, maximum, icon, label style) and runs its first Update. That first Update
 * sizes the counter, so the placement can use its measured width and height. A later Update
 * refreshes both tooltips, binds both counters again to whatever hero UserParams returns at that
 * moment, and redraws them.
 */
package cyleren.and.dungeondark.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;

//Сам виджет для вывода инфы о герое и игровых параметрах
public class DungeonHeaderPanel extends Group {

    private CounterActor goldcounter = new CounterActor();
    private CounterActor hpcounter = new CounterActor();

    public DungeonHeaderPanel(){
        goldcounter.setObject(UserParams.getInstance().getHero());
        goldcounter.setFieldName("gold");
        goldcounter.setMaxnumber(0);
        goldcounter.setIconRegion(Assets.atTools.findRegion("gold"));
        goldcounter.setIconSize(0.8f);
        goldcounter.setLabelStyle(Assets.lStyleSkillsLabel);
        // Update has to run before setPosition, because the position below is computed from the
        // counter's width and height.
        goldcounter.Update();
        // Right-aligns the gold counter with a gap of 10% of its own width, and the negative y
        // puts it below the group's origin.
        goldcounter.setPosition(Size.CameraWidth - goldcounter.getWidth() * 1.1f,-goldcounter.getHeight()*1.2f );
        addActor(goldcounter);


        hpcounter.setObject(UserParams.getInstance().getHero());
        hpcounter.setFieldName("hp");
        // The maximum is read once here; the Update method binds the hero again but never sets
        // this maximum again.
        hpcounter.setMaxnumber(UserParams.getInstance().getHero().getMaxhp());
        hpcounter.setIconRegion(Assets.atTools.findRegion("heart"));
        hpcounter.setIconSize(0.8f);
        hpcounter.setLabelStyle(Assets.lStyleSkillsLabel);
        hpcounter.Update();
        // The hp counter is placed using the gold counter's measurements (10% of its width in, 1.3
        // of its height down), so both counters share one reference size.
        hpcounter.setPosition(goldcounter.getWidth() * 0.1f,-goldcounter.getHeight()*1.3f );
        addActor(hpcounter);
    }

    private static DungeonHeaderPanel instance;

    /**
     * The instance is created lazily on the first call, and the constructor reads the hero and its
     * max hp, so UserParams must already hold a hero by then.
     */
    public static DungeonHeaderPanel getInstance() {
        if(instance==null){
            instance=new DungeonHeaderPanel();
        }
        return instance;
    }

    public void Update() {
        // The tooltips are read on each update, so they follow a language switch.
        goldcounter.setTooltipString(GetText.getString("goldcounter_des"));
        hpcounter.setTooltipString(GetText.getString("hpcounter_des"));
        // Binding on every update keeps the counters on the current hero object even if UserParams
        // has swapped it.
        goldcounter.setObject(UserParams.getInstance().getHero());
        goldcounter.Update();
        hpcounter.setObject(UserParams.getInstance().getHero());
        hpcounter.Update();
    }
}
