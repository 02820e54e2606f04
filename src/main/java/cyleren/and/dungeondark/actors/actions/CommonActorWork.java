/*
 * Shows the current encounter card: sets it from UserParams, shows it and centers it on the
 * camera, then overrides the vertical center with 40% of camera height.
 */
package cyleren.and.dungeondark.actors.actions;

import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;

public class CommonActorWork {

    public static void appearEventEncounter(){
        GameActors.EncounterActor.setCard(UserParams.getInstance().getCurrentEncounter());
        GameActors.EncounterActor.Show();
        MathMyTool.SetPositionInCenter(GameActors.EncounterActor, Size.CameraWidth, Size.CameraHeight);
        GameActors.EncounterActor.setY(Size.CameraHeight * 0.4f);

    }

}
