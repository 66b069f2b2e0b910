/*
 * Builds a credits screen with author portraits, captions and four buttons, and reacts to their
 * presses. The layout is created only on the first start() call, guarded by created, so later
 * visits reuse the same entities. Each button adds this script's id to its "listeners" array. That
 * is how a button_released signal reaches receiveSignal, with the pressing button's id as
 * originId.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu;

import java.util.Calendar;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Anchor;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.loader.WebsiteLoader;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.Button;
import pl.seldetro.scpMobileBreach.game.factory.GuiFactory;

public class AboutScene extends GameScript {
    private Button back;
    private Button linkedIn;
    private Button youtube;
    private Button discord;
    /**
     * Set at the end of the first start() so a restarted scene does not create a second copy of
     * every entity.
     */
    private boolean created = false;
    @Override
    public void start(){
        if(!created){
            GuiFactory factory = new GuiFactory(this);
            factory.createMultilineCaption("Creators",-1,0f,0.8f,0.08f,new Anchor());
            GameScript firstAuthor = createEntity();
            firstAuthor.setTransform(new Transform(-0.4f,0.52f,0.9f,0.5f,0.5f,0f));
            firstAuthor.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"),0.75f,1f/16f,15f/256f,15f/256f));
            factory.createMultilineCaption("Robin",-1,-0.4f,0.1f,0.08f,new Anchor());
            factory.createMultilineCaption("(code and graphics)",-1,-0.4f,0f,0.08f,new Anchor());
            GameScript secondAuthor = createEntity();
            secondAuthor.setTransform(new Transform(0.4f,0.5f,0.9f,0.5f,0.5f,0f));
            secondAuthor.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"),13f/16f,1f/16f,15f/256f,15f/256f));
            factory.createMultilineCaption("Casey",-1,0.4f,0.1f,0.08f,new Anchor());
            factory.createMultilineCaption("(graphics and support)",-1,0.4f,0f,0.08f,new Anchor());
            // December only: credit for the Christmas texture pack
            if(Calendar.getInstance().get(Calendar.MONTH)==11){
                GameScript textureAuthor = createEntity();
                textureAuthor.setTransform(new Transform(1f,0f,0.9f,0.25f,0.25f,0f));
                textureAuthor.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"),11f/16f,2f/16f,15f/256f,15f/256f));
                factory.createMultilineCaption("Morgan T",-1,1f,-0.17f,0.06f,new Anchor());
                factory.createMultilineCaption("(Christmas texture pack)",-1,1f,-0.23f,0.06f,new Anchor());
            }
            factory.createMultilineCaption("This game is a simple remake of SCP:Containment Breach. For more information, visit our discord:",59,0f,-0.4f,0.08f,new Anchor());
            back = factory.createBackButton();
            // Adding this script's id here is what makes the back button's release arrive in
            // receiveSignal.
            back.getIntegerArray("listeners").add(getId());
            // The three link buttons start as the factory's default button. Each is then given its
            // own icon region of the "gui" texture. The first two are also rescaled and moved
            // sideways, while the last keeps the default scale and x and only moves down.
            linkedIn = factory.createButton();
            linkedIn.getTransform().setScaleX(0.15f);
            linkedIn.getTransform().setScaleY(0.15f);
            linkedIn.getTransform().setX(-0.4f);
            linkedIn.getTransform().setY(-0.15f);
            linkedIn.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("gui"),1f/2f,1f/4f,1f/8f,1f/8f));
            linkedIn.getIntegerArray("listeners").add(getId());
            youtube = factory.createButton();
            youtube.getTransform().setScaleX(0.2f);
            youtube.getTransform().setScaleY(0.2f);
            youtube.getTransform().setX(0.4f);
            youtube.getTransform().setY(-0.15f);
            youtube.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("gui"),3f/8f,1f/4f,1f/8f,1f/8f));
            youtube.getIntegerArray("listeners").add(getId());
            discord = factory.createButton();
            discord.getTransform().setY(-0.7f);
            discord.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("gui"),5f/8f,1f/4f,1f/8f,1f/8f));
            discord.getIntegerArray("listeners").add(getId());
            created = true;
        }
    }
    @Override
    public void receiveSignal(Signal signal, int originId){
        // The click sound plays for every released button, even one whose id matches none of the
        // four fields.
        if(signal.name.equals("button_released")){
            SoundPlayer.getINSTANCE().playSound(R.raw.button_click,0.8f,0.8f,0);
            // The action is picked by comparing originId with each stored button's id. The back
            // branch stops this scene by its registered name and starts the menu scene.
            if(originId==back.getId()){
                SceneManager.getINSTANCE().getScene("about_scene").stop();
                SceneManager.getINSTANCE().getScene("menu_scene").start();
            }else if(originId==linkedIn.getId()){
                // The other three branches pass a fixed address to WebsiteLoader and leave this
                // scene running.
                WebsiteLoader.getINSTANCE().loadWebsite("https://profile.example/robin");
            }else if(originId==youtube.getId()){
                WebsiteLoader.getINSTANCE().loadWebsite("https://videos.example/casey");
            }else if(originId==discord.getId()){
                WebsiteLoader.getINSTANCE().loadWebsite("https://chat.example/invite");
            }
        }
    }
}
