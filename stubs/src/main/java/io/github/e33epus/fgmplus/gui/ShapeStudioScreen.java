// Stand-in for FGM+'s Shape Studio screen: a control sets one shape value of the edited config, then persists it.
package io.github.e33epus.fgmplus.gui;

import com.wildfire.gui.screen.BaseWildfireScreen;
import com.wildfire.main.WildfireGender;

import io.github.e33epus.fgmplus.shape.ShapeHolder;

import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;

public class ShapeStudioScreen extends BaseWildfireScreen {
    public ShapeStudioScreen(UUID playerUUID) {
        super("Shape Studio", playerUUID);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void control(String field, String value) throws ReflectiveOperationException {
        if (!set(((ShapeHolder) WildfireGender.getPlayerById(playerUUID)).fgmplus$getShape(), "set" + field, value)) {
            throw new IllegalArgumentException("no shape value " + field);
        }
        persist(field, value.equals("true") ? 1 : value.equals("false") ? 0 : Float.parseFloat(value));
    }

    protected void persist(String key, float value) {
        System.out.println("fgmplus stored " + key + " = " + value + " in its own file");
    }
}
