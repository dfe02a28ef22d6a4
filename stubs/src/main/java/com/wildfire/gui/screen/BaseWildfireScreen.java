// Stand-in for Wildfire Gender's base screen: the edited player's UUID, and controls that change and save its config.
package com.wildfire.gui.screen;

import com.wildfire.main.WildfireGender;
import com.wildfire.main.entitydata.PlayerConfig;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BaseWildfireScreen extends Screen {
    public final UUID playerUUID;

    protected BaseWildfireScreen(String title, UUID playerUUID) {
        super(Component.literal(title));
        this.playerUUID = playerUUID;
    }

    /** A control of this screen: sets {@code field} of the edited config to {@code value}, then saves the config. */
    public void control(String field, String value) throws ReflectiveOperationException {
        PlayerConfig config = WildfireGender.getPlayerById(playerUUID);
        if (!set(config, "update" + field, value) && !set(config.getBreasts(), "update" + field, value)) {
            throw new IllegalArgumentException("no control " + field);
        }
        PlayerConfig.saveGenderInfo(config);
    }

    /** Calls {@code target}'s one-argument method {@code name} (any case) with {@code value} read as its type; false when there is none. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static boolean set(Object target, String name, String value) throws ReflectiveOperationException {
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equalsIgnoreCase(name) || m.getParameterCount() != 1) continue;
            Class t = m.getParameterTypes()[0];
            m.invoke(target, t == float.class ? Float.parseFloat(value)
                    : t == boolean.class ? value.equals("true") || value.equals("1") : Enum.valueOf(t, value.toUpperCase(Locale.ROOT)));
            return true;
        }
        return false;
    }
}
